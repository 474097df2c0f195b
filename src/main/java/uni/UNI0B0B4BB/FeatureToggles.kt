/*
 * Holds two feature flags as reactive refs that start false and are filled by loadFeatureToggles
 * from the system settings response. The getters read the refs, so rendering code that calls them
 * tracks the updates.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

/**
 * 功能开关：来自系统配置（getSystemSettings）的 show_member_feature（会员功能）、
 * show_shared_data（列表展示共享数据）。加载成功前两者均为关；值为响应式，加载后依赖它的界面随之更新。
 */
private val featureTogglesLoaded = ref(false)
private val memberFeatureEnabled = ref(false)
private val sharedDataDisplayEnabled = ref(false)
private var featureTogglesLoading = false

// 读取系统配置中的功能开关；请求失败时保留原值
fun loadFeatureToggles(): UTSPromise<Unit> {
	return wrapUTSPromise(suspend w@{
		// A call made while another load is in flight returns at once, without waiting for that
		// load.
		if (featureTogglesLoading) {
			return@w
		}
		featureTogglesLoading = true
		try {
			val res = await(getSystemSettings())
			val data = getResponseData(res)
			// Only a code of 200 with data present sets the flags and marks them loaded. Otherwise
			// the earlier values stay.
			if (numberEquals(getResponseCode(res), 200) && data != null) {
				memberFeatureEnabled.value = parseBooleanConfig(getString(data, "show_member_feature"))
				sharedDataDisplayEnabled.value = parseBooleanConfig(getString(data, "show_shared_data"))
				featureTogglesLoaded.value = true
			}
		} catch (e: Throwable) {
			handleSilentError(e, "加载功能开关")
		} finally {
			// Cleared in finally so that a failed load does not block later calls.
			featureTogglesLoading = false
		}
	})
}

fun isFeatureTogglesLoaded(): Boolean {
	return featureTogglesLoaded.value
}

fun isMemberFeatureEnabled(): Boolean {
	return memberFeatureEnabled.value
}

fun isSharedDataDisplayEnabled(): Boolean {
	return sharedDataDisplayEnabled.value
}
