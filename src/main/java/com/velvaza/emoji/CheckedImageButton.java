/*
 * An image button for the emoji panel's tabs. It shows its checked image over the select colour
 * when checked and its normal image on a transparent background otherwise. Every setter redraws
 * through refresh, so setters can be called in any order.
 */
package com.velvaza.emoji;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Tab button of the emoji panel: shows its checked image on the select colour when checked, its
 * normal image otherwise.
 */
public class CheckedImageButton extends AppCompatImageView {

    private boolean checked;
    private int normalImageId;
    private int checkedImageId;
    /**
     * Transparent by default, so a checked tab shows no colour until setSelectBgColor is called.
     */
    private int selectBgColor = Color.TRANSPARENT;

    public CheckedImageButton(Context context) {
        super(context);
    }

    public void setNormalImageId(int normalImageId) {
        this.normalImageId = normalImageId;
        refresh();
    }

    public void setCheckedImageId(int checkedImageId) {
        this.checkedImageId = checkedImageId;
        refresh();
    }

    public void setSelectBgColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.selectBgColor = Color.parseColor(color);
        refresh();
    }

    public void setPaddingValue(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    private void refresh() {
        int image = checked ? checkedImageId : normalImageId;
        // An id of 0 means no image has been set for this state yet, so the current image is left
        // as it is.
        if (image != 0) {
            setImageResource(image);
        }
        // The background is reset on every refresh, so unchecking clears the select colour.
        setBackgroundColor(checked ? selectBgColor : Color.TRANSPARENT);
    }
}
