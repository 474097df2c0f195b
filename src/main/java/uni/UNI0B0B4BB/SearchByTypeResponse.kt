/*
 * Wraps any data value in a response object whose code is fixed at 200.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SearchByTypeResponse(data: Any) : UTSJSONObject() {
	var code: Number = 200
	var data: Any = data
}
