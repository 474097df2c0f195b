/*
 * Deletes a reply by POSTing its kid as replyKid, with a Bearer token from getToken, to the same
 * deleteComment endpoint used for comments. On a "200" code it does not reload. Instead it finds
 * the parent comment through findCommentIndex and removes the reply from that comment's _replies
 * inside the comments ref. Failures are shown as toasts, in the same way as when a comment is
 * deleted.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 删除回复（子评论），删除成功后本地刷新该评论下回复列表
internal suspend fun deleteReply(r: GenPagesNewsCommentIndex.ReplyItemData, item: GenPagesNewsCommentIndex.CommentItemData, findCommentIndex: (String) -> Number, comments: Ref<UTSArray<GenPagesNewsCommentIndex.CommentItemData>>) {
	try {
		val base = default["base_url"]
		val replyKid = r.kid
		val commentKid = item.commentKid
		val url = base.toString_number_nullable(10) + "/behavior/comment/v1/deleteComment"
		val params = _uO("replyKid" to replyKid)

		val header = object : UTSJSONObject() {
			var Content_Type = "application/json"
			var Authorization = "Bearer " + getToken()
		}
		val options = RequestOptions<Any>(url = url, data = params, header = header, method = "POST")
		val type = object : TypeToken<Any>() {}.type
		val typeName = object : TypeToken<Any>() {}.rawType.name
		val task = NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, typeName))
		val res = await(task)
		val body = toJsonObj(toJsonObj(res)?.get("data"))
		if (body != null) {
			val code = body["code"]
			if ((if (code != null) code.toString_number_nullable(10) else "") == "200") {
				showToast(ShowToastOptions(title = "删除成功", icon = "success"))
				// A negative index skips the local update, and the success toast has already been
				// shown.
				val index = findCommentIndex(commentKid)
				if (index >= 0) {
					val comment = comments.value[index]
					// Rebuilds the replies as a new array, keeping every reply whose kid differs
					// from replyKid, so all replies with that kid are dropped.
					val kept = UTSArray<GenPagesNewsCommentIndex.ReplyItemData>()
					var i: Number = 0
					while (i < comment._replies.length) {
						val reply = comment._replies[i]
						if (reply.kid != replyKid) {
							kept.push(reply)
						}
						i = i + 1
					}
					// Assigning the new array and writing the comment back at the same index puts
					// the change into the comments ref's array.
					comment._replies = kept
					comments.value[index] = comment
				}
			} else {
				var msg = "删除失败"
				val rawMsg = body["msg"]
				val rawMessage = body["message"]
				// msg is preferred over message, and empty values fall back to "删除失败".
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
		showToast(ShowToastOptions(title = "删除失败", icon = "none"))
	}
}
