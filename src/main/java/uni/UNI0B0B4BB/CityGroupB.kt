/*
 * Fixed group of ten city names under index letter B; each instance builds its own array.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupB : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "B"
	
	var cities:UTSArray<String> = _uA(
		"白城市",
		"百色市",
		"蚌埠市",
		"保定市",
		"宝鸡市",
		"包头市",
		"北海市",
		"北京市",
		"本溪市",
		"滨州市"
	)
}
