/*
 * Shows a page with two tabs, following and fans, each a list of users loaded page by page from
 * getFanList with pull-to-refresh and scroll-to-bottom loading. All state lives in refs created
 * inside the companion setup function, and the render function it returns reads them, so the view
 * follows every change. Mounting sizes the layout and then calls refreshAction. Tab taps, swipes,
 * pulls and reaching the bottom go through refreshAction or loadMoreAction, which both call
 * fetchDataAction to parse records into UserItemData and replace or extend the one list that both
 * tabs share. Other handlers open profiles, track follow toggles, send gifts and clear the unread
 * fans count each time the page shows.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour comes entirely from the companion setup; the constructor only
 * hands the instance and renderer to Page.
 */
open class GenPagesNewsFansIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (GenPagesNewsFansIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesNewsFansIndex
            val _cache = __ins.renderCache
            // If there is no earlier page in the stack, the back call fails, and the fail callback
            // switches to the news tab so the button never leaves the user stuck.
            val navigateBackAction = fun() {
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(_: NavigateBackFail) {
                    // No page to go back to: fall back to the news tab
                    uni_switchTab(SwitchTabOptions(url = "/pages/news/index"))
                }))
            }
            // Pixel height above the lists, worked out in initLayout; the tabs wrapper and swiper
            // sit below it.
            val headerOffset = ref<Number>(0)
            // Height given to the swiper and to both scroll-views. It must be positive, because a
            // scroll-view with zero height would show nothing and never fire scroll-to-bottom.
            val contentHeight = ref<Number>(0)
            // Needs initPageLayout to run first so pageStatusBarHeight and pageWindowHeight are
            // filled. Example: status bar 24 and window 800 give header 113 and content 687.
            // Window 250 gives 137, which is below 200, so content becomes 150. Window 0 leaves
            // content at 0, so it becomes 500. Window 90 gives -23, then -10, then 500.
            val initLayout = fun() {
                initPageLayout()
                // Status bar + nav bar + tabs
                headerOffset.value = pageStatusBarHeight.value + 44 + 45
                if (pageWindowHeight.value > 0) {
                    contentHeight.value = pageWindowHeight.value - headerOffset.value
                    if (contentHeight.value < 200) {
                        contentHeight.value = pageWindowHeight.value - 100
                    }
                }
                if (contentHeight.value <= 0) {
                    contentHeight.value = 500
                }
                console.log("[Fans] 布局初始化:", object : UTSJSONObject() {
                    var header = headerOffset.value
                    var content = contentHeight.value
                })
            }
            // Returns the value's text form, or an empty string when the object or key is missing.
            // Callers treat an empty string as not set.
            val parseText = fun(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                val raw = obj[key]
                if (raw != null && raw.toString(10) != "") {
                    return raw.toString(10)
                }
                return ""
            }
            // Uses parseInt on the value's text, so "12.7" gives 12. A non-numeric value such as
            // "abc", a missing key or a null object gives 0 instead of NaN.
            val parseNumber = fun(obj: UTSJSONObject?, key: String): Number {
                if (obj == null) {
                    return 0
                }
                val raw = obj[key]
                if (raw != null) {
                    val parsed = parseInt(raw.toString(10))
                    if (!isNaN(parsed)) {
                        return parsed
                    }
                }
                return 0
            }
            // Only the text "true" or "1" counts as true. Any other value, such as "false", "0" or
            // "yes", and a missing key give false.
            val parseBoolean = fun(obj: UTSJSONObject?, key: String): Boolean {
                if (obj == null) {
                    return false
                }
                val raw = obj[key]
                if (raw != null) {
                    val text = raw.toString(10)
                    return text == "true" || text == "1"
                }
                return false
            }
            // The tab index doubles as the type sent to getFanList: 0 loads the following list and
            // 1 loads fans. The swiper items below follow the same order.
            val tabs = ref<UTSArray<TabItemData>>(_uA(TabItemData("关注", 0), TabItemData("粉丝", 1)))
            val currentTab = ref<Number>(0)
            // One-based page number for the next request. It is reset to 1 by refreshAction,
            // raised by loadMoreAction and lowered again if a fetch fails.
            val currentPage = ref<Number>(1)
            val pageSize = ref<Number>(20)
            // Total record count from the last response; loadMoreAction and loadMoreText compare
            // the list length against it.
            val total = ref<Number>(0)
            // Single list used by both tabs. Switching tabs clears it and reloads it for the new
            // tab, so only the current tab ever has data.
            val fansListRef = ref<UTSArray<UserItemData>>(UTSArray())
            val loading = ref(false)
            // Bound to the scroll-views' refresher-triggered so the pull-to-refresh spinner stays
            // visible until onRefresh finishes.
            val refreshing = ref(false)
            val showGiftSelector = ref(false)
            // userKid of the user chosen as the gift receiver. It is set before the selector opens
            // and read when a gift is picked.
            val selectedKid = ref("")
            val userIdComputed = computed(fun(): String {
                return getUserId()
            })
            val userIdComputed2 = computed(fun(): String {
                return getUserId()
            })
            // Checked in order, so "no more" wins over "loading". When total is 0 the first branch
            // never matches, so an empty or not-yet-loaded list shows the loading or pull-up hint
            // instead.
            val loadMoreText = computed(fun(): String {
                if (fansListRef.value.length >= total.value && total.value > 0) {
                    return "没有更多了"
                }
                if (loading.value) {
                    return "加载中..."
                }
                return "上拉加载更多"
            })
            // Fallback name built from the last four characters of the id. For example "123456"
            // gives "用户3456", "12" gives "用户12" and an empty id gives only "用户".
            val formatNickname = fun(userKid: String): String {
                if (userKid == "") {
                    return "用户"
                }
                if (userKid.length <= 4) {
                    return "用户" + userKid
                }
                return "用户" + userKid.substring(userKid.length - 4)
            }
            // Maps the numeric vip fields to the badge string passed to the nickname component.
            // Only vip equal to 20 shows a badge, with "year" when vipType is also 20 and "normal"
            // otherwise.
            val vipLabel = fun(user: UserItemData): String {
                if (!numberEquals(user.vip, 20)) {
                    return ""
                }
                if (numberEquals(user.vipType, 20)) {
                    return "year"
                }
                return "normal"
            }
            // Counts requests so that a response arriving after a newer request has started can be
            // recognised and dropped.
            var fetchSeq: Number = 0
            // Tab of the latest request; -1 means none has started yet.
            var fetchTab: Number = -1
            // Returns without a request when no user id is known, or while a fetch for the same
            // tab is already running. A request for a different tab may still start, and the
            // sequence check then drops the older response. Page 1 replaces the list and later
            // pages are appended to it.
            val fetchDataAction = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val userKid = userIdComputed2.value
                    // The same-tab check lets a swipe and a tap that both call refreshAction for
                    // one tab result in a single request.
                    if (userKid == "" || (loading.value && numberEquals(fetchTab, currentTab.value))) {
                        return@w
                    }
                    fetchSeq = fetchSeq + 1
                    val seq = fetchSeq
                    fetchTab = currentTab.value
                    loading.value = true
                    try {
                        val res = toJsonObj(await(getFanList(GetFanListParams(userKid = userKid, type = currentTab.value, currentPage = currentPage.value, size = pageSize.value))))
                        // Stale response: a newer request has raised fetchSeq, so this result must
                        // not overwrite the list, total or loading state that now belong to the
                        // newer request.
                        if (!numberEquals(seq, fetchSeq)) {
                            return@w
                        }
                        total.value = parseNumber(res, "total")
                        val list: UTSArray<UserItemData> = UTSArray()
                        val records = res?.get("records")
                        // A missing or non-array records field leaves the list empty. On page 1
                        // that empties the view, and on later pages nothing is appended.
                        if (records is UTSArray<*>) {
                            var i: Number = 0
                            while (i < records.length) {
                                val item = toJsonObj(records[i])
                                val user = UserItemData()
                                user.userKid = parseText(item, "userKid")
                                user.nickname = parseText(item, "nickname")
                                user.avatar = parseText(item, "avatar")
                                user.vip = parseNumber(item, "vip")
                                user.vipType = parseNumber(item, "vipType")
                                user.isFollow = parseBoolean(item, "isFollow")
                                user.mutual = parseBoolean(item, "mutual")
                                user.giftLevel = parseNumber(item, "giftLevel")
                                list.push(user)
                                i = i + 1
                            }
                        }
                        // Example with size 20 and total 45: pages 1, 2 and 3 bring the list to
                        // 20, 40 and 45 items, after which loadMoreAction stops.
                        if (numberEquals(currentPage.value, 1)) {
                            fansListRef.value = list
                        } else {
                            fansListRef.value = fansListRef.value.concat(list)
                        }
                    } catch (err: Throwable) {
                        console.error("获取粉丝列表失败: ", err)
                        if (!numberEquals(seq, fetchSeq)) {
                            return@w
                        }
                        // Undoes the increment made by loadMoreAction, so the next scroll to the
                        // bottom retries the same page instead of skipping it. Page 1 is never
                        // lowered below 1.
                        if (currentPage.value > 1) {
                            currentPage.value = currentPage.value - 1
                        }
                    }
                    // Reached after a successful or failed fetch of the current request, but not
                    // on the early returns for stale responses above.
                    loading.value = false
                })
            }
            // Clears the list before fetching, so an old tab's users never appear under the new
            // tab while the request is in progress.
            val refreshAction = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    currentPage.value = 1
                    fansListRef.value = UTSArray()
                    await(fetchDataAction())
                })
            }
            // Skips while a request is running, and when the list already holds total items.
            // Before the first response both are 0, so nothing is loaded until refreshAction has
            // set total.
            val loadMoreAction = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (loading.value || fansListRef.value.length >= total.value) {
                        return@w
                    }
                    currentPage.value = currentPage.value + 1
                    await(fetchDataAction())
                })
            }
            // refreshing is cleared after refreshAction settles, including when fetchDataAction
            // returned early without a request.
            val onRefresh = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    refreshing.value = true
                    await(refreshAction())
                    refreshing.value = false
                })
            }
            // The tab bar is bound to currentTab, so this also moves the swiper to the tapped tab.
            val onTabChange = fun(index: Number) {
                currentTab.value = index
                refreshAction()
            }
            // Reads detail.current from the swiper change event. Any missing field, non-numeric
            // value or thrown error falls back to tab 0, so currentTab always holds a number.
            val onSwiperChange = fun(e: UTSJSONObject) {
                var index: Number = 0
                try {
                    val event = toJsonObj(e)
                    if (event != null) {
                        val detail = toJsonObj(event["detail"])
                        if (detail != null) {
                            val current = detail["current"]
                            if (current != null) {
                                index = parseInt(current.toString(10))
                                if (isNaN(index)) {
                                    index = 0
                                }
                            }
                        }
                    }
                } catch (err: Throwable) {
                    index = 0
                }
                currentTab.value = index
                refreshAction()
            }
            // Called by a follow button after it changes state. It updates only the first list
            // entry with that userKid, in place, so the button's isFollow prop stays in step with
            // the list.
            val onFollowChange = fun(isFollow: Boolean, targetUserKid: String) {
                var i: Number = 0
                while (i < fansListRef.value.length) {
                    if (fansListRef.value[i].userKid == targetUserKid) {
                        fansListRef.value[i].isFollow = isFollow
                        break
                    }
                    i = i + 1
                }
            }
            // Member badge taps only open the VIP page when isMemberFeatureEnabled returns true;
            // otherwise a toast is shown and nothing else happens.
            val showMemberToast = fun() {
                if (!isMemberFeatureEnabled()) {
                    uni_showToast(ShowToastOptions(title = "会员功能暂未开放", icon = "none"))
                    return
                }
                uni_navigateTo(NavigateToOptions(url = "/pagesUser/my/proveDetails/vip"))
            }
            val onSelectGiftTarget = fun(targetUserKid: String) {
                // The true flag and this page's path go to requireLoginReliable. The selector only
                // opens when it returns true.
                if (!requireLoginReliable(true, "/pages/news/fans/index")) {
                    return
                }
                selectedKid.value = targetUserKid
                showGiftSelector.value = true
            }
            // Closes the selector first in every case. Shop gifts go to HandlePayGiftFromShopFlow
            // with the current user and the selected receiver; any other non-null gift is sent
            // from the bag by its id.
            val onGiftSelected = fun(gift: UTSJSONObject?, source: String?) {
                showGiftSelector.value = false
                // 商城礼物：创建礼物订单并去支付（背包礼物直接赠送）
                if (gift != null && source == "shop") {
                    wrapUTSPromise(suspend { HandlePayGiftFromShopFlow(::toJsonObj, gift, fun(obj: UTSJSONObject, key: String): String { return getString(obj, key) }, userIdComputed, selectedKid)() })
                    return
                }
                if (gift != null) {
                    val giftObj = toJsonObj(gift)
                    if (giftObj != null) {
                        val rawId = giftObj["id"]
                        val selectedGiftId: String = if (rawId != null) rawId.toString(10) else ""
                        // Both the gift id and the receiver must be non-empty; otherwise nothing
                        // is sent and no toast appears.
                        if (selectedGiftId != "" && selectedKid.value != "") {
                            val fromUserKid = userIdComputed.value
                            val sendParams: UTSJSONObject = object : UTSJSONObject() {
                                var userKid = fromUserKid
                                var receiveUserKid = selectedKid.value
                                var giftId = selectedGiftId
                            }
                            // Sender, receiver and gift id are captured when the gift is chosen,
                            // so later changes to selectedKid do not affect this request.
                            sendGiftFromBag(sendParams).then(fun() {
                                uni_showToast(ShowToastOptions(title = "礼物发送成功", icon = "success"))
                            }).`catch`(fun(err: Any?) {
                                uni_showToast(ShowToastOptions(title = "发送失败", icon = "none"))
                            })
                        }
                    }
                }
            }
            // Entries without a userKid are not clickable, since the profile URL needs the id as
            // its query value.
            val openProfile = fun(user: UserItemData) {
                if (user.userKid == "") {
                    return
                }
                uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + user.userKid))
            }
            // Clear the unread fans reminder count
            val resetFansReminder = fun() {
                // Uses getCurrentUserIdReliable rather than userIdComputed. An empty id skips the
                // request, and a failure is only logged, so the page works without it.
                val currentUserKid = getCurrentUserIdReliable()
                if (currentUserKid == "") {
                    return
                }
                val params = ResetMessageReminderParams()
                params.userKid = currentUserKid
                // Reminder type sent with the reset request for this page's fans count.
                params.reminderType = 10
                resetMessageReminderCount(params).then(fun() {}).`catch`(fun(err: Any?) {
                    console.error("❌ 清零粉丝未读数失败:", err)
                })
            }
            // Layout is sized before the first load, so the lists already have a positive height
            // when data arrives.
            onMounted(fun() {
                initLayout()
                refreshAction()
            })
            // Runs on every show, including returns from profile or VIP pages, so the unread count
            // is cleared each time the page comes back into view.
            onShow(fun() {
                resetFansReminder()
            })
            // Builds, top to bottom: a gradient header background, a fixed nav bar padded by the
            // status bar height, the tab row, a swiper with one scroll-view per tab, and the gift
            // selector.
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                return _cE("view", _uM("class" to "fix-page bg-light-base"), _uA(
                    _cE("view", _uM("class" to "header-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "header-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to navigateBackAction), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "关注/粉丝"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "tabs-wrapper", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        _cE("view", _uM("class" to "tabs-row"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(tabs.value, fun(tab, index, __index, _cached): Any {
                                // The tab index is used as the key and passed to onTabChange. The
                                // label is highlighted and underlined when it matches currentTab.
                                return _cE("view", _uM("key" to index, "class" to "tab-item", "onClick" to fun() {
                                    onTabChange(index)
                                }), _uA(
                                    _cE("text", _uM("class" to _nC(_uA("tab-text", _uM("tab-text-active" to numberEquals(currentTab.value, index))))), _tD(tab.label), 3),
                                    if (numberEquals(currentTab.value, index)) {
                                        _cE("view", _uM("key" to 0, "class" to "tab-underline"))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 8, _uA("onClick"))
                            }), 128)
                        ))
                    ), 4),
                    _cE("swiper", _uM("class" to "swiper-container", "style" to _nS(_uM("height" to (contentHeight.value + "px"))), "onChange" to onSwiperChange, "current" to currentTab.value), _uA(
                        _cE("swiper-item", _uM("class" to "swiper-item"), _uA(
                            _cE("scroll-view", _uM("scroll-y" to "", "show-scrollbar" to false, "class" to "scroll-view", "style" to _nS(_uM("height" to (contentHeight.value + "px"))), "onScrolltolower" to loadMoreAction, "refresher-enabled" to "", "refresher-triggered" to refreshing.value, "onRefresherrefresh" to onRefresh), _uA(
                                if (isTrue(numberEquals(fansListRef.value.length, 0) && !loading.value)) {
                                    // Empty state appears only when the list is empty and no
                                    // request is running, so it does not flash during the first
                                    // load.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 0, "status" to "empty", "emptyText" to "暂无关注"))
                                } else {
                                    _cE("view", _uM("key" to 1, "class" to "user-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(fansListRef.value, fun(user, index, __index, _cached): Any {
                                            // Cards are keyed by userKid so the list can reorder
                                            // and reuse cards by user; ids are expected to be
                                            // unique in the list.
                                            return _cE("view", _uM("key" to user.userKid, "class" to "user-card bg-white border-radius-16 mb-20", "onClick" to fun() {
                                                openProfile(user)
                                            }), _uA(
                                                _cE("view", _uM("class" to "flex-row align-center"), _uA(
                                                    _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to user.avatar, "userId" to user.userKid, "size" to "medium", "customSize" to 96, "clickMode" to "none"), null, 8, _uA("url", "userId")),
                                                    _cE("view", _uM("class" to "flex-1 ml-20"), _uA(
                                                        _cV(unref(GenComponentsBaseNicknameWithBadgesClass), _uM("nickname" to (if (user.nickname != "") user.nickname else formatNickname(user.userKid)), "vipType" to vipLabel(user), "giftLevel" to user.giftLevel, "targetUserKid" to user.userKid, "size" to "medium", "onVipClick" to showMemberToast, "onGiftClick" to onSelectGiftTarget), null, 8, _uA("nickname", "vipType", "giftLevel", "targetUserKid")),
                                                        _cE("text", _uM("class" to "fs-sm color-text mt-8"), _tD(if (user.mutual) "互相关注" else ""), 1)
                                                    )),
                                                    _cV(unref(GenComponentsBaseFollowButtonClass), _uM("targetUserKid" to user.userKid, "isFollow" to user.isFollow, "onChange" to onFollowChange), null, 8, _uA("targetUserKid", "isFollow"))
                                                ))
                                            ), 8, _uA("onClick"))
                                        }), 128)
                                    ))
                                },
                                if (fansListRef.value.length >= 5) {
                                    // The footer only appears once the list has at least 5 users,
                                    // so short lists show no load-more text.
                                    _cE("view", _uM("key" to 2, "class" to "load-more"), _uA(
                                        _cE("text", _uM("class" to "load-text"), _tD(loadMoreText.value), 1)
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 44, _uA("refresher-triggered"))
                        )),
                        _cE("swiper-item", _uM("class" to "swiper-item"), _uA(
                            _cE("scroll-view", _uM("scroll-y" to "", "show-scrollbar" to false, "class" to "scroll-view", "style" to _nS(_uM("height" to (contentHeight.value + "px"))), "onScrolltolower" to loadMoreAction, "refresher-enabled" to "", "refresher-triggered" to refreshing.value, "onRefresherrefresh" to onRefresh), _uA(
                                if (isTrue(numberEquals(fansListRef.value.length, 0) && !loading.value)) {
                                    // Same layout as the first tab with the fans empty text. It
                                    // reads the same shared list, which refreshAction reloads on
                                    // every switch to this tab.
                                    _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 0, "status" to "empty", "emptyText" to "暂无粉丝"))
                                } else {
                                    _cE("view", _uM("key" to 1, "class" to "user-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(fansListRef.value, fun(user, index, __index, _cached): Any {
                                            return _cE("view", _uM("key" to user.userKid, "class" to "user-card bg-white border-radius-16 mb-20", "onClick" to fun() {
                                                openProfile(user)
                                            }), _uA(
                                                _cE("view", _uM("class" to "flex-row align-center"), _uA(
                                                    _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to user.avatar, "userId" to user.userKid, "size" to "medium", "customSize" to 96, "clickMode" to "none"), null, 8, _uA("url", "userId")),
                                                    _cE("view", _uM("class" to "flex-1 ml-20"), _uA(
                                                        _cV(unref(GenComponentsBaseNicknameWithBadgesClass), _uM("nickname" to (if (user.nickname != "") user.nickname else formatNickname(user.userKid)), "vipType" to vipLabel(user), "giftLevel" to user.giftLevel, "targetUserKid" to user.userKid, "size" to "medium", "onVipClick" to showMemberToast, "onGiftClick" to onSelectGiftTarget), null, 8, _uA("nickname", "vipType", "giftLevel", "targetUserKid")),
                                                        _cE("text", _uM("class" to "fs-sm gray mt-8"), _tD(if (user.mutual) "互相关注" else ""), 1)
                                                    )),
                                                    _cV(unref(GenComponentsBaseFollowButtonClass), _uM("targetUserKid" to user.userKid, "isFollow" to user.isFollow, "onChange" to onFollowChange), null, 8, _uA("targetUserKid", "isFollow"))
                                                ))
                                            ), 8, _uA("onClick"))
                                        }), 128)
                                    ))
                                },
                                if (fansListRef.value.length >= 5) {
                                    // Same five-item threshold as the first tab.
                                    _cE("view", _uM("key" to 2, "class" to "load-more"), _uA(
                                        _cE("text", _uM("class" to "load-text"), _tD(loadMoreText.value), 1)
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 44, _uA("refresher-triggered"))
                        ))
                    ), 44, _uA("current")),
                    _cV(unref(GenComponentsLotteryGiftSelectorClass), _uM("show" to showGiftSelector.value, "userKid" to userIdComputed.value, "receiveUserKid" to selectedKid.value, "onClose" to fun() {
                        showGiftSelector.value = false
                    }, "onSelectGift" to onGiftSelected), null, 8, _uA("show", "userKid", "receiveUserKid", "onClose"))
                ))
            }
        }
        // Built on first use by combining this page's styles0 with the app-wide GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenPagesNewsFansIndex.styles0
            ), _uA(
                GenApp.styles
            ))
        }
        // Getter that builds a new map on every read; styles reads it once through lazy.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("tabs-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "694rpx", "height" to "90rpx", "backgroundColor" to "rgba(0,0,0,0)")), "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "48rpx", "height" to "90rpx")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "40rpx")), "tab-text-active" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "tab-underline" to _pS(_uM("width" to "40rpx", "height" to "6rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "marginTop" to "8rpx")), "row-between" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "row-start" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "row-center" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "flex-none" to _pS(_uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto")), "flex-1" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "fans-page" to _pS(_uM("flexDirection" to "column", "backgroundColor" to "#f5f5f5")), "fix-page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "#f5f5f5")), "bg-light-base" to _pS(_uM("backgroundColor" to "#f5f5f5")), "header-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "300rpx")), "header-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "300rpx")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "tabs-wrapper" to _pS(_uM("paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to 0, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 10)), "swiper-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "zIndex" to 1)), "swiper-item" to _pS(_uM("flexDirection" to "column")), "scroll-view" to _pS(_uM("paddingTop" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "20rpx", "backgroundColor" to "rgba(0,0,0,0)", "zIndex" to 1)), "user-list" to _pS(_uM("paddingTop" to "20rpx", "paddingBottom" to "20rpx")), "user-card" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginBottom" to "20rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "avatar" to _pS(_uM("width" to "96rpx", "height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx")), "empty-box" to _pS(_uM("height" to "400rpx", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "load-more" to _pS(_uM("paddingTop" to "32rpx", "paddingBottom" to "32rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "load-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "textAlign" to "center")), "flex-row" to _pS(_uM("flexDirection" to "row")), "align-center" to _pS(_uM("alignItems" to "center")), "ml-20" to _pS(_uM("marginLeft" to "20rpx")), "mt-8" to _pS(_uM("marginTop" to "8rpx")), "mb-20" to _pS(_uM("marginBottom" to "20rpx")), "fs-md" to _pS(_uM("fontSize" to "28rpx")), "fs-sm" to _pS(_uM("fontSize" to "24rpx")), "color-title" to _pS(_uM("color" to "#333333")), "color-text" to _pS(_uM("color" to "#666666")), "gray" to _pS(_uM("color" to "#999999")), "font-bold" to _pS(_uM("fontWeight" to "bold")), "bg-white" to _pS(_uM("backgroundColor" to "#ffffff")), "border-radius-16" to _pS(_uM("borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")))
            }
        // Component options with no props, emits, injections or child components declared; the
        // page takes all its input from setup.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
    /**
     * Row model for one user in the list. fetchDataAction sets every field from the record, using
     * empty text, 0 or false for missing keys.
     */
    open class UserItemData {
        open var userKid: String = ""
        open var nickname: String = ""
        open var avatar: String = ""
        open var vip: Number = 10
        open var vipType: Number = 0
        open var isFollow: Boolean = false
        open var mutual: Boolean = false
        open var giftLevel: Number = 0
    }
    /**
     * Label and number for one tab. value equals the tab's position here, but the page passes the
     * render index rather than value to onTabChange.
     */
    open class TabItemData {
        open var label: String = ""
        open var value: Number = 0
        constructor(label: String, value: Number) {
            this.label = label
            this.value = value
        }
    }
}
