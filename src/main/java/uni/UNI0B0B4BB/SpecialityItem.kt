/*
 * Declares search and paging query fields and a speciality record whose isCustom defaults to
 * false.
 */
package uni.UNI0B0B4BB

/**
 * Speciality data model interface
 */
interface ISpecialityService {
	var search: String?
	var limit: Number?
	var page: Number?
}

/**
 * Speciality item
 */
open class SpecialityItem (
    open var kid: String = "",
    open var name: String = "",
    open var type: String = "",
    open var isCustom: Boolean = false
) {
}
