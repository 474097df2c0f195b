/*
 * Describes a user home page profile with counts, VIP values and display fields. Every field is
 * nullable, so readers must handle any of them being absent.
 */
package uni.UNI0B0B4BB

interface PartialUserHomePageInfo {
    var kid: String?
    var image: String?
    var nickname: String?
    var collectionCount: Number?
    var beLikedCount: Number?
    var focusCount: Number?
    var followerCount: Number?
    var isFocus: Boolean?
    var vip: Number?
    var vipExpireTime: String?
    var extensionNumber: String?
    var signature: String?
    var background: String?
    var shortKid: String?
}
