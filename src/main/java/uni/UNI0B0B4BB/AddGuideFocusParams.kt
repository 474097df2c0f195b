/*
 * Groups two nullable user id strings for a request that adds a guide focus.
 */
package uni.UNI0B0B4BB

interface AddGuideFocusParams {
    /** 登录用户id */
    var userKid: String?
    
    /** 点击别人的id */
    var focusUserKid: String?
}
