package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 运营工具接口：佣金明细、群发消息、用户推广、签约申请
 * 每个函数返回接口的完整响应 {code, msg, data}
 */
private fun operatePost(url: String, params: Any?): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>(url, params, false))
	})
}

// 佣金明细 {userKid|tutorKid, pageNumber, pageSize, profitType?} -> data {totalCommission, monthCommission, entities, count}
val queryTutorCommission = fun(params: Any): UTSPromise<UTSJSONObject> {
	return operatePost("/support/tutorCommission/queryList", params)
}
// 群发消息 {senderKid, recipientKids, content, messageType} -> data {success, failed}
val sendMassMessage = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return operatePost("/chat/massMessage/send", params)
}
// 推广统计 -> data {totalInvites, activeUsers, totalRevenue, monthRevenue}
val getPromotionStats = fun(userKid: String): UTSPromise<UTSJSONObject> {
	return operatePost("/user/userReferrer/getStats", _uO("userKid" to userKid))
}
// 推广的用户 -> data {list, total}
val getPushUserList = fun(shortKid: String, userKid: String, pageNumber: Number, pageSize: Number): UTSPromise<UTSJSONObject> {
	return operatePost("/user/userReferrer/queryList", _uO("shortKid" to shortKid, "userKid" to userKid, "pageNumber" to pageNumber, "pageSize" to pageSize))
}
// 绑定推荐人 {userKid, referrerShortKid}
val bindUserReferrer = fun(params: Any): UTSPromise<UTSJSONObject> {
	return operatePost("/user/userReferrer/bind", params)
}
// 签约申请列表 {pageSize, pageNo} -> data {list}
val queryGuideListUser = fun(params: Any): UTSPromise<UTSJSONObject> {
	return operatePost("/support/sign/queryGuideListUser", params)
}
// 审核签约 {subUserKid, applyType "0" 通过 / "1" 拒绝, reason}
val auditSignRequest = fun(params: Any): UTSPromise<UTSJSONObject> {
	return operatePost("/support/sign/audit", params)
}
// 可推广的向导 {tutorKid, keyword, pageNumber, pageSize} -> data {entities, count}
val queryPromotableGuides = fun(params: Any): UTSPromise<UTSJSONObject> {
	return operatePost("/support/tutorCommission/queryPromotableGuides", params)
}
