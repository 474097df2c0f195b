/*
 * Fixed group of nine city names under index letter Y; each instance builds its own array.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupY : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "Y"
	
	var cities:UTSArray<String> = _uA(
		"烟台市",
		"延安市",
		"盐城市",
		"扬州市",
		"宜宾市",
		"宜昌市",
		"银川市",
		"岳阳市",
		"运城市"
	)
}
