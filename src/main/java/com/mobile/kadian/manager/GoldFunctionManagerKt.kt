/*
 * Top-level AI style codes, exposed to Java as GoldFunctionManagerKt.
 */
@file:JvmName("GoldFunctionManagerKt")

package com.mobile.kadian.manager

const val AI_PHOTO_TYPE = 1
const val AI_COLLECTION_TYPE = 0
