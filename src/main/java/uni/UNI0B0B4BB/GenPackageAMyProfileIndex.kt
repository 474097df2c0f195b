/*
 * Drives the profile-editing page. setup creates refs for each profile field and for popup state.
 * It loads the user record first from local sources and then from the server through getUserInfo
 * and updateFormData. It returns a render function that lists the fields and can show an edit
 * popup, a contact popup and a date picker. Edits pass validation and go to updateBaseInfoAny;
 * they reach the display refs only when the response code reads 200. Avatar changes add an upload
 * step before that call. Payloads are serialized to JSON, then parsed or regex-matched, with most
 * errors caught and ignored.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.console
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page class whose behavior lives in its companion. setup receives the page instance and returns
 * the render function. The styles map and the empty props, emits, inject and components entries
 * describe the page to the runtime.
 */
open class GenPackageAMyProfileIndex(__ins: ComponentInternalInstance, __renderer: String?): Page(__ins, __renderer) {
  companion object {
    /**
     * Runs once per page instance. All state is held in local refs captured by the closures below,
     * so the handlers, the lifecycle hooks and the returned render function all read and write the
     * same refs.
     */
    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    var setup: (__props: GenPackageAMyProfileIndex) -> Any? = fun(__props): Any? {
      // The non-null assertion throws if setup runs outside component creation, where
      // getCurrentInstance has no instance to return.
      val __instance = getCurrentInstance()!!
      val _ctx = __instance.proxy as GenPackageAMyProfileIndex
      val _cache = __instance.renderCache
      // In the code shown, userStore is read only by serializing it in the third fallback of
      // getUserInfoFromStore__1.
      val userStore = useUserStore()
      // Set true at the start of each fetch or save and reset in the finally block of that same
      // operation.
      val loading = ref(false)
      // Each flag mounts its overlay in the render function through a v-if branch. showDatePicker
      // is raised from the birth-date selector inside the edit popup, but the picker itself
      // renders at page level.
      val showEditPopup = ref(false)
      val showContactPopup = ref(false)
      val showDatePicker = ref(false)
      // editKey selects which editor the popup shows and is written directly as the field key of
      // the update payload in submitUpdate. editTitle only feeds the popup title and the input
      // placeholder.
      val editKey = ref("")
      val editTitle = ref("")
      val editValue = ref("")
      // Holds the value the dialog opened with, so confirmEdit can close without a request when
      // nothing changed.
      val editValueBackup = ref("")
      // Committed display values. They are filled by updateFormData and by successful saves, and
      // read through the computed wrappers below.
      val nickname = ref("")
      val gender = ref("")
      val birthDate = ref("")
      val occupation = ref("")
      val education = ref("")
      val liveCity = ref("")
      val signature = ref("")
      val realName = ref("")
      val contactPhone = ref("")
      val qqNumber = ref("")
      val weixinNumber = ref("")
      val avatarImage = ref("")
      // Contact popup buffers. They are copied from realName, contactPhone, qqNumber and
      // weixinNumber when the popup opens, and copied back only after a successful save, so
      // cancelling discards typed changes.
      val contactRealName = ref("")
      val contactPhoneEdit = ref("")
      val contactQqEdit = ref("")
      val contactWeixinEdit = ref("")
      // Choices rendered in the education list. The chosen string itself becomes editValue and is
      // sent to the server unchanged.
      val educationOptions = ref<UTSArray<String>>(_uA("小学", "初中", "高中", "中专", "大专", "本科", "硕士", "博士"))
      // Reads one key as a string. Returns the empty string for a null object, a missing or null
      // entry, or any access error. Numbers go through toString(10), so {"kid": 42} gives "42".
      // Callers throughout treat "" as absent.
      val getProp = fun(data: UTSJSONObject?, key: String): String {
          if (data == null) {
              return ""
          }
          try {
              val value = data[key]
              if (value != null) {
                  return value.toString(10)
              }
          } catch (e: Throwable) {
          // 忽略属性访问错误
          }
          return ""
      }
      
      // Finds the current user record from three sources in order and returns the first hit. The
      // sources are the getUserInfoFromStore result, the userInfo storage entry, and a
      // regular-expression scan of the serialized userStore. The first two count only when they
      // carry a non-empty kid; the third is returned whenever its text parses. Each source has its
      // own try, so a failure moves on to the next one.
      val getUserInfoFromStore__1 = fun(): UTSJSONObject? {
          // 优先从 userStore 获取
          try {
              val storeUserInfo = getUserInfoFromStore()
              if (storeUserInfo != null) {
                  val kidValue = storeUserInfo["kid"]
                  // A record without kid counts as missing, so the storage copy gets a chance.
                  if (kidValue != null && kidValue.toString(10) != "") {
                      return storeUserInfo
                  }
              }
          }
          catch (e: Throwable) {
          // 忽略错误
          }
          try {
              val userInfoStr = uni_getStorageSync("userInfo")
              if (userInfoStr != null && userInfoStr != "") {
                  // The entry may be a JSON string, as written by callUserStoreAction, or an
                  // object. Both are normalised to a string before parsing.
                  val userInfoStrFinal: String?
                  if ((UTSAndroid.`typeof`(userInfoStr) == "string")) {
                      userInfoStrFinal = userInfoStr as String
                  } else {
                      userInfoStrFinal = JSON.stringify(userInfoStr)
                  }
                  // The literal text null is rejected along with the empty string, because parsing
                  // it would not give an object to cast.
                  if (userInfoStrFinal != null && userInfoStrFinal != "" && userInfoStrFinal != "null") {
                      val parsed = JSON.parse(userInfoStrFinal) as UTSJSONObject
                      val kidValue = parsed["kid"]
                      if (kidValue != null && kidValue.toString(10) != "") {
                          return parsed
                      }
                  }
              }
          } catch (e: Throwable) {
          // 忽略错误
          }
          try {
              // 从 userStore 的序列化结果中用正则提取 userInfo 字段
              val storeJsonStr = JSON.stringify(userStore)
              if (storeJsonStr != null && storeJsonStr != "") {
                  // Captures the text from the brace after "userInfo": up to the first closing
                  // brace, non-greedily, and parses it. A parse or cast error lands in the catch,
                  // and the method ends with null.
                  val userInfoMatch = storeJsonStr.match(UTSRegExp("\"userInfo\"\\s*:\\s*(\\{[\\s\\S]*?\\})", ""))
                  if (userInfoMatch != null && userInfoMatch[1] != null) {
                      val userInfoJsonStr = (userInfoMatch[1]).toString()
                      if (userInfoJsonStr != null && userInfoJsonStr != "") {
                          val parsedUserInfo = JSON.parse(userInfoJsonStr) as UTSJSONObject
                          return parsedUserInfo
                      }
                  }
              }
          } catch (e: Throwable) {
          // 忽略错误
          }
          // Reached only when all three sources failed or lacked a usable record. Callers then
          // turn this into an empty kid or look elsewhere.
          return null
      }
      
      // Handles only "setUserInfo", and does so by writing storage directly. The argument is
      // serialized and saved under userInfo, and a token string found in that JSON is also saved
      // under token. Returns true once userInfo is written. Returns false for any other action
      // name, a null or unserializable argument, or a thrown error.
      val callUserStoreAction = fun(actionName: String, arg: Any?): Boolean {
          try {
              if (actionName == "setUserInfo") {
                  val userData =
                      if (arg != null)
                          (JSON.stringify(arg) ?: "")
                      else "";
                  if (userData == "") {
                      return false
                  }
                  // Stored as a string, which is the form getUserInfoFromStore__1 and getUserInfo
                  // read back without conversion.
                  uni_setStorageSync("userInfo", userData)
                  try {
                      // Example: serialized {"kid":"7","token":"abc"} stores token abc. Only a
                      // quoted string token matches, and a failure here is swallowed without
                      // changing the true result.
                      val tokenMatch = userData.match(UTSRegExp("\"token\"\\s*:\\s*\"([^\"]+)\"", ""))
                      if (tokenMatch != null && tokenMatch[1] != null) {
                          uni_setStorageSync("token", (tokenMatch[1]).toString())
                      }
                  } catch (e: Throwable) {
                  // 忽略错误
                  }
                  return true
              }
              // Any action name other than setUserInfo is a no-op reported as false.
              return false
          } catch (err: Throwable) {
              return false
          }
      }
      
      // Falls back to the bundled default image path when no avatar URL is known, so the avatar
      // component always receives a non-empty url.
      val avatarComputed = computed<String>(fun(): String {
          return if (avatarImage.value != null && avatarImage.value != "") {
              avatarImage.value
          } else {
              "/static/iconimages/my_login_bg.png"
          }
      }
      )
      // This and the following computed values up to contactPhoneComputed substitute 未设置 for an
      // empty field. openEditDialog relies on that exact text to start editing with an empty
      // value.
      val nicknameComputed = computed<String>(fun(): String {
          return if (nickname.value != null && nickname.value != "") {
              nickname.value
          } else {
              "未设置"
          }
      }
      )
      val genderComputed = computed<String>(fun(): String {
          return if (gender.value != null && gender.value != "") {
              gender.value
          } else {
              "未设置"
          }
      }
      )
      val birthComputed = computed<String>(fun(): String {
          return if (birthDate.value != null && birthDate.value != "") {
              birthDate.value
          } else {
              "未设置"
          }
      }
      )
      val occupationComputed = computed<String>(fun(): String {
          return if (occupation.value != null && occupation.value != "") {
              occupation.value
          } else {
              "未设置"
          }
      }
      )
      val educationComputed = computed<String>(fun(): String {
          return if (education.value != null && education.value != "") {
              education.value
          } else {
              "未设置"
          }
      }
      )
      val liveCityComputed = computed<String>(fun(): String {
          return if (liveCity.value != null && liveCity.value != "") {
              liveCity.value
          } else {
              "未设置"
          }
      }
      )
      val signatureComputed = computed<String>(fun(): String {
          return if (signature.value != null && signature.value != "") {
              signature.value
          } else {
              "未设置"
          }
      }
      )
      val contactPhoneComputed = computed<String>(fun(): String {
          return if (contactPhone.value != null && contactPhone.value != "") {
              contactPhone.value
          } else {
              "未设置"
          }
      }
      )
      // Plain mirrors of the contact buffers, bound to the value props of the contact inputs.
      val contactRealNameComputed = computed<String>(fun(): String {
          return contactRealName.value
      }
      )
      val contactPhoneEditComputed = computed<String>(fun(): String {
          return contactPhoneEdit.value
      }
      )
      val contactQqEditComputed = computed<String>(fun(): String {
          return contactQqEdit.value
      }
      )
      val contactWeixinEditComputed = computed<String>(fun(): String {
          return contactWeixinEdit.value
      }
      )
      // True for every key except sex, birthDate and education, which get an option list or a date
      // selector instead of the text input. Example: occupation shows the input, sex does not.
      val showInputComputed = computed<Boolean>(fun(): Boolean {
          return editKey.value != "sex" && editKey.value != "birthDate" && editKey.value != "education"
      }
      )
      // Shows the chosen date inside the edit popup, or a prompt while editValue is still empty.
      val birthPlaceholderComputed = computed<String>(fun(): String {
          return if (editValue.value != null && editValue.value != "") {
              editValue.value
          } else {
              "请选择出生日期"
          }
      }
      )
      // Copies a user record into the display refs, trying a primary key and then an alternative
      // spelling for most fields. Every field is overwritten, so a record lacking both spellings
      // clears that field to "" even if an earlier call had filled it. A null record leaves all
      // refs untouched.
      val updateFormData = fun(data: UTSJSONObject?) {
          if (data == null) {
              console.log("📱 [Profile] updateFormData: data 为 null")
              return
          }
          console.log("📱 [Profile] updateFormData: 开始更新表单数据")
          // 每个字段兼容两种字段名
          var nvAvalue = getProp(data, "nickname")
          // Example: {"nickName":"Tom"} gives "" for nickname, so nickName is read and nickname
          // becomes Tom.
          if (nvAvalue == "") {
              nvAvalue = getProp(data, "nickName")
          }
          nickname.value = nvAvalue
          console.log("📱 [Profile] 昵称:", nickname.value)
          // Gender has a single key, sex, which is also the editKey used when editing it.
          gender.value = getProp(data, "sex")
          console.log("📱 [Profile] 性别:", gender.value)
          var nvBirthValue = getProp(data, "birthDate")
          if (nvBirthValue == "") {
              nvBirthValue = getProp(data, "birthdate")
          }
          birthDate.value = nvBirthValue
          occupation.value = getProp(data, "occupation")
          var nvEduValue = getProp(data, "education")
          if (nvEduValue == "") {
              nvEduValue = getProp(data, "educational")
          }
          education.value = nvEduValue
          var nvCityValue = getProp(data, "liveCity")
          if (nvCityValue == "") {
              nvCityValue = getProp(data, "livecity")
          }
          liveCity.value = nvCityValue
          signature.value = getProp(data, "signature")
          var nvRealNameValue = getProp(data, "realname")
          if (nvRealNameValue == "") {
              nvRealNameValue = getProp(data, "realName")
          }
          realName.value = nvRealNameValue
          var nvPhone = getProp(data, "contactPhone")
          if (nvPhone == "") {
              nvPhone = getProp(data, "contact_phone")
          }
          contactPhone.value = nvPhone
          var nvQq = getProp(data, "qqNumber")
          if (nvQq == "") {
              nvQq = getProp(data, "qq")
          }
          qqNumber.value = nvQq
          var nvWeixin = getProp(data, "weixinNumber")
          if (nvWeixin == "") {
              nvWeixin = getProp(data, "weixin")
          }
          weixinNumber.value = nvWeixin
          var nvImage = getProp(data, "image")
          if (nvImage == "") {
              nvImage = getProp(data, "avatar")
          }
          // The avatar URL comes from image, else from avatar. avatarComputed supplies the default
          // image when both are empty.
          avatarImage.value = nvImage
          console.log("📱 [Profile] 头像:", avatarImage.value)
          console.log("📱 [Profile] updateFormData: 表单数据更新完成")
      }
      // Extracts a numeric code from a response of any shape by round-tripping it through JSON and
      // parsing its code entry as an integer. Returns 0 for null, a missing code, a non-numeric
      // code or any parse failure. Example: {"code":"200"} gives 200, while {"code":"ok"} parses
      // to NaN and returns 0.
      val getResponseCode = fun(res: Any?): Number {
          if (res == null) {
              return 0
          }
          try {
              // Stringify then parse turns whatever the request layer returned into a
              // UTSJSONObject with key access. A non-object response fails the cast and is caught.
              val resData = JSON.parse(JSON.stringify(res)) as UTSJSONObject
              val code = resData["code"]
              if (code != null) {
                  // Going through toString(10) accepts the code as either a number or a numeric
                  // string.
                  val codeNum = parseInt(code.toString(10))
                  if (!isNaN(codeNum)) {
                      return codeNum
                  }
              }
          } catch (e: Throwable) {
          // 忽略错误
          }
          return 0
      }
      
      // Returns the data entry of a response as a fresh UTSJSONObject. Returns null when the
      // response or its data is missing, or when data serializes to "" or null.
      val getResponseData = fun(res: Any?): UTSJSONObject? {
          if (res == null) {
              return null
          }
          try {
              val resData = JSON.parse(JSON.stringify(res)) as UTSJSONObject
              val data = resData["data"]
              if (data != null) {
                  val dataStr = JSON.stringify(data)
                  // Array or scalar data serializes fine but fails the cast below, which the catch
                  // turns into null.
                  if (dataStr != null && dataStr != "" && dataStr != "null") {
                      return JSON.parse(dataStr) as UTSJSONObject
                  }
              }
          } catch (e: Throwable) {
          // 忽略错误
          }
          return null
      }
      
      // Loads the profile in two stages: the local record pre-fills the form, then the server copy
      // fetched by kid overwrites it. kid comes from the local record, or failing that from
      // getCurrentUserIdReliable. With no kid, the user is told to log in and sent to the login
      // page. Server failures are only logged, so the pre-filled values stay visible.
      fun gen_getUserInfo_fn(): UTSPromise<Unit> {
          return wrapUTSPromise(suspend w@{
              // Reset in the finally below on every path, including the early return when no kid
              // is found.
              loading.value = true
              console.log("📱 [Profile] 开始获取用户信息...")
              try {
                  try {
                      // A failure here is logged and does not stop the lookup that follows.
                      initUserInfoAction()
                      console.log("📱 [Profile] Store 初始化完成")
                  } catch (e: Throwable) {
                      console.warn("📱 [Profile] Store 初始化失败:", e)
                  }
                  var userInfo = getUserInfoFromStore__1()
                  console.log("📱 [Profile] 从 Store 获取用户信息:", if (userInfo != null) "有数据" else "无数据")
                  // Second look at storage without the kid requirement. getUserInfoFromStore__1
                  // skips a stored record lacking kid, but here such a record is parsed, used for
                  // pre-filling, and written back through callUserStoreAction.
                  if (userInfo == null) {
                      try {
                          val storageData = uni_getStorageSync("userInfo")
                          console.log("📱 [Profile] 从 Storage 读取:", if (storageData != null && storageData != "") "有数据" else "无数据")
                          if (storageData != null && storageData != "") {
                              val userInfoStr: String?
                              if ((UTSAndroid.`typeof`(storageData) == "string")) {
                                  userInfoStr = storageData as String
                              } else {
                                  userInfoStr = JSON.stringify(storageData)
                              }
                              if (userInfoStr != null && userInfoStr != "" && userInfoStr != "null") {
                                  userInfo = JSON.parse(userInfoStr) as UTSJSONObject
                                  callUserStoreAction("setUserInfo", userInfo)
                              }
                          }
                      } catch (e: Throwable) {
                          console.warn("📱 [Profile] 从 Storage 读取用户信息失败:", e)
                      }
                  }
                  // Stays "" when the record has no kid, which sends control to the
                  // getCurrentUserIdReliable fallback below.
                  var kid: String? = ""
                  if (userInfo != null) {
                      kid = getProp(userInfo, "kid")
                      console.log("📱 [Profile] 从 userInfo 获取 kid:", kid)
                  }
                  if (kid == null || kid == "") {
                      kid = getCurrentUserIdReliable()
                      console.log("📱 [Profile] 从 loginHelper 获取 kid:", kid)
                  }
                  // Neither source gave a kid. The toast appears now and the login page opens
                  // after a 1500 ms delay.
                  if (kid == null || kid == "") {
                      console.warn("📱 [Profile] 未找到用户登录信息")
                      uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                      setTimeout(fun() {
                          uni_navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                      }, 1500)
                      // Returning from the suspend block still runs the finally clause, so loading
                      // is cleared.
                      return@w
                  }
                  // Pre-fills before the request is awaited, so local values show while the server
                  // call is pending.
                  if (userInfo != null) {
                      console.log("📱 [Profile] 使用本地数据预填充表单")
                      updateFormData(userInfo)
                  }
                  console.log("📱 [Profile] 调用 API 获取最新用户信息, kid:", kid)
                  try {
                      // The result is cast to a promise and awaited. A rejection is caught by the
                      // inner try and only logged, without the toast of the outer catch.
                      val res = (queryUserByKidAny(kid) as UTSPromise<*>).await()
                      console.log("📱 [Profile] API 响应:", if (res != null) "有数据" else "无数据")
                      val code = getResponseCode(res)
                      console.log("📱 [Profile] API 响应 code:", code)
                      // Only code 200 with object data updates the form. Any other code leaves the
                      // pre-filled values in place.
                      if (numberEquals(code, 200)) {
                          val data = getResponseData(res)
                          console.log("📱 [Profile] API 响应 data:", if (data == null) "无数据" else "有数据")
                          if (data != null) {
                              console.log("📱 [Profile] 使用 API 数据更新表单")
                              updateFormData(data)
                              // Saves the fresh server record to storage, so later lookups and the
                              // kid used by saves come from it.
                              callUserStoreAction("setUserInfo", data)
                          }
                      } else {
                          console.warn("📱 [Profile] API 返回非 200 状态码:", code)
                      }
                  } catch (e: Throwable) {
                      console.warn("📱 [Profile] 获取详细用户信息失败:", e)
                  }
              } catch (e: Throwable) {
                  console.error("📱 [Profile] 获取用户信息失败:", e)
                  uni_showToast(ShowToastOptions(title = "获取用户信息失败", icon = "none"))
              } finally {
                  // Runs after success, early return or error alike.
                  loading.value = false
              }
          })
      }
      // Function reference shared by the lifecycle hooks and the login listener. Each call starts
      // an independent fetch.
      val getUserInfo = ::gen_getUserInfo_fn
      
      // 🔧 监听用户登录/退出登录
      val onLoginStatusChanged = fun(e: Any?) {
          // Refetches only when the event reports a login. A logout event or unparsable event data
          // is ignored, and the displayed values stay as they were.
          if (e != null) {
              val eventData = parseLoginStatusData(e)
              if (eventData != null) {
                  val isLoggedIn = getIsLoginFromData(eventData)
                  if (isLoggedIn) {
                      getUserInfo()
                  }
              }
          }
      }
      
      // Goes back one page. If that fails, as when there is no earlier page, it switches to the my
      // tab instead.
      val navigateBack = fun() {
          uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(err: NavigateBackFail){
              // 如果返回失败（没有上一页），跳转到 my 首页
              uni_switchTab(SwitchTabOptions(url = "/pages/my/index"))
          }
          ))
      }
      
