/*
 * Menu entry for guide recommendation: icon, title, description and the route tapped rows open.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class OperateItemSignContract : UTSJSONObject() {
	var icon: String = "contact"
	var title: String = "向导推荐"
	var desc: String = "推荐向导赚佣金"
	var path: String = "/pagesBusiness/operate/signContract"
}
