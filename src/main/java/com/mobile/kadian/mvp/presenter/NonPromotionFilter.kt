/*
 * Predicate that keeps a template only when isBanner, isBlind and isJumpUrl are all false.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean

/**
 * 保留非推广位元素
 */
private object NonPromotionFilter : (AIFaceTemplateBean) -> Boolean {
    override fun invoke(it: AIFaceTemplateBean): Boolean {
        return !it.isBanner && !it.isBlind && !it.isJumpUrl
    }
}
