package com.pelmetor.yueru.event;

/**
 * @desc 空事件
 */
public class EmptyEvent {

}
