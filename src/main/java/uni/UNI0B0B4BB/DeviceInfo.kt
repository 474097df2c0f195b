/*
 * Builds a UTSJSONObject of six device fields from loosely typed inputs, storing each one as a
 * String.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString_number_nullable

class DeviceInfo(
    platform: Any?,
    system: Any?,
    model: Any?,
    version: Any?,
    sdkVersion: Any?,
    appVersion: Any?
) : UTSJSONObject() {
    /**
     * Every field follows the same rule: null becomes "unknown", and anything else goes through
     * toString_number_nullable with radix 10, so a null model gives "unknown" and an sdkVersion of
     * 33 gives "33".
     */
    var platform: String = if (platform != null) { platform.toString_number_nullable(10) } else { "unknown" }
    var system: String = if (system != null) { system.toString_number_nullable(10) } else { "unknown" }
    var model: String = if (model != null) { model.toString_number_nullable(10) } else { "unknown" }
    var version: String = if (version != null) { version.toString_number_nullable(10) } else { "unknown" }
    var sdkVersion: String = if (sdkVersion != null) { sdkVersion.toString_number_nullable(10) } else { "unknown" }
    var appVersion: String = if (appVersion != null) { appVersion.toString_number_nullable(10) } else { "unknown" }
}
