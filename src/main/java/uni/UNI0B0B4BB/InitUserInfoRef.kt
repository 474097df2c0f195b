package uni.UNI0B0B4BB

/**
 * Type of the bound reference to GenApp.gen_initUserInfo_fn.
 */
internal typealias InitUserInfoRef = () -> Unit
