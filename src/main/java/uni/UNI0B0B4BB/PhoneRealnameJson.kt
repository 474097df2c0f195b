/*
 * JSON object type pairing a phone number with a real name, both required.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class PhoneRealnameJson: UTSJSONObject {
	internal constructor(phone: String, realname: String): super() {
		this.phone = phone
		this.realname = realname
	}
	var phone: String
	var realname: String
}
