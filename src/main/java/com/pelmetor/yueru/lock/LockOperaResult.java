/*
 * Wraps the server's LockKeyVo so OpenDoor can take the key as one object.
 */
package com.pelmetor.yueru.lock;

/**
 * @Description:门锁开门返回来的信息
 */
public class LockOperaResult
{
    //服务器传回来的对象
    private LockKeyVo key;
    
    public LockKeyVo getKey()
    {
        return key;
    }
    
    public void setKey(LockKeyVo key)
    {
        this.key = key;
    }
}
