package com.meltelin.douhui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltelin.douhui.KWorkAddAccessoryActiivty;
import com.meltelin.douhui.KWorkDetailActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.dialog.TypeSelectCallback;
import com.meltelin.douhui.dialog.WheelSelectCallback;
import com.meltelin.douhui.dialog.WheelSelectDialog;
import com.meltelin.douhui.util.DateChecker;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.adapter.WorkKindCommAdapter;
import com.meltelin.kuaike.adapter.WorkServiceGoodsAdapter;
import com.meltelin.kuaike.bean.FaultListTAB;
import com.meltelin.kuaike.bean.KindCodeTab;
import com.meltelin.kuaike.bean.KindFaultListCauseTab;
import com.meltelin.kuaike.bean.KindTypeTab;
import com.meltelin.kuaike.bean.ServiceCauseTab;
import com.meltelin.kuaike.bean.ServiceGoods;
import com.meltelin.kuaike.bean.WorkSheet;
import com.meltelin.kuaike.response.CustomNoResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Repair page of a work sheet ("服务过程"): the product (bar code, kind, type), the fault appearance
 * and its cause, the repair level and kind of order (转报/原有/延时), the machine change flag, the
 * repair method, costs and remark, and the parts used, which are added in KWorkAddAccessoryActiivty.
 * Everything is written back into the sheet by fillWorkSheet.
 */
