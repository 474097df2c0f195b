/*
 * Describes an action entry's text, color and font size, each optional.
 */
package uni.UNI0B0B4BB

/**
 * 动作项接口
 */
interface ActionItem {
    var text: String?

    var color: String?

    var fontSize: Number?
}
