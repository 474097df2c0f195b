/*
 * Builds the edit form value after a name change, keeping the earlier phone.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

internal class EditFormDataNameUpdatedRaw(name: String, value: EditFormDataValue) : UTSJSONObject() {
    var name: String = ""
    var phone: String = ""
    init{
        this.name = name
        // A null phone is stored as an empty string.
        this.phone = if (value.phone != null) value.phone!!.toString() else ""
    }
}
