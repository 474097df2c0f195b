/*
 * Fixed group of nine city names under index letter C; each instance builds its own array.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupC : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "C"
	
	var cities:UTSArray<String> = _uA(
		"沧州市",
		"常德市",
		"常州市",
		"潮州市",
		"承德市",
		"成都市",
		"郴州市",
		"赤峰市",
		"重庆市"
	)
}
