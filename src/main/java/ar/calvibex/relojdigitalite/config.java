/*
 * Runs the screen where the user edits the alarm: the alarm time, the alarm message, and an SMS
 * contact with its text. All of it lives in the starter module's shared map _config_data, and
 * every change is written to WATCHME.MAP in internal storage. Android lifecycle callbacks build
 * the BA objects and wait until the layout has a real width. They then raise activity_create and
 * activity_resume, which run the static underscore handlers below through mostCurrent. The hour
 * and minute buttons shift the ALARMA tick value and redraw it centered in panel_alarma, using the
 * text size measured once at create. The contact button opens the system contact picker, whose
 * result comes back through an activity-result proxy to _ion_event; _choser keeps pause from
 * finishing the screen while the picker is open.
 */
package ar.calvibex.relojdigitalite;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.AB.ABExtDrawing.ABExtDrawing;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Mixes Android lifecycle methods with static event handlers; the handlers reach views and the
 * activity BA only through mostCurrent and do not check it for null, so they must run while an
 * instance is created and not paused.
 */
public class config extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; WaitForLayout, ResumeMessage and
	 * afterFirstLayout compare against it to drop work for an instance that is no longer current.
	 */
	public static config mostCurrent;
	/**
	 * False from each onCreate until WaitForLayout sees a laid-out view; it stops a second queued
	 * WaitForLayout from running afterFirstLayout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process; it decides whether onCreate builds
	 * processBA and is passed to the handler as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built only on the first onCreate and reused by every later instance, so
	 * static handlers keep working across re-creations.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weakly held paused instance, set in onPause when not finishing; the next onCreate finishes
     * it if it still exists and is a different object.
     */
    public static WeakReference<Activity> previousOne;
    public Common __c = null;
public static ABExtDrawing _abex = null;
public static anywheresoftware.b4a.phone.Phone _p = null;
public static anywheresoftware.b4a.phone.Phone.PhoneId _p_id = null;
/**
 * Font size found by _gettextsize for "00:00"; it stays 0 until _activity_create runs, and
 * _centrar_texto draws with whatever value it holds.
 */
public static int _textsize = 0;
public static adr.stringfunctions.stringfunctions _sf = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _p_wake = null;
/**
 * Holds the activity-result proxy built in _startactivityforresult so it stays referenced while
 * the picker is open.
 */
public static Object _ion = null;
/**
 * True from the moment the contact picker is launched until the next resume; while true,
 * _activity_pause saves but does not finish the screen, so the result has an instance to return
 * to.
 */
public static boolean _choser = false;
public anywheresoftware.b4a.objects.PanelWrapper _hora_down = null;
public anywheresoftware.b4a.objects.PanelWrapper _hora_up = null;
public anywheresoftware.b4a.objects.PanelWrapper _min_down = null;
public anywheresoftware.b4a.objects.PanelWrapper _min_up = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_alarma = null;
public anywheresoftware.b4a.objects.LabelWrapper _titulo = null;
public anywheresoftware.b4a.objects.LabelWrapper _contact_btn = null;
public anywheresoftware.b4a.objects.ListViewWrapper _contacts_list = null;
public anywheresoftware.b4a.objects.EditTextWrapper _sms_text = null;
public anywheresoftware.b4a.objects.EditTextWrapper _alarmtext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_alarm_text = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titulo_sms = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fondo_sms = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * Other modules of the app; _starter._config_data is the settings map read and written by almost
 * every handler here, and _ajustes and _widgetservice are used on leaving the screen.
 */
public ar.calvibex.relojdigitalite.main _main = null;
public ar.calvibex.relojdigitalite.starter _starter = null;
public ar.calvibex.relojdigitalite.alarm_on _alarm_on = null;
public ar.calvibex.relojdigitalite.setcolor _setcolor = null;
public ar.calvibex.relojdigitalite.ajustes _ajustes = null;
public ar.calvibex.relojdigitalite.widgetservice _widgetservice = null;

