/*
 * Contact record whose phone and realname both start as empty strings.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SubmitOrderClearedContact: UTSJSONObject {
    var phone: String = ""
    var realname: String = ""
    constructor() : super()
}
