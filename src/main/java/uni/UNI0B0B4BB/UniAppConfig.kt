/*
 * Gives the uni-app framework this app's fixed identity by overriding AppConfig's name, app id,
 * version fields and compiler version.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.appframe.AppConfig

open class UniAppConfig : AppConfig() {
    override var name: String = "网约向导"
    override var appid: String = "__UNI__0B0B4BB"
    override var versionName: String = "2.2.8"
    override var versionCode: String = "228"
    override var uniCompilerVersion: String = "4.87"
}
