/*
 * Holds one label entry as five private Strings: id, label text, count, an is_show flag and
 * label_id. Each has a plain accessor with no checks.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class SingleEvaluationModel extends BaseModel {
    /**
     * id and label_id are separate fields, and nothing here keeps them equal.
     */
    private String id;
    private String label;
    /**
     * count and is_show are text, so numeric or yes/no checks on them are string comparisons that
     * must handle null.
     */
    private String count;
    private String is_show;
    private String label_id;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
