package uni.UNI0B0B4BB

/**
 * 下载进度信息
 */
open class DownloadProgress {
  /**
   * All three start at zero, so guard totalSize before dividing by it.
   */
  open var progress:Number = 0 // 下载进度
  open var downloadedSize:Number = 0 // 已下载大小
  open var totalSize:Number = 0 // 文件总大小
};
