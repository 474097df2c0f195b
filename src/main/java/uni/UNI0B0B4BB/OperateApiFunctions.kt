package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO

/**
 * 运营工具接口：佣金明细、群发消息、用户推广、签约申请
 * 每个函数返回接口的完整响应 {code, msg, data}
 */
// 佣金明细 {userKid|tutorKid, pageNumber, pageSize, profitType?} -> data {totalCommission, monthCommission, entities, count}
val queryTutorCommission = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/support/tutorCommission/queryList", params, false)
}
// 群发消息 {senderKid, recipientKids, content, messageType} -> data {success, failed}
val sendMassMessage = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return post("/chat/massMessage/send", params, false)
}
// 推广统计 -> data {totalInvites, activeUsers, totalRevenue, monthRevenue}
val getPromotionStats = fun(userKid: String): UTSPromise<UTSJSONObject> {
	return post("/user/userReferrer/getStats", _uO("userKid" to userKid), false)
}
// 推广的用户 -> data {list, total}
val getPushUserList = fun(shortKid: String, userKid: String, pageNumber: Number, pageSize: Number): UTSPromise<UTSJSONObject> {
	return post("/user/userReferrer/queryList", _uO("shortKid" to shortKid, "userKid" to userKid, "pageNumber" to pageNumber, "pageSize" to pageSize), false)
}
// 绑定推荐人 {userKid, referrerShortKid}
val bindUserReferrer = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/user/userReferrer/bind", params, false)
}
// 签约申请列表 {pageSize, pageNo} -> data {list}
val queryGuideListUser = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/support/sign/queryGuideListUser", params, false)
}
// 审核签约 {subUserKid, applyType "0" 通过 / "1" 拒绝, reason}
val auditSignRequest = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/support/sign/audit", params, false)
}
// 可推广的向导 {tutorKid, keyword, pageNumber, pageSize} -> data {entities, count}
val queryPromotableGuides = fun(params: Any): UTSPromise<UTSJSONObject> {
	return post("/support/tutorCommission/queryPromotableGuides", params, false)
}
