/*
 * Builds one index-letter group from any key, turned into a base-10 string, plus a given list of
 * city names.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString_number_nullable

class CityGroup (key: Any?, cities: UTSArray<String>) : UTSJSONObject() {
	/** 用于显示索引值 */
	var letter: String = toString_number_nullable(key, 10)
	
	var cities: UTSArray<String> = cities
}
