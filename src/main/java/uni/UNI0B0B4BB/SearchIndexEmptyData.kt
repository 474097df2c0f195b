/*
 * Groups dynamics, lines and users arrays into one search result object, keeping the array
 * references as passed in.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class SearchIndexEmptyData(dynamics: UTSArray<Any>, lines: UTSArray<Any>, users: UTSArray<Any>) : UTSJSONObject() {
	var dynamics: UTSArray<Any> = dynamics
	var lines: UTSArray<Any> = lines
	var users: UTSArray<Any> = users
}
