package uni.UNI0B0B4BB

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 法律文件URL配置接口
 */
open class LegalUrlsType (
    @JsonNotNull
    open var privacyPolicy: String,
    @JsonNotNull
    open var userAgreement: String
) : UTSObject()
