/*
 * Runs the settings screen of a clock app on the B4A runtime, which dispatches the events this
 * class raises by name to its static underscore-prefixed methods. The lifecycle methods in the
 * upper half create the runtime contexts, wait for the first layout pass, and then raise named
 * events such as activity_create, activity_resume, activity_pause and activity_keypress. Those
 * handlers read and write the config_data map held by the starter module. After each change they
 * write the whole map to WATCHME.MAP in internal storage through _save_config, then call
 * _load_all_views to bring texts, check states, images and the clock preview back in line with the
 * map. A timer redraws the preview once a minute through _centrar_texto, and the exits save, stop
 * the timer, start another activity and finish this one.
 */
package ar.calvibex.relojdigitalite;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import com.AB.ABExtDrawing.ABExtDrawing;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields are shared by every instance in the process, while instance fields belong to one
 * window. The static event handlers below reach the instance fields only through mostCurrent.
 */
public class ajustes extends Activity implements B4AActivity{
	/**
	 * Set by onCreate and onResume and cleared by onPause. Every static handler dereferences it to
	 * reach the views, so those handlers expect an instance to be active when their event is
	 * raised.
	 */
	public static ajustes mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout once the root layout has
	 * been measured. It stops a queued WaitForLayout from running the first-layout setup a second
	 * time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It decides whether
	 * onCreate builds processBA, and it is passed to the create handler as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, built on the first creation and reused afterwards. Every
	 * event, hook and activity start in this file goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance context bound to this layout. It stays null until afterFirstLayout runs, which
     * is how onResume tells a fresh creation, still waiting for layout, from a return to an
     * existing screen.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Allocated lazily by addMenuItem. While it is null, onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Both flags are constants read only in onCreate, before the content view is set.
     */
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that was paused without finishing. A later onCreate finishes it
     * so that a single live instance remains, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Other modules pass this class object to StartActivity, the same way this file passes the
     * getObject results of other modules.
     */
    public static Class<?> getObject() {
		return ajustes.class;
	}
    /**
     * Null means the handler lookup has not been done yet. After the first key event the cached
     * answer is reused for this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and loads the handler table from
        // this class. Later creations keep the existing context.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ar.calvibex.relojdigitalite", "ar.calvibex.relojdigitalite.ajustes");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
			
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ajustes).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView. That is why the title removal
        // and the full-screen flags are applied ahead of the layout below.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// This instance becomes current, and the shared pointer to an activity context is cleared
		// until afterFirstLayout installs the new one.
		mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // The size of the root layout is unknown until Android measures it, so WaitForLayout is
        // posted to poll for it. It is only posted when startFromActivity returns true.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout reports a nonzero width, then runs the first-layout
	 * setup once. It exits without action if the setup already ran or no instance is current, for
	 * example after a pause.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means the first layout pass has not happened yet, so the same runnable is
			// queued again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured height and width are written into the layout params, so later layout
			// work uses these values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's context and wrapper, raises the globals and create events, and then
	 * raises the resume event. The second mostCurrent check exists because the create handler can
	 * start another activity and finish this one, which pauses it and clears mostCurrent; in that
	 * case no resume is raised.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ar.calvibex.relojdigitalite", "ar.calvibex.relojdigitalite.ajustes");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is reset so that the views created for this layout are numbered from
        // zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Extra SHELL and CREATE events are raised only when the runtime reports shell mode;
        // otherwise this block is skipped.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ar.calvibex.relojdigitalite.ajustes", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The globals event must come before activity_create, because _globals creates the empty
        // view wrappers that the LoadLayout call in _activity_create fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ajustes) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst turns false only after the first create event, so the handler still receives
		// true on the first run.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ajustes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, the menu is invalidated through reflection after the create and
        // resume handlers, so any items they added are shown. A failed call is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only if an actionbarhomeclick handler exists.
            // Reflection failures are printed and the menu is built anyway.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }               
        // A hook that returns true takes over menu creation completely, so the items below are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each stored item gets its title, an optional icon and, on API 11 and above, action-bar
		// placement when addToBar is set. Its click listener carries the lowercased event name.
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home button raises the home-click event and is consumed.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
 @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The prepare hook result is ignored, and true is always returned so that the menu is shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a handler for it exists, which avoids dispatching to a
     * missing method.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into the event "<eventName>_click" with the item title as sender, and
	 * always reports the click as consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
	    if (onKeySubExist) {
            // Back is deferred to a later message, so the handler result cannot hand the key back
            // to the system. A back press that the handler declines is finished by runDirectly
            // instead.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    
    /**
     * runDirectly treats a true or null result from activity_keypress as consumed. A false result
     * finishes the activity for the back key and is passed on for any other key. In this file,
     * back makes _activity_keypress return true after its own navigation, so the finish branch is
     * not reached for it.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // The result is raised with _activity as sender and cast to Boolean. The cast only
            // works because _activity_keypress returns a boolean.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
        }
        
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (ajustes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Once mostCurrent is cleared, queued WaitForLayout and ResumeMessage runnables for this
        // instance do nothing.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // This instance becomes current again. The resume event is posted rather than raised
        // inline, and only when the first-layout setup has already run.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. When run, it raises activity_resume only if that instance is
     * still the current one, so a resume queued before another pause or a new instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ajustes) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The runtime receives the full result. The hook receives only the two codes, not the data
        // intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which the runtime routes to _globals below.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Raises one event per permission, with a granted result passed as true. Assumes
        // grantResults is at least as long as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    // Process globals are initialized by the main module, looked up by name.
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            // Any failure to find or call the main module's method is rethrown unchecked, which
            // aborts the first-layout setup.
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static ABExtDrawing _abex = null;
public static stringfunctions _sf = null;
/**
 * Created in _process_globals and started by _activity_create with a 60000 ms interval. Each exit
 * through the back key, the alarm button or a preview panel disables it.
 */
public static Timer _timer_hora = null;
public static Phone _p = null;
public static Phone.PhoneId _p_id = null;
public static Phone.PhoneWakeState _p_wake = null;
/**
 * These view fields get empty wrappers from _globals and are bound to views when the Ajustes
 * layout is loaded. Until then, their getters have no view to act on.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titulo_alarma = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check_alarma = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checksms = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check_sensor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titulo_otras = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check_opciones_visibles = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check_color_bateria = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check_alertas_voz = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_set_alarma = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titulo_graficos = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_background = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_effect = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_hora = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check_vibrar = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check_parpadear = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check_clima = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check_fecha = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_background_portrait = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_hora_portrait = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_effect_portrait = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check_ver_alarma = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titulo_idioma = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_radio_clima = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_radio_idioma = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radio_c = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radio_k = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radio_es = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radio_en = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titulo_unidades = null;
/**
 * Module references. This file uses them for getObject when starting activities, for the starter's
 * config_data map and _hora value, and for the widget service flag.
 */
public httputils2service _httputils2service = null;
public main _main = null;
public starter _starter = null;
public alarm_on _alarm_on = null;
public config _config = null;
public setcolor _setcolor = null;
public widgetservice _widgetservice = null;

