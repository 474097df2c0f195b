/*
 * JSON object for a contact; realname and phone must be given at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SubmitOrderContact: UTSJSONObject {
    var realname: String
    var phone: String
    constructor(realname: String, phone: String) : super() {
        this.realname = realname
        this.phone = phone
    }
}
