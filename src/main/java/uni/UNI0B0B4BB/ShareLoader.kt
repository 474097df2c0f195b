/*
 * Prepares and opens a share popup for a user's profile page. loadShareData first requires a
 * login, then builds the payload with buildSharePayload and stores it in sharePayload. It then
 * fills shareChatList from getChatList, or from the local chatList via parseChatList when no array
 * comes back, and finally sets showSharePopup. buildSharePayload turns the profile in info into a
 * title, summary, image and profile link, and appends a referral short id found through a chain of
 * fallbacks. Caught errors go to handleSilentError and are replaced by defaults instead of being
 * rethrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable

@Suppress("USELESS_CAST", "UNCHECKED_CAST")
suspend fun loadShareData(checkUserLogin: () -> Boolean, info: Ref<UTSJSONObject>, guiderKid: Ref<String>, getCurrentUserKid: () -> String, sharePayload: Ref<UTSJSONObject>, userStore: UTSJSONObject, shareChatList: Ref<UTSArray<UTSJSONObject>>, chatList: Any?, showSharePopup: Ref<Boolean>) {
    // 分享前检查登录状态
    if (!checkUserLogin()) {
        // A user who is not logged in is sent to the login page, and the function returns before
        // sharePayload, shareChatList or showSharePopup are touched.
        navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
        return
    }
    // The payload is stored before the chat list is awaited, so it is already set when the popup
    // opens.
    val sharePayloadData = buildSharePayload(info, guiderKid, getCurrentUserKid);
    sharePayload.value = sharePayloadData;
    // 获取会话列表，优先使用后端接口
    try {
        val res: UTSArray<UTSJSONObject>? = await(getChatList(userStore));
        try {
            // 优先使用后端返回的数据
            if (res != null && UTSArray.isArray(res)) {
                shareChatList.value = res as UTSArray<UTSJSONObject>;
            } else {
                // 后端接口未返回有效数据，使用本地chatList
                shareChatList.value = parseChatList(chatList);
            }
        }
        catch (e: Throwable) {
            handleSilentError(e, "[PersionInfo] 会话列表赋值");
        }
    }
    catch (error: Throwable) {
        // If fetching the list throws, the popup still opens below, but with an empty chat list.
        handleSilentError(error, "获取会话列表");
        shareChatList.value = UTSArray<UTSJSONObject>();
    }
    showSharePopup.value = true;
}
@Suppress("USELESS_CAST", "UNCHECKED_CAST")
fun buildSharePayload(info: Ref<UTSJSONObject>, guiderKid: Ref<String>, getCurrentUserKid: () -> String): UTSJSONObject {
    try {
        val userinfo = info.value;
        val guiderKidValue = guiderKid.value;
        // Each text field is used only when it is present and does not stringify to ""; otherwise
        // a default applies. For example, a missing nickname gives the title "用户的个人主页".
        val nickname: String = if (userinfo["nickname"] != null && (userinfo["nickname"].toString_number_nullable(10) != "")) {
            userinfo["nickname"].toString_number_nullable(10)
        } else {
            "用户"
        };
        var signature: String = if (userinfo["signature"] != null && (userinfo["signature"].toString_number_nullable(10) != "")) {
            userinfo["signature"].toString_number_nullable(10)
        } else {
            ""
        };
        var liveCity: String = if (userinfo["liveCity"] != null && (userinfo["liveCity"].toString_number_nullable(10) != "")) {
            userinfo["liveCity"].toString_number_nullable(10)
        } else {
            ""
        };
        val birthPlace: String = if (userinfo["birthPlace"] != null && (userinfo["birthPlace"].toString_number_nullable(10) != "")) {
            userinfo["birthPlace"].toString_number_nullable(10)
        } else {
            ""
        };
        // sex is only checked for null, so an empty value stays "" and later maps to "TA".
        val sex: String = if (userinfo["sex"] != null) {
            userinfo["sex"].toString_number_nullable(10)
        } else {
            ""
        };
        val imageUrl = if (userinfo["image"] != null && (userinfo["image"].toString_number_nullable(10) != "")) {
            userinfo["image"].toString_number_nullable(10)
        } else {
            "https://cdn.app.example/iconimages/default_avatar.png"
        };
        val title: String = "" + nickname + "的个人主页";
        // A signature is generated only when the user has none. For example, with no liveCity,
        // birthPlace "杭州" and sex "女" it becomes "来自杭州的女生，欢迎关注！"; with no city and no birthplace,
        // "远方" is used instead.
        if (signature == "") {
            if (liveCity == "") {
                liveCity = if (birthPlace != "") {
                    birthPlace
                } else {
                    "远方"
                };
            }
            val gender: String = if (sex == "女") {
                "女生"
            } else if (sex == "男") {
                "男生"
            } else {
                "TA"
            };
            signature = "来自" + liveCity + "的" + gender + "，欢迎关注！";
        }
        // The profile id is added as the first query parameter only when guiderKid is non-empty,
        // which decides whether the ref parameter below is joined with "&" or "?".
        var link = if (guiderKidValue != "") {
            "https://m.app.example/#/pagesUser/persionInfo/index?id=" + guiderKidValue
        } else {
            "https://m.app.example/#/pagesUser/persionInfo/index"
        };
        // 获取当前用户的推广短号，并添加到分享链接中
        // 优先级：Vue Store -> 个人资料中的 shortKid -> 缓存的用户资料 -> 本地存储
        var userShortKid: String = ""
        // 只有当被访问的用户ID是当前用户自己时，才从 info 获取 shortKid
        try {
            // The sources are tried in order, and each later step runs only while userShortKid is
            // still "": getUserShortKid, then the viewed profile, then the cached profile, then
            // local storage.
            userShortKid = getUserShortKid();
            if (userShortKid == "") {
                // 如果当前用户没有短号，尝试从个人资料中获取
                val currentUserKidForCache = getCurrentUserKid();
                // The viewed profile's shortKid is taken only when the viewed profile is the
                // current user's own. Otherwise the referral would carry another person's id.
                if (currentUserKidForCache != "" && currentUserKidForCache == guiderKidValue) {
                    val shortKidFromInfo = getInfoStringProperty(userinfo, "shortKid");
                    if (shortKidFromInfo != "") {
                        userShortKid = shortKidFromInfo;
                    }
                }
                // 如果还是没有，尝试从缓存的用户资料中获取
                if (userShortKid == "" && currentUserKidForCache != "") {
                    try {
                        // Both arguments are the current user's kid. When a shortKid is found
                        // here, it is passed to updateUserInfoAction and written under the same
                        // storage key that the next step reads.
                        val myProfile: UTSJSONObject? = getCachedProfile(currentUserKidForCache, currentUserKidForCache);
                        if (myProfile != null) {
                            val myShortKid: Any? = myProfile["shortKid"];
                            if (myShortKid != null && (myShortKid.toString_number_nullable(10) != "")) {
                                userShortKid = myShortKid.toString_number_nullable(10);
                                // 更新 Vue Store
                                updateUserInfoAction(object : UTSJSONObject() {
                                    var shortKid = userShortKid
                                });
                                // 保存到缓存
                                setStorageSync("user_shortKid_" + currentUserKidForCache, userShortKid);
                            }
                        }
                    }
                    catch (e: Throwable) {
                    // 获取失败，不影响分享链接生成
                    }
                }
                // 如果还是没有，尝试从本地存储中获取
                if (userShortKid == "" && currentUserKidForCache != "") {
                    try {
                        // The cast throws when the stored value is not a String. The catch below
                        // swallows this, so userShortKid stays "".
                        val cachedShortKid = getStorageSync("user_shortKid_" + currentUserKidForCache) as String;
                        if (cachedShortKid != "") {
                            userShortKid = cachedShortKid;
                        }
                    }
                    catch (e: Throwable) {
                    // 忽略缓存读取错误
                    }
                }
            }
            if (userShortKid != "") {
                // For example, a link ending in "?id=abc" with short id "X" gets "&ref=X", while a
                // link without an id gets "?ref=X".
                if (link.indexOf("?") >= 0) {
                    link = link + "&ref=" + userShortKid;
                } else {
                    link = link + "?ref=" + userShortKid;
                }
            }
        }
        catch (e: Throwable) {
            // If the lookup throws, link and userShortKid keep whatever they held at that point,
            // and the payload is still built.
            handleSilentError(e, "[handleShare] 获取推广短号");
        }
        // link and url hold the same value, and so do summary and desc. referrerShortKid is ""
        // when no short id was found.
        val sharePayloadData = _uO("title" to title, "summary" to signature, "desc" to signature, "link" to link, "url" to link, "imageUrl" to imageUrl, "userId" to guiderKidValue, "referrerShortKid" to userShortKid);
        return sharePayloadData;
    }
    catch (e: Throwable) {
        handleSilentError(e, "[handleShare] 构建分享数据");
        // 设置默认分享数据
        return object : UTSJSONObject() {
            var title = "用户个人主页"
            var summary = "来自远方的用户，欢迎关注！"
            var desc = "来自远方的用户，欢迎关注！"
            var link = "https://m.app.example/#/pagesUser/persionInfo/index"
            var url = "https://m.app.example/#/pagesUser/persionInfo/index"
            var imageUrl = "https://cdn.app.example/iconimages/default_avatar.png"
            var userId = ""
            var liveInfo = ""
            var referrerShortKid = ""
        }
    }
}
@Suppress("USELESS_CAST", "UNCHECKED_CAST")
// 解析 chatList 参数，兼容数组和对象格式
fun parseChatList(chatList: Any?): UTSArray<UTSJSONObject> {
    // chatList is round-tripped through JSON.stringify and JSON.parse. This turns whatever type it
    // has into plain JSON values before the array checks.
    try {
        var chatListArray: UTSArray<UTSJSONObject> = UTSArray<UTSJSONObject>();
        try {
            try {
                val parsedRaw = JSON.parse(JSON.stringify(chatList));
                if (UTSArray.isArray(parsedRaw)) {
                    chatListArray = parsedRaw as UTSArray<UTSJSONObject>;
                }
            }
            catch (e: Throwable) {
                handleSilentError(e, "[PersionInfo] 解析chatList原始数据(分享)");
            }
            // 如果原始数据不是数组，尝试从对象中提取
            if (numberEquals(chatListArray.length, 0)) {
                try {
                    // If toJsonObj returns null, no field is read and the result stays empty.
                    val chatListObj = toJsonObj(chatList);
                    if (chatListObj != null) {
                        // 尝试从 value 字段获取
                        try {
                            if (chatListObj["value"] != null) {
                                try {
                                    val parsedValue = JSON.parse(JSON.stringify(chatListObj["value"]));
                                    if (UTSArray.isArray(parsedValue)) {
                                        chatListArray = parsedValue as UTSArray<UTSJSONObject>;
                                    }
                                }
                                catch (e: Throwable) {
                                    handleSilentError(e, "[PersionInfo] 解析chatList.value(分享)");
                                }
                            }
                        }
                        catch (e: Throwable) {
                            handleSilentError(e, "[PersionInfo] 获取chatList.value(分享)");
                        }
                        // 尝试从 list 字段获取
                        try {
                            // "list" is checked after "value", so when both hold arrays, the
                            // "list" array wins.
                            if (chatListObj["list"] != null) {
                                try {
                                    val parsedList = JSON.parse(JSON.stringify(chatListObj["list"]));
                                    if (UTSArray.isArray(parsedList)) {
                                        chatListArray = parsedList as UTSArray<UTSJSONObject>;
                                    }
                                }
                                catch (e: Throwable) {
                                    handleSilentError(e, "[PersionInfo] 解析chatList.list(分享)");
                                }
                            }
                        }
                        catch (e: Throwable) {
                            handleSilentError(e, "[PersionInfo] 获取chatList.list(分享)");
                        }
                    }
                }
                catch (e: Throwable) {
                    handleSilentError(e, "[PersionInfo] 转换chatList为JSON对象(分享)");
                }
            }
        }
        catch (e: Throwable) {
            handleSilentError(e, "[PersionInfo] 解析chatList降级处理(分享)");
        }
        // 如果最终结果为空，返回空数组
        return if (chatListArray.length > 0) {
            chatListArray
        } else {
            UTSArray<UTSJSONObject>()
        };
    }
    catch (e: Throwable) {
        // Any error that escapes the inner handlers yields an empty list without being reported.
        return UTSArray<UTSJSONObject>();
    }
}
