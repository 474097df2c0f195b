/*
 * Holds share settings as a UTSJSONObject whose title, text, link and image fields start with
 * preset values that callers can overwrite.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class ShareOptions : UTSJSONObject() {
    open var title: String = "订单详情"
    open var summary: String = "查看订单详情"
    open var desc: String = "查看订单详情"
    open var link: String = "https://m.app.example"
    open var url: String = "https://m.app.example"
    open var imageUrl: String = "https://static.app.example/iconimages/order_default.png"
    /**
     * userId and referrerShortKid start empty until a caller fills them in.
     */
    open var userId: String = ""
    open var referrerShortKid: String = ""
}
