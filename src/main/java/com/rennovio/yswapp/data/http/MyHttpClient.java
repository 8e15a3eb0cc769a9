package com.rennovio.yswapp.data.http;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 异步请求接口，结果交给传入的 Callback（MyHttpCallback 自己切回主线程）。
 * <p>
 * When the system property "yswapp.server" is set (e.g. http://127.0.0.1:8080), the scheme, host
 * and port of every URL are replaced with it; path and query are kept.
 */
public class MyHttpClient
{
	public static final String SERVER_PROPERTY = "yswapp.server";

	private static OkHttpClient client = new OkHttpClient();

	/**
	 * 表单提交。params 可以为 null；值为 null 的参数不发送
	 */
	public static void post(String url, Map<String, String> params, Callback callback)
	{
		FormBody.Builder builder = new FormBody.Builder();
		if(params != null)
		{
			for(Map.Entry<String, String> entry : params.entrySet())
			{
				if(entry.getValue() != null)
				{
					builder.add(entry.getKey(), entry.getValue());
				}
			}
		}
		Request request = new Request.Builder().url(toServer(url)).post(builder.build()).build();
		client.newCall(request).enqueue(callback);
	}

	public static void get(String url, Callback callback)
	{
		Request request = new Request.Builder().url(toServer(url)).get().build();
		client.newCall(request).enqueue(callback);
	}

	public static String toServer(String url)
	{
		String server = System.getProperty(SERVER_PROPERTY);
		if(server == null || server.isEmpty())
		{
			return url;
		}
		HttpUrl serverUrl = HttpUrl.parse(server);
		return HttpUrl.parse(url).newBuilder()
				.scheme(serverUrl.scheme())
				.host(serverUrl.host())
				.port(serverUrl.port())
				.build()
				.toString();
	}
}
