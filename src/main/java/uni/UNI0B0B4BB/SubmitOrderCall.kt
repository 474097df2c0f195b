package uni.UNI0B0B4BB

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

// Resolves the current submit function and awaits its result; any failure yields null.
internal suspend fun submitOrderCall(getSubmitOrder: () -> ((orderData: Any?, config: Any?) -> UTSPromise<Any?>), orderData: Any?, options: Any?): Any? {
    try {
        // The submit function is fetched on each call, so the current one is used.
        var submitOrderFn: (orderData: Any?, config: Any?) -> UTSPromise<Any?> = (getSubmitOrder)()
        return await(submitOrderFn(orderData, options))
    }
    catch (e: Throwable) {
        // A failed submit and one that resolved to null look the same to callers.
        return null
    }
}
