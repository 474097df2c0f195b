/*
 * Builds a refund application page for one order. On load it reads an order id from the page
 * options and fetches the order with getGuiderOrderInfo. It copies the response fields into
 * reactive refs, which the render function displays. The refund account is derived from the
 * order's payMethod. The user types a reason into a textarea bound to refundReason. Submitting
 * checks the reason, the order id and the logged-in user, then sends orderKid, reason, amount and
 * account through applyOrderRefound; on success it waits 1.5 seconds and navigates back.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setClipboardData as uni_setClipboardData
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesTradePaymentApplyRefoundIndex : Page {
    /**
     * Passes the component instance and renderer name straight to Page; all page state is created
     * in setup, not here.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?): super(__ins, __renderer) {
    }
    /**
     * Holds the setup function plus static component options: styles, props, emits and the other
     * option maps, which are all empty.
     */
    companion object {
        /**
         * Runs once per page instance. The helper closures and refs declared here are shared by
         * the lifecycle hook, the event handlers and the render function returned at the end.
         */
        var setup: (__props: GenPagesTradePaymentApplyRefoundIndex) -> Any? = fun(__props): Any? {
            // Non-null assertion: setup is only valid while a component instance is current,
            // otherwise this throws.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesTradePaymentApplyRefoundIndex
            val _cache = __ins.renderCache
            
            // 辅助函数：安全获取字符串属性
            val getObjString = fun(obj: UTSJSONObject?, key: String): String {
                // A missing object yields an empty string, so callers can test the result against
                // "" instead of checking for null.
                if (obj == null) {
                    return ""
                }
                // An absent key and a null value both fall through to the final return of "".
                val value = obj[key]
                if (value != null) {
                    // Non-string values are turned into text, so a numeric field such as 123 comes
                    // back as "123".
                    val strValue = toString(value, 10)
                    return if (strValue != "") strValue else ""
                }
                return ""
            }
            
            // 辅助函数：安全获取数字属性
            val getObjNumber = fun(obj: UTSJSONObject?, key: String): Number {
                // A missing object, a missing key and a non-numeric value all give 0, so an
                // unreadable response code counts as a failure in the callers' equality checks
                // against 200.
                if (obj == null) {
                    return 0
                }
                val value = obj[key]
                if (value != null) {
                    // The value goes through text and parseInt, so "200" gives 200, "12.9" gives
                    // 12 and "abc" gives NaN, which the next line maps to 0.
                    val numValue = parseInt(toString(value, 10))
                    return if (!isNaN(numValue)) numValue else 0
                }
                return 0
            }
            
            // 辅助函数：延迟Promise
            val delay = fun(ms: Number): UTSPromise<Number> {
                // Declared outside the promise so the timer callback can read the id assigned by
                // setTimeout; the promise resolves with that id, not with ms.
                var timerId: Number = 0
                return UTSPromise(fun(resolve, reject){
                    // The promise resolves only after the timer fires; reject is never called, so
                    // awaiting it cannot throw.
                    timerId = setTimeout(fun(){
                        resolve(timerId)
                    }, ms)
                }
                )
            }
            // Tries to go back one page. If that fails, for example when there is no previous
            // page, it switches to the order tab instead.
            val onNavBack = fun() {
                uni_navigateBack(NavigateBackOptions(
                    delta = 1,
                    fail = fun(err){
                        uni_switchTab(SwitchTabOptions(
                            url = "/pages/order/index"
                        ))
                    }
                ))
            }
            // Bound to the textarea through onInput; handleSubmit trims it before validating and
            // sending.
            val refundReason = ref("")
            // Shown as the submit button's loading flag. It is set just before the request and
            // reset in finally, whatever the outcome.
            val submitting = ref<Boolean>(false)
            // Set once in onLoad from the page options. It is the key for both the detail request
            // and the refund request, and handleSubmit refuses to run while it is empty.
            val orderId = ref("")
            val orderImage = ref("")
            val orderTitle = ref("")
            val travelDate = ref("")
            // Starts at "0.00" so the price rows show a number before loading. handleSubmit parses
            // it with parseFloat to get the refund amount.
            val totalMoney = ref("0.00")
            // Filled from the response's shortKid field and used only for display and copying. The
            // refund request uses orderId instead.
            val orderNo = ref("")
            // Defaults to the placeholder text, and loadOrderInfo puts it back when the response
            // has no remarks.
            val orderRemark = ref("无")
            val createTime = ref("")
            val payTime = ref("")
            // Chooses both the image source in loadOrderInfo and, when it is 20 or 30, whether the
            // guide name line is rendered.
            val orderType = ref<Number>(0)
            val firstPicUrl = ref("")
            val guideName = ref("")
            val payMethod = ref<Number>(0)
            // Defaults to 10 with matching text. loadOrderInfo overwrites both from payMethod, and
            // handleSubmit sends the numeric value.
            val refundAccount = ref<Number>(10)
            val refundAccountText = ref("退款至余额")
            
            // 支付方式转退款账户流向：10零钱/余额，20微信，30支付宝
            val getRefundAccountFromPayMethod = fun(payMethod: Number): Number {
                // Only 20 and 30 pass through unchanged. Every other payMethod, including 0 from a
                // missing field, maps to 10.
                if (numberEquals(payMethod, 20)) {
                    return 20
                }
                if (numberEquals(payMethod, 30)) {
                    return 30
                }
                return 10
            }
            // Must stay in step with getRefundAccountFromPayMethod: 20 and 30 get their own
            // labels, and any other value gets the balance label.
            val getRefundAccountText = fun(account: Number): String {
                if (numberEquals(account, 20)) {
                    return "退款至微信"
                }
                if (numberEquals(account, 30)) {
                    return "退款至支付宝"
                }
                return "退款至余额"
            }
            
            // 获取订单详情
            val loadOrderInfo = fun(orderKid: String): UTSPromise<Unit> {
                // The promise resolves in every case; failures are reported with a toast or passed
                // to handlePageError instead of being rethrown to onLoad.
                return wrapUTSPromise(suspend w@{
                    try {
                        val orderData = _uO(
                            "orderKid" to orderKid
                        )
                        // The suspend block pauses here until the request settles; a rejection
                        // jumps to the catch below.
                        val res = await(getGuiderOrderInfo(orderData))
                        // A response that cannot be read as a JSON object is treated like a failed
                        // load, and the page keeps its default values.
                        val resObj = toJsonObj(res)
                        if (resObj == null) {
                            showToast(ShowToastOptions(
                                title = "获取订单信息失败",
                                icon = "none"
                            ))
                            return@w
                        }
                        // A code of 200 fills the page. Any other code, including 0 from a missing
                        // field, shows the server msg or the generic failure text.
                        val code = getObjNumber(resObj, "code")
                        if (numberEquals(code, 200)) {
                            val data = resObj["data"]
                            if (data != null) {
                                val dataObj = toJsonObj(data)
                                if (dataObj != null) {
                                    // Read first because the image choice below depends on it, and
                                    // the template reads it again to decide on the guide name row.
                                    orderType.value = getObjNumber(dataObj, "orderType")
                                    payMethod.value = getObjNumber(dataObj, "payMethod")
                                    guideName.value = getObjString(dataObj, "guideName")
                                    
                                    // 获取第一张图片（如果有图片数组）
                                    val picUrlsValue = dataObj["picUrls"]
                                    if (picUrlsValue != null) {
                                        // These casts assume picUrls is an array of objects; an
                                        // element of any other shape throws and ends up in the
                                        // catch, leaving the remaining fields unset.
                                        val picUrls = picUrlsValue as UTSArray<Any?>
                                        if (countArrayItems(picUrls) > 0) {
                                            // Only the first picture's picUrl is kept. An empty
                                            // array leaves firstPicUrl as "", which the next step
                                            // treats as no picture.
                                            val firstPic = picUrls[0] as UTSJSONObject
                                            firstPicUrl.value = getObjString(firstPic, "picUrl")
                                        }
                                    }
                                    
                                    // 根据订单类型显示图片：orderType=10 显示第一张图片，其他类型显示向导头像
                                    if (numberEquals(orderType.value, 10)) {
                                        // 显示第一张图片，如果没有图片则使用默认图片
                                        orderImage.value = if (firstPicUrl.value != "") firstPicUrl.value else "https://static.example/iconimages/default_avatar.png"
                                    }
                                    else {
                                        // 显示向导头像
                                        var avatar = getObjString(dataObj, "guideAvatar")
                                        // The guide image is a fallback used only when guideAvatar
                                        // is missing or empty.
                                        if (avatar == "") {
                                            avatar = getObjString(dataObj, "guideImg")
                                        }
                                        orderImage.value = if (avatar != "") avatar else "https://static.example/iconimages/default_avatar.png"
                                    }
                                    
                                    // 如果最终显示的是默认图片，但向导有头像，则优先使用向导头像
                                    if (orderImage.value == "https://static.example/iconimages/default_avatar.png") {
                                        // For orderType 10 with no pictures, this replaces the
                                        // default image with the guide avatar when one exists, so
                                        // a real photo wins over the placeholder.
                                        var avatar = getObjString(dataObj, "guideAvatar")
                                        if (avatar == "") {
                                            avatar = getObjString(dataObj, "guideImg")
                                        }
                                        if (avatar != "") {
                                            orderImage.value = avatar
                                        }
                                    }
                                    
                                    // 根据支付方式确定退款账户
                                    refundAccount.value = getRefundAccountFromPayMethod(payMethod.value)
                                    refundAccountText.value = getRefundAccountText(refundAccount.value)
                                    
                                    // Missing fields become "", so the template renders empty text
                                    // instead of failing; totalMoney can thus become "", which
                                    // handleSubmit later parses as 0.
                                    orderTitle.value = getObjString(dataObj, "orderTitle")
                                    travelDate.value = getObjString(dataObj, "travelDate")
                                    totalMoney.value = getObjString(dataObj, "totalMoney")
                                    orderNo.value = getObjString(dataObj, "shortKid")
                                    orderRemark.value = getObjString(dataObj, "orderRemarks")
                                    // Restores the placeholder that the initial ref value
                                    // provided, because getObjString returns "" for missing
                                    // remarks.
                                    if (orderRemark.value == "") {
                                        orderRemark.value = "无"
                                    }
                                    createTime.value = getObjString(dataObj, "createTime")
                                    payTime.value = getObjString(dataObj, "payTime")
                                    // With no pay time in the response, the creation time is shown
                                    // in its place. This must run after createTime is assigned
                                    // above.
                                    if (payTime.value == "") {
                                        payTime.value = createTime.value
                                    }
                                }
                            }
                        } else {
                            // The server message is preferred when it is non-empty; otherwise the
                            // generic failure text is shown.
                            val msg = getObjString(resObj, "msg")
                            showToast(ShowToastOptions(
                                title = if (msg != "") msg else "获取订单信息失败",
                                icon = "none"
                            ))
                        }
                    }
                    catch (e: Throwable) {
                            // Errors for which isAuthError returns true are ignored here; all
                            // others go to handlePageError with no loading ref, since loading does
                            // not touch submitting.
                            if (!isAuthError(e)) {
                                handlePageError(e, "加载订单信息", null)
                            }
                    }
                })
            }
            
            // 复制订单号
            val copyOrderNo = fun() {
                // Reads the current value once, so the clipboard gets exactly the string that was
                // checked.
                val currentOrderNo = orderNo.value
                if (currentOrderNo == "") {
                    showToast(ShowToastOptions(
                        title = "订单号为空",
                        icon = "none"
                    ))
                    return
                }
                // Only success shows a toast; a failed copy gives the user no feedback here.
                uni_setClipboardData(SetClipboardDataOptions(
                    data = currentOrderNo,
                    success = fun(res){
                        showToast(ShowToastOptions(
                            title = "订单号已复制",
                            icon = "success"
                        ))
                    }
                ))
            }
            
            // 提交申请
            val handleSubmit = fun(): UTSPromise<Unit> {
                // Each validation failure returns before submitting is set, so the button never
                // enters the loading state for rejected input.
                return wrapUTSPromise(suspend w@{
                    // 验证退款原因
                    val trimmedReason = refundReason.value.trim()
                    if (trimmedReason == "") {
                        showToast(ShowToastOptions(
                            title = "请输入退款原因",
                            icon = "none"
                        ))
                        return@w
                    }
                    // orderId is empty when onLoad found no id, so this blocks a request without
                    // an order key.
                    if (orderId.value == "") {
                        showToast(ShowToastOptions(
                            title = "订单信息错误",
                            icon = "none"
                        ))
                        return@w
                    }
                    
                    // 验证登录
                    val memberId = getUserId()
                    // getUserId is expected to return "" when nobody is logged in; the id is
                    // passed to applyOrderRefound separately from the body.
                    if (memberId == "") {
                        showToast(ShowToastOptions(
                            title = "请先登录",
                            icon = "none"
                        ))
                        return@w
                    }
                    // Set only after all checks pass. The finally block resets it on success, on a
                    // server error and on an exception.
                    submitting.value = true
                    try {
                        // The refund amount always equals the displayed total: "128.50" gives
                        // 128.5, while "" or non-numeric text gives NaN and so 0.
                        val totalMoneyNum = parseFloat(totalMoney.value)
                        val refundAmount: Number = if (!isNaN(totalMoneyNum)) totalMoneyNum else 0
                        val refundData = _uO(
                            "orderKid" to orderId.value,
                            "refundReason" to trimmedReason,
                            "refundAmount" to refundAmount,
                            "refundAccount" to refundAccount.value
                        )
                        // Reached only with a non-empty reason, order id and member id.
                        val res = await(applyOrderRefound(refundData, memberId))
                        val resObj = toJsonObj(res)
                        if (resObj == null) {
                            showToast(ShowToastOptions(
                                title = "申请失败",
                                icon = "none"
                            ))
                            return@w
                        }
                        val code = getObjNumber(resObj, "code")
                        // On success the toast is shown first, then the 1.5 second delay lets it
                        // stay visible before leaving the page.
                        if (numberEquals(code, 200)) {
                            showToast(ShowToastOptions(
                                title = "申请成功",
                                icon = "success"
                            ))
                            // 延迟后返回
                            await(delay(1500))
                            // Goes back with default options. Unlike onNavBack, there is no
                            // fallback to the order tab if this fails.
                            uni_navigateBack(null)
                        } else {
                            val msg = getObjString(resObj, "msg")
                            showToast(ShowToastOptions(
                                title = if (msg != "") msg else "申请失败",
                                icon = "none"
                            ))
                        }
                    }
                    catch (e: Throwable) {
                                        // Non-auth errors go to handlePageError together with the
                                        // submitting ref; for auth errors only the loading flag is
                                        // cleared. In both cases finally clears it again.
                                        if (!isAuthError(e)) {
                                            handlePageError(e, "申请退款", submitting)
                                        } else {
                                            submitting.value = false
                                        }
                    }
                    finally {
                        // 结束按钮加载状态
                        submitting.value = false
                    }
                })
            }
            // Runs once when the page opens; without options it shows an error and leaves the page
            // empty.
            onLoad(fun(options: OnLoadOptions?){
                // Called before any option checks, so the layout values such as
                // pageStatusBarHeight are set up even when loading fails.
                initPageLayout()
                
                // 获取订单ID
                if (options == null) {
                    showToast(ShowToastOptions(
                        title = "参数错误",
                        icon = "error"
                    ))
                    return
                }
                // Serialises the options and parses them back to get a UTSJSONObject that can be
                // read by key, whatever concrete type OnLoadOptions has.
                val params = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                var id = params["orderId"]
                // orderId takes priority; orderKid is used when orderId is absent or empty. For
                // example, orderId="" with orderKid="abc" selects "abc".
                if (id == null || toString(id, 10) == "") {
                    id = params["orderKid"]
                }
                // This is re-checked after the fallback because orderKid may also be missing, in
                // which case the empty-id toast is shown.
                if (id != null && toString(id, 10) != "") {
                    orderId.value = toString(id, 10)
                    // Not awaited: onLoad returns at once, and the refs fill in later, which
                    // re-renders the view.
                    loadOrderInfo(orderId.value)
                } else {
                    showToast(ShowToastOptions(
                        title = "订单ID不能为空",
                        icon = "error"
                    ))
                }
            }
            )
            // This render function re-runs whenever a ref it reads changes, such as the order
            // fields, refundReason or submitting.
            return fun(): Any? {
                // Resolves the icon component used by the back button in the navigation bar.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // The navigation bar is fixed, so the content area gets a top margin of the status
                // bar height plus 44px. For example, a 24 status bar gives "68px".
                return _cE("view", _uM("class" to "refund-page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (plus(unref(pageStatusBarHeight), "px"))))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to onNavBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "申请退款"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to (plus(plus(unref(pageStatusBarHeight), 44), "px"))))), _uA(
                        _cE("view", _uM("class" to "order-card"), _uA(
                            _cE("view", _uM("class" to "order-content"), _uA(
                                if (isTrue(numberEquals(orderType.value, 20) || numberEquals(orderType.value, 30))) {
                                    // Both branches render the same image bound to orderImage;
                                    // only the key differs between the orderType 20/30 case and
                                    // all other cases.
                                    _cE("image", _uM("key" to 0, "class" to "order-image", "src" to orderImage.value, "mode" to "aspectFill"), null, 8, _uA(
                                        "src"
                                    ))
                                } else {
                                    _cE("image", _uM("key" to 1, "class" to "order-image", "src" to orderImage.value, "mode" to "aspectFill"), null, 8, _uA(
                                        "src"
                                    ))
                                },
                                _cE("view", _uM("class" to "order-info"), _uA(
                                    _cE("text", _uM("class" to "order-title"), _tD(orderTitle.value), 1),
                                    if (isTrue((numberEquals(orderType.value, 20) || numberEquals(orderType.value, 30)) && guideName.value != "")) {
                                        // The guide line appears only for orderType 20 or 30 when
                                        // a guide name was loaded.
                                        _cE("text", _uM("key" to 0, "class" to "order-guide"), "向导：" + _tD(guideName.value), 1)
                                    } else {
                                        // Leaves a comment placeholder when the guide line is
                                        // hidden, so the sibling list keeps its shape.
                                        _cC("v-if", true)
                                    },
                                    _cE("text", _uM("class" to "order-date"), "出发时间：" + _tD(travelDate.value), 1),
                                    _cE("text", _uM("class" to "order-price"), "¥" + _tD(totalMoney.value), 1)
                                ))
                            )),
                            _cE("view", _uM("class" to "order-total"), _uA(
                                _cE("text", _uM("class" to "total-label"), "实付款："),
                                _cE("text", _uM("class" to "total-value"), "¥" + _tD(totalMoney.value), 1)
                            ))
                        )),
                        _cE("view", _uM("class" to "section-card"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("view", _uM("class" to "title-indicator")),
                                _cE("text", _uM("class" to "section-title"), "退款原因")
                            )),
                            _cE("textarea", _uM("modelValue" to refundReason.value, "onInput" to fun(e: UniInputEvent){
                                // Copies each keystroke into refundReason. The textarea caps input
                                // at 120 characters, so the reason sent is at most that long after
                                // trimming.
                                refundReason.value = e.detail.value
                            }
                            , "placeholder" to "请输入退款原因", "maxlength" to "120", "class" to "textarea"), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            ))
                        )),
                        _cE("view", _uM("class" to "section-card"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("view", _uM("class" to "title-indicator")),
                                _cE("text", _uM("class" to "section-title"), "订单信息")
                            )),
                            _cE("view", _uM("class" to "info-list"), _uA(
                                _cE("view", _uM("class" to "info-item"), _uA(
                                    _cE("text", _uM("class" to "info-label"), "订单编号"),
                                    _cE("text", _uM("class" to "info-value"), _tD(orderNo.value), 1),
                                    _cE("text", _uM("class" to "copy-btn", "onClick" to copyOrderNo), "复制")
                                )),
                                _cE("view", _uM("class" to "info-item"), _uA(
                                    _cE("text", _uM("class" to "info-label"), "订单备注"),
                                    _cE("text", _uM("class" to "info-value"), _tD(orderRemark.value), 1)
                                )),
                                _cE("view", _uM("class" to "info-item"), _uA(
                                    _cE("text", _uM("class" to "info-label"), "创建时间"),
                                    _cE("text", _uM("class" to "info-value"), _tD(createTime.value), 1)
                                )),
                                _cE("view", _uM("class" to "info-item"), _uA(
                                    _cE("text", _uM("class" to "info-label"), "支付时间"),
                                    _cE("text", _uM("class" to "info-value"), _tD(payTime.value), 1)
                                )),
                                _cE("view", _uM("class" to "info-item"), _uA(
                                    _cE("text", _uM("class" to "info-label"), "退款方式"),
                                    _cE("text", _uM("class" to "info-value"), _tD(refundAccountText.value), 1)
                                ))
                            ))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "footer-bar"), _uA(
                        _cV(unref(GenComponentsBaseButtonClass), _uM("type" to "primary", "block" to "", "loading" to submitting.value, "onClick" to handleSubmit), _uM(
                            "default" to withSlotCtx(fun(): UTSArray<Any> {
                                // The button's default slot holds only the fixed label; its
                                // loading state comes from submitting, and a tap calls
                                // handleSubmit.
                                return _uA(
                                    " 提交 "
                                )
                            }
                            ),
                            "_" to 1
                        ), 8, _uA(
                            "loading"
                        ))
                    ))
                ))
            }
        }
        /**
         * Built on first access and then reused. It merges this page's styles with the app-wide
         * GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so every read builds a new map. Through the lazy styles above it is read only
         * once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The paddingBottom on refund-page leaves room for the fixed footer bar. The
                // nav-content height of 88rpx matches the 44px offset used in the render function.
                return _uM("refund-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "paddingBottom" to "120rpx")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "content-area" to _pS(_uM("flexDirection" to "column")), "order-card" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "marginBottom" to "20rpx")), "order-content" to _pS(_uM("flexDirection" to "row", "marginBottom" to "32rpx")), "order-image" to _pS(_uM("width" to "122rpx", "height" to "122rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginRight" to "24rpx")), "order-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "justifyContent" to "space-between")), "order-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "order-date" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "order-guide" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")), "order-price" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "order-total" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "alignItems" to "center", "paddingTop" to "24rpx", "borderTopWidth" to "2rpx", "borderTopStyle" to "solid", "borderTopColor" to "#f0f0f0")), "total-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginRight" to "16rpx")), "total-value" to _pS(_uM("fontSize" to "36rpx", "color" to "#FF6B35", "fontWeight" to "bold")), "section-card" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "marginBottom" to "20rpx")), "section-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "24rpx")), "title-indicator" to _pS(_uM("width" to "6rpx", "height" to "28rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "marginRight" to "12rpx")), "section-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "textarea" to _pS(_uM("width" to "100%", "minHeight" to "196rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "backgroundColor" to "#f8f9fa", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "fontSize" to "26rpx", "lineHeight" to 1.6, "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0")), "info-list" to _pS(_uM("flexDirection" to "column")), "info-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0, "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "borderBottomWidth:last-child" to 0)), "info-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "width" to "160rpx")), "info-value" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333")), "copy-btn" to _pS(_uM("paddingTop" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "backgroundColor" to "#f8f9fa", "color" to "#37B1F2", "fontSize" to "24rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginLeft" to "20rpx")), "footer-bar" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "48rpx", "paddingRight" to "48rpx", "backgroundColor" to "#ffffff")))
            }
        /**
         * Attributes not declared as props fall through to the page root, since the props map is
         * empty.
         */
        var inheritAttrs = true
        /**
         * No injected values, emitted events or props are declared; the page takes all its input
         * from the onLoad options.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        /**
         * No locally registered components. The icon is resolved by name at render time, and the
         * button class is referenced directly.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
