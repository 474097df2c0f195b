/*
 * Style object for one rating star: color by selection, font size from scoreRef, e.g. 32 becomes
 * "32rpx".
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

class StarStyle(selected: Boolean, scoreRef: ComputedRef<Number>): UTSJSONObject() {
    var color: String = if (selected) "#FF9F0A" else "#C0C4CC" // 选中金色 / 未选中灰色，固定色值
    var fontSize: String = scoreRef.value.toString(10) + "rpx"
}
