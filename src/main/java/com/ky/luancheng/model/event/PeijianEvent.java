/*
 * Pairs an int code with a payload of any type, so receivers must cast listData to the type they
 * expect.
 */
package com.ky.luancheng.model.event;

public class PeijianEvent {

    public int code;

    //这里可传递任何数据类型
    public Object listData;

}
