/*
 * Object storage settings: bucket, region and access domain. JsonNotNull marks each field as
 * non-null for JSON mapping, and the constructor must supply all three.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class COSConfigType : UTSObject {
	@JsonNotNull
	var bucket: String
	@JsonNotNull
	var region: String
	@JsonNotNull
	var domain: String
	constructor(bucket: String, region: String, domain: String) : super() {
		this.bucket = bucket
		this.region = region
		this.domain = domain
	}
}
