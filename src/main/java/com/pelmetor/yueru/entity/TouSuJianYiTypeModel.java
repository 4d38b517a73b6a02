/*
 * Describes one code entry, with CodeID, CodeNO, CodeName, CodeOrder and ParentCode behind plain
 * accessors. It implements the pickerview library's IPickerViewData, so a list of these entries
 * can be handed to that picker, which takes each entry's label from getPickerViewText.
 */
package com.pelmetor.yueru.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class TouSuJianYiTypeModel implements IPickerViewData,Serializable {
    private int CodeID;
    private String CodeNO;
    private String CodeName;
    private int CodeOrder;
    private String ParentCode;

    public int getCodeID() {
        return CodeID;
    }

    public void setCodeID(int codeID) {
        CodeID = codeID;
    }

    public int getCodeOrder() {
        return CodeOrder;
    }

    public void setCodeOrder(int codeOrder) {
        CodeOrder = codeOrder;
    }

    public String getCodeNO() {
        return CodeNO;
    }

    public void setCodeNO(String codeNO) {
        CodeNO = codeNO;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String parentCode) {
        ParentCode = parentCode;
    }

    @Override
    public String getPickerViewText() {
        return CodeName;
    }
}
