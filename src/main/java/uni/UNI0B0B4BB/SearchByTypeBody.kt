/*
 * Builds a typed search request body from a plain keyword plus values read from Refs once at
 * construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref

class SearchByTypeBody(keyword: String, searchTypeRef: Ref.ObjectRef<Number>, pageNumberRef: Ref.ObjectRef<Number>, pageSizeRef: Ref.ObjectRef<Number>, userKidRef: Ref.ObjectRef<String>, latitudeRef: Ref.ObjectRef<Number?>, longitudeRef: Ref.ObjectRef<Number?>) : UTSJSONObject() {
	var keyword: String = keyword
	var searchType: Number = searchTypeRef.element
	var pageNumber: Number = pageNumberRef.element
	var pageSize: Number = pageSizeRef.element
	var userKid: String = userKidRef.element
	/**
	 * Latitude and longitude stay null whenever their Refs hold null, so the body can be sent
	 * without a location.
	 */
	var latitude: Number? = latitudeRef.element
	var longitude: Number? = longitudeRef.element
}
