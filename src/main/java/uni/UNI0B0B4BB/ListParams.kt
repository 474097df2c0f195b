/*
 * Captures userKid and the type, page and size ref values once at construction, so later ref
 * changes don't update it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

internal class ListParams (userKid: String, type: ComputedRef<Number>, page: Ref<Number>, size: Ref<Number>): UTSJSONObject() {
	var userKid: String = userKid
	var type: Number? = type.value
	var page: Number = page.value
	var size: Number = size.value
}
