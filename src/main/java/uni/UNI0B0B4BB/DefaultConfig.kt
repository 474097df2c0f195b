package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

// 配置模块的默认导出：接口地址（由设置给出）
val default: UTSJSONObject = _uO("base_url" to API_BASE_URL)
