/*
 * Runs the personal-profile page: setup keeps one reactive ref per profile field and returns a
 * render function that shows each field, with a fallback text when it is empty, and opens popups
 * to edit it. On mount the page waits for login status. fetchUserInfo then fills the refs from
 * locally cached user info, replaces them with the queryUserByKidAny response, and writes that
 * response back to storage. Edits go from openEdit or openContactEdit into draft refs and are
 * validated. They are sent with updateBaseInfoAny under the user's kid and copied into the display
 * refs only after the request resolves. An avatar change chains a permission prompt, an image
 * pick, an upload through cosUploader and a profile update.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.*
import io.dcloud.uniapp.runtime.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component with no instance fields of its own: the companion holds the setup function, the
 * style table and the component options the framework reads, and all page state lives in closures
 * that setup creates.
 */
open class GenPagesUserMyProfileIndex : Page {

	/**
	 * Hands the internal instance and renderer straight to Page; nothing else happens per instance
	 * here.
	 */
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenPagesUserMyProfileIndex) -> Any? = fun(__props): Any? {
			// The non-null assertion throws if setup ever runs without an active component
			// instance.
			val _instance = getCurrentInstance()!!;
			@Suppress("UNUSED_VARIABLE", "FunctionName", "LocalVariableName", "PrivatePropertyName", "UNUSED_ANONYMOUS_PARAMETER", "NAME_SHADOWING", "camelcase")
			val _ctx = _instance.proxy as GenPagesUserMyProfileIndex
			val _cache = _instance.renderCache
			val userStore = useUserStore();
			// Set to true while fetchUserInfo, submitUpdate or confirmContactEdit has a request in
			// flight; each of them clears it again in a finally block.
			val loading = ref<Boolean>(false);
			// The render function appends the single-field popup only while this is true; a mask
			// tap, Cancel or a successful save sets it back to false.
			val editPopupVisible = ref<Boolean>(false);
			// Same role for the contact popup. It is independent of editPopupVisible, and each
			// popup has its own key in the render tree.
			val contactPopupVisible = ref<Boolean>(false);
			// Key of the field being edited. It picks the popup body (text input, sex options or
			// education list), the input length cap, the validation rule, and the property name
			// that submitUpdate sends.
			val editField = ref<String>("");
			val editLabel = ref<String>("");
			// Live text of the edit popup, written by the input and by the option taps;
			// submitUpdate sends it trimmed.
			val editValue = ref<String>("");
			// Normalised value captured when the popup opened; confirmEdit compares the trimmed
			// editValue with it and skips the request when they are equal.
			val editOriginal = ref<String>("");
			// Display refs. updateFormData fills them from cached or API user info, and the save
			// handlers update them after a successful request; an empty string means the value is
			// not set.
			val nickname = ref<String>("");
			val sex = ref<String>("");
			val birthDate = ref<String>("");
			val occupation = ref<String>("");
			val education = ref<String>("");
			val liveCity = ref<String>("");
			val signature = ref<String>("");
			val realName = ref<String>("");
			val contactPhone = ref<String>("");
			val qqNumber = ref<String>("");
			val weixin = ref<String>("");
			val email = ref<String>("");
			val avatar = ref<String>("");
			// Drafts for the contact popup, copied from the display refs each time it opens; they
			// overwrite realName through email only after the update request resolves.
			val nameDraft = ref<String>("");
			val phoneDraft = ref<String>("");
			val qqDraft = ref<String>("");
			val weixinDraft = ref<String>("");
			val emailDraft = ref<String>("");
			// Choices listed in the education popup; the chosen item's own text is what gets
			// submitted and shown.
			val educationOptions = ref<UTSArray<String>>(_uA(
				"小学",
				"初中",
				"高中",
				"中专",
				"大专",
				"本科",
				"硕士",
				"博士"
			));
			// Reads one property as text and returns an empty string for a null object, an absent
			// or null value, or a read that throws, so callers can treat empty as missing and
			// chain fallbacks. Values are converted with base 10, so a numeric kid 42 comes back
			// as the text 42.
			val getProp = fun(obj: UTSJSONObject?, key: String): String {
				if (obj == null) {
					return "";
				}
				try {
					val value = obj[key];
					if (value != null) {
						return value.toString(10)
					}
				}
				catch (e: Throwable) {
				}
				return "";
			}
			;
			// Looks in the store first, then in local storage, then in the store's raw state
			val getUserInfoFromStore = fun(): UTSJSONObject? {
				// Each source is accepted only when it carries a non-empty kid, except the last,
				// which returns the store's userInfo without checking kid. Every step swallows its
				// own exceptions, so a broken source falls through to the next one.
				try {
					val storeUser = uni.UNI0B0B4BB.getUserInfoFromStore();
					if (storeUser != null) {
						val kid = storeUser["kid"];
						if (kid != null && kid.toString(10) != "") {
							return storeUser
						}
					}
				}
				catch (e: Throwable) {}
				try {
					// Storage may hold either the JSON text written by callUserStoreAction or an
					// object; a non-string value is stringified first, so both go through the same
					// parse.
					val raw = getStorageSync("userInfo");
					if (raw != null && raw != "") {
						var text: String = if (UTSAndroid.`typeof`(raw) == "string") {
							raw as String
						} else {
							JSON.stringify(raw)
						}
						;
						// A stored null value serialises to the text null, which is rejected here
						// before parsing.
						if (text != null && text != "" && text != "null") {
							val parsed = JSON.parse(text) as UTSJSONObject;
							val kid = parsed["kid"];
							if (kid != null && kid.toString(10) != "") {
								return parsed
							}
						}
					}
				}
				catch (e: Throwable) {}
				try {
					// The stringify-then-parse round trip returns a new UTSJSONObject built from
					// the state's userInfo, not the state object itself.
					val stateUserInfo = toJsonObj(userStore);
					if (stateUserInfo != null) {
						val u = stateUserInfo["userInfo"];
						if (u != null) {
							val jsonStr = JSON.stringify(u);
							if (jsonStr != null && jsonStr != "") {
								return JSON.parse(jsonStr) as UTSJSONObject
							}
						}
					}
				}
				catch (e: Throwable) {}
				// Null means no source produced user info; callers then fall back to an empty kid.
				return null;
			}
			;
			// Handles only the setUserInfo action, by writing the payload as JSON text under the
			// userInfo storage key and saving any token found in it. Every other action, a null or
			// empty payload, and any exception return false.
			val callUserStoreAction = fun(action: String, payload: UTSJSONObject?): Boolean {
				val effectivePayload: UTSJSONObject? = payload;
				try {
					if (action == "setUserInfo") {
						var jsonString: String = if (effectivePayload != null) {
							JSON.stringify(effectivePayload) ?: ""
						} else {
							""
						}
						;
						// Returning before the write keeps an empty string from replacing the
						// cached user info.
						if (jsonString == "") {
							return false
						}
						;
						setStorageSync("userInfo", jsonString);
						try {
							// The token is found by a regex over the serialised text instead of by
							// key, so it matches at any nesting depth but only as a quoted string:
							// "token": "abc" yields abc, while a numeric token value is not
							// matched.
							val tokenMatch = jsonString.match(UTSRegExp("\"token\"\\s*:\\s*\"([^\"]+)\"", ""));
							if (tokenMatch != null && tokenMatch[1] != null) {
								saveToken(tokenMatch[1].toString())
							}
						}
						catch (e: Throwable) {}
						// True means storage was written; a failure while saving the token does
						// not change the result.
						return true
					}
					return false
				}
				catch (e: Throwable) {
					return false
				}
			}
			;
			// Falls back to a fixed image URL when no avatar is known, so the avatar component
			// always receives a non-empty URL.
			val avatarUrl = computed<String>(fun(): String {
				val a = avatar.value;
				return if (a != null && a != "") {
					a
				} else {
					"https://cdn.example/iconimages/my_login_bg.png"
				}
			}
			);
			// Each display value puts the placeholder 未设置 in place of an empty field; openEdit
			// maps that placeholder back to an empty string so it is never submitted as real text.
			val nicknameDisplay = computed<String>(fun(): String {
				val n = nickname.value;
				return if (n != null && n != "") {
					n
				} else {
					"未设置"
				}
			}
			);
			val sexDisplay = computed<String>(fun(): String {
				val s = sex.value;
				return if (s != null && s != "") {
					s
				} else {
					"未设置"
				}
			}
			);
			val birthDateDisplay = computed<String>(fun(): String {
				val v = birthDate.value;
				return if (v != null && v != "") {
					v
				} else {
					"未设置"
				}
			}
			);
			val occupationDisplay = computed<String>(fun(): String {
				val o = occupation.value;
				return if (o != null && o != "") {
					o
				} else {
					"未设置"
				}
			}
			);
			val educationDisplay = computed<String>(fun(): String {
				val e = education.value;
				return if (e != null && e != "") {
					e
				} else {
					"未设置"
				}
			}
			);
			val liveCityDisplay = computed<String>(fun(): String {
				val l = liveCity.value;
				return if (l != null && l != "") {
					l
				} else {
					"未设置"
				}
			}
			);
			val signatureDisplay = computed<String>(fun(): String {
				val s = signature.value;
				return if (s != null && s != "") {
					s
				} else {
					"未设置"
				}
			}
			);
			// Shows one contact in a fixed order: phone, then WeChat with a prefix, then QQ with a
			// prefix, then real name, then email. For example, with only the QQ number 12345 and
			// an email set, it shows QQ: 12345.
			val contactDisplay = computed<String>(fun(): String {
				val phone = contactPhone.value;
				val name = realName.value;
				val qq = qqNumber.value;
				val wx = weixin.value;
				val em = email.value;
				if (phone != null && phone != "") {
					return phone
				}
				if (wx != null && wx != "") {
					return "微信: " + wx
				}
				if (qq != null && qq != "") {
					return "QQ: " + qq
				}
				if (name != null && name != "") {
					return name
				}
				if (em != null && em != "") {
					return em
				}
				return "未设置"
			}
			);
			// Sex and education use option lists; every other field key shows the free-text input.
			val isTextEdit = computed<Boolean>(fun(): Boolean {
				val field = editField.value;
				return field != "sex" && field != "education"
			}
			);
			// Overwrites every display ref from one user object, so a field missing in the source
			// becomes empty instead of keeping its old value. For most fields a second spelling of
			// the key is tried when the first is empty, for example nickname then nickName; for
			// the avatar, image is read before avatar.
			val updateFormData = fun(data: UTSJSONObject?) {
				if (data == null) {
					console.log("📱 [Profile] updateFormData: data 为 null");
					return
				}
				console.log("📱 [Profile] updateFormData: 开始更新表单数据");
				// let passes the result of the first lookup, and an empty result triggers the
				// alternate key.
				nickname.value = getProp(data, "nickname").let(fun(resultStr): String {
					return if (resultStr == "") {
						getProp(data, "nickName")
					} else {
						resultStr
					}
				});
				console.log("📱 [Profile] 昵称:", nickname.value);
				sex.value = getProp(data, "sex");
				console.log("📱 [Profile] 性别:", sex.value);
				birthDate.value = getProp(data, "birthDate").let(fun(resultStr): String {
					return if (resultStr == "") {
						getProp(data, "birthdate")
					} else {
						resultStr
					}
				});
				occupation.value = getProp(data, "occupation");
				education.value = getProp(data, "education").let(fun(resultStr): String {
					return if (resultStr == "") {
						getProp(data, "educational")
					} else {
						resultStr
					}
				});
				liveCity.value = getProp(data, "liveCity").let(fun(resultStr): String {
					return if (resultStr == "") {
						getProp(data, "livecity")
					} else {
						resultStr
					}
				});
				signature.value = getProp(data, "signature");
				realName.value = getProp(data, "realname").let(fun(resultStr): String {
					return if (resultStr == "") {
						getProp(data, "realName")
					} else {
						resultStr
					}
				});
				contactPhone.value = getProp(data, "contactPhone").let(fun(resultStr): String {
					return if (resultStr == "") {
						getProp(data, "contact_phone")
					} else {
						resultStr
					}
				});
				qqNumber.value = getProp(data, "qqNumber").let(fun(resultStr): String {
					return if (resultStr == "") {
						getProp(data, "qq")
					} else {
						resultStr
					}
				});
				weixin.value = getProp(data, "weixinNumber").let(fun(resultStr): String {
					return if (resultStr == "") {
						getProp(data, "weixin")
					} else {
						resultStr
					}
				});
				email.value = getProp(data, "email");
				avatar.value = getProp(data, "image").let(fun(resultStr): String {
					return if (resultStr == "") {
						getProp(data, "avatar")
					} else {
						resultStr
					}
				});
				console.log("📱 [Profile] 头像:", avatar.value);
				console.log("📱 [Profile] updateFormData: 表单数据更新完成")
			}
			;
			// Returns the response code as a number and accepts a number or a numeric string, so
			// "200" gives 200. A null response, a missing or non-numeric code, or any failure
			// gives 0, which the caller treats as not successful.
			val getResponseCode = fun(res: UTSJSONObject?): Number {
				if (res == null) {
					return 0
				}
				try {
					val clone = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
					val c = clone["code"];
					if (c != null) {
						val n = parseInt(c.toString(10));
						if (!isNaN(n)) {
							return n
						}
					}
				}
				catch (e: Throwable) {}
				return 0
			}
			;
			// Returns data as a fresh UTSJSONObject. It returns null when data is absent or
			// serialises to null, and also when parsing or the cast throws.
			val getResponseData = fun(res: UTSJSONObject?): UTSJSONObject? {
				if (res == null) {
					return null
				}
				try {
					val clone = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
					val d = clone["data"];
					if (d != null) {
						val jsonStr = JSON.stringify(d);
						if (jsonStr != null && jsonStr != "" && jsonStr != "null") {
							return JSON.parse(jsonStr) as UTSJSONObject
						}
					}
				}
				catch (e: Throwable) {}
				return null
			}
			;
			// Prefills the form from local data, then refreshes it from the API
			fun fetchUserInfo(): UTSPromise<Unit> {
				// The order matters here. The store is initialised before it is read, and the kid
				// is resolved before any request. The form is prefilled from local data so values
				// show while the API call is pending.
				return wrapUTSPromise(suspend w@{
					loading.value = true;
					console.log("📱 [Profile] 开始获取用户信息...");
					try {
						try {
							// A failure here is only logged; reading goes on with whatever sources
							// are available.
							initUserInfoAction();
							console.log("📱 [Profile] Store 初始化完成");
						}
						catch (e: Throwable) {
							handleSilentError(e, "[Profile] Store 初始化");
						}
						var userInfo: UTSJSONObject? = getUserInfoFromStore();
						console.log("📱 [Profile] 从 Store 获取用户信息:", if (userInfo != null) {
							"有数据"
						} else {
							"无数据"
						});
						// Repeats the storage step of getUserInfoFromStore without its kid check,
						// so an object that lacks kid is still parsed, used for prefilling and
						// written back through callUserStoreAction.
						if (userInfo == null) {
							try {
								val raw = getStorageSync("userInfo");
								console.log("📱 [Profile] 从 Storage 读取:", if (raw != null && raw != "") {
									"有数据"
								} else {
									"无数据"
								});
								if (raw != null && raw != "") {
									val text: String = if (UTSAndroid.`typeof`(raw) == "string") {
										raw as String
									} else {
										JSON.stringify(raw)
									}
									;
									if (text != null && text != "" && text != "null") {
										userInfo = JSON.parse(text) as UTSJSONObject;
										callUserStoreAction("setUserInfo", userInfo);
									}
								}
							}
							catch (e: Throwable) {
								handleSilentError(e, "[Profile] 从 Storage 读取用户信息");
							}
						}
						// kid identifies the user for the API. It comes from the user object first
						// and from getCurrentUserIdReliable when that object gives none.
						var kid: String = "";
						if (userInfo != null) {
							kid = getProp(userInfo, "kid");
							console.log("📱 [Profile] 从 userInfo 获取 kid:", kid);
						}
						if (kid == "") {
							kid = getCurrentUserIdReliable();
							console.log("📱 [Profile] 从 loginHelper 获取 kid:", kid);
						}
						// With no kid nothing can be loaded, so the page shows a toast and opens
						// the login page after 1500 ms; the finally block still clears loading on
						// this early return.
						if (kid == "") {
							handleSilentError(UTSError("未找到用户登录信息"), "[Profile] 获取用户信息");
							showToast(ShowToastOptions(title = "请先登录", icon = "none"));
							setTimeout(fun() {
								navigateTo(NavigateToOptions(url = "/pagesUser/login/index"));
							}
							, 1500);
							return@w
						}
						if (userInfo != null) {
							console.log("📱 [Profile] 使用本地数据预填充表单");
							updateFormData(userInfo);
						}
						console.log("📱 [Profile] 调用 API 获取最新用户信息, kid:", kid);
						try {
							// The await suspends until the query settles; a thrown error is logged
							// silently and leaves the prefilled local values on screen.
							val res = await(queryUserByKidAny(kid)) as UTSJSONObject?;
							console.log("📱 [Profile] API 响应:", if (res != null) {
								"有数据"
							} else {
								"无数据"
							});
							val code = getResponseCode(res);
							console.log("📱 [Profile] API 响应 code:", code);
							// Only code 200 counts as success. The fresh data then replaces the
							// form and is cached back to storage, so the next visit prefills from
							// it.
							if (numberEquals(code, 200)) {
								val data = getResponseData(res);
								console.log("📱 [Profile] API 响应 data:", if (data == null) {
									"无数据"
								} else {
									"有数据"
								});
								if (data != null) {
									console.log("📱 [Profile] 使用 API 数据更新表单");
									updateFormData(data);
									callUserStoreAction("setUserInfo", data);
								}
							}
							else {
								handleSilentError(UTSError("API 返回非 200 状态码"), "[Profile] 获取用户信息");
							}
						}
						catch (e: Throwable) {
							handleSilentError(e, "[Profile] 获取详细用户信息");
						}
					}
					catch (e: Throwable) {
						// Errors that escape the inner try blocks go to handlePageError, while
						// failures inside those blocks are reported only through
						// handleSilentError.
						handlePageError(e, "获取用户信息", null);
					}
					finally {
						loading.value = false;
					}
				}
				)
			}
			// Plain function reference to fetchUserInfo. Callers drop the returned promise, so
			// each trigger starts its own fetch, and nothing here cancels or merges fetches that
			// are already running.
			val loadUserInfo = ::fetchUserInfo;
			// Login-status listener. It reloads the profile only when the parsed status says the
			// user is logged in, and ignores null or unparsable data. The same function value is
			// passed to offLoginStatusChange on unmount, so it must stay this one stable
			// reference.
			val onLoginStatus = fun(data: UTSJSONObject?) {
				if (data == null) {
					return
				}
				val loginData = parseLoginStatusData(data);
				if (loginData == null) {
					return
				}
				if (getIsLoginFromData(loginData)) {
					loadUserInfo()
				}
			}
			;
			// When there is no page to go back to, navigateBack fails and the fail callback
			// switches to the my tab instead.
			val goBack = fun() {
				navigateBack(NavigateBackOptions(delta = 1, fail = fun(err: NavigateBackFail){
					switchTab(SwitchTabOptions(url = "/pages/my/index"))
				}
				));
			}
			;
			// Sets up the layout, subscribes to login changes and waits on the login status with
			// the argument 2000. A result of 1 loads at once; any other result falls back to
			// checkUserLoginReliable and, if that is false too, shows a toast and opens the login
			// page after 1500 ms.
			onMounted(fun() {
				initPageLayout();
				// The listener is registered before the wait starts, so a login that completes
				// during the wait still triggers a load.
				onLoginStatusChange(onLoginStatus);
				waitForLoginStatus(2000).then(fun(status: Number){
					console.log("📱 [Profile] waitForLoginStatus 结果:", status);
					if (numberEquals(status, 1)) {
						loadUserInfo()
					}
					else {
						val isLogin = checkUserLoginReliable();
						console.log("📱 [Profile] 降级检查 Storage 登录状态:", isLogin);
						if (isLogin) {
							loadUserInfo()
						}
						else {
							console.log("📱 [Profile] 用户未登录，跳转登录页");
							showToast(ShowToastOptions(title = "请先登录", icon = "none"));
							setTimeout(fun() {
								navigateTo(NavigateToOptions(url = "/pagesUser/login/index"));
							}
							, 1500);
						}
					}
				});
			}
			);
			// Reloads each time the page is shown while the user is logged in, which picks up
			// changes made elsewhere, for example after returning from login; this can run
			// alongside a fetch started by onMounted.
			onShow(fun() {
				console.log("📱 [Profile] onShow 触发");
				val isLogin = checkUserLoginReliable();
				console.log("📱 [Profile] onShow 登录状态:", isLogin);
				if (isLogin) {
					loadUserInfo()
				}
			}
			);
			// Removes the listener added in onMounted, so a closed page stops reacting to login
			// changes.
			onUnmounted(fun() {
				offLoginStatusChange(onLoginStatus);
			}
			);
			// Input length cap per field: 20 for nickname and liveCity, 30 for occupation, 50 for
			// signature, 100 otherwise. These match the upper limits in validateEdit, so changing
			// one needs the other changed too.
			val maxLength = fun(): Number {
				val field = editField.value;
				if (field == "nickname") {
					return 20
				}
				if (field == "occupation") {
					return 30
				}
				if (field == "liveCity") {
					return 20
				}
				if (field == "signature") {
					return 50
				}
				return 100
			}
			;
			// Called from a row tap with the display text, so the placeholder, null or an empty
			// string all start the editor empty. editOriginal gets the same normalised value, so
			// saving an untouched empty field is treated as no change.
			val openEdit = fun(field: String, original: String?, label: String) {
				editField.value = field;
				editLabel.value = label;
				val value = if (original == null || original == "" || original == "未设置") {
					""
				} else {
					original
				}
				;
				editValue.value = value;
				editOriginal.value = value;
				editPopupVisible.value = true;
			}
			;
			val closeEdit = fun() {
				editPopupVisible.value = false;
			}
			;
			// Used by the sex options to set the pending value.
			val onEditValueChange = fun(value: String) {
				editValue.value = value;
			}
			;
			// Used by the education options; it does the same as onEditValueChange.
			val onEditValueSelect = fun(value: String) {
				editValue.value = value;
			}
			;
			// Handler for the date picker's cancel event, so a cancel changes nothing.
			val noop = fun() {}
			;
			// Checks the trimmed value. Only nickname is required, with 2 to 20 characters;
			// occupation, liveCity and signature may be empty but are capped at 30, 20 and 50.
			// Each failure shows its own toast and returns false, while sex, education and any
			// other key always pass. Length counts UTF-16 units, so a two-character Chinese
			// nickname passes.
			val validateEdit = fun(): Boolean {
				val value = (editValue.value).trim();
				val field = editField.value;
				if (field == "nickname") {
					if (value == "") {
						showToast(ShowToastOptions(title = "昵称不能为空", icon = "none"));
						return false
					}
					if (value.length < 2 || value.length > 20) {
						showToast(ShowToastOptions(title = "昵称长度为2-20个字符", icon = "none"));
						return false
					}
				}
				if (field == "occupation" && value != "" && value.length > 30) {
					showToast(ShowToastOptions(title = "职业名称不能超过30个字符", icon = "none"));
					return false
				}
				if (field == "liveCity" && value != "" && value.length > 20) {
					showToast(ShowToastOptions(title = "城市名称不能超过20个字符", icon = "none"));
					return false
				}
				if (field == "signature" && value != "" && value.length > 50) {
					showToast(ShowToastOptions(title = "个性签名不能超过50个字符", icon = "none"));
					return false
				}
				return true
			}
			;
			// Sends only kid plus the one edited field, for example kid 42 with occupation
			// teacher, and reads the kid fresh through getUserInfoFromStore (an empty string when
			// none is found). The local ref changes and the popup closes only after
			// updateBaseInfoAny resolves; a rejected request leaves both as they were.
			val submitUpdate = fun(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					val userInfo = getUserInfoFromStore();
					val kid = if (userInfo != null) {
						getProp(userInfo, "kid")
					} else {
						""
					}
					;
					val field = editField.value;
					val value = (editValue.value).trim();
					val updateData = UTSJSONObject();
					updateData["kid"] = kid;
					// The edit key is sent as the property name, so the keys passed to openEdit
					// are exactly the names the update request carries.
					updateData[field] = value;
					loading.value = true;
					try {
						await(updateBaseInfoAny(updateData));
						// Mirrors the saved value into its display ref so the page updates without
						// a refetch.
						when (field) {
							"nickname" -> nickname.value = value
							"sex" -> sex.value = value
							"birthDate" -> birthDate.value = value
							"occupation" -> occupation.value = value
							"education" -> education.value = value
							"liveCity" -> liveCity.value = value
							"signature" -> signature.value = value
						}
						editPopupVisible.value = false;
					}
					catch (e: Throwable) {
						handlePageError(e, "更新资料", null);
					}
					finally {
						loading.value = false;
					}
				}
				)
			}
			;
			// Takes the picked date from the serialised event with a regex for a quoted value
			// property, using the text between the quotes. A date equal to the current one sends
			// nothing. Otherwise it sets up an edit of birthDate and calls submitUpdate directly,
			// bypassing validateEdit and the popup.
			val onBirthDatePicked = fun(e: UTSJSONObject?) {
				try {
					var raw: String = if (e != null) {
						JSON.stringify(e) ?: ""
					} else {
						""
					}
					;
					if (raw == "") {
						return
					}
					;
					val m = raw.match(UTSRegExp("\"value\"\\s*:\\s*\"([^\"]+)\"", ""));
					if (m != null && m[1] != null) {
						val value = m[1].toString();
						if (value != birthDate.value) {
							editField.value = "birthDate";
							editValue.value = value;
							editOriginal.value = birthDate.value;
							// The returned promise is not awaited; failures are handled inside
							// submitUpdate.
							submitUpdate()
						}
					}
				}
				catch (e: Throwable) {}
			}
			;
			// Validation runs before the change check, so a required nickname that is still empty
			// shows its toast even when nothing was typed.
			val confirmEdit = fun(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					if (!validateEdit()) {
						return@w
					}
					// Nothing changed: just close the popup
					if ((editValue.value).trim() == editOriginal.value) {
						editPopupVisible.value = false;
						return@w
					}
					await(submitUpdate());
				}
				)
			}
			;
			// Works in two stages: the file goes to cosUploader, which reports progress and
			// resolves with a result object, and the resulting URL is then saved with
			// updateBaseInfoAny. The loading overlay is hidden on a missing URL, after the update
			// response, on an update rejection, and in the final catch.
			val uploadAvatar = fun(filePath: String) {
				console.log("📤 [头像上传] 开始上传:", filePath);
				showLoading(ShowLoadingOptions(title = "上传中..."));
				cosUploader.uploadAvatar(filePath, fun(progress: Number) {
					console.log("📤 [头像上传] 进度:", progress.toString(10) + "%");
				}
				).then(fun(result: UTSJSONObject?){
					console.log("📤 [头像上传] COS上传完成，解析结果...");
					var imageUrl = "";
					var error: String;
					if (result != null) {
						console.log("📤 [头像上传] result:", JSON.stringify(result));
						val successVal = result["success"];
						// Success requires the field's text to be exactly true, so a boolean true
						// and the string true both pass.
						val success = successVal != null && successVal.toString(10) == "true";
						console.log("📤 [头像上传] success:", success);
						if (success) {
							val d = result["data"];
							if (d != null) {
								val rd = d as UTSJSONObject;
								val compressed = rd["compressedUrl"];
								val original = rd["originalUrl"];
								// compressedUrl is preferred; originalUrl is used only when the
								// compressed URL is missing or empty.
								if (compressed != null && compressed.toString(10) != "") {
									imageUrl = compressed.toString(10);
									console.log("📤 [头像上传] 使用 compressedUrl:", imageUrl)
								}
								else if (original != null && original.toString(10) != "") {
									imageUrl = original.toString(10);
									console.log("📤 [头像上传] 使用 originalUrl:", imageUrl)
								}
							}
							error = ""
						}
						else {
							val errVal = result["error"];
							error = if (errVal != null && errVal.toString(10) != "") {
								errVal.toString(10)
							} else {
								""
							}
						}
					}
					else {
						error = "上传返回空结果"
					}
					;
					// An empty URL ends the flow before any profile update; the toast shows the
					// uploader's error text or a generic failure message.
					if (imageUrl == "") {
						hideLoading();
						var msg = if (error == "") {
							"上传失败"
						} else {
							error
						}
						;
						handleSilentError(UTSError(msg), "头像上传");
						showToast(ShowToastOptions(title = msg, icon = "none"));
						return
					}
					console.log("📤 [头像上传] 图片URL:", imageUrl);
					val userInfo = getUserInfoFromStore();
					val userKid = if (userInfo != null) {
						getProp(userInfo, "kid")
					} else {
						""
					}
					;
					// Anonymous UTSJSONObject whose kid and image properties become the request
					// fields.
					val updateData: UTSJSONObject = object : UTSJSONObject() {
						var kid = userKid
						var image = imageUrl
					};
					console.log("📤 [头像上传] 更新用户信息...");
					updateBaseInfoAny(updateData).then(fun(response: UTSJSONObject?){
						var code = "";
						val respStr: String = if (response != null) {
							JSON.stringify(response)
						} else {
							""
						}
						;
						console.log("📤 [头像上传] 更新响应:", respStr);
						try {
							// The code is looked for in the serialised response, first as a quoted
							// string and then as digits, so both "code":"200" and "code":200 give
							// the text 200. Any other value, or no code at all, counts as failure.
							val quotedCodeMatch = respStr.match(UTSRegExp("\"code\"\\s*:\\s*\"([^\"]+)\"", ""));
							if (quotedCodeMatch != null && quotedCodeMatch[1] != null) {
								code = quotedCodeMatch[1].toString()
							}
							else {
								val numericCodeMatch = respStr.match(UTSRegExp("\"code\"\\s*:\\s*(\\d+)", ""));
								if (numericCodeMatch != null && numericCodeMatch[1] != null) {
									code = numericCodeMatch[1].toString()
								}
							}
						}
						catch (e: Throwable) {}
						hideLoading();
						if (code == "200") {
							// The avatar ref changes only after the server confirms, so a failed
							// save keeps the old picture.
							avatar.value = imageUrl;
							showToast(ShowToastOptions(title = "头像修改成功", icon = "success"));
						}
						else {
							showToast(ShowToastOptions(title = "头像修改失败", icon = "none"));
						}
					}
					).catch(fun(err: Any?){
						hideLoading();
						// Errors that isAuthError recognises are not reported here; all others go
						// to handlePageError.
						if (!isAuthError(err as Any)) {
							handlePageError(err, "更新头像", null)
						}
					}
					);
				}
				).catch(fun(err: Any?){
					// Reached when the upload rejects or any step in the first then throws. The
					// toast uses the error's message property when a JSON round trip of the error
					// exposes one, and a generic text otherwise.
					hideLoading();
					var msg: String;
					if (err != null) {
						try {
							val errCopy = JSON.parse(JSON.stringify(err)) as UTSJSONObject;
							val message = errCopy["message"];
							msg = if (message != null && message.toString(10) != "") {
								message.toString(10)
							} else {
								"上传失败"
							}
						}
						catch (e: Throwable) {
							handleSilentError(err, "头像上传");
							msg = "上传失败"
						}
					}
					else {
						msg = "上传失败"
					}
					;
					showToast(ShowToastOptions(title = msg, icon = "none"));
				}
				);
			}
			;
			// Asks for one compressed image from the album or camera and passes its first
			// temporary path to uploadAvatar.
			val chooseAvatar = fun() {
				console.log("📷 [选择头像] 开始选择图片");
				chooseImage(ChooseImageOptions(count = 1, sizeType = _uA("compressed"), sourceType = _uA("album", "camera"), success = fun(res) {
					console.log("📷 [选择头像] 选择成功:", res);
					try {
						// The path is looked for twice: first as an array after a JSON round trip
						// of the result, then, when that gives nothing, by a regex over the raw
						// JSON that takes the first quoted element of tempFilePaths.
						var tempPath = "";
						if (res != null) {
							val r = JSON.parse(JSON.stringify(res)) as UTSJSONObject;
							val tempFilePaths = r["tempFilePaths"];
							if (tempFilePaths != null && UTSArray.isArray(tempFilePaths)) {
								val arr = tempFilePaths as UTSArray<String>;
								if (arr.length > 0) {
									val first = arr[0];
									if (first.toString() != "") {
										tempPath = first.toString()
									}
								}
							}
						}
						;
						if (tempPath == "") {
							val raw = if (res != null) {
								JSON.stringify(res)
							} else {
								""
							}
							;
							if (raw != null && raw != "") {
								console.log("📷 [选择头像] 原始响应:", raw);
								val m = raw.match(UTSRegExp("\"tempFilePaths\"\\s*:\\s*\\[\\s*\"([^\"]+)\"", ""));
								if (m != null && m[1] != null) {
									tempPath = m[1].toString()
								}
							}
						}
						;
						if (tempPath != "") {
							uploadAvatar(tempPath)
						}
						else {
							handleSilentError(UTSError("无法获取图片路径"), "选择头像");
							showToast(ShowToastOptions(title = "获取图片失败", icon = "none"));
						}
					}
					catch (e: Throwable) {
						handlePageError(e, "选择头像", null)
					}
				}
				, fail = fun(err){
					// Every failure, a cancel included, is logged through handleSilentError before
					// its message is examined.
					handleSilentError(err as Any, "选择头像");
					var errMsg = "";
					try {
						val s = JSON.stringify(err);
						if (s != null && s != "") {
							val o = JSON.parse(s) as UTSJSONObject;
							val errMsgVal = o["errMsg"];
							if (errMsgVal != null) {
								errMsg = errMsgVal.toString(10)
							}
						}
					}
					catch (ignore: Throwable) {
					}
					;
					// A cancelled pick shows no toast
					if (errMsg.indexOf("cancel") < 0 && errMsg.indexOf("取消") < 0) {
						showToast(ShowToastOptions(title = "选择图片失败", icon = "none"));
					}
				}
				));
			}
			;
			// Shows the camera and album permission prompt first; the picker opens only when the
			// prompt resolves true, and a denial ends the flow silently.
			val requestAvatarPick = fun() {
				val ok = requestPermissionTip(PERMISSION_CAMERA_ALBUM);
				ok.then(fun(allowed: Boolean) {
					if (allowed) {
						chooseAvatar()
					}
				}
				);
			}
			;
			// Copies the current values into the drafts on every open, so edits abandoned through
			// Cancel or a mask tap are dropped the next time.
			val openContactEdit = fun() {
				nameDraft.value = realName.value;
				phoneDraft.value = contactPhone.value;
				qqDraft.value = qqNumber.value;
				weixinDraft.value = weixin.value;
				emailDraft.value = email.value;
				contactPopupVisible.value = true;
			}
			;
			val closeContactEdit = fun() {
				contactPopupVisible.value = false;
			}
			;
			val validateContact = fun(): Boolean {
				val phone = phoneDraft.value;
				if (phone != null && phone != "" && phone.length != 11) {
					showToast(ShowToastOptions(title = "手机号码格式不正确", icon = "none"));
					return false
				}
				val qq = qqDraft.value;
				if (qq != null && qq != "") {
					val qqLen = qq.length;
					if (qqLen < 5 || qqLen > 15) {
						showToast(ShowToastOptions(title = "QQ号码格式不正确", icon = "none"));
						return false
					}
				}
				val em = emailDraft.value;
				if (em != null && em != "") {
					val emailRegex = UTSRegExp("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$", "");
					if (!emailRegex.test(em)) {
						showToast(ShowToastOptions(title = "邮箱格式不正确", icon = "none"));
						return false
					}
				}
				return true
			}
			;
			// Unlike submitUpdate, this always sends all five contact fields, and an emptied draft
			// goes out as an empty string. The display refs and the popup change only after
			// updateBaseInfoAny resolves.
			val confirmContactEdit = fun(): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					if (!validateContact()) {
						return@w
					}
					val userInfo = getUserInfoFromStore();
					val kid = if (userInfo != null) {
						getProp(userInfo, "kid")
					} else {
						""
					}
					;
					val updateData = UTSJSONObject();
					updateData["kid"] = kid;
					updateData["realname"] = nameDraft.value;
					updateData["contactPhone"] = phoneDraft.value;
					updateData["qqNumber"] = qqDraft.value;
					updateData["weixinNumber"] = weixinDraft.value;
					updateData["email"] = emailDraft.value;
					loading.value = true;
					try {
						await(updateBaseInfoAny(updateData));
						realName.value = nameDraft.value;
						contactPhone.value = phoneDraft.value;
						qqNumber.value = qqDraft.value;
						weixin.value = weixinDraft.value;
						email.value = emailDraft.value;
						contactPopupVisible.value = false;
					}
					catch (e: Throwable) {
						handlePageError(e, "更新联系方式", null);
					}
					finally {
						loading.value = false;
					}
				}
				)
			}
			;
			// Rebuilds the view tree from the refs on each render. Rows call openEdit with their
			// display text, the birth-date row sits inside a date picker, and the two popups are
			// appended only while their visibility flags are true.
			return fun(): Any? {
				val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
				val _component_picker = resolveComponent("picker")
				return _cE("view", _uM("class" to "profile-page"), _uA(
					_cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
						_cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
					), 4),
					_cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
						_cE("view", _uM("class" to "nav-content"), _uA(
							_cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
								_cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
							)),
							_cE("text", _uM("class" to "nav-title"), "个人资料"),
							_cE("view", _uM("class" to "nav-placeholder"))
						))
					), 4),
					_cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
						_cE("view", _uM("class" to "avatar-section"), _uA(
							_cE("view", _uM("class" to "profile-item", "onClick" to requestAvatarPick), _uA(
								_cE("text", _uM("class" to "item-label"), "头像"),
								_cE("view", _uM("class" to "item-value"), _uA(
									_cV(unref(GenComponentsBaseAvatarClass), _uM("url" to avatarUrl.value, "customSize" to 120, "clickMode" to "none"), null, 8, _uA("url")),
									_cE("text", _uM("class" to "arrow"), "›")
								))
							))
						)),
						_cE("view", _uM("class" to "info-section"), _uA(
							_cE("view", _uM("class" to "profile-item", "onClick" to fun(){
								// Passes the display text; openEdit turns the placeholder back
								// into an empty value.
								openEdit("nickname", nicknameDisplay.value, "昵称")
							}), _uA(
								_cE("text", _uM("class" to "item-label"), "昵称"),
								_cE("view", _uM("class" to "item-value"), _uA(
									_cE("text", _uM("class" to "value-text"), _tD(nicknameDisplay.value), 1),
									_cE("text", _uM("class" to "arrow"), "›")
								))
							), 8, _uA("onClick")),
							_cE("view", _uM("class" to "profile-item", "onClick" to fun(){
								openEdit("sex", sexDisplay.value, "性别")
							}), _uA(
								_cE("text", _uM("class" to "item-label"), "性别"),
								_cE("view", _uM("class" to "item-value"), _uA(
									_cE("text", _uM("class" to "value-text"), _tD(sexDisplay.value), 1),
									_cE("text", _uM("class" to "arrow"), "›")
								))
							), 8, _uA("onClick")),
							_cV(_component_picker, _uM("mode" to "date", "value" to birthDate.value, "onChange" to onBirthDatePicked, "onCancel" to noop), _uM(
								"default" to withSlotCtx(fun(): UTSArray<Any> {
									// This row has no tap handler of its own: the surrounding date
									// picker opens on tap and reports through onBirthDatePicked.
									return _uA(
										_cE("view", _uM("class" to "profile-item"), _uA(
											_cE("text", _uM("class" to "item-label"), "出生日期"),
											_cE("view", _uM("class" to "item-value"), _uA(
												_cE("text", _uM("class" to "value-text"), _tD(birthDateDisplay.value), 1),
												_cE("text", _uM("class" to "arrow"), "›")
											))
										))
									)
								}),
								"_" to 1
							), 8, _uA("value")),
							_cE("view", _uM("class" to "profile-item", "onClick" to fun(){
								openEdit("occupation", occupationDisplay.value, "职业")
							}), _uA(
								_cE("text", _uM("class" to "item-label"), "职业"),
								_cE("view", _uM("class" to "item-value"), _uA(
									_cE("text", _uM("class" to "value-text"), _tD(occupationDisplay.value), 1),
									_cE("text", _uM("class" to "arrow"), "›")
								))
							), 8, _uA("onClick")),
							_cE("view", _uM("class" to "profile-item", "onClick" to fun(){
								openEdit("education", educationDisplay.value, "学历")
							}), _uA(
								_cE("text", _uM("class" to "item-label"), "学历"),
								_cE("view", _uM("class" to "item-value"), _uA(
									_cE("text", _uM("class" to "value-text"), _tD(educationDisplay.value), 1),
									_cE("text", _uM("class" to "arrow"), "›")
								))
							), 8, _uA("onClick")),
							_cE("view", _uM("class" to "profile-item", "onClick" to fun(){
								openEdit("liveCity", liveCityDisplay.value, "居住城市")
							}), _uA(
								_cE("text", _uM("class" to "item-label"), "居住城市"),
								_cE("view", _uM("class" to "item-value"), _uA(
									_cE("text", _uM("class" to "value-text"), _tD(liveCityDisplay.value), 1),
									_cE("text", _uM("class" to "arrow"), "›")
								))
							), 8, _uA("onClick")),
							_cE("view", _uM("class" to "profile-item", "onClick" to fun(){
								openEdit("signature", signatureDisplay.value, "个性签名")
							}), _uA(
								_cE("text", _uM("class" to "item-label"), "个性签名"),
								_cE("view", _uM("class" to "item-value"), _uA(
									_cE("text", _uM("class" to "value-text"), _tD(signatureDisplay.value), 1),
									_cE("text", _uM("class" to "arrow"), "›")
								))
							), 8, _uA("onClick")),
							_cE("view", _uM("class" to "profile-item", "onClick" to openContactEdit), _uA(
								_cE("text", _uM("class" to "item-label"), "联系方式"),
								_cE("view", _uM("class" to "item-value"), _uA(
									_cE("text", _uM("class" to "value-text"), _tD(contactDisplay.value), 1),
									_cE("text", _uM("class" to "arrow"), "›")
								))
							))
						))
					), 4),
					if (editPopupVisible.value) {
						// A tap on the mask closes the popup, while the container's empty
						// stop-modified handler keeps taps inside it from reaching the mask.
						_cE("view", _uM("key" to 0, "class" to "popup-mask", "onClick" to closeEdit), _uA(
							_cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun(){}, _uA("stop"))), _uA(
								_cE("view", _uM("class" to "popup-header"), _uA(
									_cE("text", _uM("class" to "popup-title"), "编辑" + _tD(editLabel.value), 1)
								)),
								if (isTextEdit.value) {
									// Keys 0, 1 and 2 tell the three mutually exclusive popup
									// bodies apart.
									_cE("view", _uM("key" to 0, "class" to "popup-content"), _uA(
										_cE("input", _uM(
											"modelValue" to editValue.value,
											"onInput" to fun(event: UniInputEvent){
												// Writes each keystroke into editValue; the length
												// cap comes from maxLength for the current field.
												editValue.value = event.detail.value
											},
											"class" to "edit-input",
											"placeholder" to ("请输入" + editLabel.value),
											"maxlength" to maxLength()
										), null, 40, _uA("modelValue", "onInput", "placeholder", "maxlength"))
									))
								} else {
									_cC("v-if", true)
								},
								if (editField.value == "sex") {
									_cE("view", _uM("key" to 1, "class" to "popup-content"), _uA(
										_cE("view", _uM("class" to "option-list"), _uA(
											_cE("view", _uM("class" to _nC(_uA("option-item", if (editValue.value == "男") "active" else "")), "onClick" to fun(){
												onEditValueChange("男")
											}), _uA(
												_cE("text", null, "男"),
												if (editValue.value == "男") {
													_cE("text", _uM("key" to 0, "class" to "check-icon"), "✓")
												} else {
													_cC("v-if", true)
												}
											), 10, _uA("onClick")),
											_cE("view", _uM("class" to _nC(_uA("option-item", if (editValue.value == "女") "active" else "")), "onClick" to fun(){
												onEditValueChange("女")
											}), _uA(
												_cE("text", null, "女"),
												if (editValue.value == "女") {
													_cE("text", _uM("key" to 0, "class" to "check-icon"), "✓")
												} else {
													_cC("v-if", true)
												}
											), 10, _uA("onClick"))
										))
									))
								} else {
									_cC("v-if", true)
								},
								if (editField.value == "education") {
									_cE("view", _uM("key" to 2, "class" to "popup-content"), _uA(
										_cE("view", _uM("class" to "option-list"), _uA(
											_cE(Fragment, null, RenderHelpers.renderList(educationOptions.value, fun(item: String, index: Number, _index: Number, _cached: Any?): Any {
												// Keyed by index. The item text is both shown and
												// stored as the value, and the item equal to
												// editValue is marked active.
												return _cE("view", _uM("key" to index, "class" to _nC(_uA("option-item", if (editValue.value == item) "active" else "")), "onClick" to fun(){
													onEditValueSelect(item)
												}), _uA(
													_cE("text", null, _tD(item), 1),
													if (editValue.value == item) {
														_cE("text", _uM("key" to 0, "class" to "check-icon"), "✓")
													} else {
														_cC("v-if", true)
													}
												), 10, _uA("onClick"))
											}), 128)
										))
									))
								} else {
									_cC("v-if", true)
								},
								_cE("view", _uM("class" to "popup-actions"), _uA(
									_cE("view", _uM("class" to "action-btn cancel-btn", "onClick" to closeEdit), _uA(
										_cE("text", _uM("class" to "cancel-btn-text"), "取消")
									)),
									_cE("view", _uM("class" to "action-btn confirm-btn", "onClick" to confirmEdit), _uA(
										_cE("text", _uM("class" to "confirm-btn-text"), "确认")
									))
								))
							), 8, _uA("onClick"))
						))
					} else {
						_cC("v-if", true)
					},
					if (contactPopupVisible.value) {
						// The contact popup closes on a mask tap like the edit popup; its drafts
						// stay as they are until the next open overwrites them.
						_cE("view", _uM("key" to 1, "class" to "popup-mask", "onClick" to closeContactEdit), _uA(
							_cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun(){}, _uA("stop"))), _uA(
								_cE("view", _uM("class" to "popup-header"), _uA(
									_cE("text", _uM("class" to "popup-title"), "编辑联系方式")
								)),
								_cE("view", _uM("class" to "popup-content contact-form"), _uA(
									_cE("view", _uM("class" to "form-item"), _uA(
										_cE("text", _uM("class" to "form-label"), "联系姓名"),
										_cE("input", _uM(
											"modelValue" to nameDraft.value,
											"onInput" to fun(event: UniInputEvent){
												nameDraft.value = event.detail.value
											},
											"class" to "form-input",
											"placeholder" to "请输入联系姓名",
											"maxlength" to "20"
										), null, 40, _uA("modelValue", "onInput"))
									)),
									_cE("view", _uM("class" to "form-item"), _uA(
										_cE("text", _uM("class" to "form-label"), "手机号码"),
										_cE("input", _uM(
											"modelValue" to phoneDraft.value,
											"onInput" to fun(event: UniInputEvent){
												// The input caps in this form (20, 11, 15, 30, 50)
												// limit typing only; validateContact still requires
												// 11 characters for phone and 5 to 15 for QQ.
												phoneDraft.value = event.detail.value
											},
											"class" to "form-input",
											"placeholder" to "请输入手机号码",
											"type" to "number",
											"maxlength" to "11"
										), null, 40, _uA("modelValue", "onInput"))
									)),
									_cE("view", _uM("class" to "form-item"), _uA(
										_cE("text", _uM("class" to "form-label"), "QQ号码"),
										_cE("input", _uM(
											"modelValue" to qqDraft.value,
											"onInput" to fun(event: UniInputEvent){
												qqDraft.value = event.detail.value
											},
											"class" to "form-input",
											"placeholder" to "请输入QQ号码",
											"type" to "number",
											"maxlength" to "15"
										), null, 40, _uA("modelValue", "onInput"))
									)),
									_cE("view", _uM("class" to "form-item"), _uA(
										_cE("text", _uM("class" to "form-label"), "微信号"),
										_cE("input", _uM(
											"modelValue" to weixinDraft.value,
											"onInput" to fun(event: UniInputEvent){
												weixinDraft.value = event.detail.value
											},
											"class" to "form-input",
											"placeholder" to "请输入微信号",
											"maxlength" to "30"
										), null, 40, _uA("modelValue", "onInput"))
									)),
									_cE("view", _uM("class" to "form-item"), _uA(
										_cE("text", _uM("class" to "form-label"), "邮箱"),
										_cE("input", _uM(
											"modelValue" to emailDraft.value,
											"onInput" to fun(event: UniInputEvent){
												emailDraft.value = event.detail.value
											},
											"class" to "form-input",
											"placeholder" to "请输入邮箱地址",
											"maxlength" to "50"
										), null, 40, _uA("modelValue", "onInput"))
									))
								)),
								_cE("view", _uM("class" to "popup-actions"), _uA(
									_cE("view", _uM("class" to "action-btn cancel-btn", "onClick" to closeContactEdit), _uA(
										_cE("text", _uM("class" to "cancel-btn-text"), "取消")
									)),
									_cE("view", _uM("class" to "action-btn confirm-btn", "onClick" to confirmContactEdit), _uA(
										_cE("text", _uM("class" to "confirm-btn-text"), "确认")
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
		 * Merges this page's rules with the app-wide GenApp styles; lazy computes the result once,
		 * on first access.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(styles0), _uA(GenApp.styles))
		}
		/**
		 * A getter, so it builds a new map on every access; styles reads it only once through
		 * lazy.
		 */
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM(
					"profile-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#F5F5F5", "flexDirection" to "column")),
					"hear-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
					"hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
					"nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
					"nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
					"nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
					"back-icon" to _pS(_uM("fontSize" to "48rpx", "color" to "#333333")),
					"nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
					"nav-placeholder" to _pS(_uM("width" to "80rpx")),
					"content-area" to _pS(_uM("flexDirection" to "column", "position" to "relative", "zIndex" to 1)),
					"avatar-section" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "20rpx", "marginBottom" to "20rpx", "flexDirection" to "column")),
					"info-section" to _pS(_uM("backgroundColor" to "#ffffff", "flexDirection" to "column")),
					"profile-item" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingLeft" to "30rpx", "paddingRight" to "30rpx", "paddingTop" to "30rpx", "paddingBottom" to "30rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
					"item-label" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")),
					"item-value" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
					"value-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginRight" to "10rpx")),
					"arrow" to _pS(_uM("fontSize" to "32rpx", "color" to "#cccccc")),
					"avatar" to _pS(_uM("width" to "80rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "marginRight" to "10rpx")),
					"popup-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")),
					"popup-container" to _pS(_uM("width" to "600rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "flexDirection" to "column")),
					"popup-header" to _pS(_uM("paddingTop" to "30rpx", "paddingBottom" to "30rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "flexDirection" to "row", "justifyContent" to "center")),
					"popup-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
					"popup-content" to _pS(_uM("paddingLeft" to "30rpx", "paddingRight" to "30rpx", "paddingTop" to "30rpx", "paddingBottom" to "30rpx", "flexDirection" to "column")),
					"edit-input" to _pS(_uM("width" to "540rpx", "height" to "80rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "fontSize" to "28rpx")),
					"option-list" to _pS(_uM("flexDirection" to "column")),
					"option-item" to _uM("" to _uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "25rpx", "paddingBottom" to "25rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0"), ".active" to _uM("backgroundColor" to "#f8f8f8")),
					"check-icon" to _pS(_uM("color" to "#07c160", "fontSize" to "32rpx")),
					"popup-actions" to _pS(_uM("flexDirection" to "row", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#f0f0f0")),
					"action-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "90rpx", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")),
					"cancel-btn" to _pS(_uM("borderRightWidth" to "1rpx", "borderRightStyle" to "solid", "borderRightColor" to "#f0f0f0")),
					"cancel-btn-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#666666")),
					"confirm-btn-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#07c160")),
					"contact-form" to _pS(_uM("flexDirection" to "column")),
					"form-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "20rpx")),
					"form-label" to _pS(_uM("width" to "150rpx", "fontSize" to "28rpx", "color" to "#333333")),
					"form-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "70rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "paddingLeft" to "15rpx", "paddingRight" to "15rpx", "fontSize" to "26rpx"))
				)
			}
		/**
		 * Component options read by the framework: no injected values, emitted events, props or
		 * registered components.
		 */
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = UTSArray()
		var components: Map<String, CreateVueComponent> = _uM()
	}


}
