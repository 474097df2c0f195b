/*
 * Fixed group holding a single city name under index letter R.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityGroupR : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter:String = "R"
	
	var cities:UTSArray<String> = _uA(
		"日照市"
	)
}
