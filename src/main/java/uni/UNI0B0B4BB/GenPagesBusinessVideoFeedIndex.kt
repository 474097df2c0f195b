/*
 * Builds a full-screen vertical video feed page. On load it measures the page height, takes an
 * initial list and start index from shared helpers, and shows them in a vertical swiper that
 * mounts the item component only near the current slide. Reactive refs hold the list, the current
 * index, the paging counters, the comment panel and share popup state, and a left-edge swipe-back
 * gesture. Swiper changes update the index, retarget the comment panel and may load more. Follow
 * and comment events replace list entries with JSON copies and reassign the list so the view
 * re-renders.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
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
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A Page subclass whose behaviour sits entirely in the companion's setup function and style
 * tables; the constructor only forwards the instance and renderer to Page.
 */
open class GenPagesBusinessVideoFeedIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance: it creates every ref and handler, registers the load and
         * unmount hooks, and returns the render function, which re-runs whenever a ref it reads
         * changes.
         */
        var setup: (__props: GenPagesBusinessVideoFeedIndex) -> Any? = fun(__props): Any? {
            // The non-null assertion requires setup to run inside component creation, where a
            // current instance exists; called elsewhere it throws.
            val _instance = getCurrentInstance()!!
            val _ctx = _instance.proxy as GenPagesBusinessVideoFeedIndex
            val _cache = _instance.renderCache
            // Local wrappers over the package-level helpers of the same name, kept as values so
            // they can be handed to other functions such as loadMoreVideos.
            val getStringProp = fun(obj: UTSJSONObject, key: String): String {
                return uni.UNI0B0B4BB.getStringProp(obj, key)
            }
            val getNumberProp = fun(obj: UTSJSONObject, key: String): Number {
                return uni.UNI0B0B4BB.getNumberProp(obj, key)
            }
            // Stays 0 until initPage measures the screen; the swiper uses it as its pixel height.
            val pageHeight = ref<Number>(0)
            val videos = ref<UTSArray<UTSJSONObject>>(UTSArray())
            val currentIndex = ref<Number>(0)
            val commentVisible = ref(false)
            // Together with commentCount this names the video the comment panel works on;
            // resetOnScroll syncs both to the current slide and onCommentOpen to the tapped video.
            val commentVideoKid = ref("")
            val commentCount = ref<Number>(0)
            val shareVisible = ref(false)
            // Starts with empty fields and is replaced as a whole by onShare, never edited field
            // by field.
            val shareData = ref<UTSJSONObject>(object : UTSJSONObject() {
                var title = ""
                var summary = ""
                var pic = ""
                var url = ""
                var kid = ""
            })
            // Paging state; nextPage starts at 1 and totalPages 0 means the total is not yet
            // known. loadMoreVideos receives these refs and can change them.
            val nextPage = ref<Number>(1)
            val pageSize = ref<Number>(10)
            val totalPages = ref<Number>(0)
            val loadingMore = ref(false)
            val hasMore = ref(true)
            // Start coordinates and last X of the current touch; swiping is true only while a
            // gesture that began at the left edge is still live.
            val touchStartX = ref<Number>(0)
            val touchStartY = ref<Number>(0)
            val touchLastX = ref<Number>(0)
            val swiping = ref(false)
            val swipeProgress = ref<Number>(0)
            // swipeRange is the drag distance for full progress and for going back; swipeThreshold
            // is the largest start X that begins a gesture. A touch starting at x=30 and moving to
            // x=130 gives dx=100, so progress is 1 and release goes back.
            val swipeRange: Number = 100
            val swipeThreshold: Number = 50
            // Returns 0 when the list is not an array or reading it throws, so callers never see
            // an error from it.
            val videoCount = computed(fun(): Number {
                try {
                    val video = videos.value
                    if (video != null && UTSArray.isArray(video)) {
                        return video.length
                    }
                } catch (e: Throwable) {}
                return 0
            }
            )
            // Gives each swiper item its render key; a video with an empty kid falls back to its
            // index as a string, so two videos with the same non-empty kid would share one key.
            val kidOf = fun(v: UTSJSONObject, i: Number): String {
                val k = getStringProp(v, "kid")
                if (k != "") {
                    return k
                }
                return i.toString(10)
            }
            // Pops one page; if navigateBack fails, the fail callback switches to the find tab
            // instead.
            val navigateBackAndSwitch = fun() {
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(_: NavigateBackFail) {
                    uni_switchTab(SwitchTabOptions(url = "/pagesBusiness/find/index"))
                }
                ))
            }
            // Points the comment panel at the current slide's video; an index outside the list
            // leaves the previous target and count in place.
            val resetOnScroll = fun() {
                val idx = currentIndex.value
                if (idx >= 0 && idx < videos.value.length) {
                    val cur = videos.value[idx]
                    commentVideoKid.value = getStringProp(cur, "kid")
                    commentCount.value = getNumberProp(cur, "commentNum")
                }
            }
            // Returns a promise so callers may await it; maybeLoadMore calls it without waiting.
            val loadMore = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Hands all paging refs and the list ref to the package-level loader, which
                    // owns the loading flag, page counters and appending.
                    uni.UNI0B0B4BB.loadMoreVideos(loadingMore, hasMore, nextPage, pageSize, totalPages, videos, getStringProp); return@w
                    if (loadingMore.value || !hasMore.value) {
                        return@w
                    }
                    loadingMore.value = true
                    if (totalPages.value > 0 && nextPage.value >= totalPages.value) {
                        hasMore.value = false
                    } else {
                        nextPage.value = nextPage.value + 1
                    }
                    loadingMore.value = false
                })
            }
            // Load the next page once the user is within three videos of the end
            val maybeLoadMore = fun() {
                val len = videoCount.value
                // With 10 videos, len - 3 is 7, so indices 7, 8 and 9 trigger a load; the len > 0
                // check stops an empty list from loading.
                if (currentIndex.value >= len - 3 && len > 0) {
                    loadMore()
                }
            }
            // Runs on page load: it lays out the page, sizes the swiper, then fills the feed from
            // the shared list or leaves when there is nothing to show.
            val initPage = fun() {
                initPageLayout()
                try {
                    // The JSON round trip turns the system info into a UTSJSONObject so its fields
                    // can be read by key.
                    val info = JSON.parse(JSON.stringify(uni_getSystemInfoSync())) as UTSJSONObject
                    // Both heights stay 0 when a field is missing or does not parse; parseInt also
                    // drops any fraction, so "812.5" becomes 812.
                    var sh: Number = 0
                    var wh: Number = 0
                    val rawScreenHeight = info["screenHeight"]
                    if (rawScreenHeight != null) {
                        val parsed = parseInt(rawScreenHeight.toString(10))
                        if (!isNaN(parsed)) {
                            sh = parsed
                        }
                    }
                    val rawWindowHeight = info["windowHeight"]
                    if (rawWindowHeight != null) {
                        val parsed = parseInt(rawWindowHeight.toString(10))
                        if (!isNaN(parsed)) {
                            wh = parsed
                        }
                    }
                    // getPageHeight works the swiper height out from the platform tag and the two
                    // measured heights.
                    pageHeight.value = getPageHeight(SystemInfo("app", sh, wh))
                } catch (e: Throwable) {
                    handleSilentError(e, "获取系统信息")
                    // If anything above throws, the swiper falls back to 800 px.
                    pageHeight.value = 800
                }
                // The list and start index come from shared helpers rather than from the load
                // options.
                val items = getVideoList()
                val startIdx = getStartIndex()
                if (items != null && items.length > 0) {
                    videos.value = items as UTSArray<UTSJSONObject>
                    currentIndex.value = startIdx
                    // Paging restarts at page 1 with more pages assumed on every load, whatever
                    // earlier state held.
                    nextPage.value = 1
                    hasMore.value = true
                    // Pairs the comment panel with the starting video before the user swipes.
                    resetOnScroll()
                    console.log("[VideoFeed] 加载视频数据, 数量:", videos.value.length, "起始索引:", currentIndex.value, "下一页:", nextPage.value)
                    // Lets a short start list fetch right away: with 2 videos and start 0, len - 3
                    // is -1 and 0 >= -1, so loadMore runs.
                    maybeLoadMore()
                } else {
                    console.warn("[VideoFeed] 没有视频数据")
                    uni_showToast(ShowToastOptions(title = "没有视频数据", icon = "none"))
                    // The 1500 ms delay leaves the toast on screen before the page is left.
                    setTimeout(fun() {
                        navigateBackAndSwitch()
                    }
                    , 1500)
                }
            }
            // Handles the swiper's change event: it reads detail.current, stores it locally and
            // through setCurrentIndex, retargets the comment panel and checks whether to load
            // more. A null event, a missing field or a non-numeric index changes nothing.
            val onChange = fun(e: UTSJSONObject?) {
                if (e != null) {
                    try {
                        val detail = e["detail"]
                        if (detail != null) {
                            val curRaw = (detail as UTSJSONObject)["current"]
                            if (curRaw != null) {
                                val cur = parseInt(curRaw.toString(10))
                                if (!isNaN(cur)) {
                                    currentIndex.value = cur
                                    setCurrentIndex(cur)
                                    resetOnScroll()
                                    maybeLoadMore()
                                }
                            }
                        }
                    } catch (err: Throwable) {
                        // Fall back to reading the event through a JSON copy
                        try {
                            val evt = JSON.parse(JSON.stringify(e)) as UTSJSONObject
                            val det = evt["detail"]
                            if (det != null) {
                                val detailObj = JSON.parse(JSON.stringify(det)) as UTSJSONObject
                                val curRaw = detailObj["current"]
                                if (curRaw != null) {
                                    val cur = parseInt(curRaw.toString(10))
                                    if (!isNaN(cur)) {
                                        currentIndex.value = cur
                                        setCurrentIndex(cur)
                                        resetOnScroll()
                                        maybeLoadMore()
                                    }
                                }
                            }
                        } catch (err2: Throwable) {}
                    }
                }
            }
            // Kids already recorded during this page's life, so each video is recorded at most
            // once.
            val recordVisitor = ref<UTSArray<String>>(UTSArray())
            // An empty kid or one already in recordVisitor returns at once; otherwise the kid is
            // added to the list.
            val recordVisit = fun(video: UTSJSONObject): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val kid = getStringProp(video, "kid")
                    if (kid == "" || recordVisitor.value.includes(kid)) {
                        return@w
                    }
                    recordVisitor.value.push(kid)
                })
            }
            // Finds the first video whose kid matches and records it; with no match nothing is
            // recorded.
            val onPlay = fun(kid: String) {
                console.log("[VideoFeed] 视频播放:", kid)
                val list = videos.value
                var i: Number = 0
                while (i < list.length) {
                    val video = list[i]
                    if (getStringProp(video, "kid") == kid) {
                        recordVisit(video)
                        break
                    }
                    i = i + 1
                }
            }
            val onPause = fun(kid: String) {
                console.log("[VideoFeed] 视频暂停:", kid)
            }
            val onLike = fun(video: UTSJSONObject): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // The toggle is done by the package-level onLike, which gets the list ref so
                    // it can write the updated list back.
                    uni.UNI0B0B4BB.onLike(getStringProp, video, videos); return@w
                    val kid = getStringProp(video, "kid")
                    val list = videos.value
                    var i: Number = 0
                    while (i < list.length) {
                        val item = list[i]
                        if (getStringProp(item, "kid") == kid) {
                            val updated = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                            updated["isLike"] = if (getStringProp(item, "isLike") == "1") "0" else "1"
                            list[i] = updated
                            break
                        }
                        i = i + 1
                    }
                    videos.value = list
                })
            }
            // Bound to the item's double-tap event and does nothing, so a double tap causes no
            // change on this page.
            val onLikeNoop = fun(video: UTSJSONObject) {}
            // Points the panel at the tapped video, which can differ from the current slide until
            // the next swipe calls resetOnScroll.
            val onCommentOpen = fun(video: UTSJSONObject) {
                val kid = getStringProp(video, "kid")
                val cNum = getNumberProp(video, "commentNum")
                commentVideoKid.value = kid
                commentCount.value = cNum
                commentVisible.value = true
            }
            // Builds the share payload from the video's fields and opens the popup; the video kid
            // goes into the link.
            val onShare = fun(video: UTSJSONObject) {
                val kid = getStringProp(video, "kid")
                val content = getStringProp(video, "content")
                val videoPic = getStringProp(video, "videoPic")
                val userKid = getStringProp(video, "userKid")
                val nick = getStringProp(video, "nickname")
                val shareUrl = "https://m.app.example/#/pagesBusiness/videoFeed/index?kid=" + kid
                // Here title is the video content, summary the nickname, and the kid field carries
                // the author's userKid rather than the video kid.
                shareData.value = object : UTSJSONObject() {
                    var title = content
                    var summary = nick
                    var pic = videoPic
                    var url = shareUrl
                    var kid = userKid
                }
                shareVisible.value = true
            }
            // Bound to the popup's share event; it only logs the platform it reports.
            val onShareDone = fun(platform: String) {
                console.log("[VideoFeed] 分享完成, 平台:", platform)
            }
            // "follow" comes after the follow button has sent the request (toggleFollow) and shown
            // its toast; only the list is updated here.
            val onFollow = fun(video: UTSJSONObject): UTSPromise<Unit> {
                // Matches entries by author, not by video.
                return wrapUTSPromise(suspend w@{
                    val userKid = getStringProp(video, "userKid")
                    val list = videos.value
                    var i: Number = 0
                    while (i < list.length) {
                        val item = list[i]
                        // There is no break here, so every entry by the same author is flipped,
                        // keeping all of that author's videos in step.
                        if (getStringProp(item, "userKid") == userKid) {
                            val updated = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                            // 10 marks followed, 0 not followed (the item reads only 10 as followed).
                            updated["isFollow"] = if (numberEquals(getNumberProp(item, "isFollow"), 10)) 0 else 10
                            list[i] = updated
                        }
                        i = i + 1
                    }
                    // Reassigning the list makes the swiper and items re-render with the new
                    // follow state.
                    videos.value = list
                })
            }
            // Opens the author's profile page with userKid as id; an empty userKid does nothing.
            val onUserClick = fun(user: UTSJSONObject) {
                val userKid = getStringProp(user, "userKid")
                if (userKid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + userKid))
                }
            }
            val closeComments = fun() {
                commentVisible.value = false
            }
            // The entry is found by commentVideoKid, the panel's current target, and the loop
            // stops at the first match.
            val onCommentSent = fun(kid: String) {
                val list = videos.value
                var index: Number = 0
                while (index < list.length) {
                    val video = list[index]
                    if (getStringProp(video, "kid") != commentVideoKid.value) {
                        index = index + 1
                        continue
                    }
                    val updatedVideo = JSON.parse(JSON.stringify(video)) as UTSJSONObject
                    val numVal = getNumberProp(video, "commentNum")
                    // A count of 4 becomes 5, both in the copied entry and in the panel's
                    // commentCount.
                    updatedVideo["commentNum"] = numVal + 1
                    list[index] = updatedVideo
                    // The same copy is also passed to updateVideoAtIndex along with its index.
                    updateVideoAtIndex(index, updatedVideo)
                    commentCount.value = numVal + 1
                    break
                }
                // Reassigning the list makes the view pick up the new count.
                videos.value = list
            }
            // Records where the touch began and decides whether it can become a swipe-back; a
            // missing or unparseable coordinate reads as 0, which is at the left edge.
            fun onTouchStartHandler(e: UTSJSONObject?) {
                if (e != null) {
                    try {
                        val touches = e["touches"]
                        if (touches != null && UTSArray.isArray(touches)) {
                            val touchArray = touches as UTSArray<Any>
                            if (touchArray.length > 0) {
                                val firstTouch = touchArray[0] as UTSJSONObject
                                val rawX = firstTouch["clientX"]
                                val rawY = firstTouch["clientY"]
                                var cx: Number = 0
                                var cy: Number = 0
                                if (rawX != null) {
                                    val parsed = parseFloat(rawX.toString(10))
                                    if (!isNaN(parsed)) {
                                        cx = parsed
                                    }
                                }
                                if (rawY != null) {
                                    val parsed = parseFloat(rawY.toString(10))
                                    if (!isNaN(parsed)) {
                                        cy = parsed
                                    }
                                }
                                touchStartX.value = cx
                                touchStartY.value = cy
                                touchLastX.value = cx
                                // Only a touch that starts near the left edge can swipe back
                                if (cx <= swipeThreshold) {
                                    swiping.value = true
                                } else {
                                    swiping.value = false
                                }
                                // Each new touch starts with the indicator hidden.
                                swipeProgress.value = 0
                            }
                        }
                    } catch (err: Throwable) {
                        handleSilentError(err, "touchstart")
                        return
                    }
                }
            }
            // Runs only while a swipe-back is live; it updates the last X, cancels on mostly
            // vertical movement, and otherwise turns the horizontal distance into indicator
            // progress.
            fun onTouchMoveHandler(e: UTSJSONObject?) {
                if (e != null && swiping.value) {
                    try {
                        val touches = e["touches"]
                        if (touches != null && UTSArray.isArray(touches)) {
                            val touchArray = touches as UTSArray<Any>
                            if (touchArray.length > 0) {
                                val firstTouch = touchArray[0] as UTSJSONObject
                                val rawX = firstTouch["clientX"]
                                val rawY = firstTouch["clientY"]
                                var cx: Number = 0
                                var cy: Number = 0
                                if (rawX != null) {
                                    val parsed = parseFloat(rawX.toString(10))
                                    if (!isNaN(parsed)) {
                                        cx = parsed
                                    }
                                }
                                if (rawY != null) {
                                    val parsed = parseFloat(rawY.toString(10))
                                    if (!isNaN(parsed)) {
                                        cy = parsed
                                    }
                                }
                                touchLastX.value = cx
                                val dx = cx - touchStartX.value
                                val dy = cy - touchStartY.value
                                // A mostly vertical move cancels the swipe-back gesture
                                if (dy < 0) {
                                    // With dx=30 and dy=-40, 40 > 30 cancels; with dx=60 and dy=20
                                    // the swipe goes on.
                                    if (0 - dy > dx) {
                                        swiping.value = false
                                        swipeProgress.value = 0
                                        return
                                    }
                                } else if (dy > dx) {
                                    swiping.value = false
                                    swipeProgress.value = 0
                                    return
                                }
                                if (dx > 0) {
                                    // Progress is dx over 100, capped at 1: dx=50 gives 0.5 and
                                    // dx=150 gives 1.
                                    val ratio = dx / swipeRange
                                    swipeProgress.value = if (ratio > 1) 1 else ratio
                                    return
                                }
                                // A leftward or zero drag hides the indicator but keeps the
                                // gesture live.
                                swipeProgress.value = 0
                                return
                            }
                        }
                    } catch (err: Throwable) {
                        handleSilentError(err, "touchmove")
                    }
                }
            }
            // Goes back only if the last recorded X is at least 100 past the start; in every case
            // where a swipe was live, the gesture state is then cleared so the next touch starts
            // fresh.
            fun onTouchEndHandler(e: UTSJSONObject?) {
                if (!swiping.value) {
                    return
                }
                if (touchLastX.value - touchStartX.value >= swipeRange) {
                    navigateBackAndSwitch()
                }
                swiping.value = false
                swipeProgress.value = 0
                touchStartX.value = 0
                touchStartY.value = 0
                touchLastX.value = 0
            }
            // Function references so the root view can bind the handlers as its touch events.
            val touchStart = ::onTouchStartHandler
            val touchMove = ::onTouchMoveHandler
            val touchEnd = ::onTouchEndHandler
            // The feed is filled when the page loads, not when setup runs, so the first render
            // shows an empty swiper.
            onLoad(fun(_: OnLoadOptions) {
                initPage()
            }
            )
            // Registers an unmount hook that does nothing.
            onUnmounted(fun() {})
            // The render function: root view with touch handlers, an optional swipe-back
            // indicator, the top bar, the vertical swiper, then the comment panel and share popup.
            return fun(): Any? {
                return _cE("view", _uM("class" to "video-feed-page", "onTouchstart" to touchStart, "onTouchmove" to touchMove, "onTouchend" to touchEnd), _uA(
                    if (swipeProgress.value > 0) {
                        _cE("view", _uM("key" to 0, "class" to "swipe-back-indicator", "style" to _nS(_uM("opacity" to swipeProgress.value))), _uA(
                            _cE("view", _uM("class" to "swipe-back-arrow"), _uA(
                                _cE("image", _uM("class" to "swipe-back-arrow-icon", "src" to "https://static.app.example/iconimages/fanhui.png", "mode" to "aspectFit"))
                            ))
                        ), 4)
                    } else {
                        // A comment node stands in for the hidden indicator.
                        _cC("v-if", true)
                    }
                    ,
                    _cE("view", _uM("class" to "top-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "back-btn", "onClick" to navigateBackAndSwitch), _uA(
                            _cE("image", _uM("class" to "back-icon", "src" to "https://static.app.example/iconimages/fanhui.png", "mode" to "aspectFit"))
                        ))
                    ), 4),
                    _cE("swiper", _uM("class" to "video-swiper", "style" to _nS(_uM("height" to (pageHeight.value + "px"))), "current" to currentIndex.value, "vertical" to true, "circular" to false, "duration" to 300, "onChange" to onChange), _uA(
                        _cE(
                            Fragment,
                            null,
                            RenderHelpers.renderList(videos.value, fun(video: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
                                // Each slide is keyed by kidOf so slides keep their identity when
                                // the list changes.
                                return _cE("swiper-item", _uM("key" to kidOf(video, index)), _uA(
                                    if (isTrue(index >= currentIndex.value - 2 && index <= currentIndex.value + 2)) {
                                        _cV(unref(GenComponentsBusinessVideoFeedItemClass), _uM("key" to 0, "item" to video, "isActive" to numberEquals(currentIndex.value, index), "isNearby" to (index >= currentIndex.value - 1 && index <= currentIndex.value + 1), "index" to index, "onPlay" to onPlay, "onPause" to onPause, "onLike" to onLike, "onComment" to onCommentOpen, "onShare" to onShare, "onFollow" to onFollow, "onUserClick" to onUserClick, "onDoubleTap" to onLikeNoop), null, 8, _uA(
                                            "item",
                                            "isActive",
                                            "isNearby",
                                            "index"
                                        ))
                                    } else {
                                        _cE("view", _uM("key" to 1, "class" to "video-placeholder"))
                                    }
                                ))
                            }
                            ),
                            128
                        )
                    ), 44, _uA(
                        "current"
                    )),
                    _cV(unref(GenComponentsBusinessVideoCommentPanelClass), _uM("visible" to commentVisible.value, "videoKid" to commentVideoKid.value, "commentCount" to commentCount.value, "onClose" to closeComments, "onCommentSent" to onCommentSent), null, 8, _uA(
                        "visible",
                        "videoKid",
                        "commentCount"
                    )),
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to shareVisible.value, "onUpdate:visity" to fun(value: Boolean) {
                        // Takes the popup's visity updates back into shareVisible, making the
                        // binding two-way.
                        shareVisible.value = value
                    }
                    , "shareData" to shareData.value, "onShare" to onShareDone), null, 8, _uA(
                        "visity",
                        "onUpdate:visity",
                        "shareData"
                    ))
                ), 32)
            }
        }
        /**
         * Built once on first use by merging this page's class styles with the app-wide styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Class styles for the page root, top bar, back button, swiper, slide placeholder
                // and swipe-back indicator; sizes are in rpx.
                return _uM("video-feed-page" to _pS(_uM("position" to "relative", "width" to "750rpx", "backgroundColor" to "#000000")), "top-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "750rpx", "zIndex" to 100, "flexDirection" to "row", "alignItems" to "center", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "20rpx")), "back-btn" to _pS(_uM("width" to "72rpx", "height" to "72rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx")), "video-swiper" to _pS(_uM("width" to "750rpx")), "video-placeholder" to _pS(_uM("width" to "750rpx", "height" to "100%", "backgroundColor" to "#000000")), "swipe-back-indicator" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "bottom" to 0, "width" to "80rpx", "zIndex" to 200, "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "rgba(0,0,0,0.3)")), "swipe-back-arrow" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "backgroundColor" to "rgba(255,255,255,0.9)", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "swipe-back-arrow-icon" to _pS(_uM("width" to "32rpx", "height" to "32rpx")))
            }
        /**
         * The page declares no props, emits, injections or local components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
