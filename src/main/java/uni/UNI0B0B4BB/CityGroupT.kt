/*
 * Fixed group of five city names under index letter T, rebuilt for every instance.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupT : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "T"
	
	var cities:UTSArray<String> = _uA(
		"泰安市",
		"太原市",
		"台州市",
		"唐山市",
		"天津市"
	)
}
