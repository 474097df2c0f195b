/*
 * Opens the withdraw page in the wallet subpackage and returns the navigation promise for callers
 * to await or ignore.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.UTSPromise

internal suspend fun withdrawNavigateAction(): UTSPromise<AsyncApiSuccessResult> {
    return navigateTo(NavigateToOptions(url = "/packageA/wallet/withdraw"));
}
