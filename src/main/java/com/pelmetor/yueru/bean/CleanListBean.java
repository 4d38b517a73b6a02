/*
 * Carries one order record as 58 mutable values (47 Strings, 9 ints and 2 booleans) behind plain
 * getters and setters, and lets that record cross an Android Parcel. writeToParcel writes the
 * values in one fixed order, and the protected Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in exactly that order. The parcel holds no field
 * names, so position alone maps each value to its field. Nothing validates or converts data:
 * setters store what they are given, and the parcel copies values through unchanged, except the
 * booleans, which become one byte each.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No field has an initializer, so an instance made with the no-arg constructor reports null for
 * every String, 0 for every int and false for both booleans until setters run or the Parcel
 * constructor fills it. Dates, times and amounts are all kept as text.
 */
public class CleanListBean implements Parcelable {
    /// <summary>订单编号</summary>
    
    private String OrderNO;
    /// <summary>订单类型</summary>
    private int OrderType;
    /// <summary>服务类型</summary>
    private int ServicesType;
    /// <summary>所属城市</summary>
    private String City;
    
    /**
     * Province has no description comment; it is parcelled as a String directly after City and
     * read back in the same slot.
     */
    private String Province;
    /// <summary>关联合同编号</summary>
    
    private String ContractID;
    /// <summary>大区编号</summary>
    
    private String RegionNO;
    /// <summary>房源编号</summary>
    
    private String RoomNO;
    /// <summary>小区名称</summary>
    
    private String CommName;
    /// <summary>关联租住订单号</summary>
    
    private String RoomOrderNO;
    /// <summary>房源地址全称</summary>
    
    private String Address;
    
    /**
     * CustNo, RealName and Mobile are three undescribed Strings that sit, in this declaration
     * order, between Address and ReserveDate in the parcel layout.
     */
    private String CustNo;
    
    private String RealName;
    
    private String Mobile;
    /// <summary>预约日期</summary>
    
    private String ReserveDate;
    /// <summary>预约时间</summary>
    
    private String ReserveTime;
    /// <summary>预约类型</summary>
    private int ReserveType;
    /// <summary>计划开始作业日期</summary>
    
    private String PlanDate;
    /// <summary>计划作业时长</summary>
    private int PlanTime;
    /// <summary>作业次数</summary>
    private int WorkNum;
    /// <summary>单据状态</summary>
    private int Status;
    /// <summary>作业人员编号</summary>
    
    private String WorkManNo;
    /// <summary>作业人员</summary>
    
    private String WorkMan;
    /// <summary>领单时间</summary>
    
    private String WorkDate;
    /// <summary>取消人员编号</summary>
    
    private String RevokedManNo;
    /// <summary>取消人员</summary>
    
    private String RevokedMan;
    /// <summary>取消备注</summary>
    
    private String RevokedRemark;
    /// <summary>取消时间</summary>
    
    private String RevokedDate;
    /// <summary>完工备注</summary>
    
    private String CompleteRemark;
    /// <summary>完工时间</summary>
    
    private String CompleteDate;
    /// <summary>支付金额</summary>
    
    private String Amount;
    /// <summary>其他费用</summary>
    
    private String OtherAmount;
    /// <summary>是否支付</summary>
    
    private String IsPay;
    /// <summary>缴费人</summary>
    
    private String Payer;
    /// <summary>收费申请</summary>
    private boolean CheckCost;
    /// <summary>作业前图片</summary>
    
    private String BeforePictures;
    /// <summary>作业后图片</summary>
    
    private String AfterPictures;
    /// <summary>备注</summary>
    
    private String Remark;
    /// <summary>供应商类型</summary>
    private int SupplierType;
    /// <summary>供应商编号</summary>
    
    private String SupplierNO;
    /// <summary>供应商名称</summary>
    
    private String SupplierName;
    /// <summary>服务人员编号</summary>
    
    private String EmployeeNO;
    /// <summary>服务人员姓名</summary>
    
