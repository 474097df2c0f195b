/*
 * Page where the user links a WeChat account and sees whether that account also follows the
 * official account. Two refs mirror wechatBound and wechatSubscribed from the push configuration.
 * A third ref, binding, blocks repeat taps while authorisation runs. loadStatus refreshes the two
 * flags on every onShow and after a successful authorisation, and the render function derives a
 * three-state status text and shows the bind button only while the account is unbound.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 绑定微信公众号页（通知设置的“去绑定”进入）。
 * 绑定状态以服务端推送设置中的 wechatBound / wechatSubscribed 为准；点击绑定先取微信授权，
 * 授权完成后重新读取状态，授权失败时提示原因，页面保持可用。
 */
open class GenPackageAMyBindWechatIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
	}
	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenPackageAMyBindWechatIndex) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenPackageAMyBindWechatIndex
			val _cache = __ins.renderCache
			val wechatBound = ref(false)
			val wechatSubscribed = ref(false)
			val binding = ref(false)
			// The flags change only when the response has code 200 and a data object; any other
			// reply leaves the earlier values in place. A missing or non-true flag reads as false.
			// Failures go to handleSilentError, with no toast.
			val loadStatus = fun() {
				getPushConfig().then(fun(res: UTSJSONObject) {
					val data = res.getJSON("data")
					if (numberEquals(res.getNumber("code") ?: 0, 200) && data != null) {
						wechatBound.value = data.getBoolean("wechatBound") == true
						wechatSubscribed.value = data.getBoolean("wechatSubscribed") == true
					}
				}).`catch`(fun(e: Any?) {
					handleSilentError(e, "读取微信绑定状态")
				})
			}
			// 微信授权：成功后由服务端记录绑定，重新读取状态；失败提示原因
			val onBind = fun() {
				// Ignored while an authorisation is pending or once the account is bound. The
				// returned code is not used here. The success path clears binding and reloads the
				// status, and the failure path clears binding and toasts the error text.
				if (binding.value || wechatBound.value) {
					return
				}
				binding.value = true
				getWechatAuthCode(fun(_code: String) {
					binding.value = false
					loadStatus()
				}, fun(error: String) {
					binding.value = false
					uni_showToast(ShowToastOptions(title = error, icon = "none"))
				})
			}
			// Goes back one page; if that fails, it switches to the my tab instead of leaving the
			// user on this page.
			val goBack = fun() {
				uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(err: NavigateBackFail) {
					uni_switchTab(SwitchTabOptions(url = "/pages/my/index"))
				}))
			}
			// Runs on every show, not only the first, so coming back to this page refreshes the
			// binding status.
			onShow(fun() {
				loadStatus()
			})
			return fun(): Any? {
				// The status text is checked in order: unbound, then bound but not following, then
				// bound and following. Once wechatBound is true, the bind button is replaced by a
				// placeholder.
				return _cE("view", _uM("class" to "page"), _uA(
					_cE("view", _uM("class" to "nav-bar"), _uA(
						_cE("text", _uM("class" to "nav-back", "onClick" to goBack), "返回"),
						_cE("text", _uM("class" to "nav-title"), "绑定微信")
					)),
					_cE("view", _uM("class" to "card"), _uA(
						_cE("text", _uM("class" to "status-text"), _tD(if (!wechatBound.value) "未绑定微信" else if (!wechatSubscribed.value) "已绑定，请关注公众号" else "已绑定并关注公众号"), 1),
						_cE("text", _uM("class" to "tips-text"), "绑定微信并关注公众号后，可在通知设置中开启公众号通知"),
						if (!wechatBound.value) _cE("view", _uM("key" to 0, "class" to "bind-btn", "onClick" to onBind), _uA(
							_cE("text", _uM("class" to "bind-text"), _tD(if (binding.value) "授权中..." else "绑定微信"), 1)
						)) else _cC("v-if", true)
					))
				))
			}
		}
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			// Merges this page's classes with GenApp.styles, so app-wide classes also apply here.
			_nCS(_uA(styles0), _uA(GenApp.styles))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("page" to _pS(_uM("flex" to 1, "backgroundColor" to "#f5f5f5", "flexDirection" to "column")), "nav-bar" to _pS(_uM("height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#ffffff", "paddingLeft" to "32rpx")), "nav-back" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginRight" to "32rpx")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "fontWeight" to "bold", "color" to "#333333")), "card" to _pS(_uM("margin" to "32rpx", "padding" to "32rpx", "backgroundColor" to "#ffffff", "borderRadius" to "16rpx", "alignItems" to "center")), "status-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "marginBottom" to "16rpx")), "tips-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginBottom" to "32rpx")), "bind-btn" to _pS(_uM("width" to "600rpx", "height" to "88rpx", "borderRadius" to "44rpx", "backgroundColor" to "#07C160", "alignItems" to "center", "justifyContent" to "center")), "bind-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#ffffff")))
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = UTSArray()
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
