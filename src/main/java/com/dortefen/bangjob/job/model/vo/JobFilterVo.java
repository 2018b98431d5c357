/*
 * Plain holder pairing a display name with a numeric id.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobFilterVo {

	public String name;

	public int id;

}
