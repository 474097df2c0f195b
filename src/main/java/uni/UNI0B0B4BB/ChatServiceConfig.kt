/*
 * Holds chat service options, every flag enabled by default, with three retries.
 */
package uni.UNI0B0B4BB

open class ChatServiceConfig {
    var autoReconnect: Boolean = true

    var maxRetries: Number = 3

    var persistMessages: Boolean = true

    var enableDebug: Boolean = true
}