 /**
  * Raised once per creation after the first layout pass. It keeps the device awake and shown over
  * the lock screen, loads the layout, starts the minute timer, disables the SMS checkbox when no
  * SIM serial is reported, and then fills every view from the config map.
  */
 public static String  _activity_create(boolean _firsttime) throws Exception{
_p.SetScreenOrientation(processBA,(int) (1));
_setshowwhenlocked();
// Both wake locks are released before they are taken again, so a recreated screen does not depend
// on whatever an earlier instance left held.
_p_wake.ReleaseKeepAlive();
_p_wake.ReleasePartialLock();
_p_wake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
_p_wake.PartialLock(processBA);
// The layout must be loaded before any wrapper below is touched, because the wrappers have no
// views until then.
mostCurrent._activity.LoadLayout("Ajustes",mostCurrent.activityBA);
// 60000 ms is one minute, which matches the hh:mm resolution of the preview drawn on each tick.
_timer_hora.Initialize(processBA,"Timer_Hora",(long) (60000));
_timer_hora.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// An empty serial disables the checkbox for the whole time this screen is open.
// _checksms_checkedchange repeats the same test for the case where it is changed anyway.
if ((_p_id.GetSimSerialNumber()).equals("")) { 
mostCurrent._checksms.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._checksms.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
_load_all_views();
return "";
}
/**
 * Only the back key is handled. It saves, starts the main activity, stops the timer, finishes this
 * one and returns true, so HandleKeyDelayed treats the key as consumed. Any other key returns
 * false and reaches the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
_handled = anywheresoftware.b4a.keywords.Common.False;
switch (_keycode) {
case KeyEvent.KEYCODE_BACK: {
_save_config();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
_timer_hora.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
_handled = anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
return _handled;
}
/**
 * Every pause, finishing or not, saves the map and finishes this screen. If the widget service
 * reports an active widget, its update is queued with CallSubDelayed, so it runs after this event
 * returns.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (mostCurrent._widgetservice._widget_activo) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._widgetservice.getObject()),"UpDate_Widget");
 };
_save_config();
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Saves first so the alarm screen reads the current map, then opens the config activity, stops the
 * timer and finishes this screen.
 */
public static String  _btn_set_alarma_click() throws Exception{
_save_config();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._config.getObject()));
_timer_hora.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
return "";
}
/**
 * Draws texto centred in pnl. It first grows the text size until the text bounds fill the panel up
 * to the margins, then draws the filled text with a blur whose radius comes from config BLUR, then
 * draws an outline around the panel. The text colour is taken from config COLOR through _getargb.
 */
