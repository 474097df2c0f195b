/*
 * Menu entry for mass messaging: icon, title, description and the route tapped rows open.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class OperateItemMassMessage : UTSJSONObject() {
	var icon: String = "email"
	var title: String = "群发消息"
	var desc: String = "消息通知"
	var path: String = "/pagesBusiness/operate/massMessage"
}
