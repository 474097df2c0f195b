/*
 * Holds one forte tag as a JSON object implementing ForteOption; a null or empty kid or name
 * becomes an empty string, and isSelected is kept as given.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ForteOptionRaw : UTSJSONObject, ForteOption {
    override var kid: String
    override var name: String
    override var isSelected: Boolean
    constructor(kid: String?, name: String?, isSelected: Boolean) {
        this.kid = if (kid != null && kid != "") {
            kid.toString()
        } else {
            ""
        }
        this.name = if (name != null && name != "") {
            name.toString()
        } else {
            ""
        }
        this.isSelected = isSelected
    }
}
