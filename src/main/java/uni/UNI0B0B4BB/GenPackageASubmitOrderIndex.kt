/*
 * Builds a page where a signed-in user fills in a trip request and hands it to submitOrder. The
 * request holds a day count from 1 to 30, a date whose earliest choice is four days ahead, a
 * contact picked from their saved contacts, a remark of up to 20 characters and a budget. All
 * state lives in refs created inside the companion setup function; computed values derive the
 * visible contact cards, the selector payload and the price text, and the render closure that
 * setup returns reads them on every render. onLoad first resets state, then applies the navigation
 * params and, when an orderKid arrives while logged in, loads that order into the same refs.
 * Contacts are converted into ContactItemData after loading, but are read back through helpers
 * that also accept plain JSON objects, because the selector component receives plain copies.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult

/**
 * 提交订单页
 * 结构：返回/分享按钮 → 日期天数卡片 → 联系方式卡片（含备注） → 预算卡片 → 底部费用与提交 → 联系人选择弹窗 → 分享弹窗 → 新增联系人弹窗
 */
open class GenPackageASubmitOrderIndex : Page {
    /**
     * Only forwards the component instance and renderer to Page; all page logic is built by the
     * companion setup function, not by members of this class.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    /** 联系人列表项 */
    open class ContactItemData {
        // Identifier used as the render key of each contact card and stored in selectedContactId;
        // an empty value makes getContactKid fall back to reading the field from a JSON copy.
        open var kid: String = ""
        open var name: String = ""
        open var phone: String = ""
        open var is_default: Number = 0
        open var isDefault: Number = 0
    }

