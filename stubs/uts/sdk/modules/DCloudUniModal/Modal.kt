// Stand-in for the uni-app x runtime's modal module types: showModal options and its answer.
package uts.sdk.modules.DCloudUniModal

import io.dcloud.uniapp.extapi.ApiFail

typealias UniShowModalFail = ApiFail

open class ShowModalOptions(var title: String? = null, var content: String? = null, var showCancel: Boolean? = true, var cancelText: String? = null, var cancelColor: String? = null,
	var confirmText: String? = null, var confirmColor: String? = null, var editable: Boolean? = false, var placeholderText: String? = null,
	var success: ((UniShowModalResult) -> Unit)? = null, var fail: ((UniShowModalFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)

open class UniShowModalResult(var confirm: Boolean, var cancel: Boolean, var content: String? = null, var errMsg: String = "showModal:ok")
