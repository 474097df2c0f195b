/*
 * Request parameter object for getLotteryInfo, carrying only the user id.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class LotteryParams : UTSJSONObject {
    var userKid: String
    internal constructor(userKid: String) : super() {
            this.userKid = userKid
    }
}
