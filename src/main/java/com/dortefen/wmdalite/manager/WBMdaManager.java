/*
 * Entry point of the analytics library, with one manager per application context kept in a static
 * map. init sets the debug flag, initializes Core, stores the app info, ensures a device id, hooks
 * activity lifecycle tracking, and can upload at once. sendEvent turns the attributes into
 * key-value pairs and builds a manual event stamped with Core.eventTime. It then has SaveDataLogic
 * flush the session and save the event, both against this manager's EventStore. addAttribute and
 * removeAttribute pass page resume and pause to SaveDataLogic.
 */
package com.dortefen.wmdalite.manager;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.datastruct.DataStructManager;
import com.dortefen.wmdalite.datastruct.bean.EventParameter;
import com.dortefen.wmdalite.datastruct.bean.FullHeader;
import com.dortefen.wmdalite.lifecycle.LegacyActivityTracker;
import com.dortefen.wmdalite.session.BusinessLogic;
import com.dortefen.wmdalite.session.SaveDataLogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WBMdaManager
{
  /**
   * Keyed by application context; the map itself is the lock for lookups and inserts.
   */
  private static final Map<Context, WBMdaManager> instances = new HashMap<Context, WBMdaManager>();

  private final EventStore store;
  private final Context mContext;

public WBMdaManager(Context context)
{
    this.mContext = context;
    this.store = EventStore.getInstance(this.mContext);
  }

  public static WBMdaManager getInstance(Context context)
  {
    // Callers get null for a null context and must check for it.
    if (context == null)
      return null;
      synchronized (instances)
      {
        Context applicationContext = context.getApplicationContext();
        WBMdaManager manager = instances.get(applicationContext);
        if (manager == null)
        {
          // The instance keeps the application context, which is also the map key.
          manager = new WBMdaManager(applicationContext);
          instances.put(applicationContext, manager);
        }
        return manager;
      }
  }

public void sendEvent(String eventId, Map<String, String> attributes)
  {
    // Null attributes give an event with an empty key-value list.
    ArrayList<FullHeader.KeyValue> keyValues = new ArrayList<FullHeader.KeyValue>();
    if (attributes != null)
    {
      Iterator<String> keyIterator = attributes.keySet().iterator();
      while (keyIterator.hasNext())
      {
        String key = keyIterator.next();
        keyValues.add(new FullHeader.KeyValue(key, attributes.get(key)));
      }
    }
    EventParameter eventParameter = new EventParameter(eventId, EventParameter.EVNET_MANU,Core.eventTime(), keyValues);
    // The flush always runs before the save, and both use the same store.
    SaveDataLogic.getInstance(this.mContext).flushSession(this.store);
    SaveDataLogic.getInstance(this.mContext).saveEventData(this.store, eventParameter);
  }

  public void init(String channel, String appKey, String versionName, boolean debug, boolean sendNow)
  {
    // An exception in any step is logged and the remaining steps are skipped; for example, if
    // ensureDeviceId throws, no lifecycle tracking is registered.
    try
    {
    	Core.DEBUG = debug;
    	Core.initContext(mContext);
      DataStructManager.getInstance(this.mContext).setAppInfo(channel, appKey, versionName, sendNow);
      BusinessLogic.getInstance(this.mContext).ensureDeviceId();
      // On API 16 and above the callbacks are registered on the Application; older devices use
      // LegacyActivityTracker.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
      {
        // The cast requires the application context to be an Application instance.
        Application application=(Application)this.mContext.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this.mContext));
      }
      else
      {
    	  LegacyActivityTracker.start(this.mContext);
      }
      if (sendNow)
      {
    	  // sendNow is also stored through setAppInfo above.
    	  UploadManager.getInstance(this.mContext.getApplicationContext()).upload();
      }
    }
    catch (Exception e)
    {
      Core.logError("WBMdaManager", "init exception:" + e.toString());
    }
  }

  public void addAttribute(String pageName)
  {
	  // Ignored when the page name is null or tracking is disabled; removeAttribute follows the
	  // same rule.
	  if ((pageName != null) && (!Core.trackingDisabled)) {
		  SaveDataLogic.getInstance(this.mContext).onPageResumed(this.store, pageName);
	  }
  }

  public void removeAttribute(String pageName)
  {
	  if ((pageName != null) && (!Core.trackingDisabled)) {
		  SaveDataLogic.getInstance(this.mContext).onPagePaused(this.store, pageName);
	  }
  }

  public void setChannel(String channel)
  {
	  // The value is stored through setPackageName.
	  DataStructManager.getInstance(this.mContext).setPackageName(channel);
  }
}
