/*
 * Pairs index heading letter K with two city names as one JSON-style object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityIndexK internal constructor() : UTSJSONObject() {
	var letter: String = "K";
	var cities: UTSArray<String> = _uA(
		"开封市",
		"昆明市"
	);
}
