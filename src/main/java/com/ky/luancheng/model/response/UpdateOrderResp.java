/*
 * Pairs a created order's orderId with its DocInfo files and MountingsListBean.RowsDTO entries; it
 * has no code or msg of its own.
 */
package com.ky.luancheng.model.response;

import com.ky.luancheng.model.DocInfo;
import com.ky.luancheng.model.MountingsListBean;

import java.io.Serializable;
import java.util.List;

public class UpdateOrderResp implements Serializable {

    /**
     * 创建订单id
     */
    public String orderId;
    /**
     * 文件信息
     */
    public List<DocInfo> docList;

    public List<MountingsListBean.RowsDTO> mountingsVoListBeans;
}
