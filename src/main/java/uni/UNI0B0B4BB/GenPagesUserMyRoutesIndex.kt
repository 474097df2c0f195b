/*
 * Shows the signed-in user's routes in a paged, scrollable list and responds to taps on a row, its
 * edit button or its share button. setup builds the reactive state, registers onLoad and onShow,
 * and returns the render function. onShow calls loadData(true). Reaching the bottom of the scroll
 * view, or the load-more footer, calls onLoadMore. Both paths reach loadUserRoutes through
 * pageInfo, and its list is then copied into routeList for rendering. The share popup reads
 * showShare, shareData and shareChatList, which handleShareRoute receives as refs, and it writes
 * showShare back when it closes.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

/**
 * Page listing the signed-in user's own custom routes (My → 定制): open one, edit one on the
 * add-route page, or share one to a chat through the share popup.
 */
open class GenPagesUserMyRoutesIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesUserMyRoutesIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserMyRoutesIndex
            val _cache = __ins.renderCache
            // Paging state shared with loadUserRoutes: reset and nextPage move the page, status
            // gates onLoadMore and tells the footer what to draw, and list holds the loaded rows.
            val pageInfo = ref(PageInfoData())
            val routeList = ref(_uA<UTSJSONObject>())
            // Stays false until a load ends, so the empty-state text does not appear while the
            // first request is still out.
            val loadFinished = ref(false)
            // The route the share popup was opened for.
            val selectedItem = ref<UTSJSONObject?>(null)
            val showShare = ref(false)
            // Starts as an empty object so the popup has an object for its shareData prop before
            // any route is shared.
            val shareData = ref<UTSJSONObject?>(UTSJSONObject())
            val shareChatList = ref(_uA<UTSJSONObject>())
            // Used here only as an argument to handleShareRoute.
            val userStore = useUserStore()
            // A refresh starts again at page 1; a paged call relies on onLoadMore having advanced
            // the page already.
            fun loadData(refresh: Boolean) {
                if (refresh) {
                    pageInfo.value.reset()
                }
                // The user id is read again on every load, so a login that finishes between two
                // shows is picked up.
                pageInfo.value.userKid = getUserId()
                // With no user there is nothing to request, so loading is marked finished and the
                // empty-state text shows instead of a blank list.
                if (pageInfo.value.userKid == "") {
                    loadFinished.value = true
                    return
                }
                // The Boolean is not read here: routeList takes pageInfo.list and loading is
                // marked finished whatever the outcome of the call.
                loadUserRoutes(pageInfo.value).then(fun(success: Boolean){
                    routeList.value = pageInfo.value.list
                    loadFinished.value = true
                }
                )
            }
            val onLoadMore = fun(){
                // Both the scroll view and the load-more footer call this. Returning while a
                // request is loading, or once status is nomore, stops one scroll from asking for
                // the same page twice or asking past the end.
                if (pageInfo.value.status == "loading" || pageInfo.value.status == "nomore") {
                    return
                }
                pageInfo.value.nextPage()
                loadData(false)
            }
            val goBack = fun(){
                uni_navigateBack(null)
            }
            val openRoute = fun(item: UTSJSONObject){
                // The route's id field is passed as lineKid to the detail page.
                uni_navigateTo(NavigateToOptions(url = "/pagesBusiness/routeInfo/index?lineKid=" + getStringProp(item, "id")))
            }
            // The add-route page opens in edit mode when it gets the route's kid.
            val editRoute = fun(item: UTSJSONObject){
                uni_navigateTo(NavigateToOptions(url = "/pages/index/components/addRoute?kid=" + getStringProp(item, "id")))
            }
            // Same link as the route detail page shares, with the title in both desc and summary.
            val buildShareData = fun(item: UTSJSONObject?): UTSJSONObject {
                // A null item is treated as an empty object, so the builder still returns every
                // key.
                val route = item ?: UTSJSONObject()
                val kid = getStringProp(route, "id")
                val title = getStringProp(route, "title")
                val link = "https://m.tour.example/#/pagesBusiness/routeInfo/index?lineKid=" + kid
                // link and url carry the same value, and kid is kept alongside the display fields.
                return _uO("title" to title, "desc" to title, "summary" to title, "link" to link, "url" to link, "imageUrl" to getStringProp(route, "coverImage"), "kid" to kid)
            }
            val shareRoute = fun(item: UTSJSONObject): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // selectedItem is set before handleShareRoute runs because that function
                    // receives the ref, not the item.
                    selectedItem.value = item
                    // getChatListRef() passes the recent-chat array as it stands at this moment.
                    handleShareRoute(selectedItem, shareData, buildShareData, userStore, shareChatList, getChatListRef(), showShare)
                })
            }
            val onShareToChat = fun(target: Any?){
                // The target chosen in the popup and the current shareData are passed to
                // handleShareToChat.
                handleShareToChat(target, shareData.value)
            }
            // Users who are not logged in are sent to login; onShow then finds no user and loads
            // nothing.
            onLoad(fun(options: OnLoadOptions){
                if (!getUserLoginStatus()) {
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                }
            }
            )
            // Reloaded on every show, so a route edited on the add-route page shows its changes.
            onShow(fun(){
                loadData(true)
            }
            )
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar"), _uA(
                        _cE("view", _uM("class" to "back-btn", "onClick" to goBack), _uA(
                            _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                        )),
                        _cE("text", _uM("class" to "nav-title"), "我的定制"),
                        _cE("view", _uM("class" to "nav-right"))
                    )),
                    _cE("scroll-view", _uM("class" to "scroll-view", "scroll-y" to "true", "onScrolltolower" to onLoadMore), _uA(
                        if (isTrue(loadFinished.value && numberEquals(routeList.value.length, 0))) {
                            // Shown only when a load has finished with zero rows, never while the
                            // first request is pending.
                            _cE("view", _uM("key" to 0, "class" to "empty-box"), _uA(
                                _cE("text", _uM("class" to "empty-text"), "暂无定制路线")
                            ))
                        } else {
                            // When the condition is false, a v-if comment node takes this child's
                            // place, so the children after it keep their positions.
                            _cC("v-if", true)
                        },
                        _cE(Fragment, null, RenderHelpers.renderList(routeList.value, fun(item, index, __index, _cached): Any {
                            // Rows are keyed by the route id, and a tap anywhere on a row opens
                            // the route detail.
                            return _cE("view", _uM("key" to getStringProp(item, "id"), "class" to "route-item", "onClick" to fun(){
                                openRoute(item)
                            }
                            ), _uA(
                                _cE("text", _uM("class" to "route-title"), _tD(getStringProp(item, "title")), 1),
                                _cE("text", _uM("class" to "route-price"), "¥" + _tD(getNumberProp(item, "price")), 1),
                                _cE("view", _uM("class" to "route-actions"), _uA(
                                    _cE("view", _uM("class" to "action-btn", "onClick" to withModifiers(fun(){
                                        // The stop modifier keeps this tap from also reaching the
                                        // row's onClick, which would navigate to the route detail
                                        // as well.
                                        editRoute(item)
                                    }, _uA(
                                        "stop"
                                    ))), _uA(
                                        _cE("text", _uM("class" to "action-text"), "编辑")
                                    ), 8, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("class" to "action-btn", "onClick" to withModifiers(fun(){
                                        // Also stopped, so sharing does not open the detail page;
                                        // the promise returned by shareRoute is not awaited.
                                        shareRoute(item)
                                    }, _uA(
                                        "stop"
                                    ))), _uA(
                                        _cE("text", _uM("class" to "action-text"), "分享")
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                ))
                            ), 8, _uA(
                                "onClick"
                            ))
                        }
                        ), 128),
                        if (routeList.value.length > 0) {
                            // The footer appears only once there are rows. Its loadmore event goes
                            // through the same onLoadMore guard.
                            _cV(unref(GenComponentsBaseLoadMoreClass), _uM("key" to 1, "status" to pageInfo.value.status, "onLoadmore" to onLoadMore), null, 8, _uA(
                                "status"
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to showShare.value, "shareData" to shareData.value, "chatList" to shareChatList.value, "onUpdate:visity" to fun(`$event`: Boolean){
                        // Writes the popup's visibility back into showShare, so closing the popup
                        // sets it to false.
                        showShare.value = `$event`
                    }
                    , "onShareToChat" to onShareToChat, "onShowQrcode" to fun(){
                        // The QR code handler gets the same shareData as the chat share.
                        handleShowQrcode(shareData.value)
                    }
                    ), null, 8, _uA(
                        "visity",
                        "shareData",
                        "chatList",
                        "onUpdate:visity"
                    ))
                ))
            }
        }
        /**
         * Built once, on first use, from this page's rules merged with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so each read builds a new map; styles reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexDirection" to "column", "width" to "750rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5")), "nav-bar" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "backgroundColor" to "#FFFFFF")), "back-btn" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "nav-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#333333")), "nav-right" to _pS(_uM("width" to "60rpx", "height" to "60rpx")), "scroll-view" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "width" to "750rpx")), "empty-box" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "paddingTop" to "200rpx", "paddingBottom" to "200rpx")), "empty-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#999999")), "route-item" to _pS(_uM("flexDirection" to "column", "marginTop" to "24rpx", "marginLeft" to "24rpx", "marginRight" to "24rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "route-title" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#333333")), "route-price" to _pS(_uM("fontSize" to "28rpx", "color" to "#FF4D4F", "marginTop" to "12rpx")), "route-actions" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "marginTop" to "16rpx")), "action-btn" to _pS(_uM("marginLeft" to "24rpx", "paddingTop" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "backgroundColor" to "#F0F8FF")), "action-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#37B1F2")))
            }
        /**
         * Attributes pass through, and no injects, emits, props or local components are declared.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
