/*
 * Serializable immutable record. isNewUser defaults to UserSession.isNewUser(), read when each
 * instance is built. sourceInt defaults to 0 and the other fields to null.
 */
package com.mobile.kadian.bean

import app.core.UserSession
import java.io.Serializable

data class PaymentSource(
    val statKey: String? = null,
    val fromType: String? = null,
    val videoPath: String? = null,
    val isNewUser: Boolean? = UserSession.isNewUser(),
    val combId: String? = null,
    val sourceInt: Int? = 0
) : Serializable
