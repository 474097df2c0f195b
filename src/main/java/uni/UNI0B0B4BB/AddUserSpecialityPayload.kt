/*
 * Wraps just the userKid taken from AddUserSpecialityParams in a UTSJSONObject payload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AddUserSpecialityPayload internal constructor(params: AddUserSpecialityParams) : UTSJSONObject() {
    var userKid: String = params.userKid
}
