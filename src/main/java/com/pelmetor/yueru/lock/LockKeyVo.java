/*
 * Plain holder for the lock data returned by the lock server, with getters and setters that do no
 * checks. TTLockOpenHelper reads LockMac to connect, and reads AdminPs, LockKey, LockFlagPos,
 * AesKeyStr and TimezoneRawOffset when it sends the administrator unlock.
 */
package com.pelmetor.yueru.lock;

/**
 * 
 * @Description:门锁服务器传回来的对象
 */
public class LockKeyVo
{
	//管理员密码
	private String AdminPs;
	/**
	 * Sent to unlockByAdministrator together with AdminPs, LockFlagPos and AesKeyStr each time a
	 * connection opens.
	 */
	private String LockKey;
	//标志位
	private int LockFlagPos;
	/**
	 * Passed unchanged to the SDK unlock call; nothing here parses it.
	 */
	private String AesKeyStr;
	//timezoneRawOffset time zone offset, like (8 * 60 * 60 *1000),  (int unix time zone)
	private int TimezoneRawOffset;
	//场景
	private int Scene;
	/**
	 * The unlock call in TTLockOpenHelper sends fixed group, org and protocol values inside its
	 * JSON argument and does not read these fields.
	 */
	private int GroupId;
	private int OrgId;
	private int ProtocolType;
	private int ProtocolVersion;
	/**
	 * OpenDoor connects to this address; if the key is null, that call throws NullPointerException
	 * before any scan result arrives.
	 */
	private String LockMac;
	
	public int getTimezoneRawOffset()
	{
		return TimezoneRawOffset;
	}
	
	public String getLockMac()
	{
		return LockMac;
	}
	
	public void setLockMac(String lockMac)
	{
		LockMac = lockMac;
	}
	
	public void setTimezoneRawOffset(int timezoneRawOffset)
	{
		TimezoneRawOffset = timezoneRawOffset;
	}
	
	public int getScene()
	{
		return Scene;
	}
	
	public void setScene(int scene)
	{
		Scene = scene;
	}
	
	public int getGroupId()
	{
		return GroupId;
	}
	
	public void setGroupId(int groupId)
	{
		GroupId = groupId;
	}
	
	public int getOrgId()
	{
		return OrgId;
	}
	
	public void setOrgId(int orgId)
	{
		OrgId = orgId;
	}
	
	public int getProtocolType()
	{
		return ProtocolType;
	}
	
	public void setProtocolType(int protocolType)
	{
		ProtocolType = protocolType;
	}
	
	public int getProtocolVersion()
	{
		return ProtocolVersion;
	}
	
	public void setProtocolVersion(int protocolVersion)
	{
		ProtocolVersion = protocolVersion;
	}
	
	public String getAdminPs()
	{
		return AdminPs;
	}
	
	public void setAdminPs(String adminPs)
	{
		AdminPs = adminPs;
	}
	
	public String getLockKey()
	{
		return LockKey;
	}
	
	public void setLockKey(String lockKey)
	{
		LockKey = lockKey;
	}
	
	public int getLockFlagPos()
	{
		return LockFlagPos;
	}
	
	public void setLockFlagPos(int lockFlagPos)
	{
		LockFlagPos = lockFlagPos;
	}
	
	public String getAesKeyStr()
	{
		return AesKeyStr;
	}
	
	public void setAesKeyStr(String aesKeyStr)
	{
		AesKeyStr = aesKeyStr;
	}
}
