package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 按类型搜索 {keyword, searchType: 10 向导/20 用户/30 玩处/40 定制/50 动态, pageNumber, pageSize, userKid, latitude, longitude}
val searchByType = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/search/searchByType", params, false))
	})
}

// 城市列表 {cityType, searchCondition} → data {hotCityList:[名称], allCityList:{A:[...], ...}}
val getCityList = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/support/city/queryCityList", params, false))
	})
}

// 玩处推荐列表（搜索页）{pageNumber}
val getMerchantList__1 = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/merchant/merchantInfo/queryList", params, false))
	})
}
