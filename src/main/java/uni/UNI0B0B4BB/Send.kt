/*
 * Submits the comment box text either as a reply to a chosen comment or as a new comment on the
 * content in commendTemp. Login is checked first and blank text is rejected. flag acts as a busy
 * guard: it is cleared before the request and set back after success or in the catch block. Both
 * paths clear the input and reload the comment list from page 1. A new comment also bumps the
 * local count and the navigation title, and the reload runs 650 ms later through safeSetTimeout.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun send(checkLogin: () -> Unit, isUserLoggedIn: () -> Boolean, commentContentStr: Ref<String>, flag: Ref<Boolean>, getUserKidFromStore: () -> String, replyMode: Ref<Boolean>, hasReplyTarget: Ref<Boolean>, replyTarget: Ref<GenPagesBusinessCommendIndex.ReplyTargetData>, commendTemp: Ref<GenPagesBusinessCommendIndex.CommendTempData>, pageList: Ref<GenPagesBusinessCommendIndex.PageListData>, commendList: Ref<UTSArray<UTSJSONObject>>, getCommendList: () -> UTSPromise<Unit>, info: Ref<GenPagesBusinessCommendIndex.InfoData>, safeSetTimeout: SafeSetTimeout) {
	// 检查登录状态
	checkLogin()
	if (!isUserLoggedIn()) {
		return
	}
	val content = commentContentStr.value.trim()
	if (content == "") {
		uni_showToast(ShowToastOptions(title = "请输入评论内容", icon = "none"))
		return
	}
	// A false flag means an earlier send is still in flight, so this tap is dropped without any
	// feedback.
	if (!flag.value) {
		return
	}
	flag.value = false
	try {
		val userKid = getUserKidFromStore()
		// 回复评论
		if (replyMode.value && hasReplyTarget.value && replyTarget.value.commentKid != "") {
			val replyParams = AddReplyParams()
			replyParams.userKid = userKid
			replyParams.commentKid = replyTarget.value.commentKid
			replyParams.replyContent = content
			// 使用用户ID + 评论ID + 时间戳作为幂等键
			replyParams.idempotencyKey = "" + userKid + "-" + replyTarget.value.commentKid + "-" + Date.now().toString(10)
			await(addReply(replyParams))
			uni_showToast(ShowToastOptions(title = "回复成功", icon = "success"))
			// 重置回复状态
			replyMode.value = false
			hasReplyTarget.value = false
			replyTarget.value = GenPagesBusinessCommendIndex.ReplyTargetData()
			commentContentStr.value = ""
			commendTemp.value.commentContent = ""
			// 刷新评论列表
			flag.value = true
			pageList.value.pageNumber = 1
			pageList.value.status = "loadmore"
			commendList.value = UTSArray()
			getCommendList()
			return
		}
		// 发表评论
		val params = AddCommentParams()
		params.userKid = userKid
		params.contentKid = commendTemp.value.contentKid
		params.commentContent = content
		params.commentModule = commendTemp.value.commentModule
		await(addComment(params))
		// 清空输入框
		commentContentStr.value = ""
		commendTemp.value.commentContent = ""
		flag.value = true
		// 更新评论数
		info.value.commentNum = info.value.commentNum.plus(1)
		// 更新标题
		uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = "评论(" + info.value.commentNum.toString(10) + ")"))
		// 刷新评论列表
		safeSetTimeout.invoke({
			// 刷新评论列表
			pageList.value.pageNumber = 1
			pageList.value.status = "loadmore"
			commendList.value = UTSArray()
			getCommendList()
		}, 650)
		// 显示成功提示
		uni_showToast(ShowToastOptions(title = "评论成功", icon = "success"))
	}
	catch (error: Throwable) {
		// 如果是认证错误，不显示额外提示
		if (!isAuthError(error)) {
			// 其他错误显示提示
			handlePageError(error, "评论", null)
		}
		// Re-enabled after any failure, auth errors included, so the user can retry.
		flag.value = true
	}
}
