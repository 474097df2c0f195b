/*
 * Shows a bottom sheet of comments for one video while visible is true, and lets the signed-in
 * user post a new one. setup keeps four refs (comments, loading, sending, input) that load, send
 * and the render function all share. A watch on visible and videoKid triggers load, send posts and
 * then calls load again, and a sequence counter keeps only the newest load's result. Events leave
 * the component as close, from the header, and as commentSent with the video key after a post
 * succeeds.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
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
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 视频评论面板：visible 时加载 videoKid 的评论（动态评论），可发表评论；
 * 关闭触发 close，发送成功触发 commentSent(videoKid)
 */
open class GenComponentsBusinessVideoCommentPanel : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins)

	open var visible: Boolean by `$props`
	open var videoKid: String by `$props`
	open var commentCount: Number by `$props`

	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
		var setup: (__props: GenComponentsBusinessVideoCommentPanel) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenComponentsBusinessVideoCommentPanel
			val comments = ref(UTSArray<UTSJSONObject>())
			val loading = ref(false)
			val sending = ref(false)
			val input = ref("")
			// 打开面板或换视频时重新加载评论
			var loadSeq = 0
			// Each call bumps loadSeq and remembers its own number; the response and the loading
			// reset are applied only if no later call has started. Example: open video A (seq 1),
			// then switch to B (seq 2) before A answers; A's reply arrives with seq 1 ≠ 2 and is
			// dropped, so it cannot overwrite B's list, and loading stays on until B finishes.
			// Returns early, without touching loading, when hidden or when videoKid is empty.
			val load = fun() {
				val kid = _ctx.videoKid
				if (!_ctx.visible || kid == "") {
					return
				}
				loading.value = true
				loadSeq++
				val seq = loadSeq
				wrapUTSPromise(suspend {
					try {
						// Asks only for page 1 with page size 50; no further pages are requested
						// here.
						val res = await(getInsertEvaluateList(_uO("contentKid" to kid, "commentModule" to COMMENT_MODULE_TREND, "pageNumber" to 1, "pageSize" to 50)))
						val list = toJsonObj(res.Data)?.get("dataSource")
						if (seq == loadSeq) {
							// A dataSource that is not an array, or a missing one, empties the
							// list rather than keeping the previous video's comments.
							comments.value = if (list is UTSArray<*>) list as UTSArray<UTSJSONObject> else UTSArray()
						}
					} catch (e: Throwable) {
						handleSilentError(e, "加载视频评论")
					} finally {
						if (seq == loadSeq) {
							loading.value = false
						}
					}
				})
			}
			// The source joins both props into one string such as "true|abc", so a change in
			// either one runs load. Closing also runs it, but load then stops at its visibility
			// check. The watch is not immediate, hence the direct call below for the first render.
			watch(fun(): Any? { return _ctx.visible.toString() + "|" + _ctx.videoKid }, fun(_v: Any?) { load() })
			load()
			// Returns silently while a post is in flight or when there is no video key, then
			// requires non-blank trimmed text and a non-empty user id, each with its own toast.
			// kid is read before the await, so commentSent carries the video that was actually
			// posted to. On failure the error message, or a fallback text, is toasted; sending is
			// reset either way.
			val send = fun() {
				val text = input.value.trim()
				val kid = _ctx.videoKid
				if (sending.value || kid == "") {
					return
				}
				if (text == "") {
					showToast(ShowToastOptions(title = "请输入评论内容", icon = "none"))
					return
				}
				val me = getCurrentUserIdReliable()
				if (me == "") {
					showToast(ShowToastOptions(title = "请先登录", icon = "none"))
					return
				}
				sending.value = true
				wrapUTSPromise(suspend {
					try {
						await(submitEvaluate(_uO("userKid" to me, "commentModule" to COMMENT_MODULE_TREND, "contentKid" to kid, "commentContent" to text)))
						input.value = ""
						__ins.emit("commentSent", kid)
						load()
					} catch (e: Throwable) {
						showToast(ShowToastOptions(title = e.message ?: "评论失败", icon = "none"))
					} finally {
						sending.value = false
					}
				})
			}
			// Renders nothing while hidden. The list shows the loading text, then the empty text,
			// then the items, in that priority, so a reload after sending hides the current items
			// until it ends.
			return fun(): Any? {
				if (!_ctx.visible) {
					return null
				}
				return _cE("view", _uM("class" to "vc-mask"), _uA(
					_cE("view", _uM("class" to "vc-panel"), _uA(
						_cE("view", _uM("class" to "vc-header"), _uA(
							_cE("text", _uM("class" to "vc-title"), "评论(" + _tD(_ctx.commentCount) + ")", 1),
							_cE("text", _uM("class" to "vc-close", "onClick" to fun() { __ins.emit("close") }), "关闭", 8, _uA("onClick"))
						)),
						_cE("scroll-view", _uM("class" to "vc-list", "scroll-y" to true), _uA(
							if (loading.value) _cE("text", _uM("class" to "vc-empty"), "加载中...")
							else if (comments.value.length == 0) _cE("text", _uM("class" to "vc-empty"), "暂无评论，快来抢沙发")
							else RenderHelpers.renderList(comments.value, fun(c: UTSJSONObject, _i: Number, __i: Number, _cached: Any?): Any? {
								// The key falls back to the index when an item has no kid; the
								// name tries nickname, then evaluateUserNickName, then an empty
								// string.
								return _cE("view", _uM("key" to (c["kid"] ?: _i).toString(), "class" to "vc-item"), _uA(
									_cE("text", _uM("class" to "vc-name"), _tD(c["nickname"] ?: c["evaluateUserNickName"] ?: ""), 1),
									_cE("text", _uM("class" to "vc-text"), _tD(c["commentContent"] ?: ""), 1)
								))
							})
						)),
						_cE("view", _uM("class" to "vc-input-row"), _uA(
							_cE("input", _uM("class" to "vc-input", "modelValue" to input.value, "placeholder" to "说点什么...", "onInput" to fun(event: UniInputEvent) { input.value = event.detail.value }), null, 8, _uA("modelValue", "onInput")),
							_cE("text", _uM("class" to "vc-send", "onClick" to send), if (sending.value) "发送中" else "发送", 8, _uA("onClick"))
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
				return _uM("vc-mask" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "top" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.4)", "justifyContent" to "flex-end")), "vc-panel" to _pS(_uM("height" to "900rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx")), "vc-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "padding" to "24rpx")), "vc-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "vc-close" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")), "vc-list" to _pS(_uM("flex" to 1, "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "vc-empty" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "textAlign" to "center", "marginTop" to "60rpx")), "vc-item" to _pS(_uM("paddingTop" to "16rpx", "paddingBottom" to "16rpx")), "vc-name" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "vc-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "vc-input-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "padding" to "20rpx")), "vc-input" to _pS(_uM("flex" to 1, "height" to "72rpx", "backgroundColor" to "#f5f5f5", "borderRadius" to "36rpx", "paddingLeft" to "24rpx")), "vc-send" to _pS(_uM("marginLeft" to "20rpx", "fontSize" to "28rpx", "color" to "#ff6a00")))
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM("close" to null, "commentSent" to null)
		/**
		 * With the defaults false and "" the panel stays hidden and load does nothing until a
		 * parent supplies visible and a videoKid.
		 */
		var props = _nP(_uM("visible" to _uM("type" to "Boolean", "default" to false), "videoKid" to _uM("type" to "String", "default" to ""), "commentCount" to _uM("type" to "Number", "default" to 0)))
		var propsNeedCastKeys: UTSArray<String> = _uA("visible", "videoKid", "commentCount")
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
