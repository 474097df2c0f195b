/*
 * Posts params unchanged to the recommend-follows endpoint and resolves with the full response.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 推荐关注的用户（分页）{pageNumber, pageSize} → data {entities, count}
val getRecommendFollows = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		// false is passed in request.post's showLoading position.
		await(request.post<UTSJSONObject>("/dynamic/recommendFollows", params, false))
	})
}
