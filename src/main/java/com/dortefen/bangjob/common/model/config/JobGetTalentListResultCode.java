/*
 * Integer result codes for the talent-list request: -1 failure, 0 success, and 1 to 5 splitting
 * the no-valid-position cases.
 */
package com.dortefen.bangjob.common.model.config;

public class JobGetTalentListResultCode {

	public static final int FAILURE = -1;
	public static final int SUCCESS = 0;
	public static final int NOVALIDPOSITION_NOVALIDPRE = 1; // 无生效职位旧用户
	public static final int HASVALIDPOSITION = 2; 			// 有生效职位
	public static final int NOVALIDPOSITION = 3; 			// 无生效职位
	public static final int NOVALIDPOSITION_HAVEKZ = 4; 	// 无生效职位，但是有开子账号的权限
	public static final int NOVALIDPOSITION_NOKZ = 5; 		// 无生效职位，也无开子账号的权限

}
