/*
 * Links a remarks input to form data. get casts readValue's result to FormDataValue and returns
 * orderRemarks, or an empty string on null or any exception, such as a failed cast. set wraps the
 * string in a SubmitOrderRemarksValue for writeValue.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SubmitOrderRemarksField: UTSJSONObject {
    var get: () -> String
    var set: (String) -> Unit
    constructor(readValue: () -> Any?, writeValue: (Any) -> Unit) : super() {
        this.get = fun(): String {
            try {
                return ((readValue()) as FormDataValue).orderRemarks?.toString() ?: ""
            }
            catch (e: Throwable) {
                return ""
            }
        }
        this.set = fun(v: String) {
            writeValue(SubmitOrderRemarksValue(v))
        }
    }
}
