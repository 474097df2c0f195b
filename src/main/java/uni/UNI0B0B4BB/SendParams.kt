/*
 * Builds a JSON object holding the sender kid, the lottery record kid and the receiver kid, which
 * is read from its ref once during construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class SendParams : UTSJSONObject {
    internal constructor(userKid: String, receiveUserKid: Ref<String>, lotteryRecordKid: String) : super() {
        this.userKid = userKid
        this.receiveUserKid = receiveUserKid.value
        this.lotteryRecordKid = lotteryRecordKid
    }
    var userKid: String
    var receiveUserKid: String
    var lotteryRecordKid: String
}
