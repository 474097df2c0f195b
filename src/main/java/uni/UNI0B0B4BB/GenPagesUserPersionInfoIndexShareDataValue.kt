/*
 * Builds a JSON-style share payload of eight string fields from six untyped inputs, with each
 * field fed by one input chosen by position.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

class GenPagesUserPersionInfoIndexShareDataValue internal constructor(
    `shareInfo`: Any?,
    `params`: Any?,
    `orderInfo`: Any?,
    `lotteryInfo`: Any?,
    `referrerInfo`: Any?,
    `shareInfo2`: Any?
) : UTSJSONObject() {
    // Each value is converted with radix 10, or left empty when missing
    var `title` = if (`shareInfo` != null) `shareInfo`.toString(10) else ""
    /**
     * summary and desc are both filled from params, so they start out identical.
     */
    var `summary` = if (`params` != null) `params`.toString(10) else ""
    var `desc` = if (`params` != null) `params`.toString(10) else ""
    /**
     * link and url are likewise both filled from orderInfo.
     */
    var `link` = if (`orderInfo` != null) `orderInfo`.toString(10) else ""
    var `url` = if (`orderInfo` != null) `orderInfo`.toString(10) else ""
    var `imageUrl` = if (`lotteryInfo` != null) `lotteryInfo`.toString(10) else ""
    /**
     * userId comes from referrerInfo, and referrerShortKid from shareInfo2.
     */
    var `userId` = if (`referrerInfo` != null) `referrerInfo`.toString(10) else ""
    var `referrerShortKid` = if (`shareInfo2` != null) `shareInfo2`.toString(10) else ""
}
