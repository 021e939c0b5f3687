/*
 * Turns a Uri into a local file path string; getFilePath hands off to getPathFromUri, which
 * branches on API level. Below Android 10, document Uris are matched by authority and resolved
 * either to a path under external storage or through a MediaStore DATA query in queryDataColumn,
 * while other content and file Uris are handled by scheme. On Android 10 and above, the content is
 * copied into the external cache directory and the copy's path is returned. Exceptions caught in
 * getPathFromUri yield an empty string, while lookups that find nothing yield null, so callers see
 * both.
 */
package app.ui2

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.annotation.RequiresApi
import app.extensions.CloseUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 文件路径解析辅助工具类
 * 提供从URI获取文件路径的多种实现方式
 */
object FilePathResolver
{

    /**
     * 方式一：通过ContentProvider查询获取文件路径
     *
     * @param context 上下文
     * @param uri 图片的URI
     * @param selection 查询条件
     * @param selectionArgs 查询条件参数
     * @return 文件路径，如果获取失败返回null
     */
    private fun queryDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String?
    {
        // Reads the DATA column of the first matching row; the finally block closes the cursor on
        // the return path and on the exception path, and a null cursor or no row gives null.
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        try
        {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst())
            {
                // If the provider does not expose DATA, this throws; after the cursor is closed,
                // getPathFromUri's catch turns that into an empty string.
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally
        {
            CloseUtils.close(cursor)
        }
        return null
    }

    /**
     * 方式二：通过InputStream复制文件到缓存目录后获取文件路径（仅支持Android 10以上）
     *
     * 此方法仅在Android sdk >= Build.VERSION_CODES.Q支持
     *
     * @param context 上下文
     * @param uri 图片的URI
     * @return 缓存文件的路径，如果获取失败返回null
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun copyContentToCache(context: Context, uri: Uri): String?
    {
        // file stays null for schemes other than file and content, and for a content Uri whose
        // query has no row, so the method returns null in those cases.
        var file: File? = null
        if (uri.scheme == "file")
        {
            val path = uri.path
            file = File(path)
        }
        else if (uri.scheme == "content")
        {
            // 针对7.0以上文件共享的问题可以复制文件到cache目录下
            val contentResolver = context.contentResolver
            // A null cursor makes the !! throw a NullPointerException, which getPathFromUri
            // catches and maps to an empty string.
            val cursor = contentResolver.query(uri, null, null, null, null)!!
            if (cursor.moveToFirst())
            {
                // DISPLAY_NAME supplies the suffix of the cache file name, and lastPathPart strips
                // any directory part from it first.
                val displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                try
                {
                    val input = contentResolver.openInputStream(uri)
                    // The prefix is Math.round of a value in [1000, 2000), e.g. 1437 with
                    // "c.jpg" gives "1437c.jpg".
                    file = File(context.externalCacheDir!!.absolutePath, "${Math.round((1 + Math.random()) * 1000)}${lastPathPart(displayName)}")
                    // 这里进行复制拷贝
                    val output = FileOutputStream(file)
                    // FileUtils.copy is the API 29 method behind the @RequiresApi(Q) mark; an
                    // IOException while opening or copying sets file back to null, so no path is
                    // returned.
                    FileUtils.copy(input!!, output)
                    try
                    {
                        output.close()
                        input.close()
                    } catch (ex: IOException)
                    {
                        ex.printStackTrace()
                    }
                } catch (e: IOException)
                {
                    file = null
                    e.printStackTrace()
                }
            }
            cursor.close()
        }
        return if (file != null) file!!.getAbsolutePath() else null
    }

    /**
     * 取显示名称中最后一个路径分隔符之后的部分
     *
     * @param name 显示名称
     * @return 不含目录部分的文件名
     */
    private fun lastPathPart(name: String?): String?
    {
        // Cuts at the last platform separator and then at the last '/', e.g. "a/b/c.jpg" gives
        // "c.jpg"; a name with no separator comes back unchanged, and null stays null.
        return name?.substringAfterLast(File.separatorChar)?.substringAfterLast('/')
    }

    /**
     * 判断URI是否来自外部存储文档
     *
     * @param uri 图片的URI
     * @return 如果来自外部存储返回true，否则返回false
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean
    {
        // This and the next three predicates compare only the Uri's authority with a fixed
        // provider authority; scheme and path are not inspected.
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * 判断URI是否来自下载文档
     *
     * @param uri 图片的URI
     * @return 如果来自下载文件夹返回true，否则返回false
     */
    private fun isDownloadsDocument(uri: Uri): Boolean
    {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * 判断URI是否来自媒体文档
     *
     * @param uri 图片的URI
     * @return 如果来自媒体文件返回true，否则返回false
     */
    private fun isMediaDocument(uri: Uri): Boolean
    {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * 判断URI是否来自Google Photos
     *
     * @param uri 图片的URI
     * @return 如果来自Google Photos返回true，否则返回false
     */
    private fun isGooglePhotosUri(uri: Uri): Boolean
    {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    /**
     * 通过URI获取文件路径
     *
     * @param context 上下文
     * @param uri 图片的URI
     * @return 文件路径，出错或无法识别时返回空字符串，查询不到时可能返回null
     */
    private fun getPathFromUri(context: Context, uri: Uri): String?
    {
        // Any Exception thrown inside, such as a missing split[1], a non-numeric download id or a
        // null media Uri, becomes an empty string.
        try
        {
            // 根据安卓版本和URI类型选择不同的处理方式
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && DocumentsContract.isDocumentUri(context, uri))
            {
                // 外部存储文档
                if (isExternalStorageDocument(uri))
                {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Document ids here have the form type:path, e.g. "primary:DCIM/a.jpg" splits
                    // into "primary" and "DCIM/a.jpg" and yields the external storage root plus
                    // "/DCIM/a.jpg"; any other volume falls through to the empty string.
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]

                    if ("primary".equals(type, ignoreCase = true))
                    {
                        // "primary" is the root of the shared external storage.
                        return Environment.getExternalStorageDirectory().absolutePath + "/" + split[1]
                    }
                }
                // 下载文档
                else if (isDownloadsDocument(uri))
                {
                    val id = DocumentsContract.getDocumentId(uri)
                    // The download id is parsed as a Long and appended to the public downloads Uri
                    // before DATA is queried; a non-numeric id throws NumberFormatException and
                    // ends in the catch.
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id))
                    return queryDataColumn(context, contentUri, null, null)
                }
                // 媒体文档
                else if (isMediaDocument(uri))
                {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]

                    var contentUri: Uri? = null
                    // Only image, video and audio select a collection; any other type leaves
                    // contentUri null, and the !! below throws, which yields an empty string.
                    when (type)
                    {
                        "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }

                    // The part after the colon is used as the MediaStore row id, e.g. "image:42"
                    // queries the images collection for _id = 42.
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])

                    return queryDataColumn(context, contentUri!!, selection, selectionArgs)
                }
            }
            else
            {
                // Android 10及以上通过复制到缓存目录获取路径
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    // Every Uri reaches this on Android 10 and above, document or not, so no path
                    // lookup is tried there.
                    return copyContentToCache(context, uri)
                }
                if ("content".equals(uri.scheme, ignoreCase = true))
                {
                    // For a non-document content Uri below Android 10, the authority that
                    // isGooglePhotosUri checks yields its last path segment as the path; other
                    // providers are queried for DATA.
                    return if (isGooglePhotosUri(uri))
                    {
                        uri.lastPathSegment
                    } else queryDataColumn(context, uri, null, null)
                }
                // 文件类型
                if ("file".equals(uri.scheme, ignoreCase = true))
                {
                    return uri.path
                }
            }
        } catch (e: Exception)
        {
            return ""
        }

        // Reached for unrecognised schemes and for document Uris whose authority or volume matched
        // no branch.
        return ""
    }

    /**
     * 根据URI获取文件路径（主要入口方法）
     *
     * @param context 上下文
     * @param uri 图片的URI
     * @return 文件在本地存储的路径，出错或无法识别时返回空字符串，查询不到时可能返回null
     */
    fun getFilePath(context: Context, uri: Uri): String?
    {
        return getPathFromUri(context, uri)
    }

}
