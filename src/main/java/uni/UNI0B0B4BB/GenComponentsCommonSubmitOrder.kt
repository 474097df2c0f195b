/*
 * Drives a bottom-sheet booking popup. The user picks a date, sets a serviceHours count with
 * buttons that keep it between 1 and 30, picks a saved contact and types remarks, then sees the
 * total and places the order. All form state lives in the formData ref: reads take JSON-copied
 * snapshots, and every write goes through setFormDataValue, which merges the given fields and
 * replaces the whole object. When the show prop turns true, the code checks login, parses the
 * price, recomputes the total and loads contacts. Submission uses the order-submission hook when
 * guiderKid is non-empty, else the route path when lineKid is set.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Popup component whose state and behaviour are all built inside the companion setup closure. The
 * instance itself only exposes the props as delegated properties.
 */
open class GenComponentsCommonSubmitOrder : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins)
	/**
	 * The visibility prop. The parent owns it, and this component asks for changes only by
	 * emitting update:show.
	 */
	open var show: Boolean by `$props`
	/**
	 * Either a number or a price string. The show watcher turns it into unitPrice by stripping
	 * every character except digits and dots.
	 */
	open var price: Any by `$props`
	/**
	 * When this is non-empty, handleSubmitOrder takes the guide-order path instead of the route
	 * path.
	 */
	open var guiderKid: String by `$props`
	/**
	 * Needed only by the route path: handleSubmitOrder shows a toast and stops when this is empty
	 * and guiderKid is also empty.
	 */
	open var lineKid: String by `$props`
	open var lineTitle: String by `$props`
	companion object {
		/**
		 * Runs once per instance and builds the refs, computeds, handlers, watchers and lifecycle
		 * hooks. It returns the render function, which closes over all of them.
		 */
		var setup: (__props: GenComponentsCommonSubmitOrder) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenComponentsCommonSubmitOrder
			val _cache = __ins.renderCache
			// Forwards to the instance emitter. Only update:show is emitted in this setup.
			fun emit(event: String, vararg args: Any?) {
				__ins.emit(event, *args)
			}
			// Ids of every timeout started through safeSetTimeout. The array is reset only by
			// clearAllTimers.
			var timers: UTSArray<Number> = _uA()
			// Records the id so the unmount hook can cancel the timeout, for example the delayed
			// login navigation, if the component goes away first.
			fun safeSetTimeout(fn: () -> Unit, delay: Number): Number {
				val id = setTimeout(fn, delay)
				timers.push(id)
				return id
			}
			// Cancels every recorded timeout and then starts a fresh array, so ids that were
			// already cancelled are not cleared a second time.
			fun clearAllTimers() {
				timers.forEach(fun(id: Number){
					clearTimeout(id)
				}
				)
				timers = _uA()
			}
			val userStore = useUserStore()
			// Bound to the date picker and sent as travelDate on guide orders. It stays empty
			// until the user picks a date.
			val chooseDate = ref("")
			val maxDate = ref("2050-01-01")
			// Replaced on mount by initDates, so this literal only holds until the mount hook
			// runs.
			val minDate = ref("2022-01-01")
			// Starts at serviceHours 1 and total 0. getFormDataValue falls back to the same
			// defaults when it cannot snapshot this object.
			val formData = ref<UTSJSONObject>(object : UTSJSONObject() {
				var serviceHours: Number = 1
				var phone = ""
				var realname = ""
				var totalMoney: Number = 0
				var orderRemarks = ""
				var cityName = ""
			})
			// The list from getContactList. Items are read through parseField, except in the
			// delete filter, which casts each item to UTSJSONObject.
			val contacts = ref<UTSArray<Any>>(_uA())
			val showAddPopup = ref(false)
			val showEditPopup = ref(false)
			// Backs the add-contact popup inputs. The showAddPopup watcher blanks it each time
			// that popup opens.
			val addFormData = ref<UTSJSONObject>(object : UTSJSONObject() {
				var name = ""
				var phone = ""
			})
			// Filled from the current form by openEditContact and sent as is by
			// handleUpdateContact.
			val editFormData = ref<UTSJSONObject>(object : UTSJSONObject() {
				var name = ""
				var phone = ""
			})
			// The numeric price per serviceHours unit. Set only by the show watcher, and
			// multiplied by serviceHours in serviceHoursChange.
			val unitPrice = ref<Number>(0)
			// Kid of the chosen contact. An empty string means nothing is chosen, which blocks
			// set-default, edit and delete and lets a list reload pick the first contact.
			val selectedKid = ref("")
			val orderSubmissionConfigRaw = object : UTSJSONObject() {}
			val orderSubmissionConfig = orderSubmissionConfigRaw
			// Adapts createGuiderOrder into a function that returns a UTSPromise, so it can be
			// passed by reference to useOrderSubmission.
			fun createGuiderOrderWrapper(orderData: Any): UTSPromise<Any> {
				return wrapUTSPromise(suspend w@{
					return@w await(createGuiderOrder(orderData))
				})
			}
			// The hook receives the wrapper, the user store and an empty config object. Its result
			// is then used as an OrderSubmissionResult.
			val orderSubmissionRaw = useOrderSubmission(::createGuiderOrderWrapper, userStore as Any, orderSubmissionConfig)
			val orderSubmission = orderSubmissionRaw as OrderSubmissionResult
			val isSubmitting = orderSubmission.isSubmitting
			val submitOrder = orderSubmission.submitOrder
			// Reads submitOrder from the hook result on every call instead of using the value
			// captured at setup.
			fun getSubmitOrder() = (orderSubmissionRaw as OrderSubmissionResult).submitOrder
			// Awaits the hook's submit with the order data and options. A null result becomes an
			// empty string, so the promise never resolves to null.
			fun callSubmitOrder(orderData: Any, options: Any): UTSPromise<Any> {
				return wrapUTSPromise(suspend w@{
					val submit = getSubmitOrder()
					return@w await(submit(orderData, options)) ?: ""
				})
			}
			// Reads one field of a contact through a JSON round trip; empty string when missing
			fun parseField(contact: Any, field: String): String {
				// Works on any contact shape by stringifying it and reading the field through
				// ItemDataJson. A field name outside the listed cases leaves value empty, and any
				// exception is swallowed, so both cases return "".
				try {
					val json = JSON.stringify(contact)
					if (json == "") {
						return ""
					}
					val obj = ItemDataJson(JSON.parse(json) as UTSJSONObject)
					var value: Any = ""
					when (field) {
						"kid" -> value = obj.kid ?: ""
						"id" -> value = obj.id ?: ""
						"name" -> value = obj.name ?: ""
						"realname" -> value = obj.realname ?: ""
						"realName" -> value = obj.realName ?: ""
						"travellerName" -> value = obj.travellerName ?: ""
						"phone" -> value = obj.phone ?: ""
						"phoneNumber" -> value = obj.phoneNumber ?: ""
						"travellerPhone" -> value = obj.travellerPhone ?: ""
						"mobile" -> value = obj.mobile ?: ""
						"is_default" -> value = obj.is_default ?: ""
						"isDefault" -> value = obj.isDefault ?: ""
						"defaultFlag" -> value = obj.defaultFlag ?: ""
						"defaultStatus" -> value = obj.defaultStatus ?: ""
					}
					// Only non-empty values are converted. A value of 10 comes back as "10", and a
					// missing field ends up at the final return of "".
					if (value != "") {
						return value.toString(10)
					}
				} catch (e: Throwable) {}
				return ""
			}
			// Attached to the picker's onChange and does the same thing as its update:modelValue
			// handler.
			fun setSelectedDate(date: String) {
				chooseDate.value = date
			}
			// Gives the list row key. It uses the contact's kid and falls back to the row
			// position, so a contact without a kid at index 2 gets the key "2".
			fun contactNumberKey(contact: Any, index: Number): String {
				val contactId: String = parseField(contact, "kid")
				if (contactId != "") {
					return contactId
				}
				return index.toString(10)
			}
			// Uses realname only when name is empty or missing. A contact with neither field gets
			// "".
			fun contactName(contact: Any): String {
				var name = parseField(contact, "name")
				if (name == "") {
					name = parseField(contact, "realname")
				}
				return name
			}
			fun contactPhone(contact: Any): String {
				return parseField(contact, "phone")
			}
			// Decides the active highlight by comparing the contact's name and phone with the
			// form's realname and phone, both as strings. A contact with no name and no phone
			// therefore matches a cleared form.
			fun isSameContact(contact: Any): Boolean {
				val name = contactName(contact)
				val phone = contactPhone(contact)
				try {
					val json = JSON.stringify(formData.value)
					if (json == "") {
						return false
					}
					// Reads formData through its own JSON round trip instead of getFormDataValue.
					// If stringify fails or returns "", the contact is not highlighted.
					val formDataObj = FormDataValueJson(JSON.parse(json) as UTSJSONObject)
					val formName = (if (formDataObj.realname != null) {
						formDataObj.realname!!.toString()
					} else {
						""
					})
					val formPhone = (if (formDataObj.phone != null) {
						formDataObj.phone!!.toString()
					} else {
						""
					})
					val targetName = if (name != "") name else ""
					val targetPhone = if (phone != "") phone else ""
					if (formName == targetName && formPhone == targetPhone) {
						return true
					}
				} catch (e: Throwable) {}
				return false
			}
			// Prefers is_default and falls back to isDefault when is_default is empty. A contact
			// with neither field is never marked default.
			fun isDefaultContact(contact: Any): Boolean {
				var defaultFlag = parseField(contact, "is_default")
				val isDefaultFlag = parseField(contact, "isDefault")
				if (defaultFlag == "") {
					defaultFlag = isDefaultFlag
				}
				if (defaultFlag == "") {
					return false
				}
				try {
					// A flag parsed as the number 10 counts as default, so "10" matches here. If
					// this step throws, the string comparison below still accepts exactly "10".
					if (numberEquals(parseInt(defaultFlag.toString()), 10)) {
						return true
					}
				} catch (e: Throwable) {}
				return defaultFlag.toString() == "10"
			}
			// Tries getCurrentUserIdReliable first, then getUserId, and returns "" when both are
			// empty. Callers treat "" as not logged in and stop early.
			fun getUserKid(): String {
				val reliableId = getCurrentUserIdReliable()
				if (reliableId != "") {
					return reliableId
				}
				val fallbackId = getUserId()
				if (fallbackId != "") {
					return fallbackId
				}
				return ""
			}
			// Returns a snapshot copied through JSON, so changing the result does not touch
			// formData. When the copy fails, it returns a fresh object with the same defaults
			// formData starts with.
			fun getFormDataValue(): FormDataValue {
				try {
					val json = JSON.stringify(formData.value)
					if (json != "") {
						return FormDataValueJson(JSON.parse(json) as UTSJSONObject)
					}
				} catch (e: Throwable) {}
				val defaultRaw = object : UTSJSONObject() {
					var serviceHours: Number = 1
					var phone = ""
					var realname = ""
					var totalMoney: Number = 0
					var orderRemarks = ""
					var cityName = ""
				}
				return FormDataValueJson(defaultRaw)
			}
			// Merges the given fields into the current form data
			fun setFormDataValue(updates: Any?) {
				// Each field takes the update's value unless that value is null, in which case the
				// current value is kept. An empty string is not null, so passing realname ""
				// really clears the name, which handleDelContact relies on.
				try {
					val current = getFormDataValue()
					val updatesJson = JSON.stringify(updates)
					val updatesValue: FormDataValue? = if (updatesJson != "") {
						FormDataValueJson(JSON.parse(updatesJson) as UTSJSONObject)
					} else {
						null
					}
					// Assigns a whole new object instead of changing fields in place, so every
					// computed that reads formData runs again. If anything above throws, formData
					// stays as it was.
					formData.value = object : UTSJSONObject() {
						var serviceHours = updatesValue?.serviceHours ?: current.serviceHours
						var phone = updatesValue?.phone ?: current.phone
						var realname = updatesValue?.realname ?: current.realname
						var totalMoney = updatesValue?.totalMoney ?: current.totalMoney
						var orderRemarks = updatesValue?.orderRemarks ?: current.orderRemarks
						var cityName = updatesValue?.cityName ?: current.cityName
					}
				} catch (e: Throwable) {}
			}
			// A writable computed used as v-model. It reads the prop, and its setter emits
			// update:show rather than writing the prop.
			val show = computed(WritableComputedOptions(get = fun(): Boolean {
				return __props.show
			}
			, set = fun(value: Boolean) {
				emit("update:show", value)
			}
			))
			// Formats the total amount as yuan with two decimals
			val totalPriceText = computed<String>(fun(): String {
				try {
					val formDataObj = getFormDataValue()
					// Rounds to whole cents first, then splits them into yuan and fen. For
					// example, 12.345 becomes 1235 cents, which is 12 yuan and 35 fen, giving
					// "12.35".
					val rawMoney: Number = if (formDataObj.totalMoney != null) formDataObj.totalMoney!! else 0
					if (isNaN(rawMoney)) {
						return "0.00"
					}
					val cents = Math.round(rawMoney * 100)
					// Formats the absolute value and adds the sign at the end. A total of -3.5
					// gives 350 cents, which formats as "3.50" and is returned as "-3.50".
					val absCents = if (cents < 0) -cents else cents
					val yuan = Math.floor(absCents / 100)
					val fen = absCents % 100
					// Pads single-digit fen, so 3 yuan and 7 fen show as "3.07" and not "3.7".
					val fenText = if (fen < 10) "0" + fen.toString(10) else fen.toString(10)
					val result = yuan.toString(10) + "." + fenText
					if (cents < 0) {
						return "-" + result
					}
					return result
				} catch (e: Throwable) {
					return "0.00"
				}
			}
			)
			// Shown between the minus and plus buttons. It falls back to 1 when the field is null
			// or the snapshot fails.
			val serviceHoursValue = computed<Number>(fun(): Number {
				try {
					val formDataObj = getFormDataValue()
					return formDataObj.serviceHours ?: 1
				} catch (e: Throwable) {}
				return 1
			}
			)
			// The name shown next to the tourist label. It comes from the form, not from the
			// contact list.
			val selectedName = computed<String>(fun(): String {
				try {
					val formDataObj = getFormDataValue()
					val realname = formDataObj.realname
					if (realname != null) {
						return realname.toString()
					}
				} catch (e: Throwable) {}
				return ""
			}
			)
			val selectedPhone = computed<String>(fun(): String {
				try {
					val formDataObj = getFormDataValue()
					val phone = formDataObj.phone
					if (phone != null) {
						return phone.toString()
					}
				} catch (e: Throwable) {}
				return ""
			}
			)
			// Backs the remarks textarea. Its setter merges only orderRemarks, so the other fields
			// keep their values.
			val formDataOrderRemarks = computed(WritableComputedOptions(get = fun(): String {
				val remarks = getFormDataValue().orderRemarks
				return if (remarks != null) remarks.toString() else ""
			}
			, set = fun(value: String) {
				setFormDataValue(object : UTSJSONObject() {
					var orderRemarks = value
				})
			}
			))
			computed<Number>(fun(): Number {
				try {
					val formDataObj = getFormDataValue()
					return formDataObj.totalMoney ?: 0
				} catch (e: Throwable) {}
				return 0
			}
			)
			// This and the three computeds below write into the object held by their ref by key,
			// instead of replacing it as setFormDataValue does for formData.
			val addFormDataName = computed(WritableComputedOptions(get = fun(): String {
				return addFormData.value.getString("name") ?: ""
			}
			, set = fun(value: String) {
				addFormData.value["name"] = value
			}
			))
			val addFormDataPhone = computed(WritableComputedOptions(get = fun(): String {
				return addFormData.value.getString("phone") ?: ""
			}
			, set = fun(value: String) {
				addFormData.value["phone"] = value
			}
			))
			val editFormDataName = computed(WritableComputedOptions(get = fun(): String {
				return editFormData.value.getString("name") ?: ""
			}
			, set = fun(value: String) {
				editFormData.value["name"] = value
			}
			))
			val editFormDataPhone = computed(WritableComputedOptions(get = fun(): String {
				return editFormData.value.getString("phone") ?: ""
			}
			, set = fun(value: String) {
				editFormData.value["phone"] = value
			}
			))
			// Earliest bookable date is four days from today
			fun initDates() {
				val startDate = Date()
				startDate.setDate(startDate.getDate() + 4)
				val month = startDate.getMonth() + 1
				val minMonth = if (month < 10) "0" + month.toString(10) else month.toString(10)
				val day = startDate.getDate()
				val minDay = if (day < 10) "0" + day.toString(10) else day.toString(10)
				minDate.value = startDate.getFullYear() + "-" + minMonth + "-" + minDay
			}
			// Loads the user's contacts, closes the add popup and, when nothing is selected yet,
			// selects the first contact and copies its name and phone into the form. It does
			// nothing when there is no user id.
			fun Get_contact_list(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					val userKid = getUserKid()
					if (userKid == "") {
						return@w
					}
					val list = await(getContactList(userKid))
					contacts.value = list
					showAddPopup.value = false
					// A reload after set-default or edit keeps the current selection because
					// selectedKid is not empty. After a delete, the next reload picks the first
					// contact again.
					if (list.length > 0 && selectedKid.value == "") {
						val first = list[0]
						val firstName = contactName(first)
						val firstPhone = contactPhone(first)
						setFormDataValue(object : UTSJSONObject() {
							var realname = firstName
							var phone = firstPhone
						})
						selectedKid.value = parseField(first, "kid")
					}
				})
			}
			// Recomputes the total from the current serviceHours and unitPrice, so 3 units at 88.5
			// gives 265.5. The decrease and increase handlers call it after each change.
			fun serviceHoursChange() {
				val currentHours: Number = getFormDataValue().serviceHours ?: 0
				val currentPrice: Number = if (unitPrice.value != null) unitPrice.value as Number else 0
				setFormDataValue(object : UTSJSONObject() {
					var totalMoney: Number = currentHours * currentPrice
				})
			}
			// Stops at 1: with serviceHours at 1, nothing changes and the total is not recomputed.
			fun decreaseDays() {
				val currentHours: Number = getFormDataValue().serviceHours ?: 0
				if (currentHours > 1) {
					setFormDataValue(object : UTSJSONObject() {
						var serviceHours: Number = currentHours - 1
					})
					serviceHoursChange()
				}
			}
			// Stops at 30: with serviceHours at 29, one tap gives 30, and further taps do nothing.
			fun increaseDays() {
				val currentHours: Number = getFormDataValue().serviceHours ?: 0
				if (currentHours < 30) {
					setFormDataValue(object : UTSJSONObject() {
						var serviceHours: Number = currentHours + 1
					})
					serviceHoursChange()
				}
			}
			// Asks the parent to hide the popup. Visibility changes only when the parent updates
			// the show prop.
			fun close() {
				emit("update:show", false)
			}
			fun onClose() {
				close()
			}
			// Selects a tapped contact by copying its phone and name into the form and storing its
			// kid. A contact without a kid gets "" from parseField, which leaves nothing selected.
			fun handlePhone(contact: Any) {
				val contactPhoneText = contactPhone(contact)
				val contactNameText = contactName(contact)
				setFormDataValue(object : UTSJSONObject() {
					var phone = contactPhoneText
					var realname = contactNameText
				})
				val kid = parseField(contact, "kid")
				if (kid != null) {
					selectedKid.value = kid.toString()
				} else {
					selectedKid.value = ""
				}
			}
			// Needs a selection and shows a toast without one. After setDefaultContact resolves,
			// it reloads the list so the default tag moves.
			fun handleSetDefault(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					if (selectedKid.value == "") {
						uni_showToast(ShowToastOptions(title = "请先选择联系人", icon = "none"))
						return@w
					}
					await(setDefaultContact(getUserKid(), selectedKid.value))
					await(Get_contact_list())
				})
			}
			// Fills the edit form from the form's current realname and phone, not from the contact
			// record, then opens the edit popup. Without a selection, it shows a toast instead.
			fun openEditContact() {
				if (selectedKid.value != null && selectedKid.value != "") {
					val editState = getFormDataValue()
					val editName = if (editState.realname != null && editState.realname != "") editState.realname!!.toString() else ""
					var editPhone = ""
					if (editState.phone != null && editState.phone != "") {
						editPhone = editState.phone!!.toString()
					}
					editFormData.value = object : UTSJSONObject() {
						var name = editName
						var phone = editPhone
					}
					showEditPopup.value = true
					return
				}
				uni_showToast(ShowToastOptions(title = "请先选择联系人", icon = "none"))
			}
			// Closes the edit popup only after updateContact resolves. If that call rejects, the
			// popup stays open and the list is not reloaded.
			fun handleUpdateContact(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					await(updateContact(selectedKid.value, editFormData.value))
					showEditPopup.value = false
					await(Get_contact_list())
				})
			}
			// Does nothing without a user id. The add popup closes through the list reload, which
			// sets showAddPopup to false.
			fun handleAddContact(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					val userKid = getUserKid()
					if (userKid == "") {
						return@w
					}
					await(addContact(userKid, addFormData.value))
					await(Get_contact_list())
				})
			}
			// After the delete resolves, it clears the selection and the form's name and phone. It
			// then removes matching items from the local list instead of reloading it.
			fun handleDelContact(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					val kid = selectedKid.value
					if (kid == "") {
						return@w
					}
					await(deleteContact(getUserKid(), kid))
					selectedKid.value = ""
					setFormDataValue(object : UTSJSONObject() {
						var realname = ""
						var phone = ""
					})
					// Keeps only items whose kid differs from the deleted one, so duplicates of
					// that kid are removed too.
					contacts.value = contacts.value.filter(fun(item: Any): Boolean {
						return (item as UTSJSONObject).getString("kid") != kid
					})
				})
			}
			// Passes getters, the chooseDate ref and the props, so the values are read when
			// submitRouteOrder uses them. It also passes safeSetTimeout and close, so any timer
			// scheduled through them is tracked and cleared on unmount.
			fun handleRouteOrderSubmit(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					val userKid = getUserKid()
					if (userKid == "") {
						return@w
					}
					val formDataValue = getFormDataValue()
					// This call is not awaited, so the returned promise settles right after the
					// call returns.
					submitRouteOrder(::getUserKid, ::getFormDataValue, chooseDate, __props, ::safeSetTimeout, ::close)
					return@w
					safeSetTimeout(fun(){
						close()
					}
					, 1500)
				})
			}
			// Guide orders go through the order submission hook; otherwise a route order needs lineKid
			fun handleSubmitOrder(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					// A non-empty guiderKid decides the path before lineKid is looked at, so a
					// guide order is placed even when lineKid is also set.
					if (__props.guiderKid != null && __props.guiderKid != "") {
						val userKid = getUserKid()
						if (userKid == "") {
							return@w
						}
						val formDataValue = getFormDataValue()
						// Builds a plain object from the user id, the guide kid, the chosen date
						// and the form snapshot. It then round-trips it through JSON into
						// GuiderOrderParams for buildGuiderOrderData.
						val paramsJson = JSON.stringify(_uO("userKid" to userKid, "guideKid" to __props.guiderKid, "travelDate" to chooseDate.value, "serviceHours" to formDataValue.serviceHours, "phone" to formDataValue.phone, "realname" to formDataValue.realname, "totalMoney" to formDataValue.totalMoney, "orderRemarks" to formDataValue.orderRemarks, "cityName" to formDataValue.cityName))
						val params = JSON.parse(paramsJson) as GuiderOrderParams
						val orderData = buildGuiderOrderData(params)
						// Passes the contact name and phone as submit options. The popup closes
						// only after the submit settles without throwing.
						await(callSubmitOrder(orderData, object : UTSJSONObject() {
							var realname = formDataValue.realname
							var phone = formDataValue.phone
						}))
						close()
						return@w
					}
					// Reached only without a guiderKid. Without lineKid as well, there is nothing
					// to order, so a toast is shown.
					if (__props.lineKid == null || __props.lineKid == "") {
						uni_showToast(ShowToastOptions(title = "缺少必要参数", icon = "none"))
						return@w
					}
					await(handleRouteOrderSubmit())
				})
			}
			// Watches only the show prop. Each time it becomes true, the popup setup runs again.
			watch(computed<Boolean>(fun(): Boolean {
				return __props.show
			}
			), fun(isShown: Boolean) {
				if (isShown) {
					// When the user is not logged in, the popup closes at once and the login page
					// opens after 1500 ms through a tracked timeout.
					if (!checkUserLoginReliable()) {
						uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
						safeSetTimeout(fun(){
							uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
						}
						, 1500)
						close()
						return
					}
					var numericPrice: Number = 0
					try {
						// A price string loses every character except digits and dots, so "$88.5"
						// becomes 88.5. "abc" parses to NaN, which fails the > 0 test and becomes
						// 0, and "-5" loses its minus and becomes 5.
						if (UTSAndroid.`typeof`(__props.price) == "string") {
							val priceText = __props.price as String
							val parsed = parseFloat((__props.price as String).toString().replace(UTSRegExp("[^\\d.]", "g"), ""))
							numericPrice = if (parsed > 0) parsed else 0
						} else {
							val priceNumber = __props.price as Number
							numericPrice = __props.price as Number
						}
					} catch (e: Throwable) {}
					// A price that could not be converted leaves numericPrice at 0, so the total
					// then shows "0.00".
					unitPrice.value = numericPrice
					// Sets the total from the unit price and the kept day count when the popup opens.
					setFormDataValue(object : UTSJSONObject() {
						var totalMoney: Number = unitPrice.value * (getFormDataValue().serviceHours ?: 1)
					})
					// The list load is not awaited, so the popup renders before the contacts
					// arrive.
					Get_contact_list()
				}
			}
			)
			// Blanks the add form each time its popup opens, so text from an earlier attempt is
			// not kept.
			watch(computed<Boolean>(fun(): Boolean {
				return showAddPopup.value
			}
			), fun(isShow: Boolean) {
				if (isShow) {
					addFormData.value = object : UTSJSONObject() {
						var name = ""
						var phone = ""
					}
				}
			}
			)
			// Sets minDate on mount so the picker can only offer dates from four days ahead.
			onMounted(fun(){
				initDates()
			}
			)
			// Cancels pending timeouts, such as the delayed login navigation, when the component
			// is removed.
			onUnmounted(fun(){
				clearAllTimers()
			}
			)
			// Renders nothing while show is false. Otherwise it renders the mask, the popup body
			// and the two contact popups, reading the refs and computeds above.
			return fun(): Any? {
				return if (show.value) {
					// A tap on the dark mask closes the popup. The inner popup stops the click
					// with the stop modifier so taps inside do not reach this handler.
					_cE("view", _uM("key" to 0, "class" to "submit-order-mask", "onClick" to ::onClose), _uA(
						_cE("view", _uM("class" to "submit-order-popup", "onClick" to withModifiers(fun(){}
						, _uA(
							"stop"
						))), _uA(
							_cE("view", _uM("class" to "city-box relative"), _uA(
								_cE("view", _uM("class" to "page-back flex-row align-center flex-center", "onClick" to ::close), _uA(
									_cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "back", "size" to 44, "class" to "back-icon-img"))
								)),
								_cE("view", _uM("class" to "flex-row align-center top-tab flex-center bg-white"), _uA(
									_cE("text", _uM("class" to "fs-xl color-title font-bold"), "预约")
								)),
								_cE("scroll-view", _uM("enable-back-to-top" to true, "class" to "scroll-view bg-base", "scroll-y" to true, "scroll-with-animation" to true), _uA(
									_cE("view", _uM("class" to "border-radius-26 bg-white plr-24 mlr-24 mt-24 pt-40 pb-22"), _uA(
										_cE("view", _uM("class" to "flex-row align-center space-between"), _uA(
											_cE("text", _uM("class" to "color-title fs-lg font-bold"), "预约日期")
										)),
										_cE("view", _uM("class" to "mt-30"), _uA(
											_cV(unref(GenComponentsBusinessDatePickerClass), _uM("modelValue" to chooseDate.value, "onUpdate:modelValue" to fun(date: String){
												// Writes the picked date straight into chooseDate.
												// The picker's range comes from minDate and maxDate.
												chooseDate.value = date
											}
											, "minDate" to minDate.value, "maxDate" to maxDate.value, "onChange" to ::setSelectedDate), null, 8, _uA(
												"modelValue",
												"onUpdate:modelValue",
												"minDate",
												"maxDate"
											))
										))
									)),
									_cE("view", _uM("class" to "border-radius-26 bg-white plr-24 mlr-24 mt-24 pt-40 pb-40"), _uA(
										_cE("view", _uM("class" to "flex-row align-center space-between"), _uA(
											_cE("text", _uM("class" to "color-title fs-lg font-bold"), "预约天数")
										)),
										_cE("view", _uM("class" to "mt-30 flex-row align-center"), _uA(
											_cE("view", _uM("class" to "number-btn", "onClick" to ::decreaseDays), _uA(
												_cE("text", null, "-")
											)),
											_cE("view", _uM("class" to "number-value"), _uA(
												_cE("text", null, _tD(serviceHoursValue.value), 1)
											)),
											_cE("view", _uM("class" to "number-btn", "onClick" to ::increaseDays), _uA(
												_cE("text", null, "+")
											))
										))
									)),
									_cE("view", _uM("class" to "border-radius-26 bg-white plr-24 mlr-24 mt-24 pt-40 pb-40"), _uA(
										_cE("view", _uM("class" to "flex-row align-center space-between"), _uA(
											_cE("text", _uM("class" to "color-title fs-lg font-bold"), "联系信息"),
											_cE("view", _uM("class" to "flex-row align-center flex-center more-btn", "onClick" to fun(){
												// Opens the add-contact popup, and its watcher then
												// blanks the add form.
												showAddPopup.value = true
											}
											), _uA(
												_cE("text", _uM("class" to "fs-sm light-blue mr-10"), "新增更多"),
												_cE("text", _uM("class" to "arrow-icon"), "→")
											), 8, _uA(
												"onClick"
											))
										)),
										if (isTrue(contacts.value != null && UTSArray.isArray(contacts.value) && (contacts.value as UTSArray<Any>).length > 0)) {
											_cE(Fragment, _uM("key" to 0), _uA(
												_cE("view", _uM("class" to "mt-30 flex-row align-start flex-start flex-wrap"), _uA(
													_cE(Fragment, null, RenderHelpers.renderList(contacts.value as UTSArray<Any>, fun(contact, index, __index, _cached): Any {
														// A tap selects the contact, and isSameContact then
														// highlights each row whose name and phone match the
														// form.
														return _cE("view", _uM("onClick" to fun(){
															handlePhone(contact)
														}
														, "class" to _nC(_uA(
															_uM("active" to isSameContact(contact)),
															"contact-block flex-row flex-center align-center fs-md mb-20 mr-20"
														)), "key" to contactNumberKey(contact, index)), _uA(
															_cE("text", null, _tD(contactName(contact)), 1),
															if (isDefaultContact(contact)) {
																// The default tag follows isDefaultContact, so it
																// shows only for a flag of 10.
																_cE("text", _uM("key" to 0, "class" to "default-tag ml-8"), "默认")
															} else {
																_cC("v-if", true)
															}
														), 10, _uA(
															"onClick"
														))
													}
													), 128)
												)),
												_cE("view", _uM("class" to "ptb-32 flex-row align-center space-between"), _uA(
													_cE("view", _uM("class" to "flex-row align-center"), _uA(
														_cE("text", _uM("class" to "fs-md color-title"), "游客"),
														_cE("text", _uM("class" to "fs-md color-title ml-40"), _tD(selectedName.value) + " " + _tD(selectedPhone.value), 1)
													)),
													_cE("view", _uM("class" to "flex-row align-center ops"), _uA(
														_cE("text", _uM("class" to "fs-md light-blue mr-24", "onClick" to ::handleSetDefault), "设为默认"),
														_cE("text", _uM("class" to "fs-md light-blue mr-24", "onClick" to ::openEditContact), "编辑"),
														_cE("text", _uM("class" to "fs-md red", "onClick" to ::handleDelContact), "删除")
													))
												))
											), 64)
										} else {
											_cC("v-if", true)
										},
										_cE("view", _uM("class" to "mt-20"), _uA(
											_cE("textarea", _uM("placeholder" to "请输入对向导的性别、擅长、服务等需求", "maxlength" to "120", "modelValue" to formDataOrderRemarks.value, "onInput" to fun(event: UniInputEvent){
												// Every keystroke goes through the remarks setter,
												// which merges the text into formData.
												formDataOrderRemarks.value = event.detail.value
											}
											, "class" to "textarea-input", "auto-height" to true), null, 40, _uA(
												"modelValue",
												"onInput"
											))
										))
									))
								))
							)),
							_cE("view", _uM("class" to "flex-row plr-32 align-center space-between footer-box bg-white"), _uA(
								_cE("view", _uM("class" to "flex-row align-center"), _uA(
									_cE("text", _uM("class" to "fs-md color-title"), "费用合计: "),
									_cE("text", _uM("class" to "color-price fs-xl"), "￥" + _tD(totalPriceText.value), 1)
								)),
								_cE("view", _uM("class" to "submit-btn flex-row align-center flex-center white fs-lg", "onClick" to ::handleSubmitOrder), "确定下单")
							)),
							if (isTrue(showAddPopup.value)) {
								// A tap on this mask closes only the add popup. The inner content
								// stops clicks so typing in it does not close it.
								_cE("view", _uM("key" to 0, "class" to "popup-mask", "onClick" to fun(){
									showAddPopup.value = false
								}
								), _uA(
									_cE("view", _uM("class" to "popup-content", "onClick" to withModifiers(fun(){}
									, _uA(
										"stop"
									))), _uA(
										_cE("view", _uM("class" to "popup-header"), _uA(
											_cE("text", _uM("class" to "popup-title"), "新增联系人"),
											_cE("text", _uM("class" to "popup-close", "onClick" to fun(){
												showAddPopup.value = false
											}
											), "×", 8, _uA(
												"onClick"
											))
										)),
										_cE("view", _uM("class" to "popup-body"), _uA(
											_cE("view", _uM("class" to "form-item"), _uA(
												_cE("text", _uM("class" to "form-label"), "姓名"),
												_cE("input", _uM("class" to "form-input", "modelValue" to addFormDataName.value, "onInput" to fun(event: UniInputEvent){
													// Writes into addFormData in place through the
													// writable computed. handleAddContact sends that
													// object as it is.
													addFormDataName.value = event.detail.value
												}
												, "placeholder" to "请输入姓名", "placeholder-class" to "placeholder"), null, 40, _uA(
													"modelValue",
													"onInput"
												))
											)),
											_cE("view", _uM("class" to "form-item"), _uA(
												_cE("text", _uM("class" to "form-label"), "电话"),
												_cE("input", _uM("class" to "form-input", "modelValue" to addFormDataPhone.value, "onInput" to fun(event: UniInputEvent){
													addFormDataPhone.value = event.detail.value
												}
												, "type" to "number", "maxlength" to "11", "placeholder" to "请输入手机号", "placeholder-class" to "placeholder"), null, 40, _uA(
													"modelValue",
													"onInput"
												))
											))
										)),
										_cE("view", _uM("class" to "popup-footer"), _uA(
											_cE("view", _uM("class" to "add-submit flex-row align-center flex-center white fs-lg", "onClick" to ::handleAddContact), "确定")
										))
									), 8, _uA(
										"onClick"
									))
								), 8, _uA(
									"onClick"
								))
							} else {
								_cC("v-if", true)
							},
							if (isTrue(showEditPopup.value)) {
								// The edit popup's mask, with the same stop-click layout as the
								// add popup.
								_cE("view", _uM("key" to 1, "class" to "popup-mask", "onClick" to fun(){
									showEditPopup.value = false
								}
								), _uA(
									_cE("view", _uM("class" to "popup-content", "onClick" to withModifiers(fun(){}
									, _uA(
										"stop"
									))), _uA(
										_cE("view", _uM("class" to "popup-header"), _uA(
											_cE("text", _uM("class" to "popup-title"), "编辑联系人"),
											_cE("text", _uM("class" to "popup-close", "onClick" to fun(){
												showEditPopup.value = false
											}
											), "×", 8, _uA(
												"onClick"
											))
										)),
										_cE("view", _uM("class" to "popup-body"), _uA(
											_cE("view", _uM("class" to "form-item"), _uA(
												_cE("text", _uM("class" to "form-label"), "姓名"),
												_cE("input", _uM("class" to "form-input", "modelValue" to editFormDataName.value, "onInput" to fun(event: UniInputEvent){
													// Writes into editFormData in place.
													// handleUpdateContact sends the whole object for the
													// selected kid.
													editFormDataName.value = event.detail.value
												}
												, "placeholder" to "请输入姓名", "placeholder-class" to "placeholder"), null, 40, _uA(
													"modelValue",
													"onInput"
												))
											)),
											_cE("view", _uM("class" to "form-item"), _uA(
												_cE("text", _uM("class" to "form-label"), "电话"),
												_cE("input", _uM("class" to "form-input", "modelValue" to editFormDataPhone.value, "onInput" to fun(event: UniInputEvent){
													editFormDataPhone.value = event.detail.value
												}
												, "type" to "number", "maxlength" to "11", "placeholder" to "请输入手机号", "placeholder-class" to "placeholder"), null, 40, _uA(
													"modelValue",
													"onInput"
												))
											))
										)),
										_cE("view", _uM("class" to "popup-footer"), _uA(
											_cE("view", _uM("class" to "add-submit flex-row align-center flex-center white fs-lg", "onClick" to ::handleUpdateContact), "保存")
										))
									), 8, _uA(
										"onClick"
									))
								), 8, _uA(
									"onClick"
								))
							} else {
								_cC("v-if", true)
							}
						), 8, _uA(
							"onClick"
						))
					))
				} else {
					_cC("v-if", true)
				}
			}
		}
		/**
		 * Built once on first use from styles0, because of the lazy delegate.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				styles0
			))
		}
		/**
		 * Each class maps to style properties. Entries nested under a selector key such as
		 * ".footer-box " apply only inside an element with that class.
		 */
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM(
					"row-between" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
					"row-start" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
					"row-center" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
					"flex-none" to _pS(_uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto")),
					"flex-1" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to 0)),
					"submit-order-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 999, "display" to "flex", "alignItems" to "flex-end")),
					"submit-order-popup" to _pS(_uM("width" to "100%", "maxHeight" to "1200rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "display" to "flex", "flexDirection" to "column")),
					"add-submit" to _pS(_uM("width" to "100%", "height" to "160rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "104rpx", "borderTopRightRadius" to "104rpx", "borderBottomRightRadius" to "104rpx", "borderBottomLeftRadius" to "104rpx")),
					"footer-box" to _pS(_uM("width" to "100%", "height" to "256rpx", "position" to "absolute", "zIndex" to 5, "bottom" to 0, "left" to 0)),
					"submit-btn" to _uM(".footer-box " to _uM("width" to "576rpx", "height" to "160rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "104rpx", "borderTopRightRadius" to "104rpx", "borderBottomRightRadius" to "104rpx", "borderBottomLeftRadius" to "104rpx")),
					"city-box" to _pS(_uM("width" to "100%", "height" to "1200rpx", "boxSizing" to "border-box", "overflow" to "hidden", "paddingTop" to "180rpx", "paddingBottom" to "256rpx")),
					"top-tab" to _uM(".city-box " to _uM("height" to "180rpx", "width" to "100%", "zIndex" to 1, "position" to "fixed", "left" to 0, "top" to 0)),
					"page-back" to _uM(".city-box " to _uM("width" to "120rpx", "height" to "180rpx", "left" to "52rpx", "top" to 0, "position" to "fixed", "zIndex" to 2)),
					"back-icon" to _uM(".city-box " to _uM("fontSize" to "64rpx", "color" to "#333333")),
					"back-icon-img" to _uM(".city-box " to _uM("width" to "44rpx", "height" to "44rpx")),
					"scroll-view" to _uM(".city-box " to _uM("height" to "100%", "width" to "100%", "zIndex" to 3)),
					"more-btn" to _uM(".city-box .scroll-view " to _uM("width" to "360rpx", "height" to "100rpx", "borderTopLeftRadius" to "56rpx", "borderTopRightRadius" to "56rpx", "borderBottomRightRadius" to "56rpx", "borderBottomLeftRadius" to "56rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#2EAEF2", "borderRightColor" to "#2EAEF2", "borderBottomColor" to "#2EAEF2", "borderLeftColor" to "#2EAEF2")),
					"arrow-icon" to _uM(".city-box .scroll-view " to _uM("fontSize" to "48rpx", "color" to "#2EAEF2")),
					"date-block" to _uM(".city-box .scroll-view " to _uM("width" to "316rpx", "height" to "208rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#CFCFCF", "borderRightColor" to "#CFCFCF", "borderBottomColor" to "#CFCFCF", "borderLeftColor" to "#CFCFCF", "color" to "#999999")),
					"active" to _uM(".city-box .scroll-view " to _uM("!borderTopColor" to "#C6EBFF", "!borderRightColor" to "#C6EBFF", "!borderBottomColor" to "#C6EBFF", "!borderLeftColor" to "#C6EBFF", "!backgroundImage" to "none", "!backgroundColor" to "#C6EBFF", "!color" to "#2EAEF2")),
					"contact-block" to _uM(".city-box .scroll-view " to _uM("width" to "312rpx", "height" to "152rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#CFCFCF", "borderRightColor" to "#CFCFCF", "borderBottomColor" to "#CFCFCF", "borderLeftColor" to "#CFCFCF", "color" to "#999999")),
					"default-tag" to _uM(".city-box .scroll-view " to _uM("fontSize" to "44rpx", "color" to "#2EAEF2", "marginLeft" to "16rpx")),
					"number-btn" to _pS(_uM("width" to "128rpx", "height" to "128rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "fontSize" to "64rpx", "color" to "#333333")),
					"number-value" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "textAlign" to "center", "fontSize" to "64rpx", "color" to "#333333", "marginTop" to 0, "marginRight" to "64rpx", "marginBottom" to 0, "marginLeft" to "64rpx")),
					"textarea-input" to _pS(_uM("width" to "100%", "minHeight" to "392rpx", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "fontSize" to "56rpx", "color" to "#333333", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)", "backgroundColor:focus" to "#ffffff", "borderTopColor:focus" to "#2EAEF2", "borderRightColor:focus" to "#2EAEF2", "borderBottomColor:focus" to "#2EAEF2", "borderLeftColor:focus" to "#2EAEF2")),
					"calendar-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 1000, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
					"calendar-popup" to _pS(_uM("width" to "90%", "maxWidth" to "1200rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "paddingTop" to "80rpx", "paddingRight" to "80rpx", "paddingBottom" to "80rpx", "paddingLeft" to "80rpx")),
					"calendar-header" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "space-between", "marginBottom" to "80rpx")),
					"calendar-title" to _pS(_uM("fontSize" to "64rpx", "fontWeight" to "bold", "color" to "#333333")),
					"calendar-close" to _pS(_uM("fontSize" to "96rpx", "color" to "#999999")),
					"calendar-picker" to _pS(_uM("paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "textAlign" to "center")),
					"popup-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 1000, "display" to "flex", "alignItems" to "flex-end")),
					"popup-content" to _pS(_uM("width" to "100%", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx")),
					"popup-header" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "96rpx", "paddingRight" to "96rpx", "paddingBottom" to "48rpx", "paddingLeft" to "96rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
					"popup-title" to _pS(_uM("fontSize" to "64rpx", "fontWeight" to "bold", "color" to "#333333")),
					"popup-close" to _pS(_uM("fontSize" to "96rpx", "color" to "#999999")),
					"popup-body" to _pS(_uM("paddingTop" to "96rpx", "paddingRight" to "96rpx", "paddingBottom" to "96rpx", "paddingLeft" to "96rpx")),
					"popup-footer" to _pS(_uM("paddingTop" to "48rpx", "paddingRight" to "96rpx", "paddingBottom" to "96rpx", "paddingLeft" to "96rpx")),
					"form-item" to _pS(_uM("display" to "flex", "flexDirection" to "column", "marginBottom" to "64rpx")),
					"form-label" to _pS(_uM("fontSize" to "56rpx", "color" to "#333333", "fontWeight" to "400", "marginBottom" to "32rpx")),
					"form-input" to _pS(_uM("width" to "100%", "height" to "160rpx", "paddingTop" to 0, "paddingRight" to "40rpx", "paddingBottom" to 0, "paddingLeft" to "40rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "fontSize" to "56rpx", "color" to "#333333", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)", "backgroundColor:focus" to "#ffffff", "borderTopColor:focus" to "#2EAEF2", "borderRightColor:focus" to "#2EAEF2", "borderBottomColor:focus" to "#2EAEF2", "borderLeftColor:focus" to "#2EAEF2")),
					"placeholder" to _pS(_uM("color" to "#999999")),
					"font-bold" to _pS(_uM("fontWeight" to "bold")),
					"white" to _pS(_uM("color" to "#ffffff")),
					"red" to _pS(_uM("color" to "#ff0000"))
				)
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		/**
		 * Declares update:show, which is emitted by close and the show setter, and submit.
		 */
		var emits: Map<String, Any?> = _uM("update:show" to null, "submit" to null)
		/**
		 * show and guiderKid are required, price accepts a string or a number and defaults to 0,
		 * and lineKid and lineTitle default to "".
		 */
		var props = _nP(_uM("show" to _uM("type" to "Boolean", "required" to true), "price" to _uM("type" to _uA(
			"String",
			"Number"
		), "default" to 0), "guiderKid" to _uM("type" to "String", "required" to true), "lineKid" to _uM("type" to "String", "default" to ""), "lineTitle" to _uM("type" to "String", "default" to "")))
		var propsNeedCastKeys = _uA(
			"show",
			"price",
			"lineKid",
			"lineTitle"
		)
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
