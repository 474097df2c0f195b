package uni.UNI0B0B4BB

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 定位隐私配置接口
 */
open class LocationPrivacyConfig (
    @JsonNotNull
    open var dialogTitle: String,
    @JsonNotNull
    open var dialogContent: String,
    @JsonNotNull
    open var privacyPolicyUrl: String,
    @JsonNotNull
    open var userAgreementUrl: String,
    @JsonNotNull
    open var privacyLinkText: String,
    @JsonNotNull
    open var agreementLinkText: String,
    @JsonNotNull
    open var agreeButtonText: String,
    @JsonNotNull
    open var cancelButtonText: String
) : UTSObject()
