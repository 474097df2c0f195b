/*
 * Renders a promotion page with a referral code and an invite link, each with a copy button, plus
 * four statistics, three rule lines and a share button. The companion setup function creates
 * reactive refs with fixed starting values, defines three click handlers that read them, and
 * returns a render closure that rebuilds the element tree from those refs on every call. The copy
 * handlers put a ref's current text on the clipboard and show a toast on success. The share
 * handler opens an action sheet and turns the tapped index into a toast. The page's own class
 * styles are merged lazily with the app-wide sheet.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.setClipboardData
import io.dcloud.uniapp.extapi.showActionSheet
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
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
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Instances hold no state of their own: setup, styles and the component option fields are all
 * companion members shared by every instance.
 */
open class GenPackageBOperateUserPromotion : Page {
    /**
     * Passes the component instance and renderer straight to Page and adds nothing else.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageBOperateUserPromotion) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if no component is currently being set up, so this
            // function is only valid while the framework runs a component's setup.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageBOperateUserPromotion
            val _cache = __ins.renderCache

            // No handler in this file assigns any of these refs, so the page shows these starting
            // values unless something else writes to them.
            val promoCode = ref("PROMO2024")
            val promoLink = ref("https://www.promo.example/invite?code=PROMO2024")
            // The counts are typed Number and the incomes are strings. A string keeps its
            // formatting, so "3580.00" is displayed with both decimals instead of becoming 3580.
            val inviteCount = ref<Number>(128)
            val activeUsers = ref<Number>(95)
            val totalIncome = ref("3580.00")
            val monthIncome = ref("680.00")

            // Reads promoCode.value when tapped, not when setup ran, so any later change to the
            // ref is what gets copied. Only a success callback is given, so a failed clipboard
            // write shows nothing.
            val copyPromoCode = fun() {
                setClipboardData(SetClipboardDataOptions(
                    data = promoCode.value,
                    success = fun(_) {
                        showToast(ShowToastOptions(
                            title = "推广码已复制",
                            icon = "success",
                        ))
                    }
                ))
            }

            // Same pattern as copyPromoCode, applied to the link ref, with its own toast text on
            // success.
            val copyLink = fun() {
                setClipboardData(SetClipboardDataOptions(
                    data = promoLink.value,
                    success = fun(_) {
                        showToast(ShowToastOptions(
                            title = "链接已复制",
                            icon = "success",
                        ))
                    }
                ))
            }

            val shareActions = fun() {
                // The position of each entry becomes the tapIndex the action sheet reports: 0, 1
                // and 2 match the three branches below. Reordering or inserting entries means
                // reordering those branches to match.
                val shareOptions: UTSArray<String> = _uA(
                    "分享到微信",
                    "分享到朋友圈",
                    "生成海报"
                )

                // Only a success callback is passed, so the sheet failing to open or returning an
                // error triggers no handler here.
                showActionSheet(ShowActionSheetOptions(
                    itemList = shareOptions,
                    success = fun(res) {
                        if (res != null) {
                            // Serialising and re-parsing the result gives a UTSJSONObject, which
                            // lets tapIndex be read by key without depending on the result's
                            // concrete type.
                            val data = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                            val tapIndex = data.get("tapIndex")
                            // A missing tapIndex skips every branch, so no toast appears.
                            if (tapIndex != null) {
                                // Index of the chosen share option
                                val index = parseInt(tapIndex.toString(10))
                                // numberEquals compares numeric values whatever boxed type
                                // parseInt returned. Any index outside 0 to 2 matches no branch
                                // and does nothing.
                                if (numberEquals(index, 0)) {
                                    showToast(ShowToastOptions(
                                        title = "微信分享开发中",
                                        icon = "none",
                                    ))
                                } else if (numberEquals(index, 1)) {
                                    showToast(ShowToastOptions(
                                        title = "朋友圈分享开发中",
                                        icon = "none",
                                    ))
                                } else if (numberEquals(index, 2)) {
                                    showToast(ShowToastOptions(
                                        title = "海报生成开发中",
                                        icon = "none",
                                    ))
                                }
                            }
                        }
                    }
                ))
            }

            // Each call re-reads every ref's .value, so a change to any ref is reflected the next
            // time this closure renders. _tD turns each value into display text, and the trailing
            // 1 on those nodes marks their text as dynamic.
            return fun(): Any? {
                return _cE("view", _uM("class" to "promotion-page"), _uA(
                    _cE("view", _uM("class" to "promo-card"), _uA(
                        _cE("view", _uM("class" to "card-header"), _uA(
                            _cE("text", _uM("class" to "card-title"), "我的推广码"),
                            _cE("text", _uM("class" to "card-subtitle"), "分享给好友，获得佣金收益")
                        )),
                        _cE("view", _uM("class" to "promo-code-box"), _uA(
                            _cE("text", _uM("class" to "promo-code"), _tD(promoCode.value), 1),
                            _cE("view", _uM("class" to "copy-btn", "onClick" to copyPromoCode), _uA(
                                _cE("text", _uM("class" to "copy-btn-text"), "复制")
                            ))
                        )),
                        _cE("view", _uM("class" to "promo-link-box"), _uA(
                            _cE("text", _uM("class" to "promo-link"), _tD(promoLink.value), 1),
                            _cE("view", _uM("class" to "copy-btn", "onClick" to copyLink), _uA(
                                _cE("text", _uM("class" to "copy-btn-text"), "复制链接")
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "stats-section"), _uA(
                        _cE("text", _uM("class" to "section-title"), "推广统计"),
                        _cE("view", _uM("class" to "stats-grid"), _uA(
                            _cE("view", _uM("class" to "stat-box"), _uA(
                                _cE("text", _uM("class" to "stat-value"), _tD(inviteCount.value), 1),
                                _cE("text", _uM("class" to "stat-label"), "累计邀请")
                            )),
                            _cE("view", _uM("class" to "stat-box"), _uA(
                                _cE("text", _uM("class" to "stat-value"), _tD(activeUsers.value), 1),
                                _cE("text", _uM("class" to "stat-label"), "活跃用户")
                            )),
                            _cE("view", _uM("class" to "stat-box"), _uA(
                                _cE("text", _uM("class" to "stat-value"), "¥" + _tD(totalIncome.value), 1),
                                _cE("text", _uM("class" to "stat-label"), "累计收益")
                            )),
                            _cE("view", _uM("class" to "stat-box"), _uA(
                                _cE("text", _uM("class" to "stat-value"), "¥" + _tD(monthIncome.value), 1),
                                _cE("text", _uM("class" to "stat-label"), "本月收益")
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "rules-section"), _uA(
                        _cE("text", _uM("class" to "section-title"), "推广规则"),
                        _cE("view", _uM("class" to "rules-card"), _uA(
                            _cE("view", _uM("class" to "rule-item"), _uA(
                                _cE("text", _uM("class" to "rule-icon"), "1️⃣"),
                                _cE("text", _uM("class" to "rule-text"), "分享推广码给好友，好友注册即绑定关系")
                            )),
                            _cE("view", _uM("class" to "rule-item"), _uA(
                                _cE("text", _uM("class" to "rule-icon"), "2️⃣"),
                                _cE("text", _uM("class" to "rule-text"), "好友下单成功，您可获得订单金额的5%作为佣金")
                            )),
                            _cE("view", _uM("class" to "rule-item"), _uA(
                                _cE("text", _uM("class" to "rule-icon"), "3️⃣"),
                                _cE("text", _uM("class" to "rule-text"), "佣金实时到账，可随时提现")
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "share-section"), _uA(
                        _cV(unref(GenComponentsBaseButtonClass), _uM("type" to "primary", "block" to "", "onClick" to shareActions), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            // Supplies the button's default slot, its label text. "_" to 1 marks
                            // that slot as stable.
                            return _uA(" 分享推广码 ")
                        }), "_" to 1))
                    ))
                ))
            }
        }

        /**
         * Built on first access and cached afterwards. It merges this page's class map (styles0)
         * with the app-level sheet, which is passed as a separate list.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so each read builds a new map. styles reads it once inside lazy, so normally
         * it is built only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Each stat-box is 330rpx wide with a 16rpx right margin. On a 750rpx-wide screen
                // the page's 28rpx side paddings leave 694rpx. Two boxes need 2 × (330 + 16) =
                // 692rpx, so stats-grid's wrap lays the four boxes out two per row. The two 28rpx
                // sizes of promo-code and promo-link rely on flexGrow 1 with basis 0% to fill the
                // row beside the copy button.
                return _uM("promotion-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx")), "promo-card" to _pS(_uM("backgroundColor" to "#667eea", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "marginBottom" to "20rpx")), "card-header" to _pS(_uM("marginBottom" to "32rpx")), "card-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold", "marginBottom" to "8rpx")), "card-subtitle" to _pS(_uM("fontSize" to "24rpx", "color" to "rgba(255,255,255,0.8)")), "promo-code-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "rgba(255,255,255,0.2)", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "marginBottom" to "16rpx")), "promo-link-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "rgba(255,255,255,0.2)", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "marginBottom" to "16rpx")), "promo-code" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#ffffff", "fontWeight" to "bold")), "promo-link" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#ffffff", "fontWeight" to "bold")), "copy-btn" to _pS(_uM("paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "copy-btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#667eea")), "stats-section" to _pS(_uM("marginBottom" to "20rpx")), "rules-section" to _pS(_uM("marginBottom" to "20rpx")), "section-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "20rpx")), "stats-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "stat-box" to _pS(_uM("width" to "330rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx", "flexDirection" to "column", "alignItems" to "center")), "stat-value" to _pS(_uM("fontSize" to "36rpx", "color" to "#2EAEF2", "fontWeight" to "bold", "marginBottom" to "12rpx")), "stat-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "rules-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "rule-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start", "marginBottom" to "20rpx")), "rule-icon" to _pS(_uM("fontSize" to "32rpx", "marginRight" to "16rpx")), "rule-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "26rpx", "color" to "#666666", "lineHeight" to 1.6)), "share-section" to _pS(_uM("marginTop" to "40rpx")))
            }
        /**
         * With this true, attributes that are not declared props fall through to the root
         * promotion-page view.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        /**
         * The page declares no props, so propsNeedCastKeys below is empty too.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        /**
         * Empty because the button is rendered by referencing GenComponentsBaseButtonClass
         * directly, not through a registered name.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
