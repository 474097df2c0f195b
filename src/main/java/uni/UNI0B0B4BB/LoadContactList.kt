/*
 * Fetches the signed-in user's saved contacts and publishes them to the order form through shared
 * reactive refs. The top-level function and the class's invoke both follow the same order of
 * steps. They check login and user kid, request the list, and find the array inside the response.
 * They then map each entry to a contact item, keep only complete ones, and move default contacts
 * to the front. Last, they fill the form from the first contact if no phone is entered yet, and
 * hide the add-contact flag. The class version accepts more response shapes and more alternative
 * field names.
 */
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
import io.dcloud.uts.utsArrayOf
import uni.UNI0B0B4BB.GenPagesUserPersionInfoSubmitOrder.ContactItemData

/**
 * Returns without a request or any ref change when checkUserLogin is false or the user kid is
 * empty. On success it writes contactList and addContactVisity, and it may write the three form
 * refs.
 */
internal suspend fun loadContactList(checkUserLogin: () -> Boolean, getCurrentUserKid: () -> String, contactList: Ref<UTSArray<GenPagesBusinessRouteInfoSubmitOrder.ContactItemData>>, formPhone: Ref<String>, formRealname: Ref<String>, contactId: Ref<String>, addContactVisity: Ref<Boolean>) {
    if (!checkUserLogin()) {
        return
    }
    var userKid = getCurrentUserKid()
    if (userKid == "") {
        return
    }
    // Only UTSError is caught here and passed to handleSilentError; any other exception propagates
    // to the caller.
    try {
        val params = GetContactListParams()
        params.userKid = userKid
        val response = await(getContactList(params)) as UTSJSONObject
        // The list is emptied before parsing. If a later step throws, the page is left with an
        // empty list rather than the previous one.
        contactList.value = UTSArray<GenPagesBusinessRouteInfoSubmitOrder.ContactItemData>()
        // The JSON round trip turns the awaited response into a plain UTSJSONObject so fields can
        // be read by key.
        var responseObj = JSON.parse(JSON.stringify(response)) as UTSJSONObject
        var contactDataList = UTSArray<Any?>()
        // Two shapes are accepted: data itself is an array, or data is an object whose entities is
        // an array. Any other shape leaves contactDataList empty, and the result is an empty list.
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
        // The index is advanced before the null check so that continue cannot loop on the same
        // entry. Entries that are null are skipped.
        c@ while (index < contactDataList.length) {
            val contactDataObj = contactDataList[index] as UTSJSONObject?
            index = index + 1
            if (contactDataObj == null) {
                continue@c
            }
            val contactObj = JSON.parse(JSON.stringify(contactDataObj)) as UTSJSONObject
            val kidVal = contactObj["kid"]
            // A missing field or one whose string form is empty becomes "". Numeric kids are kept
            // as their base-10 string.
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
            var is_default: Number = 0
            val isDefaultVal = contactObj["is_default"]
            if (isDefaultVal != null) {
                // Only a value that parses to exactly 10 marks a default. "10" gives 10, while
                // "0", "1" or non-numeric text leave is_default at 0.
                val isDefaultNumber = parseInt(isDefaultVal.toString(10))
                if (!isNaN(isDefaultNumber) && numberEquals(isDefaultNumber, 10)) {
                    is_default = 10
                }
            }
            // Entries missing any of kid, name or phone are dropped silently.
            if (kid != "" && name != "" && phone != "") {
                val contactItem = GenPagesBusinessRouteInfoSubmitOrder.ContactItemData()
                contactItem.kid = kid
                contactItem.name = name
                contactItem.phone = phone
                contactItem.is_default = is_default
                // Both default fields get the same value, and the sort below checks either of
                // them.
                contactItem.isDefault = is_default
                validContacts.push(contactItem)
            }
        }
        // Default contacts move to the front. For a default a and a non-default b, the comparator
        // returns 0 - 1 = -1, so a sorts before b. Two defaults or two non-defaults give 0.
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
            return bDefault - aDefault
        })
        contactList.value = validContacts
        // The form is only prefilled while the phone is empty, so a phone already entered is never
        // overwritten. After the sort, index 0 is a default contact whenever one exists.
        if (formPhone.value == "" && contactList.value.length > 0) {
            val firstContact = contactList.value[0]
            formRealname.value = firstContact.name
            formPhone.value = firstContact.phone
            contactId.value = firstContact.kid
        }
        // Reached only when the request and parsing succeed, so the add-contact flag stays as it
        // was on error.
        addContactVisity.value = false
    } catch (error: UTSError) {
        handleSilentError(error, "获取联系人列表")
    }
}

/**
 * Class form of the same loader, holding the refs and callbacks as fields; invoke runs the whole
 * flow. It takes the imported ContactItemData type, catches every Throwable, and reports errors
 * through handlePageError.
 */
