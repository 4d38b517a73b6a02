// Stand-in for com.bigkoo.pickerview 3.x (model.IPickerViewData): an option that names itself on the wheel.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
