/*
 * Copies the ObjectRef's string into shortKid once, at construction; later changes to the ref are
 * not picked up.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

class MoreOptionsShortKidPayload(shortKid: Ref.ObjectRef<String>) : UTSJSONObject() {
    var shortKid: String = shortKid.element
}
