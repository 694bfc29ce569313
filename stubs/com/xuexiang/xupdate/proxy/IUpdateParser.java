/* Stand-in for the unserved XUpdate library (com.github.xuexiangjys:XUpdate): the app's parser of the version check's answer. */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

public interface IUpdateParser {
    /** Parses the answer at once (used when isAsyncParser() is false). */
    UpdateEntity parseJson(String json) throws Exception;

    /** Parses the answer and reports through callback (used when isAsyncParser() is true). */
    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    boolean isAsyncParser();
}
