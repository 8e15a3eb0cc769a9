/*
 * EventBus payload pairing an integer code with an optional value t; receivers switch on code. The
 * constants are distinct codes numbered 1 to 10.
 */
package com.rennovio.yswapp.module.eventbus;

public class BaseEvent<T>
{
	public int code;
	public T t;

	public static final int code_buy_success = 1;
	public static final int code_login_success = 2;
	public static final int code_finish_analysis_activity = 3;
	/**
	 * MyHttpCallback posts this code when a response asks the user to log in again.
	 */
	public static final int code_login_out_time = 4;

	public static final int code_game_over = 5;//游戏结束
	public static final int code_no_selected_test = 6;//未选中分类测试
	public static final int code_no_more_test = 7;//分类下无测试
	public static final int code_goto_test_fragment = 8;//预闯关
	public static final int code_goto_train_fragment = 9;//大型闯关

	public static final int code_switch_grade = 10;//切换年级

	public BaseEvent(int code, T t)
	{
		this.code = code;
		this.t = t;
	}

}
