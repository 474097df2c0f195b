/*
 * Wraps four POST calls on the user forte endpoints. Each passes the caller's params through
 * unchanged and resolves with the raw response object. None shows a loading indicator, because the
 * third argument is false.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 查询全部特长：系统与自定义的语言、标签，并标出用户已选 {userKid | kid}
val queryAllSpeciality = fun(params: Any): UTSPromise<UTSJSONObject> {
	// wrapUTSPromise turns the suspend block into a promise, so callers can use then or await on
	// it.
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/userForte/queryAllSpeciality", params, false))
	})
}

// 保存所选的语言与标签 {userKid, languageKids, labelKids}
val addUserSpeciality = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/userForte/addUserSpeciality", params, false))
	})
}

// 添加自定义语言 {userKid, languageName}
val addCustomLanguage = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/userForte/addCustomLanguage", params, false))
	})
}

// 添加自定义标签 {userKid, labelName}
val addCustomLabel = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/user/userForte/addCustomLabel", params, false))
	})
}
