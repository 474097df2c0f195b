/*
 * Full-screen six-digit payment PIN pad, shown while the show prop is true. A single password ref
 * is the only state: press appends or deletes digits, the watch and close clear it, and the render
 * function draws six boxes from its length. Reaching six digits hides the pad through update:show
 * and emits confirm with the digits. Cancelling emits update:show false and then cancel.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * 支付密码键盘：输入 6 位数字后发出 confirm(password)；关闭时发出 cancel 和 update:show(false)
 */
open class GenComponentsKeyboardPayIndex : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins)

	open var show: Boolean by `$props`
	open var money: Number by `$props`
	open var payType: String by `$props`

	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenComponentsKeyboardPayIndex) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenComponentsKeyboardPayIndex
			val _cache = __ins.renderCache
			// Passes its arguments on to the instance's emit unchanged, spread as varargs.
			fun emit(event: String, vararg args: Any?) {
				__ins.emit(event, *args)
			}
			val password = ref("")
			// 每次打开键盘都从空密码开始
			watch(fun(): Boolean { return _ctx.show }, fun(v: Boolean) {
				if (v) {
					password.value = ""
				}
			})
			// Clears the digits before hiding, so a partly typed PIN is not kept; update:show is
			// emitted before cancel.
			val close = fun() {
				password.value = ""
				emit("update:show", false)
				emit("cancel")
			}
			// del drops the last digit and does nothing on an empty PIN; other keys are ignored
			// once six digits are present. Example: "12345" plus "6" gives "123456". That value is
			// copied, the ref is reset to empty, and only then are update:show and confirm
			// emitted, so the pad is already cleared when the parent receives the PIN.
			val press = fun(key: String) {
				if (key == "del") {
					if (password.value.length > 0) {
						password.value = password.value.substring(0, password.value.length - 1)
					}
					return
				}
				if (password.value.length >= 6) {
					return
				}
				password.value = password.value + key
				// 满 6 位立即提交，清空后等待下次输入
				if (password.value.length == 6) {
					val pwd = password.value
					password.value = ""
					emit("update:show", false)
					emit("confirm", pwd)
				}
			}
			// Twelve entries that wrap three to a row, because each key is 250rpx wide: digits 1
			// to 9, a blank cell, 0 and delete.
			val keys = _uA("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "del")
			return fun(): Any? {
				// While hidden, a placeholder is rendered. Any digits stay in the ref, but the
				// watch on show clears them when the pad reopens.
				if (!_ctx.show) {
					return _cC("v-if", true)
				}
				// Box i gets a dot when i is below the PIN length. With three digits typed, boxes
				// 0 to 2 are filled and boxes 3 to 5 stay blank.
				val dots = UTSArray<Any?>()
				for (i in 0 until 6) {
					dots.push(_cE("view", _uM("class" to "pwd-box"), _uA(
						_cE("text", _uM("class" to "pwd-dot"), if (i < password.value.length) "●" else "", 1)
					)))
				}
				val keyViews = UTSArray<Any?>()
				for (k in keys) {
					// The blank entry renders a grey cell with no click handler, which keeps 0 in
					// the middle of the last row.
					keyViews.push(if (k == "") {
						_cE("view", _uM("class" to "key key-empty"))
					} else {
						_cE("view", _uM("class" to "key", "onClick" to fun() { press(k) }), _uA(
							_cE("text", _uM("class" to "key-text"), if (k == "del") "删除" else k, 1)
						), 8, _uA("onClick"))
					})
				}
				// A payType of "balance" is shown with a fixed label; any other value is printed
				// as given.
				return _cE("view", _uM("class" to "keyboard-mask"), _uA(
					_cE("view", _uM("class" to "keyboard-panel"), _uA(
						_cE("view", _uM("class" to "keyboard-header"), _uA(
							_cE("text", _uM("class" to "keyboard-close", "onClick" to close), "取消"),
							_cE("text", _uM("class" to "keyboard-title"), "请输入支付密码")
						)),
						_cE("text", _uM("class" to "keyboard-money"), "¥" + _tD(_ctx.money), 1),
						_cE("text", _uM("class" to "keyboard-type"), if (_ctx.payType == "balance") "零钱支付" else _ctx.payType, 1),
						_cE("view", _uM("class" to "pwd-row"), dots),
						_cE("view", _uM("class" to "key-grid"), keyViews)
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
				return _uM("keyboard-mask" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "top" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "justifyContent" to "flex-end")), "keyboard-panel" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "paddingBottom" to "20rpx")), "keyboard-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "96rpx", "paddingLeft" to "30rpx")), "keyboard-close" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "keyboard-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "marginLeft" to "160rpx")), "keyboard-money" to _pS(_uM("fontSize" to "48rpx", "color" to "#333333", "textAlign" to "center")), "keyboard-type" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "textAlign" to "center", "marginTop" to "8rpx")), "pwd-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "marginTop" to "30rpx", "marginBottom" to "30rpx")), "pwd-box" to _pS(_uM("width" to "90rpx", "height" to "90rpx", "borderWidth" to "1px", "borderStyle" to "solid", "borderColor" to "#DDDDDD", "alignItems" to "center", "justifyContent" to "center")), "pwd-dot" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333")), "key-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "key" to _pS(_uM("width" to "250rpx", "height" to "100rpx", "alignItems" to "center", "justifyContent" to "center", "borderTopWidth" to "1px", "borderTopStyle" to "solid", "borderTopColor" to "#EEEEEE")), "key-empty" to _pS(_uM("backgroundColor" to "#F5F5F5")), "key-text" to _pS(_uM("fontSize" to "40rpx", "color" to "#333333")))
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM("confirm" to null, "cancel" to null, "update:show" to null)
		/**
		 * payType defaults to "balance", so the fixed label shows unless the parent passes another
		 * type.
		 */
		var props = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false), "money" to _uM("type" to "Number", "default" to 0), "payType" to _uM("type" to "String", "default" to "balance")))
		var propsNeedCastKeys: UTSArray<String> = _uA("show", "money", "payType")
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
