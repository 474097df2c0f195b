/*
 * Renders a notifications list page whose state lives in the closure built by setup: a loading
 * flag, a loading-more flag and a reactive array of NotificationData. When the page loads, it
 * first passes the array ref to loadOrderNotifications and then runs loadNotifications, which
 * holds the loading flag true for a one-second delay. The render function reads the array through
 * index-checked getters and picks one of three branches: a loading box, the list, or an
 * empty-status component. Reaching the bottom of the scroll view calls loadMore. Tapping an item
 * marks it read and may open the order-details page. Every timer goes through _setTimeout so that
 * unmounting can cancel them all.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.resolveUTSValueIterator
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER", "NAME_SHADOWING")
open class GenPagesTradeNewsOrderNotificationsIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Merged once, on first access, from this page's styles0 and the app-wide GenApp.styles by
        // _nCS; later reads reuse the cached map.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        // Builds a fresh map on every read, keyed by class name. The "notification-icon" entry is
        // nested: the "" key holds the base circle style, and each ".type-…" key adds a background
        // that applies only when getNotificationTypeClass gives the element that class as well.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("notifications-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "#f5f5f5")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "loading-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingRight" to 0, "paddingBottom" to "120rpx", "paddingLeft" to 0)), "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "empty-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingRight" to 0, "paddingBottom" to "120rpx", "paddingLeft" to 0)), "empty-icon" to _pS(_uM("fontSize" to "120rpx", "marginBottom" to "24rpx")), "notification-list" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0)), "notification-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "backgroundColor" to "#ffffff", "marginBottom" to "20rpx")), "notification-icon" to _uM("" to _uM("width" to "80rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "20rpx"), ".type-order" to _uM("backgroundColor" to "#E3F2FD"), ".type-service" to _uM("backgroundColor" to "#FFF3E0"), ".type-refund" to _uM("backgroundColor" to "#E8F5E9"), ".type-system" to _uM("backgroundColor" to "#F3E5F5")), "icon-text" to _pS(_uM("fontSize" to "40rpx")), "notification-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "notification-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "8rpx")), "notification-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "marginBottom" to "12rpx")), "notification-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")), "unread-dot" to _pS(_uM("width" to "16rpx", "height" to "16rpx", "backgroundColor" to "#FF5C5C", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginLeft" to "10rpx")), "loading-more" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0)), "loading-more-text" to _pS(_uM("color" to "#999999", "fontSize" to "24rpx")))
            }
        
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        // Runs once per page instance. The helpers and refs declared here are captured by the
        // returned render function, which re-runs whenever the refs it reads change.
        var setup: (__props: GenPagesTradeNewsOrderNotificationsIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
        
            val get_this = __ins.proxy as GenPagesTradeNewsOrderNotificationsIndex
            val _cache = __ins.renderCache
        
            // 定时器收集器，用于组件卸载时清理所有定时器
            var _timerHandles: UTSArray<Number> = _uA()
            // Records each handle before returning it. Handles stay in the array after their timer
            // fires, so the array keeps growing until _clearAllTimers empties it.
            val _setTimeout = fun(handler: () -> Unit, delay: Number): Number {
                val handle = setTimeout(handler, delay)
                _timerHandles.push(handle)
                return handle
            }
            val _clearAllTimers = fun(){
                for (h in resolveUTSValueIterator(_timerHandles)) {
                    clearTimeout(h)
                }
                // Replaces the array after clearing, so a later call does not clear the same
                // handles again.
                _timerHandles = _uA()
            }
            
            val loading = ref(false)
            val loadingMore = ref(false)
            val notifications = ref<UTSArray<NotificationData>>(_uA<NotificationData>())
            
            /**
             * 加载模拟数据
             */
            fun loadMockData(){
                // Assigns a new array to the ref, not mutating the old one, so the list re-renders
                // with these three fixed entries.
                notifications.value = _uA<NotificationData>(
                    NotificationData().apply { id = "1"; type = "order"; title = "订单支付成功"; content = "您的订单已支付成功，请等待导游确认"; createTime = "2024-11-21 09:00"; isRead = false; orderId = "123" },
                    NotificationData().apply { id = "2"; type = "service"; title = "服务即将开始"; content = "您预约的服务将在明天开始，请做好准备"; createTime = "2024-11-20 18:00"; isRead = true; orderId = "122" },
                    NotificationData().apply { id = "3"; type = "refund"; title = "退款申请已通过"; content = "您的退款申请已通过，款项将在3-5个工作日内退回"; createTime = "2024-11-19 15:30"; isRead = true; orderId = "121" }
                )
            }
            
            /**
             * 延迟函数
             */
            fun delay(ms: Number): UTSPromise<Unit> {
                // Resolves with Unit after ms milliseconds, using the tracked timer, and never
                // calls reject. If the page unmounts first, the timer is cleared and the promise
                // stays pending.
                return UTSPromise<Unit>(fun (resolve, reject){
                    _setTimeout(fun(){
                        resolve(Unit)
                    }, ms)
                })
            }
            
            // The getters below share one guard: an index in [0, length) reads that entry, and
            // anything else returns a fallback. For example, with three notifications, index 3 or
            // -1 gives "" here.
            fun getNotificationTitle(index: Number): String {
                if (index >= 0 && index < notifications.value.length) {
                    return notifications.value.get(index).title
                }
                return ""
            }
            
            fun getNotificationContent(index: Number): String {
                if (index >= 0 && index < notifications.value.length) {
                    return notifications.value.get(index).content
                }
                return ""
            }
            
            fun getNotificationTime(index: Number): String {
                if (index >= 0 && index < notifications.value.length) {
                    return notifications.value.get(index).createTime
                }
                return ""
            }
            
            fun isUnread(index: Number): Boolean {
                if (index >= 0 && index < notifications.value.length) {
                    return !notifications.value.get(index).isRead
                }
                return false
            }
            
            // Maps the four known type strings to an emoji. An unknown type such as "promo", or an
            // out-of-range index, falls through to the default icon.
            fun getNotificationIcon(index: Number): String {
                if (index >= 0 && index < notifications.value.length) {
                    val type = notifications.value.get(index).type
                    if (type == "order") { return "📦" }
                    if (type == "service") { return "🎯" }
                    if (type == "refund") { return "💰" }
                    if (type == "system") { return "🔔" }
                }
                return "📢"
            }
            
            // Prefixes the raw type, so "refund" becomes "type-refund" and matches the
            // ".type-refund" background in styles0. A type with no matching style entry gets only
            // the base icon style, and an out-of-range index is treated as "type-system".
            fun getNotificationTypeClass(index: Number): String {
                if (index >= 0 && index < notifications.value.length) {
                    return "type-" + notifications.value.get(index).type
                }
                return "type-system"
            }
            
            /**
             * 加载通知列表
             */
            fun loadNotifications(): UTSPromise<Unit> {
                // wrapUTSPromise turns the suspend block into a UTSPromise. The finally block
                // resets loading even if the await throws. Only UTSError is caught, and it goes to
                // handleSilentError together with a label for the operation.
                return wrapUTSPromise(suspend {
                    loading.value = true
                    try {
                        await(delay(1000))
                    } catch (error: UTSError) {
                        handleSilentError(error, "加载通知列表")
                    } finally{
                        loading.value = false
                    }
                })
            }
            
            fun loadMore(){
                // Guard against overlapping calls from repeated scroll-to-bottom events. The flag
                // stays true for 1000 ms, and during that time the render shows the "加载中..."
                // footer.
                if (loadingMore.value) {
                    return
                }
                loadingMore.value = true
                _setTimeout(fun(){
                    loadingMore.value = false
                }, 1000)
            }
            
            // Sets isRead on the stored entry in place, which turns off its unread dot. Navigation
            // happens only when orderId is non-empty; for example, orderId "123" opens
            // "/pagesTrade/orderDetails/index?id=123".
            fun handleNotificationClick(index: Number){
                if (index >= 0 && index < notifications.value.length) {
                    notifications.value.get(index).isRead = true
                    val orderId = notifications.value.get(index).orderId
                    if (orderId != "") {
                        navigateTo(NavigateToOptions(url = "/pagesTrade/orderDetails/index?id=" + orderId))
                    }
                }
            }
            
            onLoad(fun(_: OnLoadOptions){
                // Receives the ref itself, not its current value. loadNotifications starts right
                // after it without waiting, so its spinner shows only while the array is still
                // empty.
                loadOrderNotifications(notifications)
                loadNotifications()
            }
            )
        
            onUnmounted(fun(){
                // Cancels pending delay and loadMore timers, so none of their callbacks run after
                // the page is gone.
                _clearAllTimers()
            })
        
            return fun(): Any? {
                // Branch order matters. The loading box shows only while loading and the list is
                // empty. A non-empty list wins next, even during loading. Distinct keys 0, 1 and 2
                // make the branches replace each other instead of being patched into one another.
                return _cE("view", _uM("class" to "notifications-page"), _uA(_cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "", "show-scrollbar" to false, "onScrolltolower" to ::loadMore), _uA(if (isTrue(loading.value && numberEquals(notifications.value.length, 0))) {
                    _cE("view", _uM("key" to 0, "class" to "loading-box"), _uA(_cE("text", _uM("class" to "loading-text"), "加载中...")))
                } else if (notifications.value.length > 0) {
                    // Each item is keyed by its position in the array, and every getter call uses
                    // that same index. Trailing 8 with the "onClick" list tells the patcher that
                    // the click handler is the only prop that changes.
                    _cE("view", _uM("key" to 1, "class" to "notification-list"), _uA(_cE(Fragment, null, RenderHelpers.renderList(notifications.value, fun(notification, index, __index, _cached): Any {
                        return _cE("view", _uM("key" to index, "class" to "notification-item", "onClick" to fun(){
                            handleNotificationClick(index)
                        }
                        ), _uA(_cE("view", _uM("class" to _nC(_uA(
                            "notification-icon",
                            getNotificationTypeClass(index)
                        ))), _uA(_cE("text", _uM("class" to "icon-text"), _tD(getNotificationIcon(index)), 1)), 2), _cE("view", _uM("class" to "notification-content"), _uA(_cE("text", _uM("class" to "notification-title"), _tD(getNotificationTitle(index)), 1), _cE("text", _uM("class" to "notification-desc"), _tD(getNotificationContent(index)), 1), _cE("text", _uM("class" to "notification-time"), _tD(getNotificationTime(index)), 1))), if (isUnread(index)) {
                            // The comment node in the else branch keeps the child count stable,
                            // whether or not the dot is present.
                            _cE("view", _uM("key" to 0, "class" to "unread-dot"))
                        } else {
                            _cC("v-if", true)
                        }), 8, _uA(
                            "onClick"
                        ))
                    }
                    ), 128)))
                } else {
                    // Reached only when the list is empty and loading is false, for example after
                    // loadNotifications finishes with no entries.
                    _cV(unref(genComponentsBaseListStatusClass), _uM("key" to 2, "status" to "empty", "emptyText" to "暂无通知"))
                }
                , if (loadingMore.value) {
                    // Rendered beside the branch above, not in place of it, so the footer can
                    // appear under the list while loadMore's timer runs.
                    _cE("view", _uM("key" to 3, "class" to "loading-more"), _uA(_cE("text", _uM("class" to "loading-more-text"), "加载中...")))
                } else {
                    _cC("v-if", true)
                }
                ), 32)))
            }
            
        }
    }
    
    /**
     * Mutable record for one notification, with every field defaulting to "" or false. The value
     * of type selects both the icon and the type class. An empty orderId means tapping the item
     * only marks it read.
     */
    open class NotificationData {
        open var id: String = ""
        open var type: String = ""
        open var title: String = ""
        open var content: String = ""
        open var createTime: String = ""
        open var isRead: Boolean = false
        open var orderId: String = ""
    }
}
