/*
 * Defines the app's SQLite schema through ORMLite and moves older databases forward to the current
 * version. On a fresh database, onCreate builds each table in its own guarded block and then adds
 * the second-version group through createTableInVersionTwo. onUpgrade walks an older database step
 * by step up to the current layout. onDowngrade drops every table and rebuilds from scratch.
 * getInstance supplies the shared helper, and the context saved by the constructor is later handed
 * to a background reload during one upgrade step.
 */
package com.meltelin.douhui.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.meltelin.douhui.AppDbConfig;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.model.SignModel;
import com.meltelin.douhui.storage.bean.CircleBean;
import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.storage.bean.CommonType;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.Course;
import com.meltelin.douhui.storage.bean.Courseware;
import com.meltelin.douhui.storage.bean.CoursewareDownloadBean;
import com.meltelin.douhui.storage.bean.ExamPaper;
import com.meltelin.douhui.storage.bean.ExamQuestions;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.storage.bean.HomePagePicture;
import com.meltelin.douhui.storage.bean.InvestigatePaper;
import com.meltelin.douhui.storage.bean.InviteMessage;
import com.meltelin.douhui.storage.bean.JobMessage;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.NotifyMsg;
import com.meltelin.douhui.storage.bean.Recommend;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.storage.bean.TopicBean;
import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.bean.CodeCity;
import com.meltelin.kuaike.bean.CodeDistrict;
import com.meltelin.kuaike.bean.CodeProvince;
import com.meltelin.kuaike.bean.DeclineCause;
import com.meltelin.kuaike.bean.FaultListTAB;
import com.meltelin.kuaike.bean.FitUnits;
import com.meltelin.kuaike.bean.GadgetCost;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.bean.KindFaultListCauseTab;
import com.meltelin.kuaike.bean.KindTypeTab;
import com.meltelin.kuaike.bean.OnLineOrder;
import com.meltelin.kuaike.bean.Photo;
import com.meltelin.kuaike.bean.ServiceCauseTab;
import com.meltelin.kuaike.bean.ServiceGoods;
import com.meltelin.kuaike.bean.WorkSheet;
import com.meltelin.kuaike.response.CustomNoResponse;

import java.io.File;
import java.sql.SQLException;

