/*
 * JSON object with three empty-string fields: certificate number, expiry date and image.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GenPagesUserMyProveDetailsGuideAuthStatusBlank() : UTSJSONObject() {
    var guideAuthenticatNum: String = ""

    var expiryDate: String = ""

    var guideAuthenticatImage: String = ""
}
