/*
 * Builds login request JSON from a code and a numeric type, which is stored as base-10 text.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString
import kotlin.jvm.internal.Ref

class LoginParams(code: String, typeRef: Ref.ObjectRef<Number>): UTSJSONObject() {
    var code: String = ""
    var type: String = ""

    init {
        this.code = code
        // The ref is read once here, so later changes to it do not change this object.
        this.type = typeRef.element.toString(10)
    }
}
