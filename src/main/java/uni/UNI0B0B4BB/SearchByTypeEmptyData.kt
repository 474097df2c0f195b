/*
 * Builds an empty typed search result that echoes the search type and paging values with the given
 * entities array.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

class SearchByTypeEmptyData(searchTypeRef: Ref.ObjectRef<Number>, pageNumberRef: Ref.ObjectRef<Number>, pageSizeRef: Ref.ObjectRef<Number>, entities: UTSArray<Any>) : UTSJSONObject() {
	var searchType: Number = searchTypeRef.element
	var pageNumber: Number = pageNumberRef.element
	var pageSize: Number = pageSizeRef.element
	/**
	 * Total starts at zero whatever the entities array holds.
	 */
	var total: Number = 0
	var entities: UTSArray<Any> = entities
}
