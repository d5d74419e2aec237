/*
 * Holds a single task id string, set when built and read via getTaskid.
 */
package com.lorrotro.sweetchat.event.mine;

public class GetTaskMoneyEvent {

    private String taskid;

    public GetTaskMoneyEvent(String taskid) {
        this.taskid = taskid;
    }

    public String getTaskid() {
        return taskid;
    }
}
