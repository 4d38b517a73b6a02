package com.pelmetor.yueru.event;

/**
 * @desc 刷新保洁
 */
public class CleanEvent {
}
