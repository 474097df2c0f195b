/*
 * Builds a UTS JSON object that holds a phone number and four optional fields, storing each
 * optional field as a string.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

class NewStorageObj(phone: String, nickname: Any?, image: Any?, kid: Any?, shortKid: Any?): UTSJSONObject() {
    var phone: String = ""
    var nickname: String = ""
    var image: String = ""
    var kid: String = ""
    var shortKid: String = ""
    init {
        this.phone = phone
        // A null argument becomes an empty string, so every field is non-null. Other values go
        // through the UTS toString extension with radix 10, so a number 42 becomes "42".
        this.nickname = if (nickname == null) {
            ""
        } else {
            nickname.toString(10)
        }
        this.image = if (image == null) {
            ""
        } else {
            image.toString(10)
        }
        this.kid = if (kid == null) {
            ""
        } else {
            kid.toString(10)
        }
        this.shortKid = if (shortKid == null) {
            ""
        } else {
            shortKid.toString(10)
        }
    }
}
