/*
 * Hands request-building code the session's test flag, read from UserSession.getTestFlag on every
 * call.
 */
package app.core;

/*
类作用：
请求里带的应用设置
*/
public final class AppSettings {
    private AppSettings() {
    }

    /** The is_test flag the server gave the user (1 for a test account), sent back with requests. */
    public static int isTest() {
        return UserSession.getTestFlag();
    }
}
