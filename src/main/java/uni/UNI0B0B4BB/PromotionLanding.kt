/*
 * Backs the invite landing page. loadInviter fetches the inviter by promo code and fills the
 * page's refs. bindInviteCode links the current user to that code and sets the bind state ref.
 * Failures in both go to handleSilentError instead of being thrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 邀请落地页（/pagesBusiness/promotion/index?code=推广码）：按推广码查邀请人，登录用户绑定推荐人
 */
// 邀请人 {shortKid} -> data {kid, nickname, avatar, shortKid, inviteCount}
val getReferrerInfo = fun(shortKid: String): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/userReferrer/getInviter", _uO("shortKid" to shortKid), false))
	})
}

fun loadInviter(code: String, inviterName: Ref<String>, avatarUrl: Ref<String>, inviteCount: Ref<Int>) {
	getReferrerInfo(code).then(fun(res: UTSJSONObject) {
		// A response without a data object leaves every ref untouched.
		val d = getResponseData(res) ?: return
		inviterName.value = getString(d, "nickname")
		// An empty avatar keeps the page's existing avatar instead of blanking it.
		if (getString(d, "avatar") != "") {
			avatarUrl.value = getString(d, "avatar")
		}
		// A missing or non-numeric inviteCount reads as 0.
		inviteCount.value = getNumber(d, "inviteCount").toInt()
	}, fun(e: Any?) {
		handleSilentError(e, "查询邀请人")
	})
}

// 绑定失败（推广码无效、已绑定、绑定自己）时接口已提示，状态回到 none
fun bindInviteCode(code: String, bindState: Ref<String>) {
	val params = BindUserReferrerParams()
	params.userKid = getCurrentUserIdReliable()
	params.referrerShortKid = code
	bindUserReferrer(BindUserReferrerPayload(params)).then(fun(res: UTSJSONObject) {
		bindState.value = "success"
	}, fun(e: Any?) {
		bindState.value = "none"
		handleSilentError(e, "绑定推荐人")
	})
}
