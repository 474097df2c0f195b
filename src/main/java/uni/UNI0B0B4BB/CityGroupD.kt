/*
 * Holds the D group of a letter-indexed list: its letter and the place names filed under it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

// D字母城市组
class CityGroupD internal constructor() : UTSJSONObject() {
    var letter: String = "D"
    /**
     * Eleven names, one of them an autonomous prefecture rather than a city.
     */
    var cities: UTSArray<String> = _uA(
        "大连市",
        "大理白族自治州",
        "丹东市",
        "大庆市",
        "大同市",
        "达州市",
        "德阳市",
        "德州市",
        "定西市",
        "东莞市",
        "东营市"
    )
}
