package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * Key "qrcode" makes onShare call qrcodeToast, then emit "share".
 */
class ShareOptionQrcode : UTSJSONObject {
    internal constructor() : super() {
        this.key = "qrcode"
        this.name = "二维码"
        this.iconUrl = "/static/iconimages/share_qrcode.png"
    }
    var key: String
    var name: String
    var iconUrl: String
}
