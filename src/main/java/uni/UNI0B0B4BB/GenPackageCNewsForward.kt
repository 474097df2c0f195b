/*
 * Builds a page for forwarding a message text to friends the user picks. On load it reads an
 * optional URL-encoded content option into the preview text, then passes the allFriends ref and
 * filterFriends to loadForwardFriends. The friend list lives in two refs: allFriends holds every
 * entry, and filteredFriends holds the entries whose names match the search text. filterFriends
 * fills filteredFriends with the same FriendData objects that allFriends holds, so a selection
 * flag flipped through one list shows in the other. Row taps flip those flags and recount them.
 * The forward button collects the selected ids, awaits forwardMessage, and navigates back after a
 * success toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A page component whose state and behaviour all live in the setup closure of its companion; the
 * constructor only passes its arguments on to Page.
 */
open class GenPackageCNewsForward : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    /**
     * One row of the friend list. toggleFriend mutates selected in place, and updateSelectedCount,
     * isSelected and handleForward read it. id is the key toggleFriend uses to find the row in
     * allFriends, and it is what gets forwarded.
     */
    open class FriendData {
        open var selected: Boolean = false
        open var id: String = ""
        open var name: String = ""
        open var avatar: String = ""
    }

    companion object {
        /**
         * Built lazily on first access from this page's styles0 and the app-wide GenApp.styles,
         * then kept for later reads.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        /**
         * No props, emits, injections or registered child components are declared. The avatar
         * component is referenced directly in the render function.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // A getter, so it builds a new map on every read; styles reads it only once. The
                // checkbox and btn-forward entries have a base block under an empty key plus
                // .checked and .disabled blocks, which match the class flags the render function
                // toggles.
                return _uM("forward-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#f5f5f5")), "header-box" to _pS(_uM("backgroundColor" to "#ffffff", "flexDirection" to "column")), "header-content" to _pS(_uM("height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")), "back-btn" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-arrow" to _pS(_uM("width" to "20rpx", "height" to "20rpx", "borderLeftWidth" to "4rpx", "borderLeftStyle" to "solid", "borderLeftColor" to "#333333", "borderBottomWidth" to "4rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#333333", "transform" to "rotate(45deg)")), "header-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold")), "placeholder" to _pS(_uM("width" to "60rpx")), "message-preview" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "20rpx")), "preview-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginBottom" to "12rpx")), "preview-content" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "backgroundColor" to "#f8f9fa", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "preview-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333", "lines" to 3)), "search-bar" to _pS(_uM("paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#ffffff", "marginBottom" to "20rpx")), "search-input-wrapper" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#f8f9fa", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "search-icon" to _pS(_uM("fontSize" to "28rpx", "marginRight" to "12rpx")), "search-input-field" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "26rpx")), "friend-list" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#ffffff", "flexDirection" to "column")), "list-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "selected-count" to _pS(_uM("fontSize" to "24rpx", "color" to "#2EAEF2")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "friend-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "checkbox" to _uM("" to _uM("width" to "40rpx", "height" to "40rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "20rpx"), ".checked" to _uM("backgroundColor" to "#2EAEF2", "borderTopColor" to "#2EAEF2", "borderRightColor" to "#2EAEF2", "borderBottomColor" to "#2EAEF2", "borderLeftColor" to "#2EAEF2")), "check-icon" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff")), "friend-name" to _pS(_uM("marginLeft" to "20rpx", "fontSize" to "28rpx", "color" to "#333333")), "footer-bar" to _pS(_uM("flexDirection" to "row", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#ffffff")), "btn-cancel" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "marginRight" to "20rpx")), "btn-cancel-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "btn-forward" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#2EAEF2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx"), ".disabled" to _uM("backgroundColor" to "#cccccc")), "btn-forward-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")))
            }
        /**
         * Runs once per page instance. The refs below are local to this call, and every helper is
         * a closure over them, so the helpers and the render function returned at the end all
         * share one set of state.
         */
        var setup: (__props: GenPackageCNewsForward) -> Any? = fun(__props: GenPackageCNewsForward): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageCNewsForward
            val _cache = __ins.renderCache
            val previewText = ref("")
            val searchText = ref("")
            val sending = ref(false)
            val allFriends = ref(UTSArray<FriendData>())
            val filteredFriends = ref(UTSArray<FriendData>())
            // A stored tally, not computed from the flags. Any code that changes a selected flag
            // must call updateSelectedCount afterwards, or the header count, the button label and
            // the disabled class will show an old number.
            val selectedCount = ref<Number>(0)
            fun delay(ms: Number): UTSPromise<Unit> {
                return UTSPromise(fun(resolve, _reject){
                    setTimeout(fun(){
                        resolve(Unit)
                    }, ms)
                })
            }
            // Indexes into filteredFriends, not allFriends, because the render loop passes
            // positions in the filtered list. An index out of range, or an entry with an empty
            // avatar, falls back to the default avatar path.
            fun avatarUrl(index: Number): String {
                if (index >= 0 && index < filteredFriends.value.length) {
                    var friend = filteredFriends.value[index]
                    if ((friend.avatar != "")) {
                        return friend.avatar
                    }
                }
                return "/static/iconimages/default_avatar.png"
            }
            // Returns an empty string for an index outside filteredFriends, so a render index that
            // no longer matches the list cannot throw.
            fun nameOf(index: Number): String {
                if (index >= 0 && index < filteredFriends.value.length) {
                    return filteredFriends.value[index].name
                }
                return ""
            }
            // The range checks run before the element access, and && stops at the first false one,
            // so an out-of-range index gives false instead of failing on the read.
            fun isSelected(index: Number): Boolean {
                return index >= 0 && index < filteredFriends.value.length && filteredFriends.value[index].selected
            }
            // Counts over allFriends, not the filtered list, so a friend hidden by the current
            // search still counts. For example, if 2 of 3 friends are selected and a search leaves
            // only 1 visible, selectedCount stays 2.
            fun updateSelectedCount() {
                var count: Number = 0
                var i: Number = 0
                while(i < allFriends.value.length){
                    if (allFriends.value[i].selected) {
                        count = count + 1
                    }
                    i = i + 1
                }
                selectedCount.value = count
            }
            // Rebuilds the visible list from allFriends on every call. An empty keyword keeps
            // every friend. Otherwise a friend is kept only when indexOf finds the keyword inside
            // the name: with keyword "四", a name containing that character gives index 0 or more
            // and is kept, and any other name gives -1 and is dropped. Selection flags are left
            // untouched.
            fun filterFriends() {
                var keyword = searchText.value
                var result = UTSArray<FriendData>()
                var i: Number = 0
                while(i < allFriends.value.length){
                    var friend = allFriends.value[i]
                    if ((keyword == null || keyword == "")) {
                        result.push(friend)
                    } else {
                        if (friend.name.indexOf(keyword) >= 0) {
                            result.push(friend)
                        }
                    }
                    i = i + 1
                }
                // Assigning a new array to the ref, rather than changing the old one, replaces the
                // value the render function loops over.
                filteredFriends.value = result
            }
            fun initFriends() {
                var list = UTSArray<FriendData>()
                list.push(FriendData().apply {
                    id = "1"
                    name = "张三"
                    avatar = "/static/iconimages/default_avatar.png"
                    selected = false
                })
                list.push(FriendData().apply {
                    id = "2"
                    name = "李四"
                    avatar = "/static/iconimages/default_avatar.png"
                    selected = false
                })
                list.push(FriendData().apply {
                    id = "3"
                    name = "王五"
                    avatar = "/static/iconimages/default_avatar.png"
                    selected = false
                })
                allFriends.value = list
                filterFriends()
            }
            // Runs as the second input handler, after the first one has copied the typed value
            // into searchText. filterFriends reads searchText, so it sees the new text.
            fun onSearchInput() {
                filterFriends()
            }
            // The index is a position in filteredFriends. It is turned into an id, and the id is
            // looked up in allFriends. For example, after a search leaves only the friend with id
            // "2" visible at index 0, toggleFriend(0) scans allFriends, flips the entry with id
            // "2", and recounts. Indexes out of range do nothing.
            fun toggleFriend(index: Number) {
                if (index < 0 || index >= filteredFriends.value.length) {
                    return
                }
                val targetId = filteredFriends.value[index].id
                // filteredFriends holds the same objects as allFriends, so one toggle updates both lists
                var j: Number = 0
                while(j < allFriends.value.length){
                    // Only the first entry with the matching id is flipped. The break stops the
                    // scan there, so a later entry with the same id keeps its flag.
                    if (allFriends.value[j].id == targetId) {
                        allFriends.value[j].selected = !allFriends.value[j].selected
                        break
                    }
                    j = j + 1
                }
                updateSelectedCount()
            }
            fun goBack() {
                uni_navigateBack(null)
            }
            // Bound to the forward button's click. The button's disabled class only changes its
            // colour and does not block the tap, so the zero-selection check here is what keeps an
            // empty forward from being sent. The return@w exits end the wrapped promise early
            // without sending.
            fun handleForward(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (numberEquals(selectedCount.value, 0)) {
                        uni_showToast(ShowToastOptions(
                            title = "请选择好友",
                            icon = "none"
                        ))
                        return@w
                    }
                    // The sending flag is set before the await below. A second tap while
                    // forwardMessage is still pending therefore returns here instead of sending
                    // twice.
                    if (sending.value) {
                        return@w
                    }
                    sending.value = true
                    try {
                        // Ids are gathered from allFriends, so friends selected earlier but hidden
                        // by the current search are forwarded too.
                        var selectedIds = UTSArray<String>()
                        var i: Number = 0
                        while(i < allFriends.value.length){
                            if (allFriends.value[i].selected) {
                                selectedIds.push(allFriends.value[i].id)
                            }
                            i = i + 1
                        }
                        console.log("转发给好友:", selectedIds)
                        // Sends the collected ids together with the decoded preview text. If the
                        // awaited promise rejects or throws, control skips the success toast and
                        // the navigation and goes to the catch block.
                        await(forwardMessage(selectedIds, previewText.value))
                        uni_showToast(ShowToastOptions(
                            title = "转发成功",
                            icon = "success"
                        ))
                        // Navigation back happens 1500 ms after the success toast is shown, so the
                        // page stays on screen, with the toast over it, for that time.
                        setTimeout(fun(){
                            uni_navigateBack(null)
                        }, 1500)
                    }
                    catch (e: Throwable) {
                        console.error("转发失败:", e)
                        uni_showToast(ShowToastOptions(
                            title = "转发失败",
                            icon = "none"
                        ))
                    } finally {
                        // Runs on success, on failure and after the catch, so the button label
                        // always returns from the sending text to the count. This reset happens
                        // right away, before the delayed navigation runs.
                        sending.value = false
                    }
                })
            }
            // Calls initPageLayout first, then fills the preview from the options, then starts
            // loading friends. If options is null, or content is missing or empty, the preview
            // stays an empty string.
            onLoad(fun(options: OnLoadOptions){
                initPageLayout()
                if (options != null) {
                    // Serializing the options to JSON and parsing them back gives a UTSJSONObject,
                    // which allows lookup by the key "content".
                    var opts = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    var content = opts["content"]
                    if (content != null && content.toString(10) != "") {
                        // The content option arrives URL-encoded. For example, "%E4%BD%A0" decodes
                        // to a single character before it is shown in the three-line preview text.
                        var rawDeep = decodeURIComponent(content.toString(10))
                        if (rawDeep != null) {
                            previewText.value = rawDeep
                        }
                    }
                }
                // loadForwardFriends receives the allFriends ref itself and a reference to
                // filterFriends, not a copy of the list.
                loadForwardFriends(allFriends, ::filterFriends)
            }
            )
            // The render function returned from setup. It reads the refs on every call, so
            // changing any of them is reflected the next time it runs.
            return fun(): Any? {
                // The header's top padding is pageStatusBarHeight plus "px". The search input has
                // two handlers that run in order: the first stores the typed value, and the second
                // refilters the list. The footer button gets the disabled class when selectedCount
                // is 0. Its label shows the sending text while a forward is pending, and otherwise
                // the count in parentheses, for example "发送(2)" for two selected friends.
                return _cE("view", _uM("class" to "forward-page"), _uA(
                    _cE("view", _uM("class" to "header-box", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "header-content"), _uA(
                            _cE("view", _uM("class" to "back-btn", "onClick" to ::goBack), _uA(
                                _cE("view", _uM("class" to "back-arrow"))
                            )),
                            _cE("text", _uM("class" to "header-title"), "转发消息"),
                            _cE("view", _uM("class" to "placeholder"))
                        ))
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "message-preview"), _uA(
                        _cE("text", _uM("class" to "preview-label"), "转发消息"),
                        _cE("view", _uM("class" to "preview-content"), _uA(
                            _cE("text", _uM("class" to "preview-text"), _tD(previewText.value), 1 /* TEXT */)
                        ))
                    )),
                    _cE("view", _uM("class" to "search-bar"), _uA(
                        _cE("view", _uM("class" to "search-input-wrapper"), _uA(
                            _cE("text", _uM("class" to "search-icon"), "🔍"),
                            _cE("input", _uM("modelValue" to searchText.value, "onInput" to _uA({ `$event`: UniInputEvent ->
                                    searchText.value = `$event`.detail.value
                                }
                                , ::onSearchInput), "placeholder" to "搜索好友", "class" to "search-input-field"), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "friend-list"), _uA(
                        _cE("view", _uM("class" to "list-header"), _uA(
                            _cE("text", _uM("class" to "header-title"), "选择好友"),
                            _cE("text", _uM("class" to "selected-count"), "已选择 " + _tD(selectedCount.value) + " 人", 1 /* TEXT */)
                        )),
                        _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "", "show-scrollbar" to false), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(filteredFriends.value, fun(friend, index, __index, _cached): Any {
                                // Each row is keyed by its position in filteredFriends, and its
                                // click handler captures that same position. So after a refilter,
                                // the same key and index point to a different friend, and the
                                // checkbox, avatar and name are all looked up again by index.
                                return _cE("view", _uM("key" to index, "class" to "friend-item", "onClick" to fun(){
                                        toggleFriend(index)
                                    }
                                ), _uA(
                                    _cE("view", _uM("class" to _nC(_uA(
                                        "checkbox",
                                        _uM("checked" to isSelected(index))
                                    ))), _uA(
                                        if (isSelected(index)) {
                                            // The check mark and the checked class both come from
                                            // isSelected, so they always agree for a row.
                                            _cE("text", _uM("key" to 0, "class" to "check-icon"), "✓")
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ), 2 /* CLASS */),
                                    _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to avatarUrl(index), "customSize" to 80, "clickMode" to "none"), null, 8, _uA(
                                        "url"
                                    )),
                                    _cE("text", _uM("class" to "friend-name"), _tD(nameOf(index)), 1 /* TEXT */)
                                ), 8, _uA(
                                    "onClick"
                                ))
                            }
                            ), 128 /* KEYED_FRAGMENT */)
                        ))
                    )),
                    _cE("view", _uM("class" to "footer-bar"), _uA(
                        _cE("view", _uM("class" to "btn-cancel", "onClick" to ::goBack), _uA(
                            _cE("text", _uM("class" to "btn-cancel-text"), "取消")
                        )),
                        _cE("view", _uM("class" to _nC(_uA(
                            "btn-forward",
                            _uM("disabled" to numberEquals(selectedCount.value, 0))
                        )), "onClick" to ::handleForward), _uA(
                            _cE("text", _uM("class" to "btn-forward-text"), _tD(if (sending.value) {
                                    "发送中..."
                                } else {
                                    "发送(" + selectedCount.value.toString(10) + ")"
                                }), 1 /* TEXT */)
                        ), 2 /* CLASS */)
                    ))
                ))
            }
        }
    }
}
