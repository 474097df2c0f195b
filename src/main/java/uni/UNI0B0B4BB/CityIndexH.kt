/*
 * Pairs the index heading letter H with nine city names as one JSON-style object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityIndexH internal constructor() : UTSJSONObject() {
	var letter: String = "H";
	var cities: UTSArray<String> = _uA(
		"哈尔滨市",
		"海口市",
		"邯郸市",
		"杭州市",
		"合肥市",
		"衡阳市",
		"呼和浩特市",
		"惠州市",
		"湖州市"
	);
}
