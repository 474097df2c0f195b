/*
 * Loads one route's detail and spreads the response across many reactive refs supplied by the
 * caller. The request carries the route id and the current user, and only a 200 code leads to
 * parsing; any other code becomes a toast. Parsing reads route fields from the nested "line"
 * object or from the data object, the comment count, and an optional guide block whose fields fall
 * back across several key names. How a missing key becomes an empty string or a number is decided
 * by the injected getters.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class LoadRouteInfoAction(
	private val routeId: Ref<String>,
	private val loading: Ref<Boolean>,
	private val getCurrentUserKid: () -> String,
	private val getObjNumber: (UTSJSONObject?, String) -> Number,
	private val toJsonObjNullable: (Any?) -> UTSJSONObject?,
	private val transformRouteDetail: (UTSJSONObject?) -> Unit,
	private val getObjString: (UTSJSONObject?, String) -> String,
	private val departureDateInner: Ref<String>,
	private val commentCountInner: Ref<Number>,
	private val getObjArray: (UTSJSONObject?, String) -> UTSArray<UTSJSONObject>,
	private val guideInfoUserKid: Ref<String>,
	private val guideInfoUserImage: Ref<String>,
	private val guideInfoNickName: Ref<String>,
	private val guideInfoStarLevel: Ref<Number>,
	private val guideInfoSex: Ref<String>,
	private val guideInfoAge: Ref<String>,
	private val guideInfoEducation: Ref<String>,
	private val guideInfoVip: Ref<Number>,
	private val guideInfoVipType: Ref<Number>,
	private val guideInfoGiftLevel: Ref<Number>,
	private val guideInfoGuideIdentity: Ref<String>,
	private val guideInfoIdAuth: Ref<String>,
	private val guideInfoGuideDescribe: Ref<String>,
	private val guideInfoUserCity: Ref<String>,
	private val guideInfoUserFortes: Ref<UTSArray<UTSJSONObject>>,
	private val guideInfoUserLocation: Ref<String>,
	private val guideInfoDistanceMeters: Ref<String>,
	private val hasGuideInfo: Ref<Boolean>,
	private val recordVisitor: () -> UTSPromise<Unit>,
	private val routeDetailHtml: Ref<String>,
	private val featureHtml: Ref<String>,
	private val planHtml: Ref<String>,
	private val noticeHtml: Ref<String>
) {
	// Loading is set to true for the whole request, and the finally block resets it whether the
	// call succeeds, returns an error code or throws.
	suspend operator fun invoke() {
		// An empty route id ends the call before loading is touched and before any request is
		// made.
		if (routeId.value == "") {
			return
		}
		loading.value = true
		try {
			val currentUserKid = getCurrentUserKid()
			val detailParams = GetTravelDetailParams()
			detailParams.kid = routeId.value
			detailParams.userKid = currentUserKid
			val detailResponse = getTravelDetail(detailParams).await()
			val codeObj = toJsonObj(detailResponse)
			// Only code 200 counts as success; any other value skips every ref update and goes to
			// the toast branch.
			if (numberEquals(getObjNumber(codeObj, "code"), 200)) {
				val dataValue = codeObj?.get("data")
				val dataObj = toJsonObjNullable(dataValue)
				transformRouteDetail(dataObj)
				// Route fields sit under "line" when present, otherwise on the data object itself
				val lineValue = dataObj?.get("line")
				val lineObj = if (dataObj != null && lineValue != null) {
					toJsonObj(lineValue)
				} else {
					dataObj
				}
				departureDateInner.value = getObjString(lineObj, "departureDate")
				val lineCommentValue = dataObj?.get("lineComment")
				val lineCommentObj = toJsonObjNullable(lineCommentValue)
				// The comment count comes from a separate "lineComment" object, which may be
				// absent; the result then depends on what getObjNumber returns for a null object.
				commentCountInner.value = getObjNumber(lineCommentObj, "commentNum")
				val touristValue = dataObj?.get("touristInfo")
				val touristObj = toJsonObjNullable(touristValue)
				// Without a guide block, hasGuideInfo is set to false and the guide refs are not
				// cleared, so they keep the values from any earlier load.
				if (touristObj != null) {
					var touristUserKid = getObjString(touristObj, "userKid")
					if (touristUserKid == "") {
						touristUserKid = getObjString(touristObj, "kid")
					}
					// Image keys are tried in the order userImage, avatar, imagePhoto, guideImg;
					// e.g. with the first two empty and imagePhoto "a.png", the result is "a.png"
					// and guideImg is never read.
					var touristImage = getObjString(touristObj, "userImage")
					if (touristImage == "") {
						touristImage = getObjString(touristObj, "avatar")
					}
					if (touristImage == "") {
						touristImage = getObjString(touristObj, "imagePhoto")
					}
					if (touristImage == "") {
						touristImage = getObjString(touristObj, "guideImg")
					}
					var touristNick = getObjString(touristObj, "nickName")
					if (touristNick == "") {
						touristNick = getObjString(touristObj, "nickname")
					}
					if (touristNick == "") {
						touristNick = "向导"
					}
					val touristStar = getObjNumber(touristObj, "starLevel")
					val touristSex = getObjString(touristObj, "sex")
					val touristAge = getObjString(touristObj, "age")
					val touristEducation = getObjString(touristObj, "education")
					val touristVip = getObjNumber(touristObj, "vip")
					val touristVipType = getObjNumber(touristObj, "vipType")
					val touristGift = getObjNumber(touristObj, "giftLevel")
					val touristGuideIdentity = getObjString(touristObj, "guideIdentity")
					val touristIdAuth = getObjString(touristObj, "idAuth")
					val touristDescribe = getObjString(touristObj, "guideDescribe")
					val touristCity = getObjString(touristObj, "userCity")
					val touristFortes = getObjArray(touristObj, "userFortes")
					// A missing userLocation falls back to the "distance" value, while
					// distanceMeters is stored on its own below.
					var touristLocation = getObjString(touristObj, "userLocation")
					if (touristLocation == "") {
						touristLocation = getObjString(touristObj, "distance")
					}
					guideInfoUserKid.value = touristUserKid
					guideInfoUserImage.value = touristImage
					guideInfoNickName.value = touristNick
					guideInfoStarLevel.value = touristStar
					guideInfoSex.value = touristSex
					guideInfoAge.value = touristAge
					guideInfoEducation.value = touristEducation
					guideInfoVip.value = touristVip
					guideInfoVipType.value = touristVipType
					guideInfoGiftLevel.value = touristGift
					guideInfoGuideIdentity.value = touristGuideIdentity
					guideInfoIdAuth.value = touristIdAuth
					guideInfoGuideDescribe.value = touristDescribe
					guideInfoUserCity.value = touristCity
					guideInfoUserFortes.value = touristFortes
					guideInfoUserLocation.value = touristLocation
					guideInfoDistanceMeters.value = getObjString(touristObj, "distanceMeters")
					// The visitor record starts only after every guide ref is assigned; its
					// promise is not awaited, so loading ends without waiting for it.
					hasGuideInfo.value = true
					recordVisitor()
				} else {
					hasGuideInfo.value = false
				}
				routeDetailHtml.value = getObjString(lineObj, "routeDetail")
				featureHtml.value = getObjString(lineObj, "newFeature")
				planHtml.value = getObjString(lineObj, "newPlan")
				noticeHtml.value = getObjString(lineObj, "newNotice")
			} else {
				// The error text is taken from "msg", then "message", then a fixed message, so the
				// toast never has an empty title.
				var errMsg = getObjString(codeObj, "msg")
				if (errMsg == "") {
					errMsg = getObjString(codeObj, "message")
				}
				if (errMsg == "") {
					errMsg = "获取路线详情失败"
				}
				showToast(ShowToastOptions(title = errMsg, icon = "none"))
			}
		} catch (err: UTSError) {
			// Auth errors end silently here, and other UTSErrors go to handlePageError along with
			// the loading ref. Exceptions that are not UTSError are not caught here.
			if (!isAuthError(err)) {
				handlePageError(err, "获取路线详情", loading)
			}
		} finally {
			loading.value = false
		}
	}
}
