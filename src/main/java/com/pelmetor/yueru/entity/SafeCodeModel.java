/*
 * Holds a GUID string paired with an ImgBase64 string in private fields, reached only through
 * accessors whose setter parameters share the field names, hence this.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class SafeCodeModel implements Serializable{

    /**
     * GUID : c30c2d82-8d2f-4e58-a91b-cc0c6f3fa642
     * ImgBase64 : assets/img/yzm/1065.jpg
     */

    private String GUID;
    private String ImgBase64;

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getImgBase64() {
        return ImgBase64;
    }

    public void setImgBase64(String ImgBase64) {
        this.ImgBase64 = ImgBase64;
    }
}
