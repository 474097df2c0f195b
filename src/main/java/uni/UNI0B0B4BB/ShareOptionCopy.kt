/*
 * Share option for the copy key: onShare copies shareLink to the clipboard and emits copy-link;
 * name and icon fill the option grid.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ShareOptionCopy : UTSJSONObject, ShareOptionInfo {
    internal constructor() : super() {
        this.key = "copy"
        this.name = "复制链接"
        this.iconUrl = "/static/iconimages/share_link.png"
    }
    override var key: String?
    override var name: String?
    override var iconUrl: String?
}