/**
 * Finds the main class by package name through reflection and calls its static
 * initializeProcessGlobals; any reflection failure is rethrown unchecked, which aborts the
 * activity start.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
            	throw new RuntimeException(e);
        }
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Only the first creation builds processBA, loads the handler subs from this class and
		// stores the display density that later layout sizes are scaled by.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ar.calvibex.relojdigitalite", "ar.calvibex.relojdigitalite.config");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared, and the same object is skipped so an
			// instance never finishes itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (config).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {  
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
        // Clearing the weak activity BA means process code sees no usable activity until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout runs the create sequence once for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true the layout wait is queued here, polling first after
        // 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the content layout has a non-zero width, pins its layout params to
	 * the measured size, then runs the create and resume sequence once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when another poll already finished or the activity was paused in between.
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixing the params to the measured pixels keeps the layout at that size when views
			// are added to it later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; only the
        // current one builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ar.calvibex.relojdigitalite", "ar.calvibex.relojdigitalite.config");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarting view ids at 0 gives the views made by this instance's layout fresh ids.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			// In shell mode the create event is raised with the BA objects and density before the
			// wrapper is rebuilt.
			processBA.raiseEvent2(null, true, "CREATE", true, "ar.calvibex.relojdigitalite.config", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: globals are raised before activity_create because the create handler
        // loads the layout into the view wrappers and reads the process objects.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (config) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after create, so exactly the first activity_create of the process receives
		// true.
		isFirst = false;
		// activity_create may have started another activity or finished this one; then resume is
		// not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (config) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // From Honeycomb on, the options menu is rebuilt here so items added during
        // activity_create appear; reflection keeps the call off older API levels.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Posted by onResume so activity_resume runs after the lifecycle call returns; the weak
     * reference lets a finished activity be collected while the message waits.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Does nothing if the activity was paused or replaced before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (config) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	public void addMenuItem(B4AMenuItem item) {
		// Created lazily; with no items, onCreateOptionsMenu returns false and no menu is shown.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The home button is enabled only when a handler for its click exists; reflection
            // avoids a hard reference to ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	            	getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over menu creation and the stored items are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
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
			// Event names are lowercased with the BA culture; a click raises eventname_click with
			// the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick.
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
    // Always returns true so the menu is shown after the hook has had a chance to change it.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return config.class;
	}
	/**
	 * Cached per instance so subExists runs once for each of the two key handlers.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From JELLY_BEAN_MR2 on, the back key is handled on a later message: the key is
			// consumed now and activity_keypress runs after onKeyDown returns.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys, and back on older versions, run synchronously; the key goes to the
				// system only when runDirectly returns false.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * A null or true handler result consumes the key; a false result for back finishes the
		 * activity, and a false result for any other key is passed on.
		 */
		public boolean runDirectly(int keyCode) {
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result from activity_keyup consumes the key.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent lets later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has no activity BA, so no pause event is
        // raised.
        if (_activity == null)
            return;
        // Any open message box is dismissed before the pause handler runs.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (config) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so queued WaitForLayout and ResumeMessage work for this instance stops; only a
        // pause that is not finishing keeps a weak reference for the next onCreate.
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// processBA dispatches the result to the callback registered by its
		// startActivityForResult, which is how _ion_event receives the picked contact.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raising the globals event runs _globals, which creates new view wrappers for this instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			// One event is raised per permission, pairing each name with its result by index.
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

public static String  _activity_create(boolean _firstTime) throws Exception{
// Orientation, lock-screen flags and wake locks are set before the layout loads so the screen
// appears over the lock screen.
_p.SetScreenOrientation(processBA,(int) (1));
_setshowwhenlocked();
// Releasing first means a re-creation does not take a second lock on top of one already held.
_p_wake.ReleaseKeepAlive();
_p_wake.ReleasePartialLock();
_p_wake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
_p_wake.PartialLock(processBA);
mostCurrent._activity.LoadLayout("Config",mostCurrent.activityBA);
// With HH:mm, DateTime.Time renders ALARMA as a five-character 24-hour string such as "07:30",
// which _centrar_texto relies on.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
// IDIOMA must be present in the map; the value ES selects Spanish labels and any other value
// English.
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
mostCurrent._titulo.setText(BA.ObjectToCharSequence("MENSAJE DE LA ALARMA"));
mostCurrent._lbl_titulo_sms.setText(BA.ObjectToCharSequence("TEXTO SMS"));
 }else {
mostCurrent._titulo.setText(BA.ObjectToCharSequence("ALARM MESSAGE"));
mostCurrent._lbl_titulo_sms.setText(BA.ObjectToCharSequence("TEXT MESSAGE"));
 };
// This text is replaced below in both branches of the contact check.
mostCurrent._contact_btn.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf2b9)))));
mostCurrent._sms_text.setText(BA.ObjectToCharSequence(mostCurrent._starter._config_data.Get((Object)("CONTACT TEXT"))));
mostCurrent._alarmtext.setText(BA.ObjectToCharSequence(mostCurrent._starter._config_data.Get((Object)("MENSAJE ALARMA"))));
mostCurrent._contacts_list.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._contacts_list.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._contacts_list.getTwoLinesLayout().Label.setTextSize((float) (20));
mostCurrent._contacts_list.getTwoLinesLayout().SecondLabel.setTextSize((float) (16));
// A contact counts as set when CONTACT NAME is present and not a single space; then the button
// shows name and phone on two lines at size 20, otherwise only the glyph at size 30.
if (mostCurrent._starter._config_data.Get((Object)("CONTACT NAME"))!= null && (mostCurrent._starter._config_data.Get((Object)("CONTACT NAME"))).equals((Object)(" "))==false) { 
mostCurrent._contact_btn.setTextSize((float) (20));
mostCurrent._contact_btn.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf007)))+" "+BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("CONTACT NAME")))+"\n "+BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("CONTACT PHONE")))));
 }else {
mostCurrent._contact_btn.setTextSize((float) (30));
mostCurrent._contact_btn.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf007)))));
 };
