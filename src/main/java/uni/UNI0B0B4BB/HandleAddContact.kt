/*
 * Checks the contact form, adds the contact for the signed-in user and then reloads the contact
 * list. The top-level function and the class run the same steps in the same order: filled fields,
 * phone pattern, then user id, each failure showing a toast and returning before any request. Once
 * the add call resolves, the dialog flag is cleared before the list reload. They differ only in
 * error handling.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleAddContact(
	addFormName: Ref<String>,
	addFormPhone: Ref<String>,
	getCurrentUserKid: () -> String,
	addContactVisity: Ref<Boolean>,
	Get_contact_list: () -> UTSPromise<Unit>
) {
	if (addFormName.value == "" || addFormPhone.value == "") {
		showToast(ShowToastOptions(title = "请填写完整信息", icon = "none", duration = null, image = null, mask = null, success = null, fail = null, complete = null, position = null))
		return
	}

	// Anchors require exactly 11 digits: 1, then 3–9, then nine more. "13812345678" passes;
	// "12812345678" fails on the second digit, and "1381234567" (10 digits) fails the length.
	val phoneRegex = UTSRegExp("^1[3-9]\\d{9}$", "")
	if (!phoneRegex.test(addFormPhone.value)) {
		showToast(ShowToastOptions(title = "手机号码不正确", icon = "none", duration = null, image = null, mask = null, success = null, fail = null, complete = null, position = null))
		return
	}

	val userKid = getCurrentUserKid()
	if (userKid == "") {
		showToast(ShowToastOptions(title = "请先登录", icon = "none", duration = null, image = null, mask = null, success = null, fail = null, complete = null, position = null))
		return
	}

	try {
		val params = AddTravelUserParams()
		params.userKid = userKid
		params.name = addFormName.value
		params.phone = addFormPhone.value
		// A rejection surfaces here as a thrown error, so the dialog stays open and neither the
		// success toast nor the reload happens.
		addTravelUser(params).await()

		addContactVisity.value = false
		showToast(ShowToastOptions(title = "添加成功", icon = "success", duration = null, image = null, mask = null, success = null, fail = null, complete = null, position = null))
		Get_contact_list()
	}
	catch (err: UTSError) {
		// Auth errors are dropped here with no toast; only other errors reach handlePageError.
		if (!isAuthError(err)) {
			handlePageError(err, "添加联系人", null)
		}
	}
}

internal class HandleAddContact(
    private val addFormName: Ref<String>,
    private val addFormPhone: Ref<String>,
    private val getCurrentUserKid: () -> String,
    private val addContactVisity: Ref<Boolean>,
    private val Get_contact_list: () -> UTSPromise<Unit>
) {
    /**
     * Same flow as handleAddContact, with the toast options left to their defaults.
     */
    suspend fun invoke() {
        if (addFormName.value == "" || addFormPhone.value == "") {
            showToast(ShowToastOptions(
                title = "请填写完整信息",
                icon = "none"
            ))
            return
        }

        val phoneRegex = UTSRegExp("^1[3-9]\\d{9}$", "")
        if (!phoneRegex.test(addFormPhone.value)) {
            showToast(ShowToastOptions(
                title = "手机号码不正确",
                icon = "none"
            ))
            return
        }

        val userKid = getCurrentUserKid()
        if (userKid == "") {
            showToast(ShowToastOptions(
                title = "请先登录",
                icon = "none"
            ))
            return
        }

        try {
            val params = AddTravelUserParams()
            params.userKid = userKid
            params.name = addFormName.value
            params.phone = addFormPhone.value
            addTravelUser(params).await()

            addContactVisity.value = false
            showToast(ShowToastOptions(
                title = "添加成功",
                icon = "success"
            ))

            Get_contact_list()
        } catch (error: Throwable) {
            handlePageError(error, "添加联系人", null)
        }
    }
}
