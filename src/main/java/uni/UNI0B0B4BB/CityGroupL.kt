/*
 * Fixed group of eight city names under index letter L; each instance builds its own array.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupL : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "L"
	 
	var cities:UTSArray<String> = _uA(
		"兰州市",
		"拉萨市",
		"乐山市",
		"连云港市",
		"临沂市",
		"柳州市",
		"洛阳市",
		"泸州市"
	)
}
