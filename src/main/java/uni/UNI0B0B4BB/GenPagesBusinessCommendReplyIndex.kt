/*
 * Lists the replies to one comment. onLoad takes commentKid from the page options, and loadReplies
 * fetches the first 50 replies into a ref that the render function lists. send posts a new reply
 * as the current user, and remove deletes one of the user's own replies after a confirm dialog.
 * Both reload the list from the server on success instead of editing it locally. The sending flag
 * keeps only one reply request out at a time.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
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
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 全部回复页（动态详情“查看全部回复”进入，?commentKid=）。
 * 列出该评论下的全部回复（一次最多 50 条）；可回复这条评论；自己的回复可确认后删除，删除或回复成功后重新加载。
 */
open class GenPagesBusinessCommendReplyIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
	}
	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenPagesBusinessCommendReplyIndex) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenPagesBusinessCommendReplyIndex
			val _cache = __ins.renderCache
			val commentKid = ref("")
			val replies = ref<UTSArray<UTSJSONObject>>(UTSArray())
			val replyText = ref("")
			val sending = ref(false)
			val loadReplies = fun() {
				// Always fetches page 1 with a size of 50, so replies beyond the first 50 are not
				// fetched.
				getReplyList(_uO("commentKid" to commentKid.value, "pageNumber" to 1, "pageSize" to 50)).then(fun(res: UTSJSONObject) {
					// Reads data.entities, and a missing data object gives null.
					val list = toJsonObj(res["data"])?.get("entities")
					// Anything that is not an array, null included, gives an empty list instead of
					// keeping the previous one.
					replies.value = if (list is UTSArray<*>) list as UTSArray<UTSJSONObject> else UTSArray()
				}).`catch`(fun(e: Any?) {
					// On failure the error goes to handleSilentError and the shown list is left as
					// it was.
					handleSilentError(e, "获取回复列表")
				})
			}
			// 回复这条评论：未登录先登录；空内容不发送
			val send = fun() {
				// Trimmed, so a reply made only of spaces counts as empty.
				val content = replyText.value.trim()
				// The login check runs first, even when the content is empty, and it is given this
				// page's route with the current commentKid. Empty content and a send already in
				// flight are checked only after it passes.
				if (!requireLoginReliable(true, "/pagesBusiness/commendReply/index?commentKid=" + commentKid.value) || content == "" || sending.value) {
					return
				}
				sending.value = true
				// The reply is filed through submitEvaluate against commentKid, with the current
				// user as author.
				submitEvaluate(_uO("userKid" to getCurrentUserIdReliable(), "commentKid" to commentKid.value, "commentContent" to content)).then(fun(_r: Any?) {
					sending.value = false
					// The input is cleared only on success, so after a failure the text stays for
					// another try.
					replyText.value = ""
					uni_showToast(ShowToastOptions(title = "回复成功", icon = "none"))
					loadReplies()
				}).`catch`(fun(e: Any?) {
					sending.value = false
					handlePageError(e, "回复", null)
				})
			}
			// 删除自己的回复（先确认）
			val remove = fun(reply: UTSJSONObject) {
				uni_showModal(ShowModalOptions(title = "提示", content = "确定删除这条回复吗？", success = fun(res: UniShowModalResult) {
					if (res.confirm) {
						// The reply's kid field is sent as replyKid. When the dialog is cancelled,
						// nothing is sent.
						deleteCommentOrReply(_uO("replyKid" to getString(reply, "kid"))).then(fun(_r: Any?) {
							uni_showToast(ShowToastOptions(title = "删除成功", icon = "none"))
							loadReplies()
						}).`catch`(fun(e: Any?) {
							handlePageError(e, "删除回复", null)
						})
					}
				}))
			}
			onLoad(fun(options: OnLoadOptions?) {
				// When commentKid is empty, nothing is loaded and the list stays empty.
				commentKid.value = getString(options, "commentKid")
				if (commentKid.value != "") {
					loadReplies()
				}
			})
			return fun(): Any? {
				return _cE("view", _uM("class" to "page"), _uA(
					_cE("view", _uM("class" to "nav-bar"), _uA(
						_cE("text", _uM("class" to "nav-back", "onClick" to fun() { uni_navigateBack(NavigateBackOptions(delta = 1)) }), "返回"),
						_cE("text", _uM("class" to "nav-title"), _tD("全部回复(" + replies.value.length + ")"), 1)
					)),
					if (replies.value.length == 0) _cE("text", _uM("key" to 0, "class" to "empty-text"), "暂无回复") else _cC("v-if", true),
					_cE(Fragment, null, RenderHelpers.renderList(replies.value, fun(reply: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
						// Rows are keyed by index. The delete link appears only when the reply's
						// userKid equals getUserId().
						return _cE("view", _uM("key" to index, "class" to "reply-item"), _uA(
							_cE("view", _uM("class" to "reply-header"), _uA(
								_cE("text", _uM("class" to "reply-nickname"), _tD(getString(reply, "nickname")), 1),
								_cE("text", _uM("class" to "reply-time"), _tD(getString(reply, "commentTime")), 1),
								if (getString(reply, "userKid") == getUserId()) _cE("text", _uM("key" to 0, "class" to "reply-delete", "onClick" to fun() { remove(reply) }), "删除") else _cC("v-if", true)
							)),
							_cE("text", _uM("class" to "reply-text"), _tD(getString(reply, "replyContent")), 1)
						))
					}), 128),
					_cE("view", _uM("class" to "footer-box"), _uA(
						_cE("input", _uM("class" to "input-field", "value" to replyText.value, "placeholder" to "回复这条评论", "onInput" to fun(e: UniInputEvent) { replyText.value = e.detail.value }), null, 8, _uA("value")),
						_cE("view", _uM("class" to "send-btn", "onClick" to send), _uA(
							_cE("text", _uM("class" to "send-text"), "发送")
						))
					))
				))
			}
		}
		/**
		 * Built on first use by merging this page's classes with the app-wide styles.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(styles0), _uA(GenApp.styles))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("page" to _pS(_uM("flex" to 1, "backgroundColor" to "#ffffff", "flexDirection" to "column")), "nav-bar" to _pS(_uM("height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "paddingLeft" to "32rpx")), "nav-back" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginRight" to "32rpx")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "fontWeight" to "bold", "color" to "#333333")), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "textAlign" to "center", "paddingTop" to "200rpx")), "reply-item" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "reply-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "8rpx")), "reply-nickname" to _pS(_uM("fontSize" to "26rpx", "fontWeight" to "bold", "color" to "#333333")), "reply-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "marginLeft" to "12rpx", "flex" to 1)), "reply-delete" to _pS(_uM("fontSize" to "24rpx", "color" to "#ff4d4f")), "reply-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "footer-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "padding" to "24rpx", "backgroundColor" to "#f5f5f5")), "input-field" to _pS(_uM("flex" to 1, "height" to "76rpx", "fontSize" to "28rpx", "backgroundColor" to "#ffffff", "paddingLeft" to "24rpx")), "send-btn" to _pS(_uM("marginLeft" to "20rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "height" to "76rpx", "justifyContent" to "center", "backgroundColor" to "#2EAEF2")), "send-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")))
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = UTSArray()
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
