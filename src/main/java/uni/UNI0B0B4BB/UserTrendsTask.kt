/*
 * Loads one page of a user's trends into a PageInfoData and returns whether the page was
 * processed. It sets the status to loading and builds the request from the page fields, the
 * current user kid and optional coordinates. After awaiting getUserTrends, it replaces or extends
 * the list and passes each item's like state to setLikeStatus. The status ends as nomore or
 * loadmore; true is returned only when the response held a data object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

suspend fun loadUserTrendsTask(pageInfo: PageInfoData, hasLocation: Boolean, latitude: Number?, longitude: Number?): Boolean {
  pageInfo.status = "loading"
  return try {
    val params = GetUserTrendsParams()
    params.userKid = pageInfo.userKid
    params.pageNumber = pageInfo.pageNumber
    params.pageSize = pageInfo.pageSize
    // 添加 currentUserKid（当前用户的用户KID）
    try {
      // A failure here is swallowed, so the request still goes out, just without currentUserKid.
      val currentUserKid = getCurrentUserKid()
      if (currentUserKid != null && currentUserKid != "") {
        params.currentUserKid = currentUserKid
      }
    } catch (e: Throwable) {
      // 忽略错误，不设置 currentUserKid
    }
    // 添加经纬度位置信息
    if (hasLocation) {
      // With hasLocation set but a null coordinate, 0 is sent in its place.
      params.latitude = latitude ?: 0
      params.longitude = longitude ?: 0
    }
    val res = await(getUserTrends(params))
    // 解析 entities
    val resJson = res as UTSJSONObject
    var entities: UTSArray<UTSJSONObject?> = UTSArray()
    var hasData = false
    try {
      val data = resJson.get("data") as UTSJSONObject?
      if (data != null) {
        // Data present but entities missing or not an array still counts as data and proceeds with
        // an empty list.
        hasData = true
        try {
          val eTmp = data.get("entities")
          if (eTmp != null && UTSArray.isArray(eTmp)) {
            entities = eTmp as UTSArray<UTSJSONObject?>
          }
        } catch (e: Throwable) { /* entities 缺失走空列表 */ }
      }
    } catch (e: Throwable) {
      hasData = false
    }
    if (!hasData) {
      // 无 data：保持 loadmore
      pageInfo.status = "loadmore"
      // The list is left unchanged when there is no data object.
      return false
    }
    // 首页（pageNumber == 1）替换列表，否则追加
    if (numberEquals(pageInfo.pageNumber, 1)) {
      // Page 1 is replaced by the entities array itself. On later pages, each null entry is
      // appended as an empty object.
      pageInfo.list = entities as UTSArray<UTSJSONObject>
    } else {
      var i: Number = 0
      while (i < entities.length) {
        pageInfo.list.push(entities[i] ?: UTSJSONObject())
        i += 1
      }
    }
    // 同步点赞信息到全局存储
    var i: Number = 0
    while (i < entities.length) {
      val item = entities[i]
      if (item != null) {
        val trendKid = getStringProp(item, "kid")
        // Items with no kid are skipped. Otherwise isLike 10 means liked, so isLike 10 with
        // likeNum 5 calls setLikeStatus(kid, true, 5).
        if (trendKid != "") {
          val isLike = getNumberProp(item, "isLike")
          val likeNum = getNumberProp(item, "likeNum")
          val isLikedBool = numberEquals(isLike, 10)
          setLikeStatus(trendKid, isLikedBool, likeNum)
        }
      }
      i += 1
    }
    // 判定分页状态
    if (numberEquals(entities.length, 0) || entities.length < pageInfo.pageSize) {
      pageInfo.status = "nomore"
    } else {
      pageInfo.status = "loadmore"
    }
    true
  } catch (err: Throwable) {
    console.error("获取动态列表失败:", err)
    // Errors leave the status at loadmore rather than nomore.
    pageInfo.status = "loadmore"
    false
  }
}
