/*
 * Wraps the trend detail, like, visitor and comment endpoints so each one resolves with a
 * TrendApiResult. trendCall posts the request and puts the response's data field into Data. Error
 * is left null by every function here, so a failing request shows up as a rejected promise, not as
 * Error. getInsertEvaluateList reshapes the comment page, and getGpsLocation adapts the
 * callback-based location API to a promise.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getLocation as uni_getLocation
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniLocation.GetLocationOptions
import uts.sdk.modules.DCloudUniLocation.GetLocationSuccess

// 动态详情页接口：结果为 {Data, Error}，成功时 Error 为空；请求失败时 reject

// 评论模块：动态
val COMMENT_MODULE_TREND: Number = 2

open class TrendApiResult(var Data: Any? = null, var Error: String? = null)

private suspend fun trendCall(url: String, params: Any?, loading: Boolean): TrendApiResult {
	val res = await(request.post<UTSJSONObject>(url, params, loading))
	/**
	 * The response code is not read; only the data field is carried over.
	 */
	return TrendApiResult(res["data"], null)
}

// 动态详情 {kid, dynamicKid, userKid, latitude, longitude}
fun getTrendDetail(params: Any?): UTSPromise<TrendApiResult> {
	return wrapUTSPromise(suspend { trendCall("/dynamic/v1/queryDynamicDetail", params, false) })
}

// 点赞/取消点赞（切换）{userKid, contentKid}
fun doUpTrend(params: UTSJSONObject): UTSPromise<TrendApiResult> {
	return wrapUTSPromise(suspend { trendCall("/behavior/like/doUp", params, false) })
}

// 记录访问：访客 userKid 访问作者 contentKid
fun addVisitorLog(params: UTSJSONObject): UTSPromise<TrendApiResult> {
	return wrapUTSPromise(suspend { trendCall("/behavior/visitor/addVisitor", params, false) })
}

// 评论列表 {contentKid, commentModule, pageNumber, pageSize} -> Data {dataSource, totalNum}
fun getInsertEvaluateList(params: UTSJSONObject): UTSPromise<TrendApiResult> {
	return wrapUTSPromise(suspend {
		val r = trendCall("/behavior/comment/commentList", params, false)
		val d = toJsonObj(r.Data)
		// A missing entities gives an empty array and a missing total gives 0, so a null Data
		// resolves to dataSource [] and totalNum 0.
		TrendApiResult(_uO("dataSource" to (d?.get("entities") ?: UTSArray<Any?>()), "totalNum" to (d?.get("total") ?: 0)), null)
	})
}

// 发表评论，带 commentKid、beCommentUserKid 时为回复
fun submitEvaluate(params: UTSJSONObject): UTSPromise<TrendApiResult> {
	return wrapUTSPromise(suspend { trendCall("/behavior/comment/addComment", params, true) })
}

open class GpsLocation(var latitude: Number = 0, var longitude: Number = 0)
open class GpsLocationResult(var location: GpsLocation? = null)

// 设备定位（坐标系 type），失败时 reject
fun getGpsLocation(type: String): UTSPromise<GpsLocationResult> {
	/**
	 * The promise settles from the success or fail callback of getLocation, and fail passes its
	 * error through as the rejection reason.
	 */
	return UTSPromise<GpsLocationResult>(fun(resolve, reject) {
		uni_getLocation(GetLocationOptions(type = type, success = fun(res: GetLocationSuccess) {
			// Only latitude and longitude are kept from the success result.
			resolve(GpsLocationResult(GpsLocation(res.latitude, res.longitude)))
		}, fail = fun(err: Any?) {
			reject(err)
		}))
	})
}
