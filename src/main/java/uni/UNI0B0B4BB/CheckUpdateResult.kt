/*
 * Reports an update check outcome: by default no update, no version info and an empty error.
 */
package uni.UNI0B0B4BB

open class CheckUpdateResult {
    var hasUpdate: Boolean = false

    var versionInfo: AppVersionInfo? = null

    var errorMsg: String = ""
}
