/*
 * Toggles a like on the loaded item, then copies the new like state and count back into info.
 * Early returns drop the call unless the user is logged in, data is loaded, the item has a kid, no
 * like is pending for it and flag is set.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun LikeToggleCoroutine(checkLogin: () -> Unit, isUserLoggedIn: () -> Boolean, hasInfoData: Ref<Boolean>, info: Ref<GenPackageBCommendIndex.InfoData>, flag: Ref<Boolean>, getUserKidFromStore: () -> String): Unit {
            
            checkLogin();
            if (!isUserLoggedIn()) {
                return;
            }
            if (!hasInfoData.value) {
                return;
            }
            val kid = info.value.kid;
            if (kid == "") {
                return;
            }
            if (uni.UNI0B0B4BB.isLikeProcessing(kid)) {
                return;
            }
            if (!flag.value) {
                return;
            }
            // Clearing flag before any await makes a second tap during the request return early.
            // The finally block restores it on success, on an empty user kid and on a thrown
            // error.
            flag.value = false;
            try {
                val userKid = getUserKidFromStore();
                if (userKid == "") {
                    flag.value = true;
                    return;
                }
                val defPromise = uni.UNI0B0B4BB.toggleLike(userKid, kid);
                await(defPromise);
                val isLike = uni.UNI0B0B4BB.getLikeStatus(kid);
                val newLikeCount = uni.UNI0B0B4BB.getLikeCount(kid);
                // A true like status is stored as 10 and false as 20.
                info.value.isLike =
                    if (isLike) 10
                    else 20;
                info.value.likeNum = newLikeCount;
            } catch (e: Throwable) {
                console.error("点赞操作失败:", e);
                showToast(ShowToastOptions(title = "操作失败", icon = "none"));
            } finally {
                flag.value = true;
            }
        }
