/*
 * Unpacks a local-proxy playlist URL into a master m3u8 link and a list of variant links, then
 * picks one variant to play. The text after the URL's last encoded slash holds the master name
 * followed by variants, separated by encoded "@@". Each variant may carry a bandwidth before an
 * encoded "@&". The two parse overloads share this logic: one fills a caller-supplied list, the
 * other an M3u8Result. getDefaultUri picks the variant and reports its 1-based position to the
 * listener, and dealwithHeader stores the path prefix in the headers map.
 */
package com.dortefen.wplayer.m3u8;

import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.wplayer.cache.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M3u8Parse {

	private static final String TAG = "M3u8Parse";
	/**
	 * URLEncoder turns "@@" into "%40%40" (and "@&" into "%40%26"), matching the encoded text as
	 * it appears inside the URL string.
	 */
	public static final String DIVISION = encode("@@");// 切割标记
	public static final String DIVISION_BANDWIDTH = encode("@&");// 切割bandwidth标记
	public static final String LOCAL_HOST = "http://127.0.0.1";
	public static final String URL_DIVISION = "/";
	public static final String SUFFIX = ".m3u8";
	// 默认码率上限，约1.2M
	private static final long DEFAULT_BANDWITH = 1228800;

	public static final String M3U8_PREFIX_KEY = "m3u8_prefix";

	/**
	 * 是否是m3u8链接
	 */
	public static boolean isM3u8(Uri uri) {
		if (uri == null) {
			return false;
		}
		return uri.toString().endsWith(SUFFIX);
	}

	public interface M3u8QualitySelectListener {
		void onM3u8QualitySelected(int index);
	}

	/**
	 * Returns the chosen variant, or the input uri unchanged when it is null, empty, not .m3u8,
	 * not on LOCAL_HOST, or when any step throws. For example, a null urls list or an empty
	 * variant list makes it return the input. A quality of 1 through n selects that variant. A
	 * non-null headers map passed in gains the M3U8_PREFIX_KEY entry.
	 */
	public static Uri parse(Uri uri, Uri mUri, Map<String, String> headers,
                            List<String> urls, int quality, M3u8QualitySelectListener m3u8QualitySelectListener) {
		if (uri == null) {
			LogProxy.e(TAG, "parse, uri == null, return uri.");
			return uri;
		}
		String url = uri.toString();
		if (TextUtils.isEmpty(url)) {
			LogProxy.e(TAG, "parse, TextUtils.isEmpty(url) is true, return uri.");
			return uri;
		}
		// 判断是否以m3u8结尾,不是的话直接返回uri即可。
		if (!url.endsWith(SUFFIX)) {
			return uri;
		}
		// 不是本地创建的链接
		if (!url.startsWith(LOCAL_HOST)) {
			LogProxy.e(TAG, "parse, url.startsWith(LOCAL_HOST) return false, return uri.");
			return uri;
		}
		try {
			// 避免重复size
			urls.clear();
			String division = encode(URL_DIVISION);
			String suffix = url.substring(url.lastIndexOf(division)
					+ division.length());
			String urlPrefix = url.substring(0, url.lastIndexOf(division)
					+ division.length());
			int index = -1;
			if (url.contains(DIVISION)) {
				String[] urlThrees = suffix.split(DIVISION);
				for (int i = 0, length = urlThrees.length; i < length; i++) {
					String urlStr = urlThrees[i];
					if (TextUtils.isEmpty(urlStr)) {
						continue;
					}
					// Piece 0 is the master playlist; it is never added to urls.
					if (i == 0) {
						// 得到m3u8链接
						mUri = Uri.parse(urlPrefix + urlStr);
					} else {
						if (urlStr.contains(DIVISION_BANDWIDTH)) {
							String[] urlTwos = urlStr.split(DIVISION_BANDWIDTH);
							// Used only when quality is below 1. Each variant whose bandwidth
							// parses to 1 through 1228800 overwrites index, so the last such
							// variant wins. In the example, 800000 sets index to 1 and 2000000 is
							// over the cap, so lo.m3u8 plays.
							if (quality < 1) {
								long curBandwidth = getBandwith(urlTwos[0]);
								if (curBandwidth > 0
										&& DEFAULT_BANDWITH >= curBandwidth) {
									// index is the 1-based position in urls of the variant about
									// to be added, which is the quality getDefaultUri takes.
									index = urls.size() + 1;
								}
							}
							urlStr = urlPrefix + urlTwos[1];
						} else {
							urlStr = urlPrefix + urlStr;
						}
						urls.add(urlStr);
					}
				}
			} else {
				// Without the marker, the whole URL serves as both the master link and the only
				// variant.
				urls.add(uri.toString());
				mUri = uri;
			}
			for (String url2 : urls) {
				LogProxy.d(TAG, "parse, url2:" + url2);
			}
			// 从得到的链接中选择一个播放地址
			uri = Uri.parse(getDefaultUri(urls, index > 0 ? index
					: quality, m3u8QualitySelectListener));

			headers = dealwithHeader(headers, urlPrefix);
			LogProxy.d(TAG, "parse, uri:" + uri + ", headers:"
					+ (headers == null ? "null" : headers.size()) + ", urls:"
					+ (urls != null ? urls.size() : "null") + ", m3u8Uri:" + mUri);
		} catch (Exception e) {
			LogUtils.e(TAG, "parse, is error.");
			e.printStackTrace();
		} catch (Throwable tr) {
			// 忽略
		}
		return uri;
	}

	/**
	 * Follows the same steps as the list-based parse, but reads the variant list from m3u8Result
	 * and writes the master URI into it. m3u8Result must be non-null, since it is read before the
	 * try.
	 */
	public static Uri parse(Uri uri, M3u8Result m3u8Result,
                            Map<String, String> headers, int quality,
                            M3u8QualitySelectListener m3u8QualitySelectListener) {
		if (uri == null) {
			LogProxy.e(TAG, "parse, uri == null, return uri.");
			return uri;
		}
		List<String> urls = m3u8Result.getM3u8Urls();
		String url = uri.toString();
		if (TextUtils.isEmpty(url)) {
			LogProxy.e(TAG, "parse, TextUtils.isEmpty(url) is true, return uri.");
			return uri;
		}
		// 判断是否以m3u8结尾,不是的话直接返回uri即可。
		if (!url.endsWith(SUFFIX)) {
			return uri;
		}
		// 不是本地创建的链接
		if (!url.startsWith(LOCAL_HOST)) {
			LogProxy.e(TAG, "parse, url.startsWith(LOCAL_HOST) return false, return uri.");
			return uri;
		}
		try {
			// 避免重复size
			urls.clear();
			String division = encode(URL_DIVISION);
			String suffix = url.substring(url.lastIndexOf(division)
					+ division.length());
			String urlPrefix = url.substring(0, url.lastIndexOf(division)
					+ division.length());
			int index = -1;
			if (url.contains(DIVISION)) {
				String[] urlThrees = suffix.split(DIVISION);
				for (int i = 0, length = urlThrees.length; i < length; i++) {
					String urlStr = urlThrees[i];
					if (TextUtils.isEmpty(urlStr)) {
						continue;
					}
					if (i == 0) {
						// 得到m3u8链接
						m3u8Result.setM3u8Uri(Uri.parse(urlPrefix + urlStr));
					} else {
						if (urlStr.contains(DIVISION_BANDWIDTH)) {
							String[] urlTwos = urlStr.split(DIVISION_BANDWIDTH);
							if (quality < 1) {
								long curBandwidth = getBandwith(urlTwos[0]);
								if (curBandwidth > 0
										&& DEFAULT_BANDWITH >= curBandwidth) {
									index = urls.size() + 1;
								}
							}
							urlStr = urlPrefix + urlTwos[1];
						} else {
							urlStr = urlPrefix + urlStr;
						}
						urls.add(urlStr);
					}
				}
			} else {
				urls.add(uri.toString());
				m3u8Result.setM3u8Uri(uri);
			}
			for (String url2 : urls) {
				LogProxy.d(TAG, "parse, url2:" + url2);
			}
			// 从得到的链接中选择一个播放地址
			uri = Uri.parse(getDefaultUri(urls, index > 0 ? index
					: quality, m3u8QualitySelectListener));

			headers = dealwithHeader(headers, urlPrefix);
			LogProxy.d(TAG, "parse, uri:" + uri + ", headers:"
					+ (headers == null ? "null" : headers.size()) + ", urls:"
					+ (urls != null ? urls.size() : "null") + ", m3u8Uri:"
					+ m3u8Result.getM3u8Uri());
		} catch (Exception e) {
			LogUtils.e(TAG, "parse, is error.");
			e.printStackTrace();
		} catch (Throwable tr) {
			// 忽略
		}

		return uri;
	}

	/**
	 * 处理头信息
	 */
	private static Map<String, String> dealwithHeader(Map<String, String> headers,
                                                      String urlPrefix) {
		urlPrefix = urlPrefix.substring(urlPrefix.indexOf(URL_DIVISION, 16) + 1);
		LogProxy.d(TAG, "parse, urlPrefix:" + urlPrefix);
		if (headers == null) {
			headers = new HashMap<String, String>();
		}
		headers.put(M3U8_PREFIX_KEY, urlPrefix);
		return headers;
	}

	/**
	 * 从很多链接中选择一个可用链接
	 */
	private static String getDefaultUri(List<String> urls, int quality,
                                        M3u8QualitySelectListener m3u8QualitySelectListener) {
		// A quality of 1 through size picks that 1-based entry. Otherwise three or more variants
		// default to the second entry and fewer default to the first. An empty list makes get
		// throw, which parse catches.
		int size = urls.size();
		// 如果用户选择了某一个质量视频播放
		boolean select = false;
		if (quality >= 1 && quality <= size) {
			select = true;
		}
		// 画质越倾向于使用中等质量
		int index = select ? quality - 1 : (size > 2 ? 1 : 0);
		LogProxy.d(TAG, "getDefaultUri, Quality index of urls:" + index);
		if (m3u8QualitySelectListener != null) {
			// The listener gets the 1-based position actually used, which may differ from the
			// quality requested.
			m3u8QualitySelectListener.onM3u8QualitySelected(index+1);
		}
		return urls.get(index);
	}

	private static String encode(String content) {
		try {
			return URLEncoder.encode(content, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Non-numeric text yields 0, which the caller's greater-than-zero check treats as no usable
	 * bandwidth.
	 */
	private static long getBandwith(String bandwithStr) {
		long bandwith = 0;
		try {
			bandwith = Long.valueOf(bandwithStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return bandwith;
	}
}
