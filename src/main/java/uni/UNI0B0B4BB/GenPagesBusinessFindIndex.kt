/*
 * Builds a page with two swipeable tabs: a feed of trend posts and a list of orders that can be
 * grabbed, each in its own pull-to-refresh scroll view. The setup function creates reactive refs
 * for both lists, their loading and refresh flags, their paging state, and the share popup. It
 * defines readers that pull strings, numbers and arrays out of loosely typed JSON objects, and
 * returns a render function that rebuilds the view from those refs. Loading, liking, more-options
 * sharing, grab-order sharing and grabbing are handed to package-level functions of the same
 * names, which receive this page's refs and readers. On mount the page waits for login status,
 * then sets layout heights and loads the trend list; the order list loads only when its tab is
 * first shown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.createVideoContext as uni_createVideoContext
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniVideo.VideoContext

/**
 * Page component whose logic lives entirely in the companion object: the setup function, the
 * merged style table and the component option fields. The instance itself only forwards the
 * internal instance and renderer to Page.
 */
open class GenPagesBusinessFindIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance. Every closure defined below captures the same refs, so a
        // handler that writes a ref changes what the returned render function draws on its next
        // run.
        var setup: (__props: GenPagesBusinessFindIndex) -> Any? = fun(__props): Any? {
            // Setup must run while the framework has a current instance; the non-null assertion
            // throws if it is called outside that window.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBusinessFindIndex
            val _cache = __ins.renderCache
            // Latitude and longitude start at 0 and are handed to the trend loader.
            // fetchUserLocation only ever writes 0 into them, and only to replace NaN.
            val latitude = ref<Number>(0)
            val longitude = ref<Number>(0)
            // Returns the value under key as base-10 text, or "" in every other case: a null
            // source, a missing key, a value whose text is empty, or any exception while copying
            // or reading. A source of {"kid": 42} read with "kid" gives "42".
            val readString: (UTSJSONObject?, String) -> String = fun(source: UTSJSONObject?, key: String): String {
                if (source == null) {
                    return ""
                }
                try {
                    // Reads from a reparsed copy rather than from source, so a read never touches
                    // the original object. Each call serializes the whole object, even though only
                    // one key is wanted.
                    val value = JSON.parse(JSON.stringify(source)) as UTSJSONObject
                    val raw = value[key]
                    // An empty-text value is treated the same as a missing key, so callers can
                    // chain fallbacks by testing for "".
                    if (raw != null && raw.toString(10) != "") {
                        return raw.toString(10)
                    }
                } catch (e: Throwable) {}
                return ""
            }
            // Returns the value under key as a number, or 0 for a null source, a missing key,
            // unparseable text or any exception. A stored 0 and a missing key both read as 0, and
            // callers such as grabPrice cannot tell them apart.
            val readNumber: (UTSJSONObject?, String) -> Number = fun(source: UTSJSONObject?, key: String): Number {
                if (source == null) {
                    return 0
                }
                try {
                    val value = JSON.parse(JSON.stringify(source)) as UTSJSONObject
                    val raw = value[key]
                    if (raw != null) {
                        // parseFloat keeps the fractional part, so the string "12.5" and the
                        // number 12.5 both read as 12.5. A value that starts with a non-digit,
                        // such as "abc", gives NaN and falls through to 0.
                        val parsed = parseFloat(raw.toString(10))
                        // NaN is the only result rejected here. Negative and fractional values
                        // pass through unchanged.
                        if (!isNaN(parsed)) {
                            return parsed
                        }
                    }
                } catch (e: Throwable) {}
                return 0
            }
            // Formats an amount as text with exactly two decimals and a leading minus sign for
            // negatives, or "0.00" for NaN. The currency symbol is not added here, because the
            // order card renders it as a separate text element.
            val formatPrice: (Number) -> String = fun(amount: Number): String {
                if (isNaN(amount)) {
                    return "0.00"
                }
                // Rounding to whole cents first removes float noise before the split. For 12.345,
                // 1234.5 rounds to 1235, giving "12.35"; for 0.1 + 0.2, the result is 30 cents and
                // "0.30".
                val cents = Math.round(amount * 100)
                // Splitting the absolute value keeps floor and remainder working the same way for
                // negatives. For -3.5, cents are -350 and absCents is 350, so the parts are 3 and
                // 50, and the result is "-3.50".
                val absCents = if (cents < 0) {
                    -cents
                } else {
                    cents
                }
                val yuan = Math.floor(absCents / 100)
                val decimal = absCents % 100
                // A one-digit cent count is padded, so 1.05 becomes "1.05" and not "1.5".
                val decimalText = if (decimal < 10) {
                    "0" + decimal.toString(10)
                } else {
                    decimal.toString(10)
                }
                val result = yuan.toString(10) + "." + decimalText
                if (cents < 0) {
                    return "-" + result
                }
                return result
            }
            // Returns the array stored under key, or an empty array for a null source, a missing
            // key, a non-array value or any exception. Element types are not checked here; callers
            // cast the result to an array of JSON objects themselves.
            val readArray: (UTSJSONObject?, String) -> UTSArray<Any?> = fun(source: UTSJSONObject?, key: String): UTSArray<Any?> {
                if (source == null) {
                    return UTSArray()
                }
                try {
                    val value = JSON.parse(JSON.stringify(source)) as UTSJSONObject
                    val raw = value[key]
                    if (raw == null) {
                        return UTSArray()
                    }
                    // A value that is present but is not an array, such as a string or an object,
                    // yields the same empty result as a missing key.
                    if (UTSArray.isArray(raw)) {
                        return raw as UTSArray<Any?>
                    }
                    return UTSArray()
                } catch (e: Throwable) {
                    return UTSArray()
                }
            }
            // Provides the current user's id. Callers treat "" as "no user" and stop before liking
            // or grabbing.
            val currentUserId: () -> String = fun(): String {
                var userId = getCurrentUserIdReliable()
                return userId
            }
            // Login check used as the first guard in handleGrabOrder and passed to the
            // package-level like and grab handlers.
            val isLoggedIn: () -> Boolean = fun(): Boolean {
                var isCheckLogin = checkUserLoginReliable()
                return isCheckLogin
            }
            // Back button handler: goes back one page, and if navigateBack reports failure,
            // switches to the home tab instead.
            val navigateBackOrSwitchTab: () -> Unit = fun() {
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = {
                    uni_switchTab(SwitchTabOptions(url = "/pages/index/index"))
                }))
            }
            // Distance in px from the top of the window to the swiper, set once in initPageData.
            // It is 0 until then, so the first render places the swiper at the top.
            val headerTop = ref<Number>(0)
            // Height in px shared by the swiper and both scroll views: the window height minus
            // headerTop.
            val contentHeight = ref<Number>(0)
            // Selected tab: 0 is the trend feed, 1 is the order list. It is bound to the swiper's
            // current index and to the tab highlight, so tapping a tab and swiping move the same
            // state.
            val activeTab = ref<Number>(0)
            // Trend posts in display order. The render function, onTrendVideo and the
            // package-level loader and like handler all use this same ref.
            val trendsList = ref(UTSArray<UTSJSONObject>())
            // True while a trend load is in progress. With an empty list it switches the tab to
            // the loading placeholder.
            val trendsLoading = ref(false)
            // Drives the trend scroll view's refresher-triggered binding and stops overlapping
            // pull-to-refresh calls.
            val trendsRefreshFlag = ref(false)
            // Paging state of the trend feed. Its status chooses the footer text and decides
            // whether scrolling to the bottom asks for more.
            val trendsPage = ref(PageListData())
            // Grab-order state mirroring the four trend refs above: list, loading flag, refresh
            // flag and paging.
            val grabList = ref(UTSArray<UTSJSONObject>())
            val grabLoading = ref(false)
            val grabRefreshFlag = ref(false)
            val grabPage = ref(PageListData())
            // Id of the trend video last reported as playing, or "" when none has played yet.
            // onTrendPlay uses it to pause the previous video.
            val currentVideoId = ref("")
            // Visibility of the share popup. The popup writes it back through its update event, so
            // closing the popup sets it to false.
            val shareVisible = ref(false)
            // Data handed to the share popup and to the WeChat, Moments, copy-link and QR
            // handlers. It starts with empty title, desc and imageUrl fields and is passed to both
            // share entry points as a ref.
            val sharePayload = ref<UTSJSONObject>(object : UTSJSONObject() {
                var title = ""
                var desc = ""
                var imageUrl = ""
            })
            // Chat targets listed in the share popup, passed to both share entry points as a ref.
            val chatList = ref(UTSArray<UTSJSONObject>())
            val userStore = useUserStore()
            // Item whose share popup was last opened. It starts as an empty object rather than
            // null, so onShareToChat reports failure only after an entry point has been called
            // with a null item.
            val selectedItem = ref<UTSJSONObject?>(UTSJSONObject())
            // Number of loaded trends, or 0 if reading the list fails. It selects between the
            // loading, empty and list branches and decides whether the footer is shown.
            val trendsCount = computed(fun(): Number {
                try {
                    val list = trendsList.value
                    if (list != null && UTSArray.isArray(list)) {
                        return list.length
                    }
                } catch (e: Throwable) {}
                return 0
            })
            // Paging status of the trend feed for the footer, with "loadmore" if reading it
            // throws.
            val trendsStatus = computed(fun(): String {
                try {
                    return trendsPage.value.status
                } catch (e: Throwable) {
                    return "loadmore"
                }
            })
            // Order-list counterpart of trendsCount. onTabSelect and onSwiperChange also use it to
            // decide whether the order tab still needs its first load.
            val grabCount = computed(fun(): Number {
                try {
                    val list = grabList.value
                    if (list != null && UTSArray.isArray(list)) {
                        return list.length
                    }
                } catch (e: Throwable) {}
                return 0
            })
            val grabStatus = computed(fun(): String {
                try {
                    return grabPage.value.status
                } catch (e: Throwable) {
                    return "loadmore"
                }
            })
            // List key for a trend: its kid, or its position as text when kid is missing or empty.
            // An item at index 2 without a kid gets the key "2".
            val trendKey: (UTSJSONObject?, Number) -> String = fun(item: UTSJSONObject?, index: Number): String {
                val kid = readString(item, "kid")
                if (kid != "") {
                    return kid
                }
                return index.toString(10)
            }
            // Same keying rule as trendKey, applied to order cards.
            val grabKey: (UTSJSONObject?, Number) -> String = fun(item: UTSJSONObject?, index: Number): String {
                val kid = readString(item, "kid")
                if (kid != "") {
                    return kid
                }
                return index.toString(10)
            }
            // Card and share title: orderDescribe if present, otherwise orderTitle, otherwise a
            // fixed placeholder text.
            val orderTitle: (UTSJSONObject?) -> String = fun(order: UTSJSONObject?): String {
                var title = readString(order, "orderDescribe")
                if (title == "") {
                    title = readString(order, "orderTitle")
                }
                if (title != "") {
                    return title
                }
                return "待抢订单"
            }
            // Budget text for an order card and for shared order info. It is a two-decimal string
            // without a currency symbol.
            val grabPrice: (UTSJSONObject?) -> String = fun(order: UTSJSONObject?): String {
                val price = readNumber(order, "orderPrice")
                // A zero, missing or unparseable orderPrice falls back to totalMoney. An
                // orderPrice of 99.5 is shown as "99.50".
                return formatPrice(if (numberEquals(price, 0)) readNumber(order, "totalMoney") else price)
            }
            // First non-empty value among startTime, serviceTime and travelDate, shown exactly as
            // stored, or "-" when all three are empty.
            val grabTime: (UTSJSONObject?) -> String = fun(order: UTSJSONObject?): String {
                var time = readString(order, "startTime")
                if (time == "") {
                    time = readString(order, "serviceTime")
                }
                if (time == "") {
                    time = readString(order, "travelDate")
                }
                if (time != "") {
                    return time
                }
                return "-"
            }
            // Order number shown on the card: orderNo, then shortKid, then "-". A shared order
            // therefore also carries "-" when both are missing.
            val orderNoText: (UTSJSONObject?) -> String = fun(order: UTSJSONObject?): String {
                var orderNo = readString(order, "orderNo")
                if (orderNo == "") {
                    orderNo = readString(order, "shortKid")
                }
                if (orderNo != "") {
                    return orderNo
                }
                return "-"
            }
            // Avatar address for the card header: touristAvatar, then userImg, then avatar, and
            // finally the bundled default avatar.
            val avatarUrl: (UTSJSONObject?) -> String = fun(order: UTSJSONObject?): String {
                var avatar = readString(order, "touristAvatar")
                if (avatar == "") {
                    avatar = readString(order, "userImg")
                }
                if (avatar == "") {
                    avatar = readString(order, "avatar")
                }
                if (avatar != "") {
                    return avatar
                }
                return DEFAULT_AVATAR_LOCAL
            }
            // Display name for the card header: touristName, then userNickname, then nickname,
            // then a fixed guest label.
            val nickname: (UTSJSONObject?) -> String = fun(order: UTSJSONObject?): String {
                var name = readString(order, "touristName")
                if (name == "") {
                    name = readString(order, "userNickname")
                }
                if (name == "") {
                    name = readString(order, "nickname")
                }
                if (name != "") {
                    return name
                }
                return "游客"
            }
            // User id given to the avatar component: touristKid, else userKid, else "". Unlike
            // onGrabUserClick, it does not try userId.
            val touristKid: (UTSJSONObject?) -> String = fun(order: UTSJSONObject?): String {
                val kid = readString(order, "touristKid")
                if (kid == "") {
                    return readString(order, "userKid")
                }
                return kid
            }
            // Promise wrapper around the package-level trend loader. reset is true for the first
            // load and for pull-to-refresh, and false when scrolling asks for the next page.
            // Awaiting the returned promise waits for that loader.
            val fetchTrendsList: (Boolean) -> UTSPromise<Unit> = fun(reset: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Passes this page's paging, loading, id-provider, location and list refs,
                    // plus both readers narrowed to non-null objects, which is the parameter shape
                    // the package-level function takes.
                    uni.UNI0B0B4BB.fetchTrendsList(reset, trendsPage, trendsLoading, currentUserId, latitude, longitude, trendsList, fun(i: UTSJSONObject, k: String): String { return readString(i, k) }, fun(i: UTSJSONObject, k: String): Number { return readNumber(i, k) }); return@w
                    if (trendsLoading.value) {
                        return@w
                    }
                    if (reset) {
                        trendsPage.value.pageNumber = 1
                        trendsPage.value.status = "loadmore"
                    }
                    trendsLoading.value = true
                    trendsPage.value.status = "loading"
                    try {
                        val list = trendsList.value
                        trendsPage.value.total = list.length
                        if (list.length < trendsPage.value.pageSize) {
                            trendsPage.value.status = "nomore"
                        } else {
                            trendsPage.value.status = "loadmore"
                        }
                    } finally {
                        trendsLoading.value = false
                    }
                })
            }
            // Promise wrapper around the package-level order loader. It is called with true on the
            // first visit to the order tab and on refresh, with false on load-more, and is also
            // handed to the grab handler as a callback.
            val fetchGrabOrderList: (Boolean) -> UTSPromise<Unit> = fun(reset: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Passes the reset flag and the order tab's paging, loading and list refs to
                    // the package-level function.
                    uni.UNI0B0B4BB.fetchGrabOrderList(reset, grabPage, grabLoading, grabList); return@w
                    if (grabLoading.value) {
                        return@w
                    }
                    if (reset) {
                        grabPage.value.pageNumber = 1
                        grabPage.value.status = "loadmore"
                    }
                    grabLoading.value = true
                    grabPage.value.status = "loading"
                    try {
                        val list = grabList.value
                        grabPage.value.total = list.length
                        if (list.length < grabPage.value.pageSize) {
                            grabPage.value.status = "nomore"
                        } else {
                            grabPage.value.status = "loadmore"
                        }
                    } finally {
                        grabLoading.value = false
                    }
                })
            }
            // Tab tap handler. Writing activeTab also moves the swiper, because its current index
            // is bound to this ref.
            val onTabSelect: (Number) -> Unit = fun(index: Number) {
                if (!numberEquals(activeTab.value, index)) {
                    activeTab.value = index
                }
                // the order tab loads its list lazily on first visit
                if (numberEquals(index, 1) && numberEquals(grabCount.value, 0)) {
                    // Not awaited. Tapping the order tab with 0 orders loaded starts a reset load;
                    // once any order is loaded, later taps only switch tabs. If the load returns
                    // no orders, every later tap on that tab tries again.
                    fetchGrabOrderList(true)
                }
            }
            // Swiper change handler. It reads e.detail.current through reparsed copies, so a
            // missing detail or current, or a non-numeric current, leaves the tab unchanged.
            val onSwiperChange: (UTSJSONObject?) -> Unit = fun(e: UTSJSONObject?) {
                if (e != null) {
                    val detail = (JSON.parse(JSON.stringify(e)) as UTSJSONObject)["detail"]
                    if (detail != null) {
                        val current = (JSON.parse(JSON.stringify(detail)) as UTSJSONObject)["current"]
                        if (current != null) {
                            // parseInt turns both the number 1 and the text "1" into 1. Text that
                            // does not start with a digit gives NaN and is ignored.
                            val parsed = parseInt(current.toString(10))
                            if (!isNaN(parsed)) {
                                activeTab.value = parsed
                                // Swiping onto the order tab applies the same first-load rule as
                                // tapping it.
                                if (numberEquals(parsed, 1) && numberEquals(grabCount.value, 0)) {
                                    fetchGrabOrderList(true)
                                }
                            }
                        }
                    }
                }
            }
            // Publish button: the trend tab opens the post editor and the order tab opens order
            // submission. Any other tab value does nothing.
            val onPublish: () -> Unit = fun() {
                if (numberEquals(activeTab.value, 0)) {
                    uni_navigateTo(NavigateToOptions(url = "/pages/index/components/addTrends"))
                } else {
                    if (numberEquals(activeTab.value, 1)) {
                        uni_navigateTo(NavigateToOptions(url = "/pagesUser/submitOrder/index"))
                    }
                }
            }
            // Pull-to-refresh for trends. The flag is set before awaiting, so a second pull during
            // a running refresh returns at once, and the spinner bound to the flag stays visible
            // until the reset load finishes.
            val onRefreshTrends: () -> UTSPromise<Unit> = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (trendsRefreshFlag.value) {
                        return@w
                    }
                    trendsRefreshFlag.value = true
                    try {
                        await(fetchTrendsList(true))
                    } finally {
                        // Cleared in finally, so a failing load still ends the spinner and allows
                        // the next pull.
                        trendsRefreshFlag.value = false
                    }
                })
            }
            // Same guard-and-await pattern as onRefreshTrends, using the order tab's refresh flag
            // and loader.
            val onRefreshGrabOrder: () -> UTSPromise<Unit> = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (grabRefreshFlag.value) {
                        return@w
                    }
                    grabRefreshFlag.value = true
                    try {
                        await(fetchGrabOrderList(true))
                    } finally {
                        grabRefreshFlag.value = false
                    }
                })
            }
            // Scroll-to-bottom handler. Only the "loadmore" status asks for the next page;
            // "loading" and "nomore" ignore the event. The load is started but not awaited.
            val onLoadMoreTrends: () -> Unit = fun() {
                if (trendsPage.value.status == "loadmore") {
                    fetchTrendsList(false)
                }
            }
            // Order-tab counterpart of onLoadMoreTrends, keyed on the order paging status.
            val onLoadMoreGrab: () -> Unit = fun() {
                if (grabPage.value.status == "loadmore") {
                    fetchGrabOrderList(false)
                }
            }
            // Opens the poster's profile with userKid as the id parameter. A trend without userKid
            // does nothing.
            val onTrendUserClick: (UTSJSONObject?) -> Unit = fun(item: UTSJSONObject?) {
                val userKid = readString(item, "userKid")
                if (userKid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + userKid))
                }
            }
            // Opens the post's detail page by kid. A trend without kid does nothing.
            val onTrendContentClick: (UTSJSONObject?) -> Unit = fun(item: UTSJSONObject?) {
                val kid = readString(item, "kid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/commend/index?kid=" + kid))
                }
            }
            // Play handler from a trend item. Video contexts are looked up by the id "video-" plus
            // the trend's video id.
            val onTrendPlay: (String) -> Unit = fun(videoId: String) {
                // pause the previously playing video before switching
                if (currentVideoId.value != "" && currentVideoId.value != videoId) {
                    try {
                        // Failures while looking up or pausing the old context are swallowed, so
                        // the new id is still recorded below.
                        val video: VideoContext? = uni_createVideoContext("video-" + currentVideoId.value, null)
                        if (video != null) {
                            video.pause()
                        }
                    } catch (e: Throwable) {}
                }
                // Recorded even when the same video plays again. Playing A and then B pauses
                // "video-A"; playing A twice pauses nothing.
                currentVideoId.value = videoId
            }
            // Opens the full-screen video feed with every playable video in the current trend
            // list, starting at the one that was tapped.
            val onTrendVideo: (UTSJSONObject?) -> Unit = fun(trend: UTSJSONObject?) {
                val videos = UTSArray<UTSJSONObject>()
                var startIndex: Number = 0
                val list = trendsList.value
                var i: Number = 0
                while (i < list.length) {
                    val item = list[i] as UTSJSONObject
                    // Only posts with insertType 3 and a non-empty mediaName count as videos.
                    // startIndex is a position in the filtered list, not in trendsList. For
                    // [image, videoA, image, videoB], tapping videoB gives videos [A, B] and
                    // startIndex 1. If the tapped trend is not among them, it stays 0.
                    if (numberEquals(readNumber(item, "insertType"), 3) && readString(item, "mediaName") != "") {
                        if (readString(trend, "kid") == readString(item, "kid")) {
                            startIndex = videos.length
                        }
                        videos.push(item)
                    }
                    i = i + 1
                }
                // With no playable videos in the list, a toast is shown and nothing is navigated.
                if (videos.length > 0) {
                    // The feed data is stored before navigating, so it is already set when the
                    // feed page opens.
                    setVideoFeedData(videos, startIndex)
                    uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/videoFeed/index"))
                } else {
                    uni_showToast(ShowToastOptions(title = "视频不可用", icon = "none"))
                }
            }
            // Like toggle for a trend, delegated to the package-level handler together with the
            // login check, the id provider, the string reader and the trend list ref.
            val onLike: (UTSJSONObject?) -> UTSPromise<Unit> = fun(trend: UTSJSONObject?): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // The elvis return is evaluated while the arguments are built, so a null trend
                    // ends the promise without the handler being called.
                    uni.UNI0B0B4BB.onLike(isLoggedIn, currentUserId, fun(i: UTSJSONObject, k: String): String { return readString(i, k) }, trend ?: return@w, trendsList); return@w
                    if (!isLoggedIn()) {
                        return@w
                    }
                    val trendKid = readString(trend, "kid")
                    if (trendKid == "" || currentUserId() == "") {
                        return@w
                    }
                    val list = trendsList.value
                    var i: Number = 0
                    while (i < list.length) {
                        val item = list[i] as UTSJSONObject
                        if (readString(item, "kid") == trendKid) {
                            item["isLike"] = !(item["isLike"] == true)
                            break
                        }
                        i = i + 1
                    }
                })
            }
            // Same target as onTrendContentClick, with focusComment=1 added to the query.
            val onTrendComment: (UTSJSONObject?) -> Unit = fun(trend: UTSJSONObject?) {
                val kid = readString(trend, "kid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/commend/index?kid=" + kid + "&focusComment=1"))
                }
            }
            // More-options handler for a trend item, which prepares the share popup for that post.
            val handleMoreOptions: (UTSJSONObject?) -> UTSPromise<Unit> = fun(item: UTSJSONObject?): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Assigned before the null check, so a null item clears the selection and a
                    // later share-to-chat shows the failure toast.
                    selectedItem.value = item
                    // Hands the package-level handler a fresh ref wrapping the item (an empty
                    // object if it is null), the three readers with the array reader cast to JSON
                    // objects, the user store, the id provider and the three share refs that the
                    // popup is bound to.
                    uni.UNI0B0B4BB.handleMoreOptions(ref(item ?: UTSJSONObject()), item ?: return@w, fun(i: UTSJSONObject, k: String): String { return readString(i, k) }, fun(i: UTSJSONObject, k: String): Number { return readNumber(i, k) }, fun(i: UTSJSONObject, k: String): UTSArray<UTSJSONObject> { return readArray(i, k) as UTSArray<UTSJSONObject> }, userStore, currentUserId, sharePayload, chatList, shareVisible); return@w
                    val payload = UTSJSONObject()
                    payload["kid"] = readString(item, "kid")
                    payload["title"] = readString(item, "discoverContent")
                    payload["insertType"] = readNumber(item, "insertType")
                    payload["picList"] = readArray(item, "picList")
                    payload["shareUserKid"] = currentUserId()
                    sharePayload.value = payload
                    chatList.value = UTSArray<UTSJSONObject>()
                    shareVisible.value = true
                })
            }
            // Popup callback for sharing to a chat. It decides from selectedItem whether a post or
            // an order is being shared, builds the matching info object, and passes it with the
            // chosen chat to handleShareToChat.
            val onShareToChat: (UTSJSONObject) -> Unit = fun(data: UTSJSONObject) {
                console.log("[Find] handleShareToChat called with data:", JSON.stringify(data))
                // Both share entry points set selectedItem, so null here means the popup was
                // opened for a null item.
                if (selectedItem.value == null) {
                    uni_showToast(ShowToastOptions(title = "分享失败，请重试", icon = "none"))
                    return
                }
                // If data has no chatItem, or parsing it fails, an empty object is shared as the
                // chat item, and the share still goes ahead.
                var chatItem = UTSJSONObject()
                try {
                    val parsed = (JSON.parse(JSON.stringify(data)) as UTSJSONObject)["chatItem"]
                    if (parsed != null) {
                        chatItem = parsed as UTSJSONObject
                        console.log("[Find] 成功提取 chatItem:", JSON.stringify(chatItem))
                    } else {
                        console.error("[Find] ❌ data 中没有 chatItem 字段")
                    }
                } catch (e: Throwable) {
                    handleSilentError(e, "解析分享数据")
                }
                // All four fields are read from the selected item through the null-tolerant
                // readers, so missing fields become "" or 0.
                val orderNo = readString(selectedItem.value, "orderNo")
                val shortKid = readString(selectedItem.value, "shortKid")
                val orderPrice = readNumber(selectedItem.value, "orderPrice")
                val totalMoney = readNumber(selectedItem.value, "totalMoney")
                // Each flag is true if either of its two sources is present. With orderPrice 0 and
                // totalMoney 50, hasPrice is true, so the item is shared as an order. Only when no
                // id field is non-empty and neither amount is positive does it count as a post.
                val hasOrderNo = !(orderNo == "" && shortKid == "")
                val hasPrice = !(orderPrice <= 0 && totalMoney <= 0)
                // without an order number or a price the selected item is a dynamic post
                if (!hasOrderNo && !hasPrice) {
                    console.log("[Find] 检测到动态分享")
                    val dynamicContent = readString(selectedItem.value, "discoverContent")
                    // The post text is used both as the title and as the content. Without text,
                    // the title falls back to a fixed label and the content stays "".
                    val shareTitle = if (dynamicContent != "") dynamicContent else "精彩动态分享"
                    // Both image fields start empty. They are filled below by media type, or by
                    // the default image further down.
                    val dynamicInfo: UTSJSONObject = object : UTSJSONObject() {
                        var kid = readString(selectedItem.value, "kid")
                        var title = shareTitle
                        var content = dynamicContent
                        var image = ""
                        var coverImage = ""
                    }
                    // insertType 1 takes the image from the first picture entry, and 3 takes the
                    // video cover. Any other type keeps the default image.
                    val insertType = readNumber(selectedItem.value, "insertType")
                    if (numberEquals(insertType, 1)) {
                        val picList = readArray(selectedItem.value, "picList")
                        if (picList.length > 0) {
                            // The entry is cast to a JSON object before its string form is tested
                            // below.
                            val firstPic = picList[0] as UTSJSONObject
                            var imageUrl: String
                            try {
                                // The picture entry's own string form is used only when it
                                // starts with "http", that is when it is the address itself. An
                                // object's serialized text does not, so its picUrl field is read.
                                imageUrl = firstPic.toString()
                                if (imageUrl == "" || imageUrl.indexOf("http") != 0) {
                                    imageUrl = readString(firstPic, "picUrl")
                                    if (imageUrl == "") {
                                        imageUrl = ""
                                    }
                                }
                            } catch (e: Throwable) {
                                handleSilentError(e, "获取分享图片URL")
                                imageUrl = ""
                            }
                            if (imageUrl != "") {
                                dynamicInfo["image"] = imageUrl
                                dynamicInfo["coverImage"] = imageUrl
                            }
                        }
                    } else if (numberEquals(insertType, 3)) {
                        // For a video post, the cover from videoPic becomes both image fields. An
                        // empty videoPic leaves them empty, so the default applies.
                        val videoPic = readString(selectedItem.value, "videoPic")
                        if (videoPic != "") {
                            dynamicInfo["image"] = videoPic
                            dynamicInfo["coverImage"] = videoPic
                        }
                    }
                    // Any post still without an image, such as one with another insertType or with
                    // no usable picture, gets the default dynamic image in both fields.
                    if (dynamicInfo["image"] == "") {
                        dynamicInfo["image"] = "https://cdn.example/iconimages/default_dynamic.png"
                        dynamicInfo["coverImage"] = "https://cdn.example/iconimages/default_dynamic.png"
                    }
                    console.log("[Find] handleShareToChat - dynamicInfo:", JSON.stringify(dynamicInfo))
                    console.log("[Find] - 动态ID:", dynamicInfo["kid"])
                    console.log("[Find] - 标题:", dynamicInfo["title"])
                    console.log("[Find] - 内容:", dynamicInfo["content"])
                    console.log("[Find] - 图片:", dynamicInfo["image"])
                    // The chat item is wrapped under a chatItem key, and the current sharePayload
                    // is passed alongside the post info.
                    handleShareToChat(_uO("chatItem" to chatItem), dynamicInfo, sharePayload.value)
                } else {
                    console.log("[Find] 检测到订单分享")
                    // Order info is built with the same formatters the order card uses. Price is
                    // therefore text such as "99.50", and missing title, number or time fields
                    // become the placeholder, "-" or "-".
                    val orderInfo: UTSJSONObject = object : UTSJSONObject() {
                        var kid = readString(selectedItem.value, "kid")
                        var orderNo = orderNoText(selectedItem.value)
                        var title = orderTitle(selectedItem.value)
                        var price = grabPrice(selectedItem.value)
                        var startTime = grabTime(selectedItem.value)
                        var userName = nickname(selectedItem.value)
                        var userAvatar = avatarUrl(selectedItem.value)
                    }
                    console.log("[Find] handleShareToChat - orderInfo:", JSON.stringify(orderInfo))
                    handleShareToChat(_uO("chatItem" to chatItem), orderInfo, sharePayload.value)
                }
            }
            // Share button on an order card. It follows the same pattern as handleMoreOptions:
            // record the selection even when null, then delegate.
            val handleGrabOrderShare: (UTSJSONObject?) -> UTSPromise<Unit> = fun(order: UTSJSONObject?): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    selectedItem.value = order
                    // Hands the package-level handler the order-formatting functions along with
                    // the reader, the user store and the three share refs. A null order ends the
                    // promise before that call.
                    uni.UNI0B0B4BB.handleGrabOrderShare(ref(order ?: UTSJSONObject()), order ?: return@w, orderTitle, orderNoText, grabPrice, grabTime, fun(i: UTSJSONObject, k: String): String { return readString(i, k) }, userStore, sharePayload, chatList, shareVisible); return@w
                    val payload = UTSJSONObject()
                    payload["kid"] = readString(order, "kid")
                    payload["title"] = orderTitle(order)
                    payload["orderNo"] = orderNoText(order)
                    payload["price"] = grabPrice(order)
                    payload["startTime"] = grabTime(order)
                    payload["shareUserKid"] = readString(userStore, "userKid")
                    sharePayload.value = payload
                    chatList.value = UTSArray<UTSJSONObject>()
                    shareVisible.value = true
                })
            }
            // Each popup action passes sharePayload as it stands when the button is tapped.
            val onWechatShare: () -> Unit = fun() {
                handleShareWechat(sharePayload.value)
            }
            val onMomentsShare: () -> Unit = fun() {
                handleShareMoments(sharePayload.value)
            }
            val onCopyLink: () -> Unit = fun() {
                handleCopyLink(sharePayload.value)
            }
            val onShowQrcode: () -> Unit = fun() {
                handleShowQrcode(sharePayload.value)
            }
            // Card tap: opens order details by the order's kid. Taps on the user area, the share
            // button and the button row are stopped before they reach this handler.
            val onOrderDetail: (UTSJSONObject?) -> Unit = fun(order: UTSJSONObject?) {
                val kid = readString(order, "kid")
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesTrade/orderDetails/index?orderKid=" + kid))
                }
            }
            // Profile id lookup for the card header: touristKid, then userKid, then userId.
            // Without any of them the tap does nothing.
            val onGrabUserClick: (UTSJSONObject?) -> Unit = fun(order: UTSJSONObject?) {
                var kid = readString(order, "touristKid")
                if (kid == "") {
                    kid = readString(order, "userKid")
                }
                if (kid == "") {
                    kid = readString(order, "userId")
                }
                if (kid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + kid))
                }
            }
            // Grab button handler. It checks login and required ids here, then delegates the grab
            // itself.
            val handleGrabOrder: (UTSJSONObject?) -> UTSPromise<Unit> = fun(order: UTSJSONObject?): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!isLoggedIn()) {
                        return@w
                    }
                    val orderKid = readString(order, "kid")
                    // readString returns "" for a null order, so reaching the call below implies
                    // order is non-null, which the non-null assertion relies on.
                    if (orderKid == "" || currentUserId() == "") {
                        return@w
                    }
                    // fetchGrabOrderList is passed as an argument, alongside the login check, the
                    // id provider and the string reader.
                    uni.UNI0B0B4BB.handleGrabOrder(isLoggedIn, currentUserId, fun(i: UTSJSONObject, k: String): String { return readString(i, k) }, order!!, fetchGrabOrderList)
                })
            }
            // Normalizes the stored coordinates: either one being NaN resets both to 0. Valid
            // values are left alone, and nothing else is fetched here.
            val fetchUserLocation: () -> UTSPromise<Unit> = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isNaN(latitude.value) || isNaN(longitude.value)) {
                        latitude.value = 0
                        longitude.value = 0
                    }
                })
            }
            // First data load, run from onMounted after the login wait succeeds. Layout is set
            // first, then location, then the reset trend load.
            val initPageData: () -> UTSPromise<Unit> = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // 44 matches the nav bar's top offset used in the render function, and 45 adds
                    // the tab row. With a 24 px status bar, headerTop is 113.
                    headerTop.value = unref(pageStatusBarHeight) + 44 + 45
                    // With an 800 px window and headerTop 113, the swiper and scroll views get a
                    // height of 687 px.
                    contentHeight.value = uni_getWindowInfo().windowHeight - headerTop.value
                    await(fetchUserLocation())
                    await(fetchTrendsList(true))
                })
            }
            // On mount, user info is initialized and the page waits up to 2000 ms for login
            // status. The page data loads whatever status comes back, because the status is only
            // logged.
            onMounted(fun() {
                initUserInfoAction()
                waitForLoginStatus(2000).then(fun(status: Number) {
                    console.log("[Find] Store 初始化完成，登录状态:", numberEquals(status, 1))
                    // Not awaited; its promise is dropped.
                    initPageData()
                }).`catch`(fun(err: Any?) {
                    // If the wait rejects, the error is handed to handleSilentError and the page
                    // data is not loaded. A null error is ignored.
                    if (err != null) {
                        handleSilentError(err, "等待登录状态初始化")
                    }
                })
            })
            // Only logs the login state each time the page is shown. No list is reloaded here.
            onShow(fun() {
                console.log("[Find] onShow 登录状态:", checkUserLoginReliable())
            })
            // Render function. It reads the refs and computed values above, so it runs again
            // whenever any of them changes.
            return fun(): Any? {
                // Resolves the icon component used by the back button and the order share button.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "bg-index-header", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "bg-index-header-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to navigateBackOrSwitchTab), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "发现"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        _cE("view", _uM("class" to "tabs-row"), _uA(
                            _cE("view", _uM("class" to "tab-item", "onClick" to fun() {
                                // Tabs call onTabSelect with a fixed index, which also covers the
                                // order tab's first-load rule.
                                onTabSelect(0)
                            }), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "tab-text",
                                    _uM("tab-text-active" to numberEquals(activeTab.value, 0))
                                ))), "动态", 2),
                                if (numberEquals(activeTab.value, 0)) {
                                    // The underline is rendered only under the active tab. The
                                    // inactive one gets a v-if placeholder.
                                    _cE("view", _uM("key" to 0, "class" to "tab-underline"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 8, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to "tab-item", "onClick" to fun() {
                                onTabSelect(1)
                            }), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "tab-text",
                                    _uM("tab-text-active" to numberEquals(activeTab.value, 1))
                                ))), "抢单", 2),
                                if (numberEquals(activeTab.value, 1)) {
                                    _cE("view", _uM("key" to 0, "class" to "tab-underline"))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 8, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to "publish-btn", "onClick" to onPublish), _uA(
                                _cE("image", _uM("src" to "https://cdn.example/iconimages/n_index_send.png", "mode" to "aspectFit", "class" to "publish-icon")),
                                _cE("text", _uM("class" to "publish-text"), "发布")
                            ))
                        ))
                    ), 4),
                    _cE("swiper", _uM("class" to "swiper-container", "style" to _nS(_uM("marginTop" to (headerTop.value + "px"), "height" to (contentHeight.value + "px"))), "current" to activeTab.value, "onChange" to onSwiperChange), _uA(
                        _cE("swiper-item", null, _uA(
                            _cE("scroll-view", _uM("class" to "scroll-view", "style" to _nS(_uM("height" to (contentHeight.value + "px"))), "scroll-y" to "true", "show-scrollbar" to false, "refresher-enabled" to "true", "refresher-triggered" to trendsRefreshFlag.value, "onRefresherrefresh" to onRefreshTrends, "onScrolltolower" to onLoadMoreTrends), _uA(
                                if (isTrue(trendsLoading.value && numberEquals(trendsCount.value, 0))) {
                                    // The loading placeholder appears only while loading with an
                                    // empty list. A refresh over existing trends keeps the list on
                                    // screen.
                                    _cE("view", _uM("key" to 0, "class" to "loading"), _uA(
                                        _cE("text", _uM("class" to "loading-text"), "加载中...")
                                    ))
                                } else if (numberEquals(trendsCount.value, 0)) {
                                    // Empty state shown once no load is running and no trends are
                                    // held.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 1, "status" to "empty", "emptyText" to "暂无动态"))
                                } else {
                                    _cE("view", _uM("key" to 2, "class" to "list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(trendsList.value, fun(item: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
                                            // Each trend is drawn by the dynamic item component,
                                            // keyed by trendKey. Its user, content, play, like,
                                            // comment, more and video events go to the handlers
                                            // above.
                                            return _cV(unref(GenComponentsBusinessDynamicItemClass), _uM("key" to trendKey(item, index), "item" to item, "onUserClick" to onTrendUserClick, "onContentClick" to onTrendContentClick, "onPlay" to onTrendPlay, "onLike" to onLike, "onComment" to onTrendComment, "onMoreClick" to handleMoreOptions, "onVideoClick" to onTrendVideo), null, 8, _uA(
                                                "item"
                                            ))
                                        }), 128)
                                    ))
                                },
                                if (trendsCount.value > 0) {
                                    // The footer is shown only when at least one trend is loaded.
                                    // It shows loading text, end-of-list text, or a pull-up hint
                                    // for any other status.
                                    _cE("view", _uM("key" to 3, "class" to "load-status"), _uA(
                                        if (trendsStatus.value == "loading") {
                                            _cE("text", _uM("key" to 0, "class" to "status-text"), "加载中...")
                                        } else if (trendsStatus.value == "nomore") {
                                            _cE("text", _uM("key" to 1, "class" to "status-text"), "没有更多了")
                                        } else {
                                            _cE("text", _uM("key" to 2, "class" to "status-text-more"), "上拉加载更多")
                                        }
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 44, _uA(
                                "refresher-triggered"
                            ))
                        )),
                        _cE("swiper-item", null, _uA(
                            _cE("scroll-view", _uM("class" to "scroll-view", "style" to _nS(_uM("height" to (contentHeight.value + "px"))), "scroll-y" to "true", "show-scrollbar" to false, "refresher-enabled" to "true", "refresher-triggered" to grabRefreshFlag.value, "onRefresherrefresh" to onRefreshGrabOrder, "onScrolltolower" to onLoadMoreGrab), _uA(
                                if (isTrue(grabLoading.value && numberEquals(grabCount.value, 0))) {
                                    // Order tab: the same loading, empty and list choice as the
                                    // trend tab, driven by grabLoading and grabCount.
                                    _cE("view", _uM("key" to 0, "class" to "loading"), _uA(
                                        _cE("text", _uM("class" to "loading-text"), "加载中...")
                                    ))
                                } else if (numberEquals(grabCount.value, 0)) {
                                    // Empty state for the order tab once no load is running and no
                                    // orders are held.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 1, "status" to "empty", "emptyText" to "暂无抢单"))
                                } else {
                                    _cE("view", _uM("key" to 2, "class" to "list grab-order-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(grabList.value, fun(item: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
                                            // One card per order, keyed by grabKey. Tapping the
                                            // card body opens the order details.
                                            return _cE("view", _uM("key" to grabKey(item, index), "class" to "order-card", "onClick" to fun() {
                                                onOrderDetail(item)
                                            }), _uA(
                                                _cE("view", _uM("class" to "order-card-header"), _uA(
                                                    _cE("view", _uM("class" to "order-card-user", "onClick" to withModifiers(fun() {
                                                        // The stop modifier keeps a tap on the user area
                                                        // from also reaching the card's detail handler.
                                                        onGrabUserClick(item)
                                                    }, _uA(
                                                        "stop"
                                                    ))), _uA(
                                                        _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to avatarUrl(item), "userId" to touristKid(item), "size" to "small", "clickMode" to "none"), null, 8, _uA(
                                                            "url",
                                                            "userId"
                                                        )),
                                                        _cE("text", _uM("class" to "order-username"), _tD(nickname(item)), 1)
                                                    ), 8, _uA(
                                                        "onClick"
                                                    )),
                                                    _cE("view", _uM("class" to "order-share-btn", "onClick" to withModifiers(fun() {
                                                        // Also stopped, so sharing an order does not open
                                                        // its details.
                                                        handleGrabOrderShare(item)
                                                    }, _uA(
                                                        "stop"
                                                    ))), _uA(
                                                        _cV(_component_uni_icons, _uM("type" to "redo", "size" to 24, "color" to "#999999"))
                                                    ), 8, _uA(
                                                        "onClick"
                                                    ))
                                                )),
                                                _cE("view", _uM("class" to "order-divider")),
                                                _cE("view", _uM("class" to "order-info-row"), _uA(
                                                    _cE("text", _uM("class" to "order-info-label"), "订单编号："),
                                                    _cE("text", _uM("class" to "order-info-value"), _tD(orderNoText(item)), 1)
                                                )),
                                                _cE("view", _uM("class" to "order-desc-row"), _uA(
                                                    _cE("text", _uM("class" to "order-desc-text"), _tD(orderTitle(item)), 1)
                                                )),
                                                _cE("view", _uM("class" to "order-time-row"), _uA(
                                                    _cE("image", _uM("class" to "order-time-icon", "src" to "https://cdn.example/iconimages/order_icon_startTime.png", "mode" to "aspectFill")),
                                                    _cE("text", _uM("class" to "order-time-label"), "出发时间："),
                                                    _cE("text", _uM("class" to "order-time-value"), _tD(grabTime(item)), 1)
                                                )),
                                                _cE("view", _uM("class" to "order-btn-row", "onClick" to withModifiers(fun() {}, _uA(
                                                    "stop"
                                                ))), _uA(
                                                    _cE("view", _uM("class" to "order-budget-box"), _uA(
                                                        _cE("text", _uM("class" to "order-budget-label"), "预算："),
                                                        _cE("text", _uM("class" to "order-price-symbol"), "¥"),
                                                        _cE("text", _uM("class" to "order-price-value"), _tD(grabPrice(item)), 1)
                                                    )),
                                                    _cE("view", _uM("class" to "order-btn order-btn-primary", "onClick" to fun() {
                                                        // The surrounding button row has an empty stop
                                                        // handler, so this tap triggers the grab and does
                                                        // not bubble up to open the order details.
                                                        handleGrabOrder(item)
                                                    }), _uA(
                                                        _cE("text", _uM("class" to "order-btn-primary-text"), "立即抢单")
                                                    ), 8, _uA(
                                                        "onClick"
                                                    ))
                                                ), 8, _uA(
                                                    "onClick"
                                                ))
                                            ), 8, _uA(
                                                "onClick"
                                            ))
                                        }), 128)
                                    ))
                                },
                                if (grabCount.value > 0) {
                                    _cE("view", _uM("key" to 3, "class" to "load-status"), _uA(
                                        if (grabStatus.value == "loading") {
                                            _cE("text", _uM("key" to 0, "class" to "status-text"), "加载中...")
                                        } else if (grabStatus.value == "nomore") {
                                            _cE("text", _uM("key" to 1, "class" to "status-text"), "没有更多了")
                                        } else {
                                            _cE("text", _uM("key" to 2, "class" to "status-text-more"), "上拉加载更多")
                                        }
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 44, _uA(
                                "refresher-triggered"
                            ))
                        ))
                    ), 44, _uA(
                        "current"
                    )),
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to shareVisible.value, "onUpdate:visity" to fun(value: Boolean) {
                        // Two-way binding for the popup's visity property, so closing the popup
                        // sets shareVisible to false.
                        shareVisible.value = value
                    }, "shareData" to sharePayload.value, "chatList" to chatList.value, "onShareToChat" to onShareToChat, "onWechatShare" to onWechatShare, "onMomentsShare" to onMomentsShare, "onCopyLink" to onCopyLink, "onShowQrcode" to onShowQrcode), null, 8, _uA(
                        "visity",
                        "onUpdate:visity",
                        "shareData",
                        "chatList"
                    ))
                ))
            }
        }
        // Computed once on first use: this page's rules merged with the app-wide rules in
        // GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        // Builds a new map on every access. The lazy styles value above reads it once.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Fills flexGrow and flexShrink on the scroll-view rule, so both scroll views grow
                // and shrink equally.
                val __fixUVueFlexGrowShrink = 1
                return _uM(
                    "page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "#F5F5F5")),
                    "bg-index-header" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")),
                    "bg-index-header-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "nav-placeholder" to _pS(_uM("width" to "80rpx")),
                    "header" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "750rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to 0, "zIndex" to 100)),
                    "tabs-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "694rpx", "height" to "90rpx", "backgroundColor" to "rgba(0,0,0,0)")),
                    "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "48rpx", "height" to "90rpx")),
                    "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "40rpx")),
                    "tab-text-active" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "tab-underline" to _pS(_uM("width" to "40rpx", "height" to "6rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "marginTop" to "8rpx")),
                    "filter-btn" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "height" to "60rpx", "marginLeft" to "auto")),
                    "icon-screen" to _pS(_uM("width" to "28rpx", "height" to "28rpx", "marginRight" to "10rpx")),
                    "filter-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#333333")),
                    "publish-btn" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginLeft" to "auto")),
                    "publish-icon" to _pS(_uM("width" to "30rpx", "height" to "30rpx", "marginBottom" to "6rpx")),
                    "publish-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#333333")),
                    "swiper-container" to _pS(_uM("width" to "750rpx", "backgroundColor" to "rgba(0,0,0,0)", "zIndex" to 10)),
                    "scroll-view" to _pS(_uM("flexGrow" to __fixUVueFlexGrowShrink, "flexShrink" to __fixUVueFlexGrowShrink, "flexBasis" to "0%", "flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "rgba(0,0,0,0)")),
                    "loading" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "paddingTop" to "100rpx", "paddingBottom" to "100rpx", "paddingLeft" to 0, "paddingRight" to 0, "alignItems" to "center", "justifyContent" to "center")),
                    "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")),
                    "empty" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "paddingTop" to "100rpx", "paddingBottom" to "100rpx", "paddingLeft" to 0, "paddingRight" to 0, "alignItems" to "center", "justifyContent" to "center")),
                    "empty-img" to _pS(_uM("width" to "300rpx", "height" to "300rpx")),
                    "list" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "paddingTop" to 0, "paddingBottom" to 0, "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "backgroundColor" to "rgba(0,0,0,0)")),
                    "load-status" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to 0, "paddingRight" to 0, "alignItems" to "center", "justifyContent" to "center")),
                    "status-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "status-text-more" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2")),
                    "grab-order-list" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "paddingTop" to 0, "paddingBottom" to 0, "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "backgroundColor" to "rgba(0,0,0,0)")),
                    "order-card" to _pS(_uM("flexDirection" to "column", "width" to "702rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to 0, "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "marginBottom" to "20rpx")),
                    "order-card-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "32rpx", "paddingBottom" to "32rpx")),
                    "order-card-user" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "order-avatar" to _pS(_uM("width" to "56rpx", "height" to "56rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "backgroundColor" to "#f0f0f0")),
                    "order-username" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold", "marginLeft" to "16rpx")),
                    "order-share-btn" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx")),
                    "order-status-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "order-status-text" to _pS(_uM("fontSize" to "28rpx")),
                    "orange" to _pS(_uM("color" to "#ff9500")),
                    "order-divider" to _pS(_uM("width" to "646rpx", "height" to "2rpx", "backgroundColor" to "#f5f5f5")),
                    "order-info-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to "32rpx")),
                    "order-info-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "order-info-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "order-desc-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to "32rpx")),
                    "order-desc-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "lines" to 2, "textOverflow" to "ellipsis")),
                    "order-time-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to "24rpx")),
                    "order-time-icon" to _pS(_uM("width" to "40rpx", "height" to "34rpx", "marginBottom" to "6rpx")),
                    "order-time-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginLeft" to "16rpx")),
                    "order-time-value" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")),
                    "order-btn-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginTop" to "30rpx", "minHeight" to "60rpx")),
                    "order-budget-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "order-budget-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "order-price-symbol" to _pS(_uM("fontSize" to "24rpx", "color" to "#FF6B00", "marginTop" to "6rpx", "marginLeft" to "6rpx")),
                    "order-price-value" to _pS(_uM("fontSize" to "32rpx", "color" to "#FF6B00", "fontWeight" to "bold")),
                    "order-btn" to _pS(_uM("minWidth" to "140rpx", "height" to "56rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "order-btn-primary" to _pS(_uM("backgroundColor" to "#37b1f2", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#37b1f2", "borderRightColor" to "#37b1f2", "borderBottomColor" to "#37b1f2", "borderLeftColor" to "#37b1f2")),
                    "order-btn-primary-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#ffffff"))
                )
            }
        // Component options: attributes are inherited, and there are no injections, emits, props
        // or local components.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
    /**
     * Paging state for one list. The render function and the load-more handlers read status as
     * "loadmore", "loading" or "nomore".
     */
    open class PageListData {
        /**
         * First page is 1. A reset load starts again from here.
         */
        open var pageNumber: Number = 1
        /**
         * Page size, defaulting to 10 items.
         */
        open var pageSize: Number = 10
        /**
         * Starts as "loadmore", so the first scroll to the bottom may ask for more.
         */
        open var status: String = "loadmore"
        /**
         * Count of list entries, starting at 0.
         */
        open var total: Number = 0
    }
}
