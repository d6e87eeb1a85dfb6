/*
 * Mutable holder for four strings that callers fill through setters; the version has no general
 * setter, only setDefaultVersion, which always writes one fixed value.
 */
package app.config;

public final class AppInfo {
    private String version;
    private String channel;
    private String deviceId;
    private String appId;

    public final void setDefaultVersion() {
        this.version = "1.0.7";
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }
}