// An empty SIM serial is treated as no SIM: the SMS field is disabled and shows a placeholder that
// the text handlers never save.
if ((_p_id.GetSimSerialNumber()).equals("")) { 
mostCurrent._sms_text.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sms_text.setText(BA.ObjectToCharSequence("NO SIM CARD"));
 }else {
mostCurrent._sms_text.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// Measured after LoadLayout because _gettextsize scales to panel_alarma's size, which is only
// known once the layout is loaded.
_textsize = _gettextsize("00:00",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The first back press closes an open contact list. Only a back press with no list showing saves
// both texts (the SMS text only when a SIM enables it) and returns to ajustes.
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) { 
// With the contact choice list open, back only hides it and the method returns true below.
if (mostCurrent._contacts_list.getVisible()) { 
mostCurrent._contacts_list.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
if (mostCurrent._sms_text.getEnabled()) { 
mostCurrent._starter._config_data.Put((Object)("CONTACT TEXT"),(Object)(mostCurrent._sms_text.getText()));
 };
mostCurrent._starter._config_data.Put((Object)("MENSAJE ALARMA"),(Object)(mostCurrent._alarmtext.getText()));
_save_config();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._ajustes.getObject()));
mostCurrent._activity.Finish();
// Returning false makes runDirectly treat the back key as unconsumed and call finish on this
// instance.
return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
// Any other key is left unconsumed and goes to the default handling.
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * The widget is refreshed only when widgetservice reports it active, and CallSubDelayed starts
 * that service if needed before calling UpDate_Widget.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (mostCurrent._widgetservice._widget_activo) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._widgetservice.getObject()),"UpDate_Widget");
 };
