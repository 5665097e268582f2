/*
 * Eight string constants whose values name ad states: Show, Complete, Cancel, Close, Error, Click,
 * Success and Fail.
 */
package com.util;

public class AdState {

	public static final String show = "Show";
	public static final String complete = "Complete";
	public static final String cancel = "Cancel";
	public static final String close = "Close";
	public static final String error = "Error";
	public static final String click = "Click";
	public static final String success = "Success";
	public static final String fail = "Fail";

}
