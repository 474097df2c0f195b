/*
 * Deletes the selected travel contact once the user confirms, and keeps the contact list and form
 * in step with the result. It first checks that a contact id is set and that the stored user info
 * has a non-empty kid, then shows a confirmation dialog. On confirm, confirmDelete sends the user
 * kid and contact id to delTravelUser. On success it clears the form, drops the deleted contact
 * from contactList and selects the first remaining contact. Both contactId and contactList are
 * shared refs that the caller reads back, and failures end in a toast rather than being rethrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun deleteContact(contactId: Ref<String>, getUserKid: () -> String, setFormDataValue: (Any?) -> Unit, contactList: Ref<UTSArray<Any?>>) {
        // An empty or null id ends the call before the login check or the dialog.
        if (contactId.value == null || contactId.value == "") {
			showToast(ShowToastOptions(title = "请先选择联系人", icon = "none"))
            return
        }
        
        val userInfo = getUserInfoFromStore()
        // 用户信息中需要有非空的 kid 才算已登录
        var hasKid = false
        if (userInfo != null) {
            try {
                val userKid = userInfo["kid"]
                hasKid = userKid != null && userKid.toString(10) != ""
            } catch (e: Throwable) {
                hasKid = false
            }
        }
        if (!hasKid) {
			showToast(ShowToastOptions(title = "请先登录", icon = "none"))
            return
        }
        
        // The kid from getUserKid is checked again here, apart from the store check above, so both
        // must be non-empty before the request is sent.
        val confirmDelete = fun(): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                try {
                    val kid = getUserKid()
                    if (kid == "") {
                        showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                        return@w
                    }
                    
                    // The anonymous object is serialized and parsed back so it becomes a typed
                    // DelTravelUserParams, for example kid "u1" and pkid "c9".
                    val delParamsJson = JSON.stringify(object : UTSJSONObject() {
                        var kid = kid
                        var pkid = contactId.value
                    })
                    val delParams = JSON.parse(delParamsJson) as DelTravelUserParams
                    // If building the params or this first await throws, the outer catch handles
                    // it and shows the same failure toast as handleError.
                    val response = await(delTravelUser(delParams))
                    
                    val handleSuccess = fun() {
                        // 删除成功，清空表单数据
                        setFormDataValue(object : UTSJSONObject() {
                            var name = ""
                            var phone = ""
                        })
                        
                        // 从列表中移除已删除的联系人
                        var newContactList = UTSArray<Any?>()
                        // The new list keeps each contact whose kid string differs from contactId.
                        // Null entries, entries that serialize to an empty string and entries that
                        // fail to parse are dropped. If contactList is null or not an array, the
                        // list becomes empty. For example, kids "a" and "b" with contactId "b"
                        // leave only "a".
                        if (contactList.value != null && UTSArray.isArray(contactList.value)) {
                            val oldContactList = contactList.value as UTSArray<Any>
                            newContactList = UTSArray<Any?>()
                            var i: Number = 0
                            while (i < oldContactList.length) {
                                val contact = oldContactList[i]
                                if (contact != null) {
                                    try {
                                        val contactJson = JSON.stringify(contact)
                                        if (contactJson != "") {
                                            val contactItem = JSON.parse(contactJson) as SubmitOrderContactItem
                                            val itemKid = if (contactItem.kid != null) contactItem.kid!!.toString() else ""
                                            if (itemKid != contactId.value) {
                                                newContactList.push(contact)
                                            }
                                        }
                                    } catch (e: Throwable) {}
                                }
                                i++
                            }
                        }
                        
                        contactList.value = newContactList
                        // The selection is cleared first, so it stays empty when no contact
                        // remains or when reading the first contact fails.
                        contactId.value = ""
                        
                        // 如果列表不为空，选择第一个联系人
                        if (UTSArray.isArray(newContactList) && newContactList.length > 0) {
                            // The first remaining contact fills the form with its name and phone,
                            // missing values becoming "". If it has no kid, contactId stays "".
                            var firstKid = ""
                            val firstContact = newContactList[0]
                            try {
                                val firstContactJson = JSON.stringify(firstContact)
                                if (firstContactJson != "") {
                                    val contactItem = JSON.parse(firstContactJson) as SubmitOrderContactItem
                                    val name = if (contactItem.name != null) contactItem.name!!.toString() else ""
                                    val phone = if (contactItem.phone != null) contactItem.phone!!.toString() else ""
                                    if (contactItem.kid != null) {
                                        firstKid = contactItem.kid!!.toString()
                                    }
                                    setFormDataValue(object : UTSJSONObject() {
                                        var name = name
                                        var phone = phone
                                    })
                                    contactId.value = firstKid
                                }
                            } catch (e: Throwable) {}
                        }
                        
                        showToast(ShowToastOptions(title = "删除成功", icon = "success"))
                    }
                    
                    val handleError = fun(error: Any?) {
                        console.error("删除联系人失败:", error)
                        showToast(ShowToastOptions(title = "删除失败", icon = "none"))
                    }
                    
                    // Only an error thrown while awaiting the response here reaches handleError.
                    // Errors inside handleSuccess itself are caught there as well.
                    try {
                        await(response)
                        handleSuccess()
                    } catch (e: Throwable) {
                        handleError(e)
                    }
                } catch (e: Throwable) {
                    console.error("删除联系人失败:", e)
                    showToast(ShowToastOptions(title = "删除失败", icon = "none"))
                }
            })
        }
        
        // 显示确认对话框
        showModal(ShowModalOptions(
            title = "提示",
            content = "确定要删除该联系人吗？",
            success = { res ->
                try {
                    val resJson = JSON.stringify(res)
                    if (resJson != "") {
                        val modalRes = JSON.parse(resJson) as ShowModalResult
                        // Only an explicit confirm of true starts the delete. A cancel or a parse
                        // failure does nothing. The returned promise is not awaited, so errors are
                        // handled inside confirmDelete.
                        if (modalRes.confirm == true) {
                            confirmDelete()
                        }
                    }
                } catch (e: Throwable) {}
            }
        ))
    }
