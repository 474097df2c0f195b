/*
 * A normalized contact with string kid, name and phone, plus an is_default flag that
 * GetContactListAction sets to 10 or 0.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SubmitOrderContactEntry internal constructor(kidValue: String, nameValue: String, phoneValue: String, is_default: Int) : UTSJSONObject() {
    var kid: String = kidValue.toString()
    var name: String = nameValue.toString()
    var phone: String = phoneValue.toString()
    var is_default: Int = is_default
}
