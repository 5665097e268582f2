/*
 * Routes string commands from the bridge into ad, payment, URL and quit actions on one shared
 * instance, and returns ad readiness as the strings "true" or "false". Ad slots are built lazily.
 * Each Init method reads its position id from application meta-data on the calling thread. It then
 * creates the ad object inside a runnable sent through runInUI, so the banner, insert, insertVideo
 * and video fields are written on the UI thread. Ad events come back through Callback and go on to
 * Bridge.
 */
package com.sdk;

import android.app.Activity;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.util.Bridge;
import com.util.Log;
import com.util.Tool;

public class Manager
{
	private static Manager instance;
	/**
	 * Creates the instance on first call, with no locking; every dispatch path fetches it again
	 * through here.
	 */
	public static Manager Instance()
	{
		if (instance == null)
		{
			instance = new Manager();
		}
		return instance;
	}

	/**
	 * Set before the four Init calls, so a second Init does nothing even if the posted ad
	 * construction has not run yet.
	 */
	private boolean hasInit = false;

	public Activity mainActivity()
	{
		return MApplication.Instance().mainActivity();
	}

	public void CallFunction(String name)
	{
		Log.i("CallFunction:" + name);
		// Unknown names fall through to default and are ignored after logging.
		switch (name)
		{
			case "Init":
				Instance().Init();
				break;
			case "ShowBanner":
				Instance().ShowBanner();
				break;
			case "CloseBanner":
				Instance().CloseBanner();
				break;
			case "ShowInsert":
				Instance().ShowInsert();
				break;
			case "ShowVideo":
				Instance().ShowVideo();
				break;
			case "Quit":
				Instance().Quit();
				break;
			case "Jump":
				Instance().Jump();
				break;
			default:
				break;
		}
	}

	public void CallFunctionWithParam(String name, String param)
	{
		Log.i("CallFunctionWithParam:" + name + "," + param);
		switch (name)
		{
			case "Pay":
				// param must parse as a float, e.g. "6" becomes 600 cents in Purchase; an
				// unparsable string throws NumberFormatException out of this call.
				Instance().Purchase(Float.parseFloat(param), Tool.getAppName(mainActivity()));
				break;
			case "OpenUrl":
				Instance().OpenUrl(param);
				break;
			default:
				break;
		}
	}

	public String CallFunctionForValue(String name)
	{
		Log.i("CallFunctionForValue:" + name);
		// The bridge gets answers as strings, and any unknown name answers "false".
		switch (name)
		{
			case "IsInsertEnable":
				return Instance().IsInsertEnable() ? "true" : "false";
			case "IsVideoEnable":
				return Instance().IsVideoEnable() ? "true" : "false";
			default:
				return "false";
		}
	}

	public void Quit()
	{
		runInUI(new Runnable()
		{
			@Override
			public void run()
			{
				MApplication.Instance().Quit();
			}
		});
	}

	private void runInUI(Runnable run)
	{
		// Activity.runOnUiThread runs the runnable at once when already on the UI thread and posts
		// it otherwise, so an Init called inside another UI runnable sets its field before
		// returning.
		Instance().mainActivity().runOnUiThread(run);
	}

	public void Init()
	{
		if (!hasInit)
		{
			hasInit = true;
			Log.i("Manager Init");
			InitBanner();
			InitInsert();
			InitInsertVideo();
			InitVideo();
		}
	}

	public void Jump()
	{
		GameCenterSDK.getInstance().jumpLeisureSubject();
	}

	public void Purchase(float money, String productName)
	{
		// The order id is the current epoch time in milliseconds, as decimal text.
		final String nCpOrderId = "" + System.currentTimeMillis();
		// Rounded to the nearest cent, e.g. 6.0 gives 600 and 0.53 gives 53, where the float
		// product falls just short of it.
		int nOrderMoney = Math.round(money * 100);
		String strProductDesc = "自定义字段";
		PayInfo payInfo = new PayInfo(nCpOrderId, strProductDesc, nOrderMoney);
		payInfo.setProductName(productName);
		payInfo.setShowCpSmsChannel(false);
		payInfo.setUseCachedChannel(false);
		// Payment results are only logged and never passed to Callback, so the bridge side learns
		// no outcome from here.
		GameCenterSDK.getInstance().doSinglePay(mainActivity(),
				payInfo , new SinglePayCallback() {

			@Override
			public void onSuccess(String resultMsg) {
				Log.i("doSinglePay|onSuccess = " + resultMsg);
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Log.i("doSinglePay|onFailure  resultMsg = " + resultMsg + " resultCode = " + resultCode);
			}

			@Override
			public void onCallCarrierPay(PayInfo payInfo, boolean bySelectSMSPay) {
				Log.i("doSinglePay|onCallCarrierPay  payInfo = " + payInfo + " bySelectSMSPay = " + bySelectSMSPay);
			}
		});
	}

