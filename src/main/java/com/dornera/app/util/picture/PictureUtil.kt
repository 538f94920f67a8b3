/*
 * Turns picture selector results into MediaItem objects, choosing one file path for each selected
 * entry.
 */
package com.dornera.app.util.picture

import com.luck.picture.lib.entity.LocalMedia
import media.MediaItem
import app.util.StringUtils
import java.util.ArrayList

class PictureUtil {
    companion object {

        /**
         * 取出选择结果中每个文件的路径
         *
         * @param result 选择结果
         */
        fun obtainMultipleResult(result: java.util.ArrayList<LocalMedia>?): List<MediaItem> {
            val selectList = ArrayList<MediaItem>()
            // Null or empty input gives an empty list, never null.
            if (result == null || result.size == 0) {
                return selectList
            }
            for (media in result) {
                val mediaItem = MediaItem()
                // GIFs keep their real path even when compressed or cropped copies exist.
                // Otherwise the compressed path beats the cropped one, which beats the real path.
                // For example, a JPEG with both compressPath and cutPath gets compressPath.
                if (!StringUtils.isEmpty(media.realPath) && media.realPath.endsWith(".gif")) {
                    mediaItem.path = media.realPath
                } else if (!StringUtils.isEmpty(media.compressPath)) {
                    mediaItem.path = media.compressPath
                } else if (!StringUtils.isEmpty(media.cutPath)) {
                    mediaItem.path = media.cutPath
                } else {
                    mediaItem.path = media.realPath
                }
                selectList.add(mediaItem)
            }
            return selectList
        }

    }
}
