/*
 * Share option for the wechat_moments key: onShare only shows a toast, then emits share and
 * moments-share with shareData.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ShareOptionMoments : UTSJSONObject, ShareOptionInfo {
    internal constructor() : super() {
        this.key = "wechat_moments"
        this.name = "朋友圈"
        this.iconUrl = "/static/iconimages/share_moments.png"
    }
    override var key: String?
    override var name: String?
    override var iconUrl: String?
}
