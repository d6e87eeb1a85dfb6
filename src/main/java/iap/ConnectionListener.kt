/*
 * A single-method interface, so Kotlin callers can pass a lambda. IapConnector calls it on every
 * setup result and on every disconnect.
 */
package iap

/**
 * Told whether the Play Billing connection of an [IapConnector] is up: status true with code 0
 * (OK) once connected, false with Play's response code when setup fails or the service drops.
 */
fun interface ConnectionListener {
    fun onConnected(status: Boolean, billingResponseCode: Int)
}
