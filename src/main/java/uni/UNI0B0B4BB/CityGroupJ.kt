/*
 * Holds the J group: its letter and twenty-one city names, built the same way as the other letter
 * groups.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

// J字母城市组
class CityGroupJ internal constructor() : UTSJSONObject() {
    var letter: String = "J"
    /**
     * _uA builds a new UTSArray of these names each time a group is constructed.
     */
    var cities: UTSArray<String> = _uA(
        "佳木斯市",
        "江门市",
        "吉安市",
        "焦作市",
        "嘉兴市",
        "嘉峪关市",
        "揭阳市",
        "吉林市",
        "济南市",
        "金昌市",
        "晋城市",
        "景德镇市",
        "荆门市",
        "荆州市",
        "金华市",
        "济宁市",
        "晋中市",
        "锦州市",
        "九江市",
        "酒泉市",
        "鸡西市"
    )
}
