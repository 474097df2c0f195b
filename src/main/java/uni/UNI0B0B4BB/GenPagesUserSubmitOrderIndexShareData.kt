/*
 * Holds fixed share metadata as a JSON object: a title, identical description and summary text, a
 * default image address, and two identical page addresses.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GenPagesUserSubmitOrderIndexShareData: UTSJSONObject {
    constructor(): super();
    var title: String = "找向导 - 行游伴趣游玩";
    var desc: String = "发现专业向导，定制专属行程";
    var summary: String = "发现专业向导，定制专属行程";
    var imageUrl: String = "https://cdn.example/iconimages/share_default.png";
    var url: String = "https://app.example/#/pagesUser/submitOrder/index";
    var link: String = "https://app.example/#/pagesUser/submitOrder/index";
}
