/*
 * Renders an image inside a sized container and tracks its load state, drawing a loading overlay,
 * an error overlay or a preview badge over it. Setup keeps three reactive values, isLoading,
 * hasError and retryCount, which the image's load and error callbacks update. Computed styles and
 * the image source read the props and hasError, so a change to any of them redraws the view. On
 * failure the source switches to defaultImage when one is set and, if retry is enabled, a timer
 * calls retryLoad, which clears the error so the source goes back to url. Parents reach retryLoad
 * and preview through the instance properties of the same names.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.setTimeout

open class GenComponentsBaseImageSelf : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Props declared with two types (width, height, borderRadius, loadingSize) come back as Any,
     * so containerStyle and imageStyle check the runtime type before they cast.
     */
    open var width: Any
        get() {
            return this.`$props`["width"] as Any
        }
        set(value) {
            this.`$props`["width"] = value
        }
    open var height: Any
        get() {
            return this.`$props`["height"] as Any
        }
        set(value) {
            this.`$props`["height"] = value
        }
    open var borderRadius: Any
        get() {
            return this.`$props`["borderRadius"] as Any
        }
        set(value) {
            this.`$props`["borderRadius"] = value
        }
    open var url: String
        get() {
            return this.`$props`["url"] as String
        }
        set(value) {
            this.`$props`["url"] = value
        }
    open var defaultImage: String
        get() {
            return this.`$props`["defaultImage"] as String
        }
        set(value) {
            this.`$props`["defaultImage"] = value
        }
    open var mode: String
        get() {
            return this.`$props`["mode"] as String
        }
        set(value) {
            this.`$props`["mode"] = value
        }
    open var lazyLoad: Boolean
        get() {
            return this.`$props`["lazyLoad"] as Boolean
        }
        set(value) {
            this.`$props`["lazyLoad"] = value
        }
    open var preView: Boolean
        get() {
            return this.`$props`["preView"] as Boolean
        }
        set(value) {
            this.`$props`["preView"] = value
        }
    open var disablePreview: Boolean
        get() {
            return this.`$props`["disablePreview"] as Boolean
        }
        set(value) {
            this.`$props`["disablePreview"] = value
        }
    open var loadingColor: String
        get() {
            return this.`$props`["loadingColor"] as String
        }
        set(value) {
            this.`$props`["loadingColor"] = value
        }
    open var loadingSize: Any
        get() {
            return this.`$props`["loadingSize"] as Any
        }
        set(value) {
            this.`$props`["loadingSize"] = value
        }
    open var quality: Number
        get() {
            return this.`$props`["quality"] as Number
        }
        set(value) {
            this.`$props`["quality"] = value
        }
    open var showLoadingByDefault: Boolean
        get() {
            return this.`$props`["showLoadingByDefault"] as Boolean
        }
        set(value) {
            this.`$props`["showLoadingByDefault"] = value
        }
    open var enableErrorRetry: Boolean
        get() {
            return this.`$props`["enableErrorRetry"] as Boolean
        }
        set(value) {
            this.`$props`["enableErrorRetry"] = value
        }
    /**
     * These accessors read $exposed rather than $props, so they only find a function after setup
     * has called expose; unref unwraps a stored ref before the cast.
     */
    open var retryLoad: () -> Unit
        get() {
            return unref(this.`$exposed`["retryLoad"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "retryLoad", value)
        }
    open var preview: () -> Unit
        get() {
            return unref(this.`$exposed`["preview"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "preview", value)
        }
    companion object {
        /**
         * Runs once per instance, builds the state and handlers, and returns the render function,
         * which reads the reactive values so that changing them redraws the view.
         */
        var setup = fun(props: GenComponentsBaseImageSelf, context: SetupContext): Any {
            val expose = context.expose
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsBaseImageSelf
            val _cache = __ins.renderCache
            fun emit(instance: ComponentInternalInstance, event: String, vararg args: Any?) {
                instance.emit(event, *args)
            }
            // Starts false and is set true only by onMounted (when there is no url) or by
            // retryLoad; both image callbacks clear it.
            val isLoading = ref(false)
            val hasError = ref(false)
            // Counts the retries scheduled since the last successful load of url; handleError uses
            // it to pick the delay and to stop after three.
            val retryCount = ref<Number>(0)
            // Turns width, height and borderRadius into inline CSS: a number becomes rpx, a string
            // is used as written, and "auto" or an empty string adds nothing, so the stylesheet
            // size applies. For width 200, height "50%" and borderRadius 8 the result is "width:
            // 200rpx;height: 50%;border-radius: 8rpx;".
            val containerStyle = computed(fun(): String {
                var style = ""
                val w = props.width
                if (UTSAndroid.`typeof`(w) === "number") {
                    style += "width: " + (w as Number).toString(10) + "rpx;"
                } else if (UTSAndroid.`typeof`(w) === "string") {
                    val ws = w as String
                    if (ws != "auto" && ws != "") {
                        style += "width: " + ws + ";"
                    }
                }
                val h = props.height
                if (UTSAndroid.`typeof`(h) === "number") {
                    style += "height: " + (h as Number).toString(10) + "rpx;"
                } else if (UTSAndroid.`typeof`(h) === "string") {
                    val hs = h as String
                    if (hs != "auto" && hs != "") {
                        style += "height: " + hs + ";"
                    }
                }
                val br = props.borderRadius
                if (UTSAndroid.`typeof`(br) === "number") {
                    val brValue = br as Number
                    // A number radius must be positive here, so 0 or a negative number adds
                    // nothing, just like the default string "0rpx".
                    if (brValue > 0) {
                        style += "border-radius: " + brValue.toString(10) + "rpx;"
                    }
                } else if (UTSAndroid.`typeof`(br) === "string") {
                    val brStr = br as String
                    if (brStr != "0rpx" && brStr != "0" && brStr != "") {
                        style += "border-radius: " + brStr + ";"
                    }
                }
                return style
            })
            // Puts the radius on the image itself as well; unlike containerStyle, it writes a
            // number radius even when it is 0, which gives "border-radius: 0rpx;".
            val imageStyle = computed(fun(): String {
                var style = ""
                val br = props.borderRadius
                if (UTSAndroid.`typeof`(br) === "number") {
                    style += "border-radius: " + (br as Number).toString(10) + "rpx;"
                } else if (UTSAndroid.`typeof`(br) === "string") {
                    val brStr = br as String
                    if (brStr != "0rpx" && brStr != "0" && brStr != "") {
                        style += "border-radius: " + brStr + ";"
                    }
                }
                return style
            })
            // Picks the source in this order: the fallback while in error, then url, then the
            // fallback, then "". With url "a.png", a non-empty defaultImage and hasError true it
            // returns defaultImage; clearing hasError returns "a.png" again and starts a new load.
            // If defaultImage is empty, an error leaves url as the source.
            val imageSrc = computed(fun(): String {
                val hasErr = hasError.value
                val fallback = props.defaultImage
                val newUrl = props.url
                if (hasErr && fallback != "") {
                    return fallback
                }
                if (newUrl != "") {
                    return newUrl
                }
                if (fallback != "") {
                    return fallback
                }
                return ""
            })
            // Clearing hasError makes imageSrc return url again, so the image reloads it.
            // isLoading keeps the overlay up until the next load or error callback. handleError
            // schedules this, and parents call it through the exposed property.
            val retryLoad = fun() {
                isLoading.value = true
                hasError.value = false
                emit(__ins, "retry")
            }
            val preview = fun() {
                if (props.url != "" && !hasError.value) {
                    return
                }
            }
            // Bound to the container, so it runs for taps on the overlays or on container area
            // outside the image. It calls preview only when preView is on, disablePreview is off
            // and the image is neither loading nor failed, and it emits click in every case.
            val handleClick = fun() {
                if (!props.disablePreview && !hasError.value && !isLoading.value && props.preView) {
                    preview()
                }
                emit(__ins, "click")
            }
            // Taps on the image land here, since the stop modifier keeps them from reaching
            // handleClick; they emit click but never call preview.
            val handleImageClick = fun() {
                emit(__ins, "click")
            }
            // A successful load of url ends any retry cycle and resets the counter, so a later
            // failure gets the full three attempts again. A load of the fallback keeps both.
            val handleLoad = fun() {
                isLoading.value = false
                // With an empty defaultImage the source stays url even after an error, so any load
                // that arrives here is the url loading, and it clears the error.
                if (!hasError.value || props.defaultImage == "") {
                    hasError.value = false
                    retryCount.value = 0
                }
                emit(__ins, "load")
            }
            val handleError = fun() {
                isLoading.value = false
                hasError.value = true
                val shouldRetry = props.enableErrorRetry
                val currentRetryCount = retryCount.value
                // retry up to 3 times, waiting one more second on each attempt
                if (shouldRetry && currentRetryCount < 3) {
                    retryCount.value = currentRetryCount + 1
                    setTimeout(fun(){
                        retryLoad()
                    }, 1000 * (currentRetryCount + 1))
                }
                // Emitted on every failure, whether or not a retry was scheduled.
                emit(__ins, "error")
            }
            // Shows the loading overlay at mount only when showLoadingByDefault is set and url is
            // empty; with a url, the image starts without the overlay.
            onMounted(fun() {
                val shouldShowLoading = props.showLoadingByDefault
                val hasImage = props.url != ""
                if (shouldShowLoading && !hasImage) {
                    isLoading.value = true
                }
            }
            )
            // Must run during setup so that the class's retryLoad and preview accessors find their
            // entries in $exposed.
            expose(_uM("retryLoad" to retryLoad, "preview" to preview))
            fun render(): Any? {
                // The root view carries the container style and handleClick. The image gets the
                // "loading" class while isLoading is true, which the stylesheet dims to 0.7
                // opacity. Three conditional children follow, and each is either its overlay or a
                // placeholder, so the children keep their positions.
                return _cE("view", _uM("class" to "image-self-container", "style" to _nS(containerStyle.value), "onClick" to handleClick), _uA(
                    _cE("image", _uM("class" to _nC(_uA(
                        "image-self",
                        _uM("loading" to isLoading.value)
                    )), "style" to _nS(imageStyle.value), "src" to imageSrc.value, "mode" to _ctx.mode, "lazy-load" to _ctx.lazyLoad, "onLoad" to handleLoad, "onError" to handleError, "onClick" to withModifiers(handleImageClick, _uA(
                        "stop"
                    ))), null, 46, _uA(
                        "src",
                        "mode",
                        "lazy-load"
                    )),
                    if (isTrue(isLoading.value)) {
                        // Covers the image with a translucent white layer at zIndex 1 that holds
                        // the loading component, passing loadingColor and loadingSize through.
                        _cE("view", _uM("key" to 0, "class" to "loading-overlay"), _uA(
                            _cV(unref(GenComponentsBaseLoadingClass), _uM("color" to _ctx.loadingColor, "size" to _ctx.loadingSize), null, 8, _uA(
                                "color",
                                "size"
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(hasError.value)) {
                        // A grey layer with an image icon and a fixed caption. It stays while
                        // hasError is true, including while the fallback image has loaded
                        // underneath.
                        _cE("view", _uM("key" to 1, "class" to "error-overlay"), _uA(
                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "image", "size" to 48, "color" to "#CCCCCC")),
                            _cE("text", _uM("class" to "error-text"), "加载失败")
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue((_ctx.preView && !hasError.value) && !isLoading.value)) {
                        // The badge sits top-right at zIndex 2 and shows only when preView is on
                        // with no error and no loading, so it hides whenever either overlay is up.
                        _cE("view", _uM("key" to 2, "class" to "preview-badge"), _uA(
                            _cE("text", _uM("class" to "preview-icon"), "🔍")
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ), 4)
            }
            ;
            return ::render
        }
        ;
        /**
         * Built once, on first access, from styles0, whose getter creates a new map each time it
         * is read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        /**
         * The four events that the handlers in setup emit.
         */
        var emits: Map<String, Any?> = _uM("click" to null, "load" to null, "error" to null, "retry" to null)
        /**
         * width and height default to "auto" and borderRadius to "0rpx", values the style builders
         * skip, so a component without these props adds no inline size or radius. enableErrorRetry
         * defaults to true, so failed loads are retried unless it is turned off.
         */
        var props = _nP(_uM("width" to _uM("type" to _uA(
                "Number",
                "String"
            ), "default" to "auto"), "height" to _uM("type" to _uA(
                "Number",
                "String"
            ), "default" to "auto"), "borderRadius" to _uM("type" to _uA(
                "Number",
                "String"
            ), "default" to "0rpx"), "url" to _uM("type" to "String", "default" to ""), "defaultImage" to _uM("type" to "String", "default" to "https://cdn.example/iconimages/default_avatar.png"), "mode" to _uM("type" to "String", "default" to "aspectFill"), "lazyLoad" to _uM("type" to "Boolean", "default" to true), "preView" to _uM("type" to "Boolean", "default" to true), "disablePreview" to _uM("type" to "Boolean", "default" to false), "loadingColor" to _uM("type" to "String", "default" to "#2EAEF2"), "loadingSize" to _uM("type" to _uA(
                "Number",
                "String"
            ), "default" to 28), "quality" to _uM("type" to "Number", "default" to 80), "showLoadingByDefault" to _uM("type" to "Boolean", "default" to false), "enableErrorRetry" to _uM("type" to "Boolean", "default" to true)))
        /**
         * Names every one of the fourteen declared props.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "width",
            "height",
            "borderRadius",
            "url",
            "defaultImage",
            "mode",
            "lazyLoad",
            "preView",
            "disablePreview",
            "loadingColor",
            "loadingSize",
            "quality",
            "showLoadingByDefault",
            "enableErrorRetry"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        val styles0 : Map<String, Map<String, Map<String, Any>>>
            get() {
                // The container's relative position and hidden overflow keep the absolutely placed
                // overlays, whose zero offsets stretch them to fill it, inside its bounds.
                // "image-self" has a base rule under "" and a ".loading" rule that applies only
                // while render adds that class.
                return _uM("image-self-container" to _pS(_uM("position" to "relative", "display" to "flex", "overflow" to "hidden")), "image-self" to _uM("" to _uM("width" to "100%", "height" to "100%", "display" to "flex"), ".loading" to _uM("opacity" to 0.7)), "loading-overlay" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(255,255,255,0.8)", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 1)), "error-overlay" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "#f5f5f5", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 1)), "error-icon" to _pS(_uM("fontSize" to "48rpx", "marginBottom" to "8rpx")), "error-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "preview-badge" to _pS(_uM("position" to "absolute", "top" to "8rpx", "right" to "8rpx", "width" to "40rpx", "height" to "40rpx", "backgroundColor" to "rgba(0,0,0,0.5)", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 2)), "preview-icon" to _pS(_uM("fontSize" to "20rpx", "color" to "#ffffff")))
            }
    }
}
