// Stand-in for SVGAPlayer 2.x SVGAParser (renderer stand-in): every decode completes, on the main looper,
// with an entity that remembers its source; nothing is downloaded or parsed.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(String.valueOf(url), callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        complete("assets/" + name, callback);
    }

    private void complete(final String source, final ParseCompletion callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(new SVGAVideoEntity(source));
            }
        });
    }
}
