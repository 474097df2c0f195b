/*
 * Renders a round user avatar whose image URL, size, loading state and click behaviour all come
 * from props read through the component's `$props` map. The setup function picks the image source
 * in this order: the `url` prop, a field found in `data`, `defaultUrl`, then a built-in default.
 * For hosts matching a fixed list, it appends resize and quality parameters. Sizes, radii and
 * badge dimensions are computed in rpx and turned into inline style strings. Image load and error
 * callbacks move a small state machine that can show a placeholder, retry on a timer by re-keying
 * the image node, or fall back to the default image, while clicks preview the image, open a
 * profile page or emit events depending on `clickMode`.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.previewImage
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts._uM
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.indexOf
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions

open class GenComponentsBaseAvatar : VueComponent {
    /**
     * Each prop accessor reads and writes the shared `$props` map under the property's own name;
     * the getter casts, so a stored value of another type makes the read throw.
     */
    private val urlDelegate: Map<String, Any?> = `$props`
    open var url: String
        get() {
            return urlDelegate[::url.name] as String
        }
        set(new_url) {
            urlDelegate[::url.name] = new_url
        }
    private val dataDelegate: Map<String, Any?> = `$props`
    /**
     * `data` is the only nullable prop; when it is null the URL lookup skips straight to
     * `defaultUrl`.
     */
    open var data: Any?
        get() {
            return dataDelegate[::data.name] as Any?
        }
        set(new_data) {
            dataDelegate[::data.name] = new_data
        }
    private val avatarKeyDelegate: Map<String, Any?> = `$props`
    open var avatarKey: String
        get() {
            return avatarKeyDelegate[::avatarKey.name] as String
        }
        set(new_avatarKey) {
            avatarKeyDelegate[::avatarKey.name] = new_avatarKey
        }
    private val defaultUrlDelegate: Map<String, Any?> = `$props`
    open var defaultUrl: String
        get() {
            return defaultUrlDelegate[::defaultUrl.name] as String
        }
        set(new_defaultUrl) {
            defaultUrlDelegate[::defaultUrl.name] = new_defaultUrl
        }
    private val userIdDelegate: Map<String, Any?> = `$props`
    open var userId: String
        get() {
            return userIdDelegate[::userId.name] as String
        }
        set(new_userId) {
            userIdDelegate[::userId.name] = new_userId
        }
    private val sizeDelegate: Map<String, Any?> = `$props`
    open var size: String
        get() {
            return sizeDelegate[::size.name] as String
        }
        set(new_size) {
            sizeDelegate[::size.name] = new_size
        }
    private val customSizeDelegate: Map<String, Any?> = `$props`
    /**
     * Any value above zero replaces the `size` keyword; the default of 0 or a negative value falls
     * back to `size`.
     */
    open var customSize: Number
        get() {
            return customSizeDelegate[::customSize.name] as Number
        }
        set(new_customSize) {
            customSizeDelegate[::customSize.name] = new_customSize
        }
    private val isOnlineDelegate: Map<String, Any?> = `$props`
    open var isOnline: Boolean
        get() {
            return isOnlineDelegate[::isOnline.name] as Boolean
        }
        set(new_isOnline) {
            isOnlineDelegate[::isOnline.name] = new_isOnline
        }
    private val clickModeDelegate: Map<String, Any?> = `$props`
    /**
     * Recognised values are "preview", "profile" and "edit"; any other value only emits "click".
     */
    open var clickMode: String
        get() {
            return clickModeDelegate[::clickMode.name] as String
        }
        set(new_clickMode) {
            clickModeDelegate[::clickMode.name] = new_clickMode
        }
    private val showLoadingDelegate: Map<String, Any?> = `$props`
    open var showLoading: Boolean
        get() {
            return showLoadingDelegate[::showLoading.name] as Boolean
        }
        set(new_showLoading) {
            showLoadingDelegate[::showLoading.name] = new_showLoading
        }
    private val enableRetryDelegate: Map<String, Any?> = `$props`
    open var enableRetry: Boolean
        get() {
            return enableRetryDelegate[::enableRetry.name] as Boolean
        }
        set(new_enableRetry) {
            enableRetryDelegate[::enableRetry.name] = new_enableRetry
        }
    private val enableOptimizeDelegate: Map<String, Any?> = `$props`
    open var enableOptimize: Boolean
        get() {
            return enableOptimizeDelegate[::enableOptimize.name] as Boolean
        }
        set(new_enableOptimize) {
            enableOptimizeDelegate[::enableOptimize.name] = new_enableOptimize
        }
    private val qualityDelegate: Map<String, Any?> = `$props`
    open var quality: Number
        get() {
            return qualityDelegate[::quality.name] as Number
        }
        set(new_quality) {
            qualityDelegate[::quality.name] = new_quality
        }

    companion object {
        @Suppress("USELESS_CAST", "RedundantNullableReturnType")
        var setup: (__props: GenComponentsBaseAvatar) -> Any? = fun(__props: GenComponentsBaseAvatar): Any? {
            val _instance = getCurrentInstance()!!
            val _ctx = _instance.proxy as GenComponentsBaseAvatar
            val __returned__ = __props
            _instance!!.renderCache
            fun emit(event: String, vararg args: Any?) {
                _instance.emit(event, *args)
            }
            // Preset avatar edge lengths in rpx for the "small", "medium" and "large" size
            // keywords.
            val SIZE_SMALL: Number = 64
            val SIZE_MEDIUM: Number = 88
            val SIZE_LARGE: Number = 120
            // Matched as plain substrings anywhere in the URL, so a hit inside a query string also
            // counts.
            val COS_CDN_DOMAINS = _uA(
                "cos.",
                "myqcloud.com",
                "cos.media-host.example",
                "qyimage-" + COS_BUCKET_ID + ".cos"
            )
            // Fallback keys tried in this order when `avatarKey` is empty or yields nothing; the
            // first non-empty value wins.
            val COMMON_AVATAR_KEYS = _uA("image", "avatar", "imagePhoto", "guideImg", "targetUserAvatar", "userAvatar")
            val DEFAULT_AVATAR = "https://jiasu.media-host.example/iconimages/default_avatar.png"
            // True while the loading placeholder should be shown; the load and error handlers set
            // it false and a retry sets it back to true.
            val imageLoaded = ref(true)
            val imageLoadError = ref(false)
            // Number of retries already scheduled; it is never reset here, so the limit applies
            // across the component's life.
            val retryCount = ref<Number>(0)
            // Bumped on each retry; it feeds the image's key so the framework creates a fresh
            // image node and requests the source again.
            val reloadKey = ref<Number>(0)
            // With a limit of 2, errors schedule retries after 1000 ms and 2000 ms, and the third
            // error sets `imageLoadError`.
            val MAX_RETRY_COUNT: Number = 2
            // Any keyword other than "small" or "large", including an empty string, gives the
            // medium size.
            val getSizeValue = fun(sizeKey: String): Number {
                if (sizeKey == "small") {
                    return SIZE_SMALL
                }
                if (sizeKey == "large") {
                    return SIZE_LARGE
                }
                return SIZE_MEDIUM
            }
            // Treats an empty string from `getStringProp` as "not found", so a present but empty
            // field falls through to the next key.
            val getValueByKey = fun(data: Any, key: String): String {
                if (key != "") {
                    val value = getStringProp(data, key)
                    if (value != "") {
                        return value
                    }
                }
                var i: Number = 0
                while(i < COMMON_AVATAR_KEYS.length){
                    val autoKey = COMMON_AVATAR_KEYS[i]
                    val autoValue = getStringProp(data, autoKey)
                    if (autoValue != "") {
                        return autoValue
                    }
                    i = i + 1
                }
                return ""
            }
            val isCosUrl = fun(url: String): Boolean {
                if (url == "") {
                    return false
                }
                var i: Number = 0
                while(i < COS_CDN_DOMAINS.length){
                    val domain = COS_CDN_DOMAINS[i]
                    if (url.indexOf(domain) >= 0) {
                        return true
                    }
                    i = i + 1
                }
                return false
            }
            // Non-matching hosts keep their URL unchanged, and an empty URL stays empty, so only
            // matching hosts get processing parameters.
            val optimizeAvatarUrl = fun(originalUrl: String, targetSize: Number, quality: Number): String {
                if (originalUrl == "") {
                    return ""
                }
                if (!isCosUrl(originalUrl)) {
                    return originalUrl
                }
                // rpx size converted to a 2x pixel size on a 375-wide screen
                val coverageRatio = targetSize * 2 / 750
                // Algebraically targetSize*2/750*375 equals targetSize, so a 120 rpx avatar asks
                // for a thumbnail of about 120x120 after flooring.
                val optimalSize = Math.floor(coverageRatio * 375)
                // The separator keeps existing parameters: "a.jpg" becomes "a.jpg?imageMogr2/…",
                // while "a.jpg?v=1" becomes "a.jpg?v=1&imageMogr2/…".
                return originalUrl + (if (originalUrl.indexOf("?") >= 0) "&" else "?") + "imageMogr2/thumbnail/" + optimalSize.toString(10) + "x" + optimalSize.toString(10) + "/quality/" + quality.toString(10)
            }
            // For example, customSize 0 with size "large" gives 120, and customSize 100 gives 100
            // whatever `size` says.
            val actualSize = computed<Number>(fun(): Number {
                return if (__returned__.customSize > 0) __returned__.customSize else getSizeValue(__returned__.size)
            }
             as () -> Number)
            // Half the edge length makes the image a circle: 88 gives 44, and an odd 65 floors to
            // 32.
            val borderRadius = computed<Number>(fun(): Number {
                return Math.floor(actualSize.value / 2)
            }
             as () -> Number)
            // Precedence is the explicit `url`, then a value from `data`, then `defaultUrl`, then
            // the built-in default; an empty string at any step moves to the next.
            val finalUrl = computed<String>(fun(): String {
                if (__returned__.url != "") {
                    return __returned__.url
                }
                val data = __returned__.data
                if (data != null) {
                    val dataUrl = getValueByKey(data, __returned__.avatarKey)
                    if (dataUrl != "") {
                        return dataUrl
                    }
                }
                if (__returned__.defaultUrl != "") {
                    return __returned__.defaultUrl
                }
                return DEFAULT_AVATAR
            }
             as () -> String)
            // `finalUrl` is read before the error check, so it stays a tracked dependency even
            // while the fallback is returned.
            val optimizedUrl = computed<String>(fun(): String {
                val sourceUrl = finalUrl.value
                if (imageLoadError.value) {
                    // The fallback URL is returned without optimization parameters, so a failing
                    // processed URL is not retried in processed form.
                    return if (__returned__.defaultUrl != "") __returned__.defaultUrl else DEFAULT_AVATAR
                }
                // When optimization is on, the avatar's rpx size and the `quality` prop are both
                // passed through to the host's parameters.
                return if (__returned__.enableOptimize) optimizeAvatarUrl(sourceUrl, actualSize.value, __returned__.quality) else sourceUrl
            }
             as () -> String)
            // Only width and height are set here; the container has no radius, so the online badge
            // can sit at its corner.
            val containerStyle = computed<String>(fun(): String {
                val size = actualSize.value
                return "width: ${size.toString(10)}rpx; height: ${size.toString(10)}rpx;"
            }
             as () -> String)
            // Shares size and radius with the placeholder, so swapping between the two does not
            // change the layout.
            val imageStyle = computed<String>(fun(): String {
                val size = actualSize.value
                val roundRadius = borderRadius.value
                val roundSize = size
                return "width: ${roundSize.toString(10)}rpx; height: ${roundSize.toString(10)}rpx; border-radius: ${roundRadius.toString(10)}rpx;"
            }
             as () -> String)
            val placeholderStyle = computed<String>(fun(): String {
                val size = actualSize.value
                val roundRadius = borderRadius.value
                val roundSize = size
                return "width: ${roundSize.toString(10)}rpx; height: ${roundSize.toString(10)}rpx; border-radius: ${roundRadius.toString(10)}rpx;"
            }
             as () -> String)
            // Badge edge is 12 rpx for avatars of 64 or less, 20 rpx for 120 or more, and 16 rpx
            // otherwise; the offset is a quarter of that, floored, giving 3, 5 or 4.
            val onlineBadgeStyle = computed<String>(fun(): String {
                val avatarSize = actualSize.value
                var badgeSize: Number = 16
                if (avatarSize <= SIZE_SMALL) {
                    badgeSize = 12
                } else if (avatarSize >= SIZE_LARGE) {
                    badgeSize = 20
                }
                val positionOffset = Math.floor(badgeSize / 4)
                return "width: ${badgeSize.toString(10)}rpx; height: ${badgeSize.toString(10)}rpx; bottom: ${positionOffset.toString(10)}rpx; right: ${positionOffset.toString(10)}rpx;"
            }
             as () -> String)
            // Setting the flag false removes the placeholder branch and shows the visible image
            // branch in the render function.
            val handleImageLoad = fun(){
                imageLoaded.value = false
            }
             as () -> Unit
            // Hides the placeholder first, then either schedules a retry or marks the error so
            // `optimizedUrl` switches to the fallback image.
            val handleImageError = fun(){
                imageLoaded.value = false
                if (__returned__.enableRetry && retryCount.value < MAX_RETRY_COUNT) {
                    retryCount.value = retryCount.value + 1
                    // The delay grows with each attempt: 1000 ms after the first error and 2000 ms
                    // after the second.
                    val retryDelay = retryCount.value * 1000
                    setTimeout(fun(){
                        imageLoadError.value = false
                        // Clearing the error restores the normal URL, the new key remounts the
                        // image, and setting `imageLoaded` true brings the placeholder back when
                        // `showLoading` is on.
                        reloadKey.value = reloadKey.value + 1
                        imageLoaded.value = true
                    }
                    , retryDelay)
                } else {
                    imageLoadError.value = true
                }
            }
             as () -> Unit
            // Preview uses `finalUrl` rather than the resized URL, so the full-size source is
            // shown.
            val handleAvatarClick = fun(){
                val clickMode = __returned__.clickMode
                if (clickMode == "preview") {
                    val imageUrl = finalUrl.value
                    // Nothing is previewed when the source resolved to the built-in default
                    // avatar.
                    if (imageUrl != "" && imageUrl != DEFAULT_AVATAR) {
                        previewImage(PreviewImageOptions(current = imageUrl, urls = _uA(
                            imageUrl
                        )))
                    }
                } else if (clickMode == "profile") {
                    // An empty `userId` skips navigation, but "click" is still emitted.
                    if (__returned__.userId != "") {
                        navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + __returned__.userId))
                    }
                } else if (clickMode == "edit") {
                    emit("edit")
                }
                // Emitted after any mode-specific action, so in "edit" mode listeners get "edit"
                // followed by "click".
                emit("click")
            }
             as () -> Unit
            // Builds a container holding at most one of the placeholder or the visible image, plus
            // an optional online badge; the unused slots become `v-if` comment nodes.
            return fun(): Any? {
                return _cE("view", _uM("class" to "avatar-container", "style" to _nS(containerStyle.value), "onClick" to handleAvatarClick), _uA(
                    if (isTrue(imageLoaded.value && _ctx.showLoading)) {
                        _cE("view", _uM("key" to 0, "class" to "avatar-placeholder", "style" to _nS(placeholderStyle.value)), _uA(
                            _cE("image", _uM("src" to optimizedUrl.value, "style" to _nS(imageStyle.value + " opacity: 0;"), "mode" to "aspectFill", "onLoad" to handleImageLoad, "onError" to handleImageError), null, 44, _uA("src"))
                        ), 4)
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(!imageLoaded.value || !_ctx.showLoading)) {
                        // Because the key includes `reloadKey`, each retry makes the framework
                        // build a new image node.
                        _cE("image", _uM("key" to ("image-" + reloadKey.value.toString(10)), "src" to optimizedUrl.value, "style" to _nS(imageStyle.value), "class" to "avatar-image", "mode" to "aspectFill", "onLoad" to handleImageLoad, "onError" to handleImageError), null, 44, _uA("src"))
                    } else {
                        _cC("v-if", true)
                    },
                    if (__returned__.isOnline) {
                        _cE("view", _uM("key" to 2, "class" to "badge-online", "style" to _nS(onlineBadgeStyle.value)), null, 4)
                    } else {
                        _cC("v-if", true)
                    }
                ), 4)
            }
        }
        /**
         * Built on first access from a single style sheet and then reused.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(getStyles0()))
        }
        fun getStyles0(): Map<String, Map<String, Map<String, Any>>> {
            return _uM("avatar-container" to _pS(_uM("position" to "relative", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "overflow" to "visible")), "avatar-image" to _pS(_uM("flexShrink" to 0)), "avatar-placeholder" to _pS(_uM("backgroundColor" to "#F0F0F0", "flexShrink" to 0)), "badge-online" to _pS(_uM("position" to "absolute", "backgroundColor" to "#52C41A", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#FFFFFF", "borderRightColor" to "#FFFFFF", "borderBottomColor" to "#FFFFFF", "borderLeftColor" to "#FFFFFF")))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the two events the setup function emits.
         */
        var emits: Map<String, Any?> = _uM("click" to null, "edit" to null)
        /**
         * Defaults match the fallbacks used in setup: a medium size, "profile" click mode, retry
         * and optimization on, and quality 80.
         */
        var props = _nP(_uM("url" to _uM("type" to "String", "default" to ""), "data" to _uM("default" to null), "avatarKey" to _uM("type" to "String", "default" to ""), "defaultUrl" to _uM("type" to "String", "default" to ""), "userId" to _uM("type" to "String", "default" to ""), "size" to _uM("type" to "String", "default" to "medium"), "customSize" to _uM("type" to "Number", "default" to 0), "isOnline" to _uM("type" to "Boolean", "default" to false), "clickMode" to _uM("type" to "String", "default" to "profile"), "showLoading" to _uM("type" to "Boolean", "default" to false), "enableRetry" to _uM("type" to "Boolean", "default" to true), "enableOptimize" to _uM("type" to "Boolean", "default" to true), "quality" to _uM("type" to "Number", "default" to 80)))
        var propsNeedCastKeys = _uA(
            "url",
            "data",
            "avatarKey",
            "defaultUrl",
            "userId",
            "size",
            "customSize",
            "isOnline",
            "clickMode",
            "showLoading",
            "enableRetry",
            "enableOptimize",
            "quality"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
    /**
     * Passes the framework's internal instance to `VueComponent`; props and setup are wired up
     * there, not in this class.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins)
}
