/*
 * Holds a phone number, a verification code and a login type as fields of a UTSJSONObject.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class BindParams (
    phone: String,
    code: String,
    loginType: Number
) : UTSJSONObject() {
    var phone:String = phone
    var code:String = code
    var loginType:Number = loginType
}
