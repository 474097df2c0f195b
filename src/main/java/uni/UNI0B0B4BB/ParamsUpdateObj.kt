/*
 * Holds a user kid with old and new passwords as a UTSJSONObject.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class ParamsUpdateObj (
    var userKid: String,
    userKidRef: Ref<String>,
    newPassword: String,
) : UTSJSONObject() {
    /**
     * Copies the ref's value once at construction, so later ref changes don't update oldPassword.
     */
    var oldPassword: String = userKidRef.value
    var newPassword: String = newPassword
}
