/*
 * Builds the account-security page: rows for the bound phone, the login password, the payment
 * password and account deletion, each opening its own popup form. The setup function creates
 * reactive form fields, popup flags and four countdown timers, then returns a render function that
 * reads them, so any change redraws the tree. User identity and phone come from readUserField,
 * which wraps store accessors and turns any miss or error into an empty string. Each "send code"
 * button goes through a guard, then a send function, then a 60-second countdown, and onUnmounted
 * stops all four timers. Mounting lays out the page and asks the server whether a payment password
 * exists, which sets the pay labels and which fields the pay form shows.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.ShowModalOptions
import io.dcloud.uniapp.extapi.ShowToastOptions
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.dec
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.setInterval
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

/**
 * Page component for the security screen; all behaviour lives in the companion's setup closure, so
 * every instance gets its own refs and timer variables.
 */
open class GenPackageAMySecurityIndex : Page {
    /**
     * Passes the component instance and renderer straight to Page; setup is not run here but
     * through the companion's setup property.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    /**
     * Request holder for a phone-only code request; its one field is always a non-null string.
     */
    open class AuthGetMobileCodeParams {
        open var phone: String = ""

        /**
         * A null or empty argument both become "", so readers never need a null check on phone.
         */
        constructor(phone: String?) {
            this.phone = if (phone == null || phone == "") "" else phone
        }
    }

    /**
     * Payload built by confirmPhoneChange; every field is normalised so the API call never gets a
     * null.
     */
    open class ChangePhoneParams {
        open var oldPhone: String = ""
        open var newPhone: String = ""
        open var code: String = ""
        open var userKid: String = ""

        /**
         * Each of the four arguments is handled alone: null or "" becomes "" and any other value
         * is kept as given.
         */
        constructor(oldPhone: String?, newPhone: String?, code: String?, userKid: String?) {
            this.oldPhone = if (oldPhone == null || oldPhone == "") "" else oldPhone
            this.newPhone = if (newPhone == null || newPhone == "") "" else newPhone
            this.code = if (code == null || code == "") "" else code
            this.userKid = if (userKid == null || userKid == "") "" else userKid
        }
    }

