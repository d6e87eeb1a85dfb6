/*
 * Lambda that builds a MemberThreeItemAdapter over a new empty list, usable with by lazy.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.ui.adapter.MemberThreeItemAdapter

internal val MemberThreeAdapterFactory = { MemberThreeItemAdapter(ArrayList()) }
