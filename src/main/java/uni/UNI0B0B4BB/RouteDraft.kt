/*
 * Mutable route draft: pictures in a string array, text fields empty by default, and numeric
 * fields zero except lineType, which starts at 20.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

open class RouteDraft {
    open var homePics: UTSArray<String> = UTSArray()
    open var lineTitle: String = ""
    open var tripPrice: String = ""
    open var lineAddress: String = ""
    open var lineType: Number = 20
    open var departureDate: String = ""
    open var routeDetail: String = ""
    open var insertType: Number = 0
    open var createdAt: Number = 0
    open var updatedAt: Number = 0
}
