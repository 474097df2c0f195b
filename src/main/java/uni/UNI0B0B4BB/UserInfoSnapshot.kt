/*
 * Records whether user info and a token exist, plus the info's type and the length passed in; the
 * user info text itself is never stored.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject

class UserInfoSnapshot internal constructor(
    hasUserInfo: Boolean,
    hasToken: Boolean,
    userInfo: String,
    userInfoLength: Int
): UTSJSONObject() {
    var hasUserInfo: Boolean = hasUserInfo
    var hasToken: Boolean = hasToken
    var userInfoType: String = UTSAndroid.`typeof`(userInfo)
    var userInfoLength: Int = userInfoLength
}
