/*
 * Shows one trend post with its comment thread and a comment bar, built as a page whose setup
 * closure keeps all state in refs and returns a render function. Control starts in onLoad, which
 * reads the post id, awaits a location fix and calls getData. getData fills infoData and then
 * starts loadComments and recordVisitor. Paging state lives in pageList, and loadComments,
 * loadMore and onReachBottom move its status between loadmore, loading and nomore. Likes and
 * comment posts share the canSubmit gate, so only one of them is in flight at a time. Comment rows
 * are read through readString, readNumber and readArray, which fall back to empty values on
 * missing or odd fields.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.previewImage
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReachBottom
import io.dcloud.uniapp.runtime.UniInputEvent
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
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.*
import io.dcloud.uts.Map

import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Silences the listed Kotlin warnings for everything in this class, including the nested data
 * classes and the companion.
 */
@Suppress("USELESS_CAST", "UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION", "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE", "UNREACHABLE_CODE", "IMPLICIT_CAST_TO_ANY", "COMPARISON_TYPE_MISMATCH", "CAST_NEVER_SUCCEEDS", "UNREACHABLE_CODE", "USELESS_IS_CHECK")
open class GenPagesBusinessCommendIndex(__ins: ComponentInternalInstance, __renderer: String?): Page(__ins, __renderer) {
    /**
     * Post detail as shown on the card. getData fills it by serializing the response Data to JSON
     * and parsing it back as this type; handleDoUp and loadComments later change likeNum, isLike
     * and commentNum in place.
     */
    open class InfoData {
        open var badge: UTSJSONObject? = null
        
        open var level: UTSJSONObject? = null
        
        open var line: UTSJSONObject? = null
        
        open var kid: String = ""
        
        open var userKid: String = ""
        
        open var nickName: String = ""
        
        open var userImage: String = ""
        
        open var sex: String = ""
        
        open var age: String = ""
        
        open var publishTime: String = ""
        
        open var discoverContent: String = ""
        
        /**
         * onShareToChat treats 1 as an image post, taking the first picList entry as the share
         * picture, and 3 as a video post, taking videoPic. Other values fall back to the default
         * share picture.
         */
        open var insertType: Number = 0
        
        /**
         * Entries may be URL strings or objects carrying picUrl; dynamicInfo and onShareToChat
         * both accept either form.
         */
        open var picList: UTSArray<Any> = UTSArray<Any>()
        
        open var mediaName: String = ""
        
        open var videoPic: String = ""
        
        open var discoverAddress: String = ""
        
        open var distance: String = ""
        
        open var likeNum: Number = 0
        
        open var commentNum: Number = 0
        
        /**
         * handleDoUp treats only 1 as liked, so this default of 20 counts as not liked: a first
         * tap sets it to 1 and adds one to likeNum.
         */
        open var isLike: Number = 20
        
        open var auditStatus: Number = 0
    }
    /**
     * Draft data for the comment box. commentModule is sent as the module both when listing and
     * when submitting, contentKid and userKid are set by getData, and commentContent follows the
     * input through the watch below.
     */
    open class CommendTempData {
        open var userKid: String = ""
        
        open var commentModule: Number = COMMENT_MODULE_TREND
        
        open var contentKid: String = ""
        
        open var commentContent: String = ""
    }
    /**
     * Paging state for the comment list. status is "loadmore" when another page may be asked for,
     * "loading" while a request runs, and "nomore" once a short page came back.
     */
    open class PageListData {
        open var contentKid: String = ""
        
        open var pageNumber: Number = 1
        
        /**
         * A page that returns fewer comments than this ends paging, so with 10 a page of 7 sets
         * status to "nomore".
         */
        open var pageSize: Number = 10
        
        open var status: String = "loadmore"
    }
    /**
     * Who the next comment answers. onReplyClick fills all three fields; send reads commentKid and
     * userKid, and commentPlaceholder shows nickname.
     */
    open class ReplyTargetData {
        open var commentKid: String = ""
        
        open var userKid: String = ""
        
