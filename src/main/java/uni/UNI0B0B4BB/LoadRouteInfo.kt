/*
 * Loads one route's detail and copies it into the caller's reactive refs. The request type depends
 * on whether a current user kid exists. The request is sent through getTravelDetail and awaited.
 * On code 200, transformRouteDetail gets the data object first, then the departure date, comment
 * count, guide fields and three HTML strings are written. Other codes and thrown errors show a
 * toast. The loading flag stays set for the whole request and is cleared in finally.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun loadRouteInfo(routeId: Ref<String>, loading: Ref<Boolean>, getCurrentUserKid: (() -> String), toJsonObj: ((data: Any?) -> UTSJSONObject?), getObjNumber: ((obj: UTSJSONObject?, key: String) -> Number), toJsonObjNullable: ((data: Any?) -> UTSJSONObject?), transformRouteDetail: ((data: UTSJSONObject?) -> Unit), getObjString: ((obj: UTSJSONObject?, key: String) -> String), departureDateInner: Ref<String>, commentCountInner: Ref<Number>, guideInfoUserKid: Ref<String>, guideInfoUserImage: Ref<String>, guideInfoNickName: Ref<String>, guideInfoStarLevel: Ref<Number>, guideInfoSex: Ref<String>, guideInfoAge: Ref<String>, guideInfoEducation: Ref<String>, hasGuideInfo: Ref<Boolean>, recordVisitor: (() -> UTSPromise<Unit>), featureHtml: Ref<String>, planHtml: Ref<String>, noticeHtml: Ref<String>): Unit {
	// An empty route id returns before loading is set, so no request and no toast happen.
	if (routeId.value == "") {
		return
	}
	loading.value = true

	try {
		val currentUserKid = getCurrentUserKid()
		var requestData: UTSJSONObject;
		
		// 根据是否有用户kid决定使用哪个请求类
		requestData = if (currentUserKid != "") {
			RouteDetailRequest(routeId, currentUserKid)
		} else {
			GuestRouteDetailRequest(routeId)
		}
		
		val res = await(getTravelDetail(requestData))
		val response = toJsonObj(res)
		
		// Only a code equal to 200 counts as success; every other value takes the error-message
		// branch.
		if (numberEquals(getObjNumber(response, "code"), 200)) {
			val data = toJsonObjNullable(response?.get("data"))
			
			transformRouteDetail(data)
			
			// Line fields come from data.line when it exists, else from data itself; if data is
			// null, lineData is null and each getter below receives null.
			val lineData = if (data != null && data.get("line") != null) toJsonObj(data.get("line")!!) else data
			
			departureDateInner.value = getObjString(lineData, "departureDate")
			
			// With no lineComment object, getObjNumber receives null for commentNum.
			val lineCommentData = toJsonObjNullable(data?.get("lineComment"))
			commentCountInner.value = getObjNumber(lineCommentData, "commentNum")
			
			var touristInfoData = toJsonObjNullable(data?.get("touristInfo"))
			
			if (touristInfoData != null) {
				// Support both userKid and kid fields
				var userKidValue = getObjString(touristInfoData, "userKid")
				if (userKidValue == "") {
					userKidValue = getObjString(touristInfoData, "kid")
				}
				
				// Support both userImage and avatar fields
				var imageValue = getObjString(touristInfoData, "userImage")
				if (imageValue == "") {
					imageValue = getObjString(touristInfoData, "avatar")
				}
				
				// Support both nickName and nickname fields
				var nameValue = getObjString(touristInfoData, "nickName")
				if (nameValue == "") {
					nameValue = getObjString(touristInfoData, "nickname")
				}
				// A guide with no name under either key is shown with the fixed name "向导".
				val nickNameValue = if (nameValue != "") nameValue else "向导"
				
				val starLevelValue = getObjNumber(touristInfoData, "starLevel")
				val sexValue = getObjString(touristInfoData, "sex")
				val ageValue = getObjString(touristInfoData, "age")
				val educationValue = getObjString(touristInfoData, "education")
				
				guideInfoUserKid.value = userKidValue
				guideInfoUserImage.value = imageValue
				guideInfoNickName.value = nickNameValue
				guideInfoStarLevel.value = starLevelValue
				guideInfoSex.value = sexValue
				guideInfoAge.value = ageValue
				guideInfoEducation.value = educationValue
				
				hasGuideInfo.value = true
				
				// 记录访客信息
				recordVisitor()
			} else {
				// Only the flag is cleared; the guide refs keep whatever an earlier load wrote.
				hasGuideInfo.value = false
			}
			
			// The HTML fields use the same lineData source as departureDate.
			featureHtml.value = getObjString(lineData, "newFeature")
			planHtml.value = getObjString(lineData, "newPlan")
			noticeHtml.value = getObjString(lineData, "newNotice")
		} else {
			// The message falls back from msg to message to a fixed text; for example, an empty
			// msg with message "busy" shows "busy".
			var errorMsg = getObjString(response, "msg")
			if (errorMsg == "") {
				errorMsg = getObjString(response, "message")
			}
			if (errorMsg == "") {
				errorMsg = "获取路线详情失败"
			}
			uni_showToast(ShowToastOptions(title = errorMsg, icon = "none"))
		}
	} catch (e: Throwable) {
		// The log uses the exception message when present, but the toast always shows the fixed
		// text.
		console.error("Load route detail failed:", if (e.message != null && e.message != "") e.message.toString() else "获取路线详情失败")
		uni_showToast(ShowToastOptions(title = "获取路线详情失败", icon = "none"))
	} finally {
		// Runs after success, error codes and exceptions alike, so loading is not left true.
		loading.value = false
	}
}
