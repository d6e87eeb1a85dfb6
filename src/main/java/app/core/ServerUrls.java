/*
 * Resolves a client's base address: a non-empty kadian.server property replaces the whole default,
 * path included, and only the default's trailing slash is carried over to the result.
 */
package app.core;

/**
 * Where the app's servers are. Each client keeps its own address as the default; the Java system
 * property "kadian.server" (for example "http://127.0.0.1:8080") sends every client to that one
 * server instead, for a run or a test. Clients read it when they are built.
 */
public final class ServerUrls {
    public static final String PROPERTY = "kadian.server";

    private ServerUrls() {}

    /**
     * The server the property names, or defaultUrl when it is unset. A trailing "/" of the
     * default is kept, because some callers append paths to it.
     */
    public static String or(String defaultUrl) {
        String server = System.getProperty(PROPERTY, "");
        if (server.isEmpty()) {
            return defaultUrl;
        }
        // Property "S/" with a default ending in "/" gives "S/"; the same property with a default
        // without one gives "S". Only one slash is stripped.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return defaultUrl.endsWith("/") ? server + "/" : server;
    }
}
