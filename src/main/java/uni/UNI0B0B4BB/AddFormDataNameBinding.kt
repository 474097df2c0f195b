package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject

// Get/set pair that reads and writes the name field of the add form through a JSON copy of the ref's value.
internal class AddFormDataNameBinding(ref: Ref<UTSJSONObject>) : UTSJSONObject() {
    var get = fun(): String {
        try {
            var raw = JSON.stringify(ref.value)
            if (raw != "") {
                // The ref's value is copied through JSON, so the fields are read from a detached copy.
                var value = JSON.parse(raw) as UTSJSONObject
                if (value["name"] != null) {
                    return value["name"]!!.toString()
                }
            }
        }
        catch (err: Throwable) {}
        // An empty serialization, a missing name or any parse or cast failure reads as "".
        return ""
    }
    var set = fun(v: String){
        try {
            var raw = JSON.stringify(ref.value)
            if (raw != "") {
                // The whole value is replaced and the existing phone is kept; on failure the ref
                // stays unchanged.
                ref.value = AddFormDataNameUpdatedRaw(v, object : AddFormDataValue {
                    override var name = v
                    override var phone = (JSON.parse(raw) as UTSJSONObject)["phone"]?.toString() ?: ""
                })
            }
        }
        catch (err: Throwable) {}
    }
}
