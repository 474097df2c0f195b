/*
 * Runs a user-promotion page. On load it fills in a promo code and link from the signed-in user's
 * short id, fetches summary statistics and fetches the first page of invited users. All state
 * lives in refs inside the companion's setup closure. Plain local functions update those refs, and
 * the returned render function reads them to redraw the view. The user list grows by paging:
 * loadMore raises the page number, loadUsers appends the results and lowers the page again on
 * failure, and the loadingUsers flag stops two list requests from running at once. Follow changes
 * reported by child buttons are written back into the matching list row.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetSuccess
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page whose behaviour comes entirely from the companion's setup function and style tables.
 */
open class GenPagesBusinessOperateUserPromotion : Page {
    /**
     * The constructor only passes the instance and renderer through to Page.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * setup runs once per page instance and returns the render closure. Every ref below is
         * captured by that closure and by the handlers, so they live as long as the page.
         */
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup: (__props: GenPagesBusinessOperateUserPromotion) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup is invoked outside a component instance.
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesBusinessOperateUserPromotion
            val _cache = __ins.renderCache
            // ========== 响应式数据 ==========
            // 推广码和链接
            val promoCode = ref("")
            // Stays empty whenever promoLinkOf cannot build a link. copyLink and share both treat
            // an empty value as having no link.
            val promoLink = ref("")
            // 统计数据
            val totalInvites = ref<Number>(0) // 累计邀请数
            val activeUsers = ref<Number>(0) // 活跃用户数
            // Revenue is kept as display text with exactly two decimals, produced by the fen-based
            // formatting in loadStats.
            val totalRevenue = ref("0.00") // 累计收益
            val monthRevenue = ref("0.00") // 本月收益 
            val loadingStats = ref(false) // 统计加载状态
            // 用户列表
            val userList = ref(UTSArray<UTSJSONObject>()) // 推广用户列表
            // Guards loadUsers against overlapping requests and also selects between the empty,
            // loading and list views in the template.
            val loadingUsers = ref(false) // 用户列表加载状态
            // One-based. loadMore raises it before requesting, and a failed non-reset load lowers
            // it again, so after a failure it points back at the last page that loaded.
            val page = ref<Number>(1) // 当前页码
            val pageSize = ref<Number>(10) // 每页数量
            // Taken from the response's total field, or from getDataCount when that field is
            // absent. hasMore is derived by comparing the loaded row count against it.
            val totalCount = ref<Number>(0) // 用户总数
            // Starts true and is recomputed only after a successful list response.
            val hasMore = ref(true) // 是否还有更多数据
            // 计算属性
            val userCount = computed<Number>(fun(): Number {
                try {
                    val arr = userList.value
                    if (arr != null && UTSArray.isArray(arr)) {
                        return arr.length
                    }
                }
                catch (e: Throwable) {}
                return 0
            }
            )
            // ========== 工具函数（模板辅助） ==========
            fun itemKeyOf(item: UTSJSONObject, idx: Number): String {
                return getItemKey(item, idx)
            }
            fun avatarOf(item: UTSJSONObject): String {
                return getStringProp(item, "avatar")
            }
            fun userKidOf(item: UTSJSONObject): String {
                return getStringProp(item, "userKid")
            }
            // A missing or empty nickname is shown as the fallback label 用户.
            fun nicknameOf(item: UTSJSONObject): String {
                val name = getStringProp(item, "nickname")
                return if (name != "") name else "用户"
            }
            // An empty time gives an empty line. Otherwise at most the first ten characters are
            // kept and " 绑定" is appended. A 19-character value is cut to 10, while a 7-character
            // value is kept whole.
            fun timeTextOf(item: UTSJSONObject): String {
                val extendTime = getStringProp(item, "extendTime")
                if (extendTime == "") {
                    return ""
                }
                return if (extendTime.length >= 10) extendTime.substring(0, 10) + " 绑定" else extendTime + " 绑定"
            }
            // Passed unchanged to the follow button's isFollow prop. onFollowChange writes 10 or
            // 20 into this same field.
            fun isFollowedOf(item: UTSJSONObject): Number {
                return getNumberProp(item, "isFollowed")
            }
            // Builds the shareable link from the current user's id and the given short id. It
            // returns an empty string if either is empty, which the copy and share handlers read
            // as no link.
            fun promoLinkOf(uid: String): String {
                val userId = getUserId()
                if (userId == "" || uid == "") {
                    return ""
                }
                // Both ids are inserted into the query string as they are, with no encoding.
                return "https://m.promo.example/#/pagesUser/persionInfo/index?id=$userId&ref=$uid"
            }
            // ========== 方法 ==========
            // 刷新推广码和推广链接
            fun refreshPromoCode() {
                // Falls back to the placeholder 暂无推广号 when the short id is empty. copyCode checks
                // for this exact text, so the two strings must stay identical.
                val shortKid = getUserShortKid()
                if (shortKid != "") {
                    promoCode.value = shortKid
                    promoLink.value = promoLinkOf(shortKid)
                } else {
                    promoCode.value = "暂无推广号"
                    promoLink.value = ""
                }
            }
            // 加载推广用户统计数据
            fun loadStats() {
                // Without a user id no request is made, loadingStats stays false and the figures
                // keep their defaults.
                val userId = getUserId()
                if (userId == "") {
                    console.warn("用户未登录，无法获取推广统计")
                    return
                }
                loadingStats.value = true
                getPromotionStats(userId).then(fun(res: UTSJSONObject) {
                    val code = getResponseCode(res)
                    val data = getResponseData(res)
                    // Only a 200 code with a data object updates the figures. Any other response
                    // leaves the previous values in place.
                    if (numberEquals(code, 200) && data != null) {
                        val invites = getNumberProp(data, "totalInvites")
                        val active = getNumberProp(data, "activeUsers")
                        val total = getNumberProp(data, "totalRevenue")
                        val month = getNumberProp(data, "monthRevenue")
                        totalInvites.value = invites
                        activeUsers.value = active
                        // 按分取整后拆成元和两位分
                        val totalFen = Math.round(total * 100)
                        val totalYuan = Math.floor(totalFen / 100)
                        val totalCent = totalFen % 100
                        var totalCentStr = totalCent.toString(10)
                        // Pads single-digit cents, so 7 becomes 07 and the text always shows two
                        // decimals.
                        if (totalCent < 10) {
                            totalCentStr = "0" + totalCent.toString(10)
                        }
                        totalRevenue.value = totalYuan.toString(10) + "." + totalCentStr
                        // Applies the same fen-based formatting as the total, here to this month's
                        // figure.
                        val monthFen = Math.round(month * 100)
                        val monthYuan = Math.floor(monthFen / 100)
                        val monthCent = monthFen % 100
                        var monthCentStr = monthCent.toString(10)
                        if (monthCent < 10) {
                            monthCentStr = "0" + monthCent.toString(10)
                        }
                        monthRevenue.value = monthYuan.toString(10) + "." + monthCentStr
                    }
                }).catch(fun(error: Any?) {
                    // A failed request is passed to handleSilentError with a context label, and
                    // the displayed figures keep their previous values.
                    handleSilentError(error as Any, "获取推广统计")
                }).`finally`(fun() {
                    // Runs after either outcome, so the stats loading flag is cleared whether the
                    // request succeeds or fails.
                    loadingStats.value = false
                }
                )
            }
            // 加载推广用户列表
            fun loadUsers(reset: Boolean) {
                // The list request is keyed by the short id. Without it no request is made, and
                // page and list are left as they are.
                val shortKid = getUserShortKid()
                if (shortKid == "") {
                    console.warn("用户短号为空，无法获取推广用户列表")
                    return
                }
                // A reset goes back to page 1 and empties the list, so the response can replace
                // the list wholesale.
                if (reset) {
                    page.value = 1
                    userList.value = UTSArray()
                }
                // Drops the call while another list request is running. loadMore checks the same
                // flag before changing the page.
                if (loadingUsers.value) {
                    return
                }
                loadingUsers.value = true
                val userId = getUserId()
                // The request uses the page and pageSize values read at this moment, before the
                // response arrives.
                getPushUserList(shortKid, userId, page.value, pageSize.value).then(fun(res: UTSJSONObject) {
                    val code = getResponseCode(res)
                    val data = getResponseData(res)
                    if (numberEquals(code, 200) && data != null) {
                        var list: UTSArray<UTSJSONObject> = UTSArray()
                        var more = false
                        var total: Number = 0
                        // 优先取 list 字段，否则按实体列表解析
                        val rawList = data["list"]
                        if (rawList != null && UTSArray.isArray(rawList)) {
                            list = rawList as UTSArray<UTSJSONObject>
                        } else {
                            list = getEntities(data) as UTSArray<UTSJSONObject>
                        }
                        // A total field is parsed from its text form; for example, 37 gives 37. A
                        // value that parses to NaN leaves total at 0. A missing field falls back
                        // to getDataCount.
                        val rawTotal = data["total"]
                        if (rawTotal != null) {
                            val parsed = parseInt(rawTotal.toString(10))
                            if (!isNaN(parsed)) {
                                total = parsed
                            }
                        } else {
                            total = getDataCount(data)
                        }
                        totalCount.value = total
                        // Reset responses replace the list. Later pages are pushed one by one onto
                        // the existing reactive array.
                        if (reset) {
                            userList.value = list
                        } else {
                            var i: Number = 0
                            while (i < list.length) {
                                userList.value.push(list[i])
                                i = i + 1
                            }
                        }
                        // With 10 rows loaded and a total of 25, more becomes true and the
                        // load-more button shows. With 20 rows loaded and a total of 20, or with a
                        // total of 0, more stays false and the footer reads 没有更多了.
                        if (userList.value.length < totalCount.value) {
                            more = true
                        }
                        hasMore.value = more
                        totalInvites.value = totalCount.value
                    } else if (!reset) {
                        page.value = page.value - 1
                    }
                }).catch(fun(error: Any?) {
                    // Applies the same rollback for rejected requests. Reset loads need none,
                    // since they always ask for page 1.
                    if (!reset) {
                        page.value = page.value - 1
                    }
                    handleSilentError(error as Any, "获取推广用户列表")
                }).`finally`(fun() {
                    // Clearing the flag in finally lets loadMore and further loads run again after
                    // any outcome.
                    loadingUsers.value = false
                }
                )
            }
            // 加载更多
            fun loadMore() {
                // Checking loadingUsers before the increment keeps the page number from advancing
                // while a request is still pending.
                if (!hasMore.value || loadingUsers.value) {
                    return
                }
                page.value = page.value + 1
                loadUsers(false)
            }
            // 点击用户条目 -> 跳转用户主页
            fun onUserClick(item: UTSJSONObject) {
                // Rows without a userKid do nothing when tapped.
                val userKid = userKidOf(item)
                if (userKid == "") {
                    return
                }
                // Navigates by userKid, the same id the row's avatar and follow button receive.
                navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + userKid))
            }
            // 关注状态变化 -> 同步本地列表
            fun onFollowChange(isFollowed: Boolean, targetUserKid: String) {
                // Scans for the first row whose userKid matches and stops there. If nothing
                // matches, the list is left unchanged.
                var idx: Number = 0
                while (idx < userList.value.length) {
                    val item = userList.value[idx]
                    if (userKidOf(item) != targetUserKid) {
                        idx = idx + 1
                        continue
                    }
                    // Copies the row through a JSON round trip and assigns the copy back by index,
                    // so the list slot holds a new object rather than the old one changed in
                    // place.
                    val next = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                    // true maps to 10 and false to 20, and these values are read back through
                    // isFollowedOf.
                    next["isFollowed"] = if (isFollowed) 10 else 20
                    userList.value[idx] = next
                    break
                }
            }
            // 复制推广码
            fun copyCode() {
                // Rejects both an empty code and the placeholder text set by refreshPromoCode.
                if (promoCode.value == "" || promoCode.value == "暂无推广号") {
                    showToast(ShowToastOptions(title = "暂无推广号", icon = "none"))
                    return
                }
                // The toast appears only from the success callback, so a failed clipboard write
                // shows nothing.
                setClipboardData(SetClipboardDataOptions(data = promoCode.value, success = fun(res: SetClipboardDataSuccess){
                    showToast(ShowToastOptions(title = "推广码已复制", icon = "success"))
                }))
            }
            // 复制推广链接
            fun copyLink() {
                // An empty link means refreshPromoCode could not build one, because a user id or
                // short id was missing.
                if (promoLink.value == "") {
                    showToast(ShowToastOptions(title = "暂无推广链接", icon = "none"))
                    return
                }
                setClipboardData(SetClipboardDataOptions(data = promoLink.value, success = fun(res: SetClipboardDataSuccess){
                    showToast(ShowToastOptions(title = "链接已复制", icon = "success"))
                }))
            }
            // 分享推广链接
            fun share() {
                // The action sheet opens only when a link exists.
                if (promoLink.value == "") {
                    showToast(ShowToastOptions(title = "暂无推广链接", icon = "none"))
                    return
                }
                showActionSheet(ShowActionSheetOptions(itemList = _uA(
                    "分享到微信",
                    "分享到朋友圈",
                    "复制链接"
                ), success = fun(res: ShowActionSheetSuccess?){
                    // A null result from the action sheet is ignored.
                    if (res == null) {
                        return
                    }
                    if (numberEquals(res.tapIndex, 0)) {
                        copyLink()
                        return
                    }
                    if (numberEquals(res.tapIndex, 1)) {
                        copyLink()
                        return
                    }
                    if (numberEquals(res.tapIndex, 2)) {
                        copyLink()
                        return
                    }
                }))
            }
            // ========== 生命周期 ==========
            onLoad(fun(_options: OnLoadOptions){
                // The code is filled first, then the stats request and the first list page are
                // both started without waiting on each other, so their responses may arrive in
                // either order.
                refreshPromoCode()
                loadStats()
                loadUsers(true)
            }
            )
            // The framework re-runs this render function. It reads the refs above, so a change to
            // any of them redraws the parts that use it.
            return fun(): Any? {
                return _cE("view", _uM("class" to "promotion-page"), _uA(
                    _cE("view", _uM("class" to "promo-card"), _uA(
                        _cE("view", _uM("class" to "card-header"), _uA(
                            _cE("text", _uM("class" to "card-title"), "我的推广码"),
                            _cE("text", _uM("class" to "card-subtitle"), "分享给好友，获得佣金收益")
                        )),
                        _cE("view", _uM("class" to "promo-code-box"), _uA(
                            _cE("text", _uM("class" to "promo-code"), _tD(promoCode.value), 1),
                            _cE("view", _uM("class" to "copy-btn", "onClick" to ::copyCode), _uA(
                                _cE("text", _uM("class" to "copy-btn-text"), "复制")
                            ))
                        )),
                        _cE("view", _uM("class" to "promo-link-box"), _uA(
                            _cE("text", _uM("class" to "promo-link u-line-1"), _tD(promoLink.value), 1),
                            _cE("view", _uM("class" to "copy-btn", "onClick" to ::copyLink), _uA(
                                _cE("text", _uM("class" to "copy-btn-text"), "复制链接")
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "stats-section"), _uA(
                        _cE("text", _uM("class" to "section-title"), "推广统计"),
                        _cE("view", _uM("class" to "stats-grid"), _uA(
                            _cE("view", _uM("class" to "stat-box"), _uA(
                                _cE("text", _uM("class" to "stat-value"), _tD(totalInvites.value), 1),
                                _cE("text", _uM("class" to "stat-label"), "累计邀请")
                            )),
                            _cE("view", _uM("class" to "stat-box"), _uA(
                                _cE("text", _uM("class" to "stat-value"), _tD(activeUsers.value), 1),
                                _cE("text", _uM("class" to "stat-label"), "活跃用户")
                            )),
                            _cE("view", _uM("class" to "stat-box"), _uA(
                                _cE("text", _uM("class" to "stat-value"), "¥" + _tD(totalRevenue.value), 1),
                                _cE("text", _uM("class" to "stat-label"), "累计收益")
                            )),
                            _cE("view", _uM("class" to "stat-box"), _uA(
                                _cE("text", _uM("class" to "stat-value"), "¥" + _tD(monthRevenue.value), 1),
                                _cE("text", _uM("class" to "stat-label"), "本月收益")
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "users-section"), _uA(
                        _cE("text", _uM("class" to "section-title"), "推广用户"),
                        if (isTrue(numberEquals(userCount.value, 0) && !loadingUsers.value)) {
                            // The empty state shows only after loading has finished with no rows.
                            // The keys 0, 1 and 2 tell the three branches apart.
                            _cE("view", _uM("key" to 0, "class" to "empty-box"), _uA(
                                _cE("text", _uM("class" to "empty-text"), "暂无推广用户")
                            ))
                        } else {
                            // While the first page is loading and no rows exist yet, a loading box
                            // stands in for the list.
                            if (isTrue(numberEquals(userCount.value, 0) && loadingUsers.value)) {
                                _cE("view", _uM("key" to 1, "class" to "loading-box"), _uA(
                                    _cE("text", _uM("class" to "loading-text"), "加载中...")
                                ))
                            } else {
                                // Once rows exist, the list stays visible during further loads,
                                // and the footer below reports the loading state instead.
                                _cE("view", _uM("key" to 2, "class" to "user-list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(userList.value, fun(item, __key, __index, _cached): Any {
                                        // Each row is keyed through itemKeyOf, and tapping it
                                        // opens that user's page through onUserClick.
                                        return _cE("view", _uM("key" to itemKeyOf(item, __key), "class" to "user-item", "onClick" to fun(){
                                            onUserClick(item)
                                        }), _uA(
                                            _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to avatarOf(item), "userId" to userKidOf(item), "size" to "large", "clickMode" to "none"), null, 8, _uA(
                                                "url",
                                                "userId"
                                            )),
                                            _cE("view", _uM("class" to "user-info"), _uA(
                                                _cE("text", _uM("class" to "user-nickname"), _tD(nicknameOf(item)), 1),
                                                _cE("text", _uM("class" to "user-time"), _tD(timeTextOf(item)), 1)
                                            )),
                                            _cV(unref(GenComponentsBaseFollowButtonClass), _uM("targetUserKid" to userKidOf(item), "isFollow" to isFollowedOf(item), "onChange" to ::onFollowChange), null, 8, _uA(
                                                "targetUserKid",
                                                "isFollow"
                                            ))
                                        ), 8, _uA(
                                            "onClick"
                                        ))
                                    }), 128),
                                    _cE("view", _uM("class" to "load-status"), _uA(
                                        if (loadingUsers.value) {
                                            // Footer order: the loading text comes first, then the
                                            // end-of-list text when hasMore is false, and
                                            // otherwise a tap target that calls loadMore.
                                            _cE("text", _uM("key" to 0, "class" to "status-text"), "加载中...")
                                        } else {
                                            if (!hasMore.value) {
                                                _cE("text", _uM("key" to 1, "class" to "status-text"), "没有更多了")
                                            } else {
                                                _cE("view", _uM("key" to 2, "class" to "load-more-btn", "onClick" to ::loadMore), _uA(
                                                    _cE("text", _uM("class" to "status-text-more"), "点击加载更多")
                                                ))
                                            }
                                        }
                                    ))
                                ))
                            }
                        }
                    )),
                    _cE("view", _uM("class" to "rules-section"), _uA(
                        _cE("text", _uM("class" to "section-title"), "推广规则"),
                        _cE("view", _uM("class" to "rules-card"), _uA(
                            _cE("view", _uM("class" to "rule-item"), _uA(
                                _cE("text", _uM("class" to "rule-icon"), "1"),
                                _cE("text", _uM("class" to "rule-text"), "分享推广链接给好友，好友点击链接即绑定推荐关系")
                            )),
                            _cE("view", _uM("class" to "rule-item"), _uA(
                                _cE("text", _uM("class" to "rule-icon"), "2"),
                                _cE("text", _uM("class" to "rule-text"), "好友下单成功，您可获得订单金额的佣金")
                            )),
                            _cE("view", _uM("class" to "rule-item"), _uA(
                                _cE("text", _uM("class" to "rule-icon"), "3"),
                                _cE("text", _uM("class" to "rule-text"), "佣金实时到账，可随时提现")
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "share-section"), _uA(
                        _cV(unref(GenComponentsBaseButtonClass), _uM("type" to "primary", "block" to "", "onClick" to ::share), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            // Slot text for the share button, whose onClick calls share.
                            return _uA(
                                " 分享推广链接 "
                            )
                        }
                        ), "_" to 1))
                    ))
                ))
            }
            ;
        }
        ;
        /**
         * Built once, on first access, from styles0 together with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so each read builds a new map. styles reads it only once because of lazy.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The class names here match the class strings used in the render function.
                // u-line-1 limits the promo link to one line, ending in an ellipsis.
                return _uM("promotion-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "promo-card" to _pS(_uM("backgroundColor" to "#667eea", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "marginBottom" to "20rpx")), "card-header" to _pS(_uM("marginBottom" to "32rpx")), "card-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold", "marginBottom" to "8rpx")), "card-subtitle" to _pS(_uM("fontSize" to "24rpx", "color" to "rgba(255,255,255,0.8)")), "promo-code-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "rgba(255,255,255,0.2)", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "marginBottom" to "16rpx")), "promo-link-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "rgba(255,255,255,0.2)", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "marginBottom" to "16rpx")), "promo-code" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#ffffff", "fontWeight" to "bold")), "promo-link" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#ffffff", "fontWeight" to "bold")), "copy-btn" to _pS(_uM("paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "copy-btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#667eea")), "stats-section" to _pS(_uM("marginBottom" to "20rpx")), "rules-section" to _pS(_uM("marginBottom" to "20rpx")), "users-section" to _pS(_uM("marginBottom" to "20rpx")), "section-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "20rpx")), "stats-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "stat-box" to _pS(_uM("width" to "330rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx", "flexDirection" to "column", "alignItems" to "center")), "stat-value" to _pS(_uM("fontSize" to "36rpx", "color" to "#37B1F2", "fontWeight" to "bold", "marginBottom" to "12rpx")), "stat-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "user-list" to _pS(_uM("flexDirection" to "column", "width" to "694rpx")), "user-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "694rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "marginBottom" to "16rpx")), "user-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "24rpx", "flexDirection" to "column")), "user-nickname" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "user-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")), "empty-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "60rpx", "paddingBottom" to "60rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "loading-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "60rpx", "paddingBottom" to "60rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "load-status" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "paddingTop" to "20rpx", "paddingBottom" to "20rpx")), "status-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "load-more-btn" to _pS(_uM("paddingTop" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "status-text-more" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2")), "rules-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "rule-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start", "marginBottom" to "20rpx")), "rule-icon" to _pS(_uM("fontSize" to "24rpx", "marginRight" to "16rpx", "width" to "40rpx", "height" to "40rpx", "lineHeight" to "40rpx", "textAlign" to "center", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "backgroundColor" to "#37B1F2", "color" to "#FFFFFF")), "rule-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "26rpx", "color" to "#666666", "lineHeight" to 1.6)), "share-section" to _pS(_uM("marginTop" to "40rpx")), "u-line-1" to _pS(_uM("lines" to 1, "textOverflow" to "ellipsis")))
            }
        var inheritAttrs = true
        /**
         * The page declares no props, emits, injections or registered components. The avatar,
         * follow button and button components are referenced directly in the render function.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
