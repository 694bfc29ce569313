package com.github.torvezo.excel.style;

/**
 * 单元格位置
 *
 */
public enum CellPosition {

    /**
     * 标题
     */
    TITLE,
    /**
     * 表头
     */
    HEADER,

    /**
     * 单元格
     */
    CELL,

    /*
     * 表尾
     */
    FOOTER
}
