/*
 * Fragment dialog that shows an invite reward message built from the "name" and "diamond"
 * arguments and, on OK, passes the "woId" argument to the callback before closing. Close only
 * dismisses and never calls the callback. The callback is optional and set through setCallback.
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
import com.lorrotro.sweetchat.interfaces.InviteCallback;

/**
 * 领取邀请奖励. Arguments: name, diamond, woId. OK hands woId to the callback.
 */
public class HInviteReceiveDialog extends DialogFragment {

    @Bind(R.id.tv_info) TextView tvInfo;
    @Bind(R.id.tv_close) TextView tvClose;
    @Bind(R.id.tv_ok) TextView tvOk;
    /**
     * Receiver of the woId; while null, OK only dismisses.
     */
    private InviteCallback callback;

    public void setCallback(InviteCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invite_receive, container, false);
        ButterKnife.bind(this, view);
        final Bundle bundle = getArguments();
        // Both values are read as strings and placed into the invite_receive_info format string in
        // that order.
        tvInfo.setText(getString(R.string.invite_receive_info, bundle.getString("name"), bundle.getString("diamond")));
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.toId(bundle.getString("woId"));
                }
                // The callback runs before dismiss, so it is called while the dialog is still
                // showing.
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
