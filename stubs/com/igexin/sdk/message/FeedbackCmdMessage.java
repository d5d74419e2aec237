// Stand-in for Getui push (com.igexin.sdk.message.FeedbackCmdMessage): result of a feedback command.
package com.igexin.sdk.message;

/**
 * Adds task, action, result and timestamp, set only by the constructor.
 */
public class FeedbackCmdMessage extends GTCmdMessage {
    private String taskId;
    private String actionId;
    private String result;
    private long timeStamp;

    public FeedbackCmdMessage(String appid, String clientId, int action, String taskId, String actionId, String result, long timeStamp) {
        super(appid, clientId, action);
        this.taskId = taskId;
        this.actionId = actionId;
        this.result = result;
        this.timeStamp = timeStamp;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getResult() {
        return result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
