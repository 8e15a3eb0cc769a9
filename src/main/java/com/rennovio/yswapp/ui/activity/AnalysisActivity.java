/*
 * Shows the analysis of a finished attempt by loading a local HTML page into a WebView. When the
 * page calls onJsLoaded through the js_call_java bridge, the analysis is fetched and injected via
 * the page's showContent function. When the screen is opened from PlayGameDialog, the checkpoint
 * list is also fetched to decide whether the redo button replays the level, moves on, or ends the
 * game. The click handler later reads the button text, isAgain and kpId set there. Two EventBus
 * codes can close the screen from elsewhere.
 */
package com.rennovio.yswapp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.R;
import com.ralvirix.app.baselibrary.common.utils.JsonUtil;
import com.rennovio.yswapp.common.utils.HtmlUtil;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.Analysis;
import com.rennovio.yswapp.data.bean.GameChapter;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.widget.GameFailedDialog;
import com.rennovio.yswapp.ui.widget.GameSuccessDialog;
import com.rennovio.yswapp.ui.widget.MyToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 预闯关或游戏关解析页
 */
public class AnalysisActivity extends BaseActivity
{

	/**
	 * Sent unchanged as the subject of every analysis request; nothing in this screen changes it.
	 */
	private String subjectId = "1";
	private String userId;
	private String progressId;
	private String kpId;//知识点id
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.layout_web_view)
	FrameLayout layoutWebView;
	@BindView(R.id.btn_record)
	Button btnRecord;
	@BindView(R.id.btn_redo)
	Button btnRedo;
	private String from;
	private String game_index;//小关序号
	GameSuccessDialog gameSuccessDialog;
	private GameChapter.DataBean currentChapter;//当前的关
	/**
	 * String flag forwarded to TestingActivity or GameoverActivity. It is 1 for a replay and
	 * becomes 0 when the played level earned two or more stars.
	 */
	private String isAgain = "1";//是否是再次游戏
	/**
	 * Set by the checkpoint scan when the chosen level is the last in the list. The redo click
	 * posts game over only when this is true.
	 */
	private boolean isLastChapter = false;//是否是最后一关

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analysis);
		ButterKnife.bind(this);
		showLoading();
		webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		// JavaScript must be on for the page to call the bridge and for the javascript: URLs that
		// inject the content.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/Analysis/Analysis.html");
		// The page script reaches onJsLoaded through the name js_call_java, and data loading
		// starts only from that call.
		webView.addJavascriptInterface(new JSInterface(), "js_call_java");
		from = getIntent().getStringExtra("from");
		userId = SPUtils.getInstance().getString("userId", "");
		progressId = getIntent().getStringExtra("progressId");
		kpId = getIntent().getStringExtra("kpId");
		game_index = getIntent().getStringExtra("game_index");
		// This early return skips only the button label. The bridge registered above is still in
		// place.
		if(TextUtils.isEmpty(progressId))
		{
			return;
		}
		if("PlayGameDialog".equals(from))//从游戏界面跳到本页面 需要重新闯关
		{
			btnRedo.setText("重新闯关");
		}
	}

	private class JSInterface
	{
		@JavascriptInterface
		public void onJsLoaded()
		{
			//页面加载完成后获取解析数据并交给页面显示
			DataProvider.getAnalysis(subjectId, userId, progressId, new DataListener<Analysis>()
			{
				@Override
				public void onSuccess(Analysis data)
				{
					if(data == null || data.data == null)
					{
						MyToast.show(AnalysisActivity.this, "数据加载失败");
						hideLoading();
						return;
					}
					// The analysis is converted, serialised to JSON, passed through
					// HtmlUtil.htmlChange, and embedded inside single quotes as the argument to
					// showContent.
					webView.loadUrl("javascript:showContent('" + HtmlUtil.htmlChange(JsonUtil.toJson(data.toMyAnalysis())) + "')");
					hideLoading();
					// Without progress data there is no edition id for the checkpoint request, so
					// only the content is shown.
					if(data.data.progress == null)
					{
						return;
					}
					if("PlayGameDialog".equals(from))
					{
						DataProvider.GetCourseCheckpoint(data.data.progress.edition_id, userId, UserManager.getSessionid(), new DataListener<GameChapter>()
						{
							@Override
							public void onSuccess(GameChapter gameChapter)
							{
								hideLoading();
								if(gameChapter == null || gameChapter.data == null)
								{
									return;
								}
								ArrayList<GameChapter.DataBean> chapterList = gameChapter.data;
								// Finds the first level whose checkpointStatus is 0. If the level
								// before it has fewer than two stars, that earlier level becomes
								// current and is flagged isCurrentChapter. Example: with stars 3
								// and 1 at indexes 0 and 1 and status 0 at index 2, index 1
								// becomes current. If no level has status 0, the last level
								// becomes current and isLastChapter is set.
								for(int i = 0; i < chapterList.size(); i++)
								{
									GameChapter.DataBean dataBean = chapterList.get(i);
									if(dataBean.checkpointStatus == 0)
									{
										currentChapter = dataBean;
										if(i > 0)
										{
											GameChapter.DataBean previousChapter = chapterList.get(i - 1);
											if(previousChapter.starsNum < 2)
											{
												previousChapter.isCurrentChapter = true;
												currentChapter = previousChapter;

											}
										}
										if(i == chapterList.size() - 1)//最后一关
										{
											isLastChapter = true;
										}
										break;
									} else
									{
										if(i == chapterList.size() - 1)//最后一关
										{
											isLastChapter = true;
											currentChapter = dataBean;
										}
									}
								}
								// Second pass: finds the level just played by kpId and chooses the
								// outcome from its stars, with two or more counting as passed. On
								// a pass, kpId switches to the current level's id so the next
								// screen opens that level.
								for(int i = 0; i < chapterList.size(); i++)
								{
									GameChapter.DataBean dataBean = chapterList.get(i);
									if(kpId.equals(dataBean.id))
									{
										if(dataBean.starsNum >= 2)
										{
											btnRedo.setText("下一关");
											isAgain = "0";
											kpId = currentChapter.id;
											if(currentChapter != null)
											{
												// When the played level is the last in the list, the
												// button shows the new-levels text and
												// GameoverActivity opens at once.
												if(i == chapterList.size() - 1)//最后一关
												{
													btnRedo.setText("闯新关卡");
													Intent intent = new Intent();
													intent.setClass(AnalysisActivity.this, GameoverActivity.class);
													intent.putExtra("isAgain", isAgain);
													intent.putExtra("kpId", kpId);
													intent.putExtra("from", "PlayGameDialog");
													startActivity(intent);

												} else
												{
													// The dialog's next-game action opens
													// TestingActivity with game_index one higher, for
													// example 3 becomes 4. game_index must therefore be
													// a numeric string for parseInt.
													gameSuccessDialog = new GameSuccessDialog(AnalysisActivity.this, new GameSuccessDialog.IClickListener()
													{
														@Override
														public void onNextGame()
														{
															Intent intent = new Intent();
															intent.setClass(AnalysisActivity.this, TestingActivity.class);
															intent.putExtra("isAgain", isAgain);
															intent.putExtra("kpId", kpId);
															intent.putExtra("from", "PlayGameDialog");
															intent.putExtra("game_index", "" + (Integer.parseInt(game_index) + 1));
															startActivity(intent);
															finish();
														}
													});
												}
											}
										} else//小于2颗星
										{
											btnRedo.setText("重新闯关");
											isAgain = "1";
											// The failure dialog replays the same level with the
											// same game_index and isAgain set to 1.
											new GameFailedDialog(AnalysisActivity.this, new GameFailedDialog.IClickListener()
											{
												@Override
												public void onRePlay()
												{
													Intent intent = new Intent();
													intent.setClass(AnalysisActivity.this, TestingActivity.class);
													intent.putExtra("isAgain", isAgain);
													intent.putExtra("kpId", kpId);
													intent.putExtra("from", "PlayGameDialog");
													intent.putExtra("game_index", game_index);
													startActivity(intent);
													finish();
												}
											});
										}
										return;
									}
								}
							}

							@Override
							public void onFailure(String msg)
							{

							}

							@Override
							public void onLoading()
							{

							}
						});
					}

				}

				@Override
				public void onFailure(String msg)
				{
					hideLoading();
				}

				@Override
				public void onLoading()
				{

				}
			});
		}


	}

	@OnClick({R.id.iv_back, R.id.btn_record, R.id.btn_redo})
	public void onViewClicked(View view)
	{
		Intent intent = new Intent();
		switch(view.getId())
		{
			case R.id.iv_back:
				// Result code 2 is also set when code_finish_analysis_activity arrives, so both of
				// these exits report the same result.
				setResult(2);
				finish();
				break;
			case R.id.btn_record:
				intent.setClass(this, RecordDetailActivity.class);
				intent.putExtra("progressId", progressId);
				startActivity(intent);
				break;
			case R.id.btn_redo:
				// Game over is posted only when the button shows the final-level text and the scan
				// marked the last level. This screen also finishes on that event.
				if("闯新关卡".equals(btnRedo.getText().toString()) && isLastChapter)
				{
					MyToast.show(this, "闯新关卡");
					EventBus.getDefault().post(new BaseEvent(BaseEvent.code_game_over, null));
					return;
				}
				intent.setClass(this, TestingActivity.class);
				intent.putExtra("kpId", kpId);
				if("PlayGameDialog".equals(from))//从游戏返回 闯新一关
				{
					intent.putExtra("isAgain", isAgain);
					intent.putExtra("from", "PlayGameDialog");
					// The button label decides the index: a replay keeps game_index, otherwise it
					// advances by one, for example 2 to 3.
					if("重新闯关".equals(btnRedo.getText().toString()))
					{
						intent.putExtra("game_index", "" + game_index);
					} else
					{
						intent.putExtra("game_index", "" + (Integer.parseInt(game_index) + 1));
					}
				} else//从预闯关跳转
				{
					// From the pre-test path the attempt is always a replay of the same kpId.
					isAgain = "1";
					intent.putExtra("isAgain", isAgain);
					intent.putExtra("from", "AnalysisActivity");
				}
				startActivity(intent);
				finish();
				break;

		}
	}

	@Override
	public void onEventMainThread(BaseEvent baseEvent)
	{
		super.onEventMainThread(baseEvent);
		// Only these two codes close the screen; every other code goes only to the base handler.
		switch(baseEvent.code)
		{
			case BaseEvent.code_finish_analysis_activity:
				setResult(2);
				finish();
				break;
			case BaseEvent.code_game_over:
				finish();
				break;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(webView != null)
		{
			// The WebView is detached from layoutWebView first, so destroy() runs on a view that
			// is no longer in the hierarchy.
			layoutWebView.removeView(webView);
			webView.destroy();
		}
	}
}
