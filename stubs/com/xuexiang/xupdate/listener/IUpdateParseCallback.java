/* Stand-in for the unserved XUpdate library (com.github.xuexiangjys:XUpdate): an asynchronous parser hands its result back through this. */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity updateEntity);
}
