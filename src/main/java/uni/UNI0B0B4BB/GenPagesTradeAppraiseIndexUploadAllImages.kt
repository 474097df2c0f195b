/*
 * Uploads each path in the images ref through the injected uploadImageToCOS function and returns
 * the resulting URLs in the same order as the paths; an empty list returns an empty array at once.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.utsArrayOf

open class GenPagesTradeAppraiseIndexUploadAllImages(val images: Ref<UTSArray<String>>, val uploadImageToCOS: (imagePath: String) -> UTSPromise<String>) {
    @Suppress("USELESS_CAST")
    open suspend fun invoke(): UTSArray<String> {
        val imageUrls: UTSArray<String> = utsArrayOf();
        if (numberEquals(images.value.length, 0)) {
            return imageUrls;
        }
        run {
            var index: Number = 0;
            while(index < images.value.length){
                // Each upload is awaited before the next begins, so uploads run one after another
                // and imageUrls keeps the order of images; the length is reread on every pass.
                val imageUrl = await(uploadImageToCOS(images.value[index]));
                imageUrls.push(imageUrl);
                index = index + 1;
            }
        }
        return imageUrls;
    }
}
