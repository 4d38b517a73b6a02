/*
 * Captures the generic type List<PicsListModel>, so that Gson can parse the picture list into
 * typed elements.
 */
package com.pelmetor.yueru.yueruyu.act;

import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.entity.PicsListModel;

import java.util.List;

class PicListTypeToken extends TypeToken<List<PicsListModel>> {
    private final RoomDetailCallback callback;
    PicListTypeToken(RoomDetailCallback callback) {
        this.callback = callback;
    }
}
