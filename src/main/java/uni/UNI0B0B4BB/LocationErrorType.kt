/*
 * String-backed enum of location failure causes; each value equals its constant's name, so the
 * stored string and the declared name match.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSEnumString

/**
 * 定位错误类型枚举
 */
enum class LocationErrorType(override val value: String) : UTSEnumString {
    PERMISSION_DENIED("PERMISSION_DENIED"),
    SERVICE_DISABLED("SERVICE_DISABLED"),
    TIMEOUT("TIMEOUT"),
    NETWORK_ERROR("NETWORK_ERROR"),
    UNKNOWN("UNKNOWN")
}
