/*
 * Request body for adding a contact; the constructor copies the two refs' current values once, so
 * later ref changes aren't carried over.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class AddContactParams : UTSJSONObject {
    var userKid: String;
    var name: String;
    var phone: String;
    internal constructor(userKid: String, nameRef: Ref<String>, phoneRef: Ref<String>) : super() {
        this.userKid = userKid
        this.name = nameRef.value
        this.phone = phoneRef.value
    }
}
