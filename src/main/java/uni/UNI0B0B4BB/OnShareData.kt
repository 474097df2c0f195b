/*
 * Builds a JSON share payload whose title and image fall back to fixed defaults when given empty
 * strings, and whose link key repeats url.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class OnShareData (
    titleArg: String,
    nickname: String,
    coverUrl: String,
    url: String,
    userId: String
): UTSJSONObject () {
    /**
     * Only an exactly empty title triggers the nickname-based caption; a whitespace-only title is
     * kept as given.
     */
    var title: String = if (titleArg == "") {
        nickname + "的精彩视频"
    } else {
        titleArg
    };
    var desc: String = "来网约向导看精彩视频";
    var summary: String = "来网约向导看精彩视频";
    var imageUrl: String = if (coverUrl == "") {
        "/static/iconimages/share_default.png"
    } else {
        coverUrl
    };
    var url: String = url;
    var link: String = url;
    var userId: String = userId;
}
