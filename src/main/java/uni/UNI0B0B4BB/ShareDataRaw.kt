/*
 * Share payload held as a UTSJSONObject, with a fixed title, descriptions, image and page links,
 * plus the userId that must be supplied at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ShareDataRaw : UTSJSONObject {
	var title: String = "示例应用 - 幸运抽奖"
	var desc: String = "每天免费抽奖，赢取礼物和现金红包！"
	var summary: String = "每天免费抽奖，赢取礼物和现金红包！"
	var imageUrl: String = "https://static.example/iconimages/lottery_share.png"
	var url: String = "/pagesUser/my/proveDetails/lottery"
	var link: String = "https://m.example/#/pagesUser/my/proveDetails/lottery"
	var userId: String
	constructor(userId: String) {
		this.userId = userId
	}
}