      // Lays out the page, subscribes to login changes, then decides whether to load. The listener
      // is registered before the status check, so a login reported during the wait still triggers
      // a fetch.
      onMounted(fun() {
          // 🔧 初始化页面布局
          initPageLayout()
          // 注册登录状态变更 listener
          onLoginStatusChange(onLoginStatusChanged)
          // 检查登录状态
          waitForLoginStatus(2000).then(fun(status: Number) {
              console.log("📱 [Profile] waitForLoginStatus 结果:", status)
              // Status 1 is the only value treated as logged in. Any other value goes to the
              // checkUserLoginReliable check, and only if that also fails is the user sent to
              // login after 1500 ms.
              if (numberEquals(status, 1)) {
                  getUserInfo()
              } else {
                  // 降级：检查 Storage 中的登录状态
                  val isLoggedIn = checkUserLoginReliable()
                  console.log("📱 [Profile] 降级检查 Storage 登录状态:", isLoggedIn)
                  if (isLoggedIn) {
                      getUserInfo()
                  } else {
                      console.log("📱 [Profile] 用户未登录，跳转登录页")
                      uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                      setTimeout(fun() {
                          uni_navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                      }, 1500)
                  }
              }
          })
      }
      );
      // Runs on every display of the page and refetches whenever checkUserLoginReliable reports a
      // login. On first display this can run alongside the fetch started from onMounted.
      onShow(fun() {
          console.log("📱 [Profile] onShow 触发")
          val isLoggedIn = checkUserLoginReliable()
          console.log("📱 [Profile] onShow 登录状态:", isLoggedIn)
          if (isLoggedIn) {
              getUserInfo()
          }
      });
      // Removes the listener using the same function value that onMounted registered.
      onUnmounted(fun() {
          // 移除登录状态变更 listener
          offLoginStatusChange(onLoginStatusChanged)
      }
      );
      // ========== 编辑功能 ==========
      val getMaxLength = fun(): Number {
          // Sets the text input maxlength from editKey: nickname 20, occupation 30, liveCity 20,
          // signature 50, and 100 for any other key. The first four match the upper limits checked
          // in updateEditValidation.
          return when (editKey.value) {
              "nickname" -> 20
              "occupation" -> 30
              "liveCity" -> 20
              "signature" -> 50
              else -> 100
          }
      }
      
