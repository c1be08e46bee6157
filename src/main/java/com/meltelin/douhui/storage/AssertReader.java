package com.meltelin.douhui.storage;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.meltelin.douhui.AppDbConfig;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.bean.CodeCity;
import com.meltelin.kuaike.bean.CodeDistrict;
import com.meltelin.kuaike.bean.CodeProvince;
import com.meltelin.kuaike.bean.DeclineCause;
import com.meltelin.kuaike.bean.FaultListTAB;
import com.meltelin.kuaike.bean.GadgetCost;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.bean.KindFaultListCauseTab;
import com.meltelin.kuaike.bean.KindTypeTab;
import com.meltelin.kuaike.bean.ServiceCauseTab;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class AssertReader {
	
	
	
	/**
	 * Returns at once, because all the work runs on a new Thread. The listener is dereferenced
	 * without a null check, so it must be non-null. onLoadOver runs on that worker thread, not on
	 * the caller's thread, so any UI code inside it has to post back to the main thread itself.
	 * The readers run in a fixed order: provinces, cities, districts, then the kind, cost, cause
	 * and decline tables.
	 */
	public static void insertData(final Context context, final InsertDbListener listener) {
		
				Logger.log("AssertReader inserData start ......");
				new Thread() {
					@Override
					public void run() {
						
						// startTime and endTime take turns as the newest timestamp, so each logged
						// spend is the time since the previous mark, which is the duration of the
						// reader that just ran.
						long startTime = System.currentTimeMillis();
						readProvince(context);
						long endTime = System.currentTimeMillis();
						long spend = endTime - startTime;
						Logger.log("LoginActivity inserProvince end spend: " + String.valueOf(spend));
						readCity(context);
						// startTime now holds the newer mark, which is why the subtraction flips
						// to startTime - endTime. For example, if the city read ended at 1500 ms
						// and the province read ended at 1200 ms, the logged city time is 300.
						startTime = System.currentTimeMillis();
						spend = startTime - endTime;
						Logger.log("LoginActivity inserCity end spend: " + String.valueOf(spend));
						
						readDistrict(context);
						endTime = System.currentTimeMillis();
						spend = endTime - startTime;
						Logger.log("LoginActivity insertDistrict end spend: " + String.valueOf(spend));

						readKindCode(context);
						startTime = System.currentTimeMillis();
						spend = startTime - endTime;
						Logger.log("LoginActivity insertKindCode end spend: " + String.valueOf(spend));
						readKindType(context);

						endTime = System.currentTimeMillis();
						spend = endTime - startTime;
						Logger.log("LoginActivity insertKindType end spend: " + String.valueOf(spend));

						readGadgetCost(context);
						
						startTime = System.currentTimeMillis();
						spend = startTime - endTime;
						Logger.log("LoginActivity insertGadgetCost end spend: " + String.valueOf(spend));

						readServiceCause(context);
						endTime = System.currentTimeMillis();
						spend = endTime - startTime;
						Logger.log("LoginActivity insertServiceCause end spend: " + String.valueOf(spend));

						readFaultApperance(context);
						startTime = System.currentTimeMillis();
						spend = startTime - endTime;
						Logger.log("LoginActivity insertServiceAppearance end spend: " + String.valueOf(spend));

						readFaultApperanceListCause(context);
						endTime = System.currentTimeMillis();
						spend = endTime - startTime;
						Logger.log("LoginActivity insertServiceAppearanceListCause end spend: " + String.valueOf(spend));
						AssertReader.readDeclineCause(context);
						startTime = System.currentTimeMillis();
						spend = startTime - endTime;
						Logger.log("LoginActivity readDeclineCause end spend: " + String.valueOf(spend));

						// Reached even when some or all readers failed, since each reader swallows
						// its own exceptions. The callback therefore means the thread has
						// finished, not that every table was saved.
						listener.onLoadOver();
					}
				}.start();
		
		
	}
	
	/**
	 * Completion callback for insertData. It is invoked on the loader thread.
	 */
	public interface InsertDbListener {
		public void onLoadOver();
	}



	static void readProvince(Context context) {
		readProvince(context, 0);
	}
	@SuppressWarnings("unchecked")
	private static void readProvince(Context context, int ignore) {
		AssetManager asset = context.getAssets();
		ArrayList<CodeProvince> provinces = new ArrayList<CodeProvince>();
		try {
			InputStreamReader in = new InputStreamReader(asset.open("Code_Province.csv"));
			if (in != null) {
				BufferedReader br = new BufferedReader(in);
				int i = 0;
				String line = null;
				String[] tem = null;
				while ((line = br.readLine()) != null) {
					
										// skips the header line and the first "ignore" lines
										if(i>0 && i>ignore){
											// All double quotes are stripped before splitting on
											// plain commas. Column 0 is parsed with
											// Integer.valueOf. A non-numeric value throws, the
											// catch below logs it, and nothing from this file is
											// saved, because saving only happens after the loop
											// completes.
											line = line.replaceAll("\"","");
											tem = line.split(",");
											CodeProvince bean = new CodeProvince();
											bean.setCode_province_ID(Integer.valueOf(tem[0]));
											bean.setProvinceName(tem[1]);
											provinces.add(bean);
										}
										
										i++;
				}
				// Unlike the other readers, this one skips the save when no rows were read. The
				// null check can never fail, since the list is created above.
				if (provinces != null && !provinces.isEmpty()) {
					BaseBean.saveCollectionFast(provinces, CodeProvince.class);
				}		
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			// The list is always emptied, on success or failure, so the beans can be collected
			// once the save is done.
			provinces.clear();
		}
	}

	@SuppressWarnings("unchecked")
	static void readCity(Context context) {
		AssetManager asset = context.getAssets();
		ArrayList<CodeCity> cities = new ArrayList<CodeCity>();
		try {
			InputStreamReader in = new InputStreamReader(asset.open("Code_City.csv"));
			if (in != null) {
				BufferedReader br = new BufferedReader(in);

				int i = 0;
				String line = null;
				String[] tem = null;
				while ((line = br.readLine()) != null) {
					line = line.replaceAll("\"", "");
					if (i != 0) {
						tem = line.split(",");
						CodeCity bean = new CodeCity();
						bean.setCode_province_ID(Integer.valueOf(tem[0]));
						bean.setCode_City_ID(Integer.valueOf(tem[1]));
						bean.setCityName(tem[2]);
						cities.add(bean);
					}
					i++;
				}
				BaseBean.saveCollectionFast(cities, CodeCity.class);
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			cities.clear();
		}
	}

	/**
	 * Same layout and failure rules as readCity, but for city ID, district ID and district name.
	 */
	static void readDistrict(Context context) {
		AssetManager asset = context.getAssets();
		ArrayList<CodeDistrict> districts = new ArrayList<CodeDistrict>();
		try {
			InputStreamReader in = new InputStreamReader(asset.open("Code_District.csv"));
			if (in != null) {
				BufferedReader br = new BufferedReader(in);
				int i = 0;
				String line = null;
				String[] tem = null;
				while ((line = br.readLine()) != null) {
					line = line.replaceAll("\"", "");
					if (i != 0) {
						tem = line.split(",");
						CodeDistrict codeDistrict = new CodeDistrict();
						codeDistrict.setCode_City_ID(Integer.valueOf(tem[0]));
						codeDistrict.setCode_District_ID(Integer.valueOf(tem[1]));
						codeDistrict.setDistrictName(tem[2]);
						districts.add(codeDistrict);
					}
					i++;
				}
				
				BaseBean.saveCollectionFast(districts, CodeDistrict.class);
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			districts.clear();
		}
	}

	/**
	 * Rows are kind code, kind name and company code, all kept as strings, so no numeric parsing
	 * can fail here. A row with fewer than three columns still aborts the file.
	 */
	public static void readKindCode(Context context) {
		AssetManager asset = context.getAssets();
		ArrayList<KindCodeTab> kindCodeTabs = new ArrayList<KindCodeTab>();
		try {
			InputStreamReader in = new InputStreamReader(asset.open("KindCodeTAB.csv"));
			if (in != null) {
				BufferedReader br = new BufferedReader(in);
				int i = 0;
				String line = null;
				String[] tem = null;
				while ((line = br.readLine()) != null) {
					line = line.replaceAll("\"", "");
					if (i != 0) {
						tem = line.split(",");
						KindCodeTab codeBean = new KindCodeTab();
						codeBean.setKindCode(tem[0]);
						codeBean.setKindName(tem[1]);
						codeBean.setCompanyCode(tem[2]);
						kindCodeTabs.add(codeBean);
					}
					i++;
				}
				
				BaseBean.saveCollectionFast(kindCodeTabs, KindCodeTab.class);
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			kindCodeTabs.clear();
		}
	}

	/**
	 * Lines are split on the two-character sequence quote-comma rather than on a bare comma, so
	 * commas inside quoted fields survive. Example: "A","B,C","D" splits into "A / "B,C / "D", and
	 * after stripping quotes this gives A, B,C and D. At least nine columns are needed; a shorter
	 * row throws, and the file is abandoned unsaved.
	 */
	static void readKindType(Context context) {
		AssetManager asset = context.getAssets();
		ArrayList<KindTypeTab> kindTypeTabs = new ArrayList<KindTypeTab>();
		try {
			InputStreamReader in = new InputStreamReader(asset.open("KindTypeTAB.csv"));
			if (in != null) {
				BufferedReader br = new BufferedReader(in);
				int i = 0;
				String line = null;
				String[] tem = null;
				while ((line = br.readLine()) != null) {
					if (i != 0) {
						tem = line.split("\",");
						String[] full = new String[tem.length];
						int index = 0;
						for (String column : tem) {
							column = column.replace("\"", "");
							full[index] = column;
							index++;
						}
						// Logs every parsed row with its line index, code and type name, which
						// helps locate the line that stopped the read.
						Logger.log("readKindType ii :" + i + ",code:" + full[0] + ",typeName:" + full[2]);
						// An empty column 5 becomes 0; otherwise it is parsed as a float. Column 6
						// is handled the same way as an int. A non-empty value that is not a
						// number throws and ends the read.
						float isUnit = TextUtils.isEmpty(full[5]) ? 0L : Float.valueOf(full[5])
								.floatValue();
						int isNeedSpec = TextUtils.isEmpty(full[6]) ? 0 : Integer.valueOf(full[6])
								.intValue();
						KindTypeTab ktypeTab = new KindTypeTab(full[0], full[1], full[2],
								full[3], full[4], isUnit, isNeedSpec, full[7], full[8]);
						kindTypeTabs.add(ktypeTab);
					}
					i++;
				}
				
				BaseBean.saveCollectionFast(kindTypeTabs, KindTypeTab.class);
				in.close();
			}
		} catch (IOException e) {
			// This reader reports errors through Logger instead of printing stack traces.
			Logger.log(e.toString());
		} catch (Exception ee) {
			Logger.log(ee.toString());
		} finally {
			kindTypeTabs.clear();
		}
	}

	/**
	 * Uses the same quote-comma splitting as readKindType. The nine columns are copied in order,
	 * as strings: kind code, code number, name, type name, unit, place number, user cost, lattice
	 * cost and flag. A row with fewer than nine columns aborts the file.
	 */
	public static void readGadgetCost(Context context) {
		AssetManager asset = context.getAssets();
		ArrayList<GadgetCost> costs = new ArrayList<GadgetCost>();
		try {
			InputStreamReader in = new InputStreamReader(asset.open("GadgetCost.csv"));
			if (in != null) {
				BufferedReader br = new BufferedReader(in);
				int i = 0;
				String line = null;
				String[] tem = null;
				while ((line = br.readLine()) != null) {
					if (i != 0) {
						tem = line.split("\",");
						String[] full = new String[tem.length];
						int index = 0;
						for (String column : tem) {
							column = column.replace("\"", "");
							full[index] = column;
							index++;
						}
						GadgetCost costBean = new GadgetCost();
						costBean.setKindCode(full[0]);
						costBean.setgCodeNo(full[1]);
						costBean.setgName(full[2]);
						costBean.setTypeName(full[3]);
						costBean.setTypeUnit(full[4]);
						costBean.setPlaceNo(full[5]);
						costBean.setUserCost(full[6]);
						costBean.setLatticeCost(full[7]);
						costBean.setAFlag(full[8]);
						costs.add(costBean);
					}
					i++;
				}
				BaseBean.saveCollectionFast(costs, GadgetCost.class);
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			costs.clear();
		}
	}
	
	/**
	 * Uses quote-comma splitting. Columns 0 to 2 become the fault code, the service cause code and
	 * the service cause name.
	 */
	static void readServiceCause(Context context) {
		AssetManager asset = context.getAssets();
		ArrayList<ServiceCauseTab> servicecauses = new ArrayList<ServiceCauseTab>();
		try {
			InputStreamReader in = new InputStreamReader(asset.open("ServiceCauseTab.csv"));
			if (in != null) {
				BufferedReader br = new BufferedReader(in);
				int i = 0;
				String line = null;
				String[] tem = null;
				while ((line = br.readLine()) != null) {
					
										if(i!=0){
											tem = line.split("\",");
											String[] full = new String[tem.length];
											int index = 0;
											for(String column : tem){
												column = column.replace("\"", "");
												full[index] = column;
												index++;
											}
											
											ServiceCauseTab servicecause = new ServiceCauseTab();
											servicecause.setFalutCode(full[0]);
											servicecause.setServiceCauseCode(full[1]);
											servicecause.setServiceCauseName(full[2]);
											
											servicecauses.add(servicecause);
											
										}
										
										i++;
				}
				BaseBean.saveCollectionFast(servicecauses,ServiceCauseTab.class);
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			servicecauses.clear();
		}
	}
	
	/**
	 * Uses plain comma splitting after stripping all quotes. Column 0 is the fault list code and
	 * column 1 is its name.
	 */
	static void readFaultApperance(Context context) {
		AssetManager asset = context.getAssets();
		ArrayList<FaultListTAB> faultlists = new ArrayList<FaultListTAB>();
		try {
			InputStreamReader in = new InputStreamReader(asset.open("FaultListTAB.csv"));
			if (in != null) {
				BufferedReader br = new BufferedReader(in);
				int i = 0;
				String line = null;
				String[] tem = null;
				while ((line = br.readLine()) != null) {
					

										if(i!=0){
											line = line.replaceAll("\"", "");
											tem = line.split(",");
											FaultListTAB faultlist = new FaultListTAB();
											faultlist.setFaultListCode(tem[0]);
											faultlist.setFaultListName(tem[1]);
											faultlists.add(faultlist);
										}
										
										i++;
				}
				BaseBean.saveCollectionFast(faultlists,FaultListTAB.class);
				in.close();
			}
		} catch (IOException e) {
			Logger.log("AssertReader readFaultApperance IOException :" + e.toString());
		} catch (Exception ee) {
			Logger.log("AssertReader readFaultApperance Exception :" + ee.toString());
		} finally {
			faultlists.clear();
		}
	}
	
	static void readFaultApperanceListCause(Context context) {
		AssetManager asset = context.getAssets();
		ArrayList<KindFaultListCauseTab> faultlistcause = new ArrayList<KindFaultListCauseTab>();
		try {
			InputStreamReader in = new InputStreamReader(asset.open("KindFaultListCauseTab.csv"));
			if (in != null) {
				BufferedReader br = new BufferedReader(in);
				int i = 0;
				String line = null;
				String[] tem = null;
				while ((line = br.readLine()) != null) {
					
										if(i!=0){
											line = line.replaceAll("\"", "");
											tem = line.split(",");
											// Rows with fewer than three columns are silently
											// dropped instead of aborting the file, so blank or
											// short lines are tolerated here.
											if(tem.length>2){
												KindFaultListCauseTab kindFaultListCauseTab = new KindFaultListCauseTab();
												kindFaultListCauseTab.setKindCode(tem[0]);
												kindFaultListCauseTab.setFaultListCode(tem[1]);
												kindFaultListCauseTab.setServiceCauseCode(tem[2]);
												faultlistcause.add(kindFaultListCauseTab);
											}
										}
										
										i++;
				}
				BaseBean.saveCollectionFast(faultlistcause,KindFaultListCauseTab.class);
				in.close();
			}
		} catch (IOException e) {
			Logger.log("AssertReader readFaultApperanceListCause IOException :" + e.toString());
		} catch (Exception ee) {
			Logger.log("AssertReader readFaultApperanceListCause IOException :" + ee.toString());
		} finally {
			faultlistcause.clear();
		}
	}
	
	/**
	 * Reads CancelCaseTab.csv. Each line is split on commas first, and then the quotes are
	 * stripped from each column in place, so the first three columns become the decline ID, type
	 * and message.
	 */
	public static void readDeclineCause(Context context) {
		Logger.log("AssertReader readDeclineCause .......");
		AssetManager asset = context.getAssets();
		ArrayList<DeclineCause> declineCauses = new ArrayList<DeclineCause>();
		try {
			InputStreamReader in = new InputStreamReader(asset.open("CancelCaseTab.csv"));
			if (in != null) {
				BufferedReader br = new BufferedReader(in);
				int i = 0;
				String line = null;
				String[] tem = null;
				while ((line = br.readLine()) != null) {
					if (i != 0) {
						tem = line.split(",");
						int index = 0;
						for(String column : tem){
							tem[index] = column.replace("\"", "");
							index++;
						}
						
						DeclineCause bean = new DeclineCause();
						bean.setDeclineId(tem[0]);
						bean.setDeclineType(tem[1]);
						bean.setDeclineMsg(tem[2]);
						declineCauses.add(bean);
					}
					i++;
				}

				BaseBean.saveCollectionFast(declineCauses, DeclineCause.class);
				in.close();
			}
		} catch (IOException e) {
			Logger.log("AssertReader readDeclineCause IOException :" + e.toString());
		} catch (Exception ee) {
			Logger.log("AssertReader readDeclineCause Exception :" + ee.toString());
		} finally {
			declineCauses.clear();
		}
	}

	/**
	 * The application's private data directory. The database path is built from it as
	 * DB_DIR/databases/DB_NAME.
	 */
	private static final String DB_DIR = "/data/data/com.meltelin.douhui";
	
	/**
	 * Runs synchronously on the calling thread. If FilePathHelper.getSdcardPath returns null, it
	 * does nothing. If the source database file is missing, it only logs. Otherwise it replaces
	 * the file named DB_NAME under that path with a copy of the database.
	 */
	public static void copyDbToSdcard(){
		File mPath = new File(DB_DIR + "/databases/"+AppDbConfig.DB_NAME);
		FileChannel fileIn;
		FileChannel fileOut;
		String path = FilePathHelper.getSdcardPath();
		
		if(path!=null){
			File switchDb = new File(path + "/"+AppDbConfig.DB_NAME);
			if(mPath.exists()){
				// Any earlier copy is removed first, and the result of the delete is not checked.
				// FileOutputStream then creates the target file.
				switchDb.delete();
				try{
					fileOut = new FileOutputStream(switchDb).getChannel();
					fileIn = new FileInputStream(mPath).getChannel();
					// Asks the channel to copy from offset 0 for the full current length of the
					// database file into the output channel.
					fileIn.transferTo(0, mPath.length(), fileOut);
					
				}catch(FileNotFoundException e){
					e.printStackTrace();
				}catch(IOException e){
					e.printStackTrace();
				}
			}else{
				Logger.log("copyDbToSdcard db not exsit,copy failed");
			}
		}
	
	}

	
}
