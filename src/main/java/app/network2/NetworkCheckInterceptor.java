/*
 * Rejects each request with a DownloadException carrying the network error code when NetworkUtils
 * reports no network. Otherwise it forwards the request unchanged.
 */
package app.network2;

import okhttp3.Interceptor;
import okhttp3.Response;

import net.gardanex.DownloadException;
import net.gardanex.ErrorCode;

import app.files.NetworkUtils;

public final class NetworkCheckInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        if (!NetworkUtils.INSTANCE.isNetworkAvailable()) {
            throw new DownloadException(ErrorCode.NETWORD_ERROR, null, 2, null);
        }
        return chain.proceed(chain.request());
    }

    NetworkCheckInterceptor() {}
}
