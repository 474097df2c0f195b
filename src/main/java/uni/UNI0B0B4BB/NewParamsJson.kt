/*
 * Builds a UTS JSON object of eight string fields, copying each from its own constructor argument
 * except for at most one field, picked by name, which takes a new value instead. The caller passes
 * the name of the field to replace and the raw value, and the constructor converts that value to a
 * string.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

class NewParamsJson: UTSJSONObject {
	var openId: String
	var xcxOpenId: String
	var gzhOpenId: String
	var appOpenId: String
	var unionId: String
	var loginType: String
	var code: String
	var type: String
	// The field named by the first argument takes the new value as a base-10 string; the others keep the given values.
	constructor(openId: String, params: Any, paramsOpenId: String, paramsXcxOpenId: String, paramsGzhOpenId: String, paramsAppOpenId: String, paramsUnionId: String, paramsLoginType: String, paramsCode: String, paramsType: String){
		// The first argument is only matched against the eight field names and is never stored
		// itself; for example, with "code" and 42 the code field becomes "42" while openId keeps
		// paramsOpenId, and with a name matching none of the eight, params is ignored.
		this.openId = if (openId == "openId") {
			params.toString(10)
		} else {
			paramsOpenId
		}
		this.xcxOpenId = if (openId == "xcxOpenId") {
			params.toString(10)
		} else {
			paramsXcxOpenId
		}
		this.gzhOpenId = if (openId == "gzhOpenId") {
			params.toString(10)
		} else {
			paramsGzhOpenId
		}
		this.appOpenId = if (openId == "appOpenId") {
			params.toString(10)
		} else {
			paramsAppOpenId
		}
		this.unionId = if (openId == "unionId") {
			params.toString(10)
		} else {
			paramsUnionId
		}
		this.loginType = if (openId == "loginType") {
			params.toString(10)
		} else {
			paramsLoginType
		}
		this.code = if (openId == "code") {
			params.toString(10)
		} else {
			paramsCode
		}
		this.type = if (openId == "type") {
			params.toString(10)
		} else {
			paramsType
		}
	}
}
