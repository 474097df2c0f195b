/*
 * Fixed group of six city names under index letter X, rebuilt for every instance.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupX : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "X"
	
	var cities:UTSArray<String> = _uA(
		"西安市",
		"湘潭市",
		"襄阳市",
		"咸阳市",
		"西宁市",
		"徐州市"
	)
}
