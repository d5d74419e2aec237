/*
 * Holds one category: cate_id, cate_name, an int cate_type, the strings type, sub_type, country
 * and room_id, and a select flag. Each field is a plain value with no checks on what it holds.
 */
package com.lorrotro.sweetchat.model.tab_wowo;

import com.lorrotro.sweetchat.base.BaseModel;

public class CategoryModel extends BaseModel {

    String cate_id;
    String cate_name;
    /**
     * cate_type is an int while type and sub_type are strings, and the class does not relate them.
     */
    int cate_type;
    String type;
    String sub_type;
    String country;
    String room_id;
    /**
     * select starts false and changes only through setSelect.
     */
    boolean select;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public int getCate_type() {
        return cate_type;
    }

    public void setCate_type(int cate_type) {
        this.cate_type = cate_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
