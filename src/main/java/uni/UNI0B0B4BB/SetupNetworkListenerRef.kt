package uni.UNI0B0B4BB

/**
 * Type of the bound reference to GenApp.gen_setupNetworkListener_fn.
 */
internal typealias SetupNetworkListenerRef = () -> Unit
