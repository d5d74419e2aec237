/*
 * Produces online-status text for a contact. The text is empty for a null account or for the
 * account returned by NimUserHandler's getmMyAccount. For any other account, it calls
 * OnlineStateEventManager.checkSubscribe, reads the cached OnlineState and lets
 * OnlineStateEventManager format it in short or detailed form.
 */
package com.lorrotro.sweetchat.msg.online;

import android.content.Context;
import android.text.TextUtils;

import com.lorrotro.sweetchat.msg.nim.NimUserHandler;
import com.lorrotro.sweetchat.msg.share.NimUIKit;

public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        String onlineContent = getDisplayContent(account, true);
        // Only non-empty text is wrapped, so content X becomes "[X]" while an empty result stays
        // empty.
        if (!TextUtils.isEmpty(onlineContent)) {
            onlineContent = "[" + onlineContent + "]";
        }

        return onlineContent;
    }

    @Override
    public String getDetailDisplay(String account) {
        final String onlineContent = getDisplayContent(account, false);

        return onlineContent;
    }

    private String getDisplayContent(String account, boolean simple) {
        if (account == null || account.equals(NimUserHandler.getInstance().getmMyAccount())) {
            return "";
        } else {
            OnlineStateEventManager.checkSubscribe(account);
            OnlineState onlineState = OnlineStateEventCache.getOnlineState(account);
            Context context = NimUIKit.getContext();
            return OnlineStateEventManager.getOnlineClientContent(context, onlineState, simple);
        }
    }
}