      // Prepares and shows the edit popup. The value passed in is the displayed text, so the
      // placeholder 未设置 and empty strings become an empty edit value. A real value that equals 未设置
      // is cleared the same way.
      val openEditDialog = fun(key: String, value: String, title: String) {
          editKey.value = key
          editTitle.value = title
          // 占位文本“未设置”不作为编辑初值
          editValue.value = if (value == null || value == "" || value == "未设置") "" else value
          // The backup is taken after that normalization, so confirmEdit compares against what the
          // input first showed.
          editValueBackup.value = editValue.value
          showEditPopup.value = true
      }
      
      // Hides the popup without touching editValue. The next openEditDialog overwrites it.
      val closeEditDialog = fun() {
          showEditPopup.value = false
      }
      
      // Used by the sex options. Selecting only stages editValue; nothing is sent until confirm.
      val onEditOptionSelected = fun(value: String) {
          editValue.value = value
      }
      
      // Used by the education list items. Like the sex options, it only stages the value.
      val onEditOptionChosen = fun(value: String) {
          editValue.value = value
      }
      
      // Opens the picker, which renders at page level, after the edit popup, rather than inside
      // the popup container.
      val showDate = fun() {
          showDatePicker.value = true
      }
      
      // Cancel handler of the picker; leaves editValue as it was.
      val closeDate = fun() {
          showDatePicker.value = false
      }
      
