/*
 * Builds JSON holding a WeChat nickname and avatar URL, read from shared references when the
 * object is constructed.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

class WechatUserInfoJson(nicknameRef: Ref.ObjectRef<String>, headimgurlRef: Ref.ObjectRef<String>): UTSJSONObject() {
    var nickname: String = ""
    var headimgurl: String = ""

    init {
        this.nickname = nicknameRef.element
        this.headimgurl = headimgurlRef.element
    }
}
