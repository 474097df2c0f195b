/*
 * Header object whose Content_Type field defaults to application/json.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class RequestHeaders : UTSJSONObject {
    var Content_Type: String = "application/json"

    constructor() : super()
}
