/*
 * Declares a single custom permission name string, JPUSH_MESSAGE, nested under permission.
 */
package com.example.yunzhikuspecialist;

public final class Manifest {
	  public static final class permission {
		    public static final String JPUSH_MESSAGE = "com.example.yunzhikuspecialist.permission.JPUSH_MESSAGE";
		  }
}
