// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache), which no
// registry here serves. No local caching proxy runs here, so a video URL is handed back unchanged
// and plays from its origin, which is what the library itself answers while its proxy is down.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
