/*
 * Stores and reads back the push library's local records in one SQLite database, picking the table
 * for each call from the runtime class of the object passed in. save flattens each record type
 * into ContentValues. queryByKey and queryAll rebuild records from cursor columns, and the delete
 * methods and getCount map the same classes to the same table names. Token lists and arrival
 * reports are stored as JSON text, and device access info is encrypted with PushUtils.appKey and
 * decrypted and parsed by parseAccessInfo on read. getInstance must return a non-null instance
 * before any data method is used, and the data methods log and swallow exceptions rather than
 * throwing them.
 */
package com.dortefen.wbpush.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.logging.PushUtils;
import com.dortefen.wbpush.parameter.bean.AliveReportParameter;
import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.DeviceResponseInfo;
import com.dortefen.wbpush.parameter.bean.HistoryMessage;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.parameter.bean.TokenParameter;
import com.dortefen.wbpush.parameter.bean.UnCallBackMessage;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.crypto.CryptoHelper;
import com.dortefen.wbpush.config.PushParamManager;
import com.dortefen.wbpush.sync.JsonLogic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * T only selects the table: the methods branch on instanceof, and only save reads the passed
 * object's fields. Other methods use it purely as a type tag, so an empty instance is enough.
 */
public class DBOperater<T> {

	/**
	 * Built once in the constructor; every data method asks it for a writable database on each
	 * call.
	 */
	private DbHelper dbHelper;
	/**
	 * Lazily created by getInstance and shared by all callers; the Context given on the first
	 * successful call is the one the helper keeps.
	 */
	private static DBOperater instance;
	/**
	 * Each record class maps to exactly one of these table names in save, the queries, the deletes
	 * and getCount.
	 */
	private static String tokenTable = "TokenParameter";
	private static String aliveTable = "AliveReportParameter";
	private static String unCallBackTable = "UnCallBackMessage";
	private static String deviceResponseTable = "DeviceResponseInfo";
	private static String historyTable = "HistoryMessage";

	/**
	 * Holds ArriveReportParameter rows: msgid as the key and the whole report serialized to JSON
	 * in the data column.
	 */
	private static String unReportTable = "UnReportMessage";

	/**
	 * The database file name depends on PushUtils.productionMode, so production and test data
	 * never share a file.
	 */
	private DBOperater(Context context) {
		if (PushUtils.productionMode) {
			dbHelper = new DbHelper(context, "WBPush.db");
		} else {
			dbHelper = new DbHelper(context, "TEST_WBPush.db");
		}
	}

	/**
	 * Synchronized so two threads racing on the first call cannot each build a helper; later calls
	 * ignore their Context except for the null check.
	 */
	public synchronized static DBOperater getInstance(Context context) {
		if (context == null) {
			PushUtils.logDebug("DBOperater",
					"getInstance context is null");
			return null;
		}
		if (instance == null) {
			instance = new DBOperater(context);
		}
		return instance;
	}

