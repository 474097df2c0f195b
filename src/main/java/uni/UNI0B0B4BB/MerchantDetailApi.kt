/*
 * Two thin post wrappers for merchant data: the detail call sends only the kid, while the guide
 * list passes its paging params through unchanged.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 玩处（商家）详情：参数为商家 kid；响应 data 为商家信息。
 */
val getMerchantDetail = fun(kid: String): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/merchant/merchantInfo/queryDetail", _uO("kid" to kid), false))
	})
}

/**
 * 商家的向导（分页）：参数 {merchantKid, pageNumber, pageSize}；响应 data 为 {entities, count}。
 */
val getMerchantGuides = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/merchant/merchantInfo/queryGuideList", params, false))
	})
}
