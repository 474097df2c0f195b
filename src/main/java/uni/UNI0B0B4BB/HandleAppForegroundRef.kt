package uni.UNI0B0B4BB

/**
 * Type of the bound reference to GenApp.gen_handleAppForeground_fn.
 */
internal typealias HandleAppForegroundRef = () -> Unit
