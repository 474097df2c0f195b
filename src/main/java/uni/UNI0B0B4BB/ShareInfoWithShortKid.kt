/*
 * Wraps a short kid taken from a Kotlin ObjectRef in a JSON object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

class ShareInfoWithShortKid internal constructor(ref: Ref.ObjectRef<String>) : UTSJSONObject() {
    /**
     * Copied once at construction.
     */
    var shortKid: String = ref.element
}
