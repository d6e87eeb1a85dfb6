/*
 * A predicate for filtering template lists. TemplateFilter delegates to isPlainTemplate, which
 * returns true only when a template is not a banner, not a blind box and not a jump-URL entry.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.bean.AIFaceTemplateBean
import kotlin.jvm.functions.Function1

// Keeps templates that are neither banners, blind boxes nor links.
internal object TemplateFilter : Function1<AIFaceTemplateBean, Boolean> {
    /**
     * Can be passed straight to filter, as in list.filter(TemplateFilter).
     */
    override fun invoke(aiFaceTemplateBean: AIFaceTemplateBean): Boolean {
        return isPlainTemplate(aiFaceTemplateBean)
    }
}

internal fun isPlainTemplate(aiFaceTemplateBean: AIFaceTemplateBean): Boolean {
    return !aiFaceTemplateBean.isBanner() &&
        !aiFaceTemplateBean.isBlind() &&
        !aiFaceTemplateBean.isJumpUrl()
}
