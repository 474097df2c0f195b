/*
 * Packs a user key and the current page number and size into a JSON object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class LoadCommendParams : UTSJSONObject {
	constructor(userKid: String, pageListData: Ref<GenPackageBGuideInfoIndex.PageListData>) {
		this.userKid = userKid
		// Read once here, so later changes to the ref are not reflected in this object.
		this.pageNumber = pageListData.value.pageNumber
		this.pageSize = pageListData.value.pageSize
	}
	var userKid: String
	var pageNumber: Number
	var pageSize: Number
}