public static String  _centrar_texto(anywheresoftware.b4a.objects.PanelWrapper _pnl,String _texto,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fuente,long _color,int _espesor) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _limites = null;
ABExtDrawing.ABPaint _paint = null;
float _size = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _limites_true = null;
_canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas1.Initialize((android.view.View)(_pnl.getObject()));
_limites = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_limites.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),_pnl.getWidth(),_pnl.getHeight());
_paint = new ABExtDrawing.ABPaint();
_paint.Initialize();
_paint.SetTextSize((float) (5));
// _getargb returns alpha, red, green and blue in that order, which matches the argument order of
// SetARGB. The stored COLOR value is split again for each of the four arguments.
_paint.SetARGB(_getargb((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int)(0)],_getargb((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int)(1)],_getargb((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int)(2)],_getargb((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int)(3)]);
_paint.setTypeface((android.graphics.Typeface)(_fuente.getObject()));
_paint.SetTextAlign((int) (1));
_paint.SetStyle((int) (0));
_paint.GetTextBounds(_texto,(int) (0),_texto.length(),_limites.getObject());
// The size starts at 5 and grows by 3 on each pass. For a 400 by 200 panel, the loop runs while
// the bounds are under 360 wide (400 minus 10%) and 120 high (200 minus 40%), and it stops at the
// first size where either limit is reached. The last step can therefore pass a limit by up to one
// step.
_size = (float) (5);
// Grow the text until it fills the panel, leaving a margin.
while (_limites.getWidth()<_pnl.getWidth()-(_pnl.getWidth()*10)/(double)100 && _limites.getHeight()<_pnl.getHeight()-(_pnl.getHeight()*40)/(double)100) {
_size = (float) (_size+3);
_paint.SetTextSize(_size);
_paint.GetTextBounds(_texto,(int) (0),_texto.length(),_limites.getObject());
 }
;
_limites_true = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The text is measured again at the final size, and the draw point is shifted by this rect's
// centre. For example, with a 400 by 200 panel, bounds centred at (0, -30) give a baseline at y =
// 100 + 30 = 130, so the visual centre of the glyphs lands at the panel centre.
_limites_true.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_paint.GetTextBounds(_texto,(int) (0),_texto.length(),_limites_true.getObject());
_paint.SetStyle((int) (1));
_paint.SetBlurMaskFilter((float) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BLUR")))),(int) (2));
_abex.drawText(_canvas1,_texto,(float) (((double)_pnl.getWidth()/2)-_limites_true.getCenterX()),(float) (((double)_pnl.getHeight()/2)-_limites_true.getCenterY()),_paint);
// The same paint is changed to draw a rectangle from the origin to width-1 and height-1 with a 2
// px stroke width, outlining the panel inside its edges.
_paint.SetStyle((int) (2));
_paint.SetBlurMaskFilter((float) (1),(int) (1));
_paint.SetStrokeWidth((float) (2));
_limites_true.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),(int) (_pnl.getWidth()-1),(int) (_pnl.getHeight()-1));
_abex.drawRect(_canvas1,_limites_true.getObject(),_paint);
return "";
}
/**
 * Stores ON or OFF under ESTADO ALARMA and relabels the checkbox with a state glyph and the stored
 * ALARMA time. Hour and minute are each padded to two digits, so 7:05 shows as 07:05.
 */
public static String  _check_alarma_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("ESTADO ALARMA"),(Object)("ON"));
mostCurrent._check_alarma.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61683))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))));
 }else {
mostCurrent._starter._config_data.Put((Object)("ESTADO ALARMA"),(Object)("OFF"));
mostCurrent._check_alarma.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61942))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))));
 };
// _load_all_views then sets the same checked state the map now holds. A CompoundButton only
// notifies listeners when its state actually changes, so this handler is not entered again.
_save_config();
_load_all_views();
return "";
}
/**
 * Stores ON or OFF under VOZ, saves, and refreshes. _load_all_views reads VOZ and IDIOMA to pick
 * this checkbox's glyph and its VOZ or VOICE label.
 */
public static String  _check_alertas_voz_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("VOZ"),(Object)("ON"));
 }else {
mostCurrent._starter._config_data.Put((Object)("VOZ"),(Object)("OFF"));
 };
