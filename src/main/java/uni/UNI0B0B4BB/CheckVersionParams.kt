/*
 * Carries the platform, version name and numeric version code for a version check.
 */
package uni.UNI0B0B4BB

open class CheckVersionParams {
    var platform: String = ""

    var versionName: String = ""

    var versionCode: Number = 0
}
