// Stand-in for Android-PickerView 4.x TimePickerView: a dialog holding the date as text in the picked
// fields (e.g. yyyy-MM-dd), starting at setDate's value; OK hands the entered date to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView {
    private static final String[] PARTS = {"yyyy", "MM", "dd", "HH", "mm", "ss"};
    private static final String[] SEPARATORS = {"", "-", "-", " ", ":", ":"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final SimpleDateFormat format;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        StringBuilder pattern = new StringBuilder();
        for (int i = 0; i < PARTS.length && i < type.length; i++) {
            if (type[i]) {
                if (pattern.length() > 0) {
                    pattern.append(SEPARATORS[i].isEmpty() ? "-" : SEPARATORS[i]);
                }
                pattern.append(PARTS[i]);
            }
        }
        this.format = new SimpleDateFormat(pattern.toString(), Locale.US);
        this.format.setLenient(false);
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    /**
     * Shows an AlertDialog with one text field in the built pattern, unlike Android-PickerView,
     * which shows a scrolling wheel per field; here text the strict format rejects closes the
     * dialog with no callback.
     */
    public void show() {
        final EditText input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setSingleLine();
        input.setText(format.format(date.getTime()));
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Date picked = format.parse(input.getText().toString().trim());
                            if (listener != null) {
                                listener.onTimeSelect(picked, input);
                            }
                        } catch (ParseException e) {
                            // not a date in the shown format: nothing is picked
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
