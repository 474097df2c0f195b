/*
 * Shows one of two agreement documents in a web-view, picked by the page's "type" option, under a
 * custom navigation bar with a back button. The setup function keeps two reactive values, pageType
 * and loading, and derives the title and url from pageType. The render function reads all of
 * these, so any change redraws the page. onLoad sets pageType from the options, a web-view error
 * sets loading and shows the retry box, and a retry blanks and restores pageType to rebuild the
 * web-view.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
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
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString_number_nullable

/**
 * The page class has no instance logic of its own; its behavior sits in the companion's setup
 * function and in its static style and option fields.
 */
open class GenPagesUserMyAgreementIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesUserMyAgreementIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            @Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_VARIABLE")
            val _ctx = __ins.proxy as GenPagesUserMyAgreementIndex
            @Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_VARIABLE")
            val _cache = __ins.renderCache
            // Defaults to "user", so a missing or unrecognised type option shows the user
            // agreement.
            val pageType = ref<String>("user")
            // True only after a web-view error; it is the flag that shows the failure box, and
            // both a successful load and a retry clear it.
            val loading = ref<Boolean>(false)
            // Only "privacy" gives the privacy title; "user" and the blank value set during a
            // retry both give the user agreement title, so retrying the privacy page briefly shows
            // that title for the 100 ms gap.
            val title = computed<String>(fun(): String {
                return if (pageType.value == "privacy") {
                    "隐私政策"
                } else {
                    "用户协议"
                }
            }
            )
            // The empty string set during retry yields no address; any other pageType than
            // "privacy" yields the user agreement address.
            val url = computed<String>(fun(): String {
                return if (pageType.value == "privacy") {
                    "https://www.agreement-app.example/doc/secret.html"
                } else if (pageType.value == "") {
                    ""
                } else {
                    "https://www.agreement-app.example/doc/treaty.html"
                }
            }
            )
            // Go back; if there is no page to return to, open the login page, then fall back to the home tab
            fun onNavClick() {
                // Each fail callback starts the next route only after the previous one reports
                // failure: first back by one page, then a redirect that replaces this page with
                // login, then a switch to the home tab.
                navigateBack(NavigateBackOptions(delta = 1, fail = fun(_){
                    redirectTo(RedirectToOptions(url = "/pagesUser/login/index", fail = fun(_){
                        switchTab(SwitchTabOptions(url = "/pages/index/index"))
                    }
                    ))
                }
                ))
            }
            fun onWebLoad() {
                loading.value = false
                console.log("协议页面加载成功")
            }
            // Sets loading to true, which shows the retry box below the web-view area, then passes
            // the error and a context label to handleSilentError.
            fun onWebError(error: UTSJSONObject) {
                loading.value = true
                handleSilentError(error, "协议页面加载")
            }
            // Clear the page type briefly so the web-view is recreated and reloads
            fun onRetryClick() {
                loading.value = false
                // The type is saved before blanking so the timer can restore it; e.g. with
                // "privacy", pageType goes "privacy" to "" (url empty, web-view removed) and back
                // to "privacy" after 100 ms, so a new web-view loads the privacy document again.
                val current = pageType.value
                pageType.value = ""
                setTimeout(fun(){
                    pageType.value = current
                }
                , 100)
            }
            // Runs when the page opens and receives its query options; the log at the end shows
            // the final type and the address computed from it.
            onLoad(fun(options: OnLoadOptions?){
                if (options != null) {
                    // Round-tripping through JSON turns the options into a UTSJSONObject, so the
                    // type key can be read with get.
                    val optionsObj = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    val typeRaw = optionsObj.get("type")
                    if (typeRaw != null) {
                        val typeStr = typeRaw.toString_number_nullable(10)
                        if (typeStr != "") {
                            // Only the two known types are accepted; e.g. type=faq leaves pageType
                            // at "user", so the user agreement is shown.
                            if (typeStr == "privacy" || typeStr == "user") {
                                pageType.value = typeStr
                            }
                        }
                    }
                }
                console.log("协议页面加载，类型:", pageType.value, "URL:", url.value)
            }
            )
            onMounted(fun(){
                initPageLayout()
            }
            )
            // Render function; it re-runs when title, url or loading change, because it reads each
            // of them.
            return fun(): Any? {
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "status-bar-placeholder", "style" to _nS(_uM("height" to (unref(pageStatusBarHeight) + "px")))), null, 4),
                    _cE("view", _uM("class" to "nav-bar"), _uA(
                        _cE("view", _uM("class" to "nav-back", "onClick" to ::onNavClick), _uA(
                            _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "left", "size" to "22", "color" to "#333333"))
                        )),
                        _cE("text", _uM("class" to "nav-title"), _tD(title.value), 1),
                        _cE("view", _uM("class" to "nav-placeholder"))
                    )),
                    if (url.value != "") {
                        // Rendered only while url is non-empty; its load and error events are what
                        // set and clear the loading flag.
                        _cE("web-view", _uM("key" to 0, "src" to url.value, "onLoad" to ::onWebLoad, "onError" to ::onWebError), null, 40, _uA(
                            "src"
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (loading.value) {
                        // Shown whenever loading is true, that is, after a load error until a
                        // later load succeeds or retry is tapped.
                        _cE("view", _uM("key" to 1, "class" to "error-box"), _uA(
                            _cE("text", _uM("class" to "error-text"), "页面加载失败"),
                            _cE("view", _uM("class" to "retry-btn", "onClick" to ::onRetryClick), _uA(
                                _cE("text", _uM("class" to "retry-text"), "点击重试")
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Merges this page's styles with the app-wide styles; being lazy, the merge runs on first
         * access and the result is then reused.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * A getter, so a new map is built on every read; styles reads it once through its lazy
         * delegate.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("width" to "750rpx", "height" to "100%", "backgroundColor" to "#ffffff", "flexDirection" to "column")), "status-bar-placeholder" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#ffffff")), "nav-bar" to _pS(_uM("width" to "750rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "backgroundColor" to "#ffffff", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold", "textAlign" to "center")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "error-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx")), "error-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999", "marginBottom" to "40rpx")), "retry-btn" to _pS(_uM("width" to "240rpx", "height" to "80rpx", "backgroundColor" to "#1890ff", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "retry-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")))
            }
        var inheritAttrs = true
        /**
         * The page declares no injections, emits, props or registered child components, so these
         * option fields stay empty.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
