package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.chooseImage
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uts.*
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page showing one user's profile, identified by the id passed in the route query.
 */
open class GenPackageAPersionInfoIndex : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open class TabItemData {
        open var label: String = ""
        /**
         * value is the tabIndex this tab selects: 0 drives the trends list, 1 the route list.
         */
        open var value: Number = 0
        constructor(label: String, value: Number) {
            this.label = label
            this.value = value
        }
    }
    companion object {
        /**
         * Builds all reactive state and handlers for the page and returns the render function that
         * receives them.
         */
        var setup: (__props: GenPackageAPersionInfoIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageAPersionInfoIndex
            val __renderCache = __ins.renderCache
            val userStore = useUserStore()
            val getCurrentUserId = fun(): String {
                return getCurrentUserIdReliable()
            }
            val checkUserLogin = fun(): Boolean {
                return checkUserLoginReliable()
            }
            var fallbackKid = ref("")
            val isLoadingUserData = ref<Boolean>(false)
            var isLoadAvatar = ref<Boolean>(false)
            var isUploadingBackground = ref<Boolean>(false)
            val isUploadingAvatar = ref<Boolean>(false)
            val showPublishMenu = ref<Boolean>(false)
            val showSharePanel = ref<Boolean>(false)
            val windowHeight = ref<Number>(0)
            val latitude = ref<Number>(0)
            val longitude = ref<Number>(0)
            val isLoadingTrends = ref<Boolean>(false)
            val publishItems = ref(_uA(
                PublishItemData("找向导", "#2EAEF2", 28),
                PublishItemData("动态", "#2EAEF2", 28),
                PublishItemData("向导", "#faac42", 28),
                PublishItemData("定制", "#fe5656", 28)
            ))
            val tabItems = ref(_uA(
                TabItemData("动态", 0),
                TabItemData("定制", 1)
            ))
            val tabIndex = ref<Number>(0)
            val routePage = ref<PageInfoData>(PageInfoData())
            val trendsPage = ref<PageInfoData>(PageInfoData())
            val userInfo = ref<UTSJSONObject>(createDefaultUserInfo())
            val infoData = ref<UTSArray<InfoDataItem>>(createDefaultInfoData())
            val shareData = ref<UTSJSONObject>(object : UTSJSONObject() {})
            val chatList = getChatListRef()
            val background = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "background")
            }
            )
            val avatar = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "image")
            }
            )
            val nickname = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "nickname")
            }
            )
            val kidComputed = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "kid")
            }
            )
            val sexComputed = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "sex")
            }
            )
            val ageComputed = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "age")
            }
            )
            val birthPlace = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "birthPlace")
            }
            )
            val onLineStatu = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "onLineStatu")
            }
            )
            val signature = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "signature")
            }
            )
            val officialAuth = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "officialAuth")
            }
            )
            val idAuth = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "idAuth")
            }
            )
            val phone = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "phone")
            }
            )
            val weixinAuth = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "weixinAuth")
            }
            )
            val guideAuthStatus = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "guideAuthenticatStatu")
            }
            )
            val driverAuthStatus = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "driverAuthenticatStatu")
            }
            )
            val servicePrice = computed<String>(fun(): String {
                val value = getInfoProperty(userInfo.value, "servicePrice")
                // Any stored type is converted with toString(10). A missing value shows as an
                // empty string.
                if (value != null) {
                    return value.toString(10)
                }
                return ""
            }
            )
            val accessiblePlace = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "accessiblePlace")
            }
            )
            val starLevel = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "starLevel")
            }
            )
            val serviceFeature = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "serviceFeature")
            }
            )
            val beEvaluateCount = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "beEvaluateCount")
            }
            )
            val fortesText = computed<String>(fun(): String {
                val userFortes = getInfoProperty(userInfo.value, "userFortes")
                // A missing userFortes shows "暂无" instead of calling the formatter.
                if (userFortes == null) {
                    return "暂无"
                }
                return formatUserFortesText(userFortes)
            }
            )
            val isFollowed = computed<Boolean>(fun(): Boolean {
                val kid = getInfoStringProperty(userInfo.value, "kid")
                // Without a kid the page reports not followed and never consults the follow state.
                if (kid == "") {
                    return false
                }
                return isFollowing(kid)
            }
            )
            val currentUserId = computed<String>(fun(): String {
                return getCurrentUserId()
            }
            )
            val isSelf = computed<Boolean>(fun(): Boolean {
                val selfUserId = getCurrentUserId()
                // Both ids must be non-empty, so two missing ids never count as the same user.
                if (selfUserId == "") {
                    return false
                }
                val targetUserId = getInfoStringProperty(userInfo.value, "kid")
                if (targetUserId == "") {
                    return false
                }
                return targetUserId == selfUserId
            }
            )
            val isSelfValue = computed<Boolean>(fun(): Boolean {
                return isSelf.value
            }
            )
            val languageTags = computed<UTSArray<SpecialityItem>>(fun(): UTSArray<SpecialityItem> {
                return getLanguageDisplayTags()
            }
            )
            val labelTags = computed<UTSArray<SpecialityItem>>(fun(): UTSArray<SpecialityItem> {
                return getLabelDisplayTags()
            }
            )
            val languageTagCount = computed<Number>(fun(): Number {
                return specialityLanguageTags.value.length
            }
            )
            val labelTagCount = computed<Number>(fun(): Number {
                return specialityLabelTags.value.length
            }
            )
            val trendsCount = computed<Number>(fun(): Number {
                return trendsPage.value.list.length
            }
            )
            val routeCount = computed<Number>(fun(): Number {
                return routePage.value.list.length
            }
            )
            val infoDataLength = computed<Number>(fun(): Number {
                return infoData.value.length
            }
            )
            val getSpecialityKidOrNumber = fun(item: SpecialityItem, fallbackNumber: Number): String {
                if (item.kid != "") {
                    return item.kid
                }
                // Items without a kid use the fallback number in base 10, e.g. 3 -> "3".
                return fallbackNumber.toString(10)
            }
            val isCurrentPersionInfo = fun(relatedKid: String): Boolean {
                val currentUserId = getCurrentUserId()
                // An empty current user id never matches, even when relatedKid is empty.
                return currentUserId != "" && currentUserId == relatedKid
            }
            val getQueryParam = fun(obj: Any?, key: String): String {
                return getStringProp(obj, key)
            }
            val getCurrentUserIdFn = getCurrentUserId
            val updateUserInfoDisplay = fun(payload: Any?) {
                try {
                    // The JSON round trip turns any payload shape into a UTSJSONObject. If
                    // conversion throws, the previous userInfo and infoData stay as they were and
                    // nothing below runs.
                    userInfo.value = JSON.parse(JSON.stringify(payload)) as UTSJSONObject
                } catch (e: Throwable) {
                    console.error("updateUserInfoDisplay: 转换用户信息失败", e)
                    return
                }
                updateInfoDataFromUserInfo(infoData.value, userInfo.value)
                val kid = getInfoStringProperty(userInfo.value, "kid")
                val isFocus = getInfoProperty(userInfo.value, "isFocus")
                if (kid != "") {
                    // Either a literal true or the number 10 in isFocus counts as followed. Any
                    // other value, including a missing one, records not followed.
                    setFollowStatus(kid, (isFocus == true) || numberEquals(isFocus, 10))
                }
                // This flag is only reached after a successful conversion, so an unparseable
                // payload never sets it.
                isLoadingUserData.value = true
                setupH5Share(userInfo)
                val targetKid = getInfoStringProperty(userInfo.value, "kid")
                val languages = getArrayProp(userInfo.value, "userLanguageOutVos") as UTSArray<Any?>
                val labels = getArrayProp(userInfo.value, "userLabelOutvos") as UTSArray<Any?>
                // Specialities load under the payload's kid when present, otherwise under the id
                // taken from the route in onLoad.
                loadProfileSpecialities(if (targetKid == "") fallbackKid.value else targetKid, languages, labels)
                setShareMetaTags(userInfo)
            }
            val setupFollow = fun(kid: String) {
                loadUserInfo(userInfo, isLoadingUserData, infoData, kid)
            }
            val updateProfile = fun(params: Any?) {
                val targetKid = getInfoStringProperty(userInfo.value, "kid")
                if (targetKid == "") {
                    return
                }
                val viewerId = currentUserId.value
                // The JSON round trip turns params, which may be an anonymous object, into a plain
                // UTSJSONObject before the cast.
                val profile = JSON.parse(JSON.stringify(params)) as UTSJSONObject
                updateUserProfile(targetKid, profile as PartialUserHomePageInfo, viewerId, DEFAULT_TTL)
            }
            val loadInitData = fun(kid: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // skip while a previous load is still running
                    if (isLoadAvatar.value) {
                        return@w
                    }
                    // The flag is set before setupFollow and cleared in finally, so a throwing
                    // setupFollow cannot leave it stuck true. A call that arrives while it is true
                    // returns at once.
                    isLoadAvatar.value = true
                    try {
                        setupFollow(kid)
                    } finally {
                        isLoadAvatar.value = false
                    }
                })
            }
            val loadTrends = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Trends are never requested before onLoad has assigned userKid.
                    if (isLoadingTrends.value || trendsPage.value.userKid == "") {
                        return@w
                    }
                })
            }
            val loadTrendsWithLocation = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isLoadingTrends.value) {
                        return@w
                    }
                    loadTrends()
                })
            }
            val loadRoute = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Routes are never requested before onLoad has assigned userKid.
                    if (routePage.value.userKid == "") {
                        return@w
                    }
                })
            }
            val setTabIndex = fun(index: Number) {
                tabIndex.value = index
            }
            // load the next page of the active tab
            val loadMore = fun() {
                // Only the list of the active tab advances, and only while its status is
                // "loadmore". pageNumber is bumped before the load call so the loader reads the
                // new page, e.g. 1 -> 2.
                if (trendsPage.value.status == "loadmore" && numberEquals(tabIndex.value, 0)) {
                    trendsPage.value.pageNumber = trendsPage.value.pageNumber + 1
                    loadTrends()
                }
                if (routePage.value.status == "loadmore" && numberEquals(tabIndex.value, 1)) {
                    routePage.value.pageNumber = routePage.value.pageNumber + 1
                    loadRoute()
                }
            }
            // first switch to the route tab triggers its initial load
            watch(tabIndex, fun(curVal: Number, oldVal: Number) {
                // The route tab loads only on the first switch to it: list empty, page still 1,
                // new index 1. Later switches, or a page advanced by loadMore, do not reload it.
                if (numberEquals(routeCount.value, 0) && numberEquals(routePage.value.pageNumber, 1) && numberEquals(curVal, 1)) {
                    loadRoute()
                }
            }
            )
            val chooseCover = fun() {
                chooseImage(ChooseImageOptions(count = 1, sizeType = _uA("compressed"), sourceType = _uA("album", "camera"), success = fun(res) {
                    if (res == null) {
                        return
                    }
                    try {
                        val resultObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                        val tempFilePaths = resultObj["tempFilePaths"]
                        if (tempFilePaths == null) {
                            return
                        }
                        val paths = tempFilePaths as UTSArray<Any?>
                        if (numberEquals(paths.length, 0)) {
                            return
                        }
                        // count = 1, so only the first path is used. An empty path ends the flow
                        // silently with no upload.
                        val filePath = paths[0].toString(10)
                        if (filePath == "") {
                            return
                        }
                        isUploadingBackground.value = true
                        getCosUploader().uploadDynamic(filePath, fun(progress: Number) {
                            console.log("背景图上传进度:", progress.toString(10) + "%")
                        }
                        ).then(fun(result: Any?) {
                            // The flag is cleared before the result is inspected, so it resets
                            // even when result is null or has no data. In those cases no toast is
                            // shown.
                            isUploadingBackground.value = false
                            if (result != null) {
                                try {
                                    val uploadObj = JSON.parse(JSON.stringify(result)) as UTSJSONObject
                                    val success = uploadObj["success"]
                                    // Comparing the string form accepts both a boolean true and
                                    // the string "true".
                                    if (success != null && success.toString(10) == "true") {
                                        val data = uploadObj["data"]
                                        if (data != null) {
                                            val dataObj = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                                            val newBackground: String
                                            // The compressed URL is preferred, then the original.
                                            // When both are empty, the upload is reported as
                                            // failed.
                                            val compressedUrl = dataObj["compressedUrl"]
                                            if (compressedUrl != null && compressedUrl.toString(10) != "") {
                                                newBackground = compressedUrl.toString(10)
                                            } else {
                                                val originalUrl = dataObj["originalUrl"]
                                                if (originalUrl != null && originalUrl.toString(10) != "") {
                                                    newBackground = originalUrl.toString(10)
                                                } else {
                                                    newBackground = ""
                                                }
                                            }
                                            if (newBackground != "") {
                                                // Only the local userInfo object receives the new
                                                // background.
                                                setInfoProperty(userInfo.value, "background", newBackground)
                                                showToast(ShowToastOptions(title = "上传成功", icon = "success"))
                                            } else {
                                                showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                                            }
                                        }
                                    } else {
                                        showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                                    }
                                } catch (e: Throwable) {
                                    showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                                }
                            }
                        }
                        ).then(fun(res: Any?) {}, fun(err: Any?) {
                            isUploadingBackground.value = false
                            console.error("上传背景图失败:", err)
                            showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                        }
                        )
                    } catch (e: Throwable) {
                        console.error("选择图片失败:", e)
                    }
                }
                ))
            }
            val chooseCoverWrapper = fun() {
                if (isSelf.value) {
                    chooseCover()
                }
            }
            val editProfile = fun() {
                navigateTo(NavigateToOptions(url = "/packageA/my/profile/index"))
            }
            val navToSpecialityTags = fun() {
                if (isSelf.value) {
                    navigateTo(NavigateToOptions(url = "/packageA/my/profile/tags"))
                }
            }
            val refreshSelfUserDisplay = fun() {
                updateInfoDataFromUserInfo(infoData.value, userInfo.value)
            }
            val onFollowChange = fun(success: Boolean, kid: String) {
                val currentCount = getInfoNumberProperty(userInfo.value, "followerCount")
                if (success) {
                    setInfoProperty(userInfo.value, "followerCount", currentCount + 1)
                } else {
                    // Math.max keeps the count from going below zero: 5 -> 4, but 0 stays 0.
                    setInfoProperty(userInfo.value, "followerCount", Math.max(0, currentCount - 1))
                }
                refreshSelfUserDisplay()
                // The count is read back after the local update, so the profile receives the new
                // value, not the old one. updateProfile does nothing when userInfo has no kid.
                updateProfile(object : UTSJSONObject() {
                    var isFocus = success
                    var followerCount = getInfoNumberProperty(userInfo.value, "followerCount")
                })
            }
            val navigateToPersion = fun(kid: String) {
                if (kid == "") {
                    return
                }
                navigateTo(NavigateToOptions(url = "/packageA/persionInfo/index?id=" + kid))
            }
            val navigateToCommend = fun(item: Any?) {
                val kid = getStringProp(item, "kid")
                if (kid == "") {
                    return
                }
                navigateTo(NavigateToOptions(url = "/packageB/commend/index?id=" + kid))
            }
            val onTrendMore = fun(item: Any?) {}
            val onLike = fun(item: Any?): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!checkUserLogin()) {
                        return@w
                    }
                })
            }
            val openCommend = fun(item: Any?) {
                val kid = getStringProp(item, "kid")
                if (kid == "") {
                    return
                }
                // The kid check runs first, so an item without a kid does nothing even for a
                // logged-out user. The 1500 ms delay lets the toast show before the login page
                // opens.
                if (!checkUserLogin()) {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    setTimeout(fun() {
                        navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                    }
                    , 1500)
                    return
                }
                navigateTo(NavigateToOptions(url = "/packageB/commend/index?id=" + kid))
            }
            // collect the video trends and open the feed at the tapped one
            val openVideoFeed = fun(item: Any?) {
                val videos = UTSArray<Any?>()
                var currentVideoIndex: Number = 0
                val sourceList = trendsPage.value.list
                var i: Number = 0
                while (i < sourceList.length) {
                    val trend = sourceList[i]
                    // Only trends with insertType 3 and a non-empty mediaName go into the feed.
                    // The start index is the position in this filtered list, not in the source
                    // list. For [text, video A, text, video B], tapping B gives index 1. If the
                    // tapped kid is not found, the feed starts at 0; if several match, the last
                    // one wins.
                    if (numberEquals(getNumberProp(trend, "insertType"), 3) && getStringProp(trend, "mediaName") != "") {
                        if (getStringProp(item, "kid") == getStringProp(trend, "kid")) {
                            currentVideoIndex = videos.length
                        }
                        videos.push(trend)
                    }
                    i = i + 1
                }
                if (videos.length > 0) {
                    setVideoFeedData(videos, currentVideoIndex)
                    navigateTo(NavigateToOptions(url = "/packageB/videoFeed/index"))
                } else {
                    showToast(ShowToastOptions(title = "视频不可用", icon = "none"))
                }
            }
            val openSelfCommend = fun() {
                // The route id is used when the loaded profile has no kid yet. This also applies
                // in handleShare and openChat.
                var kid = getInfoStringProperty(userInfo.value, "kid")
                if (kid == "") {
                    kid = fallbackKid.value
                }
                if (kid == "") {
                    showToast(ShowToastOptions(title = "用户信息异常", icon = "none"))
                    return
                }
                navigateTo(NavigateToOptions(url = "/packageB/commend/index?id=" + kid))
            }
            val openBack = fun() {
                navigateBack(NavigateBackOptions(delta = 1, fail = fun(err: NavigateBackFail) {
                    // When there is no page to return to, the app goes to the home tab instead.
                    switchTab(SwitchTabOptions(url = "/pages/index/index"))
                }
                ))
            }
            val handleShare = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!checkUserLogin()) {
                        navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                        return@w
                    }
                    var kid = getInfoStringProperty(userInfo.value, "kid")
                    if (kid == "") {
                        kid = fallbackKid.value
                    }
                    if (kid == "") {
                        showToast(ShowToastOptions(title = "用户信息异常，无法分享", icon = "none"))
                        return@w
                    }
                    showSharePanel.value = true
                })
            }
            val shareToChat = fun(result: Any?) {
                handleShareToChat(result, userInfo)
            }
            val shareWechat = fun() {
                handleShareWechat(shareData.value)
            }
            val shareMoments = fun() {
                handleShareMoments(shareData.value)
            }
            val copyLink = fun() {
                handleCopyLink(shareData.value)
            }
            val showQrcode = fun() {
                handleShowQrcode(shareData.value)
            }
            val openChat = fun() {
                if (!checkUserLogin()) {
                    navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                    return
                }
                var kid = getInfoStringProperty(userInfo.value, "kid")
                if (kid == "") {
                    kid = fallbackKid.value
                }
                if (kid == "") {
                    showToast(ShowToastOptions(title = "用户信息异常，无法开始聊天", icon = "none"))
                    return
                }
                navigateTo(NavigateToOptions(url = "/packageC/news/detail?targetUserId=" + kid))
            }
            val bookGuide = fun() {
                if (!checkUserLogin()) {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    setTimeout(fun() {
                        navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                    }
                    , 1500)
                    return
                }
                // Unlike sharing and chat, booking uses only the loaded profile's kid and has no
                // route-id fallback.
                val kid = getInfoStringProperty(userInfo.value, "kid")
                if (kid == "") {
                    showToast(ShowToastOptions(title = "向导信息不存在", icon = "none"))
                    return
                }
                // Each value is URI-encoded and empty price or city is left out, e.g.
                // "guiderKid=a1&city=x" when there is no price.
                val params = UTSArray<String>()
                params.push("guiderKid=" + encodeURIComponent(kid))
                val price = getInfoStringProperty(userInfo.value, "servicePrice")
                if (price != "") {
                    params.push("price=" + encodeURIComponent(price))
                }
                val city = getInfoStringProperty(userInfo.value, "liveCity")
                if (city != "") {
                    params.push("city=" + encodeURIComponent(city))
                }
                navigateTo(NavigateToOptions(url = "/packageA/persionInfo/submitOrder?" + params.join("&")))
            }
            val addButton = fun(index: Number) {
                // Indexes follow publishItems order: 0 找向导, 1 动态, 2 向导, 3 定制. Any other index
                // navigates nowhere.
                var url: String? = null
                if (numberEquals(index, 0)) {
                    url = "/packageA/submitOrder/index"
                } else if (numberEquals(index, 1)) {
                    url = "/packageB/index/components/addTrends"
                } else if (numberEquals(index, 2)) {
                    url = "/packageB/guideInfo/index"
                } else if (numberEquals(index, 3)) {
                    url = "/packageB/index/components/addRoute"
                }
                if (url != null) {
                    navigateTo(NavigateToOptions(url = url))
                }
            }
            onLoad(fun(options) {
                console.log("个人主页加载，参数:", options)
                initPageLayout()
                // A non-positive measured height falls back to 800.
                if (pageWindowHeight.value > 0) {
                    windowHeight.value = pageWindowHeight.value
                } else {
                    windowHeight.value = 800
                }
                // the user id may arrive under several parameter names
                var kid = getQueryParam(options, "id")
                // Precedence is id, then kid, then userId, then userKid. The first non-empty value
                // wins.
                if (kid == "") {
                    val altKid = getQueryParam(options, "kid")
                    val userId = getQueryParam(options, "userId")
                    val userKid = getQueryParam(options, "userKid")
                    if (altKid != "") {
                        kid = altKid
                    } else {
                        if (userId != "") {
                            kid = userId
                        } else {
                            if (userKid != "") {
                                kid = userKid
                            }
                        }
                    }
                }
                // With no id the page returns after 1500 ms so the toast stays visible.
                // fallbackKid remains empty, so onShow skips its work.
                if (kid == "") {
                    console.error("个人主页缺少必要参数")
                    showToast(ShowToastOptions(title = "用户id参数缺失", icon = "none"))
                    setTimeout(fun() {
                        navigateBack(null)
                    }
                    , 1500)
                    return
                }
                // The id is stored on both page objects before the loads start, so their userKid
                // guards pass.
                fallbackKid.value = kid
                trendsPage.value.userKid = kid
                routePage.value.userKid = kid
                loadInitData(kid)
                loadTrendsWithLocation()
                handleAutoJumpToApp(options, fallbackKid, userStore)
            }
            )
            onShow(fun() {
                // onShow does nothing until onLoad has resolved an id. Each later show records a
                // visit and reloads the profile.
                if (fallbackKid.value == "") {
                    return
                }
                recordVisitor(currentUserId, fallbackKid)
                loadInitData(fallbackKid.value)
            }
            )
            val defaultBackground = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic.616pic.com%2Fbg_w1180%2F00%2F05%2F65%2FOuBwxE5sua.jpg&refer=http%3A%2F%2Fpic.616pic.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1617810333&t=fd114ed1561980fc456a8c043ba54482"
            return fun(): Any? {
                return renderPage(isLoadingUserData, openBack, handleShare, loadMore, windowHeight, chooseCoverWrapper, background, defaultBackground, avatar, kidComputed, onLineStatu, isUploadingAvatar, nickname, isSelf, editProfile, isFollowed, onFollowChange, sexComputed, ageComputed, officialAuth, idAuth, signature, phone, weixinAuth, guideAuthStatus, driverAuthStatus, languageTagCount, languageTags, labelTagCount, isSelfValue, labelTags, navToSpecialityTags, infoData, servicePrice, accessiblePlace, fortesText, starLevel, serviceFeature, beEvaluateCount, openSelfCommend, tabItems, tabIndex, trendsPage, trendsCount, routePage, routeCount, bookGuide, openChat, showPublishMenu, publishItems, addButton, showSharePanel, shareData, chatList, shareToChat, shareWechat, shareMoments, copyLink, showQrcode, getSpecialityKidOrNumber, infoDataLength, setTabIndex, navigateToPersion, navigateToCommend, onTrendMore, onLike, openCommend, openVideoFeed)
            }
        }
    }
}
