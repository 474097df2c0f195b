/*
 * Loads one guide's detail through getGuideDetail and copies the response fields onto app state,
 * with two overloads of loadGuideInfo. The first overload builds a GuideInfoData, stores it in
 * info, and uses the caller's callbacks to send the user to the add-guide page when the code or
 * data calls for it; it sets loading and initFinish around the request. The second overload fills
 * separate form refs and treats codes 400 and 404 as an empty result. It accepts accessiblePlace
 * as an array or as a JSON array string, and builds speciality items before calling
 * syncSelectedFormFields. In both, auth errors are dropped quietly and any other caught error goes
 * to handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.indexOf
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.substring
import io.dcloud.uts.toString
import uni.UNI0B0B4BB.GenPagesBusinessGuideInfoIndex.GuideInfoData
import uni.UNI0B0B4BB.GenPagesIndexComponentsAddGuide.SpecialityItemData

suspend fun loadGuideInfo(
  targetGuideKid: Ref<String>,
  loading: Ref<Boolean>,
  getUserKidFromStore: () -> String,
  shouldRedirectByCode: (Number) -> Boolean,
  redirectToAddGuide: () -> Unit,
  shouldRedirectByData: (UTSJSONObject) -> Boolean,
  normalizeAccessiblePlace: (Any?) -> String,
  formatFortes: (Any?) -> String,
  info: Ref<GuideInfoData?>,
  initFinish: Ref<Boolean?>,
) {
  // A null or empty kid returns before loading is set, so neither loading nor initFinish changes
  // and no request is made.
  val guideKid = targetGuideKid.value
  if (guideKid == null || guideKid == "") {
      return
  }
  // loading is set before the try, so the finally block clears it and sets initFinish on every
  // later path, including the early returns for a null response and for each redirect.
  loading.value = true
  try {
      val currentUserKid = getUserKidFromStore()
      val params = _uO("userKid" to guideKid, "currentUserKid" to currentUserKid)

      val res = getGuideDetail(params).await() as UTSJSONObject?
      if (res == null) {
          return
      }
      val apiResult = JSON.parse(JSON.stringify(res)) as UTSJSONObject

      val codeVal = apiResult.get("code")
      if (codeVal != null) {
          // The code is turned into text and parsed, so 200 and "200" both give 200. A non-numeric
          // code gives NaN, skips the redirect check and falls through to the data checks.
          val parsedCode = parseInt(codeVal.toString(10))
          if (!isNaN(parsedCode) && shouldRedirectByCode(parsedCode)) {
              redirectToAddGuide()
              return
          }
      }

      val dataRaw = apiResult.get("data")
      // A missing data field redirects even when the code passed the check above.
      if (dataRaw == null) {
          redirectToAddGuide()
          return
      }

      val d = JSON.parse(JSON.stringify(dataRaw)) as UTSJSONObject
      if (shouldRedirectByData(d)) {
          redirectToAddGuide()
          return
      }

      val imagePhoto = d.get("imagePhoto")
      val guideImg = d.get("guideImg")
      val nicknameVal = d.get("nickname")
      val sexVal = d.get("sex")
      val ageVal = d.get("age")
      val memberGuideKidVal = d.get("memberGuideKid")
      val shortKidVal = d.get("shortKid")
      val servicePriceVal = d.get("servicePrice")
      val connectedNumVal = d.get("connectedNum")
      val accessiblePlaceVal = d.get("accessiblePlace")
      val userFortesVal = d.get("userFortes")
      val serviceScoreVal = d.get("serviceScore")
      val guideDescribeVal = d.get("guideDescribe")
      val guideStatusVal = d.get("guideStatus")
      val officialAuthVal = d.get("officialAuth")
      val idAuthVal = d.get("idAuth")
      // Each string field is set only when the value is present and not empty, so absent fields
      // keep the GuideInfoData defaults.
      val data = GuideInfoData()
      // imagePhoto 优先，guideImg 回退
      if (imagePhoto != null && imagePhoto.toString(10) != "") {
          data.guideImg = imagePhoto.toString(10)
      } else {
          if (guideImg != null && guideImg.toString(10) != "") {
              data.guideImg = guideImg.toString(10)
          }
      }
      if (nicknameVal != null && nicknameVal.toString(10) != "") {
          data.guideNickname = nicknameVal.toString(10)
      }
      if (sexVal != null && sexVal.toString(10) != "") {
          data.sex = sexVal.toString(10)
      }
      if (ageVal != null && ageVal.toString(10) != "") {
          data.age = ageVal.toString(10)
      }
      // When memberGuideKid is absent or empty, the requested guideKid is used; the same rule
      // fills guideKid below, so both fields always end up with the same value.
      if (memberGuideKidVal != null && memberGuideKidVal.toString(10) != "") {
          data.memberGuideKid = memberGuideKidVal.toString(10)
      } else {
          data.memberGuideKid = guideKid
      }
      if (shortKidVal != null && shortKidVal.toString(10) != "") {
          data.shortKid = shortKidVal.toString(10)
      }
      if (servicePriceVal != null && servicePriceVal.toString(10) != "") {
          data.servicePrice = servicePriceVal.toString(10)
      }
      if (connectedNumVal != null && connectedNumVal.toString(10) != "") {
          data.connectedNum = connectedNumVal.toString(10)
      }
      // accessiblePlace and userFortes go to their callbacks whenever they are non-null, with no
      // empty check, so the callbacks decide how an empty value is handled.
      if (accessiblePlaceVal != null) {
          data.accessiblePlace = normalizeAccessiblePlace(accessiblePlaceVal)
      }
      if (userFortesVal != null) {
          data.userFortes = formatFortes(userFortesVal)
      }
      if (serviceScoreVal != null && serviceScoreVal.toString(10) != "") {
          data.serviceScore = serviceScoreVal.toString(10)
      }
      if (guideDescribeVal != null && guideDescribeVal.toString(10) != "") {
          data.guideDescribe = guideDescribeVal.toString(10)
      }
      if (guideStatusVal != null) {
          // parseInt reads the leading integer of the text, so "2" gives 2 and "abc" gives NaN; on
          // NaN guideStatus keeps its default, and the other numeric fields below follow the same
          // pattern.
          val gsNum = parseInt(guideStatusVal.toString(10))
          if (!isNaN(gsNum)) data.guideStatus = gsNum
      }
      if (memberGuideKidVal != null && memberGuideKidVal.toString(10) != "") {
          data.guideKid = memberGuideKidVal.toString(10)
      } else {
          data.guideKid = guideKid
      }
      if (officialAuthVal != null) {
          val oaNum = parseInt(officialAuthVal.toString(10))
          if (!isNaN(oaNum)) data.officialAuth = oaNum
      }
      if (idAuthVal != null) {
          val iaNum = parseInt(idAuthVal.toString(10))
          if (!isNaN(iaNum)) data.idAuth = iaNum
      }
      val guideIdentityVal = d.get("guideIdentity")
      if (guideIdentityVal != null) {
          val giNum = parseInt(guideIdentityVal.toString(10))
          if (!isNaN(giNum)) data.guideIdentity = giNum
      }
      val operateRateVal = d.get("operateRate")
      if (operateRateVal != null) {
          val orNum = parseInt(operateRateVal.toString(10))
          if (!isNaN(orNum)) {
              // A parsed value of 0 or -5 becomes 20 and 15 stays 15, while an absent or
              // non-numeric operateRate leaves the field unchanged.
              data.operateRate = if (orNum > 0) orNum else 20
          }
      }
      val vipVal = d.get("vip")
      if (vipVal != null) {
          val vNum = parseInt(vipVal.toString(10))
          if (!isNaN(vNum)) data.vip = vNum
      }
      val vipExpireTimeVal = d.get("vipExpireTime")
      if (vipExpireTimeVal != null && vipExpireTimeVal.toString(10) != "") {
          data.vipExpireTime = vipExpireTimeVal.toString(10)
      }
      val vipTypeVal = d.get("vipType")
      if (vipTypeVal != null) {
          val vtNum = parseInt(vipTypeVal.toString(10))
          if (!isNaN(vtNum)) data.vipType = vtNum
      }
      val giftLevelVal = d.get("giftLevel")
      if (giftLevelVal != null) {
          val glNum = parseInt(giftLevelVal.toString(10))
          if (!isNaN(glNum)) data.giftLevel = glNum
      }
      // info is assigned only after every field is mapped, so an error part way through leaves the
      // previous value in place.
      info.value = data

  } catch (e: UTSError) {
      // Only UTSError is caught here; other throwables still run the finally block and then
      // propagate.
      if (!isAuthError(e)) {
          handlePageError(e, "加载向导信息", loading)
      }
  } finally {
      loading.value = false
      initFinish.value = true
  }
}

/**
 * 从服务器加载导游信息并填充表单
 */
