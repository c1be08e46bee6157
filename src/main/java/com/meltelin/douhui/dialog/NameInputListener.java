package com.meltelin.douhui.dialog;

/**
 * Receives the confirmed group name.
 */
public interface NameInputListener {
  /**
   * 当输入群组名称完成后调用此方法
   * @param input 返回输入的群组名称
   */
  void onNameConfirmed(String input);
}
