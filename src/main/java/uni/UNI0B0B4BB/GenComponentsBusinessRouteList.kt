/*
 * Renders a uni-app Vue component that shows route items as cards, or a single empty-state text
 * when the list is null or an empty array. `setup` runs per instance and defines helper readers
 * that each cast an item to `RouteItem` and fall back to a fixed default on null, empty or failed
 * input. The returned render function calls those readers for every card, so a malformed item
 * still renders with defaults instead of throwing. A tap rebuilds a normalized `RouteItemClass`
 * from the same readers and emits it as "itemClick". The companion also declares the props, emits
 * and styles the runtime reads.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString

/**
 * Component class whose two properties are delegated to `$props`, so they always reflect what the
 * parent passes in and are read through `_ctx` during render.
 */
open class GenComponentsBusinessRouteList : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * Required array of route entries; elements are typed `Any` and are only treated as
     * `RouteItem` inside guarded casts.
     */
    open var list: UTSArray<Any> by `$props`
    /**
     * Text shown in the empty state; defaults to the value declared in `props` when the parent
     * omits it.
     */
    open var nullText: String by `$props`

    companion object {
        @Suppress(
            "UNUSED_PARAMETER",
            "UNCHECKED_CAST",
            "CAST_NEVER_SUCCEEDS"
        )
        /**
         * Runs once per component instance; the helpers below close over `__ins`, and the returned
         * function is the render function re-run on each update.
         */
        var setup: (__props: GenComponentsBusinessRouteList) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            // The proxy is the component itself, giving the render function live access to `list`
            // and `nullText`.
            val _ctx = __ins.proxy as GenComponentsBusinessRouteList
            val _cache = __ins.renderCache
            // Forwards to the instance emitter; only "itemClick" is declared in `emits`.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Returns the item's `id` when it is non-null and non-empty, otherwise the index as a
            // decimal string; for example an item with id "" at index 2 yields "2", and a failed
            // cast also falls back to the index.
            fun keyOf(item: Any?, index: Number): String {
                if (item == null) {
                    return index.toString(10)
                }
                try {
                    val id = (item as RouteItem).id
                    if (id != null && id != "") {
                        return id.toString()
                    }
                }
                catch (e: Throwable) {}
                return index.toString(10)
            }
            // An empty string is returned for null items, missing or empty covers and failed
            // casts, so the image's `src` is never null.
            fun coverOf(item: Any?): String {
                if (item == null) {
                    return ""
                }
                try {
                    val cover = (item as RouteItem).coverImage
                    if (cover != null && cover != "") {
                        return cover.toString()
                    }
                }
                catch (e: Throwable) {}
                return ""
            }
            // Same pattern as `coverOf`: non-empty title or "".
            fun titleOf(item: Any?): String {
                if (item == null) {
                    return ""
                }
                try {
                    val title = (item as RouteItem).title
                    if (title != null && title != "") {
                        return title.toString()
                    }
                }
                catch (e: Throwable) {}
                return ""
            }
            // Each count goes through `parseInt` of its decimal string, so fractions are
            // truncated: days 3 and nights 2 give "3天2晚", days 2.5 gives 2. Missing fields count
            // as 0, and any failure yields the all-zero text.
            fun durationOf(item: Any?): String {
                if (item == null) {
                    return "0天0晚"
                }
                return try {
                    val routeItem = item as RouteItem
                    val days = routeItem.days
                    val nights = routeItem.nights
                    val daysCount: Number = (if (days != null) {
                        parseInt(days.toString(10))
                    } else {
                        0
                    })
                    val nightsCount: Number = (if (nights != null) {
                        parseInt(nights.toString(10))
                    } else {
                        0
                    })
                    daysCount.toString(10) + "天" + nightsCount.toString(10) + "晚"
                }
                catch (e: Throwable) {
                    ("0天0晚")
                }
            }
            // Only null is checked here, so an empty destination is returned as is, which gives
            // the same "" as the fallback.
            fun destinationOf(item: Any?): String {
                if (item == null) {
                    return ""
                }
                try {
                    val destination = (item as RouteItem).destination
                    if (destination != null) {
                        return destination.toString()
                    }
                }
                catch (e: Throwable) {}
                return ""
            }
            // Yields at most three tag strings; a non-array or missing `tags` gives an empty
            // array.
            fun tagsOf(item: Any?): UTSArray<String> {
                if (item == null) {
                    return UTSArray<String>()
                }
                try {
                    val tags = (item as RouteItem).tags
                    if (tags != null && UTSArray.isArray(tags)) {
                        val out = UTSArray<String>()
                        // Show at most three tags
                        var limit: Number = tags.length
                        // The cap is applied to positions, not to kept tags, and null entries are
                        // skipped without extending it: [null, "a", "b", "c"] gives ["a", "b"].
                        if (limit > 3) {
                            limit = 3
                        }
                        var i: Number = 0
                        while (i < limit) {
                            val tag = tags[i]
                            if (tag != null) {
                                out.push(tag.toString(10))
                            }
                            i++
                        }
                        return out
                    }
                }
                catch (e: Throwable) {}
                return UTSArray<String>()
            }
            // The price is turned into a decimal string with no rounding or formatting; "0" is
            // shown when it is missing or unreadable.
            fun priceOf(item: Any?): String {
                if (item == null) {
                    return "0"
                }
                try {
                    val price = (item as RouteItem).price
                    if (price != null) {
                        return price.toString(10)
                    }
                }
                catch (e: Throwable) {}
                return "0"
            }
            // Booking count follows the same rule as the price, defaulting to "0".
            fun bookingOf(item: Any?): String {
                if (item == null) {
                    return "0"
                }
                try {
                    val bookingCount = (item as RouteItem).bookingCount
                    if (bookingCount != null) {
                        return bookingCount.toString(10)
                    }
                }
                catch (e: Throwable) {}
                return "0"
            }
            // Builds a payload from the same readers used for display, so the emitted values match
            // what the card shows.
            fun onItemClick(item: Any?) {
                if (item == null) {
                    return
                }
                try {
                    // Index 0 is passed, so an item without a usable id is emitted with id "0"
                    // rather than its list position.
                    val id = keyOf(item, 0)
                    val title = titleOf(item)
                    val cover = coverOf(item)
                    val days = (item as RouteItem).days
                    val daysCount: Number = (if (days != null) {
                        parseInt(days.toString(10))
                    } else {
                        0
                    })
                    val nights = (item as RouteItem).nights
                    val nightsCount: Number = (if (nights != null) {
                        parseInt(nights.toString(10))
                    } else {
                        0
                    })
                    val destination = destinationOf(item)
                    val tags = tagsOf(item)
                    val price = (item as RouteItem).price
                    // The price uses `parseFloat` so fractions survive, while days, nights and
                    // booking count use `parseInt` and lose them.
                    val priceValue: Number = (if (price != null) {
                        parseFloat(price.toString(10))
                    } else {
                        0
                    })
                    val bookingCount = (item as RouteItem).bookingCount
                    val bookingValue: Number = (if (bookingCount != null) {
                        parseInt(bookingCount.toString(10))
                    } else {
                        0
                    })
                    // Any exception in the steps above is swallowed, and then no event is emitted.
                    emit("itemClick", RouteItemClass(id, title, cover, daysCount, nightsCount, destination, tags, priceValue, bookingValue))
                }
                catch (e: Throwable) {}
            }
            // Render function: chooses between the empty state and the card list on every render,
            // reading `_ctx.list` fresh each time.
            return fun(): Any? {
                return _cE("view", _uM("class" to "route-list"), _uA(
                    // Empty state when the list is missing or has no items
                    if (isTrue(if (_ctx.list != null) {
                            (UTSArray.isArray(_ctx.list) && numberEquals((_ctx.list as UTSArray<Any>).length, 0))
                        } else {
                            (true)
                        })) {
                        // The distinct keys 0 and 1 let the renderer treat the empty view and the
                        // list view as different nodes when switching.
                        _cE("view", _uM("key" to 0, "class" to "empty"), _uA(
                            _cE("text", null, _tD(_ctx.nullText), 1)
                        ))
                    } else {
                        // A non-null list that is not empty reaches this branch and is cast to
                        // `UTSArray<Any>` for iteration.
                        _cE("view", _uM("key" to 1), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(_ctx.list as UTSArray<Any>, fun(item, index, __index, _cached): Any {
                                // Each card is keyed by `keyOf`, and its click handler captures
                                // this card's item.
                                return _cE("view", _uM("key" to keyOf(item, index), "class" to "route-item", "onClick" to fun(){
                                    onItemClick(item)
                                }), _uA(
                                    _cE("image", _uM("class" to "cover", "src" to coverOf(item), "mode" to "aspectFill"), null, 8, _uA(
                                        "src"
                                    )),
                                    _cE("view", _uM("class" to "info"), _uA(
                                        _cE("text", _uM("class" to "title"), _tD(titleOf(item)), 1),
                                        _cE("view", _uM("class" to "meta"), _uA(
                                            _cE("text", _uM("class" to "days"), _tD(durationOf(item)), 1),
                                            _cE("text", _uM("class" to "location"), "📍 " + _tD(destinationOf(item)), 1)
                                        )),
                                        _cE("view", _uM("class" to "tags"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(tagsOf(item), fun(tag, tagIndex, __index, _cached): Any {
                                                // Tags are keyed by their position in the already
                                                // capped and null-filtered array.
                                                return _cE("text", _uM("key" to tagIndex, "class" to "tag"), _tD(tag), 1)
                                            }), 128)
                                        )),
                                        _cE("view", _uM("class" to "bottom"), _uA(
                                            _cE("view", _uM("class" to "price-info"), _uA(
                                                _cE("text", _uM("class" to "price"), "￥" + _tD(priceOf(item)), 1),
                                                _cE("text", _uM("class" to "unit"), "/人起")
                                            )),
                                            _cE("text", _uM("class" to "booking"), "已预订" + _tD(bookingOf(item)) + "人", 1)
                                        ))
                                    ))
                                ), 8, _uA(
                                    "onClick"
                                ))
                            }), 128)
                        ))
                    }
                ))
            }
        }
        /**
         * Computed once on first access by normalizing `styles0` through `_nCS`, then cached by
         * `lazy`.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Plain getter that builds a fresh map on each read; the cached `styles` above avoids
         * doing this repeatedly.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Class-name to style-property maps; sizes are in rpx and colors in hex, matching
                // the class names used in the render function.
                return _uM("route-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "empty" to _pS(_uM("paddingTop" to "80rpx", "paddingRight" to 0, "paddingBottom" to "80rpx", "paddingLeft" to 0, "textAlign" to "center", "color" to "#999999")), "route-item" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "overflow" to "hidden", "marginBottom" to "20rpx")), "cover" to _pS(_uM("width" to "100%", "height" to "360rpx")), "info" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx")), "title" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "12rpx", "display" to "flex")), "meta" to _pS(_uM("display" to "flex", "marginBottom" to "12rpx")), "days" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "marginRight" to "20rpx")), "location" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "marginRight" to "20rpx")), "tags" to _pS(_uM("display" to "flex", "marginBottom" to "16rpx")), "tag" to _pS(_uM("fontSize" to "22rpx", "color" to "#2196F3", "backgroundColor" to "#E3F2FD", "paddingTop" to "4rpx", "paddingRight" to "12rpx", "paddingBottom" to "4rpx", "paddingLeft" to "12rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginRight" to "8rpx")), "bottom" to _pS(_uM("display" to "flex", "justifyContent" to "space-between", "alignItems" to "center")), "price-info" to _pS(_uM("display" to "flex", "alignItems" to "flex-start")), "price" to _pS(_uM("fontSize" to "32rpx", "color" to "#FF6B6B", "fontWeight" to "bold")), "unit" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "marginLeft" to "4rpx")), "booking" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")))
            }
        /**
         * Attributes the parent passes that are not declared props fall through to the root view.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the single event this component emits.
         */
        var emits: Map<String, Any?> = _uM("itemClick" to null)
        /**
         * `list` must be supplied as an Array; `nullText` is a String with a default empty-state
         * message.
         */
        var props = _nP(_uM("list" to _uM("type" to "Array", "required" to true), "nullText" to _uM("type" to "String", "default" to "暂无路线")))
        /**
         * Lists the one prop key, `nullText`, as given to the runtime.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "nullText"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
    /**
     * Concrete `RouteItem` used as the click payload; every field is non-null and set in the
     * constructor, so no `lateinit` property is read before it is assigned.
     */
    open class RouteItemClass : RouteItem {
        constructor(id: String, title: String, coverImage: String, days: Number, nights: Number, destination: String, tags: UTSArray<String>, price: Number, bookingCount: Number){
            this.id = id
            this.title = title
            this.coverImage = coverImage
            this.days = days
            this.nights = nights
            this.destination = destination
            this.tags = tags
            this.price = price
            this.bookingCount = bookingCount
        }
        override lateinit var id: String
        override lateinit var title: String
        override lateinit var coverImage: String
        override lateinit var days: Number
        override lateinit var nights: Number
        override lateinit var destination: String
        override lateinit var tags: UTSArray<String>
        override lateinit var price: Number
        override lateinit var bookingCount: Number
    }
}
