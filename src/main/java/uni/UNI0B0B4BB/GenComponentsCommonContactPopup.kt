/*
 * Renders a modal contact card for a user and lets the viewer copy each contact field to the
 * clipboard. The card shows up to five fields: name, phone, QQ, WeChat and email. Visibility is
 * driven by the show prop. Each field is a computed value that reads the loosely typed contactInfo
 * prop, and the render function and every click handler read those computeds. Clicks call
 * copyToClipboard, which reports the result through a toast; the QQ and WeChat action buttons also
 * open an informational modal. Closing only emits "close", so the parent must set show to false.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.setClipboardData as uni_setClipboardData
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniClipboard.IClipBoardError
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Component class whose props, emits, setup and styles live in the companion object; the
 * constructor only passes the internal instance to VueComponent.
 */
open class GenComponentsCommonContactPopup : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}

    /**
     * Read through the props delegate; when false, render builds none of the popup.
     */
    open var show: Boolean by `$props`
    /**
     * Rendered in the header title followed by a fixed suffix; when the parent omits it, the prop
     * default is used.
     */
    open var userName: String by `$props`
    /**
     * Typed Any, so no field can be read directly; each computed in setup converts it through JSON
     * into ContactInfoData before reading a field.
     */
    open var contactInfo: Any by `$props`

    companion object {
        /**
         * Prop declarations: show and userName carry type and default, while contactInfo has only
         * a default factory and so accepts any value.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM(
            "show" to _uM("type" to "Boolean", "default" to false),
            "userName" to _uM("type" to "String", "default" to "用户"),
            "contactInfo" to _uM("default" to fun(): UTSJSONObject {
                // The factory runs per default use, so instances that omit contactInfo do not
                // share one mutable object.
                return ContactInfoDefaults()
            })
        ))
        /**
         * All three props are listed here, including contactInfo, which has no declared type.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA("show", "userName", "contactInfo")
        /**
         * Only "close" is declared; it carries no payload and is the only event this component
         * emits.
         */
        var emits: Map<String, Any?> = _uM("close" to null)

        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsCommonContactPopup) -> Any? = fun(__props: GenComponentsCommonContactPopup): Any? {
            // The non-null assertion relies on setup being run by the framework while this
            // component's instance is current; calling it elsewhere would throw.
            val __ins = getCurrentInstance()!!
            // The render function reads show and userName through this proxy rather than __props,
            // so those reads go through the instance's prop access.
            val _ctx = __ins.proxy as GenComponentsCommonContactPopup
            val _cache = __ins.renderCache

            // Local helper that forwards to the instance emitter; handleClose is its only caller.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }

            // Each field is read by round-tripping contactInfo through JSON; any failure yields ""
            val _realname = computed(fun(): String {
                try {
                    val jsonStr = JSON.stringify(__props.contactInfo)
                    // Guards the parse step; an empty serialization yields "" without attempting a
                    // parse.
                    if (jsonStr == "") {
                        return ""
                    }
                    // The cast can throw if the parsed value is not a ContactInfoData; the empty
                    // catch turns that, or any parse error, into the final return of "".
                    val info = JSON.parse(jsonStr) as ContactInfoData
                    val realname = info.realname
                    // Null and empty are treated alike, so later code only needs to compare with
                    // "".
                    if (realname != null && realname != "") {
                        return realname.toString()
                    }
                } catch (e: Throwable) {}
                return ""
            }
            )
            // Same conversion as _realname but reads contactPhone; an empty result hides the phone
            // row.
            val _phone = computed(fun(): String {
                try {
                    val jsonStr = JSON.stringify(__props.contactInfo)
                    if (jsonStr == "") {
                        return ""
                    }
                    val info = JSON.parse(jsonStr) as ContactInfoData
                    val contactPhone = info.contactPhone
                    if (contactPhone != null && contactPhone != "") {
                        return contactPhone.toString()
                    }
                } catch (e: Throwable) {}
                return ""
            }
            )
            // Reads qqNumber the same way; unlike name and phone, an empty result still shows the
            // QQ row, with a placeholder and no action button.
            val _qq = computed(fun(): String {
                try {
                    val jsonStr = JSON.stringify(__props.contactInfo)
                    if (jsonStr == "") {
                        return ""
                    }
                    val info = JSON.parse(jsonStr) as ContactInfoData
                    val qqNumber = info.qqNumber
                    if (qqNumber != null && qqNumber != "") {
                        return qqNumber.toString()
                    }
                } catch (e: Throwable) {}
                return ""
            }
            )
            // Reads weixinNumber; an empty result keeps the WeChat row but drops both of its
            // action buttons.
            val _wechat = computed(fun(): String {
                try {
                    val jsonStr = JSON.stringify(__props.contactInfo)
                    if (jsonStr == "") {
                        return ""
                    }
                    val info = JSON.parse(jsonStr) as ContactInfoData
                    val weixinNumber = info.weixinNumber
                    if (weixinNumber != null && weixinNumber != "") {
                        return weixinNumber.toString()
                    }
                } catch (e: Throwable) {}
                return ""
            }
            )
            // Reads email; ContactInfoDefaults declares no email field, and an empty result shows
            // the placeholder row.
            val _email = computed(fun(): String {
                try {
                    val jsonStr = JSON.stringify(__props.contactInfo)
                    if (jsonStr == "") {
                        return ""
                    }
                    val info = JSON.parse(jsonStr) as ContactInfoData
                    val email = info.email
                    if (email != null && email != "") {
                        return email.toString()
                    }
                } catch (e: Throwable) {}
                return ""
            }
            )
            // The copy is asynchronous, so the toast appears only from the success or fail
            // callback. On success the title is label plus a fixed suffix, shown for 1500 ms with
            // the success icon; failure shows a plain retry message with no icon.
            var copyToClipboard = fun(content: String, label: String){
                uni_setClipboardData(SetClipboardDataOptions(data = content, success = fun(res: SetClipboardDataSuccess){
                    uni_showToast(ShowToastOptions(title = label + "已复制", icon = "success", duration = 1500))
                }
                , fail = fun(err: IClipBoardError){
                    uni_showToast(ShowToastOptions(title = "复制失败，请重试", icon = "none"))
                }
                ))
            }
            // The modal is opened right after the copy is requested, not from its success
            // callback, so it can appear before or alongside the toast. With showCancel false it
            // has a single confirm button and no result handler.
            var handleQQCopy = fun(qqNumber: String){
                copyToClipboard(qqNumber, "QQ号码")
                uni_showModal(ShowModalOptions(title = "添加QQ", content = "已复制QQ号码，请打开QQ添加好友", confirmText = "知道了", showCancel = false))
            }
            // Same pattern as handleQQCopy, with WeChat wording on the label and modal.
            var handleWechatCopy = fun(weixinNumber: String){
                copyToClipboard(weixinNumber, "微信号")
                uni_showModal(ShowModalOptions(title = "打开微信", content = "已复制微信号，请打开微信添加好友", confirmText = "知道了", showCancel = false))
            }
            // Each copy handler re-checks for an empty value even though the clickable row is only
            // rendered when the value is non-empty; this keeps a stale click from copying "".
            var handleCopyRealname = fun(){
                if (_realname.value != "") {
                    copyToClipboard(_realname.value, "姓名")
                }
            }
            var handleCopyPhone = fun(){
                if (_phone.value != "") {
                    copyToClipboard(_phone.value, "手机号码")
                }
            }
            var handleCopyQQ = fun(){
                if (_qq.value != "") {
                    copyToClipboard(_qq.value, "QQ号码")
                }
            }
            // Differs from handleCopyQQ only in also showing the guidance modal; both copy the
            // same _qq value.
            var handleAddQQ = fun(){
                if (_qq.value != "") {
                    handleQQCopy(_qq.value)
                }
            }
            var handleCopyWechat = fun(){
                if (_wechat.value != "") {
                    copyToClipboard(_wechat.value, "微信号")
                }
            }
            // Backs the green "open" button; it copies the WeChat ID and shows a modal, but does
            // not launch any other app itself.
            var handleOpenWechat = fun(){
                if (_wechat.value != "") {
                    handleWechatCopy(_wechat.value)
                }
            }
            var handleCopyEmail = fun(){
                if (_email.value != "") {
                    copyToClipboard(_email.value, "邮箱地址")
                }
            }
            // Wired to the overlay, the corner close button and the footer button. The component
            // never writes show itself.
            var handleClose = fun(){
                emit("close");
            }
            // Render function, re-run reactively; each row's presence and text come from the
            // computeds, so a new contactInfo updates the card without extra wiring.
            return fun(): Any? {
                // When show is false, only the else branch at the end is produced, and none of the
                // popup tree is built.
                return if (_ctx.show) {
                    _cE("view", _uM("key" to 0, "class" to "contact-popup-container"), _uA(
                        _cE("view", _uM("class" to "popup-overlay", "onClick" to handleClose)),
                        _cE("view", _uM("class" to "popup-content"), _uA(
                            _cE("view", _uM("class" to "close-btn", "onClick" to handleClose), _uA(
                                _cE("text", _uM("class" to "close-icon"), "✕")
                            )),
                            _cE("view", _uM("class" to "popup-header"), _uA(
                                _cE("text", _uM("class" to "popup-title"), _tD(_ctx.userName) + "的联系方式", 1),
                                _cE("text", _uM("class" to "popup-subtitle"), "会员专享服务")
                            )),
                            _cE("view", _uM("class" to "contact-list"), _uA(
                                if (_realname.value != "") {
                                    // The whole name row is omitted when _realname is "". Keys 0
                                    // and 1 on the name and phone rows keep the two conditional
                                    // siblings distinct when one appears or disappears.
                                    _cE("view", _uM("key" to 0, "class" to "contact-item"), _uA(
                                        _cE("view", _uM("class" to "contact-icon-box contact-icon-name"), _uA(
                                            _cE("text", _uM("class" to "contact-icon-text"), "姓")
                                        )),
                                        _cE("view", _uM("class" to "contact-info"), _uA(
                                            _cE("text", _uM("class" to "contact-label"), "联系姓名"),
                                            _cE("view", _uM("class" to "contact-value-row", "onClick" to handleCopyRealname), _uA(
                                                _cE("text", _uM("class" to "contact-value"), _tD(_realname.value), 1),
                                                _cE("view", _uM("class" to "copy-btn"), _uA(
                                                    _cE("text", _uM("class" to "copy-text"), "复制")
                                                ))
                                            ))
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (_phone.value != "") {
                                    // Same rule as the name row: no phone means no row at all,
                                    // rather than a placeholder.
                                    _cE("view", _uM("key" to 1, "class" to "contact-item"), _uA(
                                        _cE("view", _uM("class" to "contact-icon-box contact-icon-phone"), _uA(
                                            _cE("text", _uM("class" to "contact-icon-text"), "电")
                                        )),
                                        _cE("view", _uM("class" to "contact-info"), _uA(
                                            _cE("text", _uM("class" to "contact-label"), "手机号码"),
                                            _cE("view", _uM("class" to "contact-value-row", "onClick" to handleCopyPhone), _uA(
                                                _cE("text", _uM("class" to "contact-value"), _tD(_phone.value), 1),
                                                _cE("view", _uM("class" to "copy-btn"), _uA(
                                                    _cE("text", _uM("class" to "copy-text"), "复制")
                                                ))
                                            ))
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("class" to "contact-item"), _uA(
                                    _cE("view", _uM("class" to "contact-icon-box contact-icon-qq"), _uA(
                                        _cE("text", _uM("class" to "contact-icon-text"), "Q")
                                    )),
                                    _cE("view", _uM("class" to "contact-info"), _uA(
                                        _cE("text", _uM("class" to "contact-label"), "QQ号码"),
                                        if (_qq.value != "") {
                                            // Keys 0 and 1 separate the clickable value row from
                                            // the non-clickable placeholder row, so toggling
                                            // between them replaces the node rather than patching
                                            // one into the other.
                                            _cE("view", _uM("key" to 0, "class" to "contact-value-row", "onClick" to handleCopyQQ), _uA(
                                                _cE("text", _uM("class" to "contact-value"), _tD(_qq.value), 1),
                                                _cE("view", _uM("class" to "copy-btn"), _uA(
                                                    _cE("text", _uM("class" to "copy-text"), "复制")
                                                ))
                                            ))
                                        } else {
                                            // Placeholder row with no onClick, so an unset QQ
                                            // number cannot trigger a copy.
                                            _cE("view", _uM("key" to 1, "class" to "contact-value-row"), _uA(
                                                _cE("text", _uM("class" to "contact-value-empty"), "未设置")
                                            ))
                                        },
                                        if (_qq.value != "") {
                                            // Key 2 keeps the action row distinct from the
                                            // value-row siblings above it; it shows only when a QQ
                                            // number exists.
                                            _cE("view", _uM("key" to 2, "class" to "action-row"), _uA(
                                                _cE("view", _uM("class" to "action-btn action-btn-primary", "onClick" to handleAddQQ), _uA(
                                                    _cE("text", _uM("class" to "action-btn-text"), "添加QQ")
                                                ))
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                )),
                                _cE("view", _uM("class" to "contact-item"), _uA(
                                    _cE("view", _uM("class" to "contact-icon-box contact-icon-wechat"), _uA(
                                        _cE("text", _uM("class" to "contact-icon-text"), "微")
                                    )),
                                    _cE("view", _uM("class" to "contact-info"), _uA(
                                        _cE("text", _uM("class" to "contact-label"), "微信号"),
                                        if (_wechat.value != "") {
                                            // The value row and the grey secondary button below
                                            // both call handleCopyWechat, giving two ways to copy.
                                            _cE("view", _uM("key" to 0, "class" to "contact-value-row", "onClick" to handleCopyWechat), _uA(
                                                _cE("text", _uM("class" to "contact-value"), _tD(_wechat.value), 1),
                                                _cE("view", _uM("class" to "copy-btn"), _uA(
                                                    _cE("text", _uM("class" to "copy-text"), "复制")
                                                ))
                                            ))
                                        } else {
                                            _cE("view", _uM("key" to 1, "class" to "contact-value-row"), _uA(
                                                _cE("text", _uM("class" to "contact-value-empty"), "未设置")
                                            ))
                                        },
                                        if (_wechat.value != "") {
                                            // Two buttons split the row through action-btn's flex
                                            // settings. The right one adds the guidance modal
                                            // through handleOpenWechat.
                                            _cE("view", _uM("key" to 2, "class" to "action-row"), _uA(
                                                _cE("view", _uM("class" to "action-btn action-btn-secondary", "onClick" to handleCopyWechat), _uA(
                                                    _cE("text", _uM("class" to "action-btn-text-secondary"), "复制微信号")
                                                )),
                                                _cE("view", _uM("class" to "action-btn action-btn-success", "onClick" to handleOpenWechat), _uA(
                                                    _cE("text", _uM("class" to "action-btn-text"), "打开微信")
                                                ))
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                )),
                                _cE("view", _uM("class" to "contact-item contact-item-last"), _uA(
                                    _cE("view", _uM("class" to "contact-icon-box contact-icon-email"), _uA(
                                        _cE("text", _uM("class" to "contact-icon-text"), "邮")
                                    )),
                                    _cE("view", _uM("class" to "contact-info"), _uA(
                                        _cE("text", _uM("class" to "contact-label"), "邮箱地址"),
                                        if (_email.value != "") {
                                            // Email gets a copy row but no action row; its item
                                            // also carries contact-item-last, which removes the
                                            // bottom border.
                                            _cE("view", _uM("key" to 0, "class" to "contact-value-row", "onClick" to handleCopyEmail), _uA(
                                                _cE("text", _uM("class" to "contact-value"), _tD(_email.value), 1),
                                                _cE("view", _uM("class" to "copy-btn"), _uA(
                                                    _cE("text", _uM("class" to "copy-text"), "复制")
                                                ))
                                            ))
                                        } else {
                                            // Placeholder used when _email is "", matching the QQ
                                            // and WeChat fallbacks.
                                            _cE("view", _uM("key" to 1, "class" to "contact-value-row"), _uA(
                                                _cE("text", _uM("class" to "contact-value-empty"), "未设置")
                                            ))
                                        }
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "note-box"), _uA(
                                _cE("text", _uM("class" to "note-text"), "请妥善保管联系方式，注意信息安全")
                            )),
                            _cE("view", _uM("class" to "footer-btn", "onClick" to handleClose), _uA(
                                _cE("text", _uM("class" to "footer-btn-text"), "确定")
                            ))
                        ))
                    ))
                } else {
                    // Branch returned while show is false.
                    _cC("v-if", true)
                }
            }
        }

        /**
         * Built once on first access from styles0 and then cached by lazy, even though styles0
         * builds a new map on every read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Getter rather than stored value, so each read reconstructs the whole class-to-style map.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Worked layout: the container is fixed to all four edges with zIndex 9999 and
                // centers the 620rpx card. The close button sits at top -70rpx, above the card's
                // top edge, and is 56rpx square with 28rpx radii, so it draws as a circle. The
                // header's top corners reuse the card's 24rpx radius. contact-icon-text sets a
                // base 28rpx bold text, then overrides the color per enclosing icon-box class, so
                // each icon letter takes its box's accent color.
                return _uM("contact-popup-container" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "zIndex" to 9999, "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "popup-overlay" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)")), "popup-content" to _pS(_uM("position" to "relative", "width" to "620rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "column")), "close-btn" to _pS(_uM("position" to "absolute", "top" to "-70rpx", "right" to 0, "width" to "56rpx", "height" to "56rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "rgba(255,255,255,0.3)", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx")), "close-icon" to _pS(_uM("fontSize" to "28rpx", "color" to "#FFFFFF")), "popup-header" to _pS(_uM("backgroundColor" to "#37B1F2", "paddingTop" to "40rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "flexDirection" to "column", "alignItems" to "center")), "popup-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#FFFFFF", "marginBottom" to "8rpx")), "popup-subtitle" to _pS(_uM("fontSize" to "24rpx", "color" to "rgba(255,255,255,0.8)")), "contact-list" to _pS(_uM("flexDirection" to "column", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "paddingTop" to "16rpx")), "contact-item" to _pS(_uM("flexDirection" to "row", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EEEEEE")), "contact-item-last" to _pS(_uM("borderBottomWidth" to 0)), "contact-icon-box" to _pS(_uM("width" to "72rpx", "height" to "72rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "24rpx")), "contact-icon-name" to _pS(_uM("backgroundColor" to "#E8F4FD")), "contact-icon-phone" to _pS(_uM("backgroundColor" to "#FFF0E6")), "contact-icon-qq" to _pS(_uM("backgroundColor" to "#E6F7FF")), "contact-icon-wechat" to _pS(_uM("backgroundColor" to "#E6F9F0")), "contact-icon-email" to _pS(_uM("backgroundColor" to "#F0E6FF")), "contact-icon-text" to _uM("" to _uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#37B1F2"), ".contact-icon-name " to _uM("color" to "#37B1F2"), ".contact-icon-phone " to _uM("color" to "#FF6B35"), ".contact-icon-qq " to _uM("color" to "#12B7F5"), ".contact-icon-wechat " to _uM("color" to "#22AA76"), ".contact-icon-email " to _uM("color" to "#9B59B6")), "contact-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "contact-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginBottom" to "8rpx")), "contact-value-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "backgroundColor" to "#F5F5F5", "paddingTop" to "12rpx", "paddingBottom" to "12rpx", "paddingLeft" to "16rpx", "paddingRight" to "16rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "contact-value" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "contact-value-empty" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "copy-btn" to _pS(_uM("paddingLeft" to "16rpx", "paddingRight" to "16rpx", "paddingTop" to "6rpx", "paddingBottom" to "6rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx")), "copy-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#FFFFFF")), "action-row" to _pS(_uM("flexDirection" to "row", "marginTop" to "16rpx")), "action-btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to "14rpx", "paddingBottom" to "14rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "16rpx", "marginRight:last-child" to 0)), "action-btn-primary" to _pS(_uM("backgroundColor" to "#37B1F2")), "action-btn-secondary" to _pS(_uM("backgroundColor" to "#F5F5F5")), "action-btn-success" to _pS(_uM("backgroundColor" to "#22AA76")), "action-btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#FFFFFF")), "action-btn-text-secondary" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")), "note-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "marginLeft" to "32rpx", "marginRight" to "32rpx", "backgroundColor" to "#FFF9E6", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "note-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#996600")), "footer-btn" to _pS(_uM("marginTop" to "24rpx", "marginBottom" to "32rpx", "marginLeft" to "32rpx", "marginRight" to "32rpx", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "footer-btn-text" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#FFFFFF")))
            }
        /**
         * Attributes the parent passes that are not declared as props fall through to the root
         * element.
         */
        var inheritAttrs = true
        /**
         * No injected dependencies; both maps are empty.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * No locally registered child components are used; render uses only built-in view and text
         * tags.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
