/*
 * Plain edit-form record whose name and phone both start empty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

internal class EditFormData : UTSJSONObject() {
    var name: String = ""
    var phone: String = ""
}