_save_config();
// Leaving the screen for any reason other than the contact picker closes it, so returning always
// goes through a fresh create.
if (_choser==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Clears the picker flag, refreshes the contact and SMS fields and redraws the stored alarm time.
 */
public static String  _activity_resume() throws Exception{
if (_choser) { 
_choser = anywheresoftware.b4a.keywords.Common.False;
 };
_load_values();
_centrar_texto(mostCurrent._panel_alarma,anywheresoftware.b4a.keywords.Common.DateTime.Time(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
return "";
}
/**
 * Every keystroke stores the new text and rewrites the whole settings file.
 */
public static String  _alarmtext_textchanged(String _old,String _new) throws Exception{
mostCurrent._starter._config_data.Put((Object)("MENSAJE ALARMA"),(Object)(_new));
_save_config();
return "";
}
/**
 * Draws a string centered in a panel, using the shared _textsize, the given color and font, and a
 * blur radius read from BLUR; the blur argument passed in is not read.
 */
public static String  _centrar_texto(anywheresoftware.b4a.objects.PanelWrapper _p,String _texto,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font,long _color_texto,int _blur) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c1 = null;
ABExtDrawing.ABPaint _texto1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_c1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c1.Initialize((android.view.View)(_p.getObject()));
_texto1 = new ABExtDrawing.ABPaint();
_texto1.Initialize();
// The size must be set before the bounds are measured, since GetTextBounds depends on it.
_texto1.SetTextSize((float) (_textsize));
_texto1.SetColor((int) (_color_texto));
_texto1.setTypeface((android.graphics.Typeface)(_font.getObject()));
_texto1.SetTextAlign(1);
_texto1.SetTextSize((float) (_textsize));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// These starting values are overwritten by GetTextBounds on the next line.
_r.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Only characters 0 to 5 are measured, so the text must be at least five characters long; the
// HH:mm strings passed here are exactly five, for example "07:30".
_texto1.GetTextBounds(_texto,(int) (0),(int) (5),(android.graphics.Rect)(_r.getObject()));
_texto1.SetBlurMaskFilter((float) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BLUR")))),2);
// Bounds are relative to the baseline origin, so subtracting their center centers the box: a 400
// by 200 panel with bounds centerX 150 and top -80, bottom 0 gives x = 200 - 150 = 50 and y = 100
// + 40 = 140, placing the text between 60 and 140 vertically.
_abex.drawText(_c1,_texto,(float) (_p.getWidth()/(double)2-_r.getCenterX()),(float) (_p.getHeight()/(double)2-_r.getCenterY()),_texto1);
return "";
}
/**
 * Asks the keyguard system service through reflection whether input is restricted by the lock
 * screen, and returns that flag.
 */
public static boolean  _checklockscreen() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
boolean _locked = false;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod2("getSystemService","keyguard","java.lang.String");
_locked = BA.ObjectToBoolean(_r.RunMethod("inKeyguardRestrictedInputMode"));
return _locked;
}
public static String  _contact_btn_click() throws Exception{
_load_all_contacts();
return "";
}
/**
 * The clicked value has the form [name](number), built by AddTwoLines2 in _ion_event; _vvvv6 is
 * called with that value and each pair of delimiters, and the results become CONTACT NAME and
 * CONTACT PHONE.
 */
public static String  _contacts_list_itemclick(int _position,Object _value) throws Exception{
_sf = new adr.stringfunctions.stringfunctions();
_sf._initialize(processBA);
mostCurrent._contacts_list.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._config_data.Put((Object)("CONTACT NAME"),(Object)(_sf._vvvv6(BA.ObjectToString(_value),"[","]")));
mostCurrent._starter._config_data.Put((Object)("CONTACT PHONE"),(Object)(_sf._vvvv6(BA.ObjectToString(_value),"(",")")));
// The SMS text is stored only when a SIM enabled the field, so the placeholder is never saved.
if (mostCurrent._sms_text.getEnabled()) { 
mostCurrent._starter._config_data.Put((Object)("CONTACT TEXT"),(Object)(mostCurrent._sms_text.getText()));
 };
_save_config();
_load_values();
return "";
}
/**
 * Reaches this class's static processBA through JavaObject, giving _startactivityforresult the BA
 * whose startActivityForResult it calls.
 */
public static Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// Class.toString gives "class ar.calvibex.relojdigitalite.config". Dropping the six-character
// "class " prefix leaves the class name that InitializeStatic needs.
_jo.InitializeStatic(BA.ObjectToString(config.getObject()).substring((int) ("class ".length())));
return _jo.GetField("processBA");
}
/**
 * Grows the font size from 5 in steps of 3 (5, 8, 11 and so on) and returns the first size whose
 * bounds reach 90% of panel_alarma's width or 55% of its height; the result can overshoot the
 * limit by one step.
 */
public static int  _gettextsize(String _mytext,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mytypeface) throws Exception{
ABExtDrawing.ABPaint _ap = null;
float _i = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_ap = new ABExtDrawing.ABPaint();
_i = (float) (5);
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_ap.Initialize();
_ap.SetTextSize((float) (5));
_ap.setTypeface((android.graphics.Typeface)(_mytypeface.getObject()));
_ap.GetTextBounds(_mytext,(int) (0),_mytext.length(),(android.graphics.Rect)(_r.getObject()));
// grow the text until it reaches 90% of the panel width or 55% of its height
while ((_r.getWidth()<mostCurrent._panel_alarma.getWidth()*90/(double)100 && _r.getHeight()<mostCurrent._panel_alarma.getHeight()*55/(double)100)) {
_i = (float) (_i+3);
_ap.SetTextSize(_i);
_ap.GetTextBounds(_mytext,(int) (0),_mytext.length(),(android.graphics.Rect)(_r.getObject()));
 }
;
return (int) (_i);
}
/**
 * Creates fresh wrappers for each view field; they are filled when the Config layout is loaded in
 * _activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._hora_down = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._hora_up = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._min_down = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._min_up = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_alarma = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._titulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._contact_btn = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._contacts_list = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._sms_text = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._alarmtext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_alarm_text = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_titulo_sms = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_fondo_sms = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Each hour or minute button turns the alarm ON, shifts ALARMA by one hour or minute of ticks and
 * redraws it; only the time of day is shown, so 00:30 minus one hour displays as 23:30 even though
 * the date part of the ticks also changes.
 */
public static String  _hora_down_click() throws Exception{
mostCurrent._starter._config_data.Put((Object)("ESTADO ALARMA"),(Object)("ON"));
mostCurrent._starter._config_data.Put((Object)("ALARMA"),(Object)(anywheresoftware.b4a.keywords.Common.Round(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))-1*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour)));
_centrar_texto(mostCurrent._panel_alarma,anywheresoftware.b4a.keywords.Common.DateTime.Time(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
return "";
}
public static String  _hora_up_click() throws Exception{
mostCurrent._starter._config_data.Put((Object)("ESTADO ALARMA"),(Object)("ON"));
mostCurrent._starter._config_data.Put((Object)("ALARMA"),(Object)(anywheresoftware.b4a.keywords.Common.Round(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))+1*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour)));
_centrar_texto(mostCurrent._panel_alarma,anywheresoftware.b4a.keywords.Common.DateTime.Time(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
return "";
}
/**
 * Handles the picker result: argument 0 is the result code and argument 1 the returned intent. One
 * phone is stored at once, several are offered in contacts_list, and none or a cancelled pick
 * shows a toast in the chosen language.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
String _id = "";
ar.calvibex.relojdigitalite.contactsutils _b = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
ar.calvibex.relojdigitalite.contactsutils._cuphone _p = null;
int _z = 0;
// Args(0) is the result code; -1 means the contact picker returned a contact
if ((_args[(int) (0)]).equals((Object)(-1))) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.setObject((android.content.Intent)(_args[(int) (1)]));
_id = "";
// The contact id is the last path segment of the returned URI, so data ending in /contacts/123
// gives "123".
_id = _i.GetData().substring((int) (_i.GetData().lastIndexOf("/")+1));
_b = new ar.calvibex.relojdigitalite.contactsutils();
_b._initialize(processBA);
anywheresoftware.b4a.keywords.Common.Log(_b._getnamefromid(_id));
_ls = new anywheresoftware.b4a.objects.collections.List();
// The id is parsed as a number, so a non-numeric last segment throws here.
_ls.Initialize2(_b._getphones((long)(Double.parseDouble(_id))));
_p = new ar.calvibex.relojdigitalite.contactsutils._cuphone();
_p.Initialize();
// Old rows are cleared before either branch so the list never mixes contacts.
mostCurrent._contacts_list.Clear();
if (_ls.getSize()>0) { 
if (_ls.getSize()==1) { 
// With a single phone no choice is shown: name and number are stored, saved and shown on the
// contact button straight away.
_p = (ar.calvibex.relojdigitalite.contactsutils._cuphone)(_ls.Get((int) (0)));
mostCurrent._starter._config_data.Put((Object)("CONTACT NAME"),(Object)(_b._getnamefromid(_id)));
mostCurrent._starter._config_data.Put((Object)("CONTACT PHONE"),(Object)(_p.Number));
if (mostCurrent._sms_text.getEnabled()) { 
mostCurrent._starter._config_data.Put((Object)("CONTACT TEXT"),(Object)(mostCurrent._sms_text.getText()));
 };
mostCurrent._contacts_list.setVisible(anywheresoftware.b4a.keywords.Common.False);
_save_config();
_load_values();
 }else {
{
final int step31 = 1;
final int limit31 = (int) (_ls.getSize()-1);
// Visits indexes 0 to size - 1, adding one row per phone with the same contact name on each.
for (_z = (int) (0) ; (step31 > 0 && _z <= limit31) || (step31 < 0 && _z >= limit31); _z = ((int)(0 + _z + step31)) ) {
_p = (ar.calvibex.relojdigitalite.contactsutils._cuphone)(_ls.Get(_z));
anywheresoftware.b4a.keywords.Common.Log(_p.Number);
// The hidden row value "[name](number)" is what _contacts_list_itemclick splits to store the
// choice.
mostCurrent._contacts_list.AddTwoLines2(BA.ObjectToCharSequence(_b._getnamefromid(_id)),BA.ObjectToCharSequence(_p.Number),"["+_b._getnamefromid(_id)+"]"+"("+_p.Number+")");
 }
};
// The list is shown only after all rows are added; the item click or a back press hides it again.
mostCurrent._contacts_list.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
// A contact with no phones leaves the stored contact unchanged.
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("El contacto no posee telefonos"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Contact does not have phones"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else {
// Any result code other than -1, such as a cancelled pick, ends here.
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se ha cargado el contacto"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Contact not loaded"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
public static String  _load_all_contacts() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.PICK","content://com.android.contacts/contacts");
// The flag is set before the picker starts, because starting it pauses this activity and
// _activity_pause reads the flag to decide whether to finish.
_choser = anywheresoftware.b4a.keywords.Common.True;
_startactivityforresult(_i);
return "";
}
public static String  _load_config() throws Exception{
// Replaces the shared settings map with the contents of WATCHME.MAP.
mostCurrent._starter._config_data = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WATCHME.MAP");
return "";
}
/**
 * Refreshes the contact button and SMS field from the map; unlike _activity_create, it keeps the
 * current SMS text when CONTACT TEXT is missing.
 */
public static String  _load_values() throws Exception{
if (mostCurrent._starter._config_data.Get((Object)("CONTACT NAME"))!= null && (mostCurrent._starter._config_data.Get((Object)("CONTACT NAME"))).equals((Object)(" "))==false) { 
mostCurrent._contact_btn.setTextSize((float) (20));
mostCurrent._contact_btn.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf2b9)))+" "+BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("CONTACT NAME")))+"\n "+BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("CONTACT PHONE")))));
 }else {
mostCurrent._contact_btn.setTextSize((float) (30));
mostCurrent._contact_btn.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf2b9)))));
 };
