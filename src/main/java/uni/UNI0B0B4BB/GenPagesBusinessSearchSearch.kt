/*
 * Runs a search page that takes a keyword, keeps a search history in local storage, and opens the
 * result page. The companion `setup` builds reactive state and closures, then returns a render
 * function that reads that state on each render. On mount it calls `initPageLayout` and then loads
 * history saved under "searchHistory" as a JSON string array. Each submit moves the keyword to the
 * front of the history, keeps at most 10 entries, writes the list back to storage and navigates
 * with the keyword URL-encoded. Folded, the page shows the first 6 entries. The page's own style
 * map is combined with `GenApp.styles`.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.*
import io.dcloud.uts.Map

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page class whose state and behaviour live entirely in the companion `setup` closure, not in
 * instance fields.
 */
open class GenPagesBusinessSearchSearch : Page {
    /**
     * Hands the component instance and renderer name straight to `Page`, with no extra setup here.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer) {}
    companion object {
        /**
         * Must run while a component is being set up, where `getCurrentInstance()` is non-null, or
         * the `!!` throws. Every closure below shares the refs created here for the page's
         * lifetime.
         */
        var setup: (__props: GenPagesBusinessSearchSearch) -> Any = fun(__props: GenPagesBusinessSearchSearch): Any {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy!! as GenPagesBusinessSearchSearch
            val __cache = __ins.renderCache
            // Holds the raw, untrimmed input text. Trimming happens only in `submitSearch`, so
            // spaces alone still count as non-empty for the clear icon.
            val keyword = ref("")
            // 历史搜索 UTSArray<String>
            val history = ref<UTSArray<String>>(_uA())
            // 最大展示数量（折叠态）
            val maxVisible: Number = 6
            // 是否展开
            val expanded = ref(false)
            // 顶部右侧留白偏移（大于 0 时使用）
            val counter = ref<Number>(0)
            // Folded, it shows at most `maxVisible` entries. With 8 saved words it shows words 0
            // to 5; with 4 it shows all 4, because `slice` stops at the array end. Expanded, it
            // returns the whole list.
            val visibleHistory = computed<UTSArray<String>>(fun(): UTSArray<String> {
                if (expanded.value) {
                    return history.value
                }
                return history.value.slice(0, maxVisible)
            }
            )
            // 读取历史
            val loadHistory = fun(){
                // A missing or empty stored value skips parsing, so `history` keeps its empty
                // initial array.
                val saved = uni_getStorageSync("searchHistory")
                if (saved != null && saved.toString() != "") {
                    try {
                        // Malformed JSON throws here and is passed to `handleSilentError` with a
                        // label. `history` is then left as it was.
                        val parsed = JSON.parse(saved.toString())
                        // A valid JSON value that is not an array, such as an object or a number,
                        // is ignored without any error.
                        if (UTSArray.isArray(parsed)) {
                            val cleaned: UTSArray<String> = _uA()
                            // The cast is not checked per element, so each item is tested and
                            // converted with `toString` below. Null and empty items are dropped
                            // rather than kept.
                            val list = parsed as UTSArray<String>
                            var i: Number = 0
                            while(i < list.length){
                                val item = list[i]
                                if (item != null && item.toString() != "") {
                                    cleaned.push(item.toString())
                                }
                                i++
                            }
                            history.value = cleaned
                        }
                    }
                     catch (e: Throwable) {
                        handleSilentError(e, "解析搜索历史")
                    }
                }
            }
            // Layout setup runs before history loads, and both wait until mount.
            onMounted(fun(){
                initPageLayout()
                loadHistory()
            }
            )
            // 保存关键词
            val saveKeyword = fun(word: String){
                // Blank or whitespace-only words are never stored.
                val trimmed = word.trim()
                if (trimmed == "") {
                    return
                }
                // 去重并移到最前（去掉旧位置）
                val updated: UTSArray<String> = _uA()
                // Copies every entry except exact, case-sensitive matches of the new word. With
                // ["a","b","c"] and "b", `updated` becomes ["a","c"], and after `unshift` it
                // becomes ["b","a","c"].
                var i: Number = 0
                while(i < history.value.length){
                    if (history.value[i] != trimmed) {
                        updated.push(history.value[i])
                    }
                    i++
                }
                // 插入到开头
                updated.unshift(trimmed)
                // 最多保留 10 条
                history.value = updated.slice(0, 10)
                // Writes the already-capped list as JSON under the same key `loadHistory` reads.
                // Memory is updated first, so the page shows the change even if the write does not
                // succeed.
                safeSetStorageSync("searchHistory", JSON.stringify(history.value))
            }
            // 清空历史（带确认）
            val clearHistory = fun(){
                // An empty history opens no dialog.
                if (numberEquals(history.value.length, 0)) {
                    return
                }
                // Only a confirmed dialog clears the list in memory and removes the storage key.
                // Cancelling leaves both untouched.
                uni_showModal(ShowModalOptions(title = "提示", content = "确认清空搜索历史？", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        history.value = _uA()
                        uni_removeStorageSync("searchHistory")
                    }
                }
                , complete = null))
            }
            // 切换展开/收起
            val toggleExpanded = fun(){
                // Changes only what `visibleHistory` returns. The stored history is not touched.
                expanded.value = !expanded.value
            }
            // 提交搜索
            val submitSearch = fun(){
                // An empty trimmed value shows a toast and returns before anything is saved or
                // navigated.
                val searchVal = keyword.value.trim()
                if (searchVal == "") {
                    uni_showToast(ShowToastOptions(title = "请输入搜索关键词", icon = "none", image = null, duration = null, mask = null, position = null, success = null, fail = null, complete = null))
                    return
                }
                // Saves before navigating, so the history is already updated when the result page
                // opens.
                saveKeyword(searchVal)
                // Encoding keeps characters such as "&", "=" or spaces in the keyword from
                // breaking the `key` query parameter.
                uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/search/searchResult?key=" + encodeURIComponent(searchVal), animationType = null, animationDuration = null, events = null, success = null, fail = null, complete = null))
            }
            // 点击历史标签
            val onTagSelected = fun(word: String){
                // Reuses the normal submit path, so a tapped tag is re-saved and moves to the
                // front of the history.
                keyword.value = word
                submitSearch()
            }
            // 返回
            val goBack = fun(){
                // Passes no options, so the default back navigation applies.
                uni_navigateBack(null)
            }
            // Render closure that re-runs when the refs it reads change: `keyword`, `history`,
            // `expanded`, `counter` and `visibleHistory`.
            return fun(): Any? {
                // The top padding is `pageStatusBarHeight` taken as pixels, which pushes the
                // content below the status bar.
                return _cE("view", _uM("class" to "page", "style" to _nS(_uM("paddingTop" to unref(pageStatusBarHeight) + "px"))), _uA(
                    _cE("view", _uM("class" to "bg-index-header", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "bg-index-header-mask", "style" to _nS(unref(headerGradientMask)())), null, 4 /* STYLE */)
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "search-header", "style" to _nS(_uM("paddingRight" to (if (counter.value > 0) {
                        // A positive `counter` becomes the right padding plus 6. For example, 80
                        // gives "86px". Zero or less falls back to "24px".
                        counter.value + 6
                    } else {
                        24
                    }) + "px"))), _uA(
                        _cE("view", _uM("class" to "back-btn", "onClick" to goBack), _uA(
                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "back", "size" to 44, "color" to "#333333"))
                        )),
                        _cE("view", _uM("class" to "search-bar"), _uA(
                            _cE("image", _uM("class" to "search-icon", "src" to "https://assets.example/iconimages/n_index_search.png", "mode" to "aspectFit")),
                            _cE("input", _uM("class" to "search-input", "modelValue" to keyword.value, "onInput" to fun(e: UniInputEvent){
                                // Writes each keystroke back into `keyword`, which is also passed
                                // as `modelValue`. Together they keep the input and the ref in
                                // step.
                                keyword.value = e.detail.value
                            }
                            , "placeholder" to "搜索向导、商家、路线", "confirm-type" to "search", "onConfirm" to submitSearch, "focus" to true), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            )),
                            if (keyword.value != "") {
                                // Shown only while `keyword` is non-empty. Tapping it empties the
                                // text but leaves the history alone.
                                _cE("text", _uM("key" to 0, "class" to "clear-icon", "onClick" to fun(){
                                    keyword.value = ""
                                }
                                ), "✕", 8, _uA(
                                    "onClick"
                                ))
                            } else {
                                // A placeholder node stands in for the hidden clear icon when the
                                // branch is false.
                                _cC("v-if", true)
                            }
                        ))
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "history-section plr-28"), _uA(
                        _cE("view", _uM("class" to "flex-row align-center space-between ptb-24 u-border-bottom mb-24"), _uA(
                            _cE("text", _uM("class" to "fs-md color-title font-bold"), "搜索历史"),
                            _cE("text", _uM("class" to "clear-btn", "onClick" to clearHistory), "清空")
                        )),
                        if (numberEquals(history.value.length, 0)) {
                            // With no history, only the empty-state text appears, so the tag list
                            // and the fold toggle are both hidden.
                            _cE("view", _uM("key" to 0, "class" to "flex-row align-center flex-center mt-128"), _uA(
                                _cE("text", _uM("class" to "empty-text"), "- 暂无搜索历史 -")
                            ))
                        } else {
                            _cE(Fragment, _uM("key" to 1), _uA(
                                _cE("view", _uM("class" to "history-tags"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(visibleHistory.value, fun(item, __key, __index, _cached): Any {
                                        // Each word is its own key. `saveKeyword` removes
                                        // duplicates before inserting, which keeps keys distinct
                                        // for lists it builds.
                                        return _cE("view", _uM("key" to item, "class" to "history-tag", "onClick" to fun(){
                                            onTagSelected(item)
                                        }
                                        ), _uA(
                                            _cE("text", null, _tD(item), 1)
                                        ), 8, _uA(
                                            "onClick"
                                        ))
                                    }
                                    ), 128)
                                )),
                                if (history.value.length > maxVisible) {
                                    // The toggle appears only when there are more than 6 entries.
                                    // With 7 it appears; with exactly 6 it does not. Its label
                                    // follows `expanded`.
                                    _cE("view", _uM("key" to 0, "class" to "read-more", "onClick" to toggleExpanded), _uA(
                                        _cE("text", _uM("class" to "read-more-text"), _tD(if (expanded.value) {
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
                    ))
                ), 4 /* STYLE */)
            }
            ;
        }
        ;
        /**
         * Built once on first access, merging this page's `styles0` with the app-wide
         * `GenApp.styles` through `_nCS`.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                Companion.styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so each read builds a new map. `styles` reads it only once, inside its lazy
         * block.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#F5F5F5")), "bg-index-header" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")), "bg-index-header-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")), "search-header" to _pS(_uM("position" to "relative", "zIndex" to 10, "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "back-btn" to _pS(_uM("width" to "64rpx", "height" to "64rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "search-bar" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "paddingLeft" to "24rpx", "paddingRight" to "12rpx", "height" to "72rpx", "marginLeft" to "16rpx")), "search-icon" to _pS(_uM("width" to "32rpx", "height" to "32rpx", "marginRight" to "16rpx")), "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333")), "clear-icon" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "paddingTop" to "8rpx", "paddingRight" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "8rpx")), "history-section" to _pS(_uM("position" to "relative", "zIndex" to 10, "flexDirection" to "column", "backgroundColor" to "#ffffff", "marginTop" to "20rpx", "paddingTop" to "8rpx")), "clear-btn" to _pS(_uM("fontSize" to "24rpx", "color" to "#fa5251")), "history-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to "-12rpx", "marginRight" to "-12rpx", "marginBottom" to "-12rpx", "marginLeft" to "-12rpx")), "history-tag" to _pS(_uM("paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "marginTop" to "12rpx", "marginRight" to "12rpx", "marginBottom" to "12rpx", "marginLeft" to "12rpx")), "read-more" to _pS(_uM("marginTop" to "16rpx", "paddingBottom" to "24rpx")), "read-more-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")), "empty-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "plr-28" to _pS(_uM("paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "ptb-24" to _pS(_uM("paddingTop" to "24rpx", "paddingBottom" to "24rpx")), "mb-24" to _pS(_uM("marginBottom" to "24rpx")), "mt-128" to _pS(_uM("marginTop" to "128rpx")), "flex-row" to _pS(_uM("flexDirection" to "row")), "align-center" to _pS(_uM("alignItems" to "center")), "flex-center" to _pS(_uM("justifyContent" to "center")), "space-between" to _pS(_uM("justifyContent" to "space-between")), "fs-md" to _pS(_uM("fontSize" to "28rpx")), "color-title" to _pS(_uM("color" to "#333333")), "font-bold" to _pS(_uM("fontWeight" to "bold")), "u-border-bottom" to _pS(_uM("borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee")))
            }
        /**
         * Component options: attributes pass through to the root, and there are no injections,
         * emitted events, props, cast keys or local component registrations.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
