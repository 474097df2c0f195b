/*
 * Request body that carries the user kid for the cashout bind-status query.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CashoutBindParams(var userKid: String) : UTSJSONObject() {
}
