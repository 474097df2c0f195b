/*
 * A visitor list page that, once mounted, lays out the header, marks all visits read and loads the
 * first page of people who viewed the logged-in user's profile, appending each page into a
 * reactive list. The setup closure keeps shared reactive state (page, size, total, visitors,
 * loading, requestSeq, refreshing, loadMoreText) that its fetch, refresh and scroll handlers read
 * and change. A request sequence number lets only the most recent fetch apply its results and
 * clear the loading flag. Pull-to-refresh resets the page and list before fetching. Scrolling to
 * the bottom moves to the next page unless a load is running or the total is reached. The render
 * function shows skeleton rows, an empty state or visitor cards, and index-based getters give each
 * card its avatar, name and description, with fallbacks.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 访客页面
 */
open class GenPagesTradeNewsVisitorIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
	}
	// 访客数据
	open class VisitorData {
		/**
		 * Holds the value "0" for an anonymous visit, which getDisplayName and onVisitorClick
		 * check for; it is empty when the field is missing from the response.
		 */
		var visitorKid: String = ""
		var nickname: String = ""
		var avatar: String = ""
		/**
		 * Set to 0 when the field is missing or not numeric; getVisitDesc then shows 1.
		 */
		var count: Number = 0
		/**
		 * Preferred over time in getVisitDesc; time is used only when this is empty.
		 */
		var lastVisitTime: String = ""
		var time: String = ""
	}
	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenPagesTradeNewsVisitorIndex) -> Any? = fun(__props): Any? {
			// The `!!` requires this closure to run during component setup, when a current
			// instance exists.
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenPagesTradeNewsVisitorIndex
			val _cache = __ins.renderCache
			// 当前页码
			val page = ref<Number>(1)
			// 每页数量
			val size = ref<Number>(20)
			// 总数
			val total = ref<Number>(0)
			// 访客列表
			val visitors = ref<UTSArray<VisitorData>>(UTSArray())
			// 加载状态
			val loading = ref(false)
			// 最近一次请求的序号
			val requestSeq = ref<Number>(0)
			// 下拉刷新状态
			val refreshing = ref(false)
			// 加载更多文本
			val loadMoreText = ref("上拉加载更多")
			// 从 JSONObject 安全获取字符串
			val getObjString = fun(obj: UTSJSONObject?, key: String): String {
				// Returns "" for a null object, a missing key, or a value that stringifies to an
				// empty string, so callers never see null.
				if (obj == null) {
					return ""
				}
				val value = obj.get(key)
				if (value != null && value.toString(10) != "") {
					return value.toString(10)
				}
				return ""
			}
			// 从 JSONObject 安全获取数字
			val getObjNumber = fun(obj: UTSJSONObject?, key: String): Number {
				if (obj == null) {
					return 0
				}
				val value = obj.get(key)
				if (value != null) {
					// parseInt keeps only the leading integer: "12.7" gives 12, "3abc" gives 3,
					// and "abc" gives NaN, which falls through to 0.
					val num = parseInt(value.toString(10))
					if (!isNaN(num)) {
						return num
					}
				}
				return 0
			}
			// 获取用户 kid（登录者 ID）
			val getUserKid = fun(): String {
				// Any throwable from the user lookup is swallowed and becomes "", which every
				// caller treats as not logged in.
				try {
					val userKid = getCurrentUserIdReliable()
					if (userKid != "") {
						return userKid
					}
				}
				 catch (e: Throwable) {
					// 读取失败时返回空字符串
				}
				return ""
			}
			// 获取头像 URL
			val getAvatarUrl = fun(index: Number): String {
				// Out-of-range indexes and empty avatar strings both fall back to the same default
				// image URL.
				if (index < 0 || index >= visitors.value.length) {
					return "https://static.example/iconimages/default_avatar.png"
				}
				val avatar = visitors.value[index].avatar
				if (avatar != "") {
					return avatar
				}
				return "https://static.example/iconimages/default_avatar.png"
			}
			// 获取访客 kid
			val getVisitorKidAt = fun(index: Number): String {
				if (index < 0 || index >= visitors.value.length) {
					return ""
				}
				return visitors.value[index].visitorKid
			}
			// 获取显示名称
			val getDisplayName = fun(index: Number): String {
				if (index < 0 || index >= visitors.value.length) {
					return "访客"
				}
				val item = visitors.value[index]
				// The anonymous check comes before the nickname, so a "0" visitor shows as
				// anonymous even if the item has a nickname.
				if (item.visitorKid == "0") {
					return "匿名访客"
				}
				if (item.nickname != "") {
					return item.nickname
				}
				// Builds a name from the last four characters, e.g. kid "123456789" gives
				// "访客6789"; kids shorter than four characters, such as "12", fall back to plain
				// "访客".
				if (item.visitorKid != "" && item.visitorKid.length >= 4) {
					return "访客" + item.visitorKid.substring(item.visitorKid.length - 4)
				}
				return "访客"
			}
			// 获取访问描述
			val getVisitDesc = fun(index: Number): String {
				if (index < 0 || index >= visitors.value.length) {
					return ""
				}
				val item = visitors.value[index]
				// A missing or zero count is shown as 1. For example, count 3 with an empty
				// lastVisitTime and time "昨天" gives "Ta 查看了你的主页3次 · 昨天".
				val count: Number = if (item.count > 0) {
					item.count
				} else {
					1
				}
				val timeStr = if (item.lastVisitTime != "") {
					item.lastVisitTime
				} else {
					item.time
				}
				return "Ta 查看了你的主页" + count.toString(10) + "次 · " + timeStr
			}
			// 更新加载更多文本
			val updateLoadMoreText = fun() {
				// "No more" takes priority over "loading", and a total of 0 never counts as the
				// end. Example: 40 visitors with total 40 gives 没有更多了, while 40 visitors with
				// total 0 does not.
				if (visitors.value.length >= total.value && total.value > 0) {
					loadMoreText.value = "没有更多了"
				} else if (loading.value) {
					loadMoreText.value = "加载中..."
				} else {
					loadMoreText.value = "上拉加载更多"
				}
			}
			// 清除未读角标（标记全部已读）
			val clearUnread = fun(): UTSPromise<Unit> {
				// Returns quietly when no user is logged in. Only UTSError is caught, and it goes
				// to handleSilentError, so a failed mark-read shows nothing on screen.
				return wrapUTSPromise(suspend w@{
					try {
						val userKid = getUserKid()
						if (userKid == "") {
							return@w
						}
						await(markAllRead__1(_uO("userKid" to userKid)))
					} catch (e: UTSError) {
						handleSilentError(e, "标记已读")
					}
				}
				)
			}
			// 全部已读
			val onReadAll = fun(){
				// The promise is not awaited, and the visitor list is not reloaded after marking
				// everything read.
				clearUnread()
			}
			// 获取访客列表
			val fetchVisitors = fun(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					// Returning here leaves loading and requestSeq untouched, so an earlier
					// in-flight request still counts as the latest.
					val userKid = getUserKid()
					if (userKid == "") {
						console.log("用户未登录")
						return@w
					}
					// Each call takes a new sequence number before the request. The response
					// handler, the error handler and finally act only while this number is still
					// the latest.
					requestSeq.value = requestSeq.value + 1
					val seq = requestSeq.value
					loading.value = true
					updateLoadMoreText()
					try {
						val r = await(getVisitors(_uO("userKid" to userKid, "page" to page.value, "size" to size.value)))
						// Drops a stale response. For example, if page 2 is loading as seq 2 and a
						// refresh starts seq 3, the page-2 items are not appended to the newly
						// cleared list.
						if (!numberEquals(seq, requestSeq.value)) {
							return@w
						}
						val resp = toJsonObj(r)
						// Items are read only when code is 200; any other code leaves the list and
						// total unchanged and shows no message.
						if (numberEquals(getObjNumber(resp, "code"), 200)) {
							val data = toJsonObj(resp?.get("data"))
							if (data != null) {
								val items = safeGetArray(data, "items")
								val list = safeGetArray(data, "list")
								// Uses "items" when it has entries, otherwise "list"; if both are
								// missing or empty, nothing is appended.
								val arr = if (items.length > 0) {
									items
								} else {
									list
								}
								// Overwritten with the server's value on every page; a missing
								// total becomes 0, which disables the end-of-list check.
								total.value = getObjNumber(data, "total")
								run {
									var i: Number = 0
									while(i < arr.length){
										// Entries that are not objects are skipped. Items are
										// pushed onto the existing array, so pages add up until
										// refresh replaces the array.
										val item = toJsonObj(arr[i])
										if (item != null) {
											val v = VisitorData()
											v.visitorKid = getObjString(item, "visitorKid")
											v.nickname = getObjString(item, "nickname")
											v.avatar = getObjString(item, "avatar")
											v.count = getObjNumber(item, "count")
											v.lastVisitTime = getObjString(item, "lastVisitTime")
											v.time = getObjString(item, "time")
											visitors.value.push(v)
										}
										i = i + 1
									}
								}
							}
						}
					} catch (e: UTSError) {
						// An error from a superseded request is ignored, so it cannot roll back
						// the page or show a message for the newer request.
						if (!numberEquals(seq, requestSeq.value)) {
							return@w
						}
						// Steps the page back so the next scroll retries the page that failed;
						// page 1 is never decremented.
						if (page.value > 1) {
							page.value = page.value - 1
						}
						// Auth errors only clear loading and show no message; other errors go to
						// handlePageError, which receives the loading ref.
						if (!isAuthError(e)) {
							handlePageError(e, "获取访客列表", loading)
						} else {
							loading.value = false
						}
					} finally {
						// finally runs on success and on failure of the latest request, so loading
						// can never stay true and block onScrollToLower.
						if (numberEquals(seq, requestSeq.value)) {
							// Runs only for the latest request, so a stale one can't clear loading
							// while a newer fetch is still in progress.
							loading.value = false
							updateLoadMoreText()
						}
					}
				}
				)
			}
			// 刷新
			val refresh = fun(): UTSPromise<Unit> {
				// Resets the page and replaces the array before fetching, so results start fresh.
				// The new sequence number from fetchVisitors makes any in-flight load stale.
				return wrapUTSPromise(suspend {
					page.value = 1
					visitors.value = UTSArray<VisitorData>()
					await(fetchVisitors())
				}
				)
			}
			// 下拉刷新
			val onRefresh = fun(){
				// refreshing is bound to refresher-triggered and is cleared whether the refresh
				// resolves or rejects.
				refreshing.value = true
				refresh().then(fun(){
					refreshing.value = false
				}
				).`catch`(fun(_: Any?){
					refreshing.value = false
				}
				)
			}
			// 上拉加载更多
			val onScrollToLower = fun(){
				// Blocks overlapping page loads; this depends on fetchVisitors clearing loading in
				// finally.
				if (loading.value) {
					return
				}
				// Same end condition as updateLoadMoreText, so the footer's "no more" and this
				// guard agree.
				if (visitors.value.length >= total.value && total.value > 0) {
					return
				}
				// The page is incremented before fetching; fetchVisitors rolls it back if the
				// request fails.
				page.value = page.value + 1
				fetchVisitors()
			}
			// 点击访客
			val onVisitorClick = fun(index: Number){
				if (index < 0 || index >= visitors.value.length) {
					return
				}
				val item = visitors.value[index]
				// Only a non-empty kid other than "0" opens the profile page, passed as the id
				// query parameter; otherwise a toast is shown.
				if (item.visitorKid != "" && item.visitorKid != "0") {
					uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + item.visitorKid))
				} else {
					uni_showToast(ShowToastOptions(title = "匿名访客无法查看", icon = "none"))
				}
			}
			// 返回
			val onBack = fun(){
				uni_navigateBack(null)
			}
			// 挂载后初始化布局并加载数据
			onMounted(fun() {
				// Layout is set up first. clearUnread and fetchVisitors both start without being
				// awaited, so they run at the same time.
				initPageLayout()
				clearUnread()
				fetchVisitors()
			}
			)
			// The render function reads the reactive refs, so it runs again whenever visitors,
			// loading, refreshing or loadMoreText change.
			return fun(): Any? {
				// The header background height and header padding both depend on the status bar
				// height, so the header sits below it.
				return _cE("view", _uM("class" to "visitor-page"), _uA(
					_cE("view", _uM("class" to "header-bg", "style" to _nS(_uM("height" to (unref(pageStatusBarHeight) + 90) + "px"))), null, 4 /* STYLE */),
					_cE("view", _uM("class" to "header-box", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
						_cE("view", _uM("class" to "header-content"), _uA(
							_cE("view", _uM("class" to "back-btn", "onClick" to onBack), _uA(
								_cE("view", _uM("class" to "back-arrow"))
							)),
							_cE("text", _uM("class" to "header-title"), "访客"),
							_cE("view", _uM("class" to "read-all-btn", "onClick" to onReadAll), _uA(
								_cE("text", _uM("class" to "btn-text"), "全部已读")
							))
						))
					), 4 /* STYLE */),
					_cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "", "show-scrollbar" to false, "refresher-enabled" to "", "refresher-triggered" to refreshing.value, "onRefresherrefresh" to onRefresh, "onScrolltolower" to onScrollToLower), _uA(
						if (isTrue(loading.value && numberEquals(visitors.value.length, 0))) {
							// Skeleton rows show only while loading with an empty list, which
							// means the first load or a load right after a refresh cleared the
							// list.
							_cE("view", _uM("key" to 0, "class" to "skeleton-list"), _uA(
								_cE("view", _uM("class" to "skeleton-item"), _uA(
									_cE("view", _uM("class" to "skeleton-avatar")),
									_cE("view", _uM("class" to "skeleton-content"), _uA(
										_cE("view", _uM("class" to "skeleton-title")),
										_cE("view", _uM("class" to "skeleton-text"))
									))
								)),
								_cE("view", _uM("class" to "skeleton-item"), _uA(
									_cE("view", _uM("class" to "skeleton-avatar")),
									_cE("view", _uM("class" to "skeleton-content"), _uA(
										_cE("view", _uM("class" to "skeleton-title")),
										_cE("view", _uM("class" to "skeleton-text"))
									))
								)),
								_cE("view", _uM("class" to "skeleton-item"), _uA(
									_cE("view", _uM("class" to "skeleton-avatar")),
									_cE("view", _uM("class" to "skeleton-content"), _uA(
										_cE("view", _uM("class" to "skeleton-title")),
										_cE("view", _uM("class" to "skeleton-text"))
									))
								))
							))
						} else if (numberEquals(visitors.value.length, 0)) {
							// Shown whenever the list is empty and not loading, including when no
							// user is logged in and after a failed or non-200 response.
							_cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 1, "status" to "empty", "emptyText" to "最近还没有人来访"))
						} else {
							_cE("view", _uM("key" to 2, "class" to "visitor-list"), _uA(
								_cE(Fragment, null, RenderHelpers.renderList(visitors.value, fun(item, index, __index, _cached): Any {
									return _cE("view", _uM("key" to index, "class" to "visitor-card", "onClick" to fun(){
										onVisitorClick(index)
									}
									), _uA(
										_cV(unref(GenComponentsBaseAvatarClass), _uM("url" to getAvatarUrl(index), "userId" to getVisitorKidAt(index), "customSize" to 96, "clickMode" to "none"), null, 8, _uA(
											"url",
											"userId"
										)),
										_cE("view", _uM("class" to "visitor-info"), _uA(
											_cE("text", _uM("class" to "visitor-name"), _tD(getDisplayName(index)), 1 /* TEXT */),
											_cE("text", _uM("class" to "visitor-desc"), _tD(getVisitDesc(index)), 1 /* TEXT */)
										)),
										_cE("text", _uM("class" to "arrow-icon"), "›")
									), 8, _uA(
										"onClick"
									))
								}
								), 128 /* KEYED_FRAGMENT */)
							))
						}
						, if (visitors.value.length >= 5) {
							// The load-more footer appears only once at least 5 visitors are
							// listed.
							_cE("view", _uM("key" to 3, "class" to "load-more"), _uA(
								_cE("text", _uM("class" to "load-text"), _tD(loadMoreText.value), 1 /* TEXT */)
							))
						} else {
							// A comment placeholder keeps the child positions steady when there is
							// no footer.
							_cC("v-if", true)
						}
					), 40, _uA(
						"refresher-triggered"
					))
				))
			}
			;
		}
		/**
		 * Built on first access, combining this page's class styles with the app-wide styles from
		 * GenApp.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(styles0), _uA(GenApp.styles))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				// Maps each class name used in the render function to its flex layout, spacing,
				// colour and corner radius values in rpx.
				return _uM("visitor-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#f5f5f5")), "header-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "backgroundColor" to "#667eea")), "header-box" to _pS(_uM("backgroundColor" to "#667eea", "flexDirection" to "column")), "header-content" to _pS(_uM("height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")), "back-btn" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-arrow" to _pS(_uM("width" to "20rpx", "height" to "20rpx", "borderLeftWidth" to "4rpx", "borderLeftStyle" to "solid", "borderLeftColor" to "#ffffff", "borderBottomWidth" to "4rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#ffffff", "transform" to "rotate(45deg)")), "header-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")), "read-all-btn" to _pS(_uM("paddingTop" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "backgroundColor" to "rgba(255,255,255,0.2)", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "marginLeft" to "200rpx")), "btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to "20rpx")), "skeleton-list" to _pS(_uM("paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")), "skeleton-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "marginBottom" to "20rpx")), "skeleton-avatar" to _pS(_uM("width" to "96rpx", "height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "backgroundColor" to "#f0f0f0")), "skeleton-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "20rpx")), "skeleton-title" to _pS(_uM("width" to "200rpx", "height" to "32rpx", "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx", "marginBottom" to "16rpx")), "skeleton-text" to _pS(_uM("width" to "300rpx", "height" to "24rpx", "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx")), "empty-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingRight" to 0, "paddingBottom" to "120rpx", "paddingLeft" to 0)), "empty-icon" to _pS(_uM("fontSize" to "120rpx", "marginBottom" to "20rpx")), "visitor-list" to _pS(_uM("paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")), "visitor-card" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "marginBottom" to "20rpx")), "visitor-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "20rpx", "flexDirection" to "column")), "visitor-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold")), "visitor-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")), "arrow-icon" to _pS(_uM("fontSize" to "48rpx", "color" to "#999999")), "load-more" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0, "flexDirection" to "row", "justifyContent" to "center")), "load-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")))
			}

		/**
		 * These component options leave props, emits, inject and local components empty; the
		 * avatar and list-status components are used directly as classes in render.
		 */
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = UTSArray()
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
