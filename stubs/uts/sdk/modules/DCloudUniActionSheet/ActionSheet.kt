// Stand-in for the uni-app x runtime's action sheet module types.
package uts.sdk.modules.DCloudUniActionSheet

import io.dcloud.uniapp.extapi.ApiFail
import io.dcloud.uts.UTSArray

typealias IShowActionSheetError = ApiFail

open class ShowActionSheetOptions(var title: String? = null, var alertText: String? = null, var itemList: UTSArray<String> = UTSArray(), var itemColor: String? = null,
	var cancelText: String? = null, var cancelColor: String? = null,
	var success: ((ShowActionSheetSuccess) -> Unit)? = null, var fail: ((IShowActionSheetError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)

open class ShowActionSheetSuccess(var tapIndex: Number, var errMsg: String = "showActionSheet:ok")
