/*
 * Deletes a top-level comment by POSTing its commentKid to the deleteComment endpoint, then
 * reports the result with a toast. The body is read from the response's data field. A code of
 * "200" shows success and calls reload so the caller can refresh. A missing body, any other code
 * or a thrown error shows a failure toast instead.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 删除评论（主评论），并刷新列表
internal suspend fun deleteComment(item: GenPagesNewsCommentIndex.CommentItemData, reload: () -> Unit) {
	try {
		val base = default["base_url"]
		val commentKid = item.commentKid
		val url = base.toString_number_nullable(10) + "/behavior/comment/v1/deleteComment"
		val params = _uO("commentKid" to commentKid)

		val header = object : UTSJSONObject() {
			var Content_Type = "application/json"
		}
		val options = RequestOptions<Any>(url = url, data = params, header = header, method = "POST")
		val type = object : TypeToken<Any>() {}.type
		val typeName = object : TypeToken<Any>() {}.rawType.name
		val task = NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, typeName))
		val res = await(task)
		val body = toJsonObj(toJsonObj(res)?.get("data"))
		if (body != null) {
			val code = body["code"]
			// A null code becomes an empty string, so it never matches "200".
			if ((if (code != null) code.toString_number_nullable(10) else "") == "200") {
				showToast(ShowToastOptions(title = "删除成功", icon = "success"))
				reload()
			} else {
				var msg = "删除失败"
				val rawMsg = body["msg"]
				val rawMessage = body["message"]
				// The server's msg wins over message, and an empty value falls through to the next
				// one, then to the default text.
				if (rawMsg != null && rawMsg.toString_number_nullable(10) != "") {
					msg = rawMsg.toString_number_nullable(10)
				} else if (rawMessage != null && rawMessage.toString_number_nullable(10) != "") {
					msg = rawMessage.toString_number_nullable(10)
				}
				showToast(ShowToastOptions(title = msg, icon = "none"))
			}
		} else {
			showToast(ShowToastOptions(title = "删除失败", icon = "none"))
		}
	}
	catch (e: Throwable) {
		// Network or parsing errors are caught here, so they never reach the caller.
		showToast(ShowToastOptions(title = "删除失败", icon = "none"))
	}
}
