package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

// Fallback share payload used when building the grab-order share data fails.
class GrabOrderSharePayload : UTSJSONObject() {
    var title: String = "待抢订单"
    var summary: String = "精彩订单，等你来抢！"
    var desc: String = "精彩订单，等你来抢！"
    var link: String = "https://m.sample-app.example"
    var url: String = "https://m.sample-app.example"
    var imageUrl: String = "https://cdn.sample-app.example/iconimages/order_default.png"
    /**
     * Unlike the built payload, this fallback has no orderKid key and no referrer.
     */
    var userId: String = ""
    var referrerShortKid: String = ""
}
