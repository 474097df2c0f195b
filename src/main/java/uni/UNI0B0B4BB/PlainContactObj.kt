/*
 * Copies a ContactItemData's kid, name, phone and both default flags into a UTSJSONObject
 * subclass, giving a plain JSON-object form of a contact that later reassignment of the source's
 * fields does not affect.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import uni.UNI0B0B4BB.GenPackageAPersionInfoSubmitOrder.ContactItemData

/**
 * Plain UTSJSONObject copy of a contact item.
 */
class PlainContactObj : UTSJSONObject {
    var kid: String;
    var name: String;
    var phone: String;
    var is_default: Number;
    var isDefault: Number;
    internal constructor(data: ContactItemData) : super() {
        this.kid = data.kid
        this.name = data.name
        this.phone = data.phone
        this.is_default = data.is_default
        this.isDefault = data.isDefault
    }
}
