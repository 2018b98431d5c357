/*
 * Serializable city entry that holds an id, a display name and a letter, plus two spellings
 * derived from the name: the full pinyin and a string of initials. The three-argument constructor
 * derives both spellings from the name through getPinyin and getChaineseShortPinyinName. The
 * five-argument constructor stores whatever the caller passes, so those two values match the name
 * only as far as the caller makes them.
 */
package com.dortefen.client.framework.protoconfig.module.locationmap.vo;

import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.utils.UIPinyinUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class City implements Serializable {

	private class PinyinCode implements Serializable {
		public String pinyin = null;
		public int code = 0;

		public PinyinCode(String pinyin, int code) {
			super();
			this.pinyin = pinyin;
			this.code = code;
		}
	}

	private static final long serialVersionUID = 1L;

	private String pinyinName;
	private String shortName;
	private final String id;
	private final String name;
	private final String letter;
	private ArrayList pinyin = new ArrayList(395);

	/**
	 * Runs a per-character pinyin lookup over the name twice, once for each derived spelling; a
	 * null name throws NullPointerException at str.length().
	 */
	public City(String id, String name, String letter) {
		this.id = id;
		this.name = name;
		this.letter = letter;
		this.pinyinName = getPinyin(name);
		this.shortName = getChaineseShortPinyinName(name);
	}

	/**
	 * Takes precomputed pinyin and short name, and skips the pinyin lookup entirely.
	 */
	public City(String id, String name, String letter, String pinyin, String chinese) {
		this.id = id;
		this.name = name;
		this.letter = letter;
		this.pinyinName = pinyin;
		this.shortName = chinese;
	}


	public String getId() {
		// An id that is null or empty is reported as "0", so this getter never returns null.
		if (TextUtils.isEmpty(id)) {
			return "0";
		}
		return id;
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
	 * Concatenates the per-character pinyin from pinyin4j. A character that is not Chinese is kept
	 * as it is.
	 */
	public String getPinyin(String str) {
		String res = "";
		// Appends each character's lookup in order; an empty input returns "".
		for (int i = 0; i < str.length(); i++) {
			res += UIPinyinUtils.getPinYin(String.valueOf(str.charAt(i)));
		}
		return res;
	}

	private String getPinyin2(int code) {
		String res = "";
		int pos = 0;
		if (code > 0 && code < 160) // 非汉字时直接返回
		{
			res = "" + code;
		} else if (code <= -10247 && code >= -20319) {
			for (pos = pinyin.size() - 1; pos >= 0; pos--) {
				PinyinCode hz = (PinyinCode) pinyin.get(pos);
				if (hz.code <= code) {
					res = hz.pinyin;
					break;
				}
			}
		}
		return res;
	}

	private int getCode(char c) {
		byte[] data = new byte[2];
		try {
			data = String.valueOf(c).getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return (data.length >= 2) ? ((data[0] << 8) | (data[1] & 0xff)) : (int) c;
	}

	/**
	 * Keeps only the first character of each character's pinyin. For example, if the helper gives
	 * "bei" and "jing" for a two-character name, the result is "bj". A character whose lookup is
	 * empty adds nothing, and a null input throws at length().
	 */
	public String getChaineseShortPinyinName(String chaineseCity) {
		String res = "";
		for (int i = 0; i < chaineseCity.length(); i++) {
			String pinyin = getPinyin(String.valueOf(chaineseCity.charAt(i)));
			if (!TextUtils.isEmpty(pinyin) && pinyin.length() > 0) {
				res += pinyin.charAt(0);
			}
		}
		return res;
	}


}
