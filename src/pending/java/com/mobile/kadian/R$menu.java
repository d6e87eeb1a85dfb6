/*
 * Holds the one int identifier for the web_menu menu resource.
 */
package com.mobile.kadian;

public final class R$menu {
    public static final int web_menu = 2131689477;
}
