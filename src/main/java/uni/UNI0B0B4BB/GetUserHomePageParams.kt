/*
 * Mutable holder of kid and focusUserkid strings, both empty until assigned.
 */
package uni.UNI0B0B4BB

open class GetUserHomePageParams {
    var kid: String = ""
    var focusUserkid: String = ""
}
