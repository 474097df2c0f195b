/*
 * Mutable event record; type defaults to CONNECTED, data to null and timestamp to 0.
 */
package uni.UNI0B0B4BB

open class WebSocketEvent {
    var type: WebSocketEventType = WebSocketEventType.CONNECTED
    var data: Any? = null
    var timestamp: Number = 0
}
