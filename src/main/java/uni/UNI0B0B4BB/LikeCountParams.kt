/*
 * Copies the referenced object's beLikedCount property into a JSON object at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class LikeCountParams (
    likeCountRef: Ref<UTSJSONObject>,
) : UTSJSONObject() {
    var beLikedCount: Number = getInfoNumberProperty(likeCountRef.value, "beLikedCount")
}
