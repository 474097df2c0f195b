/*
 * Runs the membership purchase page: a setup function creates reactive state for the user's
 * avatar, nickname, membership status and lottery data, and returns a render function that draws
 * the header, two plan cards, a rotating feedback carousel, a pay footer and three lottery
 * dialogs. Mount and every later page show first fill that state from local storage, then wait for
 * the login check before asking the server, so server values overwrite stored ones when they
 * arrive. The selected plan drives the shown price, the order's type code and the pay flow, which
 * creates an order and opens the payment page with the returned order kid. Draw, withdraw and
 * deposit results reload the lottery data that feeds the dialogs' counts. The companion also holds
 * the page's merged style table and its empty component options.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass with no state of its own: everything lives in the companion, where setup builds
 * the reactive state and the render function, and styles supplies the style table.
 */
open class GenPackageAMyProveDetailsVip : Page {
    /**
     * Only forwards the component instance and renderer name to Page; no fields are set here.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. Every ref, computed and helper below is local to this call,
         * so each opened page has its own copy, and the returned render function and lifecycle
         * hooks share them through closures.
         */
        var setup: (vip: GenPackageAMyProveDetailsVip) -> Any? = fun(vip: GenPackageAMyProveDetailsVip): Any? {
            // The non-null assertion means setup must run inside the framework's component setup,
            // where a current instance exists; outside it this line throws.
            val instance = getCurrentInstance()!!
            val proxy = instance.proxy as GenPackageAMyProveDetailsVip
            val renderCache = instance.renderCache
            val userStore = useUserStore()
            // Top margin in px of the user card, written by initLayout as the status bar height
            // plus 44 plus 20; e.g. a 30 px status bar gives 94. It stays 0 until onMounted runs
            // initLayout.
            val navTop = ref<Number>(0)
            // Every login test on this page goes through this helper; an empty string is taken to
            // mean that no user is logged in.
            val getUserKid = fun(): String {
                return getCurrentUserIdReliable()
            }
            // Starting avatar address. Both loaders replace it only with a non-empty image or
            // avatar value, so a response without either keeps whatever picture was shown before.
            val avatarUrl = ref<String>("https://static.example/defaultImage/logo.png")
            // Nickname shown in the user card; like the avatar, it is only overwritten by a
            // non-empty value.
            val nickname = ref<String>("用户")
            // Membership status code. vipStatusText treats 20 as active and 30 as expired and
            // shows every other code, including the starting 10, as not opened; both loaders write
            // 10 when the field is missing or not numeric.
            val vipStatus = ref<Number>(10)
            // Controls the lottery button. It is false until loadLotterySwitch answers, and that
            // function sets it true on every outcome except a 200 response whose data.enabled is
            // present and not true.
            val lotteryEnabled = ref<Boolean>(false)
            // Expiry text as received from storage or the server; an empty string means no expiry
            // is known and makes the status text fall back to the opened-without-date form.
            val vipExpireTime = ref<String>("")
            // Plan type code of the current membership: vipStatusText picks the yearly label only
            // for 20 and the monthly label for any other value, including the default 0.
            val vipType = ref<Number>(0)
            // Reads a field from a lottery payload; "rewards" and "kid" are read directly, other keys fall back to the nested data
            val extractField = fun(source: Any, key: String): Any {
                try {
                    // The source is stringified and parsed back so UTSJSONObject, typed objects
                    // and plain values are all read the same way. Any failure in stringify, parse
                    // or the casts below lands in the outer catch and returns an empty string.
                    val sourceText = JSON.stringify(source)
                    if (sourceText == null || sourceText == "") {
                        return ""
                    }
                    // The typed parse exposes rewards, kid and data as members; lookups of other
                    // keys parse the same text again as a UTSJSONObject further down.
                    val parsed = JSON.parse(sourceText) as LocalParsedCommon
                    if (key === "rewards") {
                        try {
                            // A missing rewards member becomes an empty array. The array is
                            // stringified and parsed again, so the caller gets a newly parsed
                            // value; e.g. rewards holding two objects come back as a two-element
                            // array.
                            val rewards: UTSArray<Any> = if (parsed.rewards != null) parsed.rewards!! as UTSArray<Any> else UTSArray<Any>()
                            val rewardsText = JSON.stringify(rewards)
                            if (rewardsText != null && rewardsText != "") {
                                var rewardsParsed: Any
                                try {
                                    rewardsParsed = JSON.parse(rewardsText) as Any
                                }
                                catch (e: Throwable) {
                                    rewardsParsed = ""
                                }
                                // An empty result here only happens when the second parse failed;
                                // that case falls through to the parsed empty array below instead
                                // of returning an empty string.
                                if (rewardsParsed != "") {
                                    return rewardsParsed
                                }
                            }
                            // Both the fallback and the catch return a parsed empty array rather
                            // than an empty string, so a rewards lookup always yields something
                            // that passes or fails UTSArray.isArray cleanly in
                            // handleLotterySuccess.
                            return JSON.parse("[]") as Any
                        }
                        catch (e: Throwable) {
                            return JSON.parse("[]") as Any
                        }
                    }
                    if (key === "kid") {
                        try {
                            // A missing kid gives an empty string, and the key returns here in
                            // every case, so a kid lookup never reaches the nested data below.
                            val kid: String? = if (parsed.kid != null) parsed.kid!! else ""
                            val kidText: String? = kid?.toString() ?: ""
                            return kidText ?: ""
                        }
                        catch (e: Throwable) {
                            return ""
                        }
                    }
                    // Any other key is read from the top level first and then from the nested
                    // data. A key found in neither place ends at "".
                    val direct = (JSON.parse(sourceText) as UTSJSONObject)[key]
                    // Only null falls through to the nested data; any other top-level value,
                    // including 0, false or an empty string, is returned as it is.
                    if (direct != null) {
                        return direct
                    }
                    // The nested data is consulted only when the top-level key was null or absent
                    // and a data member exists; with no data member the lookup ends at an empty
                    // string.
                    if (parsed.data != null) {
                        val dataText = JSON.stringify(parsed.data)
                        if (dataText != null && dataText != "") {
                            val nested = JSON.parse(dataText) as LocalParsedCommon
                            if (key === "rewards" && nested.rewards != null) {
                                return nested.rewards as Any
                            }
                            if (key === "kid" && nested.kid != null) {
                                return nested.kid as Any
                            }
                            // e.g. for key freeCount and a payload of {data:{freeCount:2}}, the
                            // top-level lookup is null, dataText is the text of the inner object
                            // and 2 is returned; a key missing in both places gives an empty
                            // string.
                            val nestedValue = (JSON.parse(dataText) as UTSJSONObject)[key]
                            if (nestedValue != null) {
                                return nestedValue
                            }
                            return ""
                        }
                    }
                    return ""
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            // Same value as getUserKid; every login check on this page ends at
            // getCurrentUserIdReliable through one of the two.
            val getUserKidString = fun(): String {
                return getUserKid()
            }
            // Plan key, starting at year. selectPlan only writes month or year, and vipPrice,
            // vipTypeCode and the price note all treat any value other than month as the yearly
            // plan.
            val selectedPlan = ref<String>("year")
            // Index of the visible feedback text; the modulo in startFeedbackCarousel keeps it
            // between 0 and the list length minus 1, and switchFeedback sets it from a tapped dot.
            val currentFeedbackIndex = ref<Number>(0)
            // Interval handle from setInterval, or null when no carousel timer runs;
            // stopFeedbackCarousel casts it to Number before clearing it.
            var feedbackTimer: Any? = null
            // True only when the plan text is empty. It only sets the disabled class on the pay
            // button; handlePay repeats the same check itself, so a tap still reaches handlePay
            // either way.
            val isPayDisabled = computed(fun(): Boolean {
                try {
                    if (selectedPlan.value != null && selectedPlan.value.toString() !== "") {
                        return false
                    }
                }
                catch (e: Throwable) {
                }
                return true
            }
            )
            // Visibility flags of the draw, result and gift box dialogs rendered at the bottom of
            // the page; each dialog's close event sets its own flag back to false.
            val showLotteryModal = ref<Boolean>(false)
            val showLotteryResult = ref<Boolean>(false)
            val showGiftBox = ref<Boolean>(false)
            // Data object of the last successful getLotteryInfo response; null until then, in
            // which case freeCount, maxFreeCount and luckyPoints fall back to their defaults.
            val lotteryInfo = ref<Any?>(null)
            // First reward of the most recent draw, passed to the result dialog as its reward
            // prop.
            val currentReward = ref<Any?>(null)
            // Fixed feedback texts shown in rotation; its length bounds the carousel modulo and
            // the number of dots drawn under it.
            val feedbackList = ref(_uA(
                "开通会员后，能直接联系向导，安排行程更方便了！服务质量大幅提升，出行体验更好！",
                "专属客服很贴心，有问题马上就能解决，体验很棒！24小时在线，响应迅速！",
                "开通年卡会员后，向导通过官方认证更权威，更有信任感，咨询联系更多了！",
                "很棒！开通年卡运营权限后，经常可以派单赚介绍佣金！收入增加了不少！",
                "会员认证标识让我在平台上更显专业，客户更信任，订单量明显增加！",
                "精选推荐功能真的很实用，我的向导服务获得了更多曝光机会！"
            ))
            // The whole stored userInfo record as parsed JSON, or an empty object when no kid is
            // known, nothing is stored or anything fails. onMounted only logs it.
            val userInfo = computed(fun(): Any {
                try {
                    if (getUserKid() == "") {
                        return UTSJSONObject()
                    }
                    val stored = getStorageSync("userInfo")
                    // A stored value of any shape is stringified first so the parse below always
                    // receives JSON text; an empty stored value skips straight to the empty
                    // object.
                    val storedText: String? = if (stored != null && stored != "") JSON.stringify(stored) else ""
                    if (storedText != null && storedText != "") {
                        return JSON.parse(storedText) as Any
                    }
                    return UTSJSONObject()
                }
                catch (e: Throwable) {
                    return UTSJSONObject()
                }
            }
            )
            // Wraps the avatar ref for the template; the avatar component receives it as its url
            // prop.
            val userAvatar = computed(fun(): String {
                return avatarUrl.value
            }
            )
            val userNickname = computed(fun(): String {
                return nickname.value
            }
            )
            // Kid handed to all three lottery dialogs; a lookup that throws yields an empty string
            // instead of breaking the render.
            val userKidComputed = computed(fun(): String {
                try {
                    return getUserKidString()
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            )
            // Remaining free draws read from lotteryInfo; a missing, empty or failing value gives
            // 0.
            val freeCount = computed(fun(): Number {
                try {
                    val source: Any = if (lotteryInfo.value != null) lotteryInfo.value as Any else ""
                    val raw = extractField(source, "freeCount")
                    if (raw != null && raw != "") {
                        // raw is turned into text before parseInt, so the number 2 and the string
                        // 2 both give 2, and 2.5 gives 2.
                        return parseInt(raw.toString(10))
                    }
                }
                catch (e: Throwable) {
                }
                return 0
            }
            )
            // Same read as freeCount for the maxFreeCount key, but a missing value gives 1 instead
            // of 0.
            val maxFreeCount = computed(fun(): Number {
                try {
                    val source: Any = if (lotteryInfo.value != null) lotteryInfo.value as Any else ""
                    val raw = extractField(source, "maxFreeCount")
                    if (raw != null && raw != "") {
                        return parseInt(raw.toString(10))
                    }
                }
                catch (e: Throwable) {
                }
                return 1
            }
            )
            // Same read for luckyPoints, defaulting to 0 when the field is missing or empty.
            val luckyPoints = computed(fun(): Number {
                try {
                    val source: Any = if (lotteryInfo.value != null) lotteryInfo.value as Any else ""
                    val raw = extractField(source, "luckyPoints")
                    if (raw != null && raw != "") {
                        return parseInt(raw.toString(10))
                    }
                }
                catch (e: Throwable) {
                }
                return 0
            }
            )
            // 30 when the membership has expired, 20 when it is still running
            val effectiveVipStatus = computed(fun(): Number {
                val status: Number
                val expire: String?
                try {
                    status = vipStatus.value
                    expire = vipExpireTime.value
                    if (expire == null) {
                        return status
                    }
                    if (expire == "") {
                        return status
                    }
                }
                catch (e: Throwable) {
                    // A failure while reading the refs yields 10, the code the rest of the page
                    // shows as not opened.
                    return 10
                }
                try {
                    // The expiry text is parsed as a Date; a time at or before now wins over any
                    // stored status, e.g. a stored 20 whose expiry equals the current moment gives
                    // 30.
                    val expireDate = Date(expire)
                    val now = Date()
                    if (expireDate.getTime() <= now.getTime()) {
                        return 30
                    }
                    // For a future expiry, 10 stays 10 and any other code is reported as 20; a
                    // Date that fails to parse ends at the stored status through the catch.
                    if (!numberEquals(status, 10)) {
                        return 20
                    }
                }
                catch (e: Throwable) {
                }
                return status
            }
            )
            // Amount sent with the order and shown in the footer: 30 for month and 298 for every
            // other plan value.
            val vipPrice = computed(fun(): Number {
                if (selectedPlan.value === "month") {
                    return 30
                }
                return 298
            }
            )
            // Order type code sent as text: 10 for month and 20 for every other plan value, so the
            // two plans always map to distinct codes.
            val vipTypeCode = computed(fun(): String {
                if (selectedPlan.value === "month") {
                    return "10"
                }
                return "20"
            }
            )
            // Passes null to navigateBack, which returns to the previous page with default
            // options.
            val goBack = fun() {
                navigateBack(null)
            }
            val handleShare = fun() {
                showToast(ShowToastOptions(title = "分享功能开发中", icon = "none"))
            }
            // Loads the lottery on/off switch into lotteryEnabled. Only a response with code 200
            // and a present data.enabled decides the value: a boolean is used as is, and any other
            // value counts as true only when its text is true in any letter case, e.g. TRUE gives
            // true and 0 gives false. A null response, a parse error, a non-200 code, missing data
            // or a rejected request all end with the button shown.
            val loadLotterySwitch = fun() {
                getLotterySwitchStatus().then(fun(res: Any?) {
                    console.log("[VIP] 抽奖开关状态响应:", res)
                    // A request that resolves with nothing still shows the button rather than
                    // hiding it.
                    if (res == null) {
                        lotteryEnabled.value = true
                        return
                    }
                    var dataObj: UTSJSONObject? = null
                    var enabled: Any? = ""
                    val resObj: UTSJSONObject?
                    try {
                        // The stringify and parse turn whatever the request resolved with into a
                        // UTSJSONObject; the text null is treated as no response.
                        val resText = JSON.stringify(res)
                        if (resText != null && resText != "" && resText != "null") {
                            resObj = JSON.parse(resText) as UTSJSONObject
                        } else {
                            resObj = null
                        }
                    }
                    catch (e: Throwable) {
                        console.error("[VIP] 解析抽奖开关响应失败:", e)
                        lotteryEnabled.value = true
                        return
                    }
                    if (resObj == null) {
                        lotteryEnabled.value = true
                        return
                    }
                    var code: Any? = ""
                    try {
                        code = resObj["code"]
                    }
                    catch (e: Throwable) {
                    }
                    // code may arrive as the number 200 or the text 200; both count as success,
                    // while a missing code or any other value counts as failure.
                    val success = if (code != null) {
                        if (UTSAndroid.`typeof`(code) == "number") numberEquals(code as Number, 200) else code.toString(10) == "200"
                    } else {
                        false
                    }
                    if (success) {
                        var data: Any? = ""
                        try {
                            data = resObj["data"]
                        }
                        catch (e: Throwable) {
                        }
                        if (data != null) {
                            try {
                                val dataText = JSON.stringify(data)
                                if (dataText != null && dataText != "" && dataText != "null") {
                                    dataObj = JSON.parse(dataText) as UTSJSONObject
                                }
                            }
                            catch (e: Throwable) {
                            }
                            if (dataObj != null) {
                                try {
                                    enabled = dataObj["enabled"]
                                }
                                catch (e: Throwable) {
                                }
                                if (enabled != null) {
                                    if (UTSAndroid.`typeof`(enabled) == "boolean") {
                                        lotteryEnabled.value = enabled as Boolean
                                    } else {
                                        // Non-boolean flags are compared by text, so the string
                                        // true and the string True enable the button while 1 or
                                        // yes disable it.
                                        lotteryEnabled.value = enabled.toString(10).toLowerCase() == "true"
                                    }
                                } else {
                                    lotteryEnabled.value = true
                                }
                            } else {
                                lotteryEnabled.value = true
                            }
                        } else {
                            lotteryEnabled.value = true
                        }
                    } else {
                        lotteryEnabled.value = true
                    }
                    // Logs the final value after every synchronous branch above has set it.
                    console.log("[VIP] 抽奖开关状态:", lotteryEnabled.value)
                }
                ).`catch`(fun(err: Any?) {
                    // A rejected request shows the lottery button, matching the other failure
                    // paths.
                    console.error("[VIP] 加载抽奖开关状态失败:", err)
                    lotteryEnabled.value = true
                }
                )
            }
            // Opens the lottery page only when a kid is known; without one it shows a login prompt
            // and stays on this page.
            val openLottery = fun() {
                val kid = getUserKidString()
                if (kid != null && kid != "") {
                    navigateTo(NavigateToOptions(url = "/packageA/my/proveDetails/lottery"))
                    return
                }
                showToast(ShowToastOptions(title = "请先登录", icon = "none"))
            }
            // Fills the display refs from local data without a network call. When a kid is known,
            // the user store getters are the source and the raw userInfo record is not read;
            // without a kid it parses the stored record itself. Both onMounted and onShow call it
            // before any server request, and loadUserInfo calls it on every server failure.
            val loadUserInfoFromStorage = fun() {
                try {
                    val kid = getUserKid()
                    val storeNickname = getUserNickname()
                    val storeAvatar = getUserAvatar()
                    val storeVipStatus = getUserVipStatus()
                    val storeExpireTime = getUserVipExpireTime()
                    val storeVipType = getUserNumberProp("vipType")
                    // With a kid, nickname, avatar and expiry are copied only when non-empty, so
                    // an empty store value keeps what is on screen.
                    if (kid != null && kid != "") {
                        if (storeNickname != null && storeNickname != "") {
                            nickname.value = storeNickname
                        }
                        if (storeAvatar != null && storeAvatar != "") {
                            avatarUrl.value = storeAvatar
                        }
                        // Status and type are copied as they are, without the empty checks applied
                        // to the text fields above.
                        vipStatus.value = storeVipStatus
                        if (storeExpireTime != null && storeExpireTime != "") {
                            vipExpireTime.value = storeExpireTime
                        }
                        vipType.value = storeVipType
                        // Returning here means that with a kid the store getters are the only
                        // local source and the stored record below is never consulted.
                        return
                    }
                    // Without a kid, the raw userInfo record is used; a missing record leaves
                    // every ref untouched.
                    val stored = getStorageSync("userInfo")
                    if (stored == null) {
                        return
                    }
                    val storedText: String
                    // A string is used as stored, and any other value is stringified, so both
                    // shapes reach the same parse below.
                    if (UTSAndroid.`typeof`(stored) === "string") {
                        storedText = stored as String
                    } else {
                        try {
                            storedText = JSON.stringify(stored)
                        }
                        catch (e: Throwable) {
                            console.error("[VIP] Storage 数据序列化失败:", e)
                            return
                        }
                    }
                    // An empty string, an empty object and the text null all count as no data, so
                    // such a record changes nothing on screen.
                    if (storedText == "" || storedText == "{}" || storedText == "null") {
                        return
                    }
                    var info: UTSJSONObject
                    try {
                        info = JSON.parse(storedText) as UTSJSONObject
                        // Storage may hold a JSON string whose content is itself JSON; when the
                        // first parse yields a string it is parsed once more, e.g. a stored quoted
                        // object text ends as an object with its own keys.
                        if (UTSAndroid.`typeof`(info) === "string") {
                            console.log("[VIP] Storage 数据是双重序列化，进行二次解析")
                            val innerText = info as Any as String
                            if (innerText != "" && innerText != "null") {
                                info = JSON.parse(innerText) as UTSJSONObject
                            }
                        }
                    }
                    catch (e: Throwable) {
                        console.error("[VIP] Storage JSON 解析失败:", e)
                        return
                    }
                    var image: Any?
                    try {
                        image = info["image"]
                    }
                    catch (e: Throwable) {
                        image = null
                    }
                    var avatar: Any?
                    try {
                        avatar = info["avatar"]
                    }
                    catch (e: Throwable) {
                        avatar = null
                    }
                    // image is preferred over avatar; when both are empty the current avatarUrl
                    // stays.
                    val imageText = if (image != null && image.toString(10) != "") image.toString(10) else ""
                    val avatarText = if (avatar != null && avatar.toString(10) != "") avatar.toString(10) else ""
                    if (imageText != "") {
                        avatarUrl.value = imageText
                        console.log("[VIP] Storage 设置头像(image):", imageText)
                    } else if (avatarText != "") {
                        avatarUrl.value = avatarText
                        console.log("[VIP] Storage 设置头像(avatar):", avatarText)
                    }
                    console.log("[VIP] Storage 用户头像:", avatarUrl.value)
                    var nicknameLower: Any?
                    try {
                        nicknameLower = info["nickname"]
                    }
                    catch (e: Throwable) {
                        nicknameLower = null
                    }
                    var nicknameCamel: Any?
                    try {
                        nicknameCamel = info["nickName"]
                    }
                    catch (e: Throwable) {
                        nicknameCamel = null
                    }
                    // The nickname key is preferred, then nickName; when both are empty the
                    // current nickname stays.
                    val nicknameLowerText = if (nicknameLower != null && nicknameLower.toString(10) != "") nicknameLower.toString(10) else ""
                    val nicknameCamelText = if (nicknameCamel != null && nicknameCamel.toString(10) != "") nicknameCamel.toString(10) else ""
                    if (nicknameLowerText != "") {
                        nickname.value = nicknameLowerText
                    } else if (nicknameCamelText != "") {
                        nickname.value = nicknameCamelText
                    }
                    console.log("[VIP] Storage 用户昵称:", nickname.value)
                    var vipRaw: Any?
                    try {
                        vipRaw = info["vip"]
                    }
                    catch (e: Throwable) {
                        vipRaw = null
                    }
                    // A missing or empty vip gives 10, and a non-numeric text parses to NaN, which
                    // is also replaced by 10; e.g. 20 gives 20 and abc gives 10.
                    val vipNumber: Number = if (vipRaw != null && vipRaw.toString(10) != "") parseInt(vipRaw.toString(10)) else 10
                    vipStatus.value = if (isNaN(vipNumber)) 10 else vipNumber
                    console.log("[VIP] Storage VIP状态:", vipStatus.value)
                    var expireRaw: Any?
                    try {
                        expireRaw = info["vipExpireTime"]
                    }
                    catch (e: Throwable) {
                        expireRaw = null
                    }
                    // Unlike avatar and nickname, an absent expiry clears the ref to an empty
                    // string, so a record without it drops any earlier expiry.
                    vipExpireTime.value = if (expireRaw != null && expireRaw.toString(10) != "") expireRaw.toString(10) else ""
                    console.log("[VIP] Storage VIP到期时间:", vipExpireTime.value)
                    var vipTypeRaw: Any?
                    try {
                        vipTypeRaw = info["vipType"]
                    }
                    catch (e: Throwable) {
                        vipTypeRaw = null
                    }
                    // The same rules as vip apply with 0 as the fallback; e.g. a missing vipType
                    // or the text abc both give 0.
                    val vipTypeNumber: Number = if (vipTypeRaw != null && vipTypeRaw.toString(10) != "") parseInt(vipTypeRaw.toString(10)) else 0
                    vipType.value = if (isNaN(vipTypeNumber)) 0 else vipTypeNumber
                    console.log("[VIP] Storage VIP类型:", vipType.value)
                    console.log("[VIP] Storage 加载完成")
                }
                catch (e: Throwable) {
                    console.error("[VIP] 从 Storage 加载用户信息失败:", e)
                }
            }
            // Fetches the profile for the logged-in user and writes the same refs as the storage
            // loader. A null or unparsable response, a non-200 code, missing data or a rejected
            // request each fall back to loadUserInfoFromStorage, so the card still shows local
            // values. Without a kid it only logs and sends nothing.
            val loadUserInfo = fun() {
                val kid = getUserKidString()
                if (kid != null && kid != "") {
                    console.log("[VIP] 开始加载用户信息, kid:", kid)
                    // The same kid fills both kid and focusUserkid, and notLogin is sent as 0.
                    val params: Any = _uO("kid" to kid, "focusUserkid" to kid, "notLogin" to 0)
                    requestUserHomePage(params).then(fun(res: Any?) {
                        console.log("[VIP] API 响应:", res)
                        if (res == null) {
                            console.error("[VIP] API 响应为空")
                            loadUserInfoFromStorage()
                            return
                        }
                        var resObj: UTSJSONObject?
                        try {
                            val resText = JSON.stringify(res)
                            if (resText != null && resText != "" && resText != "null") {
                                resObj = JSON.parse(resText) as UTSJSONObject
                            } else {
                                resObj = null
                            }
                        }
                        catch (e: Throwable) {
                            console.error("[VIP] 响应解析失败:", e)
                            resObj = null
                        }
                        if (resObj == null) {
                            console.error("[VIP] 响应对象为空")
                            loadUserInfoFromStorage()
                            return
                        }
                        var code: Any? = null
                        try {
                            code = resObj["code"]
                        }
                        catch (e: Throwable) {
                        }
                        console.log("[VIP] 响应码:", code)
                        // Success accepts the number 200 or the text 200, as in loadLotterySwitch.
                        val success = if (code != null) {
                            if (UTSAndroid.`typeof`(code) == "number") numberEquals(code as Number, 200) else code.toString(10) == "200"
                        } else {
                            false
                        }
                        if (success) {
                            var data: Any? = null
                            try {
                                data = resObj["data"]
                            }
                            catch (e: Throwable) {
                            }
                            console.log("[VIP] 响应数据:", data)
                            if (data != null) {
                                var dataObj: UTSJSONObject?
                                try {
                                    val dataText = JSON.stringify(data)
                                    if (dataText != null && dataText != "" && dataText != "null") {
                                        dataObj = JSON.parse(dataText) as UTSJSONObject
                                    } else {
                                        dataObj = null
                                    }
                                }
                                catch (e: Throwable) {
                                    console.error("[VIP] data 解析失败:", e)
                                    dataObj = null
                                }
                                if (dataObj != null) {
                                    var image: Any? = null
                                    try {
                                        image = dataObj["image"]
                                    }
                                    catch (e: Throwable) {
                                    }
                                    var avatar: Any? = null
                                    try {
                                        avatar = dataObj["avatar"]
                                    }
                                    catch (e: Throwable) {
                                    }
                                    // image is preferred over avatar, and an empty pair leaves the
                                    // current avatar in place.
                                    val imageText = if (image != null && image.toString(10) != "") image.toString(10) else ""
                                    val avatarText = if (avatar != null && avatar.toString(10) != "") avatar.toString(10) else ""
                                    if (imageText != "") {
                                        avatarUrl.value = imageText
                                        console.log("[VIP] 设置头像(image):", imageText)
                                    } else if (avatarText != "") {
                                        avatarUrl.value = avatarText
                                        console.log("[VIP] 设置头像(avatar):", avatarText)
                                    }
                                    console.log("[VIP] 用户头像:", avatarUrl.value)
                                    var nicknameRaw: Any? = null
                                    try {
                                        // Only the lowercase nickname key is read from the server
                                        // data, while the storage loader also accepts nickName.
                                        nicknameRaw = dataObj["nickname"]
                                    }
                                    catch (e: Throwable) {
                                    }
                                    val nicknameText = if (nicknameRaw != null && nicknameRaw.toString(10) != "") nicknameRaw.toString(10) else ""
                                    if (nicknameText != "") {
                                        nickname.value = nicknameText
                                    }
                                    console.log("[VIP] 用户昵称:", nickname.value)
                                    var vipRaw: Any? = null
                                    try {
                                        vipRaw = dataObj["vip"]
                                    }
                                    catch (e: Throwable) {
                                    }
                                    // Missing or non-numeric vip values become 10, the not-opened
                                    // code, the same as the storage loader.
                                    val vipNumber: Number = if (vipRaw != null && vipRaw.toString(10) != "") parseInt(vipRaw.toString(10)) else 10
                                    vipStatus.value = if (isNaN(vipNumber)) 10 else vipNumber
                                    console.log("[VIP] VIP状态:", vipStatus.value)
                                    var expireRaw: Any? = null
                                    try {
                                        expireRaw = dataObj["vipExpireTime"]
                                    }
                                    catch (e: Throwable) {
                                    }
                                    // An absent expiry clears the ref, so a server response
                                    // without one removes the date from the status text.
                                    vipExpireTime.value = if (expireRaw != null && expireRaw.toString(10) != "") expireRaw.toString(10) else ""
                                    console.log("[VIP] VIP到期时间:", vipExpireTime.value)
                                    var vipTypeRaw: Any? = null
                                    try {
                                        vipTypeRaw = dataObj["vipType"]
                                    }
                                    catch (e: Throwable) {
                                    }
                                    // Missing or non-numeric vipType values become 0, which
                                    // vipStatusText labels as monthly.
                                    val vipTypeNumber: Number = if (vipTypeRaw != null && vipTypeRaw.toString(10) != "") parseInt(vipTypeRaw.toString(10)) else 0
                                    vipType.value = if (isNaN(vipTypeNumber)) 0 else vipTypeNumber
                                    console.log("[VIP] VIP类型:", vipType.value)
                                    console.log("[VIP] ✅ 用户信息加载成功")
                                } else {
                                    console.error("[VIP] data 对象为空")
                                    loadUserInfoFromStorage()
                                }
                            } else {
                                console.error("[VIP] 响应 data 为空")
                                loadUserInfoFromStorage()
                            }
                        } else {
                            console.error("[VIP] 加载用户信息失败, code:", code)
                            loadUserInfoFromStorage()
                        }
                    }
                    ).`catch`(fun(err: Any?) {
                        console.error("[VIP] 加载用户信息异常:", err)
                        loadUserInfoFromStorage()
                    }
                    )
                    // The return only ends the login branch; the request keeps running and writes
                    // the refs when it settles.
                    return
                }
                console.log("[VIP] 用户未登录，无法加载用户信息")
            }
            // Loads draw counts and points for the logged-in user into lotteryInfo. On a code of
            // 200 the response data replaces lotteryInfo even when it is null or missing; every
            // other outcome leaves lotteryInfo unchanged and a rejection is only logged. It is
            // called from onMounted after login and after each successful draw, withdraw or
            // deposit.
            val loadLotteryInfo = fun() {
                val kid = getUserKidString()
                if (kid != null && kid != "") {
                    // The anonymous object's userKid field becomes the JSON key; stringify then
                    // parse turn it into a plain parsed object for the request helper.
                    val paramsJson = JSON.stringify(object : UTSJSONObject() {
                        var userKid = kid
                    })
                    val params: Any
                    if (paramsJson != null) {
                        try {
                            if (paramsJson != "") {
                                params = JSON.parse(paramsJson) as Any
                            } else {
                                params = ""
                            }
                        }
                        catch (e: Throwable) {
                            console.error("[VIP] 抽奖参数解析失败:", e)
                            return
                        }
                    } else {
                        params = ""
                    }
                    // An empty string marks a failed or empty parameter build and stops before any
                    // request is sent.
                    if (params == "") {
                        return
                    }
                    getLotteryInfo(params).then(fun(res: Any?) {
                        var resObj: UTSJSONObject?
                        try {
                            val resText = JSON.stringify(res)
                            if (resText != null && resText != "" && resText != "null") {
                                resObj = JSON.parse(resText) as UTSJSONObject
                            } else {
                                resObj = null
                            }
                        }
                        catch (e: Throwable) {
                            resObj = null
                        }
                        if (resObj == null) {
                            return
                        }
                        var code: Any? = null
                        try {
                            code = resObj["code"]
                        }
                        catch (e: Throwable) {
                        }
                        val success = if (code != null) {
                            // Success accepts the number 200 or the text 200, as in the other
                            // loaders.
                            if (UTSAndroid.`typeof`(code) == "number") numberEquals(code as Number, 200) else code.toString(10) == "200"
                        } else {
                            false
                        }
                        if (success) {
                            var data: Any? = null
                            try {
                                data = resObj["data"]
                            }
                            catch (e: Throwable) {
                            }
                            // The data is stored as received; freeCount and the other computeds
                            // read it through extractField, which also checks a nested data
                            // member.
                            lotteryInfo.value = data
                        }
                    }
                    ).`catch`(fun(err: Any?) {
                        console.error("加载抽奖信息失败:", err)
                    }
                    )
                    return
                }
            }
            // Handles the draw dialog's success event. It closes that dialog first, then, when the
            // result holds a non-empty rewards array at its top level, shows the first reward in
            // the result dialog and reloads lottery info so the counts update. An empty, missing
            // or non-array rewards value only closes the dialog.
            val handleLotterySuccess = fun(result: Any?) {
                showLotteryModal.value = false
                if (result != null) {
                    try {
                        val rewards = extractField(result, "rewards")
                        // extractField returns a parsed empty array on failure, so this check is
                        // what decides whether the result dialog opens.
                        if (rewards != null && UTSArray.isArray(rewards) && (rewards as UTSArray<Any?>).length > 0) {
                            currentReward.value = rewards[0]
                            showLotteryResult.value = true
                            loadLotteryInfo()
                        }
                    }
                    catch (e: Throwable) {
                    }
                }
            }
            val handleUseGift = fun(rewardKid: String, count: Number, receiverKid: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                })
            }
            // Opens the gift box dialog, which the result dialog requests through its view gift
            // box event; the gift box's close event hides it again.
            val openGiftBox = fun() {
                showGiftBox.value = true
            }
            val handleSendGift = fun(gift: Any?) {
                showToast(ShowToastOptions(title = "请选择接收用户", icon = "none"))
            }
            // Handles the result dialog's withdraw event with a reward record kid and an amount.
            // It sends userKid, rewardKid and amount to handleCashReward; a code of 200 shows a
            // success toast and reloads lottery info, and any other code shows msg, then message,
            // then a generic failure text, whichever is first non-empty. Without a kid it only
            // shows a login prompt.
            val handleWithdraw = fun(recordKid: String, withdrawAmount: Number) {
                val kid = getUserKidString()
                if (kid != null && kid != "") {
                    val paramsJson = JSON.stringify(object : UTSJSONObject() {
                        var userKid = kid
                        var rewardKid = recordKid
                        var amount = withdrawAmount
                    })
                    val params: Any
                    if (paramsJson != null) {
                        try {
                            if (paramsJson != "") {
                                params = JSON.parse(paramsJson) as Any
                            } else {
                                params = ""
                            }
                        }
                        catch (e: Throwable) {
                            console.error("提现参数解析失败:", e)
                            showToast(ShowToastOptions(title = "提现失败，请重试", icon = "none"))
                            return
                        }
                    } else {
                        params = ""
                    }
                    // An empty parameter value means the build above failed, so the user sees the
                    // retry toast and no request is sent.
                    if (params == "") {
                        showToast(ShowToastOptions(title = "提现失败，请重试", icon = "none"))
                        return
                    }
                    handleCashReward(params).then(fun(res: Any?) {
                        var message: Any? = null
                        var resObj: UTSJSONObject?
                        try {
                            val resText = JSON.stringify(res)
                            if (resText != null && resText != "" && resText != "null") {
                                resObj = JSON.parse(resText) as UTSJSONObject
                            } else {
                                resObj = null
                            }
                        }
                        catch (e: Throwable) {
                            resObj = null
                        }
                        if (resObj == null) {
                            showToast(ShowToastOptions(title = "提现失败", icon = "none"))
                            return
                        }
                        var code: Any? = null
                        try {
                            code = resObj["code"]
                        }
                        catch (e: Throwable) {
                        }
                        // code is compared as text only, so both the number 200 and the text 200
                        // count as success, since toString gives the same digits.
                        if (if (code != null) code.toString(10) == "200" else false) {
                            showToast(ShowToastOptions(title = "提现申请已提交", icon = "success"))
                            loadLotteryInfo()
                        } else {
                            var msg: Any? = null
                            try {
                                msg = resObj["msg"]
                            }
                            catch (e: Throwable) {
                            }
                            try {
                                message = resObj["message"]
                            }
                            catch (e: Throwable) {
                            }
                            // e.g. a response with an empty msg and a message of out of stock
                            // shows out of stock; with both empty the generic failure text is
                            // shown.
                            val errorText = if (msg != null && msg.toString(10) != "") {
                                msg.toString(10)
                            } else if (message != null && message.toString(10) != "") {
                                message.toString(10)
                            } else {
                                "提现失败"
                            }
                            showToast(ShowToastOptions(title = errorText, icon = "none"))
                        }
                    }
                    ).then(fun(_: Any?) {}, fun(err: Any?) {
                        console.error("提现失败:", err)
                        showToast(ShowToastOptions(title = "提现失败，请重试", icon = "none"))
                    }
                    )
                    return
                }
                showToast(ShowToastOptions(title = "请先登录", icon = "none"))
            }
            // Handles the result dialog's deposit event. It follows handleWithdraw step by step,
            // calling handleCashReward with only userKid and rewardKid, and differs only in its
            // parameters and toast texts; a 200 code also reloads lottery info.
            val handleDeposit = fun(recordKid: String) {
                val kid = getUserKidString()
                if (kid != null && kid != "") {
                    val paramsJson = JSON.stringify(object : UTSJSONObject() {
                        var userKid = kid
                        var rewardKid = recordKid
                    })
                    val params: Any
                    if (paramsJson != null) {
                        try {
                            if (paramsJson != "") {
                                params = JSON.parse(paramsJson) as Any
                            } else {
                                params = ""
                            }
                        }
                        catch (e: Throwable) {
                            console.error("存入余额参数解析失败:", e)
                            showToast(ShowToastOptions(title = "存入余额失败，请重试", icon = "none"))
                            return
                        }
                    } else {
                        params = ""
                    }
                    if (params == "") {
                        showToast(ShowToastOptions(title = "存入余额失败，请重试", icon = "none"))
                        return
                    }
                    handleCashReward(params).then(fun(res: Any?) {
                        var message: Any? = null
                        var resObj: UTSJSONObject?
                        try {
                            val resText = JSON.stringify(res)
                            if (resText != null && resText != "" && resText != "null") {
                                resObj = JSON.parse(resText) as UTSJSONObject
                            } else {
                                resObj = null
                            }
                        }
                        catch (e: Throwable) {
                            resObj = null
                        }
                        if (resObj == null) {
                            showToast(ShowToastOptions(title = "存入失败", icon = "none"))
                            return
                        }
                        var code: Any? = null
                        try {
                            code = resObj["code"]
                        }
                        catch (e: Throwable) {
                        }
                        // Text comparison of code, as in handleWithdraw, so 200 as number or text
                        // both succeed.
                        if (if (code != null) code.toString(10) == "200" else false) {
                            showToast(ShowToastOptions(title = "已存入余额", icon = "success"))
                            loadLotteryInfo()
                        } else {
                            var msg: Any? = null
                            try {
                                msg = resObj["msg"]
                            }
                            catch (e: Throwable) {
                            }
                            try {
                                message = resObj["message"]
                            }
                            catch (e: Throwable) {
                            }
                            val errorText = if (msg != null && msg.toString(10) != "") {
                                msg.toString(10)
                            } else if (message != null && message.toString(10) != "") {
                                message.toString(10)
                            } else {
                                "存入失败"
                            }
                            showToast(ShowToastOptions(title = errorText, icon = "none"))
                        }
                    }
                    ).then(fun(_: Any?) {}, fun(err: Any?) {
                        console.error("存入余额失败:", err)
                        showToast(ShowToastOptions(title = "存入余额失败，请重试", icon = "none"))
                    }
                    )
                    return
                }
                showToast(ShowToastOptions(title = "请先登录", icon = "none"))
            }
            // Formats a date text or Date as year, month and day joined by hyphens, with month and
            // day padded to two digits. getMonth is zero-based, hence the plus one; e.g. month
            // index 0 and day 7 give 01 and 07. Null gives an empty string, and a value that is
            // neither a string nor a Date fails the cast and also gives an empty string.
            val formatDate = fun(value: Any?): String {
                if (value == null) {
                    return ""
                }
                try {
                    val date: Date = if (UTSAndroid.`typeof`(value) === "string") Date(value as String) else value as Date
                    val year = date.getFullYear()
                    val month = (date.getMonth() + 1).toString(10).padStart(2, "0")
                    val day = date.getDate().toString(10).padStart(2, "0")
                    return year.toString(10) + "-" + month + "-" + day
                }
                catch (e: Throwable) {
                    return ""
                }
            }
            // Builds the status line from vipStatus, vipExpireTime and vipType. Status 20 with an
            // expiry shows the plan label, the formatted date and an expiry suffix; status 20
            // without one shows the label with an opened suffix; 30 asks for renewal; every other
            // code, including 10, shows not opened. vipType 20 picks the yearly label and any
            // other type the monthly one, e.g. status 20 and type 10 with a known expiry give the
            // monthly label followed by the date.
            val vipStatusText = fun(): String {
                try {
                    val status = vipStatus.value
                    val expire = vipExpireTime.value
                    val type = vipType.value
                    val yearlyLabel = "年卡会员"
                    // The expiry branch must come before the plain opened branch, since both match
                    // status 20.
                    if (numberEquals(status, 20) && expire != null && expire != "") {
                        val dateText = formatDate(expire)
                        return (if (!numberEquals(type, 20)) "月卡会员" else yearlyLabel) + dateText + "到期"
                    }
                    if (numberEquals(status, 20)) {
                        return (if (!numberEquals(type, 20)) "月卡会员" else yearlyLabel) + "已开通"
                    }
                    if (numberEquals(status, 30)) {
                        return "会员已过期，请尽快续费"
                    }
                }
                catch (e: Throwable) {
                }
                return "当前会员状态：未开通"
            }
            val selectPlan = fun(plan: String) {
                selectedPlan.value = plan
            }
            // Advances the feedback index every 4000 ms and wraps with modulo, e.g. with six texts
            // index 5 moves to 0. It does not clear an existing timer, so callers that restart the
            // carousel call stopFeedbackCarousel first, as switchFeedback does.
            val startFeedbackCarousel = fun() {
                feedbackTimer = setInterval(fun() {
                    currentFeedbackIndex.value = (currentFeedbackIndex.value + 1) % feedbackList.value.length
                }
                , 4000)
            }
            // Clears the interval and sets the handle to null, so a second call does nothing; an
            // error from clearInterval is ignored and the handle is still reset.
            val stopFeedbackCarousel = fun() {
                if (feedbackTimer != null) {
                    val timer = feedbackTimer as Number
                    try {
                        clearInterval(timer)
                    }
                    catch (e: Throwable) {
                    }
                    feedbackTimer = null
                }
            }
            // Jumps to the tapped dot and restarts the timer, so the chosen text stays a full 4000
            // ms before the next automatic step.
            val switchFeedback = fun(index: Number) {
                currentFeedbackIndex.value = index
                stopFeedbackCarousel()
                startFeedbackCarousel()
            }
            // initPageLayout runs first so pageStatusBarHeight is set before navTop is derived
            // from it; the same height also pads the fixed nav bar in the render.
            val initLayout = fun() {
                initPageLayout()
                navTop.value = pageStatusBarHeight.value + 44 + 20
            }
            // Order on mount: layout first so navTop is ready, then initUserInfoAction, then the
            // stored values so the card fills at once. The profile and lottery loads start only
            // when waitForLoginStatus(2000) resolves to 1, while the carousel starts right away
            // without waiting for it.
            onMounted(fun() {
                console.log("[VIP] 页面加载")
                initLayout()
                initUserInfoAction()
                loadUserInfoFromStorage()
                waitForLoginStatus(2000).then(fun(status: Number) {
                    console.log("[VIP] 登录状态检查结果:", status)
                    if (numberEquals(status, 1)) {
                        loadUserInfo()
                        loadLotteryInfo()
                    } else {
                        console.log("[VIP] 用户未登录")
                    }
                }
                )
                // The computed is read synchronously here, before any server response can arrive,
                // so it reflects storage only.
                console.log("当前用户信息:", userInfo.value)
                startFeedbackCarousel()
            }
            )
            // Runs each time the page becomes visible, which includes returning from the lottery
            // or payment pages. It reloads stored values, fetches the lottery switch (only loaded
            // here), and refreshes the profile after a shorter login wait of 1000 ms; lottery info
            // is not reloaded here.
            onShow(fun() {
                console.log("[VIP] 页面显示")
                loadUserInfoFromStorage()
                loadLotterySwitch()
                waitForLoginStatus(1000).then(fun(status: Number) {
                    console.log("[VIP] onShow 登录状态检查结果:", status)
                    if (numberEquals(status, 1)) {
                        loadUserInfo()
                    } else {
                        console.log("[VIP] onShow 用户未登录")
                    }
                }
                )
            }
            )
            // Stops the carousel timer so its interval does not keep writing to the index after
            // the page is gone.
            onUnmounted(fun() {
                stopFeedbackCarousel()
            }
            )
            // Creates a membership order and opens the payment page. A loading mask is shown first
            // and every branch hides it: the success handler hides it before parsing, the
            // rejection handler hides it, and the no-kid path hides it before its toast. On a 200
            // code the response data must carry a non-empty kid; otherwise an order-error toast is
            // shown and no page is opened.
            val createVipOrder = fun() {
                showLoading(ShowLoadingOptions(title = "创建订单中..."))
                console.log("🔍 [VIP] 开始创建VIP订单")
                val kid = getUserKidString()
                if (kid != null && kid != "") {
                    // e.g. with year selected the body holds amount 298, the user kid and vipType
                    // 20 as text; with month it holds 30 and 10.
                    val paramsObj: UTSJSONObject = object : UTSJSONObject() {
                        var amount = vipPrice.value
                        var userKid = kid
                        var vipType = vipTypeCode.value
                    }
                    console.log("🔍 [VIP] 订单参数:", paramsObj)
                    post("/order/tourist/createVipOrder", paramsObj, true).then(fun(res: Any?) {
                        console.log("🔍 [VIP] API响应:", res)
                        // The mask is hidden before any parsing, so even a response that fails to
                        // parse leaves no mask on screen.
                        hideLoading()
                        var data: Any? = null
                        var resObj: UTSJSONObject?
                        try {
                            val resText = JSON.stringify(res)
                            if (resText != null && resText != "" && resText != "null") {
                                resObj = JSON.parse(resText) as UTSJSONObject
                            } else {
                                resObj = null
                            }
                        }
                        catch (e: Throwable) {
                            console.error("🔍 [VIP] 响应解析失败:", e)
                            resObj = null
                        }
                        if (resObj == null) {
                            showToast(ShowToastOptions(title = "订单创建失败，请重试", icon = "none"))
                            return
                        }
                        var code: Any? = null
                        try {
                            code = resObj["code"]
                        }
                        catch (e: Throwable) {
                        }
                        // code is compared as text, so 200 as number or text both count as
                        // success.
                        if (if (code != null) code.toString(10) == "200" else false) {
                            try {
                                data = resObj["data"]
                            }
                            catch (e: Throwable) {
                            }
                            console.log("🔍 [VIP] 订单创建成功，跳转支付页面:", data)
                            if (data != null) {
                                var orderKid: String
                                try {
                                    val dataText = JSON.stringify(data)
                                    if (dataText != null && dataText != "" && dataText != "null") {
                                        // The order kid is read from the data object; an empty or
                                        // missing kid, or a parse failure, leaves orderKid empty
                                        // and leads to the order-error toast.
                                        val orderKidRaw = (JSON.parse(dataText) as UTSJSONObject)["kid"]
                                        if (orderKidRaw != null && orderKidRaw.toString(10) != "") {
                                            orderKid = orderKidRaw.toString(10)
                                        } else {
                                            orderKid = ""
                                        }
                                    } else {
                                        orderKid = ""
                                    }
                                }
                                catch (e: Throwable) {
                                    console.error("🔍 [VIP] 订单数据解析失败:", e)
                                    orderKid = ""
                                }
                                if (orderKid != "") {
                                    console.log("🔍 [VIP] 跳转支付页面, orderKid:", orderKid)
                                    // The order kid is the only query parameter of the payment
                                    // page address.
                                    val payUrl = "/packageC/payment/payOrder/index?orderKid=" + orderKid
                                    navigateTo(NavigateToOptions(url = payUrl, success = fun(_: AsyncApiSuccessResult) {
                                        console.log("🔍 [VIP] 跳转支付页面成功")
                                    }
                                    , fail = fun(err) {
                                        // If navigation fails, the order has already been created,
                                        // and only a toast reports the failed page switch.
                                        console.error("🔍 [VIP] 跳转支付页面失败:", err)
                                        showToast(ShowToastOptions(title = "跳转支付页面失败", icon = "none"))
                                    }
                                    ))
                                } else {
                                    console.error("🔍 [VIP] 订单 kid 为空")
                                    showToast(ShowToastOptions(title = "订单创建异常，请重试", icon = "none"))
                                }
                            } else {
                                console.error("🔍 [VIP] 订单数据为空")
                                showToast(ShowToastOptions(title = "订单创建异常，请重试", icon = "none"))
                            }
                        } else {
                            console.error("🔍 [VIP] 订单创建失败:", res)
                            var msg: Any? = null
                            try {
                                msg = resObj["msg"]
                            }
                            catch (e: Throwable) {
                            }
                            try {
                                // On failure the message field is read into data, reusing that
                                // variable; the toast then prefers msg, then message, then a
                                // generic failure text.
                                data = resObj["message"]
                            }
                            catch (e: Throwable) {
                            }
                            val errorText = if (msg != null && msg.toString(10) != "") {
                                msg.toString(10)
                            } else if (data != null && data.toString(10) != "") {
                                data.toString(10)
                            } else {
                                "订单创建失败"
                            }
                            showToast(ShowToastOptions(title = errorText, icon = "none"))
                        }
                    }
                    ).then(fun(_: Any?) {}, fun(err: Any?) {
                        console.error("创建VIP订单失败:", err)
                        hideLoading()
                        showToast(ShowToastOptions(title = "订单创建失败，请重试", icon = "none"))
                    }
                    )
                    return
                }
                hideLoading()
                showToast(ShowToastOptions(title = "用户信息不完整，请重新登录", icon = "none"))
            }
            // Entry point of the pay button. It checks that a plan is set and a kid exists before
            // calling createVipOrder; a missing kid shows the re-login toast and a missing plan
            // asks the user to choose a plan.
            val handlePay = fun() {
                if (selectedPlan.value != null && selectedPlan.value.toString() != "") {
                    val kid = getUserKidString()
                    if (kid != null && kid != "") {
                        createVipOrder()
                        return
                    }
                    showToast(ShowToastOptions(title = "用户信息不完整，请重新登录", icon = "none"))
                    return
                }
                showToast(ShowToastOptions(title = "请选择会员套餐", icon = "none"))
            }
            // Render function returned from setup; it reads refs and computeds on every call, so a
            // change to any of them rebuilds the tree. The trailing numbers and name lists passed
            // to element and component creation tell the renderer which text, class, style or
            // props can change.
            return fun(): Any? {
                return _cE("view", _uM("class" to "vip-auth-page"), _uA(
                    _cE("image", _uM("class" to "hear-bg", "src" to "/static/iconimages/my_bg_head.png", "mode" to "aspectFill")),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "back", "size" to 44, "color" to "#FFFFFF", "class" to "back-icon-img"))
                        )),
                        _cE("view", _uM("class" to "nav-share", "onClick" to handleShare), _uA(
                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "share", "size" to 44, "color" to "#FFFFFF", "class" to "share-icon-img"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "user-info-card", "style" to _nS(_uM("marginTop" to (navTop.value + "px")))), _uA(
                        _cE("view", _uM("class" to "user-avatar-section"), _uA(
                            _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to userAvatar.value, "size" to "large", "customSize" to 120, "clickMode" to "none"), null, 8, _uA(
                                "url"
                            ))
                        )),
                        _cE("view", _uM("class" to "user-info-section"), _uA(
                            _cE("text", _uM("class" to "user-nickname"), _tD(userNickname.value), 1),
                            _cE("text", _uM("class" to "user-vip-status"), _tD(vipStatusText()), 1)
                        )),
                        if (lotteryEnabled.value) {
                            // The lottery button exists only while lotteryEnabled is true;
                            // otherwise a v-if placeholder keeps the card's child positions
                            // unchanged.
                            _cE("view", _uM("key" to 0, "class" to "lottery-btn-section"), _uA(
                                _cE("view", _uM("class" to "lottery-btn", "onClick" to openLottery), _uA(
                                    _cE("text", _uM("class" to "lottery-text"), "抽奖")
                                ))
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ), 4),
                    _cE("view", _uM("class" to "package-section"), _uA(
                        _cE("text", _uM("class" to "section-title"), "选择会员套餐"),
                        _cE("text", _uM("class" to "section-subtitle"), "立即开通，尊享专属特权"),
                        _cE("view", _uM("class" to "package-grid"), _uA(
                            _cE("view", _uM("class" to _nC(_uA(
                                "package-card",
                                _uM("selected" to (selectedPlan.value === "month"))
                            )), "onClick" to fun() {
                                // Tapping the monthly card sets the plan to month, which switches
                                // the footer price, the price note and the order body.
                                selectPlan("month")
                            }
                            ), _uA(
                                if (selectedPlan.value === "month") {
                                    // The experience ribbon appears on the monthly card only while
                                    // it is selected, whereas the yearly card always shows its
                                    // recommended ribbon.
                                    _cE("view", _uM("key" to 0, "class" to "package-ribbon experience"), _uA(
                                        _cE("text", _uM("class" to "ribbon-text"), "体验")
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("class" to "package-header"), _uA(
                                    _cE("text", _uM("class" to "package-name"), "月卡会员"),
                                    _cE("text", _uM("class" to "package-period"), "1个月")
                                )),
                                _cE("view", _uM("class" to "package-price-section"), _uA(
                                    _cE("view", _uM("class" to "price-row"), _uA(
                                        _cE("text", _uM("class" to "currency"), "¥"),
                                        _cE("text", _uM("class" to "price-main"), "30"),
                                        _cE("text", _uM("class" to "price-unit"), "/月")
                                    )),
                                    _cE("text", _uM("class" to "original-price"), "原价¥59")
                                )),
                                _cE("view", _uM("class" to "package-features"), _uA(
                                    _cE("text", _uM("class" to "feature-item"), "• 联系方式查看"),
                                    _cE("text", _uM("class" to "feature-item"), "• 会员认证标识"),
                                    _cE("text", _uM("class" to "feature-item"), "• 专属客服服务")
                                ))
                            ), 10, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM("class" to _nC(_uA(
                                "package-card yearly",
                                _uM("selected" to (selectedPlan.value === "year"))
                            )), "onClick" to fun() {
                                // The card prices are literal text, while the amount actually
                                // ordered comes from vipPrice, so a price change must update both
                                // places.
                                selectPlan("year")
                            }
                            ), _uA(
                                _cE("view", _uM("class" to "package-ribbon recommended"), _uA(
                                    _cE("text", _uM("class" to "ribbon-text"), "推荐")
                                )),
                                _cE("view", _uM("class" to "package-header"), _uA(
                                    _cE("text", _uM("class" to "package-name"), "年卡会员"),
                                    _cE("text", _uM("class" to "package-period"), "12个月")
                                )),
                                _cE("view", _uM("class" to "package-price-section"), _uA(
                                    _cE("view", _uM("class" to "price-row"), _uA(
                                        _cE("text", _uM("class" to "currency"), "¥"),
                                        _cE("text", _uM("class" to "price-main"), "298"),
                                        _cE("text", _uM("class" to "price-unit"), "/年")
                                    )),
                                    _cE("text", _uM("class" to "original-price"), "原价¥708"),
                                    _cE("view", _uM("class" to "discount-tag"), _uA(
                                        _cE("text", _uM("class" to "discount-text"), "省410元")
                                    ))
                                )),
                                _cE("view", _uM("class" to "package-features"), _uA(
                                    _cE("text", _uM("class" to "feature-item"), "• 包含月卡所有权益"),
                                    _cE("text", _uM("class" to "feature-item"), "• 向导 官方精选认证"),
                                    _cE("text", _uM("class" to "feature-item"), "• 运营 签约抽佣特权")
                                ))
                            ), 10, _uA(
                                "onClick"
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "feedback-section"), _uA(
                        _cE("view", _uM("class" to "feedback-carousel"), _uA(
                            _cE("view", _uM("class" to "feedback-wrapper"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(feedbackList.value, fun(item: String, index: Number, __index: Number, _cached: Any?): Any {
                                    // All texts are drawn at once, stacked in the same spot; the
                                    // styles give items opacity 0 and the active one opacity 1 and
                                    // a higher z-index, so only the current index is visible.
                                    return _cE("view", _uM("class" to _nC(_uA(
                                        "feedback-item",
                                        _uM("active" to numberEquals(index, currentFeedbackIndex.value))
                                    )), "key" to index), _uA(
                                        _cE("view", _uM("class" to "feedback-content"), _uA(
                                            _cE("text", _uM("class" to "feedback-icon"), "💬"),
                                            _cE("text", _uM("class" to "feedback-text"), _tD(item), 1)
                                        ))
                                    ), 2)
                                }
                                ), 128)
                            )),
                            _cE("view", _uM("class" to "feedback-dots"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(feedbackList.value, fun(_: String, index: Number, __index: Number, _cached: Any?): Any {
                                    // One dot per text, keyed by index; the active class follows
                                    // the same index as the visible text.
                                    return _cE("view", _uM("key" to index, "class" to _nC(_uA(
                                        "dot",
                                        _uM("active" to numberEquals(index, currentFeedbackIndex.value))
                                    )), "onClick" to fun() {
                                        // Tapping a dot goes through switchFeedback so the
                                        // automatic timer restarts from the chosen text.
                                        switchFeedback(index)
                                    }
                                    ), null, 10, _uA(
                                        "onClick"
                                    ))
                                }
                                ), 128)
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "footer-section"), _uA(
                        _cE("view", _uM("class" to "price-summary"), _uA(
                            _cE("view", _uM("class" to "price-info"), _uA(
                                _cE("text", _uM("class" to "total-label"), "会员价格: "),
                                _cE("text", _uM("class" to "total-price"), "¥" + _tD(vipPrice.value), 1),
                                _cE("text", _uM("class" to "price-note"), _tD(if (selectedPlan.value === "year") "平均¥25/月" else "首月特惠"), 1)
                            ))
                        )),
                        _cE("view", _uM("class" to _nC(_uA(
                            "pay-btn",
                            _uM("disabled" to isPayDisabled.value)
                        )), "onClick" to handlePay), _uA(
                            _cE("text", _uM("class" to "btn-text"), "立即开通")
                        ), 2)
                    )),
                    _cV(unref(GenComponentsLotteryLotteryModalClass), _uM("show" to showLotteryModal.value, "userKid" to userKidComputed.value, "freeCount" to freeCount.value, "maxFreeCount" to maxFreeCount.value, "luckyPoints" to luckyPoints.value, "onClose" to fun() {
                        // Closing the draw dialog only clears its flag; a successful draw goes
                        // through handleLotterySuccess, which also clears it.
                        showLotteryModal.value = false
                    }
                    , "onLotterySuccess" to handleLotterySuccess), null, 8, _uA(
                        "show",
                        "userKid",
                        "freeCount",
                        "maxFreeCount",
                        "luckyPoints",
                        "onClose"
                    )),
                    _cV(unref(GenComponentsLotteryLotteryResultClass), _uM("show" to showLotteryResult.value, "userKid" to userKidComputed.value, "reward" to currentReward.value, "canDirectWithdraw" to true, "onClose" to fun() {
                        // The result dialog always gets canDirectWithdraw set to true; its
                        // withdraw, deposit and view gift box events are wired to handleWithdraw,
                        // handleDeposit and openGiftBox.
                        showLotteryResult.value = false
                    }
                    , "onUseGift" to handleUseGift, "onWithdraw" to handleWithdraw, "onDeposit" to handleDeposit, "onViewGiftBox" to openGiftBox), null, 8, _uA(
                        "show",
                        "userKid",
                        "reward",
                        "onClose"
                    )),
                    _cV(unref(GenComponentsLotteryGiftBoxClass), _uM("show" to showGiftBox.value, "userKid" to userKidComputed.value, "onClose" to fun() {
                        // The gift box's send event only shows a toast asking for a receiver
                        // through handleSendGift.
                        showGiftBox.value = false
                    }
                    , "onSendGift" to handleSendGift), null, 8, _uA(
                        "show",
                        "userKid",
                        "onClose"
                    ))
                ))
            }
        }
        /**
         * Built lazily on first access by merging this page's styles0 with the app-wide
         * GenApp.styles through _nCS, so later reads reuse the same map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so each read builds a new map; styles reads it once through the lazy block.
         * Keys are class names, plain rules are wrapped by _pS, and nested entries are keyed by
         * the ancestor selector they apply under, e.g. back-icon-img applies only inside .nav-bar
         * .nav-back.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "row-between" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "row-start" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "row-center" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "flex-none" to _pS(_uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto")),
                    "flex-1" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to 0)),
                    "vip-auth-page" to _pS(_uM("minHeight" to "1000rpx", "backgroundColor" to "#F5F5F5", "position" to "relative", "paddingBottom" to "200rpx", "flexDirection" to "column")),
                    "hear-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "status-bar" to _pS(_uM("height" to "88rpx", "width" to "750rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "750rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "20rpx", "zIndex" to 100)),
                    "nav-back" to _uM(".nav-bar " to _uM("width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "back-icon" to _uM(".nav-bar .nav-back " to _uM("fontSize" to "60rpx", "color" to "#ffffff", "lineHeight" to 1)),
                    "back-icon-img" to _uM(".nav-bar .nav-back " to _uM("width" to "44rpx", "height" to "44rpx")),
                    "nav-share" to _uM(".nav-bar " to _uM("width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "share-icon-img" to _uM(".nav-bar .nav-share " to _uM("width" to "44rpx", "height" to "44rpx")),
                    "user-info-card" to _pS(_uM("marginLeft" to "32rpx", "marginRight" to "32rpx", "marginBottom" to "24rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "position" to "relative", "zIndex" to 10)),
                    "user-avatar-section" to _uM(".user-info-card " to _uM("marginRight" to "32rpx")),
                    "user-avatar" to _uM(".user-info-card .user-avatar-section " to _uM("width" to "120rpx", "height" to "120rpx", "borderTopLeftRadius" to "60rpx", "borderTopRightRadius" to "60rpx", "borderBottomRightRadius" to "60rpx", "borderBottomLeftRadius" to "60rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ffffff", "borderRightColor" to "#ffffff", "borderBottomColor" to "#ffffff", "borderLeftColor" to "#ffffff")),
                    "user-info-section" to _uM(".user-info-card " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "justifyContent" to "center")),
                    "user-nickname" to _uM(".user-info-card .user-info-section " to _uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "12rpx")),
                    "user-vip-status" to _uM(".user-info-card .user-info-section " to _uM("fontSize" to "28rpx", "color" to "#666666")),
                    "lottery-btn-section" to _uM(".user-info-card " to _uM("marginLeft" to "24rpx", "flexDirection" to "row", "alignItems" to "center")),
                    "lottery-btn" to _uM(".user-info-card .lottery-btn-section " to _uM("paddingTop" to "16rpx", "paddingRight" to "32rpx", "paddingBottom" to "16rpx", "paddingLeft" to "32rpx", "backgroundColor" to "#FF6B35", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center"), ".current-vip-status " to _uM("paddingTop" to "16rpx", "paddingRight" to "32rpx", "paddingBottom" to "16rpx", "paddingLeft" to "32rpx", "backgroundColor" to "#FF6B35", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "lottery-text" to _uM(".user-info-card .lottery-btn-section .lottery-btn " to _uM("fontSize" to "26rpx", "color" to "#ffffff", "fontWeight" to "bold"), ".current-vip-status .lottery-btn " to _uM("fontSize" to "26rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                    "promotion-banner" to _pS(_uM("marginLeft" to "32rpx", "marginRight" to "32rpx", "marginTop" to "20rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#FF6B35", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "position" to "relative", "zIndex" to 10)),
                    "promotion-content" to _uM(".promotion-banner " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "promotion-icon" to _uM(".promotion-banner .promotion-content " to _uM("fontSize" to "32rpx", "marginRight" to "16rpx")),
                    "promotion-text" to _uM(".promotion-banner .promotion-content " to _uM("fontSize" to "28rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                    "current-vip-status" to _pS(_uM("marginLeft" to "32rpx", "marginRight" to "32rpx", "marginBottom" to "40rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "backgroundColor" to "#E8F5E8", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#52C41A", "borderRightColor" to "#52C41A", "borderBottomColor" to "#52C41A", "borderLeftColor" to "#52C41A", "flexDirection" to "row", "alignItems" to "center", "position" to "relative")),
                    "status-icon" to _uM(".current-vip-status " to _uM("marginRight" to "32rpx")),
                    "icon-text" to _uM(".current-vip-status .status-icon " to _uM("fontSize" to "32rpx", "color" to "#52C41A")),
                    "status-text" to _uM(".current-vip-status " to _uM("fontSize" to "28rpx", "color" to "#389E0D", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "package-section" to _pS(_uM("marginLeft" to "32rpx", "marginRight" to "32rpx", "marginBottom" to "40rpx", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "position" to "relative", "zIndex" to 10, "backgroundColor" to "rgba(0,0,0,0)")),
                    "section-title" to _uM(".package-section " to _uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "8rpx", "textAlign" to "center")),
                    "section-subtitle" to _uM(".package-section " to _uM("fontSize" to "26rpx", "color" to "#666666", "marginBottom" to "32rpx", "textAlign" to "center")),
                    "package-grid" to _uM(".package-section " to _uM("flexDirection" to "row", "paddingTop" to "8rpx", "paddingBottom" to "8rpx")),
                    "package-card" to _uM(".package-section .package-grid " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to "32rpx", "paddingRight" to "24rpx", "paddingBottom" to "32rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)", "position" to "relative", "marginRight" to "16rpx"), ".package-section .package-grid .selected" to _uM("borderTopColor" to "#2DCAC2", "borderRightColor" to "#2DCAC2", "borderBottomColor" to "#2DCAC2", "borderLeftColor" to "#2DCAC2"), ".package-section .package-grid .yearly" to _uM("borderTopColor" to "#FF6B35", "borderRightColor" to "#FF6B35", "borderBottomColor" to "#FF6B35", "borderLeftColor" to "#FF6B35", "backgroundColor" to "#FFF7F0", "marginRight" to 0), ".package-section .package-grid .yearly.selected" to _uM("borderTopColor" to "#FF6B35", "borderRightColor" to "#FF6B35", "borderBottomColor" to "#FF6B35", "borderLeftColor" to "#FF6B35")),
                    "package-ribbon" to _uM(".package-section .package-grid " to _uM("position" to "absolute", "top" to "-2rpx", "right" to "-2rpx", "paddingTop" to "8rpx", "paddingRight" to "24rpx", "paddingBottom" to "8rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#2DCAC2", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx"), ".package-section .package-grid .recommended" to _uM("backgroundColor" to "#FF6B35"), ".package-section .package-grid .experience" to _uM("backgroundColor" to "#52C41A")),
                    "ribbon-text" to _uM(".package-section .package-grid .package-ribbon " to _uM("fontSize" to "20rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                    "package-header" to _uM(".package-section .package-grid " to _uM("textAlign" to "center", "marginBottom" to "24rpx")),
                    "package-name" to _uM(".package-section .package-grid .package-header " to _uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "8rpx")),
                    "package-period" to _uM(".package-section .package-grid .package-header " to _uM("fontSize" to "24rpx", "color" to "#666666")),
                    "package-price-section" to _uM(".package-section .package-grid " to _uM("textAlign" to "center", "marginBottom" to "32rpx")),
                    "price-row" to _uM(".package-section .package-grid .package-price-section " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "8rpx")),
                    "currency" to _uM(".package-section .package-grid .package-price-section .price-row " to _uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "price-main" to _uM(".package-section .package-grid .package-price-section .price-row " to _uM("fontSize" to "64rpx", "color" to "#FF6B35", "fontWeight" to "bold", "marginLeft" to "8rpx", "marginRight" to "8rpx")),
                    "price-unit" to _uM(".package-section .package-grid .package-price-section .price-row " to _uM("fontSize" to "24rpx", "color" to "#666666")),
                    "original-price" to _uM(".package-section .package-grid .package-price-section " to _uM("fontSize" to "24rpx", "color" to "#999999", "marginBottom" to "8rpx")),
                    "discount-tag" to _uM(".package-section .package-grid .package-price-section " to _uM("paddingTop" to "4rpx", "paddingRight" to "16rpx", "paddingBottom" to "4rpx", "paddingLeft" to "16rpx", "backgroundColor" to "#FF6B35", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")),
                    "discount-text" to _uM(".package-section .package-grid .package-price-section .discount-tag " to _uM("fontSize" to "20rpx", "color" to "#ffffff", "fontWeight" to "bold")),
                    "feature-item" to _uM(".package-section .package-grid .package-features " to _uM("fontSize" to "24rpx", "color" to "#666666", "lineHeight" to 1.6, "marginBottom" to "8rpx")),
                    "feedback-section" to _pS(_uM("marginLeft" to "32rpx", "marginRight" to "32rpx", "marginBottom" to "40rpx", "position" to "relative", "zIndex" to 10)),
                    "feedback-carousel" to _uM(".feedback-section " to _uM("position" to "relative", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#ffffff")),
                    "feedback-wrapper" to _uM(".feedback-section .feedback-carousel " to _uM("position" to "relative", "width" to "100%", "height" to "200rpx")),
                    "feedback-item" to _uM(".feedback-section .feedback-carousel .feedback-wrapper " to _uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "100%", "height" to "100%", "opacity" to 0, "backgroundColor" to "#ffffff", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "flexDirection" to "column", "justifyContent" to "center"), ".feedback-section .feedback-carousel .feedback-wrapper .active" to _uM("opacity" to 1, "zIndex" to 1)),
                    "feedback-content" to _uM(".feedback-section .feedback-carousel .feedback-wrapper .feedback-item " to _uM("flexDirection" to "row", "alignItems" to "flex-start", "width" to "100%")),
                    "feedback-icon" to _uM(".feedback-section .feedback-carousel .feedback-wrapper .feedback-item .feedback-content " to _uM("fontSize" to "32rpx", "marginRight" to "16rpx")),
                    "feedback-text" to _uM(".feedback-section .feedback-carousel .feedback-wrapper .feedback-item .feedback-content " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.6)),
                    "feedback-dots" to _uM(".feedback-section .feedback-carousel " to _uM("flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "16rpx", "backgroundColor" to "#ffffff")),
                    "dot" to _uM(".feedback-section .feedback-carousel .feedback-dots " to _uM("width" to "16rpx", "height" to "16rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "backgroundColor" to "#E0E0E0", "marginLeft" to "8rpx", "marginRight" to "8rpx"), ".feedback-section .feedback-carousel .feedback-dots .active" to _uM("backgroundColor" to "#2DCAC2")),
                    "footer-section" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#f0f0f0", "zIndex" to 20, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "price-summary" to _uM(".footer-section " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "price-info" to _uM(".footer-section .price-summary " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "total-label" to _uM(".footer-section .price-summary .price-info " to _uM("fontSize" to "26rpx", "color" to "#333333", "lineHeight" to 1.2)),
                    "total-price" to _uM(".footer-section .price-summary .price-info " to _uM("fontSize" to "40rpx", "color" to "#FF6B35", "fontWeight" to "bold", "lineHeight" to 1.2, "marginLeft" to "16rpx", "marginRight" to "16rpx")),
                    "price-note" to _uM(".footer-section .price-summary .price-info " to _uM("fontSize" to "22rpx", "color" to "#666666", "lineHeight" to 1.2)),
                    "pay-btn" to _uM(".footer-section " to _uM("width" to "280rpx", "height" to "88rpx", "backgroundColor" to "#0187F5", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center"), ".footer-section .disabled" to _uM("backgroundColor" to "#cccccc")),
                    "btn-text" to _uM(".footer-section .pay-btn " to _uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold", "lineHeight" to 1))
                )
            }
        /**
         * Attributes passed to the page that are not declared props fall through to its root
         * element.
         */
        var inheritAttrs = true
        /**
         * The page declares no injections, emits, props, cast keys or local components, so all
         * these option maps stay empty.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
