package com.ky.luancheng.utils.pictureselector;

import com.ky.luancheng.utils.TextUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list handed to the picture grid and the preview page.
 */
public class PreviewLocalMediaList {

    /**
     * A new list with the pictures of list that have a path, in order; null gives an empty list.
     * The grid and the preview page get their own list, so later changes to the caller's list do
     * not reach them.
     */
    public static List<LocalMedia> getPreviewMediaList(List<LocalMedia> list) {
        List<LocalMedia> previewList = new ArrayList<>();
        if (list == null) {
            return previewList;
        }
        for (LocalMedia media : list) {
            if (media != null && !TextUtils.isNullorEmpty(media.getPath())) {
                previewList.add(media);
            }
        }
        return previewList;
    }
}
