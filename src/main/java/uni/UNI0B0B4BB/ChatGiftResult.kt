/*
 * Bundles a reactive flag for showing the gift selector with the callbacks that open, close and
 * act on it; selecting and sending gifts run asynchronously and return promises that callers can
 * await.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

open class ChatGiftResult (
    var showGiftSelector: Ref<Boolean>,
    var handleShowGiftSelector: () -> Unit,
    var closeGiftSelector: () -> Unit,
    var handleSelectGift: (Any, String) -> UTSPromise<Unit>,
    var sendGiftMessage: (Any) -> UTSPromise<Unit>,
    var sendGiftMessageFromPending: (String?) -> UTSPromise<Unit>
)