_save_config();
_load_all_views();
return "";
}
/**
 * Stores ON or OFF under CLIMA and saves. On this screen the key only drives the checked state of
 * the weather checkbox.
 */
public static String  _check_clima_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("CLIMA"),(Object)("ON"));
 }else {
mostCurrent._starter._config_data.Put((Object)("CLIMA"),(Object)("OFF"));
 };
_save_config();
_load_all_views();
return "";
}
/**
 * Stores ON or OFF under VER BATERIA. The refresh then picks one of two glyphs and a BATERIA or
 * BATTERY label depending on IDIOMA.
 */
public static String  _check_color_bateria_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("VER BATERIA"),(Object)("ON"));
 }else {
mostCurrent._starter._config_data.Put((Object)("VER BATERIA"),(Object)("OFF"));
 };
_save_config();
_load_all_views();
return "";
}
/**
 * Stores ON or OFF under FECHA, saves, and refreshes. Here the key only sets the checked state of
 * the date checkbox.
 */
public static String  _check_fecha_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("FECHA"),(Object)("ON"));
 }else {
mostCurrent._starter._config_data.Put((Object)("FECHA"),(Object)("OFF"));
 };
_save_config();
_load_all_views();
return "";
}
/**
 * Stores ON or OFF under PANEL VISIBLE. The refresh combines this state with IDIOMA, so the label
 * is one of four glyph and word pairs.
 */
public static String  _check_opciones_visibles_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("PANEL VISIBLE"),(Object)("ON"));
 }else {
mostCurrent._starter._config_data.Put((Object)("PANEL VISIBLE"),(Object)("OFF"));
 };
_save_config();
_load_all_views();
return "";
}
/**
 * Stores ON or OFF under PARPADEAR, saves, and refreshes. Here the key only drives the checked
 * state.
 */
public static String  _check_parpadear_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("PARPADEAR"),(Object)("ON"));
 }else {
mostCurrent._starter._config_data.Put((Object)("PARPADEAR"),(Object)("OFF"));
 };
_save_config();
_load_all_views();
return "";
}
/**
 * Stores ON or OFF under ESTADO SENSOR and sets a state glyph before SENSOR. _load_all_views
 * rebuilds the same text from the stored value.
 */
public static String  _check_sensor_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("ESTADO SENSOR"),(Object)("ON"));
mostCurrent._check_sensor.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62038)))+" "+"SENSOR"));
 }else {
mostCurrent._starter._config_data.Put((Object)("ESTADO SENSOR"),(Object)("OFF"));
mostCurrent._check_sensor.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62037)))+" "+"SENSOR"));
 };
_save_config();
_load_all_views();
return "";
}
/**
 * Stores ON or OFF under VER ALARMA, saves, and refreshes. Here the key only drives the checked
 * state.
 */
public static String  _check_ver_alarma_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("VER ALARMA"),(Object)("ON"));
 }else {
mostCurrent._starter._config_data.Put((Object)("VER ALARMA"),(Object)("OFF"));
 };
_save_config();
_load_all_views();
return "";
}
/**
 * Stores ON or OFF under VIBRAR, saves, and refreshes. Here the key only drives the checked state.
 */
public static String  _check_vibrar_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("VIBRAR"),(Object)("ON"));
 }else {
mostCurrent._starter._config_data.Put((Object)("VIBRAR"),(Object)("OFF"));
 };
_save_config();
_load_all_views();
return "";
}
/**
 * A change is stored, saved and shown only when a SIM serial is reported. Without one, a toast
 * appears in the configured language, and ESTADO SMS and the label stay as they were.
 */
public static String  _checksms_checkedchange(boolean _checked) throws Exception{
// An empty SIM serial number means there is no SIM card.
if (!(_p_id.GetSimSerialNumber()).equals("")) { 
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("ESTADO SMS"),(Object)("ON"));
mostCurrent._checksms.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61664)))+" "+"SMS"));
 }else {
mostCurrent._starter._config_data.Put((Object)("ESTADO SMS"),(Object)("OFF"));
mostCurrent._checksms.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61443)))+" "+"SMS"));
 };