	/**
	 * 插入数据表
	 */
	public void save(T t) {
		SQLiteDatabase db = null;
		try {
			// The database object is not closed here, so it stays open for the next call.
			db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// The token list is not stored row by row but as one JSON array string in the tokens
			// column.
			if (t instanceof TokenParameter) {
				TokenParameter tok = (TokenParameter) t;
				values.put("appid", tok.appid);
				values.put("version", tok.version);
				values.put("devid", tok.devid);
				JSONArray array = new JSONArray();
				for (int i = 0; i < tok.token_list.size(); i++) {
					JSONObject obj = new JSONObject();
					TokenParameter.TokenInfo tokenInfo = tok.token_list.get(i);
					// Entries whose type fails isValidPushType are dropped, and a null token
					// becomes "", so each stored object has both keys; one valid entry with a null
					// token plus one invalid entry yields a one-element array with token "".
					if (PushParamManager.isValidPushType(tokenInfo.type)) {
						obj.put("type", tokenInfo.type);
						obj.put("token", tokenInfo.token == null ? "" : tokenInfo.token);
						array.put(obj);
					}
				}
				values.put("tokens", array.toString());
				// tok.info must be non-null; a NullPointerException here reaches the outer catch
				// before insert, so no row is written.
				values.put("brand", tok.info.brand);
				values.put("imei", tok.info.imei);
				values.put("mac", tok.info.mac);
				values.put("appver", tok.info.appver);
				values.put("devtmodel", tok.info.devtmodel);
				values.put("osver", tok.info.osver);
				values.put("pn", tok.info.pn);
				db.insert(tokenTable, null, values);
			} else if (t instanceof ArriveReportParameter) {
				ArriveReportParameter arriveReportParameter = (ArriveReportParameter) t;
				// Falls back to "" when JsonLogic gives no object, so the row is still inserted;
				// queryAll later skips rows whose data cannot be parsed back.
				String data = "";
				JSONObject jsonObj = JsonLogic
						.toJSONObject(arriveReportParameter);
				if (jsonObj != null) {
					data = jsonObj.toString();
				}
				values.put("msgid", arriveReportParameter.msgid);
				values.put("data", data);
				PushUtils.logDebug("DBOperater",
						"save ArriveReportParameter:" + data);
				db.insert(unReportTable, null, values);
			} else if (t instanceof AliveReportParameter) {
				AliveReportParameter alive = (AliveReportParameter) t;
				values.put("appid", alive.appid);
				values.put("version", alive.version);
				values.put("devid", alive.devid);
				// A missing userInfo is stored as an empty userid rather than null.
				values.put("userid",
						alive.userInfo != null ? alive.userInfo.getUserid()
								: "");
				values.put("time", alive.time);
				db.insert(aliveTable, null, values);
			} else if (t instanceof UnCallBackMessage) {
				UnCallBackMessage unCallBackMessage = (UnCallBackMessage) t;
				// Only messages with a model, a serveMessage and a non-empty user are stored;
				// anything else returns without inserting or logging.
				if (unCallBackMessage.pushMessageModel != null
						&& unCallBackMessage.pushMessageModel.serveMessage != null
						&& !TextUtils
								.isEmpty(unCallBackMessage.pushMessageModel.serveMessage.user)) {
					PushMessageModel pushMessageModel = unCallBackMessage.pushMessageModel;
					MessageInfo serveMessage = pushMessageModel.serveMessage;
					values.put("userid", serveMessage.user);
					values.put("msgid", serveMessage.msgid);
					values.put("customer", serveMessage.customer);
					// Booleans are written as 1 or 0, and the readers treat only 1 as true.
					values.put("passthrough", serveMessage.passthrough ? 1 : 0);
					values.put("intent_uri", serveMessage.intent_uri);
					values.put("web_uri", serveMessage.web_uri);
					values.put("custom_info_type", serveMessage.custom_info_type);
					values.put("appid", serveMessage.appid);
					values.put("channel_id", serveMessage.channel_id);
					values.put("channel_name", serveMessage.channel_name);
					values.put("isReceiver", pushMessageModel.isReceiver ? 1
							: 0);
					values.put("pushType", pushMessageModel.pushType);
					// Only PassThrough maps to 1; every other message type is stored as 0 and
					// reads back as Notify.
					values.put(
							"messageType",
							pushMessageModel.messageType == Push.MessageType.PassThrough ? 1
									: 0);
					values.put("title", pushMessageModel.title);
					values.put("description", pushMessageModel.description);
					db.insert(unCallBackTable, null, values);
				}
			} else if (t instanceof DeviceResponseInfo) {
				DeviceResponseInfo deviceResponseInfo = (DeviceResponseInfo) t;
				values.put("devid", deviceResponseInfo.devid);
				values.put("binduser", deviceResponseInfo.binduser);
				values.put("msgCode", deviceResponseInfo.msgCode);
				values.put("msgdesc", deviceResponseInfo.msgdesc);
				ArrayList<DeviceResponseInfo.AccessInfo> accessInfo = new ArrayList<DeviceResponseInfo.AccessInfo>();
				// An encryption failure is caught here, so the row is still inserted below, just
				// without an accessinfo value.
				try {
					if (deviceResponseInfo.push == null) {
						// A null push list is stored as the encrypted string "0", which org.json
						// cannot parse as an array, so parseAccessInfo later returns an empty list
						// for it.
						values.put("accessinfo",
								CryptoHelper.encrypt(PushUtils.appKey, "0"));
					} else {
						// Copies the entries into a local ArrayList, which is the type handed to
						// accessListToString.
						for (int i = 0; i < deviceResponseInfo.push.size(); i++) {
							DeviceResponseInfo.AccessInfo info = deviceResponseInfo.push.get(i);
							accessInfo.add(info);
						}
						values.put("accessinfo", CryptoHelper.encrypt(
								PushUtils.appKey,
								JsonLogic.accessListToString(accessInfo)));
					}
					PushUtils.logDebug(
							"DBOperater",
							"save accessinfo: "
									+ accessInfo.size());
				} catch (Exception e) {
					PushUtils.logDebug("DBOperater",
							"save error:" + e.toString());
				}
				db.insert(deviceResponseTable, null, values);
			} else if (t instanceof HistoryMessage) {
				HistoryMessage historyMessage = (HistoryMessage) t;
				values.put("msgid", historyMessage.msgid);
				values.put("customer", historyMessage.customer);
				values.put("passthrough", historyMessage.passthrough);
				// receivertime is the value deleteBeforeTime compares against when pruning
				// history.
				values.put("receivertime", historyMessage.receivertime);
				db.insert(historyTable, null, values);
			}
		} catch (Exception e) {
			// Any failure, including null nested fields in the other branches, is only logged; the
			// caller gets no signal that nothing was stored.
			PushUtils.logError("DBOperater",
					"DBOperater save exception: " + e.toString());
		}
	}

