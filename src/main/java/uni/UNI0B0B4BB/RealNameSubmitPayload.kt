/*
 * Holds the JSON body for a real-name submission; the constructor trims the name, ID number and
 * both ID-card image values, and stores an empty string wherever a source value is null.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

internal open class RealNameSubmitPayload : UTSJSONObject {
    /**
     * Only userKid is stored untrimmed.
     */
    constructor(userKid: String, realName: String?, idCard: String?, formData: GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData) : super() {
        this.userKid = userKid
        this.realname = realName?.trim()?.toString() ?: ""
        this.idNumber = idCard?.trim()?.toString() ?: ""
        this.idcardFrontImage = formData.idcardFrontImage?.trim()?.toString() ?: ""
        this.idcardBackImage = formData.idcardBackImage?.trim()?.toString() ?: ""
    }
    open var userKid: String = ""
    open var realname: String = ""
    open var idNumber: String = ""
    open var idcardFrontImage: String = ""
    open var idcardBackImage: String = ""
}
