/*
 * Unwraps page info, coordinates and location flag from their refs, returning the awaited
 * trends-loading result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await

// 动态初始化方法
suspend fun initTrends(trendsPageInfo: Ref<PageInfoData>, latitude: Ref<Number>, longitude: Ref<Number>, hasLocation: Ref<Boolean>): Boolean {
    return await(loadUserTrends(trendsPageInfo.value, latitude.value, longitude.value, hasLocation.value));
}
