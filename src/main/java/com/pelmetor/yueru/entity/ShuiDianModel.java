/*
 * Holds a record keyed by ContractNO, with a MeterDate and three values named for water,
 * electricity and gas. All are private Strings behind plain accessors, with no parsing.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class ShuiDianModel implements Serializable{
    private String ContractNO;
    private String MeterDate;
    /**
     * The three figures are text, so summing or comparing them needs a numeric parse, which fails
     * on null or non-numeric values.
     */
    private String WaterNum;
    private String ElectricityNum;
    private String GasNum;

    public String getContractNO() {
        return ContractNO;
    }

    public void setContractNO(String contractNO) {
        ContractNO = contractNO;
    }

    public String getMeterDate() {
        return MeterDate;
    }

    public void setMeterDate(String meterDate) {
        MeterDate = meterDate;
    }

    public String getWaterNum() {
        return WaterNum;
    }

    public void setWaterNum(String waterNum) {
        WaterNum = waterNum;
    }

    public String getElectricityNum() {
        return ElectricityNum;
    }

    public void setElectricityNum(String electricityNum) {
        ElectricityNum = electricityNum;
    }

    public String getGasNum() {
        return GasNum;
    }

    public void setGasNum(String gasNum) {
        GasNum = gasNum;
    }
}
