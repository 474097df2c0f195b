/*
 * Only logs that token refresh is disabled; no refresh is attempted.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.console

suspend fun silentRefreshOnStartupNotice() {
    console.log("Token refresh disabled, using stored token");
}
