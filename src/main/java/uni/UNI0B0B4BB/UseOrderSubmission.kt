/*
 * Builds the guide order request and a submission helper for order pages. submitOrder checks, in
 * order, the in-flight flag, login, contact and travel date. It then sets submitting and calls
 * createFn. On code 200 with an order kid, it checks balance payment and opens the payment page
 * after 1.5 seconds. The submitting Ref is exposed as isSubmitting and is cleared in finally once
 * set.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast

// 向导订单参数：服务天数写成“N天”，标题固定为“预约向导服务”，来源 20
fun buildGuiderOrderData(p: GuiderOrderParams): CreateGuiderOrderParams {
	val d = CreateGuiderOrderParams()
	d.userKid = p.userKid
	d.guideKid = p.guideKid
	// An empty title falls back to the default; any other title is kept.
	d.orderTitle = if (p.orderTitle != "") p.orderTitle else "预约向导服务"
	d.travelDate = p.travelDate
	// serviceHours 3 becomes 3天.
	d.travelTotalTime = p.serviceHours.toString() + "天"
	d.orderRemarks = p.orderRemarks
	d.totalMoney = p.totalMoney
	d.phone = p.phone
	d.realname = p.realname
	d.orderSource = 20
	d.idempotencyKey = p.idempotencyKey
	return d
}

/**
 * 订单提交：防重复提交，校验登录、日期与联系人，调用 createFn 下单；成功后查询零钱支付资格并跳转支付页。
 * submitOrder(orderData, contact{realname, phone}) 的结果为订单号（失败为 ""）。
 */
fun useOrderSubmission(createFn: (Any) -> UTSPromise<Any>, userStore: Any, config: Any?): OrderSubmissionResult {
	val submitting: Ref<Boolean> = ref(false)
	val result = object : OrderSubmissionResult {
		override var isSubmitting: Any? = submitting
		// Calls checkUserLoginReliable each time, so the result is never cached.
		override var validateLogin: () -> Boolean = { checkUserLoginReliable() }
		// Phone comes first and person second; an empty value in either shows the contact toast.
		override var validateContact: (String, String) -> Boolean = fun(phone: String, person: String): Boolean {
			if (phone == "" || person == "") {
				uni_showToast(ShowToastOptions(title = "请选择联系人", icon = "none"))
				return false
			}
			return true
		}
		override var resetSubmission: () -> Unit = { submitting.value = false }
		override var submitOrder: (Any?, Any?) -> UTSPromise<Any?> = fun(orderData: Any?, contact: Any?): UTSPromise<Any?> {
			return wrapUTSPromise(suspend w@{
				// A second call while the first is still running, or a null orderData, resolves to
				// "" with no toast.
				if (submitting.value || orderData == null) {
					return@w ""
				}
				if (!validateLogin()) {
					uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
					return@w ""
				}
				// If toJsonObj gives null, the contact becomes an empty object, so validateContact
				// shows the contact toast.
				val c = toJsonObj(contact) ?: UTSJSONObject()
				if (!validateContact(c.getString("phone") ?: "", c.getString("realname") ?: "")) {
					return@w ""
				}
				// A JSON round trip gives a separate copy for reading travelDate, userKid and
				// guideKid, while createFn still receives the original orderData.
				val od = toJsonObj(JSON.parse(JSON.stringify(orderData))) ?: UTSJSONObject()
				if ((od.getString("travelDate") ?: "") == "") {
					uni_showToast(ShowToastOptions(title = "请选择日期", icon = "none"))
					return@w ""
				}
				// Set only after every check passes, so the early returns above never leave the
				// flag on.
				submitting.value = true
				try {
					val res = toJsonObj(await(createFn(orderData))) ?: UTSJSONObject()
					// A missing code counts as 0 and fails this check.
					if (!numberEquals(res.getNumber("code") ?: 0, 200)) {
						val msg = res.getString("msg") ?: ""
						uni_showToast(ShowToastOptions(title = if (msg != "") msg else "预约失败，请重试", icon = "none"))
						return@w ""
					}
					val data = toJsonObj(res.get("data")) ?: UTSJSONObject()
					// kid is preferred; orderKid is used only when kid is absent.
					val kid = data.getString("kid") ?: data.getString("orderKid") ?: ""
					uni_showToast(ShowToastOptions(title = "预约成功", icon = "success"))
					// Without a kid, the success toast still shows but no navigation happens.
					if (kid != "") {
						// An exception from this await goes to the catch below, and the result
						// becomes "".
						val check = await(checkBalancePayEnabled(od.getString("userKid") ?: "", od.getString("guideKid") ?: "", 20))
						// With the 1500 ms delay, the success toast shows before the page changes.
						setTimeout(fun() {
							uni_navigateTo(NavigateToOptions(url = "/pagesTrade/payment/payOrder/index?orderKid=" + kid + "&balancePayEnabled=" + (if (check.balancePayEnabled) "1" else "0")))
						}, 1500)
					}
					return@w kid
				} catch (e: Throwable) {
					handlePageError(e, "提交订单", null)
					return@w ""
				} finally {
					// Runs on every path after the flag was set, including the early return for a
					// non-200 code.
					submitting.value = false
				}
			})
		}
	}
	return result
}
