/*
 * Builds a JSON-object record for one trend item. The kid, id and user fields are read from info
 * through the supplied getField callback. The title is shortened when needed. The one content
 * string fills three text fields, and both image fields start empty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.substring

class GenPagesUserMyTrendsIndexDynamicInfo(getField: (item: UTSJSONObject, key: String) -> String, info: UTSJSONObject, rawTitle: String, content: String): UTSJSONObject() {
    var kid: String
    var id: String
    var title: String
    var content: String
    var text: String
    var description: String
    var image: String
    var coverImage: String
    var userKid: String
    var nickName: String
    var userImage: String

    /* constructor */
    init {
        this.kid = getField(info, "kid")
        // The id is read from the "kid" key as well, so id and kid always hold the same value.
        this.id = getField(info, "kid")
        // A title exactly TEXT_PREVIEW_LENGTH long is kept whole. A longer one is cut to that many
        // characters with "..." appended, so it ends up three characters longer than the limit.
        this.title = if (rawTitle.length > TEXT_PREVIEW_LENGTH) {
            rawTitle.substring(0, TEXT_PREVIEW_LENGTH) + "..."
        } else {
            rawTitle
        }
        this.content = content
        this.text = content
        this.description = content
        this.image = ""
        this.coverImage = ""
        this.userKid = getField(info, "userKid")
        this.nickName = getField(info, "nickName")
        this.userImage = getField(info, "userImage")
    }
}
