/*
 * Holds a name and phone pair, each starting as an empty string.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AddFormDataItem internal constructor() : UTSJSONObject() {
    var name: String = ""
    var phone: String = ""
}
