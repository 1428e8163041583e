/*
 * Runs the full-screen alarm screen. The Activity callbacks build one shared processBA and a
 * per-instance activityBA, wait for the first layout pass, and then raise the static handlers
 * below as events: activity_create, activity_resume, activity_pause, timer ticks and clicks. Those
 * handlers share static objects that are created once per process (_mp, _tts1, _timer_alarma,
 * _sms_enviado). They read every setting from the starter's _config_data map. Ringing runs from
 * activity_resume until _detener stops it. A tap on the clock panel then clears the alarm state,
 * writes the map to WATCHME.MAP and returns to main.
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
 * At most one instance is live at a time. mostCurrent points at the instance between
 * onCreate/onResume and onPause, and a later onCreate finishes the paused instance kept in
 * previousOne. The static handlers reach views only through mostCurrent, so they assume this
 * screen is in front.
 */
public class alarm_on extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. WaitForLayout, afterFirstLayout and
	 * ResumeMessage compare against it, so work meant for an instance that is no longer in front
	 * is dropped.
	 */
	public static alarm_on mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a size, so
	 * afterFirstLayout runs exactly once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process. It decides whether onCreate builds
	 * processBA, and it is handed to the create handler as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once, from the application context rather than from the activity, so it outlives each
	 * instance. Every event, every hook and the paused flag go through it.
	 */
	public static BA processBA;
    /**
     * Stays null until afterFirstLayout runs. onResume relies on that to tell apart a resume
     * during creation, where afterFirstLayout raises activity_resume itself, from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so that a paused instance can still be collected. onPause stores it only when
     * the instance is not finishing, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public Common __c = null;
public static ABExtDrawing _abex = null;
public static anywheresoftware.b4a.phone.Phone.PhoneId _p_id = null;
public static anywheresoftware.b4a.phone.Phone.PhoneVibrate _pv = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public static anywheresoftware.b4a.obejcts.TTS _tts1 = null;
public static anywheresoftware.b4a.objects.Timer _timer_alarma = null;
/**
 * Font size in pixels that fits "00:00" in the configured font. It is measured once per
 * activity_create and reused by every redraw in _centrar_texto.
 */
public static int _textsize = 0;
/**
 * Becomes true after the SMS has been sent for the current ringing. Only the tap handler sets it
 * back to false, so pauses and recreations of this screen do not send it again.
 */
public static boolean _sms_enviado = false;
public anywheresoftware.b4a.objects.PanelWrapper _panel_reloj = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * This reference is never assigned here. main.getObject is static, so
 * mostCurrent._main.getObject() resolves by type even though the field is null.
 */
public ar.calvibex.relojdigitalite.main _main = null;
public ar.calvibex.relojdigitalite.starter _starter = null;
public ar.calvibex.relojdigitalite.config _config = null;
public ar.calvibex.relojdigitalite.setcolor _setcolor = null;
public ar.calvibex.relojdigitalite.ajustes _ajustes = null;
public ar.calvibex.relojdigitalite.widgetservice _widgetservice = null;

