/*
 * Describes a lottery result as an untyped, nullable code and a data payload.
 */
package uni.UNI0B0B4BB

// ========================================
// 朋友圈抽奖解释类型定义
// ========================================

/**
 * 抽奖结果数据
 */
interface LotteryResultData {
    var code: Any?
    var data: Any?
}
