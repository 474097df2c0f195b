package uni.UNI0B0B4BB

/**
 * Mutable holder of userKid, transactionType and paging, defaulting to type 0, page 1, size 20.
 */
open class GetWalletListParams {
    var userKid: String = ""
    var transactionType: Number = 0
    var pageNumber: Number = 1
    var pageSize: Number = 20
}
