package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 按 kid 查询用户资料 -> {code, data:{nickname, sex, birthDate, occupation, ...}}
fun queryUserByKidAny(kid: String): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/user/baseInfo/queryByKid", _uO("kid" to kid), false)) })
}

// 修改资料（只带要改的字段）{kid, nickname | sex | birthDate | image | realname, contactPhone, ...}
fun updateBaseInfoAny(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend { await(request.post<UTSJSONObject>("/user/baseInfo/updateBaseInfo", params, true)) })
}
