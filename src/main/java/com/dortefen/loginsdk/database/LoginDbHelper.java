/*
 * Creates and upgrades the schema of the login database, now at version 7. A fresh install builds
 * the user, new_user_biometric and account_list tables directly with all their current columns.
 * Upgrades go through a switch with deliberate fall-through, so every step from the old version
 * onward runs in order. Each statement logs and swallows its own exception, so one failing step
 * does not stop the later ones.
 */
package com.dortefen.loginsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dortefen.loginsdk.log.LOGGER;

/**
 * SQLiteOpenHelper生成和打开表的逻辑
 * 
 */

public class LoginDbHelper extends SQLiteOpenHelper {

	private static final String TAG = "DBHelper";
	/**
	 * Raising this number triggers onUpgrade on existing installs, which then needs a case for the
	 * previous version.
	 */
	private final static int DB_VERSION = 7;

	public LoginDbHelper(Context context, String name) {
		super(context, name, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createUserTable(db);
		createBiometricTable(db);
		createAccountListTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
		LOGGER.d(TAG + "-onUpgrade", "oldVersion:" + oldversion+",newVersion:"+newversion);
		if(oldversion>=newversion){
			return;
		}
		// Example: an upgrade from 3 runs cases 3, 4, 5 and 6. It adds the ticket and biz columns,
		// creates the biometric and account tables, migrates the old biometric rows, and adds
		// user_mobile. An old version outside 1 to 6 falls to default and changes nothing.
		switch (oldversion) {
			case 1:
			case 2:
				//添加字段throw异常
				try {
					// If the column already exists, the error is logged and the upgrade carries
					// on.
					db.execSQL("ALTER TABLE user ADD user_finger_token TEXT;");
				} catch (Exception e) {
					LOGGER.d(TAG, "onUpgrade Exception",e);
				}
			case 3:
				try {
					// All three ALTERs share one try, so if one fails, the ones after it are not
					// attempted.
					db.execSQL("ALTER TABLE user ADD user_ticket TEXT;");
					db.execSQL("ALTER TABLE user ADD biz_path TEXT;");
					db.execSQL("ALTER TABLE user ADD biz_domain TEXT;");
				} catch (Exception e) {
					LOGGER.d(TAG, "onUpgrade Exception",e);
				}
			case 4:
				createBiometricTable(db);
				createAccountListTable(db);
			// Coming from case 4, createBiometricTable runs a second time; the CREATE error for
			// the existing table is only logged, and the migration still proceeds.
			case 5:
				//1.创建new_user_biometric表
				createBiometricTable(db);
				//2.新的裸身份证数据表插入用户详情表数据，并删除用户详情表
				migrateBiometricData(db);
			case 6:
				//新增 MOBILE字段
				try {
					db.execSQL("ALTER TABLE user ADD user_mobile TEXT;");
				} catch (Exception e) {
					LOGGER.d(TAG, "onUpgrade Exception",e);
				}
				break;
			default:
				break;
		}
	}

	/**
	 *建立用户信息表
	 */
	private void createUserTable(SQLiteDatabase db) {
		try {
			// Includes every column the upgrade steps add, so a fresh install needs no onUpgrade.
			db.execSQL("CREATE TABLE user(" + "user_id TEXT NOT NULL, "
					+ "remember_un TEXT, " + "remember_pwd TEXT, "
					+ "head_url TEXT, " + "user_name TEXT, " + "user_ppu TEXT, "
					+ "user_ticket TEXT, " + "biz_path TEXT, "
					+ "biz_domain TEXT, " + "user_finger_token TEXT, "
					+ "cur_time TEXT, "
					+ "user_mobile TEXT)");
		} catch (Exception e) {
			LOGGER.d(TAG, "createUserTable Exception",e);
		}
	}

	/**
	 * 用户裸身份证详情表,记录裸身份证token(Biometric：裸识别学)以及客户信息等
	 */
	private void createBiometricTable(SQLiteDatabase db) {
		try {
			db.execSQL("CREATE TABLE new_user_biometric ( " +
					"uid TEXT NOT NULL, " +
					"biometric_token TEXT NOT NULL, " +
					"u_name TEXT , " +
					"mobile TEXT , " +
					"biometric_type INT , " +
					"create_time INT , " +
					"update_time INT ," +
					"scene_id INT  ) ");
		} catch (Exception e) {
			LOGGER.d(TAG, "createBiometricTable Exception",e);
		}
	}

	/**
	 * 数据迁移 ：
	 * 1. 新的裸身份证数据表插入原用户详情表数据 ,标示用户场景，业界详情表默认场景为 1
	 * 2. 删除原用户详情表
	 * @param db
	 */
	private void migrateBiometricData(SQLiteDatabase db) {
		try{
			// Copies every user_biometric row with scene_id fixed at 1, with columns in the new
			// table's order. The DROP shares this try, so the old table is removed only after the
			// copy succeeds.
			db.execSQL("INSERT INTO new_user_biometric SELECT uid, biometric_token, u_name, mobile, biometric_type, create_time, update_time, 1 " +
					" FROM user_biometric");
			db.execSQL("DROP  TABLE user_biometric");
		}catch (Exception e) {
			LOGGER.d(TAG, "migrateBiometricData Exception",e);
		}
	}

	/**
	 * 账号列表表
	 * @param db
	 */
	private void createAccountListTable(SQLiteDatabase db) {
		try {
			// user_id is the primary key, so the table holds at most one row per user.
			db.execSQL("CREATE TABLE account_list ( " +
					"user_id TEXT PRIMARY KEY NOT NULL, " +
					"input_account TEXT NOT NULL," +
					"update_time INT  ) ");
		} catch (Exception e) {
			LOGGER.d(TAG, "createRememberAccountListTab Exception",e);
		}
	}

}
