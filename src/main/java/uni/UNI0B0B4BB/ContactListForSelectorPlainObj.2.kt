package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * Copies one contact's fields when built and carries both default flags for readers of either key.
 */
public class ContactListForSelectorPlainObj internal constructor(data: GenPagesUserSubmitOrderIndex.ContactItemData) : UTSJSONObject() {
    var kid: String = data.kid
    var name: String = data.name
    var phone: String = data.phone
    var is_default: Number = data.is_default
    var isDefault: Number = data.isDefault
}
