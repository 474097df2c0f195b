/*
 * Turns a chat message's text into a row of wrapping text spans split into plain, URL and phone
 * segments, and reports taps on links and phone numbers as events. The setup function holds a
 * reactive segment list that a watcher rebuilds from the content prop, once at setup and again on
 * every change, by calling parseTextContent. The render function maps each segment to a text
 * element whose classes depend on the segment type and the isSelf prop. Taps go through
 * handleSegmentClick, which emits linkClick or phoneClick with one string.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenComponentsChatRichTextContent : VueComponent {
    /**
     * Both delegates point at the same props map. The getters cast without checks, so a null or
     * wrongly typed value throws on access; the prop defaults of "" and false normally prevent
     * that.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        this.contentDelegate = this.`$props`
        this.isSelfDelegate = this.`$props`
    }
    private var contentDelegate: Map<String, Any?>
    open var content: String
        get() {
            return this.contentDelegate["content"] as String
        }
        set(value) {
            this.contentDelegate["content"] = value
        }
    private var isSelfDelegate: Map<String, Any?>
    open var isSelf: Boolean
        get() {
            return this.isSelfDelegate["isSelf"] as Boolean
        }
        set(value) {
            this.isSelfDelegate["isSelf"] = value
        }
    companion object {
        var setup = fun(__props: GenComponentsChatRichTextContent): Any {
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenComponentsChatRichTextContent
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            ;__ins.renderCache
            ref("")
            val parsedSegments = ref<UTSArray<ParsedSegment>>(UTSArray())
            // An empty string clears the list without calling the parser, so the parser never
            // receives empty input from here.
            val convertContent = fun() {
                val content = __props.content
                if (content == "") {
                    parsedSegments.value = UTSArray()
                    return
                }
                parsedSegments.value = parseTextContent(content) as UTSArray<ParsedSegment>
            }
            // A URL segment prefers its url field and falls back to its visible content. A phone
            // segment needs non-empty content. Any other type, or a segment whose strings are all
            // empty, emits nothing.
            val handleSegmentClick = fun(segment: ParsedSegment) {
                val segmentType = segment.type
                when (segmentType) {
                    "url" -> {
                        if (segment.url != "") {
                            emit("linkClick", segment.url)
                            return
                        }
                        if (segment.content != "") {
                            emit("linkClick", segment.content)
                            return
                        }
                    }
                    "phone" -> {
                        if (segment.content != "") {
                            emit("phoneClick", segment.content)
                            return
                        }
                    }
                }
            }
            // Every type other than "url" or "phone" gets the text classes. For example, a "phone"
            // segment with isSelf false yields "phone-segment phone-segment-other", and an unknown
            // type with isSelf true yields "text-segment text-segment-self".
            val getSegmentClasses = fun(segment: ParsedSegment): String {
                val type = segment.type
                val isSelf = __props.isSelf
                if (type == "url") {
                    if (isSelf) {
                        return "link-segment link-segment-self"
                    }
                    return "link-segment link-segment-other"
                }
                if (type == "phone") {
                    if (isSelf) {
                        return "phone-segment phone-segment-self"
                    }
                    return "phone-segment phone-segment-other"
                }
                if (isSelf) {
                    return "text-segment text-segment-self"
                }
                return "text-segment text-segment-other"
            }
            // Because immediate is true, the segments are built during setup, before the first
            // render. Without it, the initial content would not appear until the prop changed.
            // Changes to isSelf alone do not trigger a reparse; they only alter classes on the
            // next render.
            watch(computed(fun(): String {
                return __props.content
            }
            ), fun() {
                convertContent()
            }, WatchOptions(immediate = true))
            return fun(): Any? {
                return _cE("view", _uM("class" to "rich-text-content"), _uA(
                    _cE(Fragment, null, RenderHelpers.renderList(parsedSegments.value, fun(segment, index, __index, _cached): Any {
                        // The index serves as the key, and each content change replaces the whole
                        // list, so elements are matched by position rather than by segment
                        // identity.
                        return _cE("text", _uM("key" to index, "class" to _nC(getSegmentClasses(segment)), "onClick" to fun(){
                            handleSegmentClick(segment)
                        }
                        ), _tD(segment.displayText), 11, _uA(
                            "onClick"
                        ))
                    }
                    ), 128)
                ))
            }
        }
        /**
         * The lazy delegate normalizes styles0 once, on first access, and reuses the result after
         * that.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Link and phone segments share the same size and underline rules and differ only
                // by class name. The self variants use a separate colour pair from the other
                // variants, so the text matches the bubble it sits in.
                return _uM("rich-text-content" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "text-segment" to _pS(_uM("fontSize" to "32rpx", "lineHeight" to "48rpx")), "text-segment-self" to _pS(_uM("color" to "#ffffff")), "text-segment-other" to _pS(_uM("color" to "#333333")), "link-segment" to _pS(_uM("fontSize" to "32rpx", "lineHeight" to "48rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid")), "link-segment-self" to _pS(_uM("color" to "#B3D9FF", "borderBottomColor" to "#B3D9FF")), "link-segment-other" to _pS(_uM("color" to "#37B1F2", "borderBottomColor" to "#37B1F2")), "phone-segment" to _pS(_uM("fontSize" to "32rpx", "lineHeight" to "48rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid")), "phone-segment-self" to _pS(_uM("color" to "#B3D9FF", "borderBottomColor" to "#B3D9FF")), "phone-segment-other" to _pS(_uM("color" to "#37B1F2", "borderBottomColor" to "#37B1F2")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * These are the only two events the component emits, each carrying a single string
         * argument.
         */
        var emits: Map<String, Any?> = _uM("linkClick" to null, "phoneClick" to null)
        var props = _nP(_uM("content" to _uM("type" to "String", "default" to ""), "isSelf" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys = _uA(
            "content",
            "isSelf"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