/**
 * Calls initializeProcessGlobals of the package's main class by reflection, and that method
 * creates the static objects of every module. Any reflective failure, including an exception
 * thrown inside that method, is rethrown unchecked.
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
		// Only the first creation in the process builds processBA and records the display density
		// used to scale layouts. Later creations reuse both and instead finish an earlier instance
		// that is still alive.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ar.calvibex.relojdigitalite", "ar.calvibex.relojdigitalite.alarm_on");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips an instance that has already been collected, and never finishes the instance
			// being created.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (alarm_on).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// The title must be removed before setContentView below, because Android rejects
        	// requestFeature once content has been added.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {  
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
        // Clears the previous instance's activityBA, so nothing uses it before afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so that the new instance runs its own create sequence even when an earlier
		// instance already completed one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here with a 5 ms delay only when the starter helper returns
        // true. The same wl is also handed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, pins the layout params to the
	 * measured size, then runs afterFirstLayout once. As a result, the handlers raised from
	 * afterFirstLayout see real screen dimensions.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// The polling chain stops once the work is done or the instance was paused
			// (mostCurrent null).
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current during the layout wait, and only the current
        // one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ar.calvibex.relojdigitalite", "ar.calvibex.relojdigitalite.alarm_on");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ar.calvibex.relojdigitalite.alarm_on", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before _globals and activity_create run, because both use
        // _mp, _timer_alarma and the other static objects. After the first time this call creates
        // nothing, because the guard flag lives in main.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (alarm_on) Create, isFirst = " + isFirst + " **");
        // Only the first creation of the process passes true to the create handler, since isFirst
        // becomes false right after.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can start another activity or finish this one. If that paused this
		// instance, mostCurrent is null and the resume below is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (alarm_on) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu by reflection so that items added during activity_create
        // appear. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Posted from onResume so that activity_resume runs after onResume has returned. It holds the
     * activity weakly and does nothing when that activity is no longer mostCurrent.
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
            BA.LogInfo("** Activity (alarm_on) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	            	getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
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
			// The event name is lower-cased with BA.cul. A click raises that name with "_click"
			// appended.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button only raises activity_actionbarhomeclick. Other items are handled by their
    // own click listeners or fall back to the platform.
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
		return alarm_on.class;
	}
	/**
	 * Tri-state cache: null until the first key event, then whether an activity_keypress or
	 * activity_keyup handler exists. The lookup therefore happens once per instance.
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
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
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
	 * Runs activity_keypress and maps its result. Null or true means consumed. False on Back
	 * finishes the activity directly, because on the posted path the original Back event was
	 * already consumed. False on any other key lets the platform handle it. Example: a handler
	 * returning false for KEYCODE_BACK leads to finish() and a result of true.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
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
			// A null or true result from activity_keyup consumes the key, and only false passes it
			// on to the platform.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent instead of the one that created
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (alarm_on) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgotten on any destroy, so a later onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Makes this instance current again. Once creation has completed, activity_resume is
        // posted instead of raised inline.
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
		// processBA receives the full result, while hooks get only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, handled by _globals, which gives the new instance fresh view
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// One activity_permissionresult event is raised per requested permission, carrying its
		// name and whether it was granted. The two arrays are read index by index.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

/**
 * Runs once per created instance. The window flags come first so that the alarm can show over the
 * lock screen. The layout is loaded before _gettextsize because that method measures against
 * _panel_reloj. Playback, the vibrate/blink timer and the first draw start in activity_resume, not
 * here.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_setshowwhenlocked();
mostCurrent._activity.LoadLayout("Alarm_On",mostCurrent.activityBA);
// Global time format, so DateTime.Time then gives values like "07:05": exactly five characters,
// which is what _centrar_texto measures.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
// Measures the sample "00:00" in the configured FUENTE asset, which gives one size for every
// displayed time.
_textsize = _gettextsize("00:00",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE"))))))));
// The sound repeats until the clock is tapped.
_mp.Initialize();
_mp.Load(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("SOUND DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("SOUND"))));
_mp.setLooping(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter._config_data.Get((Object)("MENSAJE ALARMA"))),anywheresoftware.b4a.keywords.Common.True);
// TTS is initialized only when VOZ is ON. The message is spoken later from _tts1_ready, and for
// the same reason _detener checks IsInitialized before stopping it.
if ((mostCurrent._starter._config_data.Get((Object)("VOZ"))).equals((Object)("ON"))) { 
_tts1.Initialize(processBA,"TTS1");
 };
// The SMS goes once for each ringing, not on every return of this screen.
if ((mostCurrent._starter._config_data.Get((Object)("ESTADO SMS"))).equals((Object)("ON")) && (_p_id.GetSimSerialNumber()).equals("")==false && _sms_enviado==anywheresoftware.b4a.keywords.Common.False) { 
// The message requires a SIM serial, a CONTACT PHONE that is non-null and non-blank after
// trimming, and no SMS sent yet for this ringing. _sms_enviado is set only after Send returns.
if (mostCurrent._starter._config_data.Get((Object)("CONTACT PHONE"))!= null && BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("CONTACT PHONE"))).trim().equals("")==false) { 
anywheresoftware.b4a.phone.Phone.PhoneSms.Send(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("CONTACT PHONE"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("CONTACT TEXT"))));
_sms_enviado = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// One-second tick that drives _timer_alarma_tick. Initializing leaves it disabled until
// activity_resume enables it.
_timer_alarma.Initialize(processBA,"Timer_Alarma",(long) (1000));
return "";
}
/**
 * _userclosed is not consulted: any pause, including the screen being covered, silences the alarm
 * through _detener.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The starter brings this screen back while the alarm is still ringing.
_detener();
return "";
}
/**
 * Besides starting playback, it draws the current time right away instead of leaving the panel
 * blank until the first tick.
 */
