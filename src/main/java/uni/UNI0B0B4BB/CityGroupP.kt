/*
 * Fixed group of four city names under index letter P, rebuilt per instance.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupP : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "P"
	
	var cities:UTSArray<String> = _uA(
		"盘锦市",
		"攀枝花市",
		"平顶山市",
		"莆田市"
	)
}
