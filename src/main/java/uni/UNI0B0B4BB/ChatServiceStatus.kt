/*
 * Enumerates the chat service states; each constant exposes its lowercase string through the value
 * property that UTSEnumString requires.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSEnumString

enum class ChatServiceStatus(override val value: String) : UTSEnumString {
    INITIALIZING("initializing"),
    READY("ready"),
    CONNECTING("connecting"),
    CONNECTED("connected"),
    DISCONNECTED("disconnected"),
    ERROR("error");
}
