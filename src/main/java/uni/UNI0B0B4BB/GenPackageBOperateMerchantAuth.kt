/*
 * A uni-app page that shows the merchant certification screen: a status block chosen from a
 * reactive status string, followed by fixed lists of privileges and requirements. setup creates
 * the authStatus ref with "none" and registers an onShow hook that hands the ref to
 * loadMerchantAuthStatus. It then returns a render function that rebuilds the element tree from
 * the ref's current value. When the status is neither "approved" nor "pending", an apply card
 * appears, and its button opens the certification form page. The page's styles are its own class
 * table normalized together with GenApp.styles.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Page subclass whose constructor only forwards the component instance and renderer name to Page;
 * all behaviour lives in the companion's setup, styles and option fields.
 */
open class GenPackageBOperateMerchantAuth : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance and returns the render closure, so authStatus and
        // applyForMerchant are created once and shared by every later render of that instance.
        var setup: (__props: GenPackageBOperateMerchantAuth) -> Any? = fun(__props: GenPackageBOperateMerchantAuth): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageBOperateMerchantAuth
            val _cache = __ins.renderCache
            // Starts as "none", so the apply card is rendered until something assigns "approved"
            // or "pending" to the value. A null value also lands in the apply branch, because
            // neither string comparison matches it.
            val authStatus = ref<String?>("none")
            // onShow fires on every display of the page, not only the first. Coming back from the
            // form page therefore calls loadMerchantAuthStatus again. The ref object itself is
            // passed, not its value, so the callee can write a new status through it.
            onShow(fun() { loadMerchantAuthStatus(authStatus) })
            // navigateTo pushes the form page on top of this one instead of replacing it. Going
            // back returns here and re-triggers the onShow hook above.
            val applyForMerchant = fun() {
                navigateTo(NavigateToOptions(url = "/packageB/operate/merchantAuthForm"))
            }
            // The closure reads authStatus.value on each call. A new status string therefore
            // yields a different first child, while the privileges and requirements sections stay
            // the same.
            return fun(): Any? {
                return _cE("view", _uM("class" to "merchant-auth-page"), _uA(
                    if (authStatus.value == "approved") {
                        // Keys 0, 1 and 2 mark the three mutually exclusive blocks so the renderer
                        // treats a status change as a different node instead of patching one in
                        // place. For example, a change from "pending" to "approved" swaps the
                        // key-1 pending card for the key-0 success card.
                        _cE("view", _uM("key" to 0, "class" to "status-card success"), _uA(
                            _cE("text", _uM("class" to "status-icon"), "✓"),
                            _cE("text", _uM("class" to "status-title"), "商家认证已通过"),
                            _cE("text", _uM("class" to "status-desc"), "您已成功认证为商家")
                        ))
                    } else {
                        // Only the exact string "pending" reaches this card. Any other value, such
                        // as "none", null or an unlisted status, falls through to the apply
                        // section below.
                        if (authStatus.value == "pending") {
                            _cE("view", _uM("key" to 1, "class" to "status-card pending"), _uA(
                                _cE("text", _uM("class" to "status-icon"), "⏰"),
                                _cE("text", _uM("class" to "status-title"), "商家认证审核中"),
                                _cE("text", _uM("class" to "status-desc"), "我们将在1-3个工作日内完成审核")
                            ))
                        } else {
                            // The apply branch renders the button component resolved from
                            // GenComponentsBaseButtonClass with type "primary" and an empty
                            // "block" attribute, and wires its onClick to applyForMerchant.
                            _cE("view", _uM("key" to 2, "class" to "apply-section"), _uA(
                                _cE("view", _uM("class" to "apply-card"), _uA(
                                    _cE("text", _uM("class" to "apply-title"), "商家认证"),
                                    _cE("text", _uM("class" to "apply-desc"), "认证成为商家，享受更多特权"),
                                    _cV(unref(GenComponentsBaseButtonClass), _uM("type" to "primary", "block" to "", "onClick" to applyForMerchant), _uM(
                                        "default" to withSlotCtx(fun(): UTSArray<Any> {
                                            // The default slot returns the button's label text,
                                            // and the "_" entry of 1 beside it is the slot-flags
                                            // marker that the vnode helpers read for this compiled
                                            // slot object.
                                            return _uA(
                                                " 立即认证 "
                                            )
                                        }
                                        ),
                                        "_" to 1
                                    ))
                                ))
                            ))
                        }
                    },
                    _cE("view", _uM("class" to "privileges-section"), _uA(
                        _cE("text", _uM("class" to "section-title"), "商家特权"),
                        _cE("view", _uM("class" to "privilege-list"), _uA(
                            _cE("view", _uM("class" to "privilege-item"), _uA(
                                _cE("text", _uM("class" to "privilege-icon"), "🏪"),
                                _cE("view", _uM("class" to "privilege-content"), _uA(
                                    _cE("text", _uM("class" to "privilege-title"), "店铺展示"),
                                    _cE("text", _uM("class" to "privilege-desc"), "拥有独立店铺页面，展示商品和服务")
                                ))
                            )),
                            _cE("view", _uM("class" to "privilege-item"), _uA(
                                _cE("text", _uM("class" to "privilege-icon"), "📊"),
                                _cE("view", _uM("class" to "privilege-content"), _uA(
                                    _cE("text", _uM("class" to "privilege-title"), "数据分析"),
                                    _cE("text", _uM("class" to "privilege-desc"), "查看店铺经营数据和用户分析")
                                ))
                            )),
                            _cE("view", _uM("class" to "privilege-item"), _uA(
                                _cE("text", _uM("class" to "privilege-icon"), "💰"),
                                _cE("view", _uM("class" to "privilege-content"), _uA(
                                    _cE("text", _uM("class" to "privilege-title"), "收益管理"),
                                    _cE("text", _uM("class" to "privilege-desc"), "实时查看订单收益和提现记录")
                                ))
                            )),
                            _cE("view", _uM("class" to "privilege-item"), _uA(
                                _cE("text", _uM("class" to "privilege-icon"), "🎯"),
                                _cE("view", _uM("class" to "privilege-content"), _uA(
                                    _cE("text", _uM("class" to "privilege-title"), "营销工具"),
                                    _cE("text", _uM("class" to "privilege-desc"), "使用优惠券、拼团等营销功能")
                                ))
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "requirements-section"), _uA(
                        _cE("text", _uM("class" to "section-title"), "认证要求"),
                        _cE("view", _uM("class" to "requirement-list"), _uA(
                            _cE("view", _uM("class" to "requirement-item"), _uA(
                                _cE("text", _uM("class" to "requirement-icon"), "✓"),
                                _cE("text", _uM("class" to "requirement-text"), "提供营业执照或相关资质证明")
                            )),
                            _cE("view", _uM("class" to "requirement-item"), _uA(
                                _cE("text", _uM("class" to "requirement-icon"), "✓"),
                                _cE("text", _uM("class" to "requirement-text"), "提供法人身份证信息")
                            )),
                            _cE("view", _uM("class" to "requirement-item"), _uA(
                                _cE("text", _uM("class" to "requirement-icon"), "✓"),
                                _cE("text", _uM("class" to "requirement-text"), "提供店铺经营信息")
                            )),
                            _cE("view", _uM("class" to "requirement-item"), _uA(
                                _cE("text", _uM("class" to "requirement-icon"), "✓"),
                                _cE("text", _uM("class" to "requirement-text"), "同意平台商家服务协议")
                            ))
                        ))
                    ))
                ))
            }
        }
        // Computed lazily on first access and then kept. _nCS normalizes this page's table,
        // styles0, together with the app-wide GenApp.styles into the map the renderer uses.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(GenPackageBOperateMerchantAuth.styles0), _uA(GenApp.styles))
        }
        // A getter, so each access builds a fresh map. In this file it is read only through the
        // lazy styles above, which means it is built once in practice.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are class names. Most entries wrap one declaration block with _pS, but
                // "status-card" holds a nested map. Its "" entry is the base rule, and its
                // ".success" and ".pending" entries apply when that modifier class is also
                // present. The class string "status-card success" thus gets the white-card rules
                // with a #E8F5E9 background.
                return _uM<String, Map<String, Map<String, Any>>>(
                    "merchant-auth-page" to _pS(_uM<String, Any>("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")),
                    "status-card" to _uM<String, Map<String, Any>>(
                        "" to _uM<String, Any>("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "60rpx", "paddingBottom" to "60rpx", "paddingLeft" to "40rpx", "paddingRight" to "40rpx", "textAlign" to "center", "marginBottom" to "20rpx"),
                        ".success" to _uM<String, Any>("backgroundColor" to "#E8F5E9"),
                        ".pending" to _uM<String, Any>("backgroundColor" to "#FFF3E0")
                    ),
                    "status-icon" to _pS(_uM<String, Any>("fontSize" to "100rpx", "flexDirection" to "row", "marginBottom" to "24rpx")),
                    "status-title" to _pS(_uM<String, Any>("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold", "flexDirection" to "row", "marginBottom" to "12rpx")),
                    "status-desc" to _pS(_uM<String, Any>("fontSize" to "26rpx", "color" to "#666666", "flexDirection" to "row")),
                    "apply-section" to _pS(_uM<String, Any>("marginBottom" to "20rpx")),
                    "apply-card" to _pS(_uM<String, Any>("backgroundColor" to "#667eea", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "textAlign" to "center")),
                    "apply-title" to _pS(_uM<String, Any>("fontSize" to "36rpx", "color" to "#ffffff", "fontWeight" to "bold", "flexDirection" to "row", "marginBottom" to "12rpx")),
                    "apply-desc" to _pS(_uM<String, Any>("fontSize" to "26rpx", "color" to "rgba(255,255,255,0.8)", "display" to "flex", "marginBottom" to "32rpx")),
                    "privileges-section" to _pS(_uM<String, Any>("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "20rpx")),
                    "requirements-section" to _pS(_uM<String, Any>("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "20rpx")),
                    "section-title" to _pS(_uM<String, Any>("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "24rpx", "display" to "flex")),
                    "privilege-list" to _pS(_uM<String, Any>("display" to "flex", "flexDirection" to "column")),
                    "requirement-list" to _pS(_uM<String, Any>("display" to "flex", "flexDirection" to "column")),
                    "privilege-item" to _pS(_uM<String, Any>("display" to "flex", "alignItems" to "flex-start", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "backgroundColor" to "#f8f9fa", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "marginTop" to "20rpx")),
                    "privilege-icon" to _pS(_uM<String, Any>("fontSize" to "40rpx", "marginRight" to "20rpx")),
                    "privilege-content" to _pS(_uM<String, Any>("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "privilege-title" to _pS(_uM<String, Any>("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "display" to "flex", "marginBottom" to "8rpx")),
                    "privilege-desc" to _pS(_uM<String, Any>("fontSize" to "24rpx", "color" to "#666666", "lineHeight" to 1.6)),
                    "requirement-item" to _pS(_uM<String, Any>("display" to "flex", "alignItems" to "flex-start")),
                    "requirement-icon" to _pS(_uM<String, Any>("fontSize" to "28rpx", "color" to "#52C41A", "marginRight" to "12rpx")),
                    "requirement-text" to _pS(_uM<String, Any>("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "26rpx", "color" to "#666666", "lineHeight" to 1.6))
                )
            }
        // Attributes passed to the page that are not declared props fall through to its root view,
        // the merchant-auth-page element.
        var inheritAttrs = true
        // The page declares no injected values, emitted events or props. Its only dynamic input is
        // the status loaded through the onShow hook.
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        // _nP normalizes the empty prop map. propsNeedCastKeys below stays empty because there are
        // no props that would need type casting.
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        // It is empty even though a button component is used, because the render function
        // references the button class directly through unref instead of resolving it by registered
        // name.
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
