/*
 * Searches and clears stored CommunityBean rows through the sessions provided by BaseDbManager.
 */
package com.pelmetor.yueru.db;

import com.fenbevio.tools.utils.MyLogUtils;
import com.pelmetor.yueru.bean.CommunityBean;
import com.pelmetor.yueru.gen.CommunityBeanDao;
import com.pelmetor.yueru.gen.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 楼盘搜索Manager
 */

public class CommManager extends BaseDbManager<CommunityBean> {

    public List<CommunityBean> searchCommunities(String keyword, String cityId) {

        // Substring match on CommName, limited to one city. Keyword "园" becomes "%园%"; a null keyword
        // becomes the literal "%null%".
        QueryBuilder qb = daoSession.getCommunityBeanDao().queryBuilder();
        qb.where(CommunityBeanDao.Properties.CommName.like("%" + keyword + "%"))
                .where(CommunityBeanDao.Properties.CityID.eq(cityId));
        // The two where calls are joined with AND. list() returns an empty list when nothing
        // matches, and query errors are not caught here.
        return qb.list();
    }

    /**
     * Deletes every community row through a fresh session. Errors are logged rather than thrown,
     * so callers cannot tell whether the table was cleared.
     */
    public void clearAll() {
        try {
            DaoSession daoSession = daoMaster.newSession();
            daoSession.deleteAll(CommunityBean.class);
        } catch (Exception exception) {
            MyLogUtils.log(exception.toString());
        } finally {
        }
    }
}
