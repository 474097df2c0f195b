/*
 * Describes one share option by its name, key and icon URL, each of them nullable.
 */
package uni.UNI0B0B4BB

/**
 * 分享面板配置
 */
interface ShareOptionInfo {
    var name: String?
    var key: String?
    var iconUrl: String?
}
