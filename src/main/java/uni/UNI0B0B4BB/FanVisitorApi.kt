/*
 * Wraps the follow, fan and visitor endpoints as promise functions. getFanList picks its endpoint
 * from the params type and reshapes the paged result. The visitor calls forward their input and
 * resolve with the server's response unchanged.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

// 关注/粉丝列表参数：type 0 我关注的，1 我的粉丝
open class GetFanListParams(var userKid: String = "", var type: Number = 0, var currentPage: Number = 1, var size: Number = 20)

// 关注/粉丝列表 -> {total, records[{userKid, nickname, avatar, vip, vipType, isFollow, mutual, giftLevel}]}
val getFanList = fun(params: GetFanListParams): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		// Only type 1 selects the follower list. 0 or any other value selects the focus list.
		val url = if (numberEquals(params.type, 1)) "/user/userFocus/queryFollowerList" else "/user/userFocus/queryFocusList"
		// currentPage and size are sent under the server's pageNumber and pageSize names.
		val res = await(request.post<UTSJSONObject>(url, _uO("userKid" to params.userKid, "pageNumber" to params.currentPage, "pageSize" to params.size), false))
		val data = toJsonObj(res["data"]) ?: UTSJSONObject()
		// Missing data yields {total: 0, records: []}.
		_uO("total" to (data["total"] ?: 0), "records" to (data["entities"] ?: UTSArray<Any?>()))
	})
}

// 访客列表 {userKid, page, size} -> {code, data:{items, list, total, unread}}
val getVisitors = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		// page and size default to 1 and 20 when absent. Other keys in params are not sent.
		await(request.post<UTSJSONObject>("/behavior/visitor/queryVisitor", _uO("userKid" to params["userKid"], "pageNumber" to (params["page"] ?: 1), "pageSize" to (params["size"] ?: 20)), false))
	})
}

// 访客全部标为已读 {userKid}
val markAllRead__1 = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/behavior/visitor/markVisitorAsRead", params, false)) })
}

// 记录一次访问 {userKid(被访者), visitUserKid, visitType, targetKid}
val addVisitor = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/behavior/visitor/addVisitor", params, false)) })
}