_save_config();
_load_all_views();
 }else {
// Any IDIOMA value other than ES selects the English message. The same rule applies to every
// language test in this file.
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se encontró tarjeta SIM!"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No SIM Card detected!"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
// Splits a color into its alpha, red, green and blue components.
public static int[]  _getargb(int _colorascint) throws Exception{
int[] _a = null;
_a = new int[(int) (4)];
;
// Each channel is masked and then shifted down. For example, 0x80FF4020 yields {0x80, 0xFF, 0x40,
// 0x20}, that is {128, 255, 64, 32}. The unsigned shift keeps alpha in 0 to 255 even when the top
// bit makes the int negative.
_a[(int) (0)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_colorascint,(int) (0xff000000)),(int) (24));
_a[(int) (1)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_colorascint,(int) (0xff0000)),(int) (16));
_a[(int) (2)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_colorascint,(int) (0xff00)),(int) (8));
_a[(int) (3)] = anywheresoftware.b4a.keywords.Common.Bit.And(_colorascint,(int) (0xff));
return _a;
}
/**
 * Uses the same stepping as _centrar_texto but sizes against _img_background. It grows from 5 by 3
 * while the bounds are under 90% of the image width and 55% of its height, then returns the final
 * size truncated to int. For a 300 by 100 image, it stops once the width reaches 270 or the height
 * reaches 55.
 */
public static int  _gettextsize(String _texto,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fuente) throws Exception{
ABExtDrawing.ABPaint _paint = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _limites = null;
float _size = 0f;
_paint = new ABExtDrawing.ABPaint();
_limites = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_limites.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_paint.Initialize();
_paint.SetTextSize((float) (5));
_paint.setTypeface((android.graphics.Typeface)(_fuente.getObject()));
_paint.GetTextBounds(_texto,(int) (0),_texto.length(),_limites.getObject());
_size = (float) (5);
while (_limites.getWidth()<mostCurrent._img_background.getWidth()*90/(double)100 && _limites.getHeight()<mostCurrent._img_background.getHeight()*55/(double)100) {
_size = (float) (_size+3);
_paint.SetTextSize(_size);
_paint.GetTextBounds(_texto,(int) (0),_texto.length(),_limites.getObject());
 }
;
// The float size is truncated, so a final size of 38.0 returns 38.
return (int) (_size);
}
/**
 * Raised as the globals event before activity_create. It gives every view field a new empty
 * wrapper, so a new instance never holds the views of an earlier one.
 */
public static String  _globals() throws Exception{
mostCurrent._lbl_titulo_alarma = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._check_alarma = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checksms = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._check_sensor = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lbl_titulo_otras = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._check_opciones_visibles = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._check_color_bateria = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._check_alertas_voz = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btn_set_alarma = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_titulo_graficos = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._img_background = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_effect = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel_hora = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._check_vibrar = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._check_parpadear = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._check_clima = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._check_fecha = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._img_background_portrait = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel_hora_portrait = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._img_effect_portrait = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._check_ver_alarma = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lbl_titulo_idioma = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel_radio_clima = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_radio_idioma = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._radio_c = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radio_k = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radio_es = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._radio_en = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._lbl_titulo_unidades = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Brings the whole screen back in line with config_data: language texts, check and radio states
 * with glyph-prefixed labels, background and effect images, and both clock previews. A missing
 * image file falls back to an asset default, and that fallback is written to the map and saved.
 */
public static String  _load_all_views() throws Exception{
// Each key compared here must already be in config_data, because equals is called on the stored
// value itself.
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
mostCurrent._check_vibrar.setText(BA.ObjectToCharSequence("VIBRAR"));
mostCurrent._check_parpadear.setText(BA.ObjectToCharSequence("PARPADEAR"));
mostCurrent._check_clima.setText(BA.ObjectToCharSequence("CLIMA"));
mostCurrent._check_fecha.setText(BA.ObjectToCharSequence("FECHA"));
mostCurrent._check_ver_alarma.setText(BA.ObjectToCharSequence("VER ALARMA"));
mostCurrent._radio_c.setText(BA.ObjectToCharSequence("C° (metrico)"));
mostCurrent._radio_k.setText(BA.ObjectToCharSequence("F° (imperial)"));
mostCurrent._radio_es.setText(BA.ObjectToCharSequence("ESPAÑOL"));
mostCurrent._radio_en.setText(BA.ObjectToCharSequence("INGLES"));
mostCurrent._lbl_titulo_alarma.setText(BA.ObjectToCharSequence("ALARMA"));
mostCurrent._lbl_titulo_otras.setText(BA.ObjectToCharSequence("MOSTRAR EN PANTALLA"));
mostCurrent._lbl_titulo_graficos.setText(BA.ObjectToCharSequence("CONFIGURAR VISTA"));
mostCurrent._lbl_titulo_unidades.setText(BA.ObjectToCharSequence("UNIDADES"));
mostCurrent._lbl_titulo_idioma.setText(BA.ObjectToCharSequence("IDIOMA"));
 }else {
mostCurrent._check_vibrar.setText(BA.ObjectToCharSequence("VIBRATE"));
mostCurrent._check_parpadear.setText(BA.ObjectToCharSequence("BLINK"));
mostCurrent._check_clima.setText(BA.ObjectToCharSequence("WEATHER"));
mostCurrent._check_fecha.setText(BA.ObjectToCharSequence("DATE"));
mostCurrent._check_ver_alarma.setText(BA.ObjectToCharSequence("SHOW ALARM"));
mostCurrent._radio_c.setText(BA.ObjectToCharSequence("C° (metric)"));
mostCurrent._radio_k.setText(BA.ObjectToCharSequence("F° (imperial)"));
mostCurrent._radio_es.setText(BA.ObjectToCharSequence("SPANISH"));
mostCurrent._radio_en.setText(BA.ObjectToCharSequence("ENGLISH"));
mostCurrent._lbl_titulo_alarma.setText(BA.ObjectToCharSequence("ALARM"));
mostCurrent._lbl_titulo_otras.setText(BA.ObjectToCharSequence("SHOW ON SCREEN"));
mostCurrent._lbl_titulo_graficos.setText(BA.ObjectToCharSequence("CONFIGURE VIEW"));
mostCurrent._lbl_titulo_unidades.setText(BA.ObjectToCharSequence("UNITS"));
mostCurrent._lbl_titulo_idioma.setText(BA.ObjectToCharSequence("LANGUAGE"));
 };
// The alarm label is rebuilt in the same way as in _check_alarma_checkedchange: a glyph for the
// state, followed by the ALARMA time padded as hh:mm.
if ((mostCurrent._starter._config_data.Get((Object)("ESTADO ALARMA"))).equals("ON")) { 
mostCurrent._check_alarma.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._check_alarma.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61683))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))));
 }else {
mostCurrent._check_alarma.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._check_alarma.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61942))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))));
 };
