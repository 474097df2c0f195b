package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA

/**
 * 加载礼物和现金列表
 */
fun loadGiftAndCashList (animationItems: io.dcloud.uniapp.vue.Ref<UTSArray<Any>>) {
    // 12个动画项目
    animationItems.value = _uA(
        AnimationItem1(),
        AnimationItem2(),
        AnimationItem3(),
        AnimationItem4(),
        AnimationItem5(),
        AnimationItem6(),
        AnimationItem7(),
        AnimationItem8(),
        AnimationItem9(),
        AnimationItem10(),
        AnimationItem11(),
        AnimationItem12()
    );
}
