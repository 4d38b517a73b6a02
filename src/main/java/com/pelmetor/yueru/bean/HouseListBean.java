/*
 * Holds one listing record as a flat set of private fields with plain getters and setters, and
 * lets Android pass that record between components inside a Parcel. writeToParcel writes each
 * field in declaration order, and the Parcel constructor reads them back in that same order and
 * with the same primitive kind. The CREATOR field at the bottom hands incoming Parcels to that
 * constructor. The write sequence and the read sequence are the whole wire contract. Adding,
 * removing, reordering or retyping a field therefore has to be done in the field list,
 * writeToParcel and the Parcel constructor together, or every later field is read from the wrong
 * slot.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain mutable value object. No setter validates or normalizes its input, so any String field may
 * be null or empty, and any int field reads 0 until it is set. Parcelable requires the public
 * static CREATOR field declared at the end of the class; without it, reading a HouseListBean back
 * out of an Intent or Bundle fails at runtime.
 */
public class HouseListBean implements Parcelable {
    /**
     * The identifier and location codes here are Strings, while AreaID and CommID just below are
     * ints. Compare these with equals and those with ==. A null String survives a Parcel round
     * trip as null.
     */
    private String RoomNO;
    private String CityID;
    private String ZoneID;
    private String StreetID;
    private int AreaID;
    private int CommID;
    private String CommNO;
    private String CommName;
    private String ChargeStandard;
    /**
     * Numeric codes such as PayType and SupplierID are ints with no "unset" marker, so a value
     * that was never set cannot be told apart from a real 0, either before or after a Parcel round
     * trip.
     */
    private int PayType;
    private int SupplierID;
    private String BuildingNO;
    private String UnitNO;
    private int FloorNO;
    /**
     * FloorAliasName, FloorNO and FloorNum are independent fields; nothing in this class derives
     * one from another or checks that they agree.
     */
    private String FloorAliasName;
    private int FloorNum;
    private String HouseNO;
    /**
     * Area is a String, not a number. Callers that compute with it must parse it and handle null
     * or non-numeric text themselves, because nothing here checks its format.
     */
    private String Area;
    private int RoomState;
    private int RoomNum;
    private int HallNum;
    private int BathNum;
    private int Kitchen;
    /**
     * Toward and the later Towards are separate fields, each with its own accessors and its own
     * Parcel slot. Setting one never updates the other.
     */
    private String Toward;
    private String RentalType;
    private String DecorateType;
    private int ElevatorNum;
    private int HouseNum;
    private String CertificateNO;
    private String AdminAddress;
    private String PropertyAddress;
    private String HasUnitDraw;
    private String UnitDraw;
    private String HeatingMethod;
    private String LockType;
    private String PublicConfig;
    /**
     * ReceiveMan, RentMan and ConfigMan are ints, and ReceiveManName, RentManName and
     * ConfigManName further down are separate Strings. Nothing here keeps each pair consistent, so
     * a setter call on one side leaves the other unchanged.
     */
    private int ReceiveMan;
    private int RentMan;
    private int ConfigMan;
    private String Remark;
    /**
     * Each ...Info String sits beside the code field it is named after (RoomState with
     * RoomStateInfo, RentalType with RentalTypeInfo, LockType with LockTypeInfo, and so on). Each
     * one is stored and parceled on its own, and no method derives one from the other.
     */
    private String StyleCodeInfo;
    private String RentalTypeInfo;
    private String DecorateTypeInfo;
    private String RoomStateInfo;
    private String LockTypeInfo;
    private String HeatingMethodInfo;
    private String DeptNO;
    private String DeptName;
    private String UnitInfo;
    private String IRoomNO;
    private String RoomType;
    private String RoomName;
    private String RoomArea;
    /**
     * PromPrice and Price are kept as text. Comparing them as Strings orders them character by
     * character, so "90" sorts after "100"; parse them before any numeric comparison.
     */
    private String PromPrice;
    private String Price;
    private String Towards;
    private String StyleCode;
    private String Tags;
    /**
     * The boolean flags start as false on the no-argument constructor and travel through the
     * Parcel as single bytes.
     */
    private boolean IsPerson2;
    private boolean IsTWin;
    private boolean IsBathroom;
    private boolean IsBayWindow;
    private boolean IsPalcony;
    private boolean IsAirConditioner;
    private String ApplyState;
    private String PlanCheckinDate;
    private boolean IsBest;
    private String BaiscConfig;
    private String RentalState;
    private String OrderNO;
    /**
     * Despite its Is prefix, IsPromotion is an int, not a boolean. It goes through the Parcel with
     * writeInt and readInt rather than as a byte like the boolean Is fields, so changing its type
     * means changing both Parcel methods as well.
     */
    private int IsPromotion;
    private String IRoomAddress;
    private int DeptID;
    private String ReleasedDate;
    private int FreeDays;
    /**
     * Lng and Lat are Strings with no range or format check. A coordinate that is null, empty or
     * not a number is carried through unchanged.
     */
    private String Lng;
    private String Lat;
    private int FItemID;
    private String FNumber;
    private String ApplyStateInfo;
    private String RentalStateInfo;
    private String Creator;
    private String CreateDate;
    private String Modifier;
    private String LastUpdate;
    private String Pic;
    private String RoomTypeInfo;
    private int CheckStatus;
    private String ZoneName;
    private String ReceiveManName;
    private String ReceiveManMobile;
    private String RentManName;
    private String ConfigManName;
    private String UnitID;
    private String UnitName;
    private String IRoomType;
    private String IRoomTypeInfo;
    /**
     * CommType is an int code and CommTypeInfo a separate String, with the same independence as
     * the other code/Info pairs.
     */
    private int CommType;
    private String CommTypeInfo;
    /**
     * Coefficient, CostPrice, PriceCoefficient and GuidancePrice are stored as plain Strings. No
     * method in this class multiplies or combines them, so any price arithmetic happens in callers
     * after parsing.
     */
    private String Coefficient;
    private String CostPrice;
    private String PriceCoefficient;
    private String GuidancePrice;
    private String FranchiseeNO;
    private String FranchiseeName;
    /**
     * BusinessType is an int and BusinessTypeInfo a String. Like the other pairs, they are set and
     * parceled separately.
     */
    private int BusinessType;
    private String BusinessTypeInfo;
    private String ContractEndDate;

