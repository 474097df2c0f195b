/*
 * Share option for the wechat key, listed first: onShare shows a toast, then emits wechat-share
 * with shareData.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ShareOptionWechat : UTSJSONObject, ShareOptionInfo {
    internal constructor() : super() {
        this.key = "wechat"
        this.name = "微信"
        this.iconUrl = "/static/iconimages/share_wechat.png"
    }
    override var key: String?
    override var name: String?
    override var iconUrl: String?
}
