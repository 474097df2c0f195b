/*
 * Cached JSON data paired with its expiry time; the data itself may be null.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class CacheItem {
	constructor(data: UTSJSONObject?, expireTime: Number) {
		this.data = data
		this.expireTime = expireTime
	}
	open var data: UTSJSONObject? = null
	open var expireTime: Number = 0
}
