/*
 * Fetches one trend detail through getTrendDetail, copies it field by field into the reactive info
 * object, then prepares the comment section that depends on it. Most fields accept either of two
 * response keys and take the first one that is present and non-empty. Missing fields fall back to
 * an empty string, zero, an empty array or the given default avatar. After info is filled,
 * hasInfoData is set, the like state is registered through batchSetLikeStatus and the content kid
 * is handed to pageList and commendTemp. The recordVisitor, getUserKidFromStore and getCommendList
 * callbacks then run in that order, while loading stays true for the whole call and is reset in
 * finally.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.setNavigationBarTitle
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
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable

public suspend fun loadTrendDetail(loading: Ref<Boolean>, data: GetTrendDetailParams, defaultAvatar: String, info: Ref<GenPagesBusinessCommendIndex.InfoData>, hasInfoData: Ref<Boolean>, pageList: Ref<GenPagesBusinessCommendIndex.PageListData>, commendTemp: Ref<GenPagesBusinessCommendIndex.CommendTempData>, recordVisitor: () -> UTSPromise<Unit>, getUserKidFromStore: () -> String, getCommendList: () -> UTSPromise<Unit>, initFinish: Ref<Boolean>): Unit {
    // initFinish is reached whenever getTrendDetail returns without throwing, even if the result
    // or its data is null; a thrown error skips it, and auth errors are swallowed without reaching
    // handlePageError.
    try {
        loading.value = true
        val result = getTrendDetail(data).await()
        if (result != null) {
            // The JSON round trip turns the untyped result into a UTSJSONObject so fields can be
            // read by name; the nested data object is converted the same way below.
            val detailResult = JSON.parse(JSON.stringify(result)) as UTSJSONObject
            val dataObj = detailResult.get("data")
            if (dataObj != null) {
                val detail = JSON.parse(JSON.stringify(dataObj)) as UTSJSONObject
                val kidVal = detail.get("kid")
                val dkVal = detail.get("dynamicKid")
                // kid wins over dynamicKid, and a key that is present but converts to an empty
                // string counts as missing, so kid "" with dynamicKid "88" yields "88".
                val newKid = if (kidVal != null && kidVal.toString_number_nullable(10) != "") {
                    kidVal.toString_number_nullable(10)
                } else if (dkVal != null && dkVal.toString_number_nullable(10) != "") {
                    dkVal.toString_number_nullable(10)
                } else {
                    ""
                }
                val ukVal = detail.get("userKid")
                // userKid, and below it sex, age, videoPic and distance, read a single key with no
                // empty-string check and default to "" only when the key is absent.
                val newUserKid = ukVal?.let { it.toString_number_nullable(10) } ?: ""
                val nnVal = detail.get("nickname")
                val nnVal2 = detail.get("nickName")
                val newNickName = if (nnVal != null && nnVal.toString_number_nullable(10) != "") {
                    nnVal.toString_number_nullable(10)
                } else if (nnVal2 != null && nnVal2.toString_number_nullable(10) != "") {
                    nnVal2.toString_number_nullable(10)
                } else {
                    ""
                }
                val avVal = detail.get("avatar")
                val avVal2 = detail.get("userImage")
                val newUserImage = if (avVal != null && avVal.toString_number_nullable(10) != "") {
                    avVal.toString_number_nullable(10)
                } else if (avVal2 != null && avVal2.toString_number_nullable(10) != "") {
                    avVal2.toString_number_nullable(10)
                } else {
                    // Unlike the other text fields, a missing avatar falls back to the caller's
                    // defaultAvatar rather than an empty string.
                    defaultAvatar
                }
                val sxVal = detail.get("sex")
                val newSex = sxVal?.let { it.toString_number_nullable(10) } ?: ""
                val agVal = detail.get("age")
                val newAge = agVal?.let { it.toString_number_nullable(10) } ?: ""
                val pubVal = detail.get("publishTime")
                val crtVal = detail.get("createTime")
                val newPublishTime = if (pubVal != null && pubVal.toString_number_nullable(10) != "") {
                    pubVal.toString_number_nullable(10)
                } else if (crtVal != null && crtVal.toString_number_nullable(10) != "") {
                    crtVal.toString_number_nullable(10)
                } else {
                    ""
                }
                val ctVal = detail.get("content")
                val dcVal = detail.get("discoverContent")
                val newDiscoverContent = if (ctVal != null && ctVal.toString_number_nullable(10) != "") {
                    ctVal.toString_number_nullable(10)
                } else if (dcVal != null && dcVal.toString_number_nullable(10) != "") {
                    dcVal.toString_number_nullable(10)
                } else {
                    ""
                }
                val itVal = detail.get("insertType")
                // insertType stays 0 when the key is absent or when parseInt yields NaN, for
                // example for "abc".
                var newInsertType: Number = 0
                if (itVal != null) {
                    val pi = parseInt(itVal.toString_number_nullable(10))
                    if (!isNaN(pi)) {
                        newInsertType = pi
                    }
                }
                val imgsVal = detail.get("images")
                val mlVal = detail.get("picList")
                var newPicList = UTSArray<Any?>()
                // images is used only when it is an array; otherwise picList is tried, and the
                // empty array remains if neither is an array.
                if (imgsVal != null && UTSArray.isArray(imgsVal)) {
                    newPicList = imgsVal as UTSArray<Any?>
                } else if (mlVal != null && UTSArray.isArray(mlVal)) {
                    newPicList = mlVal as UTSArray<Any?>
                }
                val mnVal = detail.get("mediaName")
                val vVal = detail.get("video")
                val newMediaName = if (mnVal != null && mnVal.toString_number_nullable(10) != "") {
                    mnVal.toString_number_nullable(10)
                } else if (vVal != null && vVal.toString_number_nullable(10) != "") {
                    vVal.toString_number_nullable(10)
                } else {
                    ""
                }
                val vpVal = detail.get("videoPic")
                val newVideoPic = vpVal?.let { it.toString_number_nullable(10) } ?: ""
                val lnVal = detail.get("line")
                @Suppress("UNCHECKED_CAST")
                val newLine = lnVal as (UTSJSONObject?)
                val locVal = detail.get("location")
                val daVal = detail.get("discoverAddress")
                val newDiscoverAddress = if (locVal != null && locVal.toString_number_nullable(10) != "") {
                    locVal.toString_number_nullable(10)
                } else if (daVal != null && daVal.toString_number_nullable(10) != "") {
                    daVal.toString_number_nullable(10)
                } else {
                    ""
                }
                val dsVal = detail.get("distance")
                val newDistance = dsVal?.let { it.toString_number_nullable(10) } ?: ""
                val lcVal = detail.get("likeCount")
                val lnVal2 = detail.get("likeNum")
                var newLikeNum: Number = 0
                // likeCount takes precedence: if it is present but not numeric, the count becomes
                // 0 and likeNum is not consulted; with likeCount null and likeNum "7" the result
                // is 7.
                if (lcVal != null) {
                    val pi = parseInt(lcVal.toString_number_nullable(10))
                    newLikeNum = if (isNaN(pi)) {
                        0
                    } else {
                        pi
                    }
                } else if (lnVal2 != null) {
                    val pi = parseInt(lnVal2.toString_number_nullable(10))
                    newLikeNum = if (isNaN(pi)) {
                        0
                    } else {
                        pi
                    }
                }
                val ccVal = detail.get("commentCount")
                val cnVal = detail.get("commentNum")
                var newCommentNum: Number = 0
                // commentCount takes precedence over commentNum in the same way.
                if (ccVal != null) {
                    val pi = parseInt(ccVal.toString_number_nullable(10))
                    newCommentNum = if (isNaN(pi)) {
                        0
                    } else {
                        pi
                    }
                } else if (cnVal != null) {
                    val pi = parseInt(cnVal.toString_number_nullable(10))
                    newCommentNum = if (isNaN(pi)) {
                        0
                    } else {
                        pi
                    }
                }
                val ilVal = detail.get("isLike")
                // isLike counts as set when it is boolean true or the number 10; the stored like
                // value is then 10, and it is 20 for every other input, including null.
                val isLikeVal = (ilVal == true || numberEquals(ilVal, 10))
                val newLike = if (isLikeVal) {
                    10
                } else {
                    20
                }
                val lvlVal = detail.get("level")
                @Suppress("UNCHECKED_CAST")
                val newLevel = lvlVal as (UTSJSONObject?)
                val bgVal = detail.get("badge")
                @Suppress("UNCHECKED_CAST")
                val newBadge = bgVal as (UTSJSONObject?)
                val auVal = detail.get("auditStatus")
                var newAuditStatus: Number = 0
                if (auVal != null) {
                    val pi = parseInt(auVal.toString_number_nullable(10))
                    if (!isNaN(pi)) {
                        newAuditStatus = pi
                    }
                }
                // Every field is computed before the first write, so a throw during extraction
                // leaves info unchanged; from here on, info is overwritten in full.
                info.value.kid = newKid
                info.value.userKid = newUserKid
                info.value.nickName = newNickName
                info.value.userImage = newUserImage
                info.value.sex = newSex
                info.value.age = newAge
                info.value.publishTime = newPublishTime
                info.value.discoverContent = newDiscoverContent
                info.value.insertType = newInsertType
                info.value.picList = newPicList
                info.value.mediaName = newMediaName
                info.value.videoPic = newVideoPic
                info.value.line = newLine
                info.value.discoverAddress = newDiscoverAddress
                info.value.distance = newDistance
                info.value.likeNum = newLikeNum
                info.value.commentNum = newCommentNum
                info.value.like = newLike
                info.value.level = newLevel
                info.value.badge = newBadge
                info.value.auditStatus = newAuditStatus
                // hasInfoData is set only after all fields have been written.
                hasInfoData.value = true
                // Like state is seeded only for a non-empty kid, as a one-element array holding
                // the kid, the like value and the like count.
                if (newKid != "") {
                    @Suppress("UNCHECKED_CAST")
                    val initArr = _uA(
                        _uO("kid" to newKid, "isLike" to newLike, "likeNum" to newLikeNum)
                    ) as UTSArray<Any>
                    batchSetLikeStatus(initArr)
                }
                // The navigation bar title shows the comment count only when it is above zero, so
                // 3 gives the label followed by "(3)"; with zero the title is left as it is.
                if (newCommentNum.compareTo(0) > 0) {
                    setNavigationBarTitle(SetNavigationBarTitleOptions(title = "评论(" + newCommentNum.toString(10) + ")"))
                }
                // Both the comment page query and the comment draft get the content kid before
                // getCommendList runs; it may be "" when neither kid key was usable.
                pageList.value.contentKid = newKid
                commendTemp.value.contentKid = newKid
                recordVisitor()
                val storedUk = getUserKidFromStore()
                // A stored user kid replaces commendTemp.userKid only when it is non-empty, so an
                // empty store keeps whatever value was already there.
                if (storedUk != "") {
                    commendTemp.value.userKid = storedUk
                }
                getCommendList()
            }
        }
        initFinish.value = true
    } catch (err: Throwable) {
        if (!isAuthError(err)) {
            // handlePageError gets the loading ref as well as the error and its label.
            handlePageError(err, "获取动态详情", loading)
        }
    } finally {
        loading.value = false
    }
}
