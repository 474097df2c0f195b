/*
 * Reads dynamicKid from the Ref.ObjectRef once, so later writes to the ref do not change it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class TrendDetailPayload(
    ref: Ref.ObjectRef<String>
) : UTSJSONObject() {
    var dynamicKid: String
    init{
        this.dynamicKid = ref.element
    }
}
