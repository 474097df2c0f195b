package uni.UNI0B0B4BB

/**
 * Type of the bound reference to GenApp.gen_syncOnAppShow_fn.
 */
internal typealias SyncOnAppShowRef = () -> Unit
