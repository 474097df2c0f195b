/*
 * Builds a guide recommendation page: a fixed header with a city picker, search and publish
 * entries, a pull-to-refresh paged list of guide cards, and a share popup. All state lives in refs
 * created by setup. On mount the page sizes its layout, listens for the city selection event and
 * asks for the location, whose result (or a fallback city) goes through refreshPage into
 * loadGuiderList. Scrolling to the bottom requests the next page and appends it, while pulling
 * down reloads page one. A card's share tap fills shareData and the chat list before the popup
 * opens, and the popup's buttons each read a deep copy of shareData.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.extapi.`$on` as uni_on
import io.dcloud.uniapp.extapi.`$off` as uni_off
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page's behaviour lives in the companion's setup function and style tables; the constructor
 * only forwards its arguments to Page.
 */
open class GenPagesBusinessOperateSignContract: Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesBusinessOperateSignContract) -> Any? = fun(__props): Any? {
            val instance = getCurrentInstance()!!;
            val __temp = instance.proxy!!;
            val _ctx = __temp as GenPagesBusinessOperateSignContract;
            val _cache = instance.renderCache;
            val userStore = useUserStore();
            val goBack = fun(){
                // Pops one page; whenever navigateBack reports failure, the fail callback switches
                // to the my tab instead, so the back button still leads somewhere.
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(fail: NavigateBackFail){
                    uni_switchTab(SwitchTabOptions(url = "/pages/my/index"));
                }
                ))
            };
            // navbarHeight and pageHeight stay 0 until onMounted computes them; the scroll view
            // uses them as its top margin and height.
            val navbarHeight = ref<Number>(0);
            val pageHeight = ref<Number>(0);
            // The initial value "中国" is treated by loadGuiderList the same as "全部", meaning no
            // city filter is sent.
            val currentCity: Ref<String> = ref("中国");
            val currentLatitude = ref<Number>(0);
            val currentLongitude = ref<Number>(0);
            val guiderList = ref<UTSArray<UTSJSONObject>>(_uA());
            // Paging state: currentPage is 1-based, total comes from the server count, and
            // hasMoreGuiders is derived from both after each successful load.
            val currentPage = ref<Number>(1);
            val total = ref<Number>(0);
            val hasMoreGuiders = ref(true);
            // isLoading lets only one list request run at a time; isRefreshing is bound to the
            // scroll view's refresher-triggered prop.
            val isLoading = ref(false);
            val isRefreshing = ref(false);
            // 列表条数
            val totalGuiderList = computed<Number>(fun(): Number {
                // Returns the list length, or 0 when the value is null, is not an array or reading
                // it throws; the render function uses it to choose between the loading, empty and
                // list views.
                try {
                    val list = guiderList.value;
                    if (list != null && UTSArray.isArray(list)) {
                        return list.length;
                    }
                }
                 catch (e: Throwable) {}
                return 0;
            }
            );
            // 列表项的 key
            val getGuiderKey = fun(item: UTSJSONObject, index: Number): String {
                return getItemKeyByField(item, index, "memberGuideKid");
            };
            // 加载导游列表
            val loadGuiderList = fun(isRefresh: Boolean) {
                // A refresh resets the page to 1 and clears the list before the loading guard
                // runs.
                if (isRefresh) {
                    currentPage.value = 1;
                    guiderList.value = _uA();
                }
                // A request that is already in flight causes this call to be dropped, along with
                // its page number.
                if (isLoading.value) {
                    return;
                }
                isLoading.value = true;
                // The params object snapshots the page and coordinates now, and the city callback
                // runs once here: "中国" or "全部" becomes an empty string, while "武汉市" is sent as is.
                var params = GuiderListParams(currentPage, currentLatitude, currentLongitude, fun(): String {
                    return if ((currentCity.value == "中国" || currentCity.value == "全部")) {
                        ""
                    } else {
                        currentCity.value;
                    }
                    ;
                }
                );
                getGuiderList(params).then(fun(res){
                    val code = getResponseCode(res);
                    val data = getResponseData(res);
                    // Only code 200 with non-null data changes the list; any other response leaves
                    // the list and hasMoreGuiders as they were, though finally still clears the
                    // flags.
                    if (numberEquals(code, 200) && data !== null) {
                        val entities = getEntities(data);
                        total.value = getDataCount(data);
                        // A refresh replaces the list with the new entities; load-more appends
                        // each entity to the existing list in order.
                        if (isRefresh) {
                            guiderList.value = entities as UTSArray<UTSJSONObject>;
                        } else {
                            for(jsonItem in entities){
                                guiderList.value.push(jsonItem as UTSJSONObject);
                            }
                        }
                        // Example with total 25 and a page size of 10: after page 2 the length is
                        // 20, so this is true; after page 3 the length is 25, so it is false and
                        // load-more stops.
                        hasMoreGuiders.value = guiderList.value.length < total.value;
                    }
                }
                ).`catch`(fun(err){
                    // 静默处理认证错误，不显示加载失败提示
                    if (!isAuthError(err!!)) {
                        handlePageError(err, "加载向导列表", isLoading);
                    }
                }
                ).finally(fun(){
                    // This runs after both success and failure, so the loading spinner and the
                    // refresher are always released once a request settles.
                    isLoading.value = false;
                    isRefreshing.value = false;
                }
                );
            };
            // 刷新页面（不重新获取位置）
            val refreshPage = fun() {
                // Clearing isLoading here lets the following loadGuiderList(true) pass its guard
                // even when an earlier request is still pending.
                guiderList.value = _uA();
                currentPage.value = 1;
                total.value = 0;
                hasMoreGuiders.value = true;
                isLoading.value = false;
                isRefreshing.value = false;
                // 刷新数据
                loadGuiderList(true);
            };
            // 获取当前地址
            val getCurrentLocation = fun() {
                // On success the coordinates are stored, and the city is stored only when it is
                // non-empty, so otherwise the previous city is kept; a refresh follows either way.
                getLocationInfo().then(fun(data){
                    if (data != null) {
                        currentLatitude.value = data.latitude;
                        currentLongitude.value = data.longitude;
                        // 获取城市信息
                        if (data.city != "") {
                            currentCity.value = data.city;
                        }
                    }
                    refreshPage();
                }
                ).`catch`(fun(error){
                    // On failure the coordinates keep their current values (0 and 0 on first
                    // load), and the city falls back to "武汉市" before the list loads.
                    handleSilentError(error!!, "获取定位信息");
                    // 设置默认值
                    currentCity.value = "武汉市";
                    refreshPage();
                }
                );
            };
            // 下拉刷新
            val onRefresh = fun() {
                // If a request is already running, loadGuiderList returns early, and that running
                // request's finally clears isRefreshing.
                isRefreshing.value = true;
                loadGuiderList(true);
            };
            // 触底加载更多
            val onLoadMore = fun() {
                // The page number advances only when the page is idle and more items remain, so it
                // always names the last page requested; for example, page 2 becomes 3 and the
                // results are appended.
                if (!isLoading.value && hasMoreGuiders.value) {
                    currentPage.value = currentPage.value + 1;
                    loadGuiderList(false);
                }
            };
            // 点击地址跳转到城市选择页
            val handleClickLocation = fun() {
                // The city is URI-encoded so that non-ASCII names survive as query values; the
                // current city is sent as both currentCity and locationCity.
                val encodedCity = encodeURIComponent(currentCity.value);
                val encodededCity = encodeURIComponent(currentCity.value);
                uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/citySelect/index?currentCity=" + encodedCity + "&locationCity=" + encodededCity));
            };
            // 城市选择事件处理函数
            val onCitySelected = fun(cityData: UTSJSONObject?) {
                // Handler for the global "onCitySelected" event: a null payload is ignored, a JSON
                // round trip turns the payload into a UTSJSONObject so "city" can be read, a
                // non-empty city replaces currentCity and reloads the list, and parse errors are
                // logged silently while the city stays unchanged.
                if (cityData != null) {
                    try {
                        val jsonStr = JSON.stringify(cityData);
                        val parsed = JSON.parse(jsonStr) as UTSJSONObject;
                        val city = parsed.get("city");
                        if (city != null && toString_number_nullable(city, 10) != "") {
                            currentCity.value = toString_number_nullable(city, 10);
                            // 城市变化后刷新列表
                            refreshPage();
                        }
                    }
                     catch (err: Throwable) {
                        handleSilentError(err, "解析城市数据");
                    }
                }
            };
            // 筛选：提示功能开发中
            val handleFilter = fun() {
                showToast(ShowToastOptions(title = "筛选功能开发中", icon = "none"));
            };
            // 搜索导游功能
            val handleSearchGuider = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/search/search"));
            };
            // 发布：跳转到添加向导页面
            val publishNode = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/index/components/addGuide"));
            };
            // 点击向导项目的处理函数
            val handleGuiderClick = fun(dataItem: UTSJSONObject) {
                // Opens the profile only when the card has a non-empty memberGuideKid, the same
                // field used for list keys.
                val guiderId = getStringProp(dataItem, "memberGuideKid");
                if (guiderId != "") {
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + guiderId));
                }
            };
            // Share state: shareData feeds the popup, shareChatList is the popup's chat list, and
            // showSharePopup is its two-way visibility.
            var shareData = ref<UTSJSONObject>(SharePayload());
            var shareChatList = ref<UTSArray<UTSJSONObject>>(_uA());
            var showSharePopup = ref(false);
            // Holds the raw JSON of the last card that passed the id check; it stays "" until
            // then, which blocks sharing to a chat.
            val currentShareGuide = ref("");
            // 处理分享向导点击
            val handleShareGuideClick = fun(guiderData: UTSJSONObject?): UTSPromise<Unit> {
                // The suspend block runs inside a promise; each return@w ends the share flow early
                // without opening the popup.
                return wrapUTSPromise(suspend w@{
                    try {
                        if (guiderData == null) {
                            return@w;
                        }
                        // 检查用户是否已登录
                        val isLoggedIn = checkUserLoginReliable();
                        // A user who is not logged in is sent to the login page, and the popup is
                        // not shown.
                        if (!isLoggedIn) {
                            uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"));
                            return@w;
                        }
                        // 解析分享数据
                        val shareDataStr = JSON.stringify(guiderData);
                        val shareDataObj = JSON.parse(shareDataStr) as UTSJSONObject;
                        val guideKid = shareDataObj.get("guideKid");
                        val guideNickname = shareDataObj.get("nickname");
                        val guideAvatar = shareDataObj.get("avatar");
                        // guideKid is required (an empty value stops the flow below), nickname
                        // defaults to "向导", and avatar defaults to an empty string; each present
                        // value is converted with toString_number_nullable.
                        val userId = if (guideKid != null) {
                            toString_number_nullable(guideKid, 10);
                        } else {
                            "";
                        }
                        ;
                        val guiderName = if (guideNickname != null) {
                            toString_number_nullable(guideNickname, 10);
                        } else {
                            "向导";
                        }
                        ;
                        val guiderAvatar = if (guideAvatar != null) {
                            toString_number_nullable(guideAvatar, 10);
                        } else {
                            "";
                        }
                        ;
                        // 验证用户ID
                        if (userId == "") {
                            showToast(ShowToastOptions(title = "向导信息错误", icon = "none"));
                            return@w;
                        }
                        // 保存原始分享数据到ref
                        currentShareGuide.value = JSON.stringify(guiderData);
                        // 生成完整的分享链接（包含参数）
                        var fullShareUrl = "https://m.guide-app.example/#/pagesUser/persionInfo/index?id=" + userId;
                        // 生成分享标题
                        val shareTitle = guiderName + "的个人主页";
                        // 获取当前用户的referrerShortKid
                        var referrerShortKid = "";
                        // The referrer short id is looked up in order: getUserShortKid, then
                        // shortKid inside the store's userInfo, then the cached profile of the
                        // current user id. The first non-empty value wins, and any throw is logged
                        // so that sharing continues without a ref.
                        try {
                            referrerShortKid = getUserShortKid();
                            if (referrerShortKid == "") {
                                val userInfo = toJsonObj(userStore);
                                if (userInfo != null) {
                                    var userObj = userInfo.get("userInfo");
                                    if (userObj != null) {
                                        var parsedUserObject = JSON.parse(JSON.stringify(userObj)) as UTSJSONObject;
                                        val shortKid = parsedUserObject.get("shortKid");
                                        if (shortKid != null && toString_number_nullable(shortKid, 10) != "") {
                                            referrerShortKid = toString_number_nullable(shortKid, 10);
                                        }
                                    }
                                }
                            }
                            if (referrerShortKid == "") {
                                val uid = getCurrentUserIdReliable();
                                if (uid != "") {
                                    try {
                                        var cachedProfile = getCachedProfile(uid, uid);
                                        if (cachedProfile != null) {
                                            var shortKid = cachedProfile.get("shortKid");
                                            if (shortKid != null && toString_number_nullable(shortKid, 10) != "") {
                                                referrerShortKid = toString_number_nullable(shortKid, 10);
                                                console.log("[handleShare] 从缓存profile获取推广短号:", referrerShortKid);
                                                // Stores the short id found in the cached profile
                                                // through updateUserInfoAction.
                                                updateUserInfoAction(ShareKidPayload(referrerShortKid));
                                            }
                                        }
                                    }
                                     catch (e: Throwable) {}
                                }
                            }
                        }
                         catch (err: Throwable) {
                            handleSilentError(err, "获取用户短号");
                        }
                        if (referrerShortKid != "") {
                            // Example: a link ending in id=123 becomes id=123&ref=AB1 when the
                            // referrer short id is AB1; with no short id the link keeps only the
                            // id.
                            fullShareUrl = fullShareUrl + "&ref=" + referrerShortKid;
                        }
                        // 更新分享数据
                        val newObjectMy = _uO("title" to shareTitle, "summary" to "快来看看这位优质向导吧！", "desc" to "快来看看这位优质向导吧！", "link" to fullShareUrl, "url" to fullShareUrl, "imageUrl" to guiderAvatar, "userId" to userId, "referrerShortKid" to referrerShortKid);
                        shareData.value = newObjectMy;
                        try {
                            // The chat list is awaited before the popup opens; a result that is
                            // not an array, or a failure, leaves an empty list, and the popup
                            // still appears.
                            var fetchedChats = await(getChatList(userStore));
                            if (fetchedChats != null && UTSArray.isArray(fetchedChats)) {
                                shareChatList.value = fetchedChats;
                            } else {
                                shareChatList.value = _uA();
                            }
                        }
                         catch (err: Throwable) {
                            handleSilentError(err, "获取会话列表");
                            shareChatList.value = _uA();
                        }
                        // The popup opens only after both shareData and the chat list have been
                        // replaced, so it shows the data for this card.
                        showSharePopup.value = true;
                    }
                     catch (error: Throwable) {
                        // Auth errors are swallowed silently, and all other errors are reported
                        // through handlePageError with no loading ref.
                        if (!isAuthError(error)) {
                            handlePageError(error, "分享向导", null);
                        }
                    }
                }
                );
            };
            // 准备分享数据（深拷贝）
            val prepareShareData = fun(): ShareDataValue {
                // A JSON round trip gives each share handler its own copy of shareData;
                // ShareDataValue then turns missing fields into empty strings, and
                // referrerShortKid is not carried over.
                val rawShareData = JSON.parse(JSON.stringify(shareData.value)) as UTSJSONObject;
                return ShareDataValue(title = rawShareData.get("title"), summary = rawShareData.get("summary"), link = rawShareData.get("link"), imageUrl = rawShareData.get("imageUrl"), userId = rawShareData.get("userId"));
            };
            val handleShareToChatClick = fun(chatData: UTSJSONObject) {
                // This acts only after a share reached the point of storing raw card data; it
                // re-parses that JSON and passes it to handleShareToChat along with the chosen
                // chat.
                if (currentShareGuide.value != "") {
                    var guiderData = JSON.parse(currentShareGuide.value) as UTSJSONObject;
                    handleShareToChat(chatData, guiderData);
                }
            };
            // 微信分享
            val handleWechatShareClick = fun() {
                handleShareWechat(prepareShareData());
            };
            // 朋友圈分享
            val handleMomentsShareClick = fun() {
                handleShareMoments(prepareShareData());
            };
            // 复制链接
            val handleCopyLinkClick = fun() {
                handleCopyLink(prepareShareData());
            };
            // 显示二维码
            val handleShowQrcodeClick = fun() {
                handleShowQrcode(prepareShareData());
            };
            // Mount order: user info is initialised, the city listener is registered, layout
            // values are measured, and only then is the location requested, which in turn triggers
            // the first list load.
            onMounted(fun(){
                initUserInfoAction();
                uni_on("onCitySelected", onCitySelected);
                // 计算页面布局
                initPageLayout();
                // Example: with a status bar of 24, navbarHeight is 24 + 44 + 87 = 155, so a
                // window of 800 gives a pageHeight of 645; a window of 300 gives 145, which is
                // under 200 and so becomes 300 - 100 = 200.
                navbarHeight.value = pageStatusBarHeight.value + 44 + 87;
                if (pageWindowHeight.value > 0) {
                    pageHeight.value = pageWindowHeight.value - navbarHeight.value;
                    if (pageHeight.value < 200) {
                        // 确保最小可用高度
                        pageHeight.value = pageWindowHeight.value - 100;
                    }
                }
                // When the window height is unknown (0), pageHeight stays 0 and falls back to 600.
                if (pageHeight.value <= 0) {
                    pageHeight.value = 600;
                }
                getCurrentLocation();
            }
            );
            onUnmounted(fun(){
                // Passing the same function reference that was registered on mount removes exactly
                // this page's listener.
                uni_off("onCitySelected", onCitySelected);
            }
            );
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // The page is laid out as a gradient background, a fixed nav bar with a back
                // button, a fixed header with search and tabs, a scroll view offset by
                // navbarHeight, and the share popup.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to fun(){
                                goBack()
                            }
                            ), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "向导推荐"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "header", "style" to _nS(_uM("paddingTop" to ((unref(pageStatusBarHeight) + 44) + "px")))), _uA(
                        _cE("view", _uM("class" to "search-bar"), _uA(
                            _cE("view", _uM("class" to "location", "onClick" to fun(){
                                handleClickLocation()
                            }
                            ), _uA(
                                _cE("image", _uM("class" to "location-icon", "src" to "https://static.guide-app.example/iconimages/n_index_location.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "location-text"), _tD(currentCity.value), 1 /* TEXT */),
                                _cE("text", _uM("class" to "arrow"), "▼")
                            )),
                            _cE("view", _uM("class" to "search-input", "onClick" to fun(){
                                handleSearchGuider()
                            }
                            ), _uA(
                                _cE("image", _uM("class" to "search-icon", "src" to "https://static.guide-app.example/iconimages/n_index_search.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "search-placeholder"), "搜索昵称或定制")
                            )),
                            _cE("view", _uM("class" to "publish-btn", "onClick" to fun(){
                                publishNode()
                            }
                            ), _uA(
                                _cE("image", _uM("class" to "publish-icon", "src" to "https://static.guide-app.example/iconimages/n_index_send.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "publish-text"), "发布")
                            ))
                        )),
                        _cE("view", _uM("class" to "tabs-row"), _uA(
                            _cE("view", _uM("class" to "tab-item"), _uA(
                                _cE("text", _uM("class" to "tab-text tab-text-active"), "向导"),
                                _cE("view", _uM("class" to "tab-underline"))
                            )),
                            _cE("view", _uM("class" to "filter-btn", "onClick" to fun(){
                                handleFilter()
                            }
                            ), _uA(
                                _cE("image", _uM("class" to "filter-icon", "src" to "https://static.guide-app.example/iconimages/n_index_screen.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "filter-text"), "全部")
                            ))
                        ))
                    ), 4),
                    _cE("scroll-view", _uM("class" to "scroll-view", "style" to _nS(_uM("marginTop" to (navbarHeight.value + "px"), "height" to (pageHeight.value + "px"))), "scroll-y" to "true", "refresher-enabled" to "true", "refresher-triggered" to isRefreshing.value, "show-scrollbar" to false, "onRefresherrefresh" to fun(){
                        onRefresh()
                    }
                    , "onScrolltolower" to fun(){
                        onLoadMore()
                    }
                    ), _uA(
                        if (isTrue(isLoading.value && numberEquals(totalGuiderList.value, 0))) {
                            _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 0, "status" to "loading"))
                        } else {
                            if (numberEquals(totalGuiderList.value, 0)) {
                                _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 1, "status" to "empty", "emptyText" to "暂无向导"))
                            } else {
                                _cE("view", _uM("key" to 2, "class" to "guider-list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(guiderList.value, fun(item, index, __index, _cached): Any {
                                        // Each card's click opens the guide profile and its share
                                        // event runs handleShareGuideClick; the promise that
                                        // handler returns is not awaited here.
                                        return _cV(unref(GenComponentsGuiderCardIndexClass), _uM("key" to getGuiderKey(item, index), "data" to item, "showCommission" to true, "onClick" to handleGuiderClick, "onShare" to handleShareGuideClick), null, 8 /* PROPS */, _uA(
                                            "data"
                                        ))
                                    }
                                    ), 128 /* KEYED_FRAGMENT */)
                                ))
                            }
                        }
                        ,
                        if (isTrue(hasMoreGuiders.value && !isLoading.value && totalGuiderList.value > 0)) {
                            _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 3, "status" to "loadMore"))
                        } else {
                            _cC("v-if", true)
                        }
                        ,
                        if (isTrue(!hasMoreGuiders.value && totalGuiderList.value > 0)) {
                            _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 4, "status" to "noMore"))
                        } else {
                            _cC("v-if", true)
                        }
                    ), 44, _uA(
                        "refresher-triggered"
                    )),
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to unref(showSharePopup), "onUpdate:visity" to fun(`$event`: Boolean){
                        showSharePopup.value = `$event`
                    }
                    , "shareData" to unref(shareData), "chatList" to unref(shareChatList), "onShareToChat" to handleShareToChatClick, "onWechatShare" to fun(){
                        handleWechatShareClick()
                    }
                    , "onMomentsShare" to fun(){
                        handleMomentsShareClick()
                    }
                    , "onCopyLink" to fun(){
                        handleCopyLinkClick()
                    }
                    , "onShowQrcode" to fun(){
                        handleShowQrcodeClick()
                    }
                    ), null, 8 /* PROPS */, _uA(
                        "visity",
                        "onUpdate:visity",
                        "shareData",
                        "chatList"
                    ))
                ));
            }
            ;
        }
        ;
        /**
         * Built once on first access, by merging this page's styles0 with the app-wide styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        ;
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
        /**
         * A getter, so each read builds a new map; styles reads it only once, through lazy.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "height" to "100%", "backgroundColor" to "#F5F5F5")), "hear-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")), "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "450rpx")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "header" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "750rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to 0, "zIndex" to 100)), "search-bar" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "694rpx", "height" to "84rpx")), "location" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginRight" to "16rpx")), "location-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "marginRight" to "4rpx")), "location-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "arrow" to _pS(_uM("fontSize" to "20rpx", "color" to "#333333", "marginLeft" to "6rpx")), "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "64rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start", "paddingLeft" to "26rpx", "paddingRight" to "26rpx", "paddingTop" to 0, "paddingBottom" to 0, "marginLeft" to "24rpx", "marginRight" to "32rpx")), "search-icon" to _pS(_uM("width" to "30rpx", "height" to "30rpx", "marginRight" to "22rpx")), "search-placeholder" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "publish-btn" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "publish-icon" to _pS(_uM("width" to "30rpx", "height" to "30rpx", "marginBottom" to "6rpx")), "publish-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#333333")), "tabs-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "694rpx", "height" to "90rpx", "backgroundColor" to "rgba(0,0,0,0)")), "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "48rpx", "height" to "90rpx")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "40rpx")), "tab-text-active" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "tab-underline" to _pS(_uM("width" to "40rpx", "height" to "6rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "marginTop" to "8rpx")), "filter-btn" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "height" to "60rpx", "marginLeft" to "auto")), "filter-icon" to _pS(_uM("width" to "28rpx", "height" to "28rpx", "marginRight" to "10rpx")), "filter-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#333333")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "rgba(0,0,0,0)", "position" to "relative", "zIndex" to 1)), "guider-list" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "paddingTop" to 0, "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "120rpx", "backgroundColor" to "rgba(0,0,0,0)")));
            }
    }
}
