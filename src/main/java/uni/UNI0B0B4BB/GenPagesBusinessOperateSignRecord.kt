/*
 * Runs a page that lists guides by sign status and lets the user filter, inspect and audit them.
 * When a login is detected, loadGuides fetches every page of queryGuideListUser into the guides
 * ref. It then calls countGuides to fill the four stats cards and filterGuides to build
 * filteredGuides from the status filter and the nickname keyword. All state lives in refs created
 * inside setup, and the returned render function reads them. A rate modal opens for unsigned,
 * signed and re-sign guides, and a review modal sends approve or reject audits through
 * auditSignRequest, reloading the whole list after a success.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

@Suppress("USELESS_CAST")
open class GenPagesBusinessOperateSignRecord : Page {
    /**
     * The constructor passes the component instance and renderer name straight to Page, and setup
     * in the companion does all page-specific work.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    /**
     * One row of the guide list, built only in loadGuides. The two rate fields hold the server's
     * upRate values as fractions, and the page multiplies them by 100 wherever it shows them as
     * percentages.
     */
    open class GuideItemData (
        userKid: String,
        nickname: String,
        image: String,
        singStatus: Number,
        guideOrderRate: Number,
        lineOrderRate: Number,
    ) {
        // Used as the guide's key in the guide-info navigation URL and sent as subUserKid in audit
        // requests.
        open var userKid: String = ""
        open var nickname: String = ""
        open var image: String = ""
        // Compared against the four SIGN_STATUS constants; any other value, including the 0 that
        // loadGuides substitutes for a missing status, gets no action button and falls into no
        // sub-count.
        open var singStatus: Number = 0
        // A fraction such as 0.05, which formatRate and the modals show as "5.0".
        open var guideOrderRate: Number = 0
        open var lineOrderRate: Number = 0
        // Each constructor argument overwrites the matching default above, so the defaults only
        // matter before init runs.
        init {
            this.userKid = userKid
            this.nickname = nickname
            this.image = image
            this.singStatus = singStatus
            this.guideOrderRate = guideOrderRate
            this.lineOrderRate = lineOrderRate
        }
    }
    /**
     * Holds the setup function, styles and component options that the framework reads for every
     * instance of this page.
     */
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesBusinessOperateSignRecord) -> Any? = fun(__props): Any? {
            // setup must run while the framework is creating this page's instance; outside that,
            // getCurrentInstance yields null and the !! throws.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBusinessOperateSignRecord
            val _cache = __ins.renderCache
            // Sign status values carried by each guide
            val SIGN_STATUS_UNSIGNED: Number = 10
            val SIGN_STATUS_PENDING: Number = 20
            val SIGN_STATUS_SIGNED: Number = 30
            // This status only selects the "re-sign" button; countGuides counts no sub-total for
            // it, so such guides appear only in totalCount.
            val SIGN_STATUS_RESIGN: Number = 40
            // While true, the render function shows only the spinner and hides the stats cards,
            // the list and the empty state.
            val isLoading = ref(false)
            val searchKeyword = ref("")
            // Holds either "all" or the decimal string of one status constant; filterGuides parses
            // it back with parseInt.
            val statusFilter = ref("all")
            // The full result of the last successful load; filteredGuides is always rebuilt from
            // it rather than edited in place.
            val guides = ref(UTSArray<GuideItemData>())
            val filteredGuides = ref(UTSArray<GuideItemData>())
            // Visibility of the rate modal; the fields below it hold that modal's title, its two
            // percent inputs and the guide it was opened for.
            val showRateModal = ref(false)
            val rateModalTitle = ref("")
            val guideRateInput = ref("")
            val lineRateInput = ref("")
            val modalUserKid = ref("")
            val modalGuideRate = ref<Number>(0)
            val modalLineRate = ref<Number>(0)
            // "sign" or "update", set by the open functions; confirmRateSettings closes without
            // validating when it is "update".
            val modalAction = ref("")
            val isLoggedIn = ref(false)
            val currentUserId = ref("")
            // Stats-card counters, written only by countGuides after each successful load.
            val totalCount = ref<Number>(0)
            val signedCount = ref<Number>(0)
            val pendingSignCount = ref<Number>(0)
            val toReviewCount = ref<Number>(0)
            // The empty-state message; setEmptyText replaces it after every filter pass.
            val emptyText = ref("暂无签约向导")
            // Review-modal state; the two rate strings are already in percent form with one
            // decimal.
            val showReviewModal = ref(false)
            val reviewUserKid = ref("")
            val reviewNickname = ref("")
            val reviewGuideRate = ref("0")
            val reviewLineRate = ref("0")
            val reviewReason = ref("")
            // Returns the guide's image when it is non-empty, and otherwise a fixed default avatar
            // image address.
            val formatAvatar = fun(guide: GuideItemData): String {
                if (guide.image != null && guide.image != "") {
                    return guide.image
                }
                return "https://cdn.example/iconimages/default_avatar.png"
            }
            // Converts a fraction to a one-decimal percent string, for example 0.125 times 100
            // gives 12.5 and then "12.5"; the caller adds the "%" sign.
            val formatRate = fun(rate: Number): String {
                return (rate * 100).toFixed(1)
            }
            // Walks the full guides list once and tallies the sub-counts. For example, statuses
            // 30, 10, 20 and 40 give a total of 4 and a count of 1 for signed, pending-sign and
            // to-review each; the status-40 guide appears only in the total.
            val countGuides = fun() {
                val list = guides.value
                totalCount.value = list.length
                var signed: Number = 0
                var pendingSign: Number = 0
                var toReview: Number = 0
                var i: Number = 0
                // Counters are kept in locals and written to the refs once at the end, so the view
                // sees one consistent set of numbers.
                while (i < list.length) {
                    val guide = list[i]
                    if (numberEquals(guide.singStatus, SIGN_STATUS_SIGNED)) {
                        signed += 1
                    } else if (numberEquals(guide.singStatus, SIGN_STATUS_UNSIGNED)) {
                        pendingSign += 1
                    } else if (numberEquals(guide.singStatus, SIGN_STATUS_PENDING)) {
                        toReview += 1
                    }
                    i += 1
                }
                signedCount.value = signed
                pendingSignCount.value = pendingSign
                toReviewCount.value = toReview
            }
            // The keyword test comes first, so a search with no hits shows the no-match text even
            // when a status filter is also active.
            val setEmptyText = fun() {
                if (searchKeyword.value != null && searchKeyword.value != "") {
                    emptyText.value = "未找到匹配的向导"
                } else if (statusFilter.value != "all") {
                    emptyText.value = "暂无该状态的向导"
                } else {
                    emptyText.value = "暂无签约向导"
                }
            }
            // Keeps a guide only if it passes both the status test and the keyword test; with
            // status "all" and an empty keyword every guide is copied in its original order.
            val filterGuides = fun() {
                val list = guides.value
                val keyword = searchKeyword.value
                val status = statusFilter.value
                val result = UTSArray<GuideItemData>()
                var i: Number = 0
                while (i < list.length) {
                    val guide = list[i]
                    var isVisible = true
                    if (status != "all") {
                        // For example, "20" becomes 20, which must equal singStatus exactly for
                        // the guide to stay visible.
                        val statusNum = parseInt(status)
                        if (!numberEquals(guide.singStatus, statusNum)) {
                            isVisible = false
                        }
                    }
                    if (isVisible && keyword != null && keyword != "") {
                        // Both sides are lower-cased, so the match ignores case and finds any
                        // substring: keyword "Li" matches nickname "alice" at index 1.
                        val kw = keyword.toLowerCase()
                        if (numberEquals(guide.nickname.toLowerCase().indexOf(kw), -1)) {
                            isVisible = false
                        }
                    }
                    if (isVisible) {
                        result.push(guide)
                    }
                    i += 1
                }
                // A new array is assigned rather than the old one mutated, so the reactive list
                // re-renders; setEmptyText then runs against the same keyword and status.
                filteredGuides.value = result
                setEmptyText()
            }
            // Pulls the numeric "code" out of an audit response, returning 0 for a null response,
            // a missing code or any exception along the way.
            val parseCode = fun(res: UTSJSONObject?): Number {
                if (res == null) {
                    return 0
                }
                try {
                    // The stringify-then-parse round trip turns whatever object came back into a
                    // plain parsed UTSJSONObject before reading its fields.
                    val obj = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                    val codeVal = obj.get("code")
                    if (codeVal != null) {
                        // The code is read as text and parsed, so both 200 and "200" yield 200.
                        return parseInt(codeVal.toString(10))
                    }
                    return 0
                } catch (e: Throwable) {
                    return 0
                }
            }
            // Fetches every page sequentially into a local list and publishes it only after all
            // pages succeed, so a failure partway through leaves the previous list on screen.
            val loadGuides = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // With 50 rows per page and at most 20 pages, one load collects at most 1000
                    // guides.
                    val pageSize: Number = 50
                    val maxPages: Number = 20
                    isLoading.value = true
                    try {
                        val allGuides = UTSArray<GuideItemData>()
                        var pageNo: Number = 1
                        var hasMore = true
                        while (hasMore) {
                            // pageNo starts at 1 and rises by one per full page.
                            val res = await(queryGuideListUser(_uO("pageSize" to pageSize, "pageNo" to pageNo)))
                            // Unlike parseCode, this check needs code to already be a Number; a
                            // string code falls back to 0 and is treated as a failure.
                            if (res == null || !numberEquals(res.get("code") as? Number ?: 0, 200)) {
                                uni_showToast(ShowToastOptions(title = "加载失败", icon = "none"))
                                // Returning inside try still runs the finally block, so the
                                // spinner is cleared, while guides, the counts and the filtered
                                // list keep their old values.
                                return@w
                            }
                            val data = res.get("data") as? UTSJSONObject
                            // A missing data object or list becomes an empty array, which ends the
                            // page loop on the next check.
                            val list = data?.get("list") as? UTSArray<UTSJSONObject> ?: UTSArray<UTSJSONObject>()
                            var i: Number = 0
                            while (i < list.length) {
                                val obj = list[i]
                                val userKid = obj.get("userKid")?.toString() ?: ""
                                val nickname = obj.get("nickname")?.toString() ?: ""
                                val image = obj.get("image")?.toString() ?: ""
                                // A status that is not a Number becomes 0, which matches no
                                // constant, so the row shows no button.
                                val singStatus = obj.get("singStatus") as? Number ?: 0
                                val guideOrderRate = obj.get("guideOrderRate") as? UTSJSONObject
                                val lineOrderRate = obj.get("lineOrderRate") as? UTSJSONObject
                                // Each rate sits in a nested object under upRate; a missing object
                                // or value gives 0, which also hides the rate-info line.
                                val gRate = guideOrderRate?.get("upRate") as? Number ?: 0
                                val lRate = lineOrderRate?.get("upRate") as? Number ?: 0
                                allGuides.push(GuideItemData(userKid = userKid, nickname = nickname, image = image, singStatus = singStatus, guideOrderRate = gRate, lineOrderRate = lRate))
                                i += 1
                            }
                            // For example, pages of 50, 50 and 12 rows take three requests and
                            // give 112 guides; a last page of exactly 50 costs one more request
                            // that returns fewer rows.
                            if (list.length < pageSize || pageNo >= maxPages) {
                                hasMore = false
                            } else {
                                pageNo = pageNo + 1
                            }
                        }
                        // The list is assigned first because countGuides and filterGuides both
                        // read guides.value.
                        guides.value = allGuides
                        countGuides()
                        filterGuides()
                    } catch (e: Throwable) {
                        // Authentication errors are swallowed here without a toast; all other
                        // errors go to handlePageError with a label for this action.
                        if (!isAuthError(e)) {
                            handlePageError(e, "加载向导列表", null)
                        }
                    } finally {
                        // Runs on success, early return and exception alike, so the loading state
                        // is always reset.
                        isLoading.value = false
                    }
                })
            }
            // Re-filters the already loaded list; it does not query the server.
            val handleSearch = fun() {
                filterGuides()
            }
            // Takes the filter as a string, which is how the "all" card and the reset button set
            // it.
            val setStatusFilter = fun(status: String) {
                statusFilter.value = status
                filterGuides()
            }
            // Converts a status constant to its decimal string, for example 30 becomes "30", so
            // the active-card checks in the template match.
            val handleStatusFilter = fun(status: Number) {
                statusFilter.value = status.toString(10)
                filterGuides()
            }
            // Used for unsigned and re-sign guides; it clears both inputs so previously typed
            // rates do not carry over.
            val openSignModal = fun(guide: GuideItemData) {
                modalUserKid.value = guide.userKid
                modalGuideRate.value = guide.guideOrderRate
                modalLineRate.value = guide.lineOrderRate
                modalAction.value = "sign"
                rateModalTitle.value = "设置签约费率"
                guideRateInput.value = ""
                lineRateInput.value = ""
                showRateModal.value = true
            }
            // Pre-fills the inputs in percent form, for example 0.08 becomes "8.0", and marks the
            // modal as "update", which confirm only closes.
            val openUpdateModal = fun(guide: GuideItemData) {
                modalUserKid.value = guide.userKid
                modalGuideRate.value = guide.guideOrderRate
                modalLineRate.value = guide.lineOrderRate
                modalAction.value = "update"
                rateModalTitle.value = "签约信息"
                guideRateInput.value = (guide.guideOrderRate * 100).toFixed(1)
                lineRateInput.value = (guide.lineOrderRate * 100).toFixed(1)
                showRateModal.value = true
            }
            // Passes the guide's userKid as the only query parameter of the guide-info page.
            val navigateToGuideInfo = fun(guide: GuideItemData) {
                uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/guideInfo/index?userKid=" + guide.userKid))
            }
            // Clears the target guide and action along with hiding the modal; the typed inputs
            // stay until the next open resets them.
            val closeRateModal = fun() {
                showRateModal.value = false
                modalUserKid.value = ""
                modalAction.value = ""
            }
            // In "update" mode this only closes the modal. Otherwise it checks both percent inputs
            // before closing and reloading the list.
            val confirmRateSettings = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (modalAction.value == "update") {
                        closeRateModal()
                        return@w
                    }
                    val guideRate = guideRateInput.value
                    val lineRate = lineRateInput.value
                    // An empty string, text that parseFloat turns into NaN, or any value at or
                    // below zero is rejected; for example "0.0" fails, while "3.5" passes.
                    if (guideRate == "" || isNaN(parseFloat(guideRate)) || parseFloat(guideRate) <= 0) {
                        uni_showToast(ShowToastOptions(title = "请输入有效的导游费率", icon = "none"))
                        return@w
                    }
                    if (lineRate == "" || isNaN(parseFloat(lineRate)) || parseFloat(lineRate) <= 0) {
                        uni_showToast(ShowToastOptions(title = "请输入有效的线路费率", icon = "none"))
                        return@w
                    }
                    // closeRateModal clears modalAction, so the close must come after the mode
                    // check at the top.
                    closeRateModal()
                    loadGuides()
                })
            }
            val handleScrollToLower = fun() {}
            // Copies the guide's name and rates into display strings, for example a rate of 0.1
            // shows as "10.0", and clears any reason left from before.
            val openReviewModal = fun(guide: GuideItemData) {
                reviewUserKid.value = guide.userKid
                reviewNickname.value = guide.nickname
                reviewGuideRate.value = (guide.guideOrderRate * 100).toFixed(1)
                reviewLineRate.value = (guide.lineOrderRate * 100).toFixed(1)
                reviewReason.value = ""
                showReviewModal.value = true
            }
            // Clearing reviewUserKid makes the approve and reject guards reject a later call after
            // the modal has been closed.
            val closeReviewModal = fun() {
                showReviewModal.value = false
                reviewUserKid.value = ""
                reviewNickname.value = ""
                reviewReason.value = ""
            }
            // Sends an approve audit (applyType "0") for the guide shown in the review modal, then
            // closes the modal and reloads on a 200 code.
            val handleApproveSign = fun() {
                if (reviewUserKid.value == "") {
                    uni_showToast(ShowToastOptions(title = "数据异常", icon = "none"))
                    return
                }
                // The anonymous object's properties become the request fields subUserKid and
                // applyType.
                val params: UTSJSONObject = object : UTSJSONObject() {
                    var subUserKid = reviewUserKid.value
                    var applyType = "0"
                }
                // A null result, a non-200 code and a rejected promise each end without closing
                // the modal, so the user can retry.
                auditSignRequest(params).then(fun(result: UTSJSONObject?) {
                    if (result == null) {
                        uni_showToast(ShowToastOptions(title = "操作失败", icon = "none"))
                        return
                    }
                    if (numberEquals(parseCode(result), 200)) {
                        uni_showToast(ShowToastOptions(title = "已通过", icon = "success"))
                        closeReviewModal()
                        loadGuides()
                    } else {
                        uni_showToast(ShowToastOptions(title = "操作失败", icon = "none"))
                    }
                }).`catch`(fun(err: Any?) {
                    // As in loadGuides, auth errors are ignored here and every other error goes to
                    // the shared page error handler.
                    if (!isAuthError(err as Any)) {
                        handlePageError(err, "审核签约申请", null)
                    }
                })
            }
            // Same flow as approval, but with applyType "1" plus the optional reason text, which
            // may be an empty string.
            val handleRejectSign = fun() {
                if (reviewUserKid.value == "") {
                    uni_showToast(ShowToastOptions(title = "数据异常", icon = "none"))
                    return
                }
                val params: UTSJSONObject = object : UTSJSONObject() {
                    var subUserKid = reviewUserKid.value
                    var applyType = "1"
                    var reason = reviewReason.value
                }
                auditSignRequest(params).then(fun(result: UTSJSONObject?) {
                    if (result == null) {
                        uni_showToast(ShowToastOptions(title = "操作失败", icon = "none"))
                        return
                    }
                    if (numberEquals(parseCode(result), 200)) {
                        uni_showToast(ShowToastOptions(title = "已拒绝", icon = "success"))
                        closeReviewModal()
                        loadGuides()
                    } else {
                        uni_showToast(ShowToastOptions(title = "操作失败", icon = "none"))
                    }
                }).`catch`(fun(err: Any?) {
                    if (!isAuthError(err as Any)) {
                        handlePageError(err, "拒绝签约申请", null)
                    }
                })
            }
            // Reacts to login broadcasts by updating the flag and user id; only a logged-in state
            // triggers a reload, and a logout leaves the loaded list in place.
            val handleLoginStatusChange = fun(data: UTSJSONObject?) {
                if (data == null) {
                    return
                }
                // Data that cannot be parsed into a status object is ignored, leaving the current
                // login state unchanged.
                val statusData = parseLoginStatusData(data)
                if (statusData == null) {
                    return
                }
                val isLoggedInNew = getIsLoginFromData(statusData)
                val userId = getUserIdFromData(statusData)
                isLoggedIn.value = isLoggedInNew
                currentUserId.value = userId
                if (isLoggedInNew) {
                    loadGuides()
                }
            }
            onMounted(fun() {
                // The listener is registered before the initial wait, so a login change that
                // arrives during the wait is still handled.
                onLoginStatusChange(handleLoginStatusChange)
                // A status equal to 1 counts as logged in; on any other status the page stays
                // empty until a login broadcast arrives.
                waitForLoginStatus(2000).then(fun(status: Number) {
                    isLoggedIn.value = numberEquals(status, 1)
                    currentUserId.value = getCurrentUserIdReliable()
                    if (isLoggedIn.value) {
                        loadGuides()
                    }
                }).`catch`(fun(err: Any?) {
                    // A failed wait is passed to the silent error handler, so the user sees
                    // nothing and the page waits for a login event.
                    handleSilentError(err as Any, "等待登录状态初始化")
                })
            })
            // Each time the page is shown it refreshes only the login flag and user id; the guide
            // list is not reloaded here.
            io.dcloud.uniapp.framework.onShow(fun() {
                isLoggedIn.value = checkUserLoginReliable()
                currentUserId.value = getCurrentUserIdReliable()
            })
            // The same handleLoginStatusChange function value is passed here as in onMounted,
            // which the unregister step relies on.
            onUnmounted(fun() {
                offLoginStatusChange(handleLoginStatusChange)
            })
            // Rebuilt on every reactive change; the keys 0 to 5 on the top-level conditional
            // blocks keep them distinct when they appear and disappear.
            return fun(): Any? {
                return _cE("view", _uM("class" to "sign-record-page"), _uA(
                    _cE("view", _uM("class" to "search-container"), _uA(
                        _cE("view", _uM("class" to "search-box"), _uA(
                            _cE("text", _uM("class" to "search-icon"), "🔍"),
                            _cE("input", _uM("type" to "text", "class" to "search-input", "placeholder" to "搜索向导昵称", "modelValue" to searchKeyword.value, "onInput" to _uA<Any>(fun(`$event`: UniInputEvent) {
                                // The input handler array runs this assignment before
                                // handleSearch, so filtering sees the newly typed keyword.
                                searchKeyword.value = `$event`.detail.value
                            }, handleSearch)), null, 40, _uA("modelValue", "onInput"))
                        ))
                    )),
                    if (isTrue(!isLoading.value && guides.value.length > 0)) {
                        // Shown only after a load has produced at least one guide, so an empty
                        // account shows the empty state without cards.
                        _cE("view", _uM("key" to 0, "class" to "stats-cards"), _uA(
                            _cE("view", _uM("class" to "stats-card"), _uA(
                                _cE("view", _uM("class" to _nC(_uA("stat-item", _uM("active" to (statusFilter.value == "all")))), "onClick" to fun() {
                                    // Each card both shows a count and sets the status filter; the
                                    // card whose value equals statusFilter gets the active class.
                                    setStatusFilter("all")
                                }), _uA(
                                    _cE("text", _uM("class" to "stat-number", "style" to _nS(_uM("color" to "#37B1F2"))), _tD(totalCount.value), 5),
                                    _cE("text", _uM("class" to "stat-label"), "全部")
                                ), 10, _uA("onClick")),
                                _cE("view", _uM("class" to _nC(_uA("stat-item", _uM("active" to (statusFilter.value == "30")))), "onClick" to fun() {
                                    // The active test above compares with "30", which is what
                                    // handleStatusFilter makes from SIGN_STATUS_SIGNED.
                                    handleStatusFilter(SIGN_STATUS_SIGNED)
                                }), _uA(
                                    _cE("text", _uM("class" to "stat-number", "style" to _nS(_uM("color" to "#52C41A"))), _tD(signedCount.value), 5),
                                    _cE("text", _uM("class" to "stat-label"), "已签约")
                                ), 10, _uA("onClick")),
                                _cE("view", _uM("class" to _nC(_uA("stat-item", _uM("active" to (statusFilter.value == "10")))), "onClick" to fun() {
                                    handleStatusFilter(SIGN_STATUS_UNSIGNED)
                                }), _uA(
                                    _cE("text", _uM("class" to "stat-number", "style" to _nS(_uM("color" to "#FAAD14"))), _tD(pendingSignCount.value), 5),
                                    _cE("text", _uM("class" to "stat-label"), "待签约")
                                ), 10, _uA("onClick")),
                                _cE("view", _uM("class" to _nC(_uA("stat-item", _uM("active" to (statusFilter.value == "20")))), "onClick" to fun() {
                                    handleStatusFilter(SIGN_STATUS_PENDING)
                                }), _uA(
                                    _cE("text", _uM("class" to "stat-number", "style" to _nS(_uM("color" to "#FF4D4F"))), _tD(toReviewCount.value), 5),
                                    _cE("text", _uM("class" to "stat-label"), "待审核")
                                ), 10, _uA("onClick"))
                            ))
                        ))
                    } else {
                        // When a condition is false, a v-if placeholder comment keeps this child's
                        // position in the list.
                        _cC("v-if", true)
                    },
                    if (isLoading.value) {
                        // The spinner is the only content block shown while loading, because the
                        // other blocks all require isLoading to be false.
                        _cE("view", _uM("key" to 1, "class" to "loading-container"), _uA(
                            _cE("view", _uM("class" to "loading-spinner")),
                            _cE("text", _uM("class" to "loading-text"), "加载中...")
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(!isLoading.value && filteredGuides.value.length > 0)) {
                        // Rendered only when the current filter leaves at least one guide;
                        // otherwise the empty-state block below takes its place.
                        _cE("scroll-view", _uM("key" to 2, "class" to "guide-list", "scroll-y" to "", "show-scrollbar" to false, "onScrolltolower" to handleScrollToLower), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(filteredGuides.value, fun(guide, index, __index, _cached): Any {
                                // Rows are keyed by their position in filteredGuides, so keys
                                // shift whenever the filter changes.
                                return _cE("view", _uM("key" to index, "class" to "guide-item"), _uA(
                                    _cE("view", _uM("class" to "guide-content", "onClick" to fun() {
                                        // Tapping anywhere on a row except its action button opens
                                        // the guide-info page.
                                        navigateToGuideInfo(guide)
                                    }), _uA(
                                        _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to formatAvatar(guide), "customSize" to 80, "clickMode" to "none"), null, 8, _uA("url")),
                                        _cE("view", _uM("class" to "guide-info"), _uA(
                                            _cE("text", _uM("class" to "guide-name"), _tD(guide.nickname), 1),
                                            if (isTrue(numberEquals(guide.singStatus, SIGN_STATUS_SIGNED) && (guide.lineOrderRate > 0 || guide.guideOrderRate > 0))) {
                                                // Rates are shown only for signed guides with at
                                                // least one positive rate; every other guide gets
                                                // the no-rate text.
                                                _cE("view", _uM("key" to 0, "class" to "rate-info"), _uA(
                                                    _cE("text", _uM("class" to "rate-item"), "导服 " + _tD(formatRate(guide.guideOrderRate)) + "%", 1),
                                                    _cE("text", _uM("class" to "rate-item"), "定制 " + _tD(formatRate(guide.lineOrderRate)) + "%", 1)
                                                ))
                                            } else {
                                                // This is also the text signed guides get when both
                                                // rates are 0.
                                                _cE("text", _uM("key" to 1, "class" to "no-rate-text"), "暂无签约比例")
                                            }
                                        )),
                                        _cE("view", _uM("class" to "action-button"), _uA(
                                            if (numberEquals(guide.singStatus, SIGN_STATUS_UNSIGNED)) {
                                                // The stop modifier keeps the button tap from
                                                // reaching the row's click handler, so it does not
                                                // also navigate.
                                                _cE("view", _uM("key" to 0, "class" to "btn btn-primary", "onClick" to withModifiers(fun() {
                                                    openSignModal(guide)
                                                }, _uA("stop"))), _uA(
                                                    _cE("text", _uM("class" to "btn-text"), "签约")
                                                ), 8, _uA("onClick"))
                                            } else if (numberEquals(guide.singStatus, SIGN_STATUS_SIGNED)) {
                                                // Signed guides open the rate modal in update mode,
                                                // with their current rates pre-filled.
                                                _cE("view", _uM("key" to 1, "class" to "btn btn-signed", "onClick" to withModifiers(fun() {
                                                    openUpdateModal(guide)
                                                }, _uA("stop"))), _uA(
                                                    _cE("text", _uM("class" to "btn-text"), "查看")
                                                ), 8, _uA("onClick"))
                                            } else if (numberEquals(guide.singStatus, SIGN_STATUS_PENDING)) {
                                                // Pending guides open the review modal instead of
                                                // the rate modal.
                                                _cE("view", _uM("key" to 2, "class" to "btn btn-review", "onClick" to withModifiers(fun() {
                                                    openReviewModal(guide)
                                                }, _uA("stop"))), _uA(
                                                    _cE("text", _uM("class" to "btn-text"), "审核")
                                                ), 8, _uA("onClick"))
                                            } else if (numberEquals(guide.singStatus, SIGN_STATUS_RESIGN)) {
                                                // Re-sign guides use the same blank sign flow as
                                                // unsigned guides, under a different label.
                                                _cE("view", _uM("key" to 3, "class" to "btn btn-primary", "onClick" to withModifiers(fun() {
                                                    openSignModal(guide)
                                                }, _uA("stop"))), _uA(
                                                    _cE("text", _uM("class" to "btn-text"), "重新签约")
                                                ), 8, _uA("onClick"))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ))
                                    ), 8, _uA("onClick"))
                                ))
                            }), 128)
                        ), 32)
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(!isLoading.value && numberEquals(filteredGuides.value.length, 0))) {
                        // Appears when loading is done and nothing passes the filter, which also
                        // covers an empty guide list.
                        _cE("view", _uM("key" to 3, "class" to "empty-container"), _uA(
                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "list", "size" to 60, "color" to "#CCCCCC")),
                            _cE("text", _uM("class" to "empty-text"), _tD(emptyText.value), 1),
                            if (statusFilter.value != "all") {
                                // This button resets only the status filter; any typed keyword
                                // stays and keeps filtering.
                                _cE("view", _uM("key" to 0, "class" to "reset-filter", "onClick" to fun() {
                                    setStatusFilter("all")
                                }), _uA(
                                    _cE("text", _uM("class" to "reset-text"), "查看全部向导")
                                ), 8, _uA("onClick"))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (showRateModal.value) {
                        // A tap on the dimmed mask closes the modal, and the inner box's empty
                        // stop handler keeps taps inside it from reaching the mask.
                        _cE("view", _uM("key" to 4, "class" to "modal-mask", "onClick" to closeRateModal), _uA(
                            _cE("view", _uM("class" to "rate-modal", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "modal-header"), _uA(
                                    _cE("text", _uM("class" to "modal-title"), _tD(rateModalTitle.value), 1),
                                    _cE("text", _uM("class" to "modal-close", "onClick" to closeRateModal), "✕")
                                )),
                                _cE("view", _uM("class" to "modal-content"), _uA(
                                    _cE("view", _uM("class" to "rate-item-input"), _uA(
                                        _cE("text", _uM("class" to "rate-label"), "导服费率"),
                                        _cE("view", _uM("class" to "input-wrapper"), _uA(
                                            _cE("input", _uM("type" to "digit", "modelValue" to guideRateInput.value, "onInput" to fun(`$event`: UniInputEvent) {
                                                // The value is typed as a percent, for example "5"
                                                // for five percent, matching the format
                                                // openUpdateModal pre-fills.
                                                guideRateInput.value = `$event`.detail.value
                                            }, "placeholder" to "请输入导服费率", "class" to "rate-input"), null, 40, _uA("modelValue", "onInput")),
                                            _cE("text", _uM("class" to "rate-unit"), "%")
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "rate-item-input"), _uA(
                                        _cE("text", _uM("class" to "rate-label"), "定制费率"),
                                        _cE("view", _uM("class" to "input-wrapper"), _uA(
                                            _cE("input", _uM("type" to "digit", "modelValue" to lineRateInput.value, "onInput" to fun(`$event`: UniInputEvent) {
                                                lineRateInput.value = `$event`.detail.value
                                            }, "placeholder" to "请输入定制费率", "class" to "rate-input"), null, 40, _uA("modelValue", "onInput")),
                                            _cE("text", _uM("class" to "rate-unit"), "%")
                                        ))
                                    ))
                                )),
                                _cE("view", _uM("class" to "modal-actions"), _uA(
                                    _cE("view", _uM("class" to "btn-cancel", "onClick" to closeRateModal), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "取消")
                                    )),
                                    _cE("view", _uM("class" to "btn-confirm", "onClick" to confirmRateSettings), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "确定")
                                    ))
                                ))
                            ), 8, _uA("onClick"))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (showReviewModal.value) {
                        // Built like the rate modal: tapping the mask or the close mark calls
                        // closeReviewModal, and the two buttons send the reject or approve audit.
                        _cE("view", _uM("key" to 5, "class" to "modal-mask", "onClick" to closeReviewModal), _uA(
                            _cE("view", _uM("class" to "review-modal", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "modal-header"), _uA(
                                    _cE("text", _uM("class" to "modal-title"), "审核签约申请"),
                                    _cE("text", _uM("class" to "modal-close", "onClick" to closeReviewModal), "✕")
                                )),
                                _cE("view", _uM("class" to "modal-content"), _uA(
                                    _cE("view", _uM("class" to "review-info"), _uA(
                                        _cE("text", _uM("class" to "review-label"), "向导昵称"),
                                        _cE("text", _uM("class" to "review-value"), _tD(reviewNickname.value), 1)
                                    )),
                                    _cE("view", _uM("class" to "review-info"), _uA(
                                        _cE("text", _uM("class" to "review-label"), "申请费率"),
                                        _cE("text", _uM("class" to "review-value"), "导服 " + _tD(reviewGuideRate.value) + "% / 定制 " + _tD(reviewLineRate.value) + "%", 1)
                                    )),
                                    _cE("view", _uM("class" to "review-reason-box"), _uA(
                                        _cE("text", _uM("class" to "review-label"), "拒绝原因（可选）"),
                                        _cE("textarea", _uM("class" to "review-reason-input", "modelValue" to reviewReason.value, "onInput" to fun(`$event`: UniInputEvent) {
                                            // The text area limits the reason to 200 characters;
                                            // only handleRejectSign sends it.
                                            reviewReason.value = `$event`.detail.value
                                        }, "placeholder" to "如拒绝请填写原因", "maxlength" to "200"), null, 40, _uA("modelValue", "onInput"))
                                    ))
                                )),
                                _cE("view", _uM("class" to "modal-actions"), _uA(
                                    _cE("view", _uM("class" to "btn-reject", "onClick" to handleRejectSign), _uA(
                                        _cE("text", _uM("class" to "btn-text-reject"), "拒绝")
                                    )),
                                    _cE("view", _uM("class" to "btn-approve", "onClick" to handleApproveSign), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "通过")
                                    ))
                                ))
                            ), 8, _uA("onClick"))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Computed once on first use by merging this page's styles with the app-wide styles from
         * GenApp.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so every read builds a new map; the lazy styles above reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Entries whose inner key is "" hold base rules, and keys such as ".active" hold
                // the variant applied when the template adds that class, as the stats cards do.
                return _uM(
                    "sign-record-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "search-container" to _pS(_uM("paddingTop" to "20rpx", "paddingBottom" to "20rpx")),
                    "search-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx", "paddingRight" to "30rpx")),
                    "search-icon" to _pS(_uM("fontSize" to "32rpx", "marginRight" to "16rpx")),
                    "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333")),
                    "stats-cards" to _pS(_uM("marginTop" to "20rpx", "marginBottom" to "20rpx")),
                    "stats-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "paddingRight" to "30rpx", "flexDirection" to "row", "justifyContent" to "space-around")),
                    "stat-item" to _uM("" to _uM("flexDirection" to "column", "alignItems" to "center", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx"), ".active" to _uM("backgroundColor" to "#f0f9ff")),
                    "stat-number" to _pS(_uM("fontSize" to "40rpx", "fontWeight" to "bold", "marginBottom" to "8rpx")),
                    "stat-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "loading-container" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "100rpx", "paddingBottom" to "100rpx")),
                    "loading-spinner" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#f0f0f0", "borderRightColor" to "#f0f0f0", "borderBottomColor" to "#f0f0f0", "borderLeftColor" to "#f0f0f0", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx")),
                    "loading-text" to _pS(_uM("marginTop" to "20rpx", "fontSize" to "28rpx", "color" to "#999999")),
                    "guide-list" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "guide-item" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "marginBottom" to "20rpx", "paddingTop" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "paddingRight" to "30rpx")),
                    "guide-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "avatar-container" to _uM(".guide-content " to _uM("marginRight" to "20rpx")),
                    "guide-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")),
                    "guide-name" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "400", "marginBottom" to "8rpx")),
                    "rate-info" to _pS(_uM("flexDirection" to "row", "marginTop" to "8rpx")),
                    "rate-item" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "backgroundColor" to "#f5f5f5", "paddingTop" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginRight" to "12rpx")),
                    "no-rate-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")),
                    "action-button" to _pS(_uM("marginLeft" to "20rpx")),
                    "btn" to _pS(_uM("paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "alignItems" to "center", "justifyContent" to "center")),
                    "btn-primary" to _pS(_uM("backgroundColor" to "#37B1F2")),
                    "btn-signed" to _pS(_uM("backgroundColor" to "#52C41A")),
                    "btn-pending" to _pS(_uM("backgroundColor" to "#d9d9d9")),
                    "btn-text" to _uM("" to _uM("fontSize" to "26rpx", "color" to "#ffffff", "fontWeight" to "400"), ".btn-cancel " to _uM("color" to "#666666"), ".btn-confirm " to _uM("color" to "#ffffff", "fontWeight" to "bold")),
                    "empty-container" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "100rpx", "paddingBottom" to "100rpx")),
                    "empty-icon" to _pS(_uM("fontSize" to "100rpx", "marginBottom" to "20rpx")),
                    "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginBottom" to "30rpx")),
                    "reset-filter" to _pS(_uM("paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "40rpx", "paddingRight" to "40rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx")),
                    "reset-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#ffffff")),
                    "modal-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "rate-modal" to _pS(_uM("width" to "600rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "overflow" to "hidden")),
                    "modal-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                    "modal-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "modal-close" to _pS(_uM("fontSize" to "40rpx", "color" to "#999999")),
                    "modal-content" to _pS(_uM("paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
                    "rate-item-input" to _pS(_uM("marginBottom" to "32rpx")),
                    "rate-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginBottom" to "16rpx")),
                    "input-wrapper" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "backgroundColor" to "#fafafa")),
                    "rate-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "fontSize" to "28rpx", "color" to "#333333")),
                    "rate-unit" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "marginLeft" to "10rpx")),
                    "modal-actions" to _pS(_uM("flexDirection" to "row", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#f0f0f0")),
                    "btn-cancel" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderRightWidth" to "1rpx", "borderRightStyle" to "solid", "borderRightColor" to "#f0f0f0")),
                    "btn-confirm" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#37B1F2")),
                    "btn-review" to _pS(_uM("backgroundColor" to "#FF9500")),
                    "review-modal" to _pS(_uM("width" to "620rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "overflow" to "hidden")),
                    "review-info" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")),
                    "review-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")),
                    "review-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "normal")),
                    "review-reason-box" to _pS(_uM("marginTop" to "24rpx")),
                    "review-reason-input" to _pS(_uM("width" to "100%", "height" to "160rpx", "marginTop" to "16rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "fontSize" to "28rpx", "color" to "#333333", "backgroundColor" to "#f9f9f9", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0")),
                    "btn-reject" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderRightWidth" to "1rpx", "borderRightStyle" to "solid", "borderRightColor" to "#f0f0f0")),
                    "btn-text-reject" to _pS(_uM("fontSize" to "28rpx", "color" to "#FF4D4F", "fontWeight" to "normal")),
                    "btn-approve" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#52C41A"))
                )
            }
        /**
         * Component options for the framework: the page declares no props, injections, emits or
         * child component registrations of its own.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
