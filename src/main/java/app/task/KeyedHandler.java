package app.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public abstract class KeyedHandler {

    /**
     * One token per key; refCount counts posted runnables that have not run yet.
     */
    private static final Map<String, Token> tokens = new HashMap();

    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override // android.os.Handler
        public void dispatchMessage(Message message) {
            Runnable callback = message.getCallback();
            if (callback != null) {
                callback.run();
                // The token is released only after the callback has run; postAtTime stored it in
                // message.obj. A post with an empty key has no token.
                if (message.obj != null) KeyedHandler.release((Token) message.obj);
                return;
            }
            super.dispatchMessage(message);
        }
    };

    private static final class Token {
        int refCount;
        final String key;

        Token(String keys) {
            this.key = keys;
        }
    }

    static void release(Token token) {
        releaseToken(token);
    }

    private static void releaseToken(Token token) {
        synchronized (tokens) {
            int i = token.refCount - 1;
            token.refCount = i;
            // At zero the entry is dropped. If the map held a different token under this key, that
            // token is put back.
            if (i == 0) {
                String str = token.key;
                Token remove = tokens.remove(str);
                if (remove != token) {
                    tokens.put(str, remove);
                }
            }
        }
    }


    /**
     * Repeated posts with the same key share one token, and each post adds one reference.
     */
    private static Token acquireToken(String str) {
        synchronized (tokens) {
            Token token = tokens.get(str);
            if (token == null) {
                token = new Token(str);
                tokens.put(str, token);
            }
            token.refCount++;
            return token;
        }
    }

    public static void postDelayed(String str, Runnable runnable, long j) {
        // An empty key posts without a token, so nothing is counted for it.
        if ("".equals(str)) {
            handler.postDelayed(runnable, j);
            return;
        }
        // Converted to uptime because postAtTime uses the same clock as SystemClock.uptimeMillis.
        long uptimeMillis = SystemClock.uptimeMillis() + j;
        handler.postAtTime(runnable, acquireToken(str), uptimeMillis);
    }

}
