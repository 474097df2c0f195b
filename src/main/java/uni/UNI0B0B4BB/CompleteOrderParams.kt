package uni.UNI0B0B4BB

/**
 * orderKid defaults to empty, and nothing here rejects an empty value.
 */
open class CompleteOrderParams {
    var orderKid: String = ""
}
