package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * Key "wechat" makes onShare call toastWechatOnly, then emit "share".
 */
class ShareOptionWechat : UTSJSONObject {
    internal constructor() : super() {
        this.key = "wechat"
        this.name = "微信"
        this.iconUrl = "/static/iconimages/share_wechat.png"
    }
    var key: String
    var name: String
    var iconUrl: String
}
