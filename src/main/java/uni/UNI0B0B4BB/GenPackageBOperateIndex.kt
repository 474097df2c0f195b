/*
 * A uni-app x page that shows an operations menu: a fixed top bar with a back button and title, a
 * tappable list of five menu entries, and an earnings info card. The setup function builds the
 * reactive entry list and small readers that pull the icon, title, description and path out of
 * each entry. It adds a click handler that opens an entry's page only when checkUserLoginReliable
 * reports true. Mount and show hooks send the user to login when no login is found. Setup returns
 * the render function that builds the view tree, and the companion object supplies the page styles
 * merged with the app-wide styles.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component class whose constructor only forwards the component instance and renderer to
 * Page; all behaviour lives in the companion's setup and styles.
 */
open class GenPackageBOperateIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer) {
	}
	companion object {
		/**
		 * Runs once per page instance; every closure defined here shares operateItems and the
		 * proxy, and the returned lambda is called again on each re-render.
		 */
		var setup: (__props: GenPackageBOperateIndex) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenPackageBOperateIndex
			val _cache = __ins.renderCache
			// Pops one page off the stack; if navigateBack fails, for instance when this page is
			// the only one in the stack, it switches to the /pages/my/index tab instead.
			val onBack = fun(){
				uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(_){
					uni_switchTab(SwitchTabOptions(url = "/pages/my/index"))
				}))
			}
			val isLoggedIn = fun(): Boolean {
				return checkUserLoginReliable();
			}
			// Each entry is an anonymous UTSJSONObject subclass with icon, title, desc and path
			// fields; the array order is the display order, and the render list uses each entry's
			// position as its key.
			val operateItems = ref(_uA<UTSJSONObject>(
				object : UTSJSONObject() {
					var icon = "contact"
					var title = "用户管理"
					var desc = "管理签约用户"
					var path = "/packageB/operate/signContract"
				},
				object : UTSJSONObject() {
					var icon = "paperplane"
					var title = "用户推广"
					var desc = "生成推广码"
					var path = "/packageB/operate/userPromotion"
				},
				object : UTSJSONObject() {
					var icon = "wallet"
					var title = "佣金明细"
					var desc = "查看收益记录"
					var path = "/packageB/operate/signRecord"
				},
				object : UTSJSONObject() {
					var icon = "email"
					var title = "群发消息"
					var desc = "消息通知"
					var path = "/packageB/operate/massMessage"
				},
				object : UTSJSONObject() {
					var icon = "shop"
					var title = "商家管理"
					var desc = "商家认证/绑定与维护"
					var path = "/packageB/operate/merchantAuth"
				}
			))
			// Reads "icon" from a copy made by JSON.stringify then JSON.parse, not from item
			// directly, and returns "gear" for a null item, empty JSON text, a missing or empty
			// value, or any exception thrown by parsing or the cast. Example: the first entry
			// yields "contact" and null yields "gear".
			val iconOf = fun(item: UTSJSONObject?): String {
				if (item == null) {
					return "gear"
				}
				return try {
					val text = JSON.stringify(item)
					if (text == null || text == "") {
						"gear"
					} else {
						val obj = JSON.parse(text) as UTSJSONObject
						val value = obj["icon"]
						if (value == null || value.toString(10) == "") {
							"gear"
						} else {
							value.toString(10)
						}
					}
				} catch (e: Throwable) {
					"gear"
				}
			}
			// Same stringify-and-parse reading as iconOf but for "title", with an empty string as
			// the fallback in every failing case.
			val titleOf = fun(item: UTSJSONObject?): String {
				if (item == null) {
					return ""
				}
				return try {
					val text = JSON.stringify(item)
					if (text == null || text == "") {
						""
					} else {
						val obj = JSON.parse(text) as UTSJSONObject
						val value = obj["title"]
						if (value == null || value.toString(10) == "") {
							""
						} else {
							value.toString(10)
						}
					}
				} catch (e: Throwable) {
					""
				}
			}
			// Same reading for "desc"; the empty-string fallback leaves the description text blank
			// rather than throwing during render.
			val descOf = fun(item: UTSJSONObject?): String {
				if (item == null) {
					return ""
				}
				return try {
					val text = JSON.stringify(item)
					if (text == null || text == "") {
						""
					} else {
						val obj = JSON.parse(text) as UTSJSONObject
						val value = obj["desc"]
						if (value == null || value.toString(10) == "") {
							""
						} else {
							value.toString(10)
						}
					}
				} catch (e: Throwable) {
					""
				}
			}
			// Same reading for "path"; an empty result is what onItemClick treats as "nowhere to
			// go".
			val pathOf = fun(item: UTSJSONObject?): String {
				if (item == null) {
					return ""
				}
				return try {
					val text = JSON.stringify(item)
					if (text == null || text == "") {
						""
					} else {
						val obj = JSON.parse(text) as UTSJSONObject
						val value = obj["path"]
						if (value == null || value.toString(10) == "") {
							""
						} else {
							value.toString(10)
						}
					}
				} catch (e: Throwable) {
					""
				}
			}
			// Checks login on every tap, not only at mount, so a session lost after the page
			// opened still blocks navigation to the entry's page.
			val onItemClick = fun(item: UTSJSONObject?) {
				if (!isLoggedIn()) {
					uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
					// The 1500 ms delay lets the "please log in" toast show before the login page
					// is pushed; the return below makes sure the entry's own page is never opened
					// in this branch.
					setTimeout(fun(){
						uni_navigateTo(NavigateToOptions(url = "/packageA/login/index"))
					}, 1500)
					return
				}
				val path = pathOf(item)
				// A null item or an entry without a path gives "", so the tap does nothing instead
				// of navigating to an empty URL.
				if (path != "") {
					uni_navigateTo(NavigateToOptions(url = path))
				}
			}
			// Runs initPageLayout, then initUserInfoAction, then waits with a 2000 argument for a
			// login status; status 1 is logged as logged in, 0 calls requireLoginReliable with
			// this page's own path, and any other value does neither.
			onMounted(fun(){
				console.log("[Operate] 页面加载")
				initPageLayout()
				initUserInfoAction()
				// 等待登录状态就绪，未登录时跳转登录
				waitForLoginStatus(2000).then(fun(status: Number){
					console.log("[Operate] Store 初始化完成，登录状态:", numberEquals(status, 1))
					if (numberEquals(status, 0)) {
						requireLoginReliable(true, "/packageB/operate/index")
					}
				})
			})
			// Repeats the login check each time the page becomes visible, for example when
			// returning from another page, so this page cannot stay open without a login.
			onShow(fun(){
				val loggedIn = checkUserLoginReliable()
				console.log("[Operate] onShow 登录状态:", loggedIn)
				if (!loggedIn) {
					requireLoginReliable(true, "/packageB/operate/index")
				}
			})
			return fun(): Any? {
				// The uni-icons component is resolved once per render and reused for the back
				// arrow, the entry icons, the right chevrons and the tips icon. The trailing
				// numbers are Vue patch flags: 4 marks a dynamic style, 1 dynamic text, 8 listed
				// dynamic props, and 128 a keyed fragment.
				val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
				// The top bar is fixed, so its top padding equals pageStatusBarHeight, and the
				// content gets that height plus 44 as its top margin; with a status bar of 20 the
				// bar is padded "20px" and the content starts at "64px".
				return _cE("view", _uM("class" to "operate-page"), _uA(
					_cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
						_cE("view", _uM("class" to "nav-content"), _uA(
							_cE("view", _uM("class" to "nav-back", "onClick" to onBack), _uA(
								_cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
							)),
							_cE("text", _uM("class" to "nav-title"), "运营中心"),
							_cE("view", _uM("class" to "nav-placeholder"))
						))
					), 4),
					_cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to ((unref(pageStatusBarHeight) + 44) + "px")))), _uA(
						_cE("view", _uM("class" to "operate-list"), _uA(
							_cE(Fragment, null, RenderHelpers.renderList(operateItems.value, fun(item, index, __index, _cached): Any {
								// Each row's click closure captures its own item, so onItemClick
								// gets the entry that was tapped, and onClick is listed as the
								// dynamic prop for patching.
								return _cE("view", _uM("key" to index, "class" to "operate-item", "onClick" to fun(){
									onItemClick(item)
								}), _uA(
									_cE("view", _uM("class" to "item-content"), _uA(
										_cE("view", _uM("class" to "item-left"), _uA(
											_cE("view", _uM("class" to "item-icon-wrap"), _uA(
												_cV(_component_uni_icons, _uM("type" to iconOf(item), "size" to 22, "color" to "#0187F5"), null, 8, _uA(
													"type"
												))
											)),
											_cE("text", _uM("class" to "item-title"), _tD(titleOf(item)), 1)
										)),
										_cE("view", _uM("class" to "item-right"), _uA(
											_cE("text", _uM("class" to "item-desc"), _tD(descOf(item)), 1),
											_cV(_component_uni_icons, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
										))
									))
								), 8, _uA(
									"onClick"
								))
							}), 128)
						)),
						_cE("view", _uM("class" to "tips-section"), _uA(
							_cE("view", _uM("class" to "tips-card"), _uA(
								_cE("view", _uM("class" to "tips-header"), _uA(
									_cE("view", _uM("class" to "tips-icon-wrap"), _uA(
										_cV(_component_uni_icons, _uM("type" to "info", "size" to 18, "color" to "#ff9500"))
									)),
									_cE("text", _uM("class" to "tips-title"), "收益说明")
								)),
								_cE("text", _uM("class" to "tips-content"), " 签约更多优质向导用户，享受订单佣金收益。每成功签约一位向导，将获得其订单收入的一定比例作为佣金奖励。 ")
							))
						))
					), 4)
				))
			}
		}
		
		/**
		 * Built lazily on first access by combining this page's styles0 with GenApp.styles through
		 * _nCS.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				GenPackageBOperateIndex.styles0
			), _uA(
				GenApp.styles
			))
		}
		
		/**
		 * A getter, so each access builds a new map of class name to parsed style; sizes use rpx
		 * units, and the 88rpx bar height sits alongside the 44 px offset used in render.
		 */
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("operate-page" to _pS(_uM("flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f5f5")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "content-area" to _pS(_uM("flexDirection" to "column")), "operate-list" to _pS(_uM("backgroundColor" to "#ffffff", "marginBottom" to "20rpx", "flexDirection" to "column")), "operate-item" to _pS(_uM("borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "item-content" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "item-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "item-icon-wrap" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "marginRight" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "item-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333")), "item-right" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "item-desc" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginRight" to "12rpx")), "arrow" to _pS(_uM("fontSize" to "40rpx", "color" to "#cccccc")), "tips-section" to _pS(_uM("paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")), "tips-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx")), "tips-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "16rpx")), "tips-icon-wrap" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "backgroundColor" to "#fff6e3", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "12rpx")), "tips-icon" to _pS(_uM("fontSize" to "32rpx")), "tips-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold")), "tips-content" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666", "lineHeight" to "40rpx")));
			}
		/**
		 * Component options for a page that declares no props, emits, injections or local
		 * components; uni-icons is resolved at render time instead of being registered here.
		 */
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = UTSArray()
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