	/**
	 * 解析保存在sqlite的实体信息
	 */
	private ArrayList<DeviceResponseInfo.AccessInfo> parseAccessInfo(String json) {
		// Builds the list incrementally, so if the third of three entries lacks accesskey the
		// first two are still returned; unparseable text gives an empty list, never null.
		DeviceResponseInfo.AccessInfo info;
		ArrayList<DeviceResponseInfo.AccessInfo> list = new ArrayList<DeviceResponseInfo.AccessInfo>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				String type = obj.getString("type");
				String accessid = obj.getString("accessid");
				String accesskey = obj.getString("accesskey");
				// The constructor takes accesskey before accessid, the reverse of the order they
				// are read above.
				info = new DeviceResponseInfo.AccessInfo(type, accesskey, accessid);
				list.add(info);
			}
		} catch (Exception e) {
			PushUtils.logError("DBOperater",
					"string to accessinfo exception: " + e.toString());
		}
		return list;
	}

	/**
	 * 根据条件查询数据
	 */
	public T queryByKey(T t, String key) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// Each column list is one comma-joined string, which SQLite receives verbatim in the
			// SELECT, so it works like separate column names.
			if (t instanceof TokenParameter) {
				cursor = db
						.query(tokenTable,
								new String[] { "appid,version,devid,tokens,brand,imei,mac,appver,devtmodel,osver,pn" },
								"appid=?", new String[] { key }, null, null,
								null);
				TokenParameter tokenParameter = null;
				// If several rows match, each iteration overwrites the previous result and the
				// last row read is returned; with no match the result stays null.
				while (cursor.moveToNext()) {
					tokenParameter = new TokenParameter(
							cursor.getString(cursor.getColumnIndex("appid")),
							cursor.getInt(cursor.getColumnIndex("version")),
							cursor.getString(cursor.getColumnIndex("devid")),
							cursor.getString(cursor.getColumnIndex("tokens")),
							cursor.getString(cursor.getColumnIndex("brand")),
							cursor.getString(cursor.getColumnIndex("imei")),
							cursor.getString(cursor.getColumnIndex("mac")),
							cursor.getString(cursor.getColumnIndex("appver")),
							cursor.getString(cursor.getColumnIndex("devtmodel")),
							cursor.getString(cursor.getColumnIndex("osver")),
							cursor.getString(cursor.getColumnIndex("pn")));
				}
				// Returning from inside try still runs the finally block, so the cursor is closed
				// on this path too.
				return (T) tokenParameter;
			} else if (t instanceof AliveReportParameter) {
				cursor = db
						.query(aliveTable,
								new String[] { "appid,version,devid,userid,time" },
								"appid=?", new String[] { key }, null, null,
								"time DESC");
				AliveReportParameter alvieReportParameter = null;
				while (cursor.moveToNext()) {
					alvieReportParameter = new AliveReportParameter(
							cursor.getString(cursor.getColumnIndex("appid")),
							cursor.getInt(cursor.getColumnIndex("version")),
							cursor.getString(cursor.getColumnIndex("devid")),
							new UserInfo(cursor.getString(cursor
									.getColumnIndex("userid")), ""), cursor
									.getString(cursor.getColumnIndex("time")));
				}
				return (T) alvieReportParameter;
			} else if (t instanceof UnCallBackMessage) {
				cursor = db
						.query(unCallBackTable,
								new String[] { "userid,source,msgid,customer,passthrough,intent_uri,web_uri,custom_info_type,appid,channel_id,channel_name,isReceiver,pushType,messageType,title,description" },
								"userid=?", new String[] { key }, null, null,
								"userid");
				UnCallBackMessage unCallBackMessage = null;
				while (cursor.moveToNext()) {
					// Matches on userid, while deleteByKey removes these rows by msgid.
					unCallBackMessage = readUnCallBackMessage(cursor);
				}
				return (T) unCallBackMessage;
			} else if (t instanceof DeviceResponseInfo) {
				cursor = db
						.query(deviceResponseTable,
								new String[] { "devid,msgCode,msgdesc,accessinfo,binduser" },
								"devid=?", new String[] { key }, null, null,
								"devid");
				DeviceResponseInfo deviceResponseInfo = null;
				while (cursor.moveToNext()) {
					ArrayList<DeviceResponseInfo.AccessInfo> accessInfo = new ArrayList<DeviceResponseInfo.AccessInfo>();
					try {
						// Decryption must use the same PushUtils.appKey that save used when the
						// row was written.
						String infos = CryptoHelper.decrypt(
								PushUtils.appKey,
								cursor.getString(cursor
										.getColumnIndex("accessinfo")));
						accessInfo = parseAccessInfo(infos);
						PushUtils.logDebug("DBOperater", "-- query accessinfo: "
								+ accessInfo.size() + " ----");
					} catch (Exception e) {
						PushUtils.logDebug("DBOperater",
								"-- query error:" + e.toString() + " --");
						// rows whose access info cannot be decrypted are skipped
						continue;
					}
					// binduser is read back as an int and only 1 counts as bound.
					deviceResponseInfo = new DeviceResponseInfo(cursor.getInt(cursor
							.getColumnIndex("msgCode")), cursor
							.getString(cursor.getColumnIndex("msgdesc")),
							cursor.getString(cursor
									.getColumnIndex("devid")), cursor.getInt(cursor
							.getColumnIndex("binduser")) == 1, accessInfo);

				}
				return (T) deviceResponseInfo;
			} else if (t instanceof HistoryMessage) {
				cursor = db
						.query(historyTable,
								new String[] { "msgid,customer,passthrough,receivertime" },
								"msgid=?", new String[] { key }, null, null,
								"msgid");
				HistoryMessage historyMessage = null;
				while (cursor.moveToNext()) {
					historyMessage = new HistoryMessage(
							cursor.getString(cursor.getColumnIndex("msgid")),
							cursor.getString(cursor.getColumnIndex("customer")),
							cursor.getInt(cursor.getColumnIndex("passthrough")) == 1,
							cursor.getLong(cursor.getColumnIndex("receivertime")));
				}
				return (T) historyMessage;
			}

		} catch (Exception e) {
			// A failure returns null, the same value as a missing row, so callers cannot tell the
			// two apart.
			PushUtils.logError("DBOperater", "DBOperater: query exception: "
					+ e.toString());
		} finally {
			// Runs after every return above, so no branch has to close its own cursor.
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Shared by queryByKey and queryAll; the caller must have moved the cursor onto a row and
	 * selected every column read here, including source, because getColumnIndex gives -1 for an
	 * absent column.
	 */
	private UnCallBackMessage readUnCallBackMessage(Cursor cursor) {
		UnCallBackMessage unCallBackMessage = new UnCallBackMessage();
		MessageInfo messageInfo = new MessageInfo();
		messageInfo.msgid = cursor.getString(cursor.getColumnIndex("msgid"));
		messageInfo.customer = cursor.getString(cursor
				.getColumnIndex("customer"));
		messageInfo.passthrough = cursor.getInt(cursor
				.getColumnIndex("passthrough")) == 1;
		messageInfo.intent_uri = cursor.getString(cursor
				.getColumnIndex("intent_uri"));
		messageInfo.web_uri = cursor.getString(cursor
				.getColumnIndex("web_uri"));
		messageInfo.custom_info_type = cursor.getInt(cursor
				.getColumnIndex("custom_info_type"));
		messageInfo.appid = cursor.getString(cursor
				.getColumnIndex("appid"));
		messageInfo.channel_id = cursor.getString(cursor
				.getColumnIndex("channel_id"));
		messageInfo.channel_name = cursor.getString(cursor
				.getColumnIndex("channel_name"));
		messageInfo.user = cursor.getString(cursor
				.getColumnIndex("userid"));
		messageInfo.source = cursor.getString(cursor
				.getColumnIndex("source"));
		PushMessageModel pushMessageModel = new PushMessageModel();
		pushMessageModel.serveMessage = messageInfo;
		pushMessageModel.isReceiver = cursor.getInt(cursor
				.getColumnIndex("isReceiver")) == 1;
		// The inverse of save's mapping: 1 gives PassThrough and any other value gives Notify.
		pushMessageModel.messageType = cursor.getInt(cursor
				.getColumnIndex("messageType")) == 1 ? Push.MessageType.PassThrough
				: Push.MessageType.Notify;
		pushMessageModel.pushType = cursor.getString(cursor
				.getColumnIndex("pushType"));
		pushMessageModel.title = cursor.getString(cursor
				.getColumnIndex("title"));
		pushMessageModel.description = cursor.getString(cursor
				.getColumnIndex("description"));
		unCallBackMessage.pushMessageModel = pushMessageModel;
		return unCallBackMessage;
	}

	/**
	 * 删除sqlite中指定的条件数据
	 */
	public void deleteByKey(T t, String key) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// The key column differs by table: appid for tokens and alive reports, msgid for
			// arrival reports, uncallback messages and history, devid for device responses; other
			// types delete nothing.
			if (t instanceof TokenParameter) {
				db.delete(tokenTable, "appid=?", new String[] { key });
			} else if (t instanceof ArriveReportParameter) {
				db.delete(unReportTable, "msgid=?", new String[] { key });
			} else if (t instanceof AliveReportParameter) {
				db.delete(aliveTable, "appid=?", new String[] { key });
			} else if (t instanceof UnCallBackMessage) {
				db.delete(unCallBackTable, "msgid=?", new String[] { key });
			} else if (t instanceof DeviceResponseInfo) {
				db.delete(deviceResponseTable, "devid=?", new String[] { key });
			} else if (t instanceof HistoryMessage) {
				db.delete(historyTable, "msgid=?", new String[] { key });
			}
		} catch (Exception e) {
			PushUtils.logError("DBOperater", "DBOperater: delete exception: "
					+ e.toString());
		}
	}

	/**
	 * Only ArriveReportParameter is handled; for any other type the call does nothing. where and
	 * whereArgs go straight to SQLiteDatabase.delete, so each ? needs a matching argument.
	 */
	public void deleteByWhere(T t, String where, String[] whereArgs) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			if (t instanceof ArriveReportParameter) {
				db.delete(unReportTable, where, whereArgs);
			}
		} catch (Exception e) {
			PushUtils.logError("DBOperater", "DBOperater: delete exception: "
					+ e.toString());
		}
	}

	public void deleteBeforeTime(T t, long time) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			if (t instanceof HistoryMessage) {
				// The comparison is strict: with time 1000 a row at 999 is deleted and a row at
				// 1000 is kept.
				db.delete(historyTable, "receivertime<?",
						new String[] { String.valueOf(time) });
			}
		} catch (Exception e) {
			PushUtils.logError("DBOperater",
					"DBOperater: deleteBeforeTime exception: " + e.toString());
		}
	}

	/**
	 * 删除sqlite中所有数据
	 */
	public void deleteAll(T t) {
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// An empty where clause makes SQLiteDatabase.delete remove every row of the chosen
			// table.
			db.delete(t instanceof TokenParameter ? tokenTable : (t instanceof ArriveReportParameter ? unReportTable : (t instanceof AliveReportParameter ? aliveTable : (t instanceof UnCallBackMessage ? unCallBackTable : (t instanceof DeviceResponseInfo ? deviceResponseTable : (t instanceof HistoryMessage ? historyTable : null))))), "", null);
		} catch (Exception e) {
			PushUtils.logError("DBOperater", "DBOperater: deleteAll exception: "
					+ e.toString());
		}
	}

	/**
	 * 查询sqlite中所有数据
	 */
	public List<T> queryAll(T t) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			// Unlike queryByKey, these queries return every row, each sorted by a fixed column.
			if (t instanceof TokenParameter) {
				cursor = db.query(tokenTable, new String[] { "appid,version,"
						+ "devid,tokens,brand,imei,mac,appver,devtmodel,osver,pn" },
						null, null, null, null, "appid");
				List<T> listToken = new ArrayList<T>();
				while (cursor.moveToNext()) {
					TokenParameter token = new TokenParameter(cursor.getString(cursor
							.getColumnIndex("appid")), cursor.getInt(cursor
							.getColumnIndex("version")),
							cursor.getString(cursor.getColumnIndex("devid")),
							cursor.getString(cursor.getColumnIndex("tokens")),
							cursor.getString(cursor.getColumnIndex("brand")),
							cursor.getString(cursor.getColumnIndex("imei")),
							cursor.getString(cursor.getColumnIndex("mac")),
							cursor.getString(cursor.getColumnIndex("appver")),
							cursor.getString(cursor.getColumnIndex("devtmodel")),
							cursor.getString(cursor.getColumnIndex("osver")),
							cursor.getString(cursor.getColumnIndex("pn")));
					listToken.add((T) token);
				}
				return listToken;
			} else if (t instanceof ArriveReportParameter) {
				cursor = db.query(unReportTable, new String[] { "msgid" + ","
						+ "data" }, null, null, null, null, "msgid");
				List<T> listArrive = new ArrayList<T>();
				while (cursor.moveToNext()) {
					String data = cursor.getString(cursor.getColumnIndex("data"));
					ArriveReportParameter arriveReportParameter = JsonLogic
							.parseObject(data, ArriveReportParameter.class);
					// Rows that JsonLogic cannot parse are left out of the result but stay in the
					// table.
					if (arriveReportParameter != null) {
						listArrive.add((T) arriveReportParameter);
					}
				}
				return listArrive;
			} else if (t instanceof AliveReportParameter) {
				cursor = db
						.query(aliveTable,
								new String[] { "appid,version,devid,userid,time" },
								null, null, null, null, "time DESC");
				List<T> listrAlive = new ArrayList<T>();
				while (cursor.moveToNext()) {
					AliveReportParameter aliveParameter = new AliveReportParameter(
							cursor.getString(cursor.getColumnIndex("appid")),
							cursor.getInt(cursor.getColumnIndex("version")),
							cursor.getString(cursor.getColumnIndex("devid")),
							new UserInfo(cursor.getString(cursor
									.getColumnIndex("userid")), ""), cursor
									.getString(cursor.getColumnIndex("time")));
					listrAlive.add((T) aliveParameter);
				}
				return listrAlive;
			} else if (t instanceof UnCallBackMessage) {
				cursor = db
						.query(unCallBackTable,
								new String[] { "userid,source,msgid,customer,passthrough,intent_uri,web_uri,custom_info_type,appid,channel_id,channel_name,isReceiver,pushType,messageType,title,description" },
								null, null, null, null, "userid");
				List<T> listrMessage = new ArrayList<T>();
				while (cursor.moveToNext()) {
					listrMessage.add((T) readUnCallBackMessage(cursor));
				}
				return listrMessage;

			} else if (t instanceof DeviceResponseInfo) {
				cursor = db
						.query(deviceResponseTable,
								new String[] { "devid,msgCode,msgdesc,accessinfo,binduser" },
								null, null, null, null, "devid");
				List<T> listDevice = new ArrayList<T>();
				while (cursor.moveToNext()) {
					ArrayList<DeviceResponseInfo.AccessInfo> accessInfo = new ArrayList<DeviceResponseInfo.AccessInfo>();
					// Unlike queryByKey, a decrypt failure does not skip the row; it is returned
					// with an empty access list.
					try {
						accessInfo = parseAccessInfo(CryptoHelper.decrypt(PushUtils
								.appKey, cursor.getString(cursor
								.getColumnIndex("accessinfo"))));
					} catch (Exception e) {
						PushUtils.logDebug("DBOperater",
								"query error:" + e.toString());
					}
					DeviceResponseInfo deviceResponseInfo = new DeviceResponseInfo(cursor
							.getInt(cursor.getColumnIndex("msgCode")), cursor
							.getString(cursor.getColumnIndex("msgdesc")), cursor
							.getString(cursor.getColumnIndex("devid")), cursor
							.getInt(cursor.getColumnIndex("binduser")) == 1,
							accessInfo);
					listDevice.add((T) deviceResponseInfo);
				}
				return listDevice;
			} else if (t instanceof HistoryMessage) {
				cursor = db.query(historyTable, new String[] { "msgid"
						+ ",customer,passthrough,receivertime" }, null, null, null,
						null, "msgid");
				List<T> listHistory = new ArrayList<T>();
				while (cursor.moveToNext()) {
					HistoryMessage historyMessage = new HistoryMessage(cursor.getString(cursor
							.getColumnIndex("msgid")), cursor.getString(cursor
							.getColumnIndex("customer")), cursor.getInt(cursor
							.getColumnIndex("passthrough")) == 1, cursor
							.getLong(cursor.getColumnIndex("receivertime")));
					listHistory.add((T) historyMessage);
				}
				return listHistory;
			}

		} catch (Exception e) {
			// Errors and unhandled types both return null, whereas an empty table returns an empty
			// list.
			PushUtils.logError("DBOperater",
					"getCount getAllData error:" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 查询sqlite指定数据表中的数据量
	 */
	public int getCount(T t) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getWritableDatabase();
			String tablename = null;
			if (t instanceof TokenParameter) {
				tablename = tokenTable;
			} else if (t instanceof ArriveReportParameter) {
				tablename = unReportTable;
			} else if (t instanceof AliveReportParameter) {
				tablename = aliveTable;
			} else if (t instanceof UnCallBackMessage) {
				tablename = unCallBackTable;
			} else if (t instanceof DeviceResponseInfo) {
				tablename = deviceResponseTable;
			} else if (t instanceof HistoryMessage) {
				tablename = historyTable;
			}
			PushUtils.logDebug("DBOperater",
					"getCount tableName: " + tablename);
			// The table name is concatenated into the SQL, but it only ever comes from the fixed
			// names above.
			cursor = db.rawQuery("select count(*) from " + tablename, null);
		} catch (Exception e) {
			PushUtils.logError("DBOperater",
					"getCount error:" + e.toString());
			// Opening the database or running the query failing reports a count of 0.
			return 0;
		}
		try {
			// A count(*) query always yields exactly one row, so moving to the first row reaches
			// the count.
			cursor.moveToFirst();
			return cursor.getInt(0);
		} catch (Exception e) {
			PushUtils.logError("DBOperater",
					"getCount moveToFirst error:" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reached only when reading the count fails; the finally block has already closed the
		// cursor.
		return 0;
	}
}
