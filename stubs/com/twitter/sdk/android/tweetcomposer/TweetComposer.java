// Stand-in for Twitter Kit (com.twitter.sdk.android.tweetcomposer.TweetComposer): with no Twitter
// app on the device, show() opens Twitter's web tweet page with the text and link, as the kit does.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {

    public static class Builder {
        private final Context context;
        private String text;
        private URL url;
        private Uri image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        /**
         * Always opens the web tweet page and ignores the image, unlike Twitter Kit, which first
         * targets an installed Twitter app, attaching the image, and falls back to the web page
         * only without one.
         */
        public Intent createIntent() {
            Uri.Builder web = Uri.parse("https://twitter.com/intent/tweet").buildUpon();
            web.appendQueryParameter("text", text == null ? "" : text);
            if (url != null) {
                web.appendQueryParameter("url", url.toString());
            }
            return new Intent(Intent.ACTION_VIEW, web.build());
        }

        public void show() {
            Intent intent = createIntent();
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
