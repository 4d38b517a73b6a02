package com.pelmetor.yueru.util;

/**
 * 未读消息数。Only declared as a field of the old login screen, which never uses it, so the class
 * has no members.
 */
public class GetMsgCount {
}
