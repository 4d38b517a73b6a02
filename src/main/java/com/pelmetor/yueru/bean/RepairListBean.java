/*
 * Holds one repair-order record as a flat set of text and integer fields, with a getter and setter
 * for each, and lets it cross Android component or process boundaries through Parcelable.
 * writeToParcel flattens all 84 fields into a Parcel in declaration order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists form a positional
 * contract. No method checks one field against another or derives one from another, and each
 * setter stores exactly what it is given. Several int codes sit beside a matching Name string, and
 * each of the pair is kept on its own.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairListBean implements Parcelable{

    /**
     * The five End strings are plain text like the other dates. Nothing here parses them or
     * compares them with OrderDate, ReserveDate, WorkDate, CompleteDate or CommentDate.
     */
    private String OrderDateEnd;
    private String ReserveDateEnd;
    private String WorkDateEnd;
    private String CompleteDateEnd;
    private String CommentDateEnd;
    private String Flag;
    /**
     * Kept as an int, so it is parceled with writeInt and defaults to 0 rather than null when
     * never set. The same holds for every int field below.
     */
    private int OverDay;
    private String SourceOrderNO;
    private String OrderNO;
    /**
     * Status and StatusName are separate values. Changing one through its setter leaves the other
     * as it was, so callers must update both to keep them matching.
     */
    private int Status;
    private String StatusName;
    private String RoomNO;
    private String RoomOrderNO;
    /**
     * CommID is numeric while CommName is text. Like the other id and name pairs here, they are
     * set and parceled independently.
     */
    private int CommID;
    private String CommName;
    private String Address;
    private int ReceiveMan;
    private String ReceiveManName;
    private String ReceiveManMobile;
    private String ReceiveDate;
    private int RentMan;
    private String RentManName;
    /**
     * RepairFee, ServiceFee and TotalFee are strings, so no arithmetic or rounding happens in this
     * class. TotalFee is never computed from the other two and can disagree with them if set
     * separately. OtherAmount, Amount and CheckCost are text in the same way.
     */
    private String RepairFee;
    private String ServiceFee;
    private String TotalFee;
    /**
     * The Is-prefixed fields in this class are ints, not booleans. Any value, including ones other
     * than 0 and 1, is stored and parceled unchanged.
     */
    private int IsTurnContract;
    private String IsTurnContractName;
    private String FranchiseeNO;
    private String FranchiseeName;
    /**
     * Spelled CustNo here but CustNO in RoomMateBean. The two classes share no code, so their
     * accessors differ too: getCustNo versus getCustNO.
     */
    private String CustNo;
    private String RealName;
    private int Sex;
    private String Mobile;
    private int ReserveType;
    private String ReserveTypeName;
    /**
     * ReserveDate is text, but ReserveTime is an int code paired with ReserveTimeName. Nothing
     * here combines the date and the time into one value.
     */
    private String ReserveDate;
    private int ReserveTime;
    private String ReserveTimeName;
    private String Remark;
    /**
     * The creator, modifier and revoker ids are strings, whereas ReceiveMan and RentMan are ints.
     * Parceling one kind with the other kind's call would misalign every later value.
     */
    private String CreatID;
    private String CreatorName;
    private String OrderDate; //下单时间
    private String ModifyID;
    private String ModifierName;// 操作员
    private String LastUpdate;// 操作时间
    /**
     * Stored as a single string. This class never splits or validates it, and the same holds for
     * AfterPictures.
     */
    private String BeforePictures; //前图片
    private String EmployeeNO;
    private String EmployeeName;
    private String EmployeeMobile;
    private String SupplierNO;
    private String VendorName;
    private String WorkDate;
    private String RevokerID;
    private String RevokerName;
    private String RecokeReason;
    private String RevokedDate;
    private String CompleteDate;
    /**
     * IsTimeOut is stored independently of OverDay. No setter keeps the two consistent.
     */
    private int IsTimeOut;
    private String IsTimeOutName;
    private int IsPay;
    private String IsPayName;
    private int Payer;
    private String PayerName;
    private String FeeType;
    private String FeeTypeName;
    private String OtherAmount;
    private String Amount;
    private String Descript;
    private String UnCompleteDate;
    private String UnCoReason;
    private String AfterPictures; //后图片
    /**
     * These counters are plain ints with no checks. Setting CommentNum does not touch IsComment,
     * so a count above zero can coexist with any IsComment value.
     */
    private int IsComment;
    private int CommentNum;
    private int ReturnVisitNum;
    private String Channel;
    private String CommentDate;
    private String CommentLevel;
    private String CommentLevelName;
    private String CommentContent;
    private int IsTurn;
    private String IsTurnName;
    private int CommentType;
    private String CommentTypeName;
    /**
     * Last field declared, and also the last value written and read in the parcel sequence.
     */
    private String CheckCost;

    public String getOrderDateEnd() {
        return OrderDateEnd;
    }

    public void setOrderDateEnd(String OrderDateEnd) {
        this.OrderDateEnd = OrderDateEnd;
    }

    public String getReserveDateEnd() {
        return ReserveDateEnd;
    }

    public void setReserveDateEnd(String ReserveDateEnd) {
        this.ReserveDateEnd = ReserveDateEnd;
    }

    public String getWorkDateEnd() {
        return WorkDateEnd;
    }

    public void setWorkDateEnd(String WorkDateEnd) {
        this.WorkDateEnd = WorkDateEnd;
    }

    public String getCompleteDateEnd() {
        return CompleteDateEnd;
    }

    public void setCompleteDateEnd(String CompleteDateEnd) {
        this.CompleteDateEnd = CompleteDateEnd;
    }

    public String getCommentDateEnd() {
        return CommentDateEnd;
    }

    public void setCommentDateEnd(String CommentDateEnd) {
        this.CommentDateEnd = CommentDateEnd;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public int getOverDay() {
        return OverDay;
    }

    /**
     * No range check is made here. Negative or very large day counts are stored and parceled as
     * given.
     */
    public void setOverDay(int OverDay) {
        this.OverDay = OverDay;
    }

    public String getSourceOrderNO() {
        return SourceOrderNO;
    }

    public void setSourceOrderNO(String SourceOrderNO) {
        this.SourceOrderNO = SourceOrderNO;
    }

    public String getOrderNO() {
        return OrderNO;
    }

    public void setOrderNO(String OrderNO) {
        this.OrderNO = OrderNO;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public String getRoomNO() {
        return RoomNO;
    }

    public void setRoomNO(String RoomNO) {
        this.RoomNO = RoomNO;
    }

    public String getRoomOrderNO() {
        return RoomOrderNO;
    }

    public void setRoomOrderNO(String RoomOrderNO) {
        this.RoomOrderNO = RoomOrderNO;
    }

    public int getCommID() {
        return CommID;
    }

    public void setCommID(int CommID) {
        this.CommID = CommID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String CommName) {
        this.CommName = CommName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getReceiveMan() {
        return ReceiveMan;
    }

    public void setReceiveMan(int ReceiveMan) {
        this.ReceiveMan = ReceiveMan;
    }

    public String getReceiveManName() {
        return ReceiveManName;
    }

    public void setReceiveManName(String ReceiveManName) {
        this.ReceiveManName = ReceiveManName;
    }

    public String getReceiveManMobile() {
        return ReceiveManMobile;
    }

    public void setReceiveManMobile(String ReceiveManMobile) {
        this.ReceiveManMobile = ReceiveManMobile;
    }

    public String getReceiveDate() {
        return ReceiveDate;
    }

    public void setReceiveDate(String ReceiveDate) {
        this.ReceiveDate = ReceiveDate;
    }

    public int getRentMan() {
        return RentMan;
    }

    public void setRentMan(int RentMan) {
        this.RentMan = RentMan;
    }

    public String getRentManName() {
        return RentManName;
    }

    public void setRentManName(String RentManName) {
        this.RentManName = RentManName;
    }

    public String getRepairFee() {
        return RepairFee;
    }

    /**
     * Null is accepted. writeString records null and readString returns null, so an unset fee
     * survives a parcel round trip as null, not as an empty string.
     */
    public void setRepairFee(String RepairFee) {
        this.RepairFee = RepairFee;
    }

    public String getServiceFee() {
        return ServiceFee;
    }

    public void setServiceFee(String ServiceFee) {
        this.ServiceFee = ServiceFee;
    }

    public String getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(String TotalFee) {
        this.TotalFee = TotalFee;
    }

    public int getIsTurnContract() {
        return IsTurnContract;
    }

    /**
     * Like setStatus, this leaves the paired IsTurnContractName untouched.
     */
    public void setIsTurnContract(int IsTurnContract) {
        this.IsTurnContract = IsTurnContract;
    }

    public String getIsTurnContractName() {
        return IsTurnContractName;
    }

    public void setIsTurnContractName(String IsTurnContractName) {
        this.IsTurnContractName = IsTurnContractName;
    }

    public String getFranchiseeNO() {
        return FranchiseeNO;
    }

    public void setFranchiseeNO(String FranchiseeNO) {
        this.FranchiseeNO = FranchiseeNO;
    }

    public String getFranchiseeName() {
        return FranchiseeName;
    }

    public void setFranchiseeName(String FranchiseeName) {
        this.FranchiseeName = FranchiseeName;
    }

    public String getCustNo() {
        return CustNo;
    }

    public void setCustNo(String CustNo) {
        this.CustNo = CustNo;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getReserveType() {
        return ReserveType;
    }

    public void setReserveType(int ReserveType) {
        this.ReserveType = ReserveType;
    }

    public String getReserveTypeName() {
        return ReserveTypeName;
    }

    public void setReserveTypeName(String ReserveTypeName) {
        this.ReserveTypeName = ReserveTypeName;
    }

    public String getReserveDate() {
        return ReserveDate;
    }

    public void setReserveDate(String ReserveDate) {
        this.ReserveDate = ReserveDate;
    }

    public int getReserveTime() {
        return ReserveTime;
    }

    public void setReserveTime(int ReserveTime) {
        this.ReserveTime = ReserveTime;
    }

    public String getReserveTimeName() {
        return ReserveTimeName;
    }

    public void setReserveTimeName(String ReserveTimeName) {
        this.ReserveTimeName = ReserveTimeName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getCreatID() {
        return CreatID;
    }

    public void setCreatID(String CreatID) {
        this.CreatID = CreatID;
    }

    public String getCreatorName() {
        return CreatorName;
    }

    public void setCreatorName(String CreatorName) {
        this.CreatorName = CreatorName;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String OrderDate) {
        this.OrderDate = OrderDate;
    }

    public String getModifyID() {
        return ModifyID;
    }

    public void setModifyID(String ModifyID) {
        this.ModifyID = ModifyID;
    }

    public String getModifierName() {
        return ModifierName;
    }

    public void setModifierName(String ModifierName) {
        this.ModifierName = ModifierName;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String LastUpdate) {
        this.LastUpdate = LastUpdate;
    }

    public String getBeforePictures() {
        return BeforePictures;
    }

    public void setBeforePictures(String BeforePictures) {
        this.BeforePictures = BeforePictures;
    }

    public String getEmployeeNO() {
        return EmployeeNO;
    }

    public void setEmployeeNO(String EmployeeNO) {
        this.EmployeeNO = EmployeeNO;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    public String getEmployeeMobile() {
        return EmployeeMobile;
    }

    public void setEmployeeMobile(String EmployeeMobile) {
        this.EmployeeMobile = EmployeeMobile;
    }

    public String getSupplierNO() {
        return SupplierNO;
    }

    public void setSupplierNO(String SupplierNO) {
        this.SupplierNO = SupplierNO;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String VendorName) {
        this.VendorName = VendorName;
    }

    public String getWorkDate() {
        return WorkDate;
    }

    public void setWorkDate(String WorkDate) {
        this.WorkDate = WorkDate;
    }

    public String getRevokerID() {
        return RevokerID;
    }

    public void setRevokerID(String RevokerID) {
        this.RevokerID = RevokerID;
    }

    public String getRevokerName() {
        return RevokerName;
    }

    public void setRevokerName(String RevokerName) {
        this.RevokerName = RevokerName;
    }

    public String getRecokeReason() {
        return RecokeReason;
    }

    public void setRecokeReason(String RecokeReason) {
        this.RecokeReason = RecokeReason;
    }

    public String getRevokedDate() {
        return RevokedDate;
    }

    public void setRevokedDate(String RevokedDate) {
        this.RevokedDate = RevokedDate;
    }

    public String getCompleteDate() {
        return CompleteDate;
    }

    public void setCompleteDate(String CompleteDate) {
        this.CompleteDate = CompleteDate;
    }

    public int getIsTimeOut() {
        return IsTimeOut;
    }

    public void setIsTimeOut(int IsTimeOut) {
        this.IsTimeOut = IsTimeOut;
    }

    public String getIsTimeOutName() {
        return IsTimeOutName;
    }

    public void setIsTimeOutName(String IsTimeOutName) {
        this.IsTimeOutName = IsTimeOutName;
    }

    public int getIsPay() {
        return IsPay;
    }

    public void setIsPay(int IsPay) {
        this.IsPay = IsPay;
    }

    public String getIsPayName() {
        return IsPayName;
    }

    public void setIsPayName(String IsPayName) {
        this.IsPayName = IsPayName;
    }

    public int getPayer() {
        return Payer;
    }

    public void setPayer(int Payer) {
        this.Payer = Payer;
    }

    public String getPayerName() {
        return PayerName;
    }

    public void setPayerName(String PayerName) {
        this.PayerName = PayerName;
    }

    public String getFeeType() {
        return FeeType;
    }

    public void setFeeType(String FeeType) {
        this.FeeType = FeeType;
    }

    public String getFeeTypeName() {
        return FeeTypeName;
    }

    public void setFeeTypeName(String FeeTypeName) {
        this.FeeTypeName = FeeTypeName;
    }

    public String getOtherAmount() {
        return OtherAmount;
    }

    public void setOtherAmount(String OtherAmount) {
        this.OtherAmount = OtherAmount;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getDescript() {
        return Descript;
    }

    public void setDescript(String Descript) {
        this.Descript = Descript;
    }

    public String getUnCompleteDate() {
        return UnCompleteDate;
    }

    public void setUnCompleteDate(String UnCompleteDate) {
        this.UnCompleteDate = UnCompleteDate;
    }

    public String getUnCoReason() {
        return UnCoReason;
    }

    public void setUnCoReason(String UnCoReason) {
        this.UnCoReason = UnCoReason;
    }

    public String getAfterPictures() {
        return AfterPictures;
    }

    public void setAfterPictures(String AfterPictures) {
        this.AfterPictures = AfterPictures;
    }

    public int getIsComment() {
        return IsComment;
    }

    public void setIsComment(int IsComment) {
        this.IsComment = IsComment;
    }

    public int getCommentNum() {
        return CommentNum;
    }

    public void setCommentNum(int CommentNum) {
        this.CommentNum = CommentNum;
    }

    public int getReturnVisitNum() {
        return ReturnVisitNum;
    }

    public void setReturnVisitNum(int ReturnVisitNum) {
        this.ReturnVisitNum = ReturnVisitNum;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String Channel) {
        this.Channel = Channel;
    }

    public String getCommentDate() {
        return CommentDate;
    }

    public void setCommentDate(String CommentDate) {
        this.CommentDate = CommentDate;
    }

    public String getCommentLevel() {
        return CommentLevel;
    }

    public void setCommentLevel(String CommentLevel) {
        this.CommentLevel = CommentLevel;
    }

    public String getCommentLevelName() {
        return CommentLevelName;
    }

    public void setCommentLevelName(String CommentLevelName) {
        this.CommentLevelName = CommentLevelName;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String CommentContent) {
        this.CommentContent = CommentContent;
    }

    public int getIsTurn() {
        return IsTurn;
    }

    public void setIsTurn(int IsTurn) {
        this.IsTurn = IsTurn;
    }

    public String getIsTurnName() {
        return IsTurnName;
    }

    public void setIsTurnName(String IsTurnName) {
        this.IsTurnName = IsTurnName;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int CommentType) {
        this.CommentType = CommentType;
    }

    public String getCommentTypeName() {
        return CommentTypeName;
    }

    public void setCommentTypeName(String CommentTypeName) {
        this.CommentTypeName = CommentTypeName;
    }

    public String getCheckCost() {
        return CheckCost;
    }

    public void setCheckCost(String CheckCost) {
        this.CheckCost = CheckCost;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is not
     * needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values purely by position, with no names or tags, so this sequence must match the
     * reads in RepairListBean(Parcel) one for one, in both order and type. For example, OverDay is
     * the seventh value and an int: the reader needs six readString calls and then one readInt. A
     * mismatch here reads every later field from the wrong place. The flags argument is not used.
     * When adding a field, insert its write and its read at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OrderDateEnd);
        dest.writeString(this.ReserveDateEnd);
        dest.writeString(this.WorkDateEnd);
        dest.writeString(this.CompleteDateEnd);
        dest.writeString(this.CommentDateEnd);
        dest.writeString(this.Flag);
        // This is the first int in the sequence. Confusing String and int at this point would
        // shift all the values after it.
        dest.writeInt(this.OverDay);
        dest.writeString(this.SourceOrderNO);
        dest.writeString(this.OrderNO);
        dest.writeInt(this.Status);
        dest.writeString(this.StatusName);
        dest.writeString(this.RoomNO);
        dest.writeString(this.RoomOrderNO);
        dest.writeInt(this.CommID);
        dest.writeString(this.CommName);
        dest.writeString(this.Address);
        dest.writeInt(this.ReceiveMan);
        dest.writeString(this.ReceiveManName);
        dest.writeString(this.ReceiveManMobile);
        dest.writeString(this.ReceiveDate);
        dest.writeInt(this.RentMan);
        dest.writeString(this.RentManName);
        dest.writeString(this.RepairFee);
        dest.writeString(this.ServiceFee);
        dest.writeString(this.TotalFee);
        // Goes out as an int, so the exact code is preserved, not just a true or false.
        dest.writeInt(this.IsTurnContract);
        dest.writeString(this.IsTurnContractName);
        dest.writeString(this.FranchiseeNO);
        dest.writeString(this.FranchiseeName);
        dest.writeString(this.CustNo);
        dest.writeString(this.RealName);
        dest.writeInt(this.Sex);
        dest.writeString(this.Mobile);
        dest.writeInt(this.ReserveType);
        dest.writeString(this.ReserveTypeName);
        dest.writeString(this.ReserveDate);
        dest.writeInt(this.ReserveTime);
        dest.writeString(this.ReserveTimeName);
        dest.writeString(this.Remark);
        dest.writeString(this.CreatID);
        dest.writeString(this.CreatorName);
        dest.writeString(this.OrderDate);
        dest.writeString(this.ModifyID);
        dest.writeString(this.ModifierName);
        dest.writeString(this.LastUpdate);
        dest.writeString(this.BeforePictures);
        dest.writeString(this.EmployeeNO);
        dest.writeString(this.EmployeeName);
        dest.writeString(this.EmployeeMobile);
        dest.writeString(this.SupplierNO);
        dest.writeString(this.VendorName);
        dest.writeString(this.WorkDate);
        dest.writeString(this.RevokerID);
        dest.writeString(this.RevokerName);
        dest.writeString(this.RecokeReason);
        dest.writeString(this.RevokedDate);
        dest.writeString(this.CompleteDate);
        dest.writeInt(this.IsTimeOut);
        dest.writeString(this.IsTimeOutName);
        dest.writeInt(this.IsPay);
        dest.writeString(this.IsPayName);
        dest.writeInt(this.Payer);
        dest.writeString(this.PayerName);
        dest.writeString(this.FeeType);
        dest.writeString(this.FeeTypeName);
        dest.writeString(this.OtherAmount);
        dest.writeString(this.Amount);
        dest.writeString(this.Descript);
        dest.writeString(this.UnCompleteDate);
        dest.writeString(this.UnCoReason);
        dest.writeString(this.AfterPictures);
        // Three ints in a row. The constructor reads IsComment, CommentNum and ReturnVisitNum in
        // this order. Swapping two of them on one side would silently swap their values, because
        // all three share a type.
        dest.writeInt(this.IsComment);
        dest.writeInt(this.CommentNum);
        dest.writeInt(this.ReturnVisitNum);
        dest.writeString(this.Channel);
        dest.writeString(this.CommentDate);
        dest.writeString(this.CommentLevel);
        dest.writeString(this.CommentLevelName);
        dest.writeString(this.CommentContent);
        dest.writeInt(this.IsTurn);
        dest.writeString(this.IsTurnName);
        dest.writeInt(this.CommentType);
        dest.writeString(this.CommentTypeName);
        // Final value. A new field appended after it needs one extra write here and one extra read
        // at the very end of the constructor.
        dest.writeString(this.CheckCost);
    }

    /**
     * Starts with every String null and every int 0. Such an instance can still be parceled,
     * because writeString accepts null.
     */
    public RepairListBean() {
    }

    /**
     * Rebuilds an instance from a Parcel by reading the 84 values in exactly the order
     * writeToParcel wrote them: 67 readString calls and 17 readInt calls. Any divergence from
     * writeToParcel shifts every later field. Being protected, it is reached from outside the
     * package and subclasses only through CREATOR.
     */
    protected RepairListBean(Parcel in) {
        this.OrderDateEnd = in.readString();
        this.ReserveDateEnd = in.readString();
        this.WorkDateEnd = in.readString();
        this.CompleteDateEnd = in.readString();
        this.CommentDateEnd = in.readString();
        this.Flag = in.readString();
        // Must stay readInt to match writeInt(OverDay). Changing one side alone misaligns
        // everything read after it.
        this.OverDay = in.readInt();
        this.SourceOrderNO = in.readString();
        this.OrderNO = in.readString();
        this.Status = in.readInt();
        this.StatusName = in.readString();
        this.RoomNO = in.readString();
        this.RoomOrderNO = in.readString();
        this.CommID = in.readInt();
        this.CommName = in.readString();
        this.Address = in.readString();
        this.ReceiveMan = in.readInt();
        this.ReceiveManName = in.readString();
        this.ReceiveManMobile = in.readString();
        this.ReceiveDate = in.readString();
        this.RentMan = in.readInt();
        this.RentManName = in.readString();
        this.RepairFee = in.readString();
        this.ServiceFee = in.readString();
        this.TotalFee = in.readString();
        this.IsTurnContract = in.readInt();
        this.IsTurnContractName = in.readString();
        this.FranchiseeNO = in.readString();
        this.FranchiseeName = in.readString();
        this.CustNo = in.readString();
        this.RealName = in.readString();
        this.Sex = in.readInt();
        this.Mobile = in.readString();
        this.ReserveType = in.readInt();
        this.ReserveTypeName = in.readString();
        this.ReserveDate = in.readString();
        this.ReserveTime = in.readInt();
        this.ReserveTimeName = in.readString();
        this.Remark = in.readString();
        this.CreatID = in.readString();
        this.CreatorName = in.readString();
        this.OrderDate = in.readString();
        this.ModifyID = in.readString();
        this.ModifierName = in.readString();
        this.LastUpdate = in.readString();
        this.BeforePictures = in.readString();
        this.EmployeeNO = in.readString();
        this.EmployeeName = in.readString();
        this.EmployeeMobile = in.readString();
        this.SupplierNO = in.readString();
        this.VendorName = in.readString();
        this.WorkDate = in.readString();
        this.RevokerID = in.readString();
        this.RevokerName = in.readString();
        this.RecokeReason = in.readString();
        this.RevokedDate = in.readString();
        this.CompleteDate = in.readString();
        this.IsTimeOut = in.readInt();
        this.IsTimeOutName = in.readString();
        this.IsPay = in.readInt();
        this.IsPayName = in.readString();
        this.Payer = in.readInt();
        this.PayerName = in.readString();
        this.FeeType = in.readString();
        this.FeeTypeName = in.readString();
        this.OtherAmount = in.readString();
        this.Amount = in.readString();
        this.Descript = in.readString();
        this.UnCompleteDate = in.readString();
        this.UnCoReason = in.readString();
        this.AfterPictures = in.readString();
        this.IsComment = in.readInt();
        this.CommentNum = in.readInt();
        this.ReturnVisitNum = in.readInt();
        this.Channel = in.readString();
        this.CommentDate = in.readString();
        this.CommentLevel = in.readString();
        this.CommentLevelName = in.readString();
        this.CommentContent = in.readString();
        this.IsTurn = in.readInt();
        this.IsTurnName = in.readString();
        this.CommentType = in.readInt();
        this.CommentTypeName = in.readString();
        // Last read, mirroring the final writeString(CheckCost).
        this.CheckCost = in.readString();
    }

    /**
     * Android finds the unparceling logic through a public static final field named exactly
     * CREATOR. Renaming or removing it makes reading a RepairListBean from a Parcel fail at
     * runtime.
     */
    public static final Creator<RepairListBean> CREATOR = new Creator<RepairListBean>() {
        @Override
        public RepairListBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes this object's values from the
            // Parcel's current read position.
            return new RepairListBean(source);
        }

        @Override
        public RepairListBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as typed-array
            // unparceling requires.
            return new RepairListBean[size];
        }
    };
}
