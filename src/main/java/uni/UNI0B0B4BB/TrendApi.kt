/*
 * Wraps each trend endpoint as a function value that posts params and resolves with the response
 * as it comes back. The third request.post argument, which TrendDetailApi's trendCall calls
 * loading, is true only for publish, top, private and delete; the read and like calls pass false.
 * loadUserTrends forwards to loadUserTrendsTask.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 动态接口：列表、发布、管理（置顶/私密/删除）与点赞

// 点赞 {userKid, discoverKid}
val likeTrend = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	// likeTrend and unlikeTrend are separate calls. TrendDetailApi's doUpTrend uses one toggling
	// endpoint instead.
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/behavior/like/addLike", params, false)) })
}
// 取消点赞 {userKid, discoverKid}
val unlikeTrend = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/behavior/like/cancelLike", params, false)) })
}
// 某人的动态 {userKid, pageNumber, pageSize, currentUserKid, latitude, longitude} -> data.entities
val getUserTrends = fun(params: Any): UTSPromise<UTSJSONObject> {
	// Resolves with the whole response, so callers read data.entities themselves.
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/dynamic/v1/queryUserDynamic", params, false)) })
}
// 全部动态（发现页、视频流：mediaType 20 为视频）{pageNumber, pageSize, mediaType, userKid}
val getAllTrends = fun(params: Any): UTSPromise<UTSJSONObject> {
	// mediaType 20 limits the list to videos for the feed. The other params page through the list
	// the same way as getUserTrends.
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/dynamic/v1/queryAllDynamic", params, false)) })
}
// 发布动态 {userKid, insertType, picUrls, discoverContent, discoverLat, discoverLng, discoverAddress, mediaName, videoPic}
val publishTrends = fun(params: Any): UTSPromise<UTSJSONObject> {
	// This call and the three management calls below pass true as the third request.post argument.
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/dynamic/v1/addDynamic", params, true)) })
}
// 置顶 {kid, isTop}（会员功能）
val setTrendsTop = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/dynamic/v1/setTop", params, true)) })
}
// 私密/公开 {kid, isPrivate}
val setTrendsPrivate = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/dynamic/v1/setPrivate", params, true)) })
}
// 删除 {kid}
val deleteTrends = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/dynamic/v1/deleteDynamic", params, true)) })
}
// 动态详情 {kid}
val getTrendDetailJson = fun(params: Any): UTSPromise<UTSJSONObject> {
	// Posts to the same endpoint as TrendDetailApi's getTrendDetail, but resolves with the whole
	// response instead of a TrendApiResult.
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/dynamic/v1/queryDynamicDetail", params, false)) })
}

// 加载一页用户动态到 pageInfo（loadUserTrendsTask），resolve 是否有数据
fun loadUserTrends(pageInfo: PageInfoData, latitude: Number?, longitude: Number?, hasLocation: Boolean): UTSPromise<Boolean> {
	// The argument order differs: hasLocation goes second to loadUserTrendsTask, before latitude
	// and longitude.
	return wrapUTSPromise(suspend { loadUserTrendsTask(pageInfo, hasLocation, latitude, longitude) })
}
