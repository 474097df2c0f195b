/*
 * Lists four states, each backed by the lowercase string exposed as its UTSEnumString value.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSEnumString

enum class QueueStatus(override val value: String): UTSEnumString {
    IDLE("idle"),
    SENDING("sending"),
    WAITING_RETRY("waiting_retry"),
    PAUSED("paused")
}
