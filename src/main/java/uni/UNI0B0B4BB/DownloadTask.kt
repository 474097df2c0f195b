package uni.UNI0B0B4BB

/**
 * 下载任务状态
 */
open class DownloadTask {
  open var status:String = "idle" // 状态，默认 idle
  open var progress:Number = 0 // 下载进度
  open var downloadedSize:Number = 0 // 已下载大小
  open var totalSize:Number = 0 // 总大小
  /**
   * filePath and errorMsg start empty; only status has a non-empty default.
   */
  open var filePath:String = "" // 下载后的文件路径
  open var errorMsg:String = "" // 错误信息
};
