/*
 * Blank contact form with empty name and phone, used to reset form input.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SubmitOrderEmptyContact: UTSJSONObject {
    var name: String = ""
    var phone: String = ""
    constructor() : super()
}
