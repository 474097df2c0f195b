// Stand-in for the uni-app x runtime's image preview module types.
package uts.sdk.modules.DCloudUniPreviewImage

import io.dcloud.uniapp.extapi.ApiFail
import io.dcloud.uniapp.extapi.ApiOk
import io.dcloud.uts.UTSArray

open class PreviewImageOptions(var current: Any? = null, var urls: UTSArray<String> = UTSArray(), var indicator: String? = null, var loop: Boolean? = null,
	var success: ((ApiOk) -> Unit)? = null, var fail: ((ApiFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
