/*
 * Maps an integer channel type to a display name; 0, and any value outside 0 to 5, gives an empty
 * string.
 */
package com.pelmetor.yueru;

public class GetApp {
    public final static String getChannelName(int type){
        String content = "";
        switch (type){
            case 0:content = "";break;
            case 1:content = "腾讯";break;
            case 2:content = "百度";break;
            case 3:content = "华为";break;
            case 4:content = "小米";break;
            case 5:content = "360";break;
        }

        return content;
    }
}
