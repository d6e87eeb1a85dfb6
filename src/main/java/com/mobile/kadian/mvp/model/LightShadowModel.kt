/*
 * Declares no members of its own; it only combines BaseModel with PlainView.
 */
package com.mobile.kadian.mvp.model

import com.mobile.kadian.base.mvp.BaseModel

import app.ai.contract.PlainView

class LightShadowModel : BaseModel(),PlainView{

}
