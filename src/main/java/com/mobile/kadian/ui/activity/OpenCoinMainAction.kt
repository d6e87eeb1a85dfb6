/*
 * A Function0 callback that opens CoinMainActivity from the preview activity, passing a Bundle
 * that describes where the payment flow was entered from.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import app.core.UserSession
import kotlin.jvm.functions.Function0

internal class OpenCoinMainAction(private val activity: AIFaceCommonTemplatePreviewActivity) : Function0<Unit> {
    override fun invoke() {
        openCoinMain()
    }

    private fun openCoinMain() {
        val bundle = Bundle()
        // The PaymentSource marks the entry as the SINGLE_FACE member type and records whether the
        // current user is new, as reported by UserSession.
        bundle.putSerializable("extra_payment_source_key",
            PaymentSource(fromType = StepIntoMemberType.SINGLE_FACE.getKey(), isNewUser = UserSession.isNewUser()))
        UserSession.startActivityWithBundle(activity, CoinMainActivity::class.java, bundle, true)
    }
}
