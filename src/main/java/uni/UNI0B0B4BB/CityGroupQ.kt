/*
 * Fixed group of six city names under index letter Q, rebuilt for every instance.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupQ : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "Q"
	
	var cities:UTSArray<String> = _uA(
		"青岛市",
		"清远市",
		"秦皇岛市",
		"泉州市",
		"曲靖市",
		"衢州市"
	)
}
