package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 玩处（商家）列表（分页）
 * 参数 {pageNumber|pageNum, pageSize, userCityName|city, latitude|lat, longitude|lng}；
 * 响应 data 为 {entities, count}，按距离由近到远。
 */
val getMerchantList = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/merchant/merchantInfo/queryList", params, false))
	})
}
