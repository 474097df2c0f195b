/*
 * Holds the same six string fields as ResParams, each set from the constructor argument of the
 * same name.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class WxLoginParamsJson (
    code: String,
    type: String,
    phone: String,
    smsCode: String,
    nickname: String,
    image: String
) : UTSJSONObject() {
    var code:String = code.toString()
    var type:String = type
    var phone:String = phone
    var smsCode:String = smsCode
    var nickname:String = nickname
    var image:String = image
}
