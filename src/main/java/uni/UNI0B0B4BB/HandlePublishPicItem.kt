/*
 * Builds one picture entry for a publish request: the URL at index i.element of picUrlArray,
 * tagged with picType 10.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

class HandlePublishPicItem internal constructor(picUrlArray: UTSArray<String>, i: Ref.ObjectRef<Number>) : UTSJSONObject() {
    var picUrl: String;
    var picType: Number;
    init {
        this.picUrl = picUrlArray[i.element];
        this.picType = 10;
    }
}
