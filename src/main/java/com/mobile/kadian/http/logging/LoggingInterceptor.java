/*
 * OkHttp interceptor built from its Builder, and it keeps a reference to that Builder, so later
 * changes to the Builder still apply to the built interceptor. When disabled or at NONE it passes
 * the request on untouched. Otherwise it logs the request line and, at HEADERS or BODY, the
 * headers, then times the rest of the chain and logs the status line, headers and, at BODY, the
 * body. Every line goes through Log.println with the configured priority and the request or
 * response tag.
 */
package com.mobile.kadian.http.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response to the Android log when enabled: BASIC the request and
 * status lines, HEADERS also the headers, BODY also the first 64 KB of the response body.
 */
public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Either check alone skips all logging and timing, so a disabled interceptor adds only
        // this one test per call.
        if (!builder.enabled || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        log(builder.requestTag, request.method() + " " + request.url());
        if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
            log(builder.requestTag, request.headers().toString());
        }
        // Timing covers only the rest of the chain after this interceptor; integer division
        // truncates, so 1,500,000 ns logs as 1ms.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000L;
        log(builder.responseTag, response.code() + " " + response.message() + " " + request.url() + " (" + ms + "ms)");
        if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
            log(builder.responseTag, response.headers().toString());
        }
        if (builder.level == Level.BODY) {
            // peekBody copies up to 65,536 bytes without consuming the real body, so the caller
            // can still read the whole response; a longer body appears cut at that size.
            log(builder.responseTag, response.peekBody(64 * 1024).string());
        }
        return response;
    }

    private void log(String tag, String msg) {
        Log.println(builder.logType, tag, msg);
    }

    public static class Builder {
        private boolean enabled;
        /**
         * Defaults are disabled, BASIC, INFO priority and the tags Request and Response, so
         * nothing is logged until loggable(true) or setEnabled(true) is called.
         */
        private Level level = Level.BASIC;
        private int logType = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            return loggable(enabled);
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** An android.util.Log priority, such as Log.INFO (4). */
        public Builder log(int logType) {
            this.logType = logType;
            return this;
        }

        public Builder setMaxLength(int logType) {
            return log(logType);
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder setRequestTag(String tag) {
            return request(tag);
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder setResponseTag(String tag) {
            return response(tag);
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
