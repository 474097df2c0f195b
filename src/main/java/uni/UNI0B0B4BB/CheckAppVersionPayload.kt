/*
 * Turns a CheckVersionParams into a JSON-style payload holding platform, version name and numeric
 * version code.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CheckAppVersionPayload internal constructor(params: CheckVersionParams) : UTSJSONObject() {
    var platform: String
    var versionName: String
    var versionCode: Number
    init {
        platform = params.platform
        versionName = params.versionName
        versionCode = params.versionCode
    }
}
