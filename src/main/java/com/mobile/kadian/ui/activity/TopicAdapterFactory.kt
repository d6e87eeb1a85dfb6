/*
 * Lambda that builds a new TopicAdapter, used through by lazy for MoreTopicActivity's topic list.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.ui.adapter.TopicAdapter

internal val TopicAdapterFactory = { TopicAdapter() }
