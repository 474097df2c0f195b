/*
 * Builds a combined search request body; every value but the keyword comes from a Ref read once at
 * construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

class SearchIndexBody(keyword: String, userKidRef: Ref.ObjectRef<String>, pageNumberRef: Ref.ObjectRef<Number>, pageSizeRef: Ref.ObjectRef<Number>, searchTypeRef: Ref.ObjectRef<Number?>) : UTSJSONObject() {
	var keyword: String = keyword
	var userKid: String = userKidRef.element
	var pageNumber: Number = pageNumberRef.element
	var pageSize: Number = pageSizeRef.element
	/**
	 * Unlike the typed search body, searchType here may be null.
	 */
	var searchType: Number? = searchTypeRef.element
}
