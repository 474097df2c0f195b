/*
 * Builds the personal-center page: a setup function creates reactive profile state, fills it from
 * the user store or from a JSON copy kept in local storage, and returns a render function. That
 * function draws the avatar and login area, four stat counters, optional third-party booking
 * shortcuts, a feature menu and a gift selector. Login state comes from three places: the
 * waitForLoginStatus result, two login-change listeners registered on mount, and
 * checkUserLoginReliable on every show. Each path that reports a login reloads the profile and
 * hands off to tryLoadUserHomePage, while a logout through either listener clears names, IDs and
 * counters. Listeners added in onMounted are released in onUnmounted, so those two hooks must stay
 * paired.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setClipboardData
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniClipboard.IClipBoardError
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component for the personal center; all behaviour lives in the companion's setup closure,
 * and the remaining companion fields are the component options the framework reads.
 */
open class GenPagesMyIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
	}
	/**
	 * One tile in the feature menu. The label is also the key that onMenuItemClick dispatches on
	 * and that menuItems filters on, so renaming a label changes navigation. The icon is resolved
	 * to an image by getMenuIconUrl.
	 */
	open class MenuItem(label: String, icon: String) {
		open var label: String = ""
		open var icon: String = ""
		init {
			this.label = label
			this.icon = icon
		}
	}
	/**
	 * A shortcut to an external page. The url is the full external address and is passed
	 * URL-encoded to the in-app webview route together with the title. The color tints the icon.
	 */
	open class ThirdPartyLinkItem(label: String, icon: String, color: String, url: String, title: String) {
		open var label: String = ""
		open var icon: String = ""
		open var color: String = ""
		open var url: String = ""
		open var title: String = ""
		init {
			this.label = label
			this.icon = icon
			this.color = color
			this.url = url
			this.title = title
		}
	}
	/**
	 * One stat counter in the head box. The constructor argument kVal is stored in the
	 * backtick-named field `val`, which the render function prints as the number.
	 */
	open class HeadItem(label: String, kVal: Number, icon: String) {
		open var label: String = ""
		open var `val`: Number = 0
		open var icon: String = ""
		init {
			this.label = label
			this.`val` = kVal
			this.icon = icon
		}
	}
	companion object {
		/**
		 * Runs once per page instance. Every helper, ref and hook below is a closure over the same
		 * local state, and the lambda returned at the end re-renders whenever a ref it reads
		 * changes.
		 */
		var setup: (__props: GenPagesMyIndex) -> Any? = fun(__props: GenPagesMyIndex): Any? {
			val __ins = getCurrentInstance()!!;
			val _ctx = __ins.proxy as GenPagesMyIndex;
			val _cache = __ins.renderCache;
			// Reads one field as text, treating a null object, a missing key and an empty string
			// alike as "". For example, {kid: 12} with "kid" gives "12".
			fun getUserInfoField(userInfo: UTSJSONObject?, fieldName: String): String {
				if ((userInfo == null)) {
					return ""
				}
				val fieldValue: Any? = userInfo.get(fieldName)
				if ((fieldValue == null) || (fieldValue.toString(10) == "")) {
					return ""
				}
				return fieldValue.toString(10)
			}
			// Reads one field as a number by parsing its text form. A missing or null value gives
			// 0, "3.7" gives 3.7, and "abc" gives NaN, which is turned into 0. Callers apply floor
			// where they need whole numbers.
			fun getUserNumberField(userInfo: UTSJSONObject?, fieldName: String): Number {
				if ((userInfo == null)) {
					return 0
				}
				val fieldValue: Any? = userInfo.get(fieldName)
				if ((fieldValue == null)) {
					return 0
				}
				val parsed = parseFloat(fieldValue.toString(10))
				return if (isNaN(parsed)) {
					0
				} else {
					parsed
				}
			}
			// Loads the "userInfo" storage entry as a JSON object. A string entry is parsed as it
			// is, while any other value is stringified first and then parsed back. Null, empty
			// text, or any exception during parsing or the cast all give null, so callers only
			// ever need a null check.
			fun getStoredUserInfo(): UTSJSONObject? {
				try {
					val raw: Any? = uni_getStorageSync("userInfo")
					if ((raw == null) || (raw.toString(10) == "")) {
						return null
					}
					// The stored value may already be a JSON string; re-stringifying it would wrap
					// it in quotes, and parsing that would yield a string rather than an object.
					val jsonStr: String = if (UTSAndroid.`typeof`(raw) === "string") {
						raw as String
					} else {
						JSON.stringify(raw)
					}
					if (jsonStr == "") {
						return null
					}
					return JSON.parse(jsonStr) as UTSJSONObject
				} catch (err: Throwable) {
					return null
				}
			}
			// Five well-known fields are answered by the store getters. Only other names fall back
			// to the stored JSON, so kid and nickname here can differ from what the storage copy
			// holds.
			fun getUserField(fieldName: String): String {
				if (fieldName == "kid") {
					return getUserId()
				}
				if (fieldName == "nickname") {
					return getUserNickname()
				}
				if (fieldName == "shortKid") {
					return getUserShortKid()
				}
				if (fieldName == "avatar") {
					return getUserAvatar()
				}
				if (fieldName == "phone") {
					return getUserPhone()
				}
				// 其他字段从 userInfo 中读取并安全解析
				val userInfo: UTSJSONObject? = getStoredUserInfo()
				if (userInfo == null) {
					return ""
				}
				return getUserInfoField(userInfo, fieldName)
			}
			val chatStore = useChatStore();
			// Both top offsets start from constants and are replaced by initLayout once the
			// status-bar height is known.
			val loginBoxTop = ref<Number>(LOGIN_BOX_TOP_MY);
			val headBoxTop = ref<Number>(HEAD_BOX_TOP_DEFAULT);
			// Unsubscribe handles returned by the two registrations in onMounted, kept so
			// onUnmounted can release them.
			var loginStatusUnsubscribe: (() -> Unit)? = null;
			var userInfoUnsubscribe: (() -> Unit)? = null;
			// Set while a copy is in progress and for a short delay afterwards; it blocks repeat
			// taps and drives the check mark shown beside the ID.
			val isCopyLock = ref(false);
			val isRefreshing = ref(false);
			// This ref is passed by reference to loadUserHomePageInfo, so that function can see
			// and change the loading flag too.
			val isLoading = ref(false);
			val isLoggedIn = ref(false);
			val nickname = ref("");
			val avatar = ref("");
			val shortKidText = ref("");
			val kidText = ref("");
			// Compared against VIP_ACTIVATED by vipSvgName. The storage path floors the parsed
			// "vip" field before storing it here, so 1.0 and 1 match alike.
			val vipStatus = ref<Number>(VIP_NOT_ACTIVATED);
			val vipExpireTime = ref("");
			val vipType = ref<Number>(0);
			val giftLevel = ref<Number>(0);
			val showGiftSelector = ref(false);
			val receiverKid = ref("");
			val showThirdPartyCard = ref(false);
			// Read-only view of kidText. It is used as the sender ID when sending gifts and as the
			// userKid prop of the gift selector.
			val kid = computed(fun(): String {
				return kidText.value
			});
			// Starts with four zero counters. The logout branches replace the whole array with
			// fresh zero items, and the home-page load receives this ref to fill in real values.
			val headData = ref(_uA(
				HeadItem("关注", 0, "icon-action"),
				HeadItem("粉丝", 0, "icon-fans"),
				HeadItem("获赞", 0, "icon-up"),
				HeadItem("喜欢", 0, "icon-like")
			));
			// Returns all eight tiles in their fixed order, or seven when isMemberFeatureEnabled()
			// is false, dropping only the tile labelled 会员.
			val menuItems = computed<UTSArray<MenuItem>>(fun(): UTSArray<MenuItem> {
				val allItems = _uA(
					MenuItem("向导", "icon-guider"),
					MenuItem("动态", "icon-trends"),
					MenuItem("定制", "icon-route"),
					MenuItem("钱包", "icon-wallet"),
					MenuItem("运营", "icon-bussiness"),
					MenuItem("认证", "icon-auther"),
					MenuItem("会员", "icon-vip"),
					MenuItem("设置", "icon-setting")
				);
				if (!isMemberFeatureEnabled()) {
					val filteredItems = UTSArray<MenuItem>();
					run {
						var i: Number = 0
						while(i < allItems.length){
							val item = allItems[i];
							if (item.label != "会员") {
								filteredItems.push(item)
							}
							i = i + 1
						}
					}
					return filteredItems
				}
				return allItems
			});
			// Four booking shortcuts. Two of their colours come from getCurrentTheme() once, when
			// setup runs, and the other two are fixed hex values.
			val thirdPartyLinks = ref(_uA(
				ThirdPartyLinkItem(
					"酒店",
					"home-filled",
					getCurrentTheme().accentColor,
					"https://m.ctrip.com/webapp/hotel?ouid=kfptpctool&allianceid=${CTRIP_ALLIANCE_ID}&sid=${CTRIP_SID}",
					"酒店"
				),
				ThirdPartyLinkItem(
					"门票",
					"flag-filled",
					"#FF9800",
					"https://m.ctrip.com/tangram/ticket?ouid=kfptpctool&allianceid=${CTRIP_ALLIANCE_ID}&sid=${CTRIP_SID}",
					"门票"
				),
				ThirdPartyLinkItem(
					"机票",
					"paperplane-filled",
					"#5B8DEF",
					"https://m.ctrip.com/html5/flight/home?ouid=kfptpctool&allianceid=${CTRIP_ALLIANCE_ID}&sid=${CTRIP_SID}",
					"机票"
				),
				ThirdPartyLinkItem(
					"火车票",
					"navigate-filled",
					getCurrentTheme().primaryColor,
					"https://m.ctrip.com/webapp/train?ouid=kfptpctool&allianceid=${CTRIP_ALLIANCE_ID}&sid=${CTRIP_SID}",
					"火车票"
				)
			));
			// Fills the profile refs, preferring the user store and falling back to the stored
			// JSON only when the store has no user ID.
			fun loadUserInfoFromStorage() {
				// 直接从用户存储中获取用户信息
				console.log("[My] loadUserInfoFromStorage - 开始加载")
				val storeUserId = getUserId()
				val storeNickname = getUserNickname()
				val storeShortKid = getUserShortKid()
				val storeAvatar = getUserAvatar()
				console.log("[My] loadUserInfoFromStorage - store data: userId:", storeUserId, "nickname:", storeNickname, "shortKid:", storeShortKid)
				// 优先使用 store 数据（检查 userId 非空）
				if ((storeUserId != null) && (storeUserId != "")) {
					kidText.value = storeUserId
					if ((storeNickname != null) && (storeNickname != "")) {
						nickname.value = storeNickname
					}
					if ((storeShortKid != null) && (storeShortKid != "")) {
						shortKidText.value = storeShortKid
					}
					if ((storeAvatar != null) && (storeAvatar != "")) {
						avatar.value = storeAvatar
					}
					vipStatus.value = getUserVipStatus()
					val storeVipExpireTime = getUserVipExpireTime()
					if ((storeVipExpireTime != null) && (storeVipExpireTime != "")) {
						vipExpireTime.value = storeVipExpireTime
					}
					vipType.value = getUserNumberProp("vipType")
					giftLevel.value = getUserNumberProp("giftLevel")
					console.log("[My] loadUserInfoFromStorage - 从 store 加载成功")
					console.log("[My] loadUserInfoFromStorage - VIP: status:", vipStatus.value, "expireTime:", vipExpireTime.value, "type:", vipType.value)
					console.log("[My] loadUserInfoFromStorage - giftLevel:", giftLevel.value)
				} else {
					console.log("[My] loadUserInfoFromStorage - store 为空，尝试从 storage 读取")
					// 降级读取 storage
					val userInfoObj = getStoredUserInfo();
					console.log("[My] loadUserInfoFromStorage - userInfoObj is null:", userInfoObj == null)
					if (userInfoObj != null) {
						kidText.value = getUserInfoField(userInfoObj, "kid");
						shortKidText.value = getUserInfoField(userInfoObj, "shortKid");
						nickname.value = getUserInfoField(userInfoObj, "nickname");
						// 兼容 image 与 avatar 字段
						avatar.value = getUserInfoField(userInfoObj, "image");
						if (avatar.value == "") {
							avatar.value = getUserInfoField(userInfoObj, "avatar");
						}
						// Floors after the lenient parse. For example, "1.9" becomes 1, and a
						// missing or unparseable value becomes 0.
						vipStatus.value = io.dcloud.uts.Math.floor(getUserNumberField(userInfoObj, "vip"));
						val expireTime = getUserInfoField(userInfoObj, "vipExpireTime");
						if (expireTime != "") {
							vipExpireTime.value = expireTime
						}
						vipType.value = io.dcloud.uts.Math.floor(getUserNumberField(userInfoObj, "vipType"));
						giftLevel.value = io.dcloud.uts.Math.floor(getUserNumberField(userInfoObj, "giftLevel"));
						console.log("[My] loadUserInfoFromStorage - 从 storage 加载: kid:", kidText.value, "shortKid:", shortKidText.value, "nickname:", nickname.value)
						console.log("[My] loadUserInfoFromStorage - VIP: status:", vipStatus.value, "expireTime:", vipExpireTime.value, "type:", vipType.value)
						console.log("[My] loadUserInfoFromStorage - giftLevel:", giftLevel.value)
					} else {
						console.log("[My] loadUserInfoFromStorage - storage 也为空")
					}
				}
			}
			// Logged-in flag as the template sees it. It decides between the login button and the
			// user-info block, and it gates tryLoadUserHomePage.
			val showKidField = computed<Boolean>(fun(): Boolean {
				return isLoggedIn.value
			});
			val showNickname = computed<String>(fun(): String {
				if (!isLoggedIn.value) {
					return ""
				}
				return nickname.value
			});
			// Picks the VIP badge: "year" or "normal" by vipType, or "" for no badge. A badge
			// appears only when logged in and the status equals VIP_ACTIVATED. An empty expiry
			// counts as never expiring. Otherwise the Date parsed from the expiry text must
			// compare as later than now, so an expiry in the past gives "".
			val vipSvgName = computed<String>(fun(): String {
				// 用户未登录：隐藏 VIP 标识
				if (!isLoggedIn.value) {
					return ""
				}
				val s = vipStatus.value
				val exp = vipExpireTime.value
				val t = vipType.value
				if (numberEquals(s, VIP_ACTIVATED)) {
					if (exp == "") {
						return if (numberEquals(t, VIP_TYPE_YEARLY)) {
							"year"
						} else {
							"normal"
						}
					}
					// Compare dates using Date objects
					val expDate = Date(exp)
					val now = Date()
					if (expDate.compareTo(now) > 0) {
						return if (numberEquals(t, VIP_TYPE_YEARLY)) {
							"year"
						} else {
							"normal"
						}
					}
					return ""
				}
				return ""
			});
			val giftLevel_computed = computed<Number>(fun(): Number {
				if (!isLoggedIn.value) {
					return 0
				}
				return giftLevel.value
			});
			// True only when logged in with a non-empty nickname. The render function then shows
			// the avatar component instead of the static login image.
			val hasDescription = computed<Boolean>(fun(): Boolean {
				return showNickname.value != ""
			});
			// Falls back to the fixed default image when logged out or when no avatar is known.
			val profileImage = computed<String>(fun(): String {
				// 已登录且有头像时使用头像，否则显示静态默认图
				if (isLoggedIn.value) {
					val v = avatar.value
					if (v != "") {
						return v
					}
				}
				return "https://cdn.example/iconimages/my_login_bg.png"
			});
			val showKid = computed<Boolean>(fun(): Boolean {
				return kidText.value != ""
			});
			// The ID shown and copied: the short ID if one exists, otherwise the full kid,
			// otherwise "".
			val showShortKid = computed<String>(fun(): String {
				if (shortKidText.value != "") {
					return shortKidText.value
				}
				if (kidText.value != "") {
					return kidText.value
				}
				return ""
			});
			// 加载系统配置
			fun loadSystemSettings() {
				// Updates showThirdPartyCard only when the response code is 200, data is present
				// and the setting is non-empty. Any other successful response leaves the previous
				// value unchanged.
				getSystemSettings().then(fun(settingsRes: UTSJSONObject) {
					val code = getResponseCode(settingsRes)
					val settings = getResponseData(settingsRes)
					if (numberEquals(code, 200) && settings != null) {
						// 读取第三方卡片显示配置
						val showThirdPartyCardConfig = getUserInfoField(settings, "show_third_party_card")
						if (showThirdPartyCardConfig != "") {
							showThirdPartyCard.value = parseBooleanConfig(showThirdPartyCardConfig)
						}
						console.log("[My] 第三方卡片显示状态:", showThirdPartyCard.value)
					}
				}).`catch`(fun(err: Any?) {
					// 静默失败
					handleSilentError(err as Any, "加载系统配置")
					showThirdPartyCard.value = false
				})
			};
			// Skips the call when a load is already running, unless bForce is set. The flag is
			// reset in the finally block whether or not the kid check returns early, and only then
			// is loadUserHomePageInfo called with the shared refs and the local field readers.
			fun loadUserHomePage(bForce: Boolean): UTSPromise<Unit> {
				return wrapUTSPromise(suspend w@{
					if (isLoading.value && !bForce) {
						return@w
					}
					isLoading.value = true
					try {
						if (getUserField("kid") == "") {
							return@w
						}
					} finally {
						isLoading.value = false
					}
					loadUserHomePageInfo(isLoading, ::getUserField, bForce, ::getUserNumberField, headData, ::getUserInfoField, nickname, avatar, shortKidText, vipStatus, vipExpireTime, vipType, giftLevel)
				})
			}
			// Guards that run before loading: the user must be shown as logged in, a kid must be
			// known, and a running load blocks unless bForce is set. When the call is not forced
			// and hasValidCache() is true, this only logs and still calls loadUserHomePage.
			fun tryLoadUserHomePage(bForce: Boolean) {
				if (!showKidField.value) {
					return
				}
				val kid = getUserField("kid");
				if (kid == "") {
					return
				}
				if (isLoading.value && !bForce) {
					return
				}
				if ((!bForce) && hasValidCache()) {
					console.log("[My] tryLoadUserHomePage - 使用有效缓存")
				}
				loadUserHomePage(bForce)
			}
			// 监听登录状态变化（loginHelper 统一管理 store 监听）
			val __handleLoginStatusChange = fun(data: UTSJSONObject) {
				// 使用 loginHelper 的辅助函数解析登录数据
				val loginData = parseLoginStatusData(data)
				// The data is parsed by parseLoginStatusData, and a payload it rejects as null is
				// ignored, leaving all state unchanged.
				if (loginData == null) {
					return
				}
				// 通过显式 helper 读取统一后的登录状态
				val loggedIn = getIsLoginFromData(loginData)
				val wasLoggedIn = isLoggedIn.value
				isLoggedIn.value = loggedIn
				console.log("[My] loginHelper 登录状态变化:", loggedIn, "之前状态:", wasLoggedIn)
				// A login reloads the profile and forces a home-page load, so data cached for a
				// previous user is not reused.
				if (loggedIn) {
					loadUserInfoFromStorage()
					// 触发首页核心数据加载
					tryLoadUserHomePage(true)
				} else {
					// 清空登出字段
					nickname.value = ""
					avatar.value = ""
					shortKidText.value = ""
					// kidText is cleared too, which hides the homepage link and makes the avatar
					// tap open the login page.
					kidText.value = ""
					// 重置用户相关数据
					headData.value = _uA(
						HeadItem("关注", 0, "icon-action"),
						HeadItem("粉丝", 0, "icon-fans"),
						HeadItem("获赞", 0, "icon-up"),
						HeadItem("喜欢", 0, "icon-like")
					)
				}
			};
			// Computes the fixed positions of the login box and stat box. initPageLayout is called
			// before pageStatusBarHeight is read.
			fun initLayout() {
				initPageLayout()
				// 根据状态栏高度计算登录区与统计区位置
				loginBoxTop.value = pageStatusBarHeight.value + 20
				// Example: with a status-bar height of 24, the login box sits at 44 and the stat
				// box at 44 plus HEAD_BOX_OFFSET.
				headBoxTop.value = loginBoxTop.value + HEAD_BOX_OFFSET
			}
			// Sets up layout, user-info handling, configuration and feature flags, then registers
			// three listeners before the first login-status result arrives. A change that happens
			// while waiting is therefore not missed.
			onMounted(fun() {
				initLayout()
				initUserInfoAction()
				// 加载系统配置（第三方卡片开关）
				loadSystemSettings()
				loadFeatureToggles()
				// 使用 loginHelper 统一管理登录状态监听
				onLoginStatusChange(__handleLoginStatusChange)
				// Waits for the login state with a value of 2000. A status of 1 means logged in,
				// and any other value or a rejection counts as logged out. The profile is loaded
				// in both cases, but home-page data only when logged in, without forcing.
				waitForLoginStatus(2000).then(fun(status: Number) {
					isLoggedIn.value = numberEquals(status, 1)
					console.log("[My] onMounted - 登录状态:", isLoggedIn.value)
					loadUserInfoFromStorage()
					if (isLoggedIn.value) {
						tryLoadUserHomePage(false)
					}
				}).`catch`(fun(err: Any?) {
					handleSilentError(err as Any, "等待登录状态初始化")
					isLoggedIn.value = false
				})
				// A second login listener with the same effect as __handleLoginStatusChange. Its
				// unsubscribe function is kept for onUnmounted.
				loginStatusUnsubscribe = onLoginStatusChange__1(fun(isLogin: Boolean, reason: String?) {
					console.log("[My] useAuth 登录状态变化:", isLogin, reason)
					isLoggedIn.value = isLogin
					if (isLogin) {
						loadUserInfoFromStorage()
						tryLoadUserHomePage(true)
					} else {
						nickname.value = ""
						avatar.value = ""
						shortKidText.value = ""
						kidText.value = ""
						headData.value = _uA(
							HeadItem("关注", 0, "icon-action"),
							HeadItem("粉丝", 0, "icon-fans"),
							HeadItem("获赞", 0, "icon-up"),
							HeadItem("喜欢", 0, "icon-like")
						)
					}
				})
				// Merges a profile update into the page. Empty text fields and zero or negative
				// numbers are skipped, so an update carrying vip 0 leaves the current VIP status
				// in place.
				userInfoUnsubscribe = onUserInfoUpdate(fun(userInfo: UTSJSONObject?) {
					console.log("[My] 用户信息更新")
					if (userInfo != null) {
						val nick = getUserInfoField(userInfo, "nickname")
						if (nick != "") {
							nickname.value = nick
						}
						val avatarValue = getUserInfoField(userInfo, "avatar")
						if (avatarValue != "") {
							avatar.value = avatarValue
						}
						val image = getUserInfoField(userInfo, "image")
						// "image" only fills an avatar that is still empty after the "avatar"
						// field, including any avatar already on the page.
						if (image != "" && avatar.value == "") {
							avatar.value = image
						}
						val shortKid = getUserInfoField(userInfo, "shortKid")
						if (shortKid != "") {
							shortKidText.value = shortKid
						}
						val vip = getUserNumberField(userInfo, "vip")
						// Numbers are floored before storing. For example, a vip value of 2.5 is
						// stored as 2.
						if (vip > 0) {
							vipStatus.value = io.dcloud.uts.Math.floor(vip)
						}
						val expireTime = getUserInfoField(userInfo, "vipExpireTime")
						if (expireTime != "") {
							vipExpireTime.value = expireTime
						}
						val type = getUserNumberField(userInfo, "vipType")
						if (type > 0) {
							vipType.value = io.dcloud.uts.Math.floor(type)
						}
						val level = getUserNumberField(userInfo, "giftLevel")
						if (level > 0) {
							giftLevel.value = io.dcloud.uts.Math.floor(level)
						}
						console.log("[My] VIP 状态已更新 - vip:", vipStatus.value, "vipExpireTime:", vipExpireTime.value, "vipType:", vipType.value)
						console.log("[My] 礼物等级已更新 - giftLevel:", giftLevel.value)
					}
				})
			})
			// Removes the loginHelper listener using the same __handleLoginStatusChange value that
			// was registered, which is why the handler is held in a variable. It then calls the
			// saved unsubscribe functions and clears them, so a second call cannot run them twice.
			onUnmounted(fun() {
				// 清理 loginHelper 登录状态监听
				offLoginStatusChange(__handleLoginStatusChange)
				destroyEventListeners()
				loginStatusUnsubscribe?.invoke()
				loginStatusUnsubscribe = null
				if (userInfoUnsubscribe != null) {
					userInfoUnsubscribe!!()
					userInfoUnsubscribe = null
				}
			})
			// Runs on every page show. It re-checks login, reloads the profile, settings and
			// feature flags, and may refresh home-page data.
			onShow(fun() {
				// 使用统一的登录状态检查
				val loggedIn = checkUserLoginReliable();
				val wasLoggedIn = isLoggedIn.value;
				isLoggedIn.value = loggedIn;
				// 重新从 store 加载用户信息
				loadUserInfoFromStorage()
				loadSystemSettings()
				// 加载 feature flags（会员功能开关）
				loadFeatureToggles()
				console.log("[My] onShow - 登录状态:", loggedIn, "之前状态:", wasLoggedIn)
				// 登录状态变化或缓存失效时强制刷新首页数据
				if (loggedIn) {
					// Inside this branch loggedIn is true, so the argument reduces to "not
					// (wasLoggedIn and a valid cache)". A user who just became logged in, or whose
					// cache is stale, gets a forced load; an already logged-in user with a valid
					// cache gets an unforced one.
					tryLoadUserHomePage(!((wasLoggedIn || !loggedIn) && hasValidCache()))
				}
			})
			fun navigateToLogin() {
				uni_navigateTo(NavigateToOptions(
					url = "/pagesUser/login/index"
				))
			};
			// Shows a toast and stays on the page while the member feature is off.
			fun navigateToVip() {
				if (!isMemberFeatureEnabled()) {
					showToast(ShowToastOptions(title = "会员功能暂未开放", icon = "none"))
					return
				}
				uni_navigateTo(NavigateToOptions(
					url = "/pagesUser/my/proveDetails/vip"
				))
			};
			// Opens the gift selector for the given receiver. When requireLoginReliable returns
			// false, the selector stays closed.
			fun handleGiftClick(targetKid: String) {
				if (!requireLoginReliable(true, "/pages/my/index")) {
					return
				}
				receiverKid.value = targetKid
				showGiftSelector.value = true
			};
			// The selector closes before anything else. Shop gifts go to the payment flow with the
			// kid and receiver refs. Bag gifts need a non-empty gift id and receiver before the
			// send request is made.
			fun handleSelectGift(gift: UTSJSONObject?, source: String?) {
				showGiftSelector.value = false
				if (gift == null) {
					return
				}
				// 商城礼物：创建礼物订单并去支付（背包礼物直接赠送）
				if (source == "shop") {
					// The returned promise is not awaited, so this function returns before the
					// payment flow finishes.
					wrapUTSPromise(suspend { HandlePayGiftFromShopFlow(::toJsonObj, gift, ::getObjString, kid, receiverKid)() })
					return
				}
				val selectedGift = toJsonObj(gift)
				if (selectedGift == null) {
					return
				}
				val idField = selectedGift.get("id")
				val giftIdStr = if (idField != null) idField.toString(10) else ""
				if (giftIdStr == "") {
					return
				}
				if (receiverKid.value == "") {
					return
				}
				// 调用 API 发送礼物
				val senderKid = kid.value
				// Request body with the sender, the receiver and the gift id as text.
				val sendParams: UTSJSONObject = object : UTSJSONObject() {
					var sender_kid = senderKid
					var receive_kid = receiverKid.value
					var gift_id = giftIdStr
				}
				// Errors for which isAuthError returns true are not passed to handlePageError.
				sendGiftFromBag(sendParams).then(fun() {
					showToast(ShowToastOptions(title = "礼物发送成功", icon = "success"))
				}).`catch`(fun(err: Any?) {
					if (!isAuthError(err as Any)) {
						handlePageError(err, "发送礼物", null)
					}
				})
			};
			fun navigateToProfile() {
				val userKid = kidText.value
				if (userKid != "") {
					uni_navigateTo(NavigateToOptions(url = "/pagesUser/persionInfo/index?id=" + userKid))
				}
			};
			// Without a kid the user is sent to the login page; otherwise to the profile editor.
			fun navigateToProfileOrLogin() {
				if (kidText.value == "") {
					navigateToLogin()
				} else {
					uni_navigateTo(NavigateToOptions(url = "/pagesUser/my/profile/index"))
				}
			};
			// A tap on the avatar leads to the login page when logged out. When logged in, it goes
			// to the profile editor, or to login if no kid is known yet.
			fun onAvatarClick() {
				if (!showKidField.value) {
					navigateToLogin()
				} else {
					navigateToProfileOrLogin()
				}
			};
			// Copies the ID shown on screen, which may be the full kid when no short ID exists.
			// The lock is released 1500 ms after a successful copy and 1000 ms after a failed one.
			fun copyKid() {
				val copyText = showShortKid.value
				if (copyText == "") {
					showToast(ShowToastOptions(title = "短号不存在", icon = "none"))
				} else {
					if (isCopyLock.value) {
						return
					}
					isCopyLock.value = true
					setClipboardData(SetClipboardDataOptions(
						data = copyText,
						success = fun(success: SetClipboardDataSuccess) {
							showToast(ShowToastOptions(title = "短号已复制", icon = "success"))
							setTimeout(fun() {
								isCopyLock.value = false
							}, 1500)
						},
						fail = fun(err: IClipBoardError) {
							showToast(ShowToastOptions(title = "复制失败", icon = "none"))
							setTimeout(fun() {
								isCopyLock.value = false
							}, 1000)
						}
					))
				}
			};
			// Every tile requires login first. Labels with no matching branch do nothing.
			fun onMenuItemClick(item: MenuItem) {
				if (!requireLoginReliable(true, "/pages/my/index")) {
					return
				}
				val label = item.label;
				when (label) {
					"会员" -> {
						uni_navigateTo(NavigateToOptions(
							url = "/pagesUser/my/proveDetails/vip"
						))
					}
					"动态" -> {
						uni_navigateTo(NavigateToOptions(
							url = "/pagesUser/myTrends/index"
						))
					}
					"向导" -> {
						uni_navigateTo(NavigateToOptions(
							url = "/pagesBusiness/guideInfo/index"
						))
					}
					"定制" -> {
						uni_navigateTo(NavigateToOptions(
							url = "/pagesUser/myRoutes/index"
						))
					}
					"设置" -> {
						uni_navigateTo(NavigateToOptions(
							url = "/pagesUser/my/setting/index"
						))
					}
					"认证" -> {
						uni_navigateTo(NavigateToOptions(
							url = "/pagesUser/my/proveDetails/index"
						))
					}
					"运营" -> {
						uni_navigateTo(NavigateToOptions(
							url = "/pagesBusiness/operate/index"
						))
					}
					"钱包" -> {
						uni_navigateTo(NavigateToOptions(
							url = "/pagesUser/wallet/index"
						))
					}
				}
			};
			fun navigateToPrivacy() {
				uni_navigateTo(NavigateToOptions(
					url = "/pagesUser/my/setting/privacy"
				))
			};
			// Maps a stat icon key to its image. Unknown keys give "", which leaves the image
			// without a source.
			fun getHeadIconUrl(icon: String): String {
				return when (icon) {
					"icon-action" -> "https://cdn.example/iconimages/my_action_icon.png"
					"icon-up" -> "https://cdn.example/iconimages/my_do_up.png"
					"icon-fans" -> "https://cdn.example/iconimages/my_fans_icon.png"
					"icon-like" -> "https://cdn.example/iconimages/my_like_icon.png"
					else -> ""
				}
			};
			fun getMenuIconUrl(icon: String): String {
				return when (icon) {
					"icon-route" -> "https://cdn.example/iconimages/my_tab_route.png"
					"icon-bussiness" -> "https://cdn.example/iconimages/my_tab_business.png"
					"icon-trends" -> "https://cdn.example/iconimages/my_tab_trends.png"
					"icon-wallet" -> "https://cdn.example/iconimages/my_tab_wallet.png"
					"icon-vip" -> "https://cdn.example/iconimages/my_tab_vip.png"
					"icon-setting" -> "https://cdn.example/iconimages/my_tab_setting.png"
					"icon-auther" -> "https://cdn.example/iconimages/my_tab_auther.png"
					"icon-guider" -> "https://cdn.example/iconimages/my_tab_guider.png"
					else -> ""
				}
			};
			// The external address and title are encoded because the url contains ? and &, which
			// would otherwise break apart the webview page's own query string.
			fun handleThirdPartyClick(item: ThirdPartyLinkItem) {
				val url = encodeURIComponent(item.url);
				val title = encodeURIComponent(item.title);
				uni_navigateTo(NavigateToOptions(
					url = "/pagesTrade/webview/webview/index?url=" + url + "&title=" + title
				))
			};
			// Bound only so the record-number row has a click handler; it does nothing.
			val handleIcpClick = fun() {
				// 备案号点击无操作，仅用于模板事件绑定
			}
			// Builds the page tree from the refs above. The login box and stat box are
			// fixed-position at loginBoxTop and headBoxTop, and the content area gets a top margin
			// of headBoxTop + 80. For example, a headBoxTop of 120 gives 200px, so the content
			// starts below both boxes.
			return fun(): Any? {
				return _cE("view", _uM("class" to "fix-page bg-light-base"), _uA(
					_cE("view", _uM("class" to "bg-my-header", "style" to _nS(unref(headerGradientOuter)())), _uA(
						_cE("view", _uM("class" to "bg-my-header-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
					), 4),
					_cE("view", _uM(
						"class" to "login-box",
						"style" to _nS(_uM("top" to (loginBoxTop.value + "px")))
					), _uA(
						_cE("view", _uM("class" to "no-login-bg", "onClick" to ::onAvatarClick), _uA(
							if (hasDescription.value) {
								// The avatar component is shown only when hasDescription is true;
								// otherwise a static image whose own tap goes to login.
								_cV(unref(GenComponentsBaseAvatarClass), _uM(
									"key" to 0,
									"url" to profileImage.value,
									"customSize" to 176,
									"clickMode" to "none"
								), null, 8, _uA("url"))
							} else {
								// stop keeps this tap from also reaching onAvatarClick on the
								// surrounding view.
								_cE("image", _uM(
									"key" to 1,
									"class" to "no-login",
									"src" to "https://cdn.example/iconimages/my_login_bg.png",
									"mode" to "aspectFit",
									"onClick" to withModifiers(::navigateToLogin, _uA("stop"))
								))
							}
						)),
						if (!showKidField.value) {
							// Logged-out layout: just the login button.
							_cE("view", _uM("key" to 0, "class" to "login-text"), _uA(
								_cE("view", _uM("class" to "login-btn", "onClick" to ::navigateToLogin), _uA(
									_cE("text", _uM("class" to "login-btn-text"), "点击登录")
								))
							))
						} else {
							_cE("view", _uM("key" to 1, "class" to "user-info-box", "onClick" to ::navigateToProfileOrLogin), _uA(
								_cV(unref(GenComponentsBaseNicknameWithBadgesClass), _uM(
									"nickname" to showNickname.value,
									"vipType" to vipSvgName.value,
									"giftLevel" to giftLevel_computed.value,
									"targetUserKid" to kidText.value,
									"size" to "large",
									"onVipClick" to ::navigateToVip,
									"onGiftClick" to ::handleGiftClick
								), null, 8, _uA("nickname", "vipType", "giftLevel", "targetUserKid")),
								if (isTrue(showShortKid.value != null && showShortKid.value != "")) {
									// The ID row copies on tap; stop keeps the tap from also
									// opening the profile editor on the parent view.
									_cE("view", _uM(
										"key" to 0,
										"class" to "extension-box",
										"onClick" to withModifiers(::copyKid, _uA("stop"))
									), _uA(
										_cE("text", _uM("class" to "extension-text"), "ID：" + _tD(showShortKid.value), 1),
										_cE("text", _uM("class" to "copy-icon"), _tD(if (isCopyLock.value) "✓" else ""), 1)
									))
								} else {
									// A comment placeholder keeps the child positions stable when
									// the ID row is hidden.
									_cC("v-if", true)
								}
							))
						},
						if (showKid.value) {
							// The homepage link appears whenever a kid is known, independent of
							// the logged-in flag.
							_cE("view", _uM(
								"key" to 2,
								"class" to "person-page",
								"onClick" to withModifiers(::navigateToProfile, _uA("stop"))
							), _uA(
								_cE("text", _uM("class" to "page-text"), "主页"),
								_cE("text", _uM("class" to "arrow-right"), "›")
							))
						} else {
							_cC("v-if", true)
						}
					), 4),
					_cE("view", _uM(
						"class" to "head-box",
						"style" to _nS(_uM("top" to (headBoxTop.value + "px")))
					), _uA(
						_cE("view", _uM("class" to "head-box-content"), _uA(
							_cE(Fragment, null, RenderHelpers.renderList(headData.value, fun(item: HeadItem, index: Number, __index: Number, _cached: Any?): Any {
								return _cE("view", _uM("key" to index, "class" to "stat-item"), _uA(
									_cE("text", _uM("class" to "stat-value"), _tD(item.`val`), 1),
									_cE("view", _uM("class" to "stat-label-row"), _uA(
										_cE("image", _uM(
											"class" to "stat-icon",
											"src" to getHeadIconUrl(item.icon),
											"mode" to "aspectFit"
										), null, 8, _uA("src")),
										_cE("text", _uM("class" to "stat-label"), _tD(item.label), 1)
									))
								))
							}), 128)
						))
					), 4),
					_cE("view", _uM(
						"class" to "content-area",
						"style" to _nS(_uM("marginTop" to (headBoxTop.value + 80 + "px")))
					), _uA(
						_cE("view", _uM("class" to "banner-box"), _uA(
							_cE("image", _uM(
								"class" to "banner-image",
								"src" to "https://cdn.example/iconimages/my_tab_banner.png",
								"mode" to "widthFix"
							))
						)),
						if (showThirdPartyCard.value) {
							// Shown only when the system settings turned the third-party card on.
							_cE("view", _uM("key" to 0, "class" to "third-party-box"), _uA(
								_cE(Fragment, null, RenderHelpers.renderList(thirdPartyLinks.value, fun(item: ThirdPartyLinkItem, index: Number, __index: Number, _cached: Any?): Any {
									return _cE("view", _uM(
										"key" to index,
										"class" to "third-party-item",
										"onClick" to fun() {
											handleThirdPartyClick(item)
										}
									), _uA(
										_cV(unref(GenUniModulesUniIconsComponentsUniIconsUniIconsClass), _uM(
											"type" to item.icon,
											"size" to 24,
											"color" to item.color
										), null, 8, _uA("type", "color")),
										_cE("text", _uM("class" to "third-party-label"), _tD(item.label), 1)
									), 8, _uA("onClick"))
								}), 128)
							))
						} else {
							_cC("v-if", true)
						},
						_cE("view", _uM("class" to "item-box"), _uA(
							_cE(Fragment, null, RenderHelpers.renderList(menuItems.value, fun(item: MenuItem, index: Number, __index: Number, _cached: Any?): Any {
								// Each tile's click closure captures its own item and passes it to
								// onMenuItemClick.
								return _cE("view", _uM(
									"key" to index,
									"class" to "item-li",
									"onClick" to fun() {
										onMenuItemClick(item)
									}
								), _uA(
									_cE("image", _uM(
										"class" to "item-icon",
										"src" to getMenuIconUrl(item.icon),
										"mode" to "aspectFit"
									), null, 8, _uA("src")),
									_cE("text", _uM("class" to "item-label"), _tD(item.label), 1)
								), 8, _uA("onClick"))
							}), 128)
						)),
						_cE("view", _uM("class" to "icp-container", "onClick" to handleIcpClick), _uA(
							_cE("text", _uM("class" to "icp-text"), "备案号：" + _tD(unref(ICP_RECORD_NUMBER)), 1)
						)),
						_cE("view", _uM("class" to "privacy-container", "onClick" to ::navigateToPrivacy), _uA(
							_cE("text", _uM("class" to "privacy-text"), "隐私政策")
						))
					), 4),
					_cV(unref(GenComponentsLotteryGiftSelectorClass), _uM(
						"show" to showGiftSelector.value,
						"userKid" to kid.value,
						"receiveUserKid" to receiverKid.value,
						"onClose" to fun() {
							// Closing from inside the selector only hides it; receiverKid keeps
							// its last value until the next gift click.
							showGiftSelector.value = false
						},
						"onSelectGift" to ::handleSelectGift
					), null, 8, _uA("show", "userKid", "receiveUserKid", "onClose"))
				))
			}
		}
		/**
		 * Merges the page's own class styles with the app-wide styles, built on first use.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(getStyles0()), _uA(GenApp.styles))
		}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = UTSArray()
		var components: Map<String, CreateVueComponent> = _uM()
		/**
		 * Class-name style table for the template. The login box and stat box are fixed-position
		 * with zIndex 2, so they stay above the 474rpx header background, which has zIndex 1.
		 */
		fun getStyles0(): Map<String, Map<String, Map<String, Any>>> {
			return _uM(
				"fix-page" to _pS(_uM("width" to "750rpx", "flexDirection" to "column", "position" to "relative")),
				"bg-my-header" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "474rpx", "zIndex" to 1)),
				"bg-my-header-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "474rpx")),
				"login-box" to _pS(_uM("width" to "750rpx", "height" to "176rpx", "zIndex" to 2, "position" to "fixed", "left" to 0, "flexDirection" to "row", "alignItems" to "center", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")),
				"no-login-bg" to _pS(_uM("width" to "180rpx", "height" to "180rpx", "backgroundColor" to "rgba(255,255,255,0.5)", "borderTopLeftRadius" to "200rpx", "borderTopRightRadius" to "200rpx", "borderBottomRightRadius" to "200rpx", "borderBottomLeftRadius" to "200rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
				"avatar" to _pS(_uM("width" to "176rpx", "height" to "176rpx", "borderTopLeftRadius" to "88rpx", "borderTopRightRadius" to "88rpx", "borderBottomRightRadius" to "88rpx", "borderBottomLeftRadius" to "88rpx")),
				"no-login" to _pS(_uM("width" to "176rpx", "height" to "176rpx")),
				"login-text" to _pS(_uM("marginLeft" to "28rpx", "flexDirection" to "column", "alignItems" to "flex-start", "justifyContent" to "center")),
				"login-btn" to _pS(_uM("width" to "200rpx", "height" to "72rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "36rpx", "borderTopRightRadius" to "36rpx", "borderBottomRightRadius" to "36rpx", "borderBottomLeftRadius" to "36rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
				"login-btn-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff", "fontWeight" to "bold")),
				"user-info-box" to _pS(_uM("marginLeft" to "28rpx", "flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "overflow" to "hidden")),
				"nickname" to _pS(_uM("fontSize" to "36rpx", "color" to "#333333", "fontWeight" to "bold")),
				"extension-box" to _pS(_uM("marginTop" to "12rpx", "backgroundColor" to "rgba(255,255,255,0.8)", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "flexDirection" to "row", "alignItems" to "center", "alignSelf" to "flex-start")),
				"extension-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
				"copy-icon" to _pS(_uM("fontSize" to "24rpx", "marginLeft" to "8rpx")),
				"person-page" to _pS(_uM("position" to "absolute", "right" to "22rpx", "top" to "102rpx", "flexDirection" to "row", "alignItems" to "center")),
				"page-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
				"arrow-right" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")),
				"head-box" to _pS(_uM("width" to "750rpx", "height" to "140rpx", "zIndex" to 2, "position" to "fixed", "left" to 0, "paddingLeft" to "24rpx", "paddingRight" to "24rpx")),
				"head-box-content" to _pS(_uM("width" to "100%", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "height" to "140rpx", "backgroundColor" to "#ffffff", "flexDirection" to "row", "justifyContent" to "space-around", "alignItems" to "center", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
				"stat-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
				"stat-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "normal")),
				"stat-label-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to "12rpx")),
				"stat-icon" to _pS(_uM("width" to "32rpx", "height" to "32rpx", "marginRight" to "6rpx")),
				"stat-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")),
				"content-area" to _pS(_uM("width" to "750rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "flexDirection" to "column", "position" to "relative", "zIndex" to 2)),
				"banner-box" to _pS(_uM("height" to "146rpx", "width" to "100%", "marginTop" to "24rpx")),
				"banner-image" to _pS(_uM("width" to "100%", "height" to "146rpx")),
				"third-party-box" to _pS(_uM("marginTop" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "row", "justifyContent" to "space-around", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx")),
				"third-party-item" to _pS(_uM("width" to "175rpx", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
				"third-party-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#333333", "marginTop" to "12rpx")),
				"item-box" to _pS(_uM("marginTop" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "row", "flexWrap" to "wrap", "alignItems" to "flex-start", "justifyContent" to "flex-start", "paddingTop" to "32rpx")),
				"item-li" to _pS(_uM("width" to "175rpx", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "32rpx")),
				"item-icon" to _pS(_uM("width" to "94rpx", "height" to "94rpx")),
				"item-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#333333", "marginTop" to "24rpx")),
				"icp-container" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "48rpx", "marginBottom" to "16rpx")),
				"icp-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
				"privacy-container" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "32rpx")),
				"privacy-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2"))
			)
		}
	}
}
