/*
 * Snapshots userKid and a ref's current value, as password, into a JSON object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class ParamsCheckObj (userKid: String, ref: Ref<String>) : UTSJSONObject() {
    lateinit var userKid: String
    lateinit var password: String

    init {
        this.userKid = userKid
        this.password = ref.value
    }
}
