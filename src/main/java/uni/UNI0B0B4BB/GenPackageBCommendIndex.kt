/*
 * Shows one post in detail, with its comment thread below it and a fixed input bar for commenting
 * or replying. onLoad reads an id or kid from the route options and waits for a location request.
 * It then builds a parameter object and hands it to getData, which seeds info, pageList and
 * commendTemp and passes them on to loadDetailData. Comments live in the commendList ref and are
 * paged through pageList, which onReachBottom and the load-more button advance; each successful
 * send resets pageList to page 1 and empties the list. Loosely typed comment objects are read by
 * key through pick, pickNumber and pickArray. The flag ref is shared: send clears it while a
 * request runs, and handleDoUp returns early while it is false.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.previewImage
import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showActionSheet
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.getLocation as uni_getLocation
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReachBottom
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniLocation.GetLocationOptions
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass whose behaviour lives in the companion's setup closure; the constructor only
 * forwards the instance and renderer to Page.
 */
open class GenPackageBCommendIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    /**
     * Mutable holder for the post shown at the top of the page. getData writes kid and a fallback
     * userImage, and info_display reads every field to build the item passed to the post card.
     * Defaults are empty strings or zero, except isLike.
     */
    open class InfoData {
        open var kid: String = ""
        open var userKid: String = ""
        open var nickName: String = ""
        open var userImage: String = ""
        open var sex: String = ""
        open var age: String = ""
        open var publishTime: String = ""
        open var discoverContent: String = ""
        open var insertType: Number = 0
        // Entries may be objects carrying picUrl or plain values; info_display turns both kinds
        // into URL strings.
        open var picList: UTSArray<Any> = UTSArray<Any>()
        open var mediaName: String = ""
        open var videoPic: String = ""
        open var line: Any = ""
        open var discoverAddress: String = ""
        open var distance: String = ""
        open var likeNum: Number = 0
        open var commentNum: Number = 0
        // Starts at 20, not 0, and is passed through unchanged as item.isLike.
        open var isLike: Number = 20
        // line, level and badge are typed Any and are forwarded to the card as they are.
        open var level: Any = ""
        open var badge: Any = ""
    }
    /**
     * Draft of a top-level comment. contentKid follows the post kid, commentContent mirrors the
     * input through the watch, and commentModule (30 by default) is copied unchanged into the
     * addComment payload.
     */
    open class CommendTempData {
        open var userKid: String = ""
        open var commentModule: Number = 30
        open var contentKid: String = ""
        open var commentContent: String = ""
    }
    /**
     * Paging state shared with the top-level getCommendList. This file compares status with
     * "loadmore", "loading" and "nomore"; pageNumber starts at 1 and pageSize at 10.
     */
    open class PageListData {
        open var contentKid: String = ""
        open var pageNumber: Number = 1
        open var pageSize: Number = 10
        /**
         * Decides both whether another page may be requested and which footer text renders under
         * the list.
         */
        open var status: String = "loadmore"
    }
    /**
     * The comment a reply is aimed at. onReplyClick fills its fields in place, send reads them,
     * and after a successful reply send replaces it with a fresh instance.
     */
    open class ReplyTargetData {
        open var commentKid: String = ""
        open var userKid: String = ""
        open var nickname: String = ""
    }
    companion object {
        /**
         * Builds all reactive state and closures once per page instance and returns the render
         * function. Every handler below captures these refs, so they share one set of state per
         * page.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageBCommendIndex) -> Any? = fun(__props): Any? {
            // The !! assertion throws if setup runs outside component creation, where no current
            // instance exists.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageBCommendIndex
            val _cache = __ins.renderCache
            val userStore = useUserStore()
            // Fallback image for the post author and for any comment or reply without an avatar
            // field.
            val defaultAvatar = "/static/iconimages/default_avatar.png"
            // The render function returns only a placeholder until this is true; getData sets it
            // before calling loadDetailData.
            val loadingFlag = ref(false)
            // Set true at the start of getData and passed into loadDetailData. While it is true,
            // the empty-comments illustration stays hidden even with zero comments.
            val commentLoading = ref(false)
            // Bound to the input's focus attribute: onReplyClick sets it true to raise the
            // keyboard, and blur sets it false.
            val inputFocus = ref(false)
            // Re-entrancy guard. send clears it before awaiting the network and restores it on
            // success or failure. handleDoUp returns early while it is false, and the ref is also
            // handed to LikeToggleCoroutine.
            val flag = ref(true)
            // send posts a reply only when this, hasReplyTarget and a non-empty
            // replyTarget.commentKid all hold; otherwise it posts a top-level comment.
            val replyMode = ref(false)
            // getLocation fills this pair of refs and writes 0 on failure. onLoad forwards them
            // only when both are positive.
            val latitude = ref<Number>(0)
            val longitude = ref<Number>(0)
            val info = ref(InfoData())
            // Set true in getData before the detail request is made. It gates info_display, the
            // post card and likes.
            val hasLoaded = ref(false)
            val commendTemp = ref(CommendTempData())
            // Holds the loosely typed comment objects. The render reads them only through the pick
            // helpers, and reloads from page 1 first replace it with an empty array.
            val commendList = ref(UTSArray<Any>())
            val pageList = ref(PageListData())
            val replyTarget = ref(ReplyTargetData())
            val hasReplyTarget = ref(false)
            // Raw input text. The watch below copies every change into commendTemp.commentContent.
            val commentContentStr = ref("")
            // Callers treat an empty string as "no user": recordVisitor and handleDoUp stop, and
            // onLoad leaves userKid out of the request.
            val getUserKidFromStore = fun(): String {
                return getCurrentUserIdReliable()
            }
            // Each computed value below calls this directly, so the login state is read fresh at
            // every evaluation.
            val isUserLoggedIn = fun(): Boolean {
                return checkUserLoginReliable()
            }
            // Reads a field of any object as a string, "" when missing
            val pick = fun(obj: Any?, key: String): String {
                if (obj == null) {
                    return ""
                }
                try {
                    // Stringifying and re-parsing turns any object, including typed class
                    // instances, into a UTSJSONObject whose fields can be looked up by name. The
                    // cost is a full serialization on every call.
                    val jsonObj = JSON.parse(JSON.stringify(obj)) as UTSJSONObject
                    val value = jsonObj.get(key)
                    // A value whose string form is empty also yields "", so callers cannot tell a
                    // missing field from an empty one. Example: an object with kid 7 gives "7".
                    if (value != null && value.toString(10) != "") {
                        return value.toString(10)
                    }
                }
                catch (e: Throwable) {}
                return ""
            }
            // Reads a field as an integer. "12" gives 12, "3.7" gives 3 through parseInt, and
            // "abc" gives NaN and so 0. A missing field, a null object or any thrown error also
            // gives 0.
            val pickNumber = fun(obj: Any?, key: String): Number {
                if (obj == null) {
                    return 0
                }
                try {
                    val jsonObj = JSON.parse(JSON.stringify(obj)) as UTSJSONObject
                    val value = jsonObj.get(key)
                    if (value == null) {
                        return 0
                    }
                    val n = parseInt(value.toString(10))
                    if (!isNaN(n)) {
                        return n
                    }
                    return 0
                }
                catch (e: Throwable) {
                    return 0
                }
            }
            // Never returns null, so callers may read .length directly. A field that is missing or
            // is not an array gives an empty array.
            val pickArray = fun(obj: Any?, key: String): UTSArray<Any> {
                if (obj == null) {
                    return UTSArray<Any>()
                }
                try {
                    val jsonObj = JSON.parse(JSON.stringify(obj)) as UTSJSONObject
                    val value = jsonObj.get(key)
                    if (value == null) {
                        return UTSArray<Any>()
                    }
                    if (UTSArray.isArray(value)) {
                        // The array comes from a fresh parse, so it is a copy: changing it does
                        // not change the source object.
                        return value as UTSArray<Any>
                    }
                    return UTSArray<Any>()
                }
                catch (e: Throwable) {
                    return UTSArray<Any>()
                }
            }
            // Used only to disable the input while nobody is logged in.
            val isLoggedIn = computed(fun(): Boolean {
                return isUserLoggedIn()
            })
            // True exactly when hasLoaded is true. It decides whether the post card renders, not
            // whether the comment list does.
            val hasCommentList = computed(fun(): Boolean {
                if (hasLoaded.value) {
                    return true
                }
                return false
            })
            // Drives the render: 0 shows the empty state (unless loading), more than 0 shows the
            // list, and 5 or more adds the paging footer.
            val commendCount = computed(fun(): Number {
                return commendList.value.length
            })
            val pageStatus = computed(fun(): String {
                return pageList.value.status
            })
            // Three cases: not logged in gives the login hint, a reply in progress gives "回复 @"
            // plus the target's nickname (a target named A gives "回复 @A"), and anything else gives
            // the plain comment hint.
            val replyPlaceholder = computed(fun(): String {
                if (!isUserLoggedIn()) {
                    return "登录后可评论"
                }
                if (replyMode.value && hasReplyTarget.value) {
                    return "回复 @" + replyTarget.value.nickname
                }
                return "请输入评论"
            })
            // Whitespace-only text trims to "" and counts as empty, so "   " gives false.
            val canSend = computed(fun(): Boolean {
                if (!isUserLoggedIn()) {
                    return false
                }
                return commentContentStr.value.trim() != ""
            })
            // The label is "发布" (publish) when logged in and "登录" (login) otherwise. The button
            // calls send either way, and send sends logged-out users to the login page through
            // checkLogin.
            val loginButtonText = computed(fun(): String {
                if (isUserLoggedIn()) {
                    return "发布"
                }
                return "登录"
            })
            // Formats a date string as yyyy-MM-dd HH:mm:ss unless it is already localized
            val formatTime = fun(time: String?): String {
                if (time == null || time == "") {
                    return ""
                }
                // A string containing 月 or 日 is treated as already formatted and is returned as it
                // is. Otherwise the fields are zero-padded: getMonth counts from 0, so month index
                // 2 becomes "03", and 9 o'clock becomes "09".
                if (!time.includes("月") && !time.includes("日")) {
                    try {
                        val date = Date(time)
                        val year = date.getFullYear()
                        val month = (date.getMonth() + 1).toString(10).padStart(2, "0")
                        val day = date.getDate().toString(10).padStart(2, "0")
                        val hour = date.getHours().toString(10).padStart(2, "0")
                        val minute = date.getMinutes().toString(10).padStart(2, "0")
                        val second = date.getSeconds().toString(10).padStart(2, "0")
                        return year.toString(10) + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second
                    }
                    catch (e: Throwable) {}
                }
                return time
            }
            // Formats a date string as today / yesterday / M月D日 with a 12-hour clock
            val formatRelative = fun(time: String?): String {
                if (time == null || time == "") {
                    return ""
                }
                // The condition uses ||, so only strings containing both 月 and 日 skip parsing. A
                // string with just one of them is still handed to Date, unlike in formatTime.
                if (!time.includes("月") || !time.includes("日")) {
                    try {
                        val date = Date(time)
                        // Counts whole 24-hour spans (86400000 ms), not calendar days. A time 23
                        // hours back gives 0 and is shown as 今天 even if it fell on the previous
                        // calendar day. A future time gives a negative number and falls through to
                        // the month/day form.
                        val diffDays: Number = Math.floor((Date().getTime() - date.getTime()) / 86400000)
                        val hour = date.getHours()
                        val minute = date.getMinutes()
                        // Mornings get 上午 and afternoons 下午. Hour 0 becomes 12 上午, 12 stays 12 下午,
                        // 13 becomes 1 下午 and 23 becomes 11 下午.
                        val prefix = if (hour >= 12) "下午" else "上午"
                        var hour12: Number = if (hour > 12) hour - 12 else hour
                        if (numberEquals(hour, 0)) {
                            hour12 = 12
                        }
                        val minuteStr = minute.toString(10).padStart(2, "0")
                        // 0 days gives 今天 (today) and 1 day gives 昨天 (yesterday), each followed by
                        // the 12-hour time, for example "今天下午 1:05".
                        if (numberEquals(diffDays, 0)) {
                            return "今天" + prefix + " " + hour12.toString(10) + ":" + minuteStr
                        }
                        if (numberEquals(diffDays, 1)) {
                            return "昨天" + prefix + " " + hour12.toString(10) + ":" + minuteStr
                        }
                        // Older times use unpadded month and day. Month index 2, day 7 at 13:05
                        // gives "3月7日下午 1:05".
                        val month = date.getMonth() + 1
                        val day = date.getDate()
                        return month.toString(10) + "月" + day.toString(10) + "日" + prefix + " " + hour12.toString(10) + ":" + minuteStr
                    }
                    catch (e: Throwable) {}
                }
                return time
            }
            // Builds the item map for the post card. It is an empty object until hasLoaded. The
            // avatar falls back to defaultAvatar, the publish time uses the absolute formatTime
            // form, and picList is turned into plain URL strings.
            val info_display = computed(fun(): Any {
                if (!hasLoaded.value) {
                    return UTSJSONObject()
                }
                val pics = UTSArray<String>()
                val picList = info.value.picList
                if (picList != null && picList.length > 0) {
                    var i: Number = 0
                    while (i < picList.length) {
                        // Each entry yields its picUrl when it has one and its own string form
                        // otherwise. Null entries are dropped.
                        val pic = picList[i]
                        val url = pick(pic, "picUrl")
                        if (url != "") {
                            pics.push(url)
                        } else if (pic != null) {
                            pics.push(pic.toString(10))
                        }
                        i++
                    }
                }
                // The remaining fields are copied straight from info, so changing a key name here
                // changes what the card component receives.
                return _uO("kid" to info.value.kid, "userKid" to info.value.userKid, "userImage" to if (info.value.userImage != "") info.value.userImage else defaultAvatar, "nickName" to info.value.nickName, "publishTime" to formatTime(info.value.publishTime), "discoverContent" to info.value.discoverContent, "insertType" to info.value.insertType, "picList" to pics, "videoPic" to info.value.videoPic, "mediaName" to info.value.mediaName, "discoverAddress" to info.value.discoverAddress, "distance" to info.value.distance, "likeNum" to info.value.likeNum, "isLike" to info.value.isLike, "commentNum" to info.value.commentNum, "level" to info.value.level, "badge" to info.value.badge, "line" to info.value.line)
            })
            // Order: evaluateUserImage, then image, then defaultAvatar. Comments and replies both
            // use it, so either field name works for both.
            val pickUserAvatar = fun(comment: Any?): String {
                val evaluateAvatar = pick(comment, "evaluateUserImage")
                if (evaluateAvatar != "") {
                    return evaluateAvatar
                }
                val avatar = pick(comment, "image")
                if (avatar != "") {
                    return avatar
                }
                return defaultAvatar
            }
            // Order: evaluateUserNickName, then nickname, then the generic "用户" (user).
            val pickUserName = fun(comment: Any?): String {
                val evaluateNickname = pick(comment, "evaluateUserNickName")
                if (evaluateNickname != "") {
                    return evaluateNickname
                }
                val nickname = pick(comment, "nickname")
                if (nickname != "") {
                    return nickname
                }
                return "用户"
            }
            // Order: evaluateTime, then commentTime. If both are missing the result is "", which
            // formatRelative turns into an empty time label.
            val pickCommentTime = fun(comment: Any?): String {
                val evaluateTime = pick(comment, "evaluateTime")
                if (evaluateTime != "") {
                    return evaluateTime
                }
                return pick(comment, "commentTime")
            }
            val pickCommentContent = fun(comment: Any?): String {
                return pick(comment, "commentContent")
            }
            // A reply's text comes from replyContent, falling back to commentContent.
            val pickReplyContent = fun(reply: Any?): String {
                val replyContent = pick(reply, "replyContent")
                if (replyContent != "") {
                    return replyContent
                }
                return pick(reply, "commentContent")
            }
            // The render calls both this and picList for each comment, so picUrlList is serialized
            // twice per comment on every render.
            val hasPics = fun(commend: Any?): Boolean {
                return pickArray(commend, "picUrlList").length > 0
            }
            val picList = fun(commend: Any?): UTSArray<Any> {
                return pickArray(commend, "picUrlList")
            }
            // Uses the same picUrl-or-string rule as info_display and previewPics, so thumbnails
            // and preview URLs match.
            val pickPicUrl = fun(pic: Any?): String {
                val picUrl = pick(pic, "picUrl")
                if (picUrl != "") {
                    return picUrl
                }
                if (pic != null) {
                    return pic.toString(10)
                }
                return ""
            }
            // Decides from the replyList actually present, not from replyCount.
            val hasReplies = fun(commend: Any?): Boolean {
                return pickArray(commend, "replyList").length > 0
            }
            // At most the first two replies are shown inline, all of them after viewAllReplies
            val previewReplies = fun(commend: Any?): UTSArray<Any> {
                val all = pickArray(commend, "replyList")
                val maxCount: Number = 2
                // The flag is read through pick, so only a value whose string form is "true"
                // counts; the boolean viewAllReplies sets stringifies that way. Example: 5 replies
                // and no flag give the first 2, and 2 or fewer replies are returned whole.
                if (all.length <= maxCount || pick(commend, "allRepliesShown") == "true") {
                    return all
                }
                val preview = UTSArray<Any>()
                var i: Number = 0
                while (i < maxCount && i < all.length) {
                    preview.push(all[i])
                    i++
                }
                return preview
            }
            // Count reported on the comment. The "view more" link shows when it exceeds 2,
            // whatever the length of replyList.
            val pickReplyCount = fun(comment: Any?): Number {
                return pickNumber(comment, "replyCount")
            }
            val onInputBlur = fun() {
                inputFocus.value = false
            }
            // Returns nothing. After the toast it waits 1500 ms and navigates to the login page,
            // so every caller checks isUserLoggedIn again itself before going on.
            val checkLogin = fun() {
                if (!isUserLoggedIn()) {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    setTimeout(fun() {
                        navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                    }, 1500)
                }
            }
            // Never rejects: a failure becomes 0/0 coordinates, so onLoad can always await it and
            // then decide from the values whether to send them.
            val getLocation = fun(): UTSPromise<Unit> {
                return UTSPromise(fun(resolve, _reject) {
                    // Requests gcj02 coordinates. Success writes them into the refs, and they are
                    // read wherever those refs are read next. The promise settles once either
                    // callback has run.
                    uni_getLocation(GetLocationOptions(type = "gcj02", success = fun(res) {
                        latitude.value = res.latitude
                        longitude.value = res.longitude
                        resolve(Unit)
                    }, fail = fun(_err) {
                        latitude.value = 0
                        longitude.value = 0
                        resolve(Unit)
                    }))
                })
            }
            // Does nothing when either the current user or the post kid is empty. Otherwise it
            // hands the user getter and the info ref to RecordVisitorCoroutine. It is passed to
            // loadDetailData as a callback.
            val recordVisitor = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val userKid = getUserKidFromStore()
                    if (userKid == "" || info.value.kid == "") {
                        return@w
                    }
                    RecordVisitorCoroutine(getUserKidFromStore, info)
                })
            }
            // The kid is appended to the query string as it is.
            val openRoute = fun(kid: String) {
                navigateTo(NavigateToOptions(url = "/packageB/routeInfo/index?lineKid=" + kid))
            }
            // The kid comes from the route object the card emits; an empty kid does nothing.
            val onLineClick = fun(route: Any?) {
                val kid = pick(route, "kid")
                if (kid != "") {
                    openRoute(kid)
                }
            }
            // If the emitted value has no userKid, for example when it is null and pick gives "",
            // the post author's userKid is used. Navigation happens only when some id is found.
            val onUserClick = fun(e: Any?) {
                var userKid = pick(e, "userKid")
                if (userKid == "") {
                    userKid = info.value.userKid
                }
                if (userKid != "") {
                    navigateTo(NavigateToOptions(url = "/packageA/persionInfo/index?id=" + userKid))
                }
            }
            // Prefers evaluateUserKid over userKid, so the same handler serves comment items and
            // reply items.
            val onCommentUserClick = fun(e: Any?) {
                var userKid = pick(e, "evaluateUserKid")
                if (userKid == "") {
                    userKid = pick(e, "userKid")
                }
                if (userKid != "") {
                    navigateTo(NavigateToOptions(url = "/packageA/persionInfo/index?id=" + userKid))
                }
            }
            // Logged-out users get the login prompt and nothing else. The comment id comes from
            // commentKid or kid. The user id prefers userKid over evaluateUserKid, the reverse of
            // onCommentUserClick. The name falls back to "用户".
            val onReplyClick = fun(item: Any?) {
                checkLogin()
                if (!isUserLoggedIn()) {
                    return
                }
                replyMode.value = true
                hasReplyTarget.value = true
                var commentKid = pick(item, "commentKid")
                if (commentKid == "") {
                    commentKid = pick(item, "kid")
                }
                var userKid = pick(item, "userKid")
                if (userKid == "") {
                    userKid = pick(item, "evaluateUserKid")
                }
                var nickname = pick(item, "evaluateUserNickName")
                if (nickname == "") {
                    nickname = pick(item, "nickname")
                }
                val displayName = if (nickname == "") "用户" else nickname
                // Writes into the existing ReplyTargetData in place; the instance is only replaced
                // after a successful reply.
                replyTarget.value.commentKid = commentKid
                replyTarget.value.userKid = userKid
                replyTarget.value.nickname = displayName
                inputFocus.value = true
            }
            // Returns early for a logged-out user, before the post has loaded, while a send holds
            // flag, or when the user or post kid is empty. After that it hands the guards and refs
            // to LikeToggleCoroutine.
            val handleDoUp = fun(item: Any?): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    checkLogin()
                    if (!isUserLoggedIn() || !hasLoaded.value || !flag.value) {
                        return@w
                    }
                    val userKid = getUserKidFromStore()
                    if (userKid == "" || info.value.kid == "") {
                        return@w
                    }
                    LikeToggleCoroutine(checkLogin, isUserLoggedIn, hasLoaded, info, flag, getUserKidFromStore)
                })
            }
            val showMoreActions = fun() {
                showActionSheet(ShowActionSheetOptions(itemList = _uA(
                    "举报",
                    "分享"
                ), success = fun(res) {
                    // tapIndex is read through a JSON round trip and parseInt. A missing or
                    // non-numeric value stays -1 and matches neither branch.
                    val resObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                    val rawTapIndex = resObj.get("tapIndex")
                    var tapIndex: Number = -1
                    if (rawTapIndex != null) {
                        val parsed = parseInt(rawTapIndex.toString(10))
                        if (!isNaN(parsed)) {
                            tapIndex = parsed
                        }
                    }
                    // Index 0 is 举报 (report) and 1 is 分享 (share), matching the order of itemList;
                    // each of them only shows a toast.
                    if (numberEquals(tapIndex, 0)) {
                        showToast(ShowToastOptions(title = "举报功能开发中", icon = "none"))
                    } else if (numberEquals(tapIndex, 1)) {
                        showToast(ShowToastOptions(title = "分享功能开发中", icon = "none"))
                    }
                }))
            }
            val previewPics = fun(e: Any?, currentIndex: Number) {
                // Builds the URL list with the same picUrl-or-string rule the thumbnails use, so
                // currentIndex, the tapped thumbnail's position, points at that image.
                val picList = pickArray(e, "picUrlList")
                val urls = UTSArray<String>()
                var i: Number = 0
                while (i < picList.length) {
                    val pic = picList[i]
                    val url = pick(pic, "picUrl")
                    if (url != "") {
                        urls.push(url)
                    } else if (pic != null) {
                        urls.push(pic.toString(10))
                    }
                    i++
                }
                previewImage(PreviewImageOptions(current = currentIndex, urls = urls))
            }
            val viewAllReplies = fun(comment: Any?): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // pick gives "" for a null comment, so once this check passes the comment is
                    // non-null and the !! below holds.
                    val commentKid = pick(comment, "kid")
                    if (commentKid == "") {
                        return@w
                    }
                    ViewAllRepliesCoroutine(pick, comment!!)
                    // From now on every fetched reply shows under the comment, not only the preview.
                    (comment as UTSJSONObject).set("allRepliesShown", true)
                    commendList.value = commendList.value
                })
            }
            val getCommendList = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Copies the current post kid into both pageList and commendTemp before every
                    // fetch, so a fetch made before the kid is known sends an empty contentKid.
                    pageList.value.contentKid = info.value.kid
                    commendTemp.value.contentKid = info.value.kid
                    // The local val getCommendList hides the package-level function of the same
                    // name, so the package-qualified name is needed to reach it. The casts widen
                    // the element types to Any? to match that function's parameters.
                    uni.UNI0B0B4BB.getCommendList(pageList, info, commendList as Ref<UTSArray<Any?>>, commendTemp, pickNumber, pickArray as (Any?, String) -> UTSArray<Any?>, pick)
                })
            }
            val loadMoreCommend = fun() {
                // Runs only from "loadmore". The button that calls it renders only when status is
                // neither "loading" nor "nomore".
                if (pageList.value.status == "loadmore") {
                    pageList.value.pageNumber++
                    getCommendList()
                }
            }
            val send = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Checks run in order: login, then non-empty trimmed text (otherwise a toast),
                    // then flag. A second tap while a send is running returns silently.
                    checkLogin()
                    if (!isUserLoggedIn()) {
                        return@w
                    }
                    val content = commentContentStr.value.trim()
                    if (content == "") {
                        showToast(ShowToastOptions(title = "请输入评论内容", icon = "none"))
                        return@w
                    }
                    if (!flag.value) {
                        return@w
                    }
                    // Cleared before any await, so a double tap cannot post the same text twice.
                    flag.value = false
                    try {
                        val currentUserKid = getUserKidFromStore()
                        // All three conditions must hold to post a reply. A target without a
                        // commentKid makes the text go out as a top-level comment instead.
                        if (replyMode.value && hasReplyTarget.value && replyTarget.value.commentKid != "") {
                            val payload = object : UTSJSONObject() {
                                var userKid = currentUserKid
                                var commentKid = replyTarget.value.commentKid
                                var replyUserKid = replyTarget.value.userKid
                                var replyContent = content
                            }
                            await(addReply(payload))
                            showToast(ShowToastOptions(title = "回复成功", icon = "success"))
                            // After a reply: leave reply mode, clear the text, release flag, and
                            // reload from page 1 into an empty list. commentNum and the title are
                            // not changed for replies.
                            replyMode.value = false
                            hasReplyTarget.value = false
                            replyTarget.value = ReplyTargetData()
                            commentContentStr.value = ""
                            commendTemp.value.commentContent = ""
                            flag.value = true
                            pageList.value.pageNumber = 1
                            pageList.value.status = "loadmore"
                            commendList.value = UTSArray()
                            getCommendList()
                            return@w
                        }
                        val commentPayload = object : UTSJSONObject() {
                            var userKid = currentUserKid
                            var commentModule = commendTemp.value.commentModule
                            var contentKid = commendTemp.value.contentKid
                            var commentContent = content
                        }
                        await(addComment(commentPayload))
                        commentContentStr.value = ""
                        commendTemp.value.commentContent = ""
                        flag.value = true
                        // commentNum is raised only here and then shown in the title: 4 becomes
                        // "评论(5)".
                        info.value.commentNum = info.value.commentNum + 1
                        setNavigationBarTitle(SetNavigationBarTitleOptions(title = "评论(" + info.value.commentNum.toString(10) + ")"))
                        // The reload from page 1 is delayed by 650 ms, while the success toast
                        // below shows at once.
                        setTimeout(fun() {
                            pageList.value.pageNumber = 1
                            pageList.value.status = "loadmore"
                            commendList.value = UTSArray()
                            getCommendList()
                        }, 650)
                        showToast(ShowToastOptions(title = "评论成功", icon = "success"))
                    }
                    catch (e: Throwable) {
                        console.error("评论失败:", e)
                        showToast(ShowToastOptions(title = "评论失败", icon = "none"))
                        flag.value = true
                    }
                })
            }
            val getData = fun(params: Any): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    commentLoading.value = true
                    // The cast throws if params is not a UTSJSONObject. A missing kid becomes "".
                    val kid = (params as UTSJSONObject).getString("kid") ?: ""
                    info.value.kid = kid
                    // The avatar fallback is set before loading, so the card never renders an
                    // empty image source.
                    if (info.value.userImage == "") {
                        info.value.userImage = defaultAvatar
                    }
                    pageList.value.contentKid = kid
                    commendTemp.value.contentKid = kid
                    commendTemp.value.userKid = getUserKidFromStore()
                    // hasLoaded and loadingFlag turn on before the detail request, so the page and
                    // card render at once with whatever info holds so far.
                    hasLoaded.value = true
                    loadingFlag.value = true
                    // Resets to page 1, then passes commentLoading, the refs and the
                    // recordVisitor, user getter and getCommendList callbacks to loadDetailData,
                    // and returns.
                    pageList.value.pageNumber = 1; loadDetailData(commentLoading, params, defaultAvatar, info, hasLoaded, pageList, commendTemp, recordVisitor, getUserKidFromStore, getCommendList, loadingFlag); return@w
                    recordVisitor()
                    pageList.value.pageNumber = 1
                    getCommendList()
                    commentLoading.value = false
                })
            }
            onLoad(fun(options: OnLoadOptions) {
                // initUserInfoAction runs before any check, so it runs even when the options are
                // unusable.
                initUserInfoAction()
                if (options == null) {
                    // The toast text "动态id出问题1" marks the null-options case; the variant ending in
                    // 2 marks a missing id.
                    showToast(ShowToastOptions(title = "动态id出问题1", icon = "none"))
                    return
                }
                // id wins over kid. Options with an empty id and kid "k1" give "k1", and options
                // with neither give "".
                val optionsJson = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                val rawId = optionsJson.get("id")
                val rawKid = optionsJson.get("kid")
                var idStr = when {
                    rawId != null && rawId.toString(10) != "" -> rawId.toString(10)
                    rawKid != null && rawKid.toString(10) != "" -> rawKid.toString(10)
                    else -> ""
                }
                if (idStr == "") {
                    showToast(ShowToastOptions(title = "动态id出问题2", icon = "none"))
                    return
                }
                wrapUTSPromise(suspend {
                    // Location is awaited first so that the coordinate check below sees the final
                    // values.
                    await(getLocation())
                    val param = UTSJSONObject()
                    param.set("kid", idStr)
                    val currentUserId = getUserKidFromStore()
                    if (currentUserId != "") {
                        param.set("userKid", currentUserId)
                    }
                    // Only positive coordinates are sent. The 0/0 left by a failed request, and
                    // any negative value, are left out.
                    if (latitude.value > 0 && longitude.value > 0) {
                        param.set("latitude", latitude.value)
                        param.set("longitude", longitude.value)
                    }
                    getData(param)
                })
            })
            onReachBottom(fun() {
                // Runs on every reach-bottom, so a logged-out user scrolling to the end gets the
                // login toast and the navigation.
                checkLogin()
                if (pageList.value.status == "loadmore") {
                    // Marks "loading" before raising pageNumber, so further reach-bottom events
                    // are ignored while the status stays "loading".
                    pageList.value.status = "loading"
                    pageList.value.pageNumber++
                    getCommendList()
                }
            })
            // Keeps commendTemp.commentContent equal to the input text at all times.
            watch(commentContentStr, fun(newValue: String, oldValue: String) {
                commendTemp.value.commentContent = newValue
            })
            return fun(): Any? {
                // Until loadingFlag is set, only the placeholder at the end is returned.
                if (loadingFlag.value) {
                    return _cE("view", _uM("key" to 0, "class" to "page bg-white"), _uA(
                        if (hasCommentList.value) {
                            // The card receives the info_display map and the like, user, more and
                            // line handlers; its author avatar and name taps use onUserClick.
                            _cV(unref(GenComponentsBusinessDynamicItemClass), _uM("key" to 0, "item" to info_display.value, "detail" to true, "onUserClick" to onUserClick, "onLike" to handleDoUp, "onMoreClick" to showMoreActions, "onLineClick" to onLineClick), null, 8, _uA("item"))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("view", _uM("class" to "divider-line")),
                        _cE("view", _uM("class" to "comment-section"), _uA(
                            if (isTrue(numberEquals(commendCount.value, 0) && !commentLoading.value)) {
                                // Shown only when commendCount is 0 and commentLoading is false.
                                // While loading with zero comments, neither this nor the list
                                // renders.
                                _cE("view", _uM("key" to 0, "class" to "empty-comment-box"), _uA(
                                    _cE("view", _uM("class" to "empty-comment-illustration"), _uA(
                                        _cE("view", _uM("class" to "empty-decorative-dot dot-blue dot-1")),
                                        _cE("view", _uM("class" to "empty-decorative-dot dot-blue dot-2")),
                                        _cE("view", _uM("class" to "empty-decorative-dot dot-blue dot-3")),
                                        _cE("view", _uM("class" to "empty-decorative-dot dot-yellow dot-4")),
                                        _cE("view", _uM("class" to "empty-decorative-dot dot-purple dot-5")),
                                        _cE("view", _uM("class" to "empty-wind-line wind-line-1")),
                                        _cE("view", _uM("class" to "empty-wind-line wind-line-2")),
                                        _cE("view", _uM("class" to "empty-wind-line wind-line-3")),
                                        _cE("view", _uM("class" to "empty-wind-line wind-line-4")),
                                        _cE("view", _uM("class" to "empty-bell-icon"), _uA(
                                            _cE("view", _uM("class" to "bell-body")),
                                            _cE("view", _uM("class" to "bell-clapper"))
                                        ))
                                    )),
                                    _cE("text", _uM("class" to "empty-comment-text"), "暂无评论哦~")
                                ))
                            } else if (commendCount.value > 0) {
                                // Comments are keyed by index, so each reload rebuilds the rows
                                // from position 0.
                                _cE("view", _uM("key" to 1, "class" to "comment-list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(commendList.value, fun(item, index, __index, _cached): Any {
                                        return _cE("view", _uM("key" to index, "class" to "comment-item"), _uA(
                                            _cE("view", _uM("class" to "comment-content-wrapper"), _uA(
                                                _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to pickUserAvatar(item), "size" to "medium", "customSize" to 80, "clickMode" to "none", "onClick" to fun() {
                                                    // The avatar's clickMode is "none" and its own
                                                    // onClick opens the commenter's profile, like the
                                                    // nickname does.
                                                    onCommentUserClick(item)
                                                }), null, 8, _uA("url", "onClick")),
                                                _cE("view", _uM("class" to "comment-info"), _uA(
                                                    _cE("view", _uM("class" to "comment-header"), _uA(
                                                        _cE("text", _uM("class" to "comment-nickname", "onClick" to fun() {
                                                            onCommentUserClick(item)
                                                        }), _tD(pickUserName(item)), 9, _uA("onClick")),
                                                        _cE("text", _uM("class" to "comment-time"), _tD(formatRelative(pickCommentTime(item))), 1)
                                                    )),
                                                    _cE("text", _uM("class" to "comment-text", "onClick" to fun() {
                                                        // Tapping a comment's text starts a reply to that
                                                        // comment; the reply rows below have no such
                                                        // handler.
                                                        onReplyClick(item)
                                                    }), _tD(pickCommentContent(item)), 9, _uA("onClick")),
                                                    if (hasPics(item)) {
                                                        _cE("view", _uM("key" to 0, "class" to "comment-pics"), _uA(
                                                            _cE(Fragment, null, RenderHelpers.renderList(picList(item), fun(pic, picIndex, __picIndex, _picCached): Any {
                                                                return _cE("image", _uM("key" to picIndex, "src" to pickPicUrl(pic), "mode" to "aspectFill", "class" to "comment-pic-item", "onClick" to fun() {
                                                                    // Opens the full-screen preview at the tapped
                                                                    // picture's position in that comment's picUrlList.
                                                                    previewPics(item, picIndex)
                                                                }), null, 8, _uA("src", "onClick"))
                                                            }), 128)
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    },
                                                    if (hasReplies(item)) {
                                                        _cE("view", _uM("key" to 1, "class" to "reply-list"), _uA(
                                                            _cE(Fragment, null, RenderHelpers.renderList(previewReplies(item), fun(reply, replyIndex, __replyIndex, _replyCached): Any {
                                                                return _cE("view", _uM("key" to replyIndex, "class" to "reply-item"), _uA(
                                                                    _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to pickUserAvatar(reply), "customSize" to 56, "clickMode" to "none", "onClick" to fun() {
                                                                        onCommentUserClick(reply)
                                                                    }), null, 8, _uA("url", "onClick")),
                                                                    _cE("view", _uM("class" to "reply-info"), _uA(
                                                                        _cE("view", _uM("class" to "reply-header"), _uA(
                                                                            _cE("text", _uM("class" to "reply-nickname", "onClick" to fun() {
                                                                                onCommentUserClick(reply)
                                                                            }), _tD(pickUserName(reply)), 9, _uA("onClick")),
                                                                            _cE("text", _uM("class" to "reply-time"), _tD(formatRelative(pickCommentTime(reply))), 1)
                                                                        )),
                                                                        _cE("text", _uM("class" to "reply-text"), _tD(pickReplyContent(reply)), 1)
                                                                    ))
                                                                ))
                                                            }), 128),
                                                            if (pickReplyCount(item) > 2) {
                                                                // Shown while replyCount exceeds 2, and still shown
                                                                // after expanding. A replyCount of 5 renders "共5条回复
                                                                // >".
                                                                _cE("view", _uM("key" to 0, "class" to "view-more-replies", "onClick" to fun() {
                                                                    viewAllReplies(item)
                                                                }), _uA(
                                                                    _cE("text", _uM("class" to "more-replies-text"), "共" + _tD(pickReplyCount(item)) + "条回复 >", 1)
                                                                ), 8, _uA("onClick"))
                                                            } else {
                                                                _cC("v-if", true)
                                                            }
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                ))
                                            ))
                                        ))
                                    }), 128)
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (commendCount.value >= 5) {
                                // The paging footer appears only from 5 comments; status picks
                                // loading text, the no-more text, or the tappable load-more
                                // button.
                                _cE("view", _uM("key" to 2, "class" to "load-more-box"), _uA(
                                    if (pageStatus.value == "loading") {
                                        _cE("view", _uM("key" to 0, "class" to "loading-more"), _uA(
                                            _cE("text", _uM("class" to "loading-more-text"), "加载中...")
                                        ))
                                    } else if (pageStatus.value == "nomore") {
                                        _cE("view", _uM("key" to 1, "class" to "no-more"), _uA(
                                            _cE("text", _uM("class" to "no-more-text"), "没有更多了")
                                        ))
                                    } else {
                                        _cE("view", _uM("key" to 2, "class" to "load-more", "onClick" to loadMoreCommend), _uA(
                                            _cE("text", _uM("class" to "load-more-text"), "点击加载更多")
                                        ))
                                    }
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        )),
                        _cE("view", _uM("class" to "footer-box"), _uA(
                            _cE("view", _uM("class" to "input-box", "onClick" to checkLogin), _uA(
                                _cE("input", _uM("modelValue" to commentContentStr.value, "onInput" to fun(event: UniInputEvent) {
                                    // Each input event replaces commentContentStr, which then
                                    // feeds canSend, the watch and send.
                                    commentContentStr.value = event.detail.value
                                }, "type" to "text", "disabled" to !isLoggedIn.value, "focus" to inputFocus.value, "onBlur" to onInputBlur, "placeholder" to replyPlaceholder.value, "class" to "input-field"), null, 40, _uA("modelValue", "onInput", "disabled", "focus", "placeholder"))
                            )),
                            _cE("view", _uM("class" to _nC(_uA("send-btn", _uM("active" to canSend.value))), "onClick" to send), _uA(
                                _cE("text", _uM("class" to _nC(_uA("send-text", _uM("send-text-active" to canSend.value)))), _tD(loginButtonText.value), 3)
                            ), 2)
                        ))
                    ))
                }
                // Placeholder returned before loadingFlag is set, so nothing else renders until
                // then.
                return _cC("v-if", true)
            }
        }
        /**
         * Merges this page's styles0 with GenApp.styles; computed once on first access because of
         * lazy.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * The getter builds a new map on every access; in this file it is read only through the
         * lazy styles above.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Class names match those used in the render. send-btn has a base entry and an
                // ".active" entry, which the render switches through canSend.
                return _uM("row-between" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "row-start" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "row-center" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "flex-none" to _pS(_uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto")), "flex-1" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to 0)), "page" to _pS(_uM("width" to "100%", "paddingBottom" to "256rpx", "backgroundColor" to "#ffffff")), "bg-white" to _pS(_uM("backgroundColor" to "#ffffff")), "divider-line" to _pS(_uM("width" to "100%", "height" to "20rpx", "backgroundColor" to "#f5f5f5")), "comment-section" to _pS(_uM("minHeight" to "200rpx")), "empty-comment-box" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx", "paddingBottom" to "300rpx", "minHeight" to "500rpx")), "empty-comment-illustration" to _pS(_uM("width" to "300rpx", "height" to "300rpx", "marginBottom" to "32rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "empty-bell-icon" to _pS(_uM("width" to "200rpx", "height" to "200rpx")), "bell-body" to _pS(_uM("width" to "180rpx", "height" to "180rpx", "backgroundColor" to "#81D4FA", "borderTopLeftRadius" to "90rpx", "borderTopRightRadius" to "90rpx", "borderBottomRightRadius" to "90rpx", "borderBottomLeftRadius" to "90rpx")), "bell-clapper" to _pS(_uM("width" to "18rpx", "height" to "48rpx", "backgroundColor" to "#4FC3F7", "borderTopLeftRadius" to "9rpx", "borderTopRightRadius" to "9rpx", "borderBottomRightRadius" to "9rpx", "borderBottomLeftRadius" to "9rpx", "marginTop" to "-24rpx", "marginLeft" to "81rpx")), "empty-decorative-dot" to _pS(_uM("width" to "16rpx", "height" to "16rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "dot-blue" to _pS(_uM("backgroundColor" to "#90CAF9")), "dot-yellow" to _pS(_uM("backgroundColor" to "#FFD54F")), "dot-purple" to _pS(_uM("backgroundColor" to "#CE93D8")), "dot-1" to _pS(_uM("marginTop" to "30rpx", "marginLeft" to "40rpx")), "dot-2" to _pS(_uM("marginTop" to "60rpx", "marginRight" to "50rpx")), "dot-3" to _pS(_uM("marginBottom" to "80rpx", "marginLeft" to "30rpx")), "dot-4" to _pS(_uM("marginTop" to "100rpx", "marginRight" to "30rpx")), "dot-5" to _pS(_uM("marginBottom" to "50rpx", "marginRight" to "60rpx")), "empty-wind-line" to _pS(_uM("width" to "60rpx", "height" to "4rpx", "backgroundColor" to "rgba(255,255,255,0.6)", "borderTopLeftRadius" to "2rpx", "borderTopRightRadius" to "2rpx", "borderBottomRightRadius" to "2rpx", "borderBottomLeftRadius" to "2rpx")), "wind-line-1" to _pS(_uM("marginTop" to "45rpx", "marginLeft" to "15rpx")), "wind-line-2" to _pS(_uM("marginTop" to "35rpx", "marginRight" to "25rpx")), "wind-line-3" to _pS(_uM("marginBottom" to "95rpx", "marginLeft" to "5rpx")), "wind-line-4" to _pS(_uM("marginBottom" to "65rpx", "marginRight" to "15rpx")), "empty-comment-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginTop" to "16rpx")), "comment-list" to _pS(_uM("backgroundColor" to "#ffffff")), "comment-item" to _pS(_uM("borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "comment-content-wrapper" to _pS(_uM("flexDirection" to "row", "paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx")), "comment-avatar" to _pS(_uM("width" to "80rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexShrink" to 0)), "comment-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "24rpx")), "comment-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginBottom" to "8rpx")), "comment-nickname" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333", "maxWidth" to "400rpx", "lines" to 1, "textOverflow" to "ellipsis")), "comment-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "flexShrink" to 0, "marginLeft" to "16rpx")), "comment-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to "44rpx")), "comment-pics" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to "16rpx")), "comment-pic-item" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#f5f5f5", "marginRight" to "12rpx", "marginBottom" to "12rpx")), "reply-list" to _pS(_uM("backgroundColor" to "#f8f9fa", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "marginTop" to "20rpx")), "reply-item" to _pS(_uM("flexDirection" to "row", "marginBottom" to "16rpx")), "reply-avatar" to _pS(_uM("width" to "56rpx", "height" to "56rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "flexShrink" to 0)), "reply-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "16rpx")), "reply-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "8rpx")), "reply-nickname" to _pS(_uM("fontSize" to "26rpx", "fontWeight" to "bold", "color" to "#333333", "maxWidth" to "300rpx", "lines" to 1, "textOverflow" to "ellipsis")), "reply-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "flexShrink" to 0, "marginLeft" to "12rpx")), "reply-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333", "lineHeight" to "38rpx")), "view-more-replies" to _pS(_uM("marginTop" to "12rpx", "paddingTop" to "12rpx", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#e0e0e0")), "more-replies-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#2EAEF2")), "load-more-box" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0)), "loading-more" to _pS(_uM("alignItems" to "center")), "loading-more-text" to _pS(_uM("color" to "#999999", "fontSize" to "24rpx")), "no-more" to _pS(_uM("alignItems" to "center")), "no-more-text" to _pS(_uM("color" to "#999999", "fontSize" to "24rpx")), "load-more" to _pS(_uM("alignItems" to "center")), "load-more-text" to _pS(_uM("color" to "#2EAEF2", "fontSize" to "24rpx")), "footer-box" to _pS(_uM("position" to "fixed", "left" to 0, "bottom" to 0, "width" to "750rpx", "backgroundColor" to "#f5f5f5", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#e0e0e0", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "48rpx", "paddingLeft" to "24rpx", "flexDirection" to "row", "alignItems" to "center")), "input-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "76rpx", "borderTopLeftRadius" to "38rpx", "borderTopRightRadius" to "38rpx", "borderBottomRightRadius" to "38rpx", "borderBottomLeftRadius" to "38rpx", "backgroundColor" to "#ffffff", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "display" to "flex", "alignItems" to "center")), "input-field" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "76rpx", "fontSize" to "28rpx", "color" to "#333333", "backgroundColor" to "rgba(0,0,0,0)")), "send-btn" to _uM("" to _uM("marginLeft" to "20rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "height" to "76rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "borderTopLeftRadius" to "38rpx", "borderTopRightRadius" to "38rpx", "borderBottomRightRadius" to "38rpx", "borderBottomLeftRadius" to "38rpx", "backgroundColor" to "#e0e0e0"), ".active" to _uM("backgroundColor" to "#2EAEF2")), "send-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "send-text-active" to _pS(_uM("color" to "#ffffff")))
            }
        /**
         * The page declares no props, emits or injections. Its render refers to the avatar and
         * dynamic-item component classes directly, so the components map stays empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
