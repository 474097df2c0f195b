package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class HandlePublishParams : UTSJSONObject {
	var userKid: String
	var insertType: Number
	var picUrls: UTSArray<String>
	var discoverContent: String
	var discoverLat: String
	var discoverLng: String
	var discoverAddress: String
	var mediaName: String
	var videoPic: String
	/**
	 * Copies each Ref's current value once. Later edits to the form refs do not change these
	 * fields. Only the content is trimmed, and the other strings are stored as given.
	 */
	constructor(userKidRef: Ref<String>, insertTypeRef: Ref<Number>, picUrlsRef: Ref<UTSArray<String>>, discoverContentRef: Ref<String>, discoverLatRef: Ref<String>, discoverLngRef: Ref<String>, discoverAddressRef: Ref<String>, mediaNameRef: Ref<String>, videoPicRef: Ref<String>) : super() {
		this.userKid = userKidRef.value;
		this.insertType = insertTypeRef.value;
		this.picUrls = picUrlsRef.value;
		this.discoverContent = discoverContentRef.value.trim();
		this.discoverLat = discoverLatRef.value;
		this.discoverLng = discoverLngRef.value;
		this.discoverAddress = discoverAddressRef.value;
		this.mediaName = mediaNameRef.value;
		this.videoPic = videoPicRef.value;
	}
}
