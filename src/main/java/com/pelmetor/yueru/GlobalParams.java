package com.pelmetor.yueru;

/**
 * Coordinates start at 0, which reads as unset; cityId and searchKeyword start empty, the name
 * fields null.
 */
public class GlobalParams {
    public static double latitude = 0;                //城市所在纬度
    public static double longitude =0 ;               //城市所在经度
    public static double currentLatitude = 0;         //当前位置的纬度
    public static double currentLongitude =0;        //当前位置的经度
    public static String cityName;                   //城市名称
    public static String locatedCityName;            //定位到的城市名称
    public static String address;                    //地址
    public static String searchKeyword = "";          //搜索关键字

    public static String cityId = "";                //城市id
}