// The SMS state is shown from the map even when no SIM is present. In that case the checkbox was
// disabled by _activity_create.
if ((mostCurrent._starter._config_data.Get((Object)("ESTADO SMS"))).equals("ON")) { 
mostCurrent._checksms.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._checksms.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61664)))+" "+"SMS"));
 }else {
mostCurrent._checksms.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._checksms.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61443)))+" "+"SMS"));
 };
if ((mostCurrent._starter._config_data.Get((Object)("VIBRAR"))).equals("ON")) { 
mostCurrent._check_vibrar.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._check_vibrar.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._starter._config_data.Get((Object)("PARPADEAR"))).equals("ON")) { 
mostCurrent._check_parpadear.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._check_parpadear.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._starter._config_data.Get((Object)("CLIMA"))).equals("ON")) { 
mostCurrent._check_clima.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._check_clima.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._starter._config_data.Get((Object)("FECHA"))).equals("ON")) { 
mostCurrent._check_fecha.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._check_fecha.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._starter._config_data.Get((Object)("VER ALARMA"))).equals("ON")) { 
mostCurrent._check_ver_alarma.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._check_ver_alarma.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._starter._config_data.Get((Object)("ESTADO SENSOR"))).equals("ON")) { 
mostCurrent._check_sensor.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._check_sensor.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62038)))+" "+"SENSOR"));
 }else {
mostCurrent._check_sensor.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._check_sensor.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62037)))+" "+"SENSOR"));
 };
// The label depends on both this state and IDIOMA. The glyph follows the state, and the word is
// OPCIONES for ES and CONFIG otherwise.
if ((mostCurrent._starter._config_data.Get((Object)("PANEL VISIBLE"))).equals("ON")) { 
mostCurrent._check_opciones_visibles.setChecked(anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
mostCurrent._check_opciones_visibles.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61550)))+" "+"OPCIONES"));
 }else {
mostCurrent._check_opciones_visibles.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61550)))+" "+"CONFIG"));
 };
 }else {
mostCurrent._check_opciones_visibles.setChecked(anywheresoftware.b4a.keywords.Common.False);
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
mostCurrent._check_opciones_visibles.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61552)))+" "+"OPCIONES"));
 }else {
mostCurrent._check_opciones_visibles.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61552)))+" "+"CONFIG"));
 };
 };
// The same four-way choice as above: the state picks the glyph, and IDIOMA picks BATERIA or
// BATTERY.
if ((mostCurrent._starter._config_data.Get((Object)("VER BATERIA"))).equals("ON")) { 
mostCurrent._check_color_bateria.setChecked(anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
mostCurrent._check_color_bateria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62016)))+" "+"BATERIA"));
 }else {
mostCurrent._check_color_bateria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62016)))+" "+"BATTERY"));
 };
 }else {
mostCurrent._check_color_bateria.setChecked(anywheresoftware.b4a.keywords.Common.False);
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
mostCurrent._check_color_bateria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62019)))+" "+"BATERIA"));
 }else {
mostCurrent._check_color_bateria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62019)))+" "+"BATTERY"));
 };
 };
