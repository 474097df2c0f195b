/*
 * Pairs the index heading letter F with four city names as one JSON-style object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityIndexF internal constructor() : UTSJSONObject() {
	var letter: String = "F";
	var cities: UTSArray<String> = _uA(
		"佛山市",
		"抚顺市",
		"阜阳市",
		"福州市"
	);
}
