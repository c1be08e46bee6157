/*
 * Backs a list of invite messages and renders each row according to the message's status code.
 * Pending statuses 0, 3 and 6 get an enabled accept button. Pressing it runs acceptInMessage,
 * which shows a progress dialog and starts AcceptInviteTask on a new thread. Long-pressing a row
 * opens a confirm dialog whose listener calls deleteMessage. The separate count field is what the
 * list reads as its size, so it must stay in step with the messages list.
 */
package com.meltelin.douhui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.storage.bean.InviteMessage;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.List;

public class InviteMessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<InviteMessage> messages;
	/**
	 * Kept equal to the size of messages only by setMessages, removeMessage and clear. The list
	 * itself is never re-measured after it is set.
	 */
	private int count = 0;
	Activity activity;
	public InviteMessageAdapter(Activity activity,LayoutInflater inflater) {
		this.inflater = inflater;
		this.activity = activity;
 	}
	
   /**
    * The dialog cannot be dismissed by touching outside it, so it stays up until the task posts a
    * success or failure updater that dismisses it.
    */
   final void acceptInMessage(Button button,TextView reasonView,InviteMessage user){
       ProgressDialog pd = new ProgressDialog(activity);
       String st1 = activity.getResources().getString(R.string.Are_agree_with);
       pd.setMessage(st1);
       pd.setCanceledOnTouchOutside(false);
       pd.show();
       //在后台线程中同意申请或邀请
	  new Thread(new AcceptInviteTask(this, user, activity.getResources().getString(R.string.Has_agreed_to), pd, button, reasonView, activity.getResources().getString(R.string.Agree_with_failure))).start();    	
    }

	/**
	 * Static entry point used by the delete confirm listener to reach the private removal.
	 */
	static boolean deleteMessage(InviteMessageAdapter adapter, InviteMessage message) {
		return adapter.removeMessage(message);
	}
	
	//删除此消息
	private boolean removeMessage(InviteMessage message){
		// The count is decremented and the stored message deleted only when the list actually
		// contained it. A null list, a null message or an absent one returns false with no
		// changes.
		if(messages!=null&&message!=null&&messages.remove(message)){
			   count--;
			   message.delete();
			   return true;
		}
		return false;
	}
	
	/**
	 * The bounds check uses count rather than the list size, so any index outside 0 to count-1
	 * yields null.
	 */
	public InviteMessage getMessage(int position) {
		return (position > -1 && position < count) ? messages.get(position) : null;
	}
	
	/**
	 * Resets count before dropping the list, so getCount reports 0 afterwards.
	 */
	public void clear() {
		count = 0;
		if(messages != null){
			messages.clear();
			messages = null;
		}
	}
	
	public void setMessages(List<InviteMessage> messages) {
		this.messages = messages;
		// A null list counts as empty, for example null gives 0 and a list of 3 gives 3.
		count = messages == null ? 0 : messages.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
        InviteViewHolder holder;
        // A new row is inflated and its views are cached in a holder. Recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            holder = new InviteViewHolder(this);
            convertView = inflater.inflate(R.layout.row_contact_with_added, null);
            holder.letterView= (TextView) convertView.findViewById(R.id.letter_v);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_v);
            holder.reasonView = (TextView) convertView.findViewById(R.id.message_v);
            holder.headLayout = (ContactHeadLayout) convertView.findViewById(R.id.headLayout);
            holder.actionButton = (Button) convertView.findViewById(R.id.user_state_v);
            convertView.setTag(holder);
        } 
        else 
        {
            holder = (InviteViewHolder) convertView.getTag();
        }
        String strAgree = activity.getResources().getString(R.string.Agreed);		
		String strInvite = activity.getResources().getString(R.string.invite_you_to_be_friends);
		String strApply = activity.getResources().getString(R.string.apply_to_be_your_friend);
		
		final InviteMessage msg = getMessage(position);
		if(msg != null) 
		{
			// The display name is the fromName when it is non-empty, otherwise the sender id. For
			// example, sender "u1" with an empty fromName shows "u1" and the letter "1".
			String name=msg.getFrom();
			String userName = msg.getFromName();
			if(!TextUtils.isEmpty(userName)){
				name=userName;
			}
		    holder.nameView.setText(name);
			// An empty name falls back to "#" and passes the empty or null name itself to the
			// colour lookup.
			if(TextUtils.isEmpty(name)){
				holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name));
			    holder.letterView.setText("#");
			}else {
				String lastCharStr = name.substring(name.length()-1, name.length());
				holder.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(lastCharStr));
				holder.letterView.setText(lastCharStr);
			}
			// Rows are recycled, so the button is made visible again before the status branches,
			// because status 2 may have hidden it earlier. Statuses that match no branch keep the
			// text, enabled state and listener the recycled row already had.
			holder.actionButton.setVisibility(View.VISIBLE);
			  
			// Status 2 shows the "agreed" text and hides the action button entirely.
			if(msg.getStatus() == 2) {
				holder.reasonView.setText(strAgree);
				holder.actionButton.setVisibility(View.GONE);
			} 
			else if(msg.getStatus() == 0 || msg.getStatus() == 3 || msg.getStatus() == 6) { //待同意的申请或邀请
				// When the reason is empty, the default text depends on the status: status 0 uses
				// the invite text, status 3 the apply text plus the group name, and status 6 the
				// already-in-group text plus the group name.
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText(activity.getString(R.string.ConAgree));
                holder.reasonView.setText(msg.getReason());
                
				if (msg.getStatus() == 0) {
					if (TextUtils.isEmpty(msg.getReason())) {
						//如果没写理由
						holder.reasonView.setText(strInvite);
					}
				} else if (msg.getStatus() == 3) {
					if (TextUtils.isEmpty(msg.getReason())) {
						//如果没写理由
						holder.reasonView.setText(strApply + msg.getGroupName());
					}
				} else {
					if (TextUtils.isEmpty(msg.getReason())) {
						//如果没写理由
						holder.reasonView.setText(activity.getResources().getString(R.string.AlReady_in_group) + msg.getGroupName());
					}
				}
				// A fresh listener is attached on every bind so that it refers to this row's
				// current message and holder.
				holder.actionButton.setOnClickListener(new InviteAcceptClickListener(this, holder, msg));
			}
			else if (msg.getStatus() == 4) {
				// Status 4 is what AcceptInviteTask sets after a successful accept, and its saved
				// reason is shown here.
				holder.reasonView.setText(msg.getReason());
				holder.actionButton.setText(activity.getResources().getString(R.string.Has_agreed_to));
				holder.actionButton.setEnabled(false);
			} 
			else if (msg.getStatus() == 5) {
				holder.reasonView.setText(activity.getResources().getString(R.string.Has_refused_to));
				holder.actionButton.setText("");
				holder.actionButton.setEnabled(false);
			}
			
			else if(msg.getStatus() == 7) {
				// Statuses 7 and 8 build their text from the group inviter, a status-specific
				// phrase and the group name.
				String reason_in = msg.getGroupInviter() + activity.getResources().getString(R.string.invite_you_to_join_group) + msg.getGroupName();
				holder.actionButton.setText(activity.getString(R.string.Has_agreed_to));
				holder.actionButton.setEnabled(false);
				holder.reasonView.setText(reason_in);
			}				
			else if(msg.getStatus() == 8) 		
			{
				String reason_in = msg.getGroupInviter() + activity.getResources().getString(R.string.application_to_join_the_group) + msg.getGroupName();
				holder.actionButton.setText("");
				holder.actionButton.setEnabled(false);
				holder.reasonView.setText(reason_in);
			}
			
			// 设置长按事件监听
			convertView.setOnLongClickListener(new InviteLongClickListener(this,msg));
		}
		// When there is no message at this position, the view is returned exactly as inflated or
		// recycled.
		return convertView;
	}
}
