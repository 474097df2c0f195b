package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.substring

internal class RouteInfo(
    source: Any?,
    content: String,
    descriptionProvider: (item: UTSJSONObject) -> String,
    shareItem: UTSJSONObject,
    imageProvider: (item: UTSJSONObject) -> String
) : UTSJSONObject() {
    var kid: String = getStringProp(source, "kid")
    /**
     * id repeats kid's value.
     */
    var id: String = getStringProp(source, "kid")
    /**
     * Content longer than TEXT_PREVIEW_LENGTH is cut to that many chars plus "..."; with a limit
     * of 20, 25 chars become 23.
     */
    var title: String = if (content.length > TEXT_PREVIEW_LENGTH) {
        "${content.substring(0, TEXT_PREVIEW_LENGTH)}..."
    } else {
        content
    }
    var content: String = content
    var text: String = content
    var description: String = descriptionProvider(shareItem)
    var image: String = imageProvider(shareItem)
    var coverImage: String = imageProvider(shareItem)
    var userKid: String = getStringProp(source, "userKid")
}
