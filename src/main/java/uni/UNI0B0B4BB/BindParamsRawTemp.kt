/*
 * Holds the same three fields as BindParams, each taken from the constructor argument of the same
 * name.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class BindParamsRawTemp (
    phone: String,
    code: String,
    loginType: Number
) : UTSJSONObject() {
    var phone:String = phone
    var code:String = code
    var loginType:Number = loginType
}
