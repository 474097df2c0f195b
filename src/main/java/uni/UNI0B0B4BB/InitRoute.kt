package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await

// 线路初始化方法
suspend fun initRoute(routePageInfo: Ref<PageInfoData>): Boolean {
    // 加载用户线路
    return await(loadUserRoutes(routePageInfo.value));
}
