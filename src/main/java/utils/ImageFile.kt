package utils

import app.ui2.ImageFiles
import java.io.File

/** 二维码图片文件, 与 [ImageFiles.file] 同一位置 */
fun getImageFile(name: String?): File = ImageFiles.file(name)
