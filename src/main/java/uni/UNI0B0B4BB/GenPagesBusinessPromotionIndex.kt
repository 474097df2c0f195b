/*
 * Drives a referral landing page: it reads an invite code from the page's launch options, shows
 * the inviter's card and ties the visitor to that inviter once they are logged in. Setup keeps all
 * page state in reactive refs that the returned render function reads, so each change to
 * hasInviter, bindState or isLoggedIn redraws the matching section. onLoad runs first and binds at
 * once for a visitor who is already logged in. A visitor who is not logged in can open the login
 * page, and onShow finishes the binding when the page is shown again after a fresh login. Styles
 * are the page's own rules merged with the app-wide ones.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString

/**
 * The constructor only forwards the instance and renderer to Page; all state, lifecycle hooks and
 * rendering are created inside the companion's setup.
 */
open class GenPagesBusinessPromotionIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Each call builds a fresh set of refs, so every page instance has its own state; the
         * returned closure is the render function and reads those refs on each redraw.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesBusinessPromotionIndex) -> Any? = fun(__props): Any? {
            // getCurrentInstance is only non-null while setup is running, so the !! throws if this
            // lambda is ever invoked outside that window.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBusinessPromotionIndex
            val _cache = __ins.renderCache
            // Set only by applyInviteCode and never reset, so the inviter card stays visible for
            // the rest of the page's life once a code arrives.
            val hasInviter = ref(false)
            val inviterId = ref("")
            val inviterName = ref("")
            // Default avatar shown until loadInviter writes into this ref.
            val avatarUrl = ref("https://assets.example/iconimages/default_avatar.png")
            val inviteCount = ref(0)
            val bindState = ref("none")
            // Not live: it only changes when refreshLoginState runs, which happens in onLoad and
            // onShow.
            val isLoggedIn = ref(false)
            // An empty string means no pending code; onShow tests for it before binding after a
            // login.
            val inviteCode = ref("")
            val refreshLoginState = fun(){
                // Overwrites the flag with the current check, so a logout elsewhere also turns it
                // back to false on the next onShow.
                isLoggedIn.value = checkUserLoginReliable()
            }
            // Binding: shows the loading state, then success once the server binds the referrer
            val startBinding = fun(code: String){
                // bindState moves from "none" to "loading" to "success" (or back to "none" when
                // the server refuses). Rendering keys off these exact strings: "loading" shows the
                // progress text, "success" shows the confirmation, and anything else shows nothing.
                bindState.value = "loading"
                // The ref itself is passed rather than its value, so whatever state bindInviteCode
                // writes later lands where the render function reads it.
                bindInviteCode(code, bindState)
            }
            // Fills in the inviter's details and binds right away when already logged in
            val applyInviteCode = fun(code: String){
                // The code is stored before the login check, so when the visitor is not yet logged
                // in onShow can still find it and bind later.
                inviteCode.value = code
                hasInviter.value = true
                // The ID line on the card shows the invite code itself, not a separate user
                // number.
                inviterId.value = code
                // Receives the name, avatar and count refs directly, so the card updates from
                // whatever loadInviter writes into them.
                loadInviter(code, inviterName, avatarUrl, inviteCount)
                // Not logged in: only the card is filled and binding waits for onShow.
                if (isLoggedIn.value) {
                    startBinding(code)
                }
            }
            // navigateTo pushes the login page on top of this one, so returning from it shows this
            // page again and fires onShow.
            val goToLogin = fun(){
                navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
            }
            // refreshLoginState must run before applyInviteCode, because that call decides from
            // isLoggedIn whether to bind immediately.
            onLoad(fun(options: OnLoadOptions?){
                refreshLoginState()
                if (options != null) {
                    // Round-tripping through JSON turns the options into a UTSJSONObject so the
                    // query value can be read by key.
                    val params = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    // This local shadows the inviteCode ref inside this hook; the ref is only set
                    // through applyInviteCode.
                    val inviteCode = params.get("code")
                    // Both a missing key and an empty value are skipped. For example, "?code="
                    // leaves the page without an inviter card and with nothing pending.
                    if (inviteCode != null && inviteCode.toString(10) != "") {
                        applyInviteCode(inviteCode.toString(10))
                    }
                }
            }
            )
            // Re-reads login state whenever the page is shown again, such as after returning from
            // login, and binds a pending invite code once the visitor has just logged in.
            onShow(fun(){
                // The old value is captured before refreshing so that only a false-to-true change
                // triggers binding.
                val wasLoggedIn = isLoggedIn.value
                refreshLoginState()
                // On the first show right after onLoad, both reads give the same answer, so a code
                // already bound in onLoad is not bound twice. The "none" check also stops a second
                // bind while one is loading or after success.
                if (!wasLoggedIn && isLoggedIn.value && inviteCode.value != "" && bindState.value == "none") {
                    startBinding(inviteCode.value)
                }
            }
            )
            return fun(): Any? {
                // Builds the whole tree on each render from the refs' current values; the static
                // header, feature list and button labels are fixed text.
                return _cE("view", _uM("class" to "promotion-landing-page"), _uA(
                    _cE("view", _uM("class" to "bg-gradient")),
                    _cE("view", _uM("class" to "content-wrapper"), _uA(
                        _cE("view", _uM("class" to "header-section"), _uA(
                            _cE("text", _uM("class" to "main-title"), "分享经济时代"),
                            _cE("view", _uM("class" to "sub-title"), _uA(
                                _cE("text", _uM("class" to "highlight"), "get"),
                                _cE("text", _uM("class" to "sub-title-text"), "赚钱新技能")
                            )),
                            _cE("text", _uM("class" to "description"), "依托私域流量，分享即可赚钱佣金")
                        )),
                        if (hasInviter.value) {
                            // The key tells the renderer this branch apart from the placeholder in
                            // the else arm. The trailing 1 on the text nodes below is Vue's
                            // text-only patch flag, so only their text is compared on update.
                            _cE("view", _uM("key" to 0, "class" to "inviter-section"), _uA(
                                _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to avatarUrl.value, "size" to "large", "customSize" to 120, "clickMode" to "none"), null, 8, _uA(
                                    "url"
                                )),
                                _cE("view", _uM("class" to "inviter-info"), _uA(
                                    _cE("text", _uM("class" to "inviter-name"), _tD(inviterName.value), 1),
                                    _cE("text", _uM("class" to "inviter-desc"), "邀请您加入我们"),
                                    _cE("view", _uM("class" to "inviter-stats"), _uA(
                                        _cE("text", _uM("class" to "inviter-id"), "ID: " + _tD(inviterId.value), 1),
                                        _cE("text", _uM("class" to "inviter-count"), "已邀请 " + _tD(inviteCount.value) + " 人", 1)
                                    ))
                                ))
                            ))
                        } else {
                            // A comment node keeps the child list the same length whether or not
                            // the card is shown, so later siblings keep their positions.
                            _cC("v-if", true)
                        }
                        ,
                        _cE("view", _uM("class" to "features-section"), _uA(
                            _cE("view", _uM("class" to "feature-item"), _uA(
                                _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "star-filled", "size" to 36, "color" to "#FFB800")),
                                _cE("view", _uM("class" to "feature-content"), _uA(
                                    _cE("text", _uM("class" to "feature-title"), "专业向导服务"),
                                    _cE("text", _uM("class" to "feature-desc"), "本地专业向导，提供优质旅游体验")
                                ))
                            )),
                            _cE("view", _uM("class" to "feature-item"), _uA(
                                _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "wallet", "size" to 36, "color" to "#FFB800")),
                                _cE("view", _uM("class" to "feature-content"), _uA(
                                    _cE("text", _uM("class" to "feature-title"), "分享赚佣金"),
                                    _cE("text", _uM("class" to "feature-desc"), "邀请用户下单，即可获得丰厚佣金收益")
                                ))
                            )),
                            _cE("view", _uM("class" to "feature-item"), _uA(
                                _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "auth-filled", "size" to 36, "color" to "#4CAF50")),
                                _cE("view", _uM("class" to "feature-content"), _uA(
                                    _cE("text", _uM("class" to "feature-title"), "安全保障"),
                                    _cE("text", _uM("class" to "feature-desc"), "平台担保交易，资金安全有保障")
                                ))
                            ))
                        )),
                        if (bindState.value == "success") {
                            // "success" is checked before "loading", and any other value falls
                            // through to the placeholder, matching the three states set in
                            // startBinding.
                            _cE("view", _uM("key" to 1, "class" to "success-section"), _uA(
                                _cE("text", _uM("class" to "success-icon"), "✓"),
                                _cE("text", _uM("class" to "success-title"), "绑定成功！"),
                                _cE("text", _uM("class" to "success-desc"), "您已成功绑定到 " + _tD(inviterName.value) + " 的推广链", 1)
                            ))
                        } else if (bindState.value == "loading") {
                            _cE("view", _uM("key" to 2, "class" to "loading-section"), _uA(
                                _cE("text", _uM("class" to "loading-text"), "正在绑定...")
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                        ,
                        _cE("view", _uM("class" to "action-section"), _uA(
                            if (!isLoggedIn.value) {
                                // The login button passes the same goToLogin closure on every
                                // render, so it carries no patch flag; the "_" slot flag marks the
                                // default slot as stable.
                                _cV(unref(GenComponentsBaseButtonClass), _uM("key" to 0, "type" to "primary", "block" to "", "onClick" to goToLogin), _uM("default" to withSlotCtx((fun(): UTSArray<Any> {
                                    return _uA(
                                        " 立即登录 "
                                    )
                                }
                                )), "_" to 1))
                            } else {
                                // Patch flag 8 with ["onClick"] makes the renderer compare the
                                // click handler on each update, since it is read through unref at
                                // render time.
                                _cV(unref(GenComponentsBaseButtonClass), _uM("key" to 1, "type" to "primary", "block" to "", "onClick" to unref(goToHome)), _uM("default" to withSlotCtx((fun(): UTSArray<Any> {
                                    return _uA(
                                        " 进入首页 "
                                    )
                                }
                                )), "_" to 1), 8, _uA(
                                    "onClick"
                                ))
                            }
                        ))
                    ))
                ))
            }
        }
        /**
         * Computed once on first access, then reused; the page rules in styles0 come first and
         * GenApp.styles is the second list passed to _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Sizes are in rpx. The "highlight" entry is keyed by the ".sub-title " selector,
                // so it only styles a highlight that sits inside sub-title. inviter-avatar and
                // feature-icon are defined here, but the render function does not use either
                // class.
                return _uM("promotion-landing-page" to _pS(_uM("minHeight" to "2000rpx", "position" to "relative", "overflow" to "hidden")), "bg-gradient" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "#667eea")), "content-wrapper" to _pS(_uM("position" to "relative", "paddingTop" to "64rpx", "paddingBottom" to "64rpx", "paddingLeft" to "48rpx", "paddingRight" to "48rpx")), "header-section" to _pS(_uM("alignItems" to "center", "marginBottom" to "64rpx")), "main-title" to _pS(_uM("fontSize" to "48rpx", "color" to "#ffffff", "fontWeight" to "bold", "marginBottom" to "24rpx")), "sub-title" to _pS(_uM("flexDirection" to "row", "marginBottom" to "32rpx")), "highlight" to _uM(".sub-title " to _uM("fontSize" to "48rpx", "color" to "#FF6B35", "fontWeight" to "bold")), "sub-title-text" to _pS(_uM("fontSize" to "48rpx", "color" to "#ffffff", "fontWeight" to "bold")), "description" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")), "inviter-section" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "marginBottom" to "48rpx", "flexDirection" to "row", "alignItems" to "center")), "inviter-avatar" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "marginRight" to "24rpx")), "inviter-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "inviter-name" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "8rpx")), "inviter-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginBottom" to "16rpx")), "inviter-stats" to _pS(_uM("flexDirection" to "row")), "inviter-id" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2", "marginRight" to "16rpx")), "inviter-count" to _pS(_uM("fontSize" to "24rpx", "color" to "#37B1F2", "marginRight" to "16rpx")), "features-section" to _pS(_uM("marginBottom" to "64rpx")), "feature-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start", "backgroundColor" to "rgba(255,255,255,0.2)", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "marginBottom" to "24rpx")), "feature-icon" to _pS(_uM("fontSize" to "48rpx", "marginRight" to "24rpx")), "feature-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "feature-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#ffffff", "fontWeight" to "bold", "marginBottom" to "8rpx")), "feature-desc" to _pS(_uM("fontSize" to "26rpx", "color" to "rgba(255,255,255,0.8)", "lineHeight" to 1.6)), "success-section" to _pS(_uM("alignItems" to "center", "marginBottom" to "64rpx")), "success-icon" to _pS(_uM("fontSize" to "120rpx", "color" to "#52C41A", "marginBottom" to "32rpx")), "success-title" to _pS(_uM("fontSize" to "36rpx", "color" to "#ffffff", "fontWeight" to "bold", "marginBottom" to "16rpx")), "success-desc" to _pS(_uM("fontSize" to "28rpx", "color" to "rgba(255,255,255,0.8)")), "loading-section" to _pS(_uM("alignItems" to "center", "marginBottom" to "64rpx")), "loading-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "32rpx")), "action-section" to _pS(_uM("marginTop" to "40rpx")))
            }
        /**
         * The page declares no props, injects, emits or registered components; the child
         * components are used directly through their classes in the render function.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
