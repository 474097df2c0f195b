/*
 * Collects nullable share content: title, links, image, summary and guide details, plus numeric
 * commissionRate and servicePrice values.
 */
package uni.UNI0B0B4BB

interface ShareDataInfo {
    var title: String?
    var url: String?
    var imageUrl: String?
    var summary: String?
    var userId: String?
    var link: String?
    var desc: String?
    var guideAvatar: String?
    var guideName: String?
    var guideKid: String?
    var commissionRate: Number?
    var servicePrice: Number?
    var referrerShortKid: String?
}
