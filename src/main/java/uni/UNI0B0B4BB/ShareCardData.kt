package uni.UNI0B0B4BB

/**
 * 分享卡片类
 */
open class ShareCardData(
    open var cardType: String = "profile",
	open var title: String = "",           // 主标题
	open var summary: String = "",         // 摘要
	open var imageUrl: String = "",        // 图片URL
	open var targetId: String = "",        // 目标内容ID
	open var targetUrl: String = ""        // 目标内容URL
)
