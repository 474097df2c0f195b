/*
 * Holds the phone number and verification code entered on the binding form.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class BindMobileForm : UTSJSONObject() {
    var phone: String = ""
    var code: String = ""
}
