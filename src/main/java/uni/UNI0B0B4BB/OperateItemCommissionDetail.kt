/*
 * Menu entry for commission details: icon, title, description and the route tapped rows open.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class OperateItemCommissionDetail : UTSJSONObject() {
	var icon: String = "wallet"
	var title: String = "佣金明细"
	var desc: String = "查看佣金收益"
	var path: String = "/pagesBusiness/operate/commissionDetail"
}
