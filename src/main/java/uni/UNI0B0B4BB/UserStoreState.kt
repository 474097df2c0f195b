/*
 * Store state object that exposes the user fields plus function-valued members forwarding to
 * package-level actions and refs. For example, state.login(info) runs the top-level login.
 * setUserInfoValue and setIsLogin write userInfoRef and isLoginRef rather than this object's own
 * fields.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

class UserStoreState internal constructor (
    var userInfo: UserInfo?,
    var isLogin: Boolean,
    var isUserGuide: Boolean,
    var userId: String,
    var token: String,
    var isMember: Boolean,
    var memberStatusText: String
) : UTSJSONObject(){
    /**
     * The fully qualified name is required because the property initUserInfo shadows the top-level
     * function of the same name inside this class.
     */
    var initUserInfo: () -> Unit = {
        uni.UNI0B0B4BB.initUserInfo.invoke()
    }
    
    var login: (info: UserInfo) -> Unit = {
        info: UserInfo ->
        uni.UNI0B0B4BB.login.invoke(info)
    }
    
    var setUserInfoData: (info: UserInfo) -> Unit = {
        info: UserInfo ->
        setUserInfo.invoke(info)
    }
    
    var updateUserInfo: (data: UTSJSONObject) -> Unit = {
        data: UTSJSONObject ->
        uni.UNI0B0B4BB.updateUserInfo.invoke(data)
    }
    
    var logout: () -> Unit = {
        uni.UNI0B0B4BB.logout.invoke()
    }
    
    var refreshToken: () -> UTSPromise<Boolean> = {
        refreshTokenAction.invoke() as UTSPromise<Boolean>
    }
    
    var setUserInfoValue: (info: UserInfo) -> Unit = {
        info: UserInfo ->
        userInfoRef.value = info
    }
    
    var setIsLogin: (value: Boolean) -> Unit = {
        value: Boolean ->
        isLoginRef.value = value
    }
}
