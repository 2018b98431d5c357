/*
 * Static helpers that turn raw user ids into eb or mb ids, either one at a time or for a list of
 * IMUserToken. An id that already has the wanted form comes back at once through Observable.just.
 * Other ids go through EbMbHelper mapping requests, whose result map is keyed by the raw uid. The
 * list helpers change the given tokens in place and emit the same list, and asynFill runs the mb
 * fill before the eb fill.
 */
package com.dortefen.bangjob.common.im.userinfo;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.helper.EbMbHelper;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.client.core.logger.core.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * describe:
 * IMUserToken 自身功能的一些静态方法。
 **/
public final class IMUserTokenPool {

	private static final String TAG = "IMUserTokenPool";

	/**
	 * 获取uid对应的eb
	 */
	public static Observable<String> getEb(final String uid) {
	    // An empty uid does not throw here. It returns an Observable that fails with "uid
	    // empty!!!" once subscribed, so callers get the failure in onError.
	    if(TextUtils.isEmpty(uid)){
	        return Observable.just(uid).map(new Func1<String, String>() {
                @Override
                public String call(String s) {
                    throw new RuntimeException("uid empty!!!");
                }
            });
        }else if (CommTools.isNumbers(uid)) {
			// An id that passes isNumbers serves as its own eb, as in the IMUserToken constructor.
			return Observable.just(uid);
		} else if (CommTools.isMbUid(uid)) {
			return EbMbHelper.requestSingleMapping(uid, EbMbHelper.TYPE_MB_2_EB).map(new Func1<Map<String, String>, String>() {//取eb 传类型1
				@Override
				public String call(Map<String, String> result) {
					// A null map, or a map without this uid, emits null rather than an error.
					return (result != null) ? result.get(uid) : null;
				}
			});
		} else {
			// Any other id, old-eb ids included, is emitted unchanged as the eb.
			return Observable.just(uid);
		}
	}

	/**
	 * 获取uid对应的mb
	 */
	public static Observable<String> getMb(final String uid) {
        if(TextUtils.isEmpty(uid)){
            return Observable.just(uid).map(new Func1<String, String>() {
                @Override
                public String call(String s) {
                    throw new RuntimeException("uid empty!!!");
                }
            });
        }else if (CommTools.isNumbers(uid) || CommTools.isMbUid(uid)) {
			// Ids that pass isNumbers or isMbUid already serve as the mb.
			return Observable.just(uid);
		} else if (CommTools.isOldEb(uid)) {
			return EbMbHelper.requestSingleMapping(uid, EbMbHelper.TYPE_EB_2_MB).map(new Func1<Map<String, String>, String>() {//取mb 传类型2
				@Override
				public String call(Map<String, String> result) {
					return (result != null) ? result.get(uid) : null;
				}
			});
		} else {
            // Unlike getEb, an id that passes none of the checks makes the Observable fail, with
            // the uid in the message.
            return Observable.just(uid).map(new Func1<String, String>() {
                @Override
                public String call(String s) {
                    throw new RuntimeException("uid Error!!! uid-->"+uid);
                }
            });
        }
	}

	/**
	 * 依据提供的Token,为其设置唯一标识
	 * 目前都是其他--->mb
	 *
	 * @param tokens
	 */
	public static Observable<List<IMUserToken>> asynFillMb(final List<IMUserToken> tokens) {
		// Only tokens whose mb is null or empty are collected, so a list where every token has an
		// mb makes no request.
		List<String> uids = new ArrayList<>();
		for (IMUserToken token : tokens) {
			if (!token.hasMb()) {
                Logger.e(TAG,"asynFillMb no mb-->uid==>"+token.getUid());
				uids.add(token.getUid());
			}else {
                Logger.d(TAG,"asynFillMb has mb");
            }
		}
		if (uids.isEmpty()) {
            Logger.d(TAG,"asynFillMb req empty...");
			// Emits the caller's own list unchanged, without any request.
			return Observable.just(tokens);
		}
		// Every collected uid is sent with the eb-to-mb type in a single request, whatever kind of
		// id it is.
		return EbMbHelper.requestMapping(uids, EbMbHelper.TYPE_EB_2_MB).map(new Func1<Map<String, String>, List<IMUserToken>>() {
			@Override
			public List<IMUserToken> call(Map<String, String> result) {
				for (IMUserToken token : tokens) {
					if (!token.hasMb()) {//mb空值
						// The lookup uses the raw uid. An absent or empty result leaves that token
						// without an mb, and tokens that share a uid all get the same value.
						String curMb = result.get(token.getUid());//取到mb
						if (!TextUtils.isEmpty(curMb)) {
							token.setMb(curMb);
                            Logger.d(TAG,"asynFillMb call get mb -->"+token.toString());
						}
					}
				}
                Logger.d(TAG,"asynFillMb call ...");
				// Returns the same list instance that was passed in, now with the mb values filled
				// in.
				return tokens;
			}
		});
	}

	/**
	 * 依据提供的Token,为其设置唯一标识
	 * 目前都是其他--->EB
	 *
	 * @param tokens
	 */
	public static Observable<List<IMUserToken>> asynFillEb(final List<IMUserToken> tokens) {
		// Mirror of asynFillMb: tokens whose eb is null or empty are collected, and their uids are
		// sent in one request with the mb-to-eb type.
		List<String> uids = new ArrayList<>();
		for (IMUserToken token : tokens) {
			if (!token.hasEb()) {//eb为空
                Logger.e(TAG,"asynFillEb no eb-->uid==>"+token.getUid());
				uids.add(token.getUid());
			}else {
                Logger.d(TAG,"asynFillEb has eb");
            }
		}
		if (uids.isEmpty()) {
            Logger.d(TAG,"asynFillEb req empty...");
			return Observable.just(tokens);
		}
		return EbMbHelper.requestMapping(uids, EbMbHelper.TYPE_MB_2_EB).map(new Func1<Map<String, String>, List<IMUserToken>>() {
			@Override
			public List<IMUserToken> call(Map<String, String> result) {
				for (IMUserToken token : tokens) {
					if (!token.hasEb()) {//eb为空
						String curEb = result.get(token.getUid());//uid--eb
						if (!TextUtils.isEmpty(curEb)) {
							token.setEb(curEb);
                            Logger.d(TAG,"asynFillEb call get eb -->"+token.toString());
						}
					}
				}
                Logger.d(TAG,"asynFillEb call ...");
				return tokens;
			}
		});
	}

	/**
	 * 依据提供的Token,为其设置唯一标识
	 * 目前都是其他--->MB+EB
	 */
	public static Observable<List<IMUserToken>> asynFill(List<IMUserToken> tokens) {
		// The eb request starts only after the mb fill emits its list. An error in the mb step
		// means the eb step never runs.
		return asynFillMb(tokens).flatMap(new Func1<List<IMUserToken>, Observable<List<IMUserToken>>>() {
			@Override
			public Observable<List<IMUserToken>> call(List<IMUserToken> imUserTokens) {
				return asynFillEb(imUserTokens);
			}
		});
	}
}