    /**
     * Every accessor below reads or assigns its field directly, with no copying, null check or
     * conversion. A String getter may therefore return null when the record came from the
     * no-argument constructor or from a Parcel that held null.
     */
    public String getRoomNO() {
        return RoomNO;
    }

    public void setRoomNO(String RoomNO) {
        this.RoomNO = RoomNO;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String CityID) {
        this.CityID = CityID;
    }

    public String getZoneID() {
        return ZoneID;
    }

    public void setZoneID(String ZoneID) {
        this.ZoneID = ZoneID;
    }

    public String getStreetID() {
        return StreetID;
    }

    public void setStreetID(String StreetID) {
        this.StreetID = StreetID;
    }

    public int getAreaID() {
        return AreaID;
    }

    public void setAreaID(int AreaID) {
        this.AreaID = AreaID;
    }

    public int getCommID() {
        return CommID;
    }

    public void setCommID(int CommID) {
        this.CommID = CommID;
    }

    public String getCommNO() {
        return CommNO;
    }

    public void setCommNO(String CommNO) {
        this.CommNO = CommNO;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String CommName) {
        this.CommName = CommName;
    }

    public String getChargeStandard() {
        return ChargeStandard;
    }

    public void setChargeStandard(String ChargeStandard) {
        this.ChargeStandard = ChargeStandard;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int PayType) {
        this.PayType = PayType;
    }

    public int getSupplierID() {
        return SupplierID;
    }

    public void setSupplierID(int SupplierID) {
        this.SupplierID = SupplierID;
    }

    public String getBuildingNO() {
        return BuildingNO;
    }

    public void setBuildingNO(String BuildingNO) {
        this.BuildingNO = BuildingNO;
    }

    public String getUnitNO() {
        return UnitNO;
    }

    public void setUnitNO(String UnitNO) {
        this.UnitNO = UnitNO;
    }

    public int getFloorNO() {
        return FloorNO;
    }

