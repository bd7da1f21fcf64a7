/*
 * Turns a Vimeo id into one direct video stream URL, delivered through an RxJava Observable.
 * Subscribing sends an asynchronous OkHttp request for the player config JSON with a Referer
 * header. The response's progressive entries are parsed into a map from quality to URL, and the
 * best quality present is emitted, followed by completion. Failures arrive through onError as
 * short message strings. The map is instance state that each parse replaces, so subscriptions on
 * one loader share it.
 */
package com.ixnolor.android.ui.unit.vimeo.loader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class VimeoConfigLoader
{
	/**
	 * Gives the default Referer, the public video page, when the caller passes none.
	 */
	private String pageUrlFormat = "https://vimeo.com/%s";
	private String configUrlFormat = "http://player.vimeo.com/video/%s/config";

	private OkHttpClient httpClient;
	private Map<String, String> qualityUrls;

	public VimeoConfigLoader()
	{
		this.httpClient = new OkHttpClient();
	}

	public Observable<String> getVideoUrl(final String vimeoId, final String referer)
	{
		// Nothing runs until subscription, and each subscription sends its own request.
		return Observable.create(new Observable.OnSubscribe<String>()
		{
			@Override
			public void call(Subscriber<? super String> subscriber)
			{
				requestVideoUrl(vimeoId, referer, subscriber);
			}
		});
	}

	private void requestVideoUrl(String vimeoId, String referer, final Subscriber<? super String> subscriber)
	{
		requestConfig(vimeoId, referer).enqueue(new Callback()
		{
			@Override
			public void onFailure(Call call, IOException e)
			{
				// Every transport failure, including a cancelled call, is reported with the same
				// "network_error" message.
				subscriber.onError(new Throwable("network_error"));
			}

			@Override
			public void onResponse(Call call, Response response)
			{
				// Covers only 2xx codes; any other code goes to the else branch without reading
				// the body.
				if(response.isSuccessful())
				{
					try
					{
						if (response.body() != null)
						{
							String config = response.body().string();
							parseConfig(config);
						}
					}
					catch(IOException | JSONException e)
					{
						subscriber.onError(new Throwable("generic_error"));
					}

					if (hasQualities())
					{
						String uri = pickBestQuality();
						subscriber.onNext(uri);
						subscriber.onCompleted();
					}
					else
					{
						subscriber.onError(new Throwable("no_streams"));
					}
				}
				else
				{
					int statusCode = response.code();
					// A 403 becomes "restricted_content"; every other non-2xx code becomes
					// "generic_error".
					subscriber.onError(new Throwable(statusCode == 403 ? "restricted_content" : "generic_error"));
				}
			}
		});
	}

	private Call requestConfig(String vimeoId, String referer)
	{
		String configUrl = String.format(configUrlFormat, vimeoId);
		if (referer == null || referer.isEmpty())
		{
			referer = String.format(pageUrlFormat, vimeoId);
		}

		Request request = new Request.Builder()
				.url(configUrl)
				.header("Content-Type", "application/json")
				.header("Referer", referer)
				.build();

		// Returns the call without starting it; requestVideoUrl enqueues it.
		return httpClient.newCall(request);
	}

	/**
	 * Expects request.files.progressive to be an array of objects that each have "quality" and
	 * "url". A duplicate quality keeps the last URL. The map is replaced before parsing starts, so
	 * a JSONException leaves only the entries read before the failure.
	 */
	private void parseConfig(String json) throws JSONException
	{
		qualityUrls = new HashMap<>();
		JSONObject jsonRoot = new JSONObject(json);
		JSONObject jsonRequest = jsonRoot.getJSONObject("request");
		JSONObject jsonFiles = jsonRequest.getJSONObject("files");
		JSONArray jsonProgressiveArray = jsonFiles.getJSONArray("progressive");
		for (int i = 0; i < jsonProgressiveArray.length(); i++)
		{
			JSONObject progressiveObject = jsonProgressiveArray.getJSONObject(i);
			String url = progressiveObject.getString("url");
			String quality = progressiveObject.getString("quality");
			qualityUrls.put(quality, url);
		}
	}

	private boolean hasQualities()
	{
		return qualityUrls != null && qualityUrls.size() > 0;
	}

	/**
	 * Checks a fixed order from 4096p down to 240p, so {"360p", "720p"} gives the 720p URL. If
	 * none of those keys is present, it returns whichever entry the HashMap iterates first. It
	 * needs a non-empty map; an empty one would make next() throw.
	 */
	private String pickBestQuality()
	{
		if (qualityUrls.containsKey("4096p")) return qualityUrls.get("4096p");
		if (qualityUrls.containsKey("1080p")) return qualityUrls.get("1080p");
		if (qualityUrls.containsKey("720p")) return qualityUrls.get("720p");
		if (qualityUrls.containsKey("540p")) return qualityUrls.get("540p");
		if (qualityUrls.containsKey("480p")) return qualityUrls.get("480p");
		if (qualityUrls.containsKey("360p")) return qualityUrls.get("360p");
		if (qualityUrls.containsKey("240p")) return qualityUrls.get("240p");
		return qualityUrls.entrySet().iterator().next().getValue();
	}
}
