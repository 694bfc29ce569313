/*
 * DragGridView calls startDrag with the dragged position and endDrag with the drop position.
 */
package com.ky.luancheng.ui.drag;

/**
 * 拖动开始/结束的回调（外层 ScrollView 据此暂停/恢复滚动）
 */
public interface DragCallback {
    void startDrag(int position);

    void endDrag(int position);
}
