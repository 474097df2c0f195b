/*
 * Shows one status row under a list, chosen by the status prop: loading, empty, loadMore or noMore
 * text, with an optional image in the empty state. The companion's setup gets the current
 * instance, casts its proxy to this class, and returns a render closure that reads the props
 * through the delegated properties each time it runs. Style rules from styles0 are wrapped into
 * styles once, on first access. Every prop has a declared default, so an unset status is the empty
 * string, which matches no branch and leaves the container empty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenComponentsBaseListStatus : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    /**
     * Only the exact, case-sensitive strings "loading", "empty", "loadMore" and "noMore" select a
     * branch; any other value falls through to the final else.
     */
    open var status: String by `$props`
    open var loadingText: String by `$props`
    open var emptyText: String by `$props`
    open var loadMoreText: String by `$props`
    open var noMoreText: String by `$props`
    /**
     * Read only in the empty branch and defaults to false, so emptyIcon has no effect unless this
     * is turned on.
     */
    open var showEmptyIcon: Boolean by `$props`
    open var emptyIcon: String by `$props`

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsBaseListStatus) -> Any? = fun(__props): Any? {
            // The "!!" throws if setup runs outside an active component instance, so setup must
            // only be called while this component is being set up.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsBaseListStatus
            val _cache = __ins.renderCache
            // Render one status block depending on the current status value
            return fun(): Any? {
                return _cE("view", _uM("class" to "list-status-container"), _uA(
                    if (_ctx.status == "loading") {
                        // Each status branch carries a different key (0 to 3), so the four
                        // variants stay distinct from one another.
                        _cE("view", _uM("key" to 0, "class" to "list-status"), _uA(
                            _cE("text", _uM("class" to "status-text"), _tD(_ctx.loadingText), 1)
                        ))
                    } else if (_ctx.status == "empty") {
                        // Both classes are applied: list-status sets a row layout with 60rpx
                        // vertical padding, while list-status-empty sets a column layout with
                        // 120rpx vertical padding.
                        _cE("view", _uM("key" to 1, "class" to "list-status list-status-empty"), _uA(
                            if (_ctx.showEmptyIcon) {
                                // The image src comes from emptyIcon, which defaults to
                                // "/static/images/empty.png".
                                _cE("image", _uM("key" to 0, "class" to "empty-icon", "src" to _ctx.emptyIcon, "mode" to "aspectFit"), null, 8, _uA(
                                    "src"
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            _cE("text", _uM("class" to "status-text"), _tD(_ctx.emptyText), 1)
                        ))
                    } else if (_ctx.status == "loadMore") {
                        _cE("view", _uM("key" to 2, "class" to "list-status"), _uA(
                            _cE("text", _uM("class" to "load-more-text"), _tD(_ctx.loadMoreText), 1)
                        ))
                    } else if (_ctx.status == "noMore") {
                        _cE("view", _uM("key" to 3, "class" to "list-status"), _uA(
                            _cE("text", _uM("class" to "status-text"), _tD(_ctx.noMoreText), 1)
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Built lazily, once per process, on first access; every call to the styles0 getter builds
         * a new map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("list-status-container" to _pS(_uM("width" to "750rpx")), "list-status" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "60rpx", "paddingBottom" to "60rpx", "paddingLeft" to 0, "paddingRight" to 0)), "list-status-empty" to _pS(_uM("flexDirection" to "column", "paddingTop" to "120rpx", "paddingBottom" to "120rpx")), "empty-icon" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "marginBottom" to "24rpx")), "status-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "load-more-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#2EAEF2")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM("status" to _uM("type" to "String", "default" to ""), "loadingText" to _uM("type" to "String", "default" to "加载中..."), "emptyText" to _uM("type" to "String", "default" to "暂无数据"), "loadMoreText" to _uM("type" to "String", "default" to "上拉加载更多"), "noMoreText" to _uM("type" to "String", "default" to "没有更多了"), "showEmptyIcon" to _uM("type" to "Boolean", "default" to false), "emptyIcon" to _uM("type" to "String", "default" to "/static/images/empty.png")))
        /**
         * Names the same seven props as the keys of props above.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA("status", "loadingText", "emptyText", "loadMoreText", "noMoreText", "showEmptyIcon", "emptyIcon")
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
