/*
 * Wraps a user's kid and a referrer short kid from BindUserReferrerParams as a JSON-style payload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class BindUserReferrerPayload internal constructor(params: BindUserReferrerParams) : UTSJSONObject() {
    var userKid: String
    var referrerShortKid: String
    init {
        userKid = params.userKid
        referrerShortKid = params.referrerShortKid
    }
}
