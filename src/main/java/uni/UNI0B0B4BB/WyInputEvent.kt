package uni.UNI0B0B4BB

import io.dcloud.uniapp.runtime.UniInputEvent

// 输入框组件（BaseInput）收到的输入事件：即原生 input 的事件，detail.value 为当前内容
typealias WyInputEvent = UniInputEvent
