package com.free.caller.screen.call.flash.bean;

/**
 * Event posted on the EventBus: a message key plus the theme it concerns.
 */
public class MsgBean {

    public String msg;
    public Object obj;

    public MsgBean(String msg, Object obj) {
        this.msg = msg;
        this.obj = obj;
    }
}
