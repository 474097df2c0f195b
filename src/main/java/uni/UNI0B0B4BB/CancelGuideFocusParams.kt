/*
 * Same two nullable id fields as the add-focus parameters, for the cancel request.
 */
package uni.UNI0B0B4BB

interface CancelGuideFocusParams {
    /** 当前用户id */
    var userKid: String?
    
    /** 取消关注的用户id */
    var focusUserKid: String?
}