suspend fun loadGuideInfo(
	getUserKidFromStore: () -> String,
	kid: String,
	formMemberGuideKid: Ref<String>,
	formImagePhoto: Ref<String>,
	formServicePrice: Ref<String>,
	formGuideDescribe: Ref<String>,
	accessiblePlace: Ref<UTSArray<String>>,
	normalizeAccessiblePlace: (Any?) -> UTSArray<String>,
	selectedSpecialities: Ref<UTSArray<SpecialityItemData>>,
	syncSelectedFormFields: () -> Unit,
	getItemStringProp: (UTSJSONObject, String) -> String
): Unit {
	// This overload has no loading or initFinish refs, and the whole body, including the kid
	// check, runs inside one catch.
	try {
		val currentUserKid = getUserKidFromStore()

		// An empty kid logs a warning and returns before any request; the user kid has already
		// been read at this point.
		if (kid == "") {
			console.warn("⚠️ [addGuide] loadGuideInfo - kid 为空，跳过加载")
			return
		}

		// The request sends the guide id under the key kid, where the first overload uses userKid.
		val params = object : UTSJSONObject() {
			var kid = kid
			var currentUserKid = currentUserKid
		}
		console.log("📡 [addGuide] 请求向导信息, kid:", kid, "currentUserKid:", currentUserKid)

		val response = getGuideDetail(params).await()

		// 检查响应格式
		if (response == null) {
			return
		}

		val jsonStr = JSON.parse(JSON.stringify(response)) as UTSJSONObject

		val codeVal = jsonStr.get("code")
		// A missing code counts as 0, and a non-numeric code gives NaN; both then fail the 200
		// check below and throw.
		val code: Number = if (codeVal != null) parseInt(codeVal.toString(10)) else 0

		// For 400 or 404 the function returns without touching any form ref.
		if (numberEquals(code, 404) || numberEquals(code, 400)) {
			console.log("ℹ️ [addGuide] 向导信息不存在，用户可能是新用户")
			return
		}

		if (!numberEquals(code, 200)) {
			// This error is caught by the outer catch; for example a code of 500 does not match
			// the not-found check there and is passed to handlePageError.
			throw UTSError("API 返回错误码: " + code.toString(10))
		}

		val dataVal = jsonStr.get("data")

		// Without a data field the form refs stay unchanged and no error is raised.
		if (dataVal != null) {
			val dataStr = JSON.stringify(dataVal)
			val dataObj = JSON.parse(dataStr) as UTSJSONObject

			// 打印 data 字段内容（最多 500 字符）用于调试
			console.log("📋 [addGuide] API 返回 data 字段:", dataStr.substring(0, Math.min(500, dataStr.length)))

			// 获取各个字段值
			val memberGuideKidVal = dataObj.get("memberGuideKid")
			val imagePhotoVal = dataObj.get("imagePhoto")
			val guideImgVal = dataObj.get("guideImg")
			val servicePriceVal = dataObj.get("servicePrice")
			val guideDescribeVal = dataObj.get("guideDescribe")
			val accessiblePlaceVal = dataObj.get("accessiblePlace")
			val userFortesVal = dataObj.get("userFortes")

			// 调试：打印 accessiblePlaceVal 的详细信息
			console.log("🏙️ [addGuide] accessiblePlaceVal:", if (accessiblePlaceVal != null) JSON.stringify(accessiblePlaceVal) else "null", "isArray:", UTSArray.isArray(accessiblePlaceVal))

			// memberGuideKid: API 返回 memberGuideKid; 若为空则使用传入的 kid
			if (memberGuideKidVal != null && memberGuideKidVal.toString(10) != "") {
				formMemberGuideKid.value = memberGuideKidVal.toString(10)
			} else {
				formMemberGuideKid.value = kid
			}

			// imagePhoto: 优先用 imagePhoto，如果没有则用 guideImg (别名映射)
			if (imagePhotoVal != null && imagePhotoVal.toString(10) != "") {
				formImagePhoto.value = imagePhotoVal.toString(10)
			} else if (guideImgVal != null && guideImgVal.toString(10) != "") {
				formImagePhoto.value = guideImgVal.toString(10)
			}

			if (servicePriceVal != null && servicePriceVal.toString(10) != "") {
				formServicePrice.value = servicePriceVal.toString(10)
			}
			if (guideDescribeVal != null && guideDescribeVal.toString(10) != "") {
				formGuideDescribe.value = guideDescribeVal.toString(10)
			}

			// 服务城市
			if (accessiblePlaceVal != null) {
				// For an array, each entry is trimmed and blank or null entries are dropped; for
				// example [" A ", "", null] becomes ["A"].
				if (UTSArray.isArray(accessiblePlaceVal)) {
					val arr = accessiblePlaceVal as UTSArray<Any?>
					val places = UTSArray<String>()
					var i: Number = 0
					while (i < arr.length) {
						val city = arr[i] as String?
						if (city != null && (city as String).trim().toString() != "") {
							places.push((city as String).trim().toString())
						}
						i = i + 1
					}
					// The list is replaced rather than merged with earlier selections.
					accessiblePlace.value = places
					console.log("✅ [addGuide] 解析城市数组成功, 数量:", places.length, "城市:", places.join(","))
				} else {
					// 可能是 JSON 字符串形式
					val str = accessiblePlaceVal.toString(10)
					console.log("🏙️ [addGuide] accessiblePlace 非数组, toString:", str)
					// Only text whose first character is "[" is tried as JSON, so text with
					// leading spaces goes straight to normalizeAccessiblePlace.
					if (numberEquals(str.indexOf("["), 0)) {
						// JSON 字符串数组
						try {
							val parsed = JSON.parse(str)
							if (UTSArray.isArray(parsed)) {
								val parsedArr = parsed as UTSArray<String>
								val places = UTSArray<String>()
								var i: Number = 0
								while (i < parsedArr.length) {
									val city = parsedArr[i] as String?
									if (city != null && (city as String).trim().toString() != "") {
										places.push((city as String).trim().toString())
									}
									i = i + 1
								}
								accessiblePlace.value = places
								console.log("✅ [addGuide] 从JSON字符串解析城市成功, 数量:", places.length)
							} else {
								// Parsed JSON that is not an array, a parse failure and text not
								// starting with "[" all fall back to normalizeAccessiblePlace on
								// the original value.
								accessiblePlace.value = normalizeAccessiblePlace(accessiblePlaceVal)
							}
						} catch (e: Throwable) {
							accessiblePlace.value = normalizeAccessiblePlace(accessiblePlaceVal)
						}
					} else {
						accessiblePlace.value = normalizeAccessiblePlace(accessiblePlaceVal)
					}
				}
			}

			// A missing or non-array userFortes leaves selectedSpecialities unchanged and
			// syncSelectedFormFields is not called.
			if (userFortesVal != null && UTSArray.isArray(userFortesVal)) {
				val fortesArr = userFortesVal as UTSArray<Any?>
				val specialties = UTSArray<SpecialityItemData>()
				var i: Number = 0
				while (i < fortesArr.length) {
					val fi = fortesArr[i] as UTSJSONObject?
					if (fi != null) {
						val forteKid = getItemStringProp(fi, "forteKid")
						val labelName = getItemStringProp(fi, "labelName")
						// Entries lacking either forteKid or labelName are skipped, and kept
						// entries are always marked as non-custom label items.
						if (forteKid != "" && labelName != "") {
							val item = SpecialityItemData()
							item.kid = forteKid
							item.name = labelName
							item.itemType = "label"
							item.isCustom = false
							specialties.push(item)
						}
					}
					i = i + 1
				}
				selectedSpecialities.value = specialties
				// This runs after the selection is replaced, so it sees the new list.
				syncSelectedFormFields()
			}
		}

	} catch (error: Throwable) {
		// 404 或 400 表示向导不存在，这是正常情况（新用户），静默处理
		if (error.message != null) {
			// This check covers both the error thrown for a non-200 code and errors raised by
			// getGuideDetail itself.
			val errMsg = error.message.toString()
			// Only a standalone 400 or 404 in the message ends here silently; longer codes such
			// as 4001 are reported.
			if (errMsg.indexOf("向导不存在") >= 0 || Regex("(^|\\D)40[04](\\D|\$)").containsMatchIn(errMsg)) {
				console.log("ℹ️ [addGuide] 向导不存在，这是正常情况（新用户）")
				return
			}
		}
		// 其他错误需要记录
		if (!isAuthError(error)) {
			// Unlike the first overload, no loading ref is passed, because this overload does not
			// own one.
			handlePageError(error, "加载向导信息", null)
		}
	}
}
