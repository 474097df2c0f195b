/*
 * Holds the G group, which pairs the letter with eight city names in a UTSJSONObject subclass.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

// G字母城市组
class CityGroupG internal constructor() : UTSJSONObject() {
    var letter: String = "G"
    var cities: UTSArray<String> = _uA(
        "赣州市",
        "广安市",
        "广元市",
        "广州市",
        "贵港市",
        "桂林市",
        "贵阳市",
        "固原市"
    )
}
