/*
 * Loads the signed-in user's contacts with getContactList, turns whichever response shape arrives
 * into ContactItemData entries, and writes them into the page's reactive refs. It returns before
 * any request if the login check fails or the user kid is empty. Default contacts are sorted
 * first, and when no phone has been entered yet, the first entry fills the name, phone and contact
 * id refs. addContactVisity is then set false. Errors are only logged; if one happens after the
 * request, contactList is left empty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uni.UNI0B0B4BB.GenPackageAPersionInfoSubmitOrder.ContactItemData

/**
 * 加载联系人列表
 */
internal suspend fun `_loadContactList`(`_checkUserLogin`: () -> kotlin.Boolean, `_getCurrentUserKid`: () -> String, contactList: Ref<UTSArray<ContactItemData>>, formPhone: Ref<String>, formRealname: Ref<String>, contactId: Ref<String>, addContactVisity: Ref<Boolean>) {
    if (!`_checkUserLogin`()) {
        return
    }
    val currentUserKid = `_getCurrentUserKid`()
    // An empty kid means there is no user to query, so nothing is fetched and no ref changes.
    if (currentUserKid == "") {
        return
    }
    try {
        val contactsParams: ContactListParams = ContactListParams(currentUserKid)
        val contactsResponse = getContactList(contactsParams).await()
        // The list is cleared before parsing, so a failure later in the try leaves an empty list
        // rather than stale contacts.
        contactList.value = UTSArray<ContactItemData>()
        // The JSON round-trip turns the response into a UTSJSONObject so its fields can be read by
        // key.
        val contactsResult: UTSJSONObject = JSON.parse(JSON.stringify(contactsResponse)) as UTSJSONObject
        var contactsList: UTSArray<Any?> = UTSArray()
        // The contact array is looked for in this order: data itself, data.entities, data.data,
        // then data.data.entities; if none of these is an array, the list stays empty.
        val dataValue = contactsResult["data"]
        if (dataValue != null) {
            if (UTSArray.isArray(dataValue)) {
                contactsList = dataValue as UTSArray<Any?>
            } else {
                val dataObj = JSON.parse(JSON.stringify(dataValue)) as UTSJSONObject
                val entitiesValue = dataObj["entities"]
                if (entitiesValue != null && UTSArray.isArray(entitiesValue)) {
                    contactsList = entitiesValue as UTSArray<Any?>
                } else {
                    val nestedDataValue = dataObj["data"]
                    if (nestedDataValue != null) {
                        if (UTSArray.isArray(nestedDataValue)) {
                            contactsList = nestedDataValue as UTSArray<Any?>
                        } else {
                            val nestedDataObj = JSON.parse(JSON.stringify(nestedDataValue)) as UTSJSONObject
                            val nestedEntities = nestedDataObj["entities"]
                            if (nestedEntities != null && UTSArray.isArray(nestedEntities)) {
                                contactsList = nestedEntities as UTSArray<Any?>
                            }
                        }
                    }
                }
            }
        }
        val normalizedList: UTSArray<ContactItemData> = UTSArray<ContactItemData>()
        kotlin.run {
            // The index is a UTS Number so it can be compared with length and used to index the
            // UTSArray.
            var i: Number = 0
            while(i < contactsList.length){
                val item = contactsList[i]
                if (item != null) {
                    val itemObj = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                    val itemKid = itemObj["kid"]
                    val itemId = itemObj["id"]
                    // Each field takes the first candidate that is non-null and not empty after
                    // stringifying: kid, then id. A numeric id 7 becomes "7"; when both are
                    // missing the result is "".
                    val kidValue: String = if (itemKid != null && itemKid.toString(10) != "") {
                        itemKid.toString(10)
                    } else if (itemId != null && itemId.toString(10) != "") {
                        itemId.toString(10)
                    } else {
                        ""
                    }
                    val itemName = itemObj["name"]
                    val itemRealname = itemObj["realname"]
                    val itemRealName = itemObj["realName"]
                    val itemTravellerName = itemObj["travellerName"]
                    // Name candidates are tried as name, realname, realName, then travellerName.
                    val nameValue: String = if (itemName != null && itemName.toString(10) != "") {
                        itemName.toString(10)
                    } else if (itemRealname != null && itemRealname.toString(10) != "") {
                        itemRealname.toString(10)
                    } else if (itemRealName != null && itemRealName.toString(10) != "") {
                        itemRealName.toString(10)
                    } else if (itemTravellerName != null && itemTravellerName.toString(10) != "") {
                        itemTravellerName.toString(10)
                    } else {
                        ""
                    }
                    val itemPhone = itemObj["phone"]
                    val itemPhoneNumber = itemObj["phoneNumber"]
                    val itemTravellerPhone = itemObj["travellerPhone"]
                    val itemMobile = itemObj["mobile"]
                    // Phone candidates are tried as phone, phoneNumber, travellerPhone, then
                    // mobile.
                    val phoneValue: String = if (itemPhone != null && itemPhone.toString(10) != "") {
                        itemPhone.toString(10)
                    } else if (itemPhoneNumber != null && itemPhoneNumber.toString(10) != "") {
                        itemPhoneNumber.toString(10)
                    } else if (itemTravellerPhone != null && itemTravellerPhone.toString(10) != "") {
                        itemTravellerPhone.toString(10)
                    } else if (itemMobile != null && itemMobile.toString(10) != "") {
                        itemMobile.toString(10)
                    } else {
                        ""
                    }
                    // is_default takes precedence over isDefault; when both are absent, the empty
                    // string is parsed, which yields NaN.
                    var isDefaultRaw = itemObj["is_default"]
                    if (isDefaultRaw == null) {
                        isDefaultRaw = itemObj["isDefault"]
                    }
                    if (isDefaultRaw == null) {
                        isDefaultRaw = ""
                    }
                    val parseResult = parseInt(isDefaultRaw.toString(10))
                    // Only a value that parses to exactly 10 marks a default. For example, "10"
                    // gives 10, while "1", "abc" or a missing flag give 0.
                    val isDefaultValue: Number = if (isNaN(parseResult) || !numberEquals(parseResult, 10)) {
                        0
                    } else {
                        10
                    }
                    // Entries lacking any of kid, name or phone are dropped entirely rather than
                    // kept with blanks.
                    if (kidValue != "" && nameValue != "" && phoneValue != "") {
                        val normalizedItem = ContactItemData()
                        normalizedItem.kid = kidValue
                        normalizedItem.name = nameValue
                        normalizedItem.phone = phoneValue
                        normalizedItem.is_default = isDefaultValue
                        normalizedItem.isDefault = isDefaultValue
                        normalizedList.push(normalizedItem)
                    }
                }
                i = i + 1
            }
        }
        // The comparator maps default entries to 0 and others to 1, so a default compared with a
        // non-default gives 0 - 1 = -1 and sorts first. Two entries in the same group give 0.
        normalizedList.sort(fun(a: ContactItemData, b: ContactItemData): Number {
            val aIsDefault = if (numberEquals(a.is_default, 10) || numberEquals(a.isDefault, 10)) {
                1
            } else {
                0
            }
            val bIsDefault = if (numberEquals(b.is_default, 10) || numberEquals(b.isDefault, 10)) {
                1
            } else {
                0
            }
            return (if (aIsDefault == 1) 0 else 1) - (if (bIsDefault == 1) 0 else 1)
        }
        )
        contactList.value = normalizedList
        // The form is filled only when it has no phone yet, so a phone already entered is not
        // overwritten. Index 0 is a default contact whenever one exists.
        if (formPhone.value == "" && contactList.value.length > 0) {
            val defaultContact = contactList.value[0]
            formRealname.value = defaultContact.name
            formPhone.value = defaultContact.phone
            contactId.value = defaultContact.kid
        }
        // This is reached only on the success path; the catch leaves addContactVisity unchanged.
        addContactVisity.value = false
    }
     catch (err: Throwable) {
        // The failure is only logged and not rethrown, so callers awaiting this function never see
        // the error.
        console.error("获取联系人列表失败:", err)
    }
}
