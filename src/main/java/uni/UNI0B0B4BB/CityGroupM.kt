/*
 * Fixed group of four city names under index letter M, rebuilt per instance.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupM : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "M"
	
	var cities:UTSArray<String> = _uA(
		"马鞍山市",
		"茂名市",
		"绵阳市",
		"牡丹江市"
	)
}
