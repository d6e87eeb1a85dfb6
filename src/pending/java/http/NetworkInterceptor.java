/*
 * Intercepts each HTTP call: it hands the request to the shared tracker, marks tracking finished,
 * and only then executes the chain's call and returns its response.
 */
package http;

import java.io.IOException;

import netchain.Chain;
import netcore.HttpManager;
import okhttp3.Interceptor;
import netresponse.HttpMessage;

/**
 * @Description: 网络拦截器
 */
public class NetworkInterceptor implements Interceptor {


    @Override
    public HttpMessage.HttpResponse intercept(Chain chain) throws IOException {

        HttpManager.getInstance().getTracker().track(chain.request());

        HttpManager.getInstance().getTracker().finish();

        return chain.call().execute();
    }
}
