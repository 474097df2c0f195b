/*
 * Holds a phone and a code, and turns a null argument for either into an empty string.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SyncFormPhoneRaw (
    phoneX: String?,
    codeX: String?
) : UTSJSONObject() {
    var phone:String = if( phoneX == null) "" else phoneX
    var code:String = if( codeX == null) "" else codeX
}
