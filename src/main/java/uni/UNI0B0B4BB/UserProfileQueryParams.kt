/*
 * Built by fetchUserProfile from three Ref.ObjectRef holders. focusUserkid and notLogin stay null
 * when the caller passed null, and focusUserkid also stays null when the caller passed an empty
 * string.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class UserProfileQueryParams(
    kidRef: Ref.ObjectRef<String>,
    focusUserkidRef: Ref.ObjectRef<String?>,
    notLoginRef: Ref.ObjectRef<Number?>
) : UTSJSONObject() {
    var kid: String
    var focusUserkid: String?
    var notLogin: Number?
    init{
        this.kid = kidRef.element
        this.focusUserkid = focusUserkidRef.element
        this.notLogin = notLoginRef.element
    }
}
