/*
 * Guide certificate number, expiry date and image, as empty-defaulted JSON object strings.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GenPagesUserMyProveDetailsGuideAuthData() : UTSJSONObject() {
    var guideAuthenticatNum: String = ""

    var expiryDate: String = ""

    var guideAuthenticatImage: String = ""
}
