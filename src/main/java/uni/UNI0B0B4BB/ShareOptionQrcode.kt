/*
 * Share option for the qrcode key: onShare shows a toast, then emits show-qrcode with shareData
 * for the parent to handle.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ShareOptionQrcode : UTSJSONObject, ShareOptionInfo {
    internal constructor() : super() {
        this.key = "qrcode"
        this.name = "二维码"
        this.iconUrl = "/static/iconimages/share_qrcode.png"
    }
    override var key: String?
    override var name: String?
    override var iconUrl: String?
}
