/*
 * Shows a web page inside a web-view, taking the address and title from the page's load options,
 * under a custom nav bar with back and share buttons, a loading bar, an error box with retry and a
 * share popup. `setup` creates reactive refs and returns a render function that reads them. The
 * progress interval is started on load and by retry, and it is stopped by the web-view's load or
 * error callback or by unmount. One-off delays go through `safeSetTimeout` so unmount can cancel
 * them. The page's own class rules are merged with the app-wide styles.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.*
import io.dcloud.uts.console

open class GenPagesTradeWebviewWebviewIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesTradeWebviewWebviewIndex) -> Any = fun(__props: GenPagesTradeWebviewWebviewIndex): Any {
            // The non-null assertion throws if `setup` runs outside a component being set up,
            // since there is then no current instance.
            val __temp = getCurrentInstance()!!
            val __ins = __temp
            val __renderer = __ins.proxy as GenPagesTradeWebviewWebviewIndex
            val _cache = __ins.renderCache
            // Handles of pending timeouts, cleared when the page is unmounted
            var __timerHandles: UTSArray<Number> = UTSArray()
            // Each handle is recorded so `clearAllTimers` can cancel it on unmount. Handles are
            // not removed when they fire, so the list only grows until it is reset.
            fun safeSetTimeout(fn: () -> Unit, delay: Number): Number {
                val handle = setTimeout(fn, delay)
                __timerHandles.push(handle)
                return handle
            }
            fun clearAllTimers() {
                for (handle in resolveUTSValueIterator(__timerHandles)) {
                    clearTimeout(handle)
                }
                // A new array replaces the cleared one, so handles that were already cancelled are
                // not kept.
                __timerHandles = UTSArray()
            }
            val currentUrl = ref("")
            val pageTitle = ref("网页浏览")
            val loading = ref(true)
            val loadProgress = ref<Number>(0)
            val loadError = ref(false)
            val statusBarHeight = ref<Number>(0)
            val sharePopupVisity = ref(false)
            // These defaults are only what the popup holds before the first share click, because
            // `onShareClick` replaces the whole object.
            val shareData = ref<UTSJSONObject>(object : UTSJSONObject() {
                var title = "示例应用趣游玩"
                var desc = "发现专业向导，定制专属行程"
                var imageUrl = "https://assets.example/iconimages/share_default.png"
                var url = ""
            })
            // The value 0 means no interval is running. The type is Any, so it is compared with
            // `numberEquals` and cast to Number before `clearInterval`.
            var progressTimer: Any = 0
            // Simulated progress: grows by 10 every 200 ms up to 90 until the page reports load or error
            val startProgress = fun(){
                loadProgress.value = 0
                loading.value = true
                loadError.value = false
                // Clearing any running interval first keeps two intervals from stacking. Two live
                // intervals would add 20 every 200 ms instead of 10. With one interval, the bar
                // reaches the cap of 90 after nine ticks, about 1.8 s.
                if (!numberEquals(progressTimer, 0)) {
                    clearInterval(progressTimer as Number)
                    progressTimer = 0
                }
                progressTimer = setInterval(fun(){
                    if (loadProgress.value < 90) {
                        loadProgress.value = loadProgress.value + 10
                    }
                }
                , 200)
            }
            // Stops the simulated interval either way. On success the bar jumps to 100 and hides
            // 300 ms later, so the full bar shows briefly. On failure the bar hides at once and
            // the error box appears.
            val finishProgress = fun(success: Boolean){
                if (!numberEquals(progressTimer, 0)) {
                    clearInterval(progressTimer as Number)
                    progressTimer = 0
                }
                if (success) {
                    loadProgress.value = 100
                    safeSetTimeout(fun(){
                        loading.value = false
                    }
                    , 300)
                } else {
                    loading.value = false
                    loadError.value = true
                }
            }
            // Clears the URL briefly so the web-view is recreated and reloads
            val retry = fun(){
                loadError.value = false
                // The address is saved before blanking it. The render function only builds the
                // web-view while `currentUrl` is non-empty, so blanking it drops the element.
                // Restoring the address 100 ms later creates a new one.
                val temp = currentUrl.value
                currentUrl.value = ""
                startProgress()
                safeSetTimeout(fun(){
                    currentUrl.value = temp
                }
                , 100)
            }
            val onNavBack = fun(){
                // If going back fails, the page switches to the `/pages/my/index` tab instead.
                // This covers cases such as a page with no history to return to.
                uni_navigateBack(NavigateBackOptions(fail = fun(error: NavigateBackFail){
                    uni_switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }
                ))
            }
            val onShareClick = fun(){
                // The share data is rebuilt at click time, so the popup gets the title and address
                // shown now rather than those from load.
                shareData.value = object : UTSJSONObject() {
                    var title = pageTitle.value
                    var desc = "来自示例应用的推荐"
                    var imageUrl = "https://assets.example/iconimages/share_default.png"
                    var url = currentUrl.value
                }
                sharePopupVisity.value = true
            }
            // The chosen channel is only logged here; nothing else happens for a share type.
            val onShare = fun(type: String){
                console.log("分享到:", type)
            }
            val onWebLoad = fun(){
                finishProgress(true)
            }
            // The error goes to `handleSilentError` with a label first, then the page enters the
            // failed state.
            val onWebError = fun(err: UTSError){
                handleSilentError(err, "WebView加载")
                finishProgress(false)
            }
            onMounted(fun(){
                initPageLayout()
                // The status-bar height is copied once, after `initPageLayout` runs. Later changes
                // to `pageStatusBarHeight` do not reach this ref.
                statusBarHeight.value = pageStatusBarHeight.value
            }
            )
            onLoad({ options ->
                startProgress()
                if (options != null) {
                    // Round-tripping the options through JSON gives a `UTSJSONObject` that can be
                    // indexed by key.
                    val query = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    val urlParam = query["url"]
                    if (urlParam != null && urlParam.toString(10) != "") {
                        val urlText = urlParam.toString(10)
                        currentUrl.value = decodeURIComponent(urlText) ?: urlText
                    }
                    val titleParam = query["title"]
                    // The title follows the same rule as the url. If it is missing or empty, the
                    // default title stays.
                    if (titleParam != null && titleParam.toString(10) != "") {
                        val titleText = titleParam.toString(10)
                        pageTitle.value = decodeURIComponent(titleText) ?: titleText
                    }
                }
            }
            )
            // The interval and all pending timeouts are stopped here, so no callback writes to
            // this page's refs after it is gone.
            onUnmounted(fun(){
                if (!numberEquals(progressTimer, 0)) {
                    clearInterval(progressTimer as Number)
                    progressTimer = 0
                }
                clearAllTimers()
            }
            )
            return fun(): Any? {
                // The render tree is rebuilt from the refs: status-bar spacer, nav bar, optional
                // loading bar, optional web-view, optional error box and the share popup.
                return _cE("view", _uM("class" to "webview-page"), _uA(
                    _cE("view", _uM("class" to "status-bar-placeholder", "style" to _nS(_uM("height" to statusBarHeight.value + "px"))), null, 4),
                    _cE("view", _uM("class" to "nav-bar"), _uA(
                        _cE("view", _uM("class" to "nav-back", "onClick" to onNavBack), _uA(
                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "left", "size" to 22, "color" to "#333333"))
                        )),
                        _cE("text", _uM("class" to "nav-title"), _tD(pageTitle.value), 1),
                        _cE("view", _uM("class" to "nav-right", "onClick" to onShareClick), _uA(
                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "redo", "size" to 22, "color" to "#333333"))
                        ))
                    )),
                    if (loading.value) {
                        // The bar width is the progress as a percentage; a value of 40 renders as
                        // "40%".
                        _cE("view", _uM("key" to 0, "class" to "loading-bar"), _uA(
                            _cE("view", _uM("class" to "loading-progress", "style" to _nS(_uM("width" to loadProgress.value + "%"))), null, 4)
                        ))
                    } else {
                        // A comment node fills the slot of a hidden conditional branch.
                        _cC("v-if", true)
                    },
                    if (currentUrl.value != "") {
                        // The web-view exists only while `currentUrl` is non-empty, which is what
                        // lets `retry` recreate it. Its load and error events drive
                        // `finishProgress`.
                        _cE("web-view", _uM("key" to 1, "src" to currentUrl.value, "onLoad" to onWebLoad, "onError" to onWebError), null, 40, _uA(
                            "src"
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (loadError.value) {
                        // Shown after a failed load. Tapping the button calls `retry`, which hides
                        // this box and restarts progress.
                        _cE("view", _uM("key" to 2, "class" to "error-box"), _uA(
                            _cE("text", _uM("class" to "error-text"), "页面加载失败"),
                            _cE("view", _uM("class" to "retry-btn", "onClick" to retry), _uA(
                                _cE("text", _uM("class" to "retry-text"), "点击重试")
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to sharePopupVisity.value, "onUpdate:visity" to fun(`$event`: Boolean){
                        // The popup reports its new visibility through `update:visity`, and the
                        // value is written back so closing it clears `sharePopupVisity`.
                        sharePopupVisity.value = `$event`
                    }
                    , "shareData" to shareData.value, "onShare" to onShare, "onShowQrcode" to fun(){
                        // The current `shareData`, as set by the last share click, is passed to
                        // `handleShowQrcode`.
                        handleShowQrcode(shareData.value)
                    }
                    ), null, 8, _uA(
                        "visity",
                        "onUpdate:visity",
                        "shareData"
                    ))
                ))
            }
        }
        var inheritAttrs: Boolean = true
        /**
         * The page declares no local components, injections, emits or props.
         */
        var components: Map<String, CreateVueComponent> = _uM()
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        /**
         * The styles are built lazily on first access, merging this page's rules with
         * `GenApp.styles`.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Each read of this getter builds a new map. `styles` reads it only once because it is
         * lazy.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The keys match the class names used by the render function. Widths are in rpx,
                // where 750rpx spans the screen width.
                return _uM("webview-page" to _pS(_uM("width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "position" to "relative", "backgroundColor" to "#ffffff")), "status-bar-placeholder" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#ffffff")), "nav-bar" to _pS(_uM("width" to "750rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "backgroundColor" to "#ffffff", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "textAlign" to "center", "lines" to 1, "textOverflow" to "ellipsis")), "nav-right" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end")), "loading-bar" to _pS(_uM("width" to "750rpx", "height" to "4rpx", "backgroundColor" to "#eeeeee")), "loading-progress" to _pS(_uM("height" to "4rpx", "backgroundColor" to "#37B1F2")), "error-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx")), "error-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999", "marginBottom" to "40rpx")), "retry-btn" to _pS(_uM("width" to "240rpx", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "retry-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")))
            }
    }
}
