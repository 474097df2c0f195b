/*
 * Uploads images, video and audio from the app straight to object storage: a backend endpoint
 * signs a POST Object form, then uploadFile sends the file with those signature fields as
 * multipart form data. uploadImage first compresses through imageCompressor and picks a content
 * type from the scene config, while uploadMediaFile sends the file as is. Both follow the same
 * order: build a filename, await the signature, await the upload, then wrap the outcome in a
 * UTSJSONObject with success, data and error. Any failure along the way is caught, shown as a
 * toast and returned as a fail result, so callers check success instead of catching a rejection.
 * The scene-named wrappers only choose a scene string and, for media, a content type, and baseUrl
 * is read each time a signing request is built.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.uploadFile
import io.dcloud.uts.Date
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.lastIndexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.slice
import io.dcloud.uts.substring
import io.dcloud.uts.toLowerCase
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.gson.reflect.TypeToken
import java.lang.reflect.Type
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 腾讯云COS上传器 - APP端版本（前端直传）
 *
 * 用途：直接从手机上传文件到腾讯云COS
 *
 * 流程：
 * 1. 手机压缩图片
 * 2. 调用 POST Object 签名接口获取 policy + 签名参数
 * 3. 手机用 uploadFile 直接上传到腾讯云 COS
 * 4. 返回访问URL
 */
open class COSUploader {
    /**
     * Root for both signing endpoints; it is read when each request is built, so changing it after
     * construction affects later uploads.
     */
    var baseUrl: String = API_BASE_URL

    /**
     * 初始化
     */
    constructor() {}

    /**
     * 创建成功结果
     */
    fun createSuccessResult(
        finalUrl: String, filename: String, scene: String,
        originalSize: Number, compressedSize: Number, compressionRatio: String
    ): UTSJSONObject {
        // The success shape keeps originalUrl and compressedUrl equal to finalUrl and thumbnailUrl
        // null, since only one object is uploaded; error is an empty string so callers can read it
        // without a null check.
        return object : UTSJSONObject() {
            var success = true
            var data = _uO(
                "originalUrl" to finalUrl,
                "compressedUrl" to finalUrl,
                "thumbnailUrl" to null,
                "filename" to filename,
                "scene" to scene,
                "compressionInfo" to _uO(
                    "originalSize" to originalSize,
                    "compressedSize" to compressedSize,
                    "compressionRatio" to compressionRatio
                )
            )
            var error = ""
        }
    }

    /**
     * 创建失败结果
     */
    fun createFailResult(errorMsg: String): UTSJSONObject {
        // Mirrors the success shape with success false and data null, so callers can branch on the
        // same three fields.
        return object : UTSJSONObject() {
            var success = false
            var data: Void? = null
            var error = errorMsg
        }
    }

    /**
     * 生成唯一文件名
     */
    fun generateFilename(): String {
        // Date.now() is in milliseconds; joining it with a random suffix keeps two uploads in the
        // same millisecond from sharing a name.
        val timestamp = Date.now()
        // The number's string form starts with "0.", so slice(2, 8) drops that prefix and keeps up
        // to six random characters.
        val random = io.dcloud.uts.Math.random().toString(RADIX_BASE36).slice(2, 8)
        return "${timestamp.toString(10)}_${random}"
    }

    /**
     * 获取文件扩展名
     */
    fun getFileExtension(filePath: String): String {
        // Returns the last dot and everything after it, e.g. "/tmp/a.png" → ".png"; a file name with
        // no dot gets ".jpg".
        val lastDot = filePath.lastIndexOf(".")
        // Comparing with the last slash ignores dots that belong to a directory, e.g.
        // "/data/v1.2/photo" has its last dot at index 8 and last slash at 10, so it falls through
        // to ".jpg".
        if (lastDot >= 0 && lastDot > filePath.lastIndexOf("/")) {
            return filePath.substring(lastDot)
        }
        return ".jpg"
    }

