/*
 * Mutable location result holding coordinates and address parts. Three boolean flags record where
 * the fix came from and stay false until set, and provider starts as "default".
 */
package uni.UNI0B0B4BB

/**
 * 定位结果接口
 */
open class LocationResult () {
    open var latitude: Number = 0
    open var longitude: Number = 0
    open var city: String = ""
    open var province: String = ""
    open var district: String = ""
    open var nation: String = ""
    open var adcode: String = ""
    open var fromCache: Boolean = false
    open var fromIpLocation: Boolean = false
    open var fromGps: Boolean = false
    open var provider: String = "default"
}
