/*
 * Declares a singleton object that has no members.
 */
package com.mobile.kadian.manager

object BannerAdManager  {

}
