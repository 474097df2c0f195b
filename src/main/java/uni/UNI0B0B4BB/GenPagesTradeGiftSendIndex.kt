/*
 * Lets the user pick who receives a gift from their bag, either from recent conversations or from
 * a user search, and sends the gift named by the giftKid page parameter once a confirm dialog is
 * accepted. onLoad reads giftKid, checks login and loads the first page of conversations.
 * Scrolling to the bottom fetches further pages, but only while no search is active. The input
 * writes keyword, and confirming it runs doSearch; searchHasResult then decides whether the list
 * shows search state or conversations. Tapping a row goes to selectUser, which stores
 * pendingReceiverKid before the modal opens so that onConfirmResult and doSendGift can read it.
 * All state lives in refs created inside setup and shared by these closures and the render
 * function.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour is built in the companion's setup closure, which reaches the
 * instance through the current internal instance's proxy.
 */
open class GenPagesTradeGiftSendIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Builds the page state and handlers and returns the render function. Each call of setup
         * creates its own refs, and every helper below closes over them.
         */
        var setup: (__props: GenPagesTradeGiftSendIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesTradeGiftSendIndex
            val _cache = __ins.renderCache
            // Ids of timeouts started through safeSetTimeout, kept so onUnmounted can cancel any
            // that are still pending, such as the 1500 ms delayed navigateBack.
            var timerHandles: UTSArray<Number> = UTSArray()
            // Starts a timeout and records its id. Use this instead of setTimeout for any callback
            // that must not run once the page is unmounted.
            fun safeSetTimeout(callback: () -> Unit, delay: Number): Number {
                val timerId = setTimeout(callback, delay)
                timerHandles.push(timerId) // 收集定时器ID
                return timerId
            }
            // Passes every recorded id to clearTimeout, then replaces the array so the ids are not
            // cancelled a second time.
            fun clearAllTimers() {
                for (timerId in resolveUTSValueIterator(timerHandles)) {
                    clearTimeout(timerId)
                }
                timerHandles = UTSArray() // 清空数组
            }
            // 先序列化再解析，取出字段的字符串值
            val getField = fun(obj: UTSJSONObject?, key: String): Any? {
                // Every non-null value comes back as its string form, so callers must parse
                // numbers themselves; a JSON number 3 comes back as "3". A failed stringify or
                // parse, or a parse result that is not an object, is caught and yields null
                // instead of throwing.
                if (obj == null) {
                    return null
                }
                // The lookup reads from a freshly parsed copy, not the caller's object, at the
                // cost of a full stringify and parse for every single key.
                try {
                    val jsonStr = JSON.stringify(obj)
                    if (jsonStr == null || jsonStr == "") {
                        return null
                    } else {
                        val safeObj = JSON.parse(jsonStr) as UTSJSONObject
                        val value: Any? = safeObj.get(key)
                        return if (value != null) {
                            value.toString(10)
                        } else {
                            null
                        }
                    }
                }
                catch (e: Throwable) {
                    return null
                }
            }
            // Returns "" for a null object, a missing field and a null value alike, so callers
            // cannot tell those apart from an empty string value.
            val getString = fun(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                val rawValue = getField(obj, key)
                if (rawValue == null) {
                    return ""
                }
                val str = rawValue.toString(10)
                return if (str != null && str != "") {
                    str
                } else {
                    ""
                }
            }
            // Parses the string from getField with parseInt, so fractions are truncated and
            // non-numeric text falls back to 0. For example "12.7" gives 12 and "abc" gives 0; a
            // null object or missing key also gives 0.
            val getNumber = fun(obj: UTSJSONObject?, key: String): Number {
                val defaultVal = 0
                if (obj == null) {
                    return defaultVal
                }
                val rawValue = getField(obj, key)
                if (rawValue == null) {
                    return defaultVal
                }
                val parsed = parseInt(rawValue.toString(10))
                return if (isNaN(parsed)) {
                    defaultVal
                } else {
                    parsed
                }
            }
            // Fallback sizes in px, used until initLayout reads the real window metrics.
            // listHeight sets the scroll-view height in the render function.
            val statusBarHeight = ref<Number>(44)
            val listHeight = ref<Number>(500)
            // 礼物ID，来自页面参数
            val giftKidRef = ref("")
            // Conversations gathered across pages: page 1 replaces the list and later pages append
            // to it.
            val conversationList = ref<UTSArray<ConversationItem>>(UTSArray())
            // Guards loadConversations against overlapping requests and switches the list area to
            // the loading text.
            val loading = ref(false)
            // Page last requested. loadMore raises it before fetching, and failures step it back
            // so the same page is retried on the next scroll.
            val pageNumber = ref<Number>(1)
            // Stays true only while the last page returned a full 20 rows.
            val hasMore = ref(true)
            // 搜索相关
            val keyword = ref("")
            // Raw user objects from the search response, read by key through getJsonString when
            // rendering and selecting.
            val searchResult = ref<UTSArray<UTSJSONObject>>(UTSArray())
            val searchLoading = ref(false)
            // True once a non-empty keyword has been submitted. While true, the list shows search
            // state instead of conversations and loadMore does nothing.
            val searchHasResult = ref(false)
            // 发送状态
            val sending = ref(false)
            // Length of the conversation list for the empty-state check. It is 0 if the value is
            // null or reading it throws.
            val conversationCount = computed(fun(): Number {
                try {
                    val value = conversationList.value
                    if (value != null) {
                        return value.length
                    }
                }
                catch (e: Throwable) {}
                return 0
            }
            )
            // Same as conversationCount, for the search results.
            val searchCount = computed(fun(): Number {
                try {
                    val value = searchResult.value
                    if (value != null) {
                        return value.length
                    }
                }
                catch (e: Throwable) {}
                return 0
            }
            )
            // Normalizes the object through toJsonObj before the string lookup, and turns any
            // exception from either step into "".
            val getJsonString = fun(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                try {
                    val jsonObj = toJsonObj(obj)
                    if (jsonObj != null) {
                        return getString(jsonObj, key)
                    }
                }
                catch (e: Throwable) {}
                return ""
            }
            // Maps a key name to the matching ConversationItem field so the template can read
            // fields by name. Only the four listed keys are handled; any other key, conversationId
            // included, gives "".
            val getItemString = fun(item: ConversationItem?, key: String): String {
                if (item == null) {
                    return ""
                }
                if (key == "targetUserAvatar") {
                    return item.targetUserAvatar
                }
                if (key == "targetUserId") {
                    return item.targetUserId
                }
                if (key == "targetUserName") {
                    return item.targetUserName
                }
                if (key == "lastMessageTime") {
                    return item.lastMessageTime
                }
                return ""
            }
            // Numeric counterpart of getItemString: giftLevel, vip and vipType are handled, and
            // any other key gives 0.
            val getItemNumber = fun(item: ConversationItem?, key: String): Number {
                val defaultVal = 0
                if (item == null) {
                    return defaultVal
                }
                if (key == "giftLevel") {
                    return item.giftLevel
                }
                if (key == "vip") {
                    return item.vip
                }
                if (key == "vipType") {
                    return item.vipType
                }
                return defaultVal
            }
            // vip 为 20 时才显示会员标识，vipType 为 40 表示年费
            val getVipType = fun(item: ConversationItem?): String {
                // Any other vip value, including the 10 that loadConversations stores in place of
                // 0, gives "", so no badge type is passed.
                if (item == null) {
                    return ""
                }
                if (!numberEquals(item.vip, 20)) {
                    return ""
                }
                if (numberEquals(item.vipType, 40)) {
                    return "year"
                }
                return "normal"
            }
            // 无昵称时用 ID 末 6 位拼出显示名
            val getDisplayName = fun(item: ConversationItem?): String {
                if (item == null) {
                    return "用户"
                }
                val targetUserName = item.targetUserName
                // A name equal to the placeholder "用户" counts as missing, as does an empty one.
                if (targetUserName != null && targetUserName != "" && targetUserName != "用户") {
                    return targetUserName
                }
                // Example: an empty name with id "ab12345678" (10 characters) gives start 4 and
                // the name "用户345678". Ids of 6 characters or fewer fall through to the bare "用户".
                val targetUserId = item.targetUserId
                if (targetUserId != null && targetUserId.length > 6) {
                    val start: Number = targetUserId.length - 6
                    return "用户" + targetUserId.substring(start)
                }
                return "用户"
            }
            // Passes a non-empty timestamp to formatRelativeTime and maps null or "" to an empty
            // label.
            val formatTime = fun(time: String?): String {
                if (time != null && time != "") {
                    return formatRelativeTime(time)
                }
                return ""
            }
            val goBack = fun() {
                uni_navigateBack(null)
            }
            // Calls initPageLayout, then reads pageStatusBarHeight and pageWindowHeight and gives
            // the list the space below the nav bar minus 100 px. Example: status bar 44 and window
            // 800 give nav height 88 and list height 800 - 88 - 100 = 612. A window of 200 gives a
            // negative value, which is reset to 500, and a window height of 0 leaves the previous
            // listHeight in place.
            val initLayout = fun() {
                initPageLayout()
                statusBarHeight.value = pageStatusBarHeight.value
                val navHeight = statusBarHeight.value + 44
                val bottomSpace: Number = 100
                if (pageWindowHeight.value > 0) {
                    listHeight.value = pageWindowHeight.value - navHeight - bottomSpace
                }
                if (listHeight.value <= 0) {
                    listHeight.value = 500
                }
            }
            // Fetches one page of 20 conversations for pageNumber and turns each row into a
            // ConversationItem. A response is accepted only when code parses to 200 and data is
            // present; data may be the array itself or an object holding the array under list.
            val loadConversations = fun() {
                val userId = getCurrentUserIdReliable()
                // Without a logged-in user id nothing is requested and the loading flag is
                // cleared.
                if (userId == "") {
                    loading.value = false
                    return
                }
                // A request already in flight wins: this call is dropped, not queued.
                if (loading.value) {
                    return
                }
                loading.value = true
                val params = GetConversationsParams()
                params.userId = userId
                params.page = pageNumber.value
                params.size = 20
                getConversations(params).then(fun(res: Any?) {
                    var pageLoaded = false
                    if (res != null) {
                        try {
                            // Round-tripping the response through JSON gives a UTSJSONObject
                            // whatever type the promise resolved with. A missing code parses as 0
                            // and fails the 200 check.
                            val resObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                            val codeVal = resObj.get("code")
                            if (numberEquals(parseInt(if (codeVal != null) codeVal.toString(10) else "0"), 200)) {
                                val dataVal = resObj.get("data")
                                if (dataVal != null) {
                                    val isArr = UTSArray.isArray(dataVal)
                                    var list: UTSArray<UTSJSONObject> = UTSArray()
                                    if (isArr) {
                                        list = dataVal as UTSArray<UTSJSONObject>
                                    } else {
                                        // 兼容 data.list 结构
                                        val dataObj = toJsonObj(dataVal)
                                        if (dataObj != null) {
                                            val listVal = dataObj.get("list")
                                            if (listVal != null && UTSArray.isArray(listVal)) {
                                                list = listVal as UTSArray<UTSJSONObject>
                                            }
                                        }
                                    }
                                    // Rows that toJsonObj cannot convert are skipped, so items may
                                    // be shorter than list.
                                    if (list.length > 0) {
                                        val items = UTSArray<ConversationItem>()
                                        var i: Number = 0
                                        while (i < list.length) {
                                            val itemObj = toJsonObj(list[i])
                                            if (itemObj != null) {
                                                val item = ConversationItem()
                                                item.conversationId = getString(itemObj, "conversationId")
                                                item.targetUserId = getString(itemObj, "targetUserId")
                                                item.targetUserName = getString(itemObj, "targetUserName")
                                                item.targetUserAvatar = getString(itemObj, "targetUserAvatar")
                                                item.lastMessageTime = getString(itemObj, "lastMessageTime")
                                                // Response keys carry a targetUser prefix that the
                                                // item fields drop, for example targetUserGiftLevel
                                                // goes into giftLevel.
                                                item.giftLevel = getNumber(itemObj, "targetUserGiftLevel")
                                                item.vip = getNumber(itemObj, "targetUserVip")
                                                // A vip of 0 is stored as 10, the same value
                                                // ConversationItem starts with. Because getNumber
                                                // returns 0 on failure, this also covers a missing
                                                // or unparsable vip.
                                                if (numberEquals(item.vip, 0)) {
                                                    item.vip = 10
                                                }
                                                item.vipType = getNumber(itemObj, "targetUserVipType")
                                                items.push(item)
                                            }
                                            i = i + 1
                                        }
                                        // Page 1 replaces the list, so a reload does not duplicate
                                        // rows. Later pages are pushed onto the existing array in
                                        // order.
                                        if (numberEquals(pageNumber.value, 1)) {
                                            conversationList.value = items
                                        } else {
                                            var j: Number = 0
                                            while (j < items.length) {
                                                conversationList.value.push(items[j])
                                                j = j + 1
                                            }
                                        }
                                        // hasMore counts raw rows, skipped ones included. A page
                                        // of exactly 20 keeps paging on, and an empty page after
                                        // it sets hasMore to false.
                                        hasMore.value = list.length >= 20
                                    } else {
                                        // An empty first page clears stale rows; an empty later
                                        // page leaves the rows already shown.
                                        if (numberEquals(pageNumber.value, 1)) {
                                            conversationList.value = UTSArray()
                                        }
                                        hasMore.value = false
                                    }
                                    // pageLoaded is set only on this success path. A non-200 code,
                                    // missing data or a parse exception leaves it false.
                                    pageLoaded = true
                                }
                            }
                        }
                        catch (e: Throwable) {}
                    }
                    // Stepping back after a failed later page makes the next loadMore ask for the
                    // same page again instead of skipping it. Example: loading page 3 fails,
                    // pageNumber returns to 2, and the next scroll requests page 3 again.
                    if (!pageLoaded && pageNumber.value > 1) {
                        pageNumber.value = pageNumber.value - 1
                    }
                    loading.value = false
                }
                ).`catch`(fun(err: Any?) {
                    // A rejected request steps the page back the same way. Auth errors only clear
                    // loading; other errors go to handlePageError together with the loading ref.
                    if (pageNumber.value > 1) {
                        pageNumber.value = pageNumber.value - 1
                    }
                    if (!isAuthError(err as Any)) {
                        handlePageError(err, "加载聊天列表", loading)
                    } else {
                        loading.value = false
                    }
                }
                )
            }
            // Runs one user search for the current keyword, first page only, up to 20 results. An
            // empty keyword leaves search mode instead, and the conversations show again.
            val doSearch = fun() {
                val kw = keyword.value
                if (kw != null && kw != "") {
                    // Search mode starts and old results are cleared before the request, so the
                    // list shows the searching text at once.
                    searchHasResult.value = true
                    searchLoading.value = true
                    searchResult.value = UTSArray()
                    val params = SearchIndexParams()
                    params.keyword = kw
                    params.searchType = SEARCH_TYPE_USER
                    params.pageNumber = 1
                    params.pageSize = 20
                    searchIndex(params).then(fun(res: Any?) {
                        if (res != null) {
                            try {
                                val resObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                                val codeVal = resObj.get("code")
                                if (numberEquals(parseInt(if (codeVal != null) codeVal.toString(10) else "0"), 200)) {
                                    val dataVal = resObj.get("data")
                                    if (dataVal != null) {
                                        val dataObj = toJsonObj(dataVal)
                                        if (dataObj != null) {
                                            val usersVal = dataObj.get("users")
                                            // Only data.users is read, so a 200 reply without a
                                            // users array shows the empty state. A non-200 reply
                                            // leaves the results that were cleared above empty.
                                            if (usersVal != null && UTSArray.isArray(usersVal)) {
                                                searchResult.value = usersVal as UTSArray<UTSJSONObject>
                                            } else {
                                                searchResult.value = UTSArray()
                                            }
                                        }
                                    }
                                }
                            }
                            catch (e: Throwable) {}
                        }
                        // searchLoading is cleared on every resolved path, including when the
                        // catch above swallowed an exception.
                        searchLoading.value = false
                    }
                    ).`catch`(fun(err: Any?) {
                        // Results are emptied after any rejection. For errors that are not auth
                        // errors, handlePageError receives searchLoading.
                        if (!isAuthError(err as Any)) {
                            handlePageError(err, "搜索用户", searchLoading)
                        } else {
                            searchLoading.value = false
                        }
                        searchResult.value = UTSArray()
                    }
                    )
                    // This return stops the empty-keyword reset below from running after a search
                    // has started.
                    return
                }
                searchHasResult.value = false
                searchResult.value = UTSArray()
            }
            // Reads detail.value by serializing the event to JSON and parsing it back, then copies
            // it into keyword; any failure leaves keyword unchanged. Typing only updates keyword,
            // and the search itself runs on confirm.
            val onSearchInput = fun(e: UniInputEvent) {
                try {
                    val eventStr = JSON.stringify(e)
                    if (eventStr != null && eventStr != "") {
                        val eventObj = JSON.parse(eventStr) as UTSJSONObject
                        val detailVal = eventObj.get("detail")
                        if (detailVal != null) {
                            val detailStr = JSON.stringify(detailVal)
                            if (detailStr != null && detailStr != "") {
                                val detailObj = JSON.parse(detailStr) as UTSJSONObject
                                val value = detailObj.get("value")
                                if (value != null) {
                                    keyword.value = value.toString(10)
                                }
                            }
                        }
                    }
                }
                catch (err: Throwable) {}
            }
            // Resets the keyword and leaves search mode. The conversation list is still in memory,
            // so it shows again without a refetch.
            val clearSearch = fun() {
                keyword.value = ""
                searchHasResult.value = false
                searchResult.value = UTSArray()
            }
            // Called when the scroll-view reaches the bottom. It does nothing in search mode,
            // after the last page or while a page is loading.
            val loadMore = fun() {
                if (searchHasResult.value) {
                    return
                }
                if (hasMore.value && !loading.value) {
                    // pageNumber is raised before the call because loadConversations sends
                    // pageNumber as the page to fetch.
                    pageNumber.value = pageNumber.value + 1
                    loadConversations()
                    return
                }
            }
            // 待确认的受赠用户
            val pendingReceiverKid = ref("")
            // Sends the bag gift to pendingReceiverKid, using the current user id and the giftKid
            // page parameter. It checks receiver, login and gift id in that order and stops at the
            // first one missing, showing a toast for the last two, before any request is made.
            val doSendGift = fun() {
                val receiverKid = pendingReceiverKid.value
                if (receiverKid == "") {
                    return
                }
                val userId = getCurrentUserIdReliable()
                if (userId == "") {
                    uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    return
                }
                if (giftKidRef.value == "") {
                    uni_showToast(ShowToastOptions(title = "礼物信息错误", icon = "none"))
                    return
                }
                // sending blocks new selections until the request settles. The loading overlay is
                // hidden on both outcomes.
                sending.value = true
                uni_showLoading(ShowLoadingOptions(title = "赠送中..."))
                val params = _uO("userKid" to userId, "lotteryRecordKid" to giftKidRef.value, "receiveUserKid" to receiverKid)
                sendGiftFromBag(params).then(fun(res: Any?) {
                    uni_hideLoading()
                    sending.value = false
                    pendingReceiverKid.value = ""
                    if (res != null) {
                        try {
                            val resObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                            val codeVal = resObj.get("code")
                            // On code 200 the page goes back after 1500 ms so the success toast
                            // stays visible. The timer runs through safeSetTimeout, so leaving the
                            // page first cancels it.
                            if (numberEquals(parseInt(if (codeVal != null) codeVal.toString(10) else "0"), 200)) {
                                uni_showToast(ShowToastOptions(title = "赠送成功", icon = "success"))
                                safeSetTimeout(fun() {
                                    uni_navigateBack(null)
                                }
                                , 1500)
                            } else {
                                // The server's msg text is shown when present; otherwise a generic
                                // failure text is shown.
                                val msgVal = resObj.get("msg")
                                val msg = if (msgVal != null && msgVal.toString(10) != "") msgVal.toString(10) else "赠送失败"
                                uni_showToast(ShowToastOptions(title = msg, icon = "none"))
                            }
                        }
                        catch (e: Throwable) {
                            uni_showToast(ShowToastOptions(title = "赠送失败", icon = "none"))
                        }
                    } else {
                        uni_showToast(ShowToastOptions(title = "赠送失败", icon = "none"))
                    }
                }
                ).`catch`(fun(err: Any?) {
                    uni_hideLoading()
                    sending.value = false
                    pendingReceiverKid.value = ""
                    // Auth errors show nothing more here. Other errors go to handlePageError with
                    // the sending ref.
                    if (!isAuthError(err as Any)) {
                        handlePageError(err, "赠送礼物", sending)
                    }
                }
                )
            }
            // Modal callback: confirm sends the gift to the stored receiver, cancel drops the
            // stored receiver.
            val onConfirmResult = fun(res: UniShowModalResult) {
                if (res.confirm) {
                    doSendGift()
                } else {
                    pendingReceiverKid.value = ""
                }
            }
            // source 为 "chat" 时 user 是 ConversationItem，否则是搜索结果的 UTSJSONObject
            val selectUser = fun(user: Any?, source: String) {
                // Taps are ignored while a send is running.
                if (sending.value) {
                    return
                }
                val receiverKid: String
                var receiverName: String
                // For chat rows the receiver id and name come from ConversationItem fields.
                // Otherwise they come from the kid and nickname keys of the search object, and a
                // missing nickname is shown as "该用户" in the dialog.
                if (source == "chat") {
                    val item = user as ConversationItem
                    receiverKid = item.targetUserId
                    receiverName = getDisplayName(item)
                } else {
                    val userObj = user as UTSJSONObject
                    receiverKid = getJsonString(userObj, "kid")
                    receiverName = getJsonString(userObj, "nickname")
                    if (receiverName == "") {
                        receiverName = "该用户"
                    }
                }
                // An empty id stops here with a toast, before pendingReceiverKid changes.
                if (receiverKid == "") {
                    uni_showToast(ShowToastOptions(title = "用户信息错误", icon = "none"))
                    return
                }
                // The receiver is stored before the modal opens because onConfirmResult gets only
                // the modal result, not the chosen user.
                pendingReceiverKid.value = receiverKid
                uni_showModal(ShowModalOptions(title = "确认赠送", content = "确定要将礼物赠送给\"" + receiverName + "\"吗？", confirmText = "确认赠送", confirmColor = currentTheme.primaryColor, success = onConfirmResult))
            }
            // Lays out the page, reads giftKid from the page options, then requires a login before
            // loading the first page of conversations. giftKid is kept only when non-empty, so a
            // missing one stays "" and doSendGift later refuses with a toast.
            onLoad(fun(options: OnLoadOptions) {
                initLayout()
                if (options != null) {
                    val optionsObj = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    val giftKidVal = optionsObj.get("giftKid")
                    if (giftKidVal != null && giftKidVal.toString(10) != "") {
                        giftKidRef.value = giftKidVal.toString(10)
                    }
                }
                // Without a login the page shows a toast, goes back after 1500 ms and loads no
                // conversations.
                if (!checkUserLoginReliable()) {
                    uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    safeSetTimeout(fun() {
                        uni_navigateBack(null)
                    }
                    , 1500)
                    return
                }
                loadConversations()
            }
            )
            // Recomputes the layout after mount as well as on load.
            onMounted(fun() {
                initLayout()
            }
            )
            // Cancels pending timers so a delayed navigateBack cannot run after the page is gone.
            onUnmounted(fun() {
                clearAllTimers()
            }
            )
            // Renders the nav bar, the search box, then a scroll-view holding either the search
            // state or the conversation list. Both branches check loading, then empty, then the
            // list in that order, so an empty list is not reported while a request is running.
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (statusBarHeight.value + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "back-btn", "onClick" to goBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "选择赠送对象"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "search-container"), _uA(
                        _cE("view", _uM("class" to "search-box"), _uA(
                            _cE("image", _uM("class" to "search-icon", "src" to "https://assets.example/iconimages/n_index_search.png", "mode" to "aspectFit")),
                            _cE("input", _uM("class" to "search-input", "type" to "text", "placeholder" to "搜索用户昵称", "value" to keyword.value, "onInput" to onSearchInput, "onConfirm" to doSearch), null, 40, _uA(
                                "value"
                            )),
                            if (keyword.value != "") {
                                // The clear button appears only while the keyword is non-empty.
                                _cE("view", _uM("key" to 0, "class" to "clear-btn", "onClick" to clearSearch), _uA(
                                    _cE("text", _uM("class" to "clear-icon"), "×")
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    )),
                    _cE("scroll-view", _uM("class" to "user-list", "style" to _nS(_uM("height" to (listHeight.value + "px"))), "scroll-y" to "true", "onScrolltolower" to loadMore), _uA(
                        if (searchHasResult.value) {
                            // Search branch, shown from the first non-empty confirm until
                            // clearSearch or an empty confirm.
                            _cE("view", _uM("key" to 0), _uA(
                                if (searchLoading.value) {
                                    _cE("view", _uM("key" to 0, "class" to "loading-state"), _uA(
                                        _cE("text", _uM("class" to "loading-text"), "搜索中...")
                                    ))
                                } else if (numberEquals(searchCount.value, 0)) {
                                    _cE("view", _uM("key" to 1, "class" to "empty-state"), _uA(
                                        _cE("text", _uM("class" to "empty-text"), "未找到相关用户")
                                    ))
                                } else {
                                    _cE("view", _uM("key" to 2), _uA(
                                        _cE("view", _uM("class" to "section-title"), _uA(
                                            _cE("text", _uM("class" to "section-title-text"), "搜索结果")
                                        )),
                                        _cE(Fragment, null, RenderHelpers.renderList(searchResult.value, fun(user, index, __index, _cached): Any {
                                            // Row keys are the index with a search- prefix, kept
                                            // apart from the chat- keys of the other branch.
                                            return _cE("view", _uM("key" to ("search-" + index.toString(10)), "class" to "user-item", "onClick" to fun() {
                                                selectUser(user, "search")
                                            }
                                            ), _uA(
                                                _cE("view", _uM("class" to "avatar-wrapper"), _uA(
                                                    _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to getJsonString(user, "image"), "userId" to getJsonString(user, "kid"), "size" to "medium", "clickMode" to "none"), null, 8, _uA(
                                                        "url",
                                                        "userId"
                                                    ))
                                                )),
                                                _cE("view", _uM("class" to "user-info"), _uA(
                                                    _cE("text", _uM("class" to "user-name"), _tD(getJsonString(user, "nickname")), 1)
                                                ))
                                            ), 8, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 128)
                                    ))
                                }
                            ))
                        } else {
                            // Conversation branch, also shown before any search is made.
                            _cE("view", _uM("key" to 1), _uA(
                                if (loading.value) {
                                    _cE("view", _uM("key" to 0, "class" to "loading-state"), _uA(
                                        _cE("text", _uM("class" to "loading-text"), "加载中...")
                                    ))
                                } else if (numberEquals(conversationCount.value, 0)) {
                                    _cE("view", _uM("key" to 1, "class" to "empty-state"), _uA(
                                        _cE("text", _uM("class" to "empty-text"), "暂无最近聊天")
                                    ))
                                } else {
                                    _cE("view", _uM("key" to 2), _uA(
                                        _cE("view", _uM("class" to "section-title"), _uA(
                                            _cE("text", _uM("class" to "section-title-text"), "最近聊天")
                                        )),
                                        _cE(Fragment, null, RenderHelpers.renderList(conversationList.value, fun(item, index, __index, _cached): Any {
                                            // Chat rows pass the whole ConversationItem to
                                            // selectUser, which reads its targetUserId and display
                                            // name.
                                            return _cE("view", _uM("key" to ("chat-" + index.toString(10)), "class" to "user-item", "onClick" to fun() {
                                                selectUser(item, "chat")
                                            }
                                            ), _uA(
                                                _cE("view", _uM("class" to "avatar-wrapper"), _uA(
                                                    _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to getItemString(item, "targetUserAvatar"), "userId" to getItemString(item, "targetUserId"), "size" to "medium", "clickMode" to "none"), null, 8, _uA(
                                                        "url",
                                                        "userId"
                                                    ))
                                                )),
                                                _cE("view", _uM("class" to "user-info"), _uA(
                                                    _cV(unref(GenComponentsBaseNicknameWithBadgesClass), _uM("nickname" to getDisplayName(item), "vipType" to getVipType(item), "giftLevel" to getItemNumber(item, "giftLevel"), "size" to "medium"), null, 8, _uA(
                                                        "nickname",
                                                        "vipType",
                                                        "giftLevel"
                                                    )),
                                                    _cE("text", _uM("class" to "last-time"), _tD(formatTime(getItemString(item, "lastMessageTime"))), 1)
                                                ))
                                            ), 8, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 128)
                                    ))
                                }
                            ))
                        }
                    ), 36)
                ))
            }
        }
        /**
         * Combines this page's styles with the app-wide GenApp styles. The result is built on
         * first access and then reused.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Maps each class name in the template to its style. The getter builds a new map each time
         * it is read.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "#f5f5f5")), "nav-bar" to _pS(_uM("backgroundColor" to "#ffffff", "width" to "750rpx")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "back-btn" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-icon" to _pS(_uM("fontSize" to "48rpx", "color" to "#333333")), "nav-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#333333")), "nav-placeholder" to _pS(_uM("width" to "60rpx")), "search-container" to _pS(_uM("paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#ffffff")), "search-box" to _pS(_uM("height" to "72rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "36rpx", "borderTopRightRadius" to "36rpx", "borderBottomRightRadius" to "36rpx", "borderBottomLeftRadius" to "36rpx", "flexDirection" to "row", "alignItems" to "center", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "search-icon" to _pS(_uM("width" to "32rpx", "height" to "32rpx", "marginRight" to "16rpx")), "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333")), "clear-btn" to _pS(_uM("width" to "40rpx", "height" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "clear-icon" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999")), "user-list" to _pS(_uM("flexDirection" to "column", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingTop" to "20rpx")), "section-title" to _pS(_uM("paddingTop" to "16rpx", "paddingBottom" to "16rpx")), "section-title-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")), "user-item" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "marginBottom" to "20rpx", "flexDirection" to "row", "alignItems" to "center")), "avatar-wrapper" to _pS(_uM("marginRight" to "20rpx")), "user-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "justifyContent" to "center")), "user-name" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "last-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")), "loading-state" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "80rpx", "paddingBottom" to "80rpx")), "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "empty-state" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingBottom" to "120rpx")), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")))
            }
        /**
         * Component options: no props, emits, injections or locally registered components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }

    /**
     * One conversation row as filled by loadConversations. String fields default to "" and numbers
     * to 0, except vip, which starts at 10, the same value stored in place of a 0 vip.
     */
    open class ConversationItem {
        open var conversationId: String = ""
        open var targetUserId: String = ""
        open var targetUserName: String = ""
        open var targetUserAvatar: String = ""
        open var lastMessageTime: String = ""
        open var giftLevel: Number = 0
        open var vip: Number = 10
        open var vipType: Number = 0
    }
}
