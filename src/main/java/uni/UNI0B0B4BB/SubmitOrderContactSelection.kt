/*
 * Holds the name and phone that fill the order form from a chosen contact.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SubmitOrderContactSelection internal constructor(realname: String, phone: String) : UTSJSONObject() {
    var realname: String = realname
    var phone: String = phone
}
