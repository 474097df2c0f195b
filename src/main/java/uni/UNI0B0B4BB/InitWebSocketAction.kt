package uni.UNI0B0B4BB

import io.dcloud.uts.await

/**
 * Errors are logged without a toast and reported as false, never rethrown.
 */
suspend fun initWebSocketAction(userId: String): Boolean {
    try {
        return await(initWebSocket(userId))
    }
    catch (error: Throwable) {
        handleError(error, "ChatStore initWebSocketAction", ErrorHandleOptions().apply {
            showToast = false
            rethrow = false
        })
        return false
    }
}
