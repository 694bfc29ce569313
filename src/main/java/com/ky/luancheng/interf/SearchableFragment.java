package com.ky.luancheng.interf;

/**
 * A page that can filter its list by a keyword typed in the hosting activity.
 */
public interface SearchableFragment {

    /**
     * 按关键字搜索当前页
     */
    void onSearchKeyword(String keyword);
}
