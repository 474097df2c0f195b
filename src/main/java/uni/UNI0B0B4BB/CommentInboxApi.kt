/*
 * Wraps comment endpoints as promise-returning functions. Each one posts its params to a single
 * /behavior path through request.post and resolves with the awaited result. Only getMyList
 * reshapes its input and its output. The others forward params unchanged and resolve with the
 * server's raw response, so callers read the data field themselves. An error thrown by the awaited
 * request rejects the returned promise.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 评论接口：我收到的评论、清除提醒、评论的回复与删除

// 我收到的评论 ListParams{userKid, type, page, size} -> {items[{commentKid, content, time, type, user{nickname, avatar}, target{kid, type}}], total}
val getMyList = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		// page and size are renamed to the server's pageNumber and pageSize. Any other keys in
		// params are not sent.
		val res = await(request.post<UTSJSONObject>("/behavior/comment/myList", _uO("userKid" to params["userKid"], "type" to params["type"], "pageNumber" to params["page"], "pageSize" to params["size"]), false))
		// When toJsonObj yields null, an empty object stands in, so items falls back to an empty
		// array and total to 0 instead of failing.
		val data = toJsonObj(res["data"]) ?: UTSJSONObject()
		// entities is returned under the name items. For example, data {entities:[a,b], total:7}
		// gives {items:[a,b], total:7}, and an empty data object gives {items:[], total:0}.
		_uO("items" to (data["entities"] ?: UTSArray<Any?>()), "total" to (data["total"] ?: 0))
	})
}

// 评论全部标为已读（清除评论提醒）MarkParams{userKid}
val markAllRead = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/behavior/comment/markAllRead", params, false)) })
}

// 某条评论的回复 {commentKid, pageNumber, pageSize} -> data.entities
val getReplyList = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/behavior/reply/replyList", params, false)) })
}

// 删除自己的评论 {commentKid} 或回复 {replyKid}
val deleteCommentOrReply = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/behavior/comment/v1/deleteComment", params, true)) })
}

// 发表评论 {userKid, commentModule, contentKid, commentContent}
val addComment = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/behavior/comment/addComment", params, true)) })
}

// 回复评论 {userKid, commentKid, replyUserKid, replyContent}
val addReply = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/behavior/reply/addReply", params, true)) })
}

// 动态的评论列表 CommendListParams{discoverKid, pageNumber, pageSize, commentModule} -> data.{entities, count}
val getCommentList = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/behavior/comment/commentList", params, false)) })
}
