/*
 * Loads the current user's guide certification record and splits it between two reactive objects.
 * It posts the user kid to the query endpoint, checks the response code, and copies the "data"
 * payload through a JSON round trip. It then normalises the status into authStatus and turns three
 * fields into strings. The formData/authData branch reads isApproved and isPending only after
 * authStatus has been written.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable

// 加载认证状态信息
suspend fun loadAuthStatus(
    getCurrentUserKid: () -> String?, // 获取当前用户kid的方法
    authStatus: Ref<Number>,
    isApproved: ComputedRef<Boolean>,
    isPending: ComputedRef<Boolean>,
    authData: Ref<UTSJSONObject>,
    formData: Ref<UTSJSONObject>
): Unit {
  // Any exception thrown below is passed to handlePageError. Earlier guard failures only return
  // after a silent report.
  try {
    val kid = getCurrentUserKid()
    // Without a kid, no request is sent and no ref is changed.
    if (kid == null) {
      handleSilentError(UTSError("用户未登录"), "加载导游认证信息")
      return@loadAuthStatus
    }
    val res = requestInstance.post<UTSJSONObject>("/user/baseInfo/v1/queryAuthInfo", _uO("userKid" to kid), false).await() as UTSJSONObject
    val responseText = JSON.stringify(res)
    // Empty serialised text leaves response null. The code check then sees "" and stops.
    val response: UTSJSONObject? = if (responseText != null && responseText != "") JSON.parse(responseText) as UTSJSONObject else null
    val codeValue = try { response?.get("code") } catch (e: Throwable) { null }
    // The code is compared as a string, so a numeric 200 also matches "200".
    val code = if (codeValue != null) toString_number_nullable(codeValue, 10) else ""
    if (code != "200") {
      handleSilentError(UTSError("查询认证信息失败"), "加载导游认证信息")
      return@loadAuthStatus
    }
    val data = try { response?.get("data") } catch (e: Throwable) { null }
    // A null or empty-string data value returns early and leaves every ref unchanged.
    if (data == null || data == "") {
      return@loadAuthStatus
    }
    var payload = UTSJSONObject()
    try {
      val dataText = JSON.stringify(data)
      // If the payload cannot be parsed as an object, an empty object is used and every field
      // below takes its default.
      payload = if (dataText != null && dataText != "") JSON.parse(dataText) as UTSJSONObject else UTSJSONObject()
    } catch (e: Throwable) {
      payload = UTSJSONObject()
    }
    val payloadText = try { JSON.stringify(payload) } catch (e: Throwable) { "" }
    val info: UTSJSONObject? = if (payloadText != null && payloadText != "") JSON.parse(payloadText) as UTSJSONObject else null

    val statusValue = try { info?.get("guideAuthenticatStatu") } catch (e: Throwable) { null }
    // A missing status defaults to 10. For example, "20" becomes 20, while a non-numeric value
    // gives NaN and is then mapped to 10 by the check below.
    val statusFromApi: Number = if (statusValue != null && statusValue != "") parseInt(toString_number_nullable(statusValue, 10)) else 10
    // 只接受已知的认证状态（10/20/30/40），其他值回退为10
    authStatus.value = if (!numberEquals(statusFromApi, 10) && !numberEquals(statusFromApi, 20)
        && !numberEquals(statusFromApi, 30) && !numberEquals(statusFromApi, 40)) 10 else statusFromApi

    val guideNumberValue = try { info?.get("guideAuthenticatNum") } catch (e: Throwable) { null }
    val expiryDateValue = try { info?.get("expiryDate") } catch (e: Throwable) { null }
    val cardUrlValue = try { info?.get("guideAuthenticatImage") } catch (e: Throwable) { null }

    // An absent or empty field becomes "", so the objects below always hold strings.
    val guideNumber = if (guideNumberValue != null && guideNumberValue != "") toString_number_nullable(guideNumberValue, 10) else ""
    val expiryDate = if (expiryDateValue != null && expiryDateValue != "") toString_number_nullable(expiryDateValue, 10) else ""
    val cardUrl = if (cardUrlValue != null && cardUrlValue != "") toString_number_nullable(cardUrlValue, 10) else ""

    // Only one object receives the values. It is the editable form when the status is neither
    // approved nor pending, and the display data otherwise. The other object is cleared.
    if (!isApproved.value && !isPending.value) {
      formData.value = object : UTSJSONObject() {
        var guideAuthenticatNum = guideNumber
        var expiryDate = expiryDate
        var guideAuthenticatImage = cardUrl
      }
      authData.value = object : UTSJSONObject() {
        var guideAuthenticatNum = ""
        var expiryDate = ""
        var guideAuthenticatImage = ""
      }
    } else {
      authData.value = object : UTSJSONObject() {
        var guideAuthenticatNum = guideNumber
        var expiryDate = expiryDate
        var guideAuthenticatImage = cardUrl
      }
      formData.value = object : UTSJSONObject() {
        var guideAuthenticatNum = ""
        var expiryDate = ""
        var guideAuthenticatImage = ""
      }
    }
  } catch (error: Throwable) {
    handlePageError<Any?>(error, "加载导游认证信息", null)
  }
}
