/*
 * Shows the reviews left for one user, whose id comes from the "id" load option, with
 * pull-to-refresh and scroll-to-bottom paging. onLoad stores the id and starts the first load.
 * loadEvaluateList calls getGuideEvaluateList with a page number and size, turns each loosely
 * typed JSON entity into EvaluateItemData, and either replaces or extends the reactive list. The
 * refs loading, loadingMore, refreshing and hasMore are shared by the loader and the render
 * function, which uses them to choose skeletons, an empty state or review cards. Tapping a card
 * serializes it into the URL of a detail page, and tapping a picture opens the image previewer.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.previewImage as uni_previewImage
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose instance serves only as the proxy target; all state and behaviour live in
 * the closures that setup creates in the companion object.
 */
open class GenPagesUserGuideCommentsIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    /**
     * One picture attached to a review. Entries with an empty picUrl are dropped during parsing,
     * so every stored PicItem has a non-empty URL.
     */
    open class PicItem {
        open var kid: String = ""
        open var picUrl: String = ""
    }
    /**
     * Typed copy of one review entity. Each field keeps its default ("" or 0) when the entity
     * lacks the key, so the template can compare against "" without null checks.
     */
    open class EvaluateItemData {
        open var kid: String = ""
        open var evaluateUserKid: String = ""
        open var evaluateUserNickName: String = ""
        open var evaluateUserImage: String = ""
        open var starLevel: Number = 0
        open var commentContent: String = ""
        open var evaluateTime: String = ""
        open var picUrlList: UTSArray<PicItem> = UTSArray<PicItem>()
    }
    companion object {
        /**
         * Runs once per page instance. It declares the helpers and reactive state, registers
         * onLoad, and returns the render function, which reads that state on every re-render.
         */
        var setup: (__props: GenPagesUserGuideCommentsIndex) -> Any? = fun(__props): Any? {
            // getCurrentInstance is read synchronously inside setup, while the instance being set
            // up is current.
            var _instance = getCurrentInstance()!!
            val _ctx = _instance.proxy as GenPagesUserGuideCommentsIndex
            _instance.renderCache
            // Reads a key as text. A null object, a missing key or a value whose text is empty all
            // give "", and a number is written in base 10, so 5 becomes "5".
            fun getObjString(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                var v = obj[key]
                if ((v != null) && (v.toString(10) != "")) {
                    return v.toString(10)
                }
                return ""
            }
            // Reads a key as a whole number by parsing its text. "4" gives 4, and "4.5" gives 4
            // because parseInt stops at the dot. "abc", a missing key or a null object all give 0.
            fun getObjNumber(obj: UTSJSONObject?, key: String): Number {
                if (obj == null) {
                    return 0
                }
                var v = obj[key]
                if (v != null) {
                    var n = parseInt(v.toString(10))
                    if (!isNaN(n)) {
                        return n
                    }
                }
                return 0
            }
            // Id of the reviewed user, taken from the load options; while it is empty, no request
            // is ever sent.
            var guideKid = ref("")
            // Reviews gathered across pages; a refresh replaces them and a load-more extends them.
            var evaluateList = ref(UTSArray<EvaluateItemData>())
            // Next page number to request. It starts at 1 and advances only after a response that
            // has a data field.
            var currentPage = ref<Number>(1)
            var pageLimit = ref<Number>(10)
            // Becomes false once the list reaches the server's count or a response has no data.
            // After that, load-more calls return early until a refresh sets it true again.
            var hasMore = ref(true)
            // loading is set only by refresh loads and loadingMore only by append loads. Together
            // they stop overlapping requests, and the render function uses the first for the
            // skeleton and the second for the footer text.
            var loading = ref(false)
            var loadingMore = ref(false)
            // Bound to the scroll view's refresher-triggered attribute, so the pull-down indicator
            // stays visible until onRefresh clears this.
            var refreshing = ref(false)
            // Fallback image for reviewers whose evaluateUserImage is empty.
            var defaultAvatar = "https://media-" + COS_BUCKET_ID + ".cos.example/iconImages/default_avatar.png"
            // Turns a review timestamp into a relative label. Empty input gives "", and if
            // parseTimeString yields null or an invalid date, the raw string is shown. Otherwise
            // the age in milliseconds picks the branch: under a minute, or a time in the future,
            // gives the just-now label; 150000 ms gives floor(2.5) = 2 minutes; 7200000 ms gives 2
            // hours. A day or more shows month and day, and 1 is added because getMonth is
            // zero-based.
            fun formatTime(timeStr: String): String {
                if (timeStr == "") {
                    return ""
                }
                var date = parseTimeString(timeStr)
                if ((date == null) || isNaN(date.getTime())) {
                    return timeStr
                }
                val now = Date().getTime()
                val diff = now - date.getTime()
                if (diff < 0) {
                    return "刚刚"
                }
                if (diff < 60000) {
                    return "刚刚"
                }
                if (diff < 3600000) {
                    return Math.floor(diff / 60000).toString(10) + "分钟前"
                }
                if (diff < 86400000) {
                    return Math.floor(diff / 3600000).toString(10) + "小时前"
                }
                return (date.getMonth() + 1).toString(10) + "月" + date.getDate().toString(10) + "日"
            }
            // Goes back one page. If navigating back fails, the fail callback switches to the home
            // tab instead.
            fun onBack() {
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(_: NavigateBackFail) {
                    uni_switchTab(SwitchTabOptions(url = "/pages/index/index"))
                }))
            }
            // Fetches one page and merges it into evaluateList. With refresh true it first resets
            // the page, hasMore and the list; with false it appends the next page. The promise
            // resolves after the finally block, whether the request succeeded, failed or was
            // skipped.
            fun loadEvaluateList(refresh: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // A load already in flight turns this call into a no-op, refreshes included.
                    // Because the reset below comes after this check, a pull-down during a
                    // load-more leaves the current list and page untouched.
                    var _temp = (loading.value == true) || (loadingMore.value == true)
                    if (_temp) {
                        return@w
                    }
                    // Clearing the list here, before loading is set, makes the empty-list skeleton
                    // appear for the length of every refresh.
                    if (refresh) {
                        currentPage.value = 1
                        hasMore.value = true
                        evaluateList.value = UTSArray()
                    }
                    // Right after a refresh reset this is always true. For load-more, it stops
                    // requests once the last page has been read.
                    if (hasMore.value != true) {
                        return@w
                    }
                    if (refresh) {
                        loading.value = true
                    } else {
                        loadingMore.value = true
                    }
                    try {
                        // Request body: the reviewed user's id, plus a 1-based page number and the
                        // page size.
                        var params: UTSJSONObject = object : UTSJSONObject() {
                            var userKid: String = guideKid.value
                            var pageNumber: Number = currentPage.value
                            var pageSize: Number = pageLimit.value
                        }
                        // The response and its data field both pass through toJsonObj. A null
                        // response or missing data ends paging by setting hasMore to false,
                        // without touching the list or the page number.
                        var res = toJsonObj(await(getGuideEvaluateList(params)))
                        var data = if (res != null) {
                            toJsonObj(res["data"])
                        } else {
                            null
                        }
                        if (data == null) {
                            hasMore.value = false
                        } else {
                            var entityList = data!!["entities"]
                            var newList = UTSArray<EvaluateItemData>()
                            // A missing or non-array entities field counts as an empty page, which
                            // still advances currentPage and recomputes hasMore below.
                            if ((entityList != null) && UTSArray.isArray(entityList)) {
                                var arr = (entityList as UTSArray<UTSJSONObject>)
                                var idx = 0
                                while(idx < arr.length){
                                    // Entries that toJsonObj cannot turn into an object are
                                    // skipped, so newList can be shorter than the page the server
                                    // sent.
                                    var _obj = toJsonObj(arr[idx])
                                    if (_obj != null) {
                                        var item = EvaluateItemData()
                                        item.kid = getObjString(_obj, "kid")
                                        item.evaluateUserKid = getObjString(_obj, "evaluateUserKid")
                                        item.evaluateUserNickName = getObjString(_obj, "evaluateUserNickName")
                                        item.evaluateUserImage = getObjString(_obj, "evaluateUserImage")
                                        item.starLevel = getObjNumber(_obj, "starLevel")
                                        item.commentContent = getObjString(_obj, "commentContent")
                                        item.evaluateTime = getObjString(_obj, "evaluateTime")
                                        // picUrlList is optional; without an array here, the item
                                        // keeps its empty default list.
                                        var picList = _obj["picUrlList"]
                                        if ((picList != null) && UTSArray.isArray(picList)) {
                                            var picArr = (picList as UTSArray<Any?>)
                                            var piclist = UTSArray<PicItem>()
                                            var p = 0
                                            while(p < picArr.length){
                                                var pObj = toJsonObj(picArr[p])
                                                if (pObj != null) {
                                                    var pi = PicItem()
                                                    pi.kid = getObjString(pObj, "kid")
                                                    pi.picUrl = getObjString(pObj, "picUrl")
                                                    // Dropping empty URLs here keeps picture indices
                                                    // aligned between the rendered thumbnails and
                                                    // previewImages, which filters the same way.
                                                    if (pi.picUrl != "") {
                                                        piclist.push(pi)
                                                    }
                                                }
                                                p++
                                            }
                                            item.picUrlList = piclist
                                        }
                                        newList.push(item)
                                    }
                                    idx++
                                }
                            }
                            // A refresh replaces the list with the new page. A load-more pushes
                            // the new items onto the current array and assigns that array back to
                            // evaluateList.value.
                            if (refresh) {
                                evaluateList.value = newList
                            } else {
                                var combined = evaluateList.value
                                var ci = 0
                                while(ci < newList.length){
                                    combined.push(newList[ci])
                                    ci++
                                }
                                evaluateList.value = combined
                            }
                            // The page number advances even when the received page was empty.
                            currentPage.value = currentPage.value + 1
                            // hasMore compares the total number of loaded items with the server's
                            // count. Example: with count 23 and page size 10, the list holds 10,
                            // then 20, then 23, and hasMore turns false after the third page. A
                            // missing or unparsable count reads as 0, which makes hasMore false
                            // after the first page.
                            var count = getObjNumber(data, "count") as Number
                            hasMore.value = if (evaluateList.value.length >= count) {
                                false
                            } else {
                                true
                            }
                        }
                    }
                     catch (e: Throwable) {
                        // Errors go to handlePageError with a label. hasMore and currentPage keep
                        // their values, so a later scroll asks for the same page again.
                        handlePageError(e, "加载评价列表", null)
                    }
                    finally {
                        // Both flags are cleared whichever mode started the load, so the busy
                        // guard reopens even after an error.
                        loading.value = false
                        loadingMore.value = false
                    }
                })
            }
            // Called when the scroll view reaches its bottom. The promise is not awaited; the
            // guards in loadEvaluateList decide whether a request is made.
            fun loadMore() {
                loadEvaluateList(false)
            }
            // Called by the pull-down refresher. It awaits the reload, so refreshing returns to
            // false only after the list has been replaced, or at once if another load was already
            // running.
            fun onRefresh(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    refreshing.value = true
                    await(loadEvaluateList(true))
                    refreshing.value = false
                })
            }
            // Opens the detail page for one review, passing its id plus the review as URL-encoded
            // JSON in the data parameter. Reviews with an empty kid are ignored, and a failed
            // navigation shows a toast.
            fun goToDetail(item: EvaluateItemData) {
                if (item.kid == "") {
                    return
                }
                // The detail payload carries plain URL strings rather than PicItem objects.
                var picList = UTSArray<String>()
                var i = 0
                while(i < item.picUrlList.length){
                    if (item.picUrlList[i].picUrl != "") {
                        picList.push(item.picUrlList[i].picUrl)
                    }
                    i++
                }
                var detailData = object : UTSJSONObject() {
                    var kid = item.kid
                    var evaluateUserNickName = item.evaluateUserNickName
                    var evaluateUserImage = item.evaluateUserImage
                    var starLevel = item.starLevel
                    var commentContent = item.commentContent
                    var evaluateTime = item.evaluateTime
                    var picUrlList = picList
                }
                uni_navigateTo(NavigateToOptions(url = "/pagesTrade/appraise/detail?id=" + item.kid + "&data=" + encodeURIComponent(JSON.stringify(detailData)), fail = fun(_) {
                    uni_showToast(ShowToastOptions(title = "页面跳转失败", icon = "none"))
                }))
            }
            // Opens the image viewer on one review's pictures, starting at index. Empty URLs were
            // already removed at parse time, so a tapped thumbnail's index in picUrlList is also
            // its index in urls. When no URL remains, nothing opens.
            fun previewImages(picList: UTSArray<PicItem>, index: Number) {
                var urls = UTSArray<String>()
                var i = 0
                while(i < picList.length){
                    if (picList[i].picUrl != "") {
                        urls.push(picList[i].picUrl)
                    }
                    i++
                }
                if (urls.length > 0) {
                    uni_previewImage(PreviewImageOptions(current = index, urls = urls))
                }
            }
            // Runs when the page opens. The options are copied through JSON into a UTSJSONObject
            // so getObjString can read the id.
            onLoad(fun(options: OnLoadOptions?){
                initPageLayout()
                if (options != null) {
                    var _options = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    var idStr = getObjString(_options, "id")
                    if (idStr != "") {
                        guideKid.value = idStr
                    }
                }
                // Without an id, whether options were null or lacked it, nothing is loaded. The
                // list stays empty and the empty state shows, since loading never becomes true.
                if (guideKid.value != "") {
                    loadEvaluateList(true)
                }
            })
            // Render function, re-run whenever a ref it reads changes. It draws a fixed top bar,
            // then a scroll view holding skeletons, an empty state or review cards, and an
            // optional footer. The scroll view's top margin adds 44 to the status bar height so
            // its content starts below the fixed bar.
            return fun(): Any? {
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to ::onBack), _uA(
                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "left", "size" to 22, "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "评价列表"),
                            _cE("view", _uM("class" to "nav-action"))
                        ))
                    ), 4),
                    _cE(
                        "scroll-view",
                        _uM("class" to "scroll-view", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px"))), "scroll-y" to "true", "show-scrollbar" to false, "onScrolltolower" to ::loadMore, "refresher-enabled" to "", "refresher-triggered" to refreshing.value, "onRefresherrefresh" to ::onRefresh),
                        _uA(
                            if (isTrue((loading.value == true) && numberEquals(evaluateList.value.length, 0))) {
                                // Three placeholder rows, shown only while a refresh load runs and
                                // the list is still empty.
                                _cE("view", _uM("key" to 0, "class" to "loading-container"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(3, fun(i: Number, __key: Number, __index: Number, _cached: Any?): Any {
                                        return _cE("view", _uM("class" to "skeleton-item", "key" to i), _uA(
                                            _cE("view", _uM("class" to "skeleton-avatar")),
                                            _cE("view", _uM("class" to "skeleton-content"), _uA(
                                                _cE("view", _uM("class" to "skeleton-title")),
                                                _cE("view", _uM("class" to "skeleton-text")),
                                                _cE("view", _uM("class" to "skeleton-text short"))
                                            ))
                                        ))
                                    }), 64)
                                ))
                            } else if (numberEquals(evaluateList.value.length, 0)) {
                                // Shown whenever the list is empty and no refresh load is running,
                                // including when no id was given or the server returned no
                                // entries.
                                _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 1, "status" to "empty", "emptyText" to "暂无评价"))
                            } else {
                                _cE("view", _uM("key" to 2), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(evaluateList.value, fun(item: EvaluateItemData, index: Number, __index: Number, _cached: Any?): Any {
                                        // Tapping anywhere on the card opens that review's detail
                                        // page.
                                        return _cE("view", _uM("key" to item.kid, "class" to "evaluate-card", "onClick" to fun(){
                                            goToDetail(item)
                                        }), _uA(
                                            _cE("view", _uM("class" to "evaluate-header"), _uA(
                                                _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to (if (item.evaluateUserImage != "") {
                                                    item.evaluateUserImage
                                                } else {
                                                    defaultAvatar
                                                    }), "customSize" to 80, "clickMode" to "none"), null, 8, _uA(
                                                    "url"
                                                )),
                                                _cE("view", _uM("class" to "evaluate-user-info"), _uA(
                                                    _cE("text", _uM("class" to "evaluate-nickname"), _tD(item.evaluateUserNickName), 1),
                                                    _cE("view", _uM("class" to "evaluate-stars"), _uA(
                                                        if (item.starLevel >= 1) {
                                                            // Five separate stars, each shown when starLevel
                                                            // reaches its position. A level of 3 shows the first
                                                            // three, 0 shows none, and anything above 5 still
                                                            // shows five.
                                                            _cE("text", _uM("key" to 0, "class" to "star-icon"), "⭐")
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        if (item.starLevel >= 2) {
                                                            _cE("text", _uM("key" to 1, "class" to "star-icon"), "⭐")
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        if (item.starLevel >= 3) {
                                                            _cE("text", _uM("key" to 2, "class" to "star-icon"), "⭐")
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        if (item.starLevel >= 4) {
                                                            _cE("text", _uM("key" to 3, "class" to "star-icon"), "⭐")
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        if (item.starLevel >= 5) {
                                                            _cE("text", _uM("key" to 4, "class" to "star-icon"), "⭐")
                                                        } else {
                                                            _cC("v-if", true)
                                                        }
                                                    ))
                                                )),
                                                _cE("text", _uM("class" to "evaluate-time"), _tD(formatTime(item.evaluateTime)), 1)
                                            )),
                                            if (item.commentContent != "") {
                                                // The text block and the picture block are each left
                                                // out when the review has no text or no pictures.
                                                _cE("text", _uM("key" to 0, "class" to "evaluate-content"), _tD(item.commentContent), 1)
                                            } else {
                                                _cC("v-if", true)
                                            },
                                            if (item.picUrlList.length > 0) {
                                                _cE("view", _uM("key" to 1, "class" to "evaluate-images"), _uA(
                                                    _cE(Fragment, null, RenderHelpers.renderList(item.picUrlList.slice(0, 9), fun(pic: PicItem, picIndex: Number, __picIndex: Number, _picCached: Any?): Any {
                                                        // Only the first nine thumbnails are rendered, but
                                                        // previewImages receives the full list, so the
                                                        // viewer can page through all of them. The stop
                                                        // modifier keeps the tap from also reaching the card
                                                        // and opening the detail page.
                                                        return _cE("image", _uM("key" to pic.kid, "class" to "evaluate-img", "src" to pic.picUrl, "mode" to "aspectFill", "onClick" to withModifiers(fun(){
                                                            previewImages(item.picUrlList, picIndex)
                                                        }, _uA(
                                                            "stop"
                                                        ))), null, 8, _uA(
                                                            "src",
                                                            "onClick"
                                                        ))
                                                    }), 128)
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ), 8, _uA(
                                            "onClick"
                                        ))
                                    }), 128)
                                ))
                            },
                            if ((evaluateList.value.length >= 5) == true) {
                                // The footer appears once at least five reviews are loaded. It
                                // shows loading text while loadingMore is true, and otherwise a
                                // hint that depends on hasMore.
                                _cE("view", _uM("key" to 3, "class" to "ptb-32"), _uA(
                                    _cE("text", _uM("class" to "load-text"), _tD(if (loadingMore.value == true) {
                                        "加载中..."
                                    } else {
                                        if (hasMore.value == true) {
                                            "上拉加载更多"
                                        } else {
                                            "没有更多了"
                                        }
                                    }), 1)
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ),
                        44,
                        _uA(
                            "refresher-triggered"
                        )
                    )
                ))
            }
        }
        /**
         * Built once, on first use, by combining this page's styles0 with the app-wide
         * GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * Rebuilt on each access and maps class names to style objects. skeleton-text holds a base
         * entry plus a ".short" entry, which gives elements that also carry the short class a
         * narrower width.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5", "position" to "relative")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "width" to "750rpx", "backgroundColor" to "#ffffff", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#eeeeee", "zIndex" to 1000, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "nav-back" to _pS(_uM("width" to "88rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "textAlign" to "center")), "nav-action" to _pS(_uM("width" to "88rpx", "height" to "88rpx")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#F5F5F5", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "width" to "750rpx")), "loading-container" to _pS(_uM("paddingTop" to "40rpx")), "skeleton-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "marginBottom" to "20rpx")), "skeleton-avatar" to _pS(_uM("width" to "80rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "backgroundColor" to "#f0f0f0", "marginRight" to "16rpx")), "skeleton-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "skeleton-title" to _pS(_uM("width" to "200rpx", "height" to "28rpx", "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "marginBottom" to "12rpx")), "skeleton-text" to _uM("" to _uM("width" to "500rpx", "height" to "24rpx", "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "marginBottom" to "8rpx"), ".short" to _uM("width" to "300rpx")), "evaluate-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginTop" to "20rpx")), "evaluate-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "16rpx")), "evaluate-user-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "marginLeft" to "16rpx")), "evaluate-nickname" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "4rpx")), "evaluate-stars" to _pS(_uM("flexDirection" to "row")), "star-icon" to _pS(_uM("fontSize" to "22rpx")), "evaluate-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")), "evaluate-content" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.6, "marginBottom" to "16rpx")), "evaluate-images" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginBottom" to "8rpx")), "evaluate-img" to _pS(_uM("width" to "210rpx", "height" to "210rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginRight" to "12rpx", "marginBottom" to "12rpx")), "ptb-32" to _pS(_uM("paddingTop" to "32rpx", "paddingBottom" to "32rpx")), "load-text" to _pS(_uM("textAlign" to "center", "fontSize" to "24rpx", "color" to "#999999")))
            }
        /**
         * The page declares no props, emits, injections or local components, so these are empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
