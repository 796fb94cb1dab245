/*
 * App settings: how many operate-question sets are free without VIP.
 */
package com.hb.hbdk.common;

public class AppConfig {

	public static final int freeQuestionCount = 3;
}
