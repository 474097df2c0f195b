/*
 * Copies a ContactItemData into a UTSJSONObject subclass that carries the same five contact
 * fields.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import uni.UNI0B0B4BB.GenPagesUserPersionInfoSubmitOrder.ContactItemData

internal class ContactListForSelectorPlainObj: UTSJSONObject {
    var kid: String
    var name: String
    var phone: String
    var is_default: Number
    var isDefault: Number
    /**
     * Each field is copied as is, and is_default and isDefault are read separately, so nothing
     * keeps them equal.
     */
    constructor(data: ContactItemData){
        kid = data.kid
        name = data.name
        phone = data.phone
        is_default = data.is_default
        isDefault = data.isDefault
    }
}
