/*
 * Form state for guide certification: number, expiry date and image, initially empty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GenPagesUserMyProveDetailsGuideFormData() : UTSJSONObject() {
    var guideAuthenticatNum: String = ""

    var expiryDate: String = ""

    var guideAuthenticatImage: String = ""
}
