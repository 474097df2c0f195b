/*
 * Queries the refund detail for an order and returns its "kid" field through getObjString. It
 * returns an empty string when the response or its data object cannot be read as a JSON object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun getRefundKid(orderKid: String, getObjString: (obj: UTSJSONObject, key: String) -> String): String {
	val params = QueryRefundDetailParams()
	params.orderKid = orderKid
	val resRef = queryRefundDetail
	val res = resRef(params).await()
	val resObj = toJsonObj(res as UTSJSONObject)
	if (resObj == null) {
		return ""
	}
	val dataObj = resObj["data"] ?: return ""
	val data = toJsonObj(dataObj)
	if (data == null) {
		return ""
	}
	return getObjString(data, "kid")
}
