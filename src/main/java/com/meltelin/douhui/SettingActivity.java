/*
 * Shows the settings screen, where six switches mirror on/off preferences kept by MyApplication
 * and rows lead to password change, data clearing and logout. onCreate reads each preference to
 * open its switch. onClick flips a switch by saving the negated current state and then updating
 * the view. Clearing data and logging out are confirmed through a TwoButtonDialog whose confirm
 * listener does the work, and chat-related rows are hidden when the app has no chat module.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.view.SwitchView;

public class SettingActivity extends BaseActivity implements View.OnClickListener
{

  private LinearLayout pushSettingLayout = null;

  private LinearLayout passwordItem = null;

  private LinearLayout clearDataItem = null;
  /**
   * Application instance, assigned in onCreate before any switch is read; every preference read
   * and write goes through it.
   */
  MyApplication app = null;

  private SwitchView locationSwitch;

  private SwitchView pushSwitch = null;

  private SwitchView vibrationSwitch = null;

  private SwitchView soundSwitch = null;

  private Button logoutButton = null;

  private SwitchView autoLoginSwitch;

  private SwitchView wifiOnlySwitch;

  /**
   * Binds the views and routes every click, including the back area via setBackClickListener, to
   * onClick. Must run after setContentView, and the push switch is looked up inside its own row.
   */
  private void initViews()
  {
    pushSettingLayout = (LinearLayout) this.findViewById(R.id.push_setting_layout);
    passwordItem = (LinearLayout) findViewById(R.id.password_item);
    clearDataItem = (LinearLayout) findViewById(R.id.clear_data_item);
    locationSwitch = (SwitchView) findViewById(R.id.location_switch);
    pushSwitch = (SwitchView) pushSettingLayout.findViewById(R.id.push_setting_switch);
    vibrationSwitch = (SwitchView) findViewById(R.id.vibration_switch);
    soundSwitch = (SwitchView) findViewById(R.id.sound_switch);
    autoLoginSwitch = (SwitchView) findViewById(R.id.auto_login_switch);
    wifiOnlySwitch = (SwitchView) findViewById(R.id.wifi_only_switch);
    logoutButton = (Button) findViewById(R.id.logout_button);
    logoutButton.setOnClickListener(this);
    this.setTitleText(this.getString(R.string.string_setting));
    this.setBackClickListener(this);
    passwordItem.setOnClickListener(this);
    pushSwitch.setOnClickListener(this);
    vibrationSwitch.setOnClickListener(this);
    clearDataItem.setOnClickListener(this);
    soundSwitch.setOnClickListener(this);
    locationSwitch.setOnClickListener(this);
    autoLoginSwitch.setOnClickListener(this);
    wifiOnlySwitch.setOnClickListener(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_setting);
    app = (MyApplication) this.getApplication();
    initViews();
    // Each switch is read here and written in onClick through the same MyApplication pair, for
    // example isNewMsgSound and saveNewMsgSound for the vibration switch. Keep both sides in step
    // when adding or moving a switch. Switches are only opened here, never closed.
    if (app.isSoundKeyboard())
    {
      pushSwitch.setOpend(true);
    }
    if (app.isNewMsgSound())
    {
      vibrationSwitch.setOpend(true);
    }
    if (app.isNewMsgVibrate())
    {
      soundSwitch.setOpend(true);
    }
    if (app.isNewMsgNotification())
    {
      autoLoginSwitch.setOpend(true);
    }
    if (app.isNewMsgDynamic())
    {
      wifiOnlySwitch.setOpend(true);
    }
    if (app.isKeySaomaYi())
    {
      locationSwitch.setOpend(true);
    }
    if (!app.hasChatMsgModule())
    {
      this.findViewById(R.id.chat_msg_title_layout).setVisibility(View.GONE);
      this.findViewById(R.id.new_msg_notify_item).setVisibility(View.GONE);
      this.findViewById(R.id.linearLayout1).setVisibility(View.GONE);
      this.findViewById(R.id.group_chat_item).setVisibility(View.GONE);
    }
  }

  /**
   * Relaunches this package's launcher activity with CLEAR_TOP, so if an instance of it is already
   * in the task, the activities above it are removed.
   */
  final void restartApp()
  {
    Intent mStartActivity = app.getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(mStartActivity);
  }

  @Override
  public void onBackPressed()
  {
    // The transition override follows super so it applies to the finishing animation. The
    // back_layout click is routed through here to get the same animation.
    super.onBackPressed();
    overridePendingTransition(R.anim.activity_enter_in_x, R.anim.activity_extra_slide_out_x);
  }

  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == R.id.password_item)
    {
      Intent intent = new Intent(SettingActivity.this, ModifyPasswdActivity.class);
      startActivity(intent);
      overridePendingTransition(R.anim.activity_enter, R.anim.activity_slide_out);
    }
    else if (id == R.id.back_layout)
    {
      onBackPressed();
    }
    else if (id == R.id.push_setting_switch)
    {
      // Each switch uses the same pattern: negate, save, then show. The saved value is what the
      // next onCreate reads.
      boolean opened = !pushSwitch.isOpen();
      app.saveSoundKeyboard(opened);
      pushSwitch.setOpend(opened);
    }
    else if (id == R.id.sound_switch)
    {
      boolean opened = !soundSwitch.isOpen();
      app.saveNewMsgVibrate(opened);
      soundSwitch.setOpend(opened);
    }
    else if (id == R.id.vibration_switch)
    {
      boolean opened = !vibrationSwitch.isOpen();
      app.saveNewMsgSound(opened);
      vibrationSwitch.setOpend(opened);
    }
    else if (id == R.id.auto_login_switch)
    {
      boolean opened = !autoLoginSwitch.isOpen();
      app.saveNewMsgNotification(opened);
      autoLoginSwitch.setOpend(opened);
    }
    else if (id == R.id.wifi_only_switch)
    {
      boolean opened = !wifiOnlySwitch.isOpen();
      app.saveNewMsgDynamic(opened);
      wifiOnlySwitch.setOpend(opened);
    }
    else if (id == R.id.clear_data_item)
    {
      // Nothing is cleared until the dialog's confirm listener runs.
      new TwoButtonDialog(SettingActivity.this, "清空数据后需要重新登录,请确保本地没有任务进行,是否继续?").setSureListener(new SettingClearSureListener(this))
      .show();
    }
    else if (id == R.id.location_switch)
    {
      boolean opened = !locationSwitch.isOpen();
      app.saveKeySaomaYi(opened);
      locationSwitch.setOpend(opened);
    }
    else if (id == R.id.logout_button)
    {
      new TwoButtonDialog(SettingActivity.this, this.getString(R.string.string_logout_tip))
      .setSureListener(new SettingLogoutSureListener(this)).show();
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }

}
