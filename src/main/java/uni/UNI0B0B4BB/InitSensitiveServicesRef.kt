package uni.UNI0B0B4BB

/**
 * Type of the bound reference to GenApp.gen_initSensitiveServices_fn.
 */
internal typealias InitSensitiveServicesRef = () -> Unit
