/*
 * Loose response shape for a lottery modal, with every field untyped.
 */
package uni.UNI0B0B4BB

interface LotteryModalResultData {
    var code: Any?
    var msg: Any?
    var message: Any?
    var data: Any?
}
