package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * Both fields start as empty strings rather than null, so reads need no null checks.
 */
class SubmitOrderFormData internal constructor() : UTSJSONObject() {
    var name: String = ""
    var phone: String = ""
}