      // 日期选择器选中后，从事件 JSON 中提取 value
      val onDateChanged = fun(e: Any?) {
          // Reads the picked date from the change event by serializing the event and matching the
          // first quoted "value" entry, wherever it sits in the JSON.
          try {
              val eventData = if (e != null) JSON.stringify(e) ?: "" else ""
              if (eventData != "") {
                  // The pattern needs at least one character, so an empty value leaves editValue
                  // unchanged rather than clearing it.
                  val valueMatch = eventData.match(UTSRegExp("\"value\"\\s*:\\s*\"([^\"]+)\"", ""))
                  if (valueMatch != null && valueMatch[1] != null) {
                      editValue.value = (valueMatch[1]).toString()
                  }
              }
          } catch (err: Throwable) {}
          // Runs after the try, so the picker closes whether or not a value was found.
          showDatePicker.value = false
      }
      
      // Checks the edit value against per-field limits and shows a toast for the first failure.
      // Nickname must be 2 to 20 characters. Occupation, liveCity and signature may be empty but
      // are capped at 30, 20 and 50. Keys sex, birthDate and education always pass.
      val updateEditValidation = fun(): Boolean {
          val value: String = (if (editValue.value != null) editValue.value.toString() else "");
          // Lengths are measured after trimming, the same trimmed text submitUpdate sends.
          val valueStr = if (value != null) value.trim() else ""
          // 根据字段类型验证
          if (editKey.value == "nickname") {
              if (valueStr == "") {
                  uni_showToast(ShowToastOptions(title = "昵称不能为空", icon = "none"))
                  return false
              }
              // Example: input "  a " trims to "a" with length 1 and is rejected; "Tom" passes.
              if (valueStr.length < 2 || valueStr.length > 20) {
                  uni_showToast(ShowToastOptions(title = "昵称长度为2-20个字符", icon = "none"))
                  return false
              }
          }
          // An empty value skips the length test, so these fields can be saved as blank.
          if (editKey.value == "occupation" && valueStr != "" && valueStr.length > 30) {
              uni_showToast(ShowToastOptions(title = "职业名称不能超过30个字符", icon = "none"))
              return false
          }
          if (editKey.value == "liveCity" && valueStr != "" && valueStr.length > 20) {
              uni_showToast(ShowToastOptions(title = "城市名称不能超过20个字符", icon = "none"))
              return false
          }
          if (editKey.value == "signature" && valueStr != "" && valueStr.length > 50) {
              uni_showToast(ShowToastOptions(title = "个性签名不能超过50个字符", icon = "none"))
              return false
          }
          return true
      }
      
      // Sends one field change. A payload with kid and the edited key, set to the trimmed value,
      // goes to updateBaseInfoAny. On code 200 the matching display ref is updated and the popup
      // closed. On any other code or an error, the popup stays open with the typed value for
      // another try.
      val submitUpdate = fun(): UTSPromise<Unit> {
          return wrapUTSPromise(suspend w@{
              loading.value = true
              try {
                  val userInfo = getUserInfoFromStore__1()
                  // Without a local record, kid is sent as an empty string, and the response code
                  // alone decides the outcome.
                  val userKid = if (userInfo != null) getProp(userInfo, "kid") else ""
                  // Trimming here means the display ref and the server both get the value without
                  // outer spaces.
                  val newValue = editValue.value.trim()
                  val updateData = UTSJSONObject()
                  updateData["kid"] = userKid
                  // editKey becomes the payload field name as it stands, for example sex or
                  // birthDate.
                  updateData[editKey.value] = newValue
                  val updateRes = (updateBaseInfoAny(updateData) as UTSPromise<*>).await()
                  val resJson = if (updateRes != null) JSON.stringify(updateRes) ?: "" else ""
                  // Accepts the code as a number or a quoted string. Both "code":200 and
                  // "code":"200" capture 200, while "code":2000 captures 2000 and fails the test.
                  val codeMatch = resJson.match(UTSRegExp("\"code\"\\s*:\\s*\"?(\\d+)", ""))
                  if (codeMatch != null && codeMatch[1] == "200") {
                      // Covers every key the render function can open. Any other key would be
                      // saved without a display ref changing.
                      when (editKey.value) {
                          "nickname" -> {
                              nickname.value = newValue
                          }
                          "sex" -> {
                              gender.value = newValue
                          }
                          "birthDate" -> {
                              birthDate.value = newValue
                          }
                          "occupation" -> {
                              occupation.value = newValue
                          }
                          "education" -> {
                              education.value = newValue
                          }
                          "liveCity" -> {
                              liveCity.value = newValue
                          }
                          "signature" -> {
                              signature.value = newValue
                          }
                      }
                      // Closed only on success, so a failed save keeps the dialog and its input.
                      showEditPopup.value = false
                      uni_showToast(ShowToastOptions(title = "保存成功", icon = "success"))
                  } else {
                      uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"))
                  }
              } catch (e: Throwable) {
                  console.error("保存失败:", e)
                  uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"))
              } finally {
                  loading.value = false
              }
          })
      }
      
