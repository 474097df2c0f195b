/*
 * Builds the account security page, with rows for changing the bound phone, setting or changing
 * the login and pay passwords, and deleting the account; each row opens its own modal dialog. The
 * setup closure holds all page state as refs and computed values, and it returns a render function
 * that reads them. Flipping a show flag, a verification mode or a countdown ref is therefore what
 * opens a dialog, swaps its fields or relabels a button. Code buttons check a validity flag and an
 * idle countdown before sending, and a send starts a one-second interval that counts down from 60.
 * Confirm handlers check their inputs locally, then pass the refs to package-level functions of
 * the same name. Lifecycle hooks read the page query, load the password status on mount and clear
 * every interval on unmount.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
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
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.setInterval
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

open class GenPagesUserMySecurityIndex : Page {
    /**
     * Only forwards the component instance and renderer to Page; all page state is built by the
     * setup closure in the companion, not kept in instance fields.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }

    /**
     * Request holder for a single phone number. A null or "" argument stores "", and any other
     * string is kept as given, so phone is never null after construction.
     */
    open class AuthGetMobileCodeParams {
        open var phone: String = "";
        constructor(phone: String?) {
            this.phone = if (phone == null || phone == "") "" else phone;
        }
    }

    /**
     * Request holder for a phone change tied to a user: the old and new number, the SMS code and
     * the user id. Each argument follows the same null rule, so ChangePhoneParams(null,
     * "13912345678", "", null) stores oldPhone "", newPhone "13912345678", code "" and userKid "".
     */
    open class ChangePhoneParams {
        open var oldPhone: String = "";
        open var newPhone: String = "";
        open var code: String = "";
        open var userKid: String = "";
        constructor(oldPhone: String?, newPhone: String?, code: String?, userKid: String?) {
            this.oldPhone = if (oldPhone == null || oldPhone == "") "" else oldPhone;
            this.newPhone = if (newPhone == null || newPhone == "") "" else newPhone;
            this.code = if (code == null || code == "") "" else code;
            this.userKid = if (userKid == null || userKid == "") "" else userKid;
        }
    }

    /**
     * Everything the framework reads for this page lives here: the setup closure, the merged style
     * table and option tables that stay empty because the page takes no props, emits nothing and
     * injects nothing.
     */
    companion object {
        /**
         * The setup lambda runs once per page instance. Every ref, computed value and helper below
         * is a local of this closure, so the returned render function and the lifecycle hooks all
         * share the same state objects and timer handles.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesUserMySecurityIndex) -> Any? = fun(__props): Any? {
            // The !! makes setup fail at once if no component instance is current when it runs;
            // the proxy cast below relies on that instance being this page.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesUserMySecurityIndex;
            val _cache = __ins.renderCache;
            val userStore = useUserStore();
            // Back button handler: it pops one page, and if that navigation reports failure, for
            // example because no page sits below this one, it switches to the "/pages/my/index"
            // tab instead.
            val goBack = fun() {
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(fail: NavigateBackFail) {
                    uni_switchTab(SwitchTabOptions(url = "/pages/my/index"));
                }));
            };
            // Each show flag drives one dialog in the render function: true mounts it and false
            // removes it. The dark mask, the ✕ and the cancel button of a dialog all set its flag
            // back to false, and typed inputs are kept in their refs when a dialog closes.
            val showPhoneDialog = ref(false);
            val showLoginPwdDialog = ref(false);
            val showPayPwdDialog = ref(false);
            val showDeleteDialog = ref(false);
            // Text of the 4-digit code field in the delete dialog; confirmDeleteAccount and
            // submitDeleteAccount both return early while it is "".
            val deleteCodeInput = ref("");
            // Seconds left before another delete code may be requested, with 0 meaning idle. The
            // code button gets its disabled style while this is above 0, and deleteCodeClick sends
            // only when it equals 0 exactly.
            val deleteCountdown = ref<Number>(0);
            // Handle of the running delete countdown interval, or null when none runs. It is a
            // captured var, so the interval callback, startDeleteCountdown and onUnmounted all
            // read and clear the same handle.
            var sendDeleteTimer: Number? = null;
            // New number typed in the phone dialog; newPhoneValid tests its format, while
            // sendPhoneCode and confirmPhoneChange read it directly.
            val newPhoneInput = ref("");
            val codeInput = ref("");
            // Login dialog inputs: the old password is used in "original" mode, the SMS code in
            // "sms" mode, and the new password is typed twice. confirmPasswordChange decides which
            // of these must be filled.
            val loginPwdOldInput = ref("");
            val loginSmsCodeInput = ref("");
            val loginPwdNewInput = ref("");
            val loginPwdConfirmInput = ref("");
            // Verification mode of the login dialog. The tab row writes only "original" or "sms",
            // and confirmPasswordChange reads it only while a login password is already set.
            val loginVerifyMode = ref("original");
            // Pay dialog inputs, laid out like the login ones: the old pay password, the SMS code,
            // and the new pay password typed twice. confirmPayPasswordSet checks them.
            val payPwdOldInput = ref("");
            val payCodeInput = ref("");
            val payPwdNewInput = ref("");
            val payPwdConfirmInput = ref("");
            // Verification mode of the pay dialog, using the same two values as loginVerifyMode.
            // onLoad can preset it to "sms" when the page is opened to reset the pay password.
            val verifyMode = ref("original");
            // Whether a pay password and a login password are already set. Both start false, so
            // the labels read 设置 (set) until loadPayPasswordStatus and loadLoginPasswordStatus
            // fill them in; every label, title and NotSet flag below follows these two refs.
            val payPwdSetupRef = ref(false);
            val loginPwdSetupRef = ref(false);
            // Seconds left on the phone-change, login SMS and pay SMS code buttons. All three
            // start at 0, so every code button is idle when the page opens.
            val phoneCountdown = ref<Number>(0);
            val loginCountdown = ref<Number>(0);
            val payCountdown = ref<Number>(0);
            // Interval handles matching the three countdowns above; null means no interval runs,
            // and onUnmounted clears any handle that is not null.
            var sendPhoneTimer: Number? = null;
            var sendSmsTimer: Number? = null;
            var sendPaySmsTimer: Number? = null;
            // "phone" reads the bound phone, "kid"/"shortKid" the user id, anything else a user property
            fun getUserPhoneFn(key: String): String {
                // Whatever path is taken, a null or "" result and any exception all end as "", so
                // callers only ever test for "". Example: a user with no bound phone makes
                // getUserPhoneFn("phone") return "", and maskedPhone then shows 未绑定.
                try {
                    if (key == "phone") {
                        val s = getUserPhone();
                        if (s != null && s != "") {
                            return s;
                        }
                        return "";
                    }
                    if (key != "kid" && key != "shortKid") {
                        val s = getUserProp(key);
                        if (s != null && s != "") {
                            return s;
                        }
                        return "";
                    }
                    // Reached only for "kid" or "shortKid"; both keys read the same id, and a null
                    // or empty id falls through to the final return "".
                    val s = getUserId();
                    if (s != null && s != "") {
                        return s;
                    }
                }
                catch (e: Throwable) {}
                return "";
            }
            // Text of the phone row. The regex keeps the first three and the last four of eleven
            // digits, so "13812345678" becomes "138****5678". The pattern is not anchored and has
            // no global flag, so only the first run of eleven digits is masked, and a value with
            // no such run, such as "12345", is shown unchanged. An empty phone shows 未绑定 (not
            // bound).
            val maskedPhone = computed(fun(): String {
                try {
                    val p = getUserPhoneFn("phone");
                    if (p != "") {
                        return p.toString().replace(UTSRegExp("(\\d{3})\\d{4}(\\d{4})", ""), "$1****$2");
                    }
                }
                catch (e: Throwable) {}
                return "未绑定";
            }
            );
            // The unmasked bound phone, or "" when none is set. The SMS code senders and both
            // password confirm handlers use it, and the disabled phone fields in the password
            // dialogs display it.
            val rawPhone = computed(fun(): String {
                try {
                    val p = getUserPhoneFn("phone");
                    return p.toString();
                }
                catch (e: Throwable) {
                    return "";
                }
            }
            );
            // Row label for the pay password: 修改 (change) once a password is set, 设置 (set) when
            // none is.
            val payPwdSetLabel = computed(fun(): String {
                return if (payPwdSetupRef.value) {
                    "修改";
                }
                 else {
                    "设置";
                }
            }
            );
            // Inverse of payPwdSetupRef. While it is true, the pay dialog hides the verification
            // tabs and the old-password and SMS fields, and confirmPayPasswordSet skips those
            // checks.
            val payPwdNotSet = computed(fun(): Boolean {
                return !payPwdSetupRef.value;
            }
            );
            // Title of the pay dialog, following payPwdNotSet: 设置支付密码 (set pay password) when none
            // exists, 修改支付密码 (change pay password) otherwise.
            val payPwdDialogTitle = computed(fun(): String {
                return if (payPwdNotSet.value) {
                    "设置支付密码";
                }
                 else {
                    "修改支付密码";
                }
            }
            );
            // Row label for the login password, chosen from loginPwdSetupRef the same way as the
            // pay label.
            val loginPwdSetLabel = computed(fun(): String {
                return if (loginPwdSetupRef.value) {
                    "修改";
                }
                 else {
                    "设置";
                }
            }
            );
            // Inverse of loginPwdSetupRef. While it is true, the login dialog hides its
            // verification tabs and fields, and confirmPasswordChange skips their checks.
            val loginPwdNotSet = computed(fun(): Boolean {
                return !loginPwdSetupRef.value;
            }
            );
            // Title of the login dialog: 设置登录密码 (set login password) when none exists, 修改登录密码
            // (change login password) otherwise.
            val loginPwdDialogTitle = computed(fun(): String {
                return if (loginPwdNotSet.value) {
                    "设置登录密码";
                }
                 else {
                    "修改登录密码";
                }
            }
            );
            // True only for 11 digits where a leading 1 is followed by 3–9. "13812345678" passes,
            // "12812345678" fails on its second digit, and "1381234567" fails on length. An empty
            // field is false without running the regex, and a throw also yields false.
            val newPhoneValid = computed(fun(): Boolean {
                try {
                    val p = newPhoneInput.value;
                    if (p != "") {
                        return UTSRegExp("^1[3-9]\\d{9}$", "").test(p);
                    }
                }
                catch (e: Throwable) {}
                return false;
            }
            );
            // The same format test as newPhoneValid, applied to the bound phone. This copy gates
            // the login SMS code button: its disabled style, smsCodeClick and sendSmsCode.
            val rawPhoneValidA = computed(fun(): Boolean {
                try {
                    val p = rawPhone.value;
                    if (p != "") {
                        return UTSRegExp("^1[3-9]\\d{9}$", "").test(p);
                    }
                }
                catch (e: Throwable) {}
                return false;
            }
            );
            // The same test on the bound phone; this copy gates the pay SMS code button through
            // payCodeClick, sendPayPasswordSmsCode and its disabled style.
            val rawPhoneValidB = computed(fun(): Boolean {
                try {
                    val p = rawPhone.value;
                    if (p != "") {
                        return UTSRegExp("^1[3-9]\\d{9}$", "").test(p);
                    }
                }
                catch (e: Throwable) {}
                return false;
            }
            );
            // The same test on the bound phone; this copy gates the delete code button through
            // deleteCodeClick, sendDeleteCode and its disabled style.
            val rawPhoneValidC = computed(fun(): Boolean {
                try {
                    val p = rawPhone.value;
                    if (p != "") {
                        return UTSRegExp("^1[3-9]\\d{9}$", "").test(p);
                    }
                }
                catch (e: Throwable) {}
                return false;
            }
            );
            // Sets payPwdSetupRef first from the user property "hasPayPassword", then passes the
            // getter and the ref to the package-level loadPayPasswordStatus, which can write the
            // ref again. If anything throws, the ref falls back to false, so the dialog shows the
            // set-password form.
            val loadPayPasswordStatus = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val flag = getUserPhoneFn("hasPayPassword");
                        // Only the exact strings "1" and "true" count as set. A missing property
                        // (""), "0" or "True" with a capital T all give false.
                        payPwdSetupRef.value = flag == "1" || flag == "true";
                        uni.UNI0B0B4BB.loadPayPasswordStatus(::getUserPhoneFn, payPwdSetupRef);
                    }
                    catch (e: Throwable) {
                        payPwdSetupRef.value = false;
                    }
                });
            };
            // The same two-step load for the login password: the "hasLoginPassword" property
            // first, then the package-level loadLoginPasswordStatus with the ref, and false on any
            // throw.
            val loadLoginPasswordStatus = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val flag = getUserPhoneFn("hasLoginPassword");
                        loginPwdSetupRef.value = flag == "1" || flag == "true";
                        uni.UNI0B0B4BB.loadLoginPasswordStatus(::getUserPhoneFn, loginPwdSetupRef);
                    }
                    catch (e: Throwable) {
                        loginPwdSetupRef.value = false;
                    }
                });
            };
            val openPhoneDialog = fun() {
                showPhoneDialog.value = true;
            };
            val openLoginPwdDialog = fun() {
                showLoginPwdDialog.value = true;
            };
            // Unlike the login dialog, the pay dialog reloads its password status on every open
            // without waiting for it, so its title and fields can switch once the load finishes.
            val openPayPwdDialog = fun() {
                showPayPwdDialog.value = true;
                loadPayPasswordStatus();
            };
            val openDeleteDialog = fun() {
                showDeleteDialog.value = true;
            };
            // A second call, e.g. from a second send tapped while the first was pending, first
            // clears the running interval, so only one interval drives deleteCountdown.
            val startDeleteCountdown = fun() {
                // The count is set to 60 before the interval exists, so the button shows "60s" at
                // once. Each 1000 ms tick then subtracts 1, reaching 0 about 60 seconds later.
                deleteCountdown.value = 60;
                if (sendDeleteTimer != null) {
                    clearInterval(sendDeleteTimer as Number);
                }
                val timer = setInterval(fun() {
                    deleteCountdown.value = deleteCountdown.value - 1;
                    // At 0 the interval clears itself and nulls the handle, which marks the
                    // countdown idle for the next start and for onUnmounted. Using <= rather than
                    // == still stops it if the value ever drops below 0.
                    if (deleteCountdown.value <= 0 && sendDeleteTimer != null) {
                        val t = sendDeleteTimer as Number;
                        try {
                            clearInterval(t);
                        }
                        catch (e: Throwable) {}
                        sendDeleteTimer = null;
                    }
                }
                , 1000);
                // The handle is stored right after setInterval returns; the first tick comes 1000
                // ms later, and by then the callback can find it.
                sendDeleteTimer = timer as Number;
            };
            // Returns at once without a valid bound phone. Otherwise it passes the validity flag,
            // the phone and startDeleteCountdown to the package-level sendDeleteCode, which
            // receives the countdown starter to call.
            val sendDeleteCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!rawPhoneValidC.value || rawPhone.value == "") {
                        return@w;
                    }
                    uni.UNI0B0B4BB.sendDeleteCode(rawPhoneValidC, rawPhone, startDeleteCountdown);
                });
            };
            // Click handler of the delete code button. The button only gets a disabled style, so
            // this check is what blocks sending. The try blocks here cover only a synchronous
            // throw, because the promise from sendDeleteCode is not awaited.
            val deleteCodeClick = fun() {
                try {
                    // The countdown must be exactly 0 to send. A second send tapped while the
                    // first is pending still passes; startDeleteCountdown then clears the first
                    // interval.
                    if (rawPhoneValidC.value && numberEquals(deleteCountdown.value, 0)) {
                        try {
                            sendDeleteCode();
                        }
                        catch (e: Throwable) {}
                    }
                }
                catch (e: Throwable) {}
            };
            // Returns silently unless a bound phone, a typed code and a non-empty user id ("kid")
            // are all present. It then hands the getter and refs to the package-level
            // submitDeleteAccount, which can also close the dialog through showDeleteDialog, and
            // afterwards calls initUserInfoAction.
            val submitDeleteAccount = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (rawPhone.value == "" || deleteCodeInput.value == "") {
                        return@w;
                    }
                    // The user id is looked up fresh at submit time through getUserPhoneFn and is
                    // not cached in a ref.
                    if (getUserPhoneFn("kid") == "") {
                        return@w;
                    }
                    uni.UNI0B0B4BB.submitDeleteAccount(::getUserPhoneFn, rawPhone, deleteCodeInput, showDeleteDialog);
                    initUserInfoAction();
                });
            };
            // Handler of the confirm button in the delete dialog: it checks the code first, then
            // awaits submitDeleteAccount so that a failure there also fails this promise.
            val confirmDeleteAccount = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (deleteCodeInput.value == "") {
                        return@w;
                    }
                    await(submitDeleteAccount());
                });
            };
            // Sends a code to the new number. If the number is invalid or empty it does nothing,
            // and the countdown stays where it was.
            val sendPhoneCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!newPhoneValid.value || newPhoneInput.value == "") {
                        return@w;
                    }
                    // The count is set to 60 before the request, so phoneCodeClick's zero check
                    // blocks a second tap while the request is in flight.
                    phoneCountdown.value = 60;
                    try {
                        await(getCodeApi(newPhoneInput.value));
                    }
                    catch (e: Throwable) {
                        // On failure the count goes back to 0 so the button is usable again, and
                        // the rethrow makes the returned promise fail before any interval starts.
                        phoneCountdown.value = 0;
                        throw e;
                    }
                    // The interval starts only after getCodeApi succeeds. Its first tick turns the
                    // 60 set before the request into 59, and at 0 the interval clears itself the
                    // same way the other countdowns do.
                    val timer = setInterval(fun() {
                        phoneCountdown.value = phoneCountdown.value - 1;
                        if (phoneCountdown.value <= 0 && sendPhoneTimer != null) {
                            val t = sendPhoneTimer as Number;
                            try {
                                clearInterval(t);
                            }
                            catch (e: Throwable) {}
                            sendPhoneTimer = null;
                        }
                    }
                    , 1000);
                    sendPhoneTimer = timer as Number;
                });
            };
            // Phone code button handler: it sends only with a valid new number and phoneCountdown
            // exactly 0. The catch blocks cover only a synchronous throw from the call itself.
            val phoneCodeClick = fun() {
                try {
                    if (newPhoneValid.value && numberEquals(phoneCountdown.value, 0)) {
                        try {
                            sendPhoneCode();
                        }
                        catch (e: Throwable) {}
                    }
                }
                catch (e: Throwable) {}
            };
            // Same self-clearing countdown as the delete code, tied to loginCountdown and
            // sendSmsTimer, which it clears first the same way.
            val startSmsCountdown = fun() {
                loginCountdown.value = 60;
                if (sendSmsTimer != null) {
                    clearInterval(sendSmsTimer as Number);
                }
                val timer = setInterval(fun() {
                    // The -- on a UTS Number goes through the imported dec operator; the delete
                    // countdown writes the same step as value - 1.
                    loginCountdown.value--;
                    if (loginCountdown.value <= 0 && sendSmsTimer != null) {
                        val t = sendSmsTimer as Number;
                        try {
                            clearInterval(t);
                        }
                        catch (e: Throwable) {}
                        sendSmsTimer = null;
                    }
                }
                , 1000);
                sendSmsTimer = timer as Number;
            };
            // Same self-clearing countdown, tied to payCountdown and sendPaySmsTimer, which it
            // clears first the same way.
            val startPaySmsCountdown = fun() {
                payCountdown.value = 60;
                if (sendPaySmsTimer != null) {
                    clearInterval(sendPaySmsTimer as Number);
                }
                val timer = setInterval(fun() {
                    payCountdown.value--;
                    if (payCountdown.value <= 0 && sendPaySmsTimer != null) {
                        val t = sendPaySmsTimer as Number;
                        try {
                            clearInterval(t);
                        }
                        catch (e: Throwable) {}
                        sendPaySmsTimer = null;
                    }
                }
                , 1000);
                sendPaySmsTimer = timer as Number;
            };
            // The same gate as the other SMS senders, using rawPhoneValidA. The package-level
            // sendSmsCode receives startSmsCountdown, which drives loginCountdown.
            val sendSmsCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!rawPhoneValidA.value || rawPhone.value == "") {
                        return@w;
                    }
                    uni.UNI0B0B4BB.sendSmsCode(rawPhoneValidA, rawPhone, startSmsCountdown);
                });
            };
            // Login SMS button handler: it sends only when the bound phone is valid and
            // loginCountdown equals 0, and the send's promise is not awaited.
            val smsCodeClick = fun() {
                try {
                    if (rawPhoneValidA.value && numberEquals(loginCountdown.value, 0)) {
                        try {
                            sendSmsCode();
                        }
                        catch (e: Throwable) {}
                    }
                }
                catch (e: Throwable) {}
            };
            // Pay SMS sender, gated by rawPhoneValidB; the package-level sendPayPasswordSmsCode
            // receives startPaySmsCountdown, which drives payCountdown.
            val sendPayPasswordSmsCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!rawPhoneValidB.value || rawPhone.value == "") {
                        return@w;
                    }
                    uni.UNI0B0B4BB.sendPayPasswordSmsCode(rawPhoneValidB, rawPhone, startPaySmsCountdown);
                });
            };
            // Pay SMS button handler: it sends only when the bound phone is valid and payCountdown
            // equals 0.
            val payCodeClick = fun() {
                try {
                    if (rawPhoneValidB.value && numberEquals(payCountdown.value, 0)) {
                        try {
                            sendPayPasswordSmsCode();
                        }
                        catch (e: Throwable) {}
                    }
                }
                catch (e: Throwable) {}
            };
            // Checks only that the new number and the code are non-empty and that a user id
            // exists; the format test in newPhoneValid gates the send button alone. After the
            // package-level confirmPhoneChange, initUserInfoAction is called.
            val confirmPhoneChange = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (newPhoneInput.value == "" || codeInput.value == "") {
                        return@w;
                    }
                    if (getUserPhoneFn("kid") == "") {
                        return@w;
                    }
                    uni.UNI0B0B4BB.confirmPhoneChange(newPhoneInput, codeInput, ::getUserPhoneFn, showPhoneDialog);
                    initUserInfoAction();
                });
            };
            // Checks run in order: the new password must be non-empty and equal to its
            // confirmation; only if a login password is already set, the field of the chosen mode
            // must be filled; finally a user id must exist. Example: a password is set, the mode
            // is "sms" and a code is typed, but rawPhone is "", so the method returns before any
            // call.
            val confirmPasswordChange = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (loginPwdNewInput.value == "" || loginPwdNewInput.value != loginPwdConfirmInput.value) {
                        return@w;
                    }
                    // With no login password yet there is nothing to verify against, so both mode
                    // checks are skipped and only the new and confirm fields matter.
                    if (!loginPwdNotSet.value) {
                        if (loginVerifyMode.value == "original" && loginPwdOldInput.value == "") {
                            return@w;
                        }
                        if (loginVerifyMode.value == "sms" && (rawPhone.value == "" || loginSmsCodeInput.value == "")) {
                            return@w;
                        }
                    }
                    if (getUserPhoneFn("kid") == "") {
                        return@w;
                    }
                    // The refs themselves are passed rather than their values, so the
                    // package-level function reads the current inputs and can close the dialog and
                    // update loginPwdSetupRef.
                    uni.UNI0B0B4BB.confirmPasswordChange(loginPwdNewInput, loginPwdConfirmInput, loginPwdNotSet, loginVerifyMode, loginPwdOldInput, loginSmsCodeInput, ::getUserPhoneFn, rawPhone, showLoginPwdDialog, loginPwdSetupRef);
                });
            };
            // The same check order as confirmPasswordChange, applied to the pay fields, verifyMode
            // and payPwdNotSet.
            val confirmPayPasswordSet = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Only the two strings are compared: "123456" against "123465" returns here.
                    // The 6-digit limit comes from the input fields, not from this check.
                    if (payPwdNewInput.value == "" || payPwdNewInput.value != payPwdConfirmInput.value) {
                        return@w;
                    }
                    if (!payPwdNotSet.value) {
                        if (verifyMode.value == "original" && payPwdOldInput.value == "") {
                            return@w;
                        }
                        if (verifyMode.value == "sms" && (rawPhone.value == "" || payCodeInput.value == "")) {
                            return@w;
                        }
                    }
                    if (getUserPhoneFn("kid") == "") {
                        return@w;
                    }
                    // As with the login password, the refs are passed, so the package-level
                    // function can close the pay dialog and update payPwdSetupRef.
                    uni.UNI0B0B4BB.confirmPayPasswordSet(payPwdNewInput, payPwdConfirmInput, payPwdNotSet, verifyMode, payPwdOldInput, payCodeInput, ::getUserPhoneFn, rawPhone, showPayPwdDialog, payPwdSetupRef);
                });
            };
            // action=resetPayPassword opens the pay password dialog in SMS verification mode
            onLoad(fun(options: OnLoadOptions?) {
                // The options object goes through JSON.stringify and JSON.parse to get a
                // UTSJSONObject whose "action" entry can be read by key. Any failure along the way
                // is swallowed, which leaves the page in its default state.
                if (options != null) {
                    try {
                        val json = JSON.stringify(options);
                        var action: Any? = null;
                        val query: UTSJSONObject? = if (json != null && json != "") {
                            JSON.parse(json) as UTSJSONObject;
                        }
                         else {
                            null;
                        }
                        if (query != null) {
                            try {
                                action = query["action"];
                            }
                            catch (e: Throwable) {}
                            // toString(10) turns the value into text before the comparison. Only
                            // the exact string "resetPayPassword" opens the dialog, so
                            // "resetpaypassword" does not.
                            if (action != null && action.toString(10) == "resetPayPassword") {
                                showPayPwdDialog.value = true;
                                verifyMode.value = "sms";
                            }
                        }
                    }
                    catch (e: Throwable) {}
                }
            }
            );
            // Layout runs first; both status loads are then started without awaiting, so they run
            // side by side, and the labels can read 设置 briefly before changing to 修改.
            onMounted(fun() {
                initPageLayout();
                loadPayPasswordStatus();
                loadLoginPasswordStatus();
            }
            );
            // Clears every countdown interval still running; without this, an interval would keep
            // decrementing the refs of a page that has been removed. Each block checks, clears and
            // nulls its handle the same way the interval callbacks do.
            onUnmounted(fun() {
                if (sendPhoneTimer != null) {
                    val t = sendPhoneTimer as Number;
                    try {
                        clearInterval(t);
                    }
                    catch (e: Throwable) {}
                    sendPhoneTimer = null;
                }
                if (sendSmsTimer != null) {
                    val t = sendSmsTimer as Number;
                    try {
                        clearInterval(t);
                    }
                    catch (e: Throwable) {}
                    sendSmsTimer = null;
                }
                if (sendPaySmsTimer != null) {
                    val t = sendPaySmsTimer as Number;
                    try {
                        clearInterval(t);
                    }
                    catch (e: Throwable) {}
                    sendPaySmsTimer = null;
                }
                if (sendDeleteTimer != null) {
                    val t = sendDeleteTimer as Number;
                    try {
                        clearInterval(t);
                    }
                    catch (e: Throwable) {}
                    sendDeleteTimer = null;
                }
            }
            );
            // The render function, which the framework runs again whenever a ref or computed value
            // it reads changes, so every dialog, label and button style below follows directly
            // from the state above.
            return fun(): Any? {
                return _cE("view", _uM("class" to "security-page"), _uA(
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                                _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "账户安全"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        _cE("view", _uM("class" to "section-card"), _uA(
                            _cE("view", _uM("class" to "security-item", "onClick" to openPhoneDialog), _uA(
                                _cE("text", _uM("class" to "item-label"), "手机号设置"),
                                _cE("text", _uM("class" to "item-value"), _tD(maskedPhone.value), 1),
                                _cE("text", _uM("class" to "item-arrow"), "›")
                            )),
                            _cE("view", _uM("class" to "security-item", "onClick" to openLoginPwdDialog), _uA(
                                _cE("text", _uM("class" to "item-label"), "登录密码设置"),
                                _cE("text", _uM("class" to "item-value"), _tD(loginPwdSetLabel.value), 1),
                                _cE("text", _uM("class" to "item-arrow"), "›")
                            )),
                            _cE("view", _uM("class" to "security-item", "onClick" to openPayPwdDialog), _uA(
                                _cE("text", _uM("class" to "item-label"), "支付密码设置"),
                                _cE("text", _uM("class" to "item-value"), _tD(payPwdSetLabel.value), 1),
                                _cE("text", _uM("class" to "item-arrow"), "›")
                            ))
                        )),
                        _cE("view", _uM("class" to "section-card danger-section"), _uA(
                            _cE("view", _uM("class" to "security-item danger-item", "onClick" to openDeleteDialog), _uA(
                                _cE("text", _uM("class" to "item-label danger-label"), "注销账户"),
                                _cE("text", _uM("class" to "item-arrow"), "›")
                            ))
                        ))
                    ), 4),
                    if (showDeleteDialog.value) {
                        // The delete dialog exists only while showDeleteDialog is true. A tap on
                        // the mask closes it, and the inner container's handler carries the "stop"
                        // modifier so taps inside do not reach the mask. Keys 0 to 3 tell the four
                        // dialogs apart.
                        _cE("view", _uM("key" to 0, "class" to "popup-mask", "onClick" to fun() {
                            showDeleteDialog.value = false;
                        }), _uA(
                            _cE("view", _uM("class" to "popup-container delete-popup", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-title danger-title"), "注销账户"),
                                    _cE("text", _uM("class" to "close-btn", "onClick" to fun() {
                                        showDeleteDialog.value = false;
                                    }), "✕", 8, _uA("onClick"))
                                )),
                                _cE("view", _uM("class" to "popup-content"), _uA(
                                    _cE("view", _uM("class" to "warning-box"), _uA(
                                        _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "info-filled", "size" to 48, "color" to "#FF9800")),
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
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label"), "验证手机号"),
                                        _cE("view", _uM("class" to "code-row"), _uA(
                                            _cE("input", _uM("modelValue" to unref(deleteCodeInput), "onInput" to fun(event: UniInputEvent) {
                                                // Typed text goes straight into deleteCodeInput. The
                                                // field is numeric with at most 4 characters, but
                                                // the submit path checks only that it is non-empty.
                                                trySetRefValue(deleteCodeInput, event.detail.value);
                                            }, "class" to "form-input code-input", "type" to "number", "maxlength" to "4", "placeholder" to "请输入验证码"), null, 40, _uA("modelValue")),
                                            _cE("view", _uM("class" to _nC(_uA("code-btn login-code-btn", _uM("code-btn-disabled" to !(rawPhoneValidC.value && deleteCountdown.value <= 0)))), "onClick" to deleteCodeClick), _uA(
                                                _cE("text", _uM("class" to "code-btn-text"), _tD(if (deleteCountdown.value > 0) deleteCountdown.value.toString(10) + "s" else "发送验证码"), 1)
                                            ), 2)
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "popup-buttons row-actions"), _uA(
                                        _cE("view", _uM("class" to "btn cancel-btn", "onClick" to fun() {
                                            showDeleteDialog.value = false;
                                        }), _uA(
                                            _cE("text", _uM("class" to "btn-text cancel-btn-text"), "取消")
                                        ), 8, _uA("onClick")),
                                        _cE("view", _uM("class" to "btn danger-btn", "onClick" to confirmDeleteAccount), _uA(
                                            _cE("text", _uM("class" to "btn-text danger-btn-text"), "确认注销")
                                        ))
                                    ))
                                ))
                            ), 8, _uA("onClick"))
                        ), 8, _uA("onClick"));
                    }
                     else {
                        _cC("v-if", true);
                    },
                    if (isTrue(showPhoneDialog.value)) {
                        // The phone change dialog. Its code button is styled disabled unless
                        // newPhoneValid holds and phoneCountdown is <= 0; the label shows the
                        // remaining seconds, for example "42s", while counting and 发送验证码 (send
                        // code) at 0.
                        _cE("view", _uM("key" to 1, "class" to "popup-mask", "onClick" to fun() {
                            showPhoneDialog.value = false;
                        }), _uA(
                            _cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-title"), "更换手机号"),
                                    _cE("text", _uM("class" to "close-btn", "onClick" to fun() {
                                        showPhoneDialog.value = false;
                                    }), "✕", 8, _uA("onClick"))
                                )),
                                _cE("view", _uM("class" to "popup-content"), _uA(
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label"), "新手机号"),
                                        _cE("input", _uM("modelValue" to unref(newPhoneInput), "onInput" to fun(event: UniInputEvent) {
                                            // A maximum length of 11 matches the 11 digits
                                            // newPhoneValid requires, so a longer entry cannot be
                                            // typed.
                                            trySetRefValue(newPhoneInput, event.detail.value);
                                        }, "class" to "form-input", "type" to "number", "maxlength" to "11", "placeholder" to "请输入新手机号"), null, 40, _uA("modelValue"))
                                    )),
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("view", _uM("class" to "code-row"), _uA(
                                            _cE("input", _uM("modelValue" to unref(codeInput), "onInput" to fun(event: UniInputEvent) {
                                                // Code field for the new number; confirmPhoneChange
                                                // returns early while it is empty.
                                                trySetRefValue(codeInput, event.detail.value);
                                            }, "class" to "form-input code-input", "type" to "number", "maxlength" to "4", "placeholder" to "请输入验证码"), null, 40, _uA("modelValue")),
                                            _cE("view", _uM("class" to _nC(_uA("code-btn login-code-btn", _uM("code-btn-disabled" to !(newPhoneValid.value && phoneCountdown.value <= 0)))), "onClick" to phoneCodeClick), _uA(
                                                _cE("text", _uM("class" to "code-btn-text"), _tD(if (phoneCountdown.value > 0) phoneCountdown.value.toString(10) + "s" else "发送验证码"), 1)
                                            ), 2)
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "popup-buttons row-actions"), _uA(
                                        _cE("view", _uM("class" to "btn cancel-btn", "onClick" to fun() {
                                            showPhoneDialog.value = false;
                                        }), _uA(
                                            _cE("text", _uM("class" to "btn-text cancel-btn-text"), "取消")
                                        ), 8, _uA("onClick")),
                                        _cE("view", _uM("class" to "btn confirm-btn", "onClick" to confirmPhoneChange), _uA(
                                            _cE("text", _uM("class" to "btn-text confirm-btn-text"), "确定")
                                        ))
                                    ))
                                ))
                            ), 8, _uA("onClick"))
                        ), 8, _uA("onClick"));
                    }
                     else {
                        _cC("v-if", true);
                    },
                    if (isTrue(showLoginPwdDialog.value)) {
                        // The login password dialog, keyed 2; its title, its tabs and which fields
                        // appear all follow loginPwdNotSet and loginVerifyMode.
                        _cE("view", _uM("key" to 2, "class" to "popup-mask", "onClick" to fun() {
                            showLoginPwdDialog.value = false;
                        }), _uA(
                            _cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-title"), _tD(loginPwdDialogTitle.value), 1),
                                    _cE("text", _uM("class" to "close-btn", "onClick" to fun() {
                                        showLoginPwdDialog.value = false;
                                    }), "✕", 8, _uA("onClick"))
                                )),
                                _cE("view", _uM("class" to "popup-content"), _uA(
                                    if (!loginPwdNotSet.value) {
                                        // The verification tabs appear only when a login password
                                        // already exists; with none set, the dialog shows just the
                                        // new and confirm fields.
                                        _cE("view", _uM("key" to 0, "class" to "form-item"), _uA(
                                            _cE("text", _uM("class" to "form-label left-label"), "验证方式"),
                                            _cE("view", _uM("class" to "verify-tabs"), _uA(
                                                _cE("view", _uM("class" to _nC(if (loginVerifyMode.value == "original") "verify-tab-item verify-tab-active" else "verify-tab-item"), "onClick" to fun() {
                                                    // Switching tabs changes only the mode; an old
                                                    // password or code already typed stays in its ref
                                                    // and is still there after switching back.
                                                    loginVerifyMode.value = "original";
                                                }), _uA(
                                                    _cE("text", _uM("class" to _nC(if (loginVerifyMode.value == "original") "verify-tab-text verify-tab-text-active" else "verify-tab-text")), "原密码验证", 2)
                                                ), 10, _uA("onClick")),
                                                _cE("view", _uM("class" to _nC(if (loginVerifyMode.value == "sms") "verify-tab-item verify-tab-active" else "verify-tab-item"), "onClick" to fun() {
                                                    loginVerifyMode.value = "sms";
                                                }), _uA(
                                                    _cE("text", _uM("class" to _nC(if (loginVerifyMode.value == "sms") "verify-tab-text verify-tab-text-active" else "verify-tab-text")), "短信验证", 2)
                                                ), 10, _uA("onClick"))
                                            ))
                                        ));
                                    }
                                     else {
                                        _cC("v-if", true);
                                    },
                                    if (isTrue(!loginPwdNotSet.value && loginVerifyMode.value == "original")) {
                                        // The old password field appears only in "original" mode
                                        // with a password set, which is the same case in which
                                        // confirmPasswordChange requires it.
                                        _cE("view", _uM("key" to 1, "class" to "form-item"), _uA(
                                            _cE("text", _uM("class" to "form-label field-title"), "原密码"),
                                            _cE("input", _uM("modelValue" to unref(loginPwdOldInput), "onInput" to fun(event: UniInputEvent) {
                                                trySetRefValue(loginPwdOldInput, event.detail.value);
                                            }, "class" to "form-input", "type" to "password", "placeholder" to "请输入原密码"), null, 40, _uA("modelValue"))
                                        ));
                                    }
                                     else {
                                        _cC("v-if", true);
                                    },
                                    if (isTrue(!loginPwdNotSet.value && loginVerifyMode.value == "sms")) {
                                        // SMS mode shows a disabled field with the bound phone
                                        // plus the code row; the Fragment groups both under one
                                        // key.
                                        _cE(Fragment, _uM("key" to 2), _uA(
                                            _cE("view", _uM("class" to "form-item"), _uA(
                                                _cE("text", _uM("class" to "form-label field-title"), "手机号"),
                                                _cE("input", _uM("modelValue" to rawPhone.value, "onInput" to fun(event: UniInputEvent) {
                                                    rawPhone.value = event.detail.value;
                                                }, "class" to "form-input", "disabled" to "", "placeholder" to "当前绑定手机号"), null, 40, _uA("modelValue", "onInput"))
                                            )),
                                            _cE("view", _uM("class" to "form-item"), _uA(
                                                _cE("view", _uM("class" to "code-row inline-row"), _uA(
                                                    _cE("input", _uM("modelValue" to unref(loginSmsCodeInput), "onInput" to fun(event: UniInputEvent) {
                                                        // The login SMS code field; confirmPasswordChange
                                                        // requires it in "sms" mode, together with a
                                                        // non-empty rawPhone.
                                                        trySetRefValue(loginSmsCodeInput, event.detail.value);
                                                    }, "class" to "form-input code-input", "type" to "number", "maxlength" to "4", "placeholder" to "请输入验证码"), null, 40, _uA("modelValue")),
                                                    _cE("view", _uM("class" to _nC(_uA("code-btn login-code-btn", _uM("code-btn-disabled" to !(rawPhoneValidA.value && loginCountdown.value <= 0)))), "onClick" to smsCodeClick), _uA(
                                                        _cE("text", _uM("class" to "code-btn-text"), _tD(if (loginCountdown.value > 0) loginCountdown.value.toString(10) + "s" else "发送验证码"), 1)
                                                    ), 2)
                                                ))
                                            ))
                                        ), 64);
                                    }
                                     else {
                                        _cC("v-if", true);
                                    },
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label field-title"), "新密码"),
                                        _cE("input", _uM("modelValue" to unref(loginPwdNewInput), "onInput" to fun(event: UniInputEvent) {
                                            // The new login password; it is always shown and must
                                            // equal the confirm field for the submit to proceed.
                                            trySetRefValue(loginPwdNewInput, event.detail.value);
                                        }, "class" to "form-input", "type" to "password", "placeholder" to "请输入新密码（6-20位）"), null, 40, _uA("modelValue"))
                                    )),
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label field-title"), "确认密码"),
                                        _cE("input", _uM("modelValue" to unref(loginPwdConfirmInput), "onInput" to fun(event: UniInputEvent) {
                                            trySetRefValue(loginPwdConfirmInput, event.detail.value);
                                        }, "class" to "form-input", "type" to "password", "placeholder" to "请再次输入新密码"), null, 40, _uA("modelValue"))
                                    )),
                                    _cE("view", _uM("class" to "popup-buttons row-actions"), _uA(
                                        _cE("view", _uM("class" to "btn cancel-btn", "onClick" to fun() {
                                            showLoginPwdDialog.value = false;
                                        }), _uA(
                                            _cE("text", _uM("class" to "btn-text cancel-btn-text"), "取消")
                                        ), 8, _uA("onClick")),
                                        _cE("view", _uM("class" to "btn confirm-btn", "onClick" to confirmPasswordChange), _uA(
                                            _cE("text", _uM("class" to "btn-text confirm-btn-text"), "确定")
                                        ))
                                    ))
                                ))
                            ), 8, _uA("onClick"))
                        ), 8, _uA("onClick"));
                    }
                     else {
                        _cC("v-if", true);
                    },
                    if (showPayPwdDialog.value) {
                        // The pay password dialog, keyed 3, built like the login dialog but driven
                        // by payPwdNotSet, verifyMode and the pay refs.
                        _cE("view", _uM("key" to 3, "class" to "popup-mask", "onClick" to fun() {
                            showPayPwdDialog.value = false;
                        }), _uA(
                            _cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-title"), _tD(payPwdDialogTitle.value), 1),
                                    _cE("text", _uM("class" to "close-btn", "onClick" to fun() {
                                        showPayPwdDialog.value = false;
                                    }), "✕", 8, _uA("onClick"))
                                )),
                                _cE("view", _uM("class" to "popup-content"), _uA(
                                    if (!payPwdNotSet.value) {
                                        // The tabs appear only when a pay password already exists.
                                        // When onLoad has preset verifyMode to "sms", the SMS tab
                                        // is active as soon as they appear.
                                        _cE("view", _uM("key" to 0, "class" to "form-item"), _uA(
                                            _cE("text", _uM("class" to "form-label left-label"), "验证方式"),
                                            _cE("view", _uM("class" to "verify-tabs"), _uA(
                                                _cE("view", _uM("class" to _nC(if (verifyMode.value == "original") "verify-tab-item verify-tab-active" else "verify-tab-item"), "onClick" to fun() {
                                                    verifyMode.value = "original";
                                                }), _uA(
                                                    _cE("text", _uM("class" to _nC(if (verifyMode.value == "original") "verify-tab-text verify-tab-text-active" else "verify-tab-text")), "原密码验证", 2)
                                                ), 10, _uA("onClick")),
                                                _cE("view", _uM("class" to _nC(if (verifyMode.value == "sms") "verify-tab-item verify-tab-active" else "verify-tab-item"), "onClick" to fun() {
                                                    verifyMode.value = "sms";
                                                }), _uA(
                                                    _cE("text", _uM("class" to _nC(if (verifyMode.value == "sms") "verify-tab-text verify-tab-text-active" else "verify-tab-text")), "短信验证", 2)
                                                ), 10, _uA("onClick"))
                                            ))
                                        ));
                                    }
                                     else {
                                        _cC("v-if", true);
                                    },
                                    if (isTrue(!payPwdNotSet.value && verifyMode.value == "original")) {
                                        _cE("view", _uM("key" to 1, "class" to "form-item"), _uA(
                                            _cE("text", _uM("class" to "form-label field-title"), "原密码"),
                                            _cE("input", _uM("modelValue" to unref(payPwdOldInput), "onInput" to fun(event: UniInputEvent) {
                                                // The old pay password is numeric with up to 6
                                                // characters, the same as the new one.
                                                trySetRefValue(payPwdOldInput, event.detail.value);
                                            }, "class" to "form-input", "type" to "number", "maxlength" to "6", "placeholder" to "请输入原支付密码"), null, 40, _uA("modelValue"))
                                        ));
                                    }
                                     else {
                                        _cC("v-if", true);
                                    },
                                    if (isTrue(!payPwdNotSet.value && verifyMode.value == "sms")) {
                                        // SMS mode for the pay dialog: the disabled bound phone
                                        // field plus a code row whose button is gated by
                                        // rawPhoneValidB and payCountdown.
                                        _cE(Fragment, _uM("key" to 2), _uA(
                                            _cE("view", _uM("class" to "form-item"), _uA(
                                                _cE("text", _uM("class" to "form-label field-title"), "手机号"),
                                                _cE("input", _uM("modelValue" to rawPhone.value, "onInput" to fun(event: UniInputEvent) {
                                                    rawPhone.value = event.detail.value;
                                                }, "class" to "form-input", "disabled" to "", "placeholder" to "当前绑定手机号"), null, 40, _uA("modelValue", "onInput"))
                                            )),
                                            _cE("view", _uM("class" to "form-item"), _uA(
                                                _cE("view", _uM("class" to "code-row inline-row"), _uA(
                                                    _cE("input", _uM("modelValue" to unref(payCodeInput), "onInput" to fun(event: UniInputEvent) {
                                                        trySetRefValue(payCodeInput, event.detail.value);
                                                    }, "class" to "form-input code-input", "type" to "number", "maxlength" to "4", "placeholder" to "请输入验证码"), null, 40, _uA("modelValue")),
                                                    _cE("view", _uM("class" to _nC(_uA("code-btn login-code-btn", _uM("code-btn-disabled" to !(rawPhoneValidB.value && payCountdown.value <= 0)))), "onClick" to payCodeClick), _uA(
                                                        _cE("text", _uM("class" to "code-btn-text"), _tD(if (payCountdown.value > 0) payCountdown.value.toString(10) + "s" else "发送验证码"), 1)
                                                    ), 2)
                                                ))
                                            ))
                                        ), 64);
                                    }
                                     else {
                                        _cC("v-if", true);
                                    },
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label field-title"), "支付密码"),
                                        _cE("input", _uM("modelValue" to unref(payPwdNewInput), "onInput" to fun(event: UniInputEvent) {
                                            // The 6-digit numeric pay password; the confirm field
                                            // below must equal it exactly for
                                            // confirmPayPasswordSet to continue.
                                            trySetRefValue(payPwdNewInput, event.detail.value);
                                        }, "class" to "form-input", "type" to "number", "maxlength" to "6", "placeholder" to "请输入6位数字支付密码"), null, 40, _uA("modelValue"))
                                    )),
                                    _cE("view", _uM("class" to "form-item"), _uA(
                                        _cE("text", _uM("class" to "form-label field-title"), "确认密码"),
                                        _cE("input", _uM("modelValue" to unref(payPwdConfirmInput), "onInput" to fun(event: UniInputEvent) {
                                            trySetRefValue(payPwdConfirmInput, event.detail.value);
                                        }, "class" to "form-input", "type" to "number", "maxlength" to "6", "placeholder" to "请再次输入支付密码"), null, 40, _uA("modelValue"))
                                    )),
                                    _cE("view", _uM("class" to "popup-buttons row-actions"), _uA(
                                        _cE("view", _uM("class" to "btn cancel-btn", "onClick" to fun() {
                                            showPayPwdDialog.value = false;
                                        }), _uA(
                                            _cE("text", _uM("class" to "btn-text cancel-btn-text"), "取消")
                                        ), 8, _uA("onClick")),
                                        _cE("view", _uM("class" to "btn confirm-btn", "onClick" to confirmPayPasswordSet), _uA(
                                            _cE("text", _uM("class" to "btn-text confirm-btn-text"), "确定")
                                        ))
                                    ))
                                ))
                            ), 8, _uA("onClick"))
                        ), 8, _uA("onClick"));
                    }
                     else {
                        _cC("v-if", true);
                    }
                ));
            };
        }
        ;
        /**
         * Computed once, on first read, from this page's styles0 and the app-wide GenApp.styles,
         * which are combined by _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ));
        }
        /**
         * A getter, so the map is rebuilt on every read; styles reads it only once through lazy.
         * form-label, form-input, radio-icon and radio-label each carry a selector entry next to
         * their "" base entry, and the ":last-child" keys of security-item drop the bottom border
         * on the last row.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Sizes are in rpx. nav-bar is fixed at zIndex 100 and popup-mask is fixed at
                // zIndex 999, so an open dialog's mask covers the navigation bar as well.
                return _uM(
                    "security-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#F5F5F5", "flexDirection" to "column")),
                    "hear-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "nav-placeholder" to _pS(_uM("width" to "80rpx")),
                    "content-area" to _pS(_uM("flexDirection" to "column", "position" to "relative", "zIndex" to 1)),
                    "section-card" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "20rpx")),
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
                    "form-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start", "width" to "100%", "minHeight" to "80rpx")),
                    "verify-row" to _pS(_uM("alignItems" to "center")),
                    "left-label" to _pS(_uM("textAlign" to "left", "width" to "100%", "paddingLeft" to 0)),
                    "form-label" to _uM("" to _uM("fontSize" to "28rpx", "color" to "#333333", "marginBottom" to "12rpx"), ".form-row " to _uM("marginBottom" to 0)),
                    "field-title" to _pS(_uM("textAlign" to "left", "width" to "100%", "paddingLeft" to 0)),
                    "row-label" to _pS(_uM("marginBottom" to 0, "width" to "120rpx", "flexShrink" to 0, "textAlign" to "left", "paddingLeft" to 0, "alignSelf" to "center", "lineHeight" to "80rpx", "height" to "80rpx")),
                    "row-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "auto", "height" to "80rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "fontSize" to "28rpx", "color" to "#333333", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "boxSizing" to "border-box")),
                    "form-input" to _uM("" to _uM("width" to "100%", "height" to "80rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "fontSize" to "28rpx", "color" to "#333333", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "boxSizing" to "border-box"), ".disabled" to _uM("color" to "#999999")),
                    "code-input-box" to _pS(_uM("display" to "flex")),
                    "code-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "width" to "100%", "justifyContent" to "flex-start", "flexWrap" to "nowrap")),
                    "inline-row" to _pS(_uM("width" to "100%", "flexWrap" to "nowrap")),
                    "login-code-btn" to _pS(_uM("height" to "80rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#37B1F2", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "code-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to 0, "width" to 0, "minWidth" to 0, "height" to "80rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "boxSizing" to "border-box")),
                    "code-btn" to _pS(_uM("minWidth" to "140rpx", "flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "180rpx", "height" to "80rpx", "paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "code-btn-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#ffffff")),
                    "code-btn-disabled" to _pS(_uM("backgroundImage" to "none", "backgroundColor" to "#cccccc")),
                    "radio-group" to _pS(_uM("display" to "flex", "flexWrap" to "nowrap", "alignItems" to "center")),
                    "radio-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginTop" to "16rpx", "marginRight" to 0, "marginBottom" to "16rpx", "marginLeft" to 0)),
                    "left-align" to _pS(_uM("justifyContent" to "flex-start")),
                    "radio-item" to _pS(_uM("display" to "flex", "alignItems" to "center")),
                    "radio-icon" to _uM("" to _uM("fontSize" to "32rpx", "color" to "#cccccc"), ".radio-checked " to _uM("color" to "#37B1F2")),
                    "radio-label" to _uM("" to _uM("fontSize" to "28rpx", "color" to "#666666"), ".radio-checked " to _uM("color" to "#333333")),
                    "popup-buttons" to _pS(_uM("display" to "flex", "flexDirection" to "column", "marginTop" to "48rpx")),
                    "row-actions" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "fontSize" to "28rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "btn-text" to _pS(_uM("fontSize" to "28rpx")),
                    "cancel-btn" to _pS(_uM("backgroundColor" to "#f5f5f5")),
                    "cancel-btn-text" to _pS(_uM("color" to "#666666")),
                    "confirm-btn" to _pS(_uM("backgroundColor" to "#37B1F2")),
                    "confirm-btn-text" to _pS(_uM("color" to "#ffffff")),
                    "verify-tabs" to _pS(_uM("flexDirection" to "row", "marginTop" to "16rpx", "marginBottom" to "8rpx", "backgroundColor" to "#F5F7FA", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingLeft" to "6rpx", "paddingRight" to "6rpx", "paddingTop" to "6rpx", "paddingBottom" to "6rpx")),
                    "verify-tab-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "64rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")),
                    "verify-tab-active" to _pS(_uM("backgroundColor" to "#ffffff")),
                    "verify-tab-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")),
                    "verify-tab-text-active" to _pS(_uM("color" to "#37B1F2", "fontWeight" to "bold")),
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
                    "danger-btn" to _pS(_uM("backgroundColor" to "#FF4D4F")),
                    "danger-btn-text" to _pS(_uM("color" to "#ffffff"))
                );
            }
        /**
         * The page declares no props, emits, injections or local components; the icon component is
         * used by direct reference in the render function, so the components map stays empty.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
