/*
 * Posts runnables to the main thread and keeps a reference-counted Token for each non-empty key
 * while posts with that key are outstanding. postDelayed acquires the key's token and passes it to
 * postAtTime as the message token. The handler runs the callback and then releases one reference,
 * and the token leaves the shared map once its count reaches zero. The map is guarded by its own
 * monitor, so posts may come from any thread.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public abstract class KeyedHandler {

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

        Token(String key) {
            this.key = key;
        }
    }

    static void release(Token token) {
        releaseToken(token);
    }

    private static void releaseToken(Token token) {
        synchronized (tokens) {
            // Example: two pending posts for one key give refCount 2. The first run leaves 1 and
            // the entry stays; the second leaves 0 and the key is removed.
            int remaining = token.refCount - 1;
            token.refCount = remaining;
            if (remaining == 0) {
                String key = token.key;
                Token removed = tokens.remove(key);
                // If the map held a different Token for this key, that token is put back, so only
                // this token's own entry is dropped.
                if (removed != token) {
                    tokens.put(key, removed);
                }
            }
        }
    }


    private static Token acquireToken(String key) {
        synchronized (tokens) {
            Token token = tokens.get(key);
            if (token == null) {
                token = new Token(key);
                tokens.put(key, token);
            }
            token.refCount++;
            return token;
        }
    }

    public static void postDelayed(String key, Runnable runnable, long delayMillis) {
        if ("".equals(key)) {
            handler.postDelayed(runnable, delayMillis);
            return;
        }
        long uptimeMillis = SystemClock.uptimeMillis() + delayMillis;
        handler.postAtTime(runnable, acquireToken(key), uptimeMillis);
    }

}
