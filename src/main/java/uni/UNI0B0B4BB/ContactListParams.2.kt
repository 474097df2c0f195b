package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * Request parameters for getContactList, carrying the current user's kid.
 */
class ContactListParams (userKid: String): UTSJSONObject() {
    var userKid: String = ""
    init {
        this.userKid = userKid
    }
}
