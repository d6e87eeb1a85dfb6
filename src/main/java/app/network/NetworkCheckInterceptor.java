/*
 * OkHttp interceptor that aborts a request with a DownloadException carrying
 * ErrorCode.NETWORD_ERROR when NetworkUtils reports no connection, and otherwise forwards it
 * untouched.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import net.gardanex.DownloadException;
import net.gardanex.ErrorCode;

import app.files.NetworkUtils;

public final class NetworkCheckInterceptor implements Interceptor {
   @Override
   public Response intercept(Chain chain) throws DownloadException, IOException {
      if (!NetworkUtils.INSTANCE.isConnected()) {
         throw new DownloadException(ErrorCode.NETWORD_ERROR, null, 2, null);
      }
      return chain.proceed(chain.request());
   }

   NetworkCheckInterceptor() {}
}
