// Stand-in for the uni-app x runtime's phone call module types.
package uts.sdk.modules.DCloudUniMakePhoneCall

import io.dcloud.uniapp.extapi.ApiFail
import io.dcloud.uniapp.extapi.ApiOk

open class MakePhoneCallOptions(var phoneNumber: String = "",
	var success: ((ApiOk) -> Unit)? = null, var fail: ((ApiFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
