/*
 * Carries one room listing as a flat set of mutable values: text codes and labels, integer counts
 * and states, boolean feature flags, double prices and area, and dates kept as strings. The fields
 * are public and each also has a plain getter and setter, so code may read or write either way and
 * both see the same value. No method checks, converts or derives anything, and each setter stores
 * its argument as given, null included. Each key in the sample record in the block comment has a
 * field of the same spelling.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

/**
 * Serializable is declared without a serialVersionUID, so the runtime computes one from the
 * class's shape. Adding, removing or retyping any field changes that value, and copies serialized
 * before the change then fail to read back with InvalidClassException.
 */
public class RoomListModel implements Serializable{
/*{"IsPromotion":0,"CommName":"方家斗门六区","Toward":"西北","RoomType":"1","DayPrice":168,
Operate 12
Price	169	
PromPrice	139	
CheckStatus	0	
Remark	房子修缮，有两处地板砖聚陕翘起 #板式家具质量现况：重，板式 10#	
CommID	0	
BuildingNO	10	
UnitNO	1	
FloorAliasName	2	
Tags	【临地铁】【沿二环】【金凤尚品居】	
RoomArea	23.00	
RoomNO	10-1-404	
HouseNO	128896	
RentalType	04*/

    public String RoomNO;
    /**
     * String fields start as null until set. Nothing here replaces null with an empty string, so
     * callers reading, for example, CommName or Pic must handle null themselves.
     */
    public String CommNO;
    public String CommName;
    public String CommAddress;
    public String HouseNO;
    /**
     * Toward and Towards are two independent fields with their own accessors, so writing one
     * leaves the other unchanged. The sample record carries only a Toward key.
     */
    public String Towards;
    public String Toward;
    /**
     * RentalType is text. The sample value 04 keeps its leading zero only because it is a String;
     * parsing it to an int would give 4 and lose that form.
     */
    public String RentalType;
    public String DecorateType;
    /**
     * Operate is an int, matching the whole-number sample value 12. Its getter and setter sit at
     * the end of the class, after DayPrice's, rather than beside the other accessors.
     */
    public int Operate;//佣金
    public String CertificateNO;
    public String AdminAddress;
    public String PropertyAddress;
    public String Remark;
    public String StyleCodeInfo;
    /**
     * RentalTypeInfo is a separate String from RentalType. Setting the code does not update this
     * text, so whoever fills them must keep the two in step.
     */
    public String RentalTypeInfo;//整租 合租
    public String UnitInfo;
    public String IRoomNO;
    public String OrderNO;
    public String RoomName;
    public String StyleCode;
    public String Tags;
    public String RentalState;
    public String IRoomAddress;
    public String RentalStateInfo;
    public String Pic;
    public String RoomTypeInfo;//合租 几室
    public String ZoneName;
    public String FloorAliasName;
    public String ZoneID;
    public String CityID;
    public String PublicConfig;
    public String BaiscConfig;
    public String ReceiveManName;
    public String ReceiveManMobile;
    /**
     * RoomType is a String, so the values in its trailing comment must be compared as text, as in
     * "1".equals(RoomType). A comparison with the int 1 does not compile, and == on strings tests
     * identity. The sample record holds "1", and RoomTypeInfo is set separately rather than
     * derived from it.
     */
    public String RoomType;//1整租 2合租
    /**
     * Lng and Lat are strings, so numeric use needs a parse such as Double.parseDouble. That parse
     * throws NumberFormatException on non-numeric text and NullPointerException while the field is
     * still null.
     */
    public String Lng;
    public String Lat;
    /**
     * BuildingNO and UnitNO are held apart from RoomNO. In the sample, RoomNO 10-1-404 begins with
     * BuildingNO 10 and UnitNO 1, but no code here keeps the three in agreement, so setting one
     * leaves the others as they were.
     */
    public String BuildingNO;
    public String UnitNO;
    public String IRoomType;
    public String IRoomTypeInfo;
    public String FreeDaysN;
    public String KeyWord;
    public String BaseLin;
    public String BaseLinId;
    public String RoomNumInfo;
    public String UserNo;
    public String CustSate;
    public String RentalStateWhere;
    public String RoomAreaEnd;
    public String CommIdArry;
    /**
     * int fields start at 0 and never hold null, so a count or ID that was never set reads the
     * same as a real 0. The sample shows CommID 0 and CheckStatus 0 as given values.
     */
    public int CommType;
    public int FloorNum;
    public int RoomState;
    public int Kitchen;
    public int ElevatorNum;
    public int HouseNum;

