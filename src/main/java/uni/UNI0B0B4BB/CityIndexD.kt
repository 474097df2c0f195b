/*
 * Pairs the index heading letter D with nine city names, held as one JSON-style object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA

class CityIndexD internal constructor() : UTSJSONObject() {
	var letter: String = "D";
	var cities: UTSArray<String> = _uA(
		"大连市",
		"丹东市",
		"大庆市",
		"大同市",
		"达州市",
		"德阳市",
		"德州市",
		"东莞市",
		"东营市"
	);
}
