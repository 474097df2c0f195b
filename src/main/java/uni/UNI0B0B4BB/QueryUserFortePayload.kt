/*
 * Request body carrying the userKid copied from QueryUserForteParams.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class QueryUserFortePayload: UTSJSONObject {
    var userKid: String

    constructor(params: QueryUserForteParams): super() {
        this.userKid = params.userKid
    }
}