    /**
     * IsPromotion is an int rather than a boolean, with 0 in the sample. Its accessors are
     * getIsPromotion and setIsPromotion, which makes a bean property named isPromotion, unlike the
     * boolean flags below whose accessors drop the Is prefix.
     */
    public int IsPromotion;
    public int FreeDays;
    public int CheckStatus;
    public int FloorNO;
    public int RoomNum;
    public int HallNum;
    public int BathNum;
    public int AreaID;
    public int CommID;
    public int SortID;
    public int Distance;
    public int PriceEnd;
    public int RoomCount;

    /**
     * boolean flags default to false, so an unset flag reads as false. Their accessors follow the
     * JavaBeans boolean isX/setX form on the name without Is; for example, isBathroom and
     * setBathroom serve IsBathroom, giving bean property bathroom while the public field keeps its
     * Is prefix.
     */
    public boolean IsPerson2;
    public boolean IsTWin;
    public boolean IsBathroom;
    public boolean IsBayWindow;
    public boolean IsPalcony;
    public boolean IsAirConditioner;
    public boolean IsBest;

    /**
     * Area and prices are doubles, with sample values RoomArea 23.00, Price 169 and PromPrice 139.
     * Nothing in the class computes any of them from the others, so each must be set on its own.
     */
    public double RoomArea;
    public double PromPrice;
    public double Price;
    public double PromPriceEnd;
    public double DayPrice;

    /**
     * Dates are plain strings with no format check or parsing here. Any text, including null, is
     * stored as given, and ordering or comparing them needs parsing first.
     */
    public String PlanCheckinDate;
    public String ReleasedDate;
    public String PlanCheckinDateEnd;
    public String createDateEnd;
    /**
     * LaveDay is an int with default 0. Like the other fields, it is not derived from the date
     * strings above, so it changes only through its setter or direct field access.
     */
    public int LaveDay;

    /**
     * Getters return the field directly, so a value written through the public field is what the
     * getter returns. A getter on a never-set String returns null.
     */
    public String getRoomNO() {
        return RoomNO;
    }

    public void setRoomNO(String roomNO) {
        RoomNO = roomNO;
    }

    public String getCommNO() {
        return CommNO;
    }

