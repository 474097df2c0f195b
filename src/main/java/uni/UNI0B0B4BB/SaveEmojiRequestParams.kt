/*
 * Copies userKid, imageUrl and name from SaveEmojiParams into a JSON request object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class SaveEmojiRequestParams(params: SaveEmojiParams) : UTSJSONObject() {
	var userKid: String = params.userKid
	var imageUrl: String = params.imageUrl
	var name: String = params.name
}
