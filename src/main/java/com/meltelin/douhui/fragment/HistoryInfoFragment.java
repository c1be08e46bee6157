/*
 * Shows the read-only details of a finished order held by KWorkHistoryDetailActivity. onCreateView
 * inflates the layout and looks up every view once; onActivityCreated then takes the activity's
 * OrderInfo and copies each field into its view. The fault block, with fault list, service cause
 * and service process, is shown only when the order kind is "04" and hidden otherwise. If the
 * activity returns no OrderInfo, every view keeps its layout text. onClick has no cases, so a
 * click does nothing.
 */
package com.meltelin.douhui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.KWorkHistoryDetailActivity;
import com.meltelin.douhui.R;
import com.meltelin.kuaike.bean.OrderInfo;

public class HistoryInfoFragment extends Fragment implements View.OnClickListener {
	private KWorkHistoryDetailActivity activity;
	
	private TextView kindNameView;
	
	private TextView sheetCodeView;
	private TextView fitDateView;
	private TextView servicePersView;
	private TextView servicePersTelView;
	private TextView pCodeView;
	private TextView customerNameView;
	private TextView customerTelView;
	private TextView customerTel2View;
	private TextView addressView;
	
	private TextView sellUnitView;
	private TextView buyDateView;
	private TextView barCodeView;
	
	private TextView kindCodeNameView;
	private TextView typeCodeNameView;
	
	
	private LinearLayout faultLayout;
	private TextView faultListView;
	private TextView serviceCauseView;
	private TextView serviceProcessView;
	
	
	private View rootView = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires a KWorkHistoryDetailActivity host; any other activity throws
		// ClassCastException here.
		activity = (KWorkHistoryDetailActivity) getActivity();
		// onActivityCreated runs after onCreateView, so every view field used below is already
		// set.
		OrderInfo orderInfo = activity.getOrderInfo();
		if(orderInfo != null) {
			kindNameView.setText(orderInfo.getyKind_Name());
			sheetCodeView.setText(orderInfo.getSheetCode());
			fitDateView.setText(orderInfo.getFitDate());
			servicePersView.setText(orderInfo.getServicePers_Name());
			servicePersTelView.setText(orderInfo.getServicePers_Tel());
			// Builds "code(name)", for example code A1 and name Fan give "A1(Fan)"; String.valueOf
			// turns a null code into the text "null".
			pCodeView.setText(
					new StringBuilder(String.valueOf(orderInfo.getpCodeNo())).append("(")
					.append(orderInfo.getpCodeNo_Name()).append(")").toString());
			customerNameView.setText(orderInfo.getyName());
			customerTelView.setText(orderInfo.getyTel());
			customerTel2View.setText(orderInfo.getyTel1());
			addressView.setText(orderInfo.getyAddress());
			sellUnitView.setText(orderInfo.getSellUnit());
			buyDateView.setText(orderInfo.getBuyDate());
			barCodeView.setText(orderInfo.getInBarCode());
			kindCodeNameView.setText(orderInfo.getKindCode_Name()); 
			typeCodeNameView.setText(orderInfo.getTypeCode_Name());
			// The null check comes first so a missing kind hides the fault block instead of
			// throwing.
			if(orderInfo.getyKind() != null 
					&& orderInfo.getyKind().equals("04")){
				faultLayout.setVisibility(View.VISIBLE);
				faultListView.setText(orderInfo.getFaultListName());
				serviceCauseView.setText(orderInfo.getServiceCauseName());
				serviceProcessView.setText(orderInfo.getServiceProcess());
			} else {
				faultLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){

		}
	}
	
	

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent the root's layout parameters are not resolved against the container.
		rootView = inflater.inflate(R.layout.kwork_details_historyinfo, null);
		kindNameView = (TextView) rootView.findViewById(R.id.kwork_usertab_ordertype);
		sheetCodeView = (TextView) rootView.findViewById(R.id.kwork_usertab_sheetcode);
		fitDateView = (TextView) rootView.findViewById(R.id.kwork_usertab_fixdate);
		servicePersView = (TextView) rootView.findViewById(R.id.kwork_usertab_servicepers);
		servicePersTelView = (TextView) rootView.findViewById(R.id.kwork_usertab_servicepherl);
		pCodeView = (TextView) rootView.findViewById(R.id.kwork_usertab_pcode);
		customerNameView = (TextView) rootView.findViewById(R.id.kwork_usertab_customername);
		customerTelView = (TextView) rootView.findViewById(R.id.kwork_usertab_customertel);
		customerTel2View = (TextView) rootView.findViewById(R.id.kwork_usertab_customertel2);
		addressView = (TextView) rootView.findViewById(R.id.kwork_usertab_address);
		sellUnitView = (TextView) rootView.findViewById(R.id.kwork_usertab_sellunit);
		buyDateView = (TextView) rootView.findViewById(R.id.kwork_usertab_pcodedate);
		barCodeView = (TextView) rootView.findViewById(R.id.kwork_usertab_barcode);
		kindCodeNameView = (TextView) rootView.findViewById(R.id.kwork_usertab_ordercode);
		typeCodeNameView = (TextView) rootView.findViewById(R.id.kwork_usertab_ordertypecode);
		// The fault views are looked up whether or not they will be shown, because the order kind
		// is read only later in onActivityCreated.
		faultLayout = (LinearLayout) rootView.findViewById(R.id.kwork_usertab_faultLayout);
		faultListView = (TextView) rootView.findViewById(R.id.kwork_usertab_faultname);
		serviceCauseView = (TextView) rootView.findViewById(R.id.kwork_usertab_servicecause);
		serviceProcessView = (TextView) rootView.findViewById(R.id.kwork_usertab_serviceprocess);

		return rootView;
	}

	/**
	 * Adds nothing beyond the superclass call.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
	}

	
	

}
