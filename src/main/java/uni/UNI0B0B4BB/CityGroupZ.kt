/*
 * Fixed group of eleven city names under index letter Z; each instance builds its own array.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupZ : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "Z"
	 
	var cities:UTSArray<String> = _uA(
		"枣庄市",
		"张家口市",
		"漳州市",
		"肇庆市",
		"镇江市",
		"郑州市",
		"中山市",
		"珠海市",
		"株洲市",
		"淄博市",
		"遵义市"
	) 
}
