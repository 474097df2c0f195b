/*
 * Renders one entry of a vertical video feed: a looping video player with pause, error and
 * double-tap heart overlays, a user-info panel, an interaction panel and a thin progress bar. The
 * setup closure reads fields from the untyped item prop, derives sizing and interaction state
 * through computed values, and drives the native player through a VideoContext found by the id
 * "video-feed-" plus the item's kid. The parent steers playback with two props: isActive plays or
 * pauses the video, and isNearby decides whether the player gets a source and resets progress when
 * it turns false. Native player events update local refs such as playing state, time, duration and
 * reported size, and these feed back into the layout. User actions go back to the parent as events
 * carrying the item, and timers started by taps or the heart animation are tracked so they can all
 * be cancelled on unmount.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.createVideoContext
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniVideo.VideoContext

/**
 * Each prop property delegates to $props, so it reads whatever the parent passed, with the
 * defaults declared in the props map of the companion.
 */
open class GenComponentsBusinessVideoFeedItem : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * The item is untyped, so setup reads every field through the getString and getNumber helpers
     * rather than casting it.
     */
    open var item: Any by `$props`
    open var isActive: Boolean by `$props`
    open var isNearby: Boolean by `$props`
    open var index: Number by `$props`
    open var hideInteraction: Boolean by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (props: GenComponentsBusinessVideoFeedItem) -> Any? = fun(props: GenComponentsBusinessVideoFeedItem): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsBusinessVideoFeedItem
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Every timer started through safeSetTimeout is recorded here so clearAllTimers can
            // cancel it; ids are removed only when clearAllTimers replaces the whole list.
            var timerHandles: UTSArray<Number> = UTSArray()
            fun safeSetTimeout(callback: () -> Unit, delay: Number): Number {
                val timerId = setTimeout(callback, delay)
                timerHandles.push(timerId)
                return timerId
            }
            fun clearAllTimers() {
                for (timerId in resolveUTSValueIterator(timerHandles)) {
                    clearTimeout(timerId)
                }
                // Swaps in a fresh list instead of emptying the old one, so later calls to
                // safeSetTimeout start from zero entries.
                timerHandles = UTSArray()
            }
            // Follows the native onPlay and onPause events, not calls to play or pause, so it
            // changes only after the player reports a state change.
            val isPlaying = ref(false)
            val isPauseOverlayShown = ref(false)
            val showError = ref(false)
            val progressPercent = ref<Number>(0)
            // A plain variable rather than a ref, because it only throttles onTimeUpdate and
            // nothing rendered depends on it.
            var lastTimeUpdate: Number = 0
            val duration = ref<Number>(0)
            val currentTime = ref<Number>(0)
            val showLikeAnimation = ref(false)
            // Zero means unknown; onLoadedMetadata is the only place that sets these two, and it
            // only ever stores positive values.
            val nativeWidth = ref<Number>(0)
            val nativeHeight = ref<Number>(0)
            // These helpers read props.item on each call, so computed values built on them
            // re-evaluate when the item changes.
            val getString = fun(key: String): String {
                return getStringProp(props.item, key)
            }
            val getNumber = fun(key: String): Number {
                return getNumberProp(props.item, key)
            }
            // 基础数据提取
            val videoId = computed(fun(): String {
                // An empty id makes getVideoContext return null, which turns play and pause into
                // no-ops for that item.
                return getString("kid")
            }
            )
            val mediaName = computed(fun(): String {
                return getString("mediaName")
            }
            )
            val poster = computed(fun(): String {
                // When videoPic is an empty string the poster falls back to coverImage.
                return getString("videoPic").let(fun(it): String {
                    return if (it != "") {
                        it
                    } else {
                        getString("coverImage")
                    }
                }
                )
            }
            )
            // 视频原始尺寸（从 item 数据中直接获取）
            val videoWidth = computed(fun(): Number {
                return getNumber("videoWidth")
            }
            )
            val videoHeight = computed(fun(): Number {
                return getNumber("videoHeight")
            }
            )
            // 判断是否为横屏视频：优先使用数据，其次使用原生 loadedmetadata 事件回传的尺寸
            val isLandscapeVideo = computed(fun(): Boolean {
                val w = videoWidth.value
                val h = videoHeight.value
                if (w > 0 && h > 0) {
                    return w > h
                }
                return nativeWidth.value > 0 && nativeHeight.value > 0 && nativeWidth.value > nativeHeight.value
            }
            )
            // 有效尺寸计算（优先使用 item 数据，其次使用原生回传尺寸）
            val resolvedWidth = computed(fun(): Number {
                val w = videoWidth.value
                return if (w > 0) {
                    w
                } else {
                    nativeWidth.value
                }
            }
            )
            val resolvedHeight = computed(fun(): Number {
                val h = videoHeight.value
                return if (h > 0) {
                    h
                } else {
                    nativeHeight.value
                }
            }
            )
            // 750x1333 视口下的适配尺寸计算
            val VIEW_WIDTH: Number = 750.0
            val VIEW_HEIGHT: Number = 1333.0
            // 9:16 竖屏比例
            val videoAspect = computed(fun(): Number {
                return 0.5625
            }
            )
            // Zero signals that a dimension is unknown, and isTall reads zero as "not fitted"; the
            // 1.0 factor keeps the division fractional.
            val aspectRatio = computed(fun(): Number {
                val w = resolvedWidth.value
                val h = resolvedHeight.value
                if (w > 0 && h > 0) {
                    return w * 1.0 / h
                }
                return 0
            }
            )
            // True when the ratio lies outside roughly 0.4125 to 0.7125; 1080x1920 gives 0.5625
            // and is false (cover), 1920x1080 gives 1.778 and is true, and 1080x2400 gives 0.45
            // and is false, so sizing depends on this ratio and not on orientation.
            val isTall = computed(fun(): Boolean {
                val ratio = aspectRatio.value
                if (ratio <= 0) {
                    return false
                }
                // 宽高比与 9:16 的差值超过 0.15 时按适配尺寸显示
                val diff = ratio - videoAspect.value
                val absDiff = if (diff < 0) {
                    0 - diff
                } else {
                    diff
                }
                return absDiff > 0.15
            }
            )
            // Used only when isTall is true; with no known size it falls back to the full 750 rpx
            // width.
            val fitWidth = computed(fun(): Number {
                val w = resolvedWidth.value
                val h = resolvedHeight.value
                if (w > 0 && h > 0) {
                    // Example 1920x1080: heightAtFullWidth = 750*1080/1920 = 421.875 ≤ 1333, so the size is
                    // 750x422 rpx. Example 1080x2400: heightAtFullWidth = 1666.7 > 1333, so the size is
                    // round(1333*1080/2400) = 600 by 1333 rpx.
                    val heightAtFullWidth = VIEW_WIDTH * h / w
                    val widthAtFullHeight = VIEW_HEIGHT * w / h
                    if (heightAtFullWidth <= VIEW_HEIGHT) {
                        return Math.round(VIEW_WIDTH)
                    }
                    return Math.round(widthAtFullHeight)
                }
                return 750
            }
            )
            // Mirrors fitWidth and keeps the same aspect; 1920x1080 rounds 421.875 to 422,
            // 1080x2400 caps at 1333, and an unknown size gives the full 1333 rpx.
            val fitHeight = computed(fun(): Number {
                val w = resolvedWidth.value
                val h = resolvedHeight.value
                if (w > 0 && h > 0) {
                    val heightAtFullWidth = VIEW_WIDTH * h / w
                    if (heightAtFullWidth <= VIEW_HEIGHT) {
                        return Math.round(heightAtFullWidth)
                    }
                    return Math.round(VIEW_HEIGHT)
                }
                return 1333
            }
            )
            // 交互数据
            val isLiked = computed(fun(): Boolean {
                return numberEquals(getNumber("isLike"), 10)
            }
            )
            // likeNum is used only when it is positive, so a zero likeNum falls back to likeCount;
            // commentCount below follows the same rule.
            val likeCount = computed(fun(): Number {
                val num = getNumber("likeNum")
                if (num > 0) {
                    return num
                }
                return getNumber("likeCount")
            }
            )
            val commentCount = computed(fun(): Number {
                val num = getNumber("commentNum")
                if (num > 0) {
                    return num
                }
                return getNumber("commentCount")
            }
            )
            val isFollowed = computed(fun(): Boolean {
                return numberEquals(getNumber("isFollow"), 10)
            }
            )
            // 进度条宽度（rpx 格式字符串）
            val progressWidth = computed(fun(): String {
                if (duration.value <= 0) {
                    return "0rpx"
                }
                val ratio = currentTime.value / duration.value
                val rpxValue = (ratio * 750).toString(10)
                return rpxValue + "rpx"
            }
            )
            // 获取视频实例句柄
            val getVideoContext = fun(): VideoContext? {
                val id = videoId.value
                if (id == "") {
                    return null
                }
                try {
                    return createVideoContext("video-feed-" + id, null)
                }
                catch (e: Throwable) {
                    return null
                }
            }
            val play = fun(){
                val ctx = getVideoContext()
                if (ctx != null) {
                    ctx.play()
                }
            }
            val pause = fun(){
                val ctx = getVideoContext()
                if (ctx != null) {
                    ctx.pause()
                }
            }
            // Chooses based on isPlaying, which only flips when the native event arrives, while
            // the overlay flag changes at once, so the overlay tracks the user's intent even
            // before the player responds.
            val togglePlayPause = fun(){
                if (isPlaying.value) {
                    pause()
                    isPauseOverlayShown.value = true
                } else {
                    play()
                    isPauseOverlayShown.value = false
                }
            }
            // Hides the error overlay before retrying; if loading fails again, onVideoError shows
            // it again.
            val retryPlay = fun(){
                showError.value = false
                play()
            }
            // ===== 视频事件回调 =====
            val onPlay = fun(){
                isPlaying.value = true
                isPauseOverlayShown.value = false
                showError.value = false
                emit("play", videoId.value)
            }
            // Leaves the pause overlay alone, so a pause caused by isActive turning false shows no
            // overlay; only togglePlayPause shows it.
            val onPause = fun(){
                isPlaying.value = false
                emit("pause", videoId.value)
            }
            val onEnded = fun(){ // 依靠原生 loop 循环播放，此处仅作事件占位
            }
            // 进度更新节流间隔（毫秒）
            val TIME_UPDATE_INTERVAL: Number = 1000
            // Throttled to one update per 1000 ms: ticks at 0, 400 and 1100 ms handle only the
            // first and the third. Values pass through toString and parseFloat, so both numbers
            // and numeric strings work. Duration is replaced only by a positive value, so a zero
            // duration in one event keeps the last good value.
            val onTimeUpdate = fun(data: Any?){
                val now = Date.now()
                if (now - lastTimeUpdate < TIME_UPDATE_INTERVAL) {
                    return
                }
                lastTimeUpdate = now
                try {
                    val obj = data as UTSJSONObject
                    val detail = obj["detail"]
                    if (detail != null) {
                        val detailObj = detail as UTSJSONObject
                        val curTime = detailObj["currentTime"]
                        val dur = detailObj["duration"]
                        if (curTime != null) {
                            val curF = parseFloat(curTime.toString(10))
                            if (!isNaN(curF)) {
                                currentTime.value = curF
                            }
                        }
                        if (dur != null) {
                            val durF = parseFloat(dur.toString(10))
                            if (!isNaN(durF) && durF > 0) {
                                duration.value = durF
                            }
                        }
                        if (duration.value > 0) {
                            progressPercent.value = currentTime.value / duration.value * 100
                        }
                    }
                }
                catch (e: Throwable) { // 解析失败时转为 JSON 再解析
                    try {
                        val json = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                        val detail = json["detail"]
                        if (detail != null) {
                            val detailObj = JSON.parse(JSON.stringify(detail)) as UTSJSONObject
                            val curTime = detailObj["currentTime"]
                            val dur = detailObj["duration"]
                            if (curTime != null) {
                                val curF = parseFloat(curTime.toString(10))
                                if (!isNaN(curF)) {
                                    currentTime.value = curF
                                }
                            }
                            if (dur != null) {
                                val durF = parseFloat(dur.toString(10))
                                if (!isNaN(durF) && durF > 0) {
                                    duration.value = durF
                                }
                            }
                            if (duration.value > 0) {
                                progressPercent.value = currentTime.value / duration.value * 100
                            }
                        }
                    }
                    catch (e2: Throwable) {}
                }
            }
            // Shows the error overlay but leaves isPlaying as it is.
            val onVideoError = fun(err: Any?){
                console.error("视频加载错误:", err)
                showError.value = true
            }
            // loadedmetadata 事件携带 width / height 参数
            val onLoadedMetadata = fun(data: Any?){
                try {
                    val detail = (data as UTSJSONObject)["detail"]
                    if (detail != null) {
                        val obj = detail as UTSJSONObject
                        var rawW = obj["width"]
                        if (rawW == null) {
                            rawW = obj["videoWidth"]
                        }
                        var rawH = obj["height"]
                        if (rawH == null) {
                            rawH = obj["videoHeight"]
                        }
                        if (rawW != null) {
                            val w = parseFloat(rawW.toString(10))
                            if (!isNaN(w) && w > 0) {
                                nativeWidth.value = w
                            }
                        }
                        if (rawH != null) {
                            val h = parseFloat(rawH.toString(10))
                            if (!isNaN(h) && h > 0) {
                                nativeHeight.value = h
                            }
                        }
                        console.log("[VideoFeedItem] 视频元数据加载, 实际宽高:", nativeWidth.value, "x", nativeHeight.value)
                        return
                    }
                }
                catch (e: Throwable) {}
                // fallback: 尝试 JSON.parse 转换原生事件
                try {
                    val json = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                    val detail = json["detail"]
                    if (detail != null) {
                        val obj = JSON.parse(JSON.stringify(detail)) as UTSJSONObject
                        var rawW = obj["width"]
                        if (rawW == null) {
                            rawW = obj["videoWidth"]
                        }
                        var rawH = obj["height"]
                        if (rawH == null) {
                            rawH = obj["videoHeight"]
                        }
                        if (rawW != null) {
                            val w = parseFloat(rawW.toString(10))
                            if (!isNaN(w) && w > 0) {
                                nativeWidth.value = w
                            }
                        }
                        if (rawH != null) {
                            val h = parseFloat(rawH.toString(10))
                            if (!isNaN(h) && h > 0) {
                                nativeHeight.value = h
                            }
                        }
                        console.log("[VideoFeedItem] 视频元数据加载, 实际宽高:", nativeWidth.value, "x", nativeHeight.value)
                    }
                }
                catch (e2: Throwable) {}
            }
            // ===== 双击点赞 =====
            val lastTapTime = ref<Number>(0)
            val DOUBLE_TAP_DELAY: Number = 300
            // With hideInteraction set, a double tap toggles playback instead of liking. Otherwise
            // the heart shows for 800 ms, double-tap is always emitted, and like is emitted only
            // when not yet liked, so a double tap never unlikes.
            val handleDoubleTap = fun(){
                if (props.hideInteraction) {
                    togglePlayPause()
                    return
                }
                // 展示爱心动画
                showLikeAnimation.value = true
                safeSetTimeout(fun(){
                    showLikeAnimation.value = false
                }
                , 800)
                emit("double-tap", props.item)
                // 如果未点赞则触发点赞
                if (!isLiked.value) {
                    emit("like", props.item)
                }
            }
            // 区分单击和双击的点击处理
            val onTapScreen = fun(){
                val now = Date.now()
                val elapsed = now - lastTapTime.value
                if (elapsed < DOUBLE_TAP_DELAY && elapsed > 0) {
                    handleDoubleTap()
                    lastTapTime.value = 0
                    // 重置，避免三连击
                } else {
                    lastTapTime.value = now
                    // 延迟执行单击操作，期间未发生第二次点击才切换播放
                    safeSetTimeout(fun(){
                        if (numberEquals(lastTapTime.value, now)) {
                            togglePlayPause()
                        }
                    }
                    , DOUBLE_TAP_DELAY)
                }
            }
            // 交互事件转发
            val onLike = fun(){
                emit("like", props.item)
            }
            val onComment = fun(){
                emit("comment", props.item)
            }
            val onShare = fun(){
                emit("share", props.item)
            }
            val onFollow = fun(){
                emit("follow", props.item)
            }
            val onUserClick = fun(){
                emit("user-click", props.item)
            }
            val onLocationClick = fun(){
                // An empty discoverAddress shows nothing; otherwise the address is shown as a
                // toast without an icon.
                val addr = getString("discoverAddress")
                if (addr != "") {
                    showToast(ShowToastOptions(title = addr, icon = "none"))
                }
            }
            // ===== 监听 isActive 变化控制播放 / 暂停 =====
            watch(fun(): Boolean {
                return props.isActive
            }
            , fun(active: Boolean){
                if (active) {
                    play()
                    isPauseOverlayShown.value = false
                } else {
                    pause()
                }
            }
            )
            // ===== isNearby 变化时重置播放状态及进度 =====
            watch(fun(): Boolean {
                return props.isNearby
            }
            , fun(near: Boolean){
                if (!near) {
                    isPlaying.value = false
                    isPauseOverlayShown.value = false
                    currentTime.value = 0
                    progressPercent.value = 0
                }
            }
            )
            // ===== 组件销毁清理定时器 =====
            onUnmounted(fun(){
                clearAllTimers()
            }
            )
            // Builds the wrapper with the video, the three conditional overlays, the bottom panels
            // (lifted 120 rpx, or 20 rpx when fitted) and the progress bar; the video's id, src,
            // poster, autoplay and object-fit are the props listed for update.
            return fun(): Any? {
                return _cE("view", _uM("class" to "video-feed-item"), _uA(
                    _cE("view", _uM("class" to _nC(_uA(
                        "video-wrapper",
                        if (isTall.value) {
                            "video-contain-wrapper"
                        } else {
                            ""
                        }
                    )), "onClick" to onTapScreen), _uA(
                        _cE("video", _uM("id" to "video-feed-" + videoId.value, "class" to _nC(if (isTall.value) {
                            "video-player-fitted"
                        } else {
                            "video-player"
                        }), "style" to _nS(if (isTall.value) {
                            // An explicit rpx size applies only in fitted mode; otherwise the
                            // video-player class fills 750 rpx by 100%.
                            _uM("width" to fitWidth.value + "rpx", "height" to fitHeight.value + "rpx")
                        } else {
                            // Only nearby items get a source, so far-off items load just the
                            // poster; "fill" is used in fitted mode because the box already has
                            // the video's aspect ratio, while "cover" crops the video to fill the
                            // screen.
                            _uM()
                        }), "src" to if (_ctx.isNearby) { mediaName.value } else { "" }, "poster" to poster.value, "autoplay" to _ctx.isActive, "loop" to true, "show-center-play-btn" to false, "show-play-btn" to false, "show-fullscreen-btn" to false, "show-progress" to false, "show-loading" to false, "controls" to false, "enable-progress-gesture" to false, "object-fit" to if (isTall.value) {
                            "fill"
                        } else {
                            "cover"
                        }, "onPlay" to onPlay, "onPause" to onPause, "onEnded" to onEnded, "onTimeupdate" to onTimeUpdate, "onError" to onVideoError, "onLoadedmetadata" to onLoadedMetadata), null, 46, _uA(
                            "id",
                            "src",
                            "poster",
                            "autoplay",
                            "object-fit"
                        ))
                    ), 2),
                    if (isPauseOverlayShown.value) {
                        // The pause overlay covers the whole item, so it routes its own taps to
                        // onTapScreen to keep single and double taps working while it is shown.
                        _cE("view", _uM("key" to 0, "class" to "pause-overlay", "onClick" to onTapScreen), _uA(
                            _cE("view", _uM("class" to "pause-icon-box"), _uA(
                                _cE("text", _uM("class" to "pause-icon-text"), "▶")
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (showError.value) {
                        // Tapping anywhere on the error overlay calls retryPlay.
                        _cE("view", _uM("key" to 1, "class" to "error-overlay", "onClick" to retryPlay), _uA(
                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "info-filled", "size" to 48, "color" to "#FF9800")),
                            _cE("text", _uM("class" to "error-text"), "视频加载失败，点击重试")
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (showLikeAnimation.value) {
                        // Shown for the 800 ms set in handleDoubleTap and centred by the negative
                        // margins in the like-animation style.
                        _cE("view", _uM("key" to 2, "class" to "like-animation"), _uA(
                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "heart-filled", "size" to 120, "color" to "#FF4757"))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "bottom-info", "style" to _nS(_uM("bottom" to if (isTall.value) {
                        "20rpx"
                    } else {
                        "120rpx"
                    }
                    ))), _uA(
                        _cV(unref(GenComponentsBusinessVideoUserInfoPanelClass), _uM("item" to _ctx.item, "isFollowed" to isFollowed.value, "onUserClick" to onUserClick, "onFollow" to onFollow, "onLocationClick" to onLocationClick), null, 8, _uA(
                            "item",
                            "isFollowed"
                        )),
                        _cV(unref(GenComponentsBusinessVideoInteractionPanelClass), _uM("item" to _ctx.item, "isLiked" to isLiked.value, "likeCount" to likeCount.value, "commentCount" to commentCount.value, "isFollowed" to isFollowed.value, "hideLike" to _ctx.hideInteraction, "hideComment" to _ctx.hideInteraction, "onLike" to onLike, "onComment" to onComment, "onShare" to onShare, "onFollow" to onFollow, "onUserClick" to onUserClick), null, 8, _uA(
                            "item",
                            "isLiked",
                            "likeCount",
                            "commentCount",
                            "isFollowed",
                            "hideLike",
                            "hideComment"
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "progress-bar"), _uA(
                        _cE("view", _uM("class" to _nC(_uA(
                            "progress-fill",
                            if (isPlaying.value) {
                                "progress-animating"
                            } else {
                                ""
                            }
                        )), "style" to _nS(_uM("width" to progressWidth.value))), null, 6)
                    ))
                ))
            }
        }
        /**
         * Built once, on first access, from the map that styles0 returns.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "video-feed-item" to _pS(_uM("position" to "relative", "width" to "750rpx", "height" to "100%", "backgroundColor" to "#000000")),
                    "video-player" to _pS(_uM("width" to "750rpx", "height" to "100%")),
                    "video-wrapper" to _pS(_uM("width" to "750rpx", "height" to "100%", "transform" to "translateZ(0)")),
                    "video-contain-wrapper" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#000000")),
                    "pause-overlay" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "rgba(0,0,0,0.3)")),
                    "pause-icon-box" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "backgroundColor" to "rgba(0,0,0,0.5)", "borderTopLeftRadius" to "60rpx", "borderTopRightRadius" to "60rpx", "borderBottomRightRadius" to "60rpx", "borderBottomLeftRadius" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "pause-icon-text" to _pS(_uM("fontSize" to "48rpx", "color" to "#FFFFFF")),
                    "error-overlay" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "rgba(0,0,0,0.7)")),
                    "error-icon-text" to _pS(_uM("fontSize" to "80rpx", "color" to "#FFFFFF", "marginBottom" to "20rpx")),
                    "error-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#FFFFFF")),
                    "like-animation" to _pS(_uM("position" to "absolute", "top" to "50%", "left" to "50%", "marginTop" to "-100rpx", "marginLeft" to "-100rpx", "width" to "200rpx", "height" to "200rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "like-heart-text" to _pS(_uM("fontSize" to "200rpx", "color" to "#FF4757")),
                    "bottom-info" to _pS(_uM("position" to "absolute", "left" to 0, "right" to 0, "flexDirection" to "row", "alignItems" to "flex-end", "justifyContent" to "space-between", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx")),
                    "progress-bar" to _pS(_uM("position" to "absolute", "left" to 0, "right" to 0, "bottom" to 0, "height" to "4rpx", "backgroundColor" to "rgba(255,255,255,0.3)")),
                    "progress-fill" to _pS(_uM("height" to "4rpx", "backgroundColor" to "#FFFFFF", "transitionProperty" to "width", "transitionDuration" to "0.9s", "transitionTimingFunction" to "linear")),
                    "progress-animating" to _pS(_uM("transitionDuration" to "0.9s")),
                    "@TRANSITION" to _uM("progress-fill" to _uM("property" to "width", "duration" to "0.9s", "timingFunction" to "linear"), "progress-animating" to _uM("duration" to "0.9s"))
                )
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Each of these eight event names is emitted somewhere in setup, most of them with the
         * whole item as payload; play and pause carry the video id.
         */
        var emits: Map<String, Any?> = _uM("play" to null, "pause" to null, "like" to null, "comment" to null, "share" to null, "follow" to null, "user-click" to null, "double-tap" to null)
        /**
         * item is required and has no declared type; the four other props are typed and default to
         * false or 0.
         */
        var props = _nP(_uM("item" to _uM("required" to true), "isActive" to _uM("type" to "Boolean", "default" to false), "isNearby" to _uM("type" to "Boolean", "default" to false), "index" to _uM("type" to "Number", "default" to 0), "hideInteraction" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "isActive",
            "isNearby",
            "index",
            "hideInteraction"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
