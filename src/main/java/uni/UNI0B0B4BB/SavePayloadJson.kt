/*
 * Save body for fortes: at construction it copies the user kid and maps the selected options to
 * their kid strings, so later toggles do not change it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class SavePayloadJson : UTSJSONObject {
    var userKid: String
    var forteKids: UTSArray<String>
    constructor(currentUserKid: ComputedRef<String>, selectedFortes: ComputedRef<UTSArray<ForteOption>>) {
        this.userKid = currentUserKid.value
        this.forteKids = selectedFortes.value.map(fun(f): String {
            return f.kid
        }
        )
    }
}
