package uni.UNI0B0B4BB

// 分享标题取动态正文的前若干字，超出部分以 "..." 结尾
val TEXT_PREVIEW_LENGTH: Int = 20
