/*
 * Records a visit to a dynamic's author and skips it when the author id is missing or the viewer
 * is the author. A failure is only logged and never reaches the caller.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun RecordVisitorCoroutine(getUserKidFromStore: () -> String, info: Ref<GenPackageBCommendIndex.InfoData>): Unit {
            
            try {
                val currentUserKid = getUserKidFromStore();
                val dynamicAuthorId = info.value.userKid;
                val dynamicId = info.value.kid;
                // 检查动态作者ID是否存在
                if (dynamicAuthorId == null || dynamicAuthorId == "") {
                    console.log("动态作者ID为空，跳过访客记录");
                    return;
                }
                // 如果访问用户就是动态作者自己，则不记录访客
                if (currentUserKid != "" && currentUserKid == dynamicAuthorId) {
                    console.log("自己访问自己，跳过访客记录");
                    return;
                }
                // 调用动态页面专用的访客记录接口
                val visitorParams: UTSJSONObject = VisitorParams(userKid = dynamicAuthorId, visitUserKid = currentUserKid, targetKid = dynamicId);
                val defPromise = addVisitor(visitorParams);
                // Awaiting inside try sends a rejected request to the catch block, so the page
                // carries on.
                await(defPromise);
                console.log("动态页面访客记录成功");
            } catch (e: Throwable) {
                console.error("动态页面访客记录失败:", e);
            }
        }