    /**
     * Holds the setup closure, the merged style table and the Vue-style component options that the
     * runtime reads for this page.
     */
    companion object {
        /**
         * Runs once per page instance: declares reactive state, computed values, handlers and
         * lifecycle hooks, and returns the render closure that captures them all.
         */
        var setup: (__props: GenPackageAMySecurityIndex) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup runs outside an active component instance, so
            // this closure must only be invoked by the framework during mounting.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageAMySecurityIndex
            val _cache = __ins.renderCache
            val userStore = useUserStore()
            // Back button handler: goes back one page; when that navigation fails, such as when
            // there is no page below this one, it switches to the "/pages/my/index" tab so the
            // user is never stranded.
            val navigateBackAndSwitch = fun() {
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = { _: NavigateBackFail ->
                    uni_switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }))
            }
            // Popup visibility flags; each one drives a conditional branch in the render closure,
            // and setting it false (mask tap, ✕, cancel or success) removes that popup from the
            // tree.
            val showPhonePopup = ref(false)
            val showLoginPwdPopup = ref(false)
            val showPayPwdPopup = ref(false)
            val showDeletePopup = ref(false)
            // Code typed in the delete popup; confirmDeleteAccount refuses to continue while this
            // is "".
            val deleteAccountCode = ref("")
            // Seconds left before another delete code may be sent; 0 means sending is allowed, and
            // the button shows "Ns" while it is above 0.
            val deleteCountdown = ref<Number>(0)
            // Interval handle for the delete countdown, kept as Any? and cast to Number when
            // cleared; null means no interval is running.
            var deleteTimer: Any? = null
            // Target number for a phone change; the send button and the code request use this
            // value, not the currently bound phone.
            val newPhone = ref("")
            val phoneCode = ref("")
            // Login-password form fields; all four go into every update request whatever verify
            // mode is chosen.
            val oldLoginPassword = ref("")
            val smsCode = ref("")
            val newLoginPassword = ref("")
            val confirmLoginPassword = ref("")
            // Either "original" (verify with old password) or "sms" (verify with code); the tab
            // handlers set it and it is sent as the request's type.
            val verifyMode = ref("original")
            // Payment-password form fields, all cleared after a successful update.
            val oldPayPassword = ref("")
            val payCode = ref("")
            val newPayPassword = ref("")
            val confirmPayPassword = ref("")
            // Same "original"/"sms" switch as verifyMode but for the pay form; it matters only
            // when a payment password already exists.
            val payVerifyMode = ref("original")
            // Starts false, so until loadPayPasswordStatus answers, the row label reads "设置" and
            // the pay form shows no verification tabs.
            val hasPayPassword = ref(false)
            // One countdown per code button (phone change, login SMS, pay SMS); each follows the
            // same 60-to-0 rule as deleteCountdown.
            val phoneCountdown = ref<Number>(0)
            val loginSmsCountdown = ref<Number>(0)
            val payCountdown = ref<Number>(0)
            // Interval handles matching the three countdowns; null when idle, and onUnmounted
            // clears any that remain.
            var phoneTimer: Any? = null
            var loginSmsTimer: Any? = null
            var payTimer: Any? = null
            // Reads a user field; empty string when missing or on error
            val readUserField = fun(keys: String): Any? {
                // Dispatches on the key: "phone" has its own accessor, "kid" and "shortKid" both
                // map to getUserId, and every other key goes to getUserProp.
                try {
                    if (keys == "phone") {
                        val phone = getUserPhone()
                        if (phone != null && phone != "") {
                            return phone
                        }
                        return ""
                    }
                    // Any key other than the two id keys lands here, so "phone" never reaches this
                    // branch because it returned above.
                    if (keys != "kid" && keys != "shortKid") {
                        val value = getUserProp(keys)
                        if (value != null && value != "") {
                            return value
                        }
                        return ""
                    }
                    // Both "kid" and "shortKid" arrive here, so they yield the same value.
                    val kid = getUserId()
                    if (kid != null && kid != "") {
                        return kid
                    }
                    return ""
                } catch (e: Throwable) {
                    return ""
                }
            }
            // Display form of the bound phone for the first row; recomputes whenever the reactive
            // data read by readUserField changes.
            val maskedPhone = computed(fun(): String {
                try {
                    val phone = readUserField("phone")
                    if (phone != null && phone != "") {
                        // Keeps the first three and last four digits of the first 11-digit run:
                        // "13812345678" becomes "138****5678"; a value with no such run, such as
                        // "12345", is shown unchanged.
                        return phone.toString(10).replace(UTSRegExp("(\\d{3})\\d{4}(\\d{4})", ""), "\$1****\$2")
                    }
                } catch (e: Throwable) {}
                // Reached when the phone is empty or masking threw; the row then shows "未绑定" (not
                // bound).
                return "未绑定"
            })
            // Unmasked phone string shared by the three login/pay/delete validity checks, the
            // disabled phone inputs and every API payload that carries the current phone.
            val rawPhone = computed(fun(): String {
                try {
                    val phone = readUserField("phone")
                    if (phone == null) {
                        return ""
                    }
                    return phone.toString(10)
                } catch (e: Throwable) {
                    return ""
                }
            })
            // Row text for the pay-password item: "修改" (change) once a payment password exists,
            // "设置" (set) otherwise.
            val payPasswordLabel = computed(fun(): String {
                if (hasPayPassword.value) {
                    return "修改"
                }
                return "设置"
            })
            // Inverse of hasPayPassword; it hides the verification tabs and skips the
            // old-password/code checks when no payment password exists yet.
            val noPayPassword = computed(fun(): Boolean {
                return !hasPayPassword.value
            })
            // Popup heading that follows noPayPassword, so the pay popup reads as "set" for
            // first-time users and "change" otherwise.
            val payPasswordTitle = computed(fun(): String {
                if (noPayPassword.value) {
                    return "设置支付密码"
                }
                return "修改支付密码"
            })
            // Tests the typed new number against a mainland-style 11-digit pattern: "13812345678"
            // passes, while "12812345678" fails because its second digit is 2 and "1381234567"
            // fails for being 10 digits.
            val newPhoneValid = computed(fun(): Boolean {
                try {
                    val value = newPhone.value
                    // An empty field short-circuits to false without running the pattern, which
                    // also keeps the phone send button disabled before any input.
                    if (value != null && value != "") {
                        return UTSRegExp("^1[3-9]\\d{9}\$", "").test(value)
                    }
                } catch (e: Throwable) {}
                return false
            })
            // Same pattern applied to the bound phone; it gates the send-code button in the
            // login-password SMS form.
            val loginPhoneValid = computed(fun(): Boolean {
                try {
                    val value = rawPhone.value
                    if (value != null && value != "") {
                        return UTSRegExp("^1[3-9]\\d{9}\$", "").test(value)
                    }
                } catch (e: Throwable) {}
                return false
            })
            // Same test on the bound phone, kept as its own value so the pay SMS button has its
            // own guard condition.
            val payPhoneValid = computed(fun(): Boolean {
                try {
                    val value = rawPhone.value
                    if (value != null && value != "") {
                        return UTSRegExp("^1[3-9]\\d{9}\$", "").test(value)
                    }
                } catch (e: Throwable) {}
                return false
            })
            // Same test on the bound phone for the deletion popup; both its button class and
            // deleteCodeGuard read it.
            val deletePhoneValid = computed(fun(): Boolean {
                try {
                    val value = rawPhone.value
                    if (value != null && value != "") {
                        return UTSRegExp("^1[3-9]\\d{9}\$", "").test(value)
                    }
                } catch (e: Throwable) {}
                return false
            })
            // Asks the server whether this user has a payment password and stores the answer in
            // hasPayPassword; every path other than an explicit success with data true leaves it
            // false.
            val loadPayPasswordStatus = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        // The cast throws if readUserField yields a non-String, and that exception
                        // lands in the catch below, which sets false.
                        val userKid = readUserField("kid") as String
                        console.log("[my-security] userKid=", userKid)
                        // Without a user id the network call is skipped entirely and the page
                        // behaves as if no payment password exists.
                        if (userKid == "") {
                            console.log("[my-security] 没有 userKid，跳过")
                            hasPayPassword.value = false
                            return@w
                        }
                        val res = await(CheckPayPasswordAPI(userKid))
                        console.log("[my-security] checkPayPassword res=", JSON.stringify(res))
                        if (res != null && res.success == true) {
                            // Only a data value equal to true counts; null, "1" or any other value
                            // all give false.
                            hasPayPassword.value = res.data == true
                            console.log("[my-security] hasPayPassword=", hasPayPassword.value)
                        } else {
                            console.log("[my-security] API success=false, msg=", res)
                            hasPayPassword.value = false
                        }
                    } catch (e: Throwable) {
                        // A thrown request or parse error is logged and treated as "no payment
                        // password" rather than left unknown.
                        console.error("[my-security] 查询支付密码状态失败:", e)
                        hasPayPassword.value = false
                    }
                })
            }
            // Opens the phone-change popup; the fields keep any values typed during an earlier
            // opening.
            val openPhonePopup = fun() {
                showPhonePopup.value = true
            }
            val openLoginPwdPopup = fun() {
                showLoginPwdPopup.value = true
            }
            // Besides showing the popup, this re-checks the payment-password status each time; the
            // popup renders at once, so its title and tabs may change when the answer arrives.
            val openPayPwdPopup = fun() {
                showPayPwdPopup.value = true
                loadPayPasswordStatus()
            }
            // Opens the deletion popup; no code is sent until the user taps the send button.
            val openDeletePopup = fun() {
                showDeletePopup.value = true
            }
            // Sets the delete countdown to 60 and starts a one-second interval that counts it
            // down; any earlier interval is cleared first so two timers never decrement the same
            // value.
            val startDeleteCountdown = fun() {
                deleteCountdown.value = 60
                if (deleteTimer != null) {
                    try {
                        // Clearing errors are swallowed so a bad handle cannot stop a new
                        // countdown from starting.
                        clearInterval(deleteTimer as Number)
                    } catch (e: Throwable) {}
                }
                // The returned handle is stored so the tick itself and onUnmounted can stop it
                // later.
                deleteTimer = setInterval(fun() {
                    // One decrement per 1000 ms tick: starting from 60 the button reads "59s"
                    // after one second and reaches 0 after sixty ticks.
                    deleteCountdown.value = deleteCountdown.value - 1
                    // Using <= 0 means the interval stops even if the value somehow goes below
                    // zero; once it stops, the handle is nulled and the guard lets a new send
                    // through.
                    if (deleteCountdown.value <= 0 && deleteTimer != null) {
                        val timer = deleteTimer as Number
                        try {
                            clearInterval(timer)
                        } catch (e: Throwable) {}
                        deleteTimer = null
                    }
                }, 1000) as Any
            }
            // Sends a deletion verification code to the bound phone; the countdown starts only
            // after the server reports success, so a failed request leaves the button usable.
            val sendDeleteCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Rejects an invalid bound number with a toast before any request; the guard
                    // normally prevents reaching this, but direct calls still get the check.
                    if (!deletePhoneValid.value) {
                        uni_showToast(ShowToastOptions(title = "手机号格式不正确", icon = "none"))
                        return@w
                    }
                    try {
                        // Requests the code for rawPhone with GetCodeUsage.Sales, the same usage
                        // value every send flow on this page passes.
                        val code = await(GetCode(rawPhone.value, GetCodeUsage.Sales))
                        if (code != null && code.success == true) {
                            startDeleteCountdown()
                            return@w
                        }
                        // On an unsuccessful reply the server's msg is shown when present,
                        // otherwise a generic "send failed" text.
                        uni_showToast(ShowToastOptions(title = code?.msg ?: "验证码发送失败", icon = "none"))
                    } catch (e: Throwable) {
                        uni_showToast(ShowToastOptions(title = "验证码发送失败", icon = "none"))
                    }
                })
            }
            // Click handler for the delete send button: it calls sendDeleteCode only when the
            // phone is valid and the countdown is exactly 0, and otherwise does nothing silently.
            val deleteCodeGuard = fun() {
                try {
                    // The button is a view whose disabled look is just a CSS class, so this check
                    // is what actually blocks taps during a countdown or with an invalid phone.
                    if (deletePhoneValid.value && numberEquals(deleteCountdown.value, 0)) {
                        try {
                            // The returned promise is not awaited; this try only covers
                            // synchronous throws, while request errors are handled inside
                            // sendDeleteCode.
                            sendDeleteCode()
                        } catch (e: Throwable) {}
                    }
                } catch (e: Throwable) {}
            }
            // Posts the deletion request with the bound phone, the typed code and the user id;
            // success closes the popup, and every failure path shows a toast.
            val submitDeleteAccount = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val userKid = readUserField("kid") as String
                        // With no user id nothing is sent and the user is told there is no valid
                        // user information.
                        if (userKid == "") {
                            uni_showToast(ShowToastOptions(title = "暂无有效用户信息", icon = "none"))
                            return@w
                        }
                        // The code comes straight from deleteAccountCode; its presence was checked
                        // by confirmDeleteAccount before the modal.
                        val res = await(SubmitDeleteAccountAPI(DeleteAccountParams(phone = rawPhone.value, code = deleteAccountCode.value, userKid = userKid)))
                        if (res != null && res.success == true) {
                            uni_showToast(ShowToastOptions(title = "注销申请已提交", icon = "success"))
                            showDeletePopup.value = false
                            return@w
                        }
                        uni_showToast(ShowToastOptions(title = res?.msg ?: "注销申请提交失败", icon = "none"))
                    } catch (e: Throwable) {
                        uni_showToast(ShowToastOptions(title = "注销申请提交失败", icon = "none"))
                    }
                })
            }
            // Confirm button handler: requires a non-empty code, then asks for explicit
            // confirmation, and only a confirmed modal triggers submitDeleteAccount.
            val confirmDeleteAccount = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (deleteAccountCode.value == "") {
                        uni_showToast(ShowToastOptions(title = "请输入验证码", icon = "none"))
                        return@w
                    }
                    // The modal callback runs after this promise has already resolved; cancelling
                    // does nothing, and confirming starts submitDeleteAccount without awaiting it.
                    uni_showModal(ShowModalOptions(title = "确认注销", content = "注销后账户信息将永久删除且无法恢复，审核通过后将自动执行，是否确认？", confirmColor = "#F3523B", success = fun(res) {
                        if (res.confirm) {
                            submitDeleteAccount()
                        }
                    }))
                })
            }
            // Sends a code to the new number typed in the phone popup and then runs its own inline
            // 60-second countdown, following the same rules as the shared countdown helpers.
            val sendPhoneCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Validity is checked on newPhone, so the code goes to the number being
                    // switched to rather than the bound one.
                    if (!newPhoneValid.value) {
                        uni_showToast(ShowToastOptions(title = "手机号格式不正确", icon = "none"))
                        return@w
                    }
                    try {
                        val code = await(GetCode(newPhone.value, GetCodeUsage.Sales))
                        if (code != null && code.success == true) {
                            // The countdown is reset to 60 only after a successful send; the
                            // earlier interval is cleared just below to avoid double ticking.
                            uni_showToast(ShowToastOptions(title = "验证码已发送", icon = "none"))
                            phoneCountdown.value = 60
                            if (phoneTimer != null) {
                                try {
                                    clearInterval(phoneTimer as Number)
                                } catch (e: Throwable) {}
                            }
                            phoneTimer = setInterval(fun() {
                                // Decrements by one per one-second tick using the uts dec operator
                                // on the reactive Number.
                                phoneCountdown.value--
                                if (phoneCountdown.value <= 0 && phoneTimer != null) {
                                    val timer = phoneTimer as Number
                                    try {
                                        clearInterval(timer)
                                    } catch (e: Throwable) {}
                                    // Nulling the handle marks the phone timer idle so onUnmounted
                                    // skips it and phoneCodeGuard can pass again once the count is
                                    // 0.
                                    phoneTimer = null
                                }
                            }, 1000) as Any
                        } else {
                            uni_showToast(ShowToastOptions(title = code?.msg ?: "验证码发送失败", icon = "none"))
                        }
                    } catch (e: Throwable) {
                        uni_showToast(ShowToastOptions(title = "验证码发送失败", icon = "none"))
                    }
                })
            }
            // Phone-popup send handler; the button here also gets a real disabled attribute, and
            // this check repeats the condition for taps that still arrive.
            val phoneCodeGuard = fun() {
                try {
                    if (newPhoneValid.value && numberEquals(phoneCountdown.value, 0)) {
                        try {
                            sendPhoneCode()
                        } catch (e: Throwable) {}
                    }
                } catch (e: Throwable) {}
            }
            // Starts the login-SMS countdown at 60 and ticks it down once a second, clearing any
            // earlier interval first and stopping itself at 0.
            val startLoginSmsCountdown = fun() {
                loginSmsCountdown.value = 60
                if (loginSmsTimer != null) {
                    try {
                        clearInterval(loginSmsTimer as Number)
                    } catch (e: Throwable) {}
                }
                loginSmsTimer = setInterval(fun() {
                    // Each tick takes one second off; the button text is derived from this value,
                    // e.g. "42s".
                    loginSmsCountdown.value--
                    if (loginSmsCountdown.value <= 0 && loginSmsTimer != null) {
                        val timer = loginSmsTimer as Number
                        try {
                            clearInterval(timer)
                        } catch (e: Throwable) {}
                        loginSmsTimer = null
                    }
                }, 1000) as Any
            }
            // Same countdown routine for the pay-password SMS button, with its own handle so it
            // runs independently of the other three.
            val startPayCountdown = fun() {
                payCountdown.value = 60
                if (payTimer != null) {
                    try {
                        clearInterval(payTimer as Number)
                    } catch (e: Throwable) {}
                }
                payTimer = setInterval(fun() {
                    payCountdown.value--
                    if (payCountdown.value <= 0 && payTimer != null) {
                        val timer = payTimer as Number
                        try {
                            clearInterval(timer)
                        } catch (e: Throwable) {}
                        payTimer = null
                    }
                }, 1000) as Any
            }
            // Sends the login-password SMS code to the bound phone; the countdown starts only on a
            // successful reply.
            val sendSmsCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!loginPhoneValid.value) {
                        uni_showToast(ShowToastOptions(title = "手机号格式不正确", icon = "none"))
                        return@w
                    }
                    try {
                        // Uses rawPhone because the SMS field in this form shows the bound number
                        // and is disabled for editing.
                        val code = await(GetCode(rawPhone.value, GetCodeUsage.Sales))
                        if (code != null && code.success == true) {
                            uni_showToast(ShowToastOptions(title = "验证码已发送", icon = "none"))
                            startLoginSmsCountdown()
                        } else {
                            uni_showToast(ShowToastOptions(title = code?.msg ?: "验证码发送失败", icon = "none"))
                        }
                    } catch (e: Throwable) {
                        uni_showToast(ShowToastOptions(title = "验证码发送失败", icon = "none"))
                    }
                })
            }
            // Login SMS send handler: proceeds only with a valid bound phone and a countdown at
            // exactly 0; other taps are ignored without feedback.
            val smsCodeGuard = fun() {
                try {
                    if (loginPhoneValid.value && numberEquals(loginSmsCountdown.value, 0)) {
                        try {
                            sendSmsCode()
                        } catch (e: Throwable) {}
                    }
                } catch (e: Throwable) {}
            }
            // Sends the pay-password SMS code to the bound phone, then starts the pay countdown on
            // success.
            val sendPayPasswordSmsCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!payPhoneValid.value) {
                        uni_showToast(ShowToastOptions(title = "手机号格式不正确", icon = "none"))
                        return@w
                    }
                    try {
                        val code = await(GetCode(rawPhone.value, GetCodeUsage.Sales))
                        if (code != null && code.success == true) {
                            uni_showToast(ShowToastOptions(title = "验证码已发送", icon = "none"))
                            startPayCountdown()
                        } else {
                            uni_showToast(ShowToastOptions(title = code?.msg ?: "验证码发送失败", icon = "none"))
                        }
                    } catch (e: Throwable) {
                        uni_showToast(ShowToastOptions(title = "验证码发送失败", icon = "none"))
                    }
                })
            }
            // Pay SMS send handler; like the other view-based buttons, this check is what stops
            // repeat sends during the countdown.
            val payCodeGuard = fun() {
                try {
                    if (payPhoneValid.value && numberEquals(payCountdown.value, 0)) {
                        try {
                            sendPayPasswordSmsCode()
                        } catch (e: Throwable) {}
                    }
                } catch (e: Throwable) {}
            }
            // Submits a phone change after checking that the new number and code are both
            // non-empty; old phone and user id are read fresh from the store at submit time.
            val confirmPhoneChange = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Only emptiness is checked here; the 11-digit pattern is applied only when a
                    // code is requested.
                    if (newPhone.value == "") {
                        uni_showToast(ShowToastOptions(title = "请输入正确的手机号", icon = "none"))
                        return@w
                    }
                    if (phoneCode.value == "") {
                        uni_showToast(ShowToastOptions(title = "请输入验证码", icon = "none"))
                        return@w
                    }
                    // No catch surrounds this call, so a thrown error from ChangePhoneAPI rejects
                    // the returned promise and no toast is shown for it.
                    val res = await(ChangePhoneAPI(ChangePhoneParams(oldPhone = readUserField("phone") as String, newPhone = newPhone.value, code = phoneCode.value, userKid = readUserField("kid") as String)))
                    if (res != null && res.success == true) {
                        uni_showToast(ShowToastOptions(title = "手机号已更换", icon = "success"))
                        // Success closes the popup but leaves newPhone and phoneCode as typed, so
                        // reopening shows the previous values.
                        showPhonePopup.value = false
                    } else {
                        uni_showToast(ShowToastOptions(title = res?.msg ?: "手机号更换失败", icon = "none"))
                    }
                })
            }
            // Submits a login-password change; it only checks that both new-password fields are
            // filled before sending.
            val confirmPasswordChange = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (newLoginPassword.value == "" || confirmLoginPassword.value == "") {
                        uni_showToast(ShowToastOptions(title = "请输入新密码", icon = "none"))
                        return@w
                    }
                    // The id is read without an empty check here, so an empty id is passed
                    // straight to the request.
                    val userKid = readUserField("kid") as String
                    // Both the old password and the SMS code are sent in every request, with
                    // verifyMode as type; neither value nor the equality of the two new passwords
                    // is checked here.
                    val res = await(UpdateLoginPasswordAPI(UpdateLoginPasswordParams(type = verifyMode.value, password = oldLoginPassword.value, smsCode = smsCode.value, newPassword = newLoginPassword.value, confirmPassword = confirmLoginPassword.value, phone = rawPhone.value, userKid = userKid)))
                    if (res != null && res.success == true) {
                        uni_showToast(ShowToastOptions(title = "密码修改成功", icon = "success"))
                        showLoginPwdPopup.value = false
                    } else {
                        uni_showToast(ShowToastOptions(title = res?.msg ?: "密码修改失败", icon = "none"))
                    }
                })
            }
            // Sets or changes the payment password; when one already exists, the chosen mode's
            // credential must be present, and on success the form is reset for the next opening.
            val confirmPayPasswordSet = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val userKid = readUserField("kid") as String
                    // For first-time setup (noPayPassword true) these checks are skipped, so the
                    // request goes out with type "original" and empty old-password and code
                    // fields.
                    if (!noPayPassword.value) {
                        // In "original" mode only the old password is required; in "sms" mode only
                        // the code is required.
                        if (payVerifyMode.value == "original") {
                            if (oldPayPassword.value == "") {
                                uni_showToast(ShowToastOptions(title = "请输入原支付密码", icon = "none"))
                                return@w
                            }
                        } else {
                            if (payCode.value == "") {
                                uni_showToast(ShowToastOptions(title = "请输入验证码", icon = "none"))
                                return@w
                            }
                        }
                    }
                    // All pay fields are sent together with the bound phone and user id; the new
                    // and confirm values are passed as typed.
                    val res = await(UpdatePayPasswordAPI(UpdatePayPasswordParams(type = payVerifyMode.value, password = oldPayPassword.value, smsCode = payCode.value, newPayPassword = newPayPassword.value, confirmPayPassword = confirmPayPassword.value, phone = rawPhone.value, userKid = userKid)))
                    if (res != null && res.success == true) {
                        uni_showToast(ShowToastOptions(title = "支付密码修改成功", icon = "success"))
                        // Success marks the password as existing at once, so the row label and
                        // title switch to the "change" wording without another status request.
                        hasPayPassword.value = true
                        showPayPwdPopup.value = false
                        oldPayPassword.value = ""
                        payCode.value = ""
                        newPayPassword.value = ""
                        confirmPayPassword.value = ""
                        // Resetting the mode makes the next opening start on old-password
                        // verification.
                        payVerifyMode.value = "original"
                    } else {
                        uni_showToast(ShowToastOptions(title = res?.msg ?: "支付密码修改失败", icon = "none"))
                    }
                })
            }
            // Layout is set up first, then the payment-password status is fetched so the row label
            // is correct soon after the page appears.
            onMounted(fun() {
                initPageLayout()
                loadPayPasswordStatus()
            })
            // Stops every running countdown so no interval keeps writing to the refs of a page
            // that is gone; each handle is nulled after clearing.
            onUnmounted(fun() {
                if (phoneTimer != null) {
                    val timer = phoneTimer as Number
                    try {
                        clearInterval(timer)
                    } catch (e: Throwable) {}
                    phoneTimer = null
                }
                if (loginSmsTimer != null) {
                    val timer = loginSmsTimer as Number
                    try {
                        clearInterval(timer)
                    } catch (e: Throwable) {}
                    loginSmsTimer = null
                }
                if (payTimer != null) {
                    val timer = payTimer as Number
                    try {
                        clearInterval(timer)
                    } catch (e: Throwable) {}
                    payTimer = null
                }
                if (deleteTimer != null) {
                    val timer = deleteTimer as Number
                    try {
                        clearInterval(timer)
                    } catch (e: Throwable) {}
                    deleteTimer = null
                }
            })
            // Render closure; reading refs and computed values here subscribes it, so any state
            // change rebuilds this tree.
            return fun(): Any? {
                // Resolves the icon component used by the back arrow in the navigation bar.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // Root column holding a fixed navigation bar, the two settings cards and four
                // popups that appear only while their flags are true.
                return _cE("view", _uM("class" to "security-page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to navigateBackAndSwitch), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "账户安全"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to ((unref(pageStatusBarHeight) + 44) + "px")))), _uA(
                        // 安全项列表
                        _cE("view", _uM("class" to "section-card"), _uA(
                            _cE("view", _uM("class" to "security-item", "onClick" to openPhonePopup), _uA(
                                _cE("text", _uM("class" to "item-label"), "手机号设置"),
                                _cE("text", _uM("class" to "item-value"), _tD(maskedPhone.value), 1 /* TEXT */),
                                _cE("text", _uM("class" to "item-arrow"), "›")
                            )),
                            _cE("view", _uM("class" to "security-item", "onClick" to openLoginPwdPopup), _uA(
                                _cE("text", _uM("class" to "item-label"), "登录密码设置"),
                                _cE("text", _uM("class" to "item-value"), "修改"),
                                _cE("text", _uM("class" to "item-arrow"), "›")
                            )),
                            _cE("view", _uM("class" to "security-item", "onClick" to openPayPwdPopup), _uA(
                                _cE("text", _uM("class" to "item-label"), "支付密码设置"),
                                _cE("text", _uM("class" to "item-value"), _tD(payPasswordLabel.value), 1 /* TEXT */),
                                _cE("text", _uM("class" to "item-arrow"), "›")
                            ))
                        )),
                        // 注销账户
                        _cE("view", _uM("class" to "section-card danger-section"), _uA(
                            _cE("view", _uM("class" to "security-item danger-item", "onClick" to openDeletePopup), _uA(
                                _cE("text", _uM("class" to "item-label danger-label"), "注销账户"),
                                _cE("text", _uM("class" to "item-arrow"), "›")
                            ))
                        ))
                    ), 4 /* STYLE */),
                    // 注销账户弹窗
                    if (showDeletePopup.value) {
                        // Tapping the dimmed mask closes the deletion popup; the inner container
                        // stops click propagation, so taps inside the form do not reach this
                        // handler.
                        _cE("view", _uM("key" to 0, "class" to "popup-mask", "onClick" to fun() {
                            showDeletePopup.value = false
                        }), _uA(
                            _cE("view", _uM("class" to "popup-container delete-popup", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-title danger-title"), "注销账户"),
                                    _cE("text", _uM(
                                        "class" to "close-btn",
                                        "onClick" to fun() {
                                            // The ✕ only hides the popup; the typed code and any
                                            // running countdown are kept.
                                            showDeletePopup.value = false
                                        }
                                    ), "✕", 8 /* PROPS */, _uA(
                                        "onClick"
                                    ))
                                )),
                                _cE("view", _uM("class" to "popup-content"), _uA(
                                    // 警告信息
                                    _cE("view", _uM("class" to "warning-box"), _uA(
                                        _cE("text", _uM("class" to "warning-icon"), "⚠️"),
                                        _cE("text", _uM("class" to "warning-title"), "注销账户后，以下信息将被永久删除且无法恢复：")
                                    )),
                                    _cE("view", _uM("class" to "warning-list"), _uA(
                                        _cE("text", _uM("class" to "warning-item"), "• 账户信息（昵称、头像、个人资料等）"),
                                        _cE("text", _uM("class" to "warning-item"), "• 钱包余额及交易记录"),
                                        _cE("text", _uM("class" to "warning-item"), "• 订单记录及评价"),
                                        _cE("text", _uM("class" to "warning-item"), "• 聊天记录及好友关系"),
                                        _cE("text", _uM("class" to "warning-item"), "• 发布的动态及收藏内容"),
                                        _cE("text", _uM("class" to "warning-item"), "• 会员权益及优惠券")
                                    )),
                                    _cE("view", _uM("class" to "warning-notice"), _uA(
                                        _cE("text", _uM("class" to "notice-text"), "注销申请提交后，我们将在15个工作日内完成审核。审核期间您可以取消注销申请。")
                                    )),
                                    // 验证码验证
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label"), "验证手机号"),
                                        _cE("view", _uM("class" to "code-row"), _uA(
                                            _cE("input", _uM(
                                                "modelValue" to unref(deleteAccountCode),
                                                "onInput" to fun(event: UniInputEvent) {
                                                    // Copies each keystroke into deleteAccountCode; the
                                                    // input is numeric and capped at four characters.
                                                    trySetRefValue(deleteAccountCode, event.detail.value)
                                                },
                                                "class" to "form-input code-input",
                                                "type" to "number",
                                                "maxlength" to "4",
                                                "placeholder" to "请输入验证码"
                                            ), null, 40, _uA(
                                                "modelValue"
                                            )),
                                            _cE("view", _uM("class" to _nC(_uA("code-btn login-code-btn", _uM("code-btn-disabled" to (!deletePhoneValid.value || deleteCountdown.value > 0)))), "onClick" to deleteCodeGuard), _tD(if (deleteCountdown.value > 0) deleteCountdown.value.toString(10) + "s" else "发送验证码"), 3 /* TEXT, CLASS */)
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "popup-buttons row-actions"), _uA(
                                        _cE("button", _uM(
                                            "class" to "btn cancel-btn",
                                            "onClick" to fun() {
                                                // Cancel closes without clearing the code, the same
                                                // as the mask and ✕.
                                                showDeletePopup.value = false
                                            }
                                        ), "取消", 8 /* PROPS */, _uA(
                                            "onClick"
                                        )),
                                        _cE("button", _uM(
                                            "class" to "btn danger-btn",
                                            "onClick" to confirmDeleteAccount
                                        ), "确认注销")
                                    ))
                                ))
                            ), 8 /* PROPS */, _uA(
                                "onClick"
                            ))
                        ), 8 /* PROPS */, _uA(
                            "onClick"
                        ))
                    } else {
                        // Hidden popups leave a comment placeholder so the positions of the
                        // sibling popups stay fixed.
                        _cC("v-if", true)
                    },
                    // 手机号设置弹窗
                    if (isTrue(showPhonePopup.value)) {
                        // Phone popup with key 1; each popup has a distinct key (0 to 3) so they
                        // are treated as different nodes.
                        _cE("view", _uM("key" to 1, "class" to "popup-mask", "onClick" to fun() {
                            // Mask tap closes the phone popup; the stopped click on the container
                            // keeps inner taps from closing it.
                            showPhonePopup.value = false
                        }), _uA(
                            _cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-title"), "更换手机号"),
                                    _cE("text", _uM(
                                        "class" to "close-btn",
                                        "onClick" to fun() {
                                            // Closing keeps newPhone, phoneCode and any running
                                            // phone countdown.
                                            showPhonePopup.value = false
                                        }
                                    ), "✕", 8 /* PROPS */, _uA(
                                        "onClick"
                                    ))
                                )),
                                _cE("view", _uM("class" to "popup-content"), _uA(
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label"), "新手机号"),
                                        _cE("input", _uM(
                                            "modelValue" to unref(newPhone),
                                            "onInput" to fun(event: UniInputEvent) {
                                                // Writes the typed number into newPhone, which
                                                // re-evaluates newPhoneValid and the button's
                                                // disabled state; maxlength 11 matches the 11 digits
                                                // the pattern needs.
                                                trySetRefValue(newPhone, event.detail.value)
                                            },
                                            "class" to "form-input",
                                            "type" to "number",
                                            "maxlength" to "11",
                                            "placeholder" to "请输入新手机号"
                                        ), null, 40, _uA(
                                            "modelValue"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("view", _uM("class" to "code-row"), _uA(
                                            _cE("input", _uM(
                                                "modelValue" to unref(phoneCode),
                                                "onInput" to fun(event: UniInputEvent) {
                                                    // Four-digit numeric code for the phone change;
                                                    // confirmPhoneChange requires it to be non-empty.
                                                    trySetRefValue(phoneCode, event.detail.value)
                                                },
                                                "class" to "form-input code-input",
                                                "type" to "number",
                                                "maxlength" to "4",
                                                "placeholder" to "请输入验证码"
                                            ), null, 40, _uA(
                                                "modelValue"
                                            )),
                                            _cE("button", _uM(
                                                "class" to _nC(_uA("code-btn login-code-btn", _uM("code-btn-disabled" to (!newPhoneValid.value || phoneCountdown.value > 0)))),
                                                "disabled" to (!newPhoneValid.value || phoneCountdown.value > 0),
                                                "onClick" to phoneCodeGuard
                                            ), _tD(if (phoneCountdown.value > 0) phoneCountdown.value.toString(10) + "s" else "发送验证码"), 11 /* TEXT, CLASS, PROPS */, _uA(
                                                "disabled"
                                            ))
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "popup-buttons row-actions"), _uA(
                                        _cE("button", _uM(
                                            "class" to "btn cancel-btn",
                                            "onClick" to fun() {
                                                // Cancel hides the phone popup without touching its
                                                // fields.
                                                showPhonePopup.value = false
                                            }
                                        ), "取消", 8 /* PROPS */, _uA(
                                            "onClick"
                                        )),
                                        _cE("button", _uM(
                                            "class" to "btn confirm-btn",
                                            "onClick" to confirmPhoneChange
                                        ), "确定")
                                    ))
                                ))
                            ), 8 /* PROPS */, _uA(
                                "onClick"
                            ))
                        ), 8 /* PROPS */, _uA(
                            "onClick"
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    // 登录密码设置弹窗
                    if (isTrue(showLoginPwdPopup.value)) {
                        // Login-password popup with key 2; mask taps close it like the others.
                        _cE("view", _uM("key" to 2, "class" to "popup-mask", "onClick" to fun() {
                            showLoginPwdPopup.value = false
                        }), _uA(
                            _cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-title"), "修改登录密码"),
                                    _cE("text", _uM(
                                        "class" to "close-btn",
                                        "onClick" to fun() {
                                            // ✕ closes the popup, leaving verifyMode and every
                                            // typed password in place.
                                            showLoginPwdPopup.value = false
                                        }
                                    ), "✕", 8 /* PROPS */, _uA(
                                        "onClick"
                                    ))
                                )),
                                _cE("view", _uM("class" to "popup-content"), _uA(
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label left-label"), "验证方式"),
                                        _cE("view", _uM("class" to "verify-tabs"), _uA(
                                            _cE("view", _uM(
                                                "class" to _nC(if (verifyMode.value == "original") {
                                                    "verify-tab-item verify-tab-active"
                                                } else {
                                                    "verify-tab-item"
                                                }),
                                                "onClick" to fun() {
                                                    // Switching tabs changes which inputs are shown, but
                                                    // values typed in the other mode are kept and still
                                                    // sent with the request.
                                                    verifyMode.value = "original"
                                                }
                                            ), _uA(
                                                _cE("text", _uM("class" to _nC(if (verifyMode.value == "original") {
                                                    "verify-tab-text verify-tab-text-active"
                                                } else {
                                                    "verify-tab-text"
                                                })), "原密码验证", 2 /* CLASS */)
                                            ), 10, _uA(
                                                "onClick"
                                            )),
                                            _cE("view", _uM(
                                                "class" to _nC(if (verifyMode.value == "sms") {
                                                    "verify-tab-item verify-tab-active"
                                                } else {
                                                    "verify-tab-item"
                                                }),
                                                "onClick" to fun() {
                                                    // Selecting SMS mode shows the bound phone and the
                                                    // code row instead of the old-password input.
                                                    verifyMode.value = "sms"
                                                }
                                            ), _uA(
                                                _cE("text", _uM("class" to _nC(if (verifyMode.value == "sms") {
                                                    "verify-tab-text verify-tab-text-active"
                                                } else {
                                                    "verify-tab-text"
                                                })), "短信验证", 2 /* CLASS */)
                                            ), 10, _uA(
                                                "onClick"
                                            ))
                                        ))
                                    )),
                                    if (verifyMode.value == "original") {
                                        // Old-password row, present only in "original" mode.
                                        _cE("view", _uM("key" to 0, "class" to "form-item form-row"), _uA(
                                            _cE("text", _uM("class" to "form-label row-label"), "原密码"),
                                            _cE("input", _uM(
                                                "modelValue" to unref(oldLoginPassword),
                                                "onInput" to fun(event: UniInputEvent) {
                                                    // Stores the typed old login password, which goes
                                                    // into every update request as password.
                                                    trySetRefValue(oldLoginPassword, event.detail.value)
                                                },
                                                "class" to "form-input row-input",
                                                "type" to "password",
                                                "placeholder" to "请输入原密码"
                                            ), null, 40, _uA(
                                                "modelValue"
                                            ))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (verifyMode.value == "sms") {
                                        // SMS-mode block grouped in a keyed fragment so its two
                                        // rows are added and removed together.
                                        _cE(Fragment, _uM("key" to 1), _uA(
                                            _cE("view", _uM("class" to "form-item form-row"), _uA(
                                                _cE("text", _uM("class" to "form-label row-label"), "手机号"),
                                                _cE("input", _uM(
                                                    "modelValue" to rawPhone.value,
                                                    "onInput" to fun(event: UniInputEvent) {
                                                        rawPhone.value = event.detail.value
                                                    },
                                                    "class" to "form-input row-input",
                                                    "disabled" to "",
                                                    "placeholder" to "当前绑定手机号"
                                                ), null, 40, _uA(
                                                    "modelValue",
                                                    "onInput"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "form-item"), _uA(
                                                _cE("view", _uM("class" to "code-row inline-row"), _uA(
                                                    _cE("input", _uM(
                                                        "modelValue" to unref(smsCode),
                                                        "onInput" to fun(event: UniInputEvent) {
                                                            // Four-digit SMS code for the login-password change.
                                                            trySetRefValue(smsCode, event.detail.value)
                                                        },
                                                        "class" to "form-input code-input",
                                                        "type" to "number",
                                                        "maxlength" to "4",
                                                        "placeholder" to "请输入验证码"
                                                    ), null, 40, _uA(
                                                        "modelValue"
                                                    )),
                                                    _cE("view", _uM("class" to _nC(_uA("code-btn login-code-btn", _uM("code-btn-disabled" to (!loginPhoneValid.value || loginSmsCountdown.value > 0)))), "onClick" to smsCodeGuard), _tD(if (loginSmsCountdown.value > 0) loginSmsCountdown.value.toString(10) + "s" else "发送验证码"), 3 /* TEXT, CLASS */)
                                                ))
                                            ))
                                        ), 64 /* STABLE_FRAGMENT */)
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label field-title"), "新密码"),
                                        _cE("input", _uM(
                                            "modelValue" to unref(newLoginPassword),
                                            "onInput" to fun(event: UniInputEvent) {
                                                // New login password; the only client check is that
                                                // it and the confirmation are non-empty.
                                                trySetRefValue(newLoginPassword, event.detail.value)
                                            },
                                            "class" to "form-input",
                                            "type" to "password",
                                            "placeholder" to "请输入新密码（6-20位）"
                                        ), null, 40, _uA(
                                            "modelValue"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label field-title"), "确认密码"),
                                        _cE("input", _uM(
                                            "modelValue" to unref(confirmLoginPassword),
                                            "onInput" to fun(event: UniInputEvent) {
                                                // Confirmation field; its value is sent alongside
                                                // the new password.
                                                trySetRefValue(confirmLoginPassword, event.detail.value)
                                            },
                                            "class" to "form-input",
                                            "type" to "password",
                                            "placeholder" to "请再次输入新密码"
                                        ), null, 40, _uA(
                                            "modelValue"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "popup-buttons row-actions"), _uA(
                                        _cE("button", _uM(
                                            "class" to "btn cancel-btn",
                                            "onClick" to fun() {
                                                // Cancel closes the login form without resetting it.
                                                showLoginPwdPopup.value = false
                                            }
                                        ), "取消", 8 /* PROPS */, _uA(
                                            "onClick"
                                        )),
                                        _cE("button", _uM(
                                            "class" to "btn confirm-btn",
                                            "onClick" to confirmPasswordChange
                                        ), "确定")
                                    ))
                                ))
                            ), 8 /* PROPS */, _uA(
                                "onClick"
                            ))
                        ), 8 /* PROPS */, _uA(
                            "onClick"
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    // 支付密码设置弹窗
                    if (showPayPwdPopup.value) {
                        // Pay-password popup with key 3; its title follows payPasswordTitle.
                        _cE("view", _uM("key" to 3, "class" to "popup-mask", "onClick" to fun() {
                            showPayPwdPopup.value = false
                        }), _uA(
                            _cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-title"), _tD(payPasswordTitle.value), 1 /* TEXT */),
                                    _cE("text", _uM(
                                        "class" to "close-btn",
                                        "onClick" to fun() {
                                            // ✕ closes the pay popup; fields reset only after a
                                            // successful update.
                                            showPayPwdPopup.value = false
                                        }
                                    ), "✕", 8 /* PROPS */, _uA(
                                        "onClick"
                                    ))
                                )),
                                _cE("view", _uM("class" to "popup-content"), _uA(
                                    if (!noPayPassword.value) {
                                        // Verification tabs appear only when a payment password
                                        // already exists, since first-time setup has nothing to
                                        // verify against.
                                        _cE("view", _uM("key" to 0, "class" to "form-item"), _uA(
                                            _cE("text", _uM("class" to "form-label left-label"), "验证方式"),
                                            _cE("view", _uM("class" to "verify-tabs"), _uA(
                                                _cE("view", _uM(
                                                    "class" to _nC(if (payVerifyMode.value == "original") {
                                                        "verify-tab-item verify-tab-active"
                                                    } else {
                                                        "verify-tab-item"
                                                    }),
                                                    "onClick" to fun() {
                                                        // Selects old-password verification for the pay
                                                        // form.
                                                        payVerifyMode.value = "original"
                                                    }
                                                ), _uA(
                                                    _cE("text", _uM("class" to _nC(if (payVerifyMode.value == "original") {
                                                        "verify-tab-text verify-tab-text-active"
                                                    } else {
                                                        "verify-tab-text"
                                                    })), "原密码验证", 2 /* CLASS */)
                                                ), 10, _uA(
                                                    "onClick"
                                                )),
                                                _cE("view", _uM(
                                                    "class" to _nC(if (payVerifyMode.value == "sms") {
                                                        "verify-tab-item verify-tab-active"
                                                    } else {
                                                        "verify-tab-item"
                                                    }),
                                                    "onClick" to fun() {
                                                        // Selects SMS verification; confirmPayPasswordSet
                                                        // then requires payCode instead of the old password.
                                                        payVerifyMode.value = "sms"
                                                    }
                                                ), _uA(
                                                    _cE("text", _uM("class" to _nC(if (payVerifyMode.value == "sms") {
                                                        "verify-tab-text verify-tab-text-active"
                                                    } else {
                                                        "verify-tab-text"
                                                    })), "短信验证", 2 /* CLASS */)
                                                ), 10, _uA(
                                                    "onClick"
                                                ))
                                            ))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (isTrue(!noPayPassword.value && payVerifyMode.value == "original")) {
                                        // Old pay-password row: shown only when a password exists
                                        // and the mode is "original", matching the check in
                                        // confirmPayPasswordSet.
                                        _cE("view", _uM("key" to 1, "class" to "form-item form-row"), _uA(
                                            _cE("text", _uM("class" to "form-label row-label"), "原密码"),
                                            _cE("input", _uM(
                                                "modelValue" to unref(oldPayPassword),
                                                "onInput" to fun(event: UniInputEvent) {
                                                    // Numeric, at most six characters, the same limit as
                                                    // the new pay-password fields.
                                                    trySetRefValue(oldPayPassword, event.detail.value)
                                                },
                                                "class" to "form-input row-input",
                                                "type" to "number",
                                                "maxlength" to "6",
                                                "placeholder" to "请输入原支付密码"
                                            ), null, 40, _uA(
                                                "modelValue"
                                            ))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (isTrue(!noPayPassword.value && payVerifyMode.value == "sms")) {
                                        // SMS block for the pay form, shown under the same two
                                        // conditions that make payCode required.
                                        _cE(Fragment, _uM("key" to 2), _uA(
                                            _cE("view", _uM("class" to "form-item form-row"), _uA(
                                                _cE("text", _uM("class" to "form-label row-label"), "手机号"),
                                                _cE("input", _uM(
                                                    "modelValue" to rawPhone.value,
                                                    "onInput" to fun(event: UniInputEvent) {
                                                        rawPhone.value = event.detail.value
                                                    },
                                                    "class" to "form-input row-input",
                                                    "disabled" to "",
                                                    "placeholder" to "当前绑定手机号"
                                                ), null, 40, _uA(
                                                    "modelValue",
                                                    "onInput"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "form-item"), _uA(
                                                _cE("view", _uM("class" to "code-row inline-row"), _uA(
                                                    _cE("input", _uM(
                                                        "modelValue" to unref(payCode),
                                                        "onInput" to fun(event: UniInputEvent) {
                                                            // Pay SMS code, four digits, required in "sms" mode
                                                            // when a password exists.
                                                            trySetRefValue(payCode, event.detail.value)
                                                        },
                                                        "class" to "form-input code-input",
                                                        "type" to "number",
                                                        "maxlength" to "4",
                                                        "placeholder" to "请输入验证码"
                                                    ), null, 40, _uA(
                                                        "modelValue"
                                                    )),
                                                    _cE("view", _uM("class" to _nC(_uA("code-btn login-code-btn", _uM("code-btn-disabled" to (!payPhoneValid.value || payCountdown.value > 0)))), "onClick" to payCodeGuard), _tD(if (payCountdown.value > 0) payCountdown.value.toString(10) + "s" else "发送验证码"), 3 /* TEXT, CLASS */)
                                                ))
                                            ))
                                        ), 64 /* STABLE_FRAGMENT */)
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label field-title"), "支付密码"),
                                        _cE("input", _uM(
                                            "modelValue" to unref(newPayPassword),
                                            "onInput" to fun(event: UniInputEvent) {
                                                // New six-digit pay password; always shown, whether
                                                // setting or changing.
                                                trySetRefValue(newPayPassword, event.detail.value)
                                            },
                                            "class" to "form-input",
                                            "type" to "number",
                                            "maxlength" to "6",
                                            "placeholder" to "请输入6位数字支付密码"
                                        ), null, 40, _uA(
                                            "modelValue"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label field-title"), "确认密码"),
                                        _cE("input", _uM(
                                            "modelValue" to unref(confirmPayPassword),
                                            "onInput" to fun(event: UniInputEvent) {
                                                // Confirmation of the new pay password, sent as
                                                // confirmPayPassword.
                                                trySetRefValue(confirmPayPassword, event.detail.value)
                                            },
                                            "class" to "form-input",
                                            "type" to "number",
                                            "maxlength" to "6",
                                            "placeholder" to "请再次输入支付密码"
                                        ), null, 40, _uA(
                                            "modelValue"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "popup-buttons row-actions"), _uA(
                                        _cE("button", _uM(
                                            "class" to "btn cancel-btn",
                                            "onClick" to fun() {
                                                // Cancel hides the pay popup; the typed values
                                                // remain until a successful update clears them.
                                                showPayPwdPopup.value = false
                                            }
                                        ), "取消", 8 /* PROPS */, _uA(
                                            "onClick"
                                        )),
                                        _cE("button", _uM(
                                            "class" to "btn confirm-btn",
                                            "onClick" to confirmPayPasswordSet
                                        ), "确定")
                                    ))
                                ))
                            ), 8 /* PROPS */, _uA(
                                "onClick"
                            ))
                        ), 8 /* PROPS */, _uA(
                            "onClick"
                        ))
                    } else {
                        // Placeholder left while the pay popup is hidden.
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Combined style table, built once on first access from this page's styles0 and the
         * app-wide GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * Page-specific class styles; the getter builds a fresh map on each access, while the lazy
         * styles above reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are class names; form-label and form-input also carry entries for the
                // form-row and disabled contexts besides their base style.
                return _uM(
                    "security-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "flexDirection" to "column")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "nav-placeholder" to _pS(_uM("width" to "80rpx")),
                    "content-area" to _pS(_uM("flexDirection" to "column")),
                    "section-card" to _pS(_uM("backgroundColor" to "#ffffff")),
                    "security-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "32rpx", "paddingRight" to "28rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")),
                    "item-label" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333")),
                    "item-value" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "textAlign" to "right", "fontSize" to "28rpx", "color" to "#666666", "marginRight" to "16rpx")),
                    "item-arrow" to _pS(_uM("fontSize" to "40rpx", "color" to "#cccccc")),
                    "popup-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "zIndex" to 999)),
                    "popup-container" to _pS(_uM("width" to "600rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "overflow" to "hidden")),
                    "popup-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "16rpx", "paddingLeft" to "32rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                    "popup-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "close-btn" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999", "paddingTop" to "8rpx", "paddingRight" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "8rpx")),
                    "popup-content" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx")),
                    "form-item" to _pS(_uM("marginBottom" to "32rpx")),
                    "verify-wrap" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "flex-start")),
                    "form-row" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "flex-start", "width" to "100%")),
                    "verify-row" to _pS(_uM("alignItems" to "center")),
                    "left-label" to _pS(_uM("textAlign" to "left", "width" to "100%", "paddingLeft" to 0)),
                    "form-label" to _uM("" to _uM("fontSize" to "28rpx", "color" to "#333333", "marginBottom" to "12rpx", "display" to "flex"), ".form-row " to _uM("display" to "flex", "alignItems" to "center", "marginBottom" to 0)),
                    "field-title" to _pS(_uM("textAlign" to "left", "width" to "100%", "paddingLeft" to 0)),
                    "row-label" to _pS(_uM("marginBottom" to 0, "width" to "120rpx", "flexShrink" to 0, "textAlign" to "left", "paddingLeft" to 0, "alignSelf" to "flex-start")),
                    "row-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "auto", "height" to "80rpx", "lineHeight" to "80rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "boxSizing" to "border-box")),
                    "form-input" to _uM("" to _uM("width" to "100%", "height" to "80rpx", "lineHeight" to "80rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "fontSize" to "28rpx", "color" to "#333333", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "boxSizing" to "border-box"), ".disabled" to _uM("color" to "#999999")),
                    "code-input-box" to _pS(_uM("display" to "flex")),
                    "code-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "width" to "100%", "justifyContent" to "flex-start", "flexWrap" to "nowrap")),
                    "inline-row" to _pS(_uM("width" to "100%", "flexWrap" to "nowrap")),
                    "login-code-btn" to _pS(_uM("height" to "80rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#2DCAC2", "fontSize" to "26rpx")),
                    "code-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to 0, "width" to 0, "minWidth" to 0, "height" to "80rpx", "lineHeight" to "80rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "boxSizing" to "border-box")),
                    "code-btn" to _pS(_uM("minWidth" to "140rpx", "flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "180rpx", "height" to "80rpx", "paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "fontSize" to "24rpx", "color" to "#ffffff", "backgroundColor" to "#2DCAC2", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "textAlign" to "center")),
                    "code-btn-disabled" to _pS(_uM("backgroundImage" to "none", "backgroundColor" to "#cccccc", "color" to "#ffffff")),
                    "radio-group" to _pS(_uM("display" to "flex", "flexWrap" to "nowrap", "alignItems" to "center")),
                    "radio-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginTop" to "16rpx", "marginRight" to 0, "marginBottom" to "16rpx", "marginLeft" to 0)),
                    "left-align" to _pS(_uM("justifyContent" to "flex-start")),
                    "radio-item" to _pS(_uM("display" to "flex", "alignItems" to "center")),
                    "radio-icon" to _uM("" to _uM("fontSize" to "32rpx", "color" to "#cccccc"), ".radio-checked " to _uM("color" to "#2EAEF2")),
                    "radio-label" to _uM("" to _uM("fontSize" to "28rpx", "color" to "#666666"), ".radio-checked " to _uM("color" to "#333333")),
                    "popup-buttons" to _pS(_uM("display" to "flex", "flexDirection" to "column", "marginTop" to "48rpx")),
                    "row-actions" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "fontSize" to "28rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000")),
                    "cancel-btn" to _pS(_uM("backgroundColor" to "#f5f5f5", "color" to "#666666")),
                    "confirm-btn" to _pS(_uM("backgroundColor" to "#2DCAC2", "color" to "#ffffff")),
                    "verify-tabs" to _pS(_uM("flexDirection" to "row", "marginTop" to "16rpx", "marginBottom" to "8rpx", "backgroundColor" to "#F5F7FA", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingLeft" to "6rpx", "paddingRight" to "6rpx", "paddingTop" to "6rpx", "paddingBottom" to "6rpx")),
                    "verify-tab-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "64rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")),
                    "verify-tab-active" to _pS(_uM("backgroundColor" to "#ffffff")),
                    "verify-tab-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")),
                    "verify-tab-text-active" to _pS(_uM("color" to "#2DCAC2", "fontWeight" to "bold")),
                    "danger-section" to _pS(_uM("marginTop" to "40rpx")),
                    "danger-item" to _pS(_uM("backgroundColor" to "#ffffff")),
                    "danger-label" to _pS(_uM("color" to "#FF4D4F")),
                    "danger-title" to _pS(_uM("color" to "#FF4D4F")),
                    "delete-popup" to _pS(_uM("width" to "650rpx")),
                    "warning-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "24rpx")),
                    "warning-icon" to _pS(_uM("fontSize" to "40rpx", "marginRight" to "12rpx")),
                    "warning-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#FF4D4F", "fontWeight" to "bold", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "warning-list" to _pS(_uM("flexDirection" to "column", "backgroundColor" to "#FFF7F7", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "marginBottom" to "24rpx")),
                    "warning-item" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666", "lineHeight" to "44rpx")),
                    "warning-notice" to _pS(_uM("backgroundColor" to "#FFFBE6", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "marginBottom" to "24rpx")),
                    "notice-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#D48806", "lineHeight" to "36rpx")),
                    "danger-btn" to _pS(_uM("backgroundColor" to "#FF4D4F", "color" to "#ffffff"))
                )
            }
        /**
         * Attributes that are not props fall through to the root element.
         */
        var inheritAttrs = true
        /**
         * The page injects nothing, declares no events and registers no local components;
         * uni-icons is resolved by name inside the render closure instead.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * No props are declared, so the page takes no input from its parent.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        /**
         * Empty, as there are no props whose values would need casting.
         */
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
