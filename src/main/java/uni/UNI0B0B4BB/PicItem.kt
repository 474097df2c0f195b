/*
 * Builds one picture entry from the URL in arr at the index held by currentPicIndex. picType
 * starts as 10.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

import kotlin.jvm.internal.Ref

class PicItem : UTSJSONObject {
    internal constructor(arr: UTSArray<String>, currentPicIndex: Ref.ObjectRef<Number>) {
        this.picUrl = arr[currentPicIndex.element];
    }
    var picUrl: String;
    var picType: Number = 10;
}
