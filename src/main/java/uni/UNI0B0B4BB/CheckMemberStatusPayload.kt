/*
 * Wraps the single userKid of CheckMemberStatusParams as a JSON-style payload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CheckMemberStatusPayload internal constructor(params: CheckMemberStatusParams) : UTSJSONObject() {
    var userKid: String
    init {
        userKid = params.userKid
    }
}
