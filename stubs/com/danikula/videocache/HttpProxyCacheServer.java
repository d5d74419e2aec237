// Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer), a local caching
// proxy for video streams: here there is no local proxy, so the player is given the original url.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
