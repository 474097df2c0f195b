/*
 * Holds the F group: its letter and seven city names, kept as fields of a UTSJSONObject subclass.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

// F字母城市组
class CityGroupF internal constructor() : UTSJSONObject() {
    var letter: String = "F"
    var cities: UTSArray<String> = _uA(
        "防城港市",
        "佛山市",
        "抚顺市",
        "阜新市",
        "阜阳市",
        "抚州市",
        "福州市"
    )
}
