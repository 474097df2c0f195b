/*
 * Fixed group of seven city names under index letter W; each instance builds its own array.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupW : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "W"
	
	var cities:UTSArray<String> = _uA(
		"威海市",
		"潍坊市",
		"温州市",
		"芜湖市",
		"乌鲁木齐市",
		"无锡市",
		"武汉市"
	)
}
