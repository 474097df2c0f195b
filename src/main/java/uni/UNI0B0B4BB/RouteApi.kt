/*
 * Wraps the route endpoints as promise-returning functions that post the caller's params
 * unchanged, and only publishing shows a loading indicator. getRouteDetail and getLineDetail use
 * the same query endpoint. getLineDetail, however, builds the body itself, sends the route id as
 * both kid and lineKid, and unwraps data.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 定制路线接口：发布/修改、详情（编辑用）、详情分段修改、路线详情页、推荐路线列表
 */

// 发布或修改路线（kid 为空即新建）
val publishRoute = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/line/lineInfo/publish", params, true))
	})
}

// 路线详情 {kid|lineKid, userKid} → {code, data:{line}}
val getRouteDetail = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/line/lineInfo/queryDetail", params, false))
	})
}

// 修改路线详情的一段 {lineKid, text, type: 10 特色 / 20 行程 / 30 费用须知}
val updateRouteDetail = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/line/lineInfo/updateDetail", params, false))
	})
}

// 路线详情页：直接返回 data（{line, guide, schedules, lineDetail, ...}）
val getLineDetail = fun(lineKid: String, userKid: String): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		val res = await(request.post<UTSJSONObject>("/line/lineInfo/queryDetail", _uO("kid" to lineKid, "lineKid" to lineKid, "userKid" to userKid), false))
		// A response without a data object resolves with an empty object rather than null, so
		// callers can read fields without a null check.
		res.getJSON("data") ?: UTSJSONObject()
	})
}

// 推荐路线（搜索页）{pageNumber, pageSize}
val getTravelLineList = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/line/lineInfo/queryList", params, false))
	})
}
