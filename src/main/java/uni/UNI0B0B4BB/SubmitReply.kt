/*
 * Posts a reply to the selected comment and then reloads that comment's replies. The text, user
 * kid and target comment are checked first. A JSON POST then carries the user kid, comment kid,
 * trimmed text and an idempotency key, and the server's code and message are read from the
 * response's data object. On success the comment is reset, written back into comments and passed
 * to toggleReplies. closeReply runs after success, server rejection or a thrown error, but not
 * after an early validation return.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.slice
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestTask
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun submitReply(replyDialogText: Ref<String>, userKid: ComputedRef<String>, replyDialogComment: Ref<GenPagesNewsCommentIndex.CommentItemData?>, findCommentIndex: ((commentKid: String) -> Number), comments: Ref<UTSArray<GenPagesNewsCommentIndex.CommentItemData>>, toggleReplies: (comment: GenPagesNewsCommentIndex.CommentItemData) -> UTSPromise<Unit>, closeReply: () -> Unit): Unit {
    if (replyDialogText.value.trim() == "") {
        uni_showToast(ShowToastOptions(title = "回复内容不能为空", icon = "none"))
        return
    }
    // Length is checked after trimming, so exactly 500 characters pass and 501 are rejected.
    if (replyDialogText.value.trim().length > 500) {
        uni_showToast(ShowToastOptions(title = "回复内容过长", icon = "none"))
        return
    }
    try {
        // This error only reaches the catch below, which shows the generic failure toast rather
        // than its message.
        if (userKid.value == "") {
            throw UTSError("用户未登录")
        }
        val baseUrl = default["base_url"]
        val payload = UTSJSONObject()
        payload["userKid"] = userKid.value
        // Idempotency key: user, current time and a random hex suffix
        val replyKid = userKid.value + "-" + Date.now().toString(10) + "-" + Math.random().toString(RADIX_HEX).slice(2)
        val targetComment = replyDialogComment.value
        // Returning here skips the closeReply call at the end of the function.
        if (targetComment == null) {
            uni_showToast(ShowToastOptions(title = "回复失败", icon = "none"))
            return
        }
        payload["commentKid"] = targetComment.commentKid
        payload["replyContent"] = replyDialogText.value.trim()
        payload["idempotencyKey"] = replyKid
        val options = RequestOptions<Any>(url = baseUrl.toString_number_nullable(10) + "/behavior/reply/addReply", data = payload, header = object : UTSJSONObject() {
            var Content_Type: String = "application/json"
        }, method = "POST")
        val elementType = object : TypeToken<Any>() {}.type
        val dataType = object : TypeToken<Any>() {}.rawType.name
        val res =
            await(NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, elementType, dataType))) as RequestTask;
        val resObj = res.toJsonObj()
        // The server's own result object sits under the response's data field; if that is not an
        // object, isSuccess stays false.
        val dataValue = resObj?.get("data")
        var code = ""
        var msgText = "回复失败"
        var isSuccess = false
        var dataObj: UTSJSONObject? = null
        dataObj = dataValue.toJsonObj()
        if (dataObj != null) {
            val codeVal = dataObj["code"]
            if (codeVal != null) {
                code = codeVal.toString_number_nullable(10)
                // Only a code whose text is exactly 200 counts as success; a missing code leaves
                // the failure path.
                if (code == "200") {
                    isSuccess = true
                }
            }
            if (!isSuccess) {
                val msgVal = dataObj["msg"]
                val messageVal = dataObj["message"]
                // A non-empty msg wins over message, and if neither has text the default failure
                // text stays.
                if (msgVal != null && msgVal.toString_number_nullable(10) != "") {
                    msgText = msgVal.toString_number_nullable(10)
                } else if (messageVal != null && messageVal.toString_number_nullable(10) != "") {
                    msgText = messageVal.toString_number_nullable(10)
                }
            }
        }
        if (isSuccess) {
            uni_showToast(ShowToastOptions(title = "回复成功", icon = "success"))
            // The comment is stored collapsed and with an empty reply list before toggleReplies
            // runs on it.
            targetComment._showReplies = false
            targetComment._replies = UTSArray()
            val idx = findCommentIndex(targetComment.commentKid)
            // A negative index skips the write-back, but toggleReplies still runs on the comment.
            if (idx >= 0) {
                comments.value[idx] = targetComment
            }
            await(toggleReplies(targetComment))
        } else {
            uni_showToast(ShowToastOptions(title = msgText, icon = "none"))
            // Called here because the return below skips the closeReply at the end.
            closeReply()
            return
        }
    }
     catch (e: Throwable) {
        uni_showToast(ShowToastOptions(title = "回复失败", icon = "none"))
    }
    closeReply()
}
