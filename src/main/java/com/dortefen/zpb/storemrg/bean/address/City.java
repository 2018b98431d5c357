/*
 * Holds one city record (id, display name and sort letter) together with a full pinyin spelling
 * and an initials string for its name. The three-argument constructor derives both strings from
 * the name through UIPinyinUtils. The five-argument constructor takes both strings as given.
 * getChaineseShortPinyinName builds on getPinyin by running it on one character at a time and
 * keeping the first letter of each result.
 */
package com.dortefen.zpb.storemrg.bean.address;

import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.utils.UIPinyinUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 城市列表代表一条城市信息
 */
public class City implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String id;
	private final String name;
	private final String letter; // 首字母
	private ArrayList pinyin = new ArrayList(395);
	private String pinyinName;
	private String shortName;

	/**
	 * Derives pinyinName and then shortName from name, so name must be non-null (getPinyin calls
	 * length() on it). For example, if the utility returns "bei" and "jing" for a two-character
	 * name, pinyinName is "beijing" and shortName is "bj".
	 */
	public City(String id, String name, String letter) {
		this.id = id;
		this.name = name;
		this.letter = letter;
		pinyinName = getPinyin(name);
		shortName = getChaineseShortPinyinName(name);
	}

	/**
	 * Stores the supplied pinyin and short name as they are, with no check that they match name.
	 */
	public City(String id, String name, String letter, String pinyinName,
			String shortName) {
		this.id = id;
		this.name = name;
		this.letter = letter;
		this.pinyinName = pinyinName;
		this.shortName = shortName;
	}

	/**
	 * A null or empty id is reported as "0", so callers never get an empty id back from this
	 * getter.
	 */
	public String getId() {
		if (TextUtils.isEmpty(id)) {
			return "0";
		} else {
			return id;
		}
	}

	public String getName() {
		return name;
	}

	public String getLetter() {
		return letter;
	}

	public String getPinyinName() {
		return pinyinName;
	}

	public String getShortName() {
		return shortName;
	}

	/**
	 * 获取指定汉字串的拼音
	 * 
	 * @param chinese
	 *            汉字串
	 * @return 汉语拼音
	 */
	public String getPinyin(String chinese) {
		// Starts empty, so an empty input returns "" and each character adds whatever the utility
		// returns for it, in order.
		String nameString = "";
		for (int i = 0; i < chinese.length(); i++) {
			nameString += UIPinyinUtils.getPinYin(String.valueOf(chinese.charAt(i)));
		}
		return nameString;
	}

	private String getPinyin2(int i) {
		String s = "";
		if (i > 0 && i < 160)
			s += i;
		else if (i <= -10247 && i >= -20319) {
			PinyinCode c = null;
			int j = pinyin.size() - 1;
			for (; j >= 0; j--) {
				c = (PinyinCode) pinyin.get(j);
				if (c.code <= i)
					break;
			}

			if (j >= 0)
				s = c.pinyin;
		}
		return s;
	}

	private int getCode(char acter) {
		int codeNum;
		char ch = acter;
		byte abyte[] = new byte[2];
		try {
			abyte = String.valueOf(ch).getBytes("gbk");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		if (abyte.length >= 2)
			codeNum = ((abyte[0] << 8 | abyte[1] & 0xff));
		else
			codeNum = ch;
		return codeNum;
	}

	private class PinyinCode implements Serializable {

		public String pinyin;
		public int code;

		public PinyinCode(String py, int c) {
			pinyin = null;
			code = 0;
			pinyin = py;
			code = c;
		}
	}

	/**
	 * 中文转拼音首字母
	 */
	public String getChaineseShortPinyinName(String mchaineseName) {
		String pinyinName = "";

		for (int i = 0; i < mchaineseName.length(); i++) {
			String tmp = getPinyin(String.valueOf(mchaineseName.charAt(i)));
			// Characters the utility maps to an empty or null string add nothing, so shortName can
			// be shorter than the name.
			if (!TextUtils.isEmpty(tmp) && tmp.length() > 0) {
				pinyinName += tmp.charAt(0);
			}

		}

		return pinyinName;
	}

}
