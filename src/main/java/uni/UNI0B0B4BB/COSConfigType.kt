package uni.UNI0B0B4BB

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Extends UTSObject, and since all three fields lack defaults, the constructor must set them.
 */
open class COSConfigType : UTSObject {
	@JsonNotNull
	open var bucket: String
	@JsonNotNull
	open var region: String
	@JsonNotNull
	open var domain: String
	constructor(bucket: String, region: String, domain: String) : super() {
		this.bucket = bucket
		this.region = region
		this.domain = domain
	}
}
