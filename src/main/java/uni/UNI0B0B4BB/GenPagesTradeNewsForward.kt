/*
 * Runs a page for forwarding a message to friends: it shows the text passed in on load, lists
 * friends the user can filter by name and tick, and then sends to the ticked ones. All state lives
 * in refs created inside setup. friendList holds every FriendData, filteredFriends holds the same
 * objects narrowed by searchKeyword, and selectedCount is recounted from friendList after each
 * toggle. onLoad fills the preview and then calls loadFriends, which ends by filtering, so the
 * list has rows only after loading. Timers go through safeSetTimeout so that onUnmounted can clear
 * any that are still pending.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page's behaviour is wired entirely in the companion's setup and styles; the constructor only
 * hands the instance and renderer to Page.
 */
open class GenPagesTradeNewsForward : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    companion object {
        /**
         * setup runs once per page instance. It takes the proxy and render cache from the current
         * instance, builds the refs and handlers below, registers onLoad and onUnmounted, and
         * returns the render function that is re-run whenever a ref it reads changes.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesTradeNewsForward) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup is ever invoked outside an active component
            // setup.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesTradeNewsForward
            val _cache = __ins.renderCache
            // Timers started through safeSetTimeout are cleared when the page unmounts
            var timerHandles: UTSArray<Number> = UTSArray()
            // Starts the timer and records its id. Ids are not removed when the timer fires, so
            // the list keeps every id started since the last clear.
            fun gen_safeSetTimeout_fn(callback: () -> Unit, ms: Number): Number {
                val timerId = setTimeout(callback, ms)
                timerHandles.push(timerId)
                return timerId
            }
            val safeSetTimeout = ::gen_safeSetTimeout_fn
            // Clears each recorded id, then replaces the list so that later safeSetTimeout calls
            // start from an empty record.
            fun gen_clearAllTimers_fn() {
                for (timerId in resolveUTSValueIterator(timerHandles)) {
                    clearTimeout(timerId)
                }
                timerHandles = UTSArray()
            }
            val clearAllTimers = ::gen_clearAllTimers_fn
            // Stays empty unless onLoad receives a non-empty content option.
            val previewText = ref("")
            val searchKeyword = ref("")
            val sending = ref(false)
            // The full list of friends; selectedCount and the forwarded ids are always derived
            // from this list, never from the filtered one.
            val friendList = ref<UTSArray<FriendData>>(UTSArray())
            // Holds the same FriendData objects as friendList, not copies, so ticking an entry
            // through either list changes both.
            val filteredFriends = ref<UTSArray<FriendData>>(UTSArray())
            // Kept in step by updateSelectedCount; it drives the footer label and the button's
            // disabled class.
            val selectedCount = ref<Number>(0)
            // Resolves after ms milliseconds and never rejects. Because it uses safeSetTimeout, a
            // delay still pending at unmount is cleared, and its promise then never settles.
            val delay = fun(ms: Number): UTSPromise<Unit> {
                return UTSPromise(fun(resolve, _reject){
                    safeSetTimeout(fun(){
                        resolve(Unit)
                    }
                    , ms)
                }
                )
            }
            // The index refers to filteredFriends. An out-of-range index or an empty avatar both
            // fall back to the default image; for example, index 3 with three rows returns the
            // default.
            val getAvatar = fun(index: Number): String {
                if (index >= 0 && index < filteredFriends.value.length) {
                    val friend = filteredFriends.value[index]
                    if (friend.avatar != "") {
                        return friend.avatar
                    }
                }
                return "https://assets.example/iconimages/default_avatar.png"
            }
            // Returns an empty string for an index outside filteredFriends.
            val getName = fun(index: Number): String {
                if (index >= 0 && index < filteredFriends.value.length) {
                    return filteredFriends.value[index].name
                }
                return ""
            }
            // Short-circuits on the range check, so an out-of-range index gives false instead of
            // reading past the end.
            val isChecked = fun(index: Number): Boolean {
                return index >= 0 && index < filteredFriends.value.length && filteredFriends.value[index].selected
            }
            // Counts over friendList, so friends that were ticked and are now hidden by the search
            // still count. For example, tick the first two, then type a keyword matching only the
            // third: the count stays 2.
            val updateSelectedCount = fun(){
                var count: Number = 0
                run {
                    var i: Number = 0
                    while(i < friendList.value.length){
                        if (friendList.value[i].selected) {
                            count++
                        }
                        i++
                    }
                }
                selectedCount.value = count
            }
            // Rebuilds filteredFriends as a new array each time, keeping friendList order.
            // Matching is a plain substring test on name, exactly as typed, and an empty keyword
            // keeps every friend. For example, a keyword found in one of three names leaves one
            // row, and clearing the keyword brings back all three.
            val filterFriends = fun(){
                val keyword = searchKeyword.value
                val filtered = UTSArray<FriendData>()
                run {
                    var i: Number = 0
                    while(i < friendList.value.length){
                        val f = friendList.value[i]
                        if (keyword != "") {
                            if (f.name.indexOf(keyword) >= 0) {
                                filtered.push(f)
                            }
                        } else {
                            filtered.push(f)
                        }
                        i++
                    }
                }
                filteredFriends.value = filtered
            }
            // Builds three fixed entries, all unticked and sharing one avatar, and replaces
            // friendList with them. It then filters so that filteredFriends shows them. Calling it
            // again drops any existing ticks.
            val loadFriends = fun(){
                val friends = UTSArray<FriendData>()
                val f1 = FriendData()
                f1.id = "1"
                f1.name = "\u5f20\u4e09"
                f1.avatar = "https://assets.example/iconimages/default_avatar.png"
                f1.selected = false
                friends.push(f1)
                val f2 = FriendData()
                f2.id = "2"
                f2.name = "\u674e\u56db"
                f2.avatar = "https://assets.example/iconimages/default_avatar.png"
                f2.selected = false
                friends.push(f2)
                val f3 = FriendData()
                f3.id = "3"
                f3.name = "\u738b\u4e94"
                f3.avatar = "https://assets.example/iconimages/default_avatar.png"
                f3.selected = false
                friends.push(f3)
                friendList.value = friends
                filterFriends()
            }
            // Runs after the input handler has already stored the new keyword, so the filter sees
            // the current text.
            val onSearchInput = fun(){
                filterFriends()
            }
            // The index comes from filteredFriends. The friend is matched back into friendList by
            // id, and only the first entry with that id is flipped. An out-of-range index changes
            // nothing and skips the recount.
            val toggleFriend = fun(index: Number){
                if (index >= 0 && index < filteredFriends.value.length) {
                    val friendId = filteredFriends.value[index].id
                    var toggledFriend: FriendData? = null
                    run {
                        var i: Number = 0
                        while(i < friendList.value.length){
                            if (friendList.value[i].id == friendId) {
                                friendList.value[i].selected = !friendList.value[i].selected
                                toggledFriend = friendList.value[i]
                                break
                            }
                            i++
                        }
                    }
                    // Both lists hold the same objects; toggle again only when it is a different one
                    if (toggledFriend !== filteredFriends.value[index]) {
                        filteredFriends.value[index].selected = !filteredFriends.value[index].selected
                    }
                    // Recounts after every successful toggle so that the header and button labels
                    // match the ticks.
                    updateSelectedCount()
                }
            }
            val goBack = fun(){
                navigateBack(null)
            }
            // Handles the forward button. With nothing ticked it only shows a toast. A tap while a
            // send is in progress is ignored. Otherwise it collects the ids, waits, reports
            // success and schedules a return to the previous page.
            val handleForward = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // This check comes before the sending guard, so the button's disabled class
                    // does not stop the tap; only this check does.
                    if (numberEquals(selectedCount.value, 0)) {
                        showToast(ShowToastOptions(title = "\u8bf7\u9009\u62e9\u597d\u53cb", icon = "none"))
                        return@w
                    }
                    // Guards against a second tap during the 1500 ms wait, which would otherwise
                    // run the send twice.
                    if (sending.value) {
                        return@w
                    }
                    sending.value = true
                    try {
                        // Collects ids from friendList in list order, so ticked friends hidden by
                        // the current search are included.
                        val targetIds = UTSArray<String>()
                        run {
                            var i: Number = 0
                            while(i < friendList.value.length){
                                if (friendList.value[i].selected) {
                                    targetIds.push(friendList.value[i].id)
                                }
                                i++
                            }
                        }
                        console.log("\u8f6c\u53d1\u7ed9\u597d\u53cb:", targetIds)
                        // The timeline is: tap at 0 ms, success toast at about 1500 ms, and
                        // navigation back at about 3000 ms via the timer below.
                        await(delay(1500))
                        showToast(ShowToastOptions(title = "\u8f6c\u53d1\u6210\u529f", icon = "success"))
                        // Goes through safeSetTimeout so that leaving the page first cancels this
                        // navigation. The finally block has reset sending by the time it fires, so
                        // the label shows the count again during the wait.
                        safeSetTimeout(fun(){
                            navigateBack(null)
                        }
                        , 1500)
                    }
                    catch (error: UTSError) {
                        // Auth errors only reset the flag. Every other UTSError is passed to
                        // handlePageError together with the sending ref.
                        if (isAuthError(error)) {
                            sending.value = false
                            return@w
                        }
                        handlePageError(error, "\u8f6c\u53d1\u6d88\u606f", sending)
                    }
                    finally {
                        // Runs on every path after sending was set to true, including the early
                        // return from the auth branch, so the flag never stays set after an error.
                        sending.value = false
                    }
                })
            }
            // initPageLayout runs before anything else. The options are round-tripped through JSON
            // to get a UTSJSONObject that can be read by key.
            onLoad(fun(options: OnLoadOptions?){
                initPageLayout()
                if (options != null) {
                    val optionsObj = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    val contentValue = optionsObj["content"]
                    // A missing or empty content value leaves the preview blank. When
                    // decodeURIComponent returns null, the preview also stays blank.
                    if (contentValue != null && contentValue.toString(10) != "") {
                        val decodedText = decodeURIComponent(contentValue.toString(10))
                        if (decodedText != null) {
                            previewText.value = decodedText
                        }
                    }
                }
                // Friends are loaded whether or not any options were passed.
                loadFriends()
            }
            )
            // Cancels the pending navigation and any delay, so nothing fires against a page that
            // is gone.
            onUnmounted(fun(){
                clearAllTimers()
            }
            )
            // Re-run on each change to the refs it reads: the preview text, keyword, filtered
            // list, count and sending flag.
            return fun(): Any? {
                return _cE("view", _uM("class" to "forward-page"), _uA(
                    _cE("view", _uM("class" to "header-box", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "header-content"), _uA(
                            _cE("view", _uM("class" to "back-btn", "onClick" to goBack), _uA(
                                _cE("view", _uM("class" to "back-arrow"))
                            )),
                            _cE("text", _uM("class" to "header-title"), "\u8f6c\u53d1\u6d88\u606f"),
                            _cE("view", _uM("class" to "placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "message-preview"), _uA(
                        _cE("text", _uM("class" to "preview-label"), "\u8f6c\u53d1\u6d88\u606f"),
                        _cE("view", _uM("class" to "preview-content"), _uA(
                            _cE("text", _uM("class" to "preview-text"), _tD(previewText.value), 1)
                        ))
                    )),
                    _cE("view", _uM("class" to "search-bar"), _uA(
                        _cE("view", _uM("class" to "search-input-wrapper"), _uA(
                            _cE("text", _uM("class" to "search-icon"), "\ud83d\udd0d"),
                            _cE("input", _uM("modelValue" to searchKeyword.value, "onInput" to _uA(fun(`$event`: UniInputEvent){
                                // The handlers run in array order: this one stores the typed value
                                // first, and onSearchInput then filters with it.
                                searchKeyword.value = `$event`.detail.value
                            }
                            , onSearchInput), "placeholder" to "\u641c\u7d22\u597d\u53cb", "class" to "search-input-field"), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "friend-list"), _uA(
                        _cE("view", _uM("class" to "list-header"), _uA(
                            _cE("text", _uM("class" to "header-title"), "\u9009\u62e9\u597d\u53cb"),
                            _cE("text", _uM("class" to "selected-count"), "\u5df2\u9009\u62e9 " + _tD(selectedCount.value) + " \u4eba", 1)
                        )),
                        _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "", "show-scrollbar" to false), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(filteredFriends.value, fun(friend, index, __index, _cached): Any {
                                // The key and the click handler both use the row's index in
                                // filteredFriends. After a search narrows the list the indices
                                // shift, but this closure is rebuilt on every render, so
                                // toggleFriend always receives the current position.
                                return _cE("view", _uM("key" to index, "class" to "friend-item", "onClick" to fun(){
                                    toggleFriend(index)
                                }
                                ), _uA(
                                    _cE("view", _uM("class" to _nC(_uA(
                                        "checkbox",
                                        _uM("checked" to isChecked(index))
                                    ))), _uA(
                                        if (isChecked(index)) {
                                            // The tick glyph appears only when the row is checked;
                                            // this matches the checked class set on the box.
                                            _cE("text", _uM("key" to 0, "class" to "check-icon"), "\u2713")
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ), 2),
                                    _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to getAvatar(index), "customSize" to 80, "clickMode" to "none"), null, 8, _uA(
                                        "url"
                                    )),
                                    _cE("text", _uM("class" to "friend-name"), _tD(getName(index)), 1)
                                ), 8, _uA(
                                    "onClick"
                                ))
                            }
                            ), 128)
                        ))
                    )),
                    _cE("view", _uM("class" to "footer-bar"), _uA(
                        _cE("view", _uM("class" to "btn-cancel", "onClick" to goBack), _uA(
                            _cE("text", _uM("class" to "btn-cancel-text"), "\u53d6\u6d88")
                        )),
                        _cE("view", _uM("class" to _nC(_uA(
                            "btn-forward",
                            _uM("disabled" to numberEquals(selectedCount.value, 0))
                        )), "onClick" to handleForward), _uA(
                            _cE("text", _uM("class" to "btn-forward-text"), _tD(if (sending.value) {
                                "\u53d1\u9001\u4e2d..."
                            } else {
                                "\u53d1\u9001(" + selectedCount.value.toString(10) + ")"
                            }), 1)
                        ), 2)
                    ))
                ))
            }
        }
        /**
         * Built once on first access by combining styles0 with the app-wide GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * As a getter, this builds a new map on each access; styles caches the combined result.
         * The checkbox and btn-forward entries have a base style under an empty key plus a
         * .checked or .disabled variant, which match the class maps set in the render function.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("forward-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#f5f5f5")), "header-box" to _pS(_uM("backgroundColor" to "#ffffff", "flexDirection" to "column")), "header-content" to _pS(_uM("height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 0, "paddingRight" to "28rpx", "paddingBottom" to 0, "paddingLeft" to "28rpx")), "back-btn" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-arrow" to _pS(_uM("width" to "20rpx", "height" to "20rpx", "borderLeftWidth" to "4rpx", "borderLeftStyle" to "solid", "borderLeftColor" to "#333333", "borderBottomWidth" to "4rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#333333", "transform" to "rotate(45deg)")), "header-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold")), "placeholder" to _pS(_uM("width" to "60rpx")), "message-preview" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "20rpx")), "preview-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginBottom" to "12rpx")), "preview-content" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "backgroundColor" to "#f8f9fa", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "preview-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333", "lines" to 3)), "search-bar" to _pS(_uM("paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#ffffff", "marginBottom" to "20rpx")), "search-input-wrapper" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#f8f9fa", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "search-icon" to _pS(_uM("fontSize" to "28rpx", "marginRight" to "12rpx")), "search-input-field" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "26rpx")), "friend-list" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#ffffff", "flexDirection" to "column")), "list-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "selected-count" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "friend-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "checkbox" to _uM("" to _uM("width" to "40rpx", "height" to "40rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "20rpx"), ".checked" to _uM("backgroundColor" to "#37B1F2", "borderTopColor" to "#37B1F2", "borderRightColor" to "#37B1F2", "borderBottomColor" to "#37B1F2", "borderLeftColor" to "#37B1F2")), "check-icon" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff")), "friend-name" to _pS(_uM("marginLeft" to "20rpx", "fontSize" to "28rpx", "color" to "#333333")), "footer-bar" to _pS(_uM("flexDirection" to "row", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#ffffff")), "btn-cancel" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "marginRight" to "20rpx")), "btn-cancel-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "btn-forward" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx"), ".disabled" to _uM("backgroundColor" to "#cccccc")), "btn-forward-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")))
            }
        /**
         * The page declares no props, injections or emitted events, and registers no local
         * components. The avatar component is referenced directly in the render function.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
    /**
     * One row of the friend list. The same instance is shared by friendList and filteredFriends,
     * so changing its fields shows in both.
     */
    open class FriendData {
        /**
         * Used to match a filtered row back to its entry in friendList, and it is the value
         * collected for forwarding.
         */
        open var id: String = ""
        open var name: String = ""
        /**
         * When empty, getAvatar shows the default image instead.
         */
        open var avatar: String = ""
        /**
         * Flipped by toggleFriend and read by the count, the checkbox and the forward step.
         */
        open var selected: Boolean = false
    }
}
