package com.mobile.kadian.ui.viewmodel

import com.mobile.kadian.base.viewmodel.BaseViewModel

/**
 * 图片选择页ViewModel
 */
class ImageSelectViewModel : BaseViewModel()
