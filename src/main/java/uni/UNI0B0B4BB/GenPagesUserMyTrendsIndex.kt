/*
 * Shows the signed-in user's own posts in a paged list with pull to refresh, and lets the user
 * like, comment on, open, pin, make private, share or delete each post. The setup function keeps
 * all page state in refs. It loads pages through loadUserTrends into a shared pageInfo object and
 * copies pageInfo's list into trendsList, which the render function reads. Actions on a post start
 * from a bottom action sheet that records selectedItem, and later handlers read that selection;
 * server replies are mirrored locally by updateItem or removeItem instead of reloading. onLoad
 * checks login and starts the first load, while onShow reloads only after that first load has
 * ended.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour lives in the companion setup function and whose styles and
 * options are companion fields; the constructor only forwards the instance and renderer to Page.
 */
open class GenPagesUserMyTrendsIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesUserMyTrendsIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserMyTrendsIndex
            val _cache = __ins.renderCache
            // Paging state handed to loadUserTrends: it is reset on refresh, advanced by nextPage,
            // and read back for list, status and userKid. Its status string drives both the
            // load-more guard and the footer.
            val pageInfo = ref(PageInfoData())
            val trendsList = ref(_uA<UTSJSONObject>())
            // Bound to the scroll view's refresher-triggered; a pull to refresh sets it true, and
            // every load outcome sets it false so the spinner closes.
            val loadingFlag = ref(false)
            // Placeholder layout sizes until initPage replaces them from the measured status bar
            // and window height.
            val statusBarHeight = ref<Number>(44)
            val navHeight = ref<Number>(88)
            val scrollHeight = ref<Number>(600)
            // Coordinates passed to each load; they stay 0 with hasLocation false until
            // getLocationInfo resolves with a result.
            val latitude = ref<Number>(0)
            val longitude = ref<Number>(0)
            val hasLocation = ref(false)
            // loadFinished gates the empty state. firstLoading stays true until the first load
            // ends either way, which both shows the initial loading text and keeps onShow from
            // reloading during it.
            val loadFinished = ref(false)
            val firstLoading = ref(true)
            val showActionSheet = ref(false)
            // Post chosen through its more button; every action-sheet handler reads it, and only
            // closeActionSheet clears it.
            val selectedItem = ref<UTSJSONObject?>(null)
            val showShare = ref(false)
            // Built by handleShareTrends and passed both to the share popup and to
            // handleShareToChat.
            val shareData = ref(UTSJSONObject())
            // Chat targets shown in the share popup, filled from globalChatList each time sharing
            // opens.
            val chatList = ref(_uA<UTSJSONObject>())
            val userStore = useUserStore()
            val globalChatList = chatListRef
            // Thin wrappers over the shared item helpers. The item is cast to Any, so a null item
            // must not reach them, which is why the label computeds check selectedItem first.
            val itemKey = fun(item: UTSJSONObject?, index: Number): String {
                return getItemKey(item as Any, index)
            }
            val stringProp = fun(item: UTSJSONObject?, key: String): String {
                return getStringProp(item as Any, key)
            }
            val numberProp = fun(item: UTSJSONObject?, key: String): Number {
                return getNumberProp(item as Any, key)
            }
            // Counts trendsList defensively: a null or non-array value, or any exception while
            // reading it, gives 0. This lets the empty state and the list sections test the count
            // alone.
            val listLength = computed<Number>(fun(): Number {
                try {
                    val dynamicList = trendsList.value
                    if (dynamicList != null && UTSArray.isArray(dynamicList)) {
                        return dynamicList.length
                    }
                }
                catch (e: Throwable) {}
                return 0
            }
            )
            // Label for action 0: the post counts as pinned only when onTop is 10, and then the
            // label offers to unpin. With no selection or any other value, the label offers to
            // pin.
            val topLabel = computed<String>(fun(): String {
                if (selectedItem.value == null) {
                    return "置顶"
                } else {
                    if (numberEquals(numberProp(selectedItem.value, "onTop"), 10)) {
                        return "取消置顶"
                    } else {
                        return "置顶"
                    }
                }
            }
            )
            // Same pattern for action 2 with privatel: 20 means private and yields the undo label,
            // and every other value yields the plain one.
            val privateLabel = computed<String>(fun(): String {
                if (selectedItem.value == null) {
                    return "私密"
                } else {
                    if (numberEquals(numberProp(selectedItem.value, "privatel"), 20)) {
                        return "取消私密"
                    } else {
                        return "私密"
                    }
                }
            }
            )
            // Membership holds when the status equals VIP_ACTIVATED and the expiry, if any, lies
            // after now. An empty or null expiry counts as no end date, so an activated user
            // without one passes, while an activated user whose end date has passed fails.
            val isVip = fun(): Boolean {
                val viptype = getUserVipStatus()
                val vipEndTime = getUserVipExpireTime()
                if (!numberEquals(viptype, VIP_ACTIVATED)) {
                    return false
                }
                if (vipEndTime != null && vipEndTime != "") {
                    // Parsed directly from the stored string; the comparison below is true only
                    // for a strictly future instant.
                    val endDate = Date(vipEndTime)
                    return endDate.compareTo(Date()) > 0
                }
                return true
            }
            // Replaces only the first entry whose kid matches with a deep copy that carries the
            // new field value, so that row becomes a new object. For example, updateItem("a",
            // "likeNum", 5) over rows with kids b, a, a rewrites only index 1. An exception during
            // the copy is swallowed and the row stays as it was, and an unknown kid changes
            // nothing.
            fun updateItem(kid: String, key: String, value: Number) {
                val arr = trendsList.value
                var i: Number = 0
                while (i < arr.length) {
                    val item = arr[i]
                    if (stringProp(item, "kid") == kid) {
                        try {
                            // The round trip through JSON text keeps only the JSON-representable
                            // values of the row.
                            val updated = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                            updated.set(key, value)
                            arr.set(i, updated)
                            // Reassigns the same array to the ref after the in-place set.
                            trendsList.value = arr
                        }
                        catch (e: Throwable) {}
                        break
                    }
                    i = i + 1
                }
            }
            // Rebuilds the list without any entry whose kid matches, so every duplicate of that
            // kid goes, and assigns the new array to trendsList.
            fun removeItem(kid: String) {
                val arr = trendsList.value
                val newArr = _uA<UTSJSONObject>()
                var i: Number = 0
                while (i < arr.length) {
                    val item = arr[i]
                    if (stringProp(item, "kid") != kid) {
                        newArr.push(item)
                    }
                    i = i + 1
                }
                trendsList.value = newArr
            }
            // Loads one page into pageInfo. A refresh first resets paging and empties the visible
            // list; otherwise the page number set by onLoadMore is used. With no user id, it ends
            // at once with the flags set as after a finished load. Otherwise it marks pageInfo as
            // loading, and on success it copies pageInfo.list wholesale into trendsList, so the
            // screen shows exactly what pageInfo.list holds. Success and failure both clear
            // loadingFlag and firstLoading and set loadFinished.
            fun loadData(refresh: Boolean) {
                console.log("[MyTrends] loadData 被调用, refresh:", refresh)
                if (refresh) {
                    pageInfo.value.reset()
                    trendsList.value = _uA()
                }
                val userKid = getUserId()
                console.log("[MyTrends] loadData - userKid:", userKid)
                // An empty id is treated as signed out, so no request is made.
                if (userKid == "") {
                    console.log("[MyTrends] loadData - userKid 为空，退出")
                    loadingFlag.value = false
                    loadFinished.value = true
                    firstLoading.value = false
                    return
                }
                // Stored so that onShow can tell a load has already been set up for a user.
                pageInfo.value.userKid = userKid
                pageInfo.value.status = "loading"
                console.log("[MyTrends] loadData - 开始调用 loadUserTrends")
                // Location is read at call time, so the first load, which starts before
                // getLocationInfo resolves, goes out with 0, 0 and hasLocation false.
                loadUserTrends(pageInfo.value, latitude.value, longitude.value, hasLocation.value).then(fun(success: Boolean){
                    console.log("[MyTrends] loadUserTrends 成功, success:", success, "listLength:", pageInfo.value.list.length)
                    trendsList.value = pageInfo.value.list
                    console.log("[MyTrends] trendsList 已更新, length:", trendsList.value.length)
                    loadingFlag.value = false
                    loadFinished.value = true
                    firstLoading.value = false
                }
                ).`catch`(fun(err: Any?){
                    handlePageError(err as Any, "加载动态列表", null)
                    loadingFlag.value = false
                    loadFinished.value = true
                    firstLoading.value = false
                }
                )
            }
            val goBack = fun(){
                uni_navigateBack(null)
            }
            // Pull-to-refresh handler: it raises the refresher flag before reloading from the
            // first page.
            val onRetryLoad = fun(){
                loadingFlag.value = true
                loadData(true)
            }
            // Handler for scrolling to the bottom and for the footer. It does nothing while
            // pageInfo is marked loading or reports nomore; otherwise it advances the page and
            // loads without clearing the list.
            val onLoadMore = fun(){
                if (pageInfo.value.status == "loading") {
                    return
                }
                if (pageInfo.value.status == "nomore") {
                    return
                }
                pageInfo.value.nextPage()
                loadData(false)
            }
            // Opens the publish page; on return, onShow reloads the list once the first load has
            // ended.
            val onPublish = fun(){
                uni_navigateTo(NavigateToOptions(url = "/pages/index/components/addTrends"))
            }
            // Needs a signed-in user, otherwise it opens the login page, and it needs a non-empty
            // post kid. After toggleLike reports the new state, isLike becomes 10 or 0 and likeNum
            // moves by one from the count on the item passed in, never below zero: 3 becomes 4 on
            // a like or 2 on an unlike, and 0 stays 0 on an unlike.
            val onLike = fun(item: UTSJSONObject){
                val userKid = getUserId()
                if (userKid == "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                    return
                }
                val discoverKid = stringProp(item, "kid")
                if (discoverKid == "") {
                    return
                }
                toggleLike(userKid, discoverKid).then(fun(isLiked: Boolean){
                    updateItem(discoverKid, "isLike", if (isLiked) 10 else 0)
                    val likeNum = numberProp(item, "likeNum")
                    updateItem(discoverKid, "likeNum", if (isLiked) (likeNum + 1) else Math.max(0, (likeNum - 1)))
                }
                ).`catch`(fun(err: Any?){
                    handlePageError(err as Any, "点赞操作", null)
                }
                )
            }
            // Comment taps and content taps open the same post page, and both do nothing when the
            // kid is empty.
            val onComment = fun(item: UTSJSONObject){
                val discoverKid = stringProp(item, "kid")
                if (discoverKid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/commend/index?kid=" + discoverKid))
                }
            }
            val onContentClick = fun(item: UTSJSONObject){
                val discoverKid = stringProp(item, "kid")
                if (discoverKid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/commend/index?kid=" + discoverKid))
                }
            }
            val onVideoClick = fun(item: UTSJSONObject){
                val discoverKid = stringProp(item, "kid")
                if (discoverKid != "") {
                    // The feed page reads its videos from the video-feed store, not from the query.
                    setVideoFeedData(_uA(item), 0)
                    uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/videoFeed/index?kid=" + discoverKid))
                }
            }
            // Opens the author's profile by userKid; an empty id is ignored.
            val onUserClick = fun(item: UTSJSONObject){
                val userKid = stringProp(item, "userKid")
                if (userKid != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + userKid))
                }
            }
            // Only records the post and opens the sheet; the actions themselves run from
            // onActionSheetItem.
            val onMoreClick = fun(item: UTSJSONObject){
                selectedItem.value = item
                showActionSheet.value = true
            }
            // Builds the share payload for a post. The title is the content cut to
            // TEXT_PREVIEW_LENGTH characters plus three dots when the content is longer, else the
            // whole content; with a limit of 20, a 50-character text gives its first 20 characters
            // and "...". desc and summary both carry the full content, and url and link carry the
            // same post link.
            fun buildShareData(item: UTSJSONObject): UTSJSONObject {
                val discoverKid = stringProp(item, "kid")
                val content = stringProp(item, "discoverContent")
                val userKid = stringProp(item, "userKid")
                val title = if (content.length > TEXT_PREVIEW_LENGTH) {
                    content.substring(0, TEXT_PREVIEW_LENGTH) + "..."
                } else {
                    content
                }
                val picList = getArrayProp(item, "picList")
                var imageUrl = "https://static.example/iconimages/share_default.png"
                // The first picture may be a plain URL string or an object. If its string form is
                // empty or the generic object text, picUrl is read from it, and an empty picUrl
                // falls back to the default image; with no pictures, the default stays.
                if (picList.length > 0) {
                    val firstPic = picList[0]
                    imageUrl = firstPic.toString(10)
                    if (imageUrl == "" || imageUrl == "[object Object]") {
                        val picObj = getStringProp(firstPic, "picUrl")
                        imageUrl = if (picObj != "") {
                            picObj
                        } else {
                            "https://static.example/iconimages/share_default.png"
                        }
                    }
                }
                val shareLink = "https://m.example/#/pagesBusiness/commend/index?kid=" + discoverKid
                return _uO("title" to title, "desc" to content, "summary" to content, "imageUrl" to imageUrl, "url" to shareLink, "link" to shareLink, "discoverKid" to discoverKid, "userId" to userKid)
            }
            // Runs inside a promise wrapper and, with no selection, resolves without showing
            // anything. Otherwise it fills shareData for the selected post before opening the
            // popup, so onShareToChat later sends data that matches that post.
            val handleShareTrends = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (selectedItem.value == null) {
                        return@w
                    }
                    shareData.value = buildShareData(selectedItem.value!!)
                    // chat targets offered by the share popup
                    val sharedChats = globalChatList as? Ref<UTSArray<UTSJSONObject>>
                    if (sharedChats != null) {
                        chatList.value = sharedChats.value
                    }
                    showShare.value = true
                })
            }
            // Sends the selected post to a chat. dynamicInfo starts with the kid, a title that
            // falls back to a fixed text when the content is empty, the content, and empty image
            // fields. Image posts (insertType 1) take the first picture and video posts
            // (insertType 3) take videoPic; other types, or posts without media, keep the image
            // empty and get the default picture. The result goes to handleShareToChat together
            // with shareData as built by handleShareTrends.
            val onShareToChat = fun(target: UTSJSONObject){
                if (selectedItem.value == null) {
                    return
                }
                val item = selectedItem.value!!
                val discoverContent = stringProp(item, "discoverContent")
                val shareTitle = if (discoverContent != "") discoverContent else "精彩动态分享"
                val dynamicInfo: UTSJSONObject = object : UTSJSONObject() {
                    var kid = stringProp(item, "kid")
                    var title = shareTitle
                    var content = discoverContent
                    var image = ""
                    var coverImage = ""
                }
                val insertType = numberProp(item, "insertType")
                if (numberEquals(insertType, 1)) {
                    val imageList = getArrayProp(item, "picList")
                    if (imageList.length > 0) {
                        val firstImage = imageList[0]
                        val imageUrl = try {
                            val str = firstImage.toString(10)
                            // A string counts as a URL only if it starts with "http". Otherwise the
                            // entry's picUrl is tried, and an exception on either path gives an
                            // empty string.
                            if (str == "" || str.indexOf("http") != 0) {
                                val picObj = getStringProp(firstImage, "picUrl")
                                if (picObj != "") {
                                    picObj
                                } else {
                                    ""
                                }
                            } else {
                                str
                            }
                        }
                        catch (e: Throwable) {
                            ""
                        }
                        // Only a non-empty result replaces the empty image and cover set when
                        // dynamicInfo was created.
                        if (imageUrl != "") {
                            dynamicInfo["image"] = imageUrl
                            dynamicInfo["coverImage"] = imageUrl
                        }
                    }
                }
                else if (numberEquals(insertType, 3)) {
                    // Video posts use their cover picture as both image and cover image.
                    val videoCover = stringProp(item, "videoPic")
                    if (videoCover != "") {
                        dynamicInfo["image"] = videoCover
                        dynamicInfo["coverImage"] = videoCover
                    }
                }
                // Fallback for when neither branch above set a picture.
                if (dynamicInfo["image"] == "") {
                    dynamicInfo["image"] = "https://static.example/iconimages/default_dynamic.png"
                    dynamicInfo["coverImage"] = "https://static.example/iconimages/default_dynamic.png"
                }
                handleShareToChat(target, dynamicInfo, shareData.value)
            }
            // Pinning needs membership. A non-member sees a toast when member features are
            // disabled, or a dialog that opens the membership page on confirm; in both cases
            // nothing is sent. For members, the request asks for the opposite of the current
            // state: onTop 20 sends isTop true and, on success, stores onTop 10 with the pinned
            // toast, while onTop 10 sends isTop false and stores 20. The row changes only after
            // the server accepts.
            val toggleTop = fun(){
                if (selectedItem.value == null) {
                    return
                }
                if (!isVip()) {
                    if (!isMemberFeatureEnabled()) {
                        uni_showToast(ShowToastOptions(title = "会员功能暂未开放", icon = "none"))
                        return
                    }
                    uni_showModal(ShowModalOptions(title = "提示", content = "置顶功能需要开通会员", confirmText = "去开通", success = fun(res: UniShowModalResult){
                        if (res.confirm) {
                            uni_navigateTo(NavigateToOptions(url = "/pagesUser/my/proveDetails/vip"))
                        }
                    }
                    ))
                    return
                }
                val discoverKid = stringProp(selectedItem.value, "kid")
                val nextTopStatus = !numberEquals(numberProp(selectedItem.value, "onTop"), 10)
                val params = _uO("kid" to discoverKid, "isTop" to nextTopStatus)
                setTrendsTop(params).then(fun(response: UTSJSONObject){
                    val newStatus = if (nextTopStatus) {
                        10
                    } else {
                        20
                    }
                    updateItem(discoverKid, "onTop", newStatus)
                    uni_showToast(ShowToastOptions(title = if (nextTopStatus) {
                        "已置顶"
                    } else {
                        "已取消置顶"
                    }
                    , icon = "success"))
                }
                ).`catch`(fun(err: Any?){
                    handlePageError(err as Any, "置顶动态", null)
                }
                )
            }
            // Same request-then-mirror pattern without the membership check: privatel 20 sends
            // isPrivate false and stores 10 on success, and any other value sends true and stores
            // 20.
            fun togglePrivate() {
                if (selectedItem.value == null) {
                    return
                }
                val item = selectedItem.value!!
                val kid = stringProp(item, "kid")
                val nextPrivateStatus = !numberEquals(numberProp(item, "privatel"), 20)
                val params = _uO("kid" to kid, "isPrivate" to nextPrivateStatus)
                setTrendsPrivate(params).then(fun(response: UTSJSONObject){
                    val newStatus = if (nextPrivateStatus) {
                        20
                    } else {
                        10
                    }
                    updateItem(kid, "privatel", newStatus)
                    uni_showToast(ShowToastOptions(title = if (nextPrivateStatus) {
                        "已设为私密"
                    } else {
                        "已取消私密"
                    }
                    , icon = "success"))
                }
                ).`catch`(fun(err: Any?){
                    handlePageError(err as Any, "设置动态私密", null)
                }
                )
            }
            // Asks for confirmation first. The kid is read from selectedItem when the user
            // confirms, not when the dialog opens, and the row is removed locally only after
            // deleteTrends succeeds.
            fun confirmDelete() {
                if (selectedItem.value == null) {
                    return
                }
                uni_showModal(ShowModalOptions(title = "提示", content = "确定删除这条动态吗？", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        val discoverKid = stringProp(selectedItem.value, "kid")
                        val params = _uO("kid" to discoverKid)
                        deleteTrends(params).then(fun(response: UTSJSONObject){
                            removeItem(discoverKid)
                            uni_showToast(ShowToastOptions(title = "已删除", icon = "success"))
                        }
                        ).`catch`(fun(err: Any?){
                            handlePageError(err as Any, "删除动态", null)
                        }
                        )
                    }
                }
                ))
            }
            // Dispatches the sheet's index: 0 pin, 1 share, 2 private, 3 delete. The sheet is
            // hidden first, but selectedItem is kept so the chosen action, and any dialog it
            // opens, still sees the post.
            val onActionSheetItem = fun(selectedIdx: Number){
                showActionSheet.value = false
                val auditStatus = numberProp(selectedItem.value, "auditStatus")
                // items under review only allow deletion
                if (numberEquals(auditStatus, 10) || numberEquals(auditStatus, 20)) {
                    if (numberEquals(selectedIdx, 3)) {
                        confirmDelete()
                    }
                    else {
                        // Every other action gets a toast here and sends nothing.
                        uni_showToast(ShowToastOptions(title = "动态审核中，暂不支持此操作", icon = "none"))
                    }
                    return
                }
                if (numberEquals(selectedIdx, 0)) {
                    toggleTop()
                } else if (numberEquals(selectedIdx, 1)) {
                    // The returned promise is not awaited; the popup opens when the wrapped block
                    // runs.
                    handleShareTrends()
                } else if (numberEquals(selectedIdx, 2)) {
                    togglePrivate()
                } else if (numberEquals(selectedIdx, 3)) {
                    confirmDelete()
                }
            }
            // Used by the mask and the cancel button: it hides the sheet and drops the selection.
            val closeActionSheet = fun(){
                showActionSheet.value = false
                selectedItem.value = null
            }
            // Measures the layout, then derives sizes: the nav is the status bar plus 44 and the
            // scroll area is the window height minus the nav. With a 24 status bar and an 800
            // window, navHeight is 68 and scrollHeight is 732. The first load starts right away;
            // location is requested in parallel and only stored for later loads.
            val initPage = fun(){
                initPageLayout()
                statusBarHeight.value = pageStatusBarHeight.value
                navHeight.value = statusBarHeight.value + 44
                scrollHeight.value = pageWindowHeight.value - navHeight.value
                console.log("[MyTrends] initPage - 开始初始化")
                loadData(true)
                getLocationInfo().then(fun(result){
                    console.log("[MyTrends] getLocationInfo 返回")
                    // A null result leaves hasLocation false, and errors while reading or fetching
                    // the position are only logged silently, without touching the list.
                    if (result != null) {
                        try {
                            latitude.value = result.latitude
                            longitude.value = result.longitude
                            hasLocation.value = true
                            console.log("[MyTrends] 位置信息已设置:", latitude.value, longitude.value)
                        }
                        catch (e: Throwable) {
                            handleSilentError(e, "[MyTrends] 解析位置信息")
                        }
                    }
                }
                , fun(err: Any?){
                    handleSilentError(err as Any, "[MyTrends] 获取定位信息")
                }
                )
            }
            // Without login, the page sends the user to the login page and skips initialisation
            // entirely.
            onLoad(fun(options: OnLoadOptions){
                if (!getUserLoginStatus()) {
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                    return
                }
                initPage()
            }
            )
            // Reloads from the first page whenever the page comes back into view, but only once
            // loadData has set a user id and the first load has ended; this keeps the initial show
            // from starting a second load.
            onShow(fun(){
                if (getUserLoginStatus() && pageInfo.value.userKid != "" && !firstLoading.value) {
                    loadData(true)
                }
            }
            )
            // Render function: it builds the header background, the header with back button and
            // title, and the scroll view with the empty state, first-load text, list and footer.
            // It adds a fixed publish button, the optional action sheet and the share popup.
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("paddingTop" to (statusBarHeight.value + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-bar"), _uA(
                            _cE("view", _uM("class" to "back-btn", "onClick" to goBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "我的动态"),
                            _cE("view", _uM("class" to "nav-right"))
                        ))
                    ), 4),
                    _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "refresher-enabled" to "true", "refresher-triggered" to loadingFlag.value, "onRefresherrefresh" to onRetryLoad, "onScrolltolower" to onLoadMore), _uA(
                        if (isTrue(loadFinished.value && numberEquals(listLength.value, 0) && pageInfo.value.status != "loading")) {
                            _cE("view", _uM("key" to 0, "class" to "empty-box"), _uA(
                                _cE("text", _uM("class" to "empty-text"), "暂无动态"),
                                _cE("text", _uM("class" to "empty-tip"), "快去发布你的第一条动态吧~")
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (isTrue(firstLoading.value && pageInfo.value.status == "loading")) {
                            _cE("view", _uM("key" to 1, "class" to "loading-box"), _uA(
                                _cE("text", _uM("class" to "loading-text"), "加载中...")
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (listLength.value > 0) {
                            _cE("view", _uM("key" to 2, "class" to "list-container"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(trendsList.value, fun(item, index, __index, _cached): Any {
                                    return _cE("view", _uM("key" to itemKey(item, index), "class" to "item-wrapper"), _uA(
                                        _cV(unref(GenComponentsBusinessDynamicItemClass), _uM("item" to item, "moreIcon" to "dots", "onLike" to onLike, "onComment" to onComment, "onContentClick" to onContentClick, "onVideoClick" to onVideoClick, "onUserClick" to onUserClick, "onMoreClick" to onMoreClick), null, 8, _uA(
                                            "item"
                                        ))
                                    ))
                                }
                                ), 128)
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (listLength.value > 0) {
                            // The footer shows pageInfo.status and calls onLoadMore, as the scroll
                            // view does.
                            _cV(unref(GenComponentsBaseLoadMoreClass), _uM("key" to 3, "status" to pageInfo.value.status, "onLoadmore" to onLoadMore), null, 8, _uA(
                                "status"
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ), 40, _uA(
                        "refresher-triggered"
                    )),
                    _cE("view", _uM("class" to "publish-btn-wrapper"), _uA(
                        _cE("view", _uM("class" to "publish-btn", "onClick" to onPublish), _uA(
                            _cE("text", _uM("class" to "publish-text"), "发布")
                        ))
                    )),
                    if (showActionSheet.value) {
                        // Tapping the dimmed mask closes the sheet. The popup's own click stops
                        // propagation, so taps inside the popup do not reach the mask.
                        _cE("view", _uM("key" to 0, "class" to "action-sheet-mask", "onClick" to closeActionSheet), _uA(
                            _cE("view", _uM("class" to "action-sheet-popup", "onClick" to withModifiers(fun(){}, _uA(
                                "stop"
                            ))), _uA(
                                _cE("view", _uM("class" to "action-list"), _uA(
                                    _cE("view", _uM("class" to "action-item", "onClick" to fun(){
                                        // The indexes passed by these four items must match the
                                        // dispatch in onActionSheetItem; the member badge is
                                        // always shown on the pin item.
                                        onActionSheetItem(0)
                                    }
                                    ), _uA(
                                        _cE("view", _uM("class" to "action-item-content"), _uA(
                                            _cE("text", _uM("class" to "action-text"), _tD(topLabel.value), 1),
                                            _cE("view", _uM("class" to "vip-badge"), _uA(
                                                _cE("text", _uM("class" to "vip-text"), "会员专享")
                                            ))
                                        ))
                                    ), 8, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("class" to "action-item", "onClick" to fun(){
                                        onActionSheetItem(1)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to "action-text"), "分享")
                                    ), 8, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("class" to "action-item", "onClick" to fun(){
                                        onActionSheetItem(2)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to "action-text"), _tD(privateLabel.value), 1)
                                    ), 8, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("class" to "action-item action-item-danger", "onClick" to fun(){
                                        onActionSheetItem(3)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to "action-text-danger"), "删除")
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                )),
                                _cE("view", _uM("class" to "cancel-section"), _uA(
                                    _cE("view", _uM("class" to "cancel-btn", "onClick" to closeActionSheet), _uA(
                                        _cE("text", _uM("class" to "cancel-text"), "取消")
                                    ))
                                ))
                            ), 8, _uA(
                                "onClick"
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to showShare.value, "shareData" to shareData.value, "chatList" to chatList.value, "onUpdate:visity" to fun(`$event`: Boolean){
                        showShare.value = `$event`
                    }
                    , "onShareToChat" to onShareToChat), null, 8, _uA(
                        "visity",
                        "shareData",
                        "chatList",
                        "onUpdate:visity"
                    ))
                ))
            }
        }
        /**
         * Merges this page's styles with the app-wide ones, computed once on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * The getter rebuilds the class-to-style map on every read; styles caches the merged
         * result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5")), "hear-bg" to _pS(_uM("width" to "750rpx", "height" to "392rpx", "position" to "absolute", "top" to 0, "left" to 0)), "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")), "header" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "#FFFFFF", "position" to "relative", "zIndex" to 1)), "nav-bar" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "back-btn" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-icon" to _pS(_uM("fontSize" to "48rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#333333")), "nav-right" to _pS(_uM("width" to "60rpx", "height" to "60rpx")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "width" to "750rpx", "position" to "relative", "zIndex" to 1)), "list-container" to _pS(_uM("flexDirection" to "column", "paddingTop" to "24rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "160rpx")), "item-wrapper" to _pS(_uM("flexDirection" to "column")), "empty-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx", "paddingBottom" to "200rpx")), "empty-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999")), "empty-tip" to _pS(_uM("fontSize" to "26rpx", "color" to "#CCCCCC", "marginTop" to "16rpx")), "loading-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx", "paddingBottom" to "200rpx")), "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "publish-btn-wrapper" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "bottom" to 0, "paddingLeft" to "48rpx", "paddingRight" to "48rpx", "paddingTop" to "20rpx", "paddingBottom" to "40rpx", "backgroundColor" to "rgba(0,0,0,0)")), "publish-btn" to _pS(_uM("width" to "654rpx", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "52rpx", "borderTopRightRadius" to "52rpx", "borderBottomRightRadius" to "52rpx", "borderBottomLeftRadius" to "52rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "publish-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#FFFFFF", "fontWeight" to "bold")), "action-sheet-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 999, "flexDirection" to "column", "justifyContent" to "flex-end")), "action-sheet-popup" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#f7f7f7", "flexDirection" to "column")), "action-list" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "flexDirection" to "column")), "action-item" to _pS(_uM("height" to "100rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "action-item-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "action-item-danger" to _pS(_uM("borderBottomWidth" to 0)), "action-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "action-text-danger" to _pS(_uM("fontSize" to "28rpx", "color" to "#FF4D4F")), "vip-badge" to _pS(_uM("marginLeft" to "12rpx", "paddingTop" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "backgroundColor" to "#FFE4B5", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "vip-text" to _pS(_uM("fontSize" to "20rpx", "color" to "#FF8C00")), "cancel-section" to _pS(_uM("paddingTop" to "16rpx", "paddingBottom" to "16rpx", "flexDirection" to "column")), "cancel-btn" to _pS(_uM("height" to "100rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginLeft" to "16rpx", "marginRight" to "16rpx")), "cancel-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#666666", "fontWeight" to "bold")))
            }
        /**
         * Component options: the page declares no props, emits, injections or local components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