      // Validates, then closes without a request when the value equals the backup, otherwise
      // awaits submitUpdate.
      val confirmEdit = fun(): UTSPromise<Unit> {
          return wrapUTSPromise(suspend w@{
              if (!updateEditValidation()) {
                  return@w
              }
              // 值未变化时直接关闭弹窗
              if (editValue.value == editValueBackup.value) {
                  // The comparison uses the untrimmed value. Adding only trailing spaces still
                  // sends a request, and submitUpdate then saves the trimmed text, which may equal
                  // the old one.
                  showEditPopup.value = false
                  return@w
              }
              // Awaiting keeps the click promise pending until the save and its toasts finish.
              submitUpdate().await()
          })
      }
      
      // Uploads the picked file, then saves its URL. The loading overlay shown first is hidden on
      // every exit: no usable URL, a finished update, a failed update, or a failed upload. The
      // avatar ref changes only after the update reports code 200, so a failed save keeps the
      // previous image.
      val onAvatarChanged = fun(tempFilePath: String) {
          uni_showLoading(ShowLoadingOptions(title = "上传中..."))
          // The progress callback only logs the percentage, for example 40 becomes the text 40%.
          cosUploader.uploadAvatar(tempFilePath, fun(percentage: Number) {
              console.log("头像上传进度:", percentage.toString(10) + "%")
          }).then(fun(res: Any?): Unit {
              var avatarUrl = ""
              if (res != null) {
                  try {
                      val resData = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                      val success = resData["success"]
                      // success must stringify to true before data is read.
                      if (success != null && success.toString(10) == "true") {
                          val data = resData["data"]
                          if (data != null) {
                              val dataObj = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                              // compressedUrl is preferred; originalUrl is used only when
                              // compressedUrl is missing or empty.
                              val compressedUrl = dataObj["compressedUrl"]
                              if (compressedUrl != null && compressedUrl.toString(10) != "") {
                                  avatarUrl = compressedUrl.toString(10)
                              } else {
                                  val originalUrl = dataObj["originalUrl"]
                                  if (originalUrl != null && originalUrl.toString(10) != "") {
                                      avatarUrl = originalUrl.toString(10)
                                  }
                              }
                          }
                      }
                  } catch (e: Throwable) {
                      console.error("解析上传结果失败:", e)
                  }
              }
              // One branch covers an unsuccessful result, a missing URL and a parse error alike.
              if (avatarUrl == "") {
                  uni_hideLoading()
                  uni_showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                  return
              }
              val userInfo = getUserInfoFromStore__1()
              val userKid = if (userInfo != null) getProp(userInfo, "kid") else ""
              // Anonymous UTSJSONObject subclass whose kid and image properties carry the update
              // payload.
              val updateData = object : UTSJSONObject() {
                  var kid = userKid
                  var image = avatarUrl
              }
              (updateBaseInfoAny(updateData) as UTSPromise<*>).then(fun(updateRes: Any?): Unit {
                  // Detects the code in either form, trying a quoted string first and then a bare
                  // number. Example: "code":200 misses the first pattern and the second gives 200.
                  var code = ""
                  val updateResJson = if (updateRes != null) JSON.stringify(updateRes) else ""
                  try {
                      val codeMatch = updateResJson.match(UTSRegExp("\"code\"\\s*:\\s*\"([^\"]+)\"", ""))
                      if (codeMatch != null && codeMatch[1] != null) {
                          code = (codeMatch[1]).toString()
                      } else {
                          val codeNumMatch = updateResJson.match(UTSRegExp("\"code\"\\s*:\\s*(\\d+)", ""))
                          if (codeNumMatch != null && codeNumMatch[1] != null) {
                              code = (codeNumMatch[1]).toString()
                          }
                      }
                  } catch (e: Throwable) {}
                  // Hidden before the result toast, so the toast is not covered by the overlay.
                  uni_hideLoading()
                  // Compared as text, so only exactly 200 succeeds.
                  if (code == "200") {
                      avatarImage.value = avatarUrl
                      uni_showToast(ShowToastOptions(title = "头像修改成功", icon = "success"))
                  } else {
                      uni_showToast(ShowToastOptions(title = "头像修改失败", icon = "none"))
                  }
              }).then(fun(res: Any?): Unit {
              }, fun(e: Any?){
                  // Rejection handler for the update request. The inner chain is not returned from
                  // the upload handler, so update failures end here and never reach the outer
                  // handler.
                  uni_hideLoading()
                  console.error("更新头像失败:", e)
                  uni_showToast(ShowToastOptions(title = "更新失败，请重试", icon = "none"))
              }
              )
          }
          ).then(fun(res: Any?): Unit {
          }, fun(e: Any?){
              // Catches a rejected upload and anything thrown inside the upload success handler
              // itself.
              uni_hideLoading()
              console.error("上传头像失败:", e)
              uni_showToast(ShowToastOptions(title = "上传失败，请重试", icon = "none"))
          }
          )
      }
      
      // Asks for a single compressed image from album or camera, then passes the first
      // tempFilePaths entry from the serialized result to onAvatarChanged. When no path matches or
      // serialization throws, nothing happens and no message is shown; a picker failure is only
      // logged.
      val chooseAvatar = fun() {
          uni_chooseImage(ChooseImageOptions(
              count = 1,
              sizeType = _uA("compressed"),
              sourceType = _uA("album", "camera"),
              success = fun(res) {
                  try {
                      val resJson =
                          if (res != null)
                              (JSON.stringify(res) ?: "")
                          else "";
                      if (resJson != "") {
                          // Captures only the first quoted path inside the tempFilePaths array,
                          // which matches count 1.
                          val match = resJson.match(UTSRegExp("\"tempFilePaths\"\\s*:\\s*\\[\\s*\"([^\"]+)\"", ""))
                          if (match != null && match[1] != null) {
                              onAvatarChanged((match[1]).toString())
                          }
                      }
                  } catch (e: Throwable) {
                  }
              },
              fail = fun(err) {
                  console.error("选择图片失败:", err)
              }
          ))
      }
      
      // ========== 联系方式功能 ==========
      val closeContactPopup = fun() {
          // Closes without copying buffers back. openContactPopup reloads them from the saved
          // values next time.
          showContactPopup.value = false
      }
      
