/*
 * Fixed group of seven city names under index letter N, rebuilt for every instance.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupN : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "N"
	
	var cities:UTSArray<String> = _uA(
		"南昌市",
		"南充市",
		"南京市",
		"南宁市",
		"南通市",
		"南阳市",
		"宁波市"
	)
}
