/*
 * Uploads local images one at a time through cosUploader and shows a per-image loading counter.
 * Each success appends the returned URL to $formHomePics and sets $formInsertType to 1. A failed
 * image is reported, unless it is an auth error, and the loop moves on to the next path.
 * $uploading is true for the whole run. It is set false, and the loading indicator hidden, only
 * after every path has been tried.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions

internal suspend fun uploadImages(`$uploading`: Ref<Boolean>, filePaths: UTSArray<String>, `$formHomePics`: Ref<UTSArray<String>>, `$formInsertType`: Ref<Number>) {
    `$uploading`.value = true;
    run {
        var i: Number = 0;
        // Each upload is awaited before the next starts, so URLs are appended in filePaths order,
        // with failed images left out.
        while(i < filePaths.length){
            try {
                // The counter starts at 1, so the third of five files shows 3/5.
                showLoading(ShowLoadingOptions(title = "上传中 ${(i + 1).toString(10)}/${filePaths.length.toString(10)}"));
                val uploadImageResult = await(cosUploader.uploadImage(filePaths[i], "line", { _progress ->
                }));
                // A null result is skipped silently: no URL is added and no error is raised.
                if (uploadImageResult != null) {
                    try {
                        var resultString: String = "";
                        // Round-tripping through JSON lets the result be read as a UTSJSONObject
                        // whatever its runtime type. An empty string throws.
                        resultString = JSON.stringify(uploadImageResult) ?: "";
                        if (resultString == "") {
                            throw UTSError("上传结果解析失败");
                        }
                        val parseResult = JSON.parse(resultString);
                        val parseResultJson = parseResult as UTSJSONObject;
                        // Only a success value whose text is "true" passes. A missing or other
                        // value throws, using the error field's text when it is non-empty.
                        if (parseResultJson["success"] == null || parseResultJson["success"].toString_number_nullable(10) != "true") {
                            throw UTSError(if (parseResultJson["error"] != null && parseResultJson["error"].toString_number_nullable(10) != "") {
                                parseResultJson["error"].toString_number_nullable(10);
                            } else "上传失败");
                        }
                        if (parseResultJson["data"] != null) {
                            try {
                                val dataString = JSON.stringify(parseResultJson["data"]) ?: "";
                                if (dataString != "") {
                                    val dataJson = JSON.parse(dataString);
                                    val uploadData = dataJson as UTSJSONObject;
                                    // compressedUrl wins over originalUrl. If both are missing or
                                    // empty, nothing is appended and no error is raised.
                                    val imageUrl = if (uploadData["compressedUrl"] != null && uploadData["compressedUrl"].toString_number_nullable(10) != "") {
                                        uploadData["compressedUrl"].toString_number_nullable(10);
                                    } else if (uploadData["originalUrl"] != null && uploadData["originalUrl"].toString_number_nullable(10) != "") {
                                        uploadData["originalUrl"].toString_number_nullable(10);
                                    } else "";
                                    if (imageUrl != "") {
                                        `$formHomePics`.value.push(imageUrl);
                                        // 设置插入类型为 1
                                        `$formInsertType`.value = 1;
                                    }
                                }
                            } catch (parseError: Throwable) {
                                console.error("解析上传数据失败:", parseError);
                                // Any failure reading data, including data that is not an object,
                                // becomes this generic format error.
                                throw UTSError("上传数据格式错误");
                            }
                        }
                    } catch (parseError: Throwable) {
                        // A UTSError thrown inside, including the success check, keeps its
                        // message. Any other error reaches the outer catch with this message.
                        console.error("解析上传结果失败:", parseError);
                        throw if (parseError is UTSError) parseError else UTSError("上传结果格式错误");
                    }
                }
            }
            catch (uploadError: Throwable) {
                // 如果不是认证错误，才显示普通错误信息
                if (!isAuthError(uploadError)) {
                    handlePageError(uploadError, "图片上传", null);
                }
            }
            // This is reached after a success or a caught failure, so one bad image never stops
            // the rest.
            i++;
        }
    }
    `$uploading`.value = false;
    // Loading is hidden once, after all uploads. Between images, showLoading only updates the
    // counter.
    hideLoading();
}
