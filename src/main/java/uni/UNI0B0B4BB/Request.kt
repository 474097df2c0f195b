/*
 * Wraps the uni-app network module in a promise-based HTTP client that adds auth and partner
 * headers, an optional loading indicator, a GET response cache and retries for 502 failures. A
 * call enters through request, either directly or via the verb helpers, which checks the cancel
 * mark and the cache and then hands off to requestWithRetry, which loops over executeRequest.
 * executeRequest builds headers and body, issues the request and routes the raw result into
 * handleResponseCallback, which checks HTTP and business codes and either returns the parsed
 * object or throws. Unauthorized, forbidden and banned outcomes clear the stored session and
 * relaunch the login page before the error is thrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.reLaunch as uni_reLaunch
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.shl
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

import java.lang.reflect.Type

import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.NetworkRequestListener
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Keeps no per-request state. Each call reads its settings from the RequestConfig it is given, so
 * one instance can serve several requests at once.
 */
open class Request {
	// 基础URL
	private var baseURL: String = API_BASE_URL
	// 请求超时时间（毫秒）
	private var timeout: Number = REQUEST_TIMEOUT

	/**
	 * 主请求方法
	 * 支持：自动重试、缓存、请求取消
	 */
	open fun request(config: RequestConfig): UTSPromise<UTSJSONObject> {
		return wrapUTSPromise(suspend w@{
			val url = config.url
			val method = config.method
			val data = config.data
			val timeout = config.timeout
			val showLoading = config.showLoading
			val loadingText = config.loadingText
			val retryCount = config.retry
			val retryDelay = config.retryDelay
			val useCache = config.cache
			val cacheTTL = config.cacheTTL
			
			// 生成请求唯一标识 (用于取消检查和缓存)
			val requestKey = method + ":" + url
			// requestKey leaves out the payload, so calls with the same method and URL share one
			// cancel mark. The cache key is also given the data.
			val cacheKey = generateCacheKey(url, method, data)
			
			// 已被取消的请求直接失败
			if (isRequestCancelled(requestKey)) {
				// The mark is cleared before throwing, so a cancellation rejects only the next
				// call with this method and URL. Later calls go ahead.
				clearCancelMark(requestKey)
				throw UTSError("请求已取消")
			}
			
			// 缓存处理
			if (useCache && method == "GET") {
				// Only GET requests with cache enabled read here. A non-null hit is returned at
				// once, skipping the loading indicator, the token lookup and the network call. The
				// cache is written in executeRequest after a successful response.
				val cachedData = getCachedResponse(cacheKey)
				if (cachedData != null) {
					return@w cachedData
				}
			}
			
			// 处理请求（支持重试）
			val result: UTSJSONObject = this.requestWithRetry(config, 0, retryCount, retryDelay).await()
			
			// retryCount counts extra attempts, so the request runs at most retryCount + 1 times.
			return@w result
		})
	}
	
	/**
	 * 带重试的请求
	 * @param config 请求配置
	 * @param currentRetry 当前重试次数
	 * @param maxRetry 最大重试次数
	 * @param retryDelay 重试延迟时间
	 */
	private fun requestWithRetry(config: RequestConfig, currentRetry: Number, maxRetry: Number, retryDelay: Number): UTSPromise<UTSJSONObject> {
		// Recursion carries currentRetry forward, and each level awaits the next. The outer
		// promise therefore settles with the first success or the last error.
		return wrapUTSPromise(suspend w@{
			try {
				// 执行实际请求
				return@w this.executeRequest(config).await()
			} catch (error: Throwable) {
				// 检查是否为502错误
				val is502Error = error.message != null && error.message.toString().indexOf("502") >= 0
				
				// 只有502错误才重试
				if (is502Error && currentRetry < maxRetry) {
					// 计算重试延迟（指数退避）
					val nextRetry = currentRetry + 1
					// The wait doubles each attempt. With a retryDelay of 500, attempts 1 to 3
					// wait 500, 1000 and 2000 ms. A 502 is recognised only by the text "502" in
					// the error message, which handleResponseCallback produces as "HTTP_502: ..."
					// for that status.
					val actualDelay = retryDelay * (1 shl currentRetry)
					
					console.log("⚠️ [Request] HTTP 502 错误，" + actualDelay.toString(10) + "ms 后进行第 " + nextRetry.toString(10) + " 次重试")
					
					// 延迟后重试
					this.delay(actualDelay).await()
					// executeRequest runs again in full, so the loading indicator, token and
					// headers are rebuilt on each attempt. The 5xx toast also appears once per
					// failed attempt.
					return@w this.requestWithRetry(config, nextRetry, maxRetry, retryDelay).await()
				}
				
				// 其他错误或超过重试次数，直接抛出
				throw error
			}
		})
	}
	
