// Stand-in for the sahooz country picker's Country: calling code, name and locale of one country; it travels
// back from PickActivity as JSON.
package com.sahooz.library;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class Country implements Serializable {
    public int code;
    public String name;
    public String locale;

    public Country() {
    }

    public Country(int code, String name, String locale) {
        this.code = code;
        this.name = name;
        this.locale = locale;
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("name", name).put("locale", locale).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static Country fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            return new Country(o.optInt("code"), o.optString("name", null), o.optString("locale", null));
        } catch (JSONException e) {
            return null;
        }
    }
}
