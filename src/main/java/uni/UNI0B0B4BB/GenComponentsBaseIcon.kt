/*
 * Renders a clickable icon whose props choose between an iconfont glyph and an image. The setup
 * function takes a lookup key from the type prop when it is non-empty, otherwise from name. It
 * checks that key against a table of image URLs first and a table of iconfont class names second.
 * The glyph is drawn only when the key is missing from the image table and present in the class
 * table. Every other key, unknown ones included, goes to the image branch, whose source is the
 * mapped URL or the raw name when it looks like a path. Size and color shape a square wrapper, and
 * a tap on it is re-emitted as a click event.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString

/**
 * Each prop accessor below reads and writes the instance's `$props` map under the prop's own name,
 * and the getters' casts throw if the stored value has another type.
 */
open class GenComponentsBaseIcon : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    private val nameDelegate = `$props`
    open var name: String
        get() = nameDelegate["name"] as String
        set(value) {
            nameDelegate["name"] = value
        }
    private val typeDelegate = `$props`
    open var type: String
        get() = typeDelegate["type"] as String
        set(value) {
            typeDelegate["type"] = value
        }
    private val sizeDelegate = `$props`
    /**
     * Typed Any because the prop accepts both Number and String; the getter throws if the entry is
     * absent or null.
     */
    open var size: Any
        get() = sizeDelegate["size"]!!
        set(value) {
            sizeDelegate["size"] = value
        }
    private val colorDelegate = `$props`
    open var color: String
        get() = colorDelegate["color"] as String
        set(value) {
            colorDelegate["color"] = value
        }

    companion object {
        /**
         * Runs once per component instance and returns the render function, so the two maps and
         * all computed values are built fresh for each instance and captured by that closure.
         */
        var setup: (GenComponentsBaseIcon) -> Any = fun(props: GenComponentsBaseIcon): Any {
            val __ins = getCurrentInstance()!!
            val __instItf = __ins.proxy as GenComponentsBaseIcon
            val _cache = __ins.renderCache
            // Forwards to the instance's emit so handleClick can raise the declared click event.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Maps a key to an iconfont class; several keys share one class, e.g. "wechat" and
            // "weixin" both give "icon-weixin".
            val iconMap: Map<String, String> = Map<String, String>(_uA(
                _uA("weixin", "icon-weixin"),
                _uA("wechat", "icon-weixin"),
                _uA("phone", "icon-phone"),
                _uA("mobile", "icon-phone"),
                _uA("chat", "icon-chat"),
                _uA("lock", "icon-lock"),
                _uA("unlock", "icon-unlock"),
                _uA("password", "icon-lock"),
                _uA("code", "icon-code"),
                _uA("message", "icon-message"),
                _uA("home", "icon-home"),
                _uA("user", "icon-user"),
                _uA("search", "icon-search"),
                _uA("arrow-left", "icon-arrow-left"),
                _uA("arrow-right", "icon-arrow-right"),
                _uA("close", "icon-close"),
                _uA("check", "icon-check"),
                _uA("star", "icon-star"),
                _uA("heart", "icon-heart"),
                _uA("like", "icon-like"),
                _uA("share", "icon-share"),
                _uA("more", "icon-more"),
                _uA("setting", "icon-setting"),
                _uA("edit", "icon-edit"),
                _uA("delete", "icon-delete"),
                _uA("add", "icon-add"),
                _uA("minus", "icon-minus")
            ))
            // Maps a key to an image URL. Because this table is checked first, keys found in both
            // tables ("share", "like", "heart", "arrow-right") always render as images.
            val imageMap: Map<String, String> = Map<String, String>(_uA(
                _uA("back", "https://icons.example/iconimages/fanhui.png"),
                _uA("fanhui", "https://icons.example/iconimages/fanhui.png"),
                _uA("share", "https://icons.example/iconimages/fenxiang.png"),
                _uA("fenxiang", "https://icons.example/iconimages/fenxiang.png"),
                _uA("n_icon_cost.png", "https://icons.example/iconimages/n_icon_cost.png"),
                _uA("n_icon_deal.png", "https://icons.example/iconimages/n_icon_deal.png"),
                _uA("n_icon_Range.png", "https://icons.example/iconimages/n_icon_Range.png"),
                _uA("n_icon_score.png", "https://icons.example/iconimages/n_icon_score.png"),
                _uA("n_icon_introduce.png", "https://icons.example/iconimages/n_icon_introduce.png"),
                _uA("n_icon_comment.png", "https://icons.example/iconimages/n_icon_comment.png"),
                _uA("n_icon_subscribe.png", "https://icons.example/iconimages/n_icon_subscribe.png"),
                _uA("n_icon_chat.png", "https://icons.example/iconimages/n_icon_chat.png"),
                _uA("persion_publish_icon.png", "https://icons.example/iconimages/persion_publish_icon.png"),
                _uA("tags", "https://icons.example/iconimages/n_icon_tags.png"),
                _uA("arrow-right", "https://icons.example/iconimages/n_icon_arrow_right.png"),
                _uA("wechat-icon", "https://icons.example/iconimages/wechat-icon.png"),
                _uA("phone-icon", "https://icons.example/iconimages/phone-icon.png"),
                _uA("order_icon_startTime", "https://icons.example/iconimages/order_icon_startTime.png"),
                _uA("startTime", "https://icons.example/iconimages/order_icon_startTime.png"),
                _uA("like", "https://icons.example/iconimages/n_icon_up.png"),
                _uA("heart", "https://icons.example/iconimages/n_icon_upActive.png"),
                _uA("n_icon_up", "https://icons.example/iconimages/n_icon_up.png"),
                _uA("n_icon_upActive", "https://icons.example/iconimages/n_icon_upActive.png")
            ))
            // true renders the iconfont glyph, false renders the image
            val isImageMode = computed(fun(): Boolean {
                // E.g. type "" and name "wechat" gives the key "wechat"; it is not in imageMap but
                // is in iconMap, so the result is true and the glyph is drawn.
                val iconName = if (props.type != "") {
                    props.type
                } else {
                    props.name
                }
                // A hit in the image table returns false at once; a key in neither table also
                // yields false, so unknown names render through the image branch.
                return if (imageMap.has(iconName)) {
                    return false
                } else {
                    iconMap.has(iconName)
                }
            }
            )
            val iconClass = computed(fun(): String {
                val iconName = if (props.type != "") {
                    props.type
                } else {
                    props.name
                }
                // Empty when the key has no iconfont entry; the render reads it only in the glyph
                // branch, where the key is known to be in iconMap.
                return iconMap.get(iconName) ?: ""
            }
            )
            val iconText = computed(fun(): String {
                return ""
            }
            )
            // The mapped URL is looked up by the same key that chose the image branch (type when
            // non-empty, else name); only name is taken as a direct URL.
            val imageUrl = computed(fun(): String {
                val mapped = imageMap.get(if (props.type != "") props.type else props.name)
                // E.g. name "share" returns its mapped URL here.
                if (mapped != null) {
                    return mapped
                }
                val n = props.name
                // A name starting with "http" or "/" is used as-is, e.g. "/static/logo.png";
                // indexOf must be exactly 0, so "a/b.png" gives an empty src.
                if (n != "" && n.length > 0 && (numberEquals(n.indexOf("http"), 0) || numberEquals(n.indexOf("/"), 0))) {
                    return n
                }
                return ""
            }
            )
            val iconSize = computed(fun(): String {
                // A number gets the rpx unit, e.g. the default 32 becomes "32rpx"; a string such
                // as "20px" passes through unchanged, so it must already carry its unit.
                return if (UTSAndroid.`typeof`(props.size) === "number") {
                    (props.size as Number).toString(10) + "rpx"
                } else {
                    props.size as String
                }
            }
            )
            val iconStyle = computed(fun(): String {
                val s = iconSize.value
                // Width and height share one value, so the wrapper is always square, e.g. "width:
                // 32rpx; height: 32rpx;".
                return "display: flex; align-items: center; justify-content: center; width: " + s + "; height: " + s + ";"
            }
            )
            val imageStyle = computed(fun(): String {
                // The image fills the wrapper, and the aspectFit mode set in the render keeps its
                // ratio inside that square.
                return "width: 100%; height: 100%;"
            }
            )
            val handleClick = fun() {
                emit("click")
            }
            return fun(): Any? {
                // The wrapper view carries the size style and the click handler; its single child
                // is either the glyph or the image.
                return _cE("view", _uM("class" to "icon-wrapper", "style" to _nS(iconStyle.value), "onClick" to handleClick), _uA(
                    if (isImageMode.value) {
                        // The keys 0 and 1 make the two branches distinct nodes, so switching
                        // modes replaces the child instead of patching it. The color prop is
                        // applied only to this glyph text.
                        _cE("text", _uM("key" to 0, "class" to _nC(_uA("iconfont", iconClass.value)), "style" to _nS("color: " + props.color + ";")), _tD(iconText.value), 7)
                    } else {
                        _cE("image", _uM("key" to 1, "src" to imageUrl.value, "style" to _nS(imageStyle.value), "mode" to "aspectFit", "class" to "icon-image"), null, 12, _uA(
                            "src"
                        ))
                    }
                ), 4)
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        /**
         * Click is the only declared event; handleClick emits it with no arguments.
         */
        var emits: Map<String, Any?> = _uM("click" to null)
        /**
         * Only name is required; type defaults to "", which makes name the lookup key, while size
         * defaults to 32 and color to "#333333".
         */
        var props = _nP(_uM("name" to _uM("type" to "String", "required" to true), "type" to _uM("type" to "String", "default" to ""), "size" to _uM("type" to _uA(
            "Number",
            "String"
        ), "default" to 32), "color" to _uM("type" to "String", "default" to "#333333")))
        /**
         * These are exactly the three props declared with a default above.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "type",
            "size",
            "color"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Built once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenComponentsBaseIcon.styles0
            ))
        }
        /**
         * A getter, so every read builds a new map; styles keeps the merged result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The class names match those the render applies: icon-wrapper on the view,
                // icon-image on the image and iconfont on the glyph text.
                return _uM("icon-wrapper" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "icon-image" to _pS(_uM("display" to "flex")), "iconfont" to _pS(_uM("!fontFamily" to "iconfont", "fontStyle" to "normal", "display" to "flex", "lineHeight" to 1)))
            }
    }
}
