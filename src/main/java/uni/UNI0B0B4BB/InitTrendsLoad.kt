/*
 * Forwards the current values of the trends page state and the location refs to loadUserTrends and
 * returns its Boolean result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await

// 初始化动态加载函数
suspend fun initTrends(trendsPageInfo: Ref<PageInfoData>, latitude: Ref<Number>, longitude: Ref<Number>, hasLocation: Ref<Boolean>): Boolean {
    return await(loadUserTrends(trendsPageInfo.value, latitude.value, longitude.value, hasLocation.value));
}
