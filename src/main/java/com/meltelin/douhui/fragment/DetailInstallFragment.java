/*
 * Shows and edits the installation part of the work sheet held by KWorkDetailActivity: bar code,
 * product kind and type, sale details, material prices, travel cost and customer profile spinners.
 * onActivityCreated copies the sheet and its stored ServiceGoods rows into the views, and
 * saveSheet copies them back, replacing those goods rows. A bar code that is typed, scanned
 * through startCapture and onActivityResult, or refreshed through refreshKind goes through
 * applyBarCode, which fills kindCode, typeCode and companyCode from local tables or asks the
 * activity to fetch them. Every price or travel edit recomputes goodsCost through the TextWatcher
 * callbacks. checkInputError returns the first failing check as a message, or null when all pass.
 */
package com.meltelin.douhui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltelin.douhui.KWorkDetailActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.WheelSelectCallback;
import com.meltelin.douhui.dialog.WheelSelectDialog;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.DateChecker;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.adapter.WorkKindCommAdapter;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.bean.KindTypeTab;
import com.meltelin.kuaike.bean.ServiceGoods;
import com.meltelin.kuaike.bean.WorkSheet;
import com.meltelin.kuaike.response.CustomNoResponse;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DetailInstallFragment extends CaptureFragment implements TextWatcher, View.OnClickListener, WheelSelectCallback 
{
	private ImageView scanIcon = null;
	private EditText barCodeInput = null;
	private EditText sellUnitInput = null;
	private TextView buyDateView = null;
	private EditText remarkInput = null;
	
	private Spinner ageSpinner = null;
	private Spinner economySpinner = null;
	private Spinner jobSpinner = null;
	private Spinner personsSpinner = null;
	private Spinner waterSpinner = null;
	
	/**
	 * These fields are package-visible so that InstallCheckListener can clear them; each one,
	 * together with travelCostInput, reports to this fragment as a TextWatcher.
	 */
	EditText rifengGoodsPrice = null;
	EditText tianyinGoodsPrice = null;
	EditText jinghuaGoodsPrice = null;	
	EditText dunyunGoodsPrice = null;
	EditText otherGoodsPrice = null ;	
	private EditText billMoneyInput = null;
	private EditText travelCostInput = null;
	private TextView totalView = null;
	private CheckBox selfBuyCheck = null;
	private CheckBox engineerCheck = null;
	
	/**
	 * Hidden by InstallCheckListener while the self-buy box is checked.
	 */
	LinearLayout goodsLayout = null;
	
	/**
	 * Written by applyBarCode and, after a sheet is loaded, by KindCodeLoader and KindTypeLoader.
	 */
	EditText kindNameInput = null;
	EditText typeNameInput = null;
	
	private KWorkDetailActivity activity = null;
	/**
	 * Set only in onSelected; saveSheet stores the buy date label text, not this value.
	 */
	private long buyDateMillis = 0;
	
	/**
	 * Sum of travel cost and all five prices as of the last updateTotal call; saveSheet writes it
	 * unchanged as the sheet's goods cost.
	 */
	private float goodsCost = 0 ;

	private LayoutInflater inflater;
	private LoginUser loginUser;
	/**
	 * An empty string means the product is not resolved, and checkInputError rejects an empty
	 * kindCode or typeCode.
	 */
	private String kindCode = "";
	private String typeCode = "";
	private String companyCode = "";
	
	private MyApplication app;
	
	/**
	 * Set by saveSheet and cleared in onResume, so it tells whether the inputs were stored since
	 * the page last came back.
	 */
	private boolean saved = false;
	
	
	/**
	 * Resolves a bar code to kind, type and company codes through the local KindTypeTab and
	 * KindCodeTab tables, and fills the name fields; when local data is missing it asks the
	 * activity to fetch it with requestKindType, and refreshKind later calls back here.
	 */
	private void applyBarCode(String barCode)
	{
		/**
		 * check bar data
		 */
		WorkSheet workSheet = activity == null ? null : activity.getWorkSheet();
		// A bar code shorter than 30 characters, or no loaded sheet, clears all codes and names
		// and shows a toast.
		if (workSheet != null && barCode != null && barCode.length() >= 30)
		{
			KindTypeTab kindTab = KindTypeTab.findKindByBarCode(barCode);
			if (kindTab != null && loginUser != null)
			{
				Logger.log("kindType :"+kindTab.getTypeCode()+" code:"+kindTab.getKindCode());
				// The type is known locally but its kind record is not, so the codes are left as
				// they were and the activity is asked to fetch the data.
				KindCodeTab kindCodeTab = KindCodeTab.findById(KindCodeTab.class, kindTab.getKindCode());
				if (kindCodeTab == null)
				{
					Logger.log("本地沒有产品的分类信息，需要从服务器更新数据");
					activity.requestKindType(barCode);
					return;
				}
				// The kind must be allowed for the sheet's pCodeNo; when it is not, the codes are
				// cleared so that checkInputError will reject the sheet.
				boolean allow = CustomNoResponse.isAllowedByCode(workSheet.getpCodeNo(), kindTab.getKindCode());
				if (allow)
				{
					typeCode = kindTab.getTypeCode();
					companyCode = kindTab.getCompanyCode();
					typeNameInput.setText(kindTab.getTypeName());
					kindCode = kindTab.getKindCode();
					kindNameInput.setText(kindCodeTab.getKindName());
				}
				else
				{
					//toast
					typeCode = "";
					kindCode = "";
					companyCode = "";
					ToastUtil.showToast(activity, "您无权处理该类产品", 3000);
				}
			}
			else
			{
				kindCode = "";
				typeCode = "";
				companyCode = "";
				kindNameInput.setText("");
				typeNameInput.setText("");
				
				// A server request is made only when the bar code yields a non-empty type prefix;
				// otherwise the fields simply stay empty.
				if (activity != null)
				{
					String prefix = KindTypeTab.getKindTypeByCode(barCode);
					if (!TextUtils.isEmpty(prefix))
						activity.requestKindType(barCode);
				}
			}
		}
		else
		{
			kindCode = "";
			typeCode = "";
			companyCode = "";
			kindNameInput.setText("");
			typeNameInput.setText("");
			if (activity != null)
			ToastUtil.showToast(activity, "无法识别条形码型号,请检查条形码位数", 3000);
		}
	}
	
	/**
	 * Recomputes goodsCost and the total label. Empty fields and non-numeric entries such as "."
	 * count as zero. Example: travel 50 and rifeng 120.5 give 170.5, shown
	 * as "170" or "171" by %.0f rounding.
	 */
	final void updateTotal()
	{
		// Restarts from zero, so the sum always reflects the current text of all six fields.
		goodsCost = 0;
		String val = travelCostInput.getText().toString();
		if (!TextUtils.isEmpty(val))
			goodsCost +=RepairDetailFragment.toFloat(val);
		
		val = rifengGoodsPrice.getText().toString();
		if (!TextUtils.isEmpty(val))
		{
			goodsCost += RepairDetailFragment.toFloat(val);
		}
		
		val = jinghuaGoodsPrice.getText().toString();
		if (!TextUtils.isEmpty(val))
		{
			goodsCost += RepairDetailFragment.toFloat(val);
		}
		
		val = tianyinGoodsPrice.getText().toString();
		if (!TextUtils.isEmpty(val))
			goodsCost += RepairDetailFragment.toFloat(val);
		
		val = dunyunGoodsPrice.getText().toString();
		if (!TextUtils.isEmpty(val))
			goodsCost += RepairDetailFragment.toFloat(val);
		
		val = otherGoodsPrice.getText().toString();
		if (!TextUtils.isEmpty(val))
			goodsCost += RepairDetailFragment.toFloat(val);
		
		// Before onActivityCreated sets activity, the label is not updated, though goodsCost still
		// is.
		if (activity != null)
		totalView.setText(activity.getString(R.string.installed_total_goods, String.format("%.0f", goodsCost)));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) 
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
	}

	@Override
	public void afterTextChanged(Editable arg0)
	{
		// Runs after any edit to the travel cost or one of the five price fields.
		updateTotal();
	}

	@Override
	public void onSelected(int type, String year, String month, String day,
			String hour, String minute)
	{
		// type is the view id handed to WheelSelectDialog in onClick, so only the buy date dialog
		// is handled.
		if(type == R.id.buy_date_view)
		{
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, Integer.valueOf(year));
			// The wheel gives a 1-based month while Calendar counts from 0, so month "5" becomes
			// index 4.
			calendar.set(Calendar.MONTH, Integer.valueOf(month) - 1);
			calendar.set(Calendar.DATE, Integer.valueOf(day));
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			buyDateMillis = calendar.getTimeInMillis();
			buyDateView.setText(DateUtils2.formatMillis(String.valueOf(buyDateMillis),"yyyy-MM-dd"));
		}
	}
	
	/**
	 * Called with a kind type fetched for a bar code; reapplies the current bar code only when its
	 * type prefix matches ktypeTab's type code, so a stale reply for another code is ignored.
	 */
	public void refreshKind(KindTypeTab ktypeTab, boolean refreshBar)
	{
		String barCode = barCodeInput.getText().toString();
		if (TextUtils.isEmpty(barCode) || barCode.length() < 30)
			return;
		
		if(KindTypeTab.getKindTypeByCode(barCode).equals(ktypeTab.getTypeCode()))
			applyBarCode(barCode);
	}
	
	public void saveSheet(WorkSheet workSheet)
	{
		
		if (workSheet == null)
		{
			Logger.log("DetailInstallFragment workSheet is null ...");
			return;
		}
		
		int index = -1;
		
		workSheet.setBuyDate(buyDateView.getText().toString());
		workSheet.setSellUnit(DateChecker.filterText(sellUnitInput.getText().toString()));
		
		// An empty field stores 0; text that is not an int, such as "12.5" or a value above
		// Integer.MAX_VALUE, only logs and leaves the sheet's bill money as it was.
		if (!TextUtils.isEmpty(billMoneyInput.getText().toString()))
		{
			try
			{
				workSheet.setBillMoney(Integer.valueOf(billMoneyInput.getText().toString()));
			}
			catch(Exception e)
			{
				Logger.log("DetailInstallFragment onSaveOrderInfo outof :"+Integer.MAX_VALUE);
			}
		}
		else
		{
			workSheet.setBillMoney(0);
		}
		
		workSheet.setServiceRemark(DateChecker.filterText(remarkInput.getText().toString()));
		workSheet.setInBarCode(barCodeInput.getText().toString());
		workSheet.setUserSelfBuyFlag(selfBuyCheck.isChecked());
		workSheet.setGoodsCost(goodsCost);
		
		workSheet.setKindCode(kindCode);
		workSheet.setTypeCode(typeCode);
		workSheet.setTypeComanyCode(companyCode);
		
		// All goods rows of this sheet are deleted and only positive prices are saved again, so
		// repeated saves do not pile up rows; the goods codes must match the ones
		// onActivityCreated maps back to fields.
		ServiceGoods.deleteByFid(workSheet.getFID());
		workSheet.setEngineerMachine(engineerCheck.isChecked());
		String vals = rifengGoodsPrice.getText().toString();

		// An empty field counts as 0, so it adds no row; for example "0" or "" is skipped while
		// "35" saves one row with price 35.
		float price = TextUtils.isEmpty(vals) ? 0 : RepairDetailFragment.toFloat(vals);
		if (price > 0)
		{
			ServiceGoods goods = new ServiceGoods(workSheet.getFID(), "0000", 1, price, "日丰管材");
			goods.save();
		}
		
		
		vals = tianyinGoodsPrice.getText().toString();
		price = TextUtils.isEmpty(vals) ? 0 : RepairDetailFragment.toFloat(vals);
		if (price > 0)
		{
			ServiceGoods goods = new ServiceGoods(workSheet.getFID(), "1111", 1, price, "天鑫管材");
			goods.save();
		}
		
		
		vals = jinghuaGoodsPrice.getText().toString();
		price = TextUtils.isEmpty(vals) ? 0 : RepairDetailFragment.toFloat(vals);
		if (price > 0)
		{
			ServiceGoods goods = new ServiceGoods(workSheet.getFID(), "5555", 1, price, "京华管材");
			goods.save();
		}
		
		
		vals = dunyunGoodsPrice.getText().toString();
		price = TextUtils.isEmpty(vals) ? 0 : RepairDetailFragment.toFloat(vals);
		if (price > 0)
		{
			ServiceGoods goods = new ServiceGoods(workSheet.getFID(), "4444", 1, price, "盾运管材");
			goods.save();
		}
		
		
		vals = otherGoodsPrice.getText().toString();
		price = TextUtils.isEmpty(vals) ? 0 : RepairDetailFragment.toFloat(vals);
		
		if (price > 0)
		{
			ServiceGoods goods = new ServiceGoods(workSheet.getFID(), "2222", 1, price, "其他管材");
			goods.save();
		}
		
		vals = travelCostInput.getText().toString();
		workSheet.setTranveCost(TextUtils.isEmpty(vals) ? 0 : RepairDetailFragment.toFloat(vals));
		
		// Spinner position 0 stands for no choice and is stored as -1; position n is stored as n -
		// 1, for example 3 becomes 2. onActivityCreated reverses this with + 1.
		index = ageSpinner.getSelectedItemPosition();
		workSheet.setUserAge(index > 0 ? index - 1 : -1);
		
		index = economySpinner.getSelectedItemPosition();
		workSheet.setUserEconomy(index > 0 ? index - 1 : -1);
		
		index = jobSpinner.getSelectedItemPosition();
		workSheet.setUserJob(index > 0 ? index -1 : -1 );
		
		index = personsSpinner.getSelectedItemPosition();
		workSheet.setUserPersons(index > 0 ? index - 1 : -1);
		
		index = waterSpinner.getSelectedItemPosition();
		workSheet.setUserWater(index > 0 ? index -1 : -1);
		saved = true;
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.scan_image_view:
			if (activity != null)
			{
				// Sets the capturing flag before the capture screen opens.
				capturing = true;
				int fullScreen = 1;
				
				// Mode 1 is the default; mode 2 is used when the application reports isKeySaomaYi
				// as false.
				if (app != null && !app.isKeySaomaYi())
					fullScreen = 2;
				
				startCapture(activity, fullScreen);
			}
			break;
		case R.id.goods_bar_code_parse:
			applyBarCode(barCodeInput.getText().toString());
			break;
		case R.id.buy_date_view:
			if (activity != null)
			new WheelSelectDialog(activity, 0, view.getId(), this).show();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		this.inflater = inflater;
		View contentView = inflater.inflate(R.layout.capture_order_installed, null);
		selfBuyCheck = (CheckBox)contentView.findViewById(R.id.user_self_buy_check);
		goodsLayout = (LinearLayout)contentView.findViewById(R.id.installed_goods_info);

		kindNameInput = (EditText)contentView.findViewById(R.id.goods_kind_name);
		typeNameInput = (EditText)contentView.findViewById(R.id.goods_type_name);
		scanIcon = (ImageView)contentView.findViewById(R.id.scan_image_view);
		barCodeInput = (EditText)contentView.findViewById(R.id.goods_bar_code);
		sellUnitInput = (EditText)contentView.findViewById(R.id.goods_sell_unit_input);
		remarkInput = (EditText)contentView.findViewById(R.id.service_remark_input);
		billMoneyInput = (EditText)contentView.findViewById(R.id.goods_money_input);
		buyDateView = (TextView)contentView.findViewById(R.id.buy_date_view);
		totalView = (TextView)contentView.findViewById(R.id.goods_total_input);
		rifengGoodsPrice = (EditText)contentView.findViewById(R.id.rifeng_goods_price);
		tianyinGoodsPrice = (EditText)contentView.findViewById(R.id.tianyin_goods_price);
		dunyunGoodsPrice = (EditText)contentView.findViewById(R.id.dunyun_goods_price);
		jinghuaGoodsPrice = (EditText)contentView.findViewById(R.id.jinghua_goods_price);
		otherGoodsPrice = (EditText)contentView.findViewById(R.id.qita_goods_price);	
		travelCostInput = (EditText)contentView.findViewById(R.id.goods_travel_cost_input);
		
		ageSpinner = (Spinner)contentView.findViewById(R.id.user_age_spinner);
		economySpinner = (Spinner)contentView.findViewById(R.id.user_economy_spinner);
		waterSpinner = (Spinner)contentView.findViewById(R.id.user_water_spinner);
		jobSpinner = (Spinner)contentView.findViewById(R.id.user_job_spinner);
		personsSpinner = (Spinner)contentView.findViewById(R.id.user_persons_spinner);
		engineerCheck = (CheckBox)contentView.findViewById(R.id.user_engineer_check);
		
		
		// Only these six fields feed the total; bill money is not part of it.
		travelCostInput.addTextChangedListener(this);
		otherGoodsPrice.addTextChangedListener(this);
		jinghuaGoodsPrice.addTextChangedListener(this);
		tianyinGoodsPrice.addTextChangedListener(this);
		rifengGoodsPrice.addTextChangedListener(this);
		dunyunGoodsPrice.addTextChangedListener(this);

		// The listener hides and clears the price fields when the customer bought the material.
		selfBuyCheck.setOnCheckedChangeListener(new InstallCheckListener(this));

		
		//goods_bar_code_parse
		Button button = (Button)contentView.findViewById(R.id.goods_bar_code_parse);
		button.setOnClickListener(this);
		
		scanIcon.setOnClickListener(this);
		buyDateView.setOnClickListener(this);
		
		return contentView;
	}  
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		Logger.log("DetailInstallFragement onActivityCreated ......");
		
		loginUser = NetController.getInstance().getUser();

		// The host must be a KWorkDetailActivity with a non-null work sheet, since both are used
		// without checks from here on.
		activity = ((KWorkDetailActivity)getActivity());
		app = (MyApplication)activity.getApplicationContext();
		WorkSheet workSheet = activity.getWorkSheet();
		
		sellUnitInput.setText(workSheet.getSellUnit());
		buyDateView.setText(workSheet.getBuyDate());
		billMoneyInput.setText(String.valueOf(workSheet.getBillMoney()));
		remarkInput.setText(workSheet.getServiceRemark());
		barCodeInput.setText(workSheet.getInBarCode());
		
		selfBuyCheck.setChecked(workSheet.isUserSelfBuyFlag());
		engineerCheck.setChecked(workSheet.isEngineerMachine());
		
		String[] items = activity.getResources().getStringArray(R.array.user_info_age);
		
		WorkKindCommAdapter ageAdapter = new WorkKindCommAdapter<String>(inflater);
		ageAdapter.setData(Arrays.asList(items));
		ageSpinner.setAdapter(ageAdapter);
		// A stored -1 selects position 0, the no-choice entry.
		ageSpinner.setSelection(workSheet.getUserAge() + 1);
		
		items = activity.getResources().getStringArray(R.array.user_info_finance);
		WorkKindCommAdapter financeAdapter = new WorkKindCommAdapter<String>(inflater);
		financeAdapter.setData(Arrays.asList(items));
		economySpinner.setAdapter(financeAdapter);
		economySpinner.setSelection(workSheet.getUserEconomy() + 1);
		
		items = activity.getResources().getStringArray(R.array.user_info_water_source);
		WorkKindCommAdapter waterAdapter = new WorkKindCommAdapter<String>(inflater);
		waterAdapter.setData(Arrays.asList(items));
		waterSpinner.setAdapter(waterAdapter);
		waterSpinner.setSelection(workSheet.getUserWater() + 1);
		
		items = activity.getResources().getStringArray(R.array.user_info_persons);
		WorkKindCommAdapter personsAdapter = new WorkKindCommAdapter<String>(inflater);
		personsAdapter.setData(Arrays.asList(items));
		personsSpinner.setAdapter(personsAdapter);
		personsSpinner.setSelection(workSheet.getUserPersons() + 1);
		
		items = activity.getResources().getStringArray(R.array.user_info_job);
		WorkKindCommAdapter jobAdapter = new WorkKindCommAdapter<String>(inflater);
		jobAdapter.setData(Arrays.asList(items));
		jobSpinner.setAdapter(jobAdapter);
		jobSpinner.setSelection(workSheet.getUserJob() + 1);
		
		// Travel cost is shown only when positive and is truncated, so 50.7 appears as "50".
		if (workSheet.getTranveCost() > 0)
		{
			travelCostInput.setText(String.valueOf((int)workSheet.getTranveCost()));
		}
		
		// Each stored goods row is routed to its price field by goods code; each setText fires
		// afterTextChanged and so recomputes the total. Prices are truncated to whole numbers.
		List<ServiceGoods> goods = ServiceGoods.findOrderGoodsById(workSheet.getFID());
		if (goods != null)
		{
			for (ServiceGoods g: goods)
			{
				if ("0000".equals(g.getGoodCode()))
				{
					rifengGoodsPrice.setText(String.valueOf((int)g.getGoodsPrice()));
				}
				else if ("5555".equals(g.getGoodCode()))
				{
					jinghuaGoodsPrice.setText(String.valueOf((int)g.getGoodsPrice()));
				}
				else if ("1111".equals(g.getGoodCode()))
				{
					tianyinGoodsPrice.setText(String.valueOf((int)g.getGoodsPrice()));
				}
				else if ("2222".equals(g.getGoodCode()))
				{
					otherGoodsPrice.setText(String.valueOf((int)g.getGoodsPrice()));
				}
				else if ("4444".equals(g.getGoodCode()))
				{
					dunyunGoodsPrice.setText(String.valueOf((int)g.getGoodsPrice()));
				}
			}
			
			goods.clear();
		}
		
		// Covers the case where no watched field was set above, so the label still shows a total.
		updateTotal();
		
		// Names are looked up on background threads by the loaders; the codes are set right away
		// so that saveSheet and checkInputError can use them.
		kindCode = workSheet.getKindCode();
		if (!TextUtils.isEmpty(kindCode))
			new KindCodeLoader(this).execute(new String[]{kindCode});
		
		typeCode = workSheet.getTypeCode();
		companyCode = workSheet.getTypeComanyCode();
		if (!TextUtils.isEmpty(typeCode))
			new KindTypeLoader(this).execute(new String[]{workSheet.getTypeCode(), workSheet.getTypeComanyCode()});
	}
	
	public void showBarCode(String code)
	{
		barCodeInput.setText(code);
		applyBarCode(code);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		// Request code 1 carries the capture result: RESULT_OK shows and applies the scanned code,
		// and result code 1 restarts capture in the mode given by the "type" extra, 1 by default.
		if (1 == requestCode)
		{  
			if (resultCode == Activity.RESULT_OK)
			{ 
				Bundle bundle = intent.getExtras();
				String result = bundle.getString("result");
				if (result != null)
					showBarCode(result);
			}
			else if (resultCode == 1)//switch capture mode
			{
				int type = intent.getIntExtra("type", 1);
				startCapture(activity, type);
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
		
	}

	public void onStateChanged(boolean checked) 
	{

	}
	
	/**
	 * Runs the checks in a fixed order and returns the message of the first one that fails, or
	 * null when all pass.
	 */
	public String checkInputError()
	{
		String errorStr = null;
	
		String barcode = barCodeInput.getText().toString();
		if (TextUtils.isEmpty(barcode))
		{
			errorStr = "请输入或者扫描条形码";
		}
		else if (!(barcode.startsWith("0106904881") || barcode.startsWith("01069357855") 
				|| barcode.startsWith("01069372003") || barcode.startsWith("01069231317") || barcode.startsWith("010697052662")))
		{
			errorStr = "条形码不规范";
		} 
		else if (TextUtils.isEmpty(kindCode))
		{
			errorStr = "产品型号无法获取";
		}
		else if (TextUtils.isEmpty(typeCode))
		{
			errorStr = "产品类别无法获取";
		} 
		else if(KindTypeTab.getKindTypeByCode(barcode) == null || !KindTypeTab.getKindTypeByCode(barcode).equals(typeCode))
		{
			errorStr = "产品型号和条形码不一致";
		}
		else if(TextUtils.isEmpty(sellUnitInput.getText().toString()))
		{
			errorStr = "请输入销售单位";
		}
		else if(TextUtils.isEmpty(buyDateView.getText()))
		{
			errorStr = "请输入购买日期";
		}
		else
		{
			// Preset to the bill money message, which is cleared only after Integer.valueOf
			// succeeds; an empty bill field fails to parse and keeps this message.
			errorStr = "发票价格不规范"; 
			try{
				Integer.valueOf(billMoneyInput.getText().toString());
				// Without the self-buy box, at least one of the five price fields must be
				// non-empty.
				if (!selfBuyCheck.isChecked())
				{
					if( TextUtils.isEmpty(dunyunGoodsPrice.getText().toString())
							&&  TextUtils.isEmpty(jinghuaGoodsPrice.getText().toString())
							&&  TextUtils.isEmpty(tianyinGoodsPrice.getText().toString())
							&&  TextUtils.isEmpty(rifengGoodsPrice.getText().toString())
							&&  TextUtils.isEmpty(otherGoodsPrice.getText().toString()))
					errorStr = "没有材料费请勾选用户自购";
					else
						errorStr = null;
				}
				else
					errorStr = null;
			}
			catch(Exception e)
			{
				// bill money is not a valid integer
			}
		}
		return errorStr;
	}
	@Override
	public void onPause() 
	{
		super.onPause();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		// Any save from before the page came back no longer counts.
		saved = false;
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}

	public String getCompanyCode()
	{
		return companyCode;
	}
	
	public boolean isEngineerMachine()
	{
		// Reads the live checkbox, which may differ from the sheet until saveSheet runs.
		return engineerCheck.isChecked();
	}
	
	public boolean isSaved()
	{
		return saved;
	}

}
