/*
 * Uploads a batch of local images one at a time. Each local path appears in the form's picture
 * list at once. Each path is then swapped for its returned URL, or dropped if its upload throws or
 * returns an empty URL. The uploading flag stays raised for the whole run, and insert type 1 is
 * set once any picture remains.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc

suspend fun uploadImages(uploading: Ref<Boolean>, formPicUrls: Ref<UTSArray<String>>, formInsertType: Ref<Number>, filePaths: UTSArray<String>, uploadDynamicImageToCOS: (filePath: String) -> UTSPromise<String>): Unit {
    uploading.value = true;
    // Local paths are pushed first so previews show before any upload finishes, and each entry is
    // later found by its value.
    filePaths.forEach(fun(filePath: String){
        formPicUrls.value.push(filePath);
    }
    );
    // Removes only the first entry equal to filePath, so with duplicate paths one copy goes per
    // call; does nothing if none matches.
    fun removeCurrent(filePath: String) {
        var index: Number = -1;
        run {
            var j: Number = 0;
            val urls = formPicUrls.value;
            while(j < urls.length){
                val uurl = urls[j];
                if (uurl == filePath) {
                    index = j;
                    break;
                }
                j++;
            }
        }
        if (index != -1) {
            formPicUrls.value.splice(index, 1);
        }
    }
    // 处理每个图片上传
    run {
        var i: Number = 0;
        // Each upload is awaited before the next starts, so results land in input order.
        while(i < filePaths.length){
            val filePath = filePaths[i];
            try {
                val imageUrl = await(uploadDynamicImageToCOS(filePath));
                // A null or empty URL counts as a failure and drops that preview.
                if (imageUrl !== (null) && imageUrl != "") {
                    // 根据原始 filePath 定位索引并替换
                    var index: Number = -1;
                    run {
                        var j: Number = 0;
                        val urls = formPicUrls.value;
                        while(j < urls.length){
                            val uurl = urls[j];
                            if (uurl == filePath) {
                                index = j;
                                break;
                            }
                            j++;
                        }
                    }
                    // If the path is no longer in the list, the uploaded URL is discarded rather
                    // than inserted.
                    if (index != -1) {
                        formPicUrls.value[index] = imageUrl;
                    }
                } else {
                    removeCurrent(filePath);
                }
            }
             catch (e: Throwable) {
                removeCurrent(filePath);
            }
            i++;
        }
    }
    // Pictures already in the list before this call also count, and the type is never reset here.
    if (formPicUrls.value.length > 0) {
        formInsertType.value = 1;
    }
    uploading.value = false;
}
