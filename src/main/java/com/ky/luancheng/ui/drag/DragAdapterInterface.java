package com.ky.luancheng.ui.drag;

/**
 * DragGridView 的适配器：拖放结束时把 from 位置的数据移到 to 位置
 */
public interface DragAdapterInterface {
    void reOrder(int startPosition, int endPosition);
}
