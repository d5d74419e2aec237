/*
 * Installs three chained input filters on an EditText. The first blocks a typed space, the second
 * blocks any input containing a listed ASCII or full-width punctuation mark, and the third caps
 * the text at maxLength characters.
 */
package com.lorrotro.sweetchat.utils.update;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterUtils  {
    public static void setEditTextInhibitInputSpaChat(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only input that is exactly one space is rejected. A pasted string with spaces
                // among other characters passes this filter.
                if (source.equals(" ")) return "";
                return null;
            }
        }, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#_$%^&*()+=|{\\-}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // A single match anywhere in the inserted text drops the whole insertion, so
                // pasting "ab!c" inserts nothing. Returning null keeps the input unchanged.
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        }, new InputFilter.LengthFilter(maxLength)});

    }

}
