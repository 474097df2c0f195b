/*
 * Runs one image send for the chat screen. It pushes a placeholder into the shared reactive
 * message list, uploads the file, then swaps that entry for updated, confirmed or failed variants
 * as each awaited step finishes. Each swap finds the entry by its tempId through getAnyString, and
 * every variant is built with that same id.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class ImageSendTask(private val messageList: Ref<UTSArray<Any>>, private val scrollToBottom: (() -> Unit), private val uploadImage: ((filePath: String) -> UTSPromise<String>), private val filePath: String, private val targetUserId: Ref<String>, private val currentUserId: ComputedRef<String>, private val getAnyString: ((obj: Any, key: String) -> String)) {
    suspend fun invoke() {
        // The image is shown right away under a temporary id and replaced once uploaded and sent
        var tempId = "temp_img_" + Date.now().toString(10)
        messageList.value.push(ImageMessage(tempId, currentUserId, filePath))
        scrollToBottom()
        // Declared outside the try so the failure branch can pass it on. It is still empty if
        // uploadImage threw, and holds the uploaded URL if only sendImageMessage threw.
        var imageUrl = ""
        try {
            imageUrl = await(uploadImage(filePath))
            var i: Number = 0
            // Linear scan from index 0 that replaces only the first entry whose id equals tempId.
            // If none matches, the list is left unchanged.
            while (i < messageList.value.length) {
                if (getAnyString(messageList.value.get(i), "id") == tempId) {
                    messageList.value.set(i, ImageMessageUpdated(tempId, currentUserId, imageUrl))
                    break
                }
                i = i + 1
            }
            await(chatService.sendImageMessage(imageUrl, targetUserId.value))
            var j: Number = 0
            while (j < messageList.value.length) {
                if (getAnyString(messageList.value.get(j), "id") == tempId) {
                    messageList.value.set(j, ImageMessageConfirmed(tempId, currentUserId, imageUrl))
                    break
                }
                j = j + 1
            }
        }
         catch (e: Throwable) {
            console.error("❌ 图片上传失败:", e)
            var k: Number = 0
            while (k < messageList.value.length) {
                if (getAnyString(messageList.value.get(k), "id") == tempId) {
                    messageList.value.set(k, ImageMessageFailed(tempId, currentUserId, imageUrl, filePath))
                    break
                }
                k = k + 1
            }
            uni_showToast(ShowToastOptions(title = "图片上传失败", icon = "none"))
        }
    }
}
