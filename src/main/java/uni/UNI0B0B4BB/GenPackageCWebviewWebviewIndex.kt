/*
 * Shows a web page inside an in-app page with its own navigation bar, a simulated progress bar, an
 * error box with a retry button and a share popup. On load, the page reads url and title from the
 * navigation options, URL-decodes them and starts the progress animation. The web-view's load and
 * error events then stop that animation through finishLoading. One interval handle, timerId, is
 * shared by startProgress, finishLoading and the unmount hook, with 0 meaning no interval is
 * running. All display state lives in reactive refs that the render function returned by setup
 * reads, so changing a ref redraws the matching part of the page.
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
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.clearInterval
import io.dcloud.uts.console
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.compareTo
import io.dcloud.uts._uM
import io.dcloud.uts._uA

/**
 * Page whose behaviour lives entirely in the companion's setup function and static style tables;
 * instances only pass their constructor arguments up to Page.
 */
open class GenPackageCWebviewWebviewIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {

        // Runs once per page instance: it creates the refs and handlers, registers the lifecycle
        // hooks and returns the render function. The handlers are closures over these locals
        // rather than fields of the class.
        var setup: (GenPackageCWebviewWebviewIndex) -> Any? = fun(__props: GenPackageCWebviewWebviewIndex): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageCWebviewWebviewIndex
            val _cache = __ins.renderCache


            // ==========================================
            // 1. 响应式状态
            // ==========================================
            val url = ref("")
            val title = ref("网页浏览")
            val loading = ref(true)
            // Percent width of the loading bar, from 0 to 100; the timer only raises it to 90, and
            // only a successful load sets it to 100.
            val progress = ref<Number>(0)
            val showError = ref(false)
            // Copied from pageStatusBarHeight when the page is mounted and used as the placeholder
            // height in pixels, so 24 gives a 24px tall strip.
            var statusBarHeight = ref<Number>(0)

            val sharePopupVisible = ref(false)
            // Data handed to the share popup. This default has an empty url; openShare replaces
            // the whole object with the current title and url before the popup opens.
            val shareData = ref<Any>(object : UTSJSONObject() {
                var title: String = "网约向导趣游玩"
                var desc: String = "发现专业向导，定制专属行程"
                var imageUrl: String = "/static/iconimages/share_default.png"
                var url: String = ""
            })

            // Handle of the progress interval, where 0 means none is running. Every place that
            // clears it also resets it to 0, so a later check skips clearing it twice.
            var timerId: Number = 0

            // ==========================================
            // 2. 进度与错误处理逻辑
            // ==========================================

            val startProgress = fun() {
                // Resets the bar to an empty, visible, error-free state before a new animation
                // starts.
                progress.value = 0
                loading.value = true
                showError.value = false
                // Any earlier interval is cleared first, so that retry or a second load never
                // leaves two timers raising the bar.
                if (!numberEquals(timerId, 0)) {
                    clearInterval(timerId)
                    timerId = 0
                }
                // Every 200 ms the bar grows by 10 while it is below 90: 0, 10, ... 90 after nine
                // ticks (1.8 s). It then stays at 90 until finishLoading, so the bar never shows
                // completion before the web-view reports it.
                timerId = setInterval(fun(){
                    if (progress.value < 90) {
                        progress.value += 10
                    }
                }, 200)
            }

            val finishLoading = fun(success: Boolean) {
                // Stops the simulated progress whether the load worked or not.
                if (!numberEquals(timerId, 0)) {
                    clearInterval(timerId)
                    timerId = 0
                }
                if (success) {
                    // On success the bar jumps to 100 and is hidden 300 ms later, so the full bar
                    // shows briefly; on failure it is hidden at once and the error box appears.
                    progress.value = 100
                    setTimeout(fun(){
                        loading.value = false
                    }, 300)
                } else {
                    loading.value = false
                    showError.value = true
                }
            }

            val retry = fun() {
                showError.value = false
                // Blanking url removes the web-view from the page. Restoring the saved address 100
                // ms later creates it again, so the same page loads afresh and fires a new load or
                // error event.
                val oldUrl = url.value
                url.value = ""
                startProgress()
                setTimeout(fun(){
                    url.value = oldUrl
                }, 100)
            }

            // ==========================================
            // 3. 页面交互逻辑
            // ==========================================

            val goBack = fun() {
                // Tries to go back one page; if that navigation fails, the fail callback switches
                // to the /pages/my/index tab instead.
                uni_navigateBack(NavigateBackOptions(fail = fun(err: NavigateBackFail){
                    uni_switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }))
            }

            val openShare = fun() {
                // read the page refs here; inside the object the names refer to its own fields
                val shareTitle = title.value
                val shareUrl = url.value
                // A new object is assigned to the ref instead of changing fields in place, so the
                // popup receives the current title and url through its shareData binding.
                shareData.value = object : UTSJSONObject() {
                    var title: String = shareTitle
                    var desc: String = "来自网约向导的推荐"
                    var imageUrl: String = "/static/iconimages/share_default.png"
                    var url: String = shareUrl
                }
                sharePopupVisible.value = true
            }

            val onShare = fun(platform: String) {
                // Only logs the chosen platform; nothing else is done with it here.
                console.log("分享到:", platform)
            }

            // ==========================================
            // 4. WebView 事件
            // ==========================================