    public void setFloorNO(int FloorNO) {
        this.FloorNO = FloorNO;
    }

    public String getFloorAliasName() {
        return FloorAliasName;
    }

    public void setFloorAliasName(String FloorAliasName) {
        this.FloorAliasName = FloorAliasName;
    }

    public int getFloorNum() {
        return FloorNum;
    }

    public void setFloorNum(int FloorNum) {
        this.FloorNum = FloorNum;
    }

    public String getHouseNO() {
        return HouseNO;
    }

    public void setHouseNO(String HouseNO) {
        this.HouseNO = HouseNO;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public int getRoomState() {
        return RoomState;
    }

    public void setRoomState(int RoomState) {
        this.RoomState = RoomState;
    }

    public int getRoomNum() {
        return RoomNum;
    }

    public void setRoomNum(int RoomNum) {
        this.RoomNum = RoomNum;
    }

    public int getHallNum() {
        return HallNum;
    }

    public void setHallNum(int HallNum) {
        this.HallNum = HallNum;
    }

    public int getBathNum() {
        return BathNum;
    }

    public void setBathNum(int BathNum) {
        this.BathNum = BathNum;
    }

    public int getKitchen() {
        return Kitchen;
    }

    public void setKitchen(int Kitchen) {
        this.Kitchen = Kitchen;
    }

    public String getToward() {
        return Toward;
    }

    public void setToward(String Toward) {
        this.Toward = Toward;
    }

    public String getRentalType() {
        return RentalType;
    }

    public void setRentalType(String RentalType) {
        this.RentalType = RentalType;
    }

    public String getDecorateType() {
        return DecorateType;
    }

    public void setDecorateType(String DecorateType) {
        this.DecorateType = DecorateType;
    }

    public int getElevatorNum() {
        return ElevatorNum;
    }

    public void setElevatorNum(int ElevatorNum) {
        this.ElevatorNum = ElevatorNum;
    }

    public int getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(int HouseNum) {
        this.HouseNum = HouseNum;
    }

    public String getCertificateNO() {
        return CertificateNO;
    }

    public void setCertificateNO(String CertificateNO) {
        this.CertificateNO = CertificateNO;
    }

    public String getAdminAddress() {
        return AdminAddress;
    }

    public void setAdminAddress(String AdminAddress) {
        this.AdminAddress = AdminAddress;
    }

    public String getPropertyAddress() {
        return PropertyAddress;
    }

    public void setPropertyAddress(String PropertyAddress) {
        this.PropertyAddress = PropertyAddress;
    }

    public String getHasUnitDraw() {
        return HasUnitDraw;
    }

    public void setHasUnitDraw(String HasUnitDraw) {
        this.HasUnitDraw = HasUnitDraw;
    }

    public String getUnitDraw() {
        return UnitDraw;
    }

    public void setUnitDraw(String UnitDraw) {
        this.UnitDraw = UnitDraw;
    }

    public String getHeatingMethod() {
        return HeatingMethod;
    }

    public void setHeatingMethod(String HeatingMethod) {
        this.HeatingMethod = HeatingMethod;
    }

    public String getLockType() {
        return LockType;
    }

    public void setLockType(String LockType) {
        this.LockType = LockType;
    }

    public String getPublicConfig() {
        return PublicConfig;
    }

    public void setPublicConfig(String PublicConfig) {
        this.PublicConfig = PublicConfig;
    }

    public int getReceiveMan() {
        return ReceiveMan;
    }

    public void setReceiveMan(int ReceiveMan) {
        this.ReceiveMan = ReceiveMan;
    }

    public int getRentMan() {
        return RentMan;
    }

    public void setRentMan(int RentMan) {
        this.RentMan = RentMan;
    }

    public int getConfigMan() {
        return ConfigMan;
    }

    public void setConfigMan(int ConfigMan) {
        this.ConfigMan = ConfigMan;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getStyleCodeInfo() {
        return StyleCodeInfo;
    }

    public void setStyleCodeInfo(String StyleCodeInfo) {
        this.StyleCodeInfo = StyleCodeInfo;
    }

    public String getRentalTypeInfo() {
        return RentalTypeInfo;
    }

    public void setRentalTypeInfo(String RentalTypeInfo) {
        this.RentalTypeInfo = RentalTypeInfo;
    }

    public String getDecorateTypeInfo() {
        return DecorateTypeInfo;
    }

    public void setDecorateTypeInfo(String DecorateTypeInfo) {
        this.DecorateTypeInfo = DecorateTypeInfo;
    }

    public String getRoomStateInfo() {
        return RoomStateInfo;
    }

    public void setRoomStateInfo(String RoomStateInfo) {
        this.RoomStateInfo = RoomStateInfo;
    }

    public String getLockTypeInfo() {
        return LockTypeInfo;
    }

    public void setLockTypeInfo(String LockTypeInfo) {
        this.LockTypeInfo = LockTypeInfo;
    }

    public String getHeatingMethodInfo() {
        return HeatingMethodInfo;
    }

    public void setHeatingMethodInfo(String HeatingMethodInfo) {
        this.HeatingMethodInfo = HeatingMethodInfo;
    }

    public String getDeptNO() {
        return DeptNO;
    }

    public void setDeptNO(String DeptNO) {
        this.DeptNO = DeptNO;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public String getUnitInfo() {
        return UnitInfo;
    }

    public void setUnitInfo(String UnitInfo) {
        this.UnitInfo = UnitInfo;
    }

    public String getIRoomNO() {
        return IRoomNO;
    }

    public void setIRoomNO(String IRoomNO) {
        this.IRoomNO = IRoomNO;
    }

    public String getRoomType() {
        return RoomType;
    }

    public void setRoomType(String RoomType) {
        this.RoomType = RoomType;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public String getRoomArea() {
        return RoomArea;
    }

    public void setRoomArea(String RoomArea) {
        this.RoomArea = RoomArea;
    }

    public String getPromPrice() {
        return PromPrice;
    }

    public void setPromPrice(String PromPrice) {
        this.PromPrice = PromPrice;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getTowards() {
        return Towards;
    }

    public void setTowards(String Towards) {
        this.Towards = Towards;
    }

    public String getStyleCode() {
        return StyleCode;
    }

    public void setStyleCode(String StyleCode) {
        this.StyleCode = StyleCode;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }

    /**
     * Boolean getters put the is prefix in front of the field's own Is prefix, so each flag's
     * accessors are named isIsX and setIsX.
     */
    public boolean isIsPerson2() {
        return IsPerson2;
    }

    public void setIsPerson2(boolean IsPerson2) {
        this.IsPerson2 = IsPerson2;
    }

    public boolean isIsTWin() {
        return IsTWin;
    }

    public void setIsTWin(boolean IsTWin) {
        this.IsTWin = IsTWin;
    }

    public boolean isIsBathroom() {
        return IsBathroom;
    }

    public void setIsBathroom(boolean IsBathroom) {
        this.IsBathroom = IsBathroom;
    }

    public boolean isIsBayWindow() {
        return IsBayWindow;
    }

    public void setIsBayWindow(boolean IsBayWindow) {
        this.IsBayWindow = IsBayWindow;
    }

    public boolean isIsPalcony() {
        return IsPalcony;
    }

    public void setIsPalcony(boolean IsPalcony) {
        this.IsPalcony = IsPalcony;
    }

    public boolean isIsAirConditioner() {
        return IsAirConditioner;
    }

    public void setIsAirConditioner(boolean IsAirConditioner) {
        this.IsAirConditioner = IsAirConditioner;
    }

    public String getApplyState() {
        return ApplyState;
    }

    public void setApplyState(String ApplyState) {
        this.ApplyState = ApplyState;
    }

    public String getPlanCheckinDate() {
        return PlanCheckinDate;
    }

    public void setPlanCheckinDate(String PlanCheckinDate) {
        this.PlanCheckinDate = PlanCheckinDate;
    }

    public boolean isIsBest() {
        return IsBest;
    }

    public void setIsBest(boolean IsBest) {
        this.IsBest = IsBest;
    }

    public String getBaiscConfig() {
        return BaiscConfig;
    }

    public void setBaiscConfig(String BaiscConfig) {
        this.BaiscConfig = BaiscConfig;
    }

    public String getRentalState() {
        return RentalState;
    }

    public void setRentalState(String RentalState) {
        this.RentalState = RentalState;
    }

    public String getOrderNO() {
        return OrderNO;
    }

    public void setOrderNO(String OrderNO) {
        this.OrderNO = OrderNO;
    }

    /**
     * Returns an int, not a boolean, so callers compare it against a number. A record that never
     * had it set returns 0.
     */
    public int getIsPromotion() {
        return IsPromotion;
    }

    public void setIsPromotion(int IsPromotion) {
        this.IsPromotion = IsPromotion;
    }

    public String getIRoomAddress() {
        return IRoomAddress;
    }

    public void setIRoomAddress(String IRoomAddress) {
        this.IRoomAddress = IRoomAddress;
    }

    public int getDeptID() {
        return DeptID;
    }

    public void setDeptID(int DeptID) {
        this.DeptID = DeptID;
    }

    public String getReleasedDate() {
        return ReleasedDate;
    }

    public void setReleasedDate(String ReleasedDate) {
        this.ReleasedDate = ReleasedDate;
    }

    public int getFreeDays() {
        return FreeDays;
    }

    public void setFreeDays(int FreeDays) {
        this.FreeDays = FreeDays;
    }

    /**
     * Coordinates come back exactly as stored, so map code must parse them and decide what to do
     * with null or empty values.
     */
    public String getLng() {
        return Lng;
    }

    public void setLng(String Lng) {
        this.Lng = Lng;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public int getFItemID() {
        return FItemID;
    }

    public void setFItemID(int FItemID) {
        this.FItemID = FItemID;
    }

    public String getFNumber() {
        return FNumber;
    }

    public void setFNumber(String FNumber) {
        this.FNumber = FNumber;
    }

    public String getApplyStateInfo() {
        return ApplyStateInfo;
    }

    public void setApplyStateInfo(String ApplyStateInfo) {
        this.ApplyStateInfo = ApplyStateInfo;
    }

    public String getRentalStateInfo() {
        return RentalStateInfo;
    }

    public void setRentalStateInfo(String RentalStateInfo) {
        this.RentalStateInfo = RentalStateInfo;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String Creator) {
        this.Creator = Creator;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getModifier() {
        return Modifier;
    }

    public void setModifier(String Modifier) {
        this.Modifier = Modifier;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String LastUpdate) {
        this.LastUpdate = LastUpdate;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public String getRoomTypeInfo() {
        return RoomTypeInfo;
    }

    public void setRoomTypeInfo(String RoomTypeInfo) {
        this.RoomTypeInfo = RoomTypeInfo;
    }

    public int getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(int CheckStatus) {
        this.CheckStatus = CheckStatus;
    }

    public String getZoneName() {
        return ZoneName;
    }

    public void setZoneName(String ZoneName) {
        this.ZoneName = ZoneName;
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

    public String getRentManName() {
        return RentManName;
    }

    public void setRentManName(String RentManName) {
        this.RentManName = RentManName;
    }

    public String getConfigManName() {
        return ConfigManName;
    }

    public void setConfigManName(String ConfigManName) {
        this.ConfigManName = ConfigManName;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String UnitID) {
        this.UnitID = UnitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public String getIRoomType() {
        return IRoomType;
    }

    public void setIRoomType(String IRoomType) {
        this.IRoomType = IRoomType;
    }

    public String getIRoomTypeInfo() {
        return IRoomTypeInfo;
    }

    public void setIRoomTypeInfo(String IRoomTypeInfo) {
        this.IRoomTypeInfo = IRoomTypeInfo;
    }

    public int getCommType() {
        return CommType;
    }

    public void setCommType(int CommType) {
        this.CommType = CommType;
    }

    public String getCommTypeInfo() {
        return CommTypeInfo;
    }

    public void setCommTypeInfo(String CommTypeInfo) {
        this.CommTypeInfo = CommTypeInfo;
    }

    public String getCoefficient() {
        return Coefficient;
    }

    public void setCoefficient(String Coefficient) {
        this.Coefficient = Coefficient;
    }

    public String getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(String CostPrice) {
        this.CostPrice = CostPrice;
    }

    public String getPriceCoefficient() {
        return PriceCoefficient;
    }

    public void setPriceCoefficient(String PriceCoefficient) {
        this.PriceCoefficient = PriceCoefficient;
    }

    public String getGuidancePrice() {
        return GuidancePrice;
    }

    public void setGuidancePrice(String GuidancePrice) {
        this.GuidancePrice = GuidancePrice;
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

    public int getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(int BusinessType) {
        this.BusinessType = BusinessType;
    }

    public String getBusinessTypeInfo() {
        return BusinessTypeInfo;
    }

    public void setBusinessTypeInfo(String BusinessTypeInfo) {
        this.BusinessTypeInfo = BusinessTypeInfo;
    }

    public String getContractEndDate() {
        return ContractEndDate;
    }

    public void setContractEndDate(String ContractEndDate) {
        this.ContractEndDate = ContractEndDate;
    }

    /**
     * Returns 0 because no field holds a file descriptor: only Strings, ints and bytes are
     * written, so the file-descriptor content flag never applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field exactly once, in declaration order: writeString for Strings, writeInt for
     * ints and writeByte for booleans. The flags argument is unused because no field is itself
     * Parcelable. The Parcel constructor must mirror this sequence exactly. For example, if a new
     * String were written after RoomNO but not read there, CityID would receive that new value,
     * and every field after it would be taken from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null Strings are allowed here: writeString records a null marker, and readString turns
        // it back into null on the other side.
        dest.writeString(this.RoomNO);
        dest.writeString(this.CityID);
        dest.writeString(this.ZoneID);
        dest.writeString(this.StreetID);
        // The first int values start here. These raw writes carry no field names or type tags, so
        // the reader must call readInt at exactly these positions.
        dest.writeInt(this.AreaID);
        dest.writeInt(this.CommID);
        dest.writeString(this.CommNO);
        dest.writeString(this.CommName);
        dest.writeString(this.ChargeStandard);
        dest.writeInt(this.PayType);
        dest.writeInt(this.SupplierID);
        dest.writeString(this.BuildingNO);
        dest.writeString(this.UnitNO);
        dest.writeInt(this.FloorNO);
        dest.writeString(this.FloorAliasName);
        dest.writeInt(this.FloorNum);
        dest.writeString(this.HouseNO);
        dest.writeString(this.Area);
        dest.writeInt(this.RoomState);
        dest.writeInt(this.RoomNum);
        dest.writeInt(this.HallNum);
        dest.writeInt(this.BathNum);
        dest.writeInt(this.Kitchen);
        dest.writeString(this.Toward);
        dest.writeString(this.RentalType);
        dest.writeString(this.DecorateType);
        dest.writeInt(this.ElevatorNum);
        dest.writeInt(this.HouseNum);
        dest.writeString(this.CertificateNO);
        dest.writeString(this.AdminAddress);
        dest.writeString(this.PropertyAddress);
        dest.writeString(this.HasUnitDraw);
        dest.writeString(this.UnitDraw);
        dest.writeString(this.HeatingMethod);
        dest.writeString(this.LockType);
        dest.writeString(this.PublicConfig);
        dest.writeInt(this.ReceiveMan);
        dest.writeInt(this.RentMan);
        dest.writeInt(this.ConfigMan);
        dest.writeString(this.Remark);
        dest.writeString(this.StyleCodeInfo);
        dest.writeString(this.RentalTypeInfo);
        dest.writeString(this.DecorateTypeInfo);
        dest.writeString(this.RoomStateInfo);
        dest.writeString(this.LockTypeInfo);
        dest.writeString(this.HeatingMethodInfo);
        dest.writeString(this.DeptNO);
        dest.writeString(this.DeptName);
        dest.writeString(this.UnitInfo);
        dest.writeString(this.IRoomNO);
        dest.writeString(this.RoomType);
        dest.writeString(this.RoomName);
        dest.writeString(this.RoomArea);
        dest.writeString(this.PromPrice);
        dest.writeString(this.Price);
        dest.writeString(this.Towards);
        dest.writeString(this.StyleCode);
        dest.writeString(this.Tags);
        // Each boolean becomes one byte, 1 for true and 0 for false. The constructor turns it back
        // with != 0, so a byte of 1 reads as true and 0 reads as false.
        dest.writeByte(this.IsPerson2 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsTWin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsBathroom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsBayWindow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsPalcony ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsAirConditioner ? (byte) 1 : (byte) 0);
        dest.writeString(this.ApplyState);
        dest.writeString(this.PlanCheckinDate);
        dest.writeByte(this.IsBest ? (byte) 1 : (byte) 0);
        dest.writeString(this.BaiscConfig);
        dest.writeString(this.RentalState);
        dest.writeString(this.OrderNO);
        // IsPromotion is written as a full int, not a byte, matching its declared type and the
        // readInt in the constructor.
        dest.writeInt(this.IsPromotion);
        dest.writeString(this.IRoomAddress);
        dest.writeInt(this.DeptID);
        dest.writeString(this.ReleasedDate);
        dest.writeInt(this.FreeDays);
        dest.writeString(this.Lng);
        dest.writeString(this.Lat);
        dest.writeInt(this.FItemID);
        dest.writeString(this.FNumber);
        dest.writeString(this.ApplyStateInfo);
        dest.writeString(this.RentalStateInfo);
        dest.writeString(this.Creator);
        dest.writeString(this.CreateDate);
        dest.writeString(this.Modifier);
        dest.writeString(this.LastUpdate);
        dest.writeString(this.Pic);
        dest.writeString(this.RoomTypeInfo);
        dest.writeInt(this.CheckStatus);
        dest.writeString(this.ZoneName);
        dest.writeString(this.ReceiveManName);
        dest.writeString(this.ReceiveManMobile);
        dest.writeString(this.RentManName);
        dest.writeString(this.ConfigManName);
        dest.writeString(this.UnitID);
        dest.writeString(this.UnitName);
        dest.writeString(this.IRoomType);
        dest.writeString(this.IRoomTypeInfo);
        dest.writeInt(this.CommType);
        dest.writeString(this.CommTypeInfo);
        dest.writeString(this.Coefficient);
        dest.writeString(this.CostPrice);
        dest.writeString(this.PriceCoefficient);
        dest.writeString(this.GuidancePrice);
        dest.writeString(this.FranchiseeNO);
        dest.writeString(this.FranchiseeName);
        dest.writeInt(this.BusinessType);
        dest.writeString(this.BusinessTypeInfo);
        // ContractEndDate fills the final slot. A field appended after it here must also be read
        // after ContractEndDate in the Parcel constructor.
        dest.writeString(this.ContractEndDate);
    }

    /**
     * Leaves every String null, every int 0 and every boolean false. Callers then fill the fields
     * through the setters.
     */
    public HouseListBean() {
    }

    /**
     * Rebuilds a record from a Parcel produced by writeToParcel, reading the values back in the
     * exact order and kinds they were written. The constructor is protected, so outside this
     * package only subclasses can call it; HouseListBeanCreator reaches it through package access.
     */
    protected HouseListBean(Parcel in) {
        // The first read takes RoomNO because writeToParcel wrote RoomNO first. Each following
        // line consumes the next slot in turn.
        this.RoomNO = in.readString();
        this.CityID = in.readString();
        this.ZoneID = in.readString();
        this.StreetID = in.readString();
        // AreaID and CommID switch to readInt, matching the two writeInt calls at the same
        // positions on the write side.
        this.AreaID = in.readInt();
        this.CommID = in.readInt();
        this.CommNO = in.readString();
        this.CommName = in.readString();
        this.ChargeStandard = in.readString();
        this.PayType = in.readInt();
        this.SupplierID = in.readInt();
        this.BuildingNO = in.readString();
        this.UnitNO = in.readString();
        this.FloorNO = in.readInt();
        this.FloorAliasName = in.readString();
        this.FloorNum = in.readInt();
        this.HouseNO = in.readString();
        this.Area = in.readString();
        this.RoomState = in.readInt();
        this.RoomNum = in.readInt();
        this.HallNum = in.readInt();
        this.BathNum = in.readInt();
        this.Kitchen = in.readInt();
        this.Toward = in.readString();
        this.RentalType = in.readString();
        this.DecorateType = in.readString();
        this.ElevatorNum = in.readInt();
        this.HouseNum = in.readInt();
        this.CertificateNO = in.readString();
        this.AdminAddress = in.readString();
        this.PropertyAddress = in.readString();
        this.HasUnitDraw = in.readString();
        this.UnitDraw = in.readString();
        this.HeatingMethod = in.readString();
        this.LockType = in.readString();
        this.PublicConfig = in.readString();
        this.ReceiveMan = in.readInt();
        this.RentMan = in.readInt();
        this.ConfigMan = in.readInt();
        this.Remark = in.readString();
        this.StyleCodeInfo = in.readString();
        this.RentalTypeInfo = in.readString();
        this.DecorateTypeInfo = in.readString();
        this.RoomStateInfo = in.readString();
        this.LockTypeInfo = in.readString();
        this.HeatingMethodInfo = in.readString();
        this.DeptNO = in.readString();
        this.DeptName = in.readString();
        this.UnitInfo = in.readString();
        this.IRoomNO = in.readString();
        this.RoomType = in.readString();
        this.RoomName = in.readString();
        this.RoomArea = in.readString();
        this.PromPrice = in.readString();
        this.Price = in.readString();
        this.Towards = in.readString();
        this.StyleCode = in.readString();
        this.Tags = in.readString();
        // Reverses the byte encoding of the boolean flags: 1 becomes true and 0 becomes false.
        this.IsPerson2 = in.readByte() != 0;
        this.IsTWin = in.readByte() != 0;
        this.IsBathroom = in.readByte() != 0;
        this.IsBayWindow = in.readByte() != 0;
        this.IsPalcony = in.readByte() != 0;
        this.IsAirConditioner = in.readByte() != 0;
        this.ApplyState = in.readString();
        this.PlanCheckinDate = in.readString();
        this.IsBest = in.readByte() != 0;
        this.BaiscConfig = in.readString();
        this.RentalState = in.readString();
        this.OrderNO = in.readString();
        // IsPromotion reads a full int here. Reading a byte instead would leave the remaining
        // bytes of that int to be consumed as the next fields.
        this.IsPromotion = in.readInt();
        this.IRoomAddress = in.readString();
        this.DeptID = in.readInt();
        this.ReleasedDate = in.readString();
        this.FreeDays = in.readInt();
        this.Lng = in.readString();
        this.Lat = in.readString();
        this.FItemID = in.readInt();
        this.FNumber = in.readString();
        this.ApplyStateInfo = in.readString();
        this.RentalStateInfo = in.readString();
        this.Creator = in.readString();
        this.CreateDate = in.readString();
        this.Modifier = in.readString();
        this.LastUpdate = in.readString();
        this.Pic = in.readString();
        this.RoomTypeInfo = in.readString();
        this.CheckStatus = in.readInt();
        this.ZoneName = in.readString();
        this.ReceiveManName = in.readString();
        this.ReceiveManMobile = in.readString();
        this.RentManName = in.readString();
        this.ConfigManName = in.readString();
        this.UnitID = in.readString();
        this.UnitName = in.readString();
        this.IRoomType = in.readString();
        this.IRoomTypeInfo = in.readString();
        this.CommType = in.readInt();
        this.CommTypeInfo = in.readString();
        this.Coefficient = in.readString();
        this.CostPrice = in.readString();
        this.PriceCoefficient = in.readString();
        this.GuidancePrice = in.readString();
        this.FranchiseeNO = in.readString();
        this.FranchiseeName = in.readString();
        this.BusinessType = in.readInt();
        this.BusinessTypeInfo = in.readString();
        // This is the last read and consumes the slot filled by the final writeString in
        // writeToParcel. It must stay last unless both methods are extended together.
        this.ContractEndDate = in.readString();
    }

    /**
     * Android looks up this exact public static field name by reflection when unparceling. It
     * delegates to HouseListBeanCreator, which calls the Parcel constructor above.
     */
    public static final Parcelable.Creator<HouseListBean> CREATOR = new HouseListBeanCreator();
}
