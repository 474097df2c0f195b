/*
 * Runs a one-to-one chat screen with the user named in the page query. Setup builds reactive state
 * (target ids, message list, paging refs, input text), wraps shared helpers as handlers, and
 * returns a render function that reads those refs. onLoad fills the target, starts the first
 * history load, connects the socket and marks the conversation read. It then waits for that first
 * page before taking a pending share card from storage and handing it to the retrying auto-send.
 * Incoming messages arrive on the global "chat:newMessageReceived" event, registered in setup and
 * removed in onUnload. Text, emoji text, gift and share messages all go through send with a
 * numeric type code, while image, video, voice and custom emoji use their own helpers on the same
 * messageList ref.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setClipboardData as uni_setClipboardData
import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.chooseVideo as uni_chooseVideo
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.getRecorderManager as uni_getRecorderManager
import io.dcloud.uniapp.extapi.previewImage as uni_previewImage
import io.dcloud.uniapp.extapi.createVideoContext as uni_createVideoContext
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.encodeURIComponent
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseVideoOptions
import io.dcloud.uts.setTimeout
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPullDownRefresh
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.UTSError
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions

// 当前时间（毫秒数文本），用作本地消息的 createTime
val currentTimeString: String
	get() = Date.now().toLong().toString()

// 聊天页：历史消息（下拉加载更早）、发送文本、失败重发、实时接收、进入即标记已读、复制/清空
open class GenPagesTradeNewsDetail : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
	// Holds the setup function, the auto-send retry routine and the per-class options and styles
	// shared by every instance of this page.
	companion object {
		@Suppress("UNCHECKED_CAST", "USELESS_CAST")
		var setup: (__props: GenPagesTradeNewsDetail) -> Any? = fun(__props): Any? {
			// The non-null assertion throws if setup runs outside a component setup, where there
			// is no current instance.
			val __ins = getCurrentInstance()!!
			val _cache = __ins.renderCache
			// Empty until onLoad copies targetUserId from the query, so any handler that runs
			// before onLoad sees "".
			val targetUserId = ref("")
			val targetUserName = ref("")
			// Items are untyped objects read through getString by the keys "id",
			// "fromUserKid"/"senderId", "type", "content" and "status". Handlers here assign a new
			// array instead of mutating in place (see onNewMessage, retry, clearAll).
			val messageList = ref(UTSArray<Any>())
			val loading = ref(false)
			val loadingHistory = ref(false)
			// Paging state shared by loadMessages and the load-more helper, which both receive
			// these refs; pageSize is 20 messages per request.
			val page = ref<Number>(1)
			val pageSize = ref<Number>(20)
			// Gates both the "查看更早的消息" link and pull-down refresh, so neither asks for more once
			// it is false.
			val hasMoreHistory = ref(true)
			val inputText = ref("")
			// Wrapped as a computed so it can be handed to the helpers and to markRead alongside
			// the refs.
			val currentUserId = computed(fun(): String { return getUserId() })
			val getObjString = fun(obj: UTSJSONObject?, key: String): String { return getString(obj, key) }
			// Turns a numeric type code into its string form, the form stored in each message's
			// "type" key and compared in the render function.
			val getMessageType = fun(t: Number): String { return messageTypeOfCode(t).value }
			val mapNumberToMessageType = fun(t: Number): MessageType { return messageTypeOfCode(t) }
			val anyString = fun(obj: Any, key: String): String { return getString(obj, key) }
			// Keeps the first message seen for each id, walking newMessages before existing. So
			// new [a, b] and existing [b, c] give [a, b, c], and the b kept is the one from
			// newMessages.
			val mergeAndDeduplicateMessages = fun(newMessages: UTSArray<Any>, existing: UTSArray<Any>): UTSArray<Any> {
				val seen = HashSet<String>()
				val out = UTSArray<Any>()
				// HashSet.add returns false for an id already seen, so later duplicates are
				// skipped.
				newMessages.forEach { m: Any -> if (seen.add(getString(m, "id"))) out.push(m) }
				existing.forEach { m: Any -> if (seen.add(getString(m, "id"))) out.push(m) }
				return out
			}
			// Built once at setup, while targetUserId is still empty. It is handed the ref objects
			// themselves, not their current values.
			val markRead = GenPagesTradeNewsDetailMarkConversationAsRead(currentUserId, targetUserId)
			// Returns its promise, unlike loadMore, so onLoad can await the first page before
			// sending a pending share card.
			val load = fun(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend {
					loadMessages(loading, loadingHistory, currentUserId, targetUserId, page, pageSize, ::toJsonObj, getObjString, messageList, mergeAndDeduplicateMessages, hasMoreHistory, getMessageType)
				})
			}
			// 更早的消息：下一页历史合并到列表前面
			val loadMore = fun() {
				// Fire-and-forget: nothing awaits the load, so a second tap can start another
				// request while one is running.
				wrapUTSPromise(suspend {
					genPackageCNewsDetailLoadMoreHistory(loadingHistory, hasMoreHistory, currentUserId, targetUserId, page, pageSize, ::toJsonObj, getObjString, messageList, mergeAndDeduplicateMessages, getMessageType)
				})
			}
			// Type is the numeric message code (1 text, 6 share, 7 gift as used below). The work
			// is wrapped in a promise that no caller awaits.
			val send = fun(content: String, type: Number) {
				wrapUTSPromise(suspend {
					// 连接已断开时先重连（失败则照常标记发送失败，可点击重发）
					if (!webSocketConnectedRef.value) {
						// The reconnect result is not checked; handleSend runs afterwards either
						// way.
						await(initWebSocket(currentUserId.value))
					}
					handleSend(content, type, currentUserId, getMessageType, messageList, mapNumberToMessageType, targetUserId, fun() {}, anyString)
				})
			}
			// Blank or whitespace-only input is ignored, but the text is sent untrimmed. For
			// example "  hi " goes out with its spaces.
			val onSend = fun() {
				if (inputText.value.trim() == "") {
					return
				}
				val text = inputText.value
				// The field is cleared before sending, so a second tap during the send finds it
				// empty and does nothing.
				inputText.value = ""
				send(text, 1)
			}
			// 失败的消息：移除后按原类型重新发送
			val retry = fun(m: Any) {
				// Filters by object identity (!==), so only this exact failed entry is dropped,
				// even if another message has the same content.
				messageList.value = messageList.value.filter { x: Any -> x !== m }
				// messageTypeCode maps the stored string type back to its number, reversing
				// getMessageType, so the retry keeps the original type.
				send(getString(m, "content"), messageTypeCode(getString(m, "type")))
			}
			// 图片、视频：选取后上传（postSign 表单上传），再作为图片/视频消息发送
			val pickImage = fun() {
				uni_chooseImage(ChooseImageOptions(count = 1, success = fun(res) {
					// count is 1, so only the first temp path is used.
					val path = res.tempFilePaths[0]
					wrapUTSPromise(suspend { sendImage(currentUserId.value, path, fun(): String { return "" }, messageList, fun() {}, fun(p: String) = wrapUTSPromise(suspend { uploadChatImageWithLog(p) }), targetUserId.value) })
				}))
			}
			val pickVideo = fun() {
				uni_chooseVideo(ChooseVideoOptions(success = fun(res) {
					@Suppress("UNCHECKED_CAST")
					val list = messageList as Ref<UTSArray<Any?>>
					wrapUTSPromise(suspend { sendChatVideo(currentUserId.value, res.tempFilePath, fun(): String { return "" }, list, fun() {}, fun(p: String) = wrapUTSPromise(suspend { uploadChatVideoWithLog(p) }), targetUserId.value) })
				}))
			}
			// 语音：点一下开始录音，再点一下结束并发送（时长按秒，至少 1 秒）
			val recording = ref(false)
			// One recorder per page instance; its onStop handler is registered once here, not on
			// each recording.
			val recorder = uni_getRecorderManager()
			recorder.onStop(fun(res) {
				recording.value = false
				@Suppress("UNCHECKED_CAST")
				val list = messageList as Ref<UTSArray<Any?>>
				// Converts milliseconds to whole seconds with a floor of 1. For example 400 ms
				// rounds to 0 and becomes 1, and 2600 ms becomes 3.
				wrapUTSPromise(suspend { sendChatVoice(currentUserId.value, res.tempFilePath, Math.max(1L, Math.round(res.duration.toDouble() / 1000)), fun(): String { return "" }, list, fun() {}, targetUserId.value) })
			})
			// recording is cleared only in onStop, so after a stop tap the label keeps "松开发送"
			// until the recorder reports the stop.
			val toggleVoice = fun() { if (recording.value) recorder.stop() else { recording.value = true; recorder.start() } }
			// 表情面板：Unicode 表情在面板的输入框里拼好后发送；自定义表情作为图片消息直接发送
			val showEmoji = ref(false)
			// Only the "custom" type is handled here; Unicode emoji arrive through onEmojiSend
			// instead.
			val onEmojiSelect = fun(content: String, type: String, imageUrl: String) {
				if (type == "custom") {
					showEmoji.value = false
					wrapUTSPromise(suspend { sendCustomEmoji(currentUserId.value, imageUrl, fun(): String { return "" }, messageList, fun() {}, targetUserId.value) })
				}
			}
			// Closes the panel and sends the composed text as a plain text message (code 1).
			val onEmojiSend = fun(text: String) { showEmoji.value = false; send(text, 1) }
			// 礼物：背包礼物赠送成功后发礼物消息（与文字一样先显示在列表中；商城礼物的购买流程不在聊天页）
			val showGift = ref(false)
			val onSelectGift = fun(gift: Any, source: String) {
				showGift.value = false
				// handleSelectGift gets two callbacks. The first sends a gift message (code 7)
				// whose content is built from the gift object; the second runs the shop purchase
				// flow. Which one runs is decided inside handleSelectGift.
				wrapUTSPromise(suspend { handleSelectGift(gift, source, currentUserId.value, targetUserId.value, fun(g: Any) = wrapUTSPromise(suspend { send(buildGiftMessageContentFromObject(toUTSJSON(g) ?: UTSJSONObject()), 7) }), fun(g: Any) = wrapUTSPromise(suspend { HandlePayGiftFromShopFlow(::toJsonObj, g, getObjString, currentUserId, targetUserId)() })) })
			}
			// The content is URI-encoded so characters such as &, ? and # inside a message don't
			// break the query string.
			val forward = fun(m: Any) { uni_navigateTo(NavigateToOptions(url = "/packageC/news/forward?content=" + encodeURIComponent(getString(m, "content")))) }
			val copy = fun(m: Any) { uni_setClipboardData(SetClipboardDataOptions(data = getString(m, "content"))) }
			// 分享卡片：打开链接 # 后所指的页面（主页、路线、动态、订单）
			val openCard = fun(card: UTSJSONObject?) {
				// substringAfter returns "" when there is no '#'. So "abc#/pagesTrade/x?id=1"
				// gives "/pagesTrade/x?id=1", and only paths that start with "/" are opened.
				val path = getString(card, "link").substringAfter("#", "")
				if (path.startsWith("/")) {
					uni_navigateTo(NavigateToOptions(url = path))
				}
			}
			// The local list is emptied only after clearChatHistory resolves. If that await
			// throws, the following assignment never runs and the messages stay.
			val clearAll = fun() {
				val p = ClearChatHistoryParams()
				p.userId = currentUserId.value
				p.targetUserId = targetUserId.value
				wrapUTSPromise(suspend {
					await(clearChatHistory(p))
					messageList.value = UTSArray()
				})
			}
			// 对方发来的新消息直接追加并标记已读
			val onNewMessage = fun(data: Any?) {
				// Only messages whose senderId equals the open conversation's target are shown;
				// everything else on the shared event is ignored.
				if (getString(data, "senderId") != targetUserId.value) {
					return
				}
				// Copies the current items into a new array and assigns it, giving the ref a new
				// array instead of mutating the old one.
				val list = UTSArray<Any>()
				messageList.value.forEach { list.push(it) }
				// Status "received" matches neither "sending" nor "failed", so no status label or
				// retry link is rendered for it.
				list.push(_uO("id" to getString(data, "messageId"), "fromUserKid" to targetUserId.value, "toUserKid" to currentUserId.value,
					"type" to getMessageType(getNumber(data, "messageType")), "content" to getString(data, "content"), "createTime" to getString(data, "createTime"), "status" to "received"))
				messageList.value = list
				wrapUTSPromise(suspend { markRead.invoke() })
			}
			// 分享卡片：连上后发送一次，未连上则稍后重试，最多 MAX_RETRY_COUNT 次
			val pendingShareMessage = ref("")
			val pendingShareMessageType = ref<Number>(6)
			val connectionStatus = ref("disconnected")
			val shareMessageRetryCount = ref<Number>(0)
			// Allows 3 delayed retries. A null type from the retry routine falls back to 6.
			val autoSendShareMessage = fun() { gen_autoSendShareMessage_fn(pendingShareMessage, connectionStatus, shareMessageRetryCount, 3, fun(c: String, t: Number?) { send(c, t ?: 6) }, pendingShareMessageType) }
			// Registered in setup and removed in onUnload with the same function value, which is
			// what lets the off call find it.
			uni__on("chat:newMessageReceived", onNewMessage)
			onUnload(fun() { uni__off("chat:newMessageReceived", onNewMessage) })
			// The query supplies targetUserId and an URI-encoded targetUserName.
			onLoad(fun(q) {
				targetUserId.value = getString(q, "targetUserId")
				// A null result from decoding falls back to "".
				targetUserName.value = decodeURIComponent(getString(q, "targetUserName")) ?: ""
				if (targetUserName.value == "") {
					targetUserName.value = "聊天"
					// 未带名字（如从主页点“聊天”）时读取对方资料，用其昵称
					wrapUTSPromise(suspend {
						// Asks for the target's profile and reads its "nickname"; an empty
						// nickname leaves the "聊天" placeholder.
						val name = getString(await(getUserProfile(LoadTargetProfileParams(targetUserId.value, currentUserId.value))), "nickname")
						if (name != "") {
							targetUserName.value = name
						}
					})
				}
				// The history load starts before the socket connect, so both run at once; only the
				// share-card step waits for it.
				val loaded = load()
				wrapUTSPromise(suspend {
					// Records whether the initial connect succeeded; the retry routine overwrites
					// this from the global flag on each attempt.
					connectionStatus.value = if (await(initWebSocket(currentUserId.value))) "connected" else "disconnected"
					markRead.invoke()
					// 第一页历史载入后再发分享卡片，免得载入结果把刚发出的卡片换掉
					await(loaded)
					// A missing storage value becomes "", which means no card is pending.
					pendingShareMessage.value = (uni_getStorageSync(PENDING_SHARE_MESSAGE_KEY) ?: "").toString()
					if (pendingShareMessage.value != "") {
						// Removed from storage before sending, so reopening the chat doesn't post
						// the same card again.
						uni_removeStorageSync(PENDING_SHARE_MESSAGE_KEY)
						autoSendShareMessage()
					}
				})
			})
			onPullDownRefresh(fun() {
				// Pull-down loads more only while older pages may exist.
				if (hasMoreHistory.value) {
					loadMore()
				}
			})
			return fun(): Any? {
				return _cE("view", _uM("class" to "chat-page"), _uA(
					_cE("view", _uM("class" to "chat-header"), _uA(
						_cE("text", _uM("class" to "back", "onClick" to fun() { uni_navigateBack(null) }), "‹"),
						_cE("text", _uM("class" to "title"), _tD(targetUserName.value)),
						_cE("text", _uM("class" to "clear", "onClick" to clearAll), "清空")
					)),
					if (hasMoreHistory.value && messageList.value.length > 0) _cE("text", _uM("key" to 0, "class" to "more", "onClick" to loadMore), "查看更早的消息") else _cC("v-if", true),
					_cE("view", _uM("class" to "msg-list"), _uA(
						_cE(Fragment, null, RenderHelpers.renderList(messageList.value, fun(m, index, __index, _cached): Any {
							// The sender is taken from fromUserKid, falling back to senderId when
							// that reads empty, and compared with the current user.
							val mine = getString(m, "fromUserKid").let { if (it != "") it else getString(m, "senderId") } == currentUserId.value
							val status = getString(m, "status")
							val type = getString(m, "type")
							val content = getString(m, "content")
							// Only share and gift messages carry JSON content; for other types
							// card stays null.
							val card = if (type == "share" || type == "gift") toUTSJSON(content) else null
							// Keyed by message id so the list can match rows across renders.
							return _cE("view", _uM("key" to getString(m, "id"), "class" to (if (mine) "msg msg-mine" else "msg")), _uA(
								_cE("text", _uM("class" to "msg-text"), (if (mine) "我" else targetUserName.value) + "：" + (if (type == "share" || type == "image" || type == "video" || type == "gift") "" else _tD(content) + (if (type != "text") " [" + type + "]" else ""))),
								if (type == "share") _cE("view", _uM("key" to 2, "class" to "msg-card", "onClick" to fun() { openCard(card) }), _uA(
									_cE("text", _uM("class" to "card-title"), getString(card, "title")),
									_cE("text", _uM("class" to "card-summary"), getString(card, "summary"))
								)) else if (type == "image") _cE("image", _uM("key" to 3, "class" to "msg-image", "src" to content, "mode" to "widthFix", "onClick" to fun() { uni_previewImage(PreviewImageOptions(current = 0, urls = _uA(content))) }))
								else if (type == "video") _cE("video", _uM("key" to 4, "id" to "chat-video-" + getString(m, "id"), "class" to "msg-video", "src" to content, "controls" to true, "onClick" to fun() { uni_createVideoContext("chat-video-" + getString(m, "id"), null)?.play() }))
								else if (type == "gift") _cE("view", _uM("key" to 5, "class" to "msg-card"), _uA(
									_cE("image", _uM("class" to "msg-gift", "src" to getString(card, "giftImage"))),
									_cE("text", _uM("class" to "card-title"), getString(card, "giftName"))
								))
								else _cC("v-if", true),
								if (status == "sending") _cE("text", _uM("key" to 0, "class" to "msg-status"), "发送中") else if (status == "failed") _cE("text", _uM("key" to 1, "class" to "msg-failed", "onClick" to fun() { retry(m) }), "发送失败，点击重发") else _cC("v-if", true),
								_cE("text", _uM("class" to "msg-op", "onClick" to fun() { copy(m) }), "复制"),
								_cE("text", _uM("class" to "msg-op", "onClick" to fun() { forward(m) }), "转发")
							))
						}), 128)
					)),
					_cE("view", _uM("class" to "input-bar"), _uA(
						_cE("input", _uM("class" to "input", "value" to inputText.value, "placeholder" to "发消息...", "onInput" to fun(e: Any?) { inputText.value = getString(getObject(e, "detail"), "value") })),
						_cE("text", _uM("class" to "msg-op", "onClick" to pickImage), "图片"),
						_cE("text", _uM("class" to "msg-op", "onClick" to pickVideo), "视频"),
						_cE("text", _uM("class" to "msg-op", "onClick" to fun() { showEmoji.value = true }), "表情"),
						_cE("text", _uM("class" to "msg-op", "onClick" to fun() { showGift.value = true }), "礼物"),
						_cE("text", _uM("class" to "msg-op", "onClick" to toggleVoice), if (recording.value) "松开发送" else "按住说话"),
						_cE("button", _uM("class" to "send-btn", "onClick" to onSend), "发送")
					)),
					_cV(unref(GenComponentsChatVoiceRecordPanelClass), _uM("show" to recording.value)),
					_cV(unref(GenComponentsChatEmojiPanelClass), _uM("show" to showEmoji.value, "inputPlaceholder" to "发消息...", "onClose" to fun() { showEmoji.value = false }, "onSelect" to onEmojiSelect, "onSend" to onEmojiSend)),
					_cV(unref(GenComponentsLotteryGiftSelectorClass), _uM("show" to showGift.value, "userKid" to currentUserId.value, "receiveUserKid" to targetUserId.value, "onClose" to fun() { showGift.value = false }, "onSelectGift" to onSelectGift))
				))
			}
		}
		// Each attempt reads the live global socket flag. If the socket is down, the routine
		// schedules itself again after 1000 ms until the shared counter reaches MAX_RETRY_COUNT.
		// With 3 the counter goes 0→1→2→3 across four checks about a second apart, and the fourth
		// check sends anyway.
		fun gen_autoSendShareMessage_fn(pendingShareMessage: Ref<String>, connectionStatus: Ref<String>, shareMessageRetryCount: Ref<Number>, MAX_RETRY_COUNT: Number, sendTextMessage: (content: String, type: Number?) -> Unit, pendingShareMessageType: Ref<Number>) {
			// An empty pending message ends the chain, including a retry scheduled before the card
			// was sent.
			if (pendingShareMessage.value == "") {
				return
			}
			connectionStatus.value = if (webSocketConnectedRef.value) "connected" else "disconnected"
			if (connectionStatus.value == "connected") {
				sendTextMessage(pendingShareMessage.value, pendingShareMessageType.value)
				pendingShareMessage.value = ""
			} else if (shareMessageRetryCount.value < MAX_RETRY_COUNT) {
				// The counter lives in a ref and is never reset here, so a later call on the same
				// ref starts with only the retries that remain.
				shareMessageRetryCount.value = shareMessageRetryCount.value.toInt() + 1
				setTimeout(fun() { gen_autoSendShareMessage_fn(pendingShareMessage, connectionStatus, shareMessageRetryCount, MAX_RETRY_COUNT, sendTextMessage, pendingShareMessageType) }, 1000)
			} else {
				// 重试用尽仍未连上：照常发送（发送前会先重连，失败则标记发送失败，可点击重发）
				sendTextMessage(pendingShareMessage.value, pendingShareMessageType.value)
				// Cleared after sending so a retry already scheduled finds nothing to send.
				pendingShareMessage.value = ""
			}
		}
		// Static component options: no props, emits, injections or child registrations.
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = _uA()
		var components: Map<String, CreateVueComponent> = _uM()
		// Merges this page's styles with the app-wide styles once, on first access.
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(styles0), _uA(GenApp.styles))
		}
		// A getter, so each read builds a fresh map; styles reads it once through its lazy block.
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("chat-page" to _pS(_uM("backgroundColor" to "#f5f5f5")), "chat-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "backgroundColor" to "#ffffff", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "back" to _pS(_uM("fontSize" to "48rpx")), "title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold")), "clear" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")), "more" to _pS(_uM("textAlign" to "center", "fontSize" to "24rpx", "color" to "#999999", "padding" to "16rpx")), "msg" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "padding" to "16rpx")), "msg-mine" to _pS(_uM("justifyContent" to "flex-end")), "msg-text" to _pS(_uM("fontSize" to "28rpx", "backgroundColor" to "#ffffff", "padding" to "16rpx", "borderRadius" to "12rpx")), "msg-card" to _pS(_uM("backgroundColor" to "#ffffff", "padding" to "16rpx", "borderRadius" to "12rpx", "width" to "420rpx")), "card-title" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold")), "card-summary" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "msg-image" to _pS(_uM("width" to "300rpx", "borderRadius" to "12rpx")), "msg-video" to _pS(_uM("width" to "420rpx", "height" to "240rpx")), "msg-gift" to _pS(_uM("width" to "80rpx", "height" to "80rpx")), "msg-status" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")), "msg-failed" to _pS(_uM("fontSize" to "22rpx", "color" to "#ff4444")), "msg-op" to _pS(_uM("fontSize" to "22rpx", "color" to "#37B1F2", "marginLeft" to "12rpx")), "input-bar" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#ffffff", "padding" to "16rpx")), "input" to _pS(_uM("flex" to 1, "height" to "72rpx")), "send-btn" to _pS(_uM("marginLeft" to "16rpx")))
			}
	}
}
