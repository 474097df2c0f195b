/*
 * Builds the userInfo record stored after a phone change, holding the new phone and four other
 * values as strings. Each optional value is converted to its string form, or to an empty string
 * when null, so every field is non-null.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString_number_nullable

class ConfirmPhoneChangeStorageObj(phone: String, nicknameValue: Any?, imageValue: Any?, kidValue: Any?, shortKidValue: Any?) : UTSJSONObject(){
    var phone: String
    var nickname: String
    var image: String
    var kid: String
    var shortKid: String
    init{
        this.phone = phone
        this.nickname = if (nicknameValue != null) {
            nicknameValue.toString_number_nullable(10)
        } else {
            ""
        }
        this.image = if (imageValue != null) {
            imageValue.toString_number_nullable(10)
        } else {
            ""
        }
        this.kid = if (kidValue != null) {
            kidValue.toString_number_nullable(10)
        } else {
            ""
        }
        this.shortKid = if (shortKidValue != null) {
            shortKidValue.toString_number_nullable(10)
        } else {
            ""
        }
    }
}
