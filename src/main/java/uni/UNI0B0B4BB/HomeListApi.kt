package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 首页列表接口：向导列表与定制路线列表（分页）
 * 参数 {pageNumber|pageNum, pageSize, userCityName|city, latitude, longitude}；
 * 响应 data 为 {entities, count, pageNumber, pageSize}。
 */

// 向导列表
val getGuiderList = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/guide/guideInfo/queryList", params, false))
	})
}

// 定制路线列表
val getRouteList = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/line/lineInfo/queryList", params, false))
	})
}