internal class LoadContactList(
    private val checkUserLogin: () -> Boolean,
    private val getCurrentUserKid: () -> String,
    private val contactList: Ref<UTSArray<ContactItemData>>,
    private val formPhone: Ref<String>,
    private val formRealname: Ref<String>,
    private val contactId: Ref<String>,
    private val addContactVisity: Ref<Boolean>
) {
    suspend fun invoke() {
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
            val res = getContactList(params).await()

            // 处理API返回的数据格式
            contactList.value = utsArrayOf()

            // 尝试不同的数据结构
            var items: UTSArray<Any?> = utsArrayOf()
            // Array lookup order: data, data.entities, data.data, then data.data.entities. The
            // first one that is an array is used; otherwise items stays empty.
            val responseObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject

            // 情况1: res.data 是数组
            val dataField = responseObj["data"]
            if (dataField != null){
                if (UTSArray.isArray(dataField)) {
                    items = dataField as UTSArray<Any?>
                } else {
                    // 情况2: res.data.entities 是数组
                    val dataObj = JSON.parse(JSON.stringify(dataField)) as UTSJSONObject
                    val entities = dataObj["entities"]
                    if (entities != null && UTSArray.isArray(entities)) {
                        items = entities as UTSArray<Any?>
                    } else {
                        // 情况3: res.data.data 是数组，或 res.data.data.entities
                        val nestedData = dataObj["data"]
                        if (nestedData != null) {
                            if (UTSArray.isArray(nestedData)) {
                                items = nestedData as UTSArray<Any?>
                            } else {
                                val nestedObj = JSON.parse(JSON.stringify(nestedData)) as UTSJSONObject
                                val nestedEntities = nestedObj["entities"]
                                if (nestedEntities != null && UTSArray.isArray(nestedEntities)) {
                                    items = nestedEntities as UTSArray<Any?>
                                }
                            }
                        }
                    }
                }
            }

            val mappedList: UTSArray<ContactItemData> = utsArrayOf()
            val itemCount = items.length
            var index: Number = 0
            // Null entries are skipped, and the index is increased at the end of every pass,
            // whether or not the entry was null.
            while (index < itemCount) {
                val item = items[index] as UTSJSONObject?
                if (item != null) {
                    val obj = JSON.parse(JSON.stringify(item)) as UTSJSONObject

                    // 数据映射：按顺序取第一个非空的字段
                    val kidRaw = obj["kid"]
                    val idRaw = obj["id"]
                    // Each field takes the first non-empty alternative. An entry with kid absent
                    // and id 42 gets kid "42". Name tries name, realname, realName and
                    // travellerName in that order; phone tries phone, phoneNumber, travellerPhone
                    // and mobile.
                    val kid = if (kidRaw != null && kidRaw.toString(10) != "") {
                        kidRaw.toString(10)
                    } else if (idRaw != null && idRaw.toString(10) != "") {
                        idRaw.toString(10)
                    } else {
                        ""
                    }

                    val nameRaw = obj["name"]
                    val realnameRaw = obj["realname"]
                    val realNameRaw = obj["realName"]
                    val travellerNameRaw = obj["travellerName"]
                    val name = if (nameRaw != null && nameRaw.toString(10) != "") {
                        nameRaw.toString(10)
                    } else if (realnameRaw != null && realnameRaw.toString(10) != "") {
                        realnameRaw.toString(10)
                    } else if (realNameRaw != null && realNameRaw.toString(10) != "") {
                        realNameRaw.toString(10)
                    } else if (travellerNameRaw != null && travellerNameRaw.toString(10) != "") {
                        travellerNameRaw.toString(10)
                    } else {
                        ""
                    }

                    val phoneRaw = obj["phone"]
                    val phoneNumberRaw = obj["phoneNumber"]
                    val travellerPhoneRaw = obj["travellerPhone"]
                    val mobileRaw = obj["mobile"]
                    val phone = if (phoneRaw != null && phoneRaw.toString(10) != "") {
                        phoneRaw.toString(10)
                    } else if (phoneNumberRaw != null && phoneNumberRaw.toString(10) != "") {
                        phoneNumberRaw.toString(10)
                    } else if (travellerPhoneRaw != null && travellerPhoneRaw.toString(10) != "") {
                        travellerPhoneRaw.toString(10)
                    } else if (mobileRaw != null && mobileRaw.toString(10) != "") {
                        mobileRaw.toString(10)
                    } else {
                        ""
                    }

                    // The elvis operator picks is_default whenever it is present, even as "0", so
                    // isDefault is read only when is_default is missing. Only a parsed value of 10
                    // yields 10.
                    val isDefaultValue = (obj["is_default"] ?: obj["isDefault"])?.toString(10)
                    val parsedInt = if (isDefaultValue != null) parseInt(isDefaultValue) else null
                    val isDefault: Number = if (parsedInt != null && !isNaN(parsedInt) && numberEquals(parsedInt, 10)) 10 else 0

                    if (kid != "" && name != "" && phone != "") {
                        val contact = ContactItemData()
                        contact.kid = kid
                        contact.name = name
                        contact.phone = phone
                        contact.is_default = isDefault
                        contact.isDefault = isDefault
                        mappedList.push(contact)
                    }
                }
                index = index + 1
            }

            // 排序：默认联系人排在前面
            mappedList.sort { a: ContactItemData, b: ContactItemData ->
                val aIsDefault = if (numberEquals(a.is_default, 10) || numberEquals(a.isDefault, 10)) 1 else 0
                val bIsDefault = if (numberEquals(b.is_default, 10) || numberEquals(b.isDefault, 10)) 1 else 0
                // A default contact gets priority 0 and any other gets 1. The difference orders
                // defaults first, the same result as the top-level function's comparator.
                val aPriority = if (aIsDefault == 1) 0 else 1
                val bPriority = if (bIsDefault == 1) 0 else 1
                aPriority - bPriority
            }

            contactList.value = mappedList

            // As above, this only prefills the form while the phone is empty.
            if (formPhone.value == "" && contactList.value.length > 0) {
                val defaultContact = contactList.value[0]
                formRealname.value = defaultContact.name
                formPhone.value = defaultContact.phone
                contactId.value = defaultContact.kid
            }
            addContactVisity.value = false
        } catch (error: Throwable) {
            handlePageError(error, "获取联系人列表", null)
        }
    }
}
