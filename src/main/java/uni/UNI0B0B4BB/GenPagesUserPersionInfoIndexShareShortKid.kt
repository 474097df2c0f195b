/*
 * Builds a JSON-style object whose shortKid is the shared string reference's element as it stands
 * at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

class GenPagesUserPersionInfoIndexShareShortKid : UTSJSONObject {
    var `shortKid`: String
    internal constructor(`shortKid`: Ref.ObjectRef<String>) : super() {
        this.`shortKid` = `shortKid`.element
    }
}
