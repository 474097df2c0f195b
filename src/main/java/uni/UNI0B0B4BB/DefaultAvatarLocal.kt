package uni.UNI0B0B4BB

// 本地默认头像（没有头像的用户）
val DEFAULT_AVATAR_LOCAL = "/static/iconimages/default_avatar.png"