	public void OpenUrl(final String url)
	{
		runInUI(new Runnable()
		{
			@Override
			public void run()
			{
				Tool.openUrl(Manager.Instance().mainActivity(), url);
			}
		});
	}

	public void Callback(String name, String param)
	{
		// Single outlet for ad events that the ad wrappers, such as Video, raise with an AdType
		// and AdState.
		Bridge.Callback(name, param);
	}

	private Banner banner = null;

	public void InitBanner()
	{
		final String posId = Tool.getMetaString(MApplication.Instance(),"oppo_banner_key");
		runInUI(new Runnable()
		{
			@Override
			public void run()
			{
				banner = new Banner();
				banner.Init(Manager.Instance().mainActivity(), posId);
			}
		});
	}

	public void ShowBanner()
	{
		runInUI(new Runnable()
		{
			@Override
			public void run()
			{
				// This runs on the UI thread, so InitBanner builds the banner synchronously before
				// Show is called.
				if (banner == null)
				{
					InitBanner();
				}
				banner.Show();

			}
		});
	}

	public void CloseBanner()
	{
		runInUI(new Runnable()
		{
			@Override
			public void run()
			{
				if (banner == null)
				{
					InitBanner();
				}
				banner.Close();
			}
		});
	}

	private Insert insert = null;

	public void InitInsert()
	{
		final String posId = Tool.getMetaString(MApplication.Instance(),"oppo_insert_key");
		runInUI(new Runnable()
		{
			@Override
			public void run()
			{
				insert = new Insert();
				insert.Init(Manager.Instance().mainActivity(), posId);
			}
		});
	}

	private InsertVideo insertVideo = null;

	public void InitInsertVideo()
	{
		final String posId = Tool.getMetaString(MApplication.Instance(),"oppo_insertVideo_key");
		runInUI(new Runnable()
		{
			@Override
			public void run()
			{
				insertVideo = new InsertVideo();
				insertVideo.Init(Manager.Instance().mainActivity(), posId);
			}
		});
	}

	public boolean IsInsertEnable()
	{
		// Off the UI thread the Init methods only post, so a field still null here counts as not
		// ready until the posted work has run.
		if (insert == null)
		{
			InitInsert();
		}
		if (insertVideo == null)
		{
			InitInsertVideo();
		}
		// True if either slot is ready; a slot still null counts as not ready.
		return (insert != null && insert.IsEnable()) || (insertVideo != null && insertVideo.IsEnable());
	}

	public void ShowInsert()
	{
		runInUI(new Runnable()
		{
			@Override
			public void run()
			{
				// A first call with a missing slot only creates that slot and returns, so nothing
				// is shown until a later call.
				if (insert == null)
				{
					InitInsert();
					return;
				}
				if (insertVideo == null)
				{
					InitInsertVideo();
					return;
				}
				// The interstitial video wins when ready. Otherwise it is reloaded after 1000 ms,
				// and the plain insert is shown if ready or reloaded after 1000 ms.
				if (insertVideo.IsEnable())
				{
					insertVideo.Show();
				}
				else
				{
					insertVideo.Load(1000);
					if (insert.IsEnable())
					{
						insert.Show();
					}
					else
					{
						insert.Load(1000);
					}
				}

			}
		});
	}

	private Video video = null;

	public void InitVideo()
	{
		final String posId = Tool.getMetaString(MApplication.Instance(),"oppo_video_key");
		runInUI(new Runnable()
		{
			@Override
			public void run()
			{
				video = new Video();
				video.Init(Manager.Instance().mainActivity(), posId);
			}
		});
	}

	public boolean IsVideoEnable()
	{
		// Off the UI thread InitVideo only posts construction, so this stays false until that
		// runnable has run.
		if (video == null)
		{
			InitVideo();
			return false;
		}
		return video.IsEnable();
	}

	public void ShowVideo()
	{
		runInUI(new Runnable()
		{
			@Override
			public void run()
			{
				// As in ShowInsert, a missing video is only created. A video that is not ready
				// schedules a load 1000 ms later instead of playing.
				if (video == null)
				{
					InitVideo();
					return;
				}
				if (video.IsEnable())
				{
					video.Show();
				}
				else
				{
					video.Load(1000);
				}

			}
		});
	}
}
