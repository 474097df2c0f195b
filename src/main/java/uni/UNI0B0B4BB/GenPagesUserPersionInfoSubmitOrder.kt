/*
 * Drives a reservation form page where the user sets a day count and a date, chooses or adds a
 * contact, types a short remark and submits, with the total price shown in the footer. Setup
 * creates one set of reactive refs per page instance. It derives the contact cards, the selector's
 * plain list and the formatted price from them, and returns a render function that wires taps and
 * inputs to handlers. onLoad resets the form, reads the guide id and unit price from the page
 * options and starts a contact load, and onShow reloads contacts while logged in.
 * Get_contact_list, handleAddContact and handleSubmitOrder run their own checks and then invoke
 * LoadContactList, HandleAddContact and HandleSubmitOrderLambda, passing the page's refs so those
 * helpers read and write the same state.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.console

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

/**
 * All behaviour lives in the companion: setup builds the state and returns the render function,
 * and styles supplies the class table that the render output refers to.
 */
open class GenPagesUserPersionInfoSubmitOrder : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    /**
     * One contact as held in contactList. kid is the card key and the value stored in
     * selectedContactId, while name and phone are copied into the form when the contact is picked.
     */
    open class ContactItemData {
        open var kid: String = ""
        open var name: String = ""
        open var phone: String = ""
        open var is_default: Number = 0
        open var isDefault: Number = 0
    }

    /**
     * Static component definition read by the framework: the setup function, the merged styles and
     * the empty props, emits, inject and components tables.
     */
    companion object {
        /**
         * Runs once per page instance. Everything declared inside is local to that instance and
         * captured by the handlers and by the returned render function, so a ref changed by any
         * handler re-renders the view.
         */
        var setup: (__props: GenPagesUserPersionInfoSubmitOrder) -> Any? = fun(__props: GenPagesUserPersionInfoSubmitOrder): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserPersionInfoSubmitOrder
            val _cache = __ins.renderCache
            // Ids of every timeout started through safeSetTimeout, kept so that clearAllTimers can
            // cancel pending callbacks when the page unmounts.
            var timers = _uA<Number>()
            // Works like setTimeout but records the id. Ids are not removed after their callback
            // runs, so the list grows with each call until clearAllTimers replaces it.
            fun gen_safeSetTimeout_fn(callback: () -> Unit, delay: Number): Number {
                val timerId = setTimeout(callback, delay)
                timers.push(timerId)
                return timerId
            }
            val safeSetTimeout = ::gen_safeSetTimeout_fn
            // Calls clearTimeout on every recorded id, including ids whose callback already ran,
            // then starts a fresh empty list.
            fun gen_clearAllTimers_fn() {
                for (timerId in resolveUTSValueIterator(timers)) {
                    clearTimeout(timerId)
                }
                timers = _uA()
            }
            val clearAllTimers = ::gen_clearAllTimers_fn
            // Status bar height in px, 44 until loadStatusBarHeight reads the device value. The
            // nav bar pads its top by this value, and the scroll view adds 44 more so it starts
            // below the fixed nav bar.
            val statusBarHeight = ref<Number>(44)
            // Chosen date string, bound two-way to the date picker and passed to the submit
            // helper.
            val dateValue = ref("")
            val showContactSelector = ref(false)
            val showShare = ref(false)
            // Lower bound for the date picker. initPage overwrites it with today's date through
            // setTodayDate, so earlier days cannot be picked once the page has loaded.
            val dateStart = ref("2022-01-01")
            // Fixed upper bound for the date picker.
            val dateEnd = ref("2050-01-01")
            // checkUserLogin and getCurrentUserId wrap the reliable variants as plain functions,
            // so they can be passed by reference into LoadContactList, HandleAddContact and
            // HandleSubmitOrderLambda.
            val getCurrentUserId = fun(): String {
                return getCurrentUserIdReliable()
            }
            val checkUserLogin = fun(): Boolean {
                return checkUserLoginReliable()
            }
            // Number of days. decrementDays and incrementDays keep it between 1 and 30, and
            // priceText multiplies it into the total.
            val dayCount = ref<Number>(1)
            val remarkText = ref("")
            // contactPhone and contactName hold the chosen contact. Both must be non-empty before
            // handleSubmitOrder proceeds and before the selected-contact row is rendered.
            val contactPhone = ref("")
            val contactName = ref("")
            // onLoad sets priceRef and priceRefCopy to the same rounded price. priceText reads
            // priceRefCopy, while the submit helper receives priceRef.
            val priceRef = ref<Number>(0)
            val priceRefCopy = ref<Number>(0)
            // Contacts loaded for the signed-in user. The same list feeds both the card row and
            // the selector popup.
            val contactList = ref(_uA<ContactItemData>())
            // kid of the chosen contact, or empty when none is chosen. Get_contact_list
            // auto-selects the first contact only while this is empty.
            val selectedContactId = ref("")
            // Visibility of the add-contact popup. The two refs below hold its name and phone
            // fields, and addContact clears them each time it opens the popup.
            val showAddContact = ref(false)
            val newContactName = ref("")
            val newContactPhone = ref("")
            // Guide id taken from the page options in onLoad. It stays empty if none of the
            // accepted keys carries a value.
            val guiderKid = ref("")
            // Guard against repeated submits. handleSubmitOrder sets it, and a 1000 ms timer
            // clears it.
            val isSubmitting = ref(false)
            // at most three contacts are shown as cards
            val selectedContactCards = computed(fun(): UTSArray<ContactItemData> {
                // Copies indices 0 to 2 in order. With five contacts the row shows the first
                // three, with two contacts it shows both, and with none it is empty; any exception
                // also yields an empty list.
                try {
                    val result = _uA<ContactItemData>()
                    val maxCards: Number = 3
                    val total = contactList.value.length
                    run {
                        var i: Number = 0
                        while (i < total && i < maxCards) {
                            result.push(contactList.value[i])
                            i = i + 1
                        }
                    }
                    return result
                } catch (e: Throwable) {
                    return _uA()
                }
            }
            )
            // Flattens each contact, in list order, into the shape handed to the contact
            // selector's contactList prop. Any exception yields an empty list.
            val contactListForSelector = computed(fun(): UTSArray<UTSJSONObject> {
                try {
                    val result = _uA<UTSJSONObject>()
                    val total = contactList.value.length
                    run {
                        var i: Number = 0
                        while (i < total) {
                            val contact = contactList.value[i]
                            // A fresh object per contact carrying only kid, name and phone, so the
                            // selector receives copies rather than the ContactItemData instances.
                            val plainObj = object : UTSJSONObject() {
                                var kid = contact.kid
                                var name = contact.name
                                var phone = contact.phone
                            }
                            result.push(plainObj)
                            i = i + 1
                        }
                    }
                    return result
                } catch (e: Throwable) {
                    return _uA()
                }
            }
            )
            // True only when both name and phone are non-empty. The template uses it to decide
            // whether the selected-contact row and its delete button are shown.
            val canSubmit = computed(fun(): Boolean {
                return contactPhone.value != "" && contactName.value != ""
            }
            )
            // contactNameComputed and contactPhoneComputed pass the refs through unchanged for the
            // template's info text.
            val contactNameComputed = computed(fun(): String {
                return contactName.value
            }
            )
            val contactPhoneComputed = computed(fun(): String {
                return contactPhone.value
            }
            )
            // Character count shown as count/20 beside the remark box. The textarea itself caps
            // input at 20 characters.
            val remarkLength = computed(fun(): Number {
                return remarkText.value.length
            }
            )
            // total = unit price in cents times days, formatted as yuan with two decimals
            val priceText = computed(fun(): String {
                try {
                    val unitPrice = priceRefCopy.value
                    val days = dayCount.value
                    // The unit price is rounded to whole cents before multiplying by the days, so
                    // decimal error in the unit price does not reach the total. Example: a unit
                    // price of 12.5 over 3 days gives round(1250) * 3 = 3750 cents, yuan 37 and
                    // fen 50, so the text is 37.50. A total of 3705 cents gives fen 5, padded to
                    // 05, so 37.05.
                    val totalCents = Math.round(unitPrice * 100) * days
                    // A zero or negative total, and any exception, falls through to 0.00. With no
                    // price option this is what the footer shows.
                    if (totalCents > 0) {
                        val yuan = Math.floor(totalCents / 100)
                        val fen = totalCents % 100
                        val fenStr = if (fen < 10) {
                            "0" + fen.toString(10)
                        } else {
                            fen.toString(10)
                        }
                        return yuan.toString(10) + "." + fenStr
                    }
                } catch (e: Throwable) {
                }
                return "0.00"
            }
            )
            // contactKidOf, contactNameOf and contactPhoneOf each read one field and return an
            // empty string for a null item, so callers in the template and the filter never handle
            // null.
            val contactKidOf = fun(item: ContactItemData?): String {
                if (item == null) {
                    return ""
                }
                return item.kid
            }
            val contactNameOf = fun(item: ContactItemData?): String {
                if (item == null) {
                    return ""
                }
                return item.name
            }
            val contactPhoneOf = fun(item: ContactItemData?): String {
                if (item == null) {
                    return ""
                }
                return item.phone
            }
            // Bound to both the selector's close event and its update:show event, so either one
            // hides the selector.
            val closeContactSelector = fun() {
                showContactSelector.value = false
            }
            // Pops the page stack with default options.
            val navigateBack = fun() {
                io.dcloud.uniapp.extapi.navigateBack(null)
            }
            // Builds today's date as year-month-day with the month and day zero-padded. getMonth
            // is zero-based, hence the +1, so month index 2 and day 5 become 03 and 05.
            val setTodayDate = fun() {
                val nowDate = Date()
                val month = nowDate.getMonth() + 1
                val day = nowDate.getDate()
                val monthStr = if (month < 10) {
                    "0" + month.toString(10)
                } else {
                    month.toString(10)
                }
                val dayStr = if (day < 10) {
                    "0" + day.toString(10)
                } else {
                    day.toString(10)
                }
                dateStart.value = nowDate.getFullYear().toString(10) + "-" + monthStr + "-" + dayStr
            }
            // Round-trips the system info through JSON so it can be read as a UTSJSONObject.
            // parseInt truncates a fractional height. A NaN result, or one that is 0 or less,
            // keeps the current height, and any exception restores 44.
            val loadStatusBarHeight = fun() {
                try {
                    val sysInfo = JSON.parse(JSON.stringify(getSystemInfoSync())) as UTSJSONObject
                    val statusBarHeightValue = sysInfo.get("statusBarHeight")
                    if (statusBarHeightValue != null) {
                        val parsed = parseInt(statusBarHeightValue.toString(10))
                        if (!isNaN(parsed) && parsed > 0) {
                            statusBarHeight.value = parsed
                        }
                    }
                } catch (e: Throwable) {
                    statusBarHeight.value = 44
                }
            }
            // showShareModal and hideShareModal toggle the share popup. hideShareModal is bound to
            // the popup's update:visity event.
            val showShareModal = fun() {
                showShare.value = true
            }
            val hideShareModal = fun() {
                showShare.value = false
            }
            // Fixed share payload made of the title and this page's path.
            val shareData = computed(fun(): UTSJSONObject {
                val data = object : UTSJSONObject() {
                    var title = "预约"
                    var path = "/pagesUser/persionInfo/submitOrder"
                }
                return data
            }
            )
            // Loads contacts and settles the selection. When logged out, the list and the
            // selection are wiped and nothing is loaded. When logged in with an empty user id, it
            // returns and leaves the state as it was. Otherwise it awaits LoadContactList, which
            // receives the page's refs.
            val Get_contact_list = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!checkUserLogin()) {
                        contactList.value = _uA()
                        contactPhone.value = ""
                        contactName.value = ""
                        selectedContactId.value = ""
                        return@w
                    }
                    if (getCurrentUserId() == "") {
                        return@w
                    }
                    // 从服务端读取出行人列表
                    LoadContactList(checkUserLogin, getCurrentUserId, contactList, contactPhone, contactName, selectedContactId, showAddContact).invoke()
                    // Runs after the helper finishes, so a selection the helper made is kept. This
                    // fallback only fills an empty selection, copying phone, name and kid from the
                    // first contact.
                    if (contactList.value.length > 0 && selectedContactId.value == "") {
                        val first = contactList.value[0]
                        contactPhone.value = first.phone
                        contactName.value = first.name
                        selectedContactId.value = first.kid
                    }
                })
            }
            // Resets the form to one day, an empty remark and no contact, then sets the date floor
            // and starts a contact load. dateValue and selectedContactId keep their current
            // values. The promise from Get_contact_list is not awaited, so onLoad goes on to parse
            // options while the load is pending.
            val initPage = fun() {
                loadStatusBarHeight()
                dayCount.value = 1
                remarkText.value = ""
                contactPhone.value = ""
                contactName.value = ""
                setTodayDate()
                Get_contact_list()
            }
            // Calls initPage before parsing, so the values read below are not overwritten by the
            // reset. The options object is serialized and reparsed so its keys can be read
            // generically.
            onLoad(fun(options: OnLoadOptions?) {
                initPage()
                if (options != null) {
                    val optionsStr = JSON.stringify(options)
                    console.log("📱 [submitOrder] onLoad options:", optionsStr)
                    val parsedOptions = JSON.parse(optionsStr) as UTSJSONObject
                    val guiderKidParam = parsedOptions.get("guiderKid")
                    val targetIdParam = parsedOptions.get("targetId")
                    val guideKidParam = parsedOptions.get("guideKid")
                    // The first non-empty value among guiderKid, targetId and guideKid wins. If
                    // all three are missing or empty, guiderKid keeps its value.
                    if (guiderKidParam != null && guiderKidParam.toString(10) != "") {
                        guiderKid.value = guiderKidParam.toString(10)
                        console.log("📱 [submitOrder] 获取到 guiderKid:", guiderKid.value)
                    } else if (targetIdParam != null && targetIdParam.toString(10) != "") {
                        guiderKid.value = targetIdParam.toString(10)
                        console.log("📱 [submitOrder] 获取到 targetId:", guiderKid.value)
                    } else if (guideKidParam != null && guideKidParam.toString(10) != "") {
                        guiderKid.value = guideKidParam.toString(10)
                        console.log("📱 [submitOrder] 获取到 guideKid:", guiderKid.value)
                    }
                    // The price arrives as text. It is URL-decoded when possible and left as it is
                    // if decoding throws, then filtered before parsing.
                    val priceParam = parsedOptions.get("price")
                    if (priceParam != null && priceParam.toString(10) != "") {
                        var priceStr = priceParam.toString(10)
                        try {
                            val decodeRes = decodeURIComponent(priceStr)
                            if (decodeRes != null) {
                                priceStr = decodeRes
                            }
                        } catch (e: Throwable) {
                        }
                        // keep only digits and the first dot
                        var cleanPriceStr = ""
                        var hasDot = false
                        run {
                            var i: Number = 0
                            // Compares one-character strings, so the 0 to 9 test is a character
                            // range check. Each later dot is dropped, not just the first one kept.
                            while (i < priceStr.length) {
                                val char = priceStr.charAt(i)
                                if (char >= "0" && char <= "9") {
                                    cleanPriceStr = cleanPriceStr + char
                                } else if (char == "." && !hasDot) {
                                    cleanPriceStr = cleanPriceStr + char
                                    hasDot = true
                                }
                                i = i + 1
                            }
                        }
                        // Example: 12.5.3 filters to 12.53. Text with no digits filters to an
                        // empty string and is ignored, so the price stays at 0.
                        if (cleanPriceStr != "") {
                            val parsedPrice = parseFloat(cleanPriceStr)
                            if (!isNaN(parsedPrice) && parsedPrice > 0) {
                                // Rounds to two decimals, so 8.126 becomes 8.13. A zero, negative
                                // or unparseable value leaves both price refs untouched.
                                priceRefCopy.value = Math.round(parsedPrice * 100) / 100
                                priceRef.value = priceRefCopy.value
                                secureLog("submitOrder", "获取到 price:", priceRefCopy.value)
                            }
                        }
                    }
                }
            }
            )
            // Reloads contacts each time the page becomes visible while logged in. When logged
            // out, nothing is cleared here.
            onShow(fun() {
                if (checkUserLogin()) {
                    Get_contact_list()
                }
            }
            )
            // A card is highlighted when its phone and name both equal the current selection. kid
            // is not compared, so two contacts with identical name and phone are highlighted
            // together.
            val contactFilter = fun(item: ContactItemData): Boolean {
                return contactPhoneOf(item) == contactPhone.value && contactNameOf(item) == contactName.value
            }
            // Copies phone, name and kid from the given contact into the form. A card tap calls
            // this directly and leaves popup visibility unchanged.
            val handleSelectContact = fun(contact: ContactItemData) {
                contactPhone.value = contactPhoneOf(contact)
                contactName.value = contactNameOf(contact)
                selectedContactId.value = contactKidOf(contact)
            }
            // Empties the selection, which also hides the selected-contact row because canSubmit
            // becomes false.
            val clearContact = fun() {
                contactPhone.value = ""
                contactName.value = ""
                selectedContactId.value = ""
            }
            // Handler for the selector's select event: it makes the same copy as a card tap, then
            // closes the selector.
            val onSelectContact = fun(contact: ContactItemData) {
                handleSelectContact(contact)
                showContactSelector.value = false
            }
            // Handler for the selector's add event. When logged out, a modal offers to open the
            // login page and the add form stays closed. When logged in, the selector closes and
            // the add popup opens with empty fields.
            val addContact = fun() {
                if (!checkUserLogin()) {
                    showModal(ShowModalOptions(title = "提示", content = "请先登录后再添加联系人", cancelText = "取消", confirmText = "去登录", success = fun(result: UniShowModalResult) {
                        if (result.confirm) {
                            navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                        }
                    }
                    ))
                    return
                }
                showContactSelector.value = false
                newContactName.value = ""
                newContactPhone.value = ""
                showAddContact.value = true
            }
            // Bound to both the close icon and the cancel button. The typed values stay in the
            // refs until addContact clears them.
            val hideAddContact = fun() {
                showAddContact.value = false
            }
            // Rejects an empty name or phone with a modal before calling the helper, and returns
            // without feedback when the user id is empty. Get_contact_list is passed in so the
            // helper can refresh the list afterwards.
            val handleAddContact = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (newContactName.value == "" || newContactPhone.value == "") {
                        showModal(ShowModalOptions(title = "提示", content = "请输入联系人姓名和手机号码", showCancel = false))
                        return@w
                    }
                    if (getCurrentUserId() == "") {
                        return@w
                    }
                    // 校验手机号并保存联系人；成功后关闭弹窗并重新读取列表
                    HandleAddContact(newContactName, newContactPhone, getCurrentUserId, showAddContact, Get_contact_list).invoke()
                })
            }
            // Wrapper bound to the confirm button. The returned promise is not awaited.
            val onConfirmAddContact = fun() {
                handleAddContact()
            }
            // Change handler for the date picker. It sets the same value as the picker's
            // update:modelValue handler.
            val onDateChange = fun(value: String) {
                dateValue.value = value
            }
            // Stops at 1, so the count never drops below one day.
            val decrementDays = fun() {
                if (dayCount.value > 1) {
                    dayCount.value = dayCount.value - 1
                }
            }
            // Stops at 30, the upper limit for the day count.
            val incrementDays = fun() {
                if (dayCount.value < 30) {
                    dayCount.value = dayCount.value + 1
                }
            }
            // Checks run in a fixed order: a submit in progress returns first, a logged-out user
            // returns silently, and a missing name or phone shows a modal. After that,
            // isSubmitting is raised and a timer clears it after 1000 ms whatever the helper does,
            // so taps within that second are ignored. The helper receives its own new false ref
            // plus the guide id, date, contact, priceRef, day count, remark and safeSetTimeout.
            val handleSubmitOrder = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isSubmitting.value) {
                        return@w
                    }
                    if (!checkUserLogin()) {
                        return@w
                    }
                    if (contactName.value == "" || contactPhone.value == "") {
                        showModal(ShowModalOptions(title = "提示", content = "请选择联系人", showCancel = false))
                        return@w
                    }
                    isSubmitting.value = true
                    safeSetTimeout(fun() {
                        isSubmitting.value = false
                    }
                    , 1000)
                    // 校验并提交向导订单，成功后跳转支付页
                    HandleSubmitOrderLambda(ref(false), checkUserLogin, guiderKid, getCurrentUserId, dateValue, contactPhone, contactName, priceRef, dayCount, remarkText, safeSetTimeout)()
                })
            }
            // Cancels every tracked timeout when the page goes away. This covers the isSubmitting
            // reset and any timer the submit helper started through safeSetTimeout.
            onUnmounted(fun() {
                clearAllTimers()
            }
            )
            // Render function, re-run whenever a ref it reads changes. The trailing numbers are
            // Vue patch flags: 4 marks a dynamic style, 1 dynamic text, 8 dynamic props with their
            // names listed, and 128 a keyed list.
            return fun(): Any? {
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to statusBarHeight.value + "px"))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to navigateBack), _uA(
                                _cV(unref(GenComponentsBaseIconClass), _uM("name" to "back", "size" to 44))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "预约"),
                            _cE("view", _uM("class" to "nav-share", "onClick" to showShareModal), _uA(
                                _cV(unref(GenComponentsBaseIconClass), _uM("name" to "share", "size" to 44))
                            ))
                        ))
                    ), 4),
                    _cE("scroll-view", _uM("class" to "scroll-view", "style" to _nS(_uM("marginTop" to statusBarHeight.value + 44 + "px")), "scroll-y" to true, "scroll-with-animation" to true), _uA(
                        _cE("view", _uM("class" to "section-card bg-white"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "fs-lg color-title font-bold"), "日期天数"),
                                _cE("view", _uM("class" to "days-selector-inline"), _uA(
                                    _cE("view", _uM("class" to "number-btn", "onClick" to decrementDays), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "-")
                                    )),
                                    _cE("text", _uM("class" to "days-value"), _tD(dayCount.value), 1),
                                    _cE("view", _uM("class" to "number-btn", "onClick" to incrementDays), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "+")
                                    ))
                                ))
                            )),
                            _cV(unref(GenComponentsBusinessDatePickerClass), _uM("modelValue" to dateValue.value, "onUpdate:modelValue" to fun(value: String) {
                                // Two-way binding for the picker. Its allowed range runs from
                                // dateStart to dateEnd.
                                dateValue.value = value
                            }
                            , "minDate" to dateStart.value, "maxDate" to dateEnd.value, "onChange" to onDateChange), null, 8, _uA("modelValue", "onUpdate:modelValue", "minDate", "maxDate"))
                        )),
                        _cE("view", _uM("class" to "section-card bg-white"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "fs-lg color-title font-bold"), "联系方式"),
                                _cE("view", _uM("class" to "more-btn", "onClick" to fun() {
                                    // This link opens the contact selector, not the add popup. A
                                    // new contact is added through the selector's add event.
                                    showContactSelector.value = true
                                }
                                ), _uA(
                                    _cE("text", _uM("class" to "more-btn-text"), "新增"),
                                    _cE("text", _uM("class" to "arrow-icon"), "›")
                                ), 8, _uA("onClick"))
                            )),
                            _cE("view", _uM("class" to "contact-cards"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(selectedContactCards.value, fun(item, __key, __index, _cached): Any {
                                    // Cards are keyed by kid and marked active through
                                    // contactFilter. Tapping a card selects it without opening the
                                    // selector.
                                    return _cE("view", _uM("key" to contactKidOf(item), "class" to _nC(_uA("contact-card", _uM("contact-card--active" to contactFilter(item)))), "onClick" to fun() {
                                        handleSelectContact(item)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to "contact-name"), _tD(contactNameOf(item)), 1)
                                    ), 10, _uA("onClick"))
                                }
                                ), 128)
                            )),
                            if (isTrue(canSubmit.value)) {
                                // Rendered only while both name and phone are set. Otherwise a
                                // v-if comment node holds the position, so the sibling order stays
                                // stable.
                                _cE("view", _uM("key" to 0, "class" to "selected-contact-info"), _uA(
                                    _cE("view", _uM("class" to "contact-detail"), _uA(
                                        _cE("text", _uM("class" to "label"), "游客"),
                                        _cE("text", _uM("class" to "info"), _tD(contactNameComputed.value) + " " + _tD(contactPhoneComputed.value), 1)
                                    )),
                                    _cE("text", _uM("class" to "delete-btn", "onClick" to clearContact), "删除")
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            _cE("view", _uM("class" to "remark-box"), _uA(
                                _cE("textarea", _uM("modelValue" to remarkText.value, "onInput" to fun(event: UniInputEvent) {
                                    // Each input event copies the full text into remarkText, and
                                    // maxlength limits that text to 20 characters.
                                    remarkText.value = event.detail.value
                                }
                                , "class" to "remark-input", "placeholder" to "备注：", "maxlength" to "20", "auto-height" to true), null, 40, _uA("modelValue", "onInput")),
                                _cE("text", _uM("class" to "char-count"), _tD(remarkLength.value) + "/20", 1)
                            ))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "footer-bar bg-white"), _uA(
                        _cE("view", _uM("class" to "price-info"), _uA(
                            _cE("text", _uM("class" to "price-label"), "费用："),
                            _cE("text", _uM("class" to "price-value"), "¥ " + _tD(priceText.value), 1)
                        )),
                        _cE("view", _uM("class" to "submit-btn", "onClick" to handleSubmitOrder), _uA(
                            _cE("text", _uM("class" to "submit-text"), "确定")
                        ))
                    )),
                    _cV(unref(GenComponentsBusinessContactSelectorClass), _uM("show" to showContactSelector.value, "contactList" to contactListForSelector.value, "selectedContactId" to selectedContactId.value, "onClose" to closeContactSelector, "onSelect" to onSelectContact, "onAdd" to addContact, "onUpdate:show" to closeContactSelector), null, 8, _uA("show", "contactList", "selectedContactId")),
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to showShare.value, "shareData" to shareData.value, "onUpdate:visity" to hideShareModal), null, 8, _uA("visity", "shareData")),
                    if (showAddContact.value) {
                        // Full-screen mask shown while showAddContact is true. The popup inside
                        // stops click propagation, so taps on the form do not reach the mask.
                        _cE("view", _uM("key" to 0, "class" to "add-contact-mask"), _uA(
                            _cE("view", _uM("class" to "add-contact-popup", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "add-popup-header"), _uA(
                                    _cE("text", _uM("class" to "add-popup-title"), "新增联系人"),
                                    _cE("view", _uM("class" to "add-close-btn", "onClick" to hideAddContact), _uA(
                                        _cE("text", _uM("class" to "add-close-icon"), "×")
                                    ))
                                )),
                                _cE("view", _uM("class" to "add-form"), _uA(
                                    _cE("view", _uM("class" to "add-form-item"), _uA(
                                        _cE("text", _uM("class" to "add-form-label"), "姓名"),
                                        _cE("input", _uM("class" to "add-form-input", "type" to "text", "modelValue" to newContactName.value, "onInput" to fun(event: UniInputEvent) {
                                            // Both inputs write straight into the add-contact
                                            // refs. The phone field uses a numeric keyboard and
                                            // accepts at most 11 characters.
                                            newContactName.value = event.detail.value
                                        }
                                        , "placeholder" to "请输入联系人姓名", "placeholder-class" to "placeholder"), null, 40, _uA("modelValue", "onInput"))
                                    )),
                                    _cE("view", _uM("class" to "add-form-item"), _uA(
                                        _cE("text", _uM("class" to "add-form-label"), "手机号"),
                                        _cE("input", _uM("class" to "add-form-input", "type" to "number", "modelValue" to newContactPhone.value, "onInput" to fun(event: UniInputEvent) {
                                            newContactPhone.value = event.detail.value
                                        }
                                        , "placeholder" to "请输入手机号码", "placeholder-class" to "placeholder", "maxlength" to "11"), null, 40, _uA("modelValue", "onInput"))
                                    ))
                                )),
                                _cE("view", _uM("class" to "add-popup-footer"), _uA(
                                    _cE("view", _uM("class" to "add-cancel-btn", "onClick" to hideAddContact), _uA(
                                        _cE("text", _uM("class" to "add-cancel-text"), "取消")
                                    )),
                                    _cE("view", _uM("class" to "add-confirm-btn", "onClick" to onConfirmAddContact), _uA(
                                        _cE("text", _uM("class" to "add-confirm-text"), "确定")
                                    ))
                                ))
                            ), 8, _uA("onClick"))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Computed once on first access by merging this page's table with the app-wide styles from
         * GenApp.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * Class-name table used by the render output. The getter builds a new map on every read.
         * Keys ending in :last-child apply only to the last item, and the contact-name entry keyed
         * by .contact-card--active recolors names inside an active card.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "row-between" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "row-start" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "row-center" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "flex-none" to _pS(_uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto")),
                    "flex-1" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to 0)),
                    "page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f5f5", "position" to "relative")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "nav-share" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end")),
                    "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "paddingBottom" to "180rpx", "backgroundColor" to "#f5f5f5", "width" to "750rpx")),
                    "section-card" to _pS(_uM("marginTop" to "24rpx", "marginRight" to "32rpx", "marginBottom" to "24rpx", "marginLeft" to "32rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "section-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "24rpx")),
                    "more-btn" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "more-btn-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#37B1F2")),
                    "arrow-icon" to _pS(_uM("fontSize" to "32rpx", "color" to "#37B1F2")),
                    "days-selector-inline" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "number-btn" to _pS(_uM("width" to "56rpx", "height" to "56rpx", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#666666", "fontWeight" to "normal", "lineHeight" to 1)),
                    "days-value" to _pS(_uM("minWidth" to "40rpx", "textAlign" to "center", "fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "contact-cards" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginBottom" to "24rpx")),
                    "contact-card" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "40rpx", "paddingBottom" to "20rpx", "paddingLeft" to "40rpx", "backgroundColor" to "#F8F8F8", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E0E0E0", "borderRightColor" to "#E0E0E0", "borderBottomColor" to "#E0E0E0", "borderLeftColor" to "#E0E0E0", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx")),
                    "contact-card--active" to _pS(_uM("backgroundColor" to "#E6F7FF", "borderTopColor" to "#37B1F2", "borderRightColor" to "#37B1F2", "borderBottomColor" to "#37B1F2", "borderLeftColor" to "#37B1F2")),
                    "contact-name" to _uM("" to _uM("fontSize" to "28rpx", "color" to "#333333"), ".contact-card--active " to _uM("color" to "#37B1F2", "fontWeight" to "bold")),
                    "selected-contact-info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0, "borderTopWidth" to "2rpx", "borderTopStyle" to "solid", "borderTopColor" to "#F0F0F0", "marginBottom" to "24rpx")),
                    "contact-detail" to _pS(_uM("display" to "flex", "flexDirection" to "row")),
                    "label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginRight" to "16rpx")),
                    "info" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")),
                    "delete-btn" to _pS(_uM("fontSize" to "28rpx", "color" to "#FF4D4F")),
                    "remark-box" to _pS(_uM("position" to "relative")),
                    "remark-input" to _pS(_uM("width" to "100%", "minHeight" to "200rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "48rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#F8F8F8", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "fontSize" to "28rpx", "color" to "#333333", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)")),
                    "char-count" to _pS(_uM("position" to "absolute", "right" to "24rpx", "bottom" to "24rpx", "fontSize" to "24rpx", "color" to "#999999")),
                    "footer-bar" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "boxShadow" to "0 -2rpx 8rpx rgba(0, 0, 0, 0.06)", "zIndex" to 100)),
                    "price-info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-end")),
                    "price-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "price-value" to _pS(_uM("fontSize" to "48rpx", "color" to "#FF4D4F", "fontWeight" to "bold")),
                    "submit-btn" to _pS(_uM("width" to "400rpx", "height" to "88rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "position" to "relative", "zIndex" to 1)),
                    "submit-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold", "pointerEvents" to "none")),
                    "placeholder" to _pS(_uM("color" to "#999999")),
                    "add-contact-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 1001, "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
                    "add-contact-popup" to _pS(_uM("width" to "620rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "display" to "flex", "flexDirection" to "column")),
                    "add-popup-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EEEEEE", "position" to "relative")),
                    "add-popup-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")),
                    "add-close-btn" to _pS(_uM("position" to "absolute", "right" to "24rpx", "top" to "24rpx", "width" to "48rpx", "height" to "48rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "add-close-icon" to _pS(_uM("fontSize" to "40rpx", "color" to "#999999")),
                    "add-form" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx")),
                    "add-form-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to "24rpx", "paddingBottom" to "24rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5", "marginBottom:last-child" to 0, "borderBottomWidth:last-child" to 0)),
                    "add-form-label" to _pS(_uM("width" to "140rpx", "fontSize" to "28rpx", "color" to "#333333")),
                    "add-form-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "60rpx", "fontSize" to "28rpx", "color" to "#333333")),
                    "add-popup-footer" to _pS(_uM("display" to "flex", "flexDirection" to "row", "paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#EEEEEE")),
                    "add-cancel-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "24rpx")),
                    "add-cancel-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")),
                    "add-confirm-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "add-confirm-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff", "fontWeight" to "bold"))
                )
            }
        /**
         * Component options: attributes fall through, and no props, emits, injections or
         * registered components are declared.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
