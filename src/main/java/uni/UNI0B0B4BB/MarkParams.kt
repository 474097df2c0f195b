/*
 * Request object sent to markAllRead, carrying only the user kid.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class MarkParams : UTSJSONObject {
    var userKid: String

    constructor(userKid: String) : super() {
        this.userKid = userKid
    }
}
