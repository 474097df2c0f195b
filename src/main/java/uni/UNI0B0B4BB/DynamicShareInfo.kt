/*
 * Builds a shareable JSON object from a post's info and text, with the post kid in both kid and
 * id, and the author fields copied or left empty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.substring
import uni.UNI0B0B4BB.GenPagesBusinessCommendIndex.InfoData

class DynamicShareInfo(
    info: Ref<InfoData>,
    content: String
) : UTSJSONObject() {
    var kid: String = info.value?.kid ?: ""
    var id: String = info.value?.kid ?: ""
    /**
     * Text longer than TEXT_PREVIEW_LENGTH is cut to that length plus "..."; shorter text stays
     * whole.
     */
    var title: String = if (content.length > TEXT_PREVIEW_LENGTH) content.substring(0, TEXT_PREVIEW_LENGTH) + "..." else content
    var content: String = content
    var text: String = content
    var description: String = content
    var image: String = ""
    var coverImage: String = ""
    var userKid: String = info.value?.userKid ?: ""
    var nickName: String = info.value?.nickName ?: ""
    var userImage: String = info.value?.userImage ?: ""
}
