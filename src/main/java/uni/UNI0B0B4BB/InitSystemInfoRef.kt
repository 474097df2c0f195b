package uni.UNI0B0B4BB

/**
 * Type of the bound reference to GenApp.gen_initSystemInfo_fn.
 */
internal typealias InitSystemInfoRef = () -> Unit
