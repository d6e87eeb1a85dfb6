/*
 * Holds int identifiers for four XML resources, one constant per file, referenced by name.
 */
package com.mobile.kadian;

public final class R$xml {
    public static final int file_path = 2132148226;
    public static final int livewallpaper_info = 2132148229;
    public static final int network_security_config = 2132148230;
    public static final int tencent_share_file_paths = 2132148232;
}
