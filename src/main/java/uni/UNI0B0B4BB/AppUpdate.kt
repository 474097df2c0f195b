/*
 * Asks the server whether a newer version exists, sending the running version and platform, and
 * turns the reply into a CheckUpdateResult for the caller's callbacks. It also downloads a package
 * on request. Only one download is tracked, in currentDownload, which downloadAndInstall and
 * cancelDownload share. A failure from a task that a newer download has replaced is dropped.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.downloadFile as uni_downloadFile
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadTask

/**
 * 应用更新：向服务端报告当前版本，服务端给出最新版本信息；有新版本时下载安装包。
 * 安装包下载到本地后交给系统安装器，本版本没有系统安装器，下载完成后提示安装包位置。
 */
val currentAppVersion: String = try { uni_getSystemInfoSync().appVersion } catch (e: Throwable) { "1.0.0" }

// 版本号显示为 v1.2.3
fun formatVersionDisplay(version: String): String {
	// Examples: "1.2.3" becomes "v1.2.3", "V2.0" stays as it is, and an empty version stays empty
	// so nothing is shown.
	if (version == "") {
		return ""
	}
	return if (version.startsWith("v") || version.startsWith("V")) version else "v" + version
}
val currentVersionDisplay: String = formatVersionDisplay(currentAppVersion)

// 更新说明：换行转义还原，空为默认文字
fun formatUpdateDesc(desc: String): String {
	// Turns the two-character sequence backslash n in the text into a real line break before
	// trimming.
	val text = desc.replace("\\n", "\n").trim()
	return if (text == "") "修复已知问题，提升使用体验" else text
}

val ANDROID_DOWNLOAD_URL: String = API_BASE_URL + "/download/app-release.apk"

// 检查更新：{versionName, platform} -> data {hasUpdate, versionName, versionCode, updateDesc, downloadUrl, forceUpdate, minSupportVersion}
fun checkUpdate(onResult: (result: CheckUpdateResult) -> Unit, onFail: (error: String) -> Unit) {
	// currentAppVersion is "1.0.0" when system info could not be read.
	request.post<UTSJSONObject>("/support/appVersion/checkUpdate", _uO("versionName" to currentAppVersion, "platform" to getCurrentPlatform()), false).then(fun(res: UTSJSONObject) {
		val data = getResponseData(res)
		val result = CheckUpdateResult()
		result.hasUpdate = getBoolProp(data, "hasUpdate")
		// versionInfo stays unset unless hasUpdate is true and data is present, so callers should
		// read it only after checking hasUpdate.
		if (result.hasUpdate && data != null) {
			val info = AppVersionInfo()
			info.versionName = getString(data, "versionName")
			info.versionCode = getNumber(data, "versionCode")
			info.updateDesc = getString(data, "updateDesc")
			info.downloadUrl = getString(data, "downloadUrl")
			info.forceUpdate = getBoolProp(data, "forceUpdate")
			info.minSupportVersion = getString(data, "minSupportVersion")
			result.versionInfo = info
		}
		onResult(result)
	}).`catch`(fun(err: Any?) {
		// An error without a message falls back to the default text.
		onFail(errorMessageOf(err).ifEmpty { "检查更新失败" })
	})
}

private var currentDownload: DownloadTask? = null

fun downloadAndInstall(url: String, onProgress: (progress: DownloadProgress) -> Unit, onSuccess: () -> Unit, onFail: (error: String) -> Unit) {
	currentDownload?.abort()
	var task: DownloadTask? = null
	task = uni_downloadFile(DownloadFileOptions(url = url, success = fun(res) {
		// Clears the shared reference only if it still points to this task, so a newer download is
		// not forgotten.
		if (currentDownload === task) {
			currentDownload = null
		}
		// Any status other than 200 reports the code in the message, e.g. 404 gives "下载失败（404）".
		if (!numberEquals(res.statusCode, 200)) {
			onFail("下载失败（" + res.statusCode + "）")
			return
		}
		val p = DownloadProgress()
		p.progress = 100
		onProgress(p)
		onFail("安装包已下载到 " + res.tempFilePath + "，当前设备不支持自动安装")
	}, fail = fun(err) {
		// When an older task fails after a newer one has replaced it, the failure is dropped. With
		// no current download, or with this task still current, the error is passed to onFail.
		if (currentDownload != null && currentDownload !== task) {
			return
		}
		currentDownload = null
		onFail(err.errMsg)
	}))
	// Assigned only after uni_downloadFile returns. The callbacks compare against task, the
	// variable their closures capture.
	currentDownload = task
}

fun cancelDownload() {
	currentDownload?.abort()
	currentDownload = null
}
