/*
 * Copies a ContactItemData's kid, name, phone and both default flags into a UTSJSONObject, so the
 * contact can travel as a plain JSON-style object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ContactPlainObj : UTSJSONObject {
    var kid: String

    var name: String

    var phone: String

    var is_default: Number

    var isDefault: Number
    constructor(c: GenPackageASubmitOrderIndex.ContactItemData) : super() {
        this.kid = c.kid
        this.name = c.name
        this.phone = c.phone
        this.is_default = c.is_default
        this.isDefault = c.isDefault
    }
}
