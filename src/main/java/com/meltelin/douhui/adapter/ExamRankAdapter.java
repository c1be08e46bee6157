/*
 * Binds exam ranking rows with the examiner's name, a coloured initial, avatar, rank and score.
 * Rows come from setModels or addModels and are rebound from an ExamRankViewHolder cached as the
 * view's tag.
 */
package com.meltelin.douhui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.model.ExamRankModel;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.List;

/**
 * 考试排名列表，名次从第四名开始编号
 */
public class ExamRankAdapter extends BaseAdapter {

	private List<ExamRankModel> models;
	
	private LayoutInflater inflater;
	
	public ExamRankAdapter(LayoutInflater _inflater) {
		inflater = _inflater;
	}

	public ExamRankModel getModel(int position){
		return position > -1 && position < getCount() ? models.get(position) : null;
	}
	
	/**
	 * The list is emptied before it is dropped, so the list handed to setModels is emptied as
	 * well; getCount then returns 0.
	 */
	public void clear(){
		if(models != null){
			models.clear();
			models = null;
		}
	}
	
	public void setModels(List<ExamRankModel> models) {
		this.models = models;
	}
	
	/**
	 * Appends only when both lists exist; otherwise the incoming list replaces the current one, so
	 * a null argument drops all rows, e.g. 10 rows plus null leaves 0.
	 */
	public void addModels(List<ExamRankModel> models){
		if(this.models != null && models != null){
			this.models.addAll(models);
		} else {
			this.models = models;
		}
	}
	
	@Override
	public int getCount() {
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ExamRankViewHolder holder;
		if(convertView == null){
			holder = new ExamRankViewHolder(this);
			convertView = inflater.inflate(R.layout.classroom_grading_list_content, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.contact_list_item_image);
			holder.initialView = (TextView) convertView.findViewById(R.id.contact_list_item_initial);
			holder.fullNameView = (TextView) convertView.findViewById(R.id.contact_list_item_subtitle);
			holder.rankView = (TextView) convertView.findViewById(R.id.rank_view);
			holder.scoreView = (TextView) convertView.findViewById(R.id.grader_score);
			holder.headLayout = (ContactHeadLayout) convertView.findViewById(R.id.contact_list_head_layout);
			convertView.setTag(holder);
		}else {
			holder = (ExamRankViewHolder) convertView.getTag();
		}
		ExamRankModel model = getModel(position);
		if(model != null){
			// Name starts empty and image null, so a model without an examiner falls into the "#"
			// placeholder branch below and shows no avatar.
			String name = "";
			String image = null;
			ShortUser user = model.getExamer();
			if(user != null){
				name = user.getRealName();
				image = user.getUserAvaterUrl();
			}
			if(TextUtils.isEmpty(name)){
				holder.initialView.setText("#");
				holder.fullNameView.setText("#");
				holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name));
			} else {
				// The last character is the initial and picks the header colour, e.g. a
				// two-character name shows its second character.
				String lastChar = name.substring(name.length() - 1, name.length());
				holder.initialView.setText(lastChar);
				holder.fullNameView.setText(name);
				holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(lastChar));
			}
			// Positions are offset by 4: position 0 reads "NO.4", position 6 reads "NO.10".
			holder.rankView.setText("NO." + String.valueOf(position+4));
			// The score gets a "分" suffix, e.g. 85 becomes "85分".
			holder.scoreView.setText(String.valueOf(model.getScore()) + "分");
			// Clearing the bitmap keeps a recycled row from showing the previous examiner's
			// avatar.
			if (TextUtils.isEmpty(image)) {
				holder.avatarView.setImageBitmap(null);
			} else {				
				ImageController.loadHeadImage(image, holder.avatarView,100);
			}
		}
		return convertView;
	}

}