// The same four-way choice: the state picks the glyph, and IDIOMA picks VOZ or VOICE.
if ((mostCurrent._starter._config_data.Get((Object)("VOZ"))).equals("ON")) { 
mostCurrent._check_alertas_voz.setChecked(anywheresoftware.b4a.keywords.Common.True);
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
mostCurrent._check_alertas_voz.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61480)))+" "+"VOZ"));
 }else {
mostCurrent._check_alertas_voz.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61480)))+" "+"VOICE"));
 };
 }else {
mostCurrent._check_alertas_voz.setChecked(anywheresoftware.b4a.keywords.Common.False);
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
mostCurrent._check_alertas_voz.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61478)))+" "+"VOZ"));
 }else {
mostCurrent._check_alertas_voz.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61478)))+" "+"VOICE"));
 };
 };
// Exactly one radio of each pair ends up checked. ES checks radio_es and any other value checks
// radio_en. Below, an IDIOMA CLIMA value of C checks radio_c and any other value checks radio_k.
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
mostCurrent._radio_es.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._radio_en.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._radio_es.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._radio_en.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA CLIMA"))).equals("C")) { 
mostCurrent._radio_c.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._radio_k.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._radio_c.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._radio_k.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
// The stored file is checked for existence first. Each orientation's view is then loaded
// separately, sampled to that view's own width and height.
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND"))))) { 
mostCurrent._img_background.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND"))),mostCurrent._img_background.getWidth(),mostCurrent._img_background.getHeight()).getObject()));
mostCurrent._img_background_portrait.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND"))),mostCurrent._img_background_portrait.getWidth(),mostCurrent._img_background_portrait.getHeight()).getObject()));
 }else {
// The fallback asset is shown and also written back under BACKGROUND DIR and BACKGROUND, so the
// next refresh finds an existing file.
mostCurrent._img_background.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"00.JPG",mostCurrent._img_background.getWidth(),mostCurrent._img_background.getHeight()).getObject()));
mostCurrent._img_background_portrait.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"00.JPG",mostCurrent._img_background_portrait.getWidth(),mostCurrent._img_background_portrait.getHeight()).getObject()));
mostCurrent._starter._config_data.Put((Object)("BACKGROUND DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("BACKGROUND"),(Object)("00.JPG"));
_save_config();
 };
// Effect images follow the same rule as the background: load the stored file if it exists,
// otherwise use the asset default and store it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT"))))) { 
mostCurrent._img_effect.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT"))),mostCurrent._img_effect.getWidth(),mostCurrent._img_effect.getHeight()).getObject()));
mostCurrent._img_effect_portrait.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT"))),mostCurrent._img_effect_portrait.getWidth(),mostCurrent._img_effect_portrait.getHeight()).getObject()));
 }else {
mostCurrent._img_effect.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"00.PNG",mostCurrent._img_effect.getWidth(),mostCurrent._img_effect.getHeight()).getObject()));
mostCurrent._img_effect_portrait.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"00.PNG",mostCurrent._img_effect_portrait.getWidth(),mostCurrent._img_effect_portrait.getHeight()).getObject()));
mostCurrent._starter._config_data.Put((Object)("EFFECT DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("EFFECT"),(Object)("00.PNG"));
_save_config();
 };
// Each preview panel is set to a colour with alpha 0, and then _centrar_texto draws the starter's
// _hora as hh:mm in the font named by FUENTE.
mostCurrent._panel_hora.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0,(int) (0),(int) (0),(int) (0)));
_centrar_texto(mostCurrent._panel_hora,anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0)),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE"))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._panel_hora_portrait.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0,(int) (0),(int) (0),(int) (0)));
_centrar_texto(mostCurrent._panel_hora_portrait,anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0)),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE"))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// The warning dialog appears only while both of its flags are ON. Choosing the positive button
// stores OFF under its show flag. That change stays in memory until the next _save_config call
// writes the map.
if ((mostCurrent._starter._config_data.Get((Object)("HUAWEI"))).equals("ON")) {
if ((mostCurrent._starter._config_data.Get((Object)("MOSTRAR ALERTA HUAWEI"))).equals("ON")) {
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals("ES")) {
// Msgbox2 blocks until answered. The positive button is the do-not-show-again choice, and the
// other buttons leave the flag unchanged.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Parece que esta utilizando un dispositivo HUAWEI. Asegurese de que la aplicacion se encuentra en la lista de Aplicaciones Protegidas en la configuracion del sistema."),BA.ObjectToCharSequence("HUAWEI PROTECTED APPS"),"No mostrar de nuevo","","Ok",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"triangle-alert.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._starter._config_data.Put((Object)("MOSTRAR ALERTA HUAWEI"),(Object)("OFF"));
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("It seems that you are using a HUAWEI Device. Make sure that the application is in the list of Protected Apps in the phone configuration."),BA.ObjectToCharSequence("HUAWEI PROTECTED APPS"),"Do not show again","","Ok",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"triangle-alert.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._starter._config_data.Put((Object)("MOSTRAR ALERTA HUAWEI"),(Object)("OFF"));
 };
 };
 };
 };
