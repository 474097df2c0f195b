/*
 * Holds the request fields for an appraisal. userKid comes from getUserId at construction and
 * evaluateType is always 10. Every other field copies its constructor argument unchanged.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SubmitAppraiseParams(evaluateUserKid: String, orderNumber: String, starLevel: Number, commentContent: String, images: String, orderType: Number, lineKid: String, tags: String, isAnonymous: Boolean) : UTSJSONObject() {
    var userKid: String = getUserId()
    var evaluateUserKid: String = evaluateUserKid
    var orderNumber: String = orderNumber
    var starLevel: Number = starLevel
    var commentContent: String = commentContent
    var images: String = images
    var evaluateType: Number = 10
    var orderType: Number = orderType
    var lineKid: String = lineKid
    var tags: String = tags
    var isAnonymous: Boolean = isAnonymous
}