    public void setCommNO(String commNO) {
        CommNO = commNO;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getCommAddress() {
        return CommAddress;
    }

    public void setCommAddress(String commAddress) {
        CommAddress = commAddress;
    }

    public String getHouseNO() {
        return HouseNO;
    }

    public void setHouseNO(String houseNO) {
        HouseNO = houseNO;
    }

    public String getToward() {
        return Toward;
    }

    public void setToward(String toward) {
        Toward = toward;
    }

    public String getRentalType() {
        return RentalType;
    }

    public void setRentalType(String rentalType) {
        RentalType = rentalType;
    }

    public String getDecorateType() {
        return DecorateType;
    }

    public void setDecorateType(String decorateType) {
        DecorateType = decorateType;
    }

    public String getCertificateNO() {
        return CertificateNO;
    }

    public void setCertificateNO(String certificateNO) {
        CertificateNO = certificateNO;
    }

    public String getAdminAddress() {
        return AdminAddress;
    }

    public void setAdminAddress(String adminAddress) {
        AdminAddress = adminAddress;
    }

    public String getPropertyAddress() {
        return PropertyAddress;
    }

    public void setPropertyAddress(String propertyAddress) {
        PropertyAddress = propertyAddress;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getStyleCodeInfo() {
        return StyleCodeInfo;
    }

    public void setStyleCodeInfo(String styleCodeInfo) {
        StyleCodeInfo = styleCodeInfo;
    }

    public String getRentalTypeInfo() {
        return RentalTypeInfo;
    }

    public void setRentalTypeInfo(String rentalTypeInfo) {
        RentalTypeInfo = rentalTypeInfo;
    }

    public String getUnitInfo() {
        return UnitInfo;
    }

    public void setUnitInfo(String unitInfo) {
        UnitInfo = unitInfo;
    }

    /**
     * With two leading capitals, the JavaBeans decapitalize rule keeps the property name as
     * IRoomNO rather than iRoomNO. The same holds for IRoomAddress, IRoomType and IRoomTypeInfo.
     */
    public String getIRoomNO() {
        return IRoomNO;
    }

    public void setIRoomNO(String iRoomNO) {
        IRoomNO = iRoomNO;
    }

    public String getOrderNO() {
        return OrderNO;
    }

    public void setOrderNO(String orderNO) {
        OrderNO = orderNO;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getTowards() {
        return Towards;
    }

    public void setTowards(String towards) {
        Towards = towards;
    }

    public String getStyleCode() {
        return StyleCode;
    }

    public void setStyleCode(String styleCode) {
        StyleCode = styleCode;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getRentalState() {
        return RentalState;
    }

    public void setRentalState(String rentalState) {
        RentalState = rentalState;
    }

    public String getIRoomAddress() {
        return IRoomAddress;
    }

    public void setIRoomAddress(String iRoomAddress) {
        IRoomAddress = iRoomAddress;
    }

    public String getRentalStateInfo() {
        return RentalStateInfo;
    }

    public void setRentalStateInfo(String rentalStateInfo) {
        RentalStateInfo = rentalStateInfo;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getRoomTypeInfo() {
        return RoomTypeInfo;
    }

    public void setRoomTypeInfo(String roomTypeInfo) {
        RoomTypeInfo = roomTypeInfo;
    }

    public String getZoneName() {
        return ZoneName;
    }

    public void setZoneName(String zoneName) {
        ZoneName = zoneName;
    }

    public String getFloorAliasName() {
        return FloorAliasName;
    }

    public void setFloorAliasName(String floorAliasName) {
        FloorAliasName = floorAliasName;
    }

    public String getZoneID() {
        return ZoneID;
    }

    public void setZoneID(String zoneID) {
        ZoneID = zoneID;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getPublicConfig() {
        return PublicConfig;
    }

    public void setPublicConfig(String publicConfig) {
        PublicConfig = publicConfig;
    }

    public String getBaiscConfig() {
        return BaiscConfig;
    }

    public void setBaiscConfig(String baiscConfig) {
        BaiscConfig = baiscConfig;
    }

    public String getReceiveManName() {
        return ReceiveManName;
    }

    public void setReceiveManName(String receiveManName) {
        ReceiveManName = receiveManName;
    }

    public String getReceiveManMobile() {
        return ReceiveManMobile;
    }

    public void setReceiveManMobile(String receiveManMobile) {
        ReceiveManMobile = receiveManMobile;
    }

    public String getRoomType() {
        return RoomType;
    }

    public void setRoomType(String roomType) {
        RoomType = roomType;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getBuildingNO() {
        return BuildingNO;
    }

    public void setBuildingNO(String buildingNO) {
        BuildingNO = buildingNO;
    }

    public String getUnitNO() {
        return UnitNO;
    }

    public void setUnitNO(String unitNO) {
        UnitNO = unitNO;
    }

    public String getIRoomType() {
        return IRoomType;
    }

    public void setIRoomType(String iRoomType) {
        IRoomType = iRoomType;
    }

    public String getIRoomTypeInfo() {
        return IRoomTypeInfo;
    }

    public void setIRoomTypeInfo(String iRoomTypeInfo) {
        IRoomTypeInfo = iRoomTypeInfo;
    }

    public String getFreeDaysN() {
        return FreeDaysN;
    }

    public void setFreeDaysN(String freeDaysN) {
        FreeDaysN = freeDaysN;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public String getBaseLin() {
        return BaseLin;
    }

    public void setBaseLin(String baseLin) {
        BaseLin = baseLin;
    }

    public String getBaseLinId() {
        return BaseLinId;
    }

    public void setBaseLinId(String baseLinId) {
        BaseLinId = baseLinId;
    }

    public String getRoomNumInfo() {
        return RoomNumInfo;
    }

    public void setRoomNumInfo(String roomNumInfo) {
        RoomNumInfo = roomNumInfo;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    public String getCustSate() {
        return CustSate;
    }

    public void setCustSate(String custSate) {
        CustSate = custSate;
    }

    public String getRentalStateWhere() {
        return RentalStateWhere;
    }

    public void setRentalStateWhere(String rentalStateWhere) {
        RentalStateWhere = rentalStateWhere;
    }

    public String getRoomAreaEnd() {
        return RoomAreaEnd;
    }

    public void setRoomAreaEnd(String roomAreaEnd) {
        RoomAreaEnd = roomAreaEnd;
    }

    public String getCommIdArry() {
        return CommIdArry;
    }

    public void setCommIdArry(String commIdArry) {
        CommIdArry = commIdArry;
    }

    public int getCommType() {
        return CommType;
    }

    public void setCommType(int commType) {
        CommType = commType;
    }

    public int getFloorNum() {
        return FloorNum;
    }

    public void setFloorNum(int floorNum) {
        FloorNum = floorNum;
    }

    public int getRoomState() {
        return RoomState;
    }

    public void setRoomState(int roomState) {
        RoomState = roomState;
    }

    public int getKitchen() {
        return Kitchen;
    }

    public void setKitchen(int kitchen) {
        Kitchen = kitchen;
    }

    public int getElevatorNum() {
        return ElevatorNum;
    }

    public void setElevatorNum(int elevatorNum) {
        ElevatorNum = elevatorNum;
    }

    public int getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(int houseNum) {
        HouseNum = houseNum;
    }

    public int getIsPromotion() {
        return IsPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        IsPromotion = isPromotion;
    }

    public int getFreeDays() {
        return FreeDays;
    }

    public void setFreeDays(int freeDays) {
        FreeDays = freeDays;
    }

    public int getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(int checkStatus) {
        CheckStatus = checkStatus;
    }

    public int getFloorNO() {
        return FloorNO;
    }

    public void setFloorNO(int floorNO) {
        FloorNO = floorNO;
    }

    public int getRoomNum() {
        return RoomNum;
    }

    public void setRoomNum(int roomNum) {
        RoomNum = roomNum;
    }

    public int getHallNum() {
        return HallNum;
    }

    public void setHallNum(int hallNum) {
        HallNum = hallNum;
    }

    public int getBathNum() {
        return BathNum;
    }

    public void setBathNum(int bathNum) {
        BathNum = bathNum;
    }

    public int getAreaID() {
        return AreaID;
    }

    public void setAreaID(int areaID) {
        AreaID = areaID;
    }

    public int getCommID() {
        return CommID;
    }

    public void setCommID(int commID) {
        CommID = commID;
    }

    public int getSortID() {
        return SortID;
    }

    public void setSortID(int sortID) {
        SortID = sortID;
    }

    public int getDistance() {
        return Distance;
    }

    public void setDistance(int distance) {
        Distance = distance;
    }

    public int getPriceEnd() {
        return PriceEnd;
    }

    public void setPriceEnd(int priceEnd) {
        PriceEnd = priceEnd;
    }

    public int getRoomCount() {
        return RoomCount;
    }

    public void setRoomCount(int roomCount) {
        RoomCount = roomCount;
    }

    public boolean isPerson2() {
        return IsPerson2;
    }

    public void setPerson2(boolean person2) {
        IsPerson2 = person2;
    }

    /**
     * isTWin and setTWin give the bean property TWin, kept as is because its first two letters are
     * capitals, while the field itself is IsTWin.
     */
    public boolean isTWin() {
        return IsTWin;
    }

    public void setTWin(boolean TWin) {
        IsTWin = TWin;
    }

    public boolean isBathroom() {
        return IsBathroom;
    }

    public void setBathroom(boolean bathroom) {
        IsBathroom = bathroom;
    }

    public boolean isBayWindow() {
        return IsBayWindow;
    }

    public void setBayWindow(boolean bayWindow) {
        IsBayWindow = bayWindow;
    }

    public boolean isPalcony() {
        return IsPalcony;
    }

    public void setPalcony(boolean palcony) {
        IsPalcony = palcony;
    }

    public boolean isAirConditioner() {
        return IsAirConditioner;
    }

    public void setAirConditioner(boolean airConditioner) {
        IsAirConditioner = airConditioner;
    }

    public boolean isBest() {
        return IsBest;
    }

    public void setBest(boolean best) {
        IsBest = best;
    }

    public double getRoomArea() {
        return RoomArea;
    }

    public void setRoomArea(double roomArea) {
        RoomArea = roomArea;
    }

    public double getPromPrice() {
        return PromPrice;
    }

    public void setPromPrice(double promPrice) {
        PromPrice = promPrice;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getPromPriceEnd() {
        return PromPriceEnd;
    }

    public void setPromPriceEnd(double promPriceEnd) {
        PromPriceEnd = promPriceEnd;
    }

    public String getPlanCheckinDate() {
        return PlanCheckinDate;
    }

    public void setPlanCheckinDate(String planCheckinDate) {
        PlanCheckinDate = planCheckinDate;
    }

    public String getReleasedDate() {
        return ReleasedDate;
    }

    public void setReleasedDate(String releasedDate) {
        ReleasedDate = releasedDate;
    }

    public String getPlanCheckinDateEnd() {
        return PlanCheckinDateEnd;
    }

    public void setPlanCheckinDateEnd(String planCheckinDateEnd) {
        PlanCheckinDateEnd = planCheckinDateEnd;
    }

    /**
     * createDateEnd is the one field spelled with a lowercase first letter, so the setter
     * parameter shares its exact name and needs this. to reach the field. Without it, the
     * assignment would write the parameter to itself.
     */
    public String getCreateDateEnd() {
        return createDateEnd;
    }

    public void setCreateDateEnd(String createDateEnd) {
        this.createDateEnd = createDateEnd;
    }

    public int getLaveDay() {
        return LaveDay;
    }

    public void setLaveDay(int laveDay) {
        LaveDay = laveDay;
    }

    /**
     * DayPrice is declared among the doubles, but its getter and setter come last. The sample
     * record carries DayPrice 168 next to Price 169.
     */
    public double getDayPrice() {
        return DayPrice;
    }

    public void setDayPrice(double dayPrice) {
        DayPrice = dayPrice;
    }

    public int getOperate() {
        return Operate;
    }

    /**
     * The setter accepts any int, zero and negative values included, with no range check.
     */
    public void setOperate(int operate) {
        Operate = operate;
    }
}
