/*
 * Runs the messages tab. Refs hold the conversation list, paging, loading and login state, and the
 * render function draws quick entries, the list with pin and delete actions, or a login prompt for
 * guests. onShow, pull-down and the chat:conversationUpdate event all reload from page 1, and
 * reaching the bottom loads the next page. Every load goes through doLoadConversationsAction with
 * the shared refs and helper lambdas. recalcUnreadSum turns the items' unreadCount into the title
 * count and the tab badge, and is called after local unread or delete changes. The event listener
 * is added in setup and removed on unload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onPullDownRefresh
import io.dcloud.uniapp.framework.onReachBottom
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.wrapUTSPromise

/**
 * Lets other code name the conversation type without the page prefix.
 */
typealias ConversationItem = GenPagesNewsIndex.ConversationItem

// 消息页（底部第 3 个 tab）：快捷入口、会话列表（未读、置顶、删除）、实时刷新、tab 角标
open class GenPagesNewsIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
	/**
	 * One row of the list. Its fields are mutable so the page can change unread, pin and online
	 * state in place.
	 */
	open class ConversationItem {
		var conversationId: String = ""
		var targetUserId: String? = ""
		var targetUserName: String = ""
		var targetUserAvatar: String = ""
		var lastMessage: String = ""
		var lastMessageTime: String = ""
		var messageType: Number = 1
		var unreadCount: Number = 0
		// top（接口字段）与 isTop 同义；JVM 名避开 isTop 的 setTop
		@set:JvmName("setTopFlag")
		var top: Boolean = false
		var isTop: Boolean = false
		var giftLevel: Number = 0
		var vip: Number = 10
		var vipType: Number = 0
		var isOnline: Boolean = false
	}
	/**
	 * A quick entry, where badge is the reminder count shown next to its name.
	 */
	open class QuickFuncItem(var type: String = "", var name: String = "", var icon: String = "", var badge: Number = 0)
	companion object {
		@Suppress("UNCHECKED_CAST", "USELESS_CAST")
		var setup: (__props: GenPagesNewsIndex) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _cache = __ins.renderCache
			val conversations = ref(UTSArray<ConversationItem>())
			val loading = ref(false)
			val hasMore = ref(true)
			val page = ref<Number>(1)
			val unreadSum = ref<Number>(0)
			// Read once here, and refresh reads it again each time the page shows.
			val isLogin = ref(getUserId() != "")
			// A plain mutable holder rather than a ref. It is passed into
			// doLoadConversationsAction, so its value carries over between loads, and changing it
			// does not redraw the page.
			val isPolling = kotlin.jvm.internal.Ref.BooleanRef()
			val currentUserId = computed(fun(): String { return getUserId() })
			val quickFuncs = ref(_uA(QuickFuncItem("notification", "通知", "🔔"), QuickFuncItem("fans", "粉丝", "👥"), QuickFuncItem("comment", "评论", "💬"), QuickFuncItem("visitor", "访客", "👣")))
			// These wrappers are handed to doLoadConversationsAction so it reads objects through
			// the same helpers as this page.
			val getObjValue = fun(obj: UTSJSONObject, key: String): Any? { return obj.get(key) }
			val getObjString = fun(obj: UTSJSONObject, key: String): String { return getString(obj, key) }
			val getObjNumber = fun(obj: UTSJSONObject, key: String): Number { return getNumber(obj, key) }
			val getObjBoolean = fun(obj: UTSJSONObject, key: String): Boolean { return getBoolProp(obj, key) }
			// 未读总数与 tab 角标
			val recalcUnreadSum = fun() {
				var sum: Number = 0
				// Summed as doubles, so conversations with 2, 0 and 5 unread give 7 for both the
				// title and the tab badge.
				conversations.value.forEach { c: ConversationItem -> sum = sum.toDouble() + c.unreadCount.toDouble() }
				unreadSum.value = sum
				setMessagesTabBadge(sum)
			}
			val updateConversationsOnlineStatus = fun() {
				// A conversation without targetUserId is looked up under an empty id.
				conversations.value.forEach { c: ConversationItem -> c.isOnline = getOnlineStatusDirect(c.targetUserId ?: "") }
			}
			// 加载进行中又要求的加载（新消息、切回本页）不丢：这次加载完成后再加载一次
			var reloadAfterLoad = false
			// Declared as a local fun so it can call itself when a queued reload is due.
			fun loadConversations(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend {
					// A call made while loading sets the flag and still goes on to
					// doLoadConversationsAction.
					if (loading.value) {
						reloadAfterLoad = true
					}
					doLoadConversationsAction(loading, isPolling, currentUserId, page, getObjValue, hasMore, getObjBoolean, conversations, recalcUnreadSum, getObjString, getObjNumber, updateConversationsOnlineStatus)
					// After each load, the top flag is copied into isTop, which the render
					// function and pin read.
					conversations.value.forEach { c: ConversationItem -> c.isTop = c.top }
					// The follow-up load runs only when loading has ended, and the flag is cleared
					// first so the follow-up does not queue another one.
					if (reloadAfterLoad && !loading.value) {
						reloadAfterLoad = false
						loadConversations()
					}
				})
			}
			val refresh = fun() {
				isLogin.value = getUserId() != ""
				// A logged-out user gets an empty list and no socket. The title count and the tab
				// badge are not recalculated here.
				if (!isLogin.value) {
					conversations.value = UTSArray()
					return
				}
				// When logged in, paging restarts at page 1, the list reloads, and the chat socket
				// starts for the current user id.
				page.value = 1
				loadConversations()
				initWebSocket(getUserId())
			}
			val loadMore = fun() {
				// No next page is requested while a load runs or after the last page.
				if (!hasMore.value || loading.value) {
					return
				}
				page.value = page.value.toDouble() + 1
				loadConversations()
			}
			val openChat = fun(item: ConversationItem) {
				// Unread is cleared locally and the badge recalculated before the chat opens, and
				// the server is not told here.
				item.unreadCount = 0
				recalcUnreadSum()
				// The name and avatar are URL-encoded, while targetUserId is appended as it is.
				uni_navigateTo(NavigateToOptions(url = "/pagesTrade/news/detail?targetUserId=" + (item.targetUserId ?: "") + "&targetUserName=" + encodeURIComponent(item.targetUserName) + "&targetUserAvatar=" + encodeURIComponent(item.targetUserAvatar)))
			}
			val pin = fun(item: ConversationItem) {
				wrapUTSPromise(suspend {
					togglePin(item)
					// After togglePin flips isTop, top is kept equal to it.
					item.top = item.isTop
					// The server update is not awaited, and the list is reordered right away.
					request.post<UTSJSONObject>("/chat/conversation/top", _uO("targetUserId" to (item.targetUserId ?: ""), "isTop" to item.isTop), false)
					// Rebuilt as pinned items followed by unpinned ones, each group keeping its
					// current order, so pinning moves a row to the top group at once.
					conversations.value = UTSArray<ConversationItem>().also { a -> conversations.value.filter { c: ConversationItem -> c.isTop }.forEach { a.push(it) }; conversations.value.filter { c: ConversationItem -> !c.isTop }.forEach { a.push(it) } }
				})
			}
			val doDeleteConv = fun(item: ConversationItem): UTSPromise<Unit> {
				return wrapUTSPromise(suspend {
					// The server delete is awaited first. If it throws, the local list and the
					// badge are left unchanged.
					await(request.post<UTSJSONObject>("/chat/conversation/delete", _uO("targetUserId" to (item.targetUserId ?: "")), false))
					doDeleteConvAction(currentUserId, conversations, item)
					recalcUnreadSum()
				})
			}
			val remove = fun(item: ConversationItem) {
				// deleteConvAction is given doDeleteConv as the step that performs the delete.
				wrapUTSPromise(suspend { deleteConvAction(item, doDeleteConv) })
			}
			// 快捷入口：清零服务端提醒后打开对应页面
			val openQuick = fun(item: QuickFuncItem) {
				if (!isLogin.value) {
					uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
					return
				}
				// Maps the entry to the reminder type reset on the server: fans 10, comment 30,
				// visitor 40, and any other type, notification included, 50.
				val reminderType: Number = when (item.type) { "fans" -> 10; "comment" -> 30; "visitor" -> 40; else -> 50 }
				val p = ResetMessageReminderParams()
				p.userKid = getUserId()
				p.reminderType = reminderType
				wrapUTSPromise(suspend {
					// The badge is zeroed only after the reset succeeds. A failure is logged and
					// the badge stays.
					try { await(resetMessageReminderCount(p)); item.badge = 0 } catch (e: Throwable) { handleSilentError(e, "重置消息提醒计数") }
				})
				// Navigation does not wait for the reset, so the page opens even when the reset is
				// slow or fails.
				val url = when (item.type) { "notification" -> "/pages/news/notify/index"; "fans" -> "/pages/news/fans/index"; "comment" -> "/pages/news/comment/index"; else -> "/pagesTrade/news/visitor/index" }
				uni_navigateTo(NavigateToOptions(url = url))
			}
			val loadReminderBadges = fun() {
				// Guests get no reminder request, and the badges keep their values.
				if (!isLogin.value) {
					return
				}
				val p = GetMessageReminderCountParams()
				p.userKid = getUserId()
				getMessageReminderCount(p).then(fun(res: UTSJSONObject) {
					val d = res.get("data")
					// Each entry reads its own count key from data, and any type without a match
					// reads notificationReminderCount.
					quickFuncs.value.forEach { q: QuickFuncItem ->
						q.badge = getNumber(d, when (q.type) { "fans" -> "follwerReminderCount"; "comment" -> "commentReminderCount"; "visitor" -> "visitorReminderCount"; else -> "notificationReminderCount" })
					}
				})
			}
			// While logged in, any conversation update reloads from page 1, and the payload is not
			// read.
			val onConversationUpdate = fun(_data: Any?) {
				if (isLogin.value) {
					page.value = 1
					loadConversations()
				}
			}
			uni__on("chat:conversationUpdate", onConversationUpdate)
			// The same function object is passed to $off, which removes exactly this listener when
			// the page unloads.
			onUnload(fun() { uni__off("chat:conversationUpdate", onConversationUpdate) })
			onShow(fun() {
				// Runs on every show, so the list, the socket and the reminder badges are
				// refreshed each time the tab comes back into view.
				refresh()
				loadReminderBadges()
			})
			onReachBottom(fun() { loadMore() })
			onPullDownRefresh(fun() { refresh() })
			return fun(): Any? {
				return _cE("view", _uM("class" to "news-page"), _uA(
					_cE("text", _uM("class" to "page-title"), "消息" + (if (unreadSum.value.toDouble() > 0) "（" + unreadSum.value.toInt() + "）" else "")),
					_cE("view", _uM("class" to "quick-row"), _uA(
						_cE(Fragment, null, RenderHelpers.renderList(quickFuncs.value, fun(q, index, __index, _cached): Any {
							return _cE("view", _uM("key" to index, "class" to "quick-item", "onClick" to fun() { openQuick(q) }), _uA(
								_cE("text", _uM("class" to "quick-icon"), q.icon),
								_cE("text", _uM("class" to "quick-name"), _tD(q.name) + (if (q.badge.toDouble() > 0) "(" + q.badge.toInt() + ")" else ""))
							))
						}), 128)
					)),
					if (!isLogin.value) {
						_cE("view", _uM("key" to 0, "class" to "login-tip"), _uA(
							_cE("text", null, "登录后查看消息"),
							_cE("button", _uM("class" to "login-btn", "onClick" to fun() { uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index")) }), "去登录")
						))
					} else if (conversations.value.length == 0 && !loading.value) {
						// Reached only when logged in with an empty list and no load running, so
						// the empty text does not appear during a load.
						_cE("text", _uM("key" to 1, "class" to "empty"), "暂无会话")
					} else {
						_cE("view", _uM("key" to 2, "class" to "conv-list"), _uA(
							_cE(Fragment, null, RenderHelpers.renderList(conversations.value, fun(c, index, __index, _cached): Any {
								// Rows are keyed by conversationId, so the reordering after a pin
								// moves rows by identity instead of by position.
								return _cE("view", _uM("key" to c.conversationId, "class" to "conv-item"), _uA(
									_cE("view", _uM("class" to "conv-main", "onClick" to fun() { openChat(c) }), _uA(
										_cE("image", _uM("class" to "conv-avatar", "src" to c.targetUserAvatar)),
										_cE("text", _uM("class" to "conv-name"), (if (c.isTop) "[置顶] " else "") + _tD(c.targetUserName) + (if (c.isOnline) " ●" else "")),
										_cE("text", _uM("class" to "conv-last"), _tD(c.lastMessage)),
										_cE("text", _uM("class" to "conv-time"), formatRelativeTime(c.lastMessageTime)),
										if (c.unreadCount.toDouble() > 0) _cE("text", _uM("key" to 0, "class" to "conv-unread"), _tD(c.unreadCount.toInt())) else _cC("v-if", true)
									)),
									_cE("text", _uM("class" to "conv-op", "onClick" to fun() { pin(c) }), if (c.isTop) "取消置顶" else "置顶"),
									_cE("text", _uM("class" to "conv-op", "onClick" to fun() { remove(c) }), "删除")
								))
							}), 128),
							if (hasMore.value) _cE("text", _uM("key" to 0, "class" to "more"), "上拉加载更多") else _cC("v-if", true)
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
		 * Built on first use by merging this page's classes with the app-wide styles.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(styles0), _uA(GenApp.styles))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("news-page" to _pS(_uM("backgroundColor" to "#f5f5f5")), "page-title" to _pS(_uM("fontSize" to "34rpx", "fontWeight" to "bold", "padding" to "24rpx")), "quick-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-around", "backgroundColor" to "#ffffff", "paddingTop" to "24rpx", "paddingBottom" to "24rpx")), "quick-item" to _pS(_uM("alignItems" to "center")), "quick-icon" to _pS(_uM("fontSize" to "44rpx")), "quick-name" to _pS(_uM("fontSize" to "24rpx", "color" to "#333333")), "conv-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#ffffff", "padding" to "24rpx")), "conv-main" to _pS(_uM("flex" to 1)), "conv-avatar" to _pS(_uM("width" to "88rpx", "height" to "88rpx", "borderRadius" to "44rpx")), "conv-name" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "conv-last" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")), "conv-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#bbbbbb")), "conv-unread" to _pS(_uM("fontSize" to "22rpx", "color" to "#ffffff", "backgroundColor" to "#ff4444", "borderRadius" to "16rpx", "paddingLeft" to "10rpx", "paddingRight" to "10rpx")), "conv-op" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2", "marginLeft" to "16rpx")), "empty" to _pS(_uM("textAlign" to "center", "color" to "#999999", "padding" to "60rpx")), "more" to _pS(_uM("textAlign" to "center", "color" to "#999999", "padding" to "20rpx")), "login-tip" to _pS(_uM("alignItems" to "center", "padding" to "60rpx")), "login-btn" to _pS(_uM("marginTop" to "20rpx")))
			}
	}
}
