/*
 * Request object carrying a user key, with page and size copied from refs when constructed, so
 * later ref changes don't reach it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

internal class FetchDataParams: UTSJSONObject {
	constructor(userKid: String, pageRef: Ref<Number>, sizeRef: Ref<Number>){
		this.userKid = userKid;
		this.page = pageRef.value;
		this.size = sizeRef.value;
	};
	var userKid: String = "";
	var page: Number = 0;
	var size: Number = 0;
}
