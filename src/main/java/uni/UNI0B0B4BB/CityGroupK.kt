/*
 * Holds the K group: its letter and four names, one of them a prefecture (地区) rather than a city.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

// K字母城市组
class CityGroupK internal constructor() : UTSJSONObject() {
    var letter: String = "K"
    var cities: UTSArray<String> = _uA(
        "开封市",
        "喀什地区",
        "克拉玛依市",
        "昆明市"
    )
}
