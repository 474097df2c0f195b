/*
 * Adapts parsed JSON objects to the FormDataValue and ItemData interfaces by reading the wrapped
 * object key by key. FormDataValueJson setters write values back into that object. ItemDataJson
 * setters do nothing, so writes through it are lost.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * 下单弹窗的表单数据：JSON.parse 得到的对象按字段读写（FormDataValue 是接口，对象不能直接转换）。
 * 缺少的字段读作 null，调用方的 ?: 取当前值或默认值。
 */
open class FormDataValueJson(val o: UTSJSONObject) : FormDataValue {
	@Suppress("UNCHECKED_CAST")
	private fun <T> f(k: String): T = o[k] as T
	override var cityName: Number get() = (o["cityName"] as? Number) ?: f("_") ; set(v) { o["cityName"] = v }
	override var orderRemarks: String get() = f("orderRemarks") ; set(v) { o["orderRemarks"] = v }
	override var phone: String get() = f("phone") ; set(v) { o["phone"] = v }
	override var realname: String get() = f("realname") ; set(v) { o["realname"] = v }
	override var serviceHours: Number get() = f("serviceHours") ; set(v) { o["serviceHours"] = v }
	override var totalMoney: Number get() = f("totalMoney") ; set(v) { o["totalMoney"] = v }
}

/** 联系人数据（ItemData）按字段读 JSON 对象 */
open class ItemDataJson(val o: UTSJSONObject) : ItemData {
	/**
	 * Any non-null value is turned into its string form. For example, a numeric id 12 reads as
	 * "12", and a missing key reads as null.
	 */
	private fun s(k: String): String? = o[k]?.toString()
	override var id: String? get() = s("id") ; set(v) {}
	override var kid: String? get() = s("kid") ; set(v) {}
	override var name: String? get() = s("name") ; set(v) {}
	override var phone: String? get() = s("phone") ; set(v) {}
	override var mobile: String? get() = s("mobile") ; set(v) {}
	override var phoneNumber: String? get() = s("phoneNumber") ; set(v) {}
	override var travellerName: String? get() = s("travellerName") ; set(v) {}
	override var travellerPhone: String? get() = s("travellerPhone") ; set(v) {}
	override var realName: String? get() = s("realName") ; set(v) {}
	override var realname: String? get() = s("realname") ; set(v) {}
	/**
	 * The default-flag fields are returned raw, without conversion.
	 */
	override var isDefault: Any? get() = o["isDefault"] ; set(v) {}
	override var is_default: Any? get() = o["is_default"] ; set(v) {}
	override var defaultFlag: Any? get() = o["defaultFlag"] ; set(v) {}
	override var defaultStatus: Any? get() = o["defaultStatus"] ; set(v) {}
}
