/*
 * Holds one required, non-null download URL per platform: android, ios and h5.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DownloadUrlsType (
  @JsonNotNull
  open var android:String,
  @JsonNotNull
  open var ios:String,
  @JsonNotNull
  open var h5:String,
) : UTSObject();
