package com.norritra.greenlightpi.model;

/**
 * Answer of api/PersonalCenterApi/AddDynamic and api/ContentApi/CreateContentComment. The screens read
 * only the message of the response, so no field is mapped.
 */
public class DynamicBean {
}
