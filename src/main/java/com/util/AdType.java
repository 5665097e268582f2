/*
 * Three string constants naming ad kinds: Video, Banner and Insert.
 */
package com.util;

public class AdType {

	public static final String video = "Video";
	public static final String banner = "Banner";
	public static final String insert = "Insert";

}
