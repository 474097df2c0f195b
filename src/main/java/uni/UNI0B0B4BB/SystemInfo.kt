/*
 * Platform name plus screen and window heights; the constructor sets all three lateinit fields.
 */
package uni.UNI0B0B4BB

open class SystemInfo {
    open lateinit var platform: String
    open lateinit var screenHeight: Number
    open lateinit var windowHeight: Number

    constructor(platform: String, screenHeight: Number, windowHeight: Number) {
        this.platform = platform
        this.screenHeight = screenHeight
        this.windowHeight = windowHeight
    }
}
