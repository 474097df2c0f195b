// Stand-in for the uni-app x runtime's page objects and element events (built by the console host for handlers).
package io.dcloud.uniapp.runtime

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/** One open page: its route, load options and component instance; its JSON form has "$page" with route and options. */
open class UniPage(val route: String, val options: UTSJSONObject) : UTSJSONObject() {
	init { this["\$page"] = UTSJSONObject().also { it["route"] = route; it["options"] = options } }
	@Transient var vm: Any? = null
	val `$vm`: Any? get() = vm
}
open class UniNormalPage(route: String, options: UTSJSONObject) : UniPage(route, options)

open class UniEvent(var type: String) {
	var timeStamp: Number = System.currentTimeMillis()
	@Transient var stopped = false
	fun stopPropagation() { stopped = true }
	/**
	 * This does nothing in this stub, while on the phone it cancels the element's default action;
	 * only stopPropagation changes the event here.
	 */
	fun preventDefault() {}
}
open class UniPointerEvent(type: String = "click") : UniEvent(type) { var x: Number = 0; var y: Number = 0 }
open class UniInputEventDetail(var value: String, var cursor: Number = value.length)
open class UniInputEvent(var detail: UniInputEventDetail) : UniEvent("input") { constructor(value: String) : this(UniInputEventDetail(value)) }
open class UniSwitchChangeEventDetail(var value: Boolean)
open class UniSwitchChangeEvent(var detail: UniSwitchChangeEventDetail) : UniEvent("change")
open class UniPickerChangeEventDetail(var value: Any?)
open class UniPickerChangeEvent(var detail: UniPickerChangeEventDetail) : UniEvent("change")
open class UniSwiperChangeEventDetail(var current: Number, var currentItemId: String = "", var source: String = "touch")
open class UniSwiperChangeEvent(var detail: UniSwiperChangeEventDetail) : UniEvent("change")
open class UniWebViewMessageEventDetail(var data: UTSArray<UTSJSONObject>)
open class UniWebViewMessageEvent(var detail: UniWebViewMessageEventDetail) : UniEvent("message")
open class UniScrollEventDetail(var scrollTop: Number = 0)
open class UniScrollEvent(type: String, var detail: UniScrollEventDetail = UniScrollEventDetail()) : UniEvent(type)
open class UniRefresherEvent(var detail: UTSJSONObject = UTSJSONObject()) : UniEvent("refresherrefresh")
