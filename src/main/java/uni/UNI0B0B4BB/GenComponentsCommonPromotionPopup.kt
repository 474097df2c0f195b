/*
 * Bottom-sheet form for editing a guide's promotion settings: two switches and a commission rate
 * typed as text. Local refs hold the draft. reset copies the initial* props into them at setup and
 * again each time visity turns true, so edits that were cancelled are dropped. save checks the
 * rate, emits save with the draft plus guideKid, then asks the parent to hide the popup through
 * update:visity, so the parent stays in charge of visibility.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 向导推广设置弹窗：首页展示、置顶推荐两个开关与推广佣金比例（0-100，默认 20）。
 * 每次打开（visity 变为 true）都从 initial* 属性重新取值；保存时触发 save {homeShow, topRecommend, operateRate}
 * 并关闭（update:visity false）。其余属性（签约方式等）只用于展示。
 */
open class GenComponentsCommonPromotionPopup : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins)

	open var visity: Boolean by `$props`
	open var guideKid: String by `$props`
	open var initialHomeShow: Boolean by `$props`
	open var initialTopRecommend: Boolean by `$props`
	open var initialOperateRate: Any? by `$props`
	open var initialMode: String by `$props`
	open var hasExclusiveSign: Boolean by `$props`
	open var exclusiveOperatorName: String by `$props`

	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenComponentsCommonPromotionPopup) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenComponentsCommonPromotionPopup
			val homeShow = ref(true)
			val topRecommend = ref(false)
			val rateText = ref("20")
			// A null initialOperateRate becomes "20"; any other value is shown through toString,
			// e.g. 15 becomes "15". The prop has no declared type, so whatever the parent passes
			// is turned into text here.
			val reset = fun() {
				homeShow.value = _ctx.initialHomeShow
				topRecommend.value = _ctx.initialTopRecommend
				rateText.value = (_ctx.initialOperateRate ?: 20).toString()
			}
			reset()
			// Only the change to true resets. Closing leaves the draft as it is, and the next
			// opening overwrites it anyway.
			watch(fun(): Boolean { return _ctx.visity }, fun(v: Boolean) {
				if (v) {
					reset()
				}
			})
			val close = fun() {
				__ins.emit("update:visity", false)
			}
			// Rejects text that parses to NaN or falls outside 0 to 100 inclusive. For example
			// "abc" or "150" shows the toast and keeps the popup open, while "0", "12.5" and "100"
			// pass. The emitted operateRate is the parsed number, not the text, and guideKid is
			// read from the prop at save time.
			val save = fun() {
				val rate = parseFloat(rateText.value)
				if (isNaN(rate) || rate.toDouble() < 0 || rate.toDouble() > 100) {
					uni_showToast(ShowToastOptions(title = "佣金比例须在0-100之间", icon = "none"))
					return
				}
				__ins.emit("save", _uO("homeShow" to homeShow.value, "topRecommend" to topRecommend.value, "operateRate" to rate, "guideKid" to _ctx.guideKid))
				close()
			}
			// While hidden, a v-if placeholder comment node is returned instead of the mask.
			return fun(): Any? {
				if (!_ctx.visity) {
					return _cC("v-if", true)
				}
				// Tapping the dim mask closes the popup without saving. The panel's empty handler
				// with the stop modifier keeps taps inside the panel from bubbling up to the mask.
				// Each switch flips its own ref on change rather than reading a value from the
				// event.
				return _cE("view", _uM("class" to "promo-mask", "onClick" to close), _uA(
					_cE("view", _uM("class" to "promo-panel", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
						_cE("text", _uM("class" to "promo-title"), "推广设置"),
						_cE("view", _uM("class" to "promo-row"), _uA(
							_cE("text", _uM("class" to "promo-label"), "首页展示"),
							_cE("switch", _uM("checked" to homeShow.value, "onChange" to fun() { homeShow.value = !homeShow.value }), null, 8, _uA("checked"))
						)),
						_cE("view", _uM("class" to "promo-row"), _uA(
							_cE("text", _uM("class" to "promo-label"), "置顶推荐"),
							_cE("switch", _uM("checked" to topRecommend.value, "onChange" to fun() { topRecommend.value = !topRecommend.value }), null, 8, _uA("checked"))
						)),
						_cE("view", _uM("class" to "promo-row"), _uA(
							_cE("text", _uM("class" to "promo-label"), "推广佣金(%)"),
							_cE("input", _uM("class" to "promo-input", "type" to "digit", "modelValue" to rateText.value, "onInput" to fun(e: io.dcloud.uniapp.runtime.UniInputEvent) { rateText.value = e.detail.value }), null, 40, _uA("modelValue", "onInput"))
						)),
						if (_ctx.hasExclusiveSign) _cE("text", _uM("class" to "promo-tip"), "已与" + _ctx.exclusiveOperatorName + "独家签约", 1) else _cC("v-if", true),
						_cE("view", _uM("class" to "promo-actions"), _uA(
							_cE("text", _uM("class" to "promo-btn", "onClick" to close), "取消"),
							_cE("text", _uM("class" to "promo-btn promo-btn-primary", "onClick" to save), "保存")
						))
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
				return _uM("promo-mask" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "top" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "justifyContent" to "flex-end")), "promo-panel" to _pS(_uM("backgroundColor" to "#ffffff", "padding" to "32rpx")), "promo-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "marginBottom" to "24rpx")), "promo-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "96rpx")), "promo-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "promo-input" to _pS(_uM("width" to "160rpx", "textAlign" to "right")), "promo-tip" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "promo-actions" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "marginTop" to "32rpx")), "promo-btn" to _pS(_uM("fontSize" to "30rpx", "padding" to "16rpx 48rpx", "color" to "#666666")), "promo-btn-primary" to _pS(_uM("color" to "#37B1F2")))
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		/**
		 * update:visity lets a parent bind visity two-way; both cancel and a successful save emit
		 * it with false.
		 */
		var emits: Map<String, Any?> = _uM("update:visity" to null, "save" to null)
		/**
		 * initialOperateRate and signStatus have no type, so any value is accepted.
		 * initialOperateRate defaults to 20, the same value reset falls back to on null.
		 */
		var props = _nP(_uM("visity" to _uM("type" to "Boolean", "default" to false), "guideKid" to _uM("type" to "String", "default" to ""), "initialHomeShow" to _uM("type" to "Boolean", "default" to true), "initialTopRecommend" to _uM("type" to "Boolean", "default" to false), "initialOperateRate" to _uM("default" to 20), "initialMode" to _uM("type" to "String", "default" to "normal"), "initialExclusiveShortKid" to _uM("type" to "String", "default" to ""), "hasExclusiveSign" to _uM("type" to "Boolean", "default" to false), "exclusiveOperatorName" to _uM("type" to "String", "default" to ""), "signStatus" to _uM("default" to 0), "isVip" to _uM("type" to "Boolean", "default" to false)))
		var propsNeedCastKeys: UTSArray<String> = _uA("visity", "initialHomeShow", "initialTopRecommend", "hasExclusiveSign", "isVip")
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
