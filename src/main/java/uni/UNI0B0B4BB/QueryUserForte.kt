/*
 * Posts the caller's params to the forte query endpoint without a loading indicator and resolves
 * with the untouched response.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 用户擅长（标签与语言）{userKid} → data {fortes:[{kid, labelName, isSelected, itemType}]}
val queryUserForte = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/userForte/queryUserForte", params, false))
	})
}
