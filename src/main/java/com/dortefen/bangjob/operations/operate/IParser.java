/*
 * Turns a raw response string into a list of advertisement records.
 */
package com.dortefen.bangjob.operations.operate;

import com.dortefen.bangjob.operations.model.Advertisement;

import java.util.ArrayList;

/**
 * 运营数据返回后，进行数据处理的类的接口
 * 
 */
public interface IParser {

	ArrayList<Advertisement> parse(String text);

}
