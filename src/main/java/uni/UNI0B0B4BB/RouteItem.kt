/*
 * Describes a route entry whose fields are all non-null. Its tags are held in a UTSArray of
 * strings.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

interface RouteItem {
    var id: String
    var title: String
    var days: Number
    var nights: Number
    var destination: String
    var price: Number
    var coverImage: String
    var tags: UTSArray<String>
    var bookingCount: Number
}
