/*
 * Loads the signed-in user's profile, turns its counters into the four header stat items, and
 * copies profile fields into both the stored user info and the page's reactive refs. The
 * isLoadingHomeInfo ref works as a re-entry guard: it is set on entry and cleared in finally, so
 * it resets after success, failure or the early return. Each string field is written only when
 * non-empty, so an empty value from the response leaves the earlier one in place. The vip, vipType
 * and giftLevel numbers are always overwritten. Errors that isAuthError accepts are dropped
 * without further handling, and all other errors go to handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.console
import uni.UNI0B0B4BB.GenPagesMyIndex.HeadItem

suspend fun loadUserHomePageInfo(isLoadingHomeInfo: Ref<Boolean>, getUserInfoProp: (key: String) -> String, forceRefresh: Boolean, getObjNumber: (obj: UTSJSONObject, key: String) -> Number, headList: Ref<UTSArray<HeadItem>>, getObjString: (obj: UTSJSONObject, key: String) -> String, userNickname: Ref<String>, userAvatar: Ref<String>, userShortKid: Ref<String>, userVipStatus: Ref<Number>, userVipExpireTime: Ref<String>, userVipTypeNum: Ref<Number>, userGiftLevelNum: Ref<Number>): Unit {
    var userId: String;
    var userResult: Any?;
    // Overlapping calls return at once while a load is in progress, so only one profile request
    // runs at a time.
    if (isLoadingHomeInfo.value) {
        return;
    }
    isLoadingHomeInfo.value = true;
    try {
        userId = getUserInfoProp("kid");
        // An empty kid means there is no signed-in user, so this branch logs an error and skips
        // the fetch entirely.
        if (userId != "") {
            console.log("========== 加载用户主页信息 ==========");
            console.log("用户ID:", userId);
            console.log("强制刷新:", forceRefresh);
            // forceRefresh is passed straight through to getCurrentUserProfile, and this suspends
            // until that call resolves.
            userResult = await(getCurrentUserProfile(forceRefresh));
            console.log("获取到的用户资料:", JSON.stringify(userResult));
            if (userResult != null) {
                // If toJsonObj gives null, nothing is updated and no error is logged; the flag is
                // still cleared in finally.
                val userData = toJsonObj(userResult);
                console.log("转换后的数据对象:", JSON.stringify(userData));
                if (userData != null) {
                    var followNumVal = getObjNumber(userData, "focusCount");
                    var fansNumVal = getObjNumber(userData, "followerCount");
                    var thumbNumVal = getObjNumber(userData, "beLikedCount");
                    var collNumVal = getObjNumber(userData, "collectionCount");
                    console.log("统计数据 - 关注:", followNumVal, "粉丝:", fansNumVal, "获赞:", thumbNumVal, "喜欢:", collNumVal);
                    // Math.floor drops fractional parts, so a count of 12.7 shows as 12. The items
                    // are always built in this order: following, fans, likes received,
                    // collections, each with its own icon class.
                    var newHeadList = _uA(HeadItem("关注", Math.floor(followNumVal), "icon-action"), HeadItem("粉丝", Math.floor(fansNumVal), "icon-fans"), HeadItem("获赞", Math.floor(thumbNumVal), "icon-up"), HeadItem("喜欢", Math.floor(collNumVal), "icon-like"));
                    headList.value = newHeadList;
                    console.log("更新后的 headList:", JSON.stringify(headList.value));
                    // String fields are added only when non-empty, so an empty value never blanks
                    // out stored data. Numeric fields are added unconditionally.
                    var updateUserInfoData = UTSJSONObject();
                    var nicknameVal = getObjString(userData, "nickname");
                    if (nicknameVal != "") {
                        updateUserInfoData.set("nickname", nicknameVal);
                    }
                    var imageVal = getObjString(userData, "image");
                    if (imageVal != "") {
                        updateUserInfoData.set("image", imageVal);
                    }
                    var backgroundVal = getObjString(userData, "background");
                    if (backgroundVal != "") {
                        updateUserInfoData.set("background", backgroundVal);
                    }
                    var shortKidVal = getObjString(userData, "shortKid");
                    console.log("[My] loadUserHomePage - shortKidVal:", shortKidVal);
                    if (shortKidVal != "") {
                        updateUserInfoData.set("shortKid", shortKidVal);
                    }
                    var vipVal = getObjNumber(userData, "vip");
                    // Unlike the string fields, vip is written whatever value getObjNumber
                    // returns.
                    updateUserInfoData.set("vip", vipVal);
                    var vipExpireTimeVal = getObjString(userData, "vipExpireTime");
                    if (vipExpireTimeVal != "") {
                        updateUserInfoData.set("vipExpireTime", vipExpireTimeVal);
                    }
                    var vipTypeVal = getObjNumber(userData, "vipType");
                    updateUserInfoData.set("vipType", vipTypeVal);
                    var giftLevelVal = getObjNumber(userData, "giftLevel");
                    console.log("[My] API 返回 giftLevel:", giftLevelVal);
                    updateUserInfoData.set("giftLevel", giftLevelVal);
                    console.log("[My] 更新用户信息:", JSON.stringify(updateUserInfoData));
                    // The stored user info is updated first, and the page refs below are set from
                    // the same values afterward.
                    updateUserInfoAction(updateUserInfoData);
                    if (nicknameVal != "") {
                        userNickname.value = nicknameVal;
                    }
                    if (imageVal != "") {
                        userAvatar.value = imageVal;
                    }
                    if (shortKidVal != "") {
                        userShortKid.value = shortKidVal;
                    }
                    // Numbers are floored before they are assigned, so a vip value of 2.9 becomes
                    // 2.
                    userVipStatus.value = Math.floor(vipVal);
                    if (vipExpireTimeVal != "") {
                        userVipExpireTime.value = vipExpireTimeVal;
                    }
                    userVipTypeNum.value = Math.floor(vipTypeVal);
                    userGiftLevelNum.value = Math.floor(giftLevelVal);
                    console.log("[My] 响应式数据已更新 - nickname:", userNickname.value, "shortKid:", userShortKid.value);
                    console.log("[My] VIP 响应式数据已更新 - vip:", userVipStatus.value, "vipExpireTime:", userVipExpireTime.value, "vipType:", userVipTypeNum.value);
                    console.log("[My] 礼物等级响应式数据已更新 - giftLevel:", userGiftLevelNum.value);
                }
            } else {
                console.error("获取用户资料返回 null");
            }
        } else {
            console.error("用户ID不存在");
            isLoadingHomeInfo.value = false;
            return;
        }
    }
    catch (e: Throwable) {
        // Errors that isAuthError reports are swallowed here. Every other error goes to
        // handlePageError with a context label and null as its third argument.
        if (!isAuthError(e)) {
            handlePageError(e, "获取用户主页信息", null);
        }
    }
    finally {
        // Runs on every path, including thrown errors and the early return, so a later call is
        // never blocked by a stale flag.
        isLoadingHomeInfo.value = false;
    }
}
