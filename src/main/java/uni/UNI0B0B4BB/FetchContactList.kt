/*
 * Loads the signed-in user's contacts through getContactList, turns each entry into
 * ContactItemData and writes the result into the page's Refs. It checks login and the user kid
 * first, then finds the array in one of several response shapes. It maps alternative field names
 * for each entry, drops incomplete entries and puts default contacts first. When no phone has been
 * entered yet, it prefills the order form from the first contact.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable

internal suspend fun fetchContactList(checkUserLogin: () -> Boolean, getCurrentUserKid: () -> String, contactList: Ref<UTSArray<GenPagesUserSubmitOrderIndex.ContactItemData>>, formPhone: Ref<String>, formRealname: Ref<String>, contactId: Ref<String>, addContactVisity: Ref<Boolean>): Unit {
    // When the user is not logged in or has no kid, it returns without touching any Ref, so the
    // list keeps what it held.
    if (!checkUserLogin()) {
        return
    }
    val userKid = getCurrentUserKid()
    if (userKid == "") {
        return
    }
    try {
        val params = GetContactListParams()
        params.userKid = userKid
        val authResponse = await(getContactList(params))
        val response = authResponse as UTSJSONObject
        // The list is cleared before parsing. If a later step throws, the catch does not restore
        // it, so the page shows an empty list.
        contactList.value = UTSArray()
        // The stringify and parse round trip gives a plain UTSJSONObject whose get() works on raw
        // keys. The same step is repeated for each nested level below.
        val responseObj = (JSON.parse(JSON.stringify(response)) as UTSJSONObject)
        // The list may be at data, data.entities, data.data or data.data.entities
        var contactData: UTSArray<Any?> = UTSArray()
        val responseData = responseObj.get("data")
        if (responseData !== null) {
            if (UTSArray.isArray(responseData)) {
                contactData = responseData as UTSArray<Any?>
            } else {
                val dataObj = (JSON.parse(JSON.stringify(responseData)) as UTSJSONObject)
                val entities = dataObj.get("entities")
                if (entities !== null && UTSArray.isArray(entities)) {
                    contactData = entities as UTSArray<Any?>
                } else {
                    val nestedData = dataObj.get("data")
                    if (nestedData !== null) {
                        if (UTSArray.isArray(nestedData)) {
                            contactData = nestedData as UTSArray<Any?>
                        } else {
                            val nestedObj = (JSON.parse(JSON.stringify(nestedData)) as UTSJSONObject)
                            val nestedEntities = nestedObj.get("entities")
                            if (nestedEntities !== null && UTSArray.isArray(nestedEntities)) {
                                contactData = nestedEntities as UTSArray<Any?>
                            }
                        }
                    }
                }
            }
        }
        val parsedContacts = UTSArray<GenPagesUserSubmitOrderIndex.ContactItemData>()
        var index: Number = 0
        while(index < contactData.length){
            // Null elements are skipped. An element of another type makes this cast throw, which
            // ends in the catch for the whole list.
            val contactItem = contactData[index] as UTSJSONObject?
            if (contactItem !== null) {
                val item = (JSON.parse(JSON.stringify(contactItem)) as UTSJSONObject)
                // Each field takes the first non-empty value among its alternative keys
                val kidValue = item.get("kid")
                val idValue = item.get("id")
                // Values are turned into strings, so a numeric id such as 42 becomes "42". An
                // empty string counts as missing: a kid of "" with an id of 42 gives "42".
                val itemKidStr = if (kidValue !== null && toString_number_nullable(kidValue, 10) != "") {
                    toString_number_nullable(kidValue, 10)
                } else if (idValue !== null && toString_number_nullable(idValue, 10) != "") {
                    toString_number_nullable(idValue, 10)
                } else {
                    ""
                }
                val nameValue = item.get("name")
                val realnameValue = item.get("realname")
                val realNameValue = item.get("realName")
                val travellerNameValue = item.get("travellerName")
                val itemNameStr = if (nameValue !== null && toString_number_nullable(nameValue, 10) != "") {
                    toString_number_nullable(nameValue, 10)
                } else if (realnameValue !== null && toString_number_nullable(realnameValue, 10) != "") {
                    toString_number_nullable(realnameValue, 10)
                } else if (realNameValue !== null && toString_number_nullable(realNameValue, 10) != "") {
                    toString_number_nullable(realNameValue, 10)
                } else if (travellerNameValue !== null && toString_number_nullable(travellerNameValue, 10) != "") {
                    toString_number_nullable(travellerNameValue, 10)
                } else {
                    ""
                }
                val phoneValue = item.get("phone")
                val phoneNumberValue = item.get("phoneNumber")
                val travellerPhoneValue = item.get("travellerPhone")
                val mobileValue = item.get("mobile")
                val itemPhoneStr = if (phoneValue !== null && toString_number_nullable(phoneValue, 10) != "") {
                    toString_number_nullable(phoneValue, 10)
                } else if (phoneNumberValue !== null && toString_number_nullable(phoneNumberValue, 10) != "") {
                    toString_number_nullable(phoneNumberValue, 10)
                } else if (travellerPhoneValue !== null && toString_number_nullable(travellerPhoneValue, 10) != "") {
                    toString_number_nullable(travellerPhoneValue, 10)
                } else if (mobileValue !== null && toString_number_nullable(mobileValue, 10) != "") {
                    toString_number_nullable(mobileValue, 10)
                } else {
                    ""
                }
                // Unlike the fields above, this chain uses ?: and skips only null. An is_default
                // of "" is therefore used as is and does not fall through to isDefault.
                val isDefaultValue = item.get("is_default") ?: (item.get("isDefault") ?: (item.get("defaultFlag") ?: (item.get("defaultStatus") ?: "")))
                val isDefaultParsed = parseInt(toString_number_nullable(isDefaultValue, 10))
                var isDefaultNumber: Number = 0
                // Only the value 10 marks a default. For example, "10" gives 10, while "1" gives
                // 0, and "" gives NaN and so 0. Both default fields of the contact get this same
                // number.
                if (!isNaN(isDefaultParsed) && numberEquals(isDefaultParsed, 10)) {
                    isDefaultNumber = 10
                }
                // Entries that lack any one of kid, name or phone are dropped without notice.
                if (itemKidStr != "" && itemNameStr != "" && itemPhoneStr != "") {
                    val contact = GenPagesUserSubmitOrderIndex.ContactItemData()
                    contact.kid = itemKidStr
                    contact.name = itemNameStr
                    contact.phone = itemPhoneStr
                    contact.is_default = isDefaultNumber
                    contact.isDefault = isDefaultNumber
                    parsedContacts.push(contact)
                }
            }
            index = index + 1
        }
        // Default contacts come first
        parsedContacts.sort(fun(a: GenPagesUserSubmitOrderIndex.ContactItemData, b: GenPagesUserSubmitOrderIndex.ContactItemData): Number {
            val aIsDefault = if (numberEquals(a.is_default, 10) || numberEquals(a.isDefault, 10)) 1 else 0
            val bIsDefault = if (numberEquals(b.is_default, 10) || numberEquals(b.isDefault, 10)) 1 else 0
            // Default contacts get key 0 and all others get key 1, so the result is -1, 0 or 1.
            // For a default a and a non-default b it is 0 - 1 = -1, which puts a first.
            return (if (aIsDefault == 1) 0 else 1) - (if (bIsDefault == 1) 0 else 1)
        })
        contactList.value = parsedContacts
        // A phone the user has already entered is never overwritten. Because of the sort, the
        // prefill takes a default contact whenever one exists.
        if (formPhone.value == "" && contactList.value.length > 0) {
            val defaultContact = contactList.value[0]
            formRealname.value = defaultContact.name
            formPhone.value = defaultContact.phone
            contactId.value = defaultContact.kid
        }
        // The add-contact panel is hidden only after a load that did not throw.
        addContactVisity.value = false
    }
     catch (e: Throwable) {
        // Any failure, from the request, a cast or parsing, is passed to handlePageError with a
        // fixed page label.
        handlePageError(e, "获取联系人列表", null as String?)
    }
}
