/*
 * Shows one guide's detail page: a profile header with badges, a card with fee, skills, range,
 * star score, introduction and comment count, a paged list of visitor comments, and edit and
 * promotion buttons. The companion's setup creates reactive refs, computed display texts that fall
 * back to fixed placeholders, and small helpers, then returns a render function that reads them.
 * onLoad checks login, takes the guide id from the kid option or the current user, and starts the
 * guide and comment loads. onShow reloads both only once hasLoaded is true, and onReachBottom
 * requests the next comment page. Loading and saving are handed to handleLoadGuideInfo,
 * handleLoadCommend and handlePromotionSave along with the refs they may update.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReachBottom
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.split
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Page component whose static companion supplies the options, styles and setup; the three nested
 * data classes hold the guide record, the comment paging state and the promotion popup's starting
 * values.
 */
open class GenPagesBusinessGuideInfoIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    /**
     * No props, emits, injections or local components are declared, so everything the page uses is
     * reached through setup's closures and the imported component classes.
     */
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Built once, on first access: styles0 is merged with the app-wide GenApp.styles through
        // _nCS, so the page can use both its own class rules and the shared ones.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(_uA(styles0), _uA(GenApp.styles))
         }
        // A getter, so each read builds a fresh map; styles reads it only once, inside the lazy
        // block. Sizes are in rpx, which scale with screen width, so 750rpx in hear-bg and
        // footer-box spans the full screen.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5", "paddingBottom" to "200rpx")), "hear-bg" to _pS(_uM("width" to "750rpx", "height" to "392rpx", "position" to "absolute", "top" to 0, "left" to 0)), "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")), "status-bar-placeholder" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#D0E6FE")), "header" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "#FFFFFF", "position" to "relative", "zIndex" to 1)), "nav-bar" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "back-btn" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-icon" to _pS(_uM("fontSize" to "48rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#333333")), "nav-right" to _pS(_uM("width" to "60rpx", "height" to "60rpx")), "profile-section" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "48rpx", "paddingRight" to "36rpx", "paddingBottom" to "48rpx", "paddingLeft" to "36rpx", "position" to "relative", "zIndex" to 1)), "profile-meta" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "marginLeft" to "24rpx")), "name-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start")), "nick-name" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#1d1e1f", "lines" to 1, "textOverflow" to "ellipsis")), "age-sex-bg" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-end", "justifyContent" to "flex-end", "marginLeft" to "16rpx")), "sex-icon" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "96rpx", "height" to "44rpx")), "girl" to _pS(_uM("width" to "98rpx", "height" to "44rpx")), "boy" to _pS(_uM("width" to "96rpx", "height" to "38rpx", "marginTop" to "8rpx")), "age-text" to _pS(_uM("fontSize" to "24rpx", "paddingBottom" to "6rpx", "paddingRight" to "12rpx", "textAlign" to "right")), "pink" to _pS(_uM("color" to "#FF69B4")), "purple" to _pS(_uM("color" to "#9370DB")), "id-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "12rpx", "paddingTop" to "8rpx", "paddingRight" to "28rpx", "paddingBottom" to "8rpx", "paddingLeft" to "28rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "backgroundColor" to "#FFFFFF")), "light-blue" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2")), "info-card" to _pS(_uM("marginTop" to 0, "marginBottom" to 0, "marginLeft" to "24rpx", "marginRight" to "24rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "backgroundColor" to "#FFFFFF", "position" to "relative", "zIndex" to 1)), "info-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "12rpx", "marginTop" to "12rpx")), "info-icon" to _pS(_uM("width" to "34rpx", "height" to "34rpx")), "info-label" to _pS(_uM("marginLeft" to "16rpx", "fontSize" to "24rpx", "color" to "#1d1e1f")), "special" to _pS(_uM("width" to "48rpx")), "info-value" to _pS(_uM("marginLeft" to "32rpx", "fontSize" to "24rpx")), "orange" to _pS(_uM("color" to "#FF6B00")), "color-text" to _pS(_uM("color" to "#666666")), "rate-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginLeft" to "24rpx")), "star" to _pS(_uM("marginRight" to "6rpx")), "space-between" to _pS(_uM("justifyContent" to "space-between")), "comment-head" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginTop" to "20rpx", "marginBottom" to 0, "marginLeft" to "24rpx", "marginRight" to "24rpx", "paddingTop" to "36rpx", "paddingBottom" to "36rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "backgroundColor" to "#FFFFFF", "position" to "relative", "zIndex" to 1)), "title-icon" to _pS(_uM("width" to "20rpx", "height" to "76rpx", "backgroundColor" to "#36A0EE", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx")), "comment-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "marginLeft" to "16rpx", "color" to "#333333")), "title-count" to _pS(_uM("fontSize" to "24rpx", "color" to "#6f6f6f", "marginLeft" to "8rpx")), "view-all" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2", "marginRight" to "8rpx")), "arrow" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2")), "commend-list" to _pS(_uM("marginTop" to 0, "marginBottom" to "20rpx", "marginLeft" to "24rpx", "marginRight" to "24rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to 0, "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#FFFFFF", "position" to "relative", "zIndex" to 1)), "commend-item" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0, "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f1f1f1")), "commend-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "commend-meta" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "marginLeft" to "24rpx")), "commend-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#1d1e1f")), "commend-stars" to _pS(_uM("flexDirection" to "row", "marginTop" to "8rpx")), "commend-star" to _pS(_uM("fontSize" to "22rpx", "marginRight" to "6rpx", "color" to "#C0C4CC")), "active-star" to _pS(_uM("color" to "#FF9F0A")), "commend-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#9c9ea6")), "commend-content" to _pS(_uM("marginTop" to "16rpx", "fontSize" to "26rpx", "color" to "#555555", "lineHeight" to "40rpx")), "loadmore-box" to _pS(_uM("paddingTop" to "32rpx")), "footer-box" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "width" to "750rpx", "height" to "152rpx", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx", "backgroundColor" to "rgba(0,0,0,0)", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "btn" to _pS(_uM("width" to "280rpx", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "bg-light" to _pS(_uM("backgroundColor" to "rgba(46,174,242,0.12)")), "btn-text" to _pS(_uM("fontSize" to "30rpx")), "chat" to _pS(_uM("backgroundColor" to "#37B1F2")), "white" to _pS(_uM("color" to "#FFFFFF")), "flex-row" to _pS(_uM("flexDirection" to "row")), "flex-column" to _pS(_uM("flexDirection" to "column")), "flex-1" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "align-center" to _pS(_uM("alignItems" to "center")), "align-start" to _pS(_uM("alignItems" to "flex-start")), "flex-center" to _pS(_uM("justifyContent" to "center")), "bg-white" to _pS(_uM("backgroundColor" to "#FFFFFF")), "bg-base" to _pS(_uM("backgroundColor" to "#f5f6fa")), "relative" to _pS(_uM("position" to "relative")), "u-line-1" to _pS(_uM("lines" to 1, "textOverflow" to "ellipsis")), "gender-age-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "official-certification" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginLeft" to "8rpx", "width" to "138rpx", "height" to "34rpx", "marginTop" to "10rpx")), "name-authentication" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginLeft" to "8rpx", "width" to "140rpx", "height" to "34rpx", "marginTop" to "10rpx")), "cert-icon" to _pS(_uM("width" to "138rpx", "height" to "34rpx")), "auth-icon" to _pS(_uM("width" to "140rpx", "height" to "34rpx")))
            }
        
        // Runs once per page instance. It takes the live instance, builds all state and handlers
        // inside one run block, and returns a render function that closes over them. Because every
        // ref is created inside this call, each opened page keeps its own copy.
        var setup: (__props: GenPagesBusinessGuideInfoIndex) -> Any = fun(__props: GenPagesBusinessGuideInfoIndex): Any {
            // Asserted non-null, so calling setup outside a component instance throws here.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBusinessGuideInfoIndex
            val _cache = __ins.renderCache
            val __returned__ = run {
                // Returns the value under key as text, or an empty string when value is null, the
                // key is missing, the text is empty or anything throws. The object is copied
                // through JSON stringify and parse first, so values are read as plain JSON; a
                // starLevel of 4, for example, comes back as "4".
                fun readString(value: UTSJSONObject?, key: String): String {
                    if (value == null) {
                        return ""
                    }
                    try {
                        val target = JSON.parse(JSON.stringify(value)) as UTSJSONObject
                        val raw = target[key]
                        if (raw != null && raw.toString(10) != "") {
                            return raw.toString(10)
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return ""
                }
                // Uses the same JSON round trip as readString, but parses the text as an integer.
                // It returns 0 for null input, a missing key, non-numeric text or any error.
                // Fractions are truncated, so "4.8" gives 4, while "abc" parses to NaN and so
                // gives 0.
                fun readNumber(value: UTSJSONObject?, key: String): Number {
                    if (value == null) {
                        return 0
                    }
                    try {
                        val target = JSON.parse(JSON.stringify(value)) as UTSJSONObject
                        val raw = target[key]
                        if (raw != null) {
                            val parsed = parseInt(raw.toString(10))
                            if (!isNaN(parsed)) {
                                return parsed
                            }
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return 0
                }
                // Wrapped in a function so each caller reads the id at call time, not once at
                // setup.
                val currentUserId = fun(): String {
                    return getCurrentUserIdReliable()
                }
                // Pixel height copied from pageStatusBarHeight in onLoad and used as the header's
                // top padding.
                val statusBarHeight = ref<Number>(0)
                // Shared busy flag, passed to both the guide load and the promotion save, and
                // bound to the fullscreen loading overlay.
                val isLoading = ref(false)
                // Controls both whether the page body renders and whether onShow reloads. This
                // file only hands it to handleLoadGuideInfo and never sets it itself.
                val hasLoaded = ref(false)
                // Id of the guide being shown, set in onLoad from the kid option or the current
                // user, and passed to both loaders.
                val userKid = ref("")
                // Starts from the GuideInfoData defaults, so every computed text below sees empty
                // strings and default numbers until a load changes it.
                val guideInfo = ref(GuideInfoData())
                // Raw comment objects, read field by field through readString and readNumber
                // rather than through a typed class.
                val commends = ref<UTSArray<UTSJSONObject>>(UTSArray())
                // Total comment count, passed to handleLoadCommend. It drives the count texts and
                // decides whether the load-more footer shows.
                val commentCount = ref<Number>(0)
                // Comment paging state. Its userKid must be copied from userKid before the first
                // loadCommends, and its status decides whether onReachBottom fetches more.
                val pageList = ref(PageListData())
                // Two-way bound to the promotion popup's visity prop.
                val promotionVisible = ref(false)
                // Starting values for the popup, rebuilt by fillPromotionSettings each time the
                // popup opens.
                val promotionSettings = ref(PromotionSettingsData())
                // Empty object passed as the load-more component's load-text prop; nothing here
                // ever fills it.
                val loadText: UTSJSONObject = object : UTSJSONObject() {}
                // Falls back to the default avatar image when guideImg is empty. The computed
                // texts that follow share this pattern: return the field when it is non-empty,
                // otherwise a fixed placeholder, and an error also yields the placeholder.
                val avatarUrl = computed(fun(): String {
                    try {
                        val url = guideInfo.value.guideImg
                        if (url != null && url != "") {
                            return url
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return "https://static.guideapp.example/iconimages/default_avatar.png"
                }
                )
                // The placeholder is a single dash, for example before the guide record has
                // arrived.
                val nicknameText = computed(fun(): String {
                    try {
                        val nickname = guideInfo.value.guideNickname
                        if (nickname != null && nickname != "") {
                            return nickname
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return "-"
                }
                )
                // An empty sex field is passed on as the male value, so the gender component never
                // gets an empty string.
                val sexText = computed(fun(): String {
                    try {
                        val sex = guideInfo.value.sex
                        if (sex != null && sex != "") {
                            return sex
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return "男"
                }
                )
                // Age stays text, and an empty age becomes two dashes rather than 0.
                val ageText = computed(fun(): String {
                    try {
                        val age = guideInfo.value.age
                        if (age != null && age != "") {
                            return age
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return "--"
                }
                )
                // Prefers the short id, then the full memberGuideKid, then two dashes when both
                // are empty; a non-empty shortKid always wins.
                val guideIdText = computed(fun(): String {
                    try {
                        val shortKid = guideInfo.value.shortKid
                        if (shortKid != null && shortKid != "") {
                            return shortKid
                        }
                        val memberGuideKid = guideInfo.value.memberGuideKid
                        if (memberGuideKid != null && memberGuideKid != "") {
                            return memberGuideKid
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return "--"
                }
                )
                // Displayed with a currency suffix in the fee row, so an empty price reads there
                // as 0 with that suffix.
                val servicePriceText = computed(fun(): String {
                    try {
                        val price = guideInfo.value.servicePrice
                        if (price != null && price != "") {
                            return price
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return "0"
                }
                )
                // Skills and range both show the same not-filled placeholder text when empty.
                val userFortesText = computed(fun(): String {
                    try {
                        val fortes = guideInfo.value.userFortes
                        if (fortes != null && fortes != "") {
                            return fortes
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return "未填写"
                }
                )
                val accessiblePlaceText = computed(fun(): String {
                    try {
                        val place = guideInfo.value.accessiblePlace
                        if (place != null && place != "") {
                            return place
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return "未填写"
                }
                )
                // Text shown beside the stars. The raw score string is displayed as it is, while
                // serviceScoreNumber parses it for the stars.
                val serviceScoreText = computed(fun(): String {
                    try {
                        val score = guideInfo.value.serviceScore
                        if (score != null && score != "") {
                            return score
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return "暂无评分"
                }
                )
                // Introduction text, with a fixed fallback sentence when the guide left it empty.
                val guideDescribeText = computed(fun(): String {
                    try {
                        val describe = guideInfo.value.guideDescribe
                        if (describe != null && describe != "") {
                            return describe
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return "这个导游很懒,什么也没留下"
                }
                )
                // Builds the count label, so 12 becomes "12人评价". Zero or a negative count shows
                // the no-comments text instead.
                val commentCountText = computed(fun(): String {
                    try {
                        val count = commentCount.value
                        if (count > 0) {
                            return count.toString(10) + "人评价"
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return "暂无评价"
                }
                )
                // Mirrors pageList.status for the load-more component, and gives "loadmore" if
                // reading it throws.
                val loadStatus = computed(fun(): String {
                    try {
                        return pageList.value.status
                    }
                    catch (e: Throwable) {
                    }
                    return "loadmore"
                }
                )
                // Numeric score for the star row. It strips the 分 unit character and then parses a
                // float, so "4.6分" gives 4.6. Empty or unparsable text gives 0, which leaves every
                // star inactive.
                val serviceScoreNumber = computed(fun(): Number {
                    try {
                        val rawScore = guideInfo.value.serviceScore
                        if (rawScore != null && rawScore != "") {
                            val parsedScore = parseFloat(rawScore.replace("分", ""))
                            if (!isNaN(parsedScore)) {
                                return parsedScore
                            }
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return 0
                }
                )
                // Star size grows with the score in one-point bands: 4.6 gives 28, 3.5 gives 26,
                // 2.5 gives 24, and anything below 2.5, including the 0 fallback, gives 22.
                val starFontSize = computed(fun(): Number {
                    try {
                        val score = serviceScoreNumber.value
                        if (score >= 4.5) {
                            return 28
                        }
                        if (score >= 3.5) {
                            return 26
                        }
                        if (score >= 2.5) {
                            return 24
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return 22
                }
                )
                // Raw auth code for the badges. The render shows the official badge for 20 or 30,
                // and the real-name badge, read from idAuthState, only for 30.
                val officialAuthState = computed(fun(): Number {
                    try {
                        return guideInfo.value.officialAuth
                    }
                    catch (e: Throwable) {
                        return 0
                    }
                }
                )
                // A read failure gives 0, which shows no real-name badge.
                val idAuthState = computed(fun(): Number {
                    try {
                        return guideInfo.value.idAuth
                    }
                    catch (e: Throwable) {
                        return 0
                    }
                }
                )
                // "year" or "normal" while the VIP (status 20) is active, else empty
                val vipBadgeType = computed(fun(): String {
                    // An empty vipExpireTime counts as never expiring. For example, vip 20 with
                    // vipType 10 and a future expiry gives "normal", while the same record with a
                    // past expiry falls through to the empty string.
                    try {
                        val vip = guideInfo.value.vip
                        val vipExpireTime = guideInfo.value.vipExpireTime
                        if (numberEquals(vip, 20)) {
                            if (vipExpireTime == null || vipExpireTime == "") {
                                if (numberEquals(guideInfo.value.vipType, 20)) {
                                    return "year"
                                }
                                return "normal"
                            }
                            // Compares the parsed expiry with the current moment; a time equal to
                            // or earlier than now counts as expired.
                            if (Date(vipExpireTime).compareTo(Date()) > 0) {
                                if (numberEquals(guideInfo.value.vipType, 20)) {
                                    return "year"
                                }
                                return "normal"
                            }
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return ""
                }
                )
                // Gift level passed straight to the nickname badge component, or 0 when reading
                // fails.
                val giftLevelState = computed(fun(): Number {
                    try {
                        return guideInfo.value.giftLevel
                    }
                    catch (e: Throwable) {
                        return 0
                    }
                }
                )
                // Treats both the 404 and 400 error types as a missing guide; passed as a
                // predicate to handleLoadGuideInfo.
                fun isNotFoundError(errorType: Number): Boolean {
                    return numberEquals(errorType, 404) || numberEquals(errorType, 400)
                }
                // A response counts as missing when it is null or when its memberGuideKid is
                // absent or empty, even if other fields are present.
                fun isGuideMissing(data: UTSJSONObject?): Boolean {
                    if (data == null) {
                        return true
                    }
                    val memberGuideKid = data["memberGuideKid"]
                    if (memberGuideKid == null || memberGuideKid.toString(10) == "") {
                        return true
                    }
                    return false
                }
                // Uses redirectTo, so the add-guide page replaces this page in the stack instead
                // of being pushed on top of it. The kid is the current user's id.
                fun gotoAddGuide() {
                    val userId = currentUserId()
                    uni_redirectTo(RedirectToOptions(url = "/pages/index/components/addGuide?kid=" + userId))
                }
                fun isLoggedIn(): Boolean {
                    return checkUserLoginReliable()
                }
                // Turns a list, or comma-separated text, into one string joined by the 、 mark,
                // dropping null and empty entries. Both ["a", null, "b"] and the text "a,,b" give
                // "a、b"; null or empty input gives an empty string.
                fun joinNames(value: Any?): String {
                    if (value == null) {
                        return ""
                    }
                    try {
                        if (UTSArray.isArray(value)) {
                            val list = value as UTSArray<String?>
                            val names = UTSArray<String>()
                            var i: Number = 0
                            while(i < list.length){
                                val item = list[i]
                                if (item != null && item.toString() != "") {
                                    names.push(item.toString())
                                }
                                i++
                            }
                            return names.join("、")
                        }
                        // A value that is not an array is turned into text first, so a single name
                        // with no commas comes back unchanged.
                        val text = value.toString(10)
                        if (text != "") {
                            val fallbackList = text.split(",")
                            val names = UTSArray<String>()
                            var i: Number = 0
                            while(i < fallbackList.length){
                                val item = fallbackList[i]
                                if (item != null && item != "") {
                                    names.push(item)
                                }
                                i++
                            }
                            return names.join("、")
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return ""
                }
                // Collects labelName from each object in a list and joins the labels with two
                // spaces, skipping null items and blank labels. Input that is not a list, or a
                // list with no usable label, gives an empty string.
                fun joinLabelNames(value: Any?): String {
                    if (value == null) {
                        return ""
                    }
                    try {
                        if (UTSArray.isArray(value)) {
                            val list = value as UTSArray<UTSJSONObject?>
                            val labels = UTSArray<String>()
                            var i: Number = 0
                            while(i < list.length){
                                val item = list[i]
                                if (item != null) {
                                    val label = readString(item, "labelName")
                                    if (label != "") {
                                        labels.push(label)
                                    }
                                }
                                i++
                            }
                            if (labels.length > 0) {
                                return labels.join("  ")
                            }
                        }
                    }
                    catch (e: Throwable) {
                    }
                    return ""
                }
                // Style for the guide's star number index, from 1 to 5. A star is active when its
                // number is at most the rounded score, so 3.6 rounds to 4 and lights stars 1 to 4,
                // while 3.4 lights stars 1 to 3. The size comes from starFontSize in rpx.
                fun starStyle(index: Number): UTSJSONObject {
                    val isActive = index <= Math.round(serviceScoreNumber.value)
                    val style: UTSJSONObject = object : UTSJSONObject() {
                        var color = if (isActive) "#FF9F0A" else "#C0C4CC"
                        var fontSize = starFontSize.value.toString(10) + "rpx"
                    }
                    return style
                }
                // Row key for a comment: its kid, or its list position as text when kid is empty,
                // so rows without a kid stay distinct by position.
                fun commentKidOf(commend: UTSJSONObject, index: Number): String {
                    val evaluateKid = readString(commend, "kid")
                    if (evaluateKid != "") {
                        return evaluateKid
                    }
                    return index.toString(10)
                }
                // This and the other comment field readers go through readString or readNumber, so
                // a missing field never throws here.
                fun commentAvatarOf(commend: UTSJSONObject): String {
                    val avatar = readString(commend, "evaluateUserImage")
                    if (avatar != "") {
                        return avatar
                    }
                    return "https://static.guideapp.example/iconimages/default_avatar.png"
                }
                // Falls back from evaluateUserKid to userKid to userId; the avatar gets an empty
                // id when none of them is set.
                fun commentUserIdOf(commend: UTSJSONObject): String {
                    val evaluateUserKid = readString(commend, "evaluateUserKid")
                    if (evaluateUserKid != "") {
                        return evaluateUserKid
                    }
                    val userKidValue = readString(commend, "userKid")
                    if (userKidValue != "") {
                        return userKidValue
                    }
                    return readString(commend, "userId")
                }
                // An empty nickname shows the anonymous-user text.
                fun commentNicknameOf(commend: UTSJSONObject): String {
                    val nickname = readString(commend, "evaluateUserNickName")
                    if (nickname != "") {
                        return nickname
                    }
                    return "匿名用户"
                }
                // Integer star level; a missing or unparsable value gives 0, so none of that
                // comment's stars is active.
                fun commentStarLevelOf(commend: UTSJSONObject): Number {
                    return readNumber(commend, "starLevel")
                }
                // The time text is shown as returned, with no formatting.
                fun commentTimeOf(commend: UTSJSONObject): String {
                    return readString(commend, "evaluateTime")
                }
                // Empty comment text shows a fixed placeholder sentence.
                fun commentContentOf(commend: UTSJSONObject): String {
                    val content = readString(commend, "commentContent")
                    if (content != "") {
                        return content
                    }
                    return "该用户未填写评价内容"
                }
                // When the user is not logged in, this opens the login page and then throws, so
                // the caller stops here. In onLoad that means no id is chosen and nothing is
                // loaded.
                fun requireLogin() {
                    if (!isLoggedIn()) {
                        uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                        throw UTSError("need login")
                    }
                }
                // Starts the guide load and returns its promise, which the callers here do not
                // wait on. The refs and helpers handed over are the same ones the render reads, so
                // any change the handler makes to guideInfo, isLoading or hasLoaded shows on the
                // page.
                fun loadGuideInfo(): UTSPromise<Unit> {
                    return wrapUTSPromise(suspend {
                        handleLoadGuideInfo(
                            userKid = userKid,
                            isLoading = isLoading,
                            currentUserId = currentUserId,
                            isNotFoundError = ::isNotFoundError,
                            gotoAddGuide = ::gotoAddGuide,
                            isGuideMissing = ::isGuideMissing,
                            joinNames = ::joinNames,
                            joinLabelNames = ::joinLabelNames,
                            guideInfo = guideInfo,
                            hasLoaded = hasLoaded
                        )
                    })
                }
                // resetData is true on load and on show, and false when onReachBottom appends the
                // next page; pageList carries the page number and status the handler works with.
                fun loadCommends(resetData: Boolean): UTSPromise<Unit> {
                    return wrapUTSPromise(suspend {
                        handleLoadCommend(
                            userKid = userKid,
                            pageList = pageList,
                            resetData = resetData,
                            commends = commends,
                            commentCount = commentCount
                        )
                    })
                }
                fun goBack() {
                    uni_navigateBack(null)
                }
                // Derives the popup's starting values from the loaded guide: guideStatus 10 turns
                // home display on, guideIdentity 20 turns top recommendation on, and a rate of 0
                // or below becomes 20, so a rate of 0 opens at 20 and a rate of 35 at 35. A new
                // object is assigned so the ref change is noticed.
                fun fillPromotionSettings() {
                    val settings = PromotionSettingsData()
                    settings.homeShow = numberEquals(guideInfo.value.guideStatus, 10)
                    settings.topRecommend = numberEquals(guideInfo.value.guideIdentity, 20)
                    val operateRate = guideInfo.value.operateRate
                    settings.operateRate = (if (operateRate <= 0) {
                        20
                    } else {
                        operateRate
                    })
                    promotionSettings.value = settings
                }
                // Settings must be filled before the popup becomes visible, so it opens with the
                // current guide's values rather than those left from an earlier opening.
                fun openPromotion() {
                    fillPromotionSettings()
                    promotionVisible.value = true
                }
                // Save handler for the popup; the patch goes to handlePromotionSave together with
                // the shared loading flag and guideInfo.
                fun savePromotionSettings(patch: UTSJSONObject): UTSPromise<Unit> {
                    return wrapUTSPromise(suspend {
                        handlePromotionSave(patch = patch, isLoading = isLoading, guideInfo = guideInfo)
                    })
                }
                // Opens the add-guide page with the guide's memberGuideKid, or with the current
                // user's id when that is empty; if both are empty, the url ends with an empty kid.
                // Unlike gotoAddGuide it uses navigateTo, so this page stays underneath.
                fun editGuide() {
                    val guideKid = guideInfo.value.memberGuideKid
                    val currentUserId = currentUserId()
                    val safeGuideKid = (if (guideKid != null && guideKid != "") {
                        guideKid
                    } else {
                        if (currentUserId != "") {
                            currentUserId
                        } else {
                            ""
                        }
                    }
                    )
                    uni_navigateTo(NavigateToOptions(url = "/pages/index/components/addGuide?kid=" + safeGuideKid))
                }
                // Does nothing when guideKid is empty. The profile link uses guideKid, not
                // memberGuideKid.
                fun openProfile() {
                    val guideKid = guideInfo.value.guideKid
                    if (guideKid != null && guideKid != "") {
                        uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + guideKid))
                    }
                }
                // Order matters here. User info and page layout are set up before the status bar
                // height is read, and the login check runs before any id is chosen, so a
                // logged-out visit stops at the thrown error and starts no requests.
                onLoad(fun(options: OnLoadOptions?){
                    initUserInfoAction()
                    initPageLayout()
                    statusBarHeight.value = pageStatusBarHeight.value
                    requireLogin()
                    // The options are copied through JSON so kid can be read generically; a
                    // missing or empty kid gives an empty string.
                    val optionKid = if (options != null) {
                        val parsedOptions = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                        val optionValue = parsedOptions["kid"]
                        if (optionValue != null && optionValue.toString(10) != "") {
                            optionValue.toString(10)
                        } else {
                            ""
                        }
                    }
                     else {
                        ""
                    }
                    // An empty kid means the page shows the current user's own guide record.
                    userKid.value = (if (optionKid != "") {
                        optionKid
                    } else {
                        currentUserId()
                    }
                    )
                    // Copied here because the comment loader takes its paging state from pageList,
                    // not from userKid.
                    pageList.value.userKid = userKid.value
                    // Both loads start without waiting for each other, so the guide record and the
                    // first comment page are requested together.
                    loadGuideInfo()
                    loadCommends(true)
                }
                );
                // Reloads the guide and the first comment page each time the page is shown again,
                // but only once hasLoaded is true; until then, onLoad's own requests are the only
                // ones.
                onShow(fun() {
                    if (!hasLoaded.value) {
                        return
                    }
                    loadGuideInfo()
                    loadCommends(true)
                }
                );
                // Asks for more comments only while status is "loadmore". pageNumber is raised
                // first, so from page 1 the call fetches page 2, and resetData false keeps the
                // comments already shown. Any other status leaves the page number unchanged.
                onReachBottom(fun() {
                    requireLogin()
                    if (pageList.value.status == "loadmore") {
                        pageList.value.pageNumber = pageList.value.pageNumber + 1
                        loadCommends(false)
                    }
                }
                );
                // Render function. Everything except the loading overlay sits inside the hasLoaded
                // branch, so until that flag is true only the overlay can show.
                return@run fun(): Any? {
                    val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                    return _cE(Fragment, null, _uA(
                        if (hasLoaded.value) {
                            // Two gradient layers from headerGradientOuter and headerGradientMask
                            // sit behind the header. The header's top padding equals
                            // statusBarHeight in px, so 24 gives "24px".
                            _cE("view", _uM("key" to 0, "class" to "page bg-base animation-fade relative"), _uA(
                                _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                                    _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                                ), 4),
                                _cE("view", _uM("class" to "header", "style" to _nS(_uM("paddingTop" to (statusBarHeight.value + "px")))), _uA(
                                    _cE("view", _uM("class" to "nav-bar"), _uA(
                                        _cE("view", _uM("class" to "back-btn", "onClick" to ::goBack), _uA(
                                            _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                                        )),
                                        _cE("text", _uM("class" to "nav-title"), "向导详情"),
                                        _cE("view", _uM("class" to "nav-right"))
                                    ))
                                ), 4),
                                _cE("view", _uM("class" to "profile-section flex-row align-center", "onClick" to ::openProfile), _uA(
                                    _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to avatarUrl.value, "customSize" to 122, "clickMode" to "none"), null, 8, _uA(
                                        "url"
                                    )),
                                    _cE("view", _uM("class" to "profile-meta flex-column flex-1"), _uA(
                                        _cE("view", _uM("class" to "name-row flex-row align-center"), _uA(
                                            _cV(unref(GenComponentsBaseNicknameWithBadgesClass), _uM("nickname" to nicknameText.value, "vipType" to vipBadgeType.value, "giftLevel" to giftLevelState.value, "size" to "large"), null, 8, _uA(
                                                "nickname",
                                                "vipType",
                                                "giftLevel"
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "info-row flex-row align-center"), _uA(
                                            _cE("view", _uM("class" to "gender-age-box"), _uA(
                                                _cV(unref(GenComponentsBaseGenderAgeClass), _uM("sex" to sexText.value, "age" to ageText.value), null, 8, _uA(
                                                    "sex",
                                                    "age"
                                                ))
                                            )),
                                            if (isTrue(numberEquals(officialAuthState.value, 20) || numberEquals(officialAuthState.value, 30))) {
                                                // Official badge for officialAuth 20 or 30; for any
                                                // other value _cC puts a v-if placeholder in its
                                                // place.
                                                _cE("view", _uM("key" to 0, "class" to "official-certification"), _uA(
                                                    _cE("image", _uM("src" to "https://static.guideapp.example/iconimages/n_index_officialAuthor.png", "class" to "cert-icon", "mode" to "aspectFill"))
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            },
                                            if (numberEquals(idAuthState.value, 30)) {
                                                // Real-name badge only when idAuth is exactly 30.
                                                _cE("view", _uM("key" to 1, "class" to "name-authentication"), _uA(
                                                    _cE("image", _uM("src" to "https://static.guideapp.example/iconimages/n_index_realName.png", "class" to "auth-icon", "mode" to "aspectFill"))
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ))
                                    ))
                                )),
                                _cE("view", _uM("class" to "info-card bg-white"), _uA(
                                    _cE("view", _uM("class" to "info-row flex-row align-center"), _uA(
                                        _cE("image", _uM("class" to "info-icon", "src" to "https://cos.guideapp.example/iconImages/n_icon_cost.png", "mode" to "aspectFit")),
                                        _cE("text", _uM("class" to "info-label"), "费用"),
                                        _cE("text", _uM("class" to "info-value orange"), _tD(servicePriceText.value) + "元", 1)
                                    )),
                                    _cE("view", _uM("class" to "info-row flex-row align-center"), _uA(
                                        _cE("image", _uM("class" to "info-icon", "src" to "https://cos.guideapp.example/iconImages/n_icon_deal.png", "mode" to "aspectFit")),
                                        _cE("text", _uM("class" to "info-label"), "擅长"),
                                        _cE("text", _uM("class" to "info-value color-text"), _tD(userFortesText.value), 1)
                                    )),
                                    _cE("view", _uM("class" to "info-row flex-row align-center"), _uA(
                                        _cE("image", _uM("class" to "info-icon", "src" to "https://cos.guideapp.example/iconImages/n_icon_Range.png", "mode" to "aspectFit")),
                                        _cE("text", _uM("class" to "info-label"), "范围"),
                                        _cE("text", _uM("class" to "info-value color-text"), _tD(accessiblePlaceText.value), 1)
                                    )),
                                    _cE("view", _uM("class" to "info-row flex-row align-center"), _uA(
                                        _cE("image", _uM("class" to "info-icon", "src" to "https://cos.guideapp.example/iconImages/n_icon_score.png", "mode" to "aspectFit")),
                                        _cE("text", _uM("class" to "info-label"), "评分"),
                                        _cE("view", _uM("class" to "rate-row flex-row align-center"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(5, fun(star, index, __index, _cached): Any {
                                                // Rendering over the number 5 yields star numbers 1
                                                // to 5, and each star is styled by starStyle with
                                                // its own number.
                                                return _cE("text", _uM("key" to star, "class" to "star", "style" to _nS(
                                                    starStyle(star)
                                                )), "★", 4)
                                            }
                                            ), 64)
                                        )),
                                        _cE("text", _uM("class" to "info-value color-text"), _tD(serviceScoreText.value), 1)
                                    )),
                                    _cE("view", _uM("class" to "info-row flex-row align-start"), _uA(
                                        _cE("image", _uM("class" to "info-icon", "src" to "https://cos.guideapp.example/iconImages/n_icon_introduce.png", "mode" to "aspectFit")),
                                        _cE("text", _uM("class" to "info-label special"), "介绍"),
                                        _cE("text", _uM("class" to "info-value color-text"), _tD(guideDescribeText.value), 1)
                                    )),
                                    _cE("view", _uM("class" to "info-row flex-row align-center space-between"), _uA(
                                        _cE("view", _uM("class" to "flex-row align-center"), _uA(
                                            _cE("image", _uM("class" to "info-icon", "src" to "https://cos.guideapp.example/iconImages/n_icon_comment.png", "mode" to "aspectFit")),
                                            _cE("text", _uM("class" to "info-label"), "评论"),
                                            _cE("text", _uM("class" to "info-value color-text"), _tD(commentCountText.value), 1)
                                        ))
                                    ))
                                )),
                                _cE("view", _uM("class" to "comment-head flex-row align-center space-between bg-white"), _uA(
                                    _cE("view", _uM("class" to "flex-row align-center"), _uA(
                                        _cE("text", _uM("class" to "title-icon")),
                                        _cE("text", _uM("class" to "comment-title"), "游客评价"),
                                        if (commentCount.value > 0) {
                                            // The count in the header appears only when there is
                                            // at least one comment.
                                            _cE("text", _uM("key" to 0, "class" to "title-count"), "(" + _tD(commentCount.value) + "人评价)", 1)
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    )),
                                    _cE("view", _uM("class" to "flex-row align-center"), _uA(
                                        _cE("text", _uM("class" to "view-all"), "查看全部"),
                                        _cE("text", _uM("class" to "arrow"), "›")
                                    ))
                                )),
                                _cE("view", _uM("class" to "commend-list bg-white"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(commends.value, fun(commend, commendIndex, __index, _cached): Any {
                                        // Each row is keyed by commentKidOf. Avatars here use the
                                        // profile click mode with the commenter's id from
                                        // commentUserIdOf.
                                        return _cE("view", _uM("key" to commentKidOf(commend, commendIndex), "class" to "commend-item"), _uA(
                                            _cE("view", _uM("class" to "commend-header flex-row"), _uA(
                                                _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to commentAvatarOf(commend), "userId" to commentUserIdOf(commend), "customSize" to 72, "clickMode" to "profile"), null, 8, _uA(
                                                    "url",
                                                    "userId"
                                                )),
                                                _cE("view", _uM("class" to "commend-meta flex-column flex-1"), _uA(
                                                    _cE("text", _uM("class" to "commend-name"), _tD(commentNicknameOf(commend)), 1),
                                                    _cE("view", _uM("class" to "commend-stars flex-row"), _uA(
                                                        _cE(Fragment, null, RenderHelpers.renderList(5, fun(star, starIndex, __index, _cached): Any {
                                                            // Star number n gets the active-star class when n is
                                                            // at most the comment's starLevel, so a level of 3
                                                            // lights stars 1 to 3.
                                                            return _cE("text", _uM("key" to star, "class" to _nC(_uA(
                                                                "commend-star",
                                                                _uM("active-star" to (star <= commentStarLevelOf(commend)))
                                                            ))), "★", 2)
                                                        }
                                                        ), 64)
                                                    ))
                                                )),
                                                _cE("text", _uM("class" to "commend-time"), _tD(commentTimeOf(commend)), 1)
                                            )),
                                            _cE("text", _uM("class" to "commend-content"), _tD(commentContentOf(commend)), 1)
                                        ))
                                    }
                                    ), 128),
                                    if (commentCount.value >= 5) {
                                        // The load-more footer appears only when commentCount is 5
                                        // or more. Below that no loading status is shown, although
                                        // onReachBottom still runs.
                                        _cE("view", _uM("key" to 0, "class" to "loadmore-box"), _uA(
                                            _cV(unref(GenComponentsBaseLoadMoreClass), _uM("status" to loadStatus.value, "load-text" to loadText), null, 8, _uA(
                                                "status"
                                            ))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                )),
                                _cE("view", _uM("class" to "footer-box flex-row align-center space-between"), _uA(
                                    _cE("view", _uM("class" to "btn bg-light", "onClick" to ::editGuide), _uA(
                                        _cE("text", _uM("class" to "btn-text light-blue"), "编辑")
                                    )),
                                    _cE("view", _uM("class" to "btn chat", "onClick" to ::openPromotion), _uA(
                                        _cE("text", _uM("class" to "btn-text white"), "推广")
                                    ))
                                )),
                                _cV(unref(GenComponentsCommonPromotionPopupClass), _uM("visity" to promotionVisible.value, "onUpdate:visity" to fun(value: Boolean){
                                    // Keeps promotionVisible in step when the popup changes visity
                                    // itself. The popup's initial values come from
                                    // promotionSettings, which openPromotion fills.
                                    promotionVisible.value = value
                                }
                                , "guideKid" to guideInfo.value.memberGuideKid, "initialHomeShow" to promotionSettings.value.homeShow, "initialTopRecommend" to promotionSettings.value.topRecommend, "initialOperateRate" to promotionSettings.value.operateRate, "onSave" to ::savePromotionSettings), null, 8, _uA(
                                    "visity",
                                    "onUpdate:visity",
                                    "guideKid",
                                    "initialHomeShow",
                                    "initialTopRecommend",
                                    "initialOperateRate"
                                ))
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cV(unref(GenComponentsBaseLoadingClass), _uM("show" to isLoading.value, "fullscreen" to ""), null, 8, _uA(
                            "show"
                        ))
                    ), 64)
                }
            }
            // The render function is what setup returns.
            return __returned__
        }
        ;
    }

    /**
     * Guide record defaults used before loading. Strings start empty, and guideStatus 10,
     * guideIdentity 10, operateRate 20 and vip 10 mean the promotion popup would open with home
     * display on, no top recommendation and rate 20, and no VIP badge shows.
     */
    open class GuideInfoData {
        var guideImg: String = ""
        var guideNickname: String = ""
        var sex: String = ""
        var age: String = ""
        var memberGuideKid: String = ""
        var shortKid: String = ""
        var servicePrice: String = ""
        var connectedNum: String = ""
        var accessiblePlace: String = ""
        var userFortes: String = ""
        var serviceScore: String = ""
        var guideDescribe: String = ""
        var guideStatus: Number = 10
        var guideKid: String = ""
        var officialAuth: Number = 0
        var idAuth: Number = 0
        var guideIdentity: Number = 10
        var operateRate: Number = 20
        var giftLevel: Number = 0
        var vip: Number = 10
        var vipExpireTime: String = ""
        var vipType: Number = 0
    }

    /**
     * Paging state for comments: it starts at page 1 with 10 per page and status "loadmore", the
     * only status that lets onReachBottom move to the next page.
     */
    open class PageListData {
        var userKid: String = ""
        var pageNumber: Number = 1
        var pageSize: Number = 10
        var status: String = "loadmore"
    }

    /**
     * Initial popup values. fillPromotionSettings replaces the whole object before each opening.
     */
    open class PromotionSettingsData {
        var topRecommend: Boolean = false
        /**
         * Starts true, which matches what the default guideStatus of 10 produces.
         */
        var homeShow: Boolean = true
        var operateRate: Number = 20
    }
}