// The same SIM check as at create runs on every refresh, so a SIM inserted while away enables the
// field on return.
if ((_p_id.GetSimSerialNumber()).equals("")) { 
mostCurrent._sms_text.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sms_text.setText(BA.ObjectToCharSequence("NO SIM CARD"));
 }else {
mostCurrent._sms_text.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._starter._config_data.Get((Object)("CONTACT TEXT"))!= null) { 
mostCurrent._sms_text.setText(BA.ObjectToCharSequence(mostCurrent._starter._config_data.Get((Object)("CONTACT TEXT"))));
 };
 };
return "";
}
public static String  _min_down_click() throws Exception{
mostCurrent._starter._config_data.Put((Object)("ESTADO ALARMA"),(Object)("ON"));
mostCurrent._starter._config_data.Put((Object)("ALARMA"),(Object)(anywheresoftware.b4a.keywords.Common.Round(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))-1*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute)));
_centrar_texto(mostCurrent._panel_alarma,anywheresoftware.b4a.keywords.Common.DateTime.Time(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
return "";
}
public static String  _min_up_click() throws Exception{
mostCurrent._starter._config_data.Put((Object)("ESTADO ALARMA"),(Object)("ON"));
mostCurrent._starter._config_data.Put((Object)("ALARMA"),(Object)(anywheresoftware.b4a.keywords.Common.Round(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))+1*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute)));
_centrar_texto(mostCurrent._panel_alarma,anywheresoftware.b4a.keywords.Common.DateTime.Time(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
return "";
}
/**
 * Creates the shared process objects and resets _textsize and the picker flag.
 */
public static String  _process_globals() throws Exception{
_abex = new ABExtDrawing();
_p = new anywheresoftware.b4a.phone.Phone();
_p_id = new anywheresoftware.b4a.phone.Phone.PhoneId();
_textsize = 0;
_sf = new adr.stringfunctions.stringfunctions();
_p_wake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_ion = new Object();
_choser = false;
return "";
}
public static String  _save_config() throws Exception{
// Writes the entire map, so every caller persists all settings, not only the key it changed.
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WATCHME.MAP",mostCurrent._starter._config_data);
return "";
}
public static String  _setshowwhenlocked() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Works on the current activity's window through reflection.
_r.Target = _r.GetActivity(processBA);
_r.Target = _r.RunMethod("getWindow");
// show when locked, dismiss keyguard, turn screen on and keep it on
_r.RunMethod2("addFlags",BA.NumberToString(6815872),"java.lang.int");
return "";
}
public static String  _sms_text_textchanged(String _old,String _new) throws Exception{
// Without a SIM the field holds the "NO SIM CARD" placeholder, which is never saved.
if (mostCurrent._sms_text.getEnabled()) { 
mostCurrent._starter._config_data.Put((Object)("CONTACT TEXT"),(Object)(_new));
 };
// The file is rewritten even when the field is disabled and nothing changed.
_save_config();
return "";
}
/**
 * Registers an IOnActivityResult proxy with event prefix ion, so the result reaches _ion_event,
 * then asks processBA to start the intent with that proxy as the callback.
 */
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_getba());
_ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_ion,(Object)(_i.getObject())});
return "";
}
}
