/*
 * Request body for the grab order query, holding the page number and size copied once at
 * construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class GrabOrderQueryParams (grabOrderPageData: Ref<GenPagesBusinessFindIndex.PageListData>) : UTSJSONObject() {
	var pageNumber: Number = grabOrderPageData.value.pageNumber
	var pageSize: Number = grabOrderPageData.value.pageSize
}
