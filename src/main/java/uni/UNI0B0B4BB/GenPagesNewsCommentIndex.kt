/*
 * Shows a paged list of the current user's comments, filtered by a row of tabs, with a reply
 * thread per comment, a reply dialog and delete actions. All state lives in refs created in setup.
 * The selected tab feeds the commentType filter, and loadComments passes those refs, together with
 * pageNum, pageSize, hasMore and the loading flags, to the package-level loader that fills
 * commentList. Switching tabs, pull-to-refresh, retry and deleting a comment all reload from page
 * one, while scrolling to the bottom requests the next page. initLayout must run on mount, because
 * the scroll view takes its height from scrollHeight. Reply state sits on each CommentItemData,
 * and the reply helpers look a comment up again by commentKid before changing it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.previewImage as uni_previewImage
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose companion object holds the setup function, the merged styles and the
 * component metadata. The constructor only forwards the instance and renderer to Page. The nested
 * data classes at the bottom describe the list rows and the tabs.
 */
open class GenPagesNewsCommentIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. It builds the reactive state and handlers and returns the
         * render function, which runs again whenever a ref or computed that it reads changes.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesNewsCommentIndex) -> Any? = fun(__props): Any? {
            // The !! makes setup throw when no component instance is current, so this function
            // only works while the framework is running setup.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesNewsCommentIndex
            val _cache = __ins.renderCache
            // Pops exactly one page. The fallback below runs only when that navigation reports
            // failure.
            val goBack = fun() {
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(_) {
                    // No page to return to: fall back to the news tab
                    uni_switchTab(SwitchTabOptions(url = "/pages/news/index"))
                }))
            }
            // Both heights start at 0 and only initLayout fills them. Because the scroll view's
            // height style reads scrollHeight, any render before mount uses a height of 0px.
            val headerHeight = ref<Number>(0)
            val scrollHeight = ref<Number>(0)
            // Works out the header height from the status bar plus fixed bar heights, then gives
            // the remainder of the window to the scroll view. Example: status bar 24 gives a
            // header of 24 + 44 + 45 = 113, and a window of 800 leaves 687 for the list. The
            // tabs-wrapper margin in the template uses the same status bar + 44 offset, so the two
            // must change together.
            val initLayout = fun() {
                initPageLayout()
                // Status bar + navigation bar (44) + tab row (45)
                headerHeight.value = pageStatusBarHeight.value + 44 + 45
                // When pageWindowHeight is not positive, this block is skipped and scrollHeight
                // keeps its earlier value. On first mount that value is 0, so the floor below
                // replaces it with 500.
                if (pageWindowHeight.value > 0) {
                    scrollHeight.value = pageWindowHeight.value - headerHeight.value
                    // Example of a short window: 250 - 113 = 137, which is under 200, so the
                    // height becomes 250 - 100 = 150 instead.
                    if (scrollHeight.value < 200) {
                        scrollHeight.value = pageWindowHeight.value - 100
                    }
                }
                // Last guard. A window of 90 gives 90 - 113 = -23, then 90 - 100 = -10, and any
                // result at or below zero becomes 500.
                if (scrollHeight.value <= 0) {
                    scrollHeight.value = 500
                }
                // Logs both computed heights under the [Comment] prefix.
                console.log("[Comment] \u5e03\u5c40\u521d\u59cb\u5316:", object : UTSJSONObject() {
                    var headerTotalHeight = headerHeight.value
                    var scrollViewHeight = scrollHeight.value
                })
            }
            // Returns the value's toString(10) form. It returns empty when the object is null, the
            // key is absent or the value is null. Callers cannot tell a missing key from a value
            // whose string form is empty.
            val readString = fun(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                val raw = obj[key]
                if (raw != null && raw.toString(10) != "") {
                    return raw.toString(10)
                }
                return ""
            }
            // Parses the value's string form with parseInt and falls back to 0. Examples: "12"
            // gives 12, "3.7" gives 3 because parseInt stops at the dot, "x5" is NaN and gives 0,
            // and a null object or missing key also gives 0.
            val readNumber = fun(obj: UTSJSONObject?, key: String): Number {
                if (obj == null) {
                    return 0
                }
                val raw = obj[key]
                if (raw != null) {
                    val num = parseInt(raw.toString(10))
                    if (!isNaN(num)) {
                        return num
                    }
                }
                return 0
            }
            // Tab order fixes the indexes. currentTab 0 to 3 maps to all, evaluate, dynamic and
            // like. The label is what the tab row displays, and the value is what commentType
            // matches on.
            val tabs = ref(_uA<TabItemData>(
                TabItemData("\u5168\u90e8", "all"),
                TabItemData("\u8bc4\u4ef7", "evaluate"),
                TabItemData("\u52a8\u6001", "dynamic"),
                TabItemData("\u70b9\u8d5e", "like")
            ))
            // An index into tabs, not a tab value. It starts on the first tab.
            val currentTab = ref<Number>(0)
            // Resolves the selected tab's value. Any index outside the list, such as -1 or 4,
            // falls back to all, which matches the null filter.
            val currentTabValue = fun(): String {
                val index = currentTab.value
                val list = tabs.value
                if (index >= 0 && index < list.length) {
                    return list[index].value
                }
                return "all"
            }
            // Comment type filter sent for the selected tab; null means all types
            val commentType = computed<Number?>(fun(): Number? {
                // Example: tab index 2 has value dynamic, which gives filter 2. The all tab
                // matches none of the branches and reaches the null return.
                when (currentTabValue()) {
                    "evaluate" -> return 1
                    "dynamic" -> return 2
                    "like" -> return 3
                }
                return null
            })
            // Cards render in this order. Each item carries its own reply state, so replacing the
            // array closes every open thread.
            val commentList = ref<UTSArray<CommentItemData>>(UTSArray())
            // Paging cursor and page size handed to the loader. switchTab also sets pageNum back
            // to 1 before reloading.
            val pageNum = ref<Number>(1)
            val pageSize = ref<Number>(10)
            // The list starts out assuming more pages exist. The loader receives this ref and
            // updates it.
            val hasMore = ref<Boolean>(true)
            // isLoading drives the skeleton branch, and only while the list is empty.
            // isLoadingMore drives loadMoreStatus. Both refs are handed to the loader.
            val isLoading = ref<Boolean>(false)
            val isLoadingMore = ref<Boolean>(false)
            // Bound to the scroll view's refresher-triggered attribute, so the pull-down indicator
            // stays on while onRefresh is waiting for its load.
            val isRefreshing = ref<Boolean>(false)
            // Shows the failure panel only when the list is empty. If a later page fails, the
            // comments already loaded stay on screen.
            val loadError = ref<Boolean>(false)
            // showReplyModal, replyContent and currentReplyComment change together in
            // openReplyModal and closeReplyModal. This keeps the dialog from opening with leftover
            // text or a stale target.
            val showReplyModal = ref<Boolean>(false)
            val replyContent = ref<String>("")
            val currentReplyComment = ref<CommentItemData?>(null)
            // Wraps getUserId in a computed. The value is sent as userKid with replies, passed to
            // the loader, and used to skip the reminder reset.
            val userId = computed<String>(fun(): String {
                return getUserId()
            })
            // Footer text: loading while a next page is being fetched, otherwise loadmore. The
            // template shows it only once at least five comments are listed.
            val loadMoreStatus = computed<String>(fun(): String {
                if (isLoadingMore.value) {
                    return "loading"
                }
                return "loadmore"
            })
            // reset true asks for page one and false asks for the next page. All the work is
            // delegated to the package-level loadComments. It receives the ref and computed
            // objects themselves, including both string and number readers, so it can update the
            // flags, paging fields, list and error state directly.
            val loadComments = fun(reset: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    uni.UNI0B0B4BB.loadComments(isLoading, isLoadingMore, reset, pageNum, hasMore, commentList, loadError, userId, readNumber, commentType as io.dcloud.uniapp.vue.ComputedRef<Number>, pageSize, readString); return@w
                    if (isLoading.value || isLoadingMore.value) {
                        return@w
                    }
                    if (!reset && !hasMore.value) {
                        return@w
                    }
                    if (reset) {
                        pageNum.value = 1
                        hasMore.value = true
                    }
                    loadError.value = false
                })
            }
            // Called when the scroll view reaches the bottom. The returned promise is dropped, so
            // the scroll handler never waits on the request.
            val loadMore = fun() {
                loadComments(false)
            }
            // Used by the retry button and after a comment is deleted. It always restarts from
            // page one.
            val reload = fun() {
                loadComments(true)
            }
            // Does nothing when userId is empty. Otherwise it hands the userId computed to the
            // package-level helper. onMounted does not await it, so it runs alongside the first
            // list load.
            val resetCommentReminder = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (userId.value == "") {
                        return@w
                    }
                    uni.UNI0B0B4BB.resetCommentReminder(userId)
                })
            }
            // Tapping the tab that is already active returns early, so it never causes a duplicate
            // reload. Clearing commentList before loading keeps the old tab's comments from
            // showing under the new tab. While the new page loads, the template falls back to its
            // empty-list branches.
            val switchTab = fun(index: Number) {
                if (numberEquals(currentTab.value, index)) {
                    return
                }
                currentTab.value = index
                pageNum.value = 1
                commentList.value = UTSArray()
                loadComments(true)
            }
            // Awaits the reset load, so isRefreshing, and with it the refresher indicator, clears
            // only after the load's promise settles.
            val onRefresh = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    isRefreshing.value = true
                    await(loadComments(true))
                    isRefreshing.value = false
                })
            }
            // Linear scan by commentKid that returns the first match, or -1 if none matches.
            // Example: kids a, b, c with kid c gives 2. The function is also passed to the
            // package-level toggleReplies and deleteReply.
            val findCommentIndex = fun(kid: String): Number {
                val list = commentList.value
                var i: Number = 0
                while (i < list.length) {
                    if (list[i].commentKid == kid) {
                        return i
                    }
                    i = i + 1
                }
                return -1
            }
            // Looks the comment up again by commentKid, so the helper receives the element
            // currently in commentList rather than the template's captured item. If a reload has
            // since removed that comment, the tap does nothing.
            val toggleReplies = fun(item: CommentItemData): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val index = findCommentIndex(item.commentKid)
                    if (index < 0) {
                        return@w
                    }
                    uni.UNI0B0B4BB.toggleReplies(commentList.value[index], findCommentIndex, commentList, fun(o: UTSJSONObject, k: String): String { return readString(o, k) }); return@w
                    val target = commentList.value[index]
                    target._showReplies = !target._showReplies
                })
            }
            // Clears any earlier text and remembers which comment the reply targets. The dialog
            // renders as soon as showReplyModal is true.
            val openReplyModal = fun(item: CommentItemData) {
                showReplyModal.value = true
                replyContent.value = ""
                currentReplyComment.value = item
            }
            // Called by the mask, the close icon and the cancel button, and by submitReply after a
            // successful send.
            val closeReplyModal = fun() {
                showReplyModal.value = false
                replyContent.value = ""
                currentReplyComment.value = null
            }
            // Input that is only whitespace counts as empty. For example, "   " trims to empty and
            // nothing is sent. A reply without a target comment is also dropped. On failure,
            // handlePageError reports the error and the dialog stays open with the text intact.
            // Only a successful send closes it.
            val submitReply = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val content = replyContent.value.trim()
                    val comment = currentReplyComment.value
                    if (comment == null || content == "") {
                        return@w
                    }
                    try { await(submitEvaluate(io.dcloud.uts._uO("userKid" to userId.value, "commentKid" to comment.commentKid, "commentContent" to content))) } catch (e: Throwable) { handlePageError(e, "回复", null); return@w }
                    closeReplyModal()
                })
            }
            // Deletes by commentKid, then reloads from page one rather than removing the card
            // locally. If the request fails, the error is reported and the list is left as it was.
            val deleteComment = fun(item: CommentItemData): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try { await(deleteCommentOrReply(io.dcloud.uts._uO("commentKid" to item.commentKid))) } catch (e: Throwable) { handlePageError(e, "删除评论", null); return@w }
                    reload()
                })
            }
            // Finds the parent comment again first and ignores the tap if it is gone. The reply
            // and the live parent element go to the package-level deleteReply, along with
            // commentList and findCommentIndex.
            val deleteReply = fun(item: CommentItemData, reply: ReplyItemData): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val index = findCommentIndex(item.commentKid)
                    if (index < 0) {
                        return@w
                    }
                    uni.UNI0B0B4BB.deleteReply(reply, commentList.value[index], findCommentIndex, commentList)
                })
            }
            // Opens the image viewer on the tapped image and passes all of the comment's URLs.
            // Example: index 1 of three URLs starts on the second image.
            val previewImages = fun(urls: UTSArray<String>, index: Number) {
                uni_previewImage(PreviewImageOptions(current = index, urls = urls))
            }
            // Evaluations open the appraisal detail, everything else the business page
            val goToTarget = fun(item: CommentItemData) {
                // Without a targetKid there is no page to open, so the tap is ignored. Example:
                // commentType 2 with targetKid abc opens /pagesBusiness/commend/index?id=abc. A
                // failed navigation only shows a toast.
                val targetKid = item.targetKid
                if (targetKid == "") {
                    return
                }
                val url = if (numberEquals(item.commentType, 1)) "/pagesTrade/appraise/detail?id=" + targetKid else "/pagesBusiness/commend/index?id=" + targetKid
                uni_navigateTo(NavigateToOptions(url = url, fail = fun(_) {
                    uni_showToast(ShowToastOptions(title = "\u9875\u9762\u8df3\u8f6c\u5931\u8d25", icon = "none"))
                }))
            }
            // Uses the same 1 to 3 codes as the commentType filter, and any other code returns
            // empty. The template calls it only when commentType is truthy, so code 0 shows no
            // badge at all.
            val getCommentTypeLabel = fun(type: Number): String {
                if (numberEquals(type, 1)) {
                    return "\u8bc4\u4ef7"
                }
                if (numberEquals(type, 2)) {
                    return "\u52a8\u6001"
                }
                if (numberEquals(type, 3)) {
                    return "\u70b9\u8d5e"
                }
                return ""
            }
            // Applied to comment times only. Reply times are rendered as stored.
            val formatTime = fun(time: String): String {
                return formatRelativeTime(time)
            }
            // initLayout runs first, so the first sized render already has scrollHeight. The
            // reminder reset is started without waiting. The list loads only if it is still empty.
            onMounted(fun() {
                initLayout()
                resetCommentReminder()
                if (numberEquals(commentList.value.length, 0)) {
                    loadComments(true)
                }
            })
            // Returns the render function. It builds the header backgrounds, the fixed nav bar,
            // the tab row, the scrolling list and, when open, the reply dialog, in that order.
            return fun(): Any? {
                return _cE("view", _uM("class" to "fix-page bg-light-base"), _uA(
                    _cE("view", _uM("style" to _nS(unref(headerGradientOuter)()), "class" to "header-bg"), _uA(
                        _cE("view", _uM("class" to "header-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "\u8bc4\u8bba"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "tabs-wrapper", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        _cE("view", _uM("class" to "tabs-row"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(tabs.value, fun(tab, index, __index, _cached): Any {
                                // Each tab passes its index to switchTab. The active tab gets the
                                // bold text class and the underline element.
                                return _cE("view", _uM("key" to index, "class" to "tab-item", "onClick" to fun() {
                                    switchTab(index)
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
                    _cE("scroll-view", _uM("scroll-y" to "", "show-scrollbar" to false, "class" to "scroll-view", "style" to _nS(_uM("height" to (scrollHeight.value + "px"))), "onScrolltolower" to loadMore, "refresher-enabled" to "", "refresher-triggered" to isRefreshing.value, "onRefresherrefresh" to onRefresh), _uA(
                        if (isTrue(isLoading.value && numberEquals(commentList.value.length, 0))) {
                            // The branches are checked in order. The skeleton, the error panel and
                            // the empty status each need an empty list. Once any comment is
                            // present, the list shows whatever the values of isLoading and
                            // loadError.
                            _cE("view", _uM("key" to 0, "class" to "loading-container"), _uA(
                                _cE("view", _uM("class" to "skeleton-item modern-skeleton"), _uA(
                                    _cE("view", _uM("class" to "skeleton-avatar")),
                                    _cE("view", _uM("class" to "skeleton-content"), _uA(
                                        _cE("view", _uM("class" to "skeleton-title")),
                                        _cE("view", _uM("class" to "skeleton-text")),
                                        _cE("view", _uM("class" to "skeleton-text short"))
                                    ))
                                )),
                                _cE("view", _uM("class" to "skeleton-item modern-skeleton"), _uA(
                                    _cE("view", _uM("class" to "skeleton-avatar")),
                                    _cE("view", _uM("class" to "skeleton-content"), _uA(
                                        _cE("view", _uM("class" to "skeleton-title")),
                                        _cE("view", _uM("class" to "skeleton-text")),
                                        _cE("view", _uM("class" to "skeleton-text short"))
                                    ))
                                ))
                            ))
                        } else if (isTrue(loadError.value && numberEquals(commentList.value.length, 0))) {
                            // Failure panel for an empty list. Its button calls reload, which
                            // starts again from page one.
                            _cE("view", _uM("key" to 1, "class" to "empty-container"), _uA(
                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "info", "size" to "60", "color" to "#999999")),
                                _cE("text", _uM("class" to "empty-title"), "\u52a0\u8f7d\u5931\u8d25"),
                                _cE("text", _uM("class" to "empty-desc"), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"),
                                _cE("view", _uM("class" to "retry-btn modern-btn", "onClick" to reload), _uA(
                                    _cE("text", _uM("class" to "retry-text"), "\u91cd\u65b0\u52a0\u8f7d")
                                ))
                            ))
                        } else if (numberEquals(commentList.value.length, 0)) {
                            // Shown when loading has finished without error and no comments came
                            // back for the current filter.
                            _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "\u6682\u65e0\u76f8\u5173\u8bc4\u8bba"))
                        } else {
                            _cE("view", _uM("key" to 3), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(commentList.value, fun(item, index, __index, _cached): Any {
                                    // Cards are keyed by commentKid, so the framework keeps each
                                    // card's nodes matched to its comment across reloads and tab
                                    // switches.
                                    return _cE("view", _uM("key" to item.commentKid, "class" to "comment-card modern-card"), _uA(
                                        _cE("view", _uM("class" to "comment-main", "onClick" to fun() {
                                            // Tapping anywhere in the main area opens the
                                            // commented target. The image and action handlers
                                            // below use the stop modifier, so taps on them never
                                            // reach this handler.
                                            goToTarget(item)
                                        }), _uA(
                                            _cE("view", _uM("class" to "comment-header"), _uA(
                                                _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to item.image, "size" to "small", "customSize" to 48, "clickMode" to "none"), null, 8, _uA("url")),
                                                _cE("view", _uM("class" to "user-info"), _uA(
                                                    _cE("view", _uM("class" to "user-name-row"), _uA(
                                                        _cE("text", _uM("class" to "user-name"), _tD(item.nickname), 1),
                                                        if (isTrue(item.commentType)) {
                                                            // The type badge appears only for a nonzero
                                                            // commentType. Its text comes from
                                                            // getCommentTypeLabel.
                                                            _cE("text", _uM("key" to 0, "class" to "comment-type"), _tD(getCommentTypeLabel(item.commentType)), 1)
                                                        } else {
                                                            _cC("v-if", true)
                                                        }
                                                    )),
                                                    _cE("text", _uM("class" to "comment-time"), _tD(formatTime(item.commentTime)), 1)
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "comment-content"), _uA(
                                                _cE("text", _uM("class" to "content-text"), _tD(item.commentContent), 1)
                                            )),
                                            if (isTrue(numberEquals(item.commentType, 1) && (item.starLevel > 0 || item.evaluateContent != "" || item.evaluateImages.length > 0))) {
                                                // The evaluation box is shown only for code 1, and
                                                // only when it has at least one of a star level,
                                                // text or images. This keeps an empty box off
                                                // evaluations without details.
                                                _cE("view", _uM("key" to 0, "class" to "evaluate-card"), _uA(
                                                    if (item.starLevel > 0) {
                                                        // Shows one star per level up to five. Example:
                                                        // starLevel 3 renders the first three icons. The
                                                        // trailing text shows the raw level, so a value
                                                        // above 5 prints that number next to five stars.
                                                        _cE("view", _uM("key" to 0, "class" to "evaluate-star-row"), _uA(
                                                            if (item.starLevel >= 1) {
                                                                _cE("text", _uM("key" to 0, "class" to "star-icon"), "\u2b50")
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            if (item.starLevel >= 2) {
                                                                _cE("text", _uM("key" to 1, "class" to "star-icon"), "\u2b50")
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            if (item.starLevel >= 3) {
                                                                _cE("text", _uM("key" to 2, "class" to "star-icon"), "\u2b50")
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            if (item.starLevel >= 4) {
                                                                _cE("text", _uM("key" to 3, "class" to "star-icon"), "\u2b50")
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            if (item.starLevel >= 5) {
                                                                _cE("text", _uM("key" to 4, "class" to "star-icon"), "\u2b50")
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            _cE("text", _uM("class" to "star-level-text"), _tD(item.starLevel) + "\u661f", 1)
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    },
                                                    if (item.evaluateContent != "") {
                                                        _cE("view", _uM("key" to 1, "class" to "evaluate-text-box"), _uA(
                                                            _cE("text", _uM("class" to "evaluate-text"), _tD(item.evaluateContent), 1)
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    },
                                                    if (item.evaluateImages.length > 0) {
                                                        _cE("view", _uM("key" to 2, "class" to "evaluate-images-grid"), _uA(
                                                            _cE(Fragment, null, RenderHelpers.renderList(item.evaluateImages, fun(img, imgIndex, __index, _cached): Any {
                                                                return _cE("image", _uM("key" to imgIndex, "src" to img, "class" to "evaluate-img", "mode" to "aspectFill", "onClick" to withModifiers(fun() {
                                                                    // The stop modifier keeps an image tap from also
                                                                    // triggering goToTarget on the enclosing card area.
                                                                    previewImages(item.evaluateImages, imgIndex)
                                                                }, _uA("stop"))), null, 8, _uA("src", "onClick"))
                                                            }), 128)
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ), 8, _uA("onClick")),
                                        _cE("view", _uM("class" to "comment-actions"), _uA(
                                            _cE("view", _uM("class" to "action-btn", "onClick" to withModifiers(fun() {
                                                // Opens the reply dialog for this card. The stop
                                                // modifier prevents the card's navigation from
                                                // firing as well.
                                                openReplyModal(item)
                                            }, _uA("stop"))), _uA(
                                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "chat", "size" to "14", "color" to "#666666")),
                                                _cE("text", _uM("class" to "action-text"), "\u56de\u590d")
                                            ), 8, _uA("onClick")),
                                            _cE("view", _uM("class" to "action-btn", "onClick" to withModifiers(fun() {
                                                // Shows or hides this card's replies through
                                                // toggleReplies. The icon and label switch with
                                                // _showReplies.
                                                toggleReplies(item)
                                            }, _uA("stop"))), _uA(
                                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to (if (item._showReplies) "up" else "down"), "size" to "14", "color" to "#666666"), null, 8, _uA("type")),
                                                _cE("text", _uM("class" to "action-text"), _tD(if (item._showReplies) "\u6536\u8d77" else "\u67e5\u770b\u56de\u590d"), 1)
                                            ), 8, _uA("onClick")),
                                            _cE("view", _uM("class" to "action-btn danger", "onClick" to withModifiers(fun() {
                                                // Deletes the whole comment and reloads the list.
                                                // The stop modifier keeps the tap from reaching the
                                                // card.
                                                deleteComment(item)
                                            }, _uA("stop"))), _uA(
                                                _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "trash", "size" to "14", "color" to "#dc3545")),
                                                _cE("text", _uM("class" to "action-text"), "\u5220\u9664")
                                            ), 8, _uA("onClick"))
                                        )),
                                        if (item._showReplies) {
                                            // Reply area rendered under the card while
                                            // _showReplies is set on the item.
                                            _cE("view", _uM("key" to 0, "class" to "replies mt-16"), _uA(
                                                if (item._repliesLoading) {
                                                    // While _repliesLoading is set, a single reply
                                                    // skeleton replaces the reply list.
                                                    _cE("view", _uM("key" to 0, "class" to "reply-loading"), _uA(
                                                        _cE("view", _uM("class" to "skeleton-reply"), _uA(
                                                            _cE("view", _uM("class" to "skeleton-avatar small")),
                                                            _cE("view", _uM("class" to "skeleton-content"), _uA(
                                                                _cE("view", _uM("class" to "skeleton-title short")),
                                                                _cE("view", _uM("class" to "skeleton-text"))
                                                            ))
                                                        ))
                                                    ))
                                                } else {
                                                    _cE("view", _uM("key" to 1), _uA(
                                                        _cE(Fragment, null, RenderHelpers.renderList(item._replies, fun(reply, replyIndex, __index, _cached): Any {
                                                            // Rows are keyed by reply.kid. The time column shows
                                                            // replyTime when it is non-empty and otherwise
                                                            // publishTime.
                                                            return _cE("view", _uM("key" to reply.kid, "class" to "reply mb-16"), _uA(
                                                                _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to reply.image, "size" to "small", "customSize" to 64, "clickMode" to "none"), null, 8, _uA("url")),
                                                                _cE("view", _uM("class" to "flex-1 ml-12"), _uA(
                                                                    _cE("view", _uM("class" to "flex-row align-center space-between"), _uA(
                                                                        _cE("text", _uM("class" to "fs-md color-title font-bold"), _tD(reply.nickname), 1),
                                                                        _cE("text", _uM("class" to "fs-sm gray"), _tD(if (reply.replyTime != "") reply.replyTime else reply.publishTime), 1)
                                                                    )),
                                                                    _cE("text", _uM("class" to "fs-md color-text mt-8"), _tD(reply.content), 1),
                                                                    _cE("view", _uM("class" to "mt-8"), _uA(
                                                                        _cE("view", _uM("class" to "op-btn small danger", "onClick" to withModifiers(fun() {
                                                                            // Passes both the parent card and the reply, so
                                                                            // deleteReply can find the parent again in
                                                                            // commentList.
                                                                            deleteReply(item, reply)
                                                                        }, _uA("stop"))), _uA(
                                                                            _cE("text", _uM("class" to "op-text"), "\u5220\u9664")
                                                                        ), 8, _uA("onClick"))
                                                                    ))
                                                                ))
                                                            ))
                                                        }), 128),
                                                        if (numberEquals(item._replies.length, 0)) {
                                                            // Notice shown after loading when the comment has no
                                                            // replies.
                                                            _cE("view", _uM("key" to 0, "class" to "r-empty"), _uA(
                                                                _cE("text", _uM("class" to "empty-text small"), "\u6682\u65e0\u56de\u590d")
                                                            ))
                                                        } else {
                                                            _cC("v-if", true)
                                                        }
                                                    ))
                                                }
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                }), 128)
                            ))
                        },
                        if (commentList.value.length >= 5) {
                            // The footer appears only once five or more comments are listed, so
                            // short lists show no paging text.
                            _cE("view", _uM("key" to 4, "class" to "ptb-32"), _uA(
                                _cE("text", _uM("class" to "load-text"), _tD(loadMoreStatus.value), 1)
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ), 44, _uA("refresher-triggered")),
                    if (showReplyModal.value) {
                        // Tapping the dimmed mask closes the dialog. The inner content's empty
                        // handler uses the stop modifier, so taps inside the dialog do not reach
                        // the mask.
                        _cE("view", _uM("key" to 0, "class" to "modal-mask", "onClick" to closeReplyModal), _uA(
                            _cE("view", _uM("class" to "modal-content", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "modal-header"), _uA(
                                    _cE("text", _uM("class" to "modal-title"), "\u56de\u590d"),
                                    _cE("view", _uM("class" to "modal-close", "onClick" to closeReplyModal), _uA(
                                        _cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM("type" to "close", "size" to "20", "color" to "#999999"))
                                    ))
                                )),
                                _cE("textarea", _uM("modelValue" to replyContent.value, "onInput" to fun(event: UniInputEvent) {
                                    // Writes every input event back to replyContent, so
                                    // submitReply always reads the current text. The textarea's
                                    // maxlength caps input at 500 characters.
                                    replyContent.value = event.detail.value
                                }, "class" to "reply-input", "placeholder" to "\u8bf7\u8f93\u5165\u56de\u590d\u5185\u5bb9\uff08\u6700\u591a500\u5b57\uff09", "maxlength" to 500), null, 40, _uA("modelValue", "onInput")),
                                _cE("view", _uM("class" to "modal-footer"), _uA(
                                    _cE("view", _uM("class" to "modal-btn cancel", "onClick" to closeReplyModal), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "\u53d6\u6d88")
                                    )),
                                    _cE("view", _uM("class" to "modal-btn confirm", "onClick" to submitReply), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "\u786e\u5b9a")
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
         * Built once, on first access, by merging this page's styles0 with the app-wide
         * GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * The getter builds a new map on every read, and styles reads it once. Most entries are
         * plain class rules. Entries built directly with _uM list rule sets by selector context.
         * For example, action-text switches to a red color inside .action-btn.danger, and op-btn
         * changes padding under .small.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "tabs-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "694rpx", "height" to "90rpx", "backgroundColor" to "rgba(0,0,0,0)")),
                    "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "48rpx", "height" to "90rpx")),
                    "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "40rpx")),
                    "tab-text-active" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "tab-underline" to _pS(_uM("width" to "40rpx", "height" to "6rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "marginTop" to "8rpx")),
                    "row-between" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "row-start" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "row-center" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "flex-none" to _pS(_uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto")),
                    "flex-1" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to 0)),
                    "comment-page" to _pS(_uM("flexDirection" to "column", "backgroundColor" to "#F5F5F5")),
                    "fix-page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "backgroundColor" to "#f5f5f5")),
                    "bg-light-base" to _pS(_uM("backgroundColor" to "#f5f5f5")),
                    "modern-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginBottom" to "24rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#f0f0f0", "borderRightColor" to "#f0f0f0", "borderBottomColor" to "#f0f0f0", "borderLeftColor" to "#f0f0f0")),
                    "comment-main" to _pS(_uM("marginBottom" to "16rpx")),
                    "comment-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start", "marginBottom" to "16rpx")),
                    "user-avatar" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "marginRight" to "16rpx", "backgroundColor" to "#f5f5f5")),
                    "user-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")),
                    "user-name-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "4rpx")),
                    "user-name" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#1a1a1a", "marginRight" to "12rpx")),
                    "comment-type" to _pS(_uM("fontSize" to "20rpx", "color" to "#ffffff", "backgroundColor" to "#37B1F2", "paddingTop" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "8rpx", "paddingRight" to "8rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "lineHeight" to 1)),
                    "comment-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "lineHeight" to 1.4)),
                    "comment-content" to _pS(_uM("marginLeft" to "64rpx")),
                    "content-text" to _uM("" to _uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.6), ".comment-card " to _uM("lineHeight" to 1.6)),
                    "comment-actions" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "alignItems" to "center", "paddingTop" to "16rpx", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#f5f5f5", "marginLeft" to "64rpx")),
                    "action-btn" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "16rpx", "paddingRight" to "16rpx", "marginLeft" to "24rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#f8f9fa")),
                    "action-text" to _uM("" to _uM("fontSize" to "24rpx", "color" to "#666666", "lineHeight" to 1, "marginLeft" to "8rpx"), ".action-btn.danger " to _uM("color" to "#dc3545")),
                    "loading-container" to _pS(_uM("paddingTop" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
                    "modern-skeleton" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginBottom" to "24rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#f0f0f0", "borderRightColor" to "#f0f0f0", "borderBottomColor" to "#f0f0f0", "borderLeftColor" to "#f0f0f0")),
                    "skeleton-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "marginBottom" to "20rpx")),
                    "skeleton-avatar" to _uM("" to _uM("width" to "96rpx", "height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "marginRight" to "16rpx", "backgroundColor" to "#f0f0f0"), ".small" to _uM("width" to "64rpx", "height" to "64rpx")),
                    "skeleton-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "marginLeft" to "20rpx")),
                    "skeleton-title" to _uM("" to _uM("width" to "200rpx", "height" to "32rpx", "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx", "marginBottom" to "16rpx"), ".short" to _uM("width" to "120rpx")),
                    "skeleton-text" to _uM("" to _uM("width" to "600rpx", "height" to "24rpx", "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx", "marginBottom" to "12rpx"), ".short" to _uM("width" to "360rpx")),
                    "empty-container" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingBottom" to "120rpx", "paddingLeft" to "40rpx", "paddingRight" to "40rpx", "textAlign" to "center")),
                    "empty-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "marginTop" to "24rpx", "marginBottom" to "12rpx", "lineHeight" to 1.4)),
                    "empty-desc" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginBottom" to "40rpx", "lineHeight" to 1.4)),
                    "modern-btn" to _pS(_uM("backgroundColor" to "#37B1F2", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "retry-text" to _uM("" to _uM("fontSize" to "28rpx", "color" to "#ffffff", "fontWeight" to "normal", "lineHeight" to 1), ".empty-box " to _uM("fontSize" to "28rpx", "color" to "#ffffff")),
                    "header-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "300rpx")),
                    "header-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "300rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "nav-placeholder" to _pS(_uM("width" to "80rpx")),
                    "tabs-wrapper" to _pS(_uM("paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to 0, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 10)),
                    "scroll-view" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "20rpx", "backgroundColor" to "rgba(0,0,0,0)", "zIndex" to 1)),
                    "empty-box" to _pS(_uM("height" to "400rpx", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginTop" to 0)),
                    "empty-text" to _uM(".empty-box " to _uM("fontSize" to "28rpx", "color" to "#999999"), ".empty-box .small" to _uM("fontSize" to "24rpx")),
                    "retry-btn" to _uM(".empty-box " to _uM("paddingTop" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "48rpx", "paddingRight" to "48rpx", "backgroundColor" to "#667eea", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "marginTop" to "20rpx")),
                    "comment-card" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginBottom" to "20rpx")),
                    "avatar" to _uM(".comment-card " to _uM("width" to "96rpx", "height" to "96rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx")),
                    "origin-box" to _uM(".comment-card " to _uM("backgroundColor" to "#F7F8FA", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "16rpx", "paddingRight" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "16rpx")),
                    "origin-text" to _uM(".comment-card .origin-box " to _uM("flexDirection" to "row", "overflow" to "hidden")),
                    "ops-bar" to _uM(".comment-card " to _uM("flexDirection" to "row")),
                    "op-btn" to _uM("" to _uM("paddingTop" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "backgroundColor" to "#f0f0f0", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "marginRight" to "12rpx"), ".small" to _uM("paddingTop" to "3rpx", "paddingBottom" to "3rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx"), ".danger" to _uM("backgroundColor" to "#ffebee")),
                    "op-text" to _uM("" to _uM("fontSize" to "24rpx", "color" to "#666666"), ".op-btn.danger " to _uM("color" to "#f44336")),
                    "replies" to _pS(_uM("backgroundColor" to "#F7F8FA", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "16rpx", "paddingRight" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "16rpx")),
                    "reply" to _uM(".replies " to _uM("flexDirection" to "row", "alignItems" to "flex-start")),
                    "r-avatar" to _uM(".replies .reply " to _uM("width" to "64rpx", "height" to "64rpx", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx")),
                    "reply-loading" to _uM(".replies " to _uM("paddingTop" to "20rpx", "paddingBottom" to "20rpx")),
                    "skeleton-reply" to _uM(".replies " to _uM("flexDirection" to "row", "alignItems" to "flex-start")),
                    "r-empty" to _uM(".replies " to _uM("textAlign" to "center", "paddingTop" to "20rpx", "paddingBottom" to "20rpx")),
                    "load-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "textAlign" to "center")),
                    "modal-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "1334rpx", "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 1000, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "modal-content" to _pS(_uM("width" to "600rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "overflow" to "hidden")),
                    "modal-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                    "modal-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "modal-close" to _pS(_uM("paddingTop" to "8rpx", "paddingRight" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "8rpx")),
                    "reply-input" to _pS(_uM("width" to "600rpx", "minHeight" to "200rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.6)),
                    "modal-footer" to _pS(_uM("flexDirection" to "row", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#f0f0f0")),
                    "modal-btn" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center"), ".cancel" to _uM("borderRightWidth" to "1rpx", "borderRightStyle" to "solid", "borderRightColor" to "#f0f0f0"), ".confirm" to _uM("backgroundColor" to "#667eea")),
                    "btn-text" to _uM("" to _uM("fontSize" to "28rpx", "color" to "#666666"), ".modal-btn.confirm " to _uM("color" to "#ffffff", "fontWeight" to "bold")),
                    "title-font" to _pS(_uM("fontFamily" to "-apple-system, BlinkMacSystemFont, Segoe UI, Roboto, Helvetica Neue, Arial, sans-serif")),
                    "font-bold" to _pS(_uM("fontWeight" to "bold")),
                    "evaluate-card" to _pS(_uM("marginLeft" to "64rpx", "marginTop" to "16rpx", "backgroundColor" to "#f8f9fa", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "evaluate-star-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "12rpx")),
                    "star-icon" to _pS(_uM("fontSize" to "28rpx", "marginRight" to "4rpx")),
                    "star-level-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#ff9800", "marginLeft" to "8rpx", "fontWeight" to "bold")),
                    "evaluate-text-box" to _pS(_uM("marginBottom" to "12rpx")),
                    "evaluate-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.6)),
                    "evaluate-images-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")),
                    "evaluate-img" to _pS(_uM("width" to "160rpx", "height" to "160rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginRight" to "12rpx", "marginBottom" to "12rpx"))
                )
            }
        /**
         * Component metadata: attribute fall-through is on, and the page declares no injections,
         * emits, props, props needing casts, or locally registered components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }

    /**
     * One comment card. commentType uses the same 1 to 3 codes as the tab filter. starLevel,
     * evaluateContent and evaluateImages are rendered only for code 1, and targetKid together with
     * commentType decides where a tap navigates.
     */
    open class CommentItemData {
        var commentKid: String = ""
        var commentContent: String = ""
        var commentTime: String = ""
        var nickname: String = ""
        var image: String = ""
        var targetKid: String = ""
        var moduleType: Number = 0
        var commentType: Number = 0
        var starLevel: Number = 0
        var evaluateContent: String = ""
        var evaluateImages: UTSArray<String> = UTSArray()
        /**
         * The underscore fields are per-card view state stored on the item itself. _showReplies
         * opens the reply area and flips the toggle icon. _repliesLoading swaps the reply list for
         * a skeleton. _replies holds the rows that are shown.
         */
        var _showReplies: Boolean = false
        var _repliesLoading: Boolean = false
        var _replies: UTSArray<ReplyItemData> = UTSArray()
    }

    /**
     * One reply row, keyed in the template by kid. replyTime is displayed when it is non-empty,
     * and publishTime otherwise.
     */
    open class ReplyItemData {
        var kid: String = ""
        var image: String = ""
        var nickname: String = ""
        var content: String = ""
        var replyTime: String = ""
        var publishTime: String = ""
    }

    /**
     * One tab. label is the visible text, and value is the key that currentTabValue returns and
     * commentType matches on.
     */
    open class TabItemData {
        var label: String = ""
        var value: String = ""

        constructor(label: String, value: String) {
            this.label = label
            this.value = value
        }
    }
}
