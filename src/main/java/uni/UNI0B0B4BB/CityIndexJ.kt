/*
 * Pairs index heading letter J with five city names as one JSON-style object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityIndexJ internal constructor() : UTSJSONObject() {
	var letter: String = "J";
	var cities: UTSArray<String> = _uA(
		"济南市",
		"吉林市",
		"金华市",
		"济宁市",
		"九江市"
	);
}
