/*
 * JSON-object request body that carries only the user kid for fetching contacts.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ContactListParams : UTSJSONObject {
    var userKid: String;
    internal constructor(userKid: String) : super() {
        this.userKid = userKid
    }
}