	/**
	 * 延迟函数
	 * @param ms 延迟时间（毫秒）
	 */
	private fun delay(ms: Number): UTSPromise<Number> {
		// The reject callback is never used; the promise resolves with 0 after ms milliseconds.
		return UTSPromise<Number> (fun(resolve, _) {
			setTimeout(fun() {
				resolve(0)
			}, ms)
		})
	}
	
	/**
	 * 执行实际HTTP请求（DCloudUniNetwork），成功的GET请求可写入缓存
	 */
	private fun executeRequest(config: RequestConfig): UTSPromise<UTSJSONObject> {
		// Bridges callbacks to a promise: the network module calls either onSuccess or onFailure,
		// and those settle the inner promise awaited below.
		return wrapUTSPromise(suspend w@{
			// 安全地获取config属性
			val url = config.url
			val method = config.method
			val data = config.data
			val timeout = config.timeout
			val showLoading = config.showLoading
			val loadingText = config.loadingText
			val useCache = config.cache
			val cacheTTL = config.cacheTTL
			
			// 生成缓存键
			val cacheKey = generateCacheKey(url, method, data)
			
			// 显示加载状态
			if (showLoading) {
				// Shown before the token lookup so the indicator covers the whole call. The
				// callbacks below hide it.
				uni_showLoading(ShowLoadingOptions(loadingText, true, null, null, null))
			}
			
			// 获取token - 动态获取，不使用缓存
			var currentToken : String? = "";
			// The token is read on every call rather than kept in a field, so a login or logout
			// between calls takes effect at once. A null value, an empty value or a failed lookup
			// all become "", which leaves out the Authorization header.
			try {
				currentToken = getToken()
				if (currentToken == null || currentToken == "") {
					currentToken = ""
				}
			} catch (e: Throwable) {
				currentToken = ""
				secureError("Request", "获取token失败", "")
			}
			
			// 构建请求头
			val headers = UTSJSONObject()
			headers.set("Content-Type", "application/json")
			if (currentToken != "") {
				headers.set("Authorization", "Bearer " + currentToken)
			}
			
			// 添加合作方标识 Header
			if (wyxdkey != null && wyxdkey != "") {
				// wyxdkey is sent only when it is set and non-empty.
				headers.set("X-Partner-Id", wyxdkey)
			}
			
			// 构建完整URL
			val fullUrl = this.baseURL + url
			
			// 统一 Body 检测逻辑：自动判断 data 是否包含有效内容
			var hasBody = false
			if (data != null) {
				try {
					val s = JSON.stringify(data)
					// An empty UTSJSONObject serialises to "{}" and is sent with no body, as is
					// null data. A serialisation failure also leaves hasBody false.
					if (s != "" && s != "{}" && s != "null") {
						hasBody = true
					}
				} catch (e: Throwable) {
					// Ignore serialization errors, assume no body
				}
			}
			
			// 返回Promise包装网络请求
			return@w await(UTSPromise<UTSJSONObject> (fun(resolve, reject) {
				// 追踪 loading 是否已关闭，避免 double hideLoading
				var isLoadingHidden = false
				
				// 准备请求选项
				val onSuccess: (Any?) -> Unit = fun(data: Any?) {
					// 🔒 隐藏加载，确保只执行一次
					if (showLoading && !isLoadingHidden) {
						// isLoadingHidden is shared by both callbacks and guards hideLoading, so
						// it runs at most once per request, whichever path settles it.
						uni_hideLoading()
						isLoadingHidden = true
					}
					
					// 转换数据
					val resultMap: UTSJSONObject? = toUTSJSON(data)
					
					// A missing result or statusCode becomes 0, and fractional values are floored,
					// before the status is compared with the status constants.
					val statusCode = if (resultMap != null) Math.floor(resultMap.getNumber("statusCode") ?: 0) else 0
					val responseData = if (resultMap != null) resultMap.getAny("data") else null
					
					try {
						// 处理响应回调（传递完整的config而不是只传url）
						val callbackConfig = RequestConfig(url, method, null, false)
						// Only url and method are passed on, and handleResponseCallback reads
						// config.url only for its 5xx log.
						val processedData = this.handleResponseCallback(
							statusCode, // HTTP状态码
							responseData ?: "", // 响应数据
							callbackConfig // 请求配置
						)
						
						// 保存缓存
						if (useCache && method == "GET") {
							// Only the object returned by a business success is cached, because
							// any error throws before this line. cacheTTL comes straight from
							// config.
							setCachedResponse(cacheKey, processedData, cacheTTL)
						}
						
						resolve(processedData)
					} catch (error: Throwable) {
						// 隐藏加载
						if (showLoading && !isLoadingHidden) {
							uni_hideLoading()
							isLoadingHidden = true
						}
						reject(error)
					}
				}
				
				// Handles failures reported by the network module. Responses with an error status
				// code that reach onSuccess are handled by handleResponseCallback instead.
				val onFailure: (Any?) -> Unit = fun(failError: Any?) {
					// 🔒 隐藏加载，确保只执行一次
					if (showLoading && !isLoadingHidden) {
						uni_hideLoading()
						isLoadingHidden = true
					}
					
					// 使用安全的错误处理
					var errMsg : String = "";
					var errCode : Number = 0;
					
					// A failed conversion at either level falls back to an empty message and code
					// 0, which lands in the UNKNOWN branch below.
					try {
						val errorMap = toUTSJSON(failError)
						if (errorMap != null) {
							errMsg = getString(errorMap, "errMsg")
							try {
								errCode = Math.floor(getNumber(errorMap, "errCode"))
							} catch (e: Throwable) {
								errCode = 0
							}
						}
					} catch (e: Throwable) {
						// 如果转换失败，使用默认值
						errMsg = ""
						errCode = 0
					}
					
					// UTS兼容：使用数字类型的错误码
					console.error("❌ [REQUEST] 请求失败详情:", _uO("url" to url, "method" to method, "errMsg" to errMsg, "errCode" to errCode, "timestamp" to Date().toISOString()))
					
					// 根据错误消息归类
					var finalErrorMsg : String = errMsg;
					var errorType : String = "";
					
					if (errMsg != "") {
						// The checks run in order and the first match wins. "request:fail connect
						// timeout" is classed as TIMEOUT, not CONNECT, because the timeout test
						// comes first.
						val hasTimeout = errMsg.indexOf("timeout") >= 0 || errMsg.indexOf("超时") >= 0
						
						if (hasTimeout) {
							finalErrorMsg = "网络请求超时，请检查网络连接"
							errorType = "TIMEOUT"
						} else if (errMsg.indexOf("ssl") >= 0 || errMsg.indexOf("SSL") >= 0 || errMsg.indexOf("certificate") >= 0) {
							finalErrorMsg = "SSL证书验证失败，请检查系统时间"
							errorType = "SSL"
						} else if (errMsg.indexOf("fail") >= 0 || errMsg.indexOf("abort") >= 0) {
							// Only messages containing "fail" or "abort" reach these sub-checks.
							// SSL messages have already been caught above.
							if (errMsg.indexOf("connect") >= 0 || errMsg.indexOf("连接") >= 0) {
								finalErrorMsg = "无法连接到服务器，请检查网络"
								errorType = "CONNECT"
							} else if (errMsg.indexOf("dns") >= 0 || errMsg.indexOf("DNS") >= 0) {
								finalErrorMsg = "DNS解析失败，请检查网络"
								errorType = "DNS"
							} else {
								finalErrorMsg = "网络连接失败，请检查网络设置"
								errorType = "NETWORK"
							}
						} else {
							finalErrorMsg = errMsg
							errorType = "OTHER"
						}
					} else {
						finalErrorMsg = "网络请求失败，请重试"
						errorType = "UNKNOWN"
					}
					
					console.error("❌ [REQUEST] 错误类型:", errorType, "错误消息:", finalErrorMsg)
					
					// 显示错误提示
					uni_showToast(ShowToastOptions(finalErrorMsg, "none", null, null, TOAST_DURATION_ERROR, null, null, null, null))
					
					// The rejection carries the user-facing text rather than the raw errMsg, so
					// callers see the same string as the toast.
					reject(UTSError(finalErrorMsg))
				}
				
				// 使用 UTS 插件进行网络请求
				if (hasBody) {
					val options = RequestOptions<Any>(
						fullUrl, // url
						data, // body (包含数据)
						headers, // headers
						method, // method
						timeout, // timeout
						null,
						null,
						null,
						null,
						null,
						null,
						onSuccess, // success
						onFailure, // fail
						null // complete
					)
					// TypeToken<Any> supplies the listener with the target type and its raw class
					// name.
					val type: Type = object : TypeToken<Any>() {}.type
					val clzName = object : TypeToken<Any>() {}.rawType.name
					// The two branches differ only in the body argument. The call returns at once,
					// and the result arrives through onSuccess or onFailure.
					NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, clzName) as NetworkRequestListener)
				} else {
					val options = RequestOptions<Any>(
						fullUrl, // url
						null, // body
						headers, // headers
						method, // method
						timeout, // timeout
						null,
						null,
						null,
						null,
						null,
						null,
						onSuccess, // success
						onFailure, // fail
						null // complete
					)
					val type: Type = object : TypeToken<Any>() {}.type
					val clzName = object : TypeToken<Any>() {}.rawType.name
					NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, clzName) as NetworkRequestListener)
				}
			}))
		})
	}
	
	/**
	 * 处理响应回调
	 * @param statusCode HTTP状态码
	 * @param data 响应数据
	 * @param config 请求配置
	 */
	private fun handleResponseCallback(statusCode: Number, data: Any, config: RequestConfig): UTSJSONObject {
		// HTTP状态码检查
		if (!numberEquals(statusCode, HTTP_OK)) {
			console.error("HTTP状态码错误:", statusCode)
			
			// 处理特定HTTP错误码
			if (numberEquals(statusCode, HTTP_UNAUTHORIZED) || numberEquals(statusCode, HTTP_FORBIDDEN)) {
				// 尝试解析响应检查是否为封禁
				try {
					// 401 and 403 are handled alike. The body is serialised and searched for the
					// digits of BUSINESS_BANNED to detect a ban.
					val dataStr = JSON.stringify(data)
					val isBannedResponse = dataStr != null && dataStr.indexOf(BUSINESS_BANNED.toString(10)) >= 0
					if (isBannedResponse) {
						this.handleBanResponse()
						throw UTSError(getBannedMessage())
					}
				} catch (error: Throwable) {
					// 封禁错误继续抛出，其余按登录过期处理
					if (error.message != null && error.message.toString().indexOf("封禁") >= 0) {
						// Only errors whose message contains "封禁" are rethrown. Anything else,
						// including a serialisation failure, falls through to the login redirect.
						throw error
					}
				}
				this.redirectToLogin()
				throw UTSError("登录已过期，请重新登录")
			}
			
			// 处理5xx错误
			if (statusCode >= 500 && statusCode < 600) {
				console.error("🔴 [Request] HTTP 5xx 错误", _uO(
					"statusCode" to statusCode,
					"url" to config.url,
					"timestamp" to Date().toISOString()
				))
				
				// 使用统一的消息映射
				val userMessage = getHttp5xxMessage(statusCode)
				
				// 显示错误提示
				uni_showToast(ShowToastOptions(
					userMessage,
					"none",
					null,
					null,
					null,
					null,
					null,
					null,
					null
				))
				
				// requestWithRetry inspects this "HTTP_<code>" text, so a 502 is retried and the
				// other 5xx codes are not.
				throw UTSError("HTTP_" + statusCode.toString(10) + ": " + userMessage)
			}
			
			// Any other non-OK status outside 500–599 is rejected without a toast or a redirect.
			throw UTSError("HTTP " + statusCode.toString(10) + ": 请求失败")
		}
		
		// 空数据检查
		val responseStr = JSON.stringify(data)
		// Even with an OK status, a body that serialises to "", "{}" or "null" is rejected before
		// parsing.
		if (responseStr == "" || responseStr == "{}" || responseStr == "null") {
			console.error("响应数据为空")
			throw UTSError("响应数据为空")
		}
		
		// 解析响应JSON
		var responseData: UTSJSONObject? = null
		try {
			// 根据数据类型进行不同的处理
			if (UTSAndroid.`typeof`(data) == "string") {
				// 字符串类型，直接解析
				val parsed = JSON.parse(data as String)
				// A string body is parsed and cast. A JSON array or scalar fails the cast and is
				// reported by the catch as a parse error.
				responseData = parsed as UTSJSONObject
			} else {
				// 其他类型先转换为JSONObject
				responseData = toUTSJSON(data)
				if (responseData == null) {
					console.error("响应数据转换失败")
					throw UTSError("响应数据解析失败")
				}
			}
		} catch (error: Throwable) {
			console.error("JSON解析失败:", error)
			throw UTSError("响应数据解析失败")
		}
		
		// 提取业务状态码（外层code）
		val bizCodeValue = responseData!!.getAny("code")
		// A string code "200" becomes 200 via parseInt, and a number is kept as is. A missing
		// code, or one of another type, becomes 0.
		val bizCode: Number = if (bizCodeValue == null) {
			0
		} else if (UTSAndroid.`typeof`(bizCodeValue) == "string") {
			parseInt((bizCodeValue as String).toString())
		} else if (UTSAndroid.`typeof`(bizCodeValue) == "number") {
			bizCodeValue as Number
		} else {
			0
		}
		
		// 业务成功
		if (numberEquals(bizCode, BUSINESS_SUCCESS)) {
			return responseData
		}
		
		// 账号封禁
		if (numberEquals(bizCode, CODE_BANNED)) {
			this.handleBanResponse()
			throw UTSError(getBannedMessage())
		}
		
		// 登录过期
		if (numberEquals(bizCode, HTTP_UNAUTHORIZED) || numberEquals(bizCode, HTTP_FORBIDDEN)) {
			// Body codes equal to the HTTP 401/403 constants trigger the same logout as those
			// statuses.
			this.redirectToLogin()
			throw UTSError("登录已过期，请重新登录")
		}
		
		// 其他业务错误：提取错误消息
		var errorMsg = responseData!!.getString("msg")
		var errorMessage = responseData!!.getString("message")
		
		// 使用 msg 字段或 message 字段作为错误提示
		var finalMessage: String = errorMsg ?: ""
		if (errorMsg == null || errorMsg == "") {
			if (errorMessage != null && errorMessage != "") {
				finalMessage = errorMessage
			} else {
				finalMessage = "请求失败"
			}
		}
		
		// 显示错误提示
		uni_showToast(ShowToastOptions(
			finalMessage,
			"none",
			null,
			null,
			TOAST_DURATION_DEFAULT,
			null,
			null,
			null,
			null
		))
		
		// Every non-success business code shows a toast and then throws, so callers get the
		// message both on screen and in the rejection.
		throw UTSError(finalMessage)
	}
	
	
	/**
	 * 处理账号封禁响应
	 * 清理本地状态并跳转到登录页
	 */
	private fun handleBanResponse() {
		// Unlike redirectToLogin, this also disconnects the WebSocket and shows a toast before
		// relaunching.
		console.warn("⛔ [Request] 账号已被封禁，执行清理")
		
		// 清理用户数据
		try {
			// Each cleanup step has its own try, so a storage or socket failure still lets the
			// relaunch run.
			uni_removeStorageSync(SK_USER_INFO)
			clearToken()
		} catch (error: Throwable) {
			console.error("清除存储失败:", error)
		}
		
		// 断开WebSocket连接
		try {
			disconnectWebSocket()
		} catch (error: Throwable) {
			console.error("断开WebSocket失败:", error)
		}
		
		// 显示封禁提示
		uni_showToast(ShowToastOptions(
			getBannedMessage(),
			"none",
			null,
			null,
			TOAST_DURATION_BANNED,
			null,
			null,
			null,
			null
		))
		
		// 跳转到登录页
		// 注意：必须使用 reLaunch 清除所有页面栈，确保用户无法通过返回键回到已登录页面
		uni_reLaunch(ReLaunchOptions(
			"/pagesUser/login/index",
			null,
			null,
			null
		))
	}
	
	/**
	 * 跳转到登录页
	 */
	private fun redirectToLogin() {
		// 清理登录状态
		try {
			// Same cleanup as the ban path but without a toast. The caller throws the
			// login-expired error right after.
			uni_removeStorageSync(SK_USER_INFO)
			clearToken()
		} catch (error: Throwable) {
			console.error("清除存储失败:", error)
		}
		
		// 注意：必须使用 reLaunch 清除所有页面栈，确保用户无法通过返回键回到已登录页面
		uni_reLaunch(ReLaunchOptions(
			"/pagesUser/login/index",
			null,
			null,
			null
		))
	}
	
	/**
	 * GET请求 - 使用全局重试机制
	 */
	open fun get(url: String, data: Any? = null, showLoading: Boolean? = true): UTSPromise<UTSJSONObject> {
		// A null showLoading means true. retry and retryDelay keep RequestConfig's defaults.
		val actualShowLoading = showLoading ?: true
		return this.request(RequestConfig(
			url = url,
			method = "GET",
			data = data,
			showLoading = actualShowLoading
		))
	}

	/**
	 * GET请求 - 带重试机制
	 * @param url 请求地址
	 * @param data 请求参数
	 * @param showLoading 是否显示加载提示
	 * @param retryCount 重试次数
	 */
	open fun getWithRetry(url: String, data: Any? = null, showLoading: Boolean? = true, retryCount: Number? = 3): UTSPromise<UTSJSONObject> {
		val actualShowLoading = showLoading ?: true
		// A retryCount of 3 allows up to four attempts. Only 502 responses are retried, with the
		// wait starting at REQUEST_RETRY_BASE_DELAY and doubling each time.
		val actualRetryCount = retryCount ?: 3
		val config = RequestConfig(
			url = url,
			method = "GET",
			data = data,
			showLoading = actualShowLoading
		)
		config.retry = actualRetryCount
		config.retryDelay = REQUEST_RETRY_BASE_DELAY
		return this.request(config)
	}
	
	/**
	 * POST请求 - 使用全局重试机制
	 */
	open fun post(url: String, data: Any? = null, showLoading: Boolean? = true): UTSPromise<UTSJSONObject> {
		val actualShowLoading = showLoading ?: true
		return this.request(RequestConfig(
			url = url,
			method = "POST",
			data = data,
			showLoading = actualShowLoading
		))
	}
	
	/**
	 * POST请求 - 带重试机制
	 * @param url 请求地址
	 * @param data 请求数据
	 * @param showLoading 是否显示加载提示
	 * @param retryCount 重试次数
	 */
	open fun postWithRetry(url: String, data: Any? = null, showLoading: Boolean? = true, retryCount: Number? = 3): UTSPromise<UTSJSONObject> {
		val actualShowLoading = showLoading ?: true
		val actualRetryCount = retryCount ?: 3
		val config = RequestConfig(
			url = url,
			method = "POST",
			data = data,
			showLoading = actualShowLoading
		)
		config.retry = actualRetryCount
		config.retryDelay = REQUEST_RETRY_BASE_DELAY
		// Same as getWithRetry but with POST, so a retried POST sends its body again each time.
		return this.request(config)
	}
	
	
	/**
	 * PUT请求
	 */
	open fun put(url: String, data: Any? = null, showLoading: Boolean? = true): UTSPromise<UTSJSONObject> {
		val actualShowLoading = showLoading ?: true
		return this.request(RequestConfig(
			url = url,
			method = "PUT",
			data = data,
			showLoading = actualShowLoading
		))
	}
	
	/**
	 * DELETE请求
	 */
	open fun delete(url: String, data: Any? = null, showLoading: Boolean? = true): UTSPromise<UTSJSONObject> {
		val actualShowLoading = showLoading ?: true
		// DELETE may carry data. It is sent as a body when it serialises to something other than
		// "", "{}" or "null".
		return this.request(RequestConfig(
			url = url,
			method = "DELETE",
			data = data,
			showLoading = actualShowLoading
		))
	}
}
