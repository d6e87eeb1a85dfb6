/*
 * Requests material types, passing null for every filter field when no filter is given.
 */
package com.mobile.kadian.ui.viewmodel

import app.network.ServiceHolder
import com.mobile.kadian.bean.TemplateFilter

suspend fun fetchFilteredTemplates(filter: TemplateFilter?) =
    ServiceHolder
        .getDefaultService()
        .getMaterialType(filter?.country, filter?.region, filter?.gender)
