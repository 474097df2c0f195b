/*
 * Holds share details in a UTSJSONObject subclass, and every field defaults to an empty string.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SharePayload internal constructor(): UTSJSONObject() {
	var title: String = ""

	var desc: String = ""

	var summary: String = ""

	var link: String = ""

	var url: String = ""

	var imageUrl: String = ""

	var userId: String = ""

	var referrerShortKid: String = ""
}
