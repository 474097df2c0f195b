/*
 * Fetches one page of the signed-in user's comments for the current tab, turns each raw item into
 * a CommentItemData, and either replaces or extends the list. All state lives in the caller's
 * refs: loading and loadingMore act as a busy lock, pageNumber and hasMore drive paging, and error
 * flags a failed load. A refresh must reset paging before the hasMore check so it can run after
 * the list was exhausted.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.indexOf
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.substring
import uni.UNI0B0B4BB.GenPagesNewsCommentIndex.CommentItemData

suspend fun loadComments(loading: Ref<Boolean>, loadingMore: Ref<Boolean>, refresh: Boolean, pageNumber: Ref<Number>, hasMore: Ref<Boolean>, comments: Ref<UTSArray<CommentItemData>>, error: Ref<Boolean>, userKid: ComputedRef<String>, getObjNumber: (obj: UTSJSONObject?, key: String) -> Number, currentTabType: ComputedRef<Number>, pageSize: Ref<Number>, getObjString: (obj: UTSJSONObject?, key: String) -> String) {
    // Skips the call while any load is running, so a scroll and a pull-down cannot fetch pages at
    // the same time.
    if (loading.value || loadingMore.value) {
        return;
    }
    // A refresh clears the list and sets hasMore back to true, so the check below lets it through.
    if (refresh) {
        pageNumber.value = 1;
        hasMore.value = true;
        comments.value = UTSArray<CommentItemData>();
        error.value = false;
    }
    if (!hasMore.value) {
        return;
    }
    if (refresh) {
        loading.value = true;
    } else {
        loadingMore.value = true;
    }
    try {
        val kid = userKid.value;
        // With no user kid the call throws, which lands in the catch below and sets error.
        if (kid == "") {
            throw UTSError("用户未登录");
        }
        val listResponse = await(getMyList(ListParams(userKid = kid, type = currentTabType, page = pageNumber, size = pageSize)));
        val listResponseObj = toJsonObj(listResponse);
        val newComments = UTSArray<CommentItemData>();
        if (listResponseObj != null) {
            val itemsObj = listResponseObj.get("items");
            if (itemsObj != null && UTSArray.isArray(itemsObj)) {
                val itemsArr = itemsObj as UTSArray<UTSJSONObject>;
                for (item in itemsArr) {
                    // Each item is parsed on its own, so one bad item is dropped and the rest are
                    // kept.
                    try {
                        // 在解析阶段就用 toJsonObj 提前校验 item 是否有效
                        val itemObj = toJsonObj(item) ?: continue;
                        val user = toJsonObj(itemObj.get("user"));
                        val target = toJsonObj(itemObj.get("target"));
                        val nickname = getObjString(user, "nickname");
                        val image = getObjString(user, "avatar");
                        val targetKid = getObjString(target, "kid");
                        val moduleType = getObjNumber(target, "type");
                        val commentType = getObjNumber(itemObj, "type");
                        val comment: CommentItemData = CommentItemData();
                        comment.commentKid = getObjString(itemObj, "commentKid");
                        comment.commentContent = getObjString(itemObj, "content");
                        comment.commentTime = getObjString(itemObj, "time");
                        comment.nickname = nickname;
                        comment.image = image;
                        comment.targetKid = targetKid;
                        comment.moduleType = moduleType;
                        comment.commentType = commentType;
                        // Every new comment starts with its replies collapsed, not loading, and
                        // empty.
                        comment._showReplies = false;
                        comment._repliesLoading = false;
                        comment._replies = UTSArray();
                        comment.starLevel = getObjNumber(itemObj, "starLevel");
                        comment.evaluateContent = getObjString(itemObj, "commentContent");
                        val imagesStr = getObjString(itemObj, "images");
                        if (imagesStr != "") {
                            // Splits on commas, trims each part and drops the empty ones, so
                            // "a.jpg, ,b.jpg" gives ["a.jpg", "b.jpg"].
                            comment.evaluateImages = imagesStr.split(",").map<String>({ s: String -> s.trim() }).filter<String>({ s: String -> s != "" }) as UTSArray<String>;
                        }
                        // 兜底逻辑，确保星级描述正确
                        if (numberEquals(comment.starLevel, 0) && numberEquals(commentType, 1)) {
                            val ratingContent = comment.commentContent;
                            val gaveIdx = ratingContent.indexOf("给了你");
                            val starIdx = ratingContent.indexOf("星评价");
                            if (gaveIdx >= 0 && starIdx > gaveIdx) {
                                val numStr = ratingContent.substring(gaveIdx + 3, starIdx);
                                val parsed = parseInt(numStr);
                                if (!isNaN(parsed) && parsed >= 1 && parsed <= 5) {
                                    comment.starLevel = parsed;
                                }
                            }
                        }
                        newComments.push(comment);
                    } catch (parseErr: Throwable) {
                        // 解析失败时跳过该项，不影响后续渲染
                    }
                }
            }
        }
        // A refresh replaces the list. Paging appends to the existing array and assigns it back.
        if (refresh) {
            comments.value = newComments;
        } else {
            val mergedComments = comments.value;
            for (item in newComments) {
                mergedComments.push(item);
            }
            comments.value = mergedComments;
        }
        // The page only moves forward after a successful load, so a retry after a failure asks for
        // the same page again.
        pageNumber.value += 1;
        val total = getObjNumber(listResponseObj, "total");
        // For example, 20 loaded of 45 total keeps hasMore true, and 45 of 45 ends paging.
        hasMore.value = comments.value.length < total;
    }
    //   出错时显示提示，不影响列表已有数据展示
     catch (err: Throwable) {
        error.value = true;
        console.error("加载评论失败:", err);
    } finally {
        // Both flags are cleared whichever one was set, including after a failure.
        loading.value = false;
        loadingMore.value = false;
    }
}
