/*
 * Contact page payload: a nullable list of ContactInfo entries plus an optional count.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

interface ContactListData {
    var entities: UTSArray<ContactInfo>?
    var count: Number?
}
