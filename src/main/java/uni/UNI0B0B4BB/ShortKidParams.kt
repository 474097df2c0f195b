/*
 * Copies the ref's current string into shortKid once, so later reassignments to the ref don't
 * change it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

open class ShortKidParams (shortKidRef: Ref.ObjectRef<String>): UTSJSONObject() {
    open var shortKid: String = shortKidRef.element
}
