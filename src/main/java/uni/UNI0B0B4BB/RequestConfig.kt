/*
 * Describes one request: url is required, while method defaults to GET, data to null and
 * showLoading to true.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * Only the four constructor parameters can be set at creation; header (null), timeout, retry (0),
 * retryDelay, cache (false), cacheTTL (60000) and loadingText must be assigned afterwards.
 */
@Suppress("USE_STRUCTURAL_EQUALITY_FOR_BOOLEAN_CONSTANTS", "UNCHECKED_CAST", "NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
open class RequestConfig (
    
    /**
     * 请求URL
     */
    open var url: String,
    
    /**
     * 请求方法
     */
    open var method: String = "GET",
    
    /**
     * 请求数据
     */
    open var data: Any? = null,
    
    /**
     * 是否显示加载提示
     */
    open var showLoading: Boolean = true
) {
    
    /**
     * 请求头
     */
    open var header: UTSJSONObject? = null
    
    /**
     * 超时时间
     */
    open var timeout: Number = REQUEST_TIMEOUT
    
    /**
     * 重试次数
     */
    open var retry: Number = 0
    
    /**
     * 重试延迟
     */
    open var retryDelay: Number = REQUEST_RETRY_BASE_DELAY
    
    /**
     * 是否缓存
     */
    open var cache: Boolean = false
    
    /**
     * 缓存时间
     */
    open var cacheTTL: Number = 60000
    
    /**
     * 加载提示文本
     */
    open var loadingText: String = "加载中..."
}
