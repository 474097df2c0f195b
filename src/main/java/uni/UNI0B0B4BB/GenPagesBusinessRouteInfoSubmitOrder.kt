/*
 * Drives the tour-line booking page: the user picks a day count and a visit date, chooses or adds
 * a contact, writes a short remark, sees the total price and submits the order. Line, guide, title
 * and price arrive as page query parameters in onLoad; if the guide id is missing it is read from
 * the line detail request. All state lives in refs created inside setup, and the returned render
 * function reads them, so any change re-renders the page. Contact loading, contact creation and
 * order submission are handed to shared helpers, which receive the refs they fill or read. Timers
 * started through safeSetTimeout are cleared when the page unmounts.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

/**
 * Page component for order submission; its behaviour is built in the companion setup function, and
 * its style and option fields sit in the same companion object.
 */
open class GenPagesBusinessRouteInfoSubmitOrder : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance: it creates the reactive state, computed values, handlers
         * and lifecycle hooks, then returns the render function that closes over them.
         */
        var setup: (__props: GenPagesBusinessRouteInfoSubmitOrder) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBusinessRouteInfoSubmitOrder
            val _cache = __ins.renderCache
            // 记录所有定时器，页面卸载时统一清除
            var timers = UTSArray<Number>()
            // Wraps setTimeout and records the id in timers, so a callback still pending when the
            // page unmounts can be cancelled; it is passed by reference into the shared submit
            // helper.
            fun safeSetTimeout(callback: () -> Unit, delay: Number): Number {
                val timerId = setTimeout(callback, delay)
                timers.push(timerId)
                return timerId
            }
            // Cancels every recorded timer id, then replaces the list with an empty one so a
            // second call does nothing.
            fun clearAllTimers() {
                for (timerId in timers) {
                    clearTimeout(timerId)
                }
                timers = UTSArray()
            }
            // Status bar height in px; the fixed nav bar pads its top by this, and the scroll area
            // offsets its top margin by this plus 44.
            val statusBarHeight = ref<Number>(0)
            // 选中的游玩日期
            val selectedDate = ref("")
            // 控制联系人选择弹窗显示
            val showContactSelector = ref(false)
            // Lower and upper bounds given to the date picker; initMinDate overwrites minDate with
            // today's date on load, while maxDate stays fixed.
            val minDate = ref("2022-01-01")
            val maxDate = ref("2050-01-01")
            // 获取当前用户ID
            val getCurrentUserId = fun(): String {
                return getCurrentUserIdReliable()
            }
            // 检查用户登录状态
            val checkUserLogin = fun(): Boolean {
                return checkUserLoginReliable()
            }
            // Number of booked days, kept between 1 and 30 by decreaseDays and increaseDays, and
            // multiplied by linePrice for the total.
            val orderDays = ref<Number>(1)
            // 导游备注
            val guideRemark = ref("")
            // The selected contact is identified by this phone and name pair; both must be
            // non-empty for the contact summary row to show, and the phone is required before
            // submitting.
            val selectedContactPhone = ref("")
            val selectedContactName = ref("")
            // Unit price parsed from the price query parameter; it stays 0 when the parameter is
            // missing, not numeric or not positive, which makes the total show 0.00.
            val linePrice = ref<Number>(0)
            // 联系人信息
            val contactsList = ref(UTSArray<ContactItemData>())
            // Kid of the selected contact, passed to the selector popup so it can mark the current
            // choice.
            val selectedContactKid = ref("")
            // 新增联系人弹窗相关
            val showAddPopup = ref(false)
            val newContactName = ref("")
            val newContactPhone = ref("")
            // Line id, guide id and line title all come from the query string in onLoad; guideKid
            // may be filled later by fetchRouteDetail.
            val lineKid = ref("")
            val guideKid = ref("")
            val lineTitle = ref("")
            // Guard flag passed into the shared submit helper; the page-level handler returns
            // early while it is true.
            val isSubmitting = ref(false)
            val orderSubmitted = ref(false)
            // 只显示前三个联系人
            val onlyShowThree = computed(fun(): UTSArray<ContactItemData> {
                // Any error while copying falls back to an empty list, so the card row renders
                // nothing instead of failing.
                try {
                    val result = UTSArray<ContactItemData>()
                    // Copies at most the first three contacts in order: with 5 contacts the result
                    // holds indexes 0 to 2, and with 2 contacts it holds both.
                    val limit: Number = 3
                    val total = contactsList.value.length
                    var i: Number = 0
                    while (i < total && i < limit) {
                        result.push(contactsList.value[i])
                        i = i + 1
                    }
                    return result
                } catch (e: Throwable) {
                    return UTSArray()
                }
            }
            )
            // 传给联系人选择组件的数据
            val onlyThreeWithDefaultFlag = computed(fun(): UTSArray<UTSJSONObject> {
                try {
                    // Converts every contact, with no count limit, into a plain JSON object in the
                    // shape the contact selector component receives.
                    val result = UTSArray<UTSJSONObject>()
                    val total = contactsList.value.length
                    var i: Number = 0
                    while (i < total) {
                        val contact = contactsList.value[i]
                        val item = UTSJSONObject()
                        item["kid"] = contact.kid
                        item["name"] = contact.name
                        item["phone"] = contact.phone
                        // Both the snake_case and camelCase default flags are copied, so the
                        // selector can read whichever key it uses.
                        item["is_default"] = contact.is_default
                        item["isDefault"] = contact.isDefault
                        result.push(item)
                        i = i + 1
                    }
                    return result
                } catch (e: Throwable) {
                    return UTSArray()
                }
            }
            )
            // True only when both phone and name are set; it gates the summary row with the delete
            // action.
            val selectedContactExists = computed(fun(): Boolean {
                return selectedContactPhone.value != "" && selectedContactName.value != ""
            }
            )
            val displayContactName = computed(fun(): String {
                return selectedContactName.value
            }
            )
            val displayContactPhone = computed(fun(): String {
                return selectedContactPhone.value
            }
            )
            // Counts characters in the remark for the counter shown next to the 20 limit; the
            // textarea's maxlength is what enforces the limit.
            val remarkCharCount = computed(fun(): Number {
                return guideRemark.value.length
            }
            )
            // Shows the price times the day count as text from multiplyMoney; if either is 0 or
            // less, or the call throws, the total is the literal 0.00.
            val totalPrice = computed(fun(): String {
                try {
                    val price = linePrice.value
                    val days = orderDays.value
                    if (price > 0 && days > 0) {
                        return multiplyMoney(price, days)
                    }
                } catch (e: Throwable) {}
                return "0.00"
            }
            )
            // The three getters return an empty string for a null contact, so the render code and
            // selection helpers never handle null themselves.
            val getContactKid = fun(contact: ContactItemData?): String {
                if (contact == null) {
                    return ""
                }
                return contact.kid
            }
            val getContactName = fun(contact: ContactItemData?): String {
                if (contact == null) {
                    return ""
                }
                return contact.name
            }
            val getContactPhone = fun(contact: ContactItemData?): String {
                if (contact == null) {
                    return ""
                }
                return contact.phone
            }
            val closeContactSelector = fun() {
                showContactSelector.value = false
            }
            // 最早可选日期设为今天
            val initMinDate = fun() {
                val now = Date()
                val month = now.getMonth() + 1
                val day = now.getDate()
                // Month and day are zero-padded to two digits: month 3 and day 7 become 03 and 07,
                // joined to the year with hyphens.
                val monthText = if (month < 10) "0" + month.toString(10) else month.toString(10)
                val dayText = if (day < 10) "0" + day.toString(10) else day.toString(10)
                minDate.value = now.getFullYear().toString(10) + "-" + monthText + "-" + dayText
            }
            // 获取状态栏高度
            val getStatusBarHeight = fun() {
                // Reads the height through the shared getStatusBarHeight__1 helper; this local
                // function of the same name only stores the result in the ref.
                statusBarHeight.value = getStatusBarHeight__1()
            }
            // 加载联系人列表
            val Get_contact_list = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!checkUserLogin() || getCurrentUserId() == "") {
                        return@w
                    }
                    // The ref itself is passed, so the helper fills contactsList, and the card row
                    // and selector update from it.
                    loadRouteOrderContacts(getCurrentUserId(), contactsList)
                }
                )
            }
            // 获取路线详情
            val fetchRouteDetail = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (lineKid.value == "") {
                        return@w
                    }
                    // Reads line.userKid from the detail response; a missing line object or field
                    // leaves guideKid as an empty string.
                    guideKid.value = await(getLineDetail(lineKid.value, getCurrentUserId())).getJSON("line")?.getString("userKid") ?: ""
                }
                )
            }
            // Resets day count, remark and selected contact, sets the date bounds and starts
            // loading contacts; onLoad calls it before reading query parameters.
            val initPageData = fun() {
                getStatusBarHeight()
                orderDays.value = 1
                guideRemark.value = ""
                selectedContactPhone.value = ""
                selectedContactName.value = ""
                initMinDate()
                // The contact load is started without awaiting, so the page renders first and the
                // list fills in when the request finishes.
                Get_contact_list()
            }
            // Reads line id, guide id, title and price from the page query, then fetches the guide
            // id when only the line id was given.
            onLoad(fun(options: OnLoadOptions) {
                initPageData()
                if (options != null) {
                    // A JSON round trip turns the options object into a UTSJSONObject so each
                    // parameter can be read by key.
                    val param = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    val lineKidParam = param["lineKid"]
                    // Each parameter is turned into a string and applied only if non-empty, so an
                    // absent or blank value keeps the ref's default.
                    if (lineKidParam != null && toString_number_nullable(lineKidParam, 10) != "") {
                        lineKid.value = toString_number_nullable(lineKidParam, 10)
                    }
                    val guideKidParam = param["guideKid"]
                    if (guideKidParam != null && toString_number_nullable(guideKidParam, 10) != "") {
                        guideKid.value = toString_number_nullable(guideKidParam, 10)
                    }
                    val lineTitleParam = param["lineTitle"]
                    if (lineTitleParam != null && toString_number_nullable(lineTitleParam, 10) != "") {
                        // The title arrives URL-encoded; decoding restores the original text, with
                        // an empty string if decodeURIComponent returns null.
                        lineTitle.value = decodeURIComponent(toString_number_nullable(lineTitleParam, 10)) ?: ""
                    }
                    val price = param["price"]
                    if (price != null && toString_number_nullable(price, 10) != "") {
                        // Removes every character that is not a digit or dot before parsing:
                        // ¥1,280.50 becomes 1280.50, giving 1280.5; -5 becomes 5, because the
                        // minus sign is also removed.
                        val numPrice = parseFloat(toString_number_nullable(price, 10).replace(UTSRegExp("[^\\d.]", "g"), ""))
                        // A string with no digits gives NaN, and zero fails the greater-than test;
                        // in both cases linePrice keeps its previous value.
                        if (!isNaN(numPrice) && numPrice > 0) {
                            linePrice.value = numPrice
                        }
                    }
                }
                // URL参数中没有导游ID时，从接口获取
                if (lineKid.value != "" && guideKid.value == "") {
                    console.log("⚠️ [submitOrder] URL参数中没有导游ID，尝试从API获取")
                    // Started without awaiting; until it finishes, guideKid is empty, and an order
                    // submitted in that window receives the empty value.
                    fetchRouteDetail()
                }
            }
            )
            // Reloads contacts each time the page is shown, for example when returning from the
            // login page or another page, provided the user is logged in.
            onShow(fun() {
                if (checkUserLogin()) {
                    Get_contact_list()
                }
            }
            )
            // Compares by phone and name rather than kid, so two contacts with the same name and
            // phone would both appear highlighted.
            val isContactSelected = fun(contact: ContactItemData): Boolean {
                val phone = getContactPhone(contact)
                val name = getContactName(contact)
                return phone == selectedContactPhone.value && name == selectedContactName.value
            }
            // Copies phone, name and kid from the contact into the selection refs; the card
            // highlight and summary row follow from these.
            val selectContact = fun(contact: ContactItemData) {
                selectedContactPhone.value = getContactPhone(contact)
                selectedContactName.value = getContactName(contact)
                selectedContactKid.value = getContactKid(contact)
            }
            // Clears all three selection refs, which hides the summary row and removes the
            // highlight from every card.
            val clearSelectedContact = fun() {
                selectedContactPhone.value = ""
                selectedContactName.value = ""
                selectedContactKid.value = ""
            }
            // 在选择弹窗中选中后关闭弹窗
            val onContactSelect = fun(contact: ContactItemData) {
                // Sets the selection first, then hides the selector popup.
                selectContact(contact)
                showContactSelector.value = false
            }
            // Opens the add-contact form, or, when not logged in, shows a modal whose confirm
            // button navigates to the login page.
            val showAddContactPopup = fun() {
                if (!checkUserLogin()) {
                    uni_showModal(ShowModalOptions(title = "提示", content = "请先登录后再添加联系人", cancelText = "取消", confirmText = "去登录", success = fun(res: UniShowModalResult) {
                        if (res.confirm) {
                            uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                        }
                    }
                    ))
                    return
                }
                // The selector popup is closed before the add form opens, and the form fields are
                // reset so earlier input does not carry over.
                showContactSelector.value = false
                newContactName.value = ""
                newContactPhone.value = ""
                showAddPopup.value = true
            }
            val closeAddPopup = fun() {
                showAddPopup.value = false
            }
            // 添加新联系人
            val handleAddContact = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Empty name or phone, or no user id, ends the call silently and leaves the
                    // form open.
                    if (newContactName.value == "" || newContactPhone.value == "") {
                        return@w
                    }
                    if (getCurrentUserId() == "") {
                        return@w
                    }
                    // If the helper reports failure the form stays open with its input, so the
                    // user can retry.
                    if (!addRouteOrderContact(getCurrentUserId(), newContactName.value, newContactPhone.value)) { return@w }
                    showAddPopup.value = false
                    // After a successful add the form closes and the contact list reloads, so the
                    // new contact appears.
                    Get_contact_list()
                }
                )
            }
            // Starts handleAddContact without waiting for it; the click handler returns at once.
            val confirmAddContact = fun() {
                handleAddContact()
            }
            // Change handler from the date picker; it stores the same value as the v-model update.
            val onDateChange = fun(date: String) {
                selectedDate.value = date
            }
            val goBack = fun() {
                uni_navigateBack(null)
            }
            // Floor of 1 day; pressing minus at 1 does nothing.
            val decreaseDays = fun() {
                if (orderDays.value > 1) {
                    orderDays.value = orderDays.value - 1
                }
            }
            // Ceiling of 30 days; pressing plus at 30 does nothing.
            val increaseDays = fun() {
                if (orderDays.value < 30) {
                    orderDays.value = orderDays.value + 1
                }
            }
            // 提交订单
            val handleSubmitOrder = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Blocks a second submit while one is running; the shared helper is what sets
                    // and clears isSubmitting.
                    if (isSubmitting.value) {
                        return@w
                    }
                    if (!checkUserLogin()) {
                        return@w
                    }
                    // Both a contact phone and a visit date are required; without them the tap
                    // does nothing.
                    if (selectedContactPhone.value == "" || selectedDate.value == "") {
                        return@w
                    }
                    // Calls the package-level submit function of the same name, passing the refs
                    // and getters it needs, a new false ref, and safeSetTimeout so its timers are
                    // cleared on unmount.
                    uni.UNI0B0B4BB.handleSubmitOrder(isSubmitting, checkUserLogin, lineKid, getCurrentUserId, selectedDate, selectedContactPhone, selectedContactName, linePrice, guideKid, orderDays, lineTitle, guideRemark, ref(false), ::safeSetTimeout)
                }
                )
            }
            // 组件卸载时清除所有定时器
            onUnmounted(fun() {
                // Cancels any callback still scheduled through safeSetTimeout so nothing runs
                // against the unmounted page.
                clearAllTimers()
            }
            )
            // Render function: the fixed nav bar, the scrolling form, the fixed footer with price
            // and submit, the contact selector, and the add-contact popup when it is open.
            return fun(): Any? {
                // Resolves the icon component used for the back arrow in the nav bar.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (statusBarHeight.value + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "预约下单"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("scroll-view", _uM("class" to "scroll-view", "style" to _nS(_uM("marginTop" to ((statusBarHeight.value + 44) + "px"))), "scroll-y" to true), _uA(
                        _cE("view", _uM("class" to "section-card bg-white"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "fs-lg color-title font-bold"), "日期天数"),
                                _cE("view", _uM("class" to "days-selector-inline"), _uA(
                                    _cE("view", _uM("class" to "number-btn", "onClick" to decreaseDays), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "-")
                                    )),
                                    _cE("text", _uM("class" to "days-value"), _tD(orderDays.value), 1),
                                    _cE("view", _uM("class" to "number-btn", "onClick" to increaseDays), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "+")
                                    ))
                                ))
                            )),
                            _cV(unref(GenComponentsBusinessDatePickerClass), _uM("modelValue" to selectedDate.value, "onUpdate:modelValue" to fun(value: String) {
                                // v-model binding: the picker's update event writes straight into
                                // selectedDate.
                                selectedDate.value = value
                            }
                            , "minDate" to minDate.value, "maxDate" to maxDate.value, "onChange" to onDateChange), null, 8, _uA("modelValue", "onUpdate:modelValue", "minDate", "maxDate"))
                        )),
                        _cE("view", _uM("class" to "section-card bg-white"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "fs-lg color-title font-bold"), "联系方式"),
                                _cE("view", _uM("class" to "more-btn", "onClick" to fun() {
                                    // Tapping the add entry in the contact header opens the
                                    // selector popup; the add form itself is opened from the
                                    // selector's add event.
                                    showContactSelector.value = true
                                }
                                ), _uA(
                                    _cE("text", _uM("class" to "more-btn-text"), "新增"),
                                    _cE("text", _uM("class" to "arrow-icon"), "›")
                                ), 8, _uA("onClick"))
                            )),
                            _cE("view", _uM("class" to "contact-cards"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(onlyShowThree.value, fun(contact, __key, __index, _cached): Any {
                                    // Each card is keyed by contact kid, gets the active class
                                    // when isContactSelected matches, and selects that contact
                                    // when tapped.
                                    return _cE("view", _uM("key" to getContactKid(contact), "class" to _nC(_uA("contact-card", _uM("contact-card--active" to isContactSelected(contact)))), "onClick" to fun() {
                                        selectContact(contact)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to "contact-name"), _tD(getContactName(contact)), 1)
                                    ), 10, _uA("onClick"))
                                }
                                ), 128)
                            )),
                            if (isTrue(selectedContactExists.value)) {
                                // Rendered only when a contact is selected; it shows name and
                                // phone and a delete action that clears the selection.
                                _cE("view", _uM("key" to 0, "class" to "selected-contact-info"), _uA(
                                    _cE("view", _uM("class" to "contact-detail"), _uA(
                                        _cE("text", _uM("class" to "label"), "游客"),
                                        _cE("text", _uM("class" to "info"), _tD(displayContactName.value) + " " + _tD(displayContactPhone.value), 1)
                                    )),
                                    _cE("text", _uM("class" to "delete-btn", "onClick" to clearSelectedContact), "删除")
                                ))
                            } else {
                                // Comment placeholder standing in for the summary row when no
                                // contact is selected.
                                _cC("v-if", true)
                            },
                            _cE("view", _uM("class" to "remark-box"), _uA(
                                _cE("textarea", _uM("modelValue" to guideRemark.value, "onInput" to fun(event: UniInputEvent) {
                                    guideRemark.value = event.detail.value
                                }
                                , "class" to "remark-input", "placeholder" to "备注：", "maxlength" to "20", "auto-height" to true), null, 40, _uA("modelValue", "onInput")),
                                _cE("text", _uM("class" to "char-count"), _tD(remarkCharCount.value) + "/20", 1)
                            ))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "footer-bar bg-white"), _uA(
                        _cE("view", _uM("class" to "price-info"), _uA(
                            _cE("text", _uM("class" to "price-label"), "费用："),
                            _cE("text", _uM("class" to "price-value"), "¥ " + _tD(totalPrice.value), 1)
                        )),
                        _cE("view", _uM("class" to "submit-btn", "onClick" to handleSubmitOrder), _uA(
                            _cE("text", _uM("class" to "submit-text"), "确定")
                        ))
                    )),
                    _cV(unref(GenComponentsBusinessContactSelectorClass), _uM("show" to showContactSelector.value, "contactList" to onlyThreeWithDefaultFlag.value, "selectedContactId" to selectedContactKid.value, "onClose" to closeContactSelector, "onSelect" to onContactSelect, "onAdd" to showAddContactPopup, "onUpdate:show" to closeContactSelector), null, 8, _uA("show", "contactList", "selectedContactId")),
                    if (showAddPopup.value) {
                        // Full-screen mask over the page holding the add-contact form; it is
                        // present only while showAddPopup is true.
                        _cE("view", _uM("key" to 0, "class" to "add-contact-mask"), _uA(
                            _cE("view", _uM("class" to "add-contact-popup", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "add-popup-header"), _uA(
                                    _cE("text", _uM("class" to "add-popup-title"), "新增联系人"),
                                    _cE("view", _uM("class" to "add-close-btn", "onClick" to closeAddPopup), _uA(
                                        _cE("text", _uM("class" to "add-close-icon"), "×")
                                    ))
                                )),
                                _cE("view", _uM("class" to "add-form"), _uA(
                                    _cE("view", _uM("class" to "add-form-item"), _uA(
                                        _cE("text", _uM("class" to "add-form-label"), "姓名"),
                                        _cE("input", _uM("class" to "add-form-input", "type" to "text", "modelValue" to newContactName.value, "onInput" to fun(event: UniInputEvent) {
                                            // Name input writes directly into newContactName;
                                            // handleAddContact checks that it is not empty.
                                            newContactName.value = event.detail.value
                                        }
                                        , "placeholder" to "请输入联系人姓名", "placeholder-class" to "placeholder"), null, 40, _uA("modelValue", "onInput"))
                                    )),
                                    _cE("view", _uM("class" to "add-form-item"), _uA(
                                        _cE("text", _uM("class" to "add-form-label"), "手机号"),
                                        _cE("input", _uM("class" to "add-form-input", "type" to "number", "modelValue" to newContactPhone.value, "onInput" to fun(event: UniInputEvent) {
                                            // Phone input uses the numeric keyboard and is capped
                                            // at 11 characters; its value goes into
                                            // newContactPhone.
                                            newContactPhone.value = event.detail.value
                                        }
                                        , "placeholder" to "请输入手机号码", "placeholder-class" to "placeholder", "maxlength" to "11"), null, 40, _uA("modelValue", "onInput"))
                                    ))
                                )),
                                _cE("view", _uM("class" to "add-popup-footer"), _uA(
                                    _cE("view", _uM("class" to "add-cancel-btn", "onClick" to closeAddPopup), _uA(
                                        _cE("text", _uM("class" to "add-cancel-text"), "取消")
                                    )),
                                    _cE("view", _uM("class" to "add-confirm-btn", "onClick" to confirmAddContact), _uA(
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
         * Built once on first access by merging this page's styles with the app-wide styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(GenPagesBusinessRouteInfoSubmitOrder.styles0), _uA(GenApp.styles))
        }
        /**
         * Page style table as a getter, so the map is rebuilt on each read; the styles field reads
         * it once when it is first built.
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
                    "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "paddingBottom" to "180rpx", "backgroundColor" to "#f5f5f5", "width" to "750rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "back-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "nav-placeholder" to _pS(_uM("width" to "80rpx")),
                    "section-card" to _pS(_uM("marginTop" to "24rpx", "marginRight" to "32rpx", "marginBottom" to "24rpx", "marginLeft" to "32rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "bg-white" to _pS(_uM("backgroundColor" to "#ffffff")),
                    "section-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "24rpx")),
                    "fs-lg" to _pS(_uM("fontSize" to "32rpx")),
                    "color-title" to _pS(_uM("color" to "#333333")),
                    "font-bold" to _pS(_uM("fontWeight" to "bold")),
                    "more-btn" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "more-btn-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#37B1F2")),
                    "arrow-icon" to _pS(_uM("fontSize" to "32rpx", "color" to "#37B1F2")),
                    "days-selector-inline" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "number-btn" to _pS(_uM("width" to "56rpx", "height" to "56rpx", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#666666", "fontWeight" to "normal", "lineHeight" to 1)),
                    "days-value" to _pS(_uM("minWidth" to "40rpx", "textAlign" to "center", "fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold", "marginLeft" to "24rpx", "marginRight" to "24rpx")),
                    "contact-cards" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginBottom" to "24rpx")),
                    "contact-card" to _pS(_uM("paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "40rpx", "paddingRight" to "40rpx", "backgroundColor" to "#F8F8F8", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E0E0E0", "borderRightColor" to "#E0E0E0", "borderBottomColor" to "#E0E0E0", "borderLeftColor" to "#E0E0E0", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx")),
                    "contact-card--active" to _pS(_uM("backgroundColor" to "#E6F7FF", "borderTopColor" to "#37B1F2", "borderRightColor" to "#37B1F2", "borderBottomColor" to "#37B1F2", "borderLeftColor" to "#37B1F2")),
                    "contact-name" to _uM("" to _uM("fontSize" to "28rpx", "color" to "#333333"), ".contact-card--active " to _uM("color" to "#37B1F2", "fontWeight" to "bold")),
                    "selected-contact-info" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "borderTopWidth" to "2rpx", "borderTopStyle" to "solid", "borderTopColor" to "#F0F0F0", "marginBottom" to "24rpx")),
                    "contact-detail" to _pS(_uM("flexDirection" to "row")),
                    "label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginRight" to "16rpx")),
                    "info" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")),
                    "delete-btn" to _pS(_uM("fontSize" to "28rpx", "color" to "#FF4D4F")),
                    "remark-box" to _pS(_uM("position" to "relative")),
                    "remark-input" to _pS(_uM("width" to "100%", "minHeight" to "200rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "48rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#F8F8F8", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "fontSize" to "28rpx", "color" to "#333333", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)")),
                    "char-count" to _pS(_uM("position" to "absolute", "right" to "24rpx", "bottom" to "24rpx", "fontSize" to "24rpx", "color" to "#999999")),
                    "footer-bar" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "boxShadow" to "0 -2rpx 8rpx rgba(0, 0, 0, 0.06)", "zIndex" to 100)),
                    "price-info" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-end")),
                    "price-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "price-value" to _pS(_uM("fontSize" to "48rpx", "color" to "#FF4D4F", "fontWeight" to "bold")),
                    "submit-btn" to _pS(_uM("width" to "400rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "position" to "relative", "zIndex" to 1)),
                    "submit-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold", "pointerEvents" to "none")),
                    "placeholder" to _pS(_uM("color" to "#999999")),
                    "add-contact-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 1001, "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
                    "add-contact-popup" to _pS(_uM("width" to "620rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "column")),
                    "add-popup-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EEEEEE", "position" to "relative")),
                    "add-popup-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")),
                    "add-close-btn" to _pS(_uM("position" to "absolute", "right" to "24rpx", "top" to "24rpx", "width" to "48rpx", "height" to "48rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "add-close-icon" to _pS(_uM("fontSize" to "40rpx", "color" to "#999999")),
                    "add-form" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx")),
                    "add-form-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "24rpx", "paddingBottom" to "24rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5", "marginBottom:last-child" to 0, "borderBottomWidth:last-child" to 0)),
                    "add-form-label" to _pS(_uM("width" to "140rpx", "fontSize" to "28rpx", "color" to "#333333")),
                    "add-form-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333")),
                    "add-popup-footer" to _pS(_uM("flexDirection" to "row", "paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#EEEEEE")),
                    "add-cancel-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "marginRight" to "16rpx")),
                    "add-cancel-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")),
                    "add-confirm-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx")),
                    "add-confirm-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff", "fontWeight" to "bold"))
                )
            }
        /**
         * Component options: attributes are inherited, and the page declares no injections, emits,
         * props or child components of its own.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
    /**
     * One contact record as used by this page; the list helpers fill these, and the getters above
     * read kid, name and phone from them.
     */
    open class ContactItemData {
        open var kid: String = ""
        open var name: String = ""
        open var phone: String = ""
        /**
         * Default flags under two spellings; both are copied to the selector data so either key
         * can be read.
         */
        open var is_default: Number = 0
        open var isDefault: Number = 0
    }
}
