/*
 * Mutable request parameters for a trial price query, defaulting to empty strings and an empty
 * insured list.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

open class TrialPriceParams {
    open var productGuid: String = ""
    open var planGuid: String = ""
    open var rateCode: String = ""
    open var startTime: String = ""
    open var endTime: String = ""
    open var insureds: UTSArray<InsuredItemParams> = UTSArray()
}
