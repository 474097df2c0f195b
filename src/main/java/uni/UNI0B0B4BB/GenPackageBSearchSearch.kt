/*
 * Runs a search page with a text box, a stored list of recent keywords and a share popup. The
 * setup function creates the reactive state, loads the history from local storage on mount, and
 * returns a render closure that hands that state and its handlers to _renderPage, which rebuilds
 * the view tree on each render. Submitting a keyword, whether typed or tapped from history, trims
 * it, moves it to the front of the stored history, keeps at most ten entries and opens the result
 * page with the keyword URL-encoded. While collapsed, the history shows only PREVIEW_COUNT tags,
 * and every share action passes the same shareData object on to a handler.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPackageBSearchSearch : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
	}
	
	companion object {
		/**
		 * Storage key for the history, saved as a JSON array of strings: loadHistory reads it,
		 * saveHistory overwrites it and clearHistory removes it.
		 */
		private val SEARCH_HISTORY_KEY = "searchHistory"
		/**
		 * Sets how many tags show while collapsed, and is also the threshold for the expand
		 * toggle, which appears only when the full list is longer than this.
		 */
		private val PREVIEW_COUNT: Number = 6
		
		/**
		 * Each call creates its own refs inside the closure, so every page instance keeps separate
		 * search text, history and popup state.
		 */
		public var setup: (__props: GenPackageBSearchSearch) -> Any? = fun(__props: GenPackageBSearchSearch): Any? {
			val _instance = getCurrentInstance()!!;
			val _ctx = _instance.proxy as GenPackageBSearchSearch;
			val _cache = _instance.renderCache;
			// The store is only passed on to getChatList when the page mounts.
			val userStore = useUserStore() as UTSJSONObject;
			
			val searchText = ref<String>("");
			val historyList = ref<UTSArray<String>>(UTSArray());
			val showAll = ref(false)

			// 分享相关
			val shareVisible = ref(false)
			val shareData = ref<UTSJSONObject>(ShareData())
			// Taken from a package-level value rather than created per page; it is unref'd at
			// render time and given to the popup as chatList.
			val chatListRef = uni.UNI0B0B4BB.chatListRef
			
			// 折叠时只显示前几条历史
			val displayedHistory = computed<UTSArray<String>>(fun(): UTSArray<String> {
				if (showAll.value) {
					return historyList.value
				} else {
					return historyList.value.slice(0, PREVIEW_COUNT) as UTSArray<String>
				}
			})
	
			// Replaces the list only when the stored text parses to an array, keeping each
			// non-null, non-empty item as its string form, so ["a", "", null] loads as ["a"]; on a
			// parse error it logs the error and keeps the current list.
			fun loadHistory() {
				val stored = uni_getStorageSync(SEARCH_HISTORY_KEY)
				if (stored != null && stored.toString(10) != "") {
					try {
						val parsed = JSON.parse(stored.toString(10))
						if (UTSArray.isArray(parsed)) {
							val arr = UTSArray<String>()
							(parsed as UTSArray<Any?>).forEach { item ->
								if (item != null && item.toString(10) != "") {
									arr.push(item.toString(10))
								}
							}
							historyList.value = arr
						}
					} catch (e: Throwable) {
						console.error("解析搜索历史失败", e)
					}
				}
			}

			// 加载聊天记录
			fun loadChats(){
				getChatList(userStore)
			}
	
			// The first render happens before this hook runs, so the empty-history text can show
			// briefly until loadHistory fills the list.
			onMounted(fun(){
				initPageLayout()
				loadHistory()
				loadChats()
			})
	
			// Removes any earlier copy of the key, puts it first and caps the list: with [b, a,
			// c], saving " a " trims to "a", filters to [b, c], unshifts to [a, b, c], then writes
			// the whole list back to storage. Input that is blank after trimming changes nothing.
			fun saveHistory(key: String) {
				val trimmed = key.trim()
				if (trimmed == "") return
				// 去重：把已存在的关键字移除
				val filtered = UTSArray<String>()
				historyList.value.forEach { item ->
					if (item != trimmed) {
						filtered.push(item)
					}
				}
				// 最新的放在最前面，只保留最近 10 条
				filtered.unshift(trimmed)
				// The cap of ten is separate from PREVIEW_COUNT, so up to four stored entries stay
				// hidden until the list is expanded.
				historyList.value = filtered.slice(0, 10) as UTSArray<String>
				uni_setStorageSync(SEARCH_HISTORY_KEY, JSON.stringify(historyList.value))
			}
	
			// With an empty list no dialog opens; otherwise the ref and the storage are both
			// cleared only when the user confirms, and cancelling leaves both unchanged.
			fun clearHistory() {
				if (numberEquals(historyList.value.length, 0)) return
				uni_showModal(ShowModalOptions(title = "提示", content = "确认清空搜索历史？", success = fun(res: UniShowModalResult) {
					if (res.confirm) {
						historyList.value = UTSArray()
						uni_removeStorageSync(SEARCH_HISTORY_KEY)
					}
				}))
			}
	
			// A blank or whitespace-only box shows a toast and neither saves nor navigates;
			// otherwise the key is saved before navigation, and encodeURIComponent keeps spaces or
			// '&' in the key from breaking the query string.
			fun submitSearch() {
				val key = searchText.value.trim()
				if (key == "") {
					uni_showToast(ShowToastOptions(title = "请输入搜索关键词", icon = "none"))
					return
				}
				saveHistory(key)
				uni_navigateTo(NavigateToOptions(url = "/packageB/search/searchResult?key=" + encodeURIComponent(key)))
			}
	
			// The word goes into the box before submitting, so tapping a tag also moves that word
			// to the front of the history.
			fun onHistoryTap(word: String) {
				searchText.value = word
				submitSearch()
			}
	
			fun goBack() {
				uni_navigateBack(null)
			}

			// 弹出类型选择
			fun shareToChatDone() {
				shareVisible.value = true
			}

			// 点击具体类型分享
			fun shareToChat(item : Any) {
				// Like the other share handlers below, it passes shareData.value, which is created
				// once from ShareData() and never reassigned in this setup.
				handleShareToChat(item,shareData.value)
			}

			// 点击具体类型分享
			fun shareWechat() {

				handleShareWechat(shareData.value)
			}

			// 点击具体类型分享
			fun shareMoments() {

				handleShareMoments(shareData.value)
			}

			fun copyLink(){

				handleCopyLink(shareData.value)
			}
			fun showQrcode(){

				handleShowQrcode(shareData.value)
			}
			
			// The closure reads the refs each time it runs, so changes to them trigger a new
			// render.
			return fun(): Any? {
				return _renderPage(
					goBack = ::goBack,
					searchText = searchText,
					submitSearch = ::submitSearch,
					shareToChatDone = ::shareToChatDone,
					clearHistory = ::clearHistory,
					historyList = historyList,
					displayedHistory = displayedHistory,
					PREVIEW_COUNT = PREVIEW_COUNT,
					toggleExpanded = fun(){
						showAll.value = !showAll.value
					},
					showAll = showAll,
					shareVisible = shareVisible,
					shareData = shareData,
					chatListRef = chatListRef,
					shareToChat = ::shareToChat,
					onWechatShare = ::shareWechat,
					onMomentsShare = ::shareMoments,
					onCopyLink = ::copyLink,
					onShowQrcode = ::showQrcode,
					onHistoryTap = ::onHistoryTap
				)
			}
		}
	
		/**
		 * Receives the state as refs and reads .value while building elements, so each render
		 * reflects the current text, list and popup visibility.
		 */
		private fun _renderPage(
			goBack: () -> Unit,
			searchText: Ref<String>,
			submitSearch: () -> Unit,
			shareToChatDone: () -> Unit,
			clearHistory: () -> Unit,
			historyList: Ref<UTSArray<String>>,
			displayedHistory: ComputedRef<UTSArray<String>>,
			PREVIEW_COUNT: Number,
			toggleExpanded: () -> Unit,
			showAll: Ref<Boolean>,
			shareVisible: Ref<Boolean>,
			shareData: Ref<UTSJSONObject>,
			chatListRef: Any?,
			shareToChat: (item : Any) -> Unit,
			onWechatShare: () -> Unit,
			onMomentsShare: () -> Unit,
			onCopyLink: () -> Unit,
			onShowQrcode: () -> Unit,
			onHistoryTap: (String) -> Unit
		): Any? {
	// pageStatusBarHeight is unref'd here, so the top padding uses its current value on each
	// render.
	return _cE("view", _uM("class" to "page", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
		_cE("image", _uM("class" to "bg-index-header", "src" to "/static/iconimages/n_index_head.png", "mode" to "aspectFill")),
		_cE("view", _uM("class" to "search-header"), _uA(
			_cE("view", _uM("class" to "back-btn", "onClick" to goBack), _uA(
				_cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "back", "size" to 44, "color" to "#333333"))
			)),
			_cE("view", _uM("class" to "search-bar"), _uA(
				_cE("image", _uM("class" to "search-icon", "src" to "/static/iconimages/n_index_search.png", "mode" to "aspectFit")),
				_cE("input", _uM("class" to "search-input", "modelValue" to searchText.value, "onInput" to fun(`$event`: UniInputEvent){
					// Keeps the input controlled: each keystroke copies detail.value into
					// searchText, and onConfirm from the keyboard search key calls submitSearch.
					searchText.value = `$event`.detail.value
				}, "placeholder" to "搜索向导、商家、路线", "confirm-type" to "search", "onConfirm" to submitSearch, "focus" to true), null, 40, _uA(
					"modelValue",
					"onInput"
				)),
				if (searchText.value != "") {
					_cE("text", _uM("key" to 0, "class" to "clear-icon", "onClick" to fun(){
						searchText.value = ""
					}), "✕", 8, _uA(
						"onClick"
					))
				} else {
					_cC("v-if", true)
				}
			)),
			_cE("view", _uM("class" to "share-btn", "onClick" to shareToChatDone), _uA(
				_cE("image", _uM("src" to "/static/iconimages/fenxiang.png", "mode" to "aspectFit", "class" to "share-icon"))
			))
		)),
		_cE("view", _uM("class" to "history-section plr-28"), _uA(
			_cE("view", _uM("class" to "flex-row align-center space-between ptb-24 u-border-bottom mb-24"), _uA(
				_cE("text", _uM("class" to "fs-md color-title font-bold"), "搜索历史"),
				_cE("text", _uM("class" to "clear-btn", "onClick" to clearHistory), "清空")
			)),
			if (numberEquals(historyList.value.length, 0)) {
				_cE("view", _uM("key" to 0, "class" to "flex-row align-center flex-center mt-128"), _uA(
					_cE("text", _uM("class" to "empty-text"), "- 暂无搜索历史 -")
				))
			} else {
				_cE(Fragment, _uM("key" to 1), _uA(
					_cE("view", _uM("class" to "history-tags"), _uA(
						_cE(Fragment, null, RenderHelpers.renderList(displayedHistory.value, fun(word, index, __index, _cached): Any {
							return _cE("view", _uM("key" to word, "class" to "history-tag", "onClick" to fun(){
								onHistoryTap(word)
							}), _uA(
								_cE("text", null, _tD(word), 1)
							), 8, _uA(
								"onClick"
							))
						}), 128)
					)),
					if (historyList.value.length > PREVIEW_COUNT) {
						_cE("view", _uM("key" to 0, "class" to "read-more", "onClick" to toggleExpanded), _uA(
							_cE("text", _uM("class" to "read-more-text"), _tD(if (showAll.value) {
								"收起"
							} else {
								"展开查看更多"
							}), 1)
						))
					} else {
						_cC("v-if", true)
					}
				), 64)
			}
		)),
		_cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to shareVisible.value, "onUpdate:visity" to fun(`$event`: Boolean){
			shareVisible.value = `$event`
		}, "shareData" to shareData.value, "chatList" to unref(chatListRef), "onShareToChat" to shareToChat, "onWechatShare" to onWechatShare, "onMomentsShare" to onMomentsShare, "onCopyLink" to onCopyLink, "onShowQrcode" to onShowQrcode), null, 8, _uA(
			"visity",
			"onUpdate:visity",
			"shareData",
			"chatList"
		))
	), 4 /* STYLE */)
}
/**
 * Built once on first access by merging this page's styles0 with GenApp.styles.
 */
