/*
 * Builds the mass-message page. The user writes up to 500 characters, picks recipients from two
 * paged lists (followed users and followers), and sends one request carrying every chosen userKid.
 * The companion setup closure holds all page state as refs and computeds and defines the handlers.
 * It starts the first load from onLoad and returns the render function that binds those refs to
 * the view. Selections are kept per tab in two arrays that survive list reloads, so a user chosen
 * on either tab is counted and sent once. List requests are numbered, so only the latest reply or
 * error updates the page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab

/**
 * Page component that serves as the setup proxy. All behaviour lives in the companion's setup
 * closure, and per-page state is created inside that closure on each call rather than stored on
 * the class.
 */
open class GenPagesBusinessOperateMassMessage : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. It reads the current instance for its proxy and render
         * cache, creates the refs below, registers onLoad, and returns the render function that
         * reads those refs.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesBusinessOperateMassMessage) -> Any? = fun(__props: GenPagesBusinessOperateMassMessage): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBusinessOperateMassMessage
            val _cache = __ins.renderCache
            // Pops one page. When navigateBack reports failure, the fail callback switches to the
            // /pages/my/index tab instead, so the back button still leads somewhere.
            val goBack = fun() {
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(_err: NavigateBackFail) {
                    uni_switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }))
            }
            // Raw textarea text. It is trimmed only for the send check and for the content sent,
            // so leading and trailing spaces still count toward contentLength.
            val messageContent = ref("")
            // Mirrors messageContent.length. updateCharCount refreshes it on input, and it is
            // reset to 0 after a successful send.
            val contentLength = ref<Number>(0)
            // True from the start of sendMessage's request until its finally callback. While true
            // it makes canSend false and switches the button label.
            val sending = ref(false)
            // Used when a listed user's avatar field is empty. The host part is built from
            // COS_BUCKET_ID.
            val defaultAvatar = "https://assets-" + COS_BUCKET_ID + ".storage.example/iconImages/default_avatar.png"
            // Index into tabs. 0 selects the followings request and selectedFollowings; 1 selects
            // the followers request and selectedFollowers.
            val activeTab = ref<Number>(0)
            val tabs = ref(_uA(
                "关注",
                "粉丝"
            ))
            // Rows shown for the active tab. They are rebuilt as new objects on every refresh and
            // extended page by page by load-more.
            val userList = ref(UTSArray<UserItemData>())
            // 1-based page number sent with each list request. onLoadMore raises it before
            // loading, and handleError lowers it back when a non-refresh load fails.
            val currentPage = ref<Number>(1)
            // Sent as size in every list request, so each page asks for 20 rows.
            val pageSize = ref<Number>(20)
            // Total reported by the last accepted reply. It stays 0 until one arrives, and while
            // it is 0 the end-of-list checks in loadMoreStatus and onLoadMore never apply.
            val totalCount = ref<Number>(0)
            // Blocks overlapping load-more requests. It is set before each request and cleared
            // only by the handlers of the newest one, or by the empty-user early return.
            val loading = ref(false)
            // Bound to the scroll-view's refresher-triggered, so the pull-to-refresh indicator
            // stays visible until the newest list request settles.
            val refreshing = ref(false)
            // Plain counter, not a ref, shared by every loadUserList call through the closure.
            // Each request remembers its own number, and a reply whose number no longer matches is
            // dropped. For example, switching tabs while page 2 of followings is loading makes
            // that reply stale.
            var requestSeq = 0
            // Selections made on the followings tab, kept across tab switches and reloads. The
            // same UserItemData object can also sit in userList, so its isSelected flag and its
            // membership here are changed together.
            val selectedFollowings = ref(UTSArray<UserItemData>())
            // Selections from the followers tab. A user can appear in both selection lists;
            // selectedCount and sendMessage remove the duplicate by userKid.
            val selectedFollowers = ref(UTSArray<UserItemData>())
            // Wraps getUserId. loadUserList treats an empty value as not logged in and sends no
            // request.
            val currentUserKid = computed<String>(fun(): String {
                return getUserId()
            }
            )
            // Length of userList. It falls back to 0 when the value is not an array or reading it
            // throws. The template uses it to choose between the empty box and the list.
            val userCount = computed<Number>(fun(): Number {
                try {
                    val list = userList.value
                    if (list != null && UTSArray.isArray(list)) {
                        return list.length
                    }
                }
                catch (e: Throwable) {
                }
                return 0
            }
            )
            // Recipients selected on both tabs, de-duplicated by userKid
            val selectedCount = computed<Number>(fun(): Number {
                // Followings are copied as they are; then each follower's kid is added only if a
                // linear scan does not find it. For followings [a, b] and followers [b, c] the
                // count is 3.
                val userKids = UTSArray<String>()
                var i: Number = 0
                while (i < selectedFollowings.value.length) {
                    userKids.push(selectedFollowings.value[i].userKid)
                    i = i + 1
                }
                i = 0
                while (i < selectedFollowers.value.length) {
                    val userKid = selectedFollowers.value[i].userKid
                    var exists = false
                    var j: Number = 0
                    while (j < userKids.length) {
                        if (userKids[j] == userKid) {
                            exists = true
                            break
                        }
                        j = j + 1
                    }
                    if (!exists) {
                        userKids.push(userKid)
                    }
                    i = i + 1
                }
                return userKids.length
            }
            )
            // Footer text. The end message needs totalCount above 0 and at least that many rows:
            // with total 40 and 40 rows it shows no more. A total of 0 always falls through to the
            // loading or pull-up text.
            val loadMoreStatus = computed<String>(fun(): String {
                if (userList.value.length >= totalCount.value && totalCount.value > 0) {
                    return "没有更多了"
                }
                if (loading.value) {
                    return "加载中..."
                }
                return "上拉加载更多"
            }
            )
            // Sending is allowed only when no send is running, at least one recipient is selected
            // across both tabs, and the trimmed content is non-empty. Whitespace-only text fails
            // the check.
            val canSend = computed<Boolean>(fun(): Boolean {
                if (sending.value) {
                    return false
                }
                if (numberEquals(selectedCount.value, 0)) {
                    return false
                }
                return messageContent.value.trim() != ""
            }
            )
            // Row key for the list. It is the userKid when present, otherwise a positional key
            // such as item_3 for the fourth row.
            val getItemKey = fun(item: UserItemData, index: Number): String {
                if (item.userKid != "") {
                    return item.userKid
                }
                return "item_" + index.toString(10)
            }
            // Runs after the inline input handler in the same onInput array, so it reads the
            // already updated text.
            val updateCharCount = fun() {
                contentLength.value = messageContent.value.length
            }
            // Fetches one page for the active tab. With refresh true it restarts from page 1 with
            // an empty list; with false it appends the page already set in currentPage.
            val loadUserList = fun(refresh: Boolean) {
                val userKid = currentUserKid.value
                console.log("[massMessage] loadUserList - userKid:", userKid)
                // An empty user id ends the load before any request. Both busy flags are cleared
                // so the refresher stops, and a please-log-in toast is shown.
                if (userKid == "") {
                    console.log("[massMessage] loadUserList - userKid 为空，用户可能未登录")
                    loading.value = false
                    refreshing.value = false
                    uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    return
                }
                // A refresh empties the list, rewinds to page 1 and starts a new request even
                // when one is already pending; replies to older requests are then ignored.
                if (refresh) {
                    currentPage.value = 1
                    userList.value = UTSArray()
                }
                // This check sits after the refresh reset, so a refresh is never blocked here. A
                // load-more while busy returns without touching currentPage, because onLoadMore
                // only raises the page once loading is false.
                if (loading.value && !refresh) {
                    return
                }
                loading.value = true
                // Takes a fresh number and captures it in seq. Both handlers compare it with
                // requestSeq, so only the request issued last may clear loading and refreshing.
                requestSeq = requestSeq + 1
                val seq = requestSeq
                // Request body with userKid, page and size. Its fields are initialised from the
                // refs when the object is built, so a later change to currentPage does not alter a
                // request already sent.
                val params = object : UTSJSONObject() {
                    var userKid = userKid
                    var page = currentPage.value
                    var size = pageSize.value
                }
                console.log("[massMessage] loadUserList - params:", JSON.stringify(params))
                // Handles a reply. totalCount takes the reply's total, and each object in items
                // becomes a UserItemData appended to userList. When items is absent or not an
                // array, nothing is appended, but the busy flags are still cleared.
                val handleApiResponse = fun(res: UTSJSONObject) {
                    if (seq != requestSeq) {
                        return
                    }
                    console.log("[massMessage] handleApiResponse - res:", JSON.stringify(res))
                    val resMap = toJsonObj(res)
                    if (resMap != null) {
                        // Total is stored before items are processed, so loadMoreStatus and
                        // onLoadMore compare against the newest figure.
                        totalCount.value = getNumberProp(resMap, "total")
                        val items = resMap["items"]
                        if (items != null && UTSArray.isArray(items)) {
                            val itemsArray = items as UTSArray<*>
                            // Items already selected on the current tab stay checked
                            val selectedList = if (numberEquals(activeTab.value, 0)) {
                                selectedFollowings.value
                            } else {
                                selectedFollowers.value
                            }
                            var k: Number = 0
                            while (k < itemsArray.length) {
                                // Each entry is cast to UTSJSONObject before conversion. Entries
                                // for which toJsonObj returns null are skipped without stopping
                                // the loop.
                                val item = toJsonObj(itemsArray[k] as UTSJSONObject)
                                if (item != null) {
                                    val user = UserItemData()
                                    user.userKid = getStringProp(item, "userKid")
                                    user.nickname = getStringProp(item, "nickname")
                                    user.avatar = getStringProp(item, "avatar")
                                    user.isFollow = getBoolProp(item, "isFollow")
                                    user.mutual = getBoolProp(item, "mutual")
                                    user.isSelected = false
                                    // Linear match by userKid against the active tab's selections.
                                    // A row reloaded after a refresh or on a later page therefore
                                    // shows its earlier choice.
                                    var j: Number = 0
                                    while (j < selectedList.length) {
                                        if (selectedList[j].userKid == user.userKid) {
                                            user.isSelected = true
                                            break
                                        }
                                        j = j + 1
                                    }
                                    // Empty avatar strings are replaced here, at parse time, so
                                    // the image element gets defaultAvatar instead of an empty
                                    // src.
                                    if (user.avatar == "") {
                                        user.avatar = defaultAvatar
                                    }
                                    userList.value.push(user)
                                }
                                k = k + 1
                            }
                        }
                    }
                    // Cleared whether or not the reply held usable data, which lets the next
                    // load-more proceed.
                    loading.value = false
                    refreshing.value = false
                }
                // Failure path, which only the newest request may take. Auth errors skip
                // handlePageError; any other error is passed to it together with the loading ref.
                val handleError = fun(err: Any?) {
                    if (seq != requestSeq) {
                        return
                    }
                    // A failed load-more takes currentPage back one step so the next scroll asks
                    // for the same page. For example, page 3 fails, currentPage returns to 2, and
                    // the next scroll requests 3 again.
                    if (!refresh) {
                        currentPage.value = currentPage.value - 1
                    }
                    loading.value = false
                    refreshing.value = false
                    if (!isAuthError(err as Any)) {
                        handlePageError(err, "加载用户列表", loading)
                    }
                }
                // Tab 0 lists followed users, tab 1 lists followers
                if (numberEquals(activeTab.value, 1)) {
                    getFollowers(params).then(handleApiResponse).`catch`(handleError)
                } else {
                    getFollowings(params).then(handleApiResponse).`catch`(handleError)
                }
            }
            // Tapping the active tab again does nothing. A real switch reloads from page 1;
            // because the old tab's pending reply then fails the sequence check, rows from the two
            // tabs are not mixed.
            val changeTab = fun(index: Number) {
                if (numberEquals(activeTab.value, index)) {
                    return
                }
                activeTab.value = index
                loadUserList(true)
            }
            // Pull-to-refresh. refreshing is set before the load so the indicator stays on; it is
            // cleared by the newest request's handlers or by the empty-user early return.
            val onRefresh = fun() {
                refreshing.value = true
                loadUserList(true)
            }
            // Scroll-to-bottom. It is skipped while a load runs or when every reported row is
            // already loaded. Otherwise the page number rises first and loadUserList(false) sends
            // it. With totalCount 0 the end check never stops paging.
            val onLoadMore = fun() {
                if (loading.value) {
                    return
                }
                if (userList.value.length >= totalCount.value && totalCount.value > 0) {
                    return
                }
                currentPage.value = currentPage.value + 1
                loadUserList(false)
            }
            // Flips the row's flag first, then makes the active tab's selection list agree with
            // it. On select, the item is appended unless its userKid is already present. On
            // deselect, a filtered array is built and assigned, replacing the ref's value.
            val toggleSelect = fun(item: UserItemData) {
                item.isSelected = !item.isSelected
                val targetList = if (numberEquals(activeTab.value, 0)) {
                    selectedFollowings
                } else {
                    selectedFollowers
                }
                if (item.isSelected) {
                    var i: Number = 0
                    while (true) {
                        if (i >= targetList.value.length) {
                            targetList.value.push(item)
                            break
                        }
                        if (targetList.value[i].userKid == item.userKid) {
                            break
                        }
                        i = i + 1
                    }
                } else {
                    // Removal matches by userKid. It drops every entry with that kid, including an
                    // object from an earlier load that is a different instance from item.
                    val newArr = UTSArray<UserItemData>()
                    var i: Number = 0
                    while (i < targetList.value.length) {
                        if (targetList.value[i].userKid != item.userKid) {
                            newArr.push(targetList.value[i])
                        }
                        i = i + 1
                    }
                    targetList.value = newArr
                }
            }
            // Selects every row loaded so far on the active tab, not the full reported total. Rows
            // already checked are skipped, and new ones are appended unless their userKid is
            // already listed. The toast appears even when nothing was added.
            val selectAllCurrentList = fun() {
                val targetList = if (numberEquals(activeTab.value, 0)) {
                    selectedFollowings
                } else {
                    selectedFollowers
                }
                var i: Number = 0
                while (i < userList.value.length) {
                    val user = userList.value[i]
                    if (!user.isSelected) {
                        user.isSelected = true
                        var j: Number = 0
                        while (true) {
                            if (j >= targetList.value.length) {
                                targetList.value.push(user)
                                break
                            }
                            if (targetList.value[j].userKid == user.userKid) {
                                break
                            }
                            j = j + 1
                        }
                    }
                    i = i + 1
                }
                uni_showToast(ShowToastOptions(title = "已全选当前列表", icon = "none"))
            }
            // Sends one request to all selected users. When canSend is false it explains why,
            // checking for no recipients first and then for empty text.
            val sendMessage = fun() {
                if (!canSend.value) {
                    if (numberEquals(selectedCount.value, 0)) {
                        uni_showToast(ShowToastOptions(title = "请选择接收对象", icon = "none"))
                        return
                    }
                    if (messageContent.value.trim() == "") {
                        uni_showToast(ShowToastOptions(title = "请输入消息内容", icon = "none"))
                        return
                    }
                    // Reached only while sending is true, since both other reasons for canSend
                    // being false returned above.
                    return
                }
                sending.value = true
                // Merges the two tabs: all followings first, then followers whose userKid is not
                // yet present. For followings [a] and followers [a, b] the recipients are a, b.
                val recipients = UTSArray<UserItemData>()
                var i: Number = 0
                while (i < selectedFollowings.value.length) {
                    recipients.push(selectedFollowings.value[i])
                    i = i + 1
                }
                i = 0
                while (i < selectedFollowers.value.length) {
                    var j: Number = 0
                    while (true) {
                        if (j >= recipients.length) {
                            recipients.push(selectedFollowers.value[i])
                            break
                        }
                        if (recipients[j].userKid == selectedFollowers.value[i].userKid) {
                            break
                        }
                        j = j + 1
                    }
                    i = i + 1
                }
                val recipientKids = UTSArray<String>()
                i = 0
                while (i < recipients.length) {
                    recipientKids.push(recipients[i].userKid)
                    i = i + 1
                }
                // Content is trimmed before sending, so the server receives the same text that
                // passed the non-empty check. Recipients are sent as userKids only.
                val data = _uO("senderKid" to currentUserKid.value, "recipientKids" to recipientKids, "content" to messageContent.value.trim(), "messageType" to 1)
                sendMassMessage(data).then(fun(res: UTSJSONObject) {
                    val resData = toJsonObj(res)
                    if (resData != null) {
                        // Only code 200 counts as success, and its data gives the success and
                        // failed counts. For example, success 8 with failed 2 shows the mixed
                        // message; failed 0 shows the plain success message with 8.
                        if (numberEquals(getNumberProp(resData, "code"), 200)) {
                            val resultData = resData["data"]
                            if (resultData != null) {
                                val resultMap = toJsonObj(resultData)
                                if (resultMap != null) {
                                    val successCount = getNumberProp(resultMap, "success")
                                    val failedCount = getNumberProp(resultMap, "failed")
                                    val msg = if (failedCount > 0) {
                                        "发送完成：成功 " + successCount.toString(10) + " 人，失败 " + failedCount.toString(10) + " 人"
                                    } else {
                                        "发送成功：" + successCount.toString(10) + " 人"
                                    }
                                    uni_showToast(ShowToastOptions(title = msg, icon = "none", duration = 2000))
                                    // After a reported success, the draft, counter and both
                                    // selection lists are cleared. The list is then reloaded, so
                                    // every row is parsed against empty selections and shows
                                    // unchecked.
                                    messageContent.value = ""
                                    contentLength.value = 0
                                    selectedFollowings.value = UTSArray()
                                    selectedFollowers.value = UTSArray()
                                    loadUserList(true)
                                }
                            }
                        } else {
                            // A non-200 code shows the reply's msg, or a fixed failure text when
                            // msg is empty. If the reply or its data does not convert, no toast is
                            // shown.
                            val errMsg = getStringProp(resData, "msg")
                            uni_showToast(ShowToastOptions(title = if (errMsg == "") { "发送失败" } else { errMsg }, icon = "none"))
                        }
                    }
                }
                ).`catch`(fun(err: Any?) {
                    // Rejected requests go to handlePageError with the sending ref unless
                    // isAuthError returns true. The finally step resets sending in every case.
                    if (!isAuthError(err as Any)) {
                        handlePageError(err, "群发消息", sending)
                    }
                }
                ).`finally`(fun() {
                    // Runs after success, server error or rejection alike, re-enabling the send
                    // button.
                    sending.value = false
                }
                )
            }
            // The layout helper runs first. Then the first page of the default tab (followings,
            // activeTab 0) is requested.
            onLoad(fun(_options: OnLoadOptions) {
                initPageLayout()
                loadUserList(true)
            }
            )
            // Render function. It reads the refs and computeds above, and offsets the nav bar and
            // content by pageStatusBarHeight.
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "群发消息"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "mass-message-page", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        _cE("view", _uM("class" to "message-editor"), _uA(
                            _cE("text", _uM("class" to "editor-label"), "消息内容"),
                            _cE("textarea", _uM("modelValue" to messageContent.value, "onInput" to _uA<Any>(fun(event: UniInputEvent) {
                                // modelValue feeds the text into the textarea, and this handler
                                // writes typed text back into messageContent.
                                messageContent.value = event.detail.value
                            }
                            , updateCharCount), "placeholder" to "请输入要群发的消息内容...", "maxlength" to "500", "class" to "message-textarea"), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            )),
                            _cE("text", _uM("class" to "char-count"), _tD(contentLength.value) + "/500", 1)
                        )),
                        _cE("view", _uM("class" to "recipient-section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "接收对象"),
                                _cE("view", _uM("class" to "header-actions"), _uA(
                                    _cE("view", _uM("class" to "select-all-btn", "onClick" to selectAllCurrentList), _uA(
                                        _cE("text", _uM("class" to "select-all-text"), "全选")
                                    )),
                                    _cE("text", _uM("class" to "selected-count-text"), "已选 " + _tD(selectedCount.value) + " 人", 1)
                                ))
                            )),
                            _cE("view", _uM("class" to "tabs-row"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(tabs.value, fun(item: String, index: Number, __index: Number, _cached: Any?): Any? {
                                    // Tab buttons come from tabs in index order. The click passes
                                    // the list index as the new activeTab, so the order of tabs
                                    // must match the 0 and 1 branches used for requests and
                                    // selections.
                                    return _cE("view", _uM("key" to index, "class" to "tab-item", "onClick" to fun() {
                                        changeTab(index)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to _nC(_uA(
                                            "tab-text",
                                            _uM("tab-text-active" to numberEquals(activeTab.value, index))
                                        ))), _tD(item), 3),
                                        if (numberEquals(activeTab.value, index)) {
                                            _cE("view", _uM("key" to 0, "class" to "tab-underline"))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                }
                                ), 128)
                            )),
                            _cE("scroll-view", _uM("class" to "user-scroll-view", "scroll-y" to "true", "refresher-enabled" to "true", "refresher-triggered" to refreshing.value, "onRefresherrefresh" to onRefresh, "onScrolltolower" to onLoadMore), _uA(
                                if (isTrue(numberEquals(userCount.value, 0) && !loading.value)) {
                                    _cE("view", _uM("key" to 0, "class" to "empty-box"), _uA(
                                        _cE("text", _uM("class" to "empty-text"), _tD(if (numberEquals(activeTab.value, 0)) {
                                            "暂无关注"
                                        } else {
                                            "暂无粉丝"
                                        }), 1)
                                    ))
                                } else {
                                    _cE("view", _uM("key" to 1, "class" to "user-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(userList.value, fun(item: UserItemData, index: Number, __index: Number, _cached: Any?): Any? {
                                            // Tapping anywhere on the row toggles selection of
                                            // that row's object. The checkbox style and tick only
                                            // read item.isSelected.
                                            return _cE("view", _uM("key" to getItemKey(item, index), "class" to "user-item", "onClick" to fun() {
                                                toggleSelect(item)
                                            }
                                            ), _uA(
                                                _cE("view", _uM("class" to "checkbox-box"), _uA(
                                                    _cE("view", _uM("class" to _nC(_uA(
                                                        "checkbox",
                                                        _uM("checkbox-checked" to item.isSelected)
                                                    ))), _uA(
                                                        if (item.isSelected) {
                                                            _cE("text", _uM("key" to 0, "class" to "check-icon"), "✓")
                                                        } else {
                                                            _cC("v-if", true)
                                                        }
                                                    ), 2)
                                                )),
                                                _cE("image", _uM("class" to "user-avatar", "src" to item.avatar, "mode" to "aspectFill"), null, 8, _uA(
                                                    "src"
                                                )),
                                                _cE("view", _uM("class" to "user-info"), _uA(
                                                    _cE("text", _uM("class" to "user-name"), _tD(item.nickname), 1),
                                                    if (item.mutual) {
                                                        _cE("text", _uM("key" to 0, "class" to "mutual-tag"), "互相关注")
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                ))
                                            ), 8, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 128)
                                    ))
                                },
                                if (userCount.value > 0) {
                                    _cE("view", _uM("key" to 2, "class" to "load-more"), _uA(
                                        _cE("text", _uM("class" to "load-text"), _tD(loadMoreStatus.value), 1)
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 40, _uA(
                                "refresher-triggered"
                            ))
                        )),
                        _cE("view", _uM("class" to "footer-bar"), _uA(
                            _cE("view", _uM("class" to _nC(_uA(
                                "send-btn",
                                _uM("send-btn-disabled" to !canSend.value)
                            )), "onClick" to sendMessage), _uA(
                                _cE("text", _uM("class" to "send-btn-text"), _tD(if (sending.value) {
                                    "发送中..."
                                } else {
                                    "立即发送"
                                }), 1)
                            ), 2)
                        ))
                    ), 4)
                ))
            }
        }
        /**
         * Built once on first access by merging this page's styles0 with the app-wide
         * GenApp.styles through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * A getter, so each read builds a new map. styles reads it once through the lazy property
         * above.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "height" to "100%", "backgroundColor" to "#F5F5F5")),
                    "hear-bg" to _pS(_uM("width" to "750rpx", "height" to "392rpx", "position" to "absolute", "top" to 0, "left" to 0)),
                    "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "nav-placeholder" to _pS(_uM("width" to "80rpx")),
                    "mass-message-page" to _pS(_uM("flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "rgba(0,0,0,0)", "position" to "relative", "zIndex" to 10, "paddingTop" to "20rpx", "paddingBottom" to "120rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
                    "message-editor" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "20rpx", "flexDirection" to "column")),
                    "editor-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "16rpx")),
                    "message-textarea" to _pS(_uM("width" to "100%", "minHeight" to "200rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "backgroundColor" to "#f8f9fa", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "fontSize" to "26rpx", "marginBottom" to "12rpx")),
                    "char-count" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "textAlign" to "right")),
                    "recipient-section" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "20rpx", "flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "section-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginBottom" to "20rpx")),
                    "section-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "header-actions" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "select-all-btn" to _pS(_uM("paddingLeft" to "20rpx", "paddingRight" to "20rpx", "paddingTop" to "8rpx", "paddingBottom" to "8rpx", "marginRight" to "16rpx")),
                    "select-all-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#37B1F2")),
                    "selected-count-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "tabs-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "paddingBottom" to "20rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee")),
                    "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "marginLeft" to "40rpx", "marginRight" to "40rpx")),
                    "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "paddingBottom" to "12rpx")),
                    "tab-text-active" to _pS(_uM("color" to "#333333", "fontWeight" to "bold")),
                    "tab-underline" to _pS(_uM("width" to "40rpx", "height" to "4rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "2rpx", "borderTopRightRadius" to "2rpx", "borderBottomRightRadius" to "2rpx", "borderBottomLeftRadius" to "2rpx")),
                    "user-scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "minHeight" to "400rpx", "maxHeight" to "600rpx")),
                    "empty-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "100rpx", "paddingBottom" to "100rpx")),
                    "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")),
                    "user-list" to _pS(_uM("flexDirection" to "column", "paddingTop" to "20rpx")),
                    "user-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")),
                    "checkbox-box" to _pS(_uM("marginRight" to "20rpx")),
                    "checkbox" to _pS(_uM("width" to "40rpx", "height" to "40rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#cccccc", "borderRightColor" to "#cccccc", "borderBottomColor" to "#cccccc", "borderLeftColor" to "#cccccc", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "checkbox-checked" to _pS(_uM("backgroundColor" to "#37B1F2", "borderTopColor" to "#37B1F2", "borderRightColor" to "#37B1F2", "borderBottomColor" to "#37B1F2", "borderLeftColor" to "#37B1F2")),
                    "check-icon" to _pS(_uM("fontSize" to "22rpx", "color" to "#ffffff")),
                    "user-avatar" to _pS(_uM("width" to "72rpx", "height" to "72rpx", "borderTopLeftRadius" to "36rpx", "borderTopRightRadius" to "36rpx", "borderBottomRightRadius" to "36rpx", "borderBottomLeftRadius" to "36rpx", "marginRight" to "20rpx")),
                    "user-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")),
                    "user-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "normal")),
                    "mutual-tag" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "marginTop" to "6rpx")),
                    "load-more" to _pS(_uM("paddingTop" to "24rpx", "paddingBottom" to "24rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "load-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "footer-bar" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#ffffff")),
                    "send-btn" to _pS(_uM("backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "send-btn-disabled" to _pS(_uM("backgroundColor" to "#cccccc")),
                    "send-btn-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#ffffff", "fontWeight" to "normal"))
                )
            }
        /**
         * Component options: attributes are inherited, and the props, emits, inject and components
         * maps declare no entries.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
    /**
     * Row model filled from each reply item by handleApiResponse. The same object can sit in
     * userList and in a selection list, so a change to isSelected through one reference shows
     * through the other.
     */
    open class UserItemData {
        /**
         * Identity used for selection matching, de-duplication and row keys. An empty value makes
         * getItemKey fall back to a positional key.
         */
        open var userKid: String = ""
        open var nickname: String = ""
        open var avatar: String = ""
        open var isFollow: Boolean = false
        open var mutual: Boolean = false
        /**
         * View state only. It is set while parsing from the active tab's selections and flipped by
         * toggleSelect and selectAllCurrentList; it is not part of the send request.
         */
        open var isSelected: Boolean = false
    }
}
