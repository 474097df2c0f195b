/*
 * Drives a uni-app x page that shows one guide's profile, a paged list of visitor reviews and a
 * promotion popup. The setup function creates reactive refs, computed display strings with
 * fallbacks, and small readers that pull fields out of loosely typed review objects, then returns
 * a render function that reads them all. On load the page checks login, takes the guide kid from
 * the route options or the current user, and starts the profile load and the first review page
 * together. Showing the page again reloads both, and reaching the bottom fetches the next review
 * page. Network work is handed to loadGuideInfoB, loadCommendB and savePromotionB, along with the
 * refs they may update.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReachBottom
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math

/**
 * Page class for the guide info screen. All behavior lives in the companion's setup, and the
 * nested data classes give the shapes of the reactive state.
 */
open class GenPackageBGuideInfoIndex : Page {
    /**
     * Forwards the component instance and renderer to Page and adds no state of its own.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs once per page instance. It builds refs and closures, registers onLoad, onShow and
         * onReachBottom, and returns the render function, which runs again whenever a ref or
         * computed it reads changes.
         */
        var setup: (__props: GenPackageBGuideInfoIndex) -> Any? = fun(__props: GenPackageBGuideInfoIndex): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageBGuideInfoIndex
            val _cache = __ins.renderCache
            // Reads one field as text from any value. It serializes the value to JSON and parses
            // it back as a UTSJSONObject, so typed objects and maps are read the same way. Null
            // input, a missing key, empty text or any thrown error gives "". A number becomes its
            // decimal text, so starLevel 4 gives "4" and 0 gives "0", which is not empty.
            val getStr = fun(obj: Any?, key: String): String {
                if (obj == null) {
                    return ""
                }
                try {
                    // A value that does not parse to a JSON object makes this cast throw, and the
                    // catch below turns that into "".
                    val data = JSON.parse(JSON.stringify(obj)) as UTSJSONObject
                    val t = data[key]
                    if (t != null && t.toString(10) != "") {
                        return t.toString(10)
                    }
                }
                 catch (e: Throwable) {}
                return ""
            }
            // Uses the same JSON round trip as getStr but parses the field with parseInt, so a
            // fraction is cut off: "4.7" or 4.7 gives 4. Null input, a missing key, text parseInt
            // cannot read (NaN) or any thrown error gives 0. commendStar then renders that as five
            // grey stars.
            val getNumber = fun(obj: Any?, key: String): Number {
                if (obj == null) {
                    return 0
                }
                try {
                    val data = JSON.parse(JSON.stringify(obj)) as UTSJSONObject
                    val t = data[key]
                    if (t != null) {
                        val n = parseInt(t.toString(10))
                        if (!isNaN(n)) {
                            return n
                        }
                    }
                }
                 catch (e: Throwable) {}
                return 0
            }
            // Wrappers so the rest of setup reaches the user id and the login check through one
            // place. Both delegate to the shared reliable helpers.
            val currentUserId = fun(): String {
                return getCurrentUserIdReliable()
            }
            val isLoggedIn = fun(): Boolean {
                return checkUserLoginReliable()
            }
            // Turns tags into one string joined with "、". An array keeps each non-null item whose
            // text is not empty. Any other value is turned into text and split on commas. Example:
            // ["food", "", null] gives "food", and "a,,b" gives "a、b". Null, empty text or a
            // thrown error gives "". The template here does not use it; it is passed to
            // loadGuideInfoB.
            val joinTags = fun(value: Any?): String {
                if (value == null) {
                    return ""
                }
                try {
                    if (UTSArray.isArray(value)) {
                        val items = value as UTSArray<*>
                        val parts: UTSArray<String> = UTSArray()
                        var i: Number = 0
                        while(i < items.length){
                            val item = items[i]
                            if (item != null && item.toString(10) != "") {
                                parts.push(item.toString(10))
                            }
                            i++
                        }
                        return parts.join("、")
                    }
                    val text = value.toString(10)
                    if (text != "") {
                        val items = text.split(",")
                        val parts: UTSArray<String> = UTSArray()
                        var i: Number = 0
                        while(i < items.length){
                            val item = items[i]
                            if (item != null && item != "") {
                                parts.push(item)
                            }
                            i++
                        }
                        return parts.join("、")
                    }
                }
                 catch (e: Throwable) {}
                return ""
            }
            // Collects the labelName of each array element through getStr and joins the names with
            // two spaces. Example: [{labelName:"A"}, {labelName:""}, {}] gives "A". A non-array
            // value, an array with no names, or an error gives "". Like joinTags, it is passed to
            // loadGuideInfoB.
            val joinLabels = fun(value: Any?): String {
                if (value == null) {
                    return ""
                }
                try {
                    if (UTSArray.isArray(value)) {
                        val items = value as UTSArray<*>
                        val names: UTSArray<String> = UTSArray()
                        var i: Number = 0
                        while(i < items.length){
                            val item = items[i]
                            if (item != null) {
                                val name = getStr(item, "labelName")
                                if (name != "") {
                                    names.push(name)
                                }
                            }
                            i++
                        }
                        if (names.length > 0) {
                            return names.join("  ")
                        }
                    }
                }
                 catch (e: Throwable) {}
                return ""
            }
            // statusBarHeight is copied from pageStatusBarHeight in onLoad and sizes the top
            // placeholder. isLoading drives the loading overlay. isLoaded gates both the whole
            // page body and the reload in onShow. pageKid is the guide kid chosen in onLoad.
            val statusBarHeight = ref<Number>(0)
            val isLoading = ref(false)
            val isLoaded = ref(false)
            val pageKid = ref("")
            // guideInfo starts with all-empty defaults, so every computed below shows its fallback
            // until loadGuideInfoB fills it. commendList holds raw review objects, which are read
            // only through getStr and getNumber.
            val guideInfo = ref(GuideInfoData())
            val commendList = ref(UTSArray<Any?>())
            val commendCount = ref<Number>(0)
            // pageList is the review paging cursor: userKid, pageNumber and status. Both
            // loadCommend and onReachBottom change it.
            val pageList = ref(PageListData())
            // showPromotion opens and closes the popup and is kept in step by the popup's
            // onUpdate:visity handler. promotionSettings supplies the popup's initial props.
            val showPromotion = ref(false)
            val promotionSettings = ref(PromotionSettingsData())
            val isVip = ref(false)
            // Empty object passed as the load-more component's load-text prop.
            val loadText: Any = object : UTSJSONObject() {}
            // Each computed below returns its guideInfo field when it is not empty and a fixed
            // fallback otherwise, so the template never renders a blank value. If reading throws,
            // the catch also leads to the fallback.
            val guideAvatar = computed<String>(fun(): String {
                try {
                    val guideImgRaw = guideInfo.value.guideImg
                    if (guideImgRaw != "") {
                        return guideImgRaw
                    }
                }
                 catch (err: Throwable) {}
                return "/static/iconimages/default_avatar.png"
            })
            val guideName = computed<String>(fun(): String {
                try {
                    val nameRaw = guideInfo.value.guideNickname
                    if (nameRaw != "") {
                        return nameRaw
                    }
                }
                 catch (err: Throwable) {}
                return "-"
            })
            val sex = computed<String>(fun(): String {
                try {
                    val sexRaw = guideInfo.value.sex
                    if (sexRaw != "") {
                        return sexRaw
                    }
                }
                 catch (err: Throwable) {}
                // The fallback sex text is what the gender-age component receives before the
                // profile loads or when sex is empty.
                return "男"
            })
            val age = computed<String>(fun(): String {
                try {
                    val ageRaw = guideInfo.value.age
                    if (ageRaw != "") {
                        return ageRaw
                    }
                }
                 catch (err: Throwable) {}
                return "--"
            })
            // Prefers shortKid, then memberGuideKid, then "--". Example: shortKid "" and
            // memberGuideKid "g1" gives "g1".
            val displayKid = computed<String>(fun(): String {
                try {
                    val kidRaw = guideInfo.value.shortKid
                    if (kidRaw != "") {
                        return kidRaw
                    }
                    val originKidRaw = guideInfo.value.memberGuideKid
                    if (originKidRaw != "") {
                        return originKidRaw
                    }
                }
                 catch (err: Throwable) {}
                return "--"
            })
            val servicePrice = computed<String>(fun(): String {
                try {
                    val priceRaw = guideInfo.value.servicePrice
                    if (priceRaw != "") {
                        return priceRaw
                    }
                }
                 catch (err: Throwable) {}
                // With no price, the price row shows "0" followed by the currency suffix the
                // template appends.
                return "0"
            })
            val userFortes = computed<String>(fun(): String {
                try {
                    val fortesRaw = guideInfo.value.userFortes
                    if (fortesRaw != "") {
                        return fortesRaw
                    }
                }
                 catch (err: Throwable) {}
                return "未填写"
            })
            val remark = computed<String>(fun(): String {
                try {
                    val remarkRaw = guideInfo.value.accessiblePlace
                    if (remarkRaw != "") {
                        return remarkRaw
                    }
                }
                 catch (err: Throwable) {}
                return "未填写"
            })
            val serviceScore = computed<String>(fun(): String {
                try {
                    val scoreRaw = guideInfo.value.serviceScore
                    if (scoreRaw != "") {
                        return scoreRaw
                    }
                }
                 catch (err: Throwable) {}
                return "暂无评分"
            })
            val intro = computed<String>(fun(): String {
                try {
                    val introRaw = guideInfo.value.guideDescribe
                    if (introRaw != "") {
                        return introRaw
                    }
                }
                 catch (err: Throwable) {}
                return "这个导游很懒,什么也没留下"
            })
            // Builds the count label from commendCount: 12 gives "12" plus the suffix text. Zero,
            // a negative value or an error gives the no-review text instead.
            val commendCountText = computed<String>(fun(): String {
                try {
                    val value = commendCount.value
                    if (value > 0) {
                        return "${value.toString(10)}人评价"
                    }
                }
                 catch (err: Throwable) {}
                return "暂无评价"
            })
            // Passes pageList's status straight to the load-more component. If reading throws,
            // "loadmore" keeps the indicator in its default state.
            val loadStatus = computed<String>(fun(): String {
                try {
                    return pageList.value.status
                }
                 catch (err: Throwable) {
                    return "loadmore"
                }
            })
            // Parses serviceScore after removing the score unit character, so "4.6分" gives 4.6.
            // Empty text or text parseFloat cannot read gives 0. Both getStarStyle and starSize
            // depend on this value.
            val scoreNumber = computed<Number>(fun(): Number {
                try {
                    val raw = guideInfo.value.serviceScore
                    if (raw != "") {
                        val number = parseFloat(raw.replace("分", ""))
                        if (!isNaN(number)) {
                            return number
                        }
                    }
                }
                 catch (err: Throwable) {}
                return 0
            })
            // Picks the star font size in rpx by score band. Scores of 4.5 and above give 28, 3.5
            // up to 4.5 gives 26, and 2.5 up to 3.5 gives 24. Anything lower, including the 0
            // fallback, gives 22. Example: 3.4 gives 24.
            val starSize = computed<Number>(fun(): Number {
                try {
                    val value = scoreNumber.value
                    if (value >= 4.5) {
                        return 28
                    }
                    if (value >= 3.5) {
                        return 26
                    }
                    if (value >= 2.5) {
                        return 24
                    }
                }
                 catch (err: Throwable) {}
                return 22
            })
            // Exposes the raw auth codes, which the template compares with numberEquals. The
            // fallback 0 matches neither badge condition, so no badge shows.
            val isOfficial = computed<Number>(fun(): Number {
                try {
                    return guideInfo.value.officialAuth
                }
                 catch (err: Throwable) {
                    return 0
                }
            })
            val isAuthenticated = computed<Number>(fun(): Number {
                try {
                    return guideInfo.value.idAuth
                }
                 catch (err: Throwable) {
                    return 0
                }
            })
            // A star is highlighted while its position is within the rounded score
            val getStarStyle = fun(index: Number): Any {
                // Example: a score of 3.4 rounds to 3, so stars 1 to 3 are orange and stars 4 and
                // 5 are grey. A score of 4.5 rounds to 5 and lights all five. A score of 0 leaves
                // all five grey.
                val active = index <= Math.round(scoreNumber.value)
                val style = object : UTSJSONObject() {
                    var color = if (active) "#FF9F0A" else "#C0C4CC"
                    var fontSize = "${starSize.value}rpx"
                }
                return style
            }
            // Key for each review row. It is the review's kid when present, otherwise the row
            // index as text, so a row without a kid still gets a key.
            val commendKey = fun(item: Any?, index: Number): String {
                val key = getStr(item, "kid")
                if (key != "") {
                    return key
                }
                return index.toString(10)
            }
            // Uses the default avatar path when evaluateUserImage is empty or missing.
            val commendUserImage = fun(item: Any?): String {
                val image = getStr(item, "evaluateUserImage")
                return if (image != "") image else "/static/iconimages/default_avatar.png"
            }
            // Tries evaluateUserKid, then userKid, then userId. The last lookup's result is
            // returned as it is, so the id can still be "" when none of the three is set.
            val commendUserKid = fun(item: Any?): String {
                var id = getStr(item, "evaluateUserKid")
                if (id == "") {
                    id = getStr(item, "userKid")
                }
                if (id == "") {
                    return getStr(item, "userId")
                }
                return id
            }
            val commendUserName = fun(item: Any?): String {
                val name = getStr(item, "evaluateUserNickName")
                return if (name != "") name else "匿名用户"
            }
            // Number of orange stars for a review. getNumber cuts off fractions, so a starLevel of
            // 3.9 lights three stars.
            val commendStar = fun(item: Any?): Number {
                return getNumber(item, "starLevel")
            }
            val commendTime = fun(item: Any?): String {
                return getStr(item, "evaluateTime")
            }
            val commendContent = fun(item: Any?): String {
                val content = getStr(item, "commentContent")
                return if (content != "") content else "该用户未填写评价内容"
            }
            // Sends a logged-out user to the login page and then throws. The throw stops the
            // caller, onLoad or onReachBottom, at this point, so no kid is chosen and nothing is
            // loaded or paged.
            val requireLogin = fun() {
                if (!isLoggedIn()) {
                    uni_navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                    throw UTSError("need login")
                }
            }
            // Wraps loadGuideInfoB in a promise. Callers do not await it, so onLoad and onShow
            // start the profile load and the review load side by side.
            val loadGuideInfo = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    loadGuideInfoB(pageKid, isLoading, currentUserId, joinTags, joinLabels, guideInfo, isLoaded)
                })
            }
            // With reset, rewinds the cursor to page 1 and status "loadmore" before fetching, so a
            // reload pages from the start. Without reset, it returns without a request once status
            // is "nomore". Otherwise the cursor, the reset flag and the list and count refs go to
            // loadCommendB.
            val loadCommend = fun(reset: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (reset) {
                        pageList.value.pageNumber = 1
                        pageList.value.status = "loadmore"
                    } else if (pageList.value.status == "nomore") {
                        return@w
                    }
                    loadCommendB(pageList, reset, commendList, commendCount)
                })
            }
            // Builds a fresh settings object each time, so values from an earlier popup session
            // are discarded. homeShow is true only when guideStatus equals 10 (shown on the home
            // list), as savePromotion maps it back. Fields not set here keep the PromotionSettingsData defaults: no
            // exclusive sign, an empty exclusiveShortKid and operator name, and signStatus 0.
            val resetPromotion = fun() {
                val data = PromotionSettingsData()
                data.homeShow = numberEquals(guideInfo.value.guideStatus, 10)
                data.topRecommend = false
                data.operateRate = 20
                data.mode = "normal"
                promotionSettings.value = data
            }
            // Rebuilds the settings from the current guideInfo before setting the popup visible,
            // so its initial props reflect the latest guideStatus.
            val openPromotion = fun() {
                resetPromotion()
                showPromotion.value = true
            }
            // Called by the popup's onSave with its settings. It hands them to savePromotionB
            // together with isLoading and guideInfo.
            val handlePromotionSave = fun(settings: Any?): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    savePromotionB(settings, isLoading, guideInfo)
                })
            }
            // Opens the edit page for memberGuideKid, or for the current user when the guide has
            // none yet, for example before loading finishes. Example: memberGuideKid "" and user
            // id "u1" gives kid=u1.
            val gotoAddGuide = fun() {
                val originKid = guideInfo.value.memberGuideKid
                val currentUserKid = currentUserId()
                val memberGuideKid = if (originKid != "") originKid else currentUserKid
                uni_navigateTo(NavigateToOptions(url = "/packageB/index/components/addGuide?kid=${memberGuideKid}"))
            }
            // Opens the profile page for guideKid. When guideKid is empty, the tap does nothing.
            val gotoPersonInfo = fun() {
                val guideKid = guideInfo.value.guideKid
                if (guideKid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/packageA/persionInfo/index?id=${guideKid}"))
                }
            }
            // User info and layout are set up before pageStatusBarHeight is read. requireLogin
            // comes before any kid is chosen or any load starts, so a logged-out user triggers no
            // requests.
            onLoad(fun(options: OnLoadOptions?) {
                initUserInfoAction()
                initPageLayout()
                statusBarHeight.value = pageStatusBarHeight.value
                requireLogin()
                var kid: String
                if (options != null) {
                    // The route options go through JSON so "kid" can be read as a key, and a
                    // numeric kid becomes its text. A missing or empty kid falls back to the
                    // current user's id.
                    val kidRaw = (JSON.parse(JSON.stringify(options)) as UTSJSONObject)["kid"]
                    kid = if (kidRaw != null && kidRaw.toString(10) != "") kidRaw.toString(10) else ""
                } else {
                    kid = ""
                }
                if (kid == "") {
                    kid = currentUserId()
                }
                pageKid.value = kid
                // userKid must be on the cursor before loadCommend(true), which passes pageList to
                // loadCommendB.
                pageList.value.userKid = kid
                loadGuideInfo()
                loadCommend(true)
            })
            // Nothing in this setup sets isLoaded; it is handed to loadGuideInfoB. Until it is
            // true, onShow returns early, so the first show right after onLoad does not start a
            // second pair of loads. After that, each return to the page reloads the profile and
            // the first review page.
            onShow(fun() {
                if (!isLoaded.value) {
                    return
                }
                loadGuideInfo()
                loadCommend(true)
            })
            // Checks login again before paging. Only status "loadmore" advances: pageNumber goes
            // up by one, for example from 1 to 2, and loadCommend(false) fetches that page.
            // "nomore" or any other status adds nothing.
            onReachBottom(fun() {
                requireLogin()
                if (pageList.value.status == "loadmore") {
                    pageList.value.pageNumber = pageList.value.pageNumber + 1
                    loadCommend(false)
                }
            })
            // The page body renders only when isLoaded is true. The loading overlay sits outside
            // that condition, so it can show during the first load.
            return fun(): Any? {
                return _cE(Fragment, null, _uA(
                    if (isLoaded.value) {
                        _cE("view", _uM("key" to 0, "class" to "page bg-base animation-fade relative"), _uA(
                            _cE("view", _uM("class" to "status-bar-placeholder", "style" to _nS(_uM("height" to (statusBarHeight.value + "px")))), null, 4),
                            _cE("view", _uM("class" to "head-bg", "style" to _nS(_uM("top" to (statusBarHeight.value + "px")))), null, 4),
                            _cE("view", _uM("class" to "profile-section flex-row align-center", "onClick" to gotoPersonInfo), _uA(
                                _cV(unref(GenComponentsBaseImageSelfClass), _uM("width" to 122, "height" to 122, "borderRadius" to "100%", "preView" to false, "url" to guideAvatar.value, "defaultImage" to "/static/iconimages/default_avatar.png"), null, 8, _uA("url")),
                                _cE("view", _uM("class" to "profile-meta flex-column flex-1"), _uA(
                                    _cE("view", _uM("class" to "name-row flex-row align-center"), _uA(
                                        _cE("text", _uM("class" to "nick-name u-line-1"), _tD(guideName.value), 1)
                                    )),
                                    _cE("view", _uM("class" to "info-row flex-row align-center"), _uA(
                                        _cE("view", _uM("class" to "gender-age-box"), _uA(
                                            _cV(unref(GenComponentsBaseGenderAgeClass), _uM("sex" to sex.value, "age" to age.value), null, 8, _uA("sex", "age"))
                                        )),
                                        if (isTrue(numberEquals(isOfficial.value, 20) || numberEquals(isOfficial.value, 30))) {
                                            _cE("view", _uM("key" to 0, "class" to "official-certification"), _uA(
                                                _cE("image", _uM("src" to "/static/iconimages/n_index_officialAuthor.png", "class" to "cert-icon", "mode" to "aspectFill"))
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        if (numberEquals(isAuthenticated.value, 30)) {
                                            _cE("view", _uM("key" to 1, "class" to "name-authentication"), _uA(
                                                _cE("image", _uM("src" to "/static/iconimages/n_index_realName.png", "class" to "auth-icon", "mode" to "aspectFill"))
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "info-card bg-white"), _uA(
                                _cE("view", _uM("class" to "info-row flex-row align-center"), _uA(
                                    _cE("image", _uM("class" to "info-icon", "src" to "https://assets.example/iconImages/n_icon_cost.png", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "info-label"), "费用"),
                                    _cE("text", _uM("class" to "info-value orange"), _tD(servicePrice.value) + "元", 1)
                                )),
                                _cE("view", _uM("class" to "info-row flex-row align-center"), _uA(
                                    _cE("image", _uM("class" to "info-icon", "src" to "https://assets.example/iconImages/n_icon_deal.png", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "info-label"), "擅长"),
                                    _cE("text", _uM("class" to "info-value color-text"), _tD(userFortes.value), 1)
                                )),
                                _cE("view", _uM("class" to "info-row flex-row align-center"), _uA(
                                    _cE("image", _uM("class" to "info-icon", "src" to "https://assets.example/iconImages/n_icon_Range.png", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "info-label"), "范围"),
                                    _cE("text", _uM("class" to "info-value color-text"), _tD(remark.value), 1)
                                )),
                                _cE("view", _uM("class" to "info-row flex-row align-center"), _uA(
                                    _cE("image", _uM("class" to "info-icon", "src" to "https://assets.example/iconImages/n_icon_score.png", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "info-label"), "评分"),
                                    _cE("view", _uM("class" to "rate-row flex-row align-center"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(5, fun(star: Number, key: Number, position: Number, cached: Any?): Any {
                                            return _cE("text", _uM("key" to star, "class" to "star", "style" to _nS(getStarStyle(star))), "★", 4)
                                        }), 64)
                                    )),
                                    _cE("text", _uM("class" to "info-value color-text"), _tD(serviceScore.value), 1)
                                )),
                                _cE("view", _uM("class" to "info-row flex-row align-start"), _uA(
                                    _cE("image", _uM("class" to "info-icon", "src" to "https://assets.example/iconImages/n_icon_introduce.png", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "info-label special"), "介绍"),
                                    _cE("text", _uM("class" to "info-value color-text"), _tD(intro.value), 1)
                                )),
                                _cE("view", _uM("class" to "info-row flex-row align-center space-between"), _uA(
                                    _cE("view", _uM("class" to "flex-row align-center"), _uA(
                                        _cE("image", _uM("class" to "info-icon", "src" to "https://assets.example/iconImages/n_icon_comment.png", "mode" to "aspectFit")),
                                        _cE("text", _uM("class" to "info-label"), "评论"),
                                        _cE("text", _uM("class" to "info-value color-text"), _tD(commendCountText.value), 1)
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "comment-head flex-row align-center space-between bg-white"), _uA(
                                _cE("view", _uM("class" to "flex-row align-center"), _uA(
                                    _cE("text", _uM("class" to "title-icon")),
                                    _cE("text", _uM("class" to "comment-title"), "游客评价"),
                                    if (commendCount.value > 0) {
                                        _cE("text", _uM("key" to 0, "class" to "title-count"), "(" + _tD(commendCount.value) + "人评价)", 1)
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
                                _cE(Fragment, null, RenderHelpers.renderList(commendList.value, fun(item: Any?, index: Number, position: Number, cached: Any?): Any {
                                    return _cE("view", _uM("key" to commendKey(item, index), "class" to "commend-item"), _uA(
                                        _cE("view", _uM("class" to "commend-header flex-row"), _uA(
                                            _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to commendUserImage(item), "userId" to commendUserKid(item), "customSize" to 72, "clickMode" to "profile"), null, 8, _uA("url", "userId")),
                                            _cE("view", _uM("class" to "commend-meta flex-column flex-1"), _uA(
                                                _cE("text", _uM("class" to "commend-name"), _tD(commendUserName(item)), 1),
                                                _cE("view", _uM("class" to "commend-stars flex-row"), _uA(
                                                    _cE(Fragment, null, RenderHelpers.renderList(5, fun(star: Number, key: Number, starPosition: Number, starCached: Any?): Any {
                                                        // A star gets active-star when its position is at
                                                        // most the review's truncated starLevel. For
                                                        // example, starLevel 3 lights stars 1 to 3.
                                                        return _cE("text", _uM("key" to star, "class" to _nC(_uA("commend-star", _uM("active-star" to (star <= commendStar(item)))))), "★", 2)
                                                    }), 64)
                                                ))
                                            )),
                                            _cE("text", _uM("class" to "commend-time"), _tD(commendTime(item)), 1)
                                        )),
                                        _cE("text", _uM("class" to "commend-content"), _tD(commendContent(item)), 1)
                                    ))
                                }), 128),
                                if (commendCount.value >= 5) {
                                    _cE("view", _uM("key" to 0, "class" to "loadmore-box"), _uA(
                                        _cV(unref(GenComponentsBaseLoadMoreClass), _uM("status" to loadStatus.value, "load-text" to loadText), null, 8, _uA("status"))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            )),
                            _cE("view", _uM("class" to "footer-box flex-row align-center space-between"), _uA(
                                _cE("view", _uM("class" to "btn bg-light", "onClick" to gotoAddGuide), _uA(
                                    _cE("text", _uM("class" to "btn-text light-blue"), "编辑")
                                )),
                                _cE("view", _uM("class" to "btn chat", "onClick" to openPromotion), _uA(
                                    _cE("text", _uM("class" to "btn-text white"), "推广")
                                ))
                            )),
                            _cV(unref(GenComponentsCommonPromotionPopupClass), _uM("visity" to showPromotion.value, "onUpdate:visity" to fun(value: Boolean) {
                                showPromotion.value = value
                            }, "guideKid" to guideInfo.value.memberGuideKid, "initialHomeShow" to promotionSettings.value.homeShow, "initialTopRecommend" to promotionSettings.value.topRecommend, "initialOperateRate" to promotionSettings.value.operateRate, "initialMode" to promotionSettings.value.mode, "initialExclusiveShortKid" to promotionSettings.value.exclusiveShortKid, "hasExclusiveSign" to promotionSettings.value.hasExclusiveSign, "exclusiveOperatorName" to promotionSettings.value.exclusiveOperatorName, "signStatus" to promotionSettings.value.signStatus, "isVip" to isVip.value, "onSave" to handlePromotionSave), null, 8, _uA("visity", "onUpdate:visity", "guideKid", "initialHomeShow", "initialTopRecommend", "initialOperateRate", "initialMode", "initialExclusiveShortKid", "hasExclusiveSign", "exclusiveOperatorName", "signStatus", "isVip"))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cV(unref(GenComponentsBaseLoadingClass), _uM("show" to isLoading.value, "fullscreen" to ""), null, 8, _uA("show"))
                ), 64)
            }
        }
        /**
         * Page styles are the local styles0 merged with the app-wide GenApp.styles, built on first
         * access and then reused.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * Maps each class name to its style properties. The getter builds a new map on every read,
         * but styles reads it only once through lazy.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f6fa", "paddingBottom" to "200rpx")), "status-bar-placeholder" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#D0E6FE")), "head-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "904rpx", "backgroundColor" to "#D0E6FE")), "profile-section" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "48rpx", "paddingRight" to "36rpx", "paddingBottom" to "48rpx", "paddingLeft" to "36rpx")), "profile-meta" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "marginLeft" to "24rpx")), "name-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start")), "nick-name" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#1d1e1f", "lines" to 1, "textOverflow" to "ellipsis")), "age-sex-bg" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-end", "justifyContent" to "flex-end", "marginLeft" to "16rpx")), "sex-icon" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "96rpx", "height" to "44rpx")), "girl" to _pS(_uM("width" to "98rpx", "height" to "44rpx")), "boy" to _pS(_uM("width" to "96rpx", "height" to "38rpx", "marginTop" to "8rpx")), "age-text" to _pS(_uM("fontSize" to "24rpx", "paddingBottom" to "6rpx", "paddingRight" to "12rpx", "textAlign" to "right")), "pink" to _pS(_uM("color" to "#FF69B4")), "purple" to _pS(_uM("color" to "#9370DB")), "id-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "12rpx", "paddingTop" to "8rpx", "paddingRight" to "28rpx", "paddingBottom" to "8rpx", "paddingLeft" to "28rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "backgroundColor" to "#FFFFFF")), "light-blue" to _pS(_uM("fontSize" to "24rpx", "color" to "#2EAEF2")), "info-card" to _pS(_uM("marginTop" to 0, "marginBottom" to 0, "marginLeft" to "24rpx", "marginRight" to "24rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "backgroundColor" to "#FFFFFF")), "info-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "12rpx", "marginTop" to "12rpx")), "info-icon" to _pS(_uM("width" to "34rpx", "height" to "34rpx")), "info-label" to _pS(_uM("marginLeft" to "16rpx", "fontSize" to "24rpx", "color" to "#1d1e1f")), "special" to _pS(_uM("width" to "48rpx")), "info-value" to _pS(_uM("marginLeft" to "32rpx", "fontSize" to "24rpx")), "orange" to _pS(_uM("color" to "#FF6B00")), "color-text" to _pS(_uM("color" to "#666666")), "rate-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginLeft" to "24rpx")), "star" to _pS(_uM("marginRight" to "6rpx")), "space-between" to _pS(_uM("justifyContent" to "space-between")), "comment-head" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginTop" to "20rpx", "marginBottom" to 0, "marginLeft" to "24rpx", "marginRight" to "24rpx", "paddingTop" to "36rpx", "paddingBottom" to "36rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "backgroundColor" to "#FFFFFF")), "title-icon" to _pS(_uM("width" to "20rpx", "height" to "76rpx", "backgroundColor" to "#36A0EE", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx")), "comment-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "marginLeft" to "16rpx", "color" to "#333333")), "title-count" to _pS(_uM("fontSize" to "24rpx", "color" to "#6f6f6f", "marginLeft" to "8rpx")), "view-all" to _pS(_uM("fontSize" to "24rpx", "color" to "#2EAEF2", "marginRight" to "8rpx")), "arrow" to _pS(_uM("fontSize" to "24rpx", "color" to "#2EAEF2")), "commend-list" to _pS(_uM("marginTop" to 0, "marginBottom" to "20rpx", "marginLeft" to "24rpx", "marginRight" to "24rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to 0, "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#FFFFFF")), "commend-item" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0, "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f1f1f1")), "commend-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "commend-meta" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "marginLeft" to "24rpx")), "commend-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#1d1e1f")), "commend-stars" to _pS(_uM("flexDirection" to "row", "marginTop" to "8rpx")), "commend-star" to _pS(_uM("fontSize" to "22rpx", "marginRight" to "6rpx", "color" to "#C0C4CC")), "active-star" to _pS(_uM("color" to "#FF9F0A")), "commend-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#9c9ea6")), "commend-content" to _pS(_uM("marginTop" to "16rpx", "fontSize" to "26rpx", "color" to "#555555", "lineHeight" to "40rpx")), "loadmore-box" to _pS(_uM("paddingTop" to "32rpx")), "footer-box" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "width" to "750rpx", "height" to "152rpx", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx", "backgroundColor" to "#FFFFFF", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "btn" to _pS(_uM("width" to "280rpx", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "bg-light" to _pS(_uM("backgroundColor" to "rgba(46,174,242,0.12)")), "btn-text" to _pS(_uM("fontSize" to "30rpx")), "chat" to _pS(_uM("backgroundColor" to "#2DCAC2")), "white" to _pS(_uM("color" to "#FFFFFF")), "flex-row" to _pS(_uM("flexDirection" to "row")), "flex-column" to _pS(_uM("flexDirection" to "column")), "flex-1" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "align-center" to _pS(_uM("alignItems" to "center")), "align-start" to _pS(_uM("alignItems" to "flex-start")), "flex-center" to _pS(_uM("justifyContent" to "center")), "bg-white" to _pS(_uM("backgroundColor" to "#FFFFFF")), "bg-base" to _pS(_uM("backgroundColor" to "#f5f6fa")), "relative" to _pS(_uM("position" to "relative")), "u-line-1" to _pS(_uM("lines" to 1, "textOverflow" to "ellipsis")), "gender-age-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "official-certification" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginLeft" to "12rpx")), "name-authentication" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginLeft" to "8rpx")), "cert-icon" to _pS(_uM("width" to "32rpx", "height" to "32rpx")), "auth-icon" to _pS(_uM("width" to "32rpx", "height" to "32rpx")))
            }
        /**
         * Component options: attributes are inherited, and no injections, emits, props or child
         * components are declared.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
    /**
     * Shape of guideInfo. Every string defaults to "", so the computeds show their fallbacks.
     * guideStatus defaults to 10, so resetPromotion sets homeShow true before any data loads.
     * officialAuth and idAuth default to 0, which shows no badges.
     */
    open class GuideInfoData {
        open var guideImg: String = ""
        open var guideNickname: String = ""
        open var sex: String = ""
        open var age: String = ""
        open var memberGuideKid: String = ""
        open var shortKid: String = ""
        open var servicePrice: String = ""
        open var connectedNum: String = ""
        open var accessiblePlace: String = ""
        open var userFortes: String = ""
        open var serviceScore: String = ""
        open var guideDescribe: String = ""
        open var guideStatus: Number = 10
        open var guideKid: String = ""
        open var officialAuth: Number = 0
        open var idAuth: Number = 0

        constructor() {
        }
    }
    /**
     * Review paging cursor. It starts at page 1 with status "loadmore", and pageSize stays 10
     * because nothing here changes it.
     */
    open class PageListData {
        open var userKid: String = ""
        open var pageNumber: Number = 1
        open var pageSize: Number = 10
        open var status: String = "loadmore"

        constructor() {
        }
    }
    /**
     * Each field feeds one initial prop of the promotion popup, for example operateRate to
     * initialOperateRate and signStatus to signStatus.
     */
    open class PromotionSettingsData {
        open var hasExclusiveSign: Boolean = false
        open var topRecommend: Boolean = false
        open var homeShow: Boolean = true
        open var operateRate: Number = 20
        open var mode: String = "normal"
        open var exclusiveShortKid: String = ""
        open var exclusiveOperatorName: String = ""
        open var signStatus: Number = 0

        constructor() {
        }
    }
}
