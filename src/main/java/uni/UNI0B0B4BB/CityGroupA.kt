/*
 * Fixed group of six city names under index letter A, rebuilt for every instance.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupA : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "A"
	
	var cities:UTSArray<String> = _uA(
		"阿坝藏族羌族自治州",
		"安康市",
		"安庆市",
		"鞍山市",
		"安顺市",
		"安阳市"
	)
}