val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
	_nCS(_uA(
			styles0
		), _uA(
			GenApp.styles
		))
}
/**
 * A getter, so the map is rebuilt on every read; here it is read only by the lazy styles above.
 */
val styles0: Map<String, Map<String, Map<String, Any>>>
	get() {
		return _uM("page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#FFFFFF")), "bg-index-header" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")), "search-header" to _pS(_uM("position" to "relative", "zIndex" to 10, "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "back-btn" to _pS(_uM("width" to "64rpx", "height" to "64rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "search-bar" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "paddingLeft" to "24rpx", "paddingRight" to "12rpx", "height" to "72rpx", "marginLeft" to "16rpx", "marginRight" to "16rpx")), "search-icon" to _pS(_uM("width" to "32rpx", "height" to "32rpx", "marginRight" to "16rpx")), "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333")), "clear-icon" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "paddingTop" to "8rpx", "paddingRight" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "8rpx")), "share-btn" to _pS(_uM("width" to "64rpx", "height" to "64rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "share-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx")), "history-section" to _pS(_uM("position" to "relative", "zIndex" to 10, "flexDirection" to "column", "backgroundColor" to "#ffffff", "marginTop" to "20rpx", "paddingTop" to "8rpx")), "clear-btn" to _pS(_uM("fontSize" to "24rpx", "color" to "#fa5251")), "history-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to "-12rpx", "marginRight" to "-12rpx", "marginBottom" to "-12rpx", "marginLeft" to "-12rpx")), "history-tag" to _pS(_uM("paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "marginTop" to "12rpx", "marginRight" to "12rpx", "marginBottom" to "12rpx", "marginLeft" to "12rpx")), "read-more" to _pS(_uM("marginTop" to "16rpx", "paddingBottom" to "24rpx")), "read-more-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")), "empty-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "plr-28" to _pS(_uM("paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "ptb-24" to _pS(_uM("paddingTop" to "24rpx", "paddingBottom" to "24rpx")), "mb-24" to _pS(_uM("marginBottom" to "24rpx")), "mt-128" to _pS(_uM("marginTop" to "128rpx")), "flex-row" to _pS(_uM("flexDirection" to "row")), "align-center" to _pS(_uM("alignItems" to "center")), "flex-center" to _pS(_uM("justifyContent" to "center")), "space-between" to _pS(_uM("justifyContent" to "space-between")), "fs-md" to _pS(_uM("fontSize" to "28rpx")), "color-title" to _pS(_uM("color" to "#333333")), "font-bold" to _pS(_uM("fontWeight" to "bold")), "u-border-bottom" to _pS(_uM("borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee")))
	}
/**
 * The page declares no props, emits, injections or registered components; the child components in
 * _renderPage are referenced directly.
 */
var inheritAttrs = true
var inject: Map<String, Map<String, Any?>> = _uM()
var emits: Map<String, Any?> = _uM()
var props = _nP(_uM())
var propsNeedCastKeys: UTSArray<String> = UTSArray()
var components: Map<String, CreateVueComponent> = _uM()
}
}
