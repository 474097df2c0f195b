package uni.UNI0B0B4BB

/**
 * 分享卡片接口
 */
interface ShareCard {
	/**
	 * 分享链接
	 */
	var url: String
	
	/**
	 * 主标题（可以为空）
	 */
	var title: String
	
	/**
	 * 摘要（可以为空）
	 */
	var summary: String
	
	/**
	 * 分享链接（可以为空）
	 */
	var link: String
	
	/**
	 * 描述（可以为空）
	 */
	var desc: String
}
