/*
 * Response shape that holds contact list data, a count and the contact entities.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

interface GetContactListResponse {
    var data: ContactListData;
    var count: Number;
    var entities: UTSArray<ContactInfo>;
}
