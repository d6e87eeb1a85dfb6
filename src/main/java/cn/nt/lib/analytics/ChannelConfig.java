/*
 * Enumerates distribution channels; only the Google one is defined.
 */
package cn.nt.lib.analytics;

public enum ChannelConfig {
    //谷歌场景
    google;
}
