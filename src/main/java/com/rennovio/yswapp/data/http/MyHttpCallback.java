/*
 * OkHttp callback that reads the whole response body on the worker thread and patches JSON shapes
 * that Gson cannot bind. It then parses the body into the class given to the constructor and posts
 * the outcome to the main thread. A body containing the re-login text becomes a login-timeout
 * EventBus event instead of reaching onSuccess. Network errors and parse failures end in
 * onFailure(String), which shows a toast unless a subclass overrides it.
 */
package com.rennovio.yswapp.data.http;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.rennovio.yswapp.app.App;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.widget.MyToast;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class MyHttpCallback<T> implements Callback
{
	private Class mClass;
	private String url;//调用的接口
	private T data;//数据

	public abstract void onSuccess(T data);

	/**
	 * Only the first extra argument is kept as url. It is used for logging, for choosing the
	 * rewrites below, and, when it equals no_care_logout, for letting a parsed body bypass the
	 * timeout event.
	 */
	public MyHttpCallback(Class<T> clazz, String... params)
	{
		mClass = clazz;
		if(params != null && params.length > 0)
		{
			url = params[0];
		}
	}

	@Override
	public void onFailure(Call call, IOException e)
	{
		// OkHttp calls this on its dispatcher thread, so the toast is posted to the main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				onFailure("网络异常，请检查");
			}
		});
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException
	{
		// string() consumes the body, so it is read once. The raw text stays in tempJson for the
		// message checks, and changeJson receives the rewrites.
		final String tempJson = response.body().string();
		LogUtils.i(url + "=======接口返回的数据======>" + tempJson);
		String changeJson = tempJson;
		// The literal matches two backslashes followed by frac in the raw JSON text, which is a
		// \frac command once decoded. Every match becomes \dfrac, the display-size fraction.
		if(changeJson.contains("\\\\frac"))
		{
			changeJson = changeJson.replace("\\\\frac", "\\\\dfrac");
		}
		if(("https://i.edu-app.example/index.php?r=mobileapp/app/login").equals(url))//登陆
		{
			// These are plain substring replacements, not parsing, so every occurrence of the
			// exact text is changed. Here an empty data array becomes an object so Gson can bind
			// it to an object field.
			if(changeJson.contains("{\"data\":[],")){
				changeJson = changeJson.replace("{\"data\":[],","{\"data\":{},");
			}
		}
		if(("http://i.edu-app.example/index.php?r=mobileapp/knowledgePointDetection/GetAnalysis").equals(url))//闯关解析
		{
			if(changeJson.contains("\"competencies\":\"\",")){//返回值"competencies":"",时无法进行解析
				changeJson = changeJson.replace("\"competencies\":\"\",","\"competencies\":[],");
			}
			if(changeJson.contains("\"competenciesBar\":\"\",")){//返回值"competenciesBar":"",时无法进行解析
				changeJson = changeJson.replace("\"competenciesBar\":\"\",","\"competenciesBar\":null,");
			}
		}
		if(("http://i.edu-app.example/index.php?r=mobileapp/knowledgePointDetection/answer").equals(url))
		{
			if(changeJson.contains("\"data\":false,")){//返回值"data":false,时无法进行解析
				changeJson = changeJson.replace("\"data\":false,","\"data\":null,");
			}
		}
		if(("http://i.edu-app.example/index.php?r=mobileapp/order/payCourse").equals(url))
		{
			if(changeJson.contains("\"data\":[]")){
				changeJson = changeJson.replace("\"data\":[]","\"data\":null");//当data为[]时,无法进行解析
			}
		}
		if(("http://i.edu-app.example/index.php?r=mobileapp/default/checkWeiXin").equals(url))
		{
			if(changeJson.contains("\"data\":[],")){
				changeJson = changeJson.replace("\"data\":[],","\"data\":null,");//当data为[]时,无法进行解析
			}
		}

		try
		{
			Gson gson = new Gson();
			// Any parse error, including a body that is not JSON at all, leaves data null and
			// sends control to the failure branches below.
			data = (T) gson.fromJson(changeJson, mClass);
		} catch (Exception e)
		{
			e.printStackTrace();
			data = null;
		}

		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if(data != null)
				{
					// The check runs on the unmodified body. A successful parse still raises the
					// timeout event when the text asks the user to log in again.
					if(tempJson.contains("重新登录") && (!"no_care_logout".equals(url)))
					{
						EventBus.getDefault().post(new BaseEvent(BaseEvent.code_login_out_time, null));
					} else
					{
						onSuccess(data);
					}

				} else if(tempJson.contains("重新登录"))
				{
					EventBus.getDefault().post(new BaseEvent(BaseEvent.code_login_out_time, null));
				} else
				{
					// When there is no parse and no re-login text, two known server messages are
					// shown as they stand; anything else gets the generic data error.
					if(tempJson.contains("用户名或密码错误"))
					{
						onFailure("用户名或密码错误");
					} else if(tempJson.contains("没有该用户"))
					{
						onFailure("没有该用户");
					} else
					{
						onFailure("数据出错");
					}
				}
			}
		});
	}

	/**
	 * Both failure paths above call this on the main thread, so overrides may touch views.
	 */
	public void onFailure(String info)
	{
		MyToast.show(App.getContext(), info);
	}
}