return "";
}
/**
 * Replaces the starter's map with the contents of WATCHME.MAP in internal storage, the same file
 * that _save_config writes.
 */
public static String  _load_config() throws Exception{
mostCurrent._starter._config_data = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WATCHME.MAP");
return "";
}
/**
 * Tapping the landscape preview opens the setcolor activity, stops the timer and finishes this
 * screen.
 */
public static String  _panel_hora_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._setcolor.getObject()));
_timer_hora.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
return "";
}
/**
 * The portrait preview leads to the same place as the landscape one.
 */
public static String  _panel_hora_portrait_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._setcolor.getObject()));
_timer_hora.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
return "";
}
/**
 * Creates the static helpers and the timer. Being static, they are shared by every instance of
 * this activity in the process.
 */
public static String  _process_globals() throws Exception{
_abex = new ABExtDrawing();
_sf = new stringfunctions();
_timer_hora = new Timer();
_p = new Phone();
_p_id = new Phone.PhoneId();
_p_wake = new Phone.PhoneWakeState();
return "";
}
/**
 * Stores C or F under IDIOMA CLIMA and saves. It shows a toast in the configured language that the
 * change applies on the next start, and does not refresh the views.
 */
public static String  _radio_c_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("IDIOMA CLIMA"),(Object)("C"));
 }else {
mostCurrent._starter._config_data.Put((Object)("IDIOMA CLIMA"),(Object)("F"));
 };
_save_config();
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Este cambio surtirá efecto la próxima vez que inicie la aplicación"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("This change will take effect the next time you start the application"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * When the user picks English, radio_en reports true and stores EN, and radio_es reports false and
 * also stores EN. Whichever order the two events arrive in, the map ends with EN.
 */
public static String  _radio_en_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("IDIOMA"),(Object)("EN"));
 }else {
mostCurrent._starter._config_data.Put((Object)("IDIOMA"),(Object)("ES"));
 };
_save_config();
_load_all_views();
return "";
}
/**
 * The mirror of _radio_en_checkedchange. True stores ES and false stores EN, so both events of a
 * switch agree on the final value.
 */
public static String  _radio_es_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("IDIOMA"),(Object)("ES"));
 }else {
mostCurrent._starter._config_data.Put((Object)("IDIOMA"),(Object)("EN"));
 };
_save_config();
_load_all_views();
return "";
}
/**
 * The mirror of _radio_c_checkedchange. True stores F and false stores C, so both events of a
 * switch agree.
 */
public static String  _radio_k_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._config_data.Put((Object)("IDIOMA CLIMA"),(Object)("F"));
 }else {
mostCurrent._starter._config_data.Put((Object)("IDIOMA CLIMA"),(Object)("C"));
 };
_save_config();
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Este cambio surtirá efecto la próxima vez que inicie la aplicación"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("This change will take effect the next time you start the application"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Overwrites WATCHME.MAP in internal storage with the whole starter map. Every setting handler in
 * this file calls it after changing the map.
 */
public static String  _save_config() throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WATCHME.MAP",mostCurrent._starter._config_data);
return "";
}
/**
 * Reaches the window through the reflection helper. Target moves from the activity to the result
 * of getWindow, and addFlags is then invoked on that window with a primitive int argument.
 */
public static String  _setshowwhenlocked() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetActivity(processBA));
_r.Target = _r.RunMethod("getWindow");
// Show when locked, turn screen on, dismiss keyguard and keep screen on.
_r.RunMethod2("addFlags",BA.NumberToString(6815872),"java.lang.int");
return "";
}
/**
 * Runs each time the minute timer fires while it is enabled. It redraws both previews from the
 * starter's _hora rather than the system clock, so the preview shows whatever time that module
 * last stored.
 */
public static String  _timer_hora_tick() throws Exception{
mostCurrent._panel_hora.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0,(int) (0),(int) (0),(int) (0)));
_centrar_texto(mostCurrent._panel_hora,anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0)),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE"))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._panel_hora_portrait.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0,(int) (0),(int) (0),(int) (0)));
_centrar_texto(mostCurrent._panel_hora_portrait,anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0)),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE"))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
return "";
}
}
