/*
 * Menu entry for user promotion: icon, title, description and the route tapped rows open.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class OperateItemUserPromotionManage : UTSJSONObject() {
	var icon: String = "paperplane"
	var title: String = "用户推广"
	var desc: String = "推广用户管理"
	var path: String = "/pagesBusiness/operate/userPromotionManage"
}
