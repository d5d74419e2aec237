/*
 * Holds two lists of SingleEvaluationModel, label_list and user_label, plus an is_label String.
 * The lists are kept by reference and are null until set.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class SingleLabelInfoModel extends BaseModel {
    private List<SingleEvaluationModel> label_list;
    private List<SingleEvaluationModel> user_label;
    /**
     * A String flag, so callers must compare it as text and allow for null.
     */
    private String is_label;

    public List<SingleEvaluationModel> getUser_label() {
        return user_label;
    }

    public void setUser_label(List<SingleEvaluationModel> user_label) {
        this.user_label = user_label;
    }

    public List<SingleEvaluationModel> getLabel_list() {
        return label_list;
    }

    public void setLabel_list(List<SingleEvaluationModel> label_list) {
        this.label_list = label_list;
    }

    public String getIs_label() {
        return is_label;
    }

    public void setIs_label(String is_label) {
        this.is_label = is_label;
    }
}
