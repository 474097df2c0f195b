/*
 * Reads four external-service settings through appSetting when the top-level values are first
 * initialised, using an empty string when a setting is absent, and exposes the current theme.
 */
package uni.UNI0B0B4BB

// 外部服务配置：对象存储桶、携程联盟参数、备案号；由设置给出，缺省为空（不写真实 key）
val COS_BUCKET_ID: String = appSetting("APP_COS_BUCKET_ID", "")
val CTRIP_ALLIANCE_ID: String = appSetting("APP_CTRIP_ALLIANCE_ID", "")
val CTRIP_SID: String = appSetting("APP_CTRIP_SID", "")
val ICP_RECORD_NUMBER: String = appSetting("APP_ICP_RECORD_NUMBER", "")

// 当前主题（即 currentTheme）
fun getCurrentTheme(): ThemeState {
	return currentTheme
}
