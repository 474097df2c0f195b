package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import io.dcloud.uts._uO

private suspend fun loadAuthStatus(getCurrentUserKid: () -> String?, authStatus: Ref<Number>, isApproved: ComputedRef<Boolean>, isPending: ComputedRef<Boolean>, authData: Ref<UTSJSONObject>, formData: Ref<UTSJSONObject>) {
    try {
        val kid = getCurrentUserKid();
        // Without a logged-in user, the error is only recorded and no ref is touched.
        if (kid == null) {
            handleSilentError(UTSError("用户未登录"), "加载驾照认证信息");
            return;
        }
        val requestData = _uO("userKid" to kid);
        val response = getRequestInstance().post("/user/baseInfo/v1/queryAuthInfo", requestData, false).await();
        val responseStr = JSON.stringify(response as UTSJSONObject);
        val responseObj = (if (responseStr != null && responseStr != "") {
            JSON.parse(responseStr) as UTSJSONObject;
        } else {
            null;
        });
        // The code is compared as a string, so a missing code counts as failure and leaves every
        // ref unchanged.
        if ((responseObj?.get("code")?.toString(10) ?: "") != "200") {
            handleSilentError(UTSError("查询认证信息失败"), "加载驾照认证信息");
            return;
        }
        val dataField = responseObj?.get("data");
        // A missing or empty data field returns quietly, keeping the current refs.
        if (dataField == null || dataField == "") {
            return;
        }
        // Normalize the payload through a JSON round trip; fall back to an empty object on failure
        var dataObj: UTSJSONObject = UTSJSONObject();
        try {
            val dataFieldStr = JSON.stringify(dataField);
            dataObj = (if (dataFieldStr != null && dataFieldStr != "") {
                JSON.parse(dataFieldStr) as UTSJSONObject;
            } else {
                UTSJSONObject();
            });
        }
        catch (e: Throwable) {
            dataObj = UTSJSONObject();
        }
        // If serialising fails, jsonData is null and every field falls back to its default: status
        // 10 and empty strings.
        val dataStr = try {
            JSON.stringify(dataObj);
        }
        catch (e: Throwable) {
            "";
        };
        val jsonData = (if (dataStr != null && dataStr != "") {
            JSON.parse(dataStr) as UTSJSONObject;
        } else {
            null;
        });
        val statusVal = jsonData?.get("driverAuthenticatStatu");
        val statusNum: Number = (if (statusVal != null && statusVal != "") {
            parseInt(statusVal.toString(10));
        } else {
            10;
        });
        // Any status other than 10, 20, 30 or 40 becomes 10, and so do a missing value and a
        // non-numeric one, since parseInt then yields NaN.
        authStatus.value = if (!(numberEquals(statusNum, 10)) && !(numberEquals(statusNum, 20)) && !(numberEquals(statusNum, 30)) && !(numberEquals(statusNum, 40))) {
            10;
        } else {
            statusNum;
        };
        var licenseVal = jsonData?.get("driverAuthenticatNum");
        if (licenseVal == null || licenseVal == "") {
            licenseVal = jsonData?.get("driverLicenseNum");
        }
        val licenseNo = (if (licenseVal != null && licenseVal != "") {
            licenseVal.toString(10);
        } else {
            "";
        });
        val validityVal = jsonData?.get("expiryDate");
        val validity = (if (validityVal != null && validityVal != "") {
            validityVal.toString(10);
        } else {
            "";
        });
        var imageVal = jsonData?.get("driverAuthenticatImage");
        if (imageVal == null || imageVal == "") {
            imageVal = jsonData?.get("driverLicenseImage");
        }
        val licenseImage = (if (imageVal != null && imageVal != "") {
            imageVal.toString(10);
        } else {
            "";
        });
        // Not approved and not pending: the values prefill the editable form and the detail is
        // cleared; otherwise they fill the read-only detail and the form is reset.
        if (!isApproved.value && !isPending.value) {
            formData.value = (DriverForm(licenseNo, validity, licenseImage) as UTSJSONObject);
            authData.value = (EmptyAuthDetail() as UTSJSONObject);
        } else {
            authData.value = (DriverAuthDetail(licenseNo, validity, licenseImage) as UTSJSONObject);
            formData.value = (EmptyDriverForm() as UTSJSONObject);
        }
    }
    catch (error: Throwable) {
        handlePageError(error, "加载驾照认证信息", null);
    }
}

private suspend fun uploadDriverCardToCOS(filePath: String): String {
    try {
        val result = getCosUploader().uploadDriverCard(filePath) { progress ->
            console.log("📈 驾驶证图片上传进度:", "" + progress.toString(10) + "%");
        }.await() as UTSJSONObject?;
        if (result == null) {
            throw UTSError("上传失败");
        }
        // The compressed URL is preferred over the original one; with neither, the server error
        // text or a default message is thrown.
        if (result.get("success")?.toString(10) == "true") {
            val data = result.get("data");
            if (data != null) {
                val dataObj = data as UTSJSONObject;
                val compressedUrl = dataObj.get("compressedUrl");
                val originalUrl = dataObj.get("originalUrl");
                if (compressedUrl != null && compressedUrl.toString(10) != "") {
                    return compressedUrl.toString(10);
                } else if (originalUrl != null && originalUrl.toString(10) != "") {
                    return originalUrl.toString(10);
                }
            }
        }
        val errorMsg = result.get("error");
        throw UTSError(if (errorMsg != null && errorMsg.toString(10) != "") {
            errorMsg.toString(10);
        } else {
            "上传失败";
        });
    }
    catch (error: Throwable) {
        handleSilentError(error, "驾驶证图片上传");
        // The error is recorded and then rethrown, so callers must still handle it.
        throw error;
    }
}
