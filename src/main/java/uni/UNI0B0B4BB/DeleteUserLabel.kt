/*
 * Posts the given params unchanged to two /user/userForte delete endpoints and resolves with the
 * raw response. params is typed Any, so its shape is not checked here.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 删除用户的擅长标签 {userKid, labelKid}
val deleteUserLabel = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/userForte/deleteUserLabel", params, false))
	})
}

// 删除用户的语言 {userKid, languageKid}
val deleteUserLanguage = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/userForte/deleteUserLanguage", params, false))
	})
}
