package uni.UNI0B0B4BB

/**
 * Defaults describe no update: forceUpdate is false, versionCode is 0, and downloadUrl is empty.
 */
open class AppVersionInfo {
	/**
	 * 是否强制更新
	 */
	open var forceUpdate: Boolean = false
	/**
	 * 最新版本名称
	 */
	open var versionName: String = ""
	/**
	 * 最新版本号（用于比较版本高低）
	 */
	open var versionCode: Number = 0
	/**
	 * 更新说明（更新内容描述）
	 */
	open var updateDesc: String = ""
	/**
	 * 最新版 APK 下载地址
	 */
	open var downloadUrl: String = ""
	/**
	 * 最低兼容的旧版本名称
	 */
	open var minSupportVersion: String = ""
}
