/*
 * A holder for one age group string, set through the constructor or the setter. The no-argument
 * constructor leaves it null. The field has package access.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class AgeGroupModel extends BaseModel {
    String age_group;

    public AgeGroupModel(){}
    public AgeGroupModel(String age_group) {
        this.age_group = age_group;
    }

    public String getAge_group() {
        return age_group;
    }

    public void setAge_group(String age_group) {
        this.age_group = age_group;
    }
}
