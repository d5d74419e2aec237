// Stand-in for the Facebook SDK (com.facebook.share.widget.ShareDialog): with no Facebook app on the
// device, the share falls back to Facebook's web sharer page for the link, as the SDK does.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static void show(Activity activity, ShareLinkContent content) {
        Uri.Builder web = Uri.parse("https://www.facebook.com/sharer/sharer.php").buildUpon();
        web.appendQueryParameter("u", String.valueOf(content.getContentUrl()));
        if (content.getQuote() != null) {
            web.appendQueryParameter("quote", content.getQuote());
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, web.build()));
    }
}
