package com.norritra.greenlightpi.model;

/**
 * Public fields with no accessors. Unset fields keep Java defaults.
 */
public class MsgModel {
	public int code;
	public String message;
}
