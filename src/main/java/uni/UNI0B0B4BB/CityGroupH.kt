/*
 * Holds the H group, the largest one here: its letter and twenty-seven city names in a
 * UTSJSONObject subclass.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

// H字母城市组
class CityGroupH internal constructor() : UTSJSONObject() {
    /**
     * Both fields are var, so callers can replace the tag or the whole list after construction.
     */
    var letter: String = "H"
    var cities: UTSArray<String> = _uA(
        "哈尔滨市",
        "海口市",
        "邯郸市",
        "杭州市",
        "汉中市",
        "鹤壁市",
        "河池市",
        "合肥市",
        "鹤岗市",
        "黑河市",
        "衡水市",
        "衡阳市",
        "河源市",
        "菏泽市",
        "贺州市",
        "淮安市",
        "淮北市",
        "怀化市",
        "淮南市",
        "黄冈市",
        "黄山市",
        "黄石市",
        "呼和浩特市",
        "惠州市",
        "葫芦岛市",
        "呼伦贝尔市",
        "湖州市"
    )
}
