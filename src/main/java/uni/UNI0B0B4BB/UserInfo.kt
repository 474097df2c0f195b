/*
 * Mutable user profile with identifiers, tokens and VIP fields; every string defaults to empty and
 * every number to 0, so no field starts out null.
 */
package uni.UNI0B0B4BB

open class UserInfo {
    var kid: String = ""
    var shortKid: String = ""
    var nickname: String = ""
    var avatar: String = ""
    var image: String = ""
    var phone: String = ""
    var token: String = ""
    var phoneWebToken: String = ""
    var refreshToken: String = ""
    var isGuide: Number = 0
    var accessToken: String = ""
    var extras: String = ""
    var vip: Number = 0
    var vipExpireTime: String = ""
    var vipType: Number = 0
    var giftLevel: Number = 0
}
