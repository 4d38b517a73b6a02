/*
 * Centralizes the addresses the app talks to. Static string constants and static no-argument
 * methods each yield a full endpoint by appending a path to the shared host base, and a few
 * helpers build image or page addresses from a caller-supplied name. Static initialization reads
 * the app's version name through MyApplication and folds it, with iVersion, into APP and the
 * User-Agent value, so the first touch of any static member runs that lookup. The only instance
 * state is the api path, which getUrl appends to a separate base address. Several methods and
 * constants resolve to the same path, so each copy must be edited separately.
 */
package com.pelmetor.yueru.util;

import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.GetApp;
import com.pelmetor.yueru.MyApplication;

public class UrlUtil {
    private String api;
    /**
     * Passed to GetApp.getChannelName and also written into User_Agent_Value, so changing it
     * alters both the APP tag and the User-Agent value.
     */
    private static final int iVersion = 1;

    /**
     * Read once when the class loads and must stay declared above APP and User_Agent_Value. Static
     * fields initialize in text order, so moving this line below them would make those
     * concatenations see null and embed the text "null".
     */
    private static String version = ToolsUtils.getVersionName(MyApplication.getInstance().getApplicationContext());
    /**
     * Not a compile-time constant, because it calls GetApp when the class loads; the channel name
     * is joined directly to the version with no separator.
     */
    public static final String APP = GetApp.getChannelName(iVersion) + version;//传参
    public static final String Content_Type = "Content-Type";
    /**
     * Value meant for the Content_Type header name above; a body sent with this type must be
     * URL-encoded key=value pairs.
     */
    public static final String Content_Type_Value = "application/x-www-form-urlencoded";
    public static final String User_Agent = "User-agent";
    /**
     * With a version name of "2.3" this evaluates to "Rental-Android-1/(2.3)". It is the value
     * paired with the User_Agent header name above.
     */
    public static final String User_Agent_Value = "Rental-Android-" + iVersion + "/(" + version + ")";
    /**
     * Base for the endpoint constants and methods below. It has no trailing slash, so every path
     * appended to it starts with one.
     */
    public static final String host = "https://api.m.rental.example/api";
    public static final String JJR_URL = "http://jjr.rental.example/?CityID=";
    public static final String HZHB_URL = "http://m.rental.example/Home/HeZuoJiaMengapp";
    public static final String GETREGIONBYCITYID_URL = host + "/MoreCity/GetAppRegionByCityID";
    public static final String GetSysSiteList_URL = host + "/MoreCity/GetSysSiteList";
    public static final String BINDBANK_URL = host + "/CustomerCenter/AddUserBankcard";
    public static final String ALLBANKNAME_URL = host + "/QMJJR/GetAllBankName";
    public static final String GETCONTRACTINFO_URL = host + "/Contract/GetContractInfo";
    public static final String GETNEWSBYTAG_URL = host + "/News/GetNewsByTag";
    public static final String YUELIFELIST_URL = host + "/News/GetAppYueRuNewTopList";
    public static final String ADDNEWSHIT_URL = host + "/News/AddNewsHit";
    /**
     * Same upload root that postPic returns and that custPic and ziyangJiaZaiPic use as their
     * prefix. Those methods build their strings independently, so changing this field alone does
     * not move them.
     */
    public static final String picurl = "http://upload.rental.example";
    /**
     * Ends in an id query parameter, so callers append the news id directly and nothing encodes
     * it.
     */
    public static final String newsurl = "http://m.rental.example/shenghuo/NewsForAPP?id=";
    public static final String GETUSERWALLETINFO_URL = host + "/QMJJRUser/GetUserWalletInfo";
    public static final String GETALLCOMMUNITY_URL = host + "/YeWuGenJinFY/GetAllCommunity";
    public static final String GETUSERCASHRECORD_URL = host + "/CustomerCenter/GetUserCashRecord";
    public static final String GETUSERBALANCEMONEYLOG_URL = host + "/CustomerCenter/GetUserBalanceMoneyLog";
    public static final String GETUSERPOINTSLOG_URL = host + "/CustomerCenter/GetUserPointsLog";
    public static final String GETUSERINFO_URL = host + "/CustomerCenter/GetUserStatisticalInfo";
    /**
     * Same path that getMapHomeListUrl, getHomeListUrl and getTuiJianHouses return.
     */
    public static final String GETSEARCHROOMBYWHERE_URL = host + "/Room/GetSearchRoomByWhere";
    public static final String UPDATEUSERINFO_URL = host + "/CustomerCenter/UpdateCurrentUserInfo";
    public static final String yryUrl = "https://api.m.rental.example/Style/YRY/";
    public static final String ROOMMATELIST_URL = host + "/Doorlock/GetRoommateList";
    public static final String DELETEROOMMATE_URL = host + "/Doorlock/DeleteRoommate";
    public static final String ADDROOMMATE_URL = host + "/Doorlock/AddRoommate";
    public static final String DOORLIST_URL = host + "/Doorlock/DoorList";
    public static final String OpenDoorSuccess_URL = host + "/Doorlock/OpenDoorSuccess";
    public static final String LOCKKEY_URL = host + "/Doorlock/LockKey";
    public static final String SETRENTINFO_URL = host + "/CustomerCenter/SetRentInfo";
    public static final String CHECKRENEWAL_URL = host + "/ChangeRent/CheckRenewal";
    public static final String GETRENTINFO_URL = host + "/CustomerCenter/GetRentInfo";
    public static final String ADDUSERCASHRECORD_URL = host + "/CustomerCenter/AddUserCashRecord";
    /**
     * Same path that commYuYueBaoJieUrl returns. CleanOrderList_URL, AddMyComment_URL and
     * GetMyCleanOrderCommentInfo_URL likewise match getBaoJieUrl, commBaoJiePingJiaUrl and
     * getBaoJiePingJiaUrl.
     */
    public static final String AddCleanOrder_URL = host + "/CleanOrderUser/AddCleanOrder";   //我要预约
    public static final String CleanOrderList_URL = host + "/CleanOrderUser/GetMyCleanOrderList";   //保洁订单列表
    public static final String CancelMyRepairOrder_URL = host + "/RepairOrderUser/CancelMyRepairOrder";   //取消保洁订单
    public static final String AddMyComment_URL = host + "/CleanOrderUser/AddMyComment";   //添加评论
    public static final String GetMyCleanOrderCommentInfo_URL = host + "/CleanOrderUser/GetMyCleanOrderCommentInfo";   //查看评论
    public static final String CleanOrderInfo_URL = host + "/CleanOrder/GetMyCleanOrderInfo";   //查看服务情况
    /**
     * Same path that getIfNoSearchUrl returns.
     */
    public static final String GetPromotionRoomList_URL = host + "/Room/GetPromotionRoomList";   //优惠房源
    /**
     * Same path that getMyRepairUrl returns, and AddRepairOrder_URL below matches
     * commintMyRepairUrl.
     */
    public static final String GetMyRepairOrderList_URL = host + "/RepairOrderUser/GetMyRepairOrderList";   //保修单
    public static final String GetMyRepairOrderInfo_URL = host + "/RepairOrder/GetMyRepairOrderInfo";   //保修详情
    public static final String AddRepairOrder_URL = host + "/RepairOrderUser/AddRepairOrder";   //重新报修，新增一条
    public static final String RepairComobox_URL = host + "/RepairOrderUser/GetSCMAddRepairComoboxKeyValue";   //保修留言
    public static final String CleanRangeIntroduce_URL = host + "/CleanOrder/GetCleanRangeIntroduce";   //保洁范围介绍
    public static final String CleanComoboxKeyValue_URL = host + "/CleanOrderUser/GetSCMAddCleanComoboxKeyValue";   //保洁留言
    /**
     * Joins the instance's api path to a base that is not host. With api "Room/GetPrices" the
     * result ends in "/api/Room/GetPrices". An instance made with the no-argument constructor has
     * a null api, so the string ends in "null".
     */
    public String getUrl(){
        return "http://uat-api.rental.example/api/"+api;
    }

