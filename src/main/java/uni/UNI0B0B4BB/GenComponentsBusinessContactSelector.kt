/*
 * Renders a bottom sheet that lists the contacts in contactList. The row whose kid equals
 * selectedContactId is checked, and default contacts are tagged. Picking a row copies its fields
 * into a new ContactItemData and emits select. The component never changes its own props, so the
 * parent keeps show and selectedContactId in step with the close, update:show and select events.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import uni.UNI0B0B4BB.GenPagesBusinessRouteInfoSubmitOrder.ContactItemData

/**
 * 联系人选择弹层（预约下单页）：列出 contactList {kid, name, phone, isDefault|is_default}，当前选中项 selectedContactId 打勾。
 * 点选一项触发 select（下单页的 ContactItemData），“新增联系人”触发 add，点遮罩或关闭触发 close 与 update:show false。
 */
open class GenComponentsBusinessContactSelector : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins)

	open var show: Boolean by `$props`
	open var contactList: UTSArray<UTSJSONObject> by `$props`
	open var selectedContactId: String by `$props`

	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenComponentsBusinessContactSelector) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenComponentsBusinessContactSelector
			// Missing keys read as an empty string, and non-string values are converted with
			// toString.
			val str = fun(o: UTSJSONObject, k: String): String { return o.get(k)?.toString() ?: "" }
			// Only Number values are kept, so a numeric string such as "10" reads as 0.
			val num = fun(o: UTSJSONObject, k: String): Number { return (o.get(k) as? Number) ?: 0 }
			// Emits both events, so a parent can react through a close handler or through a
			// binding on show.
			val close = fun() {
				__ins.emit("close")
				__ins.emit("update:show", false)
			}
			// Builds a fresh ContactItemData on each tap. The row object itself is not passed on.
			val pick = fun(o: UTSJSONObject) {
				val c = ContactItemData()
				c.kid = str(o, "kid")
				c.name = str(o, "name")
				c.phone = str(o, "phone")
				c.isDefault = num(o, "isDefault")
				c.is_default = num(o, "is_default")
				// Only select is emitted here, not close, so the sheet stays open unless the
				// parent hides it.
				__ins.emit("select", c)
			}
			return fun(): Any? {
				// When hidden, a placeholder is rendered, so no rows exist and no events can fire.
				if (!_ctx.show) {
					return _cC("v-if", true)
				}
				// Taps on the mask close the sheet. The panel stops tap propagation, so only taps
				// outside it or on 关闭 close it.
				return _cE("view", _uM("class" to "cs-mask", "onClick" to close), _uA(
					_cE("view", _uM("class" to "cs-panel", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
						_cE("view", _uM("class" to "cs-header"), _uA(
							_cE("text", _uM("class" to "cs-title"), "选择联系人"),
							_cE("text", _uM("class" to "cs-close", "onClick" to close), "关闭")
						)),
						if (_ctx.contactList.length == 0) _cE("text", _uM("class" to "cs-empty"), "暂无联系人") else _cC("v-if", true),
						_cE(Fragment, null, RenderHelpers.renderList(_ctx.contactList, fun(item, index, __index, _cached): Any {
							// An empty kid never matches, so a blank selectedContactId leaves
							// every row unchecked.
							val on = str(item, "kid") != "" && str(item, "kid") == _ctx.selectedContactId
							// A contact is the default when either isDefault or is_default equals
							// 10. For example, {is_default: 10} shows （默认）, while a value of 1
							// does not.
							val isDefault = numberEquals(num(item, "isDefault"), 10) || numberEquals(num(item, "is_default"), 10)
							// Rows are keyed by list index, so when the list is reordered, rows
							// are reused by position.
							return _cE("view", _uM("key" to index, "class" to _nC(_uA("cs-item", _uM("cs-item-on" to on))), "onClick" to fun() { pick(item) }), _uA(
								_cE("text", _uM("class" to "cs-name"), str(item, "name") + (if (isDefault) "（默认）" else ""), 1),
								_cE("text", _uM("class" to "cs-phone"), str(item, "phone"), 1),
								if (on) _cE("text", _uM("class" to "cs-check"), "✓") else _cC("v-if", true)
							), 10, _uA("onClick"))
						}), 128),
						_cE("text", _uM("class" to "cs-add", "onClick" to fun() { __ins.emit("add") }), "+ 新增联系人")
					))
				))
			}
		}
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				styles0
			))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("cs-mask" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "top" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "justifyContent" to "flex-end")), "cs-panel" to _pS(_uM("backgroundColor" to "#ffffff", "padding" to "32rpx")), "cs-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "marginBottom" to "24rpx")), "cs-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold")), "cs-close" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "cs-empty" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "textAlign" to "center", "padding" to "32rpx")), "cs-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "96rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee")), "cs-item-on" to _pS(_uM("backgroundColor" to "#F0F9FF")), "cs-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginRight" to "24rpx")), "cs-phone" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666", "flex" to 1)), "cs-check" to _pS(_uM("color" to "#37B1F2")), "cs-add" to _pS(_uM("fontSize" to "28rpx", "color" to "#37B1F2", "textAlign" to "center", "paddingTop" to "32rpx")))
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM("close" to null, "select" to null, "add" to null, "update:show" to null)
		/**
		 * contactList defaults through a factory so that each instance gets its own empty array.
		 */
		var props = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false), "contactList" to _uM("type" to "Array", "default" to fun(): UTSArray<UTSJSONObject> { return _uA() }), "selectedContactId" to _uM("type" to "String", "default" to "")))
		var propsNeedCastKeys: UTSArray<String> = _uA("show", "contactList")
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
