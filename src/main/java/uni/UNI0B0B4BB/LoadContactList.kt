package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.isNaN
import io.dcloud.uts.plus

/**
 * Loads the current user's contacts into contactList, keeps only complete entries, puts defaults
 * first, and fills the form from the first one when no phone has been entered yet.
 */
internal suspend fun loadContactList(checkUserLogin: () -> Boolean, getCurrentUserKid: () -> String, contactList: Ref<UTSArray<GenPagesBusinessRouteInfoSubmitOrder.ContactItemData>>, formPhone: Ref<String>, formRealname: Ref<String>, contactId: Ref<String>, addContactVisity: Ref<Boolean>) {
    if (!checkUserLogin()) {
        return
    }
    var userKid = getCurrentUserKid()
    if (userKid == "") {
        return
    }
    try {
        val params = GetContactListParams()
        params.userKid = userKid
        val response = await(getContactList(params)) as UTSJSONObject
        // The list is cleared once the request succeeds, so a failure while parsing leaves it
        // empty rather than stale.
        contactList.value = UTSArray<GenPagesBusinessRouteInfoSubmitOrder.ContactItemData>()
        var responseObj = JSON.parse(JSON.stringify(response)) as UTSJSONObject
        var contactDataList = UTSArray<Any?>()
        // data may be the array itself or an object holding it under entities; any other shape
        // yields an empty list.
        val dataField = responseObj["data"]
        if (dataField != null) {
            if (UTSArray.isArray(dataField)) {
                contactDataList = dataField as UTSArray<Any?>
            } else {
                var dataObj = JSON.parse(JSON.stringify(dataField)) as UTSJSONObject
                val entitiesVal = dataObj["entities"]
                if (entitiesVal != null && UTSArray.isArray(entitiesVal)) {
                    contactDataList = entitiesVal as UTSArray<Any?>
                }
            }
        }
        var validContacts = UTSArray<GenPagesBusinessRouteInfoSubmitOrder.ContactItemData>()
        var index: Number = 0
        c@ while (index < contactDataList.length) {
            val contactDataObj = contactDataList[index] as UTSJSONObject?
            index = index + 1
            if (contactDataObj == null) {
                continue@c
            }
            val contactObj = JSON.parse(JSON.stringify(contactDataObj)) as UTSJSONObject
            val kidVal = contactObj["kid"]
            var kid = if (kidVal != null && kidVal.toString(10) != "") {
                kidVal.toString(10)
            } else {
                ""
            }
            val nameVal = contactObj["name"]
            var name = if (nameVal != null && nameVal.toString(10) != "") {
                nameVal.toString(10)
            } else {
                ""
            }
            val phoneVal = contactObj["phone"]
            var phone = if (phoneVal != null && phoneVal.toString(10) != "") {
                phoneVal.toString(10)
            } else {
                ""
            }
            // Only the value 10 marks a default; "10" or 10 gives 10, while 1, "yes", or a missing
            // field gives 0.
            var is_default: Number = 0
            val isDefaultVal = contactObj["is_default"]
            if (isDefaultVal != null) {
                val isDefaultNumber = parseInt(isDefaultVal.toString(10))
                if (!isNaN(isDefaultNumber) && numberEquals(isDefaultNumber, 10)) {
                    is_default = 10
                }
            }
            // Entries missing kid, name or phone are dropped.
            if (kid != "" && name != "" && phone != "") {
                val contactItem = GenPagesBusinessRouteInfoSubmitOrder.ContactItemData()
                contactItem.kid = kid
                contactItem.name = name
                contactItem.phone = phone
                contactItem.is_default = is_default
                contactItem.isDefault = is_default
                validContacts.push(contactItem)
            }
        }
        validContacts.sort(fun(a: GenPagesBusinessRouteInfoSubmitOrder.ContactItemData, b: GenPagesBusinessRouteInfoSubmitOrder.ContactItemData): Number {
            var aDefault = if (numberEquals(a.is_default, 10) || numberEquals(a.isDefault, 10)) {
                1
            } else {
                0
            }
            var bDefault = if (numberEquals(b.is_default, 10) || numberEquals(b.isDefault, 10)) {
                1
            } else {
                0
            }
            // With b default and a not, this returns 1 and b sorts before a, so default contacts
            // come first.
            return bDefault - aDefault
        })
        contactList.value = validContacts
        // A phone the user already entered is never overwritten; otherwise the first contact, a
        // default if one exists, fills the form.
        if (formPhone.value == "" && contactList.value.length > 0) {
            val firstContact = contactList.value[0]
            formRealname.value = firstContact.name
            formPhone.value = firstContact.phone
            contactId.value = firstContact.kid
        }
        // The add-contact view is hidden even when no valid contacts were found.
        addContactVisity.value = false
    } catch (error: UTSError) {
        handleSilentError(error, "获取联系人列表")
    }
}
