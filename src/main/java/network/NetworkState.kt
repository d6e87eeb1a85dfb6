package network

/**
 * A change of the device's network connection, as delivered to BaseVmActivity.onNetworkStateChanged
 * through LiveEventHub.
 */
data class NetworkState(val isConnected: Boolean)
