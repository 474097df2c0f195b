/*
 * Request body holding only the current user's kid, read from the ref once at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSJSONObject

class LoadSpecialitiesParamsJson(currentUserKid: ComputedRef<String>)  : UTSJSONObject() {
    var userKid: String = currentUserKid.value
}
