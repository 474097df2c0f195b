/*
 * Overrides InternalUniCloudConfig with a single cloud space, development mode off, no debugger
 * info and secure networking disabled.
 */
package uni.UNI0B0B4BB

import uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudConfig

open class UniCloudConfig : InternalUniCloudConfig() {
    override var isDev: Boolean = false
    /**
     * The space list is a JSON array held as an escaped string; each entry gives provider, space
     * identifiers and access credentials.
     */
    override var spaceList: String = "[{\"provider\":\"alipay\",\"spaceName\":\"example-space\",\"spaceId\":\"YOUR_SPACE_ID\",\"spaceAppId\":\"YOUR_SPACE_APP_ID\",\"accessKey\":\"YOUR_ACCESS_KEY\",\"secretKey\":\"YOUR_SECRET_KEY\"}]"
    override var debuggerInfo: String? = null
    override var secureNetworkEnable: Boolean = false
    override var secureNetworkConfig: String? = "[]"
}
