/*
 * Fills the order page's contact list from the server and adds new travellers.
 * loadRouteOrderContacts builds fresh ContactItemData objects and assigns the Ref only after the
 * whole response is read, so a non-200 code or a thrown error leaves the old list in place.
 * addRouteOrderContact reports success as a Boolean and shows the server's msg when the code is
 * not 200. Both functions pass thrown errors to handleSilentError instead of rethrowing them.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import uni.UNI0B0B4BB.GenPagesBusinessRouteInfoSubmitOrder.ContactItemData
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 预约下单页的联系人：读取出行人列表、新增出行人

// 读取当前用户的联系人（data 为数组或 {entities}），默认联系人在前
suspend fun loadRouteOrderContacts(userKid: String, contacts: Ref<UTSArray<ContactItemData>>) {
	try {
		val res = await(getContactList(_uO("userKid" to userKid)))
		if (!numberEquals(getResponseCode(res), 200)) {
			return
		}
		val raw = res.get("data")
		// The data field may be a plain array or an object; anything that is not an array goes
		// through getEntities.
		val list = if (raw is UTSArray<*>) raw else getEntities(raw)
		val result = UTSArray<ContactItemData>()
		for (it in list) {
			// Items that toUTSJSON cannot turn into an object are skipped.
			val o = toUTSJSON(it) ?: continue
			val c = ContactItemData()
			c.kid = o.getString("kid", "")
			c.name = o.getString("name", "")
			c.phone = o.getString("phone", "")
			c.is_default = o.getNumber("is_default", 0)
			// isDefault falls back to is_default, so a response with only is_default = 1 sets both
			// fields to 1.
			c.isDefault = o.getNumber("isDefault", c.is_default)
			result.push(c)
		}
		contacts.value = result
	} catch (e: Throwable) {
		handleSilentError(e, "联系人加载")
	}
}

// 新增联系人；失败时提示服务器给出的原因。结果：是否已添加
suspend fun addRouteOrderContact(userKid: String, name: String, phone: String): Boolean {
	try {
		val res: UTSJSONObject = await(addTravelUser(_uO("userKid" to userKid, "name" to name, "phone" to phone)))
		if (numberEquals(getResponseCode(res), 200)) {
			return true
		}
		showToast(ShowToastOptions(title = res.getString("msg", "添加失败"), icon = "none"))
	} catch (e: Throwable) {
		handleSilentError(e, "添加联系人")
	}
	// Both the non-200 path and the exception path end here.
	return false
}
