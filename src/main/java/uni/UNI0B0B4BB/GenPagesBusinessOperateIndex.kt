/*
 * Renders the operate center page: a gradient header, a fixed navigation bar with a back button,
 * and a tappable list of four menu entries. The entries are UTSJSONObject subclasses held in a
 * ref. Per-field readers copy each entry through JSON to get its icon, title, desc and path, and
 * fall back to defaults. A tap checks login first. If the user is not logged in it shows a toast
 * and later opens the login page; otherwise it navigates to the entry's path. On mount, and again
 * each time the page is shown, the page checks login and calls requireLoginReliable with its own
 * route when the user is not logged in.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.setTimeout
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * All behaviour lives in the companion's setup and styles; the constructor only hands the instance
 * and renderer up to Page.
 */
open class GenPagesBusinessOperateIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
	}
	companion object {
		/**
		 * Runs once per page instance. It builds closures over the component instance, registers
		 * lifecycle hooks and returns the render function that uses them.
		 */
		var setup: (__props: GenPagesBusinessOperateIndex) -> Any? = fun(__props: GenPagesBusinessOperateIndex): Any? {
			val __ins = getCurrentInstance()!!
			val __ctx = __ins.proxy as GenPagesBusinessOperateIndex
			__ins.renderCache
			val navBack = fun() {
				// Goes back one page. If that fails, it switches to the /pages/my/index tab
				// instead of leaving the user on this page.
				navigateBack(NavigateBackOptions(delta = 1, fail = fun(error: NavigateBackFail) {
					switchTab(SwitchTabOptions(url = "/pages/my/index"))
				}))
			}
			val checkLogin = fun(): Boolean {
				return checkUserLoginReliable()
			}
			// The array order is the on-screen order. A ref keeps the list reactive, so replacing
			// operateItems.value re-renders the rows.
			val operateItems = ref(_uA<UTSJSONObject>(OperateItemSignContract(), OperateItemUserPromotionManage(), OperateItemCommissionDetail(), OperateItemMassMessage()))
			// Each field reader copies the item through JSON and falls back when the field is missing or empty
			val iconOf = fun(item: UTSJSONObject?): String {
				// A null item still yields a usable icon type, so the icon component never gets an
				// empty type.
				if (item == null) {
					return "gear"
				}
				try {
					val json = JSON.stringify(item)
					if (json != null && json != "") {
						val parsed = JSON.parse(json) as UTSJSONObject
						val value = parsed.get("icon")
						if (value != null && value.toString(10) != "") {
							return value.toString(10)
						}
					}
				}
				catch (e: Throwable) {
				}
				return "gear"
			}
			// Falls back to an empty string, so a row with no title renders blank text instead of
			// failing.
			val titleOf = fun(item: UTSJSONObject?): String {
				if (item == null) {
					return ""
				}
				try {
					val json = JSON.stringify(item)
					if (json != null && json != "") {
						val parsed = JSON.parse(json) as UTSJSONObject
						val value = parsed.get("title")
						if (value != null && value.toString(10) != "") {
							return value.toString(10)
						}
					}
				}
				catch (e: Throwable) {
				}
				return ""
			}
			val descOf = fun(item: UTSJSONObject?): String {
				if (item == null) {
					return ""
				}
				try {
					val json = JSON.stringify(item)
					if (json != null && json != "") {
						val parsed = JSON.parse(json) as UTSJSONObject
						val value = parsed.get("desc")
						if (value != null && value.toString(10) != "") {
							return value.toString(10)
						}
					}
				}
				catch (e: Throwable) {
				}
				return ""
			}
			// An empty result means "no destination"; onItemClick treats it as a no-op.
			val pathOf = fun(item: UTSJSONObject?): String {
				if (item == null) {
					return ""
				}
				try {
					val json = JSON.stringify(item)
					if (json != null && json != "") {
						val parsed = JSON.parse(json) as UTSJSONObject
						val value = parsed.get("path")
						if (value != null && value.toString(10) != "") {
							return value.toString(10)
						}
					}
				}
				catch (e: Throwable) {
				}
				return ""
			}
			val onItemClick = fun(item: UTSJSONObject?) {
				// The early return makes sure an unauthenticated tap never opens the entry's own
				// path.
				if (!checkLogin()) {
					showToast(ShowToastOptions(title = "请先登录", icon = "none"))
					// Waits 1500 ms so the toast is visible before the login page is pushed over
					// it.
					setTimeout(fun(){
						navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
					}
					, 1500)
					return
				}
				val p = pathOf(item)
				// For example, an OperateItemMassMessage row gives
				// "/pagesBusiness/operate/massMessage", which is pushed onto the page stack. An
				// item without a path does nothing.
				if (p != "") {
					navigateTo(NavigateToOptions(url = p))
				}
			}
			onMounted(fun() {
				console.log("[Operate] 页面加载")
				// Layout and user info are set up before login is awaited, so the page draws even
				// while the status is unknown.
				initPageLayout()
				initUserInfoAction()
				waitForLoginStatus(2000).then(fun(isLoggedIn: Number){
					console.log("[Operate] Store 初始化完成，登录状态:", numberEquals(isLoggedIn, 1))
					// The check tests exactly 0, so a result of 1, or any other value, leaves the
					// user on the page.
					if (numberEquals(isLoggedIn, 0)) {
						requireLoginReliable(true, "/pagesBusiness/operate/index")
					}
				}
				).`catch`(fun(error: Any?){
					// A rejected wait is passed to handleSilentError with a context label, and no
					// login redirect follows.
					handleSilentError(error as Any, "等待登录状态初始化")
				}
				)
			}
			)
			// Runs on every show, including the return from the login page. A user who is still
			// logged out causes requireLoginReliable to be called again.
			onShow(fun() {
				val loggedIn = checkUserLoginReliable()
				console.log("[Operate] onShow 登录状态:", loggedIn)
				if (!loggedIn) {
					requireLoginReliable(true, "/pagesBusiness/operate/index")
				}
			}
			)
			return fun(): Any? {
				// Resolved once per render and reused for the back arrow, each row's icon and each
				// row's right chevron.
				val iconComponent = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
				return _cE("view", _uM("class" to "operate-page"), _uA(
					_cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
						_cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
					), 4),
					_cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
						_cE("view", _uM("class" to "nav-content"), _uA(
							_cE("view", _uM("class" to "nav-back", "onClick" to navBack), _uA(
								_cV(iconComponent, _uM("type" to "left", "size" to "22", "color" to "#333333"))
							)),
							_cE("text", _uM("class" to "nav-title"), "运营中心"),
							_cE("view", _uM("class" to "nav-placeholder"))
						))
					), 4),
					_cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
						_cE("view", _uM("class" to "operate-list"), _uA(
							_cE(Fragment, null, RenderHelpers.renderList(operateItems.value, fun(item: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
								// Rows are keyed by index. The click handler passes the full item,
								// so the path is read at tap time.
								return _cE("view", _uM("key" to index, "class" to "operate-item", "onClick" to fun(){
									onItemClick(item)
								}), _uA(
									_cE("view", _uM("class" to "item-content"), _uA(
										_cE("view", _uM("class" to "item-left"), _uA(
											_cE("view", _uM("class" to "item-icon-wrap"), _uA(
												_cV(iconComponent, _uM("type" to iconOf(item), "size" to 22, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
													"type",
													"color"
												))
											)),
											_cE("text", _uM("class" to "item-title"), _tD(titleOf(item)), 1)
										)),
										_cE("view", _uM("class" to "item-right"), _uA(
											_cE("text", _uM("class" to "item-desc"), _tD(descOf(item)), 1),
											_cV(iconComponent, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
										))
									))
								), 8, _uA("onClick"))
							}), 128)
						))
					), 4)
				))
			}
		}
		/**
		 * Built on first access and then cached. This page's styles0 is merged with GenApp.styles.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				styles0
			), _uA(
				GenApp.styles
			))
		}
		/**
		 * A getter, so each read builds a new map. Only the lazy styles value above keeps a copy.
		 */
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("operate-page" to _pS(_uM("flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5")), "hear-bg" to _pS(_uM("width" to "750rpx", "height" to "392rpx", "position" to "absolute", "top" to 0, "left" to 0)), "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "content-area" to _pS(_uM("flexDirection" to "column", "position" to "relative", "zIndex" to 1)), "operate-list" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "20rpx", "marginBottom" to "20rpx", "flexDirection" to "column")), "operate-item" to _pS(_uM("borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "item-content" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "item-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "item-icon-wrap" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "marginRight" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "item-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333")), "item-right" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "item-desc" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginRight" to "12rpx")), "arrow" to _pS(_uM("fontSize" to "40rpx", "color" to "#cccccc")))
			}
		/**
		 * The page declares no props, injections, emits or local components. Attributes fall
		 * through to the root element.
		 */
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM<String, Any?>())
		var propsNeedCastKeys = UTSArray<String>()
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
