/*
 * Fixed group of ten city names under index letter S; each instance builds its own array.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupS : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "S"
	 
	var cities:UTSArray<String> = _uA(
		"三亚市",
		"厦门市",
		"上海市",
		"汕头市",
		"韶关市",
		"绍兴市",
		"沈阳市",
		"深圳市",
		"石家庄市",
		"苏州市"
	)
}