    private String EmployeeName;
    /// <summary>服务人员电话</summary>
    
    private String EmployeeMobile;
    /// <summary>评价等级</summary>
    
    private String CommentLevel;
    /// <summary>评价内容</summary>
    
    private String CommentContent;
    /// <summary>评价次数</summary>
    private int CommentNum;
    /// <summary>回访次数</summary>
    private int ReturnVisitNum;
    /// <summary>是否评价</summary>
    private boolean IsComment;
    /// <summary>是否超时</summary>
    
    private String IsTimeOut;
    /// <summary>申请人</summary>
    
    private String Applyer;
    /// <summary>创建人ID</summary>
    
    private String CreatID;
    /// <summary>创建人</summary>
    
    private String CreatorName;
    /// <summary>创建时间</summary>
    
    private String CreateDate;
    /// <summary>修改人ID</summary>
    
    private String ModifyID;
    /// <summary>修改人</summary>
    
    private String ModifierName;
    /// <summary>修改时间</summary>
    
    private String LastUpdate;
    /// <summary>预计上门日期</summary>
    
    private String OverDay;

    /**
     * OrderNO is the first value written and the first read; like every String here it may be
     * null, and writeString paired with readString brings a null back as null rather than as empty
     * text.
     */
    public String getOrderNO() {
        return OrderNO;
    }

    public void setOrderNO(String orderNO) {
        OrderNO = orderNO;
    }

    /**
     * An int such as OrderType has no unset state: a record whose type was never assigned reads as
     * 0, the same as an explicit 0, both here and after a parcel round trip.
     */
    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public int getServicesType() {
        return ServicesType;
    }

