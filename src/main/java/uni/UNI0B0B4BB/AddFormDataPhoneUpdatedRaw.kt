/*
 * Builds the form object after a phone change, carrying over the earlier name.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

internal class AddFormDataPhoneUpdatedRaw(value: AddFormDataValue, phone: String) : UTSJSONObject() {
    var name: String = ""
    var phone: String = ""
    init{
        // A null name is stored as an empty string.
        this.name = if (value.name != null) value.name!!.toString() else ""
        this.phone = phone
    }
}
