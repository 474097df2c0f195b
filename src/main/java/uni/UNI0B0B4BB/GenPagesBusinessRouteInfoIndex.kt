/*
 * Shows a route detail page. It reads a route id from the page options, fetches the route with
 * getLineDetail and copies the response into many separate refs. Computed values derived from
 * those refs feed the render function that setup returns. Loading runs onLoad → initLayout →
 * handlePageLoad → loadRouteInfo → applyRouteData plus the guide fields → recordVisitor. The tab
 * strip decides which content box exists and scrolls the scroll-view to it, using a selector query
 * and the last recorded scroll offset. Share, consult, book and like actions read the same refs,
 * and login-gated actions schedule a delayed redirect through a timer list that is cleared on
 * unmount.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.extapi.createSelectorQuery as uni_createSelectorQuery
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass that holds no state of its own. All behaviour lives in the companion's setup
 * function, and the look comes from the companion's style tables.
 */
open class GenPagesBusinessRouteInfoIndex : Page {
    /**
     * Passes the component instance and renderer straight to Page. Setup later reaches this object
     * as the proxy of getCurrentInstance() and casts it to this class.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    /**
     * Holds one tab caption. The render loop compares each tab's list index with currentTab to
     * mark it active, so the order of the tabs list decides which tab maps to which content box.
     */
    open class TabItemData {
        open var label: String = ""

        constructor(label: String) {
            this.label = label
        }
    }

    /**
     * One row of the fallback itinerary. applyRouteData builds one from each entry of
     * data.schedules, and the render shows these rows only when all four HTML sections are empty.
     */
    open class ItineraryItemData {
        open var title: String = ""
        open var description: String = ""

        constructor(title: String, description: String) {
            this.title = title
            this.description = description
        }
    }

