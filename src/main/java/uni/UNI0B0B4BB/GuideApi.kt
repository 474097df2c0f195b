/*
 * Wraps the guide card endpoints as promises. Read calls hand back request.post's result directly.
 * Publish, toggle and promotion go through postOrFail, which also checks the code.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

/**
 * 向导名片接口：详情、发布/修改、评价列表、首页展示开关、推广设置、向导推荐列表
 * 均返回完整响应 {code, msg, data}；发布、展示开关、推广设置的调用方只等待结果，失败时以服务器的 msg 拒绝
 */

private suspend fun postOrFail(url: String, params: Any, showLoading: Boolean): UTSJSONObject {
	// The third argument is the showLoading flag, and only publish sets it to true.
	val res = await(request.post<UTSJSONObject>(url, params, showLoading))
	// Throwing inside the suspend block makes the wrapping promise reject. The message falls back
	// to 操作失败 when the response has no msg.
	if (!numberEquals(getResponseCode(res), 200)) {
		throw UTSError(res.getString("msg", "操作失败"))
	}
	return res
}

// 向导详情 {userKid|kid, currentUserKid} → data 为向导名片（含 userFortes、serviceScore 等）
val getGuideDetail = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/guide/guideInfo/queryDetail", params, false))
	})
}

// 发布或修改我的向导名片
val publishGuide = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		// Resolves with the full response only when the code is 200.
		postOrFail("/guide/guideInfo/publish", params, true)
	})
}

// 向导收到的评价（分页）{userKid, pageNumber, pageSize} → data {entities, count}
val getGuideEvaluateList = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/guide/guideEvaluate/queryList", params, false))
	})
}

// 首页展示开关（guideStatus 10 展示 / 20 隐藏 互换）{memberGuideKid}
val toggleGuideStatus = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		postOrFail("/guide/guideInfo/toggleStatus", params, false)
	})
}

// 推广设置 {memberGuideKid, operateRate, guideIdentity}
val updateGuidePromotion = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		postOrFail("/guide/guideInfo/updatePromotion", params, false)
	})
}

// 向导推荐列表（搜索页）{pageNumber, pageSize, userKid, cityName, sortType}
val getGuideList = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/guide/guideInfo/queryList", params, false))
	})
}