    public void setServicesType(int servicesType) {
        ServicesType = servicesType;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getContractID() {
        return ContractID;
    }

    public void setContractID(String contractID) {
        ContractID = contractID;
    }

    public String getRegionNO() {
        return RegionNO;
    }

    public void setRegionNO(String regionNO) {
        RegionNO = regionNO;
    }

    public String getRoomNO() {
        return RoomNO;
    }

    public void setRoomNO(String roomNO) {
        RoomNO = roomNO;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getRoomOrderNO() {
        return RoomOrderNO;
    }

    public void setRoomOrderNO(String roomOrderNO) {
        RoomOrderNO = roomOrderNO;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCustNo() {
        return CustNo;
    }

    public void setCustNo(String custNo) {
        CustNo = custNo;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getReserveDate() {
        return ReserveDate;
    }

    public void setReserveDate(String reserveDate) {
        ReserveDate = reserveDate;
    }

    public String getReserveTime() {
        return ReserveTime;
    }

    public void setReserveTime(String reserveTime) {
        ReserveTime = reserveTime;
    }

    public int getReserveType() {
        return ReserveType;
    }

    public void setReserveType(int reserveType) {
        ReserveType = reserveType;
    }

    /**
     * PlanDate is held as text with no format check; the record never parses it, so comparing or
     * sorting dates is left to whoever reads it.
     */
    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String planDate) {
        PlanDate = planDate;
    }

    public int getPlanTime() {
        return PlanTime;
    }

    public void setPlanTime(int planTime) {
        PlanTime = planTime;
    }

    public int getWorkNum() {
        return WorkNum;
    }

    public void setWorkNum(int workNum) {
        WorkNum = workNum;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Any int is stored, negative values included; no range is enforced here or when the value is
     * read back from a parcel.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public String getWorkManNo() {
        return WorkManNo;
    }

    public void setWorkManNo(String workManNo) {
        WorkManNo = workManNo;
    }

    public String getWorkMan() {
        return WorkMan;
    }

    public void setWorkMan(String workMan) {
        WorkMan = workMan;
    }

    public String getWorkDate() {
        return WorkDate;
    }

    public void setWorkDate(String workDate) {
        WorkDate = workDate;
    }

    /**
     * The four Revoked values and the two Complete values are independent Strings; nothing here
     * ties them to Status or clears one group when the other is filled.
     */
    public String getRevokedManNo() {
        return RevokedManNo;
    }

    public void setRevokedManNo(String revokedManNo) {
        RevokedManNo = revokedManNo;
    }

    public String getRevokedMan() {
        return RevokedMan;
    }

    public void setRevokedMan(String revokedMan) {
        RevokedMan = revokedMan;
    }

    public String getRevokedRemark() {
        return RevokedRemark;
    }

    public void setRevokedRemark(String revokedRemark) {
        RevokedRemark = revokedRemark;
    }

    public String getRevokedDate() {
        return RevokedDate;
    }

    public void setRevokedDate(String revokedDate) {
        RevokedDate = revokedDate;
    }

    public String getCompleteRemark() {
        return CompleteRemark;
    }

    public void setCompleteRemark(String completeRemark) {
        CompleteRemark = completeRemark;
    }

    public String getCompleteDate() {
        return CompleteDate;
    }

    public void setCompleteDate(String completeDate) {
        CompleteDate = completeDate;
    }

    /**
     * Amount is text, not a number: the setter and the parcel pass it through untouched, so adding
     * it to OtherAmount requires the caller to parse both Strings first.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getOtherAmount() {
        return OtherAmount;
    }

    public void setOtherAmount(String otherAmount) {
        OtherAmount = otherAmount;
    }

    /**
     * IsPay is a String, so its parcel form keeps whatever text it holds, null included, instead
     * of being reduced to a true or false byte.
     */
    public String getIsPay() {
        return IsPay;
    }

    public void setIsPay(String isPay) {
        IsPay = isPay;
    }

    public String getPayer() {
        return Payer;
    }

    public void setPayer(String payer) {
        Payer = payer;
    }

    /**
     * False on a fresh instance; after a parcel round trip it equals the value that was set before
     * writing.
     */
    public boolean isCheckCost() {
        return CheckCost;
    }

    public void setCheckCost(boolean checkCost) {
        CheckCost = checkCost;
    }

    /**
     * Before and after pictures are each a single String; the record neither splits nor checks
     * them, and the parcel passes the text through as is.
     */
    public String getBeforePictures() {
        return BeforePictures;
    }

    public void setBeforePictures(String beforePictures) {
        BeforePictures = beforePictures;
    }

    public String getAfterPictures() {
        return AfterPictures;
    }

    public void setAfterPictures(String afterPictures) {
        AfterPictures = afterPictures;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getSupplierType() {
        return SupplierType;
    }

    public void setSupplierType(int supplierType) {
        SupplierType = supplierType;
    }

    public String getSupplierNO() {
        return SupplierNO;
    }

    public void setSupplierNO(String supplierNO) {
        SupplierNO = supplierNO;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getEmployeeNO() {
        return EmployeeNO;
    }

    public void setEmployeeNO(String employeeNO) {
        EmployeeNO = employeeNO;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getEmployeeMobile() {
        return EmployeeMobile;
    }

    public void setEmployeeMobile(String employeeMobile) {
        EmployeeMobile = employeeMobile;
    }

    public String getCommentLevel() {
        return CommentLevel;
    }

    public void setCommentLevel(String commentLevel) {
        CommentLevel = commentLevel;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public int getCommentNum() {
        return CommentNum;
    }

    public void setCommentNum(int commentNum) {
        CommentNum = commentNum;
    }

    /**
     * CommentNum and ReturnVisitNum are written back to back as ints just before the IsComment
     * byte; the setters neither increment nor bound them, so counting is up to callers.
     */
    public int getReturnVisitNum() {
        return ReturnVisitNum;
    }

    public void setReturnVisitNum(int returnVisitNum) {
        ReturnVisitNum = returnVisitNum;
    }

    /**
     * Only CheckCost and this flag are real booleans in the record; IsPay and IsTimeOut stay
     * Strings and travel as text.
     */
    public boolean isIsComment() {
        return IsComment;
    }

    public void setIsComment(boolean isComment) {
        IsComment = isComment;
    }

    public String getIsTimeOut() {
        return IsTimeOut;
    }

    public void setIsTimeOut(String isTimeOut) {
        IsTimeOut = isTimeOut;
    }

    public String getApplyer() {
        return Applyer;
    }

    public void setApplyer(String applyer) {
        Applyer = applyer;
    }

    /**
     * CreatID through LastUpdate are ordinary settable Strings with no automatic stamping; the
     * record never fills in creation or update times itself.
     */
    public String getCreatID() {
        return CreatID;
    }

    public void setCreatID(String creatID) {
        CreatID = creatID;
    }

    public String getCreatorName() {
        return CreatorName;
    }

    public void setCreatorName(String creatorName) {
        CreatorName = creatorName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getModifyID() {
        return ModifyID;
    }

    public void setModifyID(String modifyID) {
        ModifyID = modifyID;
    }

    public String getModifierName() {
        return ModifierName;
    }

    public void setModifierName(String modifierName) {
        ModifierName = modifierName;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    /**
     * OverDay is the last value in both the writer and the reader; a new field should be appended
     * after it in both places, at the same position, so earlier slots stay aligned.
     */
    public String getOverDay() {
        return OverDay;
    }

    public void setOverDay(String overDay) {
        OverDay = overDay;
    }

    /**
     * Returns 0 because the parcel holds only Strings, ints and bytes and never a file descriptor,
     * which is the one content bit Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 58 values by position, and the Parcel constructor must read the same types in the
     * same order. For example, if a writeInt were added after OrderNO without a matching readInt,
     * OrderType would receive that new value, ServicesType would receive the old OrderType, and
     * every later field would be shifted or misread by type. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OrderNO);
        dest.writeInt(this.OrderType);
        dest.writeInt(this.ServicesType);
        dest.writeString(this.City);
        dest.writeString(this.Province);
        dest.writeString(this.ContractID);
        dest.writeString(this.RegionNO);
        dest.writeString(this.RoomNO);
        dest.writeString(this.CommName);
        dest.writeString(this.RoomOrderNO);
        dest.writeString(this.Address);
        dest.writeString(this.CustNo);
        dest.writeString(this.RealName);
        dest.writeString(this.Mobile);
        dest.writeString(this.ReserveDate);
        dest.writeString(this.ReserveTime);
        dest.writeInt(this.ReserveType);
        dest.writeString(this.PlanDate);
        dest.writeInt(this.PlanTime);
        dest.writeInt(this.WorkNum);
        dest.writeInt(this.Status);
        dest.writeString(this.WorkManNo);
        dest.writeString(this.WorkMan);
        dest.writeString(this.WorkDate);
        dest.writeString(this.RevokedManNo);
        dest.writeString(this.RevokedMan);
        dest.writeString(this.RevokedRemark);
        dest.writeString(this.RevokedDate);
        dest.writeString(this.CompleteRemark);
        dest.writeString(this.CompleteDate);
        dest.writeString(this.Amount);
        dest.writeString(this.OtherAmount);
        dest.writeString(this.IsPay);
        dest.writeString(this.Payer);
        // Each boolean takes one byte: CheckCost true goes out as 1 and false as 0, and the reader
        // turns the 1 back into true.
        dest.writeByte(this.CheckCost ? (byte) 1 : (byte) 0);
        dest.writeString(this.BeforePictures);
        dest.writeString(this.AfterPictures);
        dest.writeString(this.Remark);
        dest.writeInt(this.SupplierType);
        dest.writeString(this.SupplierNO);
        dest.writeString(this.SupplierName);
        dest.writeString(this.EmployeeNO);
        dest.writeString(this.EmployeeName);
        dest.writeString(this.EmployeeMobile);
        dest.writeString(this.CommentLevel);
        dest.writeString(this.CommentContent);
        dest.writeInt(this.CommentNum);
        dest.writeInt(this.ReturnVisitNum);
        dest.writeByte(this.IsComment ? (byte) 1 : (byte) 0);
        dest.writeString(this.IsTimeOut);
        dest.writeString(this.Applyer);
        dest.writeString(this.CreatID);
        dest.writeString(this.CreatorName);
        dest.writeString(this.CreateDate);
        dest.writeString(this.ModifyID);
        dest.writeString(this.ModifierName);
        dest.writeString(this.LastUpdate);
        dest.writeString(this.OverDay);
    }

    /**
     * Needed alongside the Parcel constructor, because declaring that one removes Java's implicit
     * no-arg constructor; it leaves every field at its default.
     */
    public CleanListBean() {
    }

    /**
     * Each readString, readInt or readByte consumes the next slot, so a wrong type or order here
     * misassigns every field after it. Among the code shown, only CREATOR calls this constructor.
     */
    protected CleanListBean(Parcel in) {
        this.OrderNO = in.readString();
        this.OrderType = in.readInt();
        this.ServicesType = in.readInt();
        this.City = in.readString();
        this.Province = in.readString();
        this.ContractID = in.readString();
        this.RegionNO = in.readString();
        this.RoomNO = in.readString();
        this.CommName = in.readString();
        this.RoomOrderNO = in.readString();
        this.Address = in.readString();
        this.CustNo = in.readString();
        this.RealName = in.readString();
        this.Mobile = in.readString();
        this.ReserveDate = in.readString();
        this.ReserveTime = in.readString();
        this.ReserveType = in.readInt();
        this.PlanDate = in.readString();
        this.PlanTime = in.readInt();
        this.WorkNum = in.readInt();
        this.Status = in.readInt();
        this.WorkManNo = in.readString();
        this.WorkMan = in.readString();
        this.WorkDate = in.readString();
        this.RevokedManNo = in.readString();
        this.RevokedMan = in.readString();
        this.RevokedRemark = in.readString();
        this.RevokedDate = in.readString();
        this.CompleteRemark = in.readString();
        this.CompleteDate = in.readString();
        this.Amount = in.readString();
        this.OtherAmount = in.readString();
        this.IsPay = in.readString();
        this.Payer = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true gives true and the 0 written
        // for false gives false.
        this.CheckCost = in.readByte() != 0;
        this.BeforePictures = in.readString();
        this.AfterPictures = in.readString();
        this.Remark = in.readString();
        this.SupplierType = in.readInt();
        this.SupplierNO = in.readString();
        this.SupplierName = in.readString();
        this.EmployeeNO = in.readString();
        this.EmployeeName = in.readString();
        this.EmployeeMobile = in.readString();
        this.CommentLevel = in.readString();
        this.CommentContent = in.readString();
        this.CommentNum = in.readInt();
        this.ReturnVisitNum = in.readInt();
        // The second and last boolean, read at the position after ReturnVisitNum where
        // writeToParcel placed IsComment.
        this.IsComment = in.readByte() != 0;
        this.IsTimeOut = in.readString();
        this.Applyer = in.readString();
        this.CreatID = in.readString();
        this.CreatorName = in.readString();
        this.CreateDate = in.readString();
        this.ModifyID = in.readString();
        this.ModifierName = in.readString();
        this.LastUpdate = in.readString();
        this.OverDay = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR, and it must be public static final, to
     * rebuild CleanListBean objects from a Parcel, including when an array or list of them is read
     * back.
     */
    public static final Creator<CleanListBean> CREATOR = new Creator<CleanListBean>() {
        @Override
        public CleanListBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes this record's 58 values from
            // the parcel's current read position.
            return new CleanListBean(source);
        }

        @Override
        public CleanListBean[] newArray(int size) {
            // Returns an array of the requested size whose slots all start as null.
            return new CleanListBean[size];
        }
    };
}