    /**
     * The path is stored as given. It should have no leading slash, because the base in getUrl
     * already ends in one.
     */
    public UrlUtil(String api) {
        this.api = api;
    }
    public UrlUtil(){}

    /**
     * Returns the same upload root as picurl, without a trailing slash.
     */
    public static String postPic(){
        return "http://upload.rental.example";
    }
    /**
     * Chooses a thumbnail folder by type: 1 gives CutForSquare, 2 CutForScaling, 3 ScalingAuto and
     * 4 Scaling, each followed by name. Any other type returns name unchanged. For example,
     * custPic(3, "a.jpg") yields the upload root plus "/thumb/ScalingAuto/a.jpg". For types 1 to 4
     * a null name becomes the text "null".
     */
    public static String custPic(int type, String name){
        String url = name;
        switch (type){
            case 1:url= "http://upload.rental.example/thumb/CutForSquare/"+name;
                break;
            case 2:url="http://upload.rental.example/thumb/CutForScaling/"+name;
                break;
            case 3:url="http://upload.rental.example/thumb/ScalingAuto/"+name;
                break;
            case 4:url="http://upload.rental.example/thumb/Scaling/"+name;
                break;
        }
        return url;
    }

    /**
     * Produces exactly what custPic(2, name) produces.
     */
    public static String ziyangJiaZaiPic(String name) {
        return "http://upload.rental.example/thumb/CutForScaling/" + name;
    }
    public static String pwdLoginUrl() {
        return host + "/Customer/Login";
    }//账号登录
    public static String getPayFashionUrl() {
        return host + "/Room/GetPrices";
    }//获取付费方式
    public static String getHomeDetailUrl() {
        return host + "/Room/GetRoomInfoByIRoomNo";
    }//获取房源详情
    public static String checkRoomUrl() {
        return host + "/Room/CheckCollectionUser";
    }//判断是否收藏用户
    public static String getSharedPersonDefaultUrl() {
        return host + "/Lease/GetRentInfo";
    }//获取共享成员默认
    public static String getImageCodeUrl() {
        return host + "/VerificationCode/GetVerificationCode";
    }//获取验证码
    public static String getPhoneCodeUrl() {
        return host + "/SendSms/smsSend";
    }//获取手机验证码
    public static String noPwdLoginUrl() {
        return host + "/Customer/LoginWithoutPass";
    }//无密码登录
    public static String retrievePwdUrl() {
        return host + "/Customer/RequestPass";
    }//找密码
    public static String registerUrl() {
        return host + "/Customer/Register";
    }//注册
    public static String getCertificationUrl() {
        return host + "/CustomerCenter/GetUserAuthentication";
    }//获取认证信息
    public static String getMyOrderDataUrl() {
        return host + "/Lease/getLeaseBill";
    }

