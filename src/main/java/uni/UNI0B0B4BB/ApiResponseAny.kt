/*
 * Generic API response envelope: code is untyped, and text may arrive in either message or msg.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

interface ApiResponseAny {
	var code: Any?
	var data: UTSJSONObject?
	var message: String?
	var msg: String?
}
