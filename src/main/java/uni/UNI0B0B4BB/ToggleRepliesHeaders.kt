/*
 * JSON object subclass holding a single JSON content type field.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ToggleRepliesHeaders : UTSJSONObject() {
    var Content_Type: String = "application/json"
}