            val onLoadSuccess = fun() {
                // Bound to the web-view's onLoad event in the render function.
                finishLoading(true)
            }

            // Bound to the web-view's onError event; the error is logged and the page switches
            // from the loading bar to the error box.
            val onLoadError = fun(e: Any) {
                console.error("WebView 加载错误:", e)
                finishLoading(false)
            }

            // ==========================================
            // 5. 生命周期
            // ==========================================

            onMounted(fun() {
                // The status bar height is read only after initPageLayout has been called.
                initPageLayout()
                statusBarHeight.value = pageStatusBarHeight.value
            })

            onUnmounted(fun() {
                // Stops the interval when the page goes away; otherwise it would keep running and
                // changing progress for a page that no longer exists.
                if (!numberEquals(timerId, 0)) {
                    clearInterval(timerId)
                    timerId = 0
                }
            })

            onLoad(fun(options: OnLoadOptions) {
                // 开始加载动画
                startProgress()

                // startProgress has already run at this point, so the bar animates even when the
                // options are missing or carry no url.
                if (options != null) {
                    // The options are copied through JSON into a UTSJSONObject so that their keys
                    // can be read by name with the index operator.
                    val opts = JSON.parse(JSON.stringify(options)) as UTSJSONObject

                    // 0. 网址处理
                    val u = opts["url"]
                    // A missing or empty url leaves url as "". Then no web-view is rendered, and
                    // the interval started above keeps running until the page is unmounted, since
                    // nothing calls finishLoading.
                    if (u != null && (u).toString(10) != "") {
                        // Percent-escapes are decoded, so a%20b becomes "a b"; if decoding yields
                        // null, the raw string is used instead.
                        val dec = decodeURIComponent((u).toString(10))
                        if (dec != null) url.value = dec
                        else url.value = (u).toString(10)
                    }

                    // 4. 标题处理
                    val tt = opts["title"]
                    // The title follows the same rule as the url; without a usable title, the
                    // default heading stays.
                    if (tt != null && (tt).toString(10) != "") {
                        val dec = decodeURIComponent((tt).toString(10))
                        title.value = dec ?: (tt).toString(10)
                    }
                }
            })

            // Render function. The status strip and nav bar are always drawn. The loading bar, the
            // web-view and the error box appear only while loading is true, while url is not
            // empty, and while showError is true.
            return fun(): Any? {
                return _cE("view", _uM("class" to "webview-page"), _uA(
                    _cE("view", _uM("class" to "status-bar-placeholder", "style" to _nS(_uM("height" to (statusBarHeight.value + "px")))), null, 4 /* STYLE */),
                    _cE("view", _uM("class" to "nav-bar"), _uA(
                        _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "left", "size" to 22, "color" to "#333333")),
                        )),
                        _cE("text", _uM("class" to "nav-title"), _tD(title.value), 1 /* TEXT */),
                        _cE("view", _uM("class" to "nav-right", "onClick" to openShare), _uA(
                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "redo", "size" to 22, "color" to "#333333")),
                        )),
                    )),
                    if (loading.value) {
                        // The inner bar's width follows progress as a percentage, so a progress of
                        // 40 gives a width of 40%.
                        _cE("view", _uM("key" to 0, "class" to "loading-bar"), _uA(
                            _cE("view", _uM("class" to "loading-progress", "style" to _nS(_uM("width" to (progress.value + "%")))), null, 4 /* STYLE */),
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (url.value != "") {
                        // src is bound to url, so retry's clear-and-restore removes this element
                        // and creates it again with the same address.
                        _cE("web-view", _uM("key" to 1, "src" to url.value, "onLoad" to onLoadSuccess, "onError" to onLoadError), null, 40, _uA(
                            "src"
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (showError.value) {
                        _cE("view", _uM("key" to 2, "class" to "error-box"), _uA(
                            _cE("text", _uM("class" to "error-text"), "页面加载失败"),
                            _cE("view", _uM("class" to "retry-btn", "onClick" to retry), _uA(
                                _cE("text", _uM("class" to "retry-text"), "点击重试"),
                            )),
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to sharePopupVisible.value, "onUpdate:visity" to fun(value: Boolean){
                        sharePopupVisible.value = value
                    }, "shareData" to shareData.value, "onShare" to onShare), null, 8, _uA(
                        "visity",
                        "onUpdate:visity",
                        "shareData"
                    )),
                ))
            }
        }

        // The page declares no props, emits, injected values or local components.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Computed on first use only: this page's own style table is combined with GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        // Each read builds a fresh map; styles reads it once, when it is first computed.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("webview-page" to _pS(_uM("width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "position" to "relative", "backgroundColor" to "#ffffff")), "status-bar-placeholder" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#ffffff")), "nav-bar" to _pS(_uM("width" to "750rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "backgroundColor" to "#ffffff", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "32rpx", "color" to "#333333", "textAlign" to "center", "lines" to 1, "textOverflow" to "ellipsis")), "nav-right" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end")), "loading-bar" to _pS(_uM("width" to "750rpx", "height" to "4rpx", "backgroundColor" to "#eeeeee")), "loading-progress" to _pS(_uM("height" to "4rpx", "backgroundColor" to "#2DCAC2")), "error-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx")), "error-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999", "marginBottom" to "40rpx")), "retry-btn" to _pS(_uM("width" to "240rpx", "height" to "80rpx", "backgroundColor" to "#2DCAC2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "retry-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")))
            }
    }
}