    /**
     * 获取预签名上传URL
     *
     * @param scene 场景类型
     * @param filename 文件名
     * @param contentType 文件类型
     */
    private fun getPresignedUrl(
        scene: String,
        filename: String,
        contentType: String = "image/jpeg"
    ): UTSPromise<PresignResponse> {
        // The promise is settled only from the request's success or fail callback; nothing is
        // returned synchronously.
        return run {
            UTSPromise<PresignResponse> { resolve, reject ->
                val data = "scene=${encodeURIComponent(scene)}" +
                        "&filename=${encodeURIComponent(filename)}" +
                        "&contentType=${encodeURIComponent(contentType)}"

                // The body is a hand-built form-urlencoded string, so each value is passed through
                // encodeURIComponent to keep "&" or "=" in a filename from splitting fields.
                val options = RequestOptions<Any>(
                    url = "${baseUrl}/chat/file/presign",
                    method = "POST",
                    data = data,
                    header = object: UTSJSONObject(){
                        // Declares the form-urlencoded type that matches the body string built
                        // above.
                        var Content_Type = "application/x-www-form-urlencoded"
                    },
                    success ={ res ->
                        console.log("📥 预签名接口响应:", object : UTSJSONObject(){
                            var statusCode = res.statusCode
                            var data = res.data
                        } );
                        if (numberEquals(res.statusCode, 200)) {
                            // These defaults survive when parsing fails or fields are absent, so
                            // the check after the try block rejects with the default message.
                            var errorMsg = "获取预签名URL失败"
                            var success = false
                            var uploadUrl = ""
                            var finalUrl = ""
                            var key = ""
                            try {
                                val json = toUTSJSON(res.data)
                                if (json != null) {
                                    val code = json.get("code")
                                    // The envelope code is separate from the HTTP status: an HTTP
                                    // 200 whose body carries code 500 leaves success false and
                                    // rejects with the body's msg.
                                    success = code != null && toString_number_nullable(code, 10) == "200"

                                    // Only the nested data object carries the URLs and key; msg is
                                    // read from the top level.
                                    val nestedData = getObject(json, "data")
                                    if (nestedData != null) {
                                        uploadUrl = getString(nestedData, "uploadUrl")
                                        finalUrl = getString(nestedData, "finalUrl")
                                        key = getString(nestedData, "key")
                                    }
                                    val msg = getString(json, "msg")
                                    if (msg != "") {
                                        errorMsg = msg
                                    }
                                }
                            } catch (e: Throwable) {
                                // A parse error leaves success false, which turns into a rejection
                                // below rather than escaping the callback.
                                handleSilentError(e, "解析预签名URL响应")
                            }

                            // Only uploadUrl must be non-empty; finalUrl and key may still be
                            // empty strings in the resolved response.
                            if (success && uploadUrl != "") {
                                resolve(PresignResponse(uploadUrl, finalUrl, key))
                            } else {
                                console.error("❌ 后端返回错误:", res.data)
                                reject(UTSError(errorMsg))
                            }
                        } else {
                            // Only status exactly 200 reaches parsing; e.g. 404 rejects with
                            // "获取预签名URL失败: HTTP 404", and so would 201.
                            reject(UTSError("获取预签名URL失败: HTTP " + res.statusCode.toString(10)))
                        }
                    },
                    fail = { err ->
                        reject(err)
                    }
                )
                // The listener is given a Type and raw class name both describing Any, along with
                // the same options that hold the callbacks.
                val type: Type = object : TypeToken<Any>() {}.type
                val clzName = object : TypeToken<Any>() {}.rawType.name
                NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, clzName))
            }
        }
    }

    /**
     * 获取 POST Object 签名
     *
     * @param scene 场景类型
     * @param filename 文件名
     * @param contentType 文件类型
     */
    fun getPostObjectSign(
        scene: String,
        filename: String,
        contentType: String = "image/jpeg"
    ): UTSPromise<PostSignResponse> {
        // Same request pattern as getPresignedUrl, but it hits the postSign endpoint and collects
        // the form-signature fields needed by uploadToCOSWithPostSign.
        return run {
            UTSPromise<PostSignResponse> { resolve, reject ->
                val data = "scene=${encodeURIComponent(scene)}" +
                        "&filename=${encodeURIComponent(filename)}" +
                        "&contentType=${encodeURIComponent(contentType)}"

                val options = RequestOptions<Any>(
                    url = "${baseUrl}/chat/file/postSign",
                    method = "POST",
                    data = data,
                    header = object: UTSJSONObject(){
                        var Content_Type = "application/x-www-form-urlencoded"
                    },
                    success ={ res ->
                        console.log("📥 POST Object签名接口响应:", object : UTSJSONObject(){
                            var statusCode = res.statusCode
                            var data = res.data
                        } );
                        if (numberEquals(res.statusCode, 200)) {
                            // Every field defaults to an empty string, so a missing key in the
                            // response yields "" rather than null in PostSignResponse.
                            var errorMsg = "获取签名失败"
                            var success = false
                            var uploadUrl = ""
                            var key = ""
                            var policy = ""
                            var qSignAlgorithm = ""
                            var qAk = ""
                            var qKeyTime = ""
                            var qSignature = ""
                            var finalUrl = ""
                            try {
                                val json = toUTSJSON(res.data)
                                if (json != null) {
                                    val code = json.get("code")
                                    // As with the presign call, the body's code must read "200" in
                                    // addition to the HTTP status check.
                                    success = code != null && toString_number_nullable(code, 10) == "200"

                                    // 从 data 对象中提取字段（根据接口返回的实际字段名）
                                    val nestedData = getObject(json , "data")
                                    if (nestedData != null) {
                                        uploadUrl = getString(nestedData, "uploadUrl")
                                        key = getString(nestedData, "key")
                                        policy = getString(nestedData, "policy")
                                        qSignAlgorithm = getString(nestedData, "qSignAlgorithm")
                                        qAk = getString(nestedData, "qAk")
                                        qKeyTime = getString(nestedData, "qKeyTime")
                                        qSignature = getString(nestedData, "qSignature")
                                        finalUrl = getString(nestedData, "finalUrl")
                                    }
                                    val msg = getString(json, "msg")
                                    if (msg != "") {
                                        errorMsg = msg
                                    }
                                }
                            } catch (e: Throwable) {
                                // Parse failures are logged here and leave success false, so the
                                // request still rejects with errorMsg.
                                console.error("❌ 解析签名响应失败:", e)
                            }

                            // uploadUrl and qSignature must both be present; policy, key and the
                            // other fields are passed on even when empty.
                            if (success && uploadUrl != "" && qSignature != "") {
                                resolve(PostSignResponse(
                                    uploadUrl = uploadUrl,
                                    key = key,
                                    policy = policy,
                                    qSignAlgorithm = qSignAlgorithm,
                                    qAk = qAk,
                                    qKeyTime = qKeyTime,
                                    qSignature = qSignature,
                                    finalUrl = finalUrl
                                ))
                            } else {
                                console.error("❌ 后端返回错误:", res.data)
                                reject(UTSError(errorMsg))
                            }
                        } else {
                            // Any status other than 200 rejects with the numeric code appended to
                            // the message.
                            reject(UTSError("获取签名失败: HTTP " + res.statusCode.toString(10)))
                        }
                    },
                    fail = { err ->
                        console.error("❌ 请求签名接口失败:", err)
                        reject(err)
                    }
                )
                val type: Type = object : TypeToken<Any>() {}.type
                val clzName = object : TypeToken<Any>() {}.rawType.name
                NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, clzName))
            }
        }
    }

    /**
     * 使用预签名URL上传 - APP端不支持，始终失败
     */
    private fun uploadToCOSWithPresign(
        filePath: String,
        uploadUrl: String,
        contentType: String = "image/jpeg",
        onProgress: ((Number) -> Unit)?
    ): UTSPromise<Unit> {
        // Rejects on every call without touching its arguments, directing the caller to the POST
        // Object path.
        return wrapUTSPromise {
            UTSPromise<Unit> { _, reject ->
                reject(UTSError("APP端请使用 POST Object 方式上传"))
            }
        }
    }

    /**
     * 上传文件到COS - 使用 POST Object 方式
     *
     * 使用 multipart/form-data 格式上传，签名参数放在 formData 中
     *
     * @param filePath 本地文件路径（已压缩的临时路径）
     * @param postSign POST Object签名响应
     * @param onProgress 进度回调
     */
    fun uploadToCOSWithPostSign(
        filePath: String,
        postSign: PostSignResponse,
        onProgress: ((Number) -> Unit)?
    ): UTSPromise<Unit> {
        // The inner promise is awaited inside wrapUTSPromise, so its rejection propagates to
        // whoever awaits this call.
        return wrapUTSPromise {
            await(UTSPromise<Unit> { resolve, reject ->
                console.log("📤 [POST Object] 开始上传:", _uO("filePath" to filePath, "uploadUrl" to postSign.uploadUrl, "key" to postSign.key));

                // 调试：打印签名字段
                console.log("📋 [POST Object] 签名参数:", object : UTSJSONObject() { var key = postSign.key; var policy = postSign.policy.substring(0, 50) + "..."; var qSignAlgorithm = postSign.qSignAlgorithm; var qAk = postSign.qAk; var qKeyTime = postSign.qKeyTime; var qSignature = postSign.qSignature });

                // 构建 formData 对象
                val formData = UTSJSONObject()
                // The field names follow the storage service's POST Object form; the file itself
                // is attached separately under the name "file".
                formData.set("key", postSign.key)
                formData.set("policy", postSign.policy)
                formData.set("q-sign-algorithm", postSign.qSignAlgorithm)
                formData.set("q-ak", postSign.qAk)
                formData.set("q-key-time", postSign.qKeyTime)
                // q-sign-time receives the same value as q-key-time, since the signing response
                // supplies only one time range.
                formData.set("q-sign-time", postSign.qKeyTime)
                formData.set("q-signature", postSign.qSignature)
                console.log("📋 [POST Object] formData 构建完成")

                // 使用 formData（multipart/form-data）上传
                uploadFile(
                    UploadFileOptions(
                        url = postSign.uploadUrl,
                        filePath = filePath,
                        name = "file",
                        formData = formData,
                        success = { res: UploadFileSuccess ->
                            console.log("📤 [POST Object] 上传响应:", object : UTSJSONObject() { var statusCode = res.statusCode; var data = res.data });

                            if (res.statusCode >= 200 && res.statusCode < 300) {
                                // Progress is reported once, at 100, after a 2xx response; no
                                // intermediate values are sent.
                                onProgress?.invoke(100)
                                resolve(Unit)
                            } else {
                                var errorMsg = "上传失败: HTTP " + res.statusCode.toString(10)
                                val responseData = res.data
                                // Up to the first 200 characters of a non-empty response body are
                                // appended to the HTTP status, so the storage service's error text
                                // reaches the caller.
                                if (responseData != null && responseData != "") {
                                    errorMsg += " - " + responseData.toString().substring(0, 200)
                                }
                                console.error("📤 [POST Object] 上传失败:", errorMsg)
                                reject(UTSError(errorMsg))
                            }
                        },
                        fail = { err: UploadFileFail ->
                            console.error("📤 [POST Object] 上传请求失败:", err)
                            var errMsg = "未知错误"
                            try {
                                // The fail object is read as JSON for its errMsg; an empty value
                                // or a parse error leaves the "未知错误" fallback.
                                var raw = getString(toUTSJSON(err), "errMsg")
                                errMsg = if (raw != "") raw else "未知错误"
                            } catch (e: Throwable) { handleSilentError(e, "解析上传错误信息") }
                            reject(UTSError("上传失败: $errMsg"))
                        }
                    )
                )
            })
        }
    }

    /**
     * 统一上传入口 - 自动压缩 + 上传到COS
     */
    open fun uploadImage(
        filePath: String,
        scene: String = "chat",
        onProgress: ((Number) -> Unit)?
    ): UTSPromise<UTSJSONObject> {
        // The try block covers every awaited step, so a rejection from compression, signing or
        // upload ends in the catch and resolves to a fail result instead of rejecting.
        return wrapUTSPromise {
            try {
                console.log("🚀 开始上传图片（前端直传）:", _uO("filePath" to filePath, "scene" to scene));

                // 1. 压缩图片
                var compressResult = await(imageCompressor.compressByScene(filePath, scene))

                // 2. 获取场景配置
                val sceneConfig = getSceneCompressConfig(scene)
                // The scene's format decides the extension and content type; an empty format or a
                // parse error falls back to "jpg", and lowercasing makes "WEBP" match "webp".
                val fileType = try {
                    val rawFormat = getString(toUTSJSON(sceneConfig), "format")
                    if (rawFormat == "") "jpg" else rawFormat
                } catch (e: Throwable) { handleSilentError(e, "解析上传场景配置"); "jpg" }.toLowerCase()
                // Only webp gets its own type; every other format, e.g. "png", is signed as
                // image/jpeg.
                val contentType = if (fileType == "webp") {
                    "image/webp"
                } else {
                    "image/jpeg"
                }

                // 3. 生成文件名
                val filename = generateFilename() + (if (fileType == "webp") ".webp" else getFileExtension(filePath))

                // 4. 获取POST Object签名
                console.log("📝 [APP] 获取POST Object签名...");
                // The signature is requested for the generated filename and content type, so the
                // key and finalUrl come back for that name.
                val postSign = await(getPostObjectSign(scene, filename, contentType))

                // 5. 使用 POST Object 方式直接上传到COS
                await(uploadToCOSWithPostSign(compressResult.tempFilePath, postSign, onProgress))

                // 6. 返回成功结果
                createSuccessResult(postSign.finalUrl, filename, scene, compressResult.originalSize, compressResult.compressedSize, compressResult.compressionRatio)
            } catch (err: Throwable) {
                // Error details are only logged; the user always sees the same toast title
                // whatever failed.
                handleSilentError(err, "上传图片");
                // Only a UTSError carries a message forward; any other Throwable becomes the
                // generic "上传失败".
                val errorMessage = if (err is UTSError) err.message ?: "上传失败" else "上传失败"
                showToast(ShowToastOptions(title = "上传失败，请重试", icon = "none"))
                // The fail result is the value of the catch branch, so the returned promise
                // resolves with it.
                createFailResult(errorMessage)
            }
        }
    }

    // ==================== 业务场景方法 ====================

    /** 聊天图片 */
    open fun uploadChatImage(filePath: String, onProgress: ((Number) -> Unit)?): UTSPromise<UTSJSONObject> = uploadImage(filePath, "chat", onProgress)
    /** 用户头像 */
    open fun uploadAvatar(filePath: String, onProgress: ((Number) -> Unit)?): UTSPromise<UTSJSONObject> = uploadImage(filePath, "avatar", onProgress)
    /** 动态图片 */
    open fun uploadDynamic(filePath: String, onProgress: ((Number) -> Unit)?): UTSPromise<UTSJSONObject> = uploadImage(filePath, "dynamic", onProgress)
    /** 动态视频 */
    open fun uploadDynamicVideo(filePath: String, onProgress: ((Number) -> Unit)?): UTSPromise<UTSJSONObject> = uploadMediaFile(filePath, "dynamicVideo", "video/mp4", onProgress)
    /** 聊天视频 */
    open fun uploadChatVideo(filePath: String, onProgress: ((Number) -> Unit)?): UTSPromise<UTSJSONObject> = uploadMediaFile(filePath, "chatVideo", "video/mp4", onProgress)
    /** 聊天语音 */
    open fun uploadChatAudio(filePath: String, onProgress: ((Number) -> Unit)?): UTSPromise<UTSJSONObject> = uploadMediaFile(filePath, "chatAudio", "audio/mpeg", onProgress)
    /** 身份证照片 */
    open fun uploadIdCard(filePath: String, onProgress: ((Number) -> Unit)?): UTSPromise<UTSJSONObject> = uploadImage(filePath, "idcard", onProgress)
    /** 行驶证照片 */
    open fun uploadDriverCard(filePath: String, onProgress: ((Number) -> Unit)?): UTSPromise<UTSJSONObject> = uploadImage(filePath, "drivercard", onProgress)
    /** 导游证照片 */
    open fun uploadGuideCard(filePath: String, onProgress: ((Number) -> Unit)?): UTSPromise<UTSJSONObject> = uploadImage(filePath, "guide", onProgress)
    /** 商家认证照片 */
    open fun uploadMerchant(filePath: String, onProgress: ((Number) -> Unit)?): UTSPromise<UTSJSONObject> = uploadImage(filePath, "idcard", onProgress)

    /**
     * 上传媒体文件（视频/语音）- 前端直传腾讯云COS
     * 不经过压缩，直接调用 POST Object 签名接口 → uploadFile
     * @param filePath 文件本地路径
     * @param scene 场景类型（dynamicVideo/chatVideo/chatAudio）
     * @param contentType 媒体类型（video/mp4 或 audio/mpeg）
     * @param onProgress 进度回调
     */
    private fun uploadMediaFile(filePath: String, scene: String, contentType: String, onProgress: ((Number) -> Unit)?): UTSPromise<UTSJSONObject> {
        // Media skips compression, so the original path is both the extension source and the
        // uploaded file.
        return wrapUTSPromise {
            try {
                console.log("🚀 开始上传媒体文件（前端直传）:", _uO("filePath" to filePath, "scene" to scene, "contentType" to contentType))

                // 1. 生成唯一文件名（从原文件路径提取扩展名）
                val filename = generateFilename() + getFileExtension(filePath)

                // 2. 获取POST Object签名
                console.log("📝 [APP] 获取媒体文件POST Object签名...")
                // The caller's contentType goes to the signing request unchanged, e.g.
                // "audio/mpeg" for chat audio.
                val postSign = await(getPostObjectSign(scene, filename, contentType))

                // 3. 调用共用的 uploadToCOSWithPostSign 上传
                await(uploadToCOSWithPostSign(filePath, postSign, onProgress))

                // 4. 返回成功结果
                createSuccessResult(postSign.finalUrl, filename, scene, 0, 0, "0%")
            } catch (err: Throwable) {
                handleSilentError(err, "上传媒体文件")
                val errorMessage = if (err is UTSError) err.message ?: "上传失败" else "上传失败"
                // Same fixed toast as the image path, so the user sees no difference between media
                // and image failures.
                showToast(ShowToastOptions(title = "上传失败，请重试", icon = "none"))
                createFailResult(errorMessage)
            }
        }
    }
}
