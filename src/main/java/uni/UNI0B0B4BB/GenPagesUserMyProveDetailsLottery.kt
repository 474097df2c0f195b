/*
 * Runs a lottery page that asks the backend for a draw result, holds it while a full-screen video
 * plays, and shows it in a result popup when the video ends or fails. The setup function keeps the
 * page state in refs and computed values. It reads the free-draw count, its maximum and the lucky
 * points out of lotteryInfo, and it passes the user kid and reward data to child panels and
 * popups. A tap on a draw button goes through handlePaidDraw, performDraw and playVideo, then ends
 * in onDrawFinished or onVideoError, which refresh lotteryInfo and the withdraw status. onMounted
 * loads data once the login status is known and registers a login listener, and onUnmounted clears
 * the timers and removes that listener.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.createVideoContext as uni_createVideoContext
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour and markup all come from the companion setup function; the
 * constructor only hands the internal instance and the renderer to Page.
 */
open class GenPagesUserMyProveDetailsLottery : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance and returns the render function; every local declared below
         * is captured by closures, so all state is held per instance and not in the companion
         * object.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesUserMyProveDetailsLottery) -> Any? = fun(__props): Any? {
            // The non-null assertion requires setup to run while a component instance is current.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserMyProveDetailsLottery
            val _cache = __ins.renderCache
            // Timers started through safeSetTimeout are cleared when the page unmounts
            var timers: UTSArray<Number> = _uA()
            // Starts a timeout and records its id so clearAllTimers can cancel it on unmount; the
            // id is also returned so a caller can cancel that one timer itself.
            fun gen_safeSetTimeout_fn(callback: () -> Unit, delay: Number): Number {
                val timerId = setTimeout(callback, delay)
                timers.push(timerId)
                return timerId
            }
            val safeSetTimeout = ::gen_safeSetTimeout_fn
            fun gen_clearAllTimers_fn() {
                for (timerId in resolveUTSValueIterator(timers)) {
                    clearTimeout(timerId)
                }
                // Replaces the array instead of keeping it, so ids that were already cleared are
                // not cleared a second time.
                timers = _uA()
            }
            val clearAllTimers = ::gen_clearAllTimers_fn
            val userStore = useUserStore()
            // Never returns null: when the store cannot be converted, has no userInfo, holds an
            // empty string there, or any step throws, the result is an empty object, so readers
            // can index it without null checks.
            val userInfo = computed(fun(): UTSJSONObject {
                try {
                    val userStoreObj = toJsonObj(userStore)
                    if (userStoreObj == null) {
                        return UTSJSONObject()
                    }
                    var userInfoValue: Any? = null
                    try {
                        // This inner try keeps a failing lookup from aborting the whole computed;
                        // a failure simply falls through to the empty object.
                        userInfoValue = userStoreObj["userInfo"]
                    }
                     catch (e: Throwable) {
                        userInfoValue = null
                    }
                    if (userInfoValue != null && userInfoValue != "") {
                        // Deep copy so the reactive system tracks every property
                        val userInfoJson = JSON.stringify(userInfoValue)
                        return if (userInfoJson != null && userInfoJson != "") JSON.parse(userInfoJson) as UTSJSONObject else UTSJSONObject()
                    }
                    return UTSJSONObject()
                }
                 catch (e: Throwable) {
                    return UTSJSONObject()
                }
            }
            )
            // Null until loadLotteryInfo stores a parsed copy of the backend activity; freeCount,
            // maxFreeCount and luckyPoints are all derived from it.
            val lotteryInfo = ref<UTSJSONObject?>(null)
            // Reads freeCount through a JSON round trip and then parseInt, so a numeric value and
            // a string value both work: 3 and "3" both give 3. When the value is missing or empty,
            // or a step throws (for example a failed cast to an object), the result is 0.
            val freeCount = computed(fun(): Number {
                try {
                    val lotteryOjb = JSON.stringify(lotteryInfo.value)
                    if (lotteryOjb == null || lotteryOjb == "") {
                        return 0
                    }
                    val loterryInfoJson = JSON.parse(lotteryOjb) as UTSJSONObject
                    var freeCountStr: Any? = null
                    try {
                        freeCountStr = loterryInfoJson["freeCount"]
                    }
                     catch (e: Throwable) {
                        freeCountStr = null
                    }
                    if (freeCountStr == null || freeCountStr == "") {
                        return 0
                    }
                    return parseInt(freeCountStr.toString(10))
                }
                 catch (e: Throwable) {
                    return 0
                }
            }
            )
            // Uses the same reading as freeCount but falls back to 1, so before any data arrives
            // the info card shows 0/1 and not 0/0.
            val maxFreeCount = computed(fun(): Number {
                try {
                    val lotteryOjb = JSON.stringify(lotteryInfo.value)
                    if (lotteryOjb == null || lotteryOjb == "") {
                        return 1
                    }
                    val loterryInfoJson = JSON.parse(lotteryOjb) as UTSJSONObject
                    var maxFreeCountStr: Any? = null
                    try {
                        maxFreeCountStr = loterryInfoJson["maxFreeCount"]
                    }
                     catch (e: Throwable) {
                        maxFreeCountStr = null
                    }
                    if (maxFreeCountStr == null || maxFreeCountStr == "") {
                        return 1
                    }
                    return parseInt(maxFreeCountStr.toString(10))
                }
                 catch (e: Throwable) {
                    return 1
                }
            }
            )
            // Uses the same pattern with a fallback of 0; the result is shown on the info card and
            // passed to the exchange panel as a prop.
            val luckyPoints = computed(fun(): Number {
                try {
                    val lotteryOjb = JSON.stringify(lotteryInfo.value)
                    if (lotteryOjb == null || lotteryOjb == "") {
                        return 0
                    }
                    val loterryInfoJson = JSON.parse(lotteryOjb) as UTSJSONObject
                    var luckyPointsStr: Any? = null
                    try {
                        luckyPointsStr = loterryInfoJson["luckyPoints"]
                    }
                     catch (e: Throwable) {
                        luckyPointsStr = null
                    }
                    if (luckyPointsStr == null || luckyPointsStr == "") {
                        return 0
                    }
                    return parseInt(luckyPointsStr.toString(10))
                }
                 catch (e: Throwable) {
                    return 0
                }
            }
            )
            // Prefers the id from getCurrentUserIdReliable. Only when that id is null or empty
            // does it fall back to the kid in userInfo, and it returns an empty string when
            // neither exists. Every action below treats that empty string as "no user" and stops.
            val userKid = computed(fun(): String {
                val reliableUserId = getCurrentUserIdReliable()
                var kid = ""
                if (reliableUserId != null && reliableUserId != "") {
                    return reliableUserId
                }
                try {
                    val userInfoJson = JSON.stringify(userInfo.value)
                    if (userInfoJson != null && userInfoJson != "") {
                        val info = JSON.parse(userInfoJson) as UTSJSONObject
                        var kidValue: Any? = null
                        try {
                            kidValue = info["kid"]
                        }
                         catch (e: Throwable) {}
                        if (kidValue != null && kidValue != "") {
                            kid = kidValue.toString(10)
                        }
                    }
                }
                 catch (e: Throwable) {}
                return kid
            }
            )
            // True only while the draw request is in flight; handlePaidDraw uses it to block a
            // second tap, and the draw buttons get the dimmed class while it is set.
            val drawing = ref(false)
            val resultReady = ref(false)
            val lastDrawResult = ref<UTSJSONObject?>(null)
            val showResult = ref(false)
            val showGiftBox = ref(false)
            // The reward the result popup displays; it is filled from pendingResult after the
            // video, or directly by loadAndShowLotteryResult.
            val lotteryReward = ref<UTSJSONObject?>(null)
            // Becomes true only after checkWithdrawStatus confirms a binding, and it is passed to
            // the result popup.
            val canDirectWithdraw = ref(false)
            val rewardList = ref<UTSArray<UTSJSONObject>>(_uA())
            val sharePopupVisible = ref(false)
            val taskPanelRef = ref<Any?>(null)
            val videoRef = ref<UTSJSONObject?>(null)
            // While true, the info card and the draw buttons are not rendered.
            val videoPlaying = ref(false)
            // Draw result returned by the backend, shown once the video has finished
            var pendingResult: UTSJSONObject? = null
            // autoShowResult and orderKid are filled from the page query in onLoad; onMounted uses
            // them to open one specific result automatically.
            val autoShowResult = ref(false)
            val orderKid = ref("")
            // The default of 600 stays until initScrollHeight reads the window height, and it is
            // restored if that read throws.
            val scrollHeight = ref<Number>(600)
            val shareChatList: UTSArray<UTSJSONObject> = _uA()
            // Builds the share link with the current user's kid as the inviterKid query parameter;
            // the link is recomputed whenever userInfo changes.
            val shareData = computed(fun(): UTSJSONObject {
                val inviterKid = getString(toUTSJSON(userInfo.value), "kid")
                val raw = object : UTSJSONObject() {
                    var shareUrl = "pagesUser/lottery/share?inviterKid=" + inviterKid
                }
                return raw
            }
            )
            val giftAndCashList = ref<UTSArray<UTSJSONObject>>(_uA())
            ref<Number>(0)
            var timerTimeout: Any? = null
            var timerInterval: Any? = null
            // Does the same lookup as the userKid computed, but runs fresh on each call instead of
            // returning a cached value, so async handlers get the id as it is at the moment they
            // run.
            val getUserKid = fun(): String {
                val reliableUserId = getCurrentUserIdReliable()
                var kid = ""
                if (reliableUserId != null && reliableUserId != "") {
                    return reliableUserId
                }
                try {
                    val userInfoJson = JSON.stringify(userInfo.value)
                    if (userInfoJson != null && userInfoJson != "") {
                        val info = JSON.parse(userInfoJson) as UTSJSONObject
                        var kidValue: Any? = null
                        try {
                            kidValue = info["kid"]
                        }
                         catch (e: Throwable) {}
                        if (kidValue != null && kidValue != "") {
                            kid = kidValue.toString(10)
                        }
                    }
                }
                 catch (e: Throwable) {}
                return kid
            }
            // Does nothing when there is no user kid or the response is null. Otherwise it
            // replaces lotteryInfo with a JSON copy of the response, which makes free count,
            // maximum and lucky points recompute. Most callers start it without awaiting it.
            val loadLotteryInfo = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val userKid = getUserKid()
                    if (userKid == "") {
                        return@w
                    }
                    val res = await(getCreateLotteryActivityByPath())
                    if (res == null) {
                        return@w
                    }
                    val resJson = JSON.stringify(res)
                    if (resJson == null) {
                        return@w
                    }
                    lotteryInfo.value = JSON.parse(resJson) as UTSJSONObject
                    luckyPoints.value
                    freeCount.value
                    maxFreeCount.value
                }
                )
            }
            // Only resets giftAndCashList to an empty array; no request is made.
            val loadGiftAndCashList = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    giftAndCashList.value = _uA()
                }
                )
            }
            // Each handle is cleared only when it is set and is then set to null, so calling this
            // twice does nothing the second time.
            val clearTimers = fun(){
                if (timerTimeout != null) {
                    clearTimeout(timerTimeout as Number)
                    timerTimeout = null
                }
                if (timerInterval != null) {
                    clearInterval(timerInterval as Number)
                    timerInterval = null
                }
            }
            // Seeks to 0 before playing so every draw starts the video from the beginning; the
            // flag is set first, so the overlays hide even when no video context is returned.
            val playVideo = fun(){
                videoPlaying.value = true
                val videoContext = uni_createVideoContext("lotteryVideo", null)
                if (videoContext != null) {
                    videoContext.seek(0)
                    videoContext.play()
                }
            }
            // Pauses and then rewinds, leaving the video at its start for the next draw.
            val stopVideo = fun(){
                videoPlaying.value = false
                val videoContext = uni_createVideoContext("lotteryVideo", null)
                if (videoContext != null) {
                    videoContext.pause()
                    videoContext.seek(0)
                }
            }
            // canDirectWithdraw stays false unless a response exists and result.isBound is true; a
            // missing user kid or any thrown error also sets it to false.
            val checkWithdrawStatus = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val userKid = getUserKid()
                    if (userKid == "") {
                        canDirectWithdraw.value = false
                        return@w
                    }
                    try {
                        val withdrawResp = await(getLuckUserIsBoundYunWx(userKid))
                        if (withdrawResp == null || !withdrawResp.result.isBound) {
                            canDirectWithdraw.value = false
                            return@w
                        }
                        canDirectWithdraw.value = true
                    }
                     catch (e: Throwable) {
                        canDirectWithdraw.value = false
                    }
                }
                )
            }
            // Called when the draw video ends: shows the pending result and refreshes the data
            val onDrawFinished = fun(){
                videoPlaying.value = false
                // Without a pending result, only the playing flag changes and the video is rewound
                // later.
                if (pendingResult != null) {
                    console.log("\ud83c\udf81 [lottery] \u51c6\u5907\u663e\u793a\u62bd\u5956\u7ed3\u679c:", JSON.stringify(pendingResult))
                    lotteryReward.value = pendingResult
                    showResult.value = true
                    console.log("\ud83c\udf81 [lottery] lotteryReward.value \u5df2\u8bbe\u7f6e:", JSON.stringify(lotteryReward.value))
                    // Clearing pendingResult after moving it into lotteryReward means a repeated
                    // ended event shows nothing new.
                    pendingResult = null
                    // Neither refresh is awaited, so the popup opens at once while the counts
                    // update in the background; errors from the withdraw check go to
                    // handleSilentError.
                    loadLotteryInfo()
                    checkWithdrawStatus().`catch`(fun(e: Any?) {
                        handleSilentError(e as Any, "\u68c0\u67e5\u63d0\u73b0\u72b6\u6001")
                    }
                    )
                }
                // Scheduled through safeSetTimeout, so unmount cancels it; it runs whether or not
                // a result was pending and rewinds the video 500 ms after it ends.
                safeSetTimeout(fun(){
                    stopVideo()
                }
                , 500)
            }
            // Shows the pending result at once, so a result the backend already returned still
            // reaches the popup when playback fails; unlike onDrawFinished, this path schedules no
            // stopVideo.
            val onVideoError = fun(e: UTSJSONObject){
                handleSilentError(e, "[lottery] \u89c6\u9891\u64ad\u653e\u9519\u8bef")
                videoPlaying.value = false
                if (pendingResult != null) {
                    lotteryReward.value = pendingResult
                    showResult.value = true
                    pendingResult = null
                    loadLotteryInfo()
                    checkWithdrawStatus().`catch`(fun(e: Any?) {
                        handleSilentError(e as Any, "\u68c0\u67e5\u63d0\u73b0\u72b6\u6001")
                    }
                    )
                }
            }
            // The cost picks the backend call: a cost of 0 calls preLotteryWithOutLuckyPoint and
            // ignores count, and any other cost calls preLotteryActivityWithFree(count). Nothing
            // happens without a user kid.
            val performDraw = fun(count: Number, cost: Number): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val userKid = getUserKid()
                    if (userKid == "") {
                        return@w
                    }
                    // The flags and any pending result are reset before the request, so a result
                    // from an earlier draw cannot be shown for this one.
                    drawing.value = true
                    resultReady.value = false
                    lastDrawResult.value = null
                    pendingResult = null
                    try {
                        val result = if (numberEquals(cost, 0)) await(preLotteryWithOutLuckyPoint()) else await(preLotteryActivityWithFree(count))
                        // A null or empty reply ends the draw without playing the video.
                        if (result == null || result == "") {
                            drawing.value = false
                            return@w
                        }
                        // The parsed result waits in pendingResult while the video plays, and
                        // onDrawFinished or onVideoError reveals it. A failed parse or cast lands
                        // in the catch below.
                        pendingResult = JSON.parse(result) as UTSJSONObject
                        resultReady.value = true
                        drawing.value = false
                        playVideo()
                    }
                     catch (e: Throwable) {
                        // On any failure drawing ends and the video is paused and rewound.
                        drawing.value = false
                        stopVideo()
                    }
                }
                )
            }
            val handlePaidDraw = fun(phase: Number): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Ignores taps while a draw request is running; the dimmed class on the
                    // buttons does not stop the click itself.
                    if (drawing.value) {
                        return@w
                    }
                    val userKid = getUserKid()
                    if (userKid == "") {
                        return@w
                    }
                    val infoJson = JSON.stringify(lotteryInfo.value)
                    if (infoJson != null && infoJson != "") {
                        val info = JSON.parse(infoJson) as UTSJSONObject
                        // Reads freeCount straight from lotteryInfo and not from the computed. Any
                        // positive count leads to one free draw, whichever button was tapped:
                        // tapping the ten-draw button with freeCount 2 calls performDraw(1, 0).
                        val remainingFree = info["freeCount"]
                        if (remainingFree != null && remainingFree != "" && parseInt(remainingFree.toString(10)) > 0) {
                            await(performDraw(1, 0))
                            return@w
                        }
                    }
                    // With no free draws left, phase is used as both count and cost: the ten-draw
                    // button calls performDraw(10, 10) and the single button calls performDraw(1,
                    // 1).
                    await(performDraw(phase, phase))
                }
                )
            }
            val sleep = fun(ms: Number): UTSPromise<Unit> {
                return delay(ms)
            }
            // Needs both a user kid and a non-empty activity kid. It fetches that activity's
            // result by id, sets it as the reward, appends it to rewardList, waits 300 ms and then
            // opens the popup. Errors are dropped without a message, and neither refresh is
            // awaited.
            val loadAndShowLotteryResult = fun(activityKidParam: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val userKid = getUserKid()
                    if (userKid == "") {
                        return@w
                    }
                    if (activityKidParam == "") {
                        return@w
                    }
                    try {
                        val result = await(getLuckLuckyActivityById(activityKidParam))
                        if (result == null || result == "") {
                            return@w
                        }
                        val resultObj = JSON.parse(result) as UTSJSONObject
                        lotteryReward.value = resultObj
                        rewardList.value.push(resultObj)
                        await(sleep(300))
                        showResult.value = true
                        loadLotteryInfo()
                        checkWithdrawStatus()
                    }
                     catch (e: Throwable) {
                        return@w
                    }
                }
                )
            }
            // Takes windowHeight from the system info only when it parses to a positive number:
            // 812 sets the height to 812, while 0 or NaN keeps the current value. An exception
            // logs the error and resets the height to 600.
            val initScrollHeight = fun(){
                try {
                    val systemInfo = JSON.parse(JSON.stringify(uni_getSystemInfoSync())) as UTSJSONObject
                    val windowHeight = systemInfo["windowHeight"]
                    if (windowHeight != null) {
                        val height = parseInt(windowHeight.toString(10))
                        if (!isNaN(height) && height > 0) {
                            scrollHeight.value = height
                            console.log("\ud83d\udcd0 [lottery] \u6eda\u52a8\u533a\u57df\u9ad8\u5ea6:", scrollHeight.value)
                        }
                    }
                }
                 catch (e: Throwable) {
                    handleSilentError(e, "\u521d\u59cb\u5316\u9875\u9762\u9ad8\u5ea6")
                    scrollHeight.value = 600
                }
            }
            // autoShowResult is set only when the option's string form is exactly "true", so "1"
            // or "TRUE" leave it false; an empty orderKid is ignored.
            onLoad(fun(options: OnLoadOptions){
                if (options != null) {
                    val params = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    val autoShow = params["autoShowResult"]
                    if (autoShow != null && autoShow.toString(10) == "true") {
                        autoShowResult.value = true
                    }
                    val kid = params["orderKid"]
                    if (kid != null && kid.toString(10) != "") {
                        orderKid.value = kid.toString(10)
                    }
                }
            }
            )
            // Reloads the lottery info only for a logged-in status with a non-empty user id;
            // logout events change nothing on this page.
            val handleLoginStatusChange = fun(data: UTSJSONObject){
                val status = parseLoginStatusData(data)
                val isLogin = getIsLoginFromData(status)
                val userId = getUserIdFromData(status)
                console.log("\ud83d\udd04 [lottery] \u767b\u5f55\u72b6\u6001\u53d8\u5316:", isLogin, userId)
                if (isLogin && userId != "") {
                    loadLotteryInfo()
                }
            }
            // Assigned in onMounted; it is null before mount and is set back to null on unmount.
            var removeLoginListener: (() -> Unit)? = null
            onMounted(fun(){
                initScrollHeight()
                // A status of 1 loads the page data and, when the page was opened with
                // autoShowResult and an orderKid, shows that result after 1000 ms. Any other
                // status shows a toast and navigates back after 1500 ms.
                waitForLoginStatus(2000).then(fun(status: Number){
                    console.log("\ud83d\udd11 [lottery] \u767b\u5f55\u72b6\u6001\u68c0\u67e5\u7ed3\u679c:", status)
                    if (numberEquals(status, 1)) {
                        loadLotteryInfo()
                        loadGiftAndCashList()
                        if (autoShowResult.value && orderKid.value != "") {
                            delay(1000).then(fun(){
                                loadAndShowLotteryResult(orderKid.value)
                            }
                            )
                        }
                    } else {
                        uni_showToast(ShowToastOptions(title = "\u8bf7\u5148\u767b\u5f55", icon = "none"))
                        delay(1500).then(fun(){
                            uni_navigateBack(null)
                        }
                        )
                    }
                }
                )
                // The listener is registered at once, without waiting for the status check, and
                // the closure stored next lets onUnmounted remove the same function reference.
                onLoginStatusChange(handleLoginStatusChange)
                removeLoginListener = fun(){
                    offLoginStatusChange(handleLoginStatusChange)
                }
            }
            )
            // Clears both sets of timers, then removes the login listener once and sets the
            // reference to null, so a repeated call does not remove it again.
            onUnmounted(fun(){
                clearTimers()
                clearAllTimers()
                val removeListener = removeLoginListener
                if (removeListener != null) {
                    removeListener()
                    removeLoginListener = null
                }
            }
            )
            val openGiftBox = fun(){
                showGiftBox.value = true
            }
            // Opens the agreement page with type=lottery in the query.
            val openRules = fun(){
                uni_navigateTo(NavigateToOptions(url = "/pagesUser/my/agreement/index?type=lottery"))
            }
            // Reopens the gift box 1000 ms after a successful exchange, through safeSetTimeout so
            // the timer ends with the page.
            val onExchangeSuccess = fun(){
                safeSetTimeout(fun(){
                    showGiftBox.value = true
                }
                , 1000)
            }
            // Needs both a user kid and a reward kid, then withdraws the cash reward (withdrawLottery refreshes the lottery info).
            val handleWithdraw = fun(rewardKid: String, amount: Number): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val userKid = getUserKid()
                    if (userKid == "" || rewardKid == "") {
                        return@w
                    }
                    // withdrawLottery gets getUserKid and loadLotteryInfo as functions, not as
                    // their results, and it is not awaited, so this promise resolves before the
                    // withdrawal completes.
                    withdrawLottery(getUserKid, loadLotteryInfo, rewardKid, amount)
                }
                )
            }
            // Needs both a user kid and a reward kid, then deposits the cash reward to the balance (handleDeposit refreshes the lottery info).
            val handleDeposit = fun(rewardKid: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val userKid = getUserKid()
                    if (userKid == "" || rewardKid == "") {
                        return@w
                    }
                    // The fully qualified name is needed because the local val handleDeposit hides
                    // the package-level function; a bare call here would reach this lambda. The
                    // call is not awaited.
                    uni.UNI0B0B4BB.handleDeposit(getUserKid, loadLotteryInfo, rewardKid)
                }
                )
            }
            // The back button on the video leaves the page through navigateBack.
            val goToPersonalCenter = fun(){
                uni_navigateBack(null)
            }
            // Both openTaskShare (from the task panel) and openShareAgain (from the video's share
            // button) open the same share popup.
            val openTaskShare = fun(){
                sharePopupVisible.value = true
            }
            val openShareAgain = fun(){
                sharePopupVisible.value = true
            }
            // Only "wechat", "moments" and "download" count as completed shares; any other type,
            // including the "copy" sent by copyLink, returns without a refresh, and so does a
            // missing user kid.
            val handleShareComplete = fun(type: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val successfulTypes: UTSArray<String> = _uA(
                        "wechat",
                        "moments",
                        "download"
                    )
                    if (!successfulTypes.includes(type)) {
                        return@w
                    }
                    if (userKid.value == "") {
                        return@w
                    }
                    loadLotteryInfo()
                }
                )
            }
            // The popup's own WeChat and Moments events complete the share task (which refreshes the info)
            val shareWechat = fun(){
                // Passes the userKid computed itself rather than its current value; the promise is
                // not awaited.
                wrapUTSPromise(suspend { completeShareTask("wechat", userKid, loadLotteryInfo) })
            }
            // Does the same as shareWechat with the type "moments".
            val shareMoments = fun(){
                wrapUTSPromise(suspend { completeShareTask("moments", userKid, loadLotteryInfo) })
            }
            // Shows a 1500 ms toast and reports a "copy" share, which stops at the type check in
            // handleShareComplete.
            val copyLink = fun(){
                uni_showToast(ShowToastOptions(title = "\u94fe\u63a5\u5df2\u590d\u5236", icon = "none", duration = 1500))
                handleShareComplete("copy")
            }
            // The render function reads refs and computed values, so it runs again when they
            // change. The video's ended and error events go to onDrawFinished and onVideoError,
            // which is how a draw result reaches the popup.
            return fun(): Any? {
                return _cE("view", _uM("class" to "lottery-page-wrapper"), _uA(
                    _cE("scroll-view", _uM("class" to "lottery-info-scroll", "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "video-section"), _uA(
                            _cE("video", _uM("id" to "lotteryVideo", "ref_key" to "videoRef", "ref" to videoRef, "class" to "lottery-video", "src" to "https://media.example/iconimages/choujiang.mp4", "poster" to "https://media.example/iconimages/choujiang_poster.jpg", "controls" to false, "show-center-play-btn" to false, "enable-progress-gesture" to false, "show-fullscreen-btn" to false, "show-play-btn" to false, "show-loading" to false, "enable-play-gesture" to false, "muted" to false, "object-fit" to "cover", "onEnded" to onDrawFinished, "onError" to onVideoError), null, 544),
                            _cE("view", _uM("class" to "video-back-btn", "onClick" to goToPersonalCenter), _uA(
                                _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "back", "size" to 48, "color" to "#FFFFFF"))
                            )),
                            _cE("view", _uM("class" to "video-share-btn", "onClick" to openShareAgain), _uA(
                                _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "share", "size" to 48, "color" to "#FFFFFF"))
                            )),
                            if (!videoPlaying.value) {
                                // The info card exists only while the video is not playing and
                                // shows freeCount/maxFreeCount and luckyPoints.
                                _cE("view", _uM("key" to 0, "class" to "info-card-overlay"), _uA(
                                    _cE("view", _uM("class" to "info-row"), _uA(
                                        _cE("view", _uM("class" to "info-item"), _uA(
                                            _cE("text", _uM("class" to "info-label"), "\u514d\u8d39\u6b21\u6570"),
                                            _cE("text", _uM("class" to "info-value"), _tD(freeCount.value) + "/" + _tD(maxFreeCount.value), 1)
                                        )),
                                        _cE("view", _uM("class" to "info-divider")),
                                        _cE("view", _uM("class" to "info-item"), _uA(
                                            _cE("text", _uM("class" to "info-label"), "\u5e78\u8fd0\u503c"),
                                            _cE("text", _uM("class" to "info-value lucky"), _tD(luckyPoints.value), 1)
                                        ))
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (!videoPlaying.value) {
                                // The draw buttons are shown under the same condition as the info
                                // card; the disabled class only lowers their opacity and does not
                                // stop the tap.
                                _cE("view", _uM("key" to 1, "class" to "lottery-actions-overlay"), _uA(
                                    _cE("view", _uM("class" to "paid-buttons"), _uA(
                                        _cE("view", _uM("class" to _nC(_uA("action-btn paid-btn single", _uM("disabled" to (drawing.value || videoPlaying.value)))), "onClick" to fun(){
                                            handlePaidDraw(1)
                                        }
                                        ), _uA(
                                            _cE("text", _uM("class" to "btn-text"), _tD(if (freeCount.value > 0) "\u514d\u8d39" else "\u00a51"), 1),
                                            _cE("text", _uM("class" to "btn-subtext"), "\u5355\u6b21\u62bd\u5956")
                                        ), 10, _uA(
                                            "onClick"
                                        )),
                                        _cE("view", _uM("class" to _nC(_uA("action-btn paid-btn ten", _uM("disabled" to (drawing.value || videoPlaying.value)))), "onClick" to fun(){
                                            // The ten-draw button passes 10, but while free draws
                                            // remain handlePaidDraw turns this into one free draw.
                                            handlePaidDraw(10)
                                        }
                                        ), _uA(
                                            _cE("text", _uM("class" to "btn-text"), "\u00a59"),
                                            _cE("text", _uM("class" to "btn-subtext"), "\u5341\u8fde\u62bd")
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        )),
                        _cE("view", _uM("class" to "lottery-info-container"), _uA(
                            _cE("view", _uM("class" to "lottery-info-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                                _cE("view", _uM("class" to "lottery-info-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                            ), 4),
                            _cV(unref(GenComponentsLotteryLotteryExchangePanelClass), _uM("userKid" to userKid.value, "luckyPoints" to luckyPoints.value, "onRefresh" to loadLotteryInfo, "onExchangeSuccess" to onExchangeSuccess), null, 8, _uA(
                                "userKid",
                                "luckyPoints"
                            )),
                            _cV(unref(GenComponentsLotteryLotteryTaskPanelClass), _uM("ref_key" to "taskPanelRef", "ref" to taskPanelRef, "userKid" to userKid.value, "onRefresh" to loadLotteryInfo, "onShare" to openTaskShare), null, 8, _uA(
                                "userKid"
                            ))
                        )),
                        _cE("view", _uM("class" to "rules-link-section"), _uA(
                            _cE("text", _uM("class" to "rules-link", "onClick" to openRules), "\u62bd\u5956\u89c4\u5219")
                        ))
                    )),
                    _cV(unref(GenComponentsLotteryLotteryResultClass), _uM("show" to showResult.value, "userKid" to userKid.value, "reward" to lotteryReward.value, "canDirectWithdraw" to canDirectWithdraw.value, "onClose" to fun(){
                        // Closing only hides the popup; lotteryReward keeps the last reward until
                        // the next draw.
                        showResult.value = false
                    }
                    , "onViewGiftBox" to openGiftBox, "onWithdraw" to handleWithdraw, "onDeposit" to handleDeposit), null, 8, _uA(
                        "show",
                        "userKid",
                        "reward",
                        "canDirectWithdraw",
                        "onClose"
                    )),
                    _cV(unref(GenComponentsLotteryGiftBoxClass), _uM("show" to showGiftBox.value, "userKid" to userKid.value, "onClose" to fun(){
                        // Closing only hides the gift box.
                        showGiftBox.value = false
                    }
                    ), null, 8, _uA(
                        "show",
                        "userKid",
                        "onClose"
                    )),
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to sharePopupVisible.value, "onUpdate:visity" to fun(value: Boolean){
                        // Together with the visity prop, this update handler gives the popup
                        // two-way binding on its visibility.
                        sharePopupVisible.value = value
                    }
                    , "shareData" to shareData.value, "chatList" to shareChatList, "onShare" to handleShareComplete, "onWechatShare" to shareWechat, "onMomentsShare" to shareMoments, "onCopyLink" to copyLink), null, 8, _uA(
                        "visity",
                        "onUpdate:visity",
                        "shareData"
                    ))
                ))
            }
        }
        /**
         * Built once on first access, merging this page's styles with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * The getter builds a new map on each access. For classes with nested maps, the base style
         * sits under the empty key and combined-class variants sit under keys such as ".disabled",
         * ".single" and ".ten"; for example, action-btn together with disabled gets an opacity of
         * 0.6.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("lottery-page-wrapper" to _pS(_uM("width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#000000")), "lottery-info-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "750rpx", "flexDirection" to "column")), "video-section" to _pS(_uM("position" to "relative", "width" to "750rpx", "height" to "1000rpx")), "lottery-video" to _pS(_uM("width" to "750rpx", "height" to "1000rpx")), "video-back-btn" to _pS(_uM("position" to "absolute", "top" to "80rpx", "left" to "32rpx", "width" to "80rpx", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 10)), "video-share-btn" to _pS(_uM("position" to "absolute", "top" to "80rpx", "right" to "32rpx", "width" to "80rpx", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 10)), "info-card-overlay" to _pS(_uM("position" to "absolute", "top" to "180rpx", "left" to "32rpx", "right" to "32rpx", "paddingTop" to "20rpx", "paddingRight" to "32rpx", "paddingBottom" to "20rpx", "paddingLeft" to "32rpx", "backgroundColor" to "rgba(255,255,255,0.9)", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "zIndex" to 10)), "lottery-actions-overlay" to _pS(_uM("position" to "absolute", "bottom" to "80rpx", "left" to "32rpx", "right" to "32rpx", "zIndex" to 10)), "lottery-info-container" to _pS(_uM("position" to "relative", "width" to "750rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx")), "lottery-info-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "800rpx", "zIndex" to 0, "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx")), "lottery-info-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "800rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx")), "paid-buttons" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "action-btn" to _uM("" to _uM("height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center"), ".disabled" to _uM("opacity" to 0.6)), "paid-btn" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "marginRight" to "24rpx", "marginRight:last-child" to 0), ".single" to _uM("backgroundColor" to "#37B1F2"), ".ten" to _uM("backgroundColor" to "#E91E63")), "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#FFFFFF", "fontWeight" to "bold")), "btn-subtext" to _pS(_uM("fontSize" to "24rpx", "color" to "rgba(255,255,255,0.8)", "marginTop" to "4rpx")), "info-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-around")), "info-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center")), "info-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "marginBottom" to "8rpx")), "info-value" to _uM("" to _uM("fontSize" to "40rpx", "fontWeight" to "bold", "color" to "#FF6B35"), ".lucky" to _uM("color" to "#9C27B0")), "info-divider" to _pS(_uM("width" to "2rpx", "height" to "60rpx", "backgroundColor" to "#E0E0E0")), "rules-link-section" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#F5F5F5")), "rules-link" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")))
            }
        /**
         * Declares no props, emits, injections or local components; the render function refers to
         * the child components directly.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
