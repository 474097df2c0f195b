/*
 * Share data for the order submission page, as a UTS JSON object whose mutable string fields start
 * preset to fixed text and links.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * 下单页面分享数据类
 */
class SubmitOrderShareData : UTSJSONObject() {
    var title: String = "预约向导 - 网约向导趣游玩"
    var desc: String = "发现专业向导，定制专属行程"
    /**
     * Starts with the same text as desc.
     */
    var summary: String = "发现专业向导，定制专属行程"
    var imageUrl: String = "https://cdn.example/iconimages/share_default.png"
    var url: String = "https://m.example/#/pagesUser/persionInfo/submitOrder"
    /**
     * Starts with the same address as url.
     */
    var link: String = "https://m.example/#/pagesUser/persionInfo/submitOrder"
}
