/*
 * Wraps a parsed JSON object so it can serve as the params interface. Each property reads and
 * writes the underlying map, so setting kid changes the request body itself.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * 用户主页查询参数：JSON.parse 得到的对象按字段读（QueryUserHomePageParams 是接口，对象不能直接转换）。
 * 它本身就是请求体，所以是带同样字段的 UTSJSONObject。
 */
open class QueryUserHomePageParamsJson(o: UTSJSONObject) : UTSJSONObject(o.toMap()), QueryUserHomePageParams {
	override var kid: String? get() = getString("kid") ; set(v) { this["kid"] = v }
	override var focusUserkid: String? get() = getString("focusUserkid") ; set(v) { this["focusUserkid"] = v }
	override var notLogin: Number? get() = getNumber("notLogin") ; set(v) { this["notLogin"] = v }
}
