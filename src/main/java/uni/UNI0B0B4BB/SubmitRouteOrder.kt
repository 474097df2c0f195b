/*
 * Checks login and required form fields, builds a route order from the form, the chosen date and
 * the component props, and awaits createRouteOrder behind a loading indicator. Success needs a
 * response code that parses to 200 and an order id from data.orderKid or, failing that, data.kid.
 * Only then does it navigate, after 500 ms, to the payment page with orderType=10. Every path
 * after showLoading hides it before its toast. Failures show the server's msg or the thrown
 * error's message, falling back to a fixed text.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import kotlin.reflect.KFunction2
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun submitRouteOrder(
  getUserKid: () -> String,
  getFormDataValue: () -> Any?,
  chooseDate: Ref<String>,
  props: GenComponentsCommonSubmitOrder,
  safeSetTimeout: KFunction2<() -> Unit, Number, Number>,
  close: () -> Unit
) {

  // 1. 验证登录状态
  val userKid = getUserKid()
  if (userKid == "") {
    uni_showToast(ShowToastOptions(
      title= "请先登录",
      icon= "none"
    ));
    return
  }

  // 2. 验证必填字段（调用 getFormDataValue 获取最新的表单数据）
  val formValue = getFormDataValue() as FormDataValue
  // Checks run in order (phone, then realname, then date), and only the first missing one is
  // reported.
  if (formValue.phone == null || formValue.phone == "") {
    uni_showToast(ShowToastOptions(
      title= "请选择联系人",
      icon= "none"
    ));
    return
  }
  if (formValue.realname == null || formValue.realname == "") {
    uni_showToast(ShowToastOptions(
      title= "请输入联系人姓名",
      icon= "none"
    ));
    return
  }
  if (chooseDate.value == "") {
    uni_showToast(ShowToastOptions(
      title= "请选择出行日期",
      icon= "none"
    ));
    return
  }

  // 3. 构建订单数据
  val orderJsonObj = _uO(
    "userKid" to userKid,
    "lineKid" to props.lineKid,
    "orderTitle" to (if (props.lineTitle != "") {
      // An empty lineTitle falls back to the default order title.
      props.lineTitle
    } else {
      "路线订单"
    }),
    "travelDate" to chooseDate.value,
    "serviceHours" to formValue.serviceHours,
    "phone" to formValue.phone!!,
    "realname" to formValue.realname!!,
    "totalMoney" to formValue.totalMoney,
    "orderRemarks" to formValue.orderRemarks
  )

  // 使用 JSON.parse + JSON.stringify 来确保正确的序列化
  // 直接用类型断言解析 JSON 字符串
  val orderDataJson = JSON.parse(JSON.stringify(orderJsonObj)) as UTSJSONObject

  // 4. 显示加载提示
  uni_showLoading(ShowLoadingOptions(
    title= "创建订单中..."
  ));

  // 5. 创建订单
  try {
    val res = createRouteOrder(orderDataJson).await()

    // 转换返回结果为 UTSJSONObject
    val json = JSON.parse(JSON.stringify(res)) as UTSJSONObject

    // The code is stringified and then parsed, so both a number 200 and the string "200" pass, and
    // a missing code goes to the failure branch.
    if (json.get("code") != null && numberEquals(parseInt(json.get("code").toString(10)), 200)) {
      // 订单创建成功
      val orderKid = if (json.get("data") != null) {
        val obj = JSON.parse(JSON.stringify(json.get("data"))) as UTSJSONObject
        // orderKid wins over kid. For example, data {kid: "a1"} gives "a1", and data with neither
        // field gives "", which leads to the no-id toast.
        if (obj.get("orderKid") != null) { obj.get("orderKid").toString(10) } else { if (obj.get("kid") != null) { obj.get("kid").toString(10) } else { "" } }
      } else {
        ""
      }

      if (orderKid != "") {
        // 隐藏加载提示
        uni_hideLoading();
        uni_showToast(ShowToastOptions(
          title= "订单创建成功",
          icon= "success"
        ));

        // 延迟后关闭弹窗并跳转到支付页面
        safeSetTimeout({
          // The popup closes before navigation, and both run 500 ms after the success toast.
          close();
          // 跳转到订单支付页面，携带订单ID和订单类型
          uni_navigateTo(NavigateToOptions(
            url= "/pagesTrade/payment/payOrder/index?orderKid=" + orderKid + "&orderType=10"
          ));
        }, 500);
      } else {
        uni_hideLoading();
        uni_showToast(ShowToastOptions(
          title= "订单创建成功，但未获取到订单ID",
          icon= "none"
        ));
      }
    } else {
      // 订单创建失败
      val msg = if (json.get("msg") != null && (json.get("msg").toString(10) != "")) {
        // An empty msg counts as absent, so the fixed failure text is shown instead.
        json.get("msg").toString(10)
      } else {
        "订单创建失败"
      };

      uni_hideLoading();
      uni_showToast(ShowToastOptions(
        title= msg,
        icon= "none"
      ));
    }
  } catch (e: Throwable) {
    uni_hideLoading();
    var msg = "订单创建失败";
    try {
      // The error is serialized and reparsed to read its message field; if that fails, the inner
      // catch keeps the default text.
      val errObj = JSON.parse(JSON.stringify(e)) as UTSJSONObject
      if (errObj.get("message") != null && (errObj.get("message").toString(10) != "")) {
        msg = errObj.get("message").toString(10);
      }
    } catch (ex: Throwable) {
      // 无法解析错误信息时使用默认提示
    }
    uni_showToast(ShowToastOptions(
      title= msg,
      icon= "none"
    ));
  }
}
