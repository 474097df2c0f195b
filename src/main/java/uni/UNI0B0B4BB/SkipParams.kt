/*
 * Bundles a code, type, nickname and image into a UTS JSON object whose skipPhoneBinding flag both
 * constructors set to true.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

class SkipParams: UTSJSONObject {
	var code: String
	var type: String
	var skipPhoneBinding: Boolean
	var nickname: String
	var image: String
	/**
	 * Reads each reference's element once here, so later changes to those references are not seen.
	 */
	constructor(code: String, type: String, nickname: Ref.ObjectRef<String>, image: Ref.ObjectRef<String>) {
		this.code = code
		this.type = type
		this.skipPhoneBinding = true
		this.nickname = nickname.element
		this.image = image.element
	}
	constructor(code: String, type: String, nickname: String, image: String) {
		this.code = code
		this.type = type
		this.skipPhoneBinding = true
		this.nickname = nickname
		this.image = image
	}
}
