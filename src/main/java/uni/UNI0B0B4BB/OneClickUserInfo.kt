/*
 * Copies kid, token, phone and nickname out of ObjectRef holders into a UTSJSONObject once, at
 * construction. The fields do not follow later changes to the holders.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

class OneClickUserInfo(
    kidRef: Ref.ObjectRef<String>,
    tokenRef: Ref.ObjectRef<String>,
    phoneRef: Ref.ObjectRef<String>,
    nicknameRef: Ref.ObjectRef<String>
) : UTSJSONObject() {
    var kid: String = kidRef.element
    var token: String = tokenRef.element
    var phone: String = phoneRef.element
    var nickname: String = nicknameRef.element
}
