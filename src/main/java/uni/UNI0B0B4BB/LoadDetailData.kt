/*
 * Loads one post's detail through getTrendDetail and copies its fields into the page's reactive
 * refs. Most fields are read from one of two keys, with the second key used only when the first is
 * missing or blank. It then writes the like status, sets the navigation title and starts the
 * visitor record and the comment list. The loading flag is raised for the whole run and always
 * lowered in the finally block, while initFinish is set only when no exception escapes.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Every result goes out through the passed Refs and callbacks rather than a return value, so the
 * caller must own these Refs and read them after the call ends.
 */
internal suspend fun loadDetailData(
    loading: Ref<Boolean>,
    data: Any?,
    defaultAvatar: String,
    info: Ref<GenPackageBCommendIndex.InfoData>,
    hasInfoData: Ref<Boolean>,
    pageList: Ref<GenPackageBCommendIndex.PageListData>,
    commendTemp: Ref<GenPackageBCommendIndex.CommendTempData>,
    recordVisitor: () -> UTSPromise<Unit>,
    getUserKidFromStore: () -> String,
    getCommendList: () -> UTSPromise<Unit>,
    initFinish: Ref<Boolean>
) {
    // Set before the first await, so the flag is already up while the request is pending.
    loading.value = true;
    try {
        // When res is null, nothing is written except initFinish, so info keeps its old values and
        // hasInfoData is left unchanged.
        val res = await(getTrendDetail(data));
        if (res != null) {
            // A stringify and parse round trip turns whatever shape res has into a UTSJSONObject
            // for key lookups. If the parsed value is not an object, the cast throws and the catch
            // block handles it.
            val resObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
            // Only the payload under "Data" is used, and a missing or null payload skips all field
            // copying.
            val detail = resObj["Data"];
            if (detail != null) {
                val detailObj = JSON.parse(JSON.stringify(detail)) as UTSJSONObject;
                // The kid comes from "kid", or from "dynamicKid" when "kid" is null or its text is
                // empty. If both fail it stays "", and the like status step below is then skipped.
                var kidValue = "";
                var kidV: Any? = detailObj["kid"];
                var kidV2: Any? = detailObj["dynamicKid"];
                if (kidV != null && kidV.toString(10) != "") {
                    kidValue = kidV.toString(10);
                } else         if (kidV2 != null && kidV2.toString(10) != "") {
                    kidValue = kidV2.toString(10);
                };
                var userKidValue = "";
                var userKidV: Any? = detailObj["userKid"];
                // Unlike the paired keys, a single key is taken whenever it is non-null, even if
                // its text is empty. The same holds for sex, age, videoPic and distance.
                if (userKidV != null) {
                    userKidValue = userKidV.toString(10);
                };
                var nickNameValue = "";
                var nickNameV: Any? = detailObj["nickname"];
                var nickNameV2: Any? = detailObj["nickName"];
                if (nickNameV != null && nickNameV.toString(10) != "") {
                    nickNameValue = nickNameV.toString(10);
                } else         if (nickNameV2 != null && nickNameV2.toString(10) != "") {
                    nickNameValue = nickNameV2.toString(10);
                };
                // Only the avatar has a final fallback, so userImage is never left empty unless
                // defaultAvatar is itself empty.
                var userImageValue = "";
                var userImageV: Any? = detailObj["avatar"];
                var userImageV2: Any? = detailObj["userImage"];
                if (userImageV != null && userImageV.toString(10) != "") {
                    userImageValue = userImageV.toString(10);
                } else         if (userImageV2 != null && userImageV2.toString(10) != "") {
                    userImageValue = userImageV2.toString(10);
                } else         {
                    userImageValue = defaultAvatar;
                };
                var sexValue = "";
                var sexV: Any? = detailObj["sex"];
                if (sexV != null) {
                    sexValue = sexV.toString(10);
                };
                var ageValue = "";
                var ageV: Any? = detailObj["age"];
                if (ageV != null) {
                    ageValue = ageV.toString(10);
                };
                var publishTimeValue = "";
                var publishTimeV: Any? = detailObj["publishTime"];
                var publishTimeV2: Any? = detailObj["createTime"];
                if (publishTimeV != null && publishTimeV.toString(10) != "") {
                    publishTimeValue = publishTimeV.toString(10);
                } else         if (publishTimeV2 != null && publishTimeV2.toString(10) != "") {
                    publishTimeValue = publishTimeV2.toString(10);
                };
                var contentValue = "";
                var contentV: Any? = detailObj["content"];
                var contentV2: Any? = detailObj["discoverContent"];
                if (contentV != null && contentV.toString(10) != "") {
                    contentValue = contentV.toString(10);
                } else         if (contentV2 != null && contentV2.toString(10) != "") {
                    contentValue = contentV2.toString(10);
                };
                var insertTypeValue: Number = 0;
                var insertTypeV: Any? = detailObj["insertType"];
                if (insertTypeV != null) {
                    // parseInt reads the value's text, and text that gives NaN, such as "abc",
                    // becomes 0. A missing key also leaves 0.
                    insertTypeValue = parseInt(insertTypeV.toString(10));
                    if (insertTypeValue.isNaN()) {
                        insertTypeValue = 0;
                    };
                };
                var picListValue: UTSArray<Any?> = UTSArray();
                var picListV: Any? = detailObj["images"];
                var picListV2: Any? = detailObj["picList"];
                // A key is used only if it holds an actual array, so a string in "images" falls
                // through to "picList". With neither, the list stays empty.
                if (picListV != null && UTSArray.isArray(picListV)) {
                    picListValue = picListV as UTSArray<Any?>;
                } else         if (picListV2 != null && UTSArray.isArray(picListV2)) {
                    picListValue = picListV2 as UTSArray<Any?>;
                };
                var mediaNameValue = "";
                var mediaNameV: Any? = detailObj["mediaName"];
                var mediaNameV2: Any? = detailObj["video"];
                if (mediaNameV != null && mediaNameV.toString(10) != "") {
                    mediaNameValue = mediaNameV.toString(10);
                } else         if (mediaNameV2 != null && mediaNameV2.toString(10) != "") {
                    mediaNameValue = mediaNameV2.toString(10);
                };
                var videoPicValue = "";
                var videoPicV: Any? = detailObj["videoPic"];
                if (videoPicV != null) {
                    videoPicValue = videoPicV.toString(10);
                };
                // line, level and badge keep their raw values of any type instead of text, and
                // default to "" when missing.
                var lineValue: Any = "";
                var lineV: Any? = detailObj["line"];
                if (lineV != null) {
                    lineValue = lineV;
                };
                var locationValue = "";
                var locationV: Any? = detailObj["location"];
                var locationV2: Any? = detailObj["discoverAddress"];
                if (locationV != null && locationV.toString(10) != "") {
                    locationValue = locationV.toString(10);
                } else         if (locationV2 != null && locationV2.toString(10) != "") {
                    locationValue = locationV2.toString(10);
                };
                var distanceValue = "";
                var distanceV: Any? = detailObj["distance"];
                if (distanceV != null) {
                    distanceValue = distanceV.toString(10);
                };
                var likeNumValue: Number = 0;
                var likeNumV: Any? = detailObj["likeCount"];
                var likeNumV2: Any? = detailObj["likeNum"];
                // "likeCount" wins as soon as it is non-null, even if it does not parse. For
                // example, likeCount "" gives NaN and then 0, and "likeNum" is never read.
                if (likeNumV != null) {
                    likeNumValue = parseInt(likeNumV.toString(10));
                    if (likeNumValue.isNaN()) {
                        likeNumValue = 0;
                    };
                } else         if (likeNumV2 != null) {
                    likeNumValue = parseInt(likeNumV2.toString(10));
                    if (likeNumValue.isNaN()) {
                        likeNumValue = 0;
                    };
                };
                var commentNumValue: Number = 0;
                var commentNumV: Any? = detailObj["commentCount"];
                var commentNumV2: Any? = detailObj["commentNum"];
                // The same precedence applies here: a non-null "commentCount" that fails to parse
                // gives 0 without trying "commentNum".
                if (commentNumV != null) {
                    commentNumValue = parseInt(commentNumV.toString(10));
                    if (commentNumValue.isNaN()) {
                        commentNumValue = 0;
                    };
                } else         if (commentNumV2 != null) {
                    commentNumValue = parseInt(commentNumV2.toString(10));
                    if (commentNumValue.isNaN()) {
                        commentNumValue = 0;
                    };
                };
                // like status: 10 = liked, 20 = not liked
                var isLikeValue: Any? = detailObj["isLike"];
                var likeValue = 20;
                // A boolean true, the number 10 or the detail's 1 counts as liked. Any other value,
                // including a missing one, leaves 20.
                if (isLikeValue == true || numberEquals(isLikeValue, 10) || numberEquals(isLikeValue, 1)) {
                    likeValue = 10;
                };
                var levelValue: Any = "";
                var levelV: Any? = detailObj["level"];
                if (levelV != null) {
                    levelValue = levelV;
                };
                var badgeValue: Any = "";
                var badgeV: Any? = detailObj["badge"];
                if (badgeV != null) {
                    badgeValue = badgeV;
                };
                // Fields are assigned one by one on the existing info object rather than replacing
                // info.value.
                info.value.kid = kidValue;
                info.value.userKid = userKidValue;
                info.value.nickName = nickNameValue;
                info.value.userImage = userImageValue;
                info.value.sex = sexValue;
                info.value.age = ageValue;
                info.value.publishTime = publishTimeValue;
                info.value.discoverContent = contentValue;
                info.value.insertType = insertTypeValue;
                // The element type is only relabelled here, so null entries from the server array
                // stay in picList.
                info.value.picList = picListValue as UTSArray<Any>;
                info.value.mediaName = mediaNameValue;
                info.value.videoPic = videoPicValue;
                info.value.line = lineValue;
                info.value.discoverAddress = locationValue;
                info.value.distance = distanceValue;
                info.value.likeNum = likeNumValue;
                info.value.commentNum = commentNumValue;
                info.value.isLike = likeValue;
                info.value.level = levelValue;
                info.value.badge = badgeValue;
                // Set only after every info field is written, so anything gated on this flag sees
                // a complete record.
                hasInfoData.value = true;
                run {
                    // Runs only with a non-empty kid. It passes a one-item array holding kid, the
                    // 10/20 like code and the like count.
                    if (kidValue != "") {
                        val statusItem = _uO(
                            "kid" to kidValue,
                            "isLike" to likeValue,
                            "likeNum" to likeNumValue
                        );
                        batchSetLikeStatus(_uA(statusItem));
                    }
                };
                // The title is changed only when the count is above zero. With 12 comments it
                // shows the count as 12. With 0 comments the existing title stays.
                if (commentNumValue > 0) {
                    setNavigationBarTitle(SetNavigationBarTitleOptions(
                        title = "评论(${commentNumValue.toString(10)})"
                    ));
                };
                // Both pageList and commendTemp get the same kid, which may be "" if the detail
                // had none. It is set before recordVisitor and getCommendList are started.
                pageList.value.contentKid = kidValue;
                commendTemp.value.contentKid = kidValue;
                // The returned promise is not awaited, so this function moves on without waiting
                // for the visitor record to finish.
                run {
                    recordVisitor();
                };
                var storedUserKid = getUserKidFromStore();
                // An empty stored kid leaves commendTemp.userKid at its previous value instead of
                // clearing it.
                if (storedUserKid != "") {
                    commendTemp.value.userKid = storedUserKid;
                };
                run {
                    // Started last, after contentKid and userKid are in place. Like recordVisitor,
                    // it is not awaited.
                    getCommendList();
                };
            }
        }
        // Also reached when res or its Data is null, so initFinish only means the load finished
        // without an exception, not that data arrived.
        initFinish.value = true;
    } catch (err: Throwable) {
        console.error("获取动态详情失败:", err);
        showToast(ShowToastOptions(
            title = "加载失败",
            icon = "none"
        ));
    } finally {
        // Runs on success, on the early null paths and after the catch, so the loading flag can
        // never stay raised.
        loading.value = false;
    }
}
