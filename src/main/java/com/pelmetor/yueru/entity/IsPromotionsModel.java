package com.pelmetor.yueru.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Filter group sent under the key IsPromotions of the filter reply: its options, each with name and
 * searchID.
 */
public class IsPromotionsModel implements Serializable {
    private List<ShaiXuanContentModel> Content;

    public List<ShaiXuanContentModel> getContent() {
        return Content;
    }
}
