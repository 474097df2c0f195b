/*
 * Payload carrying only a referral short id, passed to updateUserInfoAction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class ShareKidPayload : UTSJSONObject {
    constructor(shortKid: String) : super() {
        this.shortKid = shortKid;
    }
    open var shortKid: String = "";
}
