/*
 * Shows a page where videos are stacked in a vertical swiper, with one item component per video,
 * plus a comment panel, a share popup and a swipe-back gesture from the left edge. All state is
 * held in refs that setup creates once per page instance. The event handlers write to those refs,
 * and the render function that setup returns reads them, so a change to any ref redraws the
 * swiper, the panel and the popup. On load the page sets the swiper height from the system info
 * and takes its starting list and index from getVideoList and getStartIndex. It then shows that
 * list, or shows a toast and goes back when the list is empty. Paging and likes are handed to
 * package-level functions that receive the refs themselves. Follow state and comment counts are
 * changed here by replacing list entries with edited copies and then reassigning the list.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass whose constructor passes the component instance and renderer straight to Page; all
 * behaviour comes from the companion's setup, styles and options.
 */
open class GenPackageBVideoFeedIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once for each page instance, so every ref below belongs to that instance and lasts
         * across re-renders. The handlers and the returned render closure all capture the same
         * locals.
         */
        var setup: (__props: GenPackageBVideoFeedIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPackageBVideoFeedIndex
            val __cache = __ins.renderCache
            // Forwards to the package-level getStringProp. onVideoLike passes it on as the
            // reference ::getStringProp, and loadMoreVideos wraps it in a lambda.
            fun getStringProp(item: Any, key: String): String {
                return uni.UNI0B0B4BB.getStringProp(item, key)
            }
            // Numeric counterpart of getStringProp, used here for commentNum and isFollow.
            fun getNumberProp(item: Any, key: String): Number {
                return uni.UNI0B0B4BB.getNumberProp(item, key)
            }
            // Stays 0 until onLoad reads the system info; the swiper style turns it into a pixel
            // height.
            val swiperHeight = ref<Number>(0)
            // Entries are untyped records that are read only through getStringProp and
            // getNumberProp. Handlers replace an entry with a parsed copy and then reassign the
            // whole array, so the change is tracked.
            val videoList = ref<UTSArray<Any>>(UTSArray())
            // Index of the visible swiper item. onChange and onLoad write it, and the render binds
            // it back to the swiper's current and to each item's isActive.
            val current = ref<Number>(0)
            val showCommentPanel = ref(false)
            // Kid of the video whose comments the panel shows. onCommentSent matches list entries
            // against it, so it must be set before a comment is sent.
            val currentVideoKid = ref("")
            val commentCount = ref<Number>(0)
            val sharePopupVisible = ref(false)
            // Initial share payload, shown until onVideoShare replaces it; the replacement carries
            // url instead of appPath.
            val currentShareData = ref<Any>(object : UTSJSONObject() {
                var title = ""
                var userName = ""
                var img = ""
                var appPath = ""
                var gameKid = ""
            })
            // Paging refs that are passed as refs to the package-level loadMoreVideos; onLoad
            // resets currentPage to 1 and hasMore to true for each new list.
            val currentPage = ref<Number>(1)
            val pageSize = ref<Number>(10)
            val totalCount = ref<Number>(0)
            val isLoadingMore = ref(false)
            val hasMore = ref(true)
            // Gesture state: the start point and latest x of the first touch, isSwiping while an
            // edge gesture is active, and swipeDistance as progress from 0 to 1 that also sets the
            // indicator's opacity.
            val touchStartX = ref<Number>(0)
            val touchStartY = ref<Number>(0)
            val touchCurrentX = ref<Number>(0)
            val isSwiping = ref(false)
            val swipeDistance = ref<Number>(0)
            // Horizontal travel in px that triggers navigateBack on release; it also divides
            // travel into progress, so 50 px gives 0.5.
            val swipeThreshold: Number = 100
            // Only touches starting within this distance from the left edge start a swipe-back
            val edgeWidth: Number = 50
            // Gives 0 when the list is not an array or reading it throws, so checkLoadMore always
            // compares against a number.
            val totalVideos = computed<Number>(fun(): Number {
                return try {
                    val arr = videoList.value
                    if (UTSArray.isArray(arr)) {
                        arr.length
                    } else {
                        0
                    }
                } catch (e: Throwable) {
                    0
                }
            }
            )
            // Key for each swiper item: the video's kid, or the position as text when kid is
            // empty, so index 3 with no kid gives "3".
            fun getVideoKid(item: Any, index: Number): String {
                val kid = getStringProp(item, "kid")
                if (kid != "") {
                    return kid
                }
                return index.toString(10)
            }
            // Goes back one page; if that navigation fails, the fail callback switches to the find
            // tab instead.
            val navigateBack = fun(){
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(_err: NavigateBackFail){
                    uni_switchTab(SwitchTabOptions(url = "/packageB/find/index"))
                }
                ))
            }
            // Copies kid and commentNum of the video at current into the refs the comment panel
            // reads. An index outside 0 to length minus 1 returns early and leaves them as they
            // were; for example, current 5 with 5 videos changes nothing.
            fun updateCurrentVideoCommentInfo() {
                if (current.value < 0 || current.value >= videoList.value.length) {
                    return
                }
                val currentItem = videoList.value[current.value]
                currentVideoKid.value = getStringProp(currentItem, "kid")
                commentCount.value = getNumberProp(currentItem, "commentNum")
            }
            // Returns at once while a load is running or when no pages remain; otherwise the work
            // is done by the package-level loadMoreVideos.
            fun loadMoreVideos(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isLoadingMore.value || !hasMore.value) {
                        return@w
                    }
                    // The package-level loader receives the refs themselves rather than their
                    // values, so any change it makes to the page counter, the flags or the list
                    // reaches this page and redraws the swiper.
                    uni.UNI0B0B4BB.loadMoreVideos(isLoadingMore, hasMore, currentPage, pageSize, totalCount, videoList, fun(item: Any, key: String): String { return getStringProp(item, key) }); return@w
                    isLoadingMore.value = true
                    val loaded = videoList.value.length
                    if (totalCount.value > 0 && loaded >= totalCount.value) {
                        hasMore.value = false
                    }
                    isLoadingMore.value = false
                })
            }
            // Loads more videos when the current one is among the last three
            val checkLoadMore = fun(){
                // Example: with 10 videos the trigger fires for current 7, 8 or 9, and an empty
                // list never triggers. Repeated calls while a page is loading stop at the
                // isLoadingMore and hasMore guard.
                val total = totalVideos.value
                if (current.value >= total - 3 && total > 0) {
                    loadMoreVideos()
                }
            }
            // Reads detail.current from the swiper change event by turning the event into JSON and
            // parsing it back, so no concrete event class is needed. A null event, a parse failure
            // or a missing field is ignored, and the index stays as it was.
            val onChange = fun(e: Any?){
                if (e != null) {
                    try {
                        val eventJson = JSON.parse(JSON.stringify(e)) as UTSJSONObject
                        val detail = eventJson.get("detail")
                        if (detail != null) {
                            val detailJson = JSON.parse(JSON.stringify(detail)) as UTSJSONObject
                            val currentValue = detailJson.get("current")
                            if (currentValue != null) {
                                // The value is parsed from its text form, so 4 or "4" both give 4;
                                // text that is not a number gives NaN and the event is dropped.
                                val index = parseInt(currentValue.toString(10))
                                if (!isNaN(index)) {
                                    // Order matters here: current and setCurrentIndex are updated
                                    // first, because updateCurrentVideoCommentInfo and
                                    // checkLoadMore both read current.
                                    current.value = index
                                    setCurrentIndex(index)
                                    updateCurrentVideoCommentInfo()
                                    checkLoadMore()
                                }
                            }
                        }
                    } catch (err: Throwable) {}
                }
            }
            // Delegates to the package-level onLike, handing it the string reader, the item and
            // the videoList ref itself.
            fun onVideoLike(item: Any): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    uni.UNI0B0B4BB.onLike(::getStringProp, item, videoList); return@w
                    val kid = getStringProp(item, "kid")
                    val list = videoList.value
                    var i: Number = 0
                    while (i < list.length) {
                        if (getStringProp(list[i], "kid") == kid) {
                            val updatedVideo = JSON.parse(JSON.stringify(list[i])) as UTSJSONObject
                            val liked = updatedVideo.getBoolean("isLike") ?: false
                            val likeNum: Number = updatedVideo.getNumber("likeNum") ?: 0
                            updatedVideo.set("isLike", !liked)
                            updatedVideo.set("likeNum", if (liked) likeNum - 1 else likeNum + 1)
                            list[i] = updatedVideo
                            break
                        }
                        i = i + 1
                    }
                    videoList.value = list
                })
            }
            // Double taps from the item component are accepted and do nothing on this page.
            val onDoubleTap = fun(_item: Any){
            }
            // Stores the video's kid and comment count before opening the panel, so the panel
            // receives them in the same render that makes it visible, and a later onCommentSent
            // updates this video.
            fun onVideoComment(item: Any) {
                val kid = getStringProp(item, "kid")
                val commentNum = getNumberProp(item, "commentNum")
                currentVideoKid.value = kid
                commentCount.value = commentNum
                showCommentPanel.value = true
            }
            // Builds a new share payload from the item's fields and opens the popup. The share
            // path carries kid as a query parameter, the description is the item's content, and
            // gameKid holds the author's userKid.
            fun onVideoShare(item: Any) {
                val kid = getStringProp(item, "kid")
                val content = getStringProp(item, "content")
                val videoPic = getStringProp(item, "videoPic")
                val userKid = getStringProp(item, "userKid")
                val nickname = getStringProp(item, "nickname")
                val shareDescription = content
                val sharePath = "https://m.share.example/#/packageB/videoFeed/index?kid=" + kid
                currentShareData.value = object : UTSJSONObject() {
                    var title = shareDescription
                    var userName = nickname
                    var img = videoPic
                    var url = sharePath
                    var gameKid = userKid
                }
                sharePopupVisible.value = true
            }
            // Only logs the platform that the share popup reports.
            val onShareComplete = fun(platform: String){
                console.log("[VideoFeed] 分享完成, 平台:", platform)
            }
            // "follow" comes after the follow button has sent the request (toggleFollow) and shown
            // its toast; only the list is updated here. Follow state belongs to the author, so
            // every video with the same userKid is toggled. There is no break after the first match.
            fun onVideoFollow(item: Any): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    val userKid = getStringProp(item, "userKid")
                    val list = videoList.value
                    var i: Number = 0
                    while (i < list.length) {
                        if (getStringProp(list[i], "userKid") == userKid) {
                            // Each match is replaced by a parsed copy instead of being edited, so
                            // the final reassignment gives the list new objects for every video by
                            // this author.
                            val updatedVideo = JSON.parse(JSON.stringify(list[i])) as UTSJSONObject
                            // 10 marks followed, 0 not followed (the item reads only 10 as followed).
                            val followed = numberEquals(getNumberProp(updatedVideo, "isFollow"), 10)
                            // Only 10 turns into 0; any other value, such as 0, 1 or a missing
                            // field read as a number, turns into 10.
                            updatedVideo.set("isFollow", if (followed) 0 else 10)
                            list[i] = updatedVideo
                        }
                        i = i + 1
                    }
                    videoList.value = list
                })
            }
            // Opens the author's profile with userKid as the id parameter; an empty userKid does
            // nothing.
            fun viewVideoUserInfo(item: Any) {
                val userKid = getStringProp(item, "userKid")
                if (userKid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/packageA/persionInfo/index?id=" + userKid))
                }
            }
            // Only hides the panel; currentVideoKid and commentCount stay set for the next time it
            // opens.
            val onClose = fun(){
                showCommentPanel.value = false
            }
            // Adds one to commentNum on the first video whose kid equals currentVideoKid, so 7
            // becomes 8. It changes both the local list, through a parsed copy, and
            // updateVideoAtIndex, and copies the new count into commentCount. The sent text is not
            // used, and if no kid matches, only the reassignment happens.
            val onCommentSent = fun(_content: String){
                val list = videoList.value
                var i: Number = 0
                while (i < list.length) {
                    val video = list[i]
                    if (getStringProp(video, "kid") == currentVideoKid.value) {
                        val updatedVideo = JSON.parse(JSON.stringify(video)) as UTSJSONObject
                        val commentNum = getNumberProp(video, "commentNum")
                        updatedVideo.set("commentNum", commentNum + 1)
                        list[i] = updatedVideo
                        updateVideoAtIndex(i, updatedVideo)
                        commentCount.value = commentNum + 1
                        break
                    }
                    i = i + 1
                }
                videoList.value = list
            }
            // Play and pause events from an item are only logged with the title they carry.
            val onPlay = fun(title: String){
                console.log("[VideoFeed] 视频播放:", title)
            }
            val onPause = fun(title: String){
                console.log("[VideoFeed] 视频暂停:", title)
            }
            // Records the first touch point and arms swipe-back only when the touch starts within
            // edgeWidth of the left edge: x 30 arms it, x 120 does not. A missing or non-numeric
            // clientX counts as 0 and therefore also arms it.
            val onTouchStart = fun(e: Any?){
                if (e != null) {
                    try {
                        val touches = JSON.parse(JSON.stringify(e)) as UTSJSONObject
                        val touchArray = touches.get("touches")
                        if (touchArray != null && UTSArray.isArray(touchArray)) {
                            val touchList = touchArray as UTSArray<Any>
                            if (touchList.length > 0) {
                                val touch = touchList[0]
                                val touchData = JSON.parse(JSON.stringify(touch)) as UTSJSONObject
                                val clientX = touchData.get("clientX")
                                val clientY = touchData.get("clientY")
                                var startX: Number = 0
                                var startY: Number = 0
                                if (clientX != null) {
                                    val parsed = parseFloat(clientX.toString(10))
                                    if (!isNaN(parsed)) {
                                        startX = parsed
                                    }
                                }
                                if (clientY != null) {
                                    val parsed = parseFloat(clientY.toString(10))
                                    if (!isNaN(parsed)) {
                                        startY = parsed
                                    }
                                }
                                touchStartX.value = startX
                                touchStartY.value = startY
                                touchCurrentX.value = startX
                                if (startX <= edgeWidth) {
                                    isSwiping.value = true
                                } else {
                                    isSwiping.value = false
                                }
                                // Progress restarts at 0 for every new touch, so the indicator
                                // from an earlier gesture does not stay visible.
                                swipeDistance.value = 0
                            }
                        }
                    } catch (err: Throwable) {
                        console.error("touchstart error:", err)
                        return
                    }
                }
            }
            // Does nothing unless onTouchStart armed a swipe. It tracks the first touch's current
            // x and turns the horizontal travel since the start into progress.
            val onTouchMove = fun(e: Any?){
                if (e == null || !isSwiping.value) {
                    return
                }
                try {
                    val touches = JSON.parse(JSON.stringify(e)) as UTSJSONObject
                    val touchArray = touches.get("touches")
                    if (touchArray == null || !UTSArray.isArray(touchArray)) {
                        return
                    }
                    val touchList = touchArray as UTSArray<Any>
                    if (touchList.length <= 0) {
                        return
                    }
                    val touch = touchList[0]
                    val touchData = JSON.parse(JSON.stringify(touch)) as UTSJSONObject
                    val clientX = touchData.get("clientX")
                    val clientY = touchData.get("clientY")
                    var currentX: Number = 0
                    var currentY: Number = 0
                    if (clientX != null) {
                        val parsed = parseFloat(clientX.toString(10))
                        if (!isNaN(parsed)) {
                            currentX = parsed
                        }
                    }
                    if (clientY != null) {
                        val parsed = parseFloat(clientY.toString(10))
                        if (!isNaN(parsed)) {
                            currentY = parsed
                        }
                    }
                    touchCurrentX.value = currentX
                    val deltaX = currentX - touchStartX.value
                    val deltaY = currentY - touchStartY.value
                    // A mostly vertical move cancels the swipe-back gesture
                    if (deltaY < 0) {
                        // Compares vertical travel, as an absolute value, with horizontal travel:
                        // dx 20 with dy -30 cancels, while dx 40 with dy -30 goes on. Any move to
                        // the left cancels, because dx is then negative; for example, dx -10 with
                        // dy 0 cancels.
                        if (0 - deltaY > deltaX) {
                            isSwiping.value = false
                            swipeDistance.value = 0
                            return
                        }
                    } else {
                        if (deltaY > deltaX) {
                            isSwiping.value = false
                            swipeDistance.value = 0
                            return
                        }
                    }
                    // Progress is capped at 1, so with a threshold of 100, dx 60 gives 0.6 and dx
                    // 150 gives 1.
                    if (deltaX > 0) {
                        val progress = deltaX / swipeThreshold
                        swipeDistance.value = if (progress > 1) {
                            1
                        } else {
                            progress
                        }
                    } else {
                        swipeDistance.value = 0
                    }
                } catch (err: Throwable) {
                    console.error("touchmove error:", err)
                }
            }
            // On release, goes back only when the last x recorded by onTouchMove is at least
            // swipeThreshold to the right of the start; a touch with no move has travel 0. All
            // gesture state is then cleared, whether or not navigation happened.
            val onTouchEnd = fun(_e: Any?){
                if (!isSwiping.value) {
                    return
                }
                val swipeLength = touchCurrentX.value - touchStartX.value
                if (swipeLength >= swipeThreshold) {
                    navigateBack()
                }
                isSwiping.value = false
                swipeDistance.value = 0
                touchStartX.value = 0
                touchStartY.value = 0
                touchCurrentX.value = 0
            }
            // initPageLayout runs first. The swiper height uses screenHeight, and uses
            // windowHeight when screenHeight is missing, not a number or not positive. The 800 px
            // default applies only when reading the system info throws; if both values are
            // unusable without an error, the height stays 0.
            onLoad(fun(_options: OnLoadOptions){
                initPageLayout()
                try {
                    val systemInfo = uni_getSystemInfoSync() as GetSystemInfoResult?
                    if (systemInfo != null) {
                        val systemInfoJson = JSON.parse(JSON.stringify(systemInfo)) as UTSJSONObject
                        val screenHeight = systemInfoJson.get("screenHeight")
                        if (screenHeight != null) {
                            val height = parseInt(screenHeight.toString(10))
                            if (!isNaN(height) && height > 0) {
                                swiperHeight.value = height
                            }
                        }
                        if (swiperHeight.value <= 0) {
                            val windowHeight = systemInfoJson.get("windowHeight")
                            if (windowHeight != null) {
                                val wHeight = parseInt(windowHeight.toString(10))
                                if (!isNaN(wHeight) && wHeight > 0) {
                                    swiperHeight.value = wHeight
                                }
                            }
                        }
                    }
                } catch (err: Throwable) {
                    console.error("获取系统信息失败:", err)
                    swiperHeight.value = 800
                }
                // The start index is used as given. If it lies outside the list,
                // updateCurrentVideoCommentInfo returns early and the comment refs keep their
                // defaults.
                val initialVideoList = getVideoList()
                val initialIndex = getStartIndex()
                if (initialVideoList != null && initialVideoList.length > 0) {
                    videoList.value = initialVideoList
                    current.value = initialIndex
                    currentPage.value = 1
                    hasMore.value = true
                    updateCurrentVideoCommentInfo()
                    console.log("[VideoFeed] 加载视频数据, 数量:", videoList.value.length, "起始索引:", current.value, "下一页:", currentPage.value)
                    // Runs right away, so a short first list, or a start index near its end,
                    // requests the next page as soon as the page opens.
                    checkLoadMore()
                } else {
                    console.warn("[VideoFeed] 没有视频数据")
                    uni_showToast(ShowToastOptions(title = "没有视频数据", icon = "none"))
                    // With no videos, the toast is shown first and the page goes back 1500 ms
                    // later through navigateBack, which falls back to the find tab if going back
                    // fails.
                    setTimeout(fun(){
                        navigateBack()
                    }
                    , 1500)
                }
            }
            )
            onUnmounted(fun(){
            }
            )
            return fun(): Any? {
                // The touch handlers sit on the root view. The children are the swipe indicator,
                // the top bar with a back button padded by pageStatusBarHeight, the swiper, the
                // comment panel bound to showCommentPanel, currentVideoKid and commentCount, and
                // the share popup.
                return _cE("view", _uM("class" to "video-feed-page", "onTouchstart" to onTouchStart, "onTouchmove" to onTouchMove, "onTouchend" to onTouchEnd), _uA(
                    if (swipeDistance.value > 0) {
                        // The indicator is rendered only while swipeDistance is above 0 and uses
                        // that progress directly as its opacity, so it fades in as the finger
                        // travels.
                        _cE("view", _uM("key" to 0, "class" to "swipe-back-indicator", "style" to _nS(_uM("opacity" to swipeDistance.value))), _uA(
                            _cE("view", _uM("class" to "swipe-back-arrow"), _uA(
                                _cE("image", _uM("class" to "swipe-back-arrow-icon", "src" to "/static/iconimages/fanhui.png", "mode" to "aspectFit"))
                            ))
                        ), 4)
                    } else {
                        // Placeholder node that takes the indicator's slot in the children when it
                        // is hidden.
                        _cC("v-if", true)
                    }
                    ,
                    _cE("view", _uM("class" to "top-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "back-btn", "onClick" to navigateBack), _uA(
                            _cE("image", _uM("class" to "back-icon", "src" to "/static/iconimages/fanhui.png", "mode" to "aspectFit"))
                        ))
                    ), 4),
                    _cE("swiper", _uM("class" to "video-swiper", "style" to _nS(_uM("height" to (swiperHeight.value + "px"))), "current" to current.value, "vertical" to true, "circular" to false, "duration" to 300, "onChange" to onChange), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(videoList.value, fun(item, index, __index, _cached): Any {
                            // isActive is true only for the item whose index equals current, and
                            // that item's events are wired to the handlers above.
                            return _cE("swiper-item", _uM("key" to getVideoKid(item, index)), _uA(
                                _cV(unref(GenComponentsBusinessVideoFeedItemClass), _uM("item" to item, "isActive" to numberEquals(current.value, index), "index" to index, "onPlay" to onPlay, "onPause" to onPause, "onLike" to ::onVideoLike, "onComment" to ::onVideoComment, "onShare" to ::onVideoShare, "onFollow" to ::onVideoFollow, "onUserClick" to ::viewVideoUserInfo, "onDoubleTap" to onDoubleTap), null, 8, _uA(
                                    "item",
                                    "isActive",
                                    "index"
                                ))
                            ))
                        }
                        ), 128)
                    ), 44, _uA(
                        "current"
                    )),
                    _cV(unref(GenComponentsBusinessVideoCommentPanelClass), _uM("visible" to showCommentPanel.value, "videoKid" to currentVideoKid.value, "commentCount" to commentCount.value, "onClose" to onClose, "onCommentSent" to onCommentSent), null, 8, _uA(
                        "visible",
                        "videoKid",
                        "commentCount"
                    )),
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to sharePopupVisible.value, "onUpdate:visity" to fun(`val`: Boolean){
                        // The popup reports its visibility through onUpdate:visity, and writing it
                        // here keeps sharePopupVisible in step when the popup closes itself.
                        sharePopupVisible.value = `val`
                    }
                    , "shareData" to currentShareData.value, "onShare" to onShareComplete), null, 8, _uA(
                        "visity",
                        "onUpdate:visity",
                        "shareData"
                    ))
                ), 32)
            }
        }
        /**
         * This page's styles0 combined with the app-wide GenApp.styles, built once on first
         * access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Builds a new map on every access. Sizes are in rpx on a layout 750rpx wide, and the
         * indicator, at zIndex 200, stacks above the fixed top bar at zIndex 100.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("video-feed-page" to _pS(_uM("position" to "relative", "width" to "750rpx", "backgroundColor" to "#000000")), "top-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "750rpx", "zIndex" to 100, "flexDirection" to "row", "alignItems" to "center", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "20rpx")), "back-btn" to _pS(_uM("width" to "72rpx", "height" to "72rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx")), "video-swiper" to _pS(_uM("width" to "750rpx")), "swipe-back-indicator" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "bottom" to 0, "width" to "80rpx", "zIndex" to 200, "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "rgba(0,0,0,0.3)")), "swipe-back-arrow" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "backgroundColor" to "rgba(255,255,255,0.9)", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "swipe-back-arrow-icon" to _pS(_uM("width" to "32rpx", "height" to "32rpx")))
            }
        /**
         * Component options are all empty: no props, emits, injections or locally registered
         * components, and attribute inheritance stays on.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
