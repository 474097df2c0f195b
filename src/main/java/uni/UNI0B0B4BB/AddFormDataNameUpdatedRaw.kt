/*
 * Pairs a given name with the phone of an AddFormDataValue, using an empty string when that phone
 * is null.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AddFormDataNameUpdatedRaw internal constructor(name: String, value: AddFormDataValue) : UTSJSONObject() {
    var name: String = name
    var phone: String = if (value.phone != null) value.phone!!.toString() else ""
}
