/*
 * JSON object whose three certificate string fields must be given at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GenPagesUserMyProveDetailsGuideAuthStatusInfo(
var guideAuthenticatNum: String,
var expiryDate: String,
var guideAuthenticatImage: String) : UTSJSONObject()
