/*
 * Holds the edit-contact form's name and phone as a JSON object, copied from the Refs when it is
 * built.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

public class EditFormDataRaw internal constructor(name: Ref<String>, phone: Ref<String>) : UTSJSONObject() {
    var name: String = name.value
    var phone: String = phone.value
}
