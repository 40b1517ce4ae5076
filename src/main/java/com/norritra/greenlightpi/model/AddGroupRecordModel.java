package com.norritra.greenlightpi.model;

/**
 * Answer of api/PersonalCenterApi/AddBabyPhysiqueRecord. The screen reads only the message of the
 * response, so no field is mapped.
 */
public class AddGroupRecordModel {
}
