/*
 * Resolves which guide owns a route by loading the route's detail and writing the guide's kid into
 * a shared ref. The route id comes from lineKid and the current user kid is sent along with it.
 * The guide kid is the first non-empty value among a fixed list of detail fields. Failures are
 * only logged or passed to handleSilentError, and guideKid keeps its old value.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun loadRouteDetail(lineKid: Ref<String>, getCurrentUserKid: () -> String, guideKid: Ref<String>) {
    var routeId = lineKid.value
    // An empty route id stops everything before the request, and guideKid is left unchanged.
    if (routeId == "") {
        console.warn("⚠️ [submitOrder] 路线ID为空，无法获取路线详情")
        return
    }
    // Unlike the route id, an empty user kid is not checked and is sent as is.
    var userKid = getCurrentUserKid()
    try {
        console.log("🔍 [submitOrder] 开始获取路线详情，lineKid:", routeId)
        val params = GetTravelDetailParams()
        params.kid = routeId
        params.userKid = userKid
        val response = await(getTravelDetail(params)) as UTSJSONObject
        val responseObj = JSON.parse(JSON.stringify(response)) as UTSJSONObject
        val codeVal = responseObj["code"]
        // A missing code becomes 0, and text such as "200" parses to 200. Any value other than 200
        // takes the failure branch.
        val code: Number = if (codeVal != null) {
            parseInt(codeVal.toString(10))
        } else {
            0
        }
        if (numberEquals(code, 200)) {
            val dataField = responseObj["data"]
            if (dataField != null) {
                val dataObj = JSON.parse(JSON.stringify(dataField)) as UTSJSONObject
                val userKidField = dataObj["userKid"]
                // Fallback order is userKid, guideKid, memberGuideKid, then createUserKid. If
                // userKid is "" and guideKid is "g1", the result is "g1".
                var extractedGuideKid: String = if (userKidField != null && userKidField.toString(10) != "") {
                    userKidField.toString(10)
                } else {
                    ""
                }
                if (extractedGuideKid == "") {
                    val guideKidField = dataObj["guideKid"]
                    if (guideKidField != null && guideKidField.toString(10) != "") {
                        extractedGuideKid = guideKidField.toString(10)
                    }
                }
                if (extractedGuideKid == "") {
                    val memberGuideKidField = dataObj["memberGuideKid"]
                    if (memberGuideKidField != null && memberGuideKidField.toString(10) != "") {
                        extractedGuideKid = memberGuideKidField.toString(10)
                    }
                }
                if (extractedGuideKid == "") {
                    val createUserKidField = dataObj["createUserKid"]
                    if (createUserKidField != null && createUserKidField.toString(10) != "") {
                        extractedGuideKid = createUserKidField.toString(10)
                    }
                }
                // guideKid is written only when some field produced a value; otherwise the
                // function just logs and returns.
                if (extractedGuideKid != "") {
                    guideKid.value = extractedGuideKid
                    return
                }
                console.error("❌ [submitOrder] 路线详情中没有找到导游ID相关字段")
                console.log("📋 [submitOrder] data对象无法列出所有键（UTS限制）")
            } else {
                console.error("❌ [submitOrder] 路线详情响应中没有data字段")
            }
        } else {
            console.error("❌ [submitOrder] 获取路线详情失败，code:", code)
            val msgField = responseObj["msg"]
            val messageField = responseObj["message"]
            // msg takes precedence; message is logged only when msg is absent.
            if (msgField != null) {
                console.error("错误信息:", msgField.toString(10))
            } else if (messageField != null) {
                console.error("错误信息:", messageField.toString(10))
            }
        }
    } catch (error: UTSError) {
        handleSilentError(error, "获取路线详情")
    } catch (error: Exception) {
        // Coroutine cancellation is rethrown so it propagates instead of being logged as an
        // ordinary failure.
        if (error is CancellationException) {
            throw error
        }
        console.error("❌ [submitOrder] 获取路线详情异常:", error.toString())
    }
}