        open var nickname: String = ""
    }
    companion object {
        /**
         * Runs once per page instance during the component's setup phase. Every fun and ref below
         * is local to that call, and the returned closure is the render function that reads them.
         */
        var setup: (GenPagesBusinessCommendIndex) -> Any? = fun(__props: GenPagesBusinessCommendIndex): Any? {
            // getCurrentInstance is non-null only during setup, so the !! throws if this ever runs
            // outside it.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesBusinessCommendIndex;
            val _cache = __ins.renderCache;
            // 定时器统一登记，页面卸载时清理
            var timerIds: UTSArray<Number> = UTSArray();
            // Starts a timer and records its id in timerIds so onUnmounted can cancel it; the id
            // is also returned for a caller that wants to cancel one timer early. Ids stay in the
            // list after their timer fires.
            fun safeSetTimeout(callback: () -> Unit, delay: Number): Number {
                val timerId = setTimeout(callback, delay);
                timerIds.push(timerId);
                return timerId;
            }
            // Cancels every recorded id, including ones that already fired, then starts a fresh
            // empty list so later timers are tracked on their own.
            fun clearAllTimers() {
                for(timerId in timerIds){
                    clearTimeout(timerId);
                }
                timerIds = UTSArray();
            }
            // Handed on only to loadShareMoreOptions when the share popup opens.
            val userStore = useUserStore();
            // 状态管理
            val pageReady = ref(false);
            // True only while getData's detail request runs; the empty-comment picture is held
            // back while it is set.
            val isLoading = ref(false);
            // Bound to the input's focus prop; onReplyClick sets it to raise the keyboard and
            // onInputBlur clears it.
            val showCommentBox = ref(false);
            // Shared between handleDoUp and send. Each clears it before its request and restores
            // it in finally, so a second like or post made while one is in flight is dropped.
            val canSubmit = ref(true);
            // Reply mode needs both this flag and isReplyingRef. onReplyClick sets the two
            // together, and send clears them together after a successful post.
            val isReplying = ref(false);
            // Zero means no fix; onLoad sends coordinates only when both values are above zero.
            val locationLatitude = ref<Number>(0);
            val locationLongitude = ref<Number>(0);
            // 数据
            val infoData = ref(InfoData());
            // infoData is replaced as a whole by getData, and infoLoaded is set in the same step.
            // dynamicInfo, showDynamicCard and handleDoUp all wait for infoLoaded.
            val infoLoaded = ref(false);
            val commentTemp = ref(CommendTempData());
            // Comments loaded so far: page 1 replaces the list, and later pages are appended by
            // loadComments.
            val commentList = ref<UTSArray<UTSJSONObject>>(UTSArray());
            val pageList = ref(PageListData());
            val replyTarget = ref(ReplyTargetData());
            val isReplyingRef = ref(false);
            val commentInput = ref("");
            // Popup visibility, share payload and, below, the recent chats offered as share
            // targets. onMoreOptions passes these ref objects themselves, not their values, to
            // loadShareMoreOptions, and the render binds them to the share popup.
            val showShare = ref(false);
            val shareData = ref<UTSJSONObject>(object : UTSJSONObject() {});
            // 聊天列表
            val chatList = ref<UTSArray<UTSJSONObject>>(UTSArray());
            // 用户信息
            fun getUserKidReliable(): String {
                // Thin wrappers, so every caller in this page goes through the same user id and
                // login checks.
                return getCurrentUserIdReliable();
            }
            fun checkLoginReliable(): Boolean {
                return checkUserLoginReliable();
            }
            // 安全读取对象字段（先深拷贝再取值，出错时返回默认值）
            fun readString(obj: UTSJSONObject?, key: String): String {
                // Examples: a field holding 5 gives "5", a missing field or a null object gives
                // "", and any error while copying gives "".
                if (obj == null) {
                    return "";
                }
                try {
                    // Each call serializes and parses the whole object, so a comment row that
                    // reads several fields is copied once per read.
                    val cloned = JSON.parse(JSON.stringify(obj)) as UTSJSONObject;
                    val value = cloned[key];
                    if (value != null && value.toString(10) != "") {
                        return value.toString(10);
                    }
                    return "";
                }
                 catch (e: Throwable) {
                    return "";
                }
            }
            // parseInt on the field's text keeps the leading integer: "12" gives 12, "3.7" gives 3
            // and "12abc" gives 12. "abc" is NaN and gives 0, as does a missing field.
            fun readNumber(obj: UTSJSONObject?, key: String): Number {
                if (obj == null) {
                    return 0;
                }
                try {
                    val cloned = JSON.parse(JSON.stringify(obj)) as UTSJSONObject;
                    val value = cloned[key];
                    if (value == null) {
                        return 0;
                    }
                    val n = parseInt(value.toString(10));
                    return if (isNaN(n)) 0 else n;
                }
                 catch (e: Throwable) {
                    return 0;
                }
            }
            // A present value that is not an array, such as a string, gives an empty array, so
            // callers can take length without further checks.
            fun readArray(obj: UTSJSONObject?, key: String): UTSArray<Any?> {
                if (obj == null) {
                    return UTSArray();
                }
                try {
                    val cloned = JSON.parse(JSON.stringify(obj)) as UTSJSONObject;
                    val value = cloned[key];
                    if (value == null) {
                        return UTSArray();
                    }
                    if (UTSArray.isArray(value)) {
                        // The array comes from the parsed copy, so changing it leaves the row in
                        // commentList untouched.
                        return value as UTSArray<Any?>;
                    }
                    return UTSArray();
                }
                 catch (e: Throwable) {
                    return UTSArray();
                }
            }
            // 计算属性
            val isLoggedInComputed = computed(fun(): Boolean {
                // Feeds the input's disabled state. As a computed it is cached and refreshed only
                // when reactive values read during checkLoginReliable change.
                return checkLoginReliable();
            }
            );
            val showDynamicCard = computed(fun(): Boolean {
                if (infoLoaded.value) {
                    return true;
                }
                return false;
            }
            );
            // Counts loaded comments, not the server total. The render uses 0 to show the empty
            // state and 5 to show the paging footer.
            val commentCount = computed(fun(): Number {
                return commentList.value.length;
            }
            );
            val pageStatus = computed(fun(): String {
                return pageList.value.status;
            }
            );
            // Logged out takes precedence over reply mode. In reply mode with the target nickname
            // "Ann", the text reads "回复 @Ann".
            val commentPlaceholder = computed(fun(): String {
                if (!checkLoginReliable()) {
                    return "登录后可评论";
                }
                if (isReplying.value == true && isReplyingRef.value == true) {
                    return "回复 @" + replyTarget.value.nickname;
                }
                return "请输入评论";
            }
            );
            // Whitespace-only input trims to "" and leaves the button inactive; when logged out
            // the button is inactive whatever the text.
            val sendEnabled = computed(fun(): Boolean {
                if (!checkLoginReliable()) {
                    return false;
                }
                return commentInput.value.trim() != "";
            }
            );
            // Label for the send button: post when logged in, login otherwise. The tap always goes
            // to send either way.
            val loginButtonText = computed(fun(): String {
                return if (checkLoginReliable()) {
                    "发布"
                } else {
                    "登录"
                };
            }
            );
            // 时间格式化函数
            fun replaceSpace(dateStr: String?): String {
                // Turns a "yyyy-MM-dd HH:mm:ss" string into the "yyyy-MM-ddTHH:mm:ss" form, which
                // Date parses in ISO style.
                if (dateStr == null || dateStr == "") {
                    return "";
                }
                return dateStr.replace(" ", "T");
            }
            // Reformats a parseable time as zero-padded "yyyy-MM-dd HH:mm:ss". dynamicInfo uses it
            // for the post's publishTime, and any text that makes Date throw comes back unchanged.
            fun formatTime(dateStr: String?): String {
                if (dateStr == null || dateStr == "") {
                    return "";
                }
                // 含有中文日期时直接返回
                if (dateStr.includes("月") || dateStr.includes("日")) {
                    // Either character alone is enough to return the text unchanged here, unlike
                    // formatRelativeTime, which needs both.
                    return dateStr;
                }
                try {
                    val date = Date(replaceSpace(dateStr));
                    val year = date.getFullYear();
                    // getMonth counts from 0, hence the +1; padStart turns 3 into "03".
                    val month = (date.getMonth() + 1).toString(10).padStart(2, "0");
                    val day = date.getDate().toString(10).padStart(2, "0");
                    val hour = date.getHours().toString(10).padStart(2, "0");
                    val minute = date.getMinutes().toString(10).padStart(2, "0");
                    val second = date.getSeconds().toString(10).padStart(2, "0");
                    return year.toString(10) + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
                }
                 catch (e: Throwable) {
                    return dateStr;
                }
            }
            // Formats comment times as today or yesterday plus morning or afternoon and h:mm, or
            // as month and day for anything else.
            fun formatRelativeTime(dateStr: String?): String {
                if (dateStr == null || dateStr == "") {
                    return "";
                }
                // 已是中文格式（同时含月和日）时直接返回
                if (dateStr.includes("月") && dateStr.includes("日")) {
                    // Both characters must be present for the text to pass through, so a string
                    // with only one of them is still parsed as a date.
                    return dateStr;
                }
                try {
                    val date = Date(replaceSpace(dateStr));
                    val now = Date();
                    val nowTime = now.getTime();
                    val dateTime = date.getTime();
                    // Counts whole elapsed days, not calendar days. 23 hours ago floors to 0 and
                    // reads as today even across midnight; 30 hours ago floors to 1 and reads as
                    // yesterday. A future time gives a negative value and takes the month-day
                    // form.
                    val diff = nowTime - dateTime;
                    val dayDiff = io.dcloud.uts.Math.floor(diff / (1000 * 60 * 60 * 24));
                    val hours = date.getHours();
                    val minutes = date.getMinutes();
                    // Noon and later count as afternoon, so 12:05 is afternoon and 0:05 is
                    // morning.
                    val timePeriod = if (hours >= 12) {
                        "下午";
                    } else {
                        "上午";
                    }
                    // Twelve-hour display: 13 becomes 1 and 12 stays 12. 0 becomes 12 just below
                    // and is shown with the morning label.
                    var displayHours: Number = if (hours > 12) {
                        hours - 12;
                    } else {
                        hours;
                    };
                    if (numberEquals(hours, 0)) {
                        displayHours = 12;
                    }
                    // 5 minutes becomes "05", so 9:05 does not read as 9:5.
                    val displayMinutes = minutes.toString(10).padStart(2, "0");
                    if (numberEquals(dayDiff, 0)) {
                        return "今天" + timePeriod + " " + displayHours.toString(10) + ":" + displayMinutes;
                    } else if (numberEquals(dayDiff, 1)) {
                        return "昨天" + timePeriod + " " + displayHours.toString(10) + ":" + displayMinutes;
                    } else {
                        val month = date.getMonth() + 1;
                        val day = date.getDate();
                        return month.toString(10) + "月" + day.toString(10) + "日" + timePeriod + " " + displayHours.toString(10) + ":" + displayMinutes;
                    }
                }
                 catch (e: Throwable) {
                    return dateStr;
                }
            }
            // 处理动态信息 - 传递给动态卡片组件
            val dynamicInfo = computed(fun(): UTSJSONObject {
                // The card payload is rebuilt whenever infoLoaded or infoData changes. Before the
                // detail arrives it is an empty object, though the card is not rendered then.
                if (!infoLoaded.value) {
                    return UTSJSONObject();
                }
                // 将 picList 转换为字符串数组
                val convertedPicList: UTSArray<String> = UTSArray();
                val picList = infoData.value.picList;
                if (picList != null && picList.length > 0) {
                    var index: Number = 0;
                    while(index < picList.length){
                        val item = picList[index];
                        // A null entry steps index before continue; without that step the loop
                        // would stay on the same entry forever.
                        if (item == null) {
                            index++;
                            continue;
                        }
                        // The checks below run in order. A string starting with http is taken as
                        // is; an object gives its picUrl, which is skipped when empty; any other
                        // non-empty text, such as a relative path, is kept.
                        val itemStr = item.toString(10);
                        // 如果是纯字符串URL，直接加入
                        if (itemStr.indexOf("http") == 0) {
                            convertedPicList.push(itemStr);
                        } else if (item is UTSJSONObject) {
                            // 如果是对象格式 {picUrl: "..."}，提取 picUrl
                            val picUrl = item.getString("picUrl") ?: "";
                            if (picUrl != "") {
                                convertedPicList.push(picUrl);
                            }
                        } else if (itemStr != "") {
                            // 兜底：直接使用字符串值
                            convertedPicList.push(itemStr);
                        }
                        index++;
                    }
                }
                // A missing userImage falls back to the default avatar, and publishTime goes
                // through formatTime, so only the card sees the formatted value.
                return _uO("kid" to infoData.value.kid, "userKid" to infoData.value.userKid, "userImage" to if (infoData.value.userImage != "") {
                    infoData.value.userImage;
                } else {
                    "https://cdn.app.example/iconimages/default_avatar.png";
                }
                , "nickName" to infoData.value.nickName, "publishTime" to formatTime(infoData.value.publishTime), "discoverContent" to infoData.value.discoverContent, "insertType" to infoData.value.insertType, "picList" to convertedPicList, "videoPic" to infoData.value.videoPic, "mediaName" to infoData.value.mediaName, "discoverAddress" to infoData.value.discoverAddress, "distance" to infoData.value.distance, "likeNum" to infoData.value.likeNum, "isLike" to infoData.value.isLike, "commentNum" to infoData.value.commentNum, "level" to infoData.value.level, "badge" to infoData.value.badge, "line" to infoData.value.line, "auditStatus" to infoData.value.auditStatus);
            }
            );
            // Lookup order is evaluateUserImage, then image, then the default avatar. It is used
            // for comments and replies alike.
            fun commentUserImage(item: UTSJSONObject): String {
                val image = readString(item, "evaluateUserImage");
                if (image != "") {
                    return image;
                }
                val fallback = readString(item, "image");
                return if (fallback != "") {
                    fallback;
                } else {
                    "https://cdn.app.example/iconimages/default_avatar.png";
                };
            }
            // Lookup order is evaluateUserNickName, then nickname, then the generic user label.
            fun commentUserNickName(item: UTSJSONObject): String {
                val name = readString(item, "evaluateUserNickName");
                if (name != "") {
                    return name;
                }
                val fallback = readString(item, "nickname");
                return if (fallback != "") {
                    fallback;
                } else {
                    "用户";
                };
            }
            // Lookup order is evaluateTime, then commentTime. It gives "" when neither is set, and
            // formatRelativeTime keeps that as "".
            fun commentTime(item: UTSJSONObject): String {
                val time = readString(item, "evaluateTime");
                if (time != "") {
                    return time;
                }
                return readString(item, "commentTime");
            }
            fun commentContent(item: UTSJSONObject): String {
                return readString(item, "commentContent");
            }
            // With the target "Ann" and the text "hi" this gives "回复 @Ann: hi". replyContent is
            // read first, and commentContent fills in when it is empty.
            fun replyContent(reply: UTSJSONObject): String {
                val targetName = readString(reply, "beCommentUserNickName");
                var content = readString(reply, "replyContent");
                if (content == "") {
                    content = readString(reply, "commentContent");
                }
                if (targetName != "") {
                    return "回复 @" + targetName + ": " + content;
                }
                return content;
            }
            fun hasPics(item: UTSJSONObject): Boolean {
                return readArray(item, "picUrlList").length > 0;
            }
            // The cast takes each picUrlList entry as an object; picUrlOf covers entries that lack
            // picUrl.
            fun picUrlList(item: UTSJSONObject): UTSArray<UTSJSONObject> {
                return readArray(item, "picUrlList") as UTSArray<UTSJSONObject>;
            }
            // Falls back to the entry's own text when it has no picUrl, and to "" for null.
            fun picUrlOf(pic: UTSJSONObject?): String {
                val s = readString(pic, "picUrl");
                if (s != "") {
                    return s;
                }
                return pic?.toString() ?: "";
            }
            fun hasReplies(item: UTSJSONObject): Boolean {
                return readArray(item, "replyList").length > 0;
            }
            // 只预览前两条回复
            fun previewReplies(item: UTSJSONObject): UTSArray<UTSJSONObject> {
                val list = readArray(item, "replyList");
                // Two or fewer replies are returned whole; with five replies, only the first two
                // are copied out.
                if (list.length <= 2) {
                    return list as UTSArray<UTSJSONObject>;
                }
                val out: UTSArray<UTSJSONObject> = UTSArray();
                var index: Number = 0;
                while(index < 2 && index < list.length){
                    out.push((list[index] as UTSJSONObject));
                    index++;
                }
                return out;
            }
            // This is the server-side reply count. The render offers the full-thread link only
            // when it is above 2, whatever the length of replyList.
            fun replyCount(item: UTSJSONObject): Number {
                return readNumber(item, "replyCount");
            }
            // Clearing the flag on blur lets a later onReplyClick set it back to true and refocus
            // the input.
            fun onInputBlur() {
                showCommentBox.value = false;
            }
            // 未登录时提示并跳转登录页
            fun requireLogin() {
                // Only tells the user and schedules the login page 1500 ms later. It does not stop
                // the caller, so callers that must stop check login again themselves. The timer
                // goes through safeSetTimeout, so leaving the page first cancels the jump.
                if (!checkLoginReliable()) {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"));
                    safeSetTimeout({
                        navigateTo(NavigateToOptions(url = "/pagesUser/login/index"));
                    }
                    , 1500);
                }
            }
            // 获取位置信息
            fun getLocation(): UTSPromise<Unit> {
                // Never rejects: a failed or empty fix leaves 0 in both refs, which onLoad reads
                // as no location.
                return wrapUTSPromise(suspend w@{
                    try {
                        val gpsResult = await(getGpsLocation("gcj02"));
                        val location = gpsResult.location;
                        locationLatitude.value = location?.latitude ?: 0;
                        locationLongitude.value = location?.longitude ?: 0;
                    }
                     catch (e: Throwable) {
                        console.error("[定位失败]", e);
                    }
                }
                );
            }
            // 记录访客
            fun recordVisitor(): UTSPromise<Unit> {
                // Sends the current user, with the post author's id as contentKid; failures are
                // only logged. getData starts it without waiting.
                return wrapUTSPromise(suspend w@{
                    try {
                        val res = await(addVisitorLog(_uO("userKid" to getUserKidReliable(), "contentKid" to infoData.value.userKid)));
                        console.log("[访客记录] 响应:", res.Data);
                    }
                     catch (e: Throwable) {
                        // 访客记录失败不影响主要功能
                        console.error("[访客记录失败]", e);
                    }
                }
                );
            }
            // 路线详情跳转
            fun navigateToRoute(kid: String) {
                // lineKid is appended to the URL as given.
                val url = "/pagesBusiness/routeInfo/index?lineKid=" + kid;
                navigateTo(NavigateToOptions(url = url));
            }
            // 点击路线跳转到路线详情
            fun onCommentClick(comment: UTSJSONObject) {
                // Wired to the card's line click. The payload's kid is used as the route id, and
                // an empty kid does nothing.
                val kid = readString(comment, "kid");
                if (kid != "") {
                    navigateToRoute(kid);
                }
            }
            // 点击动态发布者跳转到个人主页
            fun onUserClick(userKid: UTSJSONObject) {
                // Wired to the card's user click. A payload without userKid falls back to the post
                // author, and nothing happens when both are empty.
                var targetKid = readString(userKid, "userKid");
                // 如果userKid为空，使用当前动态的userKid
                if (targetKid == "") {
                    targetKid = infoData.value.userKid;
                }
                if (targetKid != "") {
                    navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + targetKid));
                }
            }
            // Used for comment and reply avatars and names; evaluateUserKid is tried before
            // userKid.
            fun onReplyUserClick(replyUser: UTSJSONObject) {
                var userKid = readString(replyUser, "evaluateUserKid");
                if (userKid == "") {
                    userKid = readString(replyUser, "userKid");
                }
                if (userKid != "") {
                    navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + userKid));
                }
            }
            // requireLogin does not return a result, so login is checked again here to stop the
            // reply setup for logged-out users.
            fun onReplyClick(item: UTSJSONObject) {
                requireLogin();
                if (!checkLoginReliable()) {
                    return;
                }
                isReplying.value = true;
                isReplyingRef.value = true;
                // Rows may carry commentKid or kid, userKid or evaluateUserKid, and
                // evaluateUserNickName or nickname; each pair is tried in that order.
                var commentKid = readString(item, "commentKid");
                if (commentKid == "") {
                    commentKid = readString(item, "kid");
                }
                var userKid = readString(item, "userKid");
                if (userKid == "") {
                    userKid = readString(item, "evaluateUserKid");
                }
                var nickname = readString(item, "evaluateUserNickName");
                if (nickname == "") {
                    nickname = readString(item, "nickname");
                }
                if (nickname == "") {
                    nickname = "用户";
                }
                // The fields are set on the object inside the ref rather than replacing that
                // object.
                replyTarget.value.commentKid = commentKid;
                replyTarget.value.userKid = userKid;
                replyTarget.value.nickname = nickname;
                showCommentBox.value = true;
            }
            // 点赞
            fun handleDoUp(item: UTSJSONObject): UTSPromise<Unit> {
                // Toggles the like on the loaded post. It goes ahead only when logged in, with the
                // detail loaded and no other like or post in flight.
                return wrapUTSPromise(suspend w@{
                    requireLogin();
                    if (!checkLoginReliable() || !infoLoaded.value || !canSubmit.value) {
                        return@w;
                    }
                    // Cleared before the request, so repeated taps, or a comment post, wait until
                    // this like settles.
                    canSubmit.value = false;
                    try {
                        // Local counts flip only after the request resolves; a thrown error skips
                        // the flip and is logged. Example: isLike 1 with likeNum 8 becomes 0 and
                        // 7, and any other isLike with 8 becomes 1 and 9.
                        await(doUpTrend(_uO("userKid" to getUserKidReliable(), "contentKid" to infoData.value.kid)));
                        if (numberEquals(infoData.value.isLike, 1)) {
                            infoData.value.isLike = 0;
                            infoData.value.likeNum = infoData.value.likeNum - 1;
                        } else {
                            infoData.value.isLike = 1;
                            infoData.value.likeNum = infoData.value.likeNum + 1;
                        }
                        // The card shows the like store's state, so the store takes the new one.
                        setLikeStatus(infoData.value.kid, numberEquals(infoData.value.isLike, 1), infoData.value.likeNum);
                    }
                     catch (e: Throwable) {
                        console.error("[点赞] 失败:", e);
                    }
                    finally{
                        canSubmit.value = true;
                    }
                }
                );
            }
            // 点击更多按钮：准备分享数据并打开分享面板
            fun onMoreOptions(): UTSPromise<Unit> {
                // All share setup is delegated; this only wraps the call in a promise so the
                // card's event can start it.
                return wrapUTSPromise(suspend w@{
                    // The share link, the recent chats and the popup come from loadShareMoreOptions.
                    loadShareMoreOptions(infoData, userStore, shareData, chatList, showShare);
                }
                );
            }
            // 分享到聊天
            fun onShareToChat(data: UTSJSONObject) {
                // Builds a small post summary for a chat share and hands it, with the picked chat,
                // to handleShareToChat. A missing chatItem or a parse error leaves chatItem as an
                // empty object, and the share still goes ahead.
                console.log("[Commend] handleShareToChat called with data:", JSON.stringify(data));
                // 提取 chatItem
                var chatItem = UTSJSONObject();
                try {
                    val jsonStr = JSON.stringify(data);
                    val clonedData = JSON.parse(jsonStr) as UTSJSONObject;
                    // The parsed copy shadows the parameter for the rest of the try block.
                    val data = clonedData;
                    if (data["chatItem"] != null) {
                        chatItem = data["chatItem"] as UTSJSONObject;
                        console.log("[Commend] 成功提取 chatItem:", JSON.stringify(chatItem));
                    } else {
                        console.error("[Commend] ❌ data 中没有 chatItem 字段");
                    }
                }
                 catch (error: Throwable) {
                    handleSilentError(error, "解析分享数据");
                }
                // An empty post text falls back to a generic title.
                val shareTitle = if (infoData.value.discoverContent != "") {
                    infoData.value.discoverContent;
                } else {
                    "精彩动态分享";
                }
                // 构建动态信息对象
                val dynamicInfo: UTSJSONObject = object : UTSJSONObject() {
                    // This local object shadows the dynamicInfo computed inside this function.
                    // image and coverImage start empty and are filled below.
                    var kid = infoData.value.kid
                    var title = shareTitle
                    var content = infoData.value.discoverContent
                    var image = ""
                    var coverImage = ""
                };
                var imageUrl = "";
                // Only the first picture is tried, using the card's rule for URL strings and
                // picUrl objects; other text is not used here.
                if (numberEquals(infoData.value.insertType, 1)) {
                    // type=1：图片动态，取第一张图片
                    if (infoData.value.picList != null && infoData.value.picList.length > 0) {
                        try {
                            val firstPic = infoData.value.picList[0];
                            // 如果是字符串URL，直接使用；如果是对象，提取picUrl字段
                            val firstPicStr = firstPic.toString(10);
                            if (firstPicStr.indexOf("http") == 0) {
                                // 纯URL字符串格式
                                imageUrl = firstPicStr;
                            } else if (firstPic is UTSJSONObject) {
                                // 对象格式 {picUrl: "..."}，提取 picUrl
                                val url = firstPic.getString("picUrl") ?: "";
                                imageUrl = if (url != "") {
                                    url;
                                } else {
                                    "";
                                };
                            } else {
                                imageUrl = "";
                            }
                        }
                         catch (error: Throwable) {
                            handleSilentError(error, "获取分享图片URL");
                            imageUrl = "";
                        }
                        if (imageUrl != "") {
                            dynamicInfo["image"] = imageUrl;
                            dynamicInfo["coverImage"] = imageUrl;
                        }
                    }
                } else if (numberEquals(infoData.value.insertType, 3)) {
                    // type=3：视频动态，使用videoPic字段
                    if (infoData.value.videoPic != "") {
                        imageUrl = infoData.value.videoPic;
                        dynamicInfo["image"] = imageUrl;
                        dynamicInfo["coverImage"] = imageUrl;
                    }
                }
                // 如果没有图片，使用默认图标
                if (dynamicInfo.get("image") == "") {
                    // Still empty means no picture was found, for example a type-1 post without
                    // pictures or any type other than 1 and 3, so the default picture fills both
                    // fields.
                    dynamicInfo["image"] = "https://cdn.app.example/iconimages/default_dynamic.png";
                    dynamicInfo["coverImage"] = "https://cdn.app.example/iconimages/default_dynamic.png";
                }
                // 调用分享到聊天的方法
                console.log("[Commend] handleShareToChat - dynamicInfo:", JSON.stringify(dynamicInfo));
                console.log("[Commend] - 动态ID:", dynamicInfo["kid"]);
                console.log("[Commend] - 标题:", dynamicInfo["title"]);
                console.log("[Commend] - 内容:", dynamicInfo["content"]);
                console.log("[Commend] - 图片:", dynamicInfo["image"]);
                // chatItem is passed wrapped under its own key, together with the built summary
                // and the current share payload.
                handleShareToChat(_uO("chatItem" to chatItem), dynamicInfo, shareData.value);
            }
            // This and the following popup events pass their payload straight on to the shared
            // handlers.
            fun onWechatShare(data: UTSJSONObject) {
                handleShareWechat(data);
            }
            fun onMomentsShare(data: UTSJSONObject) {
                handleShareMoments(data);
            }
            fun onCopyLink(data: UTSJSONObject) {
                handleCopyLink(data);
            }
            fun onShowQrcode(data: UTSJSONObject) {
                handleShowQrcode(data);
            }
            // Builds the URL list from picUrlList, taking picUrl or else the entry's text and
            // skipping nulls, then opens the previewer at the tapped index.
            fun onPreviewImage(item: UTSJSONObject, index: Number) {
                val urls = readArray(item, "picUrlList");
                val list: UTSArray<String> = UTSArray();
                var i: Number = 0;
                while(i < urls.length){
                    val entry = urls[i] as UTSJSONObject?;
                    val one = readString(entry, "picUrl");
                    if (one != "") {
                        list.push(one);
                    } else if (entry != null) {
                        list.push(entry.toString());
                    }
                    i++;
                }
                previewImage(PreviewImageOptions(current = index, urls = list));
            }
            // 查看全部回复
            fun viewAllReplies(item: UTSJSONObject): UTSPromise<Unit> {
                // commentKid is preferred and kid is the fallback; a row with neither does
                // nothing.
                return wrapUTSPromise(suspend w@{
                    var commentKid = readString(item, "commentKid");
                    if (commentKid == "") {
                        commentKid = readString(item, "kid");
                    }
                    if (commentKid == "") {
                        return@w;
                    }
                    navigateTo(NavigateToOptions(url = "/pagesBusiness/commendReply/index?commentKid=" + commentKid));
                }
                );
            }
            // 加载评论列表
            fun loadComments(): UTSPromise<Unit> {
                // Requests pageList.pageNumber for this post and merges the result. It neither
                // steps the page nor checks for "loading", so callers step the page and test for
                // "loadmore" first.
                return wrapUTSPromise(suspend w@{
                    // Only "nomore" stops a call. send resets status to "loadmore" before
                    // reloading, so this guard lets the refresh through.
                    if (pageList.value.status == "nomore") {
                        return@w;
                    }
                    pageList.value.status = "loading";
                    try {
                        val res = await(getInsertEvaluateList(_uO("contentKid" to infoData.value.kid, "commentModule" to commentTemp.value.commentModule, "pageNumber" to pageList.value.pageNumber, "pageSize" to pageList.value.pageSize)));
                        val resMap = res.Data as UTSJSONObject?;
                        // A missing or non-array dataSource counts as an empty page, which then
                        // sets "nomore".
                        val newList = readArray(resMap, "dataSource") as UTSArray<UTSJSONObject>;
                        if (numberEquals(pageList.value.pageNumber, 1)) {
                            // 第一页：直接赋值
                            commentList.value = newList;
                        } else {
                            // 加载更多：合并数据
                            commentList.value = commentList.value.concat(newList);
                        }
                        // A total of 0, or a missing field, leaves commentNum as it was.
                        val totalNum = readNumber(resMap, "totalNum");
                        if (totalNum > 0) {
                            infoData.value.commentNum = totalNum;
                        }
                        // 返回的数据少于 pageSize，说明已经是最后一页
                        if (newList.length < pageList.value.pageSize) {
                            // With pageSize 10, a page of 10 keeps "loadmore" and a page of 7 sets
                            // "nomore". When the total is a multiple of 10, one more request
                            // returns an empty page before paging stops.
                            pageList.value.status = "nomore";
                        } else {
                            pageList.value.status = "loadmore";
                        }
                    }
                     catch (e: Throwable) {
                        console.error("[评论列表] 加载失败:", e);
                        // On failure the status goes back to "loadmore" so paging can be tried
                        // again. A later page steps pageNumber back so the same page is requested.
                        if (pageList.value.pageNumber > 1) {
                            pageList.value.pageNumber--;
                        }
                        pageList.value.status = "loadmore";
                    }
                }
                );
            }
            // 加载更多
            fun loadMore() {
                // Button handler that steps the page only in the "loadmore" state. loadComments
                // then sets "loading", so further taps are ignored until it settles.
                if (pageList.value.status == "loadmore") {
                    // 页码递增，然后加载
                    pageList.value.pageNumber++;
                    loadComments();
                }
            }
            // 发送评论
            fun send(): UTSPromise<Unit> {
                // Posts the input as a comment, or as a reply while reply mode is on.
                return wrapUTSPromise(suspend w@{
                    // A logged-out tap only triggers the login prompt and leaves the typed text in
                    // place.
                    if (!checkLoginReliable()) {
                        requireLogin();
                        return@w;
                    }
                    val content = commentInput.value.trim();
                    if (content == "" || !canSubmit.value) {
                        return@w;
                    }
                    // Cleared before the request, so repeated taps, or a like, wait until this
                    // post finishes.
                    canSubmit.value = false;
                    try {
                        val body = _uO("userKid" to getUserKidReliable(), "commentModule" to commentTemp.value.commentModule, "contentKid" to infoData.value.kid, "commentContent" to content);
                        if (isReplying.value && isReplyingRef.value) {
                            // Reply mode adds the target comment and the user being answered;
                            // without it the body is a top-level comment.
                            body["commentKid"] = replyTarget.value.commentKid;
                            body["beCommentUserKid"] = replyTarget.value.userKid;
                        }
                        await(submitEvaluate(body));
                        // 清空输入并退出回复状态
                        commentInput.value = "";
                        isReplying.value = false;
                        isReplyingRef.value = false;
                        // 从第一页重新加载评论
                        pageList.value.pageNumber = 1;
                        // Paging goes back to page 1 with status "loadmore", so the nomore guard
                        // in loadComments lets the refresh run and the new comment appears in the
                        // first page.
                        pageList.value.status = "loadmore";
                        // Not awaited, so the success toast shows while the list is still
                        // reloading.
                        loadComments();
                        showToast(ShowToastOptions(title = "评论发布成功", icon = "none"));
                    }
                     catch (e: Throwable) {
                        console.error("[评论发布] 发布失败:", e);
                        showToast(ShowToastOptions(title = "发布失败，请重试", icon = "none"));
                    }
                    finally{
                        canSubmit.value = true;
                    }
                }
                );
            }
            // Used by getData for a post without a user image; the other fallbacks write the same
            // address inline.
            val defaultAvatar = "https://cdn.app.example/iconimages/default_avatar.png";
            // 加载动态详情
            fun getData(params: GetTrendDetailParams): UTSPromise<Unit> {
                // Fetches the post detail, stores it, and starts the comment and visitor requests.
                return wrapUTSPromise(suspend w@{
                    isLoading.value = true;
                    try {
                        val res = await(getTrendDetail(params));
                        val resMap = res.Data;
                        // A null Error and a non-null Data are both required; anything else only
                        // shows the failure toast.
                        if (res.Error == null && resMap != null) {
                            // The JSON round trip turns the loose response object into an InfoData
                            // instance.
                            val detail = JSON.parse<InfoData>(JSON.stringify(resMap));
                            if (detail != null) {
                                if (detail.userImage == "") {
                                    detail.userImage = defaultAvatar;
                                }
                                // infoData and infoLoaded are set before loadComments and
                                // recordVisitor start, because both read infoData.value for the
                                // post and author ids.
                                infoData.value = detail;
                                infoLoaded.value = true;
                                // 更新评论临时数据
                                commentTemp.value.contentKid = detail.kid;
                                commentTemp.value.userKid = getUserKidReliable();
                                pageList.value.contentKid = detail.kid;
                                // A newly loaded detail always starts the comment list from page
                                // 1.
                                pageList.value.pageNumber = 1;
                                // Both are started without await, so getData's finally, and with
                                // it pageReady, do not wait for the comments or the visitor log.
                                loadComments();
                                recordVisitor();
                            }
                        } else {
                            showToast(ShowToastOptions(title = "加载动态详情失败", icon = "none"));
                        }
                    }
                     catch (e: Throwable) {
                        console.error("[动态详情] 加载失败:", e);
                        showToast(ShowToastOptions(title = "加载动态详情失败", icon = "none"));
                    }
                    finally{
                        // pageReady becomes true even after a failure, so the page renders with no
                        // card and an empty comment area instead of staying blank.
                        isLoading.value = false;
                        pageReady.value = true;
                    }
                }
                );
            }
            // Entry point: prepares the layout and user info, then reads the post id from the page
            // options.
            onLoad(fun(options: OnLoadOptions?) {
                initPageLayout();
                // 初始化用户信息
                initUserInfoAction();
                // 验证 options 存在
                if (options == null) {
                    showToast(ShowToastOptions(title = "动态id出错1", icon = "none"));
                    return;
                }
                // 读取动态ID（支持 id 和 kid 两种参数名）
                val optionsJson = JSON.parse(JSON.stringify(options)) as UTSJSONObject;
                var commendId = "";
                // id takes precedence over kid. Options with only kid use it, and options with
                // neither show the second error toast.
                if (optionsJson["id"] != null && optionsJson["id"].toString(10) != "") {
                    commendId = optionsJson["id"].toString(10);
                } else if (optionsJson["kid"] != null && optionsJson["kid"].toString(10) != "") {
                    commendId = optionsJson["kid"].toString(10);
                }
                if (commendId == "") {
                    showToast(ShowToastOptions(title = "动态id出错2", icon = "none"));
                    return;
                }
                // The location request finishes before the check below, so coordinates are used
                // once obtained; otherwise the detail request goes without them. Both values must
                // be strictly positive to be sent, so 0 means no location.
                wrapUTSPromise(suspend w@{
                    await(getLocation());
                    val params = GetTrendDetailParams();
                    params.kid = commendId;
                    // userKid is left unset for logged-out users rather than sent empty.
                    val currentUserKid = getUserKidReliable();
                    if (currentUserKid != "") {
                        params.userKid = currentUserKid;
                    }
                    // 已有经纬度时一并传入
                    if (locationLatitude.value > 0 && locationLongitude.value > 0) {
                        params.latitude = locationLatitude.value;
                        params.longitude = locationLongitude.value;
                    }
                    // Not awaited, so this block ends as soon as the detail request starts.
                    getData(params);
                }
                );
            }
            );
            // Pages the comments when the user reaches the bottom. requireLogin only prompts and
            // does not block the load below, so logged-out users still get the next page.
            onReachBottom(fun(){
                requireLogin();
                // 上拉触底加载更多
                if (pageList.value.status == "loadmore") {
                    // Set to "loading" before the page steps, so bottom events that arrive before
                    // the request settles skip this branch.
                    pageList.value.status = "loading";
                    // 页码递增，然后加载
                    pageList.value.pageNumber++;
                    loadComments();
                }
            }
            );
            // 评论输入变化同步到临时对象
            watch(commentInput, fun(kVal: String, oldVal: String){
                // Keeps commentTemp.commentContent equal to the input text after every change.
                commentTemp.value.commentContent = kVal;
            }
            );
            // Cancels pending timers, including a scheduled jump to the login page, when the page
            // goes away.
            onUnmounted(fun(){
                clearAllTimers();
            }
            );
            // 渲染函数
            return fun(): Any? {
                // Rebuilt on every reactive change it reads. Until getData has finished, only the
                // placeholder at the end is returned.
                if (pageReady.value) {
                    return _cE("view", _uM("key" to 0, "class" to "page bg-white"), _uA(
                        _cE("view", _uM("class" to "status-bar-placeholder", "style" to _nS(_uM("height" to (unref(pageStatusBarHeight) + "px")))), null, 4),
                        if (showDynamicCard.value) {
                            // The card gets the built dynamicInfo in detail mode. Its user, like,
                            // more and line events go to onUserClick, handleDoUp, onMoreOptions
                            // and onCommentClick.
                            _cV(unref(GenComponentsBusinessDynamicItemClass), _uM("key" to 0, "item" to dynamicInfo.value, "detail" to true, "onUserClick" to ::onUserClick, "onLike" to ::handleDoUp, "onMoreClick" to ::onMoreOptions, "onLineClick" to ::onCommentClick), null, 8, _uA("item"))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("view", _uM("class" to "divider-line")),
                        _cE("view", _uM("class" to "comment-section"), _uA(
                            if (isTrue(numberEquals(commentCount.value, 0) && !isLoading.value)) {
                                // The empty state needs zero loaded comments and no running detail
                                // request. It can show while the first comment page is still
                                // loading, because isLoading does not track that request.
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
                            } else if (commentCount.value > 0) {
                                _cE("view", _uM("key" to 1, "class" to "comment-list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(commentList.value, fun(item: UTSJSONObject, index: Number, __index: Number, _cached: Any?): Any {
                                        return _cE("view", _uM("key" to index, "class" to "comment-item"), _uA(
                                            _cE("view", _uM("class" to "comment-content-wrapper"), _uA(
                                                _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to commentUserImage(item), "size" to "medium", "customSize" to 80, "clickMode" to "none", "onClick" to fun(){
                                                    onReplyUserClick(item);
                                                }), null, 8, _uA("url", "onClick")),
                                                _cE("view", _uM("class" to "comment-info"), _uA(
                                                    _cE("view", _uM("class" to "comment-header"), _uA(
                                                        _cE("text", _uM("class" to "comment-nickname", "onClick" to fun(){
                                                            onReplyUserClick(item);
                                                        }), _tD(commentUserNickName(item)), 9, _uA("onClick")),
                                                        _cE("text", _uM("class" to "comment-time"), _tD(formatRelativeTime(commentTime(item))), 1)
                                                    )),
                                                    _cE("text", _uM("class" to "comment-text", "onClick" to fun(){
                                                        onReplyClick(item);
                                                    }), _tD(commentContent(item)), 9, _uA("onClick")),
                                                    if (hasPics(item)) {
                                                        _cE("view", _uM("key" to 0, "class" to "comment-pics"), _uA(
                                                            _cE(Fragment, null, RenderHelpers.renderList(picUrlList(item), fun(pic: UTSJSONObject, picIndex: Number, __picIndex: Number, _picCached: Any?): Any {
                                                                // Tapping a picture previews all of this comment's
                                                                // pictures, starting at picIndex.
                                                                return _cE("image", _uM("key" to picIndex, "src" to picUrlOf(pic), "mode" to "aspectFill", "class" to "comment-pic-item", "onClick" to fun(){
                                                                    onPreviewImage(item, picIndex);
                                                                }), null, 8, _uA("src", "onClick"));
                                                            }), 128)
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    },
                                                    if (hasReplies(item)) {
                                                        _cE("view", _uM("key" to 1, "class" to "reply-list"), _uA(
                                                            _cE(Fragment, null, RenderHelpers.renderList(previewReplies(item), fun(reply: UTSJSONObject, replyIndex: Number, __replyIndex: Number, _replyCached: Any?): Any {
                                                                return _cE("view", _uM("key" to replyIndex, "class" to "reply-item"), _uA(
                                                                    _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to commentUserImage(reply), "customSize" to 56, "clickMode" to "none", "onClick" to fun(){
                                                                        onReplyUserClick(reply);
                                                                    }), null, 8, _uA("url", "onClick")),
                                                                    _cE("view", _uM("class" to "reply-info"), _uA(
                                                                        _cE("view", _uM("class" to "reply-header"), _uA(
                                                                            _cE("text", _uM("class" to "reply-nickname", "onClick" to fun(){
                                                                                onReplyUserClick(reply);
                                                                            }), _tD(commentUserNickName(reply)), 9, _uA("onClick")),
                                                                            _cE("text", _uM("class" to "reply-time"), _tD(formatRelativeTime(commentTime(reply))), 1)
                                                                        )),
                                                                        _cE("text", _uM("class" to "reply-text"), _tD(replyContent(reply)), 1)
                                                                    ))
                                                                ));
                                                            }), 128),
                                                            if (replyCount(item) > 2) {
                                                                // Shown when the server count is above 2, for
                                                                // example "共7条回复 >" for 7 replies; the tap opens the
                                                                // full reply page.
                                                                _cE("view", _uM("key" to 0, "class" to "view-more-replies", "onClick" to fun(){
                                                                    viewAllReplies(item);
                                                                }), _uA(
                                                                    _cE("text", _uM("class" to "more-replies-text"), "共" + _tD(replyCount(item)) + "条回复 >", 1)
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
                                        ));
                                    }), 128)
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (commentCount.value >= 5) {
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
                                        // Tap target that calls loadMore in the "loadmore" state.
                                        _cE("view", _uM("key" to 2, "class" to "load-more", "onClick" to ::loadMore), _uA(
                                            _cE("text", _uM("class" to "load-more-text"), "点击加载更多")
                                        ))
                                    }
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        )),
                        _cE("view", _uM("class" to "footer-box"), _uA(
                            _cE("view", _uM("class" to "input-box", "onClick" to ::requireLogin), _uA(
                                _cE("input", _uM("modelValue" to commentInput.value, "onInput" to fun(event: UniInputEvent){
                                    // The input is kept in step both ways: modelValue shows
                                    // commentInput, and each input event writes the new text back.
                                    // The surrounding box's tap runs requireLogin, and the input
                                    // is disabled while logged out.
                                    commentInput.value = event.detail.value;
                                }, "type" to "text", "disabled" to !isLoggedInComputed.value, "focus" to showCommentBox.value, "onBlur" to ::onInputBlur, "placeholder" to commentPlaceholder.value, "class" to "input-field"), null, 40, _uA("modelValue", "onInput", "disabled", "focus", "placeholder"))
                            )),
                            _cE("view", _uM("class" to _nC(_uA("send-btn", _uM("active" to sendEnabled.value))), "onClick" to ::send), _uA(
                                _cE("text", _uM("class" to _nC(_uA("send-text", _uM("send-text-active" to sendEnabled.value)))), _tD(loginButtonText.value), 3)
                            ), 2)
                        )),
                        _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to showShare.value, "onUpdate:visity" to fun(value: Boolean){
                            showShare.value = value;
                        }, "shareData" to shareData.value, "chatList" to chatList.value, "onShareToChat" to ::onShareToChat, "onWechatShare" to ::onWechatShare, "onMomentsShare" to ::onMomentsShare, "onCopyLink" to ::onCopyLink, "onShowQrcode" to ::onShowQrcode), null, 8, _uA("visity", "onUpdate:visity", "shareData", "chatList"))
                    ));
                }
                // Before pageReady, the page renders only a comment placeholder.
                return _cC("v-if", true);
            };
        }
        ;
        /**
         * The page declares no props, emits, injections or local components.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
        /**
         * Built once on first access by combining this page's styles with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Builds a new map on every read; styles above caches the merged result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // page keeps 256rpx of padding under the content, clear of the fixed footer-box.
                // send-btn alone has a separate .active entry, which swaps its grey background for
                // blue when sendEnabled adds the active class.
                return _uM("row-between" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "row-start" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "row-center" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "flex-none" to _pS(_uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto")), "flex-1" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to 0)), "page" to _pS(_uM("width" to "100%", "paddingBottom" to "256rpx", "backgroundColor" to "#ffffff")), "status-bar-placeholder" to _pS(_uM("width" to "750rpx", "backgroundColor" to "#ffffff")), "bg-white" to _pS(_uM("backgroundColor" to "#ffffff")), "divider-line" to _pS(_uM("width" to "100%", "height" to "20rpx", "backgroundColor" to "#f5f5f5")), "comment-section" to _pS(_uM("minHeight" to "200rpx")), "empty-comment-box" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "200rpx", "paddingBottom" to "300rpx", "minHeight" to "500rpx")), "empty-comment-illustration" to _pS(_uM("width" to "300rpx", "height" to "300rpx", "marginBottom" to "32rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "empty-bell-icon" to _pS(_uM("width" to "200rpx", "height" to "200rpx")), "bell-body" to _pS(_uM("width" to "180rpx", "height" to "180rpx", "backgroundColor" to "#81D4FA", "borderTopLeftRadius" to "90rpx", "borderTopRightRadius" to "90rpx", "borderBottomRightRadius" to "90rpx", "borderBottomLeftRadius" to "90rpx")), "bell-clapper" to _pS(_uM("width" to "18rpx", "height" to "48rpx", "backgroundColor" to "#4FC3F7", "borderTopLeftRadius" to "9rpx", "borderTopRightRadius" to "9rpx", "borderBottomRightRadius" to "9rpx", "borderBottomLeftRadius" to "9rpx", "marginTop" to "-24rpx", "marginLeft" to "81rpx")), "empty-decorative-dot" to _pS(_uM("width" to "16rpx", "height" to "16rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "dot-blue" to _pS(_uM("backgroundColor" to "#90CAF9")), "dot-yellow" to _pS(_uM("backgroundColor" to "#FFD54F")), "dot-purple" to _pS(_uM("backgroundColor" to "#CE93D8")), "dot-1" to _pS(_uM("marginTop" to "30rpx", "marginLeft" to "40rpx")), "dot-2" to _pS(_uM("marginTop" to "60rpx", "marginRight" to "50rpx")), "dot-3" to _pS(_uM("marginBottom" to "80rpx", "marginLeft" to "30rpx")), "dot-4" to _pS(_uM("marginTop" to "100rpx", "marginRight" to "30rpx")), "dot-5" to _pS(_uM("marginBottom" to "50rpx", "marginRight" to "60rpx")), "empty-wind-line" to _pS(_uM("width" to "60rpx", "height" to "4rpx", "backgroundColor" to "rgba(255,255,255,0.6)", "borderTopLeftRadius" to "2rpx", "borderTopRightRadius" to "2rpx", "borderBottomRightRadius" to "2rpx", "borderBottomLeftRadius" to "2rpx")), "wind-line-1" to _pS(_uM("marginTop" to "45rpx", "marginLeft" to "15rpx")), "wind-line-2" to _pS(_uM("marginTop" to "35rpx", "marginRight" to "25rpx")), "wind-line-3" to _pS(_uM("marginBottom" to "95rpx", "marginLeft" to "5rpx")), "wind-line-4" to _pS(_uM("marginBottom" to "65rpx", "marginRight" to "15rpx")), "empty-comment-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginTop" to "16rpx")), "comment-list" to _pS(_uM("backgroundColor" to "#ffffff")), "comment-item" to _pS(_uM("borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "comment-content-wrapper" to _pS(_uM("flexDirection" to "row", "paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx")), "comment-avatar" to _pS(_uM("width" to "80rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexShrink" to 0)), "comment-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "24rpx")), "comment-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginBottom" to "8rpx")), "comment-nickname" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333", "maxWidth" to "400rpx", "lines" to 1, "textOverflow" to "ellipsis")), "comment-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "flexShrink" to 0, "marginLeft" to "16rpx")), "comment-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "lineHeight" to "44rpx")), "comment-pics" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to "16rpx")), "comment-pic-item" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#f5f5f5", "marginRight" to "12rpx", "marginBottom" to "12rpx")), "reply-list" to _pS(_uM("backgroundColor" to "#f8f9fa", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "marginTop" to "20rpx")), "reply-item" to _pS(_uM("flexDirection" to "row", "marginBottom" to "16rpx")), "reply-avatar" to _pS(_uM("width" to "56rpx", "height" to "56rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "flexShrink" to 0)), "reply-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "16rpx")), "reply-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "8rpx")), "reply-nickname" to _pS(_uM("fontSize" to "26rpx", "fontWeight" to "bold", "color" to "#333333", "maxWidth" to "300rpx", "lines" to 1, "textOverflow" to "ellipsis")), "reply-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "flexShrink" to 0, "marginLeft" to "12rpx")), "reply-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333", "lineHeight" to "38rpx")), "view-more-replies" to _pS(_uM("marginTop" to "12rpx", "paddingTop" to "12rpx", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#e0e0e0")), "more-replies-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2")), "load-more-box" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0)), "loading-more" to _pS(_uM("alignItems" to "center")), "loading-more-text" to _pS(_uM("color" to "#999999", "fontSize" to "24rpx")), "no-more" to _pS(_uM("alignItems" to "center")), "no-more-text" to _pS(_uM("color" to "#999999", "fontSize" to "24rpx")), "load-more" to _pS(_uM("alignItems" to "center")), "load-more-text" to _pS(_uM("color" to "#2EAEF2", "fontSize" to "24rpx")), "footer-box" to _pS(_uM("position" to "fixed", "left" to 0, "bottom" to 0, "width" to "750rpx", "backgroundColor" to "#f5f5f5", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#e0e0e0", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "48rpx", "paddingLeft" to "24rpx", "flexDirection" to "row", "alignItems" to "center")), "input-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "76rpx", "borderTopLeftRadius" to "38rpx", "borderTopRightRadius" to "38rpx", "borderBottomRightRadius" to "38rpx", "borderBottomLeftRadius" to "38rpx", "backgroundColor" to "#ffffff", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "display" to "flex", "alignItems" to "center")), "input-field" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "76rpx", "fontSize" to "28rpx", "color" to "#333333", "backgroundColor" to "rgba(0,0,0,0)")), "send-btn" to _uM("" to _uM("marginLeft" to "20rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "height" to "76rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "borderTopLeftRadius" to "38rpx", "borderTopRightRadius" to "38rpx", "borderBottomRightRadius" to "38rpx", "borderBottomLeftRadius" to "38rpx", "backgroundColor" to "#e0e0e0"), ".active" to _uM("backgroundColor" to "#2EAEF2")), "send-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "send-text-active" to _pS(_uM("color" to "#ffffff")));
            }
    }
}
