package com.pelmetor.yueru.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Filter group sent under the key LaveDay (LaveMonth) of the filter reply: its options, each with name and
 * searchID.
 */
public class LaveDayModel implements Serializable {
    private List<ShaiXuanContentModel> Content;

    public List<ShaiXuanContentModel> getContent() {
        return Content;
    }
}
