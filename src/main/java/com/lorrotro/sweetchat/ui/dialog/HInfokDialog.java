/*
 * Fragment dialog that inflates its layout, binds views with ButterKnife, fills the text from the
 * "info" argument and closes on OK. Views are bound in onCreateView and unbound in onDestroyView,
 * so the bound fields are only usable between those two calls.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

/**
 * Shows the "info" argument with an OK button that closes it.
 */
public class HInfokDialog extends DialogFragment {

    @Bind(R.id.tv_info) TextView tvInfo;
    @Bind(R.id.tv_ok) TextView tvOk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_infok, container, false);
        ButterKnife.bind(this, view);
        // Without arguments the text view keeps whatever the layout gives it.
        if (getArguments() != null) {
            tvInfo.setText(getArguments().getString("info"));
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
