package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 加载向导列表
private suspend fun loadGuiderList(refresh: Boolean, guiderPage: Ref<Number>, guiderList: Ref<UTSArray<Any?>>, guiderLoading: Ref<Boolean>, guiderTotal: Ref<Number>, guiderHasMore: Ref<Boolean>, guiderRefreshing: Ref<Boolean>, latitude: Ref<Number>, longitude: Ref<Number>, getCityNameForApi: () -> String) {
    // The reset runs before the loading check, so a refresh while a load is running still clears
    // the list, and it sends its own request.
    if (refresh) {
        guiderPage.value = 1;
        guiderList.value = UTSArray();
    }
    // A call other than a refresh made while a request is in flight returns without fetching.
    if (guiderLoading.value && !refresh) 
        return;
    guiderLoading.value = true;
    // A refresh or a list reset started later replaces the list, so this response is dropped.
    val startList = guiderList.value;
    var stale = false;
    try {
        // 构建请求参数
        val params = GuiderListParams(guiderPage, latitude, longitude, getCityNameForApi)
        // 发起请求
        val res = await(getGuiderList(params));
        stale = guiderList.value !== startList;
        if (stale) {
            return;
        }
        // 响应数据状态码
        val code = getResponseCode(res);
        // 响应数据对象
        val data = getResponseData(res);
        // A non-200 code or null data leaves the list, total and hasMore unchanged, with no toast.
        if (numberEquals(code, 200) && data != null) {
            val entities = getEntities(data);
            val total = getDataCount(data);
            // For example, a total of 25 with 20 loaded gives hasMore true.
            guiderTotal.value = total;
            if (refresh) {
                guiderList.value = entities;
            } else {
                var i: Number = 0;
                while (i < entities.length) {
                    guiderList.value.push(entities[i]);
                    i = i + 1;
                }
            }
            // 更新是否还有下一页
            guiderHasMore.value = guiderList.value.length < guiderTotal.value;
        }
    }
    catch (e: Throwable) {
        console.error("加载向导列表失败:", e);
        showToast(ShowToastOptions("加载失败", icon = "none"));
    }
     finally {
        // This runs on success, error and ignored responses alike, so both flags clear, unless the
        // response was dropped; the later request clears them.
        if (!stale) {
            guiderLoading.value = false;
            guiderRefreshing.value = false;
        }
    }
}
