// Stand-in for the uni-app x runtime's cloud client configuration base class (the app's UniCloudConfig extends it).
package uts.sdk.modules.DCloudUniCloudClient

open class InternalUniCloudConfig {
	open var isDev: Boolean = false
	open var spaceList: String = "[]"
	open var debuggerInfo: String? = null
	open var secureNetworkEnable: Boolean = false
	open var secureNetworkConfig: String? = null
}
