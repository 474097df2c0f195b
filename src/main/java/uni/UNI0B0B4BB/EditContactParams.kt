/*
 * Carries a contact's name and phone as a JSON object payload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class EditContactParams(name: String, phone: String) : UTSJSONObject() {
    var name: String = name;
    var phone: String = phone;
}
