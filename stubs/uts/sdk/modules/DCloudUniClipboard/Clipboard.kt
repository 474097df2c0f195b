// Stand-in for the uni-app x runtime's clipboard module types.
package uts.sdk.modules.DCloudUniClipboard

import io.dcloud.uniapp.extapi.ApiFail
import io.dcloud.uniapp.extapi.ApiOk

typealias SetClipboardDataSuccess = ApiOk
typealias IClipBoardError = ApiFail

open class SetClipboardDataOptions(var data: String = "", var showToast: Boolean? = null,
	var success: ((SetClipboardDataSuccess) -> Unit)? = null, var fail: ((IClipBoardError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
