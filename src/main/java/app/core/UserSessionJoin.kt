/*
 * Top-level functions that pass every argument unchanged to the UserSession static of the same
 * name and return its result, so requireLogin and requestCode take effect only inside UserSession;
 * @file:JvmName makes Java see them as statics of UserSessionJoin.
 */
@file:JvmName("UserSessionJoin")

package app.core

import android.app.Activity
import android.os.Bundle

// Kotlin call forms of the UserSession statics that callers import as top-level functions.

fun startActivityWithBundle(activity: Activity?, cls: Class<*>, bundle: Bundle?, requireLogin: Boolean) =
    UserSession.startActivityWithBundle(activity, cls, bundle, requireLogin)

fun startActivityNoBundle(activity: Activity?, cls: Class<*>, requireLogin: Boolean) =
    UserSession.startActivityNoBundle(activity, cls, requireLogin)

fun startActivityForCode(activity: Activity?, cls: Class<*>, bundle: Bundle?, requireLogin: Boolean, requestCode: Int) =
    UserSession.startActivityForCode(activity, cls, bundle, requireLogin, requestCode)

fun isNewUser(): Boolean = UserSession.isNewUser()
