/*
 * Holds a single kid typed as Any, so callers must check its runtime type.
 */
package uni.UNI0B0B4BB

interface SubmitOrderUserInfoData {
    var kid: Any?
}
