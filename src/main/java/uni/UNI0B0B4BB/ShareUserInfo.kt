/*
 * Typed view of the user JSON fields that ShareService reads.
 */
package uni.UNI0B0B4BB

interface ShareUserInfo {
	var id: String?
	var kid: String?
	var nickname: String?
	var signature: String?
	var image: String?
	var avatar: String?
	var liveCity: String?
	var sex: String?
}
