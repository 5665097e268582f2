/*
 * Application that records the app's activities, initialises the game-center and ad SDKs from
 * manifest meta-data, and shows a splash "AwakeAd" screen when the app returns to the foreground
 * after a long absence. Lifecycle callbacks keep the activity list and a count of started
 * activities. When that count drops to zero the elapsed time is stored, and when it returns to one
 * after at least threshold seconds, ShowAwake runs after 500 ms. Quit asks the game-center SDK to
 * confirm exit, then finishes every tracked activity and ends the process.
 */
package com.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.opos.mobad.api.InitParams;
import com.opos.mobad.api.MobAdManager;
import com.util.Log;
import com.util.Tool;

import java.util.ArrayList;

public class MApplication extends Application
{
    
    /**
     * Set in onCreate, so Instance returns null before the Application has been created.
     */
    private static MApplication instance;
    
    public static MApplication Instance() {
        return instance;
    }
    
    /**
     * Activities in creation order, added on create and removed on destroy, so the last entry is
     * the most recently created live activity.
     */
    public ArrayList<Activity> activitys=new ArrayList<Activity>();

    /**
     * Returns null when no activity is alive, and Quit then passes that null to the exit dialog.
     */
    public Activity mainActivity(){
    	if(activitys.size()>0)
    		return activitys.get(activitys.size()-1);
        return null;
    }
    
    public MApplication() {
        super();
    }

    /**
     * Minimum time in the background, in seconds, before an awake ad is shown; it is multiplied by
     * 1000 to compare against milliseconds.
     */
    float threshold=10;
    long lastTime=0;
    int activityCount=0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        try {
			// Registered before SDK initialisation so that the first activity's creation and start
			// are recorded.
			RegisterActivityLifecycleCallbacks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Both keys come from manifest meta-data; the secret initialises the game-center SDK and
        // the app id initialises the ad manager.
        String appSecret = Tool.getMetaString(this,"app_secret");
        GameCenterSDK.init(appSecret, this);
		String appId=Tool.getMetaString(this,"oppo_app_id");
        InitParams initParams = new InitParams.Builder().setDebug(false).build();
        MobAdManager.getInstance().init(this, appId, initParams);
    }
    

    public void Quit()
	{
		GameCenterSDK.getInstance().onExit(mainActivity(), new GameExitCallback() {
				@Override
				public void exitGame() {
					// Finishes every tracked activity before the process is killed.
					for (Activity item : activitys)
					{
						item.finish();
					}
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
		});
    }
    
    
    private void RegisterActivityLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activitys.add(activity);
            }
            
            @Override
            public void onActivityPaused(Activity activity) {
            }
            
            @Override
            public void onActivityResumed(Activity activity) {
            }
            
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            
            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                // lastTime is still 0 on the first start after launch, so a cold start never shows
                // the awake ad; only a return from the background does.
                if(activityCount==1&&lastTime!=0)
                {
                    long duration=SystemClock.elapsedRealtime()-lastTime;
                    lastTime=0;
                    Log.i("duration time："+duration);
                    // Example: stopped at elapsed 100000 ms and restarted at 112000 ms gives a
                    // duration of 12000, which is at least 10 × 1000, so the splash is posted.
                    if(duration>=threshold*1000){
                    
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ShowAwake();
                            }
                        }, 500);
                    }
                }
            }
            
            @Override
            public void onActivityStopped(Activity activity) {
                // Reaching zero means no activity is visible, so the time the app went to the
                // background is recorded.
                activityCount--;
                if(activityCount==0)
                    lastTime=SystemClock.elapsedRealtime();
            }
            
            @Override
            public void onActivityDestroyed(Activity activity) {
                activitys.remove(activity);
            }
        });
    }

    /**
     * NEW_TASK is required because the activity is started from the Application context rather
     * than from an Activity.
     */
    void ShowAwake()
    {
        Intent intent=new Intent();
        intent.setClass(this,SplashActivity.class);
        intent.putExtra("Type", "AwakeAd");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
