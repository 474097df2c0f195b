/*
 * Reads request params and paged-list responses field by field with defaults, and maps follower or
 * following rows into one flat shape. Both row mappers share the same logic.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

// 请求参数读取：缺失或为空时取默认值
fun getParamString__2(params: UTSJSONObject, key: String): String {
	return getString(params, key)
}

fun getParamNumber(params: UTSJSONObject, key: String, def: Number): Number {
	val v = params[key]
	// null and an empty string fall back to def, but 0 does not, so an explicit 0 is kept.
	return if (v == null || v == "") def else getNumber(params, key)
}

// 分页列表数据：entities / list / records 任一数组
fun getListDataItems(data: UTSJSONObject?): UTSArray<Any?> {
	// The first non-null of entities, list and records is used. If that value is not a list, the
	// result is empty.
	val v = data?.get("entities") ?: data?.get("list") ?: data?.get("records")
	return if (v is List<*>) UTSArray(v.toList()) else UTSArray()
}

fun getListDataTotal(data: UTSJSONObject?): Number {
	// count is read only when total is absent.
	return getNumber(data, if (data?.get("total") != null) "total" else "count")
}

fun getListDataPage(data: UTSJSONObject?, def: Number): Number {
	return if (data?.get("pageNumber") != null) getNumber(data, "pageNumber") else def
}

fun getListDataSize(data: UTSJSONObject?, def: Number): Number {
	return if (data?.get("pageSize") != null) getNumber(data, "pageSize") else def
}

// 粉丝/关注行 -> {userKid, nickname, avatar, isFollow, mutual}
fun mapFollowerRow(item: Any): UTSJSONObject {
	// userKid falls back to kid, and avatar falls back to image, when the first is empty.
	val kid = getString(item, "userKid").ifEmpty { getString(item, "kid") }
	return _uO("userKid" to kid, "nickname" to getString(item, "nickname"), "avatar" to getString(item, "avatar").ifEmpty { getString(item, "image") }, "isFollow" to getBoolProp(item, "isFollow"), "mutual" to getBoolProp(item, "mutual"))
}

fun mapFollowingRow(item: Any): UTSJSONObject {
	return mapFollowerRow(item)
}
