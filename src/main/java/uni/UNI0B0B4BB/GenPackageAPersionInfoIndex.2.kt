package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

open class GenPackageAPersionInfoIndex : Page {
    /**
     * This builds the whole page tree from state and callbacks passed in. Every ComputedRef and
     * Ref is read through .value at render time, so the tree stays reactive.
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
        // Nothing of the page renders until pageReady is true; until then a single v-if comment
        // node stands in, so every state read below is only touched once the page is ready.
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
                    // The spinner overlay sits absolutely over the avatar only while avatarLoading
                    // is true.
                    _cE("view", _uM("key" to 0, "class" to "avatar-loading-overlay absolute"), _uA(
                      _cV(unref(GenComponentsBaseLoadingClass), _uM("color" to "#FFFFFF", "size" to "28"))
                    ))
                  } else {
                    // The v-if comment node keeps a placeholder in this child slot, so the
                    // positions of later siblings stay fixed across toggles.
                    _cC("v-if", true)
                  }
                )),
                _cE("view", _uM("class" to "flex-1 pl-24"), _uA(
                  _cE("view", _uM("class" to "flex-row align-center space-between"), _uA(
                    _cE("view", _uM("class" to "font-bold fs-lg", "color-title" to "", "u-line-1" to "", "nick-name" to ""), _tD(nickName.value), 1 /* TEXT */),
                    if (isTrue(isSelf.value)) {
                      // The edit button (key 0) and the follow button (key 1) have different keys.
                      // A change in isSelf replaces the node instead of patching one component's
                      // props into the other.
                      _cV(unref(GenComponentsBaseButtonClass), _uM("key" to 0, "type" to "primary", "round" to "", "onClick" to onEditClick, "class" to "action-button"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                          _cE("text", null, "编辑")
                        )
                      }), "_" to 1))
                    } else {
                      // Only targetUserKid and isFollow are listed as dynamic props (flag 8), so
                      // only those two are diffed on re-render.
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
                      // The official badge shows for an official auth type of 20 or 30.
                      _cE("view", _uM("key" to 0, "class" to "official-certification"), _uA(
                        _cE("image", _uM("src" to "/static/iconimages/n_index_officialAuthor.png", "class" to "cert-icon", "mode" to "aspectFill"))
                      ))
                    } else {
                      _cC("v-if", true)
                    },
                    if (numberEquals(realNameAuthType.value, 30)) {
                      // The real-name badge shows only at 30; unlike the official badge, 20 does
                      // not qualify.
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
                introduction.value
              } else {
                "这个人很懒,什么都没留下"
              }), 1 /* TEXT */),
              _cE("view", _uM("class" to "certification-tags-container flex-row flex-wrap align-start flex-start mt-32 relative z-10"), _uA(
                if (isTrue(mobile.value != "" && mobile.value.length > 0)) {
                  // The phone badge shows whenever mobile is non-empty.
                  _cE("image", _uM("key" to 0, "class" to "auth-img mr-12", "src" to "/static/iconimages/n_index_mobile.png", "mode" to "heightFix"))
                } else {
                  _cC("v-if", true)
                },
                if (isTrue(numberEquals(wechatAuthType.value, 20) || numberEquals(wechatAuthType.value, 30))) {
                  // WeChat accepts 20 or 30, like the official badge.
                  _cE("image", _uM("key" to 1, "class" to "auth-img mr-12", "src" to "/static/iconimages/n_index_wechat.png", "mode" to "heightFix"))
                } else {
                  _cC("v-if", true)
                },
                if (numberEquals(guideAuthType.value, 30)) {
                  // Guide and driver badges require exactly 30.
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
                  // Visibility follows specialityCount, not the length of specialities, so a
                  // positive count with an empty list renders an empty section.
                  _cE("view", _uM("key" to 0, "class" to "speciality-section"), _uA(
                    _cE("view", _uM("class" to "speciality-tags"), _uA(
                      _cE(Fragment, null, RenderHelpers.renderList(specialities.value, fun(item, index, __index, _cached): Any {
                        // Keys come from specialityKey, so reordering tags reuses nodes by
                        // identity instead of by position.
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
                  // This block renders when there are extra tags or when adding is allowed. An
                  // empty extra list with canAddSpeciality true still shows just the "＋" chip.
                  _cE("view", _uM("key" to 1, "class" to "speciality-section mt-12"), _uA(
                    _cE("view", _uM("class" to "speciality-tags"), _uA(
                      _cE(Fragment, null, RenderHelpers.renderList(extraSpecialities.value, fun(item, index, __index, _cached): Any {
                        return _cE("view", _uM("key" to specialityKey(item, index), "class" to "card-tag-blue"), _uA(
                          _cE("text", _uM("class" to "card-tag-blue-text"), _tD(item.name), 1 /* TEXT */)
                        ))
                      }
                      ), 128 /* KEYED_FRAGMENT */),
                      if (isTrue(canAddSpeciality.value)) {
                        // "stop" keeps the add tap from bubbling to parent handlers. Key 0
                        // separates this chip from the keyed fragment beside it.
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
                  // A separator follows every entry except the one at index itemCount - 1. With
                  // three items and itemCount 3, the text reads "a ｜ b ｜ c". The separator tracks
                  // itemCount, not the array length, so the two must agree or the last item gets a
                  // trailing bar.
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
                  // A score of 0 is treated as "no score". The two branches carry keys 0 and 1, so
                  // switching between them swaps nodes.
                  _cE("text", _uM("key" to 0, "class" to "color-text fs-sm"), "　" + _tD(score.value) + "分", 1 /* TEXT */)
                } else {
                  _cE("text", _uM("key" to 1, "class" to "color-text fs-sm"), "　暂无评分")
                }
              )),
              _cE("view", _uM("class" to "flex-row ptb-12 align-start"), _uA(
                _cE("image", _uM("class" to "service-icon", "src" to "/static/iconimages/n_icon_introduce.png", "mode" to "aspectFit")),
                _cE("text", _uM("class" to "ml-16 fs-sm", "color-title" to "", "special" to ""), "介绍"),
                _cE("text", _uM("class" to "color-text fs-sm"), "　" + _tD(if (tourText.value != "") {
                  // The same empty-string fallback as the introduction, with its own placeholder.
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
                    // A comment count of 0 shows "暂无评价" instead of "0人评价".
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
                  // Each tab is built by buildTabItem, which needs activeTab to mark the selected
                  // one.
                  return buildTabItem(activeTab, onTabClick, tab, index, __index, _cached)
                }
                ), 128 /* KEYED_FRAGMENT */)
              ))
            )),
            if (numberEquals(activeTab.value, 0)) {
              // Tab 0 is the dynamics list and tab 1 is the route list; any other activeTab value
              // shows neither.
              _cE("view", _uM("key" to 0, "class" to "list-container bg-white"), _uA(
                _cE("view", _uM("class" to "trends-list"), _uA(
                  _cE(Fragment, null, RenderHelpers.renderList(dynamicsPage.value.list, fun(item, index, __index, _cached): Any {
                    // Items are keyed by index, and only "item" is diffed. Callback props are
                    // passed through but not compared.
                    return _cV(unref(GenComponentsBusinessDynamicItemClass), _uM("key" to index, "item" to item, "onUserClick" to onUserClick, "onContentClick" to onContentClick, "onPlay" to onPlay, "onLike" to onLike, "onComment" to onComment, "onVideoClick" to onVideoClick), null, 8, _uA(
                      "item"
                    ))
                  }
                  ), 128 /* KEYED_FRAGMENT */)
                )),
                if (dynamicsCount.value >= 5) {
                  // The load-more footer appears only once at least 5 dynamics are loaded, so a
                  // short first page shows no spinner or "no more" text.
                  _cE("view", _uM("key" to 0, "class" to "ptb-32"), _uA(
                    _cV(unref(GenComponentsBaseLoadMoreClass), _uM("status" to dynamicsPage.value.status), null, 8, _uA(
                      "status"
                    ))
                  ))
                } else {
                  _cC("v-if", true)
                },
                if (dynamicsCount.value > 0) {
                  // The spacer box is added only when the list has items.
                  _cE("view", _uM("key" to 1, "class" to "zoom-box bg-white"))
                } else {
                  _cC("v-if", true)
                },
                if (isTrue(numberEquals(dynamicsCount.value, 0) && dynamicsPage.value.status != "loading")) {
                  // The empty text shows only when the count is 0 and the status is not "loading",
                  // so the first fetch doesn't flash "暂无动态" before data arrives.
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
              _cE("view", _uM("key" to 1, "class" to "list-container bg-white"), _uA(
                _cV(unref(GenComponentsBusinessRouteListClass), _uM("list" to routePage.value.list), null, 8, _uA(
                  "list"
                )),
                if (routeCount.value >= 5) {
                  // The same threshold of 5 applies to the route list before the load-more footer
                  // is shown.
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
                  // The same rule as the dynamics tab: no empty text while the status is
                  // "loading".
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
              // On the owner's own page the footer holds a single publish button; otherwise it
              // holds subscribe and chat.
              _cE("view", _uM("key" to 0, "class" to "publish-btn-wrapper"), _uA(
                _cV(unref(GenComponentsBaseButtonClass), _uM("mode" to "single", "onClick" to fun(){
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
              // Subscribe and chat are a fixed pair with no conditional children, so they are
              // marked as a stable fragment (64).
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
            // The sheet writes its show state back through onUpdate:show, so closing it from
            // inside resets showActionSheet.
            showActionSheet.value = `$event`
          }, "list" to actionItems.value, "cancelBtn" to true, "onClick" to onActionClick), null, 8, _uA(
            "show",
            "onUpdate:show",
            "list"
          )),
          _cV(unref(GenComponentsCommonSharePopupClass), _uM("visity" to sharePopupVisible.value, "onUpdate:visity" to fun(`$event`: Boolean){
            // The popup's "visity" prop is two-way bound here. A close inside the popup writes
            // false back into sharePopupVisible.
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
     * Renders one tab. The active tab gets the tab-text-active class and an underline. Flag 3
     * means text and class are diffed. onClick is a fresh closure capturing index, hence flag 8
     * with "onClick".
     */
    private fun buildTabItem(activeTab: Ref<Number>, onTabClick: (index: Number) -> Unit, data: TabItemData, index: Number, __index: Number, _cached: Any?): Any {
        return _cE("view", _uM("key" to index, "class" to "tab-item", "onClick" to fun(){
            // The index passed back is the render position, the same value compared with
            // activeTab.
            onTabClick(index)
        }), _uA(_cE("text", _uM("class" to _nC(_uA("tab-text", _uM("tab-text-active" to numberEquals(activeTab.value, index))))), _tD(data.label), 3 /* TEXT, CLASS */), if (numberEquals(activeTab.value, index)) {
            _cE("view", _uM("key" to 0, "class" to "tab-underline"))
        } else {
            _cC("v-if", true)
        }
        ), 8 /* PROPS */, _uA(
            "onClick"
        ))
    }

    /**
     * The label is what a tab shows; value is stored alongside it.
     */
    open class TabItemData {
        open var label: String = ""
        open var value: Number = 0
        constructor(label: String, value: Number) {
            this.label = label
            this.value = value
        }
    }
    companion object {
        @Suppress("UNCHECKED_CAST")
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Reads through the lazy delegate, so the style map is built once on first access.
                return stylesDelegate.value
            }
        /**
         * Forwards to __setup, so assigning setup replaces the function every instance of this
         * page uses.
         */
        var setup: (GenPackageAPersionInfoIndex) -> Any
            get() {
                return GenPackageAPersionInfoIndex.Companion.__setup
            }
            set(value) {
                GenPackageAPersionInfoIndex.Companion.__setup = value
            }
    }
}
