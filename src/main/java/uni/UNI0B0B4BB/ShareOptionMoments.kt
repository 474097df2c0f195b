package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * Key "wechat_moments" also makes onShare call toastWechatOnly before emitting.
 */
class ShareOptionMoments : UTSJSONObject {
    internal constructor() : super() {
        this.key = "wechat_moments"
        this.name = "朋友圈"
        this.iconUrl = "/static/iconimages/share_moments.png"
    }
    var key: String
    var name: String
    var iconUrl: String
}
