/*
 * Shows a scrolling list of order notifications, each with a type icon, a title, body text, a time
 * and an unread dot, and opens order details when a row is tapped. The companion's setup function
 * creates three reactive refs: the list and two loading flags. It returns a render function that
 * reads those refs every time it runs. On page load it first fills the list with three fixed
 * entries, then runs loadNotifications, which keeps the loading flag on through a one-second wait.
 * The per-row helpers all look items up by index and return neutral defaults when the index is out
 * of range.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * The constructor only forwards the instance and renderer to Page; state, behavior and styling all
 * live in the companion object.
 */
open class GenPackageCNewsOrderNotificationsIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    /**
     * One notification row; every field defaults to false or an empty string, so a newly built
     * instance counts as unread and has no order to open.
     */
    open class NotificationData {
        /**
         * Only handleItemClick sets this to true; the render draws the unread dot while it is
         * false.
         */
        var isRead: Boolean = false
        var id: String = ""
        /**
         * Chooses the icon in getTypeIcon and the class suffix in getTypeClass, so a background
         * color appears only for values that have a matching .type-* rule in styles0.
         */
        var type: String = ""
        var title: String = ""
        var content: String = ""
        var createTime: String = ""
        /**
         * An empty value skips navigation in handleItemClick; the row is still marked read.
         */
        var orderId: String = ""
    }
    companion object {
        /**
         * Runs once per page instance: it builds the state and callbacks, registers the load hook
         * and returns the render closure that captures them.
         */
        var setup: (__props: GenPackageCNewsOrderNotificationsIndex) -> Any? = fun(__props: GenPackageCNewsOrderNotificationsIndex): Any? {
            // The non-null assertion requires setup to run while a component instance is current;
            // outside that it throws.
            val __ins = getCurrentInstance()!!
            val _this = __ins.proxy as GenPackageCNewsOrderNotificationsIndex
            val _cache = __ins.renderCache
            // True only during loadNotifications; the render shows the centered loading box when
            // this is true and the list is also empty.
            var loading = ref(false)
            // Blocks overlapping onScrollToLower calls and controls the loading-more row at the
            // bottom.
            var loadingMore = ref(false)
            // The rendered rows; each change assigns a new array to value instead of changing the
            // old one in place, so the render sees a new value.
            var notifications = ref<UTSArray<NotificationData>>(UTSArray())
            // Wraps setTimeout in a promise that resolves with Unit after ms milliseconds and
            // never rejects, so suspend code can await it.
            val delay = fun(ms: Number): UTSPromise<Unit> {
                return UTSPromise<Unit>(fun(resolve: (Unit) -> Unit, _reject: (Any?) -> Unit) {
                    setTimeout(fun() {
                        resolve(Unit)
                    }, ms)
                })
            }
            // Builds three fixed entries with the types order, service and refund, then assigns
            // them all at once; only the first entry starts unread.
            val loadData = fun() {
                val data = UTSArray<NotificationData>()
                data.push(NotificationData().apply {
                    id = "1"
                    type = "order"
                    title = "订单支付成功"
                    content = "您的订单已支付成功，请等待导游确认"
                    createTime = "2024-11-21 09:00"
                    isRead = false
                    orderId = "123"
                })
                data.push(NotificationData().apply {
                    id = "2"
                    type = "service"
                    title = "服务即将开始"
                    content = "您预约的服务将在明天开始，请做好准备"
                    createTime = "2024-11-20 18:00"
                    isRead = true
                    orderId = "122"
                })
                data.push(NotificationData().apply {
                    id = "3"
                    type = "refund"
                    title = "退款申请已通过"
                    content = "您的退款申请已通过，款项将在3-5个工作日内退回"
                    createTime = "2024-11-19 15:30"
                    isRead = true
                    orderId = "121"
                })
                // Assigning the new array to value, rather than pushing into the old one, is what
                // makes the render run again.
                notifications.value = data
            }
            // Sets loading, waits one second, logs any thrown error and clears loading in finally,
            // so the flag is reset even if the wait fails.
            val loadNotifications = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    loading.value = true
                    try {
                        // TODO: 调用API获取通知列表
                        await(delay(1000))
                    } catch (error: Throwable) {
                        // Errors are only logged; the list keeps whatever loadData placed in it.
                        console.error("Load notifications failed:", error)
                    } finally {
                        loading.value = false
                    }
                })
            }
            // Runs when the scroll view reaches its bottom; the flag turns further bottom events
            // during the one-second window into no-ops.
            val onScrollToLower = fun() {
                if (loadingMore.value) return
                loadingMore.value = true
                // TODO: 加载更多数据
                setTimeout(fun() {
                    // Clearing the flag hides the footer row and allows the next bottom event to
                    // run.
                    loadingMore.value = false
                }, 1000)
            }
            val getTitle = fun(index: Number): String {
                // Range check: an index from 0 to length-1 reads the item, and an index such as -1
                // or length returns an empty string instead of throwing.
                return if (index >= 0 && index < notifications.value.length) notifications.value[index].title else ""
            }
            val getContent = fun(index: Number): String {
                return if (index >= 0 && index < notifications.value.length) notifications.value[index].content else ""
            }
            val getTime = fun(index: Number): String {
                return if (index >= 0 && index < notifications.value.length) notifications.value[index].createTime else ""
            }
            val isUnread = fun(index: Number): Boolean {
                // Out-of-range indexes count as read, so no dot is drawn for them.
                return if (index >= 0 && index < notifications.value.length) !notifications.value[index].isRead else false
            }
            val getTypeIcon = fun(index: Number): String {
                // An out-of-range index becomes null, so it falls through to the else icon just as
                // an unknown type does.
                return when (if (index >= 0 && index < notifications.value.length) notifications.value[index].type else null) {
                    "order" -> "📦"
                    "service" -> "🎯"
                    "refund" -> "💰"
                    "system" -> "🔔"
                    else -> "📢"
                }
            }
            val getTypeClass = fun(index: Number): String {
                // The fallbacks differ from getTypeIcon: an out-of-range index gives type-system,
                // while an in-range type such as "news" gives type-news.
                return if (index >= 0 && index < notifications.value.length) "type-" + notifications.value[index].type else "type-system"
            }
            // Marks the row read, then navigates. For index 0 of the initial list, isRead becomes
            // true, the list is copied, and orderId "123" builds
            // /packageC/orderDetails/index?id=123.
            val handleItemClick = fun(index: Number) {
                if (index >= 0 && index < notifications.value.length) {
                    // 标记为已读
                    notifications.value[index].isRead = true
                    // Assigning a fresh shallow copy changes the ref's value, so the render runs
                    // again without the dot; the copy holds the same item objects, so the next
                    // read still sees this item.
                    notifications.value = notifications.value.slice()
                    // 如果有订单ID，跳转到订单详情
                    val orderId = notifications.value[index].orderId
                    // Navigation happens only for a non-empty order id.
                    if (orderId != null && orderId != "") {
                        uni_navigateTo(NavigateToOptions(url = "/packageC/orderDetails/index?id=" + orderId))
                    }
                }
            }
            // Order matters: loadData fills the list synchronously before loadNotifications
            // starts, so the list already holds three items when loading turns on.
            onLoad(fun(_: OnLoadOptions) {
                loadData()
                // The returned promise is not awaited, so onLoad returns while the one-second wait
                // is still running.
                loadNotifications()
            }
            )
            // Runs again whenever loading, loadingMore or notifications change; it draws one of
            // three main states and then adds the loading-more row.
            return fun(): Any? {
                return _cE("view", _uM("class" to "notifications-page"), _uA(
                    _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "", "show-scrollbar" to false, "onScrolltolower" to onScrollToLower), _uA(
                        if (isTrue(loading.value && numberEquals(notifications.value.length, 0))) {
                            // This state needs both loading and an empty list, so a list that
                            // already has items stays visible while loading is true.
                            _cE("view", _uM("key" to 0, "class" to "loading-box"), _uA(
                                _cE("text", _uM("class" to "loading-text"), "加载中...")
                            ))
                        } else if (notifications.value.length > 0) {
                            // One row per item, keyed by its index; each helper below gets that
                            // same index.
                            _cE("view", _uM("key" to 1, "class" to "notification-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(notifications.value, fun(item, index, __index, _cached): Any {
                                    // 通知列表
                                    return _cE("view", _uM("key" to index, "class" to "notification-item", "onClick" to fun() {
                                        // Passes the index, not the item, so handleItemClick reads
                                        // the current array at the moment of the click.
                                        handleItemClick(index)
                                    }), _uA(
                                        _cE("view", _uM("class" to _nC(_uA(
                                            "notification-icon",
                                            getTypeClass(index)
                                        ))), _uA(
                                            _cE("text", _uM("class" to "icon-text"), _tD(getTypeIcon(index)), 1)
                                        ), 2),
                                        _cE("view", _uM("class" to "notification-content"), _uA(
                                            _cE("text", _uM("class" to "notification-title"), _tD(getTitle(index)), 1),
                                            _cE("text", _uM("class" to "notification-desc"), _tD(getContent(index)), 1),
                                            _cE("text", _uM("class" to "notification-time"), _tD(getTime(index)), 1)
                                        )),
                                        // 未读标识
                                        if (isUnread(index)) {
                                            // The dot comes after the text column, at the right
                                            // end of the row.
                                            _cE("view", _uM("key" to 0, "class" to "unread-dot"))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ), 8, _uA("onClick"))
                                }), 128)
                            ))
                        } else {
                            // Drawn when the list is empty and the loading-box condition is false,
                            // for example once loading has ended with no items.
                            _cV(unref(GenComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "暂无通知"))
                        },
                        // 加载更多
                        if (loadingMore.value) {
                            // Shown during the second that onScrollToLower keeps loadingMore set,
                            // whichever main state is drawn above it.
                            _cE("view", _uM("key" to 3, "class" to "loading-more"), _uA(
                                _cE("text", _uM("class" to "loading-more-text"), "加载中...")
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ), 32)
                ))
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            // Merges this page's styles0 with GenApp.styles the first time styles is read, then
            // reuses that result.
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * The getter builds a new map on every access; only the lazy styles property above caches
         * it.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // notification-icon holds a base entry plus .type-order, .type-service,
                // .type-refund and .type-system variants, which match the class names getTypeClass
                // adds beside it.
                return _uM("notifications-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#f5f5f5")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "loading-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingRight" to 0, "paddingBottom" to "120rpx", "paddingLeft" to 0)), "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "empty-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingRight" to 0, "paddingBottom" to "120rpx", "paddingLeft" to 0)), "empty-icon" to _pS(_uM("fontSize" to "120rpx", "marginBottom" to "24rpx")), "notification-list" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0)), "notification-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#ffffff", "marginBottom" to "20rpx")), "notification-icon" to _uM("" to _uM("width" to "80rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "20rpx"), ".type-order" to _uM("backgroundColor" to "#E3F2FD"), ".type-service" to _uM("backgroundColor" to "#FFF3E0"), ".type-refund" to _uM("backgroundColor" to "#E8F5E9"), ".type-system" to _uM("backgroundColor" to "#F3E5F5")), "icon-text" to _pS(_uM("fontSize" to "40rpx")), "notification-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "notification-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "8rpx")), "notification-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "marginBottom" to "12rpx")), "notification-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")), "unread-dot" to _pS(_uM("width" to "16rpx", "height" to "16rpx", "backgroundColor" to "#FF5C5C", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginLeft" to "10rpx")), "loading-more" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0)), "loading-more-text" to _pS(_uM("color" to "#999999", "fontSize" to "24rpx")))
            }
        /**
         * The remaining options keep their defaults: no props, injections, emitted events or local
         * components, and inheritAttrs stays true.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
