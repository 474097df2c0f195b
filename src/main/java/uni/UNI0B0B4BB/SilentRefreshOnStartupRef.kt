package uni.UNI0B0B4BB

import io.dcloud.uts.UTSPromise

/**
 * Type of the bound reference to GenApp.gen_silentRefreshOnStartup_fn.
 */
internal typealias SilentRefreshOnStartupRef = () -> UTSPromise<Unit>
