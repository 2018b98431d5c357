/*
 * Manages the SQLite file that holds six push-data tables. A new database gets the full current
 * schema in onCreate; an older one is brought forward by onUpgrade, which picks step helpers by
 * its old and new version numbers; a newer one is wiped and rebuilt by onDowngrade. Every schema
 * method catches and logs its exceptions instead of rethrowing them, so after a failed statement
 * the later statements in that method do not run, yet the framework still records the new version
 * number.
 */
package com.dortefen.wbpush.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dortefen.wbpush.logging.PushUtils;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number also needs matching changes to onCreate and a path for the previous
     * version in onUpgrade, or old and new installs end up with different columns.
     */
    private final static int DATABASE_VERSION = 7;

    public DbHelper(Context context, String dbName) {
        // The null factory gives the default cursor; the caller picks the file name.
        super(context, dbName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // AliveReportParameter and HistoryMessage are created only here, because no upgrade
            // step creates them. TokenParameter matches createTokenParameterTable and
            // UnCallBackMessage matches createUnCallBackV7Table, so a new install and a full
            // upgrade give those tables the same columns.
            db.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,appid varchar(128),version integer(64),devid varchar(128),tokens varchar(4000),brand varchar(64),imei varchar(64),mac varchar(64),appver varchar(64),devtmodel varchar(64),osver varchar(64),pn varchar(64))");
            db.execSQL("CREATE TABLE AliveReportParameter (id integer primary key autoincrement,appid varchar(128),version integer(64),devid varchar(128),userid varchar(128),time integer(64))");
            db.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,userid varchar(128),source varchar(128),msgid varchar(128),customer TEXT,passthrough integer(64),intent_uri TEXT,web_uri TEXT,custom_info_type integer(64),appid varchar(128),channel_id varchar(256),channel_name TEXT,isReceiver integer(64),pushType varchar(256), messageType integer(64),title varchar(256),description varchar(512))");
            db.execSQL("CREATE TABLE DeviceResponseInfo (id integer primary key autoincrement,devid varchar(128),msgCode integer(128),msgdesc varchar(256),accessinfo varchar(512),binduser varchar(64))");
            db.execSQL("CREATE TABLE HistoryMessage (id integer primary key autoincrement,msgid varchar(128),customer varchar(256),passthrough varchar(64),receivertime integer(64))");
            db.execSQL("CREATE TABLE UnReportMessage (id integer primary key autoincrement,msgid varchar(128),data TEXT NOT NULL)");
            PushUtils.logDebug("DBOpenHelper", "execSQL success: CREATE TABLE");
        } catch (Exception e) {
            // If a statement fails, the tables before it exist and the later ones are missing,
            // with no retry, because the version is still recorded.
            PushUtils.logError("DBOpenHelper", "execSQL error:" + e.toString());
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS TokenParameter");
            db.execSQL("DROP TABLE IF EXISTS AliveReportParameter");
            db.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
            db.execSQL("DROP TABLE IF EXISTS DeviceResponseInfo");
            db.execSQL("DROP TABLE IF EXISTS HistoryMessage");
            db.execSQL("DROP TABLE IF EXISTS UnReportMessage");
        } catch (Exception e) {
            // Even after a failed drop, onCreate still runs; a CREATE on a table that is still
            // there then fails inside onCreate's own catch.
            PushUtils.logError("DBOpenHelper", "onDowngrade error:" + e.toString());
        }
        onCreate(db);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        PushUtils.logDebug("DBOpenHelper", "onUpgrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
        try {
            // Only oldVersion selects the case, and each case lists every step needed for each
            // target; there is no fall-through. With DATABASE_VERSION at 7, the newVersion == 7
            // branch is the one normally taken. Example: a version 3 database runs
            // createUnCallBackTable, createTokenParameterTable, createUnCallBackV6Table and
            // createUnCallBackV7Table; each UnCallBackMessage rebuild drops the one before it, so
            // only the V7 columns remain.
            switch (oldVersion) {
                case 1:
                    if (newVersion == 2) {
                        // createUnReportTable has no DROP, so if UnReportMessage already exists
                        // this CREATE throws and the rest of the branch is skipped.
                        createUnReportTable(db);//消息上报失败
                    } else if (newVersion == 3) {
                        createUnReportTable(db);//消息上报失败
                        createTokenAndDeviceTables(db);
                    } else if (newVersion == 4) {
                        createUnReportTable(db);//消息上报失败
                        createTokenAndDeviceTables(db);
                        createUnCallBackTable(db);
                    } else if (newVersion == 5) {
                        createUnReportTable(db);//消息上报失败
                        createTokenAndDeviceTables(db);
                        createUnCallBackTable(db);
                        // Replaces the TokenParameter built by createTokenAndDeviceTables,
                        // swapping its mi and gt columns for a single tokens column; any rows in
                        // it are lost.
                        createTokenParameterTable(db);
                    } else if (newVersion == 6) {
                        createUnReportTable(db);//消息上报失败
                        createTokenAndDeviceTables(db);
                        createUnCallBackTable(db);
                        createTokenParameterTable(db);
                        createUnCallBackV6Table(db);
                    } else if (newVersion == 7) {
                        createUnReportTable(db);//消息上报失败
                        createTokenAndDeviceTables(db);
                        createUnCallBackTable(db);
                        createTokenParameterTable(db);
                        createUnCallBackV6Table(db);
                        createUnCallBackV7Table(db);
                    }
                    break;
                case 2:
                    if (newVersion == 3) {
                        // From version 2 on, UnReportMessage is taken to exist already, so the
                        // steps begin with the token and device tables.
                        createTokenAndDeviceTables(db);
                    } else if (newVersion == 4) {
                        createTokenAndDeviceTables(db);
                        createUnCallBackTable(db);
                    } else if (newVersion == 5) {
                        createTokenAndDeviceTables(db);
                        createUnCallBackTable(db);
                        createTokenParameterTable(db);
                    } else if (newVersion == 6) {
                        createTokenAndDeviceTables(db);
                        createUnCallBackTable(db);
                        createTokenParameterTable(db);
                        createUnCallBackV6Table(db);
                    } else if (newVersion == 7) {
                        createTokenAndDeviceTables(db);
                        createUnCallBackTable(db);
                        createTokenParameterTable(db);
                        createUnCallBackV6Table(db);
                        createUnCallBackV7Table(db);
                    }
                    break;
                case 3:
                    if (newVersion == 4) {
                        // From version 3, TokenParameter and DeviceResponseInfo are kept and only
                        // the later steps run.
                        createUnCallBackTable(db);
                    } else if (newVersion == 5) {
                        createUnCallBackTable(db);
                        createTokenParameterTable(db);
                    } else if (newVersion == 6) {
                        createUnCallBackTable(db);
                        createTokenParameterTable(db);
                        createUnCallBackV6Table(db);
                    } else if (newVersion == 7) {
                        createUnCallBackTable(db);
                        createTokenParameterTable(db);
                        createUnCallBackV6Table(db);
                        createUnCallBackV7Table(db);
                    }
                    break;
                case 4:
                    if (newVersion == 5) {
                        // From version 4, UnCallBackMessage is left to the V6 and V7 rebuilds that
                        // follow.
                        createTokenParameterTable(db);
                    } else if (newVersion == 6) {
                        createTokenParameterTable(db);
                        createUnCallBackV6Table(db);
                    } else if (newVersion == 7) {
                        createTokenParameterTable(db);
                        createUnCallBackV6Table(db);
                        createUnCallBackV7Table(db);
                    }
                    break;
                case 5:
                    if (newVersion == 6) {
                        // From version 5 only the message table changes, and the V7 step drops the
                        // V6 table it follows.
                        createUnCallBackV6Table(db);
                    } else if (newVersion == 7) {
                        createUnCallBackV6Table(db);
                        createUnCallBackV7Table(db);
                    }
                    break;
                case 6:
                    if (newVersion == 7) {
                        // A single step: adds the source column by rebuilding UnCallBackMessage,
                        // which discards its rows.
                        createUnCallBackV7Table(db);
                    }
                    // There is no default case, so any other oldVersion leaves the schema
                    // unchanged.
                    break;
            }
        } catch (Exception e) {
            // An exception skips the remaining steps of the chosen branch, and the new version
            // number is recorded all the same.
            PushUtils.logError("DBOpenHelper", "onUpgrade error:" + e.toString());
        }
    }

    /**
     * The only step helper without a DROP IF EXISTS before its CREATE.
     */
    private void createUnReportTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE UnReportMessage (id integer primary key autoincrement,msgid varchar(128),data TEXT NOT NULL)");
    }

    /**
     * Drops and rebuilds both tables, so their rows are lost; DeviceResponseInfo gets the same
     * columns as in onCreate.
     */
    private void createTokenAndDeviceTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS TokenParameter");//注册信息表
        db.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,appid varchar(128),version integer(64),devid varchar(128),mi varchar(256),gt varchar(256),brand varchar(64),imei varchar(64),mac varchar(64),appver varchar(64),devtmodel varchar(64),osver varchar(64),pn varchar(64))");
        db.execSQL("DROP TABLE IF EXISTS DeviceResponseInfo");//设备信息
        db.execSQL("CREATE TABLE DeviceResponseInfo (id integer primary key autoincrement,devid varchar(128),msgCode integer(128),msgdesc varchar(256),accessinfo varchar(512),binduser varchar(64))");
    }

    /**
     * Oldest UnCallBackMessage layout (messageid, messagecontent and related columns); every newer
     * path replaces it with the V6 and V7 layouts.
     */
    private void createUnCallBackTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");//收到的push消息
        db.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,userid varchar(128),messageid varchar(128),messagecontent varchar(4000),messagetype integer(64),messageoinfos varchar(256),passthrough varchar(64),messagetitle varchar(128),messagedesc varchar(256),messagecontenttype integer(64))");
    }

    /**
     * Gives the same TokenParameter columns as onCreate.
     */
    private void createTokenParameterTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS TokenParameter");//TokenParameter token拉取
        db.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,appid varchar(128),version integer(64),devid varchar(128),tokens varchar(4000),brand varchar(64),imei varchar(64),mac varchar(64),appver varchar(64),devtmodel varchar(64),osver varchar(64),pn varchar(64))");
    }

    /**
     * Same as the V7 layout except that it has no source column.
     */
    private void createUnCallBackV6Table(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");//回调消息
        db.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,userid varchar(128),msgid varchar(128),customer TEXT,passthrough integer(64),intent_uri TEXT,web_uri TEXT,custom_info_type integer(64),appid varchar(128),channel_id varchar(256),channel_name TEXT,isReceiver integer(64),pushType varchar(256), messageType integer(64),title varchar(256),description varchar(512))");
    }

    /**
     * Puts the source column between userid and msgid, which matches the table onCreate makes.
     */
    private void createUnCallBackV7Table(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");//回调消息
        db.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,userid varchar(128),source varchar(128),msgid varchar(128),customer TEXT,passthrough integer(64),intent_uri TEXT,web_uri TEXT,custom_info_type integer(64),appid varchar(128),channel_id varchar(256),channel_name TEXT,isReceiver integer(64),pushType varchar(256), messageType integer(64),title varchar(256),description varchar(512))");
    }

}
