/*
 * Snapshots an order item as a UTSJSONObject for sharing. Each field is filled once at
 * construction from currentShareItem.value: kid through getItemStringProp, and every other field
 * through its own extractor passed in by the caller. Formatting of the number, price and date is
 * left entirely to those functions.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

// 分享订单信息
class ShareOrderInfo(getItemStringProp: (item: UTSJSONObject, key: String) -> String, currentShareItem: Ref<UTSJSONObject>, getOrderNumber: (item: UTSJSONObject) -> String, getOrderTitle: (item: UTSJSONObject) -> String, getTotalPrice: (item: UTSJSONObject) -> String, getStartDate: (item: UTSJSONObject) -> String, getTouristName: (item: UTSJSONObject) -> String, getTouristAvatar: (item: UTSJSONObject) -> String): UTSJSONObject() {
	var kid: String
	var orderNo: String
	var orderTitle: String
	var totalMoney: String
	var travelDate: String
	var touristName: String
	var touristAvatar: String
	/**
	 * Every extractor receives the same item object, and none of them is called again after
	 * construction.
	 */
	init {
		this.kid = getItemStringProp(currentShareItem.value, "kid");
		this.orderNo = getOrderNumber(currentShareItem.value);
		this.orderTitle = getOrderTitle(currentShareItem.value);
		this.totalMoney = getTotalPrice(currentShareItem.value);
		this.travelDate = getStartDate(currentShareItem.value);
		this.touristName = getTouristName(currentShareItem.value);
		this.touristAvatar = getTouristAvatar(currentShareItem.value);
	}
}
