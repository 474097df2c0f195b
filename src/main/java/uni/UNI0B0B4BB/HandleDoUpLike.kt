/*
 * Toggles the current user's like on a post: after login, data and kid checks, it takes the flag
 * lock, awaits toggleLike, then writes the new like status and count back into info.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import uni.UNI0B0B4BB.GenPagesBusinessCommendIndex.InfoData

suspend fun handleDoUpLike(
    checkLogin: () -> Unit,
    isUserLoggedIn: () -> Boolean,
    hasInfoData: Ref<Boolean>,
    info: Ref<InfoData>,
    flag: Ref<Boolean>,
    getUserKidFromStore: () -> String
) {
    checkLogin()

    if (!isUserLoggedIn()) return;
    if (!hasInfoData.value) return;

    val kid: String = info.value.kid ?: ""
    if (kid == "")
    {
        return;
    }

    // A true result from isLikeProcessing for this kid means a toggle for it is already running,
    // so this call does nothing.
    var isProcessFunc = isLikeProcessing
    if (isProcessFunc.invoke(kid))
    {
        return;
    }

    // flag works as a busy lock: false means another call holds it, so this one returns; it is
    // taken here and restored in finally even when the toggle throws.
    if (flag.value == false)
    {
        return;
    }
    flag.value= false;
    try {
        var operaKid: String = getUserKidFromStore();
        // An empty user kid skips the toggle without any error.
        if (operaKid != "")
        {
            var cgFunc = toggleLike;
            await(cgFunc.invoke(operaKid, kid));
            var scFunc = getLikeStatus;
            var isLike: Boolean = scFunc.invoke(kid);
            var getCountFunc = getLikeCount
            var likeCount: Number = getCountFunc.invoke(kid);
            // A liked post gets like 10, otherwise 20.
            if (isLike)
                info.value.like = 10
            else
                info.value.like = 20
            info.value.likeNum = likeCount
        }
    }catch (e: Throwable) {
        if (!isAuthError(e)) { handlePageError(e, "点赞操作", null) }
    }finally {
        flag.value= true;
    }
}
