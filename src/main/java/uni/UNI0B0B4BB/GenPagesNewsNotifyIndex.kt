/*
 * Notification centre page. A setup function keeps tab, paging and unread state in refs and
 * returns a render function that reads them. Loading starts on page load. Switching tabs resets to
 * page 1 and refetches. Pull-down refresh hands the same fetch to refreshNotifications, and
 * reaching the bottom advances the page while fewer rows are shown than the total. Pages after the
 * first are appended to the list held before the call. Tapping an item goes to a gift or general
 * click handler, and delete hands the item to deleteNotificationItem along with the index lookup
 * and the unread recount.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPullDownRefresh
import io.dcloud.uniapp.framework.onReachBottom
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.wrapUTSPromise

// 通知中心：分类 tab、分页、未读数；点开标为已读并跳转；删除
open class GenPagesNewsNotifyIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
	/**
	 * One row of the list. Type and source choose the click handler, read drives the title dot and
	 * the unread count, and data holds optional extra fields read by key through
	 * getItemDataString.
	 */
	open class NotificationItem {
		var id: String = ""
		var type: String = ""
		var source: String = "default"
		var title: String = ""
		var content: String = ""
		var time: String = ""
		var read: Boolean = false
		var data: UTSJSONObject? = null
	}
	/**
	 * A tab's display label and the category value that fetchNotifications reads through
	 * getCurrentTabValue.
	 */
	open class NotifyTab(var label: String, var value: String)
	companion object {
		@Suppress("UNCHECKED_CAST", "USELESS_CAST")
		var setup: (__props: GenPagesNewsNotifyIndex) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _cache = __ins.renderCache
			// Tab order matters: updateUnreadCount treats index 0 as the tab that covers every
			// notification.
			val tabs = _uA(NotifyTab("全部", "all"), NotifyTab("订单", "ORDER"), NotifyTab("系统", "SYSTEM"), NotifyTab("互动", "INTERACT"))
			val currentTab = ref<Number>(0)
			val notifications = ref(UTSArray<NotificationItem>())
			val loading = ref(false)
			val refreshing = ref(false)
			val page = ref<Number>(1)
			val size = ref<Number>(20)
			val total = ref<Number>(0)
			val unreadCount = ref<Number>(0)
			// Maps currentTab's index to its category value, so index 1 gives ORDER; the index
			// must stay within these four tabs.
			val getCurrentTabValue = fun(): String { return tabs[currentTab.value.toInt()].value }
			// Wraps the server count in a map so it is read through getNumber like any JSON field,
			// whatever its runtime type.
			val updateUnreadCountFromAPI = fun(n: Any) { unreadCount.value = getNumber(_uM("n" to n), "n") }
			val updateUnreadCount = fun() {
				// 本地列表变化后按列表重算（全部 tab 时准确，其余 tab 只减不增）
				var n = 0
				notifications.value.forEach { it: NotificationItem -> if (!it.read) n++ }
				// Example: the API reported 5 unread. On tab 0 with 3 unread rows the count
				// becomes 3. On another tab with 7 unread rows it stays 5, and with 2 it drops to
				// 2.
				if (currentTab.value.toInt() == 0 || n < unreadCount.value.toInt()) unreadCount.value = n
			}
			val getItemDataString = fun(item: NotificationItem, key: String): String { return getString(item.data, key) }
			// A withdraw notice has a source containing WITHDRAW in any letter case, or a title
			// containing 提现; the test goes to the general click handler.
			val isWithdrawNotification = fun(item: NotificationItem): Boolean { return item.source.contains("WITHDRAW", true) || item.title.contains("提现") }
			// Position of the row with this id, or -1 when it is absent.
			val findNotificationIndex = fun(id: String): Number { return notifications.value.indexOfFirst { it.id == id } }
			val fetch = fun(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend {
					val before = notifications.value
					fetchNotifications(loading, getCurrentTabValue, page, size, notifications, total, updateUnreadCountFromAPI)
					// 翻页时追加在已有列表之后
					if (page.value.toInt() > 1 && notifications.value !== before) {
						val merged = UTSArray<NotificationItem>()
						before.forEach { merged.push(it) }
						notifications.value.forEach { merged.push(it) }
						notifications.value = merged
					}
				})
			}
			val switchTab = fun(i: Number) {
				currentTab.value = i
				// Page and list are reset first, so the request starts at page 1 and fetch does
				// not merge in the previous tab's rows.
				page.value = 1
				notifications.value = UTSArray()
				fetch()
			}
			val open = fun(item: NotificationItem) {
				wrapUTSPromise(suspend {
					// Gift notices are recognised by either type or source being GIFT; every other
					// notice goes to the general handler.
					if (item.type == "GIFT" || item.source == "GIFT") handleGiftNotificationClick(item, updateUnreadCount, getItemDataString)
					else handleNotificationClick(item, updateUnreadCount, getItemDataString, isWithdrawNotification)
					// Assigning a new array with the same items gives the ref a new reference, so
					// renders that depend on the list see a change even if only fields of an item
					// were altered.
					notifications.value = UTSArray<NotificationItem>().also { a -> notifications.value.forEach { a.push(it) } }
				})
			}
			val remove = fun(item: NotificationItem) {
				wrapUTSPromise(suspend { deleteNotificationItem(item, findNotificationIndex, notifications, updateUnreadCount) })
			}
			onLoad(fun(_q) { fetch() })
			onPullDownRefresh(fun() { wrapUTSPromise(suspend { refreshNotifications(refreshing, page, fetch) }) })
			onReachBottom(fun() {
				// Example with size 20 and total 45: after 20 rows page 2 is requested, after 40
				// page 3 is requested, and at 45 nothing more is requested.
				if (!loading.value && notifications.value.length < total.value.toInt()) {
					page.value = page.value.toInt() + 1
					fetch()
				}
			})
			return fun(): Any? {
				return _cE("view", _uM("class" to "notify-page"), _uA(
					_cE("view", _uM("class" to "nav"), _uA(
						_cE("text", _uM("class" to "nav-back", "onClick" to fun() { uni_navigateBack(null) }), "‹"),
						_cE("text", _uM("class" to "nav-title"), "通知" + (if (unreadCount.value.toInt() > 0) "（" + unreadCount.value.toInt() + "条未读）" else ""))
					)),
					_cE("view", _uM("class" to "tabs"), _uA(
						_cE(Fragment, null, RenderHelpers.renderList(tabs, fun(t, index, __index, _cached): Any {
							// A tab is highlighted when its index matches currentTab. Tapping it
							// calls switchTab even if the tab is already active, which refetches
							// page 1.
							return _cE("text", _uM("key" to index, "class" to (if (currentTab.value.toInt() == index.toInt()) "tab tab-active" else "tab"), "onClick" to fun() { switchTab(index) }), _tD(t.label))
						}), 128)
					)),
					if (notifications.value.length == 0 && !loading.value) {
						// The empty text shows only when no request is running, so it does not
						// appear during a first load. Keys 0 and 1 keep the two branches apart.
						_cE("text", _uM("key" to 0, "class" to "empty"), "暂无通知")
					} else {
						_cE("view", _uM("key" to 1, "class" to "list"), _uA(
							_cE(Fragment, null, RenderHelpers.renderList(notifications.value, fun(n, index, __index, _cached): Any {
								// Rows are keyed by id. The delete text has its own click handler
								// beside the tappable main area.
								return _cE("view", _uM("key" to n.id, "class" to "item"), _uA(
									_cE("view", _uM("class" to "item-main", "onClick" to fun() { open(n) }), _uA(
										_cE("text", _uM("class" to "item-title"), (if (n.read) "" else "● ") + _tD(n.title)),
										_cE("text", _uM("class" to "item-content"), _tD(n.content)),
										_cE("text", _uM("class" to "item-time"), formatRelativeTime(n.time))
									)),
									_cE("text", _uM("class" to "item-del", "onClick" to fun() { remove(n) }), "删除")
								))
							}), 128),
							if (notifications.value.length < total.value.toInt()) _cE("text", _uM("key" to 0, "class" to "more"), "上拉加载更多") else _cC("v-if", true)
						))
					}
				))
			}
		}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = _uA()
		var components: Map<String, CreateVueComponent> = _uM()
		/**
		 * Built once on first access from styles0 together with GenApp.styles.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(styles0), _uA(GenApp.styles))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("notify-page" to _pS(_uM("backgroundColor" to "#f5f5f5")), "nav" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "88rpx", "backgroundColor" to "#ffffff")), "nav-back" to _pS(_uM("fontSize" to "48rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "nav-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold")), "tabs" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-around", "backgroundColor" to "#ffffff", "paddingBottom" to "16rpx")), "tab" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "tab-active" to _pS(_uM("color" to "#37B1F2", "fontWeight" to "bold")), "item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#ffffff", "padding" to "24rpx", "marginTop" to "12rpx")), "item-main" to _pS(_uM("flex" to 1)), "item-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "item-content" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")), "item-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")), "item-del" to _pS(_uM("fontSize" to "24rpx", "color" to "#ff4444")), "empty" to _pS(_uM("textAlign" to "center", "color" to "#999999", "padding" to "60rpx")), "more" to _pS(_uM("textAlign" to "center", "color" to "#999999", "padding" to "20rpx")))
			}
	}
}