public class RepairDetailFragment extends CaptureFragment implements TypeSelectCallback,
		View.OnClickListener, WheelSelectCallback, CompoundButton.OnCheckedChangeListener,
		WorkServiceGoodsAdapter.onDeleteGoodsListener
{
	KWorkDetailActivity activity = null;
	private MyApplication app = null;
	private LayoutInflater inflater = null;

	private EditText barCodeInput = null;
	Spinner kindSpinner = null;
	TextView typeInput = null;
	private EditText sellUnitInput = null;
	private TextView buyDateView = null;
	private RadioGroup switchGroup = null;
	private Spinner levelSpinner = null;
	private Spinner faultSpinner = null;
	private Spinner causeSpinner = null;
	private CheckBox changeCheck = null;
	private CheckBox returnCheck = null;
	private EditText methodInput = null;
	private EditText remarkInput = null;
	private EditText serviceCostInput = null;
	private EditText travelCostInput = null;
	private TextView goodsCostView = null;
	private ListView goodsList = null;

	WorkKindCommAdapter<KindCodeTab> kindAdapter = null;
	WorkKindCommAdapter<FaultListTAB> faultAdapter = null;
	WorkKindCommAdapter<ServiceCauseTab> causeAdapter = null;
	private WorkKindCommAdapter<String> levelAdapter = null;
	private WorkServiceGoodsAdapter goodsAdapter = null;

	/**
	 * The types of the chosen kind, offered by the type dialog (RepairDialogListener).
	 */
	List<KindTypeTab> kindTypes = null;

	/**
	 * Set by the kind spinner (CodeSpinnerListener); companyCode comes with the kind and picks the
	 * photo slots of the camera page.
	 */
	String kindCode = null;
	String companyCode = null;
	private String typeCode = null;

	/**
	 * Spinner bookkeeping shared with CodeSpinnerListener and FaultSpinnerListener: the saved
	 * codes of the sheet are preselected on the first callbacks only.
	 */
	boolean loadedFlag = false;
	boolean skipKindRefresh = false;
	boolean restoredFlag = false;

	/**
	 * True after fillWorkSheet stored the inputs; cleared whenever the page comes back, since the
	 * inputs can change from then on.
	 */
	private boolean saved = false;

	private static final String KIND_HINT = "请选择产品类别";

	/**
	 * The kinds the sheet's outlet may handle (all kinds when the outlet has no gate list), after
	 * the "choose" entry at index 0.
	 */
	private List<KindCodeTab> loadKinds(WorkSheet sheet)
	{
		// The gate list is comma separated, e.g. "A,B" asks for the kinds of gates A and B.
		String gate = sheet == null ? null : CustomNoResponse.getAllowGateByCustomNo(sheet.getpCodeNo());
		if (TextUtils.isEmpty(gate))
			return KindCodeTab.fetchAllKindCode(KIND_HINT);
		return KindCodeTab.fetchAllKindCodeByGates(KIND_HINT, gate.split(","));
	}

	private int findKindIndex(String code)
	{
		List<KindCodeTab> kinds = kindAdapter.getData();
		if (kinds != null && !TextUtils.isEmpty(code))
		{
			// The loop starts at 1 to skip the "choose" entry. A result of 0 means no code, no
			// list, or a kind this outlet may not handle.
			for (int i = 1; i < kinds.size(); i++)
			{
				if (code.equals(kinds.get(i).getKindCode()))
					return i;
			}
		}
		return 0;
	}

	/**
	 * Loads the types of the kind for the type dialog. A given typeCode is chosen; with null the
	 * current type stays when it belongs to this kind (a type set from the bar code) and is
	 * cleared otherwise.
	 */
	void refreshKindTypes(String kind, String type)
	{
		// kindTypes stays null while no kind is chosen.
		kindTypes = TextUtils.isEmpty(kind) ? null
				: KindTypeTab.fetchKindTypeByCodeNotLikeForbidden(kind, null);
		String wanted = type != null ? type : typeCode;
		KindTypeTab found = null;
		if (kindTypes != null && !TextUtils.isEmpty(wanted))
		{
			for (KindTypeTab t : kindTypes)
			{
				if (wanted.equals(t.getTypeCode()))
				{
					found = t;
					break;
				}
			}
		}
		// When no type is found, typeCode and the shown name are cleared together, so a type never
		// stays with a kind that lacks it.
		if (found != null)
		{
			typeCode = found.getTypeCode();
			typeInput.setText(found.getTypeName());
		}
		else
		{
			typeCode = null;
			typeInput.setText("");
		}
	}

	/**
	 * Fills the fault appearance spinner with the appearances known for the kind and selects
	 * faultCode (the "choose" entry when null or unknown); the cause spinner follows through
	 * FaultSpinnerListener.
	 */
	void refreshAppearances(String kind, String faultCode)
	{
		List<FaultListTAB> faults = new ArrayList<FaultListTAB>();
		faults.add(new FaultListTAB("请选择故障现象"));
		List<String> ids = new ArrayList<String>();
		if (!TextUtils.isEmpty(kind))
		{
			List<KindFaultListCauseTab> rows = KindFaultListCauseTab.getAppearancesByCode(kind);
			if (rows != null)
			{
				for (KindFaultListCauseTab row : rows)
				{
					// The same fault code can come in several rows. Each code is requested once,
					// in first-seen order.
					if (!TextUtils.isEmpty(row.getFaultListCode()) && !ids.contains(row.getFaultListCode()))
						ids.add(row.getFaultListCode());
				}
			}
		}
		// The lookup is skipped when there are no codes, leaving only the "choose" entry.
		if (!ids.isEmpty())
		{
			List<FaultListTAB> found = FaultListTAB.getApperancesByIds(ids);
			if (found != null)
				faults.addAll(found);
		}
		faultAdapter.setData(faults);
		faultAdapter.notifyDataSetChanged();

		int index = 0;
		if (!TextUtils.isEmpty(faultCode))
		{
			for (int i = 1; i < faults.size(); i++)
			{
				if (faultCode.equals(faults.get(i).getFaultListCode()))
				{
					index = i;
					break;
				}
			}
		}
		faultSpinner.setSelection(index);
		if (index == 0)
		{
			// The spinner may already stand on the "choose" entry and then reports nothing, so
			// the causes are emptied here.
			causeAdapter.keepFirstOnly();
			causeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Fills the cause spinner with the causes of the fault appearance for the chosen kind and
	 * selects causeCode (the "choose" entry when null or unknown).
	 */
	void refreshFaultCauses(String faultCode, String causeCode)
	{
		List<ServiceCauseTab> causes = new ArrayList<ServiceCauseTab>();
		causes.add(new ServiceCauseTab("请选择故障原因"));
		List<String> ids = new ArrayList<String>();
		// This reads the field kindCode, so the kind must be set before the fault spinner reports.
		if (!TextUtils.isEmpty(kindCode) && !TextUtils.isEmpty(faultCode))
		{
			List<KindFaultListCauseTab> rows = KindFaultListCauseTab.getCausesByCodeAndFault(kindCode, faultCode);
			if (rows != null)
			{
				for (KindFaultListCauseTab row : rows)
				{
					if (!TextUtils.isEmpty(row.getServiceCauseCode()) && !ids.contains(row.getServiceCauseCode()))
						ids.add(row.getServiceCauseCode());
				}
			}
		}
		if (!ids.isEmpty())
		{
			List<ServiceCauseTab> found = ServiceCauseTab.getCausesByIds(ids);
			if (found != null)
				causes.addAll(found);
		}
		causeAdapter.setData(causes);
		causeAdapter.notifyDataSetChanged();

		int index = 0;
		if (!TextUtils.isEmpty(causeCode))
		{
			for (int i = 1; i < causes.size(); i++)
			{
				if (causeCode.equals(causes.get(i).getServiceCauseCode()))
				{
					index = i;
					break;
				}
			}
		}
		causeSpinner.setSelection(index);
	}

	/** 转报, 原有 or 延时 as the sheet stores it (WorkSheet.SWITCH_*). */
	private int getSwitchType()
	{
		// Any other id, including -1 for no check, is stored as SWITCH_IN.
		int checked = switchGroup.getCheckedRadioButtonId();
		if (checked == R.id.radio_out)
			return WorkSheet.SWITCH_OUT;
		if (checked == R.id.radio_delay)
			return WorkSheet.SWITCH_DELAY;
		return WorkSheet.SWITCH_IN;
	}

	/**
	 * Reloads the parts of the order; the parts cost counts only for orders of type 原有, as the
	 * adapter shows prices for those only.
	 */
	public void refreshGoods()
	{
		// activity stays null until onActivityCreated, so an earlier call does nothing.
		if (activity == null || activity.getWorkSheet() == null)
			return;
		int switchType = getSwitchType();
		List<ServiceGoods> goods = ServiceGoods.findOrderGoodsById(activity.getWorkSheet().getFID());
		goodsAdapter.setData(goods, switchType);
		goodsAdapter.notifyDataSetChanged();
		// The cost is shown with two decimals in the default locale, e.g. 12.5 becomes "12.50".
		goodsCostView.setText(String.format("%.2f", goodsAdapter.getCountPrice(switchType)));
	}

	@Override
	public void onDelete()
	{
		refreshGoods();
	}

	/**
	 * Resolves kind and type from a bar code of at least 30 characters. An unknown type whose
	 * prefix is recognised is asked from the server; onKindTypeLoaded applies it later.
	 */
	private void applyBarCode(String barCode)
	{
		// Codes shorter than 30 characters are rejected before any lookup.
		if (barCode == null || barCode.length() < 30)
		{
			ToastUtil.showToast(activity, "无法识别条形码型号,请检查条形码位数", 3000);
			return;
		}
		KindTypeTab kindTab = KindTypeTab.findKindByBarCode(barCode);
		if (kindTab == null)
		{
			// A recognised prefix starts a server request. Its answer returns through
			// onKindTypeLoaded, which calls this method again.
			String prefix = KindTypeTab.getKindTypeByCode(barCode);
			if (!TextUtils.isEmpty(prefix))
				activity.requestKindType(barCode);
			else
				ToastUtil.showToast(activity, "无法识别该条形码", 3000);
			return;
		}
		int index = findKindIndex(kindTab.getKindCode());
		// Index 0 means the kind is missing from loadKinds, i.e. not among the outlet's gates.
		if (index == 0)
		{
			ToastUtil.showToast(activity, "您无权处理该类产品", 3000);
			return;
		}
		// The type is set before the kind, so the kind spinner's refresh keeps it.
		typeCode = kindTab.getTypeCode();
		typeInput.setText(kindTab.getTypeName());
		kindCode = kindTab.getKindCode();
		KindCodeTab kind = (KindCodeTab) kindAdapter.getItem(index);
		companyCode = kind.getCompanyCode();
		// setSelection to the current position fires no callback, so in that case the types are
		// refreshed directly.
		if (kindSpinner.getSelectedItemPosition() != index)
		{
			kindSpinner.setSelection(index);
		}
		else
		{
			refreshKindTypes(kindCode, typeCode);
		}
	}

	public void showBarCode(String code)
	{
		barCodeInput.setText(code);
		applyBarCode(code);
	}

	/**
	 * Called by the activity when the server sent the product of a bar code; newKind tells that
	 * its kind was stored just now, so the kind list is reloaded first.
	 */
	public void onKindTypeLoaded(KindTypeTab kindTypeTab, boolean newKind)
	{
		if (newKind && activity != null)
		{
			// The previous choice is kept by code, because reloading can insert the new kind and
			// shift indexes.
			int position = kindSpinner.getSelectedItemPosition();
			KindCodeTab current = (KindCodeTab) kindAdapter.getItem(position);
			kindAdapter.setData(loadKinds(activity.getWorkSheet()));
			kindAdapter.notifyDataSetChanged();
			if (position > 0 && current != null)
				kindSpinner.setSelection(findKindIndex(current.getKindCode()));
		}
		String barCode = barCodeInput.getText().toString();
		// The product is applied only if the box still holds a bar code whose type is the one that
		// arrived. Otherwise the user has moved on.
		if (barCode.length() >= 30 && kindTypeTab != null
				&& kindTypeTab.getTypeCode() != null
				&& kindTypeTab.getTypeCode().equals(KindTypeTab.getKindTypeByCode(barCode)))
			applyBarCode(barCode);
	}

	@Override
	public void onTypeSelected(KindTypeTab kindTypeTab)
	{
		if (kindTypeTab != null)
		{
			typeCode = kindTypeTab.getTypeCode();
			typeInput.setText(kindTypeTab.getTypeName());
		}
	}

	/**
	 * The kind code while a kind is chosen, else null.
	 */
	public String getKindCode()
	{
		// Position 0 is the "choose" entry, and -1 means nothing is selected. Both give null,
		// whatever kindCode holds.
		if (kindSpinner == null || kindSpinner.getSelectedItemPosition() <= 0)
			return null;
		return kindCode;
	}

	public String getCompanyCode()
	{
		// This uses the same rule as getKindCode, so a stale companyCode is not returned after the
		// choice is cleared.
		if (kindSpinner == null || kindSpinner.getSelectedItemPosition() <= 0)
			return null;
		return companyCode;
	}

	public boolean isSaved()
	{
		return saved;
	}

	/**
	 * Returns the first thing missing before the order can be finished, or null when the page is
	 * complete: kind, type, fault appearance, cause and the costs as numbers.
	 */
	public String validateInput()
	{
		// The order of the checks decides which message the user sees first.
		if (getKindCode() == null)
			return KIND_HINT;
		if (TextUtils.isEmpty(typeCode))
			return "请选择产品型号";
		if (faultSpinner.getSelectedItemPosition() <= 0)
			return "请选择故障现象";
		if (causeSpinner.getSelectedItemPosition() <= 0)
			return "请选择故障原因";
		if (!isNumber(serviceCostInput.getText().toString()))
			return "维修费不规范";
		if (!isNumber(travelCostInput.getText().toString()))
			return "出车费不规范";
		return null;
	}

	/** Empty counts as 0. */
	private static boolean isNumber(String value)
	{
		if (TextUtils.isEmpty(value))
			return true;
		try
		{
			// Float.valueOf also accepts forms like "1e2" and surrounding spaces.
			Float.valueOf(value);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	/** Empty or non-numeric text, such as ".", counts as 0. */
	static float toFloat(String value)
	{
		return isNumber(value) && !TextUtils.isEmpty(value) ? Float.valueOf(value) : 0;
	}

	/**
	 * Copies every input into the sheet; the parts are already stored as ServiceGoods rows, so
	 * only their cost is written. The sheet itself is not saved here.
	 */
	public void fillWorkSheet(WorkSheet workSheet)
	{
		// barCodeInput is null before onCreateView, so a call that early writes nothing.
		if (workSheet == null || barCodeInput == null)
		{
			Logger.log("RepairDetailFragment workSheet is null ...");
			return;
		}
		workSheet.setInBarCode(barCodeInput.getText().toString());
		workSheet.setKindCode(getKindCode());
		workSheet.setTypeCode(typeCode);
		workSheet.setTypeComanyCode(getCompanyCode());
		workSheet.setSellUnit(DateChecker.filterText(sellUnitInput.getText().toString()));
		workSheet.setBuyDate(buyDateView.getText().toString());
		workSheet.setSwitchIf(getSwitchType());

		int level = levelSpinner.getSelectedItemPosition();
		// Unlike the other spinners, position 0 of the level spinner is stored as a real value.
		workSheet.setServiceLevelCode(level < 0 ? null : levelAdapter.getData().get(level));

		FaultListTAB fault = faultSpinner.getSelectedItemPosition() > 0
				? (FaultListTAB) faultAdapter.getItem(faultSpinner.getSelectedItemPosition()) : null;
		workSheet.setFaultListCode(fault == null ? null : fault.getFaultListCode());
		ServiceCauseTab cause = causeSpinner.getSelectedItemPosition() > 0
				? (ServiceCauseTab) causeAdapter.getItem(causeSpinner.getSelectedItemPosition()) : null;
		workSheet.setServiceCauseCode(cause == null ? null : cause.getServiceCauseCode());

		// If both boxes are checked, change wins. onCheckedChanged normally keeps them exclusive.
		int flag = WorkSheet.MACHINE_NONE;
		if (changeCheck.isChecked())
			flag = WorkSheet.MACHINE_CHANGE;
		else if (returnCheck.isChecked())
			flag = WorkSheet.MACHINE_RETURN;
		workSheet.setChgMachineFlag(flag);

		workSheet.setServiceProcess(DateChecker.filterText(methodInput.getText().toString()));
		workSheet.setServiceRemark(DateChecker.filterText(remarkInput.getText().toString()));
		workSheet.setServiceCost(toFloat(serviceCostInput.getText().toString()));
		workSheet.setTranveCost(toFloat(travelCostInput.getText().toString()));
		// The parts cost is recomputed for the current switch type rather than read from the shown
		// text.
		workSheet.setGoodsCost(goodsAdapter.getCountPrice(getSwitchType()));
		saved = true;
	}

	@Override
	public void onSelected(int type, String year, String month, String day,
			String hour, String minute)
	{
		if (type == R.id.detail_statement_buy_time)
		{
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, Integer.valueOf(year));
			// The dialog gives months from 1 and Calendar counts from 0, e.g. "3" becomes MARCH
			// (2). The time of day is dropped when formatting.
			calendar.set(Calendar.MONTH, Integer.valueOf(month) - 1);
			calendar.set(Calendar.DATE, Integer.valueOf(day));
			buyDateView.setText(DateUtils2.formatMillis(String.valueOf(calendar.getTimeInMillis()), "yyyy-MM-dd"));
		}
	}

	/** Changed and returned exclude each other. */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked)
	{
		// Unchecking the other box reports false and returns here, so the two boxes do not call
		// each other in a loop.
		if (!checked)
			return;
		if (button == changeCheck)
			returnCheck.setChecked(false);
		else if (button == returnCheck)
			changeCheck.setChecked(false);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.detail_statement_scancode:
			if (activity != null)
			{
				capturing = true;
				int fullScreen = 1;
				if (app != null && !app.isKeySaomaYi())
					fullScreen = 2;
				startCapture(activity, fullScreen);
			}
			break;
		case R.id.detail_statement_hand_scancode:
			applyBarCode(barCodeInput.getText().toString());
			break;
		case R.id.detail_statement_buy_time:
			if (activity != null)
				new WheelSelectDialog(activity, 0, view.getId(), this).show();
			break;
		case R.id.detail_add_acc_layout:
			if (activity != null)
			{
				// The parts page needs both a kind and a type.
				if (getKindCode() == null || TextUtils.isEmpty(typeCode))
				{
					ToastUtil.showShortToast(activity, "请先选择产品类别和型号");
					return;
				}
				Intent intent = new Intent(activity, KWorkAddAccessoryActiivty.class);
				intent.putExtra("fid", activity.getWorkSheet().getFID());
				intent.putExtra("kind_code", getKindCode());
				intent.putExtra("type_code", typeCode);
				intent.putExtra("switch_type", getSwitchType());
				// Started by the activity, whose request 6 result reloads the parts here.
				activity.startActivityForResult(intent, 6);
			}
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
		// With a null root, the layout's own root layout params are not applied.
		View contentView = inflater.inflate(R.layout.k_workdetail_frag_repair, null);
		ImageView scanIcon = (ImageView) contentView.findViewById(R.id.detail_statement_scancode);
		barCodeInput = (EditText) contentView.findViewById(R.id.detail_statement_code_edit);
		kindSpinner = (Spinner) contentView.findViewById(R.id.spinner_code);
		typeInput = (TextView) contentView.findViewById(R.id.repair_type_edit);
		sellUnitInput = (EditText) contentView.findViewById(R.id.detail_statement_company);
		buyDateView = (TextView) contentView.findViewById(R.id.detail_statement_buy_time);
		switchGroup = (RadioGroup) contentView.findViewById(R.id.radioGroup1);
		levelSpinner = (Spinner) contentView.findViewById(R.id.spinner_repair_level);
		faultSpinner = (Spinner) contentView.findViewById(R.id.spinner_fault_appreance);
		causeSpinner = (Spinner) contentView.findViewById(R.id.spinner_fault_cause);
		changeCheck = (CheckBox) contentView.findViewById(R.id.detail_repair_checkbox_change);
		returnCheck = (CheckBox) contentView.findViewById(R.id.detail_repair_checkbox_return);
		methodInput = (EditText) contentView.findViewById(R.id.detail_statement_repair_method);
		remarkInput = (EditText) contentView.findViewById(R.id.detail_repair_remarks);
		serviceCostInput = (EditText) contentView.findViewById(R.id.detail_statement_repair_cost);
		travelCostInput = (EditText) contentView.findViewById(R.id.detail_statement_traval_cost);
		goodsCostView = (TextView) contentView.findViewById(R.id.detail_accessory_count);
		goodsList = (ListView) contentView.findViewById(R.id.detail_repair_goods_listview);

		scanIcon.setOnClickListener(this);
		contentView.findViewById(R.id.detail_statement_hand_scancode).setOnClickListener(this);
		contentView.findViewById(R.id.detail_add_acc_layout).setOnClickListener(this);
		buyDateView.setOnClickListener(this);
		typeInput.setOnClickListener(new RepairDialogListener(this));
		changeCheck.setOnCheckedChangeListener(this);
		returnCheck.setOnCheckedChangeListener(this);
		return contentView;
	}

	/**
	 * Fills the page from the host's sheet; the saved kind, type, fault and cause are selected
	 * through the spinner listeners.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		activity = (KWorkDetailActivity) getActivity();
		app = (MyApplication) activity.getApplicationContext();
		WorkSheet sheet = activity.getWorkSheet();

		barCodeInput.setText(sheet.getInBarCode());
		sellUnitInput.setText(sheet.getSellUnit());
		buyDateView.setText(sheet.getBuyDate());
		methodInput.setText(sheet.getServiceProcess());
		remarkInput.setText(sheet.getServiceRemark());
		// A zero cost leaves the box empty, and toFloat reads an empty box back as 0.
		if (sheet.getServiceCost() > 0)
			serviceCostInput.setText(String.valueOf(sheet.getServiceCost()));
		if (sheet.getTranveCost() > 0)
			travelCostInput.setText(String.valueOf(sheet.getTranveCost()));
		// The sheet holds a single flag value, so at most one box is checked.
		changeCheck.setChecked(sheet.getChgMachineFlag() == WorkSheet.MACHINE_CHANGE);
		returnCheck.setChecked(sheet.getChgMachineFlag() == WorkSheet.MACHINE_RETURN);
		if (sheet.getSwitchIf() == WorkSheet.SWITCH_OUT)
			switchGroup.check(R.id.radio_out);
		else if (sheet.getSwitchIf() == WorkSheet.SWITCH_DELAY)
			switchGroup.check(R.id.radio_delay);
		else
			switchGroup.check(R.id.radio_in);
		// The listener is attached after the initial check, so restoring the sheet's value does
		// not reach it.
		switchGroup.setOnCheckedChangeListener(new RepairTypeCheckListener(this));

		levelAdapter = new WorkKindCommAdapter<String>(inflater);
		levelAdapter.setData(new ArrayList<String>(Arrays.asList(
				activity.getResources().getStringArray(R.array.k_repair_level))));
		levelSpinner.setAdapter(levelAdapter);
		int level = levelAdapter.getData().indexOf(sheet.getServiceLevelCode());
		// A code that is not found gives -1. The spinner then stays on its default position 0.
		if (level > 0)
			levelSpinner.setSelection(level);

		// The fault and cause adapters must exist before the kind spinner, whose listener
		// refreshes them.
		faultAdapter = new WorkKindCommAdapter<FaultListTAB>(inflater);
		faultSpinner.setAdapter(faultAdapter);
		faultSpinner.setOnItemSelectedListener(new FaultSpinnerListener(this));
		causeAdapter = new WorkKindCommAdapter<ServiceCauseTab>(inflater);
		causeSpinner.setAdapter(causeAdapter);

		kindAdapter = new WorkKindCommAdapter<KindCodeTab>(inflater);
		kindAdapter.setData(loadKinds(sheet));
		kindSpinner.setAdapter(kindAdapter);
		int kindIndex = findKindIndex(sheet.getKindCode());
		if (kindIndex > 0)
		{
			KindCodeTab kind = (KindCodeTab) kindAdapter.getItem(kindIndex);
			// kindCode and companyCode are set before the selection, so they are in place when the
			// listeners run.
			kindCode = kind.getKindCode();
			companyCode = kind.getCompanyCode();
			kindSpinner.setSelection(kindIndex);
			// The kind spinner's first callback leaves the types alone, so they are loaded here.
			refreshKindTypes(kindCode, sheet.getTypeCode());
		}
		kindSpinner.setOnItemSelectedListener(new CodeSpinnerListener(this));

		goodsAdapter = new WorkServiceGoodsAdapter(activity, inflater, this);
		goodsList.setAdapter(goodsAdapter);
		// refreshGoods needs goodsAdapter, so it comes after the adapter is set.
		refreshGoods();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Request 1 is the capture page. Result code 1 asks to restart capture in the mode given
		// by "type", with 1 as the default.
		if (1 == requestCode)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				String result = intent.getStringExtra("result");
				if (result != null)
					showBarCode(result);
			}
			else if (resultCode == 1)//switch capture mode
			{
				int type = intent.getIntExtra("type", 1);
				startCapture(activity, type);
			}
		}
		// super is called for every request code, including those handled above.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		saved = false;
	}

	@Override
	public void onDestroy()
	{
		if (goodsAdapter != null)
		{
			// The adapter is released and cleared before super.onDestroy.
			goodsAdapter.release();
			goodsAdapter = null;
		}
		super.onDestroy();
	}
}
