/*
 * Packs the referenced object's followerCount property and a follow flag into one JSON object,
 * reading the count once at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class FollowChangeParams (
    followerCountRef: Ref<UTSJSONObject>,
    isFocusFlag: Boolean,
) : UTSJSONObject() {
    var followerCount: Number = getInfoNumberProperty(followerCountRef.value, "followerCount")
    var isFocus: Boolean = isFocusFlag
}
