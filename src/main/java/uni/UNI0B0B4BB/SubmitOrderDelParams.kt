/*
 * Delete parameters; kid copies the ref's value at construction, so later ref changes aren't seen.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class SubmitOrderDelParams: UTSJSONObject {
    var kid: String
    var userKid: String
    constructor(selectedKid: Ref<String>, userKid: String) : super() {
        this.kid = selectedKid.value
        this.userKid = userKid
    }
}
