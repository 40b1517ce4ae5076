/*
 * Holds one day's sign-in record: a time string, an int sign-in flag and an integral amount.
 * isSignIn turns the flag into a boolean, true only for 1, so any other value counts as not signed
 * in.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

public class SignInDataModel implements Serializable {

	/**
	 * time : 2016-12-23
	 * isSignIn : 1
	 * integral : 0
	 */

	private String time;
	private int isSignIn;//0 未签到, 1 已签到
	private int integral;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getIsSignIn() {
		return isSignIn;
	}
	public boolean isSignIn(){
		return isSignIn==1;
	}
	public void setIsSignIn(int isSignIn) {
		this.isSignIn = isSignIn;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}
}