public static String  _activity_resume() throws Exception{
// The ringing starts here, so it starts again when the screen comes back after a pause.
_mp.Play();
_timer_alarma.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_centrar_texto(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
return "";
}
/**
 * Draws _texto on _panel_reloj with the configured colour, font and blur. Alignment 1 centres the
 * text horizontally, and the text bounds shift the baseline so that the middle of the glyph box
 * lands on the middle of the panel. Example: for a panel 300 high, bounds from -80 to 0 give
 * centerY -40, so the baseline sits at 150+40 = 190 and the glyphs span 110 to 190.
 */
public static String  _centrar_texto(String _texto) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c1 = null;
ABExtDrawing.ABPaint _myp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
mostCurrent._panel_reloj.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_c1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c1.Initialize((android.view.View)(mostCurrent._panel_reloj.getObject()));
_myp = new ABExtDrawing.ABPaint();
_myp.Initialize();
_myp.SetTextSize((float) (_textsize));
_myp.SetColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
_myp.setTypeface((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE"))))));
_myp.SetTextAlign((int) (1));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
// Measures characters 0 to 5 only, so _texto needs at least five characters, which the "HH:mm"
// format provides.
_myp.GetTextBounds(_texto,(int) (0),(int) (5),(android.graphics.Rect)(_r.getObject()));
_myp.SetBlurMaskFilter((float) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BLUR")))),(int) (3));
_abex.drawText(_c1,_texto,(float) (mostCurrent._panel_reloj.getWidth()/(double)2-_r.getCenterX()),(float) (mostCurrent._panel_reloj.getHeight()/(double)2-_r.getCenterY()),_myp);
return "";
}
/**
 * Called from every pause and from the tap. It disables the tick first so that no further
 * vibration or blink follows, then stops the player, and stops the speech only if it was ever
 * initialized.
 */
public static String  _detener() throws Exception{
_timer_alarma.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_mp.Stop();
if (_tts1.IsInitialized()) { 
_tts1.Stop();
 };
return "";
}
/**
 * Starts at size 5 and grows by 3 until the text reaches 90% of the panel width or 55% of its
 * height, returning the first size at or beyond that limit. Example: a 1000x400 panel gives limits
 * of 900 and 220. If "00:00" is 0.7 px tall per unit of size, 314 gives 219.8 and 317 gives 221.9,
 * so 317 is returned. A panel with zero width or height stops the loop at once and returns 5.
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
while ((_r.getWidth()<mostCurrent._panel_reloj.getWidth()*90/(double)100 && _r.getHeight()<mostCurrent._panel_reloj.getHeight()*55/(double)100)) {
_i = (float) (_i+3);
_ap.SetTextSize(_i);
_ap.GetTextBounds(_mytext,(int) (0),_mytext.length(),(android.graphics.Rect)(_r.getObject()));
 }
;
return (int) (_i);
}
/**
 * Gives each new instance a fresh panel wrapper before activity_create loads the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._panel_reloj = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * A tap ends the alarm: it is switched off so it doesn't ring again in the same minute.
 */
public static String  _panel_reloj_click() throws Exception{
// The sound stops first. Then the state shared with the starter is cleared: its ringing flag, its
// screen timer and both wake locks. ESTADO ALARMA OFF is then written to disk, so the off state is
// kept even if the process ends, and only after that is main opened and this screen closed.
_detener();
// Re-arms the SMS for the next ringing.
_sms_enviado = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._starter._sonando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._starter._timer_pantalla.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._p_wake.ReleaseKeepAlive();
mostCurrent._starter._p_wake.ReleasePartialLock();
mostCurrent._starter._config_data.Put((Object)("ESTADO ALARMA"),(Object)("OFF"));
_save_config();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs once per process through main.initializeProcessGlobals, so these objects persist across
 * recreations of this screen.
 */
public static String  _process_globals() throws Exception{
_abex = new ABExtDrawing();
_p_id = new anywheresoftware.b4a.phone.Phone.PhoneId();
_pv = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_tts1 = new anywheresoftware.b4a.obejcts.TTS();
_timer_alarma = new anywheresoftware.b4a.objects.Timer();
_textsize = 0;
_sms_enviado = false;
return "";
}
/**
 * Writes the whole shared map to WATCHME.MAP in the internal directory, the same file main writes,
 * replacing its previous contents.
 */
public static String  _save_config() throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WATCHME.MAP",mostCurrent._starter._config_data);
return "";
}
/**
 * Sets the window flags through reflection on the activity reached through processBA, so a live
 * activity is needed when it runs.
 */
public static String  _setshowwhenlocked() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetActivity(processBA);
_r.Target = _r.RunMethod("getWindow");
// show when locked, dismiss keyguard, turn screen on and keep it on
_r.RunMethod2("addFlags",BA.NumberToString(6815872),"java.lang.int");
return "";
}
/**
 * Runs every second while ringing. It vibrates for 500 ms when VIBRAR is ON, flips visibility when
 * PARPADEAR is ON, and redraws so that the minute shown stays current. Example with blinking on:
 * the clock is hidden after the first tick and shown after the second, so it is visible one second
 * in two.
 */
public static String  _timer_alarma_tick() throws Exception{
if ((mostCurrent._starter._config_data.Get((Object)("VIBRAR"))).equals((Object)("ON"))) { 
_pv.Vibrate(processBA,(long) (500));
 };
if ((mostCurrent._starter._config_data.Get((Object)("PARPADEAR"))).equals((Object)("ON"))) { 
mostCurrent._panel_reloj.setVisible(mostCurrent._panel_reloj.getVisible()==anywheresoftware.b4a.keywords.Common.False);
 };
_centrar_texto(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
return "";
}
/**
 * Acts only on success: it picks Spanish when IDIOMA is ES and English otherwise, then speaks
 * MENSAJE ALARMA. A failed engine leaves only the sound.
 */
public static String  _tts1_ready(boolean _success) throws Exception{
if (_success) { 
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
_tts1.SetLanguage("es","");
 }else {
_tts1.SetLanguage("en","");
 };
_tts1.Speak(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("MENSAJE ALARMA"))),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
}
