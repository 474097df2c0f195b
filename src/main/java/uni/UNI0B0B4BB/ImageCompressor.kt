/*
 * Compresses image files to a width, quality and size budget chosen per scene, and reports the
 * before and after sizes. compressByScene turns a scene's config string into parameters and hands
 * them to compressImageWithParams. That method reads the source dimensions through
 * getImageInfoData and byte sizes through getFileSize, decides whether to return the original
 * untouched, and otherwise calls compressImage. It then re-reads the output's dimensions.
 * compressImages runs the scene path over a list one file at a time.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.compressImage
import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uniapp.extapi.getImageInfo
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniMedia.CompressImageOptions
import uts.sdk.modules.DCloudUniMedia.CompressImageSuccess
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions

open class ImageCompressor {
    /**
     * Each config value overrides its default only when it is positive or non-empty, so a zero or
     * missing entry keeps the default (for example, 800px wide and quality 80).
     */
    open fun compressByScene(filePath: String, scene: String): UTSPromise<CompressResult> {
        return wrapUTSPromise(suspend w@{
            val configStr = getSceneCompressConfig(scene);
            console.log("🎬 [压缩] 场景:", scene, "配置:", configStr);
            // 解析配置
            var targetWidth: Number = 800;
            var quality: Number = 80;
            var maxSize: Number = 1048576; // 1MB
            var format: String = "jpg";
            var keepOriginalIfSmaller = true;
            try {
                val config = toUTSJSON(configStr);
                if (config != null) {
                    val tw = getNumber(config, "targetWidth");
                    if (tw > 0) {
                        targetWidth = tw;
                    }
                    val q = getNumber(config, "quality");
                    if (q > 0) {
                        quality = q;
                    }
                    val ms = getNumber(config, "maxSize");
                    if (ms > 0) {
                        maxSize = ms;
                    }
                    val f = getString(config, "format");
                    if (f != "") {
                        format = f;
                    }
                    // Unlike the other fields, this is assigned whenever a config object was
                    // parsed, with no check on the returned value.
                    keepOriginalIfSmaller = getBoolean(config, "keepOriginalIfSmaller");
                }
            }
            catch (e: Throwable) {
                // A parse failure is only logged, so compression still runs with whatever defaults
                // or values were set before the error.
                console.error("🔧 [压缩] 解析配置失败:", e);
            }
            return@w await(this.compressImageWithParams(filePath, targetWidth, quality, maxSize, format, keepOriginalIfSmaller));
        });
    }
    /**
     * Resolves with a CompressResult in every normal case, including failed compression, where the
     * original file is returned. It rejects only if something throws outside the callbacks.
     */
    fun compressImageWithParams(filePath: String, targetWidth: Number, quality: Number, maxSize: Number, format: String, keepOriginalIfSmaller: Boolean): UTSPromise<CompressResult> {
        return wrapUTSPromise(suspend w@{
            try {
                // These fallbacks apply when image info cannot be read. A 1920x1080 default with
                // an 800px target then compresses to 800x450.
                var imageWidth: Number = 1920;
                var imageHeight: Number = 1080;
                var imageSize: Number = 1024 * 1024; // 默认1MB
                var imageInfoOk = false;
                try {
                    val imageInfo = await(this.getImageInfoData(filePath));
                    imageWidth = imageInfo.width;
                    imageHeight = imageInfo.height;
                    imageSize = imageInfo.size;
                    imageInfoOk = true;
                    console.log("🖼️ [压缩] 图片信息:", _uO("originalWidth" to imageWidth, "originalHeight" to imageHeight, "originalSize" to (imageSize / 1024).toFixed(2) + "KB", "targetWidth" to targetWidth, "keepOriginalIfSmaller" to keepOriginalIfSmaller));
                }
                catch (e: Throwable) {
                    console.warn("⚠️ [压缩] 获取图片信息失败，使用默认值:", e);
                }
                // 无需二次压缩时直接返回原图
                val effectiveTarget = targetWidth;
                // The early return is skipped entirely when the real dimensions are unknown, so
                // such images always go through compressImage.
                if (imageInfoOk) {
                    // Example: a 600px-wide, 500KB image with an 800px target and a 1MB maxSize is
                    // returned as-is, with ratio "0.0".
                    if (keepOriginalIfSmaller && imageWidth <= effectiveTarget && imageSize <= maxSize) {
                        // 宽度小且体积也足够小，无需压缩
                        return@w CompressResult(filePath, imageSize, imageSize, "0.0", imageWidth, imageHeight);
                    }
                    // 若尺寸已小于目标也可跳过
                    if (!keepOriginalIfSmaller && imageWidth <= effectiveTarget && imageSize < maxSize) {
                        return@w CompressResult(filePath, imageSize, imageSize, "0.0", imageWidth, imageHeight);
                    }
                }
                var scaledWidth: Number = targetWidth;
                // 计算等比例后的目标高度
                var targetHeight: Number = Math.round((targetWidth / imageWidth) * imageHeight);
                // 如果原图宽度小于目标宽度，保持原图尺寸
                if (imageWidth < targetWidth) {
                    scaledWidth = imageWidth;
                    targetHeight = imageHeight;
                    console.log("🔒 [压缩] 原图小于目标宽度，保持原尺寸不放大");
                } else {
                    console.log("🔽 [压缩] 原图大于目标宽度，等比缩小到", scaledWidth.toString(10) + "px");
                }
                // 使用 uni.compressImage 进行压缩
                return@w await(UTSPromise<CompressResult>(fun(promiseResolve, reject){
                    compressImage(CompressImageOptions(src = filePath, quality = quality, compressedWidth = scaledWidth.toString(10) + "px", compressedHeight = targetHeight.toString(10) + "px", success = fun(res: CompressImageSuccess){
                        getImageInfo(GetImageInfoOptions(src = res.tempFilePath, success = fun(info){
                            // 计算压缩后的文件大小
                            val compressedSize = this.getFileSize(res.tempFilePath);
                            // Percentage saved relative to the source. Example: 2048KB reduced to
                            // 512KB gives (1 - 0.25) * 100 = 75.0.
                            val compressionRatio = (1 - (compressedSize / imageSize)) * 100;
                            promiseResolve(CompressResult(tempFilePath = res.tempFilePath, originalSize = imageSize, compressedSize = compressedSize, compressionRatio = compressionRatio.toFixed(1), width = info.width, height = info.height));
                        }, fail = fun(err){
                            console.warn("🔧 [压缩] 获取压缩后图片信息失败，使用默认值:", err);
                            // If the output cannot be inspected, the result still points at the
                            // compressed file, but it reports compressedSize 0 and the requested
                            // dimensions.
                            promiseResolve(CompressResult(tempFilePath = res.tempFilePath, originalSize = imageSize, compressedSize = 0, compressionRatio = "0.0", width = scaledWidth, height = targetHeight));
                        }));
                    }, fail = fun(err){
                        console.error("❌ [压缩] 图片压缩失败:", err);
                        try {
                            getString(toUTSJSON(err), "errMsg") == "";
                        }
                        catch (parseError: Throwable) {}
                        console.warn("🔧 [压缩] 压缩失败，尝试使用原图:", filePath);
                        // 压缩失败时返回原文件信息
                        promiseResolve(CompressResult(tempFilePath = filePath, originalSize = imageSize, compressedSize = imageSize, compressionRatio = "0.0", width = imageWidth, height = imageHeight));
                    }));
                }));
            }
            catch (e: Throwable) {
                console.error("❌ 压缩图片异常:", e);
                // Rethrowing makes the returned promise reject. In compressImages this rejects the
                // whole batch.
                throw e;
            }
        });
    }
    // 获取图片信息数据 - 使用Promise包装回调函数
    private fun getImageInfoData(filePath: String): UTSPromise<ImageInfoData> {
        return UTSPromise<ImageInfoData>(fun(resolve, reject){
            console.log("📷 [getImageInfo] 开始获取图片信息:", filePath);
            // 使用回调函数获取图片信息
            var isResolved = false;
            getImageInfo(GetImageInfoOptions(src = filePath, success = fun(info){
                if (isResolved) {
                    console.warn("📷 [getImageInfo] 已经处理过，忽略重复的 success 回调");
                    return;
                }
                isResolved = true;
                console.log("📷 [getImageInfo] 获取成功:", object : UTSJSONObject() {
                    var width = info.width
                    var height = info.height
                });
                // 单独获取文件大小
                val fileSize = this.getFileSize(filePath);
                resolve(ImageInfoData(width = info.width, height = info.height, size = fileSize));
            }, fail = fun(err){
                if (isResolved) {
                    console.warn("📷 [getImageInfo] 已经处理过，忽略重复的 fail 回调");
                    return;
                }
                isResolved = true;
                console.error("📷 [getImageInfo] 获取失败:", JSON.stringify(err));
                // 安全地提取错误消息
                var errMsg: String;
                try {
                    // An empty or unparseable errMsg falls back to a fixed message, so the
                    // rejection always carries text.
                    errMsg = getString(toUTSJSON(err), "errMsg");
                    if (errMsg == "") {
                        errMsg = "未知错误";
                    }
                }
                catch (parseError: Throwable) {
                    errMsg = "未知错误";
                }
                reject(UTSError("获取图片信息失败: " + errMsg));
            }));
        });
    }
    // 获取文件大小
    private fun getFileSize(filePath: String): Number {
        // Returns 0 on any failure. Callers therefore cannot tell an unreadable file from an empty
        // one.
        try {
            val fs = getFileSystemManager();
            val stats = fs.statSync(filePath, false);
            return (stats.size as Number);
        }
        catch (error: Throwable) {
            console.warn("⚠️ 获取文件大小失败:", error);
            return 0;
        }
    }
    // 批量压缩
    open fun compressImages(filePaths: UTSArray<String>, scene: String): UTSPromise<UTSArray<CompressResult>> {
        // Files are compressed one after another, so results keep the input order. An empty list
        // resolves to an empty array.
        return wrapUTSPromise(suspend w@{
            val results: UTSArray<CompressResult> = UTSArray();
            var i: Number = 0;
            while (i < filePaths.length) {
                // If any file's compression rejects, this await throws, and the batch rejects
                // without the results gathered so far.
                val result = await(this.compressByScene(filePaths[i], scene));
                results.push(result);
                i = i + 1;
            }
            return@w results;
        });
    }
}