      // 🔧 联系方式字段输入处理方法（input 事件）
      val contactFieldInputHandler = fun(field: String, e: Any?) {
          // Updates one contact buffer from an input event by serializing the event and taking the
          // first "value" string. The pattern accepts an empty string, so clearing a field stores
          // "". If no value is found, the buffer is also set to "".
          var newValue = ""
          try {
              val eventData = if (e != null) JSON.stringify(e) ?: "" else ""
              if (eventData != "") {
                  // 从事件 JSON 中提取 value
                  val valueMatch = eventData.match(UTSRegExp("\"value\"\\s*:\\s*\"([^\"]*)\"", ""))
                  if (valueMatch != null && valueMatch[1] != null) {
                      newValue = (valueMatch[1]).toString()
                  }
              }
          } catch (err: Throwable) {}
          // Field names are the ones passed by the four contact inputs. Any other name changes
          // nothing.
          when (field) {
              "realname" -> {
                  contactRealName.value = newValue
              }
              "contactPhone" -> {
                  contactPhoneEdit.value = newValue
              }
              "qqNumber" -> {
                  contactQqEdit.value = newValue
              }
              "weixinNumber" -> {
                  contactWeixinEdit.value = newValue
              }
          }
      }
      
      // 🔧 打开联系方式弹窗：用当前值填充编辑字段
      val openContactPopup = fun() {
          // Copying on open means the popup always starts from the last saved values, not from
          // edits abandoned earlier.
          contactRealName.value = realName.value
          contactPhoneEdit.value = contactPhone.value
          contactQqEdit.value = qqNumber.value
          contactWeixinEdit.value = weixinNumber.value
          showContactPopup.value = true
      }
      
      // Checks only what has been entered, so an empty phone or QQ passes. A phone must be exactly
      // 11 characters and a QQ number 5 to 15. The characters themselves are not checked here,
      // though both inputs use the number type.
      val validateContactEdit = fun(): Boolean {
          // 验证手机号
          if (contactPhoneEdit.value != null && contactPhoneEdit.value != "") {
              val phone = contactPhoneEdit.value
              // Example: a 10-character phone is rejected; an 11-character one passes.
              if (phone.length != 11) {
                  uni_showToast(ShowToastOptions(title = "手机号码格式不正确", icon = "none"))
                  return false
              }
          }
          // 验证QQ
          if (contactQqEdit.value != null && contactQqEdit.value != "") {
              val qq = contactQqEdit.value
              if (qq.length < 5 || qq.length > 15) {
                  uni_showToast(ShowToastOptions(title = "QQ号码格式不正确", icon = "none"))
                  return false
              }
          }
          return true
      }
      
