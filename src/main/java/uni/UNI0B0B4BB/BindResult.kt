/*
 * Holds the six fields of a binding request as a JSON object whose properties are set from the
 * constructor arguments.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

class BindResult(codeSource: Any, type: String, phone: String, smsCode: String, nickname: String, image: String) : UTSJSONObject() {
	/**
	 * Whatever is passed as codeSource is stored as its base-10 string form.
	 */
	var code: String = codeSource.toString(10)
	var type: String = type
	var phone: String = phone
	var smsCode: String = smsCode
	var nickname: String = nickname
	var image: String = image
}