/**
 * 每回新旧版本差别时，需要修改版本号
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

	/**
	 * Read by the upgrade step for version 5, where the background GadgetCost reload needs a
	 * Context; it holds the context given to the constructor.
	 */
	Context mContext = null;
	
	public DatabaseHelper(Context context) {
		// Name and version come from AppDbConfig; when the database is first opened, Android
		// compares the version stored in the file with DB_VERSION and calls onCreate, onUpgrade or
		// onDowngrade accordingly. The null factory selects the default cursor factory.
		super(context,AppDbConfig.DB_NAME,null,AppDbConfig.DB_VERSION);
		this.mContext = context;
	}

	/**
	 * Runs when the database has no stored version yet, that is on first open of a new file;
	 * Android does not run onUpgrade afterwards.
	 */
	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		Logger.log("DatabaseHelper onCreate ....");
		
		// LoginUser, ShortUser and CompanyContacts use createTable, which throws if the table
		// already exists; from InviteMessage on, createTableIfNotExists skips an existing table.
		// Either way the exception is caught per table, so creation goes on with the next one.
		try {
			TableUtils.createTable(connectionSource, LoginUser.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate User....");
		
		try {
			TableUtils.createTable(connectionSource, ShortUser.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate ShortUser....");
		
		try {
			TableUtils.createTable(connectionSource, CompanyContacts.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate CompanyContacts ....");
		
		try {
			TableUtils.createTableIfNotExists(connectionSource, InviteMessage.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate InviteMessage ....");
		
		try {
			TableUtils.createTableIfNotExists(connectionSource, GroupMemContact.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate GroupMemContact ....");
		
		try {
			TableUtils.createTableIfNotExists(connectionSource, ExamPaper.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate ExamPaper ....");
		try {
			TableUtils.createTableIfNotExists(connectionSource, ExamQuestions.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate ExamQuestions ....");
		try {
			TableUtils.createTableIfNotExists(connectionSource, InvestigatePaper.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate InvestigatePaper ....");
		
		try {
			TableUtils.createTableIfNotExists(connectionSource, Comment.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate Comment ....");
		try {
			TableUtils.createTableIfNotExists(connectionSource, CommonType.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate CommonType ....");
		
		try {
			TableUtils.createTableIfNotExists(connectionSource, Courseware.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate Courseware ....");
		
		try {
			TableUtils.createTableIfNotExists(connectionSource, Course.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate Course ....");
		
		try {
			TableUtils.createTableIfNotExists(connectionSource, Recommend.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate Recommend ....");
		//圈子，话题
		try {
			TableUtils.createTableIfNotExists(connectionSource, TopicBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate TopicBean ....");
		try {
			TableUtils.createTableIfNotExists(connectionSource, CircleBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate CircleBean ....");
		try {
			TableUtils.createTableIfNotExists(connectionSource, HomePagePicture.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate HomePagePicture ....");
		try {
			TableUtils.createTableIfNotExists(connectionSource, CoursewareDownloadBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Logger.log("DatabaseHelper onCreate CoursewareDownloadBean ....");
		// From SignModel on, a failure is logged through Logger with the exception text instead of
		// printing a stack trace.
		try {
			TableUtils.createTableIfNotExists(connectionSource, SignModel.class);
		} catch (SQLException e) {
			Logger.log("DatabaseHelper SignModel Ex:"+e.toString());
		}
		Logger.log("DatabaseHelper onCreate SignModel ....");

		try {
			TableUtils.createTableIfNotExists(connectionSource, JobMessage.class);
		} catch (SQLException e) {
			Logger.log("DatabaseHelper JobMessage Ex:"+e.toString());
		}
		Logger.log("DatabaseHelper onCreate JobMessage ....");

		try {
			TableUtils.createTableIfNotExists(connectionSource, NotifyMsg.class);
		} catch (SQLException e) {
			Logger.log("DatabaseHelper NotifyMsg Ex:"+e.toString());
		}
		Logger.log("DatabaseHelper onCreate NotifyMsg ....");

		// Upgrade step 7 also creates CustomNoResponse, so databases that pass through that step
		// get the table there.
		try {
			TableUtils.createTable(connectionSource, CustomNoResponse.class);
		} catch (SQLException e) {
			Logger.log("DatabaseHelper CustomNoResponse Ex:"+e.toString());
		}
		Logger.log("DatabaseHelper onCreate CustomNoResponse ....");

		// A fresh install gets the second-version tables here too, so it ends with the same set of
		// tables that an upgraded database has.
		this.createTableInVersionTwo(connectionSource);
	}

	/**
	 * Steps run as a chain: each block moves oldVersion up by one, so a database at version 1
	 * passes through every later block in order. Example: oldVersion 5 runs the blocks for 5, 6, 7
	 * and so on up to 14. A new step should be appended the same way, with its own oldVersion
	 * check.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		
		// ALTER TABLE ADD COLUMN fails if the column already exists. A step that throws here stops
		// the whole upgrade, because only some later steps catch their exceptions.
		// Tables built by createTableInVersionTwo already match their current classes, so later
		// ADD COLUMN steps on them are skipped when they were built during this upgrade.
		boolean versionTwoTablesCurrent = false;
		// A version-1 database gets the second-version tables built in full from their current
		// classes. That is why the flag is set and the later column additions for those tables are
		// skipped.
		if(oldVersion==1){
			database.execSQL("ALTER TABLE LoginUser ADD COLUMN CustomCNo VARCHAR(20)");
			this.createTableInVersionTwo(connectionSource);
			versionTwoTablesCurrent = true;
			oldVersion = 2;
		}
		if(oldVersion==2){
			database.execSQL("ALTER TABLE CircleBean ADD COLUMN CircleType INTEGER");
			oldVersion = 3;
		}
		if(oldVersion==3){
			database.execSQL("ALTER TABLE LoginUser ADD COLUMN AllowGate VARCHAR");
			oldVersion = 4;
		}
		if(oldVersion==4){
			// Example: from version 1 the flag is true, Photo was just created with photoType, and
			// the ALTER is skipped. From version 3 the flag is false, and Photo, built by an
			// earlier run, gets the column here.
			if(!versionTwoTablesCurrent){
				database.execSQL("ALTER TABLE Photo ADD COLUMN photoType INTEGER");
				database.execSQL("ALTER TABLE KindCodeTab ADD COLUMN CompanyCode VARCHAR");
			}
			oldVersion = 5;
		}
		if(oldVersion==5){
			// GadgetCost is dropped and rebuilt instead of altered, so its old rows are gone; a
			// failed createTable is only logged.
			database.execSQL("DROP TABLE IF EXISTS GadgetCost");
			try {
				TableUtils.createTable(connectionSource, GadgetCost.class);
			} catch (SQLException e) {
				Logger.log("DatabaseHelper onUpgrate createGadgetCost Ex:"+e.toString());
			}
			// The reload runs on its own thread, so onUpgrade returns without waiting for it. It
			// uses mContext, the context given to the constructor.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					AssertReader.readGadgetCost(mContext);
				}
			}).start();
			oldVersion = 6;
		}
		if(oldVersion==6){
			if(!versionTwoTablesCurrent){
				database.execSQL("ALTER TABLE Photo ADD COLUMN pCustomNo VARCHAR");
				database.execSQL("ALTER TABLE Photo ADD COLUMN longtitue VARCHAR");
				database.execSQL("ALTER TABLE Photo ADD COLUMN latitude VARCHAR");
			}
			oldVersion = 7;
		}
		if(oldVersion==7){
			try {
				// If CustomNoResponse already exists, createTable throws; the failure is logged
				// and the step goes on to the ALTERs below.
				TableUtils.createTable(connectionSource, CustomNoResponse.class);
			} catch (SQLException e) {
				Logger.log("DatabaseHelper onUpgrate CustomNoResponse Ex:"+e.toString());
			}
			database.execSQL("ALTER TABLE CircleBean ADD COLUMN CompanyId INTEGER");
			database.execSQL("ALTER TABLE TopicBean ADD COLUMN CompanyId INTEGER");
			database.execSQL("ALTER TABLE HomePagePicture ADD COLUMN CompanyId INTEGER");

			// Recommend is replaced rather than altered, so its stored rows are discarded.
			database.execSQL("DROP TABLE IF EXISTS Recommend");
			try {
				TableUtils.createTable(connectionSource, Recommend.class);
			} catch (SQLException e) {
				Logger.log("DatabaseHelper onUpgrate Recommend Ex:"+e.toString());
			}
			oldVersion = 8;
		}
		// WorkSheet and Photo are second-version tables, so their ALTERs follow the flag; the
		// CustomNoResponse column below does not.
		if(oldVersion==8){
			if(!versionTwoTablesCurrent){
				database.execSQL("ALTER TABLE WorkSheet ADD COLUMN userId VARCHAR");
				database.execSQL("ALTER TABLE Photo ADD COLUMN UserId VARCHAR");
			}

		// Unlike the ALTERs above, this one is guarded: a failure, such as the column already
		// existing, is logged and the chain still reaches version 9. DEFAULT -1 gives every
		// existing row the value -1.
		try{
			database.execSQL("ALTER TABLE CustomNoResponse ADD COLUMN bNoFee INTEGER DEFAULT -1");
		}catch(android.database.SQLException se){
			Logger.log("DatabaseHelper onUpgrate SQLException Ex:"+se.toString());
		}catch(Exception e){
			Logger.log("DatabaseHelper onUpgrate Exception Ex:"+e.toString());
		}
			oldVersion = 9;
		}
		if(oldVersion==9){
			if(!versionTwoTablesCurrent){
				database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN province VARCHAR");
				database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN city VARCHAR");
				database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN town VARCHAR");
				database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN disctrit VARCHAR");
				database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN moreAddress VARCHAR");
				database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN need VARCHAR");
				database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN price FLOAT");
			}
			oldVersion = 10;
		}
		if(oldVersion==10){
			if(!versionTwoTablesCurrent){
				database.execSQL("ALTER TABLE WorkSheet ADD COLUMN isEngineerMachine BOOLEAN");
			}
			oldVersion = 11;
		}
		if(oldVersion==11){
			// One try wraps the whole step. If any ALTER throws, the ones after it in this block
			// are skipped, but oldVersion still becomes 12. Example: if OnLineOrder already has
			// kindCode, neither the other OnLineOrder columns, nor IsAllowTopic, nor the WorkSheet
			// coordinates are added.
			try{

				if(!versionTwoTablesCurrent){
					database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN kindCode VARCHAR");
					database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN customNo VARCHAR");
					database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN kindTypeCode VARCHAR");
					database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN installTimeText VARCHAR");
					database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN installTime LONG");
					database.execSQL("ALTER TABLE OnLineOrder ADD COLUMN preOrderTime VARCHAR");
				}
				// LoginUser is not a second-version table, so this ALTER runs whatever the flag
				// says.
				database.execSQL("ALTER TABLE LoginUser ADD COLUMN IsAllowTopic BOOLEAN");

				//新增字段经度，纬度
				if(!versionTwoTablesCurrent){
					database.execSQL("ALTER TABLE WorkSheet ADD COLUMN lng_Cust VARCHAR");
					database.execSQL("ALTER TABLE WorkSheet ADD COLUMN lat_Cust VARCHAR");
				}
			}catch(Exception ex){
				Logger.log("ALTER Ex:"+ex.toString());
			}
			oldVersion = 12;
		}
		if(oldVersion==12){
			//版本号13
			try{
				// DEFAULT -1 fills the new column in existing rows; a failure is logged and the
				// step still completes.
				database.execSQL("ALTER TABLE CustomNoResponse ADD COLUMN CompanyId INTEGER DEFAULT -1");
			}catch(Exception ex){
				Logger.log("ALTER TABLE CustomNoResponse ADD COLUMN CompanyId ex:"+ex.toString());
			}

			oldVersion = 13;
		}
		if(oldVersion==13){
			//上一版本号13
			try{
				// As in step 11, the first failing ALTER skips the rest of these five columns, and
				// the step still ends at version 14.
				database.execSQL("ALTER TABLE CoursewareDownloadBean ADD COLUMN coursewareName VARCHAR");
				database.execSQL("ALTER TABLE CoursewareDownloadBean ADD COLUMN coverPath VARCHAR");
				database.execSQL("ALTER TABLE CoursewareDownloadBean ADD COLUMN averageScore FLOAT");
				database.execSQL("ALTER TABLE CoursewareDownloadBean ADD COLUMN commentCount INTEGER");
				database.execSQL("ALTER TABLE CoursewareDownloadBean ADD COLUMN readerCount INTEGER");
			}catch(Exception ex){
				Logger.log("ALTER TABLE CoursewareDownloadBean ex:"+ex.toString());
			}
			oldVersion = 14;
		}
		// This is the last step and does not set oldVersion. A later step must add "oldVersion =
		// 15" here for the chain to continue.
		if(oldVersion==14){
			// ShortUser is keyed by mId instead of TelNum, so each like gets its own row. The users
			// are copied over under their phone numbers; the like links are refilled from the server.
			database.execSQL("ALTER TABLE ShortUser RENAME TO ShortUser14");
			// The rename above leaves no table named ShortUser, so createTable can build the new
			// one, and it must exist before the copy below.
			try {
				TableUtils.createTable(connectionSource, ShortUser.class);
			} catch (SQLException e) {
				Logger.log("DatabaseHelper onUpgrate ShortUser Ex:"+e.toString());
			}
			// Each old row's TelNum fills both mId and TelNum, so every copied user keeps its
			// phone number as its new key. The old table was keyed by TelNum, so each copied mId
			// is distinct.
			database.execSQL("INSERT INTO ShortUser (mId, TelNum, RealName, UserId, UserAvaterUrl) SELECT TelNum, TelNum, RealName, UserId, UserAvaterUrl FROM ShortUser14");
			// The renamed table is dropped only after the copy; if the insert throws, ShortUser14
			// is left in place with the old rows.
			database.execSQL("DROP TABLE ShortUser14");
		}

	}
	
	
	/**
	 * Downgrades do not migrate anything: every table this helper knows, including the
	 * second-version group, is dropped, and all stored data is lost.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS LoginUser");
		database.execSQL("DROP TABLE IF EXISTS ShortUser");
		database.execSQL("DROP TABLE IF EXISTS CompanyContacts");
		database.execSQL("DROP TABLE IF EXISTS InviteMessage");
		database.execSQL("DROP TABLE IF EXISTS GroupMemContact");
		database.execSQL("DROP TABLE IF EXISTS ExamPaper");
		database.execSQL("DROP TABLE IF EXISTS ExamQuestions");
		database.execSQL("DROP TABLE IF EXISTS InvestigatePaper");
		database.execSQL("DROP TABLE IF EXISTS Comment");
		database.execSQL("DROP TABLE IF EXISTS CommonType");
		database.execSQL("DROP TABLE IF EXISTS Courseware");
		database.execSQL("DROP TABLE IF EXISTS Course");
		database.execSQL("DROP TABLE IF EXISTS Recommend");
		database.execSQL("DROP TABLE IF EXISTS TopicBean");
		database.execSQL("DROP TABLE IF EXISTS CircleBean");
		database.execSQL("DROP TABLE IF EXISTS HomePagePicture");
		database.execSQL("DROP TABLE IF EXISTS SignModel");
		database.execSQL("DROP TABLE IF EXISTS CoursewareDownloadBean");
		database.execSQL("DROP TABLE IF EXISTS JobMessage");
		database.execSQL("DROP TABLE IF EXISTS NotifyMsg");
		database.execSQL("DROP TABLE IF EXISTS CodeProvince");
		database.execSQL("DROP TABLE IF EXISTS CodeCity");
		database.execSQL("DROP TABLE IF EXISTS CodeDistrict");
		database.execSQL("DROP TABLE IF EXISTS DeclineCause");
		database.execSQL("DROP TABLE IF EXISTS FitUnits");
		database.execSQL("DROP TABLE IF EXISTS KindCodeTab");
		database.execSQL("DROP TABLE IF EXISTS KindTypeTab");
		database.execSQL("DROP TABLE IF EXISTS GadgetCost");
		database.execSQL("DROP TABLE IF EXISTS ServiceCauseTab");
		database.execSQL("DROP TABLE IF EXISTS FaultListTAB");
		database.execSQL("DROP TABLE IF EXISTS KindFaultListCauseTab");
		database.execSQL("DROP TABLE IF EXISTS WorkSheet");
		database.execSQL("DROP TABLE IF EXISTS Photo");
		database.execSQL("DROP TABLE IF EXISTS ServiceGoods");
		database.execSQL("DROP TABLE IF EXISTS OnLineOrder");
		database.execSQL("DROP TABLE IF EXISTS CustomNoResponse");

		// The single-argument onCreate of the ORMLite base class wraps the database in a
		// connection source and calls the two-argument onCreate above, which rebuilds every table
		// and then the second-version group.
		onCreate(database);
	}
	
	/**
	 * 第二版新增的表
	 * @param connectionSource
	 */
	private void createTableInVersionTwo(ConnectionSource connectionSource){
		// Each table has its own try, so one failure does not stop the rest. All of them use
		// createTable, which throws on an existing table; that exception is printed and the next
		// table is tried.
		try {
			TableUtils.createTable(connectionSource, CodeProvince.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, CodeCity.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, CodeDistrict.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, DeclineCause.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, FitUnits.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, KindCodeTab.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, KindTypeTab.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, GadgetCost.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, ServiceCauseTab.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, FaultListTAB.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, KindFaultListCauseTab.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, WorkSheet.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, Photo.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, ServiceGoods.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		try {
			TableUtils.createTable(connectionSource, OnLineOrder.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * ORMLite's OpenHelperManager hands out one shared helper, built here from the application
	 * context, and counts each getHelper call. Callers balance that count with
	 * OpenHelperManager.releaseHelper.
	 */
	public static DatabaseHelper getInstance(){
		return OpenHelperManager.getHelper(MyApplication.getInstance(), DatabaseHelper.class);
	}
	
	@Override
	public void close(){
		super.close();
	}
	
	private void mayCopyDefaultDb(Context context){
		File dbPath = context.getDatabasePath(AppDbConfig.DB_NAME);
		if(null!=dbPath){
			File parentFile = dbPath.getParentFile();
			Logger.log("DataBaseHelper parentFile :"+parentFile.getAbsolutePath());
			if(null!=parentFile && !parentFile.exists()){
				parentFile.mkdirs();
			}
			Logger.log("DataBaseHelper dbPath :"+dbPath.getAbsolutePath());
			if(!dbPath.exists()){
				this.loadFile(context, dbPath);
				Logger.logQuiet("copy default db ok ....");
			}else {
				Logger.logQuiet("copy default db has already exist ok ....");
			}
		}
	}
	
	private void loadFile(final Context context,final File outputFile){
	}
	

}
