/*
 * Runs a user profile page: the companion `setup` creates the reactive state, wires the handlers
 * and lifecycle hooks, and returns a render closure that calls `buildPageContent`. Profile fields
 * come from one `userInfo` JSON object through computed values. The trends list and the route list
 * each keep their own paging object. `onLoad` finds the target user id and starts the first loads,
 * `onShow` reloads the profile, and scroll-to-bottom or a tab switch fetches further pages. When
 * the viewer owns the profile the page offers edit, cover upload, tag editing and a publish menu;
 * otherwise it offers follow, booking and chat buttons.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.chooseImage
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The instance of this class is the component proxy, so the render-building methods live here
 * while all reactive state lives inside the closure created by `setup`.
 */
open class GenPackageAPersionInfoIndex : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * One entry of the tab bar, where `label` is the shown text and `value` is the tab's own index
     * (0 for trends, 1 for routes in `setup`).
     */
    open class TabItemData {
        open var label: String = ""
        /**
         * Matches the position of the tab in `tabItems`; `buildTabItem` compares `activeTab`
         * against the render index, not against this field.
         */
        open var value: Number = 0
        constructor(label: String, value: Number) {
            this.label = label
            this.value = value
        }
    }

    /**
     * Entry for the publish action sheet; it implements `ActionItem`, so its fields are nullable
     * overrides even though the constructor always fills them.
     */
    open class PublishItemData(text: String, color: String, fontSize: Number) : ActionItem {
        override open var text: String? = ""
        override open var color: String? = ""
        /**
         * The 28 here is only the field default; `init` overwrites it with the constructor
         * argument.
         */
        override open var fontSize: Number? = 28

        init {
            this.text = text;
            this.color = color;
            this.fontSize = fontSize;
        }
    }

    /**
     * Builds the whole page tree from reactive values and callbacks, reading `.value` on each so
     * the render tracks them. It owns no state; every ref it writes (`showActionSheet`,
     * `sharePopupVisible`) belongs to `setup`. Parameters are positional, so the argument order in
     * the render closure must match this list exactly, or a value would silently land in the wrong
     * slot whenever the types agree.
     */
    private fun buildPageContent(
      // ========== 页面状态 ==========
      pageReady: Ref<Boolean>,
      // ========== 顶部事件 ==========
      onBackClick: () -> Unit,
      // 返回点击
      onShareClick: () -> UTSPromise<Unit>,
      // 分享点击
      onScrollToLower: () -> Unit,
      // 滚动到底触发
      // ========== 布局参数 ==========
      scrollHeight: Ref<Number>,
      // scroll-view 高度
      // ========== 背景头区域 ==========
      onHeadBgClick: () -> Unit,
      // 头背景点击
      headBgUrl: ComputedRef<String>,
      // 背景图 url（computed）
      defaultHeadBg: String,
      // 兜底背景
      // ========== 用户信息（computed） ==========
      avatarUrl: ComputedRef<String>,
      userId: ComputedRef<String>,
      userType: ComputedRef<Number>,
      // 等于 20 时显示在线
      // ========== 头像加载态 ==========
      avatarLoading: Ref<Boolean>,
      nickName: ComputedRef<String>,
      isSelf: ComputedRef<Boolean>,
      // 自己才有“编辑”按钮
      onEditClick: () -> Unit,
      // 编辑点击
      isFollowing: ComputedRef<Boolean>,
      // 是否已关注（computed）
      onFollowChange: (result: Boolean, msg: String) -> Unit,
      // 关注组件回调
      sex: ComputedRef<String>,
      age: ComputedRef<Number>,
      officialAuthType: ComputedRef<Number>,
      // 20 或 30 显示
      realNameAuthType: ComputedRef<Number>,
      // 30显示
      introduction: ComputedRef<String>,
      // ========== 认证标识（computed） ==========
      mobile: ComputedRef<String>,
      // 有值显示手机认证
      wechatAuthType: ComputedRef<Number>,
      guideAuthType: ComputedRef<Number>,
      driverAuthType: ComputedRef<Number>,
      // ========== 擅长标签 ==========
      specialityCount: ComputedRef<Number>,
      // 总数（>0显示）
      specialities: ComputedRef<UTSArray<SpecialityItem>>,
      // 展示列表
      // ========== 额外擅长标签 ==========
      extraSpecialityCount: ComputedRef<Number>,
      canAddSpeciality: ComputedRef<Boolean>,
      extraSpecialities: ComputedRef<UTSArray<SpecialityItem>>,
      onAddSpecialityClick: () -> Unit,
      infoItems: Ref<UTSArray<InfoDataItem>>,
      // ========== 费用/范围/擅长/评分/介绍 ==========
      priceText: ComputedRef<String>,
      rangeText: ComputedRef<String>,
      dealText: ComputedRef<String>,
      score: ComputedRef<Number>,
      // 评分
      tourText: ComputedRef<String>,
      // 介绍
      // ========== 评论 ==========
      commentCount: ComputedRef<Number>,
      // 查看更多评论
      onMoreCommentsClick: () -> Unit,
      // ========== Tabs ==========
      tabs: Ref<UTSArray<TabItemData>>,
      activeTab: Ref<Number>,
      // ========== 列表：动态/定制 ==========
      dynamicsPage: Ref<PageInfoData>,
      dynamicsCount: ComputedRef<Number>,
      // 定制
      routePage: Ref<PageInfoData>,
      routeCount: ComputedRef<Number>,
      // ========== Footer 按钮 ==========
      onSubscribeClick: () -> Unit,
      onChatClick: () -> Unit,
      // ========== ActionSheet ==========
      showActionSheet: Ref<Boolean>,
      actionItems: Ref<UTSArray<PublishItemData>>,
      onActionClick: (index: Number) -> Unit,
      // ========== SharePopup ==========
      sharePopupVisible: Ref<Boolean>,
      shareData: Ref<UTSJSONObject>,
      // 分享数据
      chatList: Any,
      onShareToChat: (id: Any) -> Unit,
      onWechatShare: () -> Unit,
      onMomentsShare: () -> Unit,
      onCopyLink: () -> Unit,
      onShowQrcode: () -> Unit,
      // ========== 列表项相关 ==========
      specialityKey: (item: SpecialityItem, index: Number) -> String,
      itemCount: ComputedRef<Number>,
      onTabClick: (index: Number) -> Unit,
      onUserClick: (userId: String) -> Unit,
      onContentClick: (item: Any) -> Unit,
      onPlay: (item: Any) -> Unit,
      onLike: (item: Any) -> UTSPromise<Unit>,
      onComment: (item: Any) -> Unit,
      onVideoClick: (item: Any) -> Unit
    ): Any {
        // Nothing is drawn until `pageReady` is true; until then the function returns a bare
        // comment node, so the user never sees an empty profile shell.
        return if (isTrue(pageReady.value)) _cE("view", _uM("key" to 0, "class" to "page bg-base animation-fade relative"), _uA(
          _cE("view", _uM("class" to "page-back-fixed absolute flex-row align-center flex-center", "style" to _nS(_uM("top" to unref(pageStatusBarHeight) + "px")), "onClick" to withModifiers(onBackClick, _uA(
            "stop"
          ))), _uA(
            _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "back", "size" to 44, "color" to "#FFFFFF"))
          ), 4 /* STYLE */),
          _cE("view", _uM("class" to "share-btn-fixed absolute flex-row align-center flex-center", "style" to _nS(_uM("top" to unref(pageStatusBarHeight) + "px")), "onClick" to withModifiers(onShareClick, _uA(
            "stop"
          ))), _uA(
            _cE("image", _uM("src" to "/static/iconimages/fenxiang.png", "mode" to "aspectFit", "class" to "nav-icon"))
          ), 4 /* STYLE */),
          _cE("scroll-view", _uM("class" to "page-scroll-view", "scroll-y" to true, "bounces" to true, "show-scrollbar" to false, "onScrolltolower" to onScrollToLower, "lower-threshold" to 100, "style" to _nS(_uM("height" to scrollHeight.value + "px"))), _uA(
            _cE("view", _uM("class" to "head-bg", "onClick" to onHeadBgClick), _uA(
              _cE("image", _uM("class" to "head-bg-image", "src" to if (headBgUrl.value != "") { headBgUrl.value } else { defaultHeadBg }, "mode" to "aspectFill"), null, 8, _uA(
                "src"
              ))
            )),
            _cE("view", _uM("class" to "user-info-container ptb-28 plr-32 relative"), _uA(
              _cE("image", _uM("class" to "user-info-bg", "src" to "/static/iconimages/n_persionInfo_bg.png", "mode" to "scaleToFill")),
              _cE("view", _uM("class" to "flex-row align-center relative z-10"), _uA(
                _cE("view", _uM("class" to "profile-avatar-wrapper relative"), _uA(
                  _cV(unref(GenComponentsBaseAvatarClass), _uM("url" to avatarUrl.value, "userId" to userId.value, "customSize" to 160, "isOnline" to numberEquals(userType.value, 20), "clickMode" to "preview"), null, 8, _uA(
                    "url",
                    "userId",
                    "isOnline"
                  )),
                  if (isTrue(avatarLoading.value)) {
                    // Overlay on the avatar while `avatarLoading` is true; key 0 keeps it apart
                    // from the comment node used when it is hidden.
                    _cE("view", _uM("key" to 0, "class" to "avatar-loading-overlay absolute"), _uA(
                      _cV(unref(GenComponentsBaseLoadingClass), _uM("color" to "#FFFFFF", "size" to "28"))
                    ))
                  } else {
                    // When the condition is false a comment node is rendered instead, so the child
                    // list has the same length in both cases.
                    _cC("v-if", true)
                  }
                )),
                _cE("view", _uM("class" to "flex-1 pl-24"), _uA(
                  _cE("view", _uM("class" to "flex-row align-center space-between"), _uA(
                    _cE("view", _uM("class" to "font-bold fs-lg", "color-title" to "", "u-line-1" to "", "nick-name" to ""), _tD(nickName.value), 1 /* TEXT */),
                    if (isTrue(isSelf.value)) {
                      // Owner branch with key 0: an edit button; the follow button below has key
                      // 1, so switching between owner and visitor replaces the node instead of
                      // patching one into the other.
                      _cV(unref(GenComponentsBaseButtonClass), _uM("key" to 0, "type" to "primary", "round" to "", "onClick" to onEditClick, "class" to "action-button"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                          _cE("text", null, "编辑")
                        )
                      }), "_" to 1))
                    } else {
                      // The follow component reports through `onFollowChange`, which adjusts the
                      // follower count locally; `isFollow` comes from the shared follow state
                      // looked up by user id.
                      _cV(unref(GenComponentsBaseFollowButtonClass), _uM("key" to 1, "targetUserKid" to userId.value, "isFollow" to isFollowing.value, "onChange" to onFollowChange), null, 8, _uA(
                        "targetUserKid",
                        "isFollow"
                      ))
                    }
                  )),
                  _cE("view", _uM("class" to "info-row"), _uA(
                    _cE("view", _uM("class" to "gender-age-box"), _uA(
                      _cV(unref(GenComponentsBaseGenderAgeClass), _uM("sex" to sex.value, "age" to age.value), null, 8, _uA(
                        "sex",
                        "age"
                      ))
                    )),
                    if (isTrue(numberEquals(officialAuthType.value, 20) || numberEquals(officialAuthType.value, 30))) {
                      // Official badge for type 20 or 30; any other value, including the default
                      // 0, hides it.
                      _cE("view", _uM("key" to 0, "class" to "official-certification"), _uA(
                        _cE("image", _uM("src" to "/static/iconimages/n_index_officialAuthor.png", "class" to "cert-icon", "mode" to "aspectFill"))
                      ))
                    } else {
                      _cC("v-if", true)
                    },
                    if (numberEquals(realNameAuthType.value, 30)) {
                      // The real-name badge needs exactly 30.
                      _cE("view", _uM("key" to 1, "class" to "name-authentication"), _uA(
                        _cE("image", _uM("src" to "/static/iconimages/n_index_realName.png", "class" to "auth-icon", "mode" to "aspectFill"))
                      ))
                    } else {
                      _cC("v-if", true)
                    }
                  ))
                ))
              )),
              _cE("text", _uM("class" to "mt-36 u-line-2 fs-sm", "color-text" to "", "relative" to "", "z-10" to ""), _tD(if (introduction.value != "") {
                // An empty introduction falls back to a fixed placeholder sentence.
                introduction.value
              } else {
                "这个人很懒,什么都没留下"
              }), 1 /* TEXT */),
              _cE("view", _uM("class" to "certification-tags-container flex-row flex-wrap align-start flex-start mt-32 relative z-10"), _uA(
                if (isTrue(mobile.value != "" && mobile.value.length > 0)) {
                  // The phone badge shows for any non-empty phone string; the length test repeats
                  // the emptiness check.
                  _cE("image", _uM("key" to 0, "class" to "auth-img mr-12", "src" to "/static/iconimages/n_index_mobile.png", "mode" to "heightFix"))
                } else {
                  _cC("v-if", true)
                },
                if (isTrue(numberEquals(wechatAuthType.value, 20) || numberEquals(wechatAuthType.value, 30))) {
                  // WeChat badge for 20 or 30, guide and driver badges only for 30; keys 0 to 3
                  // keep the four optional images distinct.
                  _cE("image", _uM("key" to 1, "class" to "auth-img mr-12", "src" to "/static/iconimages/n_index_wechat.png", "mode" to "heightFix"))
                } else {
                  _cC("v-if", true)
                },
                if (numberEquals(guideAuthType.value, 30)) {
                  _cE("image", _uM("key" to 2, "class" to "auth-img mr-12", "src" to "/static/iconimages/n_index_tourGuide.png", "mode" to "heightFix"))
                } else {
                  _cC("v-if", true)
                },
                if (numberEquals(driverAuthType.value, 30)) {
                  _cE("image", _uM("key" to 3, "class" to "auth-img mr-12", "src" to "/static/iconimages/n_index_driver.png", "mode" to "heightFix"))
                } else {
                  _cC("v-if", true)
                }
              )),
              _cE("view", _uM("class" to "profile-tags-block mt-12"), _uA(
                if (specialityCount.value > 0) {
                  // First tag block, shown only when its count is above 0; with no tags nothing is
                  // drawn, not even an empty container.
                  _cE("view", _uM("key" to 0, "class" to "speciality-section"), _uA(
                    _cE("view", _uM("class" to "speciality-tags"), _uA(
                      _cE(Fragment, null, RenderHelpers.renderList(specialities.value, fun(item, index, __index, _cached): Any {
                        // Each tag is keyed by its kid, or by its index as a string when the kid
                        // is empty.
                        return _cE("view", _uM("key" to specialityKey(item, index), "class" to "card-tag-blue"), _uA(
                          _cE("text", _uM("class" to "card-tag-blue-text"), _tD(item.name), 1 /* TEXT */)
                        ))
                      }
                      ), 128 /* KEYED_FRAGMENT */)
                    ))
                  ))
                } else {
                  _cC("v-if", true)
                },
                if (isTrue(extraSpecialityCount.value > 0 || canAddSpeciality.value)) {
                  // Second tag block, shown when it has tags or when the viewer may add tags, so
                  // an owner with no tags still sees the add chip.
                  _cE("view", _uM("key" to 1, "class" to "speciality-section mt-12"), _uA(
                    _cE("view", _uM("class" to "speciality-tags"), _uA(
                      _cE(Fragment, null, RenderHelpers.renderList(extraSpecialities.value, fun(item, index, __index, _cached): Any {
                        return _cE("view", _uM("key" to specialityKey(item, index), "class" to "card-tag-blue"), _uA(
                          _cE("text", _uM("class" to "card-tag-blue-text"), _tD(item.name), 1 /* TEXT */)
                        ))
                      }
                      ), 128 /* KEYED_FRAGMENT */),
                      if (isTrue(canAddSpeciality.value)) {
                        // Add chip; the `stop` modifier keeps the tap from bubbling to parent
                        // handlers.
                        _cE("view", _uM("key" to 0, "class" to "add-chip", "onClick" to withModifiers(onAddSpecialityClick, _uA(
                          "stop"
                        ))), _uA(
                          _cE("text", _uM("class" to "speciality-add-icon"), "＋")
                        ))
                      } else {
                        _cC("v-if", true)
                      }
                    ))
                  ))
                } else {
                  _cC("v-if", true)
                }
              )),
              _cE("view", _uM("class" to "flex-row align-center mt-22"), _uA(
                _cE(Fragment, null, RenderHelpers.renderList(infoItems.value, fun(item, index, __index, _cached): Any {
                  // Each info item prints label and value and, except for the last, a separator.
                  // With `itemCount` 3, indexes 0 and 1 get " ｜ " and index 2 gets none; this
                  // holds only while `itemCount` equals the length of `infoItems`.
                  return _cE("view", _uM("class" to "relative flex-row align-center pr-16 mr-16", "key" to index), _uA(
                    _cE("text", _uM("class" to "fs-md", "color-text" to ""), _tD(item.label) + _tD(item.value) + _tD(if (!numberEquals(index, itemCount.value - 1)) {
                      " ｜ "
                    } else {
                      ""
                    }), 1 /* TEXT */)
                  ))
                }
                ), 128 /* KEYED_FRAGMENT */)
              ))
            )),
            _cE("view", _uM("class" to "plr-32 ptb-12 bg-white"), _uA(
              _cE("view", _uM("class" to "flex-row ptb-12 align-center"), _uA(
                _cE("image", _uM("class" to "service-icon", "src" to "/static/iconimages/n_icon_cost.png", "mode" to "aspectFit")),
                _cE("text", _uM("class" to "ml-16 fs-sm", "color-title" to ""), "费用"),
                _cE("text", _uM("class" to "color-price fs-sm"), "　" + _tD(priceText.value), 1 /* TEXT */)
              )),
              _cE("view", _uM("class" to "flex-row ptb-12 align-center"), _uA(
                _cE("image", _uM("class" to "service-icon", "src" to "/static/iconimages/n_icon_Range.png", "mode" to "aspectFit")),
                _cE("text", _uM("class" to "ml-16 fs-sm", "color-title" to ""), "范围"),
                _cE("text", _uM("class" to "color-text fs-sm"), "　" + _tD(rangeText.value), 1 /* TEXT */)
              )),
              _cE("view", _uM("class" to "flex-row ptb-12 align-start"), _uA(
                _cE("image", _uM("class" to "service-icon", "src" to "/static/iconimages/n_icon_deal.png", "mode" to "aspectFit")),
                _cE("text", _uM("class" to "ml-16 fs-sm", "color-title" to "", "special" to ""), "擅长"),
                _cE("text", _uM("class" to "color-text fs-sm"), "　" + _tD(dealText.value), 1 /* TEXT */)
              )),
              _cE("view", _uM("class" to "flex-row ptb-12 align-center"), _uA(
                _cE("image", _uM("class" to "service-icon", "src" to "/static/iconimages/n_icon_score.png", "mode" to "aspectFit")),
                _cE("text", _uM("class" to "ml-16 fs-sm", "color-title" to ""), "评分"),
                if (!numberEquals(score.value, 0)) {
                  _cE("text", _uM("key" to 0, "class" to "color-text fs-sm"), "　" + _tD(score.value) + "分", 1 /* TEXT */)
                } else {
                  // The zero branch uses key 1, so the two score texts are never patched into each
                  // other.
                  _cE("text", _uM("key" to 1, "class" to "color-text fs-sm"), "　暂无评分")
                }
              )),
              _cE("view", _uM("class" to "flex-row ptb-12 align-start"), _uA(
                _cE("image", _uM("class" to "service-icon", "src" to "/static/iconimages/n_icon_introduce.png", "mode" to "aspectFit")),
                _cE("text", _uM("class" to "ml-16 fs-sm", "color-title" to "", "special" to ""), "介绍"),
                _cE("text", _uM("class" to "color-text fs-sm"), "　" + _tD(if (tourText.value != "") {
                  tourText.value
                } else {
                  "这个导游很懒,什么也没留下"
                }), 1 /* TEXT */)
              )),
              _cE("view", _uM("class" to "flex-row ptb-12 align-center space-between"), _uA(
                _cE("view", _uM("class" to "flex-row align-center"), _uA(
                  _cE("image", _uM("class" to "service-icon", "src" to "/static/iconimages/n_icon_comment.png", "mode" to "aspectFit")),
                  _cE("text", _uM("class" to "ml-16 fs-sm", "color-title" to ""), "评论"),
                  if (!numberEquals(commentCount.value, 0)) {
                    _cE("text", _uM("key" to 0, "class" to "color-text fs-sm"), "　" + _tD(commentCount.value) + "人评价", 1 /* TEXT */)
                  } else {
                    _cE("text", _uM("key" to 1, "class" to "color-text fs-sm"), "　暂无评价")
                  }
                )),
                _cE("view", _uM("class" to "flex-row align-center", "onClick" to onMoreCommentsClick), _uA(
                  _cE("text", _uM("class" to "color-text fs-sm", "mr-8" to ""), "查看更多"),
                  _cE("image", _uM("class" to "arrow-icon", "src" to "/static/iconimages/arrow_right_gray.png", "mode" to "aspectFit"))
                ))
              ))
            )),
            _cE("view", _uM("class" to "border-line bg-base")),
            _cE("view", _uM("class" to "tabs-container bg-white"), _uA(
              _cE("view", _uM("class" to "tabs-row"), _uA(
                _cE(Fragment, null, RenderHelpers.renderList(tabs.value, fun(tab, index, __index, _cached): Any {
                  // Tab rendering lives in `buildTabItem`; it needs `activeTab` for the highlight
                  // and `onTabClick` for the switch.
                  return buildTabItem(activeTab, onTabClick, tab, index, __index, _cached)
                }
                ), 128 /* KEYED_FRAGMENT */)
              ))
            )),
            if (numberEquals(activeTab.value, 0)) {
              // Trends panel for tab 0; only one of the two panels is rendered at a time, and the
              // other leaves a comment node.
              _cE("view", _uM("key" to 0, "class" to "list-container bg-white"), _uA(
                _cE("view", _uM("class" to "trends-list"), _uA(
                  _cE(Fragment, null, RenderHelpers.renderList(dynamicsPage.value.list, fun(item, index, __index, _cached): Any {
                    // Trend items are keyed by index; their callbacks go straight to the handlers
                    // built in `setup`.
                    return _cV(unref(GenComponentsBusinessDynamicItemClass), _uM("key" to index, "item" to item, "onUserClick" to onUserClick, "onContentClick" to onContentClick, "onPlay" to onPlay, "onLike" to onLike, "onComment" to onComment, "onVideoClick" to onVideoClick), null, 8, _uA(
                      "item"
                    ))
                  }
                  ), 128 /* KEYED_FRAGMENT */)
                )),
                if (dynamicsCount.value >= 5) {
                  // The load-more footer appears only from 5 items upward, so a short list shows
                  // no paging status.
                  _cE("view", _uM("key" to 0, "class" to "ptb-32"), _uA(
                    _cV(unref(GenComponentsBaseLoadMoreClass), _uM("status" to dynamicsPage.value.status), null, 8, _uA(
                      "status"
                    ))
                  ))
                } else {
                  _cC("v-if", true)
                },
                if (dynamicsCount.value > 0) {
                  // Bottom spacer whenever the list has items, keeping the last item clear of the
                  // fixed footer.
                  _cE("view", _uM("key" to 1, "class" to "zoom-box bg-white"))
                } else {
                  _cC("v-if", true)
                },
                if (isTrue(numberEquals(dynamicsCount.value, 0) && dynamicsPage.value.status != "loading")) {
                  // The empty text needs both zero items and a status other than "loading", so
                  // nothing flashes while the first page is fetched.
                  _cE("view", _uM("key" to 2, "class" to "empty-state ptb-64"), _uA(
                    _cE("text", _uM("class" to "color-text fs-sm"), "暂无动态")
                  ))
                } else {
                  _cC("v-if", true)
                }
              ))
            } else {
              _cC("v-if", true)
            },
            if (numberEquals(activeTab.value, 1)) {
              // Route panel for tab 1, built the same way as the trends panel but drawn by a list
              // component instead of per-item views.
              _cE("view", _uM("key" to 1, "class" to "list-container bg-white"), _uA(
                _cV(unref(GenComponentsBusinessRouteListClass), _uM("list" to routePage.value.list), null, 8, _uA(
                  "list"
                )),
                if (routeCount.value >= 5) {
                  // Same 5-item threshold as the trends panel before the load-more footer appears.
                  _cE("view", _uM("key" to 0, "class" to "ptb-32"), _uA(
                    _cV(unref(GenComponentsBaseLoadMoreClass), _uM("status" to routePage.value.status), null, 8, _uA(
                      "status"
                    ))
                  ))
                } else {
                  _cC("v-if", true)
                },
                if (routeCount.value > 0) {
                  _cE("view", _uM("key" to 1, "class" to "zoom-box bg-white"))
                } else {
                  _cC("v-if", true)
                },
                if (isTrue(numberEquals(routeCount.value, 0) && routePage.value.status != "loading")) {
                  // Empty text for routes, hidden while the route page status is "loading".
                  _cE("view", _uM("key" to 2, "class" to "empty-state ptb-64"), _uA(
                    _cE("text", _uM("class" to "color-text fs-sm"), "暂无定制")
                  ))
                } else {
                  _cC("v-if", true)
                }
              ))
            } else {
              _cC("v-if", true)
            },
            _cE("view", _uM("class" to "footer-placeholder"))
          ), 36 /* STYLE, NEED_HYDRATION */),
          _cE("view", _uM("class" to "footer-box plr-32 flex-row align-center space-between"), _uA(
            if (isTrue(isSelf.value)) {
              // Owner footer: a single publish button that only opens the action sheet; the choice
              // is handled in `onActionClick`.
              _cE("view", _uM("key" to 0, "class" to "publish-btn-wrapper"), _uA(
                _cV(unref(GenComponentsBaseButtonClass), _uM("mode" to "single", "onClick" to fun(){
                  // Writes the ref owned by `setup`; the action sheet below reads it as its `show`
                  // prop.
                  showActionSheet.value = true
                }, "class" to "publish-button"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                  return _uA(
                    _cE("view", _uM("class" to "publish-button-content flex-row flex-center align-center"), _uA(
                      _cV(unref(GenComponentsBaseIconClass), _uM("name" to "persion_publish_icon.png", "color" to "#ffffff", "size" to "34")),
                      _cE("text", _uM("class" to "wy-button-standard__text ml-12"), "发布")
                    ))
                  )
                }), "_" to 1), 8, _uA(
                  "onClick"
                ))
              ))
            } else {
              // Visitor footer: booking and chat buttons inside a stable fragment keyed 1, so it
              // is swapped as a whole against the owner's key 0.
              _cE(Fragment, _uM("key" to 1), _uA(
                _cE("view", _uM("class" to "btn btn-subscribe flex-row align-center flex-center", "onClick" to onSubscribeClick), _uA(
                  _cE("image", _uM("class" to "btn-icon", "src" to "/static/iconimages/n_icon_subscribe.png", "mode" to "aspectFit")),
                  _cE("text", _uM("class" to "ml-16 fs-lg", "text-blue" to ""), "预约")
                )),
                _cE("view", _uM("class" to "btn btn-chat chat flex-row align-center flex-center", "onClick" to onChatClick), _uA(
                  _cE("image", _uM("class" to "btn-icon", "src" to "/static/iconimages/n_icon_chat.png", "mode" to "aspectFit")),
                  _cE("text", _uM("class" to "ml-16 fs-lg chat-btn-text"), "聊天")
                ))
              ), 64 /* STABLE_FRAGMENT */)
            }
          )),
          _cV(unref(GenComponentsBaseActionSheetClass), _uM("show" to showActionSheet.value, "onUpdate:show" to fun(`$event`: Boolean){
            // Two-way binding: the action sheet reports closing through this callback, which keeps
            // `showActionSheet` in sync.
            showActionSheet.value = `$event`
          }, "list" to actionItems.value, "cancelBtn" to true, "onClick" to onActionClick), null, 8, _uA(
            "show",
            "onUpdate:show",
            "list"
          )),
          _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to sharePopupVisible.value, "onUpdate:visity" to fun(`$event`: Boolean){
            // The share popup is bound the same way through its `visity` prop; `chatList` is
            // unwrapped with `unref` because it is passed in as a plain value.
            sharePopupVisible.value = `$event`
          }, "shareData" to shareData.value, "chatList" to unref(chatList), "onShareToChat" to onShareToChat, "onWechatShare" to onWechatShare, "onMomentsShare" to onMomentsShare, "onCopyLink" to onCopyLink, "onShowQrcode" to onShowQrcode), null, 8, _uA(
            "visity",
            "onUpdate:visity",
            "shareData",
            "chatList"
          ))
        )) else _cC("v-if", true)
    }

    /**
     * Builds one tab: its text gets the active class and an underline when `activeTab` equals this
     * tab's render index, and a tap passes that index to `onTabClick`.
     */
    private fun buildTabItem(activeTab: Ref<Number>, onTabClick: (index: Number) -> Unit, data: TabItemData, index: Number, __index: Number, _cached: Any?): Any {
        // The click closure captures `index`, so each tab reports its own position regardless of
        // `data.value`.
        return _cE("view", _uM("key" to index, "class" to "tab-item", "onClick" to fun(){
            onTabClick(index)
        }), _uA(_cE("text", _uM("class" to _nC(_uA("tab-text", _uM("tab-text-active" to numberEquals(activeTab.value, index))))), _tD(data.label), 3 /* TEXT, CLASS */), if (numberEquals(activeTab.value, index)) {
            // Underline only under the active tab; inactive tabs get a comment node in the same
            // place.
            _cE("view", _uM("key" to 0, "class" to "tab-underline"))
        } else {
            _cC("v-if", true)
        }
        ), 8 /* PROPS */, _uA(
            "onClick"
        ))
    }

    /**
     * Holds the page definition: the `setup` function, the merged styles and empty props, emits,
     * inject and components maps.
     */
    companion object {
        /**
         * Runs once per page instance. It builds all state as local refs and computed values,
         * defines the handlers as closures over them, registers the lifecycle hooks, and returns a
         * render function that reads them on every render.
         */
        var setup: (__props: GenPackageAPersionInfoIndex) -> Any? = fun(__props): Any? {
            // `getCurrentInstance` only returns an instance while setup is running; the `!!` makes
            // any other call fail at once.
            val __ins = getCurrentInstance()!!
            // The proxy is this page object, which is how the render closure reaches the instance
            // method `buildPageContent`.
            val _ctx = __ins.proxy as GenPackageAPersionInfoIndex
            val __renderCache = __ins.renderCache
            val userStore = useUserStore()
            // Thin wrappers around the shared login helpers, so every handler and computed value
            // in this closure asks the same source.
            val getCurrentUserId = fun(): String {
                return getCurrentUserIdReliable()
            }
            val checkUserLogin = fun(): Boolean {
                return checkUserLoginReliable()
            }
            // The user id taken from the page options in `onLoad`. Handlers fall back to it while
            // `userInfo` has no `kid` yet, and `onShow` reloads with it.
            var fallbackKid = ref("")
            // Passed to `buildPageContent` as `pageReady`; the page renders only after it becomes
            // true, which `updateUserInfoDisplay` does and which it also hands to `loadUserInfo`.
            val isLoadingUserData = ref<Boolean>(false)
            // Busy flag for `loadInitData`.
            var isLoadAvatar = ref<Boolean>(false)
            // Set while a cover image upload is in progress and cleared on success or failure.
            var isUploadingBackground = ref<Boolean>(false)
            val isUploadingAvatar = ref<Boolean>(false)
            val showPublishMenu = ref<Boolean>(false)
            val showSharePanel = ref<Boolean>(false)
            // Height of the scroll view in px, filled in `onLoad`.
            val windowHeight = ref<Number>(0)
            val latitude = ref<Number>(0)
            val longitude = ref<Number>(0)
            val isLoadingTrends = ref<Boolean>(false)
            // Order matters: `addButton` maps tap index 0 to 3 onto these four entries.
            val publishItems = ref(_uA(
                PublishItemData("找向导", "#2EAEF2", 28),
                PublishItemData("动态", "#2EAEF2", 28),
                PublishItemData("向导", "#faac42", 28),
                PublishItemData("定制", "#fe5656", 28)
            ))
            // Tab 0 shows trends and tab 1 shows routes; `tabIndex` holds the selected position.
            val tabItems = ref(_uA(
                TabItemData("动态", 0),
                TabItemData("定制", 1)
            ))
            // Read by `loadMore` and by the watcher below to decide which list to page.
            val tabIndex = ref<Number>(0)
            // Paging state for each list: its items, page number, load status and the user id it
            // belongs to; the loaders return early while `userKid` is empty.
            val routePage = ref<PageInfoData>(PageInfoData())
            val trendsPage = ref<PageInfoData>(PageInfoData())
            // The raw profile object; nearly every computed value below reads one field from it,
            // so replacing `userInfo.value` refreshes all of them together.
            val userInfo = ref<UTSJSONObject>(createDefaultUserInfo())
            // Rows of the info strip, refreshed from `userInfo` by `updateInfoDataFromUserInfo`.
            val infoData = ref<UTSArray<InfoDataItem>>(createDefaultInfoData())
            // Filled by `loadShareData` and read by every share handler.
            val shareData = ref<UTSJSONObject>(object : UTSJSONObject() {})
            val chatList = ref(getChatListRef())
            // Each of these computed values reads one field through the helpers, so a missing
            // field yields that helper's fallback rather than an error.
            val background = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "background")
            }
            )
            val avatar = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "image")
            }
            )
            val nickname = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "nickname")
            }
            )
            val kidComputed = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "kid")
            }
            )
            val sexComputed = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "sex")
            }
            )
            val ageComputed = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "age")
            }
            )
            val birthPlace = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "birthPlace")
            }
            )
            // Passed on as `userType`; the avatar shows as online only when it equals 20.
            val onLineStatu = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "onLineStatu")
            }
            )
            val signature = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "signature")
            }
            )
            // Official and identity auth levels feed the badges: official needs 20 or 30, identity
            // needs 30.
            val officialAuth = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "officialAuth")
            }
            )
            // Passed on as `realNameAuthType`, so the real-name badge depends on this value being
            // exactly 30.
            val idAuth = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "idAuth")
            }
            )
            val phone = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "phone")
            }
            )
            val weixinAuth = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "weixinAuth")
            }
            )
            // Guide and driver badges both require 30.
            val guideAuthStatus = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "guideAuthenticatStatu")
            }
            )
            val driverAuthStatus = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "driverAuthenticatStatu")
            }
            )
            // Reads the raw value so a number prints in base 10, for example 200 becomes "200"; a
            // missing field gives "", not "0".
            val servicePrice = computed<String>(fun(): String {
                val value = getInfoProperty(userInfo.value, "servicePrice")
                if (value != null) {
                    return value.toString(10)
                }
                return ""
            }
            )
            val accessiblePlace = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "accessiblePlace")
            }
            )
            val starLevel = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "starLevel")
            }
            )
            val serviceFeature = computed<String>(fun(): String {
                return getInfoStringProperty(userInfo.value, "serviceFeature")
            }
            )
            val beEvaluateCount = computed<Number>(fun(): Number {
                return getInfoNumberProperty(userInfo.value, "beEvaluateCount")
            }
            )
            // A missing field gives "暂无"; anything present is formatted by `formatUserFortesText`.
            val fortesText = computed<String>(fun(): String {
                val userFortes = getInfoProperty(userInfo.value, "userFortes")
                if (userFortes == null) {
                    return "暂无"
                }
                return formatUserFortesText(userFortes)
            }
            )
            // An empty kid means no profile loaded yet, so it never counts as followed.
            val isFollowed = computed<Boolean>(fun(): Boolean {
                val kid = getInfoStringProperty(userInfo.value, "kid")
                if (kid == "") {
                    return false
                }
                return isFollowing(kid)
            }
            )
            // Computed, and so re-evaluated only when something it tracks changes.
            val currentUserId = computed<String>(fun(): String {
                return getCurrentUserId()
            }
            )
            // True only when both ids are non-empty and equal; with no logged-in id, or before the
            // profile loads, the owner controls stay hidden.
            val isSelf = computed<Boolean>(fun(): Boolean {
                val selfUserId = getCurrentUserId()
                if (selfUserId == "") {
                    return false
                }
                val targetUserId = getInfoStringProperty(userInfo.value, "kid")
                if (targetUserId == "") {
                    return false
                }
                return targetUserId == selfUserId
            }
            )
            // Same value as `isSelf`, passed separately as `canAddSpeciality`.
            val isSelfValue = computed<Boolean>(fun(): Boolean {
                return isSelf.value
            }
            )
            val languageTags = computed<UTSArray<SpecialityItem>>(fun(): UTSArray<SpecialityItem> {
                return getLanguageDisplayTags()
            }
            )
            val labelTags = computed<UTSArray<SpecialityItem>>(fun(): UTSArray<SpecialityItem> {
                return getLabelDisplayTags()
            }
            )
            // Counts are taken from `specialityLanguageTags` and `specialityLabelTags`, while the
            // lists shown come from the display-tag getters; the block is visible only when the
            // count is above 0.
            val languageTagCount = computed<Number>(fun(): Number {
                return specialityLanguageTags.value.length
            }
            )
            val labelTagCount = computed<Number>(fun(): Number {
                return specialityLabelTags.value.length
            }
            )
            // List lengths that drive the load-more footer, the spacer and the empty text.
            val trendsCount = computed<Number>(fun(): Number {
                return trendsPage.value.list.length
            }
            )
            val routeCount = computed<Number>(fun(): Number {
                return routePage.value.list.length
            }
            )
            // Used for the separator rule in the info strip; it must stay equal to the length of
            // `infoData`.
            val infoDataLength = computed<Number>(fun(): Number {
                return infoData.value.length
            }
            )
            // Key for a tag: its kid, or the index as text when the kid is empty, for example
            // index 2 gives "2".
            val getSpecialityKidOrNumber = fun(item: SpecialityItem, fallbackNumber: Number): String {
                if (item.kid != "") {
                    return item.kid
                }
                return fallbackNumber.toString(10)
            }
            // True only for a non-empty logged-in id equal to `relatedKid`; an empty id never
            // matches.
            val isCurrentPersionInfo = fun(relatedKid: String): Boolean {
                val currentUserId = getCurrentUserId()
                return currentUserId != "" && currentUserId == relatedKid
            }
            // Reads one page option as a string through `getStringProp`.
            val getQueryParam = fun(obj: Any?, key: String): String {
                return getStringProp(obj, key)
            }
            val getCurrentUserIdFn = getCurrentUserId
            // Applies a profile payload. A JSON round trip turns any payload into a
            // `UTSJSONObject`; if that fails, the error is logged and the previous `userInfo`
            // stays as it was. On success it refreshes the info strip, follow status, readiness
            // flag, share setup and tags, in that order.
            val updateUserInfoDisplay = fun(payload: Any?) {
                try {
                    userInfo.value = JSON.parse(JSON.stringify(payload)) as UTSJSONObject
                } catch (e: Throwable) {
                    console.error("updateUserInfoDisplay: 转换用户信息失败", e)
                    return
                }
                // Derived rows are refreshed right after `userInfo` is replaced, so both show the
                // same profile.
                updateInfoDataFromUserInfo(infoData.value, userInfo.value)
                val kid = getInfoStringProperty(userInfo.value, "kid")
                val isFocus = getInfoProperty(userInfo.value, "isFocus")
                if (kid != "") {
                    // Either `true` or 10 counts as followed; for example `isFocus` 10 is followed
                    // and 20 is not.
                    setFollowStatus(kid, (isFocus == true) || numberEquals(isFocus, 10))
                }
                // Sets `pageReady` for `buildPageContent`, so the first successful payload makes
                // the page appear.
                isLoadingUserData.value = true
                setupH5Share(userInfo)
                val targetKid = getInfoStringProperty(userInfo.value, "kid")
                // Both casts assume `getArrayProp` returns arrays; the tag loader gets the
                // languages and labels from this payload.
                val languages = getArrayProp(userInfo.value, "userLanguageOutVos") as UTSArray<Any?>
                val labels = getArrayProp(userInfo.value, "userLabelOutvos") as UTSArray<Any?>
                // Uses the payload's kid, or the page's id when the payload has none.
                loadProfileSpecialities(if (targetKid == "") fallbackKid.value else targetKid, languages, labels)
                setShareMetaTags(userInfo)
            }
            // Hands loading to `loadUserInfo` with the refs it fills: profile, readiness flag and
            // info rows.
            val setupFollow = fun(kid: String) {
                loadUserInfo(userInfo, isLoadingUserData, infoData, kid)
            }
            // Saves a partial profile under the shown user's kid. It does nothing before a profile
            // with a kid is loaded, and passes the viewer's id and `DEFAULT_TTL` along.
            val updateProfile = fun(params: Any?) {
                val targetKid = getInfoStringProperty(userInfo.value, "kid")
                if (targetKid == "") {
                    return
                }
                val viewerId = currentUserId.value
                // JSON round trip so that anonymous objects such as `object : UTSJSONObject() {
                // var background = ... }` are passed on as plain JSON.
                val profile = JSON.parse(JSON.stringify(params)) as UTSJSONObject
                // Called after local changes (cover, follow, like), so the copy kept by
                // `updateUserProfile` matches what is on screen.
                updateUserProfile(targetKid, profile, viewerId, DEFAULT_TTL)
            }
            // Guarded profile load: returns at once while the flag is set, otherwise sets it,
            // calls `setupFollow` and clears it.
            val loadInitData = fun(kid: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // skip while a previous load is still running
                    if (isLoadAvatar.value) {
                        return@w
                    }
                    isLoadAvatar.value = true
                    try {
                        setupFollow(kid)
                    } finally {
                        // In `finally`, so a throw from `setupFollow` cannot leave the flag stuck
                        // and block every later load.
                        isLoadAvatar.value = false
                    }
                })
            }
            // Loads one page of trends for `trendsPage.userKid`; it skips while a trend load is
            // running or before `onLoad` has set the user id.
            val loadTrends = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isLoadingTrends.value || trendsPage.value.userKid == "") {
                        return@w
                    }
                    isLoadingTrends.value = true
                    // `loadUserTrends` fills the page object it is given; after it finishes the
                    // object is assigned back to the ref, and the busy flag is cleared in
                    // `finally` even when the load fails.
                    try { await(loadUserTrends(trendsPage.value, 0, 0, false)); trendsPage.value = trendsPage.value } finally { isLoadingTrends.value = false }
                })
            }
            // Adds one more in-progress check and then starts `loadTrends` without waiting for it.
            val loadTrendsWithLocation = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isLoadingTrends.value) {
                        return@w
                    }
                    loadTrends()
                })
            }
            // Loads routes into `routePage` for its user id; unlike trends, it has no busy flag,
            // so calls are not deduplicated.
            val loadRoute = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (routePage.value.userKid == "") {
                        return@w
                    }
                    await(loadUserRoutes(routePage.value)); routePage.value = routePage.value
                })
            }
            val setTabIndex = fun(index: Number) {
                tabIndex.value = index
            }
            // load the next page of the active tab
            val loadMore = fun() {
                // Checks only the active tab: on tab 0 with status "loadmore" and page 1, the page
                // becomes 2 and the next trends page is requested; any other status means no
                // further pages are fetched.
                if (trendsPage.value.status == "loadmore" && numberEquals(tabIndex.value, 0)) {
                    trendsPage.value.pageNumber = trendsPage.value.pageNumber + 1
                    loadTrends()
                }
                // Same rule for routes on tab 1; both checks run independently but only one can
                // match, since each needs its own tab index.
                if (routePage.value.status == "loadmore" && numberEquals(tabIndex.value, 1)) {
                    routePage.value.pageNumber = routePage.value.pageNumber + 1
                    loadRoute()
                }
            }
            // first switch to the route tab triggers its initial load
            watch(tabIndex, fun(curVal: Number, oldVal: Number) {
                // The condition is checked on every change: while the route list is still empty on
                // page 1, each switch to tab 1 requests it again, while switching back to tab 0
                // never loads.
                if (numberEquals(routeCount.value, 0) && numberEquals(routePage.value.pageNumber, 1) && numberEquals(curVal, 1)) {
                    loadRoute()
                }
            }
            )
            // Lets the owner pick one image, upload it and save it as the profile background,
            // showing a toast with the outcome.
            val chooseCover = fun() {
                // One compressed image from album or camera; the chooser's results are read only
                // in `success`.
                chooseImage(ChooseImageOptions(count = 1, sizeType = _uA("compressed"), sourceType = _uA("album", "camera"), success = fun(res) {
                    if (res == null) {
                        return
                    }
                    try {
                        // JSON round trip so the paths can be read as plain JSON whatever type the
                        // result object has.
                        val resultObj = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                        val tempFilePaths = resultObj["tempFilePaths"]
                        if (tempFilePaths == null) {
                            return
                        }
                        // Only the first path is used; a missing or empty list ends the flow with
                        // no toast.
                        val paths = tempFilePaths as UTSArray<Any?>
                        if (numberEquals(paths.length, 0)) {
                            return
                        }
                        val filePath = paths[0].toString(10)
                        if (filePath == "") {
                            return
                        }
                        // Set before the upload and cleared in both the success and failure
                        // handlers below.
                        isUploadingBackground.value = true
                        // Uploads through the shared uploader; progress is only logged.
                        getCosUploader().uploadDynamic(filePath, fun(progress: Number) {
                            console.log("背景图上传进度:", progress.toString(10) + "%")
                        }
                        ).then(fun(result: Any?) {
                            // Cleared first so the flag resets whatever happens in the result
                            // checks below.
                            isUploadingBackground.value = false
                            if (result != null) {
                                try {
                                    val uploadObj = JSON.parse(JSON.stringify(result)) as UTSJSONObject
                                    val success = uploadObj["success"]
                                    // Success is compared as text, so both the boolean `true` and
                                    // the string "true" count.
                                    if (success != null && success.toString(10) == "true") {
                                        val data = uploadObj["data"]
                                        if (data != null) {
                                            val dataObj = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                                            val newBackground: String
                                            // Prefers `compressedUrl`, then `originalUrl`; if both
                                            // are missing or empty the upload counts as failed.
                                            val compressedUrl = dataObj["compressedUrl"]
                                            if (compressedUrl != null && compressedUrl.toString(10) != "") {
                                                newBackground = compressedUrl.toString(10)
                                            } else {
                                                val originalUrl = dataObj["originalUrl"]
                                                if (originalUrl != null && originalUrl.toString(10) != "") {
                                                    newBackground = originalUrl.toString(10)
                                                } else {
                                                    newBackground = ""
                                                }
                                            }
                                            // Nothing changes locally until `updateBaseInfoAny`
                                            // succeeds, so a failed save leaves the old background
                                            // on screen.
                                            if (newBackground != "") {
                                                // The profile is saved first; the local userInfo
                                                // object and the cache follow once it is saved.
                                                updateBaseInfoAny(object : UTSJSONObject() {
                                                    var kid = getInfoStringProperty(userInfo.value, "kid")
                                                    var background = newBackground
                                                }).then(fun(_: UTSJSONObject) {
                                                    // Writes the field in place and then mirrors it
                                                    // through `updateProfile`, keeping the stored copy
                                                    // in step with the screen.
                                                    setInfoProperty(userInfo.value, "background", newBackground)
                                                    updateProfile(object : UTSJSONObject() {
                                                        var background = newBackground
                                                    })
                                                    showToast(ShowToastOptions(title = "上传成功", icon = "success"))
                                                }, fun(_: Any?) {
                                                    showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                                                })
                                            } else {
                                                showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                                            }
                                        }
                                    } else {
                                        showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                                    }
                                } catch (e: Throwable) {
                                    showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                                }
                            }
                        }
                        ).then(fun(res: Any?) {}, fun(err: Any?) {
                            // This rejection handler also catches errors thrown inside the success
                            // handler above, so the busy flag is cleared on either path.
                            isUploadingBackground.value = false
                            console.error("上传背景图失败:", err)
                            showToast(ShowToastOptions(title = "上传失败", icon = "none"))
                        }
                        )
                    } catch (e: Throwable) {
                        // Only errors thrown while reading the chooser result get here; they are
                        // logged without a toast.
                        console.error("选择图片失败:", e)
                    }
                }
                ))
            }
            // The head image is tappable for everyone, but only the owner can change it.
            val chooseCoverWrapper = fun() {
                if (isSelf.value) {
                    chooseCover()
                }
            }
            // Opens the profile editor; the button is rendered only for the owner.
            val editProfile = fun() {
                navigateTo(NavigateToOptions(url = "/packageA/my/profile/index"))
            }
            // Tag editing opens only for the owner, even though the add chip is already hidden for
            // others.
            val navToSpecialityTags = fun() {
                if (isSelf.value) {
                    navigateTo(NavigateToOptions(url = "/packageA/my/profile/tags"))
                }
            }
            // Recomputes the info rows after an in-place change to `userInfo`.
            val refreshSelfUserDisplay = fun() {
                updateInfoDataFromUserInfo(infoData.value, userInfo.value)
            }
            // Applies a follow result locally: plus one on follow, minus one on unfollow but never
            // below 0 (0 stays 0). It then refreshes the rows and saves `isFocus` and the new
            // count.
            val onFollowChange = fun(success: Boolean, kid: String) {
                val currentCount = getInfoNumberProperty(userInfo.value, "followerCount")
                if (success) {
                    setInfoProperty(userInfo.value, "followerCount", currentCount + 1)
                } else {
                    setInfoProperty(userInfo.value, "followerCount", Math.max(0, currentCount - 1))
                }
                refreshSelfUserDisplay()
                // The count is read again after the write, so the saved value matches what is
                // shown.
                updateProfile(object : UTSJSONObject() {
                    var isFocus = success
                    var followerCount = getInfoNumberProperty(userInfo.value, "followerCount")
                })
            }
            // Opens another user's profile page; an empty id does nothing.
            val navigateToPersion = fun(kid: String) {
                if (kid == "") {
                    return
                }
                navigateTo(NavigateToOptions(url = "/packageA/persionInfo/index?id=" + kid))
            }
            // Opens the detail page for a tapped trend by its kid; no login is needed here, unlike
            // `openCommend`.
            val navigateToCommend = fun(item: Any?) {
                val kid = getStringProp(item, "kid")
                if (kid == "") {
                    return
                }
                navigateTo(NavigateToOptions(url = "/packageB/commend/index?id=" + kid))
            }
            val onTrendMore = fun(item: Any?) {}
            // Liking needs a logged-in user; when not logged in, or when the item cannot be turned
            // into a JSON object, nothing happens.
            val onLike = fun(item: Any?): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!checkUserLogin()) {
                        return@w
                    }
                    // Uses the shared like routine, passing a timer wrapper, the trends page, the
                    // profile and callbacks that refresh the rows and save profile changes.
                    uni.UNI0B0B4BB.onLike(toJsonObj(item) ?: return@w, checkUserLogin, fun(f: () -> Unit, ms: Number): Number { return setTimeout(f, ms) }, getCurrentUserId, trendsPage, userInfo, fun() { updateInfoDataFromUserInfo(infoData.value, userInfo.value) }, fun(p: UTSJSONObject) { updateProfile(p) })
                })
            }
            // Commenting needs login; without it a toast shows and the login page opens 1500 ms
            // later, so the toast can be read first.
            val openCommend = fun(item: Any?) {
                val kid = getStringProp(item, "kid")
                if (kid == "") {
                    return
                }
                if (!checkUserLogin()) {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    setTimeout(fun() {
                        navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                    }
                    , 1500)
                    return
                }
                navigateTo(NavigateToOptions(url = "/packageB/commend/index?id=" + kid))
            }
            // collect the video trends and open the feed at the tapped one
            val openVideoFeed = fun(item: Any?) {
                val videos = UTSArray<Any?>()
                var currentVideoIndex: Number = 0
                val sourceList = trendsPage.value.list
                var i: Number = 0
                while (i < sourceList.length) {
                    val trend = sourceList[i]
                    // Non-video items are skipped and do not move the index.
                    if (numberEquals(getNumberProp(trend, "insertType"), 3) && getStringProp(trend, "mediaName") != "") {
                        if (getStringProp(item, "kid") == getStringProp(trend, "kid")) {
                            // Taken before `push`, so it equals the position this video will have
                            // in `videos`.
                            currentVideoIndex = videos.length
                        }
                        videos.push(trend)
                    }
                    i = i + 1
                }
                // An empty feed shows a toast instead of opening the player; if the tapped item is
                // not found the feed starts at 0.
                if (videos.length > 0) {
                    setVideoFeedData(videos, currentVideoIndex)
                    navigateTo(NavigateToOptions(url = "/packageB/videoFeed/index"))
                } else {
                    showToast(ShowToastOptions(title = "视频不可用", icon = "none"))
                }
            }
            // Opens all reviews of the shown user; it falls back to the page id and shows a toast
            // when neither id is known.
            val openSelfCommend = fun() {
                var kid = getInfoStringProperty(userInfo.value, "kid")
                if (kid == "") {
                    kid = fallbackKid.value
                }
                if (kid == "") {
                    showToast(ShowToastOptions(title = "用户信息异常", icon = "none"))
                    return
                }
                navigateTo(NavigateToOptions(url = "/pagesUser/guideComments/index?id=" + kid))
            }
            // Goes back one page; if that fails, it switches to the home tab instead.
            val openBack = fun() {
                navigateBack(NavigateBackOptions(delta = 1, fail = fun(err: NavigateBackFail) {
                    switchTab(SwitchTabOptions(url = "/pages/index/index"))
                }
                ))
            }
            // Sharing needs login: without it the login page opens directly. With login the kid
            // falls back to the page id, and loading the share data is left to `loadShareData`.
            val handleShare = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (!checkUserLogin()) {
                        navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                        return@w
                    }
                    var kid = getInfoStringProperty(userInfo.value, "kid")
                    if (kid == "") {
                        kid = fallbackKid.value
                    }
                    if (kid == "") {
                        showToast(ShowToastOptions(title = "用户信息异常，无法分享", icon = "none"))
                        return@w
                    }
                    // The kid is wrapped in a new ref, while `shareData`, `chatList` and the panel
                    // flag are the page's own refs, so results land in what the popup reads.
                    loadShareData(checkUserLogin, userInfo, ref(kid), getCurrentUserId, shareData, userStore, chatList, getChatListRef(), showSharePanel)
                })
            }
            // These share handlers all act on the data loaded by `handleShare`; the chat share
            // also gets the profile.
            val shareToChat = fun(result: Any?) {
                handleShareToChat(result, userInfo.value, shareData.value)
            }
            val shareWechat = fun() {
                handleShareWechat(shareData.value)
            }
            val shareMoments = fun() {
                handleShareMoments(shareData.value)
            }
            val copyLink = fun() {
                handleCopyLink(shareData.value)
            }
            val showQrcode = fun() {
                handleShowQrcode(shareData.value)
            }
            // Chat opens the message page for the shown user; login is checked first, then the kid
            // with the page id as fallback.
            val openChat = fun() {
                if (!checkUserLogin()) {
                    navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                    return
                }
                var kid = getInfoStringProperty(userInfo.value, "kid")
                if (kid == "") {
                    kid = fallbackKid.value
                }
                if (kid == "") {
                    showToast(ShowToastOptions(title = "用户信息异常，无法开始聊天", icon = "none"))
                    return
                }
                navigateTo(NavigateToOptions(url = "/packageC/news/detail?targetUserId=" + kid))
            }
            // Booking needs login and a loaded profile kid; the page id is not used here, so
            // booking waits for the profile.
            val bookGuide = fun() {
                if (!checkUserLogin()) {
                    showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    setTimeout(fun() {
                        navigateTo(NavigateToOptions(url = "/packageA/login/index"))
                    }
                    , 1500)
                    return
                }
                val kid = getInfoStringProperty(userInfo.value, "kid")
                if (kid == "") {
                    showToast(ShowToastOptions(title = "向导信息不存在", icon = "none"))
                    return
                }
                // Builds the order query: the guide id always, plus price and city only when
                // non-empty, each URL-encoded. With kid "k1", price "200" and no city the URL ends
                // in "?guiderKid=k1&price=200".
                val params = UTSArray<String>()
                params.push("guiderKid=" + encodeURIComponent(kid))
                val price = getInfoStringProperty(userInfo.value, "servicePrice")
                if (price != "") {
                    params.push("price=" + encodeURIComponent(price))
                }
                val city = getInfoStringProperty(userInfo.value, "liveCity")
                if (city != "") {
                    params.push("city=" + encodeURIComponent(city))
                }
                navigateTo(NavigateToOptions(url = "/packageA/persionInfo/submitOrder?" + params.join("&")))
            }
            // Maps the action sheet index onto `publishItems` order; any index outside 0 to 3
            // leaves `url` null and nothing opens.
            val addButton = fun(index: Number) {
                var url: String? = null
                if (numberEquals(index, 0)) {
                    url = "/packageA/submitOrder/index"
                } else if (numberEquals(index, 1)) {
                    url = "/packageB/index/components/addTrends"
                } else if (numberEquals(index, 2)) {
                    url = "/packageB/guideInfo/index"
                } else if (numberEquals(index, 3)) {
                    url = "/packageB/index/components/addRoute"
                }
                if (url != null) {
                    navigateTo(NavigateToOptions(url = url))
                }
            }
            // Sets up layout, finds the target user id, and then starts the profile load, the
            // trends load and the app-jump check.
            onLoad(fun(options) {
                console.log("个人主页加载，参数:", options)
                initPageLayout()
                // A non-positive height falls back to 800 px, so the scroll view never gets height
                // 0.
                if (pageWindowHeight.value > 0) {
                    windowHeight.value = pageWindowHeight.value
                } else {
                    windowHeight.value = 800
                }
                // the user id may arrive under several parameter names
                var kid = getQueryParam(options, "id")
                // Priority is `id`, then `kid`, `userId`, `userKid`; the first non-empty one wins.
                if (kid == "") {
                    val altKid = getQueryParam(options, "kid")
                    val userId = getQueryParam(options, "userId")
                    val userKid = getQueryParam(options, "userKid")
                    if (altKid != "") {
                        kid = altKid
                    } else {
                        if (userId != "") {
                            kid = userId
                        } else {
                            if (userKid != "") {
                                kid = userKid
                            }
                        }
                    }
                }
                // With no id the page shows a toast and goes back after 1500 ms, and no load
                // starts.
                if (kid == "") {
                    console.error("个人主页缺少必要参数")
                    showToast(ShowToastOptions(title = "用户id参数缺失", icon = "none"))
                    setTimeout(fun() {
                        navigateBack(null)
                    }
                    , 1500)
                    return
                }
                // Must come before the loads: both page objects need `userKid`, because
                // `loadTrends` and `loadRoute` return early while it is empty.
                fallbackKid.value = kid
                trendsPage.value.userKid = kid
                routePage.value.userKid = kid
                // Neither promise is awaited, so the profile and the trends load at the same time.
                loadInitData(kid)
                loadTrendsWithLocation()
                // Gets the ref, not its value, along with the user store.
                handleAutoJumpToApp(options, fallbackKid, userStore)
            }
            )
            // Runs each time the page becomes visible; an empty `fallbackKid` means `onLoad` has
            // not accepted an id, so nothing is recorded or loaded.
            onShow(fun() {
                if (fallbackKid.value == "") {
                    return
                }
                // Records the visit with the viewer id and the shown id as refs, then reloads the
                // profile through the guarded `loadInitData`.
                recordVisitor(currentUserId, fallbackKid)
                loadInitData(fallbackKid.value)
            }
            )
            // Shown in the head area whenever the profile's `background` is empty.
            val defaultBackground = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic.616pic.com%2Fbg_w1180%2F00%2F05%2F65%2FOuBwxE5sua.jpg&refer=http%3A%2F%2Fpic.616pic.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1617810333&t=fd114ed1561980fc456a8c043ba54482"
            // Render function: it runs on each render and passes the current refs and handlers
            // positionally to `buildPageContent`.
            return fun(): Any? {
                // Names differ from the parameters they fill: `languageTagCount` and
                // `languageTags` fill the first tag block, `labelTags` the second, `isSelfValue`
                // is `canAddSpeciality`, `bookGuide` is `onSubscribeClick`, `showPublishMenu` is
                // `showActionSheet`, and `openVideoFeed` is last. Adding or moving a parameter
                // means changing this list in the same position.
                return _ctx.buildPageContent(isLoadingUserData, openBack, handleShare, loadMore, windowHeight, chooseCoverWrapper, background, defaultBackground, avatar, kidComputed, onLineStatu, isUploadingAvatar, nickname, isSelf, editProfile, isFollowed, onFollowChange, sexComputed, ageComputed, officialAuth, idAuth, signature, phone, weixinAuth, guideAuthStatus, driverAuthStatus, languageTagCount, languageTags, labelTagCount, isSelfValue, labelTags, navToSpecialityTags, infoData, servicePrice, accessiblePlace, fortesText, starLevel, serviceFeature, beEvaluateCount, openSelfCommend, tabItems, tabIndex, trendsPage, trendsCount, routePage, routeCount, bookGuide, openChat, showPublishMenu, publishItems, addButton, showSharePanel, shareData, chatList, shareToChat, shareWechat, shareMoments, copyLink, showQrcode, getSpecialityKidOrNumber, infoDataLength, setTabIndex, navigateToPersion, navigateToCommend, onTrendMore, onLike, openCommend, openVideoFeed)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Combines this page's styles with the app-wide styles through `_nCS`.
                return _nCS(_uA(styles1), _uA(GenApp.styles))
            }
        val styles1: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Page-level class styles. Entries such as `wy-button-standard--single` are nested
                // under `.publish-button `, so they apply only inside the publish button.
                return _uM("tag-empty-tip" to _pS(_uM("width" to "100%", "fontSize" to "24rpx", "color" to "#999999")), "bg-white" to _pS(_uM("backgroundColor" to "#ffffff")), "text-blue" to _pS(_uM("color" to "#2EAEF2")), "bg-light-blue" to _pS(_uM("backgroundColor" to "#E3F2FD")), "white" to _pS(_uM("color" to "#ffffff")), "add-tag-tip" to _pS(_uM("display" to "flex", "alignItems" to "center")), "edit-tag-icon" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "info-item" to _pS(_uM("paddingRight" to "16rpx", "marginRight" to "16rpx", "borderRightWidth" to "2rpx", "borderRightStyle" to "solid", "borderRightColor" to "#f0f0f0", "borderRightWidth:last-child" to "medium", "borderRightStyle:last-child" to "none", "borderRightColor:last-child" to "#000000")), "service-icon" to _pS(_uM("width" to "34rpx", "height" to "34rpx", "flexShrink" to 0)), "arrow-icon" to _pS(_uM("width" to "24rpx", "height" to "24rpx", "flexShrink" to 0)), "special" to _pS(_uM("alignSelf" to "flex-start", "paddingTop" to "8rpx")), "border-line" to _pS(_uM("height" to "20rpx")), "tabs-container" to _pS(_uM("position" to "relative", "zIndex" to 10, "width" to "750rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx")), "trends-list" to _pS(_uM("flexDirection" to "column", "width" to "750rpx")), "zoom-box" to _pS(_uM("height" to "200rpx", "width" to "750rpx")), "footer-box" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "height" to "120rpx", "backgroundColor" to "rgba(0,0,0,0)", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "space-between", "zIndex" to 999)), "btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "btn-subscribe" to _pS(_uM("backgroundColor" to "#E6F4FF", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "marginRight" to "16rpx")), "btn-chat" to _pS(_uM("backgroundColor" to "#2EAEF2", "marginLeft" to "16rpx")), "btn-icon" to _pS(_uM("width" to "36rpx", "height" to "36rpx")), "chat" to _pS(_uM("backgroundColor" to "#2EAEF2")), "chat-btn-text" to _pS(_uM("color" to "#ffffff")), "publish-btn-wrapper" to _pS(_uM("position" to "fixed", "zIndex" to 3, "bottom" to "40rpx", "left" to "32rpx", "right" to "32rpx", "width" to "686rpx")), "wy-button-standard--single" to _uM(".publish-button " to _uM("height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "boxShadow" to "0 4rpx 12rpx 0 rgba(1, 135, 245, 0.3)", "fontSize" to "32rpx", "color" to "#ffffff")), "wy-button-standard__text" to _uM(".publish-button " to _uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")), "publish-button-content" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "font-bold" to _pS(_uM("fontWeight" to "bold")), "u-line-1" to _pS(_uM("overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap")), "u-line-2" to _pS(_uM("overflow" to "hidden", "textOverflow" to "ellipsis", "display" to "flex")), "bg-mask" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0.3)")))
            }
        /**
         * The page declares no props, emits, injections or local components; the child components
         * are referenced directly in `buildPageContent`.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
