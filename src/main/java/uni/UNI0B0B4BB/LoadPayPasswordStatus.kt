/*
 * Reads whether the current user has a pay password set and writes the answer into the reactive
 * hasPayPassword ref. The kid returned by getUserInfoProp selects the account passed to
 * getAccountBalance. An empty kid, a non-200 code, missing data or any thrown error all leave the
 * ref false. The response and its data object are passed through JSON stringify/parse before
 * fields are read. Failures go to handleSilentError instead of reaching the caller.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable

suspend fun loadPayPasswordStatus(
    getUserInfoProp: (propName: String) -> String,
    hasPayPassword: Ref<Boolean>
): Unit {
    try {
        val kid = getUserInfoProp("kid");
        // With no kid, no request is made and the flag is reported as false.
        if (kid == "") {
            hasPayPassword.value = false;
            return;
        }
        val res = await(getAccountBalance(kid));
        val resJson:String? = JSON.stringify(res as UTSJSONObject);
        val resObj:UTSJSONObject? = if (resJson != null && resJson != "") {
            JSON.parse(resJson) as UTSJSONObject
        } else {
            null
        }
        // If the object or its code field is missing, code falls back to "", which matches neither
        // success test below.
        val code:Any = (if (resObj != null) {
            try {
                resObj.get("code")
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }) ?: "";
        // Success is either the number 200 or the string "200".
        if (numberEquals(code, 200) || code == "200") {
            val dataVal = if (resObj != null) {
                try {
                    resObj.get("data")
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            };
            // A success response without data is treated the same as having no pay password.
            if (dataVal == null) {
                hasPayPassword.value = false;
                return;
            }
            var hasPayPasswordVal:String = "";
            try {
                // Normalize the data payload through a JSON round-trip before reading the flag
                val dataJson:String? = JSON.stringify(dataVal);
                val dataObj:UTSJSONObject? = if (dataJson != null && dataJson != "") {
                    JSON.parse(dataJson) as UTSJSONObject
                } else {
                    null
                }
                var parsedVal:String = "";
                if (dataObj != null) {
                    try {
                        val innerJson:String? = JSON.stringify(dataObj);
                        val innerObj:UTSJSONObject? = if (innerJson != null && innerJson != "") {
                            JSON.parse(innerJson) as UTSJSONObject
                        } else {
                            null
                        }
                        var hasPayPasswordValRaw:Any? = null;
                        if (innerObj != null) {
                            try {
                                hasPayPasswordValRaw = innerObj.get("hasPayPassword");
                            } catch (e: Throwable) {
                            }
                        }
                        // A null or empty flag yields "", which leaves hasPayPasswordVal empty so
                        // the result is false. Any other value is turned into its string form and
                        // compared below.
                        parsedVal = if (hasPayPasswordValRaw != null && hasPayPasswordValRaw != "") {
                            hasPayPasswordValRaw.toString_number_nullable(10)
                        } else {
                            ""
                        };
                    } catch (e: Throwable) {
                        parsedVal = "";
                    }
                }
                if (parsedVal != "") {
                    hasPayPasswordVal = parsedVal;
                }
            }
             catch (e: Throwable) {
                hasPayPasswordVal = "";
            }
            try {
                // Only the exact strings "true" or "1" count as set. Any other value gives false,
                // for example "false", "0" or "yes".
                hasPayPassword.value = hasPayPasswordVal == "true" || hasPayPasswordVal == "1";
            } catch (e: Throwable) {
                hasPayPassword.value = false;
            }
        } else {
            hasPayPassword.value = false;
        }
    } catch (error: Throwable) {
        // The error is logged silently and the flag is forced to false, so the ref never keeps a
        // stale true after a failed load.
        handleSilentError(error, "加载支付密码状态");
        hasPayPassword.value = false;
    }
}
