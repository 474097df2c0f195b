/*
 * JSON object holding a short kid, converted to a string from any given value using radix 10.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString_number_nullable

open class ShortKidJson: UTSJSONObject {
    /**
     * 短KID
     */
    var shortKid: String

    constructor(shortKid: Any?) : super() {
        this.shortKid = toString_number_nullable(shortKid, 10)
    }
}