    /**
     * Same path that getDuanZuzuyue returns.
     */
    public static String getSignContractDataUrl() {
        return host + "/Lease/BuildLease";
    }//获取租约信息

    public static String commitSignUrl() {
        return host + "/Lease/SignLease";
    }//确认签名
    public static String getMyYudingUrl() {
        return host + "/Lease/GetLease";
    }//获取我的预定
    public static String changePwdUrl() {
        return host + "/Customer/ForgetPassWord";
    }//改密码
    public static String getMyCollectListUrl() {
        return host + "/Room/GetMemberCrmCustInterest";
    }//获取我的收藏列表
    public static String getMyQuanListUrl() {
        return host + "/Coupons/GetCoupons";
    }//获取我的优惠券列表
    public static String commitLandlordJoinUrl() {
        return host + "/Room/EntrustRoom";
    }  //房东加入租客报名提交
    /**
     * Same path as the GETCONTRACTINFO_URL constant.
     */
    public static String getContractDataUrl() {
        return host + "/Contract/GetContractInfo";
    }//在线续约合同信息
    public static String commintMyFavourableUrl() {
        return host + "/Coupons/CouponsApply";
    }//申请优惠券
    public static String getMyFavourableComponyListUrl() {
        return host + "/Coupons/GetConpanyList";
    }//申请优惠券公司列表
    public static String commintEntrueUrl() {
        return host + "/Room/LookRoom";
    }//委托看房
    public static String getFavourableUrl(){return host + "/Coupons/CouponsApplyList";}//优惠券申请列表
    public static String getContractDetailUrl() {
        return host + "/Contract/GetContractBill";
    }//获取合同详情列表
    public static String getYRYHomeDetailUrl() {
        return host + "/Room/GetYueryRoomInfo";
    }//公寓详情
    public static String yryHomeListUrl() {
        return host + "/Room/GetYueryRoomList";
    }//公寓列表
    public static String getPayStyleUrl() {
        return host + "/Lease/GetLeaseSelectList";
    }//相关的付费方式
    public static String getCommitCretificationUrl() {
        return host + "/Customer/Authentication";
    }//获取实名认证结果
    public static String getMeterUrl() {
        return host + "/Contract/GetMeter";
    }//水表列表
    public static String getTouSuStyleUrl() {
        return host + "/CRM/GetComplaintType";
    }//获取投诉类型
    public static String getTouSuUrl() {
        return host + "/CRM/AddComplaint";
    }//投诉提交
    public static String getGuanJiaUrl(){return host + "/CRM/MyHousekeeper";}//我的管家
    public static String getZuQianXuZhiUrl() {
        return "https://api.m.rental.example/style/zy/zuqianxuzhi.html";
    }//租前须知地址
    public static String getQianYueXieYiUrl() {
        return "https://api.m.rental.example/style/xy/qianyuexieyi.html";
    }//签约协议地址
    /**
     * Returns the same page address as getQianYueXieYiUrl.
     */
    public static String getZuFangXieYiUrl() {
        return "https://api.m.rental.example/style/xy/qianyuexieyi.html";
    }//租放协议地址
    public static String getZhuCeXieYiUrl() {
        return "https://api.m.rental.example/style/xy/zhucexieyi.html";
    }//注册协议地址
    /**
     * Places name, unencoded, between a fixed folder and ".html". getYRYpicurl does the same with
     * ".png", so one name serves both the city page and its picture.
     */
    public static String getYRYJieShaoUrl(String name) {
        return "https://api.m.rental.example/style/yry/" + name + ".html";
    }//公寓城市介绍
    public static String getYRYpicurl(String name) {
        return "https://api.m.rental.example/style/yry/" + name + ".png";
    }//公寓大图片
    public static String getKeHuXinXiUrl() {
        return host + "/CRM/GetUserInfo";
    }//客户信息
    /**
     * readMyMessageNumUrl returns this same path.
     */
    public static String getMyMessageUrl() {
        return host + "/CRM/MyMessage";
    }//消息
    public static String readMyMessageUrl() {
        return host + "/CRM/ReadMyMessage";
    }//读取消息
    public static String getChoseTypeUrl() {
        return host + "/RoomSource/GetAppRoomFilterV2";
    }//请求筛选条件2.0
    public static String getYRYChoseTypeUrl() {
        return host + "/RoomSource/GetAppYRYRoomFilterV2";
    }//请求筛选条件2.0
    /**
     * Same path as GETSEARCHROOMBYWHERE_URL, getHomeListUrl and getTuiJianHouses.
     */
    public static String getMapHomeListUrl() {
        return host + "/Room/GetSearchRoomByWhere";
    }//请求地图房源列表
    public static String getMapXiaoQuUrl() {
        return host + "/RoomSource/GetAPPSearchMapRoomByWhere";
    }//地图小区列表
    public static String getYRYListUrl() {
        return host + "/LP/GetLpList";
    }//公寓列表2.0
    public static String getSanFangLoginUrl() {
        return host + "/Customer/CheckOtherLogin";
    }//三方登录
    public static String getSanFangBangDingUrl() {
        return host + "/Customer/Bind";
    }//三方绑定
    public static String getHeTongZhanDanPayUrl() {
        return host + "/Pay/PayRent";
    }//和同月租金支付
    public static String getFristRentPayUrl() {
        return host + "/Pay/PayFirstRent";
    }//首期租金支付
    public static String getDingJinPayUrl() {
        return host + "/Pay/PayEarnest";
    }//定金支付
    public static String getBannerPicsUrl() {
        return host + "/CMS/GetBannerList";
    }//获取广告图片
    public static String commitSharedPersonUrl() {
        return host + "/Lease/SetRentInfo";
    }  //房东加入租客
    public static String getContractConfigUrl() {
        return host + "/Contract/GetContractConfig";
    }//合同配置
    public static String getTuiZuUrl() {
        return host + "/ChangeRent/GetChangeRentApplyList";
    }//获取退租进度
    public static String quxiaoTuiZuUrl() {
        return host + "/ChangeRent/CancalApply";
    }//取消退租申请
    public static String reasonTuiZuUrl() {
        return host + "/ChangeRent/ChangeRentReason";
    }//退租申请
    public static String commTuiZuUrl() {
        return host + "/ChangeRent/EvictionApply";
    }//退租申请
    public static String commZhuanZuUrl() {
        return host + "/ChangeRent/SubletlApply";

    }//转租申请
    public static String getShengHuoJiaoFeilistUrl() {
        return host + "/LifePay/GetLifePayInfo";
    }//生活缴费获取
    public static String getShengHuoJiaoFeiUrl() {
        return host + "/pay/PayLive";
    }//生活缴费
    public static String getWebVersionUrl() {
        return host + "/App/GetVersion";
    } //获取最新的版本号
    public static String getDuanZuHouseList() {
        return host + "/Room/GetSortRoom";
    }  //获取短租列表
    /**
     * Same path that getSignContractDataUrl returns.
     */
    public static String getDuanZuzuyue() {
        return host + "/Lease/BuildLease";
    }   //短租租约
    public static String getDuanZuShaiXuan() {
        return host + "/RoomSource/GetShortRoomFilter";
    }   //获取短租筛选方式
    public static String getMainLine() {
        return host + "/CMS/GetNewAppTopList";
    } //获得主导航
    public static String setNewMobile() {
        return host + "/Customer/ChangeMobile";
    }
    public static String readMyMessageNumUrl() {
        return host + "/CRM/MyMessage";
    }//未读消息数（IsRead=false，取total）
    public static String getHomeListUrl() {
        return host + "/Room/GetSearchRoomByWhere";
    }//房源列表
    public static String getTuiJianHouses() {
        return host + "/Room/GetSearchRoomByWhere";
    }//推荐房源（IsBest=true）
    /**
     * Same path as the GetPromotionRoomList_URL constant.
     */
    public static String getIfNoSearchUrl() {
        return host + "/Room/GetPromotionRoomList";
    }//无搜索结果时的优惠房源
    public static String getMyRepairUrl() {
        return host + "/RepairOrderUser/GetMyRepairOrderList";
    }//我的报修列表
    public static String commintMyRepairUrl() {
        return host + "/RepairOrderUser/AddRepairOrder";
    }//提交报修
    public static String commYuYueBaoJieUrl() {
        return host + "/CleanOrderUser/AddCleanOrder";
    }//预约保洁
    public static String getBaoJieUrl() {
        return host + "/CleanOrderUser/GetMyCleanOrderList";
    }//保洁列表
    public static String getBaoJiePingJiaUrl() {
        return host + "/CleanOrderUser/GetMyCleanOrderCommentInfo";
    }//查看保洁评价
    public static String commBaoJiePingJiaUrl() {
        return host + "/CleanOrderUser/AddMyComment";
    }//提交保洁评价
}