      // Validates, then sends all four contact values with kid in one request. They are committed
      // to the display refs only on code 200, matched by the same pattern as submitUpdate. On
      // failure the popup stays open with the buffers intact.
      val confirmContactEdit = fun(): UTSPromise<Unit> {
          return wrapUTSPromise(suspend w@{
              if (!validateContactEdit()) {
                  return@w
              }
              loading.value = true
              try {
                  val userInfo = getUserInfoFromStore__1()
                  val userKid = if (userInfo != null) getProp(userInfo, "kid") else ""
                  val updateData = UTSJSONObject()
                  updateData["kid"] = userKid
                  // Payload keys are realname, contactPhone, qqNumber and weixinNumber; each is
                  // the first spelling updateFormData reads.
                  updateData["realname"] = contactRealName.value
                  updateData["contactPhone"] = contactPhoneEdit.value
                  updateData["qqNumber"] = contactQqEdit.value
                  updateData["weixinNumber"] = contactWeixinEdit.value
                  val updateRes = (updateBaseInfoAny(updateData) as UTSPromise<*>).await()
                  val resJson = if (updateRes != null) JSON.stringify(updateRes) ?: "" else ""
                  val codeMatch = resJson.match(UTSRegExp("\"code\"\\s*:\\s*\"?(\\d+)", ""))
                  if (codeMatch != null && codeMatch[1] == "200") {
                      // Commits all four at once, so the contact row, which shows contactPhone,
                      // updates together with the hidden fields.
                      realName.value = contactRealName.value
                      contactPhone.value = contactPhoneEdit.value
                      qqNumber.value = contactQqEdit.value
                      weixinNumber.value = contactWeixinEdit.value
                      showContactPopup.value = false
                      uni_showToast(ShowToastOptions(title = "保存成功", icon = "success"))
                  } else {
                      uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"))
                  }
              } catch (e: Throwable) {
                  console.error("保存失败:", e)
                  uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"))
              } finally {
                  loading.value = false
              }
          })
      }
      // Render function, re-run when refs it reads change. The root holds the nav bar, the field
      // list, and three optional overlays selected by showEditPopup, showContactPopup and
      // showDatePicker. An overlay that is off renders a v-if comment node in its place, so
      // sibling positions stay fixed.
      return fun(): Any? {
        // Resolved by name and used only for the date picker overlay.
        val _component_picker = resolveComponent("picker")
        // The nav bar is fixed and padded by the status-bar height; content-area is pushed down by
        // that height plus 44 px. Each field row calls openEditDialog with its key, its displayed
        // text and its title. The avatar row opens the image chooser and the contact row the
        // contact popup; that row shows only the phone number.
        return _cE("view", _uM("class" to "profile-page"), _uA(
          _cE("view", _uM(
            "class" to "nav-bar",
            "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))
          ), _uA(
            _cE("view", _uM("class" to "nav-content"), _uA(
              _cE("view", _uM(
                "class" to "nav-back",
                "onClick" to navigateBack
              ), _uA(
                _cE("text", _uM("class" to "back-icon"), "‹")
              )),
              _cE("text", _uM("class" to "nav-title"), "个人资料"),
              _cE("view", _uM("class" to "nav-placeholder"))
            ))
          ), 4),
          _cE("view", _uM(
            "class" to "content-area",
            "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))
          ), _uA(
            _cE("view", _uM("class" to "avatar-section"), _uA(
              _cE("view", _uM(
                "class" to "profile-item",
                "onClick" to chooseAvatar
              ), _uA(
                _cE("text", _uM("class" to "item-label"), "头像"),
                _cE("view", _uM("class" to "item-value"), _uA(
                  _cV(unref(GenComponentsBaseAvatarClass), _uM(
                    "url" to avatarComputed.value,
                    "customSize" to 120,
                    "clickMode" to "none"
                  ), null, 8, _uA(
                    "url"
                  )),
                  _cE("text", _uM("class" to "arrow"), "›")
                ))
              ))
            )),
            _cE("view", _uM("class" to "info-section"), _uA(
              _cE("view", _uM(
                "class" to "profile-item",
                "onClick" to fun(){openEditDialog("nickname", nicknameComputed.value, "昵称")}
              ), _uA(
                _cE("text", _uM("class" to "item-label"), "昵称"),
                _cE("view", _uM("class" to "item-value"), _uA(
                  _cE("text", _uM("class" to "value-text"), _tD(nicknameComputed.value), 1),
                  _cE("text", _uM("class" to "arrow"), "›")
                ))
              ), 8, _uA(
                "onClick"
              )),
              _cE("view", _uM(
                "class" to "profile-item",
                "onClick" to fun(){openEditDialog("sex", genderComputed.value, "性别")}
              ), _uA(
                _cE("text", _uM("class" to "item-label"), "性别"),
                _cE("view", _uM("class" to "item-value"), _uA(
                  _cE("text", _uM("class" to "value-text"), _tD(genderComputed.value), 1),
                  _cE("text", _uM("class" to "arrow"), "›")
                ))
              ), 8, _uA(
                "onClick"
              )),
              _cE("view", _uM(
                "class" to "profile-item",
                "onClick" to fun(){openEditDialog("birthDate", birthComputed.value, "出生日期")}
              ), _uA(
                _cE("text", _uM("class" to "item-label"), "出生日期"),
                _cE("view", _uM("class" to "item-value"), _uA(
                  _cE("text", _uM("class" to "value-text"), _tD(birthComputed.value), 1),
                  _cE("text", _uM("class" to "arrow"), "›")
                ))
              ), 8, _uA(
                "onClick"
              )),
              _cE("view", _uM(
                "class" to "profile-item",
                "onClick" to fun(){openEditDialog("occupation", occupationComputed.value, "职业")}
              ), _uA(
                _cE("text", _uM("class" to "item-label"), "职业"),
                _cE("view", _uM("class" to "item-value"), _uA(
                  _cE("text", _uM("class" to "value-text"), _tD(occupationComputed.value), 1),
                  _cE("text", _uM("class" to "arrow"), "›")
                ))
              ), 8, _uA(
                "onClick"
              )),
              _cE("view", _uM(
                "class" to "profile-item",
                "onClick" to fun(){openEditDialog("education", educationComputed.value, "学历")}
              ), _uA(
                _cE("text", _uM("class" to "item-label"), "学历"),
                _cE("view", _uM("class" to "item-value"), _uA(
                  _cE("text", _uM("class" to "value-text"), _tD(educationComputed.value), 1),
                  _cE("text", _uM("class" to "arrow"), "›")
                ))
              ), 8, _uA(
                "onClick"
              )),
              _cE("view", _uM(
                "class" to "profile-item",
                "onClick" to fun(){openEditDialog("liveCity", liveCityComputed.value, "居住城市")}
              ), _uA(
                _cE("text", _uM("class" to "item-label"), "居住城市"),
                _cE("view", _uM("class" to "item-value"), _uA(
                  _cE("text", _uM("class" to "value-text"), _tD(liveCityComputed.value), 1),
                  _cE("text", _uM("class" to "arrow"), "›")
                ))
              ), 8, _uA(
                "onClick"
              )),
              _cE("view", _uM(
                "class" to "profile-item",
                "onClick" to fun(){openEditDialog("signature", signatureComputed.value, "个性签名")}
              ), _uA(
                _cE("text", _uM("class" to "item-label"), "个性签名"),
                _cE("view", _uM("class" to "item-value"), _uA(
                  _cE("text", _uM("class" to "value-text"), _tD(signatureComputed.value), 1),
                  _cE("text", _uM("class" to "arrow"), "›")
                ))
              ), 8, _uA(
                "onClick"
              )),
              _cE("view", _uM(
                "class" to "profile-item",
                "onClick" to openContactPopup
              ), _uA(
                _cE("text", _uM("class" to "item-label"), "联系方式"),
                _cE("view", _uM("class" to "item-value"), _uA(
                  _cE("text", _uM("class" to "value-text"), _tD(contactPhoneComputed.value), 1),
                  _cE("text", _uM("class" to "arrow"), "›")
                ))
              ))
            ))
          ), 4),
          if (showEditPopup.value) {
            // Clicking the mask closes the popup. The container's empty click handler with the
            // stop modifier keeps clicks inside from reaching the mask.
            _cE("view", _uM(
              "key" to 0,
              "class" to "popup-mask",
              "onClick" to closeEditDialog
            ), _uA(
              _cE("view", _uM(
                "class" to "popup-container",
                "onClick" to withModifiers(fun(){}, _uA("stop"))
              ), _uA(
                _cE("view", _uM("class" to "popup-header"), _uA(
                  _cE("text", _uM("class" to "popup-title"), "编辑" + _tD(editTitle.value), 1)
                )),
                if (showInputComputed.value) {
                  // Shown for free-text keys. maxlength comes from getMaxLength, which is
                  // re-evaluated on each render.
                  _cE("view", _uM(
                    "key" to 0,
                    "class" to "popup-content"
                  ), _uA(
                    _cE("input", _uM(
                      "modelValue" to editValue.value,
                      "onInput" to fun(event: UniInputEvent){
                        // Writes the typed text straight into editValue, which modelValue feeds
                        // back, so the input and the ref stay in step.
                        editValue.value = event.detail.value
                      },
                      "class" to "edit-input",
                      "placeholder" to ("请输入" + editTitle.value),
                      "maxlength" to getMaxLength()
                    ), null, 40, _uA(
                      "modelValue",
                      "onInput",
                      "placeholder",
                      "maxlength"
                    ))
                  ))
                } else {
                  // Placeholder node keeping the slot position when the text input is hidden.
                  _cC("v-if", true)
                },
                if (editKey.value == "sex") {
                  // Sex choices are fixed to 男 and 女. The option equal to editValue gets the
                  // active class and a check mark.
                  _cE("view", _uM(
                    "key" to 1,
                    "class" to "popup-content"
                  ), _uA(
                    _cE("view", _uM("class" to "option-list"), _uA(
                      _cE("view", _uM(
                        "class" to _nC(_uA(
                          "option-item",
                          if (editValue.value == "男") "active" else ""
                        )),
                        "onClick" to fun(){onEditOptionSelected("男")}
                      ), _uA(
                        _cE("text", null, "男"),
                        if (editValue.value == "男") {
                          // Check mark shown only on the selected option; the others render a
                          // comment node.
                          _cE("text", _uM(
                            "key" to 0,
                            "class" to "check-icon"
                          ), "✓")
                        } else {
                          _cC("v-if", true)
                        }
                      ), 10, _uA(
                        "onClick"
                      )),
                      _cE("view", _uM(
                        "class" to _nC(_uA(
                          "option-item",
                          if (editValue.value == "女") "active" else ""
                        )),
                        "onClick" to fun(){onEditOptionSelected("女")}
                      ), _uA(
                        _cE("text", null, "女"),
                        if (editValue.value == "女") {
                          _cE("text", _uM(
                            "key" to 0,
                            "class" to "check-icon"
                          ), "✓")
                        } else {
                          _cC("v-if", true)
                        }
                      ), 10, _uA(
                        "onClick"
                      ))
                    ))
                  ))
                } else {
                  _cC("v-if", true)
                },
                if (editKey.value == "birthDate") {
                  // Tapping the selector opens the page-level picker. The text shows editValue, or
                  // the prompt from birthPlaceholderComputed.
                  _cE("view", _uM(
                    "key" to 2,
                    "class" to "popup-content"
                  ), _uA(
                    _cE("view", _uM(
                      "class" to "date-selector",
                      "onClick" to showDate
                    ), _uA(
                      _cE("text", _uM("class" to "date-text"), _tD(birthPlaceholderComputed.value), 1)
                    ))
                  ))
                } else {
                  _cC("v-if", true)
                },
                if (editKey.value == "education") {
                  // One row per education option, keyed by its index. The row equal to editValue
                  // is marked active.
                  _cE("view", _uM(
                    "key" to 3,
                    "class" to "popup-content"
                  ), _uA(
                    _cE("view", _uM("class" to "option-list"), _uA(
                      _cE(Fragment, null, RenderHelpers.renderList(educationOptions.value, fun(item, index, __index, _cached): Any {
                        // Each row passes its own option string to onEditOptionChosen.
                        return _cE("view", _uM(
                          "key" to index,
                          "class" to _nC(_uA(
                            "option-item",
                            if (editValue.value == item) "active" else ""
                          )),
                          "onClick" to fun(){onEditOptionChosen(item)}
                        ), _uA(
                          _cE("text", null, _tD(item), 1),
                          if (editValue.value == item) {
                            _cE("text", _uM(
                              "key" to 0,
                              "class" to "check-icon"
                            ), "✓")
                          } else {
                            _cC("v-if", true)
                          }
                        ), 10, _uA(
                          "onClick"
                        ))
                      }), 128)
                    ))
                  ))
                } else {
                  _cC("v-if", true)
                },
                _cE("view", _uM("class" to "popup-actions"), _uA(
                  _cE("view", _uM(
                    "class" to "action-btn cancel-btn",
                    "onClick" to closeEditDialog
                  ), _uA(
                    _cE("text", _uM("class" to "cancel-btn-text"), "取消")
                  )),
                  _cE("view", _uM(
                    "class" to "action-btn confirm-btn",
                    "onClick" to confirmEdit
                  ), _uA(
                    _cE("text", _uM("class" to "confirm-btn-text"), "确认")
                  ))
                ))
              ), 8, _uA(
                "onClick"
              ))
            ))
          } else {
            // Comment node in place of the edit popup when it is closed.
            _cC("v-if", true)
          },
          if (showContactPopup.value) {
            // Contact form bound through value and onInput to the buffers. maxlength limits are
            // 20, 11, 15 and 30, and phone and QQ use the number type.
            _cE("view", _uM(
              "key" to 1,
              "class" to "popup-mask",
              "onClick" to closeContactPopup
            ), _uA(
              _cE("view", _uM(
                "class" to "popup-container",
                "onClick" to withModifiers(fun(){}, _uA("stop"))
              ), _uA(
                _cE("view", _uM("class" to "popup-header"), _uA(
                  _cE("text", _uM("class" to "popup-title"), "编辑联系方式")
                )),
                _cE("view", _uM("class" to "popup-content contact-form"), _uA(
                  _cE("view", _uM("class" to "form-item"), _uA(
                    _cE("text", _uM("class" to "form-label"), "联系姓名"),
                    _cE("input", _uM(
                      "value" to contactRealNameComputed.value,
                      "onInput" to fun(event: UniInputEvent){
                        // Each input passes its field name so contactFieldInputHandler writes the
                        // right buffer.
                        contactFieldInputHandler("realname", event)
                      },
                      "class" to "form-input",
                      "placeholder" to "请输入联系姓名",
                      "maxlength" to "20"
                    ), null, 40, _uA(
                      "value",
                      "onInput"
                    ))
                  )),
                  _cE("view", _uM("class" to "form-item"), _uA(
                    _cE("text", _uM("class" to "form-label"), "手机号码"),
                    _cE("input", _uM(
                      "value" to contactPhoneEditComputed.value,
                      "onInput" to fun(event: UniInputEvent){
                        // maxlength 11 matches the exact length validateContactEdit requires.
                        contactFieldInputHandler("contactPhone", event)
                      },
                      "class" to "form-input",
                      "placeholder" to "请输入手机号码",
                      "type" to "number",
                      "maxlength" to "11"
                    ), null, 40, _uA(
                      "value",
                      "onInput"
                    ))
                  )),
                  _cE("view", _uM("class" to "form-item"), _uA(
                    _cE("text", _uM("class" to "form-label"), "QQ号码"),
                    _cE("input", _uM(
                      "value" to contactQqEditComputed.value,
                      "onInput" to fun(event: UniInputEvent){
                        contactFieldInputHandler("qqNumber", event)
                      },
                      "class" to "form-input",
                      "placeholder" to "请输入QQ号码",
                      "type" to "number",
                      "maxlength" to "15"
                    ), null, 40, _uA(
                      "value",
                      "onInput"
                    ))
                  )),
                  _cE("view", _uM("class" to "form-item"), _uA(
                    _cE("text", _uM("class" to "form-label"), "微信号"),
                    _cE("input", _uM(
                      "value" to contactWeixinEditComputed.value,
                      "onInput" to fun(event: UniInputEvent){
                        contactFieldInputHandler("weixinNumber", event)
                      },
                      "class" to "form-input",
                      "placeholder" to "请输入微信号",
                      "maxlength" to "30"
                    ), null, 40, _uA(
                      "value",
                      "onInput"
                    ))
                  ))
                )),
                _cE("view", _uM("class" to "popup-actions"), _uA(
                  _cE("view", _uM(
                    "class" to "action-btn cancel-btn",
                    "onClick" to closeContactPopup
                  ), _uA(
                    _cE("text", _uM("class" to "cancel-btn-text"), "取消")
                  )),
                  _cE("view", _uM(
                    "class" to "action-btn confirm-btn",
                    "onClick" to confirmContactEdit
                  ), _uA(
                    _cE("text", _uM("class" to "confirm-btn-text"), "确认")
                  ))
                ))
              ), 8, _uA(
                "onClick"
              ))
            ))
          } else {
            _cC("v-if", true)
          },
          if (showDatePicker.value) {
            // Date picker seeded with the current editValue. A change stores the date and closes;
            // a cancel only closes.
            _cV(_component_picker, _uM(
              "key" to 2,
              "mode" to "date",
              "value" to editValue.value,
              "onChange" to onDateChanged,
              "onCancel" to closeDate
            ), _uM(
              "default" to withSlotCtx(fun(): UTSArray<Any> {
                // The default slot is an empty view; the picker has no visible trigger of its own
                // here.
                return _uA(
                  _cE("view")
                )
              }
              ),
              "_" to 1
            ), 8, _uA(
              "value"
            ))
          } else {
            _cC("v-if", true)
          }
        ))
      }
    }
    
    /**
     * Combined style table: styles0 merged with the app-wide GenApp.styles, built once on first
     * access.
     */
    val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
      _nCS(_uA(
        styles0
      ), _uA(
        GenApp.styles
      ))
    }
    /**
     * Page-local rules keyed by class name. Each access builds a new map, and the lazy styles
     * property reads it once.
     */
    val styles0: Map<String, Map<String, Map<String, Any>>>
      get() {
        // option-item has a base entry and an .active entry, so options matching editValue get the
        // light background.
        return _uM(
          "profile-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "flexDirection" to "column")),
          "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
          "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
          "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
          "back-icon" to _pS(_uM("fontSize" to "48rpx", "color" to "#333333")),
          "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
          "nav-placeholder" to _pS(_uM("width" to "80rpx")),
          "content-area" to _pS(_uM("flexDirection" to "column")),
          "avatar-section" to _pS(_uM("backgroundColor" to "#ffffff", "marginBottom" to "20rpx", "flexDirection" to "column")),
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
          "date-selector" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "height" to "80rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")),
          "date-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")),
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
     * The page declares no props, emits, injections or local components. Attributes passed to it
     * are inherited by the root.
     */
    var inheritAttrs = true
    var inject: Map<String, Map<String, Any?>> = _uM()
    var emits: Map<String, Any?> = _uM()
    var props: Map<String, Map<String, Any?>> = _nP(_uM())
    var propsNeedCastKeys: UTSArray<String> = UTSArray()
    var components: Map<String, CreateVueComponent> = _uM()
  }
}
