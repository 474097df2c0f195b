/*
 * Copies kid and focusUserkid from GetUserHomePageParams into a UTSJSONObject once, at
 * construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

@Suppress("UNCHECKED_CAST")
class UserHomePagePayload(
    params: GetUserHomePageParams
) : UTSJSONObject() {
    var kid: String
    var focusUserkid: String
    init{
        this.kid = params.kid
        this.focusUserkid = params.focusUserkid
    }
}
