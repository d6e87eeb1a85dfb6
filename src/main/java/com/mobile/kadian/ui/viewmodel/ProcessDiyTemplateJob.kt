/*
 * Saves one DIY template bean as a template task through the repository and returns the bean it
 * gives back.
 */
package com.mobile.kadian.ui.viewmodel

import app.db.local.TemplateTaskDao
import com.mobile.kadian.http.bean.DiyTemplateBean

class ProcessDiyTemplateJob(
    private val repository: DiyMediaRepository,
    private val bean: DiyTemplateBean,
    private val templateTaskDao: TemplateTaskDao
) {
    suspend operator fun invoke(): DiyTemplateBean {
        return repository.saveTemplateTask(bean, templateTaskDao)
    }
}
