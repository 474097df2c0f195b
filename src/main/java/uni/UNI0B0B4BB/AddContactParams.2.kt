package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

/**
 * userKid is passed as a plain string, while name and phone are read from their refs once, at
 * construction.
 */
class AddContactParams : UTSJSONObject {
    var userKid: String

    var name: String

    var phone: String
    constructor(userKid: String, name: Ref<String>, phone: Ref<String>) : super() {
        this.userKid = userKid
        this.name = name.value
        this.phone = phone.value
    }
}