    /**
     * Holds the setup function, the style tables and the component options. Everything in setup is
     * created once per page instance, and the closures share those refs.
     */
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE", "DEPRECATION_ERROR")
        var setup: (__props: GenPackageASubmitOrderIndex) -> Any? = fun(__props): Any? {
            // getCurrentInstance is only non-null while setup runs, so the !! assertion relies on
            // the framework calling this function during component setup.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageASubmitOrderIndex
            val _cache = __ins.renderCache
            /** 状态栏高度（px） */
            val statusBarHeight: Ref<Number> = ref(44)
            /** 导航栏总高度（用于 scroll-view 的 paddingTop） */
            val navBarHeight: Ref<Number> = ref(88)
            /** 城市（从上一页传入） */
            val city: Ref<String> = ref("长沙市")
            /** 选中的日期 */
            val selectedDate: Ref<String> = ref("")
            ref(false)
            /** 控制联系人选择弹窗显示 */
            val showContactSelector: Ref<Boolean> = ref(false)
            /** 控制分享弹窗显示 */
            val showSharePopup: Ref<Boolean> = ref(false)
            /** 日期选择 - 最早日期（加载后为当前日期+4天） */
            val minDate: Ref<String> = ref("2022-01-01")
            /** 日期选择 - 最晚日期 */
            val maxDate: Ref<String> = ref("2050-01-01")
            // Every login check on this page compares this value with an empty string, so an empty
            // id counts as not logged in even when checkUserLogin returns true.
            val getCurrentUserId = fun(): String {
                return getCurrentUserIdReliable()
            }
            val checkUserLogin = fun(): Boolean {
                return checkUserLoginReliable()
            }
            // Kept between 1 and 30 by decreaseDays and increaseDays; resetPageState puts it back
            // to 1.
            val dayCount: Ref<Number> = ref(1)
            val remark: Ref<String> = ref("")
            val contactPhone: Ref<String> = ref("")
            val contactName: Ref<String> = ref("")
            // Numeric budget used for the price text and passed to submitOrder. onBudgetInput sets
            // it to 0 for any non-positive or unparsable input, so it is never negative after user
            // input.
            val budget: Ref<Number> = ref(1)
            /** 预算输入框原始值 */
            val budgetInput: Ref<String> = ref("1")
            val orderTitle: Ref<String> = ref("")
            val formData = computed(fun(): Any {
                val raw = object : UTSJSONObject() {
                    var days = dayCount.value
                    var remarks = remark.value
                    var phone = contactPhone.value
                    var name = contactName.value
                    var budgetAmount = budget.value
                    var title = orderTitle.value
                }
                return raw
            })
            /** 联系人列表 */
            val contactList: Ref<UTSArray<ContactItemData>> = ref(UTSArray())
            /** 选中的联系人 kid */
            val selectedContactId: Ref<String> = ref("")
            /** 控制新增联系人弹窗显示 */
            val showAddPopup: Ref<Boolean> = ref(false)
            ref(false)
            val addName: Ref<String> = ref("")
            val addPhone: Ref<String> = ref("")
            val editName: Ref<String> = ref("")
            val editPhone: Ref<String> = ref("")
            val addFormData = computed(fun(): Any {
                val raw = object : UTSJSONObject() {
                    var name = addName.value
                    var phone = addPhone.value
                }
                return raw
            })
            val editFormData = computed(fun(): Any {
                val raw = object : UTSJSONObject() {
                    var name = editName.value
                    var phone = editPhone.value
                }
                return raw
            })
            /** 订单ID（从上一页传入） */
            val orderKid: Ref<String> = ref("")
            // Filled only from the guiderKid navigation param in onLoad; resetPageState does not
            // clear it.
            val guiderKid: Ref<String> = ref("")
            // Set true just before submitOrder is called and false right after it returns; while
            // true, handleSubmitOrder ignores taps.
            val submitting: Ref<Boolean> = ref(false)
            val isSubmitting = computed(fun(): Boolean {
                if (submitting.value) {
                    return true
                }
                return false
            })
            /** 卡片区域只展示前 3 个联系人 */
            val displayContactList = computed(fun(): UTSArray<ContactItemData> {
                // Copies at most the first 3 entries into a new array. For example, a list of 5
                // contacts yields its items 0, 1 and 2, and an empty list yields an empty array;
                // any exception also yields an empty array.
                try {
                    val list: UTSArray<ContactItemData> = UTSArray()
                    val maxCount: Number = 3
                    val length = contactList.value.length
                    var i: Number = 0
                    while (i < length && i < maxCount) {
                        list.push(contactList.value[i])
                        i = i + 1
                    }
                    return list
                } catch (e: Throwable) {
                    return UTSArray()
                }
            })
            /** 传给联系人选择组件的普通对象列表 */
            val contactListForSelector = computed(fun(): UTSArray<Any> {
                // Builds a plain UTSJSONObject for each contact with only kid, name and phone,
                // dropping the default flags. Because these are not ContactItemData, anything the
                // selector hands back goes through the JSON fallback of the getContact helpers.
                try {
                    val list: UTSArray<Any> = UTSArray()
                    val length = contactList.value.length
                    var i: Number = 0
                    while (i < length) {
                        val item = contactList.value[i]
                        val plainObj = object : UTSJSONObject() {
                            var kid = item.kid
                            var name = item.name
                            var phone = item.phone
                        }
                        list.push(plainObj)
                        i = i + 1
                    }
                    return list
                } catch (e: Throwable) {
                    return UTSArray()
                }
            })
            // True only when both name and phone are non-empty; it controls whether the
            // selected-contact row with its delete button is rendered.
            val hasSelectedContact = computed(fun(): Boolean {
                return contactPhone.value != "" && contactName.value != ""
            })
            val selectedContactName = computed(fun(): String {
                return contactName.value
            })
            val selectedContactPhone = computed(fun(): String {
                return contactPhone.value
            })
            // Drives the counter shown as "n/20" under the remark box; the textarea's maxlength of
            // 20 caps the value.
            val remarkLength = computed(fun(): Number {
                return remark.value.length
            })
            /** 费用展示（保留两位小数） */
            val displayPrice = computed(fun(): String {
                // A positive budget is formatted with two decimals, so 12.5 shows as "12.50" and 3
                // as "3.00". Zero, and any exception while formatting, fall through to the fixed
                // "0.00".
                try {
                    val value = budget.value
                    if (value != null && value > 0) {
                        return value.toFixed(2)
                    }
                } catch (e: Throwable) {
                }
                return "0.00"
            })
            // 联系人字段读取：优先读 ContactItemData，否则按普通对象读取
            val getContactKid = fun(item: Any?): String {
                if (item == null) {
                    return ""
                }
                try {
                    val contact = item as? ContactItemData
                    if (contact != null && contact.kid != null && contact.kid != "") {
                        return contact.kid
                    }
                    val plain = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                    val kid = plain["kid"]
                    if (kid != null) {
                        return kid.toString(10)
                    }
                } catch (e: Throwable) {
                }
                return ""
            }
            // Same two-step read as getContactKid but for "name": the typed field first, then a
            // JSON copy, and an empty string for null, missing or failing input.
            val getContactName = fun(item: Any?): String {
                if (item == null) {
                    return ""
                }
                try {
                    // A ContactItemData whose name is empty is not returned here; it falls to the
                    // JSON path, which reads the same empty name back.
                    val contact = item as? ContactItemData
                    if (contact != null && contact.name != null && contact.name != "") {
                        return contact.name
                    }
                    val plain = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                    val name = plain["name"]
                    if (name != null) {
                        return name.toString(10)
                    }
                } catch (e: Throwable) {
                }
                return ""
            }
            // Same two-step read for "phone". Its result, together with getContactName, decides
            // which card is marked active and what applyContact stores.
            val getContactPhone = fun(item: Any?): String {
                if (item == null) {
                    return ""
                }
                try {
                    val contact = item as? ContactItemData
                    if (contact != null && contact.phone != null && contact.phone != "") {
                        return contact.phone
                    }
                    val plain = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                    val phone = plain["phone"]
                    if (phone != null) {
                        return phone.toString(10)
                    }
                } catch (e: Throwable) {
                }
                return ""
            }
            val closeContactSelector = fun() {
                showContactSelector.value = false
            }
            val goBack = fun() {
                uni_navigateBack(null)
            }
            /** 最早可选日期设为当前日期+4天 */
            val setMinDate = fun() {
                // The date is shifted by calling setDate with the day plus 4. Date rolls an
                // overflowing day into the following month, and into the next year near year end,
                // so the result is always a valid calendar day.
                val date = Date()
                date.setDate(date.getDate() + 4)
                // getMonth counts from 0, so 1 is added before formatting; single-digit months and
                // days get a leading zero, turning month 3 and day 7 into "03" and "07".
                val month = date.getMonth() + 1
                val day = date.getDate()
                val monthText = if (month < 10) {
                    "0" + month.toString(10)
                } else {
                    month.toString(10)
                }
                val dayText = if (day < 10) {
                    "0" + day.toString(10)
                } else {
                    day.toString(10)
                }
                // Produces a "YYYY-MM-DD" string that the date picker receives as its minDate.
                minDate.value = date.getFullYear().toString(10) + "-" + monthText + "-" + dayText
            }
            /** 加载系统信息（状态栏高度、导航栏高度） */
            val loadSystemInfo = fun() {
                // Reads the system info through a JSON round trip so that statusBarHeight can be
                // read as a generic field whatever its concrete type.
                try {
                    val systemInfo = uni_getSystemInfoSync()
                    if (systemInfo != null) {
                        val info = JSON.parse(JSON.stringify(systemInfo)) as UTSJSONObject
                        val statusBarHeightValue = info["statusBarHeight"]
                        if (statusBarHeightValue != null) {
                            // The value is parsed as an integer, so a fractional height is
                            // truncated. For example, 24 gives a status bar of 24 and a navigation
                            // height of 74 (24 + 50), and the scroll view is padded by that
                            // amount.
                            val height = parseInt(statusBarHeightValue.toString(10))
                            // A height that is NaN or not above 0 leaves both refs unchanged, so
                            // they keep their earlier values (44 and 88 on a fresh page).
                            if (!isNaN(height) && height > 0) {
                                statusBarHeight.value = height
                                navBarHeight.value = height + 50
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // 保持默认值
                    statusBarHeight.value = 44
                    // On an exception both heights are set explicitly: 44 for the status bar and
                    // 94 for the navigation height, which is also 44 + 50.
                    navBarHeight.value = 94
                }
            }
            val openSharePopup = fun() {
                showSharePopup.value = true
            }
            val closeSharePopup = fun() {
                showSharePopup.value = false
            }
            val shareData = computed(fun(): Any {
                val data = object : UTSJSONObject() {}
                return data
            })
            /** 获取联系人列表 */
            val Get_contact_list = fun(): UTSPromise<Unit> {
                // The suspend block runs inside a UTSPromise, so callers can either await it or
                // ignore it; return@w ends the block early and resolves the promise.
                return wrapUTSPromise(suspend w@{
                    // 未登录时清空联系人与已选信息
                    if (!checkUserLogin() || getCurrentUserId() == "") {
                        contactList.value = UTSArray()
                        contactPhone.value = ""
                        contactName.value = ""
                        selectedContactId.value = ""
                        return@w
                    }
                    // Any reload while logged in hides the add-contact popup; the same function is
                    // passed to HandleAddContact, so a reload started from there hides the popup
                    // as well.
                    showAddPopup.value = false
                    // 从服务端读取出行人，默认联系人在前；未选联系人时选中第一个
                    val res = await(getContactList(_uO("userKid" to getCurrentUserId())))
                    val list = UTSArray<ContactItemData>()
                    val entities = toJsonObj(res.get("data"))?.get("entities")
                    if (entities != null && UTSArray.isArray(entities)) {
                        (entities as UTSArray<Any?>).forEach(fun(it: Any?) {
                            val o = toJsonObj(it)
                            if (o != null) {
                                // Each entry is serialized and parsed into ContactItemData. The !!
                                // throws if parsing yields null, which ends this block before
                                // contactList is assigned, so the old list stays.
                                list.push(JSON.parse<ContactItemData>(JSON.stringify(o))!!)
                            }
                        })
                    }
                    // The whole array is replaced rather than mutated, so computed values that
                    // read contactList recompute.
                    contactList.value = list
                    // The first contact is selected only when no phone is chosen yet, so a reload
                    // keeps the user's current choice. An empty result leaves the selection as it
                    // was.
                    if (contactPhone.value == "" && list.length > 0) {
                        contactPhone.value = list[0].phone
                        contactName.value = list[0].name
                        selectedContactId.value = list[0].kid
                    }
                })
            }
            /** 查询订单详情 */
            val Get_order_details = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Without an orderKid there is no order to load, so the block resolves at
                    // once.
                    if (orderKid.value == "") {
                        return@w
                    }
                    // 编辑已发布的需求：读取原订单填入表单
                    getOrderDetails(orderKid, city, remark, contactPhone, contactName, budget, budgetInput, dayCount, ref(""), selectedDate, contactList, selectedContactId)
                })
            }
            /** 重置页面状态 */
            val resetPageState = fun() {
                // Runs in this order: system info, form defaults, earliest date, then a contact
                // reload. Because the contact fields are cleared first, the reload will select the
                // first contact again. selectedDate, selectedContactId, orderKid and guiderKid are
                // not reset here.
                loadSystemInfo()
                dayCount.value = 1
                remark.value = ""
                contactPhone.value = ""
                contactName.value = ""
                budget.value = 1
                budgetInput.value = "1"
                orderTitle.value = ""
                city.value = "长沙市"
                setMinDate()
                // 重新获取联系人列表
                Get_contact_list()
            }
            // The reset happens before the params are read, so any param value overrides the
            // defaults that resetPageState just set.
            onLoad(fun(options: OnLoadOptions) {
                resetPageState()
                // 填充从上一页传入的参数
                if (options != null) {
                    // The options are copied into a UTSJSONObject through JSON so each param can
                    // be read by key; a param that is missing or empty leaves its ref unchanged.
                    val params = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    val merchantName = params["merchantName"]
                    if (merchantName != null && merchantName.toString(10) != "") {
                        // A merchantName param replaces the empty remark with that name followed
                        // by a fixed prefix text, which counts toward the 20-character remark
                        // limit.
                        remark.value = merchantName.toString(10) + "游玩需求："
                    }
                    val pageCity = params["city"]
                    if (pageCity != null && pageCity.toString(10) != "") {
                        // The city param is URL-decoded; if decoding returns null the city becomes
                        // an empty string instead of the default.
                        city.value = decodeURIComponent(pageCity.toString(10)) ?: ""
                    }
                    val pageGuiderKid = params["guiderKid"]
                    if (pageGuiderKid != null && pageGuiderKid.toString(10) != "") {
                        guiderKid.value = pageGuiderKid.toString(10)
                    }
                    val receivedOrderKid = params["orderKid"]
                    if (receivedOrderKid != null && receivedOrderKid.toString(10) != "") {
                        // Stored even when the user is logged out, so the later submitOrder call
                        // still receives it.
                        orderKid.value = receivedOrderKid.toString(10)
                        // 已登录时查询订单详情
                        if (checkUserLogin()) {
                            // The details are loaded only for a logged-in user, and the call is
                            // not awaited, so it runs alongside the contact reload that
                            // resetPageState started.
                            Get_order_details()
                        }
                    }
                }
            })
            // A contact counts as selected when both its phone and its name equal the current
            // contact refs; kid is not compared, so two entries with the same name and phone are
            // both marked active.
            val isContactSelected = fun(item: Any?): Boolean {
                val phone = getContactPhone(item)
                val name = getContactName(item)
                return phone == contactPhone.value && name == contactName.value
            }
            // Copies all three fields from an item of either shape; an item that cannot be read
            // yields empty strings, which also hides the selected-contact row.
            val applyContact = fun(item: Any?) {
                contactPhone.value = getContactPhone(item)
                contactName.value = getContactName(item)
                selectedContactId.value = getContactKid(item)
            }
            // Clears the selection without touching contactList, so the cards stay visible and
            // none is marked active.
            val clearSelectedContact = fun() {
                contactPhone.value = ""
                contactName.value = ""
                selectedContactId.value = ""
            }
            // Used as the selector's onSelect handler; after applying the chosen item it hides the
            // selector.
            val onSelectContact = fun(item: Any?) {
                applyContact(item)
                showContactSelector.value = false
            }
            /** 打开新增联系人弹窗（需登录） */
            val openAddPopup = fun() {
                // When logged out, a modal is shown instead, and only its confirm button opens the
                // login page; the add popup stays closed either way.
                if (!checkUserLogin()) {
                    uni_showModal(ShowModalOptions(title = "提示", content = "请先登录后再添加联系人", cancelText = "取消", confirmText = "去登录", success = fun(result: UniShowModalResult) {
                        if (result.confirm) {
                            uni_navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                        }
                    }))
                    return
                }
                // The selector is hidden before the add popup opens, so the two overlays are not
                // shown together, and the form starts empty.
                showContactSelector.value = false
                addName.value = ""
                addPhone.value = ""
                showAddPopup.value = true
            }
            val closeAddPopup = fun() {
                showAddPopup.value = false
            }
            /** 新增联系人 */
            val handleAddContact = fun(): UTSPromise<Unit> {
                // Name and phone are trimmed only for this check. An empty field or an empty user
                // id ends the block silently, and no message is shown to the user.
                return wrapUTSPromise(suspend w@{
                    val name = addName.value.trim()
                    val phone = addPhone.value.trim()
                    if (name == "" || phone == "" || getCurrentUserId() == "") {
                        return@w
                    }
                    // 校验手机号并保存联系人；成功后关闭弹窗并重新读取列表
                    HandleAddContact(addName, addPhone, getCurrentUserId, showAddPopup, Get_contact_list).invoke()
                })
            }
            // Starts handleAddContact without awaiting it, so the tap handler returns before the
            // contact is saved.
            val confirmAddContact = fun() {
                handleAddContact()
            }
            // Bound to the date picker's change event; the picker's model update writes the same
            // ref, so both paths end with the same value.
            val onDateChange = fun(value: String) {
                selectedDate.value = value
            }
            val decreaseDays = fun() {
                // The lower bound is 1: a tap at 1 does nothing.
                if (dayCount.value > 1) {
                    dayCount.value = dayCount.value - 1
                }
            }
            val increaseDays = fun() {
                // The upper bound is 30: a tap at 30 does nothing.
                if (dayCount.value < 30) {
                    dayCount.value = dayCount.value + 1
                }
            }
            /** 预算输入：只接受正数，否则置 0 */
            val onBudgetInput = fun(event: Any?) {
                // The value is taken from event.detail.value through JSON copies; a null event, a
                // missing detail or an empty value all become "0".
                val rawValue: String
                if (event != null) {
                    val eventObj = JSON.parse(JSON.stringify(event)) as UTSJSONObject
                    val detail = eventObj["detail"]
                    if (detail != null) {
                        val detailObj = JSON.parse(JSON.stringify(detail)) as UTSJSONObject
                        val inputValue = detailObj["value"]
                        if (inputValue != null && inputValue.toString(10) != "") {
                            rawValue = inputValue.toString(10)
                        } else {
                            rawValue = "0"
                        }
                    } else {
                        rawValue = "0"
                    }
                } else {
                    rawValue = "0"
                }
                // parseFloat decides the outcome: "12.5" stores 12.5 and keeps "12.5" in the
                // input, while "0", "-3" or text that does not parse store 0 and rewrite the input
                // to "0".
                val amount = parseFloat(rawValue)
                if (!isNaN(amount) && amount > 0) {
                    budget.value = amount
                    budgetInput.value = rawValue
                } else {
                    budget.value = 0
                    budgetInput.value = "0"
                }
            }
            // 新增弹窗打开时清空表单
            watch(showAddPopup, fun(visible: Boolean, oldVisible: Boolean) {
                // Only the change to visible clears the fields; closing the popup keeps whatever
                // was typed until the next opening.
                if (visible) {
                    addName.value = ""
                    addPhone.value = ""
                }
            })
            /** 提交订单 */
            val handleSubmitOrder = fun(): UTSPromise<Unit> {
                // Each early return resolves without any message to the user.
                return wrapUTSPromise(suspend w@{
                    // A logged-out user, or a submission already in progress, ends the block
                    // before any field is checked.
                    if (!checkUserLogin() || submitting.value) {
                        return@w
                    }
                    // A contact name, a contact phone, a picked date and a user id are all
                    // required; the budget and the day count are not checked here.
                    if (contactName.value == "" || contactPhone.value == "" || selectedDate.value == "" || getCurrentUserId() == "") {
                        return@w
                    }
                    // The flag is raised before submitOrder is called, so a second tap that
                    // arrives meanwhile returns at the previous check.
                    submitting.value = true
                    // 发布或修改定制需求，成功后返回上一页
                    submitOrder(checkUserLogin, contactPhone, contactName, selectedDate, city, ref(false), getCurrentUserId, budget, remark, orderKid, dayCount)
                    // The flag is lowered as soon as the submitOrder call returns.
                    submitting.value = false
                })
            }
            // Sets the earliest date again after mounting; resetPageState also sets it during
            // onLoad, and both compute the same value.
            onMounted(fun() {
                setMinDate()
            })
            // Each time the page becomes visible, the list is fetched again if the user is logged
            // in and the list is still empty. This fills the cards when the user returns after
            // logging in elsewhere, such as through the login page opened from openAddPopup.
            onShow(fun() {
                val isLoggedIn = checkUserLoginReliable()
                console.log("\uD83D\uDCF1 [submitOrder] onShow - 登录状态:", isLoggedIn)
                if (isLoggedIn && numberEquals(contactList.value.length, 0)) {
                    console.log("\uD83D\uDCF1 [submitOrder] onShow - 重新获取联系人列表")
                    Get_contact_list()
                }
            })
            // The render closure reads the refs and computed values on each render, so any change
            // to them redraws the page.
            return fun(): Any? {
                // The back and share buttons are fixed at the status bar height, and the scroll
                // view is padded by navBarHeight so that its content starts below them.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "page-back-fixed", "style" to _nS(_uM("top" to statusBarHeight.value + "px")), "onClick" to goBack), _uA(
                        _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "back", "size" to 44, "color" to "#333333"))
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "share-btn-fixed", "style" to _nS(_uM("top" to statusBarHeight.value + "px")), "onClick" to openSharePopup), _uA(
                        _cE("image", _uM("src" to "/static/iconimages/fenxiang.png", "mode" to "aspectFit", "class" to "nav-icon"))
                    ), 4 /* STYLE */),
                    _cE("scroll-view", _uM("class" to "scroll-view scroll-view-full", "style" to _nS(_uM("paddingTop" to navBarHeight.value + "px")), "scroll-y" to true, "scroll-with-animation" to true), _uA(
                        _cE("view", _uM("class" to "section-card bg-white"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "fs-lg color-title font-bold"), "日期天数"),
                                _cE("view", _uM("class" to "days-selector-inline"), _uA(
                                    _cE("view", _uM("class" to "number-btn", "onClick" to decreaseDays), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "-")
                                    )),
                                    _cE("text", _uM("class" to "days-value"), _tD(dayCount.value), 1 /* TEXT */),
                                    _cE("view", _uM("class" to "number-btn", "onClick" to increaseDays), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "+")
                                    ))
                                ))
                            )),
                            _cV(unref(GenComponentsBusinessDatePickerClass), _uM("modelValue" to selectedDate.value, "onUpdate:modelValue" to fun(value: String) {
                                // Writes the picked value back into selectedDate, which
                                // handleSubmitOrder requires to be non-empty.
                                selectedDate.value = value
                            }, "minDate" to minDate.value, "maxDate" to maxDate.value, "onChange" to onDateChange), null, 8, _uA(
                                "modelValue",
                                "onUpdate:modelValue",
                                "minDate",
                                "maxDate"
                            ))
                        )),
                        _cE("view", _uM("class" to "section-card bg-white"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "fs-lg color-title font-bold"), "联系方式"),
                                _cE("view", _uM("class" to "more-btn", "onClick" to fun() {
                                    // This header button opens the contact selector, not the add
                                    // popup; the selector's own onAdd event then opens the add
                                    // popup.
                                    showContactSelector.value = true
                                }), _uA(
                                    _cE("text", _uM("class" to "more-btn-text"), "新增"),
                                    _cE("text", _uM("class" to "arrow-icon"), "›")
                                ), 8 /* PROPS */, _uA(
                                    "onClick"
                                ))
                            )),
                            _cE("view", _uM("class" to "contact-cards"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(displayContactList.value, fun(item: ContactItemData, index: Number, __index: Number, _cached: Any?): Any {
                                    // Each card is keyed by kid and gets the active class when
                                    // isContactSelected matches it. A tap only applies the
                                    // contact; no overlay is opened or closed.
                                    return _cE("view", _uM("key" to getContactKid(item), "class" to _nC(_uA("contact-card", _uM("contact-card--active" to isContactSelected(item)))), "onClick" to fun() {
                                        applyContact(item)
                                    }), _uA(
                                        _cE("text", _uM("class" to "contact-name"), _tD(getContactName(item)), 1 /* TEXT */)
                                    ), 10 /* CLASS, PROPS */, _uA(
                                        "onClick"
                                    ))
                                }), 128 /* KEYED_FRAGMENT */)
                            )),
                            if (isTrue(hasSelectedContact.value)) {
                                // Shown only while both name and phone are set; its delete text
                                // calls clearSelectedContact.
                                _cE("view", _uM("key" to 0, "class" to "selected-contact-info"), _uA(
                                    _cE("view", _uM("class" to "contact-detail"), _uA(
                                        _cE("text", _uM("class" to "label"), "游客"),
                                        _cE("text", _uM("class" to "info"), _tD(selectedContactName.value) + " " + _tD(selectedContactPhone.value), 1 /* TEXT */)
                                    )),
                                    _cE("text", _uM("class" to "delete-btn", "onClick" to clearSelectedContact), "删除")
                                ))
                            } else {
                                // Renders a comment placeholder in place of the row while no
                                // contact is selected.
                                _cC("v-if", true)
                            },
                            _cE("view", _uM("class" to "remark-box"), _uA(
                                _cE("textarea", _uM("modelValue" to remark.value, "onInput" to fun(event: UniInputEvent) {
                                    // Each input event overwrites remark, which also updates the
                                    // "n/20" counter through remarkLength.
                                    remark.value = event.detail.value
                                }, "class" to "remark-input", "placeholder" to "备注：", "maxlength" to "20", "auto-height" to true), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                )),
                                _cE("text", _uM("class" to "char-count"), _tD(remarkLength.value) + "/20", 1 /* TEXT */)
                            ))
                        )),
                        _cE("view", _uM("class" to "section-card bg-white"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "fs-lg color-title font-bold"), "预算(元)"),
                                _cE("input", _uM("class" to "budget-input", "type" to "number", "modelValue" to budgetInput.value, "onInput" to _uA(
                                    fun(event: UniInputEvent) {
                                        // Two handlers run in order for each input: the first
                                        // stores the raw text, then onBudgetInput may replace it
                                        // with "0" and updates the numeric budget.
                                        budgetInput.value = event.detail.value
                                    },
                                    onBudgetInput
                                ), "placeholder" to "请输入金额", "placeholder-class" to "placeholder"), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            ))
                        ))
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "footer-bar bg-white"), _uA(
                        _cE("view", _uM("class" to "price-info"), _uA(
                            _cE("text", _uM("class" to "price-label"), "费用："),
                            _cE("text", _uM("class" to "price-value"), "¥ " + _tD(displayPrice.value), 1 /* TEXT */)
                        )),
                        _cE("view", _uM("class" to "submit-btn", "onClick" to handleSubmitOrder), _uA(
                            _cE("text", _uM("class" to "submit-text"), "确定")
                        ))
                    )),
                    _cV(unref(GenComponentsBusinessContactSelectorClass), _uM("show" to showContactSelector.value, "contactList" to contactListForSelector.value, "selectedContactId" to selectedContactId.value, "onClose" to closeContactSelector, "onSelect" to onSelectContact, "onAdd" to openAddPopup, "onUpdate:show" to closeContactSelector), null, 8, _uA(
                        "show",
                        "contactList",
                        "selectedContactId"
                    )),
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to showSharePopup.value, "shareData" to shareData.value, "onUpdate:visity" to closeSharePopup), null, 8, _uA(
                        "visity",
                        "shareData"
                    )),
                    if (showAddPopup.value) {
                        // The mask covers the whole screen above the other content; the stop
                        // modifier on the inner card keeps taps inside the card from bubbling up
                        // to the mask.
                        _cE("view", _uM("key" to 0, "class" to "add-contact-mask"), _uA(
                            _cE("view", _uM("class" to "add-contact-popup", "onClick" to withModifiers(fun() {}, _uA(
                                "stop"
                            ))), _uA(
                                _cE("view", _uM("class" to "add-popup-header"), _uA(
                                    _cE("text", _uM("class" to "add-popup-title"), "新增联系人"),
                                    _cE("view", _uM("class" to "add-close-btn", "onClick" to closeAddPopup), _uA(
                                        _cE("text", _uM("class" to "add-close-icon"), "×")
                                    ))
                                )),
                                _cE("view", _uM("class" to "add-form"), _uA(
                                    _cE("view", _uM("class" to "add-form-item"), _uA(
                                        _cE("text", _uM("class" to "add-form-label"), "姓名"),
                                        _cE("input", _uM("class" to "add-form-input", "type" to "text", "modelValue" to addName.value, "onInput" to fun(event: UniInputEvent) {
                                            // Updates addName on each keystroke; the value is
                                            // trimmed only when handleAddContact checks it.
                                            addName.value = event.detail.value
                                        }, "placeholder" to "请输入联系人姓名", "placeholder-class" to "placeholder"), null, 40, _uA(
                                            "modelValue",
                                            "onInput"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "add-form-item"), _uA(
                                        _cE("text", _uM("class" to "add-form-label"), "手机号"),
                                        _cE("input", _uM("class" to "add-form-input", "type" to "number", "modelValue" to addPhone.value, "onInput" to fun(event: UniInputEvent) {
                                            // The phone field uses a number keyboard with a
                                            // maximum of 11 characters; any further check of the
                                            // number is left to HandleAddContact.
                                            addPhone.value = event.detail.value
                                        }, "placeholder" to "请输入手机号码", "placeholder-class" to "placeholder", "maxlength" to "11"), null, 40, _uA(
                                            "modelValue",
                                            "onInput"
                                        ))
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
                            ), 8 /* PROPS */, _uA(
                                "onClick"
                            ))
                        ))
                    } else {
                        // Renders a comment placeholder while the add popup is hidden.
                        _cC("v-if", true)
                    }
                ))
            }
        }

        /**
         * Built once on first access: the page's own styles0 is merged with the app-wide
         * GenApp.styles through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }

        /**
         * The getter builds a new map on every access; only the lazy styles value above keeps one
         * merged copy.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Most entries are plain class styles wrapped by _pS. The "contact-name" entry
                // also holds a rule keyed by the active-card class, so a name inside an active
                // card turns blue and bold.
                return _uM(
                    "row-between" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "row-start" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "row-center" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "flex-none" to _pS(_uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto")),
                    "flex-1" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to 0)),
                    "page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f5f5", "position" to "relative")),
                    "page-back-fixed" to _pS(_uM("position" to "fixed", "left" to "32rpx", "width" to "68rpx", "height" to "68rpx", "borderTopLeftRadius" to "34rpx", "borderTopRightRadius" to "34rpx", "borderBottomRightRadius" to "34rpx", "borderBottomLeftRadius" to "34rpx", "backgroundColor" to "rgba(0,0,0,0)", "zIndex" to 100, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "share-btn-fixed" to _pS(_uM("position" to "fixed", "right" to "32rpx", "width" to "68rpx", "height" to "68rpx", "borderTopLeftRadius" to "34rpx", "borderTopRightRadius" to "34rpx", "borderBottomRightRadius" to "34rpx", "borderBottomLeftRadius" to "34rpx", "backgroundColor" to "rgba(0,0,0,0)", "zIndex" to 100, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "nav-icon" to _pS(_uM("width" to "40rpx", "height" to "40rpx")),
                    "top-spacer" to _pS(_uM("width" to "750rpx", "backgroundColor" to "rgba(0,0,0,0)")),
                    "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "paddingBottom" to "180rpx", "backgroundColor" to "#f5f5f5", "width" to "750rpx")),
                    "scroll-view-full" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "paddingBottom" to "180rpx", "backgroundColor" to "#f5f5f5", "width" to "750rpx")),
                    "section-card" to _pS(_uM("marginTop" to "24rpx", "marginRight" to "32rpx", "marginBottom" to "24rpx", "marginLeft" to "32rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "section-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "24rpx")),
                    "more-btn" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "more-btn-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#00A0E9")),
                    "arrow-icon" to _pS(_uM("fontSize" to "32rpx", "color" to "#00A0E9")),
                    "days-selector-inline" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "number-btn" to _pS(_uM("width" to "56rpx", "height" to "56rpx", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#666666", "fontWeight" to "normal", "lineHeight" to 1)),
                    "days-value" to _pS(_uM("minWidth" to "40rpx", "textAlign" to "center", "fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "contact-cards" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginBottom" to "24rpx")),
                    "contact-card" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "40rpx", "paddingBottom" to "20rpx", "paddingLeft" to "40rpx", "backgroundColor" to "#F8F8F8", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E0E0E0", "borderRightColor" to "#E0E0E0", "borderBottomColor" to "#E0E0E0", "borderLeftColor" to "#E0E0E0", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx")),
                    "contact-card--active" to _pS(_uM("backgroundColor" to "#E6F7FF", "borderTopColor" to "#00A0E9", "borderRightColor" to "#00A0E9", "borderBottomColor" to "#00A0E9", "borderLeftColor" to "#00A0E9")),
                    "contact-name" to _uM("" to _uM("fontSize" to "28rpx", "color" to "#333333"), ".contact-card--active " to _uM("color" to "#00A0E9", "fontWeight" to "bold")),
                    "selected-contact-info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0, "borderTopWidth" to "2rpx", "borderTopStyle" to "solid", "borderTopColor" to "#F0F0F0", "marginBottom" to "24rpx")),
                    "contact-detail" to _pS(_uM("display" to "flex", "flexDirection" to "row")),
                    "label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginRight" to "16rpx")),
                    "info" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")),
                    "delete-btn" to _pS(_uM("fontSize" to "28rpx", "color" to "#FF4D4F")),
                    "remark-box" to _pS(_uM("position" to "relative")),
                    "remark-input" to _pS(_uM("width" to "100%", "minHeight" to "200rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "48rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#F8F8F8", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "fontSize" to "28rpx", "color" to "#333333", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)")),
                    "char-count" to _pS(_uM("position" to "absolute", "right" to "24rpx", "bottom" to "24rpx", "fontSize" to "24rpx", "color" to "#999999")),
                    "budget-input" to _pS(_uM("width" to "200rpx", "height" to "60rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "backgroundColor" to "#F8F8F8", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "fontSize" to "28rpx", "textAlign" to "right", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000")),
                    "footer-bar" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "boxShadow" to "0 -2rpx 8rpx rgba(0, 0, 0, 0.06)", "zIndex" to 100)),
                    "price-info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-end")),
                    "price-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")),
                    "price-value" to _pS(_uM("fontSize" to "48rpx", "color" to "#FF4D4F", "fontWeight" to "bold")),
                    "submit-btn" to _pS(_uM("width" to "400rpx", "height" to "88rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#2EAEF2", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "position" to "relative", "zIndex" to 1)),
                    "submit-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold", "pointerEvents" to "none")),
                    "submit-btn--disabled" to _pS(_uM("opacity" to 0.6)),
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
                    "add-confirm-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "backgroundColor" to "#2EAEF2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "add-confirm-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff", "fontWeight" to "bold"))
                )
            }

        /**
         * The page inherits attributes and declares no props, emits, injections or local
         * components; the child components are referenced directly in the render closure.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
