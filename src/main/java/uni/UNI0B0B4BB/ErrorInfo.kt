/*
 * Wraps any error value in a JSON object stamped with its ISO creation time.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class ErrorInfo internal constructor(
    error: Any
): UTSJSONObject() {
    var error: Any = error
    var timestamp: String = Date().toISOString()
}
