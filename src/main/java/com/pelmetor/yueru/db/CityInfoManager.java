/*
 * Loads every stored CityInfoBean through the inherited shared session. A failure is logged and
 * yields null instead of an empty list.
 */
package com.pelmetor.yueru.db;

import com.fenbevio.tools.utils.MyLogUtils;
import com.pelmetor.yueru.bean.CityInfoBean;

import java.util.List;

/**
 * 城市信息Manager
 */

public class CityInfoManager extends BaseDbManager<CityInfoBean> {

    @SuppressWarnings("unchecked")
    public List<CityInfoBean> loadCities() {
        List cities = null;
        try {
            cities = daoSession.getDao(CityInfoBean.class).loadAll();
        } catch (Exception exception) {
            MyLogUtils.log(exception.toString());
        } finally {
        }
        return cities;
    }

}
