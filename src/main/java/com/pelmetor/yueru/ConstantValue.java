/*
 * Holds app-wide settings as static final fields: paging size and request parameter keys and
 * values, a fixed fallback coordinate pair, and the database name with its DAO classes.
 */
package com.pelmetor.yueru;

import com.pelmetor.yueru.gen.CityInfoBeanDao;
import com.pelmetor.yueru.gen.CommunityBeanDao;

import org.greenrobot.greendao.AbstractDao;

/**
 * APP 配置类
 */
public class ConstantValue {

    /*其他*/
    public static final String houseListPackage = "com.yueru.fh_houselist";
    public static final String fragmentPackage = "com.yueru.fragmentMi";
    public static final boolean debugMode = true;       //调試模式
    public static final String pageSize = "10";
    public static final String encodingName = "UTF-8";

    /*本地缓存地址*/
    public static final String loginKey = "LoginKey";

    /*参数key*/
    public static final String pageParam = "page";
    public static final String rowsParam = "rows";

    /*参数值*/
    public static final String screenSize = "1080x605";
    public static final String defaultCode = "0";
    public static final int flagEnabled = 1;
    public static final int flagDisabled = 0;
    public static final String appName = "yueru";

    /**
     * A fixed latitude and longitude pair in decimal degrees.
     */
    public static final double defaultLatitude = 34.779662;
    public static final double defaultLongitude = 113.726769;

    /*-------------DB---------------*/
    public static final String databaseName = "yueruwangapp_.db";
    /**
     * Lists the greenDAO DAO classes for the database; Java cannot create a generic array
     * directly, so a raw Class array is assigned here, which gives an unchecked warning.
     */
    public static final Class<? extends AbstractDao<?, ?>>[] daoClasses =
            new Class[]{
                    CityInfoBeanDao.class, CommunityBeanDao.class
            };

}
