/*
 * Wraps a TokenProvider in a JDK dynamic proxy so that calls to marked methods can react to an
 * unauthorized response. Every call first runs on the wrapped provider. Only when the implementing
 * method carries TokenAutoRefresh and the result is a TokenResponse with code 401 does the handler
 * consult getToken. It then returns the original result, the token response, or the result of a
 * second invocation. Annotation lookups are cached per Method in a concurrent map shared by all
 * threads using the same proxy.
 */
package app.auth;

import com.linecorp.linesdk.api.internal.TokenAutoRefresh;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import client.TokenProvider;
import result.TokenResponse;

public abstract class TokenRefreshProxy {

    /**
     * 创建带token刷新功能的{@link TokenProvider}代理类
     *
     * @param provider TokenProvider
     * @return TokenProvider
     */
    public static TokenProvider createProxy(TokenProvider provider) {
        // Uses the provider's own class loader and implements only the TokenProvider interface, so
        // the proxy cannot be cast to the provider's concrete class.
        return (TokenProvider) Proxy.newProxyInstance(
                provider.getClass().getClassLoader(),
                new Class[]{TokenProvider.class},
                new RefreshInvocationHandler(provider)
        );
    }

    /**
     * Token刷新处理器
     */
    private static class RefreshInvocationHandler implements InvocationHandler {

        private final TokenProvider target;
        /**
         * Maps each interface Method to its Boolean annotation result; it starts empty and fills
         * as methods are first called.
         */
        private final Map annotationCache;

        private RefreshInvocationHandler(TokenProvider provider) {
            this.target = provider;
            this.annotationCache = new ConcurrentHashMap(0);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // 执行原始请求
            Object response;
            try {
                response = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so callers see the provider's own exception
                // rather than InvocationTargetException.
                throw e.getTargetException();
            }

            // 判断是否需要刷新Token
            if (!needsRefresh(method)) {
                return response;
            }
            // 判断是否为401响应
            if (!isUnauthorized(response)) {
                return response;
            }
            // 获取Token对象
            TokenResponse tokenResponse = target.getToken();
            if (!tokenResponse.isRefreshing()) {
                if (!tokenResponse.isRefreshed()) {
                    return response;
                }
                return tokenResponse;
            }
            // 重新执行原始请求
            try {
                // Only while a refresh is in progress is the call repeated, and only once; a
                // second 401 is returned as is.
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }

        /**
         * 判断是否需要Token刷新
         *
         * @param method Method
         * @return boolean
         */
        private boolean needsRefresh(Method method) {
            // A cache hit skips the reflective class walk on later calls.
            Boolean contains = (Boolean) annotationCache.get(method);
            if (contains != null) {
                return contains;
            }

            String name = method.getName();
            Class[] types = method.getParameterTypes();
            Class clazz = target.getClass();
            // Walks from the concrete class up through its superclasses, checking the declaration
            // with the same name and parameter types at each level, and the first annotated one
            // wins. Annotations on interface declarations are not consulted.
            while (clazz != null) {
                try {
                    Method impl = clazz.getDeclaredMethod(name, types);
                    if (impl.getAnnotation(TokenAutoRefresh.class) != null) {
                        annotationCache.put(method, true);
                        return true;
                    }
                } catch (NoSuchMethodException e) {
                    // Ignore. Subclass may not override this method.
                }
                clazz = clazz.getSuperclass();
            }

            // Negative results are cached too, so unannotated methods skip the walk after their
            // first call.
            annotationCache.put(method, false);
            return false;
        }

        /**
         * 判断当前请求是否为401
         *
         * @param response 请求结果
         * @return boolean
         */
        private static boolean isUnauthorized(Object response) {
            if (!(response instanceof TokenResponse)) {
                return false;
            }
            // Only TokenResponse results can count as unauthorized; any other type, including
            // null, returns false above.
            return ((TokenResponse) response).getResponse().getCode() == 401;
        }
    }

}
