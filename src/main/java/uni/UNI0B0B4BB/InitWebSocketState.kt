package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * Values are copied once at construction and do not follow later changes.
 */
class InitWebSocketState : UTSJSONObject() {
    var connected: Boolean = webSocketConnectedRef.value as Boolean
    var connecting: Boolean = connectingRef.value as Boolean
    var hasSocket: Boolean = socketTaskRef.value != null
    var reconnectAttempts: Number = reconnectAttemptsRef.value as Number
}