    /**
     * Holds what the framework reads for every instance of this page: the setup function, the
     * merged style sheet and the component options, which are all empty apart from inheritAttrs.
     */
    companion object {
        /**
         * Runs once per page instance. Every ref, computed value and helper below is local to that
         * call, so two open copies of this page keep separate state. The returned function reads
         * these refs, so changing any of them re-renders the page.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesBusinessRouteInfoIndex) -> Any? = fun(__props): Any? {
            // getCurrentInstance only answers while setup runs synchronously. The non-null
            // assertion throws if setup is invoked outside a component, and the cast throws if the
            // proxy is not this page class.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBusinessRouteInfoIndex
            val _cache = __ins.renderCache
            // Holds the ids of timers started through safeSetTimeout. They are kept so that
            // onUnmounted can cancel a login redirect still pending when the page closes.
            var activeTimers = _uA<Number>()
            // Starts the timer first and then records its id. Only the 1500 ms login redirects in
            // handleConsult, handleBook and toggleLike use this helper, so those are the only
            // timers that clearAllTimers can cancel.
            fun safeSetTimeout(callback: () -> Unit, delay: Number): Number {
                val timerId = setTimeout(callback, delay)
                activeTimers.push(timerId)
                return timerId
            }
            // Cancels every recorded id and then swaps in a fresh empty array. Ids of timers that
            // already fired stay in the list until this runs, and clearing them again has no
            // effect.
            fun clearAllTimers() {
                for (timerId in resolveUTSValueIterator(activeTimers)) {
                    clearTimeout(timerId)
                }
                activeTimers = _uA()
            }
            // Routes every lookup of the viewer's id through one call. Callers treat an empty
            // string as meaning no logged-in user, for example recordVisitor and the referrer
            // lookup in handleShare.
            val getCurrentUserKid = fun(): String {
                return getCurrentUserIdReliable()
            }
            // Drives the fullscreen loading component at the end of the render. loadRouteInfo sets
            // it to true just before the request, and its finally block resets it whether the
            // request succeeded, failed or returned nothing.
            val isLoading = ref(false)
            // Set once by handlePageLoad from the lineKid or id option. It stays empty when
            // neither option is present, and then loadRouteInfo returns without fetching. It is
            // also used in the share link and the visitor log.
            val routeId = ref("")
            // Holds the source page option. When it is non-empty, the consult and book footer is
            // not rendered at all.
            val fromSource = ref("")
            // Two-way bound to the submit-order popup's show prop. The popup can close itself
            // through onUpdate:show.
            val showSubmitOrderPopup = ref(false)
            // Set in initLayout from pageWindowHeight and used in pixels as the scroll-view
            // height. It starts at 0 until onLoad runs.
            val scrollViewHeight = ref<Number>(0)
            val showSharePopup = ref(false)
            // Starts as a placeholder with empty fields. handleShare replaces the whole object
            // before it opens the popup, and the share popup and the four share handlers receive
            // whatever object is current.
            val sharePayload = ref<UTSJSONObject>(object : UTSJSONObject() {
                var title = ""
                var desc = ""
                var imageUrl = ""
                var link = ""
            })
            // Holds the chat list shown in the share popup. handleShare fills it from getChatList
            // or from chatListRef, and sets it to an empty array when both fail.
            val shareChatList = ref(_uA<UTSJSONObject>())
            val userStore = useUserStore()
            // These routeInfo refs are written together at the end of applyRouteData. Their only
            // other reader outside the render is the booking and sharing code.
            val routeInfoKid = ref("")
            val routeInfoTitle = ref("")
            val routeInfoImages = ref(_uA<String>())
            val routeInfoDays = ref<Number>(0)
            val routeInfoNights = ref<Number>(0)
            val routeInfoDestination = ref("")
            val routeInfoTags = ref(_uA<String>())
            val routeInfoRating = ref<Number>(0)
            val routeInfoSales = ref<Number>(0)
            val routeInfoPrice = ref<Number>(0)
            val routeInfoItinerary = ref(_uA<ItineraryItemData>())
            // Only ever set to an empty array by applyRouteData. The reviews tab renders a fixed
            // placeholder instead of reading this ref.
            val routeInfoReviews = ref(_uA<UTSJSONObject>())
            // Local like state that toggleLike changes without any request. Nothing in this page
            // loads an initial value, so it starts unliked with a count of zero each time the page
            // opens.
            val isLiked = ref(false)
            val likeCount = ref<Number>(0)
            // These guide refs are copied from data.guide in loadRouteInfo. If a response has no
            // guide object, they keep whatever values they had, which are the defaults on first
            // load.
            val guideInfoUserKid = ref("")
            val guideInfoAvatar = ref("")
            val guideInfoNickname = ref("")
            val guideInfoScore = ref<Number>(0)
            val guideInfoSex = ref("")
            val guideInfoAge = ref("")
            val guideInfoEducation = ref("")
            // Becomes true only after a guide object with a non-empty userKid is loaded. It gates
            // the guide card, navigation to the guide's profile and the consult action.
            val hasGuideInfo = ref(false)
            // These two numbers are read only by guideVipType, which turns them into the badge
            // type string.
            val guideInfoVipStatus = ref<Number>(0)
            val guideInfoVipPeriod = ref<Number>(0)
            val guideInfoGiftLevel = ref<Number>(0)
            val guideInfoOfficialStatus = ref("")
            val guideInfoRealNameStatus = ref("")
            val guideInfoDescription = ref("")
            val guideInfoCity = ref("")
            val guideInfoLabels = ref(_uA<Any?>())
            // Holds two alternative distance fields from the guide object. guideDistanceDisplay
            // prefers distanceText and falls back to distance.
            val guideDistanceText = ref("")
            val guideDistanceValue = ref("")
            // departureTime is copied from the top level of the response, not from data.line. The
            // departureTimestamp value is stored but is not shown by this render.
            val departureTime = ref("")
            val departureTimestamp = ref<Number>(0)
            // Passes the string through unchanged. The render tests it with isTrue, so an empty
            // departure time hides the whole departure row.
            val departureTimeText = computed(fun(): String {
                return departureTime.value
            }
            )
            val departureTimestampValue = computed(fun(): Number {
                return departureTimestamp.value
            }
            )
            // Falls back to a fixed label when no guide is loaded or the nickname is empty.
            // handleConsult URL-encodes this value into the chat page link, so the fallback label
            // can also reach that page.
            val guideDisplayName = computed(fun(): String {
                if (hasGuideInfo.value && guideInfoNickname.value != "") {
                    return guideInfoNickname.value
                }
                return "向导"
            }
            )
            // Returns "--" until a guide with a non-empty age string is loaded, so the gender and
            // age component always gets a non-empty age.
            val guideAgeText = computed(fun(): String {
                if (hasGuideInfo.value && guideInfoAge.value != "") {
                    return guideInfoAge.value
                }
                return "--"
            }
            )
            // Clamps missing or non-positive scores to 0. For example, score 4.6 stays 4.6, while
            // -2 or a missing guide gives 0.
            val guideScoreValue = computed(fun(): Number {
                if (hasGuideInfo.value && guideInfoScore.value > 0) {
                    return guideInfoScore.value
                }
                return 0
            }
            )
            // Turns two numeric fields into the string the nickname badge expects. vipStatus must
            // equal 20, or the result is "". Otherwise vipPeriod 20 gives "year" and any other
            // period gives "normal". Example: status 20 and period 10 give "normal"; status 10
            // gives "" whatever the period is.
            val guideVipType = computed(fun(): String {
                if (!numberEquals(guideInfoVipStatus.value, 20)) {
                    return ""
                }
                if (numberEquals(guideInfoVipPeriod.value, 20)) {
                    return "year"
                }
                return "normal"
            }
            )
            val guideGiftLevel = computed(fun(): Number {
                return guideInfoGiftLevel.value
            }
            )
            // True only when the stored status string equals "20". The empty-string check does not
            // change the result, because "" never equals "20".
            val isOfficialCertified = computed(fun(): Boolean {
                val status = guideInfoOfficialStatus.value
                return status != "" && status == "20"
            }
            )
            // Uses the same rule as isOfficialCertified, applied to the real-name status string.
            // The true case shows the real-name icon in the guide card.
            val isRealNameVerified = computed(fun(): Boolean {
                val status = guideInfoRealNameStatus.value
                return status != "" && status == "20"
            }
            )
            // Replaces an empty introduction with a fixed sentence, so the two-line description
            // text under the guide's badges is never blank.
            val guideDescriptionText = computed(fun(): String {
                val description = guideInfoDescription.value
                if (description != "") {
                    return description
                }
                return "这个导游很懒，什么也没留下"
            }
            )
            // At most the first three labels are shown on the guide card
            val guideLabelList = computed(fun(): UTSArray<UTSJSONObject> {
                val labels = guideInfoLabels.value
                if (labels != null && UTSArray.isArray(labels)) {
                    val result = _uA<UTSJSONObject>()
                    // Copies at most the first three indices. Five labels give maxCount 3 (indices
                    // 0 to 2), and two labels give 2. A value that is not an array, such as a JSON
                    // string, falls through to an empty list.
                    val maxCount: Number = if (labels.length > 3) 3 else labels.length
                    run {
                        var i: Number = 0
                        while (i < maxCount) {
                            // Null entries are skipped rather than replaced by a later label, so
                            // [a, null, b, c] yields [a, b]. A non-null entry that is not a JSON
                            // object makes the cast throw, and nothing in this computed value
                            // catches it.
                            if (labels[i] != null) {
                                result.push(labels[i] as UTSJSONObject)
                            }
                            i = i + 1
                        }
                    }
                    return result
                }
                return _uA()
            }
            )
            // The render reads this count rather than the list itself to decide whether to create
            // the guide tag row at all.
            val guideLabelCount = computed(fun(): Number {
                return guideLabelList.value.length
            }
            )
            val guideCityText = computed(fun(): String {
                return guideInfoCity.value
            }
            )
            // Prefers the formatted distanceText and then the raw distance string. When both are
            // empty it returns "", and the location component receives that value as it is.
            val guideDistanceDisplay = computed(fun(): String {
                val distanceText = guideDistanceText.value
                if (distanceText != "") {
                    return distanceText
                }
                val distanceValue = guideDistanceValue.value
                if (distanceValue != "") {
                    return distanceValue
                }
                return ""
            }
            )
            // Images hosted on COS get a thumbnail suffix
            val guideAvatarUrl = computed(fun(): String {
                val url = guideInfoAvatar.value
                // An empty avatar maps to the bundled default image, so the image element is never
                // given an empty src.
                if (url == "") {
                    return "/static/images/default-avatar.png"
                }
                // URLs that contain neither host marker are returned unchanged. Only the matching
                // hosts get the thumbnail suffix below.
                if (url.indexOf("cos.") < 0 && url.indexOf("myqcloud.com") < 0) {
                    return url
                }
                // Picks the joiner from whether a query string already exists. For example,
                // "…/a.jpg" gains "?imageMogr2/…", while "…/a.jpg?v=1" gains "&imageMogr2/…". The
                // requested size, 196x274, equals the guider-avatar box in rpx.
                return "${url}${if (url.indexOf("?") >= 0) "&" else "?"}imageMogr2/thumbnail/196x274/quality/70"
            }
            )
            // These four raw HTML strings come from the top level of the response. The detail tab
            // chooses which of them to show as rich-text sections.
            val customFeatureHtml = ref("")
            val scheduleHtml = ref("")
            val costNoticeHtml = ref("")
            val routeDetailHtml = ref("")
            // Rounds the positive score to the nearest whole number, so 4.5 gives 5 and 4.4 gives
            // 4. Anything at or below zero gives 0.
            val guideScoreRounded = computed(fun(): Number {
                val score = guideScoreValue.value
                if (score > 0) {
                    return Math.round(score)
                }
                return 0
            }
            )
            // Returns 0 if the list is missing, is not an array, or reading it throws. The detail
            // tab uses this count to choose between the itinerary rows and the empty placeholder.
            val itineraryCount = computed(fun(): Number {
                try {
                    val list = routeInfoItinerary.value
                    if (list != null && UTSArray.isArray(list)) {
                        return list.length
                    }
                }
                catch (e: Throwable) {
                }
                return 0
            }
            )
            // Uses 0 for the details tab and 1 for the reviews tab. It must match the tabs list
            // order and the selector choice in scrollToTabContent.
            val currentTab = ref<Number>(0)
            val tabs = ref(_uA(TabItemData("详情"), TabItemData("评价")))
            // currentScrollTop only records scroll events, while scrollTopTarget is what gets
            // bound to scroll-top. Keeping them apart means user scrolling never writes back into
            // the bound prop.
            val currentScrollTop = ref<Number>(0)
            val scrollTopTarget = ref<Number>(0)
            // Read once when setup runs. A later change in window width, such as rotation, does
            // not update navOffset.
            val systemInfo = uni_getSystemInfoSync()
            // Height of the fixed header, converted from rpx
            val navOffset = systemInfo.windowWidth / 750 * 110
            // A null object, a missing key or a value whose string form is empty all give "". This
            // lets callers test for "" and move on to the next source. Numbers come back as their
            // base-10 string.
            val getStringValue = fun(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                val raw = obj[key]
                if (raw != null && raw.toString(10) != "") {
                    return raw.toString(10)
                }
                return ""
            }
            // Parses the value's string form with parseFloat, so "12.5" gives 12.5, while "abc"
            // (NaN) or a missing key gives 0. Because 0 also means absent, applyRouteData treats a
            // real zero as missing and tries the next key.
            val getNumberValue = fun(obj: UTSJSONObject?, key: String): Number {
                if (obj == null) {
                    return 0
                }
                val raw = obj[key]
                if (raw != null) {
                    val parsed = parseFloat(raw.toString(10))
                    if (!isNaN(parsed)) {
                        return parsed
                    }
                }
                return 0
            }
            // Accepts only values that are already arrays. A string that holds JSON text, an
            // object or a missing key all give a new empty array.
            val getArrayValue = fun(obj: UTSJSONObject?, key: String): UTSArray<Any?> {
                if (obj == null) {
                    return _uA()
                }
                val raw = obj[key]
                if (raw != null && UTSArray.isArray(raw)) {
                    return raw as UTSArray<Any?>
                }
                return _uA()
            }
            // Used by the guide tag loop. It reads labelName through the shared getStringProp
            // helper.
            val getLabelName = fun(item: UTSJSONObject): String {
                return getStringProp(item, "labelName")
            }
            // The stringify and parse round trip yields a detached plain object, so later reads
            // cannot reach back into the response. A null input, or any failure, including a
            // parsed result that is not an object (for example an array), returns null.
            val cloneJsonObject = fun(value: Any?): UTSJSONObject? {
                if (value == null) {
                    return null
                }
                try {
                    return JSON.parse(JSON.stringify(value)) as UTSJSONObject
                }
                catch (e: Throwable) {
                    return null
                }
            }
            // Fields are read from data.line first, then from data itself
            val applyRouteData = fun(data: UTSJSONObject?) {
                // line becomes data.line when that converts to an object, and otherwise data
                // itself. On a flat response the "line" and "data" lookups below therefore read
                // the same object. When data is null both stay null, and every getter returns ""
                // or 0.
                var line: UTSJSONObject? = null
                if (data != null) {
                    val lineRaw = data["line"]
                    if (lineRaw != null) {
                        line = toJsonObj(lineRaw)
                    }
                    if (line == null) {
                        line = data
                    }
                }
                // The kid and title each try the line first and then the top level of data. The
                // first non-empty string wins.
                var kid = getStringValue(line, "kid")
                if (kid == "") {
                    kid = getStringValue(data, "kid")
                }
                var lineTitle = getStringValue(line, "lineTitle")
                if (lineTitle == "") {
                    lineTitle = getStringValue(data, "lineTitle")
                }
                // The price tries line.tripPrice, then line.linePrice, then data.linePrice, and
                // the first non-zero value wins. For example, line {tripPrice: 0, linePrice: 299}
                // gives 299. A price that is really zero ends as 0 after all three checks.
                var price = getNumberValue(line, "tripPrice")
                if (numberEquals(price, 0)) {
                    price = getNumberValue(line, "linePrice")
                }
                if (numberEquals(price, 0)) {
                    price = getNumberValue(data, "linePrice")
                }
                // The day count tries line.travelDays, then line.lineDays, then data.lineDays,
                // with the same first non-zero rule as the price.
                var travelDays = getNumberValue(line, "travelDays")
                if (numberEquals(travelDays, 0)) {
                    travelDays = getNumberValue(line, "lineDays")
                }
                if (numberEquals(travelDays, 0)) {
                    travelDays = getNumberValue(data, "lineDays")
                }
                // Nights are one less than days, so 3 days give 2 nights. Zero or negative days
                // give 0 nights. A fractional value such as 2.5 gives 1.5, because nothing here
                // rounds it.
                val nights: Number = if (travelDays > 0) travelDays - 1 else 0
                // The destination tries line.lineCity, then line.lineAddress, then data.lineCity.
                // lineAddress is read only from the line, here and in the tag below.
                var city = getStringValue(line, "lineCity")
                if (city == "") {
                    city = getStringValue(line, "lineAddress")
                }
                if (city == "") {
                    city = getStringValue(data, "lineCity")
                }
                // Tags are built in a fixed order: departure place, then trip type, then day
                // count. For example, a line address X, lineType 10 and 3 days give ["X出发", "组团行",
                // "出游行程: 3天"]. Each part is skipped when its source is empty or zero.
                val tags = _uA<String>()
                val lineAddress = getStringValue(line, "lineAddress")
                if (lineAddress != "") {
                    tags.push(lineAddress + "出发")
                }
                var lineType = getNumberValue(line, "lineType")
                if (numberEquals(lineType, 0)) {
                    lineType = getNumberValue(data, "lineType")
                }
                // Only 10 and LINE_TYPE_FREE add a type tag. Any other value, including 0 after
                // both lookups, adds none.
                if (numberEquals(lineType, 10)) {
                    tags.push("组团行")
                } else if (numberEquals(lineType, LINE_TYPE_FREE)) {
                    tags.push("自由行")
                }
                if (travelDays > 0) {
                    tags.push("出游行程: " + travelDays.toString(10) + "天")
                }
                val images = _uA<String>()
                // data.homePics is used only when the line's list is empty. The two lists are
                // never merged.
                var homePics = getArrayValue(line, "homePics")
                if (numberEquals(homePics.length, 0)) {
                    homePics = getArrayValue(data, "homePics")
                }
                run {
                    var i: Number = 0
                    while (i < homePics.length) {
                        // Each picture entry tries picUrl, then imageUrl, then url. An entry
                        // without any of these, or one that does not convert to an object, is
                        // skipped without leaving a gap.
                        val pic = toJsonObj(homePics[i])
                        var picUrl = getStringValue(pic, "picUrl")
                        if (picUrl == "") {
                            picUrl = getStringValue(pic, "imageUrl")
                        }
                        if (picUrl == "") {
                            picUrl = getStringValue(pic, "url")
                        }
                        if (picUrl != "") {
                            images.push(picUrl)
                        }
                        i = i + 1
                    }
                }
                // When no picture entry gave a URL, lineImage is tried, and then the fixed default
                // cover. After this function runs, routeInfoImages therefore holds at least one
                // URL for the swiper and the share image.
                if (numberEquals(images.length, 0)) {
                    var lineImage = getStringValue(line, "lineImage")
                    if (lineImage == "") {
                        lineImage = getStringValue(data, "lineImage")
                    }
                    if (lineImage != "") {
                        images.push(lineImage)
                    }
                }
                if (numberEquals(images.length, 0)) {
                    images.push("https://cdn.tour.example/iconimages/default_cover.jpg")
                }
                // The rating tries line.starLevel, then line.score, then data.starLevel. Sales try
                // line.orderCount and then data.orderCount. In both cases the first non-zero value
                // wins.
                var rating = getNumberValue(line, "starLevel")
                if (numberEquals(rating, 0)) {
                    rating = getNumberValue(line, "score")
                }
                if (numberEquals(rating, 0)) {
                    rating = getNumberValue(data, "starLevel")
                }
                var sales = getNumberValue(line, "orderCount")
                if (numberEquals(sales, 0)) {
                    sales = getNumberValue(data, "orderCount")
                }
                val itinerary = _uA<ItineraryItemData>()
                // The itinerary comes only from the top-level schedules array, never from
                // data.line.
                val schedules = getArrayValue(data, "schedules")
                run {
                    var i: Number = 0
                    while (i < schedules.length) {
                        val schedule = toJsonObj(schedules[i])
                        val title = getStringValue(schedule, "title")
                        val day = getStringValue(schedule, "day")
                        val content = getStringValue(schedule, "content")
                        // A missing title becomes "第" + day + "天". For example, day "2" gives
                        // "第2天", and an empty day gives "第天". The content may be empty, and the
                        // row then shows a blank description.
                        val scheduleTitle = if (title != "") title else "第" + day + "天"
                        itinerary.push(ItineraryItemData(scheduleTitle, content))
                        i = i + 1
                    }
                }
                val reviews = _uA<UTSJSONObject>()
                // All route refs are assigned only after every value is computed. A getter failure
                // earlier in this function leaves the previous route's values in place.
                routeInfoKid.value = kid
                routeInfoTitle.value = lineTitle
                routeInfoImages.value = images
                routeInfoDays.value = travelDays
                routeInfoNights.value = nights
                routeInfoDestination.value = city
                routeInfoTags.value = tags
                routeInfoRating.value = rating
                routeInfoSales.value = sales
                routeInfoPrice.value = price
                routeInfoItinerary.value = itinerary
                routeInfoReviews.value = reviews
            }
            // Returns early when the viewer is not logged in, when no guide id is loaded, or when
            // the viewer is the guide. Otherwise it only logs the route id. It runs after the
            // guide fields are set, so the comparison uses the new guide id.
            val recordVisitor = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val visitorKid = getCurrentUserKid()
                    if (visitorKid == "" || guideInfoUserKid.value == "" || visitorKid == guideInfoUserKid.value) {
                        return@w
                    }
                    console.log("[RouteInfo] recordVisitor", routeId.value)
                })
            }
            val loadRouteInfo = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // An empty routeId returns before isLoading is touched, so the loader never
                    // flashes for a page opened without an id.
                    if (routeId.value == "") {
                        return@w
                    }
                    isLoading.value = true
                    try {
                        // Passes the viewer's id, which is "" for an anonymous viewer. A rejected
                        // promise lands in the catch below, which reports the error through
                        // handleSilentError without showing a toast.
                        val res = await(getLineDetail(routeId.value, getCurrentUserKid()))
                        val data = cloneJsonObject(res)
                        // This early return happens inside the try, so the finally block still
                        // clears isLoading.
                        if (data == null) {
                            return@w
                        }
                        // Route fields come from applyRouteData, which merges line and data. The
                        // departure and HTML fields below come only from the top level of data.
                        applyRouteData(data)
                        departureTime.value = getStringValue(data, "departureTime")
                        departureTimestamp.value = getNumberValue(data, "departureTimestamp")
                        routeDetailHtml.value = getStringValue(data, "lineDetail")
                        customFeatureHtml.value = getStringValue(data, "customFeature")
                        scheduleHtml.value = getStringValue(data, "schedule")
                        costNoticeHtml.value = getStringValue(data, "costNotice")
                        // The guide is cloned on its own. If it is absent, every guide ref,
                        // including hasGuideInfo, keeps its earlier value.
                        val guide = cloneJsonObject(data["guide"])
                        if (guide != null) {
                            guideInfoUserKid.value = getStringValue(guide, "userKid")
                            guideInfoAvatar.value = getStringValue(guide, "avatar")
                            guideInfoNickname.value = getStringValue(guide, "nickname")
                            guideInfoScore.value = getNumberValue(guide, "score")
                            guideInfoSex.value = getStringValue(guide, "sex")
                            guideInfoAge.value = getStringValue(guide, "age")
                            guideInfoEducation.value = getStringValue(guide, "education")
                            guideInfoVipStatus.value = getNumberValue(guide, "vipStatus")
                            guideInfoVipPeriod.value = getNumberValue(guide, "vipType")
                            guideInfoGiftLevel.value = getNumberValue(guide, "giftLevel")
                            guideInfoOfficialStatus.value = getStringValue(guide, "officialStatus")
                            guideInfoRealNameStatus.value = getStringValue(guide, "realNameStatus")
                            guideInfoDescription.value = getStringValue(guide, "introduction")
                            guideInfoCity.value = getStringValue(guide, "city")
                            guideInfoLabels.value = getArrayValue(guide, "labels")
                            guideDistanceText.value = getStringValue(guide, "distanceText")
                            guideDistanceValue.value = getStringValue(guide, "distance")
                            // This flag depends on userKid alone, so a guide object without one
                            // hides the guide card, and handleConsult and handleBook refuse to
                            // proceed.
                            hasGuideInfo.value = guideInfoUserKid.value != ""
                        }
                        // Not awaited. The visitor step runs on its own promise, and its failures
                        // do not reach the catch below.
                        recordVisitor()
                    }
                    catch (e: Throwable) {
                        handleSilentError(e, "加载路线信息")
                    }
                    finally {
                        isLoading.value = false
                    }
                })
            }
            // Copies pageWindowHeight once, after initPageLayout has run. The number is copied,
            // not bound, so later changes to pageWindowHeight do not resize the scroll-view.
            val initLayout = fun() {
                initPageLayout()
                scrollViewHeight.value = pageWindowHeight.value
            }
            val handlePageLoad = fun(options: OnLoadOptions?) {
                var lineKid: String
                var lineId: String
                var source: String
                if (options != null) {
                    // Round-trips the options through JSON so keys can be read generically. Values
                    // that are present are turned into base-10 strings.
                    val params = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    val lineKidRaw = params["lineKid"]
                    if (lineKidRaw != null && lineKidRaw.toString(10) != "") {
                        lineKid = lineKidRaw.toString(10)
                    } else {
                        lineKid = ""
                    }
                    val idRaw = params["id"]
                    lineId = if (idRaw != null && idRaw.toString(10) != "") idRaw.toString(10) else ""
                    val sourceRaw = params["source"]
                    source = if (sourceRaw != null && sourceRaw.toString(10) != "") sourceRaw.toString(10) else ""
                } else {
                    source = ""
                    lineKid = ""
                    lineId = ""
                }
                // lineKid wins over id. For example, {id: "7"} gives "7", and {id: "7", lineKid:
                // "L9"} gives "L9". With neither present, the function warns and stops, and the
                // page keeps its default empty values.
                routeId.value = if (lineKid == "") lineId else lineKid
                fromSource.value = source
                if (routeId.value == "") {
                    console.warn("routeInfo 缺少路线ID")
                    return
                }
                loadRouteInfo()
            }
            // Runs the layout before loading, so the scroll-view already has its height when the
            // data arrives.
            onLoad(fun(options: OnLoadOptions) {
                initLayout()
                handlePageLoad(options)
            }
            )
            val scrollToTabContent = fun(tabIndex: Number) {
                // Index 1 targets the reviews box, and any other index targets the details box.
                // The box must exist when exec runs, or the result is empty and nothing scrolls.
                val selector = if (numberEquals(tabIndex, 1)) ".comment-content-box" else ".detail-content-box"
                val query = uni_createSelectorQuery()
                query.select(selector).boundingClientRect()
                // exec's callback runs after the query resolves, not during switchTab. A null
                // result, an empty result, a missing top or a non-numeric top leaves
                // scrollTopTarget as switchTab set it.
                query.exec(fun(res) {
                    if (res == null) {
                        return
                    }
                    try {
                        if (numberEquals(res.length, 0)) {
                            return
                        }
                        val rect = JSON.parse(JSON.stringify(res[0])) as UTSJSONObject
                        val topRaw = rect["top"]
                        if (topRaw == null) {
                            return
                        }
                        val top = parseFloat(topRaw.toString(10))
                        if (isNaN(top)) {
                            return
                        }
                        // The query's top is measured from the viewport, so the current scroll
                        // offset is added to turn it into a scroll-view position. navOffset is then
                        // subtracted so the section stops just below the fixed header instead of
                        // under it. Example: top 600, currentScrollTop 0 and navOffset 55 give
                        // scrollTop 545.
                        scrollTopTarget.value = currentScrollTop.value + top - navOffset
                    }
                    catch (e: Throwable) {
                    }
                }
                )
            }
            // Records every scroll position. scrollToTabContent adds this offset to a
            // viewport-relative top, so a stale value would land the scroll-view in the wrong
            // place.
            val onContentScroll = fun(e: UniScrollEvent) {
                currentScrollTop.value = e.detail.scrollTop
            }
            // currentTab is set first because the content box being queried exists only while its
            // tab is current. The scroll-view moves only when scroll-top changes, so the target is
            // first set to where the user has scrolled to.
            val switchTab = fun(index: Number) {
                currentTab.value = index
                scrollTopTarget.value = currentScrollTop.value
                // The query callback later overwrites the target set just above. If the query
                // fails, the view stays where the user left it.
                scrollToTabContent(index)
            }
            // Does nothing when no guide is loaded. The profile page receives the guide's userKid
            // as its id parameter.
            val goGuideProfile = fun() {
                if (hasGuideInfo.value && guideInfoUserKid.value != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + guideInfoUserKid.value))
                    return
                }
            }
            // Passes null, so the navigation uses the platform's default back step. The caller
            // gets the resulting promise.
            val goBack = fun(): UTSPromise<AsyncApiSuccessResult> {
                return uni_navigateBack(null)
            }
            // Builds the share data in separate stages, each with its own catch. Failures in
            // building the payload or fetching chats still reach the last line, so the popup opens
            // in every case.
            val handleShare = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    console.log("[RouteInfo] handleShare called")
                    try {
                        val title = if (routeInfoTitle.value != "") routeInfoTitle.value else "网约向导趣游玩"
                        var desc = "发现专业向导，定制专属行程"
                        if (routeInfoDestination.value != "") {
                            // For example, destination A, 3 days, 2 nights and price 299 give "A
                            // 3天2晚 ¥299/人起". Without a destination, the fixed tagline above is
                            // kept.
                            desc = routeInfoDestination.value + " " + routeInfoDays.value.toString(10) + "天" + routeInfoNights.value.toString(10) + "晚 ¥" + routeInfoPrice.value.toString(10) + "/人起"
                        }
                        var imageUrl = "https://cdn.tour.example/iconimages/share_default.png"
                        if (routeInfoImages.value.length > 0) {
                            imageUrl = routeInfoImages.value[0]
                        }
                        // This base link already contains "?" before lineKid, so the referrer
                        // check further down takes the "&ref=" branch for it.
                        var link = "https://m.tour.example/#/pagesBusiness/routeInfo/index?lineKid=" + routeId.value
                        var referrerShortKid = ""
                        try {
                            // The referrer short id is looked up in three places in turn:
                            // getUserShortKid, then userStore.userInfo.shortKid, then the current
                            // user's cached profile. Only a value found in the cached profile is
                            // passed to updateUserInfoAction.
                            referrerShortKid = getUserShortKid()
                            if (referrerShortKid == "") {
                                val storeObj = toJsonObj(userStore)
                                if (storeObj != null) {
                                    val userInfoRaw = storeObj["userInfo"]
                                    if (userInfoRaw != null) {
                                        val userInfo = JSON.parse(JSON.stringify(userInfoRaw)) as UTSJSONObject
                                        val shortKidRaw = userInfo["shortKid"]
                                        if (shortKidRaw != null && shortKidRaw.toString(10) != "") {
                                            referrerShortKid = shortKidRaw.toString(10)
                                        }
                                    }
                                }
                            }
                            if (referrerShortKid == "") {
                                val currentUserKid = getCurrentUserKid()
                                if (currentUserKid != "") {
                                    try {
                                        val cachedProfile = getCachedProfile(currentUserKid, currentUserKid)
                                        if (cachedProfile != null) {
                                            val shortKidRaw = cachedProfile["shortKid"]
                                            if (shortKidRaw != null && shortKidRaw.toString(10) != "") {
                                                referrerShortKid = shortKidRaw.toString(10)
                                                console.log("[handleShare] 从缓存profile获取推广短号:", referrerShortKid)
                                                updateUserInfoAction(object : UTSJSONObject() {
                                                    var shortKid = referrerShortKid
                                                })
                                            }
                                        }
                                    }
                                    catch (e: Throwable) {
                                    }
                                }
                            }
                            if (referrerShortKid != "") {
                                if (link.indexOf("?") >= 0) {
                                    link = link + "&ref=" + referrerShortKid
                                } else {
                                    link = link + "?ref=" + referrerShortKid
                                }
                            }
                        }
                        catch (e: Throwable) {
                            // A failure here leaves referrerShortKid at whatever value it had
                            // reached, and the payload below is still built with it.
                            handleSilentError(e, "获取推广短号")
                        }
                        // The description goes under both "summary" and "desc", and the link under
                        // both "link" and "url". userId carries the guide's id, not the viewer's.
                        sharePayload.value = _uO("title" to title, "summary" to desc, "desc" to desc, "link" to link, "url" to link, "imageUrl" to imageUrl, "userId" to guideInfoUserKid.value, "referrerShortKid" to referrerShortKid)
                        console.log("[handleShare] 分享数据构建完成:")
                        console.log("[handleShare] - title:", title)
                        console.log("[handleShare] - desc:", desc)
                        console.log("[handleShare] - imageUrl:", imageUrl)
                        console.log("[handleShare] - link:", link)
                        console.log("[handleShare] - userId:", guideInfoUserKid.value)
                    }
                    catch (e: Throwable) {
                        handleSilentError(e, "构建分享数据")
                        // This fallback has an empty link and no userId or referrer fields.
                        // Consumers of sharePayload must accept those keys being absent.
                        sharePayload.value = object : UTSJSONObject() {
                            var title = "网约向导趣游玩"
                            var desc = "发现专业向导，定制专属行程"
                            var imageUrl = "https://cdn.tour.example/iconimages/share_default.png"
                            var link = ""
                        }
                    }
                    try {
                        val chatListResult = await(getChatList(userStore))
                        console.log("[RouteInfo] getChatListFn result:", JSON.stringify(chatListResult))
                        try {
                            // A non-array result, including null, moves to chatListRef. Its whole
                            // JSON is tried first, and then its value property. A list that is
                            // still empty becomes a fresh empty array.
                            if (chatListResult != null && UTSArray.isArray(chatListResult)) {
                                shareChatList.value = chatListResult
                                console.log("[RouteInfo] assigned result to shareChatList, new length:", shareChatList.value.length)
                            } else {
                                // Fall back to the cached chat list
                                try {
                                    var fallbackList = _uA<UTSJSONObject>()
                                    try {
                                        val parsed = JSON.parse(JSON.stringify(chatListRef))
                                        if (UTSArray.isArray(parsed)) {
                                            fallbackList = parsed as UTSArray<UTSJSONObject>
                                        }
                                    }
                                    catch (e: Throwable) {
                                    }
                                    if (numberEquals(fallbackList.length, 0)) {
                                        try {
                                            val refObj = toJsonObj(chatListRef)
                                            if (refObj != null) {
                                                val rawValue = refObj["value"]
                                                if (rawValue != null) {
                                                    val parsedValue = JSON.parse(JSON.stringify(rawValue))
                                                    if (UTSArray.isArray(parsedValue)) {
                                                        fallbackList = parsedValue as UTSArray<UTSJSONObject>
                                                    }
                                                }
                                            }
                                        }
                                        catch (e: Throwable) {
                                        }
                                    }
                                    shareChatList.value = if (fallbackList.length <= 0) _uA() else fallbackList
                                    console.log("[RouteInfo] used fallback chatList, length:", shareChatList.value.length)
                                }
                                catch (e: Throwable) {
                                    shareChatList.value = _uA()
                                }
                            }
                        }
                        catch (e: Throwable) {
                            handleSilentError(e, "解析会话列表")
                        }
                    }
                    catch (e: Throwable) {
                        handleSilentError(e, "获取会话列表")
                        shareChatList.value = _uA()
                    }
                    // Opened only at the end, so the popup's shareData and chatList are already
                    // set when it becomes visible.
                    showSharePopup.value = true
                })
            }
            // Takes a snapshot of the route fields at click time and passes it, together with the
            // current sharePayload, to handleShareToChat for the chosen chat.
            val shareToChat = fun(chat: UTSJSONObject) {
                val routeInfo = object : UTSJSONObject() {
                    var lineKid = routeInfoKid.value
                    var lineTitle = routeInfoTitle.value
                    var destination = routeInfoDestination.value
                    var days = routeInfoDays.value
                    var nights = routeInfoNights.value
                    var price = routeInfoPrice.value
                    var images = routeInfoImages.value
                }
                console.log("[RouteInfo] handleShareToChat - routeInfo:", JSON.stringify(routeInfo))
                handleShareToChat(chat, routeInfo, sharePayload.value)
            }
            // These four handlers pass sharePayload through unchanged. The popup that calls them
            // opens only at the end of handleShare, so the payload has already been rebuilt.
            val handleWechatShare = fun() {
                handleShareWechat(sharePayload.value)
            }
            val handleMomentsShare = fun() {
                handleShareMoments(sharePayload.value)
            }
            val handleCopyShareLink = fun() {
                handleCopyLink(sharePayload.value)
            }
            val handleShowShareQrcode = fun() {
                handleShowQrcode(sharePayload.value)
            }
            // The guide check comes before the login check, so an anonymous viewer on a route
            // without a guide sees the unavailable toast, not the login prompt.
            val handleConsult = fun() {
                if (hasGuideInfo.value && guideInfoUserKid.value != "") {
                    if (!checkUserLoginReliable()) {
                        uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                        // Uses the tracked timer, so if the page unmounts within 1500 ms,
                        // onUnmounted cancels the redirect.
                        safeSetTimeout(fun() {
                            uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                        }, 1500)
                        return
                    }
                    val targetUserId = guideInfoUserKid.value
                    // The name and avatar are URL-encoded because they may contain spaces, "&" or
                    // "?". The guide id is inserted as it stands.
                    val targetUserName = encodeURIComponent(guideDisplayName.value)
                    val targetUserAvatar = encodeURIComponent(guideAvatarUrl.value)
                    uni_navigateTo(NavigateToOptions(url = "/pagesTrade/news/detail?targetUserId=" + targetUserId + "&targetUserName=" + targetUserName + "&targetUserAvatar=" + targetUserAvatar))
                    return
                }
                uni_showToast(ShowToastOptions(title = "向导信息不可用", icon = "none"))
            }
            // The checks run in order: login, route kid, guide kid. For example, lineKid L1, guide
            // G1, price 0 and an empty title give
            // "/pagesBusiness/routeInfo/submitOrder?lineKid=L1&guideKid=G1". The price is appended
            // only when it is above zero, and the title only when it is non-empty.
            val handleBook = fun() {
                if (!checkUserLoginReliable()) {
                    uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    safeSetTimeout(fun() {
                        uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                    }, 1500)
                    return
                }
                val lineKid = routeInfoKid.value
                val price = routeInfoPrice.value
                val guideKid = guideInfoUserKid.value
                val lineTitle = routeInfoTitle.value
                if (lineKid == "") {
                    uni_showToast(ShowToastOptions(title = "路线信息不存在", icon = "none"))
                    return
                }
                if (guideKid == "") {
                    uni_showToast(ShowToastOptions(title = "路线向导信息不完整", icon = "none"))
                    return
                }
                var url = "/pagesBusiness/routeInfo/submitOrder?lineKid=" + lineKid + "&guideKid=" + guideKid
                if (price > 0) {
                    url = url + "&price=" + price.toString(10)
                }
                val finalUrl = if (lineTitle != "") url + "&lineTitle=" + encodeURIComponent(lineTitle) else url
                uni_navigateTo(NavigateToOptions(url = finalUrl))
            }
            // Changes only local state. Liking from 0 gives 1. Unliking from 0 computes -1, which
            // is clamped to 0, so the count shown never goes negative.
            val toggleLike = fun() {
                if (!checkUserLoginReliable()) {
                    uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    safeSetTimeout(fun() {
                        uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                    }, 1500)
                    return
                }
                isLiked.value = !isLiked.value
                if (isLiked.value) {
                    likeCount.value = likeCount.value + 1
                    uni_showToast(ShowToastOptions(title = "已点赞", icon = "success", duration = 1000))
                } else {
                    val nextCount = likeCount.value - 1
                    likeCount.value = if (nextCount <= 0) 0 else nextCount
                }
            }
            // Cancels pending login redirects, so a timer does not push the login page after this
            // page has closed.
            onUnmounted(fun() {
                clearAllTimers()
            }
            )
            // Builds the whole page from the refs on each render. Reading any ref or computed
            // value inside this function makes its later changes trigger a re-render.
            return fun(): Any? {
                return _cE("view", _uM("class" to "route-page"), _uA(
                    _cE("view", _uM("class" to "page-back-fixed", "style" to _nS(_uM("top" to (unref(pageStatusBarHeight) + "px"))), "onClick" to goBack), _uA(
                        _cV(unref(GenComponentsBaseIconClass), _uM("name" to "back", "size" to 44))
                    ), 4),
                    _cE("view", _uM("class" to "share-btn-fixed", "style" to _nS(_uM("top" to (unref(pageStatusBarHeight) + "px"))), "onClick" to handleShare), _uA(
                        _cV(unref(GenComponentsBaseIconClass), _uM("name" to "share", "size" to 44))
                    ), 4),
                    _cE("scroll-view", _uM("class" to "page-scroll-view", "scroll-y" to true, "bounces" to true, "show-scrollbar" to false, "scroll-top" to scrollTopTarget.value, "onScroll" to onContentScroll, "style" to _nS(_uM("height" to (scrollViewHeight.value + "px")))), _uA(
                        _cE("swiper", _uM("class" to "image-swiper", "indicator-dots" to true, "autoplay" to true), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(routeInfoImages.value, fun(image, index, __index, _cached): Any {
                                // Swiper slides are keyed by index. Since routeInfoImages is
                                // replaced as a whole array, the slides are rebuilt on each route
                                // load.
                                return _cE("swiper-item", _uM("key" to index), _uA(
                                    _cE("image", _uM("class" to "swiper-image", "src" to image, "mode" to "aspectFill"), null, 8, _uA("src"))
                                ))
                            }), 128)
                        )),
                        _cE("view", _uM("class" to "route-info-card"), _uA(
                            _cE("view", _uM("class" to "price-sale-row"), _uA(
                                _cE("view", _uM("class" to "price-section-top"), _uA(
                                    _cE("text", _uM("class" to "price-value-top"), "¥" + _tD(routeInfoPrice.value), 1),
                                    _cE("text", _uM("class" to "price-unit-top"), "/人起")
                                )),
                                _cE("text", _uM("class" to "sale-text-top"), "销量: " + _tD(routeInfoSales.value), 1)
                            )),
                            _cE("text", _uM("class" to "route-title"), _tD(routeInfoTitle.value), 1),
                            _cE("view", _uM("class" to "route-tags"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(routeInfoTags.value, fun(tag, index, __index, _cached): Any {
                                    return _cE("view", _uM("key" to index, "class" to "tag"), _uA(
                                        _cE("text", null, _tD(tag), 1)
                                    ))
                                }), 128)
                            )),
                            if (isTrue(departureTimeText.value)) {
                                _cE("view", _uM("key" to 0, "class" to "departure-row"), _uA(
                                    _cE("image", _uM("class" to "start-icon", "src" to "https://cdn.tour.example/iconimages/order_icon_startTime.png", "mode" to "aspectFill")),
                                    _cE("text", _uM("class" to "departure-text"), "出发时间: " + _tD(departureTimeText.value), 1)
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            _cE("view", _uM("class" to "like-btn-card", "onClick" to toggleLike), _uA(
                                _cV(unref(GenComponentsBaseIconClass), _uM("name" to (if (isLiked.value) "n_icon_upActive" else "n_icon_up"), "size" to 40), null, 8, _uA("name")),
                                if (likeCount.value > 0) {
                                    // The count text appears only above zero, so an unliked route
                                    // shows just the icon.
                                    _cE("text", _uM("key" to 0, "class" to "like-count-card"), _tD(likeCount.value), 1)
                                } else {
                                    _cC("v-if", true)
                                }
                            ))
                        )),
                        if (hasGuideInfo.value) {
                            // The whole guide card is clickable and runs goGuideProfile. The card
                            // exists only while hasGuideInfo is true.
                            _cE("view", _uM("key" to 0, "class" to "section-card guide-info-box", "onClick" to goGuideProfile), _uA(
                                _cE("view", _uM("class" to "guider-card-layout"), _uA(
                                    _cE("view", _uM("class" to "guider-image-box"), _uA(
                                        _cE("image", _uM("src" to guideAvatarUrl.value, "class" to "guider-avatar", "mode" to "aspectFill"), null, 8, _uA("src"))
                                    )),
                                    _cE("view", _uM("class" to "guider-info-box"), _uA(
                                        _cV(unref(GenComponentsBaseNicknameWithBadgesClass), _uM("nickname" to guideDisplayName.value, "vipType" to guideVipType.value, "giftLevel" to guideGiftLevel.value, "size" to "medium"), null, 8, _uA("nickname", "vipType", "giftLevel")),
                                        _cE("view", _uM("class" to "guider-info-row"), _uA(
                                            _cE("view", _uM("class" to "gender-age-box"), _uA(
                                                _cV(unref(GenComponentsBaseGenderAgeClass), _uM("sex" to guideInfoSex.value, "age" to guideAgeText.value), null, 8, _uA("sex", "age"))
                                            )),
                                            if (isOfficialCertified.value) {
                                                _cE("view", _uM("key" to 0, "class" to "official-certification"), _uA(
                                                    _cE("image", _uM("src" to "https://cdn.tour.example/iconimages/n_index_officialAuthor.png", "class" to "cert-icon", "mode" to "aspectFill"))
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            },
                                            if (isRealNameVerified.value) {
                                                _cE("view", _uM("key" to 1, "class" to "name-authentication"), _uA(
                                                    _cE("image", _uM("src" to "https://cdn.tour.example/iconimages/n_index_realName.png", "class" to "auth-icon", "mode" to "aspectFill"))
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        )),
                                        _cE("text", _uM("class" to "guider-description"), _tD(guideDescriptionText.value), 1),
                                        if (guideLabelCount.value > 0) {
                                            _cE("view", _uM("key" to 0, "class" to "guider-tags"), _uA(
                                                _cE(Fragment, null, RenderHelpers.renderList(guideLabelList.value, fun(label, index, __index, _cached): Any {
                                                    return _cE("view", _uM("key" to index, "class" to "card-tag-blue"), _uA(
                                                        _cE("text", _uM("class" to "card-tag-blue-text"), _tD(getLabelName(label)), 1)
                                                    ))
                                                }), 128)
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE("view", _uM("class" to "guider-bottom-row"), _uA(
                                            _cV(unref(GenComponentsBaseLocationInfoClass), _uM("city" to guideCityText.value, "distance" to guideDistanceDisplay.value, "textColor" to "default"), null, 8, _uA("city", "distance"))
                                        ))
                                    ))
                                ))
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("view", _uM("class" to "tabs-wrapper"), _uA(
                            _cE("view", _uM("class" to "tabs-row"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(tabs.value, fun(tab, index, __index, _cached): Any {
                                    // Each tab's click handler captures its own loop index and
                                    // passes it to switchTab. That index then selects both the
                                    // highlighted tab and the content box.
                                    return _cE("view", _uM("key" to index, "class" to "tab-item", "onClick" to fun() {
                                        switchTab(index)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to _nC(_uA("tab-text", _uM("tab-text-active" to numberEquals(currentTab.value, index))))), _tD(tab.label), 3),
                                        if (numberEquals(currentTab.value, index)) {
                                            _cE("view", _uM("key" to 0, "class" to "tab-underline"))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ), 8, _uA("onClick"))
                                }), 128)
                            ))
                        )),
                        if (numberEquals(currentTab.value, 0)) {
                            _cE("view", _uM("key" to 1, "class" to "section-card detail-content-box"), _uA(
                                if (routeDetailHtml.value != "") {
                                    _cE("view", _uM("key" to 0), _uA(
                                        _cE("text", _uM("class" to "section-title"), "路线详情"),
                                        _cE("rich-text", _uM("nodes" to routeDetailHtml.value), null, 8, _uA("nodes"))
                                    ))
                                } else if (customFeatureHtml.value != "") {
                                    _cE("view", _uM("key" to 1), _uA(
                                        _cE("text", _uM("class" to "section-title"), "定制特色"),
                                        _cE("rich-text", _uM("nodes" to customFeatureHtml.value), null, 8, _uA("nodes"))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(scheduleHtml.value != "" && routeDetailHtml.value == "")) {
                                    _cE("view", _uM("key" to 2), _uA(
                                        if (customFeatureHtml.value != "") {
                                            _cE("text", _uM("key" to 0, "class" to "section-title"), "行程安排")
                                        } else {
                                            _cE("text", _uM("key" to 1, "class" to "section-title"), "行程安排")
                                        },
                                        _cE("rich-text", _uM("nodes" to scheduleHtml.value), null, 8, _uA("nodes"))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(costNoticeHtml.value != "" && routeDetailHtml.value == "")) {
                                    _cE("view", _uM("key" to 3), _uA(
                                        _cE("text", _uM("class" to "section-title"), "费用须知"),
                                        _cE("rich-text", _uM("nodes" to costNoticeHtml.value), null, 8, _uA("nodes"))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (isTrue(routeDetailHtml.value == "" && customFeatureHtml.value == "" && scheduleHtml.value == "" && costNoticeHtml.value == "")) {
                                    _cE("view", _uM("key" to 4), _uA(
                                        if (itineraryCount.value > 0) {
                                            _cE("view", _uM("key" to 0, "class" to "itinerary-list"), _uA(
                                                _cE(Fragment, null, RenderHelpers.renderList(routeInfoItinerary.value, fun(item, index, __index, _cached): Any {
                                                    return _cE("view", _uM("key" to index, "class" to "itinerary-item"), _uA(
                                                        _cE("view", _uM("class" to "itinerary-day"), _uA(
                                                            _cE("text", _uM("class" to "itinerary-day-text"), "Day " + _tD(index + 1), 1)
                                                        )),
                                                        _cE("view", _uM("class" to "itinerary-content"), _uA(
                                                            _cE("text", _uM("class" to "itinerary-title"), _tD(item.title), 1),
                                                            _cE("text", _uM("class" to "itinerary-desc"), _tD(item.description), 1)
                                                        ))
                                                    ))
                                                }), 128)
                                            ))
                                        } else {
                                            _cE("text", _uM("key" to 1, "class" to "placeholder-text"), "暂无详情内容")
                                        }
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (numberEquals(currentTab.value, 1)) {
                            // The reviews box shows fixed text only. Its class is what
                            // scrollToTabContent queries for tab index 1.
                            _cE("view", _uM("key" to 2, "class" to "section-card comment-content-box"), _uA(
                                _cE("text", _uM("class" to "section-title"), "用户评价"),
                                _cE("text", _uM("class" to "placeholder-text"), "暂无评价")
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("view", _uM("class" to "footer-placeholder"))
                    ), 12, _uA("scroll-top")),
                    if (fromSource.value == "") {
                        // The footer buttons exist only when the page was opened without a source
                        // option.
                        _cE("view", _uM("key" to 0, "class" to "footer-box"), _uA(
                            _cE("view", _uM("class" to "btn btn-subscribe", "onClick" to handleConsult), _uA(
                                _cE("text", _uM("class" to "btn-subscribe-text"), "咨询")
                            )),
                            _cE("view", _uM("class" to "btn btn-chat", "onClick" to handleBook), _uA(
                                _cE("text", _uM("class" to "btn-chat-text"), "预定")
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cV(unref(GenComponentsCommonSubmitOrderClass), _uM("show" to showSubmitOrderPopup.value, "onUpdate:show" to fun(value: Boolean) {
                        showSubmitOrderPopup.value = value
                    }
                    , "price" to routeInfoPrice.value, "guiderKid" to "", "lineKid" to routeInfoKid.value, "lineTitle" to routeInfoTitle.value), null, 8, _uA("show", "onUpdate:show", "price", "lineKid", "lineTitle")),
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to showSharePopup.value, "onUpdate:visity" to fun(value: Boolean) {
                        showSharePopup.value = value
                    }
                    , "shareData" to sharePayload.value, "chatList" to shareChatList.value, "onShareToChat" to shareToChat, "onWechatShare" to handleWechatShare, "onMomentsShare" to handleMomentsShare, "onCopyLink" to handleCopyShareLink, "onShowQrcode" to handleShowShareQrcode), null, 8, _uA("visity", "onUpdate:visity", "shareData", "chatList")),
                    _cV(unref(GenComponentsBaseLoadingClass), _uM("show" to isLoading.value, "fullscreen" to ""), null, 8, _uA("show"))
                ))
            }
        }
        /**
         * Merges this page's styles0 with the app-wide GenApp.styles. Because of by lazy, the
         * merge runs on the first access and the result is then reused.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * A getter that builds a new map on every access. Through the lazy styles property it is
         * normally read once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are class names, and values map style properties to values. rpx units scale
                // with screen width, 750rpx being the full width. The cert-icon and auth-icon
                // entries are keyed by a parent class selector, so they apply only inside those
                // parents.
                return _uM(
                    "tabs-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "694rpx", "height" to "90rpx", "backgroundColor" to "rgba(0,0,0,0)")),
                    "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "48rpx", "height" to "90rpx")),
                    "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "40rpx")),
                    "tab-text-active" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "tab-underline" to _pS(_uM("width" to "40rpx", "height" to "6rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "marginTop" to "8rpx")),
                    "card-image-box" to _pS(_uM("position" to "relative", "width" to "196rpx", "height" to "274rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "card-cover-image" to _pS(_uM("width" to "196rpx", "height" to "274rpx", "backgroundColor" to "#F0F0F0", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "card-info-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "20rpx", "flexDirection" to "column", "justifyContent" to "space-between", "paddingTop" to "10rpx", "paddingBottom" to "10rpx")),
                    "card-title" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "12rpx", "lines" to 2, "textOverflow" to "ellipsis")),
                    "card-description" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "lineHeight" to "36rpx", "lines" to 2, "textOverflow" to "ellipsis", "overflow" to "hidden", "maxHeight" to "72rpx")),
                    "card-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "nowrap", "height" to "44rpx", "marginBottom" to "12rpx", "alignItems" to "center", "overflow" to "hidden")),
                    "card-tag" to _pS(_uM("backgroundColor" to "#F5F7FA", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E4E7ED", "borderRightColor" to "#E4E7ED", "borderBottomColor" to "#E4E7ED", "borderLeftColor" to "#E4E7ED", "paddingTop" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "14rpx", "paddingRight" to "14rpx", "borderTopLeftRadius" to "18rpx", "borderTopRightRadius" to "18rpx", "borderBottomRightRadius" to "18rpx", "borderBottomLeftRadius" to "18rpx", "marginRight" to "8rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "height" to "36rpx")),
                    "card-tag-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "card-stat-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "12rpx")),
                    "card-stat-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "card-stat-value" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "card-stat-highlight" to _pS(_uM("color" to "#FF9800")),
                    "card-dot-divider" to _pS(_uM("width" to "6rpx", "height" to "6rpx", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "backgroundColor" to "#DCDFE6", "marginLeft" to "16rpx", "marginRight" to "16rpx")),
                    "card-tag-blue" to _pS(_uM("backgroundColor" to "#E3F2FD", "paddingTop" to "6rpx", "paddingBottom" to "6rpx", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "marginRight" to "12rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "card-tag-blue-text" to _pS(_uM("fontSize" to "20rpx", "color" to "#2196F3")),
                    "card-sm" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
                    "card-lg" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx")),
                    "card-shadow" to _pS(_uM("boxShadow" to "0 4rpx 16rpx rgba(0, 0, 0, 0.08)")),
                    "card-border" to _pS(_uM("borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#EEEEEE", "borderRightColor" to "#EEEEEE", "borderBottomColor" to "#EEEEEE", "borderLeftColor" to "#EEEEEE")),
                    "card-no-padding" to _pS(_uM("paddingTop" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "paddingRight" to 0)),
                    "card-transparent" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0)")),
                    "card-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingBottom" to "20rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5", "marginBottom" to "20rpx")),
                    "card-header-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")),
                    "card-header-extra" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "card-footer" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "20rpx", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#F5F5F5", "marginTop" to "20rpx")),
                    "card-horizontal" to _pS(_uM("flexDirection" to "row", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "marginBottom" to "20rpx")),
                    "card-list-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5", "borderBottomWidth:last-child" to 0)),
                    "route-page" to _pS(_uM("backgroundColor" to "#f5f5f5")),
                    "page-scroll-view" to _pS(_uM("width" to "100%")),
                    "image-swiper" to _pS(_uM("width" to "100%", "height" to "400rpx")),
                    "swiper-image" to _pS(_uM("width" to "100%", "height" to "100%")),
                    "page-back-fixed" to _pS(_uM("position" to "fixed", "left" to "20rpx", "width" to "68rpx", "height" to "68rpx", "borderTopLeftRadius" to "34rpx", "borderTopRightRadius" to "34rpx", "borderBottomRightRadius" to "34rpx", "borderBottomLeftRadius" to "34rpx", "backgroundColor" to "rgba(0,0,0,0)", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 10)),
                    "share-btn-fixed" to _pS(_uM("position" to "fixed", "right" to "20rpx", "width" to "68rpx", "height" to "68rpx", "borderTopLeftRadius" to "34rpx", "borderTopRightRadius" to "34rpx", "borderBottomRightRadius" to "34rpx", "borderBottomLeftRadius" to "34rpx", "backgroundColor" to "rgba(0,0,0,0)", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 10)),
                    "route-info-card" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "-40rpx", "marginBottom" to "20rpx", "marginLeft" to "28rpx", "marginRight" to "28rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "position" to "relative", "zIndex" to 1)),
                    "like-btn-card" to _pS(_uM("position" to "absolute", "right" to "28rpx", "bottom" to "28rpx", "flexDirection" to "row", "alignItems" to "center", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "paddingTop" to "8rpx", "paddingBottom" to "8rpx")),
                    "like-count-card" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "marginLeft" to "6rpx")),
                    "price-sale-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginBottom" to "16rpx")),
                    "price-section-top" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "price-value-top" to _pS(_uM("fontSize" to "48rpx", "color" to "#FF6B6B", "fontWeight" to "bold", "lineHeight" to 1)),
                    "price-unit-top" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginLeft" to "6rpx", "lineHeight" to 1)),
                    "sale-text-top" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "lineHeight" to 1)),
                    "route-title" to _pS(_uM("fontSize" to "36rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "16rpx")),
                    "route-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginBottom" to "16rpx")),
                    "tag" to _pS(_uM("paddingTop" to "6rpx", "paddingBottom" to "6rpx", "paddingLeft" to "16rpx", "paddingRight" to "16rpx", "backgroundColor" to "#E3F2FD", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "marginRight" to "12rpx", "marginBottom" to "8rpx")),
                    "departure-row" to _pS(_uM("marginTop" to "12rpx", "flexDirection" to "row", "alignItems" to "center")),
                    "start-icon" to _pS(_uM("width" to "40rpx", "height" to "34rpx", "marginRight" to "12rpx")),
                    "departure-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")),
                    "section-card" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to 0, "marginBottom" to "20rpx", "marginLeft" to "28rpx", "marginRight" to "28rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx")),
                    "section-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "section-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "20rpx")),
                    "placeholder-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")),
                    "comment-title-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "comment-count" to _pS(_uM("marginLeft" to "8rpx", "fontSize" to "26rpx", "color" to "#999999")),
                    "comment-more" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "more-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")),
                    "more-arrow" to _pS(_uM("marginLeft" to "4rpx", "fontSize" to "28rpx", "color" to "#999999")),
                    "tabs-wrapper" to _pS(_uM("marginTop" to 0, "marginBottom" to "20rpx", "marginLeft" to "28rpx", "marginRight" to "28rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to 0, "paddingBottom" to 0, "paddingLeft" to "4rpx", "paddingRight" to "4rpx")),
                    "guider-card-layout" to _pS(_uM("flexDirection" to "row", "width" to "100%")),
                    "guider-image-box" to _pS(_uM("position" to "relative", "width" to "196rpx", "height" to "274rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexShrink" to 0)),
                    "guider-avatar" to _pS(_uM("width" to "196rpx", "height" to "274rpx", "backgroundColor" to "#F0F0F0", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "guider-info-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "20rpx", "flexDirection" to "column", "justifyContent" to "space-between", "paddingTop" to "10rpx", "paddingBottom" to "10rpx")),
                    "guider-nickname" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "12rpx")),
                    "guider-info-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start", "flexWrap" to "nowrap")),
                    "gender-age-box" to _pS(_uM("marginRight" to "8rpx", "flexShrink" to 0)),
                    "official-certification" to _pS(_uM("position" to "relative", "width" to "138rpx", "height" to "34rpx", "marginRight" to "8rpx", "marginTop" to "10rpx", "flexShrink" to 0)),
                    "cert-icon" to _uM(".official-certification " to _uM("width" to "138rpx", "height" to "34rpx")),
                    "name-authentication" to _pS(_uM("position" to "relative", "width" to "140rpx", "height" to "34rpx", "marginTop" to "10rpx", "flexShrink" to 0)),
                    "auth-icon" to _uM(".name-authentication " to _uM("width" to "140rpx", "height" to "34rpx")),
                    "guider-description" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "lineHeight" to "36rpx", "lines" to 2, "textOverflow" to "ellipsis", "overflow" to "hidden", "marginTop" to "16rpx", "marginBottom" to "16rpx", "maxHeight" to "72rpx")),
                    "guider-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "nowrap", "height" to "44rpx", "marginBottom" to "12rpx", "alignItems" to "center", "overflow" to "hidden")),
                    "guider-bottom-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to "8rpx")),
                    "guider-rating-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "12rpx")),
                    "guider-stars" to _pS(_uM("flexDirection" to "row", "marginRight" to "12rpx")),
                    "guider-star" to _pS(_uM("fontSize" to "26rpx", "color" to "#C0C4CC", "marginRight" to "4rpx")),
                    "guider-star-active" to _pS(_uM("color" to "#FFC434")),
                    "guider-score" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333")),
                    "guider-edu" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "detail-content-box" to _pS(_uM("flexDirection" to "column")),
                    "comment-content-box" to _pS(_uM("flexDirection" to "column")),
                    "itinerary-list" to _pS(_uM("flexDirection" to "column")),
                    "itinerary-item" to _pS(_uM("flexDirection" to "row", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                    "itinerary-day" to _pS(_uM("width" to "100rpx", "height" to "100rpx", "backgroundColor" to "#667eea", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "20rpx")),
                    "itinerary-day-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                    "itinerary-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")),
                    "itinerary-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "8rpx")),
                    "itinerary-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "lineHeight" to 1.6)),
                    "footer-box" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "height" to "120rpx", "backgroundColor" to "rgba(0,0,0,0)", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "zIndex" to 999)),
                    "btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "btn-subscribe" to _pS(_uM("backgroundColor" to "#E6F4FF", "marginRight" to "16rpx")),
                    "btn-subscribe-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#37B1F2", "fontWeight" to "bold")),
                    "btn-chat" to _pS(_uM("backgroundColor" to "#37B1F2", "marginLeft" to "16rpx")),
                    "btn-chat-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                    "footer-placeholder" to _pS(_uM("height" to "140rpx"))
                )
            }
        /**
         * No injections, emits, props or registered components are declared here. Child components
         * are referenced directly in the render through their generated classes.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
