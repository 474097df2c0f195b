package uni.UNI0B0B4BB

/**
 * Type of the bound reference to GenApp.gen_handleAppBackground_fn.
 */
internal typealias HandleAppBackgroundRef = () -> Unit
