/*
 * JSON payload for a gift send, in which the receiver ID is copied from the ref's value at
 * construction.
 */
package uni.app

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class SendParams(
    userKid: String,
    selectedUserKid: Ref<String>,
    lotteryRecordKid: String
) : UTSJSONObject() {
    var userKid: String = userKid
    var receiveUserKid: String = selectedUserKid.value
    var lotteryRecordKid: String = lotteryRecordKid
}
