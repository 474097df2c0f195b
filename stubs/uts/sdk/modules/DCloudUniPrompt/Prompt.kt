// Stand-in for the uni-app x runtime's prompt module types: toast and loading options.
package uts.sdk.modules.DCloudUniPrompt

import io.dcloud.uniapp.extapi.ApiFail
import io.dcloud.uniapp.extapi.ApiOk

typealias ShowToastSuccess = ApiOk
typealias ShowLoadingSuccess = ApiOk
typealias IPromptError = ApiFail

open class ShowToastOptions(var title: String = "", var icon: String? = null, var image: String? = null, var mask: Boolean? = null, var duration: Number? = null, var position: String? = null,
	var success: ((ShowToastSuccess) -> Unit)? = null, var fail: ((IPromptError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)

open class ShowLoadingOptions(var title: String = "", var mask: Boolean? = null,
	var success: ((ShowLoadingSuccess) -> Unit)? = null, var fail: ((IPromptError) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
