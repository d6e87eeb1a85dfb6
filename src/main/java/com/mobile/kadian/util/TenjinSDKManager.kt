/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.mobile.kadian.util

object TenjinSDKManager
