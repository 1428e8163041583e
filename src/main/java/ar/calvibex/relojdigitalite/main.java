/*
 * Runs the main clock screen and holds the startup code every module shares:
 * initializeProcessGlobals creates each module's static objects once per process. The Activity
 * callbacks follow the same create-after-layout, pause and resume sequence as the alarm screen and
 * raise the static handlers below. Those handlers redraw the time from the starter's _hora once a
 * minute and draw the weather stored in WEATHER.MAP, the date and a battery label. They also
 * change brightness with the volume keys and run a two-phase motion guard with a progress ring
 * that can open alarm_on. Settings live in the starter's _config_data map, which _save_config
 * persists to WATCHME.MAP.
 */
package ar.calvibex.relojdigitalite;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.AB.ABExtDrawing.ABExtDrawing;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The same single-live-instance rule applies as in the other activities. mostCurrent is the
 * instance in front, and onCreate finishes the earlier paused instance held in previousOne.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals. Once true, later calls from any activity skip creating the
     * module globals again.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process from the application context. Every handler,
	 * timer and sensor in this module is bound to it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    
/**
 * Frame 0 to 3 of the charging animation. _timer_bateria_tick advances it, and it is reset to 0
 * when charging starts.
 */
public static int _nivel_bateria = 0;
/**
 * Last level passed in by the battery event. _load_values and the charging animation read it.
 */
public static int _real_nivel_bateria = 0;
/**
 * Index of the forecast entry shown by _listar_clima, kept between 0 and 35 by the previous and
 * next panels.
 */
public static int _rep_clima = 0;
/**
 * Weather glyph followed by a space, set by _getoldclima. It stays "" when no stored entry is
 * recent enough or no icon code matches.
 */
public static String _icono_clima = "";
/**
 * Temperature text such as "21.5°", set together with TEMP in the map.
 */
public static String _temperatura = "";
/**
 * Pixel width of a space plus the weather glyph, measured by _mostrar_clima so that
 * _mostrar_temperatura_clima can start the temperature right after it.
 */
public static float _clima_width = 0f;
/**
 * Clock font size. It is also the base for the smaller texts, which use 10% of it with a floor of
 * 30, 40 or 60.
 */
public static int _textsize = 0;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * One ring serves both guard phases, and its bottom text tells _panel_negro_click which phase is
 * running.
 */
public static circleprogressmasterwrapper.arcProgressMasterWrapper _progress = null;
/**
 * The timers are created here with the process and initialized in _activity_create. Timer1 ticks
 * every second, Timer_Bateria every 350 ms, Timer_Clima every 30 minutes, the two sensor timers
 * every second and Timer_On every 500 ms.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _timer_on = null;
public static anywheresoftware.b4a.objects.Timer _timer_clima = null;
public static anywheresoftware.b4a.objects.Timer _timer_bateria = null;
public static anywheresoftware.b4a.objects.Timer _timer_sensor = null;
public static anywheresoftware.b4a.objects.Timer _timer_active_sensor = null;
public static anywheresoftware.b4a.phone.PhoneEvents _p_ev = null;
public static anywheresoftware.b4a.phone.Phone _p = null;
public static anywheresoftware.b4a.phone.Phone.PhoneId _p_id = null;
/**
 * _activity_create releases and then reacquires both locks held through this object.
 */
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _p_wake = null;
public static int _c = 0;
/**
 * _a, _r, _g and _b hold the alpha, red, green and blue of COLOR. _activity_create and
 * _load_values refresh them through _getargb, and the paints for time, weather, date and forecast
 * use them.
 */
public static int _r = 0;
public static int _g = 0;
public static int _b = 0;
public static int _a = 0;
/**
 * _x, _y and _z are the accelerometer baseline, loaded as whole numbers from SENSOR X/Y/Z when the
 * alarm phase starts and compared in _sensor_ev_sensorchanged.
 */
public static int _x = 0;
public static int _y = 0;
public static int _z = 0;
public static anywheresoftware.b4a.obejcts.TTS _tts1 = null;
/**
 * Effect image drawn over _panel_sombra, loaded from EFFECT DIR/EFFECT or, if that file is
 * missing, from the 00.PNG asset.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
/**
 * Seconds counted within the current guard phase. Each phase starts it at 1.
 */
public static int _sensor_count = 0;
/**
 * _sensor_ev is the accelerometer used to detect movement, and _sensor_mov is the proximity sensor
 * used for the cover gesture.
 */
public static anywheresoftware.b4a.phone.Phone.PhoneSensors _sensor_ev = null;
public static anywheresoftware.b4a.phone.Phone.PhoneSensors _sensor_mov = null;
/**
 * Length of the activation phase in one-second ticks (10), set in _process_globals.
 */
public static int _time_to_active_sensor = 0;
/**
 * Length of the alarm phase in ticks: 5*60 = 300, about five minutes.
 */
public static int _time_to_alarm_sensor = 0;
/**
 * Half-second ticks left before Timer_On hides the title and label again.
 */
public static int _counter = 0;
/**
 * _hora1 is the "HH:mm" text built from the starter's _hora. _lasthora is the last text drawn, and
 * setting it to "" forces the next Timer1 tick to redraw.
 */
public static String _hora1 = "";
public static String _lasthora = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public ABExtDrawing _abex = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_reloj = null;
public anywheresoftware.b4a.objects.LabelWrapper _bateria = null;
public anywheresoftware.b4a.objects.LabelWrapper _titulo = null;
public anywheresoftware.b4a.objects.LabelWrapper _hora = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_negro = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_sombra = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_icono_clima = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_clima = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_fecha = null;
public anywheresoftware.b4a.objects.PanelWrapper _lista_clima = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_anterior = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_siguiente = null;
public ar.calvibex.relojdigitalite.starter _starter = null;
public ar.calvibex.relojdigitalite.alarm_on _alarm_on = null;
public ar.calvibex.relojdigitalite.config _config = null;
public ar.calvibex.relojdigitalite.setcolor _setcolor = null;
public ar.calvibex.relojdigitalite.ajustes _ajustes = null;
public ar.calvibex.relojdigitalite.widgetservice _widgetservice = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation builds processBA and records the display density. Later
        // creations finish the previous instance if it is still alive and is not this one.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ar.calvibex.relojdigitalite", "ar.calvibex.relojdigitalite.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Both window changes must come before setContentView, because Android rejects
        	// requestFeature once content has been added.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) 
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		mostCurrent = this;
		// Drops the old activityBA until afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here, 5 ms later, only when the starter helper returns true. The
        // same object is also handed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, pins its params to the measured size and
	 * runs afterFirstLayout once. A paused instance or a finished wait ends the polling.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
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
	/**
	 * Builds this instance's activityBA and wrapper, runs process globals and then _globals, and
	 * raises activity_create followed by activity_resume. Process globals come first because
	 * _globals and the create handler use the static timers, sensors and bitmaps.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one during the layout wait.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ar.calvibex.relojdigitalite", "ar.calvibex.relojdigitalite.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ar.calvibex.relojdigitalite.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // The first-time flag is true only for the first creation in the process, because isFirst
        // is cleared right after.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can pause this instance, for example by starting another activity,
		// and then resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu by reflection so that items added during activity_create show.
        // Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items collect here until onCreateOptionsMenu turns them into platform menu items.
	 */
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
		for (B4AMenuItem bmi : menuItems) {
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
			// The click raises the lower-cased event name with "_click" appended.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
		return main.class;
	}
	/**
	 * null until the first key event, then cached for the instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. False on Back finishes
		 * the activity here, and false on any other key returns false so that onKeyDown passes it
		 * on. _activity_keypress below returns false for Back only after a confirmed exit.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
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
			// A null or true result consumes the key up, and false passes it to the platform.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Later getIntent calls see this intent instead of the one that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the create sequence completed raises nothing. Otherwise activity_pause
        // gets isFinishing as the user-closed flag, mostCurrent is cleared so that posted resumes
        // and layout waits are dropped, and a non-finishing instance is kept in previousOne.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		// Clearing this on any destroy means the next onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Makes this instance current again. After creation completed, activity_resume is posted
        // through ResumeMessage rather than raised inline.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Posted from onResume. It raises activity_resume only if the weakly held activity is still
      * mostCurrent when it runs.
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
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA receives the full result, while hooks see only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, handled by _globals, so every new instance starts with fresh
		// view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult event per permission, pairing its name with whether it
    // was granted. Both arrays are read at the same index.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
    /**
     * True when any of the listed activities currently has a non-null mostCurrent, that is, when
     * one of them is between onResume or onCreate and onPause.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (alarm_on.mostCurrent != null);
vis = vis | (config.mostCurrent != null);
vis = vis | (setcolor.mostCurrent != null);
vis = vis | (ajustes.mostCurrent != null);
        return vis;}
/**
 * Starts the activation phase of the motion guard. It sets screen orientation 1, starts the
 * one-second activation timer with the count at 1, and starts accelerometer events. It then builds
 * the progress ring, labelled by language, on the cleared black panel, hides the title and label,
 * stops Timer_On and shows the black panel.
 */
public static String _activar_sensor() throws Exception{
_p.SetScreenOrientation(processBA,(int) (1));
_timer_active_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_sensor_count = (int) (1);
_sensor_ev.StartListening(processBA,"Sensor_Ev");
mostCurrent._panel_negro.RemoveAllViews();
_progress.Initialize(processBA,"Progress");
_progress.setMax((int) (90));
// The ring's maximum is 90, so the first step is Round(90/10*1) = 9 with the default ten-second
// activation.
_progress.setProgress((int) (anywheresoftware.b4a.keywords.Common.Round((double) (90d/(double)_time_to_active_sensor*_sensor_count))));
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
_progress.setBottomText("ACTIVANDO");
 }else {
_progress.setBottomText("STARTING");
 };
_progress.setBottomTextSize((float) (20));
_progress.setSuffixText("%");
_progress.setSuffixTextSize((float) (50));
_progress.setSuffixTextPadding((float) (0));
_progress.setTextSize((float) (50));
_progress.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_progress.setStrokeWidth((float) (30));
_progress.setUnfinishedStrokeColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (100),(int) (100),(int) (100)));
_progress.setFinishedStrokeColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
// The ring is a square 40% of the screen height, centred on the screen: left = 50%x - 20%y, top =
// 50%y - 20%y. Example on 1080x1920: left 540-384 = 156, top 960-384 = 576, side 768.
mostCurrent._panel_negro.AddView((android.view.View)(_progress.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA)));
_progress.BringToFront();
mostCurrent._titulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Stopping Timer_On keeps it from showing the title and label again over the black panel.
_timer_on.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_progress.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_negro.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_click() throws Exception{
return "";
}
/**
 * Builds the screen once per created instance. It logs device details, sets window flags to show
 * over the lock screen, and resets the wake locks. It then loads the layout and initializes the
 * timers (only Timer1 and Timer_Clima start enabled), TTS, phone events and sensors. Finally it
 * loads the effect bitmap and colour components, settles TAMAÑO and draws the time the first time.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("MANUFACTURER: "+_p.getManufacturer());
anywheresoftware.b4a.keywords.Common.Log("PRODUCT: "+_p.getProduct());
anywheresoftware.b4a.keywords.Common.Log("MODEL: "+_p.getModel());
anywheresoftware.b4a.keywords.Common.Log("SCALE: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(main.mostCurrent.activityBA).Scale));
anywheresoftware.b4a.keywords.Common.Log("SIZE: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(main.mostCurrent.activityBA).Width)+"x"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(main.mostCurrent.activityBA).Height));
_p.SetScreenOrientation(main.processBA,(int) (-1));
_setshowwhenlocked();
// Releasing first means each create starts from no held locks before it acquires a keep-alive and
// a partial lock.
_p_wake.ReleaseKeepAlive();
_p_wake.ReleasePartialLock();
_p_wake.KeepAlive(main.processBA,anywheresoftware.b4a.keywords.Common.True);
_p_wake.PartialLock(main.processBA);
// An uninitialized settings map means the starter has not run yet, so it is started here.
if (mostCurrent._starter._config_data.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartService(main.processBA,(Object)(mostCurrent._starter.getObject()));
 };
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
 }else {
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
 };
main.mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
_timer1.Initialize(processBA,"Timer1",(long) (1000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Created disabled. Only a battery event reporting charging enables it.
_timer_bateria.Initialize(processBA,"Timer_Bateria",(long) (350));
_timer_bateria.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_clima.Initialize(processBA,"Timer_Clima",(long) (30*60*1000));
_timer_clima.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_timer_sensor.Initialize(processBA,"Timer_Sensor",(long) (1000));
_timer_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_active_sensor.Initialize(processBA,"Timer_Active_Sensor",(long) (1000));
_timer_active_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// At 500 ms per tick, a _counter of 5 keeps the title visible for about 2.5 s.
_timer_on.Initialize(processBA,"Timer_On",(long) (500));
_timer_on.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tts1.Initialize(processBA,"TTS1");
_p_ev.Initialize(processBA,"P_Ev");
// These calls only choose the sensor types. Listening starts in activity_resume and stops in
// activity_pause.
_sensor_ev.Initialize(_sensor_ev.TYPE_ACCELEROMETER);
_sensor_mov.Initialize(_sensor_mov.TYPE_PROXIMITY);
// Falls back to the 00.PNG asset when the configured effect file is missing.
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT"))))) { 
_bmp.Initialize(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT"))));
 }else {
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"00.PNG");
 };
// Example: COLOR 0xFF336699 splits into _a 255, _r 51, _g 102, _b 153.
_a = _getargb((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (0)];
_r = _getargb((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (1)];
_g = _getargb((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (2)];
_b = _getargb((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (3)];
mostCurrent._titulo.setTextColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
mostCurrent._hora.setTextColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
mostCurrent._bateria.setTextColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
// Hour and minute come from the starter's _hora with two-digit padding, so 7 hours 5 minutes gives
// "07:05".
_hora1 = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0));
// A TAMAÑO of zero or less means no size has been stored yet. Both branches measure "00:00" in the
// FUENTE font, store the result in TAMAÑO and save the map, so _textsize always reflects the
// current screen.
if ((BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("TAMAÑO")))<=0)) { 
_textsize = _gettextsize("00:00",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))));
mostCurrent._starter._config_data.Put((Object)("TAMAÑO"),(Object)(_textsize));
_save_config();
 }else {
mostCurrent._starter._config_data.Put((Object)("TAMAÑO"),(Object)(_gettextsize("00:00",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))))));
_textsize = (int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("TAMAÑO"))));
_save_config();
 };
_centrar_texto(mostCurrent._panel_reloj,_hora1,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))),(int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
mostCurrent._titulo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf085))));
return "";
}
/**
 * Volume down and up step BRILLO by 0.1 within 0 to 1 and apply it, and both return true so the
 * volume is not changed. Every other key first saves the map. Back then closes the active guard
 * panel, or closes the weather list, or asks to quit. The result is false only after a confirmed
 * quit or for keys other than Back and volume.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
int _msg = 0;
if (anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_DOWN==_keycode) { 
// Example: BRILLO 0.15 becomes 0.05. BRILLO 0.08 is not above 0.1, so it becomes 0 rather than
// going negative.
if (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO")))>0.1) { 
mostCurrent._starter._config_data.Put((Object)("BRILLO"),(Object)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO")))-0.1));
 }else {
mostCurrent._starter._config_data.Put((Object)("BRILLO"),(Object)(0));
 };
_p.SetScreenBrightness(processBA,(float) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO")))));
_handled = anywheresoftware.b4a.keywords.Common.True;
 }else if (anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_UP==_keycode) { 
// Example: 0.85 becomes 0.95. 0.95 is not below 0.9, so it becomes 1 and the keep-alive lock is
// taken again.
if (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO")))<0.9) { 
mostCurrent._starter._config_data.Put((Object)("BRILLO"),(Object)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO")))+0.1));
 }else {
mostCurrent._starter._config_data.Put((Object)("BRILLO"),(Object)(1));
_p_wake.KeepAlive(main.processBA,anywheresoftware.b4a.keywords.Common.True);
 };
_p.SetScreenBrightness(processBA,(float) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO")))));
_handled = anywheresoftware.b4a.keywords.Common.True;
 }else {
_save_config();
if (anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK==_keycode) { 
// A visible black panel means the motion guard is running. Back cancels it: services and timers
// are stopped, the starter is scheduled again 10 s later, the lock-screen flags are cleared, the
// panel labels follow PANEL VISIBLE, and ESTADO ALARMA OFF is saved.
if (mostCurrent._panel_negro.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._panel_negro.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_negro.RemoveAllViews();
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._starter.getObject()));
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._widgetservice.getObject()));
mostCurrent._starter._sonando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._starter._timer_pantalla.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_active_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The starter was just stopped and is scheduled to start again at now + 10*1000 ms.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(mostCurrent._starter.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+10*1000L,anywheresoftware.b4a.keywords.Common.True);
_removeshowwhenlocked();
if ((mostCurrent._starter._config_data.Get((Object)("PANEL VISIBLE"))).equals((Object)("ON"))) { 
mostCurrent._titulo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._titulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_tts1.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._starter._config_data.Get((Object)("VOZ"))).equals((Object)("ON"))) { 
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
_tts1.Speak("Sensor de movimiento desactivado.",anywheresoftware.b4a.keywords.Common.True);
 }else {
_tts1.Speak("Motion sensor disabled.",anywheresoftware.b4a.keywords.Common.True);
 };
 };
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sensor de movimiento desactivado."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Motion sensor disabled."),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._starter._config_data.Put((Object)("ESTADO ALARMA"),(Object)("OFF"));
_save_config();
_handled = anywheresoftware.b4a.keywords.Common.True;
 }
else if(mostCurrent._lista_clima.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lista_clima.setVisible(anywheresoftware.b4a.keywords.Common.False);
_handled = anywheresoftware.b4a.keywords.Common.True;
 }else {
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
// The modal dialog returns the pressed button. Only the positive answer stops both services and
// the timers, marks the widget inactive, schedules the starter 10 s later, clears the lock-screen
// flags and exits.
_msg = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Se desactivaran las alarmas activas!"),BA.ObjectToCharSequence("Esta seguro de que desea salir ?"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"triangle-alert.png").getObject()),mostCurrent.activityBA);
 }else {
_msg = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Active alarms will be deactivated!"),BA.ObjectToCharSequence("Are you sure you want to quit?"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"triangle-alert.png").getObject()),mostCurrent.activityBA);
 };
if (_msg==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._starter.getObject()));
mostCurrent._widgetservice._widget_activo = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._widgetservice.getObject()));
mostCurrent._starter._sonando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._starter._timer_pantalla.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_active_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(mostCurrent._starter.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+10*1000L,anywheresoftware.b4a.keywords.Common.True);
_removeshowwhenlocked();
anywheresoftware.b4a.keywords.Common.ExitApplication();
// Returning false after the exit lets the Back key reach the platform.
_handled = anywheresoftware.b4a.keywords.Common.False;
 }else {
// Any other answer keeps the app running and consumes the key.
_handled = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 }else {
_handled = anywheresoftware.b4a.keywords.Common.False;
 };
 };
return _handled;
}
/**
 * Stops both sensors and the HTTP service on every pause. If the starter is paused, it is
 * scheduled for 10 s later. When the widget is active and every other activity also reports
 * paused, UpDate_Widget is queued in the widget service through CallSubDelayed.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_sensor_ev.StopListening(processBA);
_sensor_mov.StopListening(processBA);
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._httputils2service.getObject()));
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._starter.getObject()))) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(mostCurrent._starter.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+10*1000L,anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._widgetservice._widget_activo==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._config.getObject()))==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._setcolor.getObject()))==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._alarm_on.getObject()))==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._ajustes.getObject()))==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._widgetservice.getObject()),"UpDate_Widget");
 };
 };
return "";
}
/**
 * Hides any open forecast list, reapplies every setting through _load_values, restarts both
 * sensors and starts the starter if it is paused.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._lista_clima.getVisible()) { 
mostCurrent._lista_clima.setVisible(anywheresoftware.b4a.keywords.Common.False);};
_load_values();
_sensor_ev.StartListening(processBA,"Sensor_Ev");
_sensor_mov.StartListening(processBA,"Sensor_Mov");
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._starter.getObject()))) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._starter.getObject()));
 };
return "";
}
/**
 * Toggles COLOR BATERIA, announcing the change by voice when enabled and always by toast. Turning
 * it off resets COLOR to opaque white, ARGB(255,255,255,255). It then re-initializes the battery
 * events, saves, forces a redraw and reloads all values.
 */
public static String  _bateria_longclick() throws Exception{
if ((mostCurrent._starter._config_data.Get((Object)("COLOR BATERIA"))).equals((Object)("ON"))) { 
mostCurrent._starter._config_data.Put((Object)("COLOR BATERIA"),(Object)("OFF"));
if (_tts1.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._starter._config_data.Get((Object)("VOZ"))).equals((Object)("ON"))) { 
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
_tts1.Speak("Color de bateria desactivado",anywheresoftware.b4a.keywords.Common.True);
 }else {
_tts1.Speak("Battery color OFF",anywheresoftware.b4a.keywords.Common.True);
 };
 };
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Color de bateria desactivado"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Battery color OFF"),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._starter._config_data.Put((Object)("COLOR"),(Object)(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))));
 }else {
mostCurrent._starter._config_data.Put((Object)("COLOR BATERIA"),(Object)("ON"));
if (_tts1.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._starter._config_data.Get((Object)("VOZ"))).equals((Object)("ON"))) { 
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
_tts1.Speak("Color de bateria activado",anywheresoftware.b4a.keywords.Common.True);
 }else {
_tts1.Speak("Battery color ON",anywheresoftware.b4a.keywords.Common.True);
 };
 };
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Color de bateria activado"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Battery color ON"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
_p_ev.Initialize(processBA,"P_Ev");
_save_config();
// Clearing _lasthora makes the next Timer1 tick see a different text and redraw the clock.
mostCurrent._lasthora = "";
_load_values();
return "";
}
public static String  _capitalize(String _s) throws Exception{
adr.stringfunctions.stringfunctions _str = null;
_str = new adr.stringfunctions.stringfunctions();
_str._initialize(processBA);
return _str._vvv6(_s,(long) (1)).toUpperCase()+_str._vvvvv7(_s,_s.length()-1);
}
/**
 * Draws _texto centred on _panel with _textsize and the _a/_r/_g/_b colour; the _color argument is
 * not used. The baseline is offset by the text bounds so that the glyph box's vertical middle sits
 * on the panel's middle. It then repaints _panel_sombra with the effect bitmap.
 */
public static String  _centrar_texto(anywheresoftware.b4a.objects.PanelWrapper _panel,String _texto,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typedeface,int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
ABExtDrawing.ABPaint _myp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.view.View)(_panel.getObject()));
_myp = new ABExtDrawing.ABPaint();
_myp.Initialize();
_myp.SetTextSize((float) (_textsize));
_myp.SetARGB(_a,_r,_g,_b);
_myp.setTypeface((android.graphics.Typeface)(_typedeface.getObject()));
_myp.SetTextAlign((int) (1));
_myp.SetTextSize((float) (_textsize));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
// Measures characters 0 to 5, so the text must have at least five characters, as "HH:mm" does.
// This overwrites the screen-sized rectangle set just above.
_myp.GetTextBounds(_texto,(int) (0),(int) (5),(android.graphics.Rect)(_rect.getObject()));
_myp.SetBlurMaskFilter((float) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BLUR")))),(int) (3));
mostCurrent._abex.drawText(_canvas,_texto,(float) (_panel.getWidth()/(double)2-_rect.getCenterX()),(float) (_panel.getHeight()/(double)2-_rect.getCenterY()),_myp);
// The shadow panel's background is made transparent before a new canvas is created on it.
mostCurrent._panel_sombra.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_canvas.Initialize((android.view.View)(mostCurrent._panel_sombra.getObject()));
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA)),mostCurrent._panel_sombra.getWidth(),mostCurrent._panel_sombra.getHeight());
// A null source rectangle draws the whole bitmap, stretched to the full size of _panel_sombra.
_canvas.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
return "";
}
/**
 * Asks the keyguard service through reflection whether input is restricted by the lock screen.
 * _titulo_click uses the result to refuse opening the settings.
 */
public static boolean  _checklockscreen() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflection = null;
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflection.Target = _reflection.GetContext(processBA);
_reflection.Target = _reflection.RunMethod2("getSystemService","keyguard","java.lang.String");
return BA.ObjectToBoolean(_reflection.RunMethod("inKeyguardRestrictedInputMode"));
}
// Splits a colour into its alpha, red, green and blue components.
public static int[]  _getargb(int _argb1) throws Exception{
int[] _argb = null;
_argb = new int[(int) (4)];
// The unsigned shift matters because an alpha of 128 or more makes the int negative. Example:
// 0x80FF4010 masked gives 0x80000000, and >>> 24 gives 128 rather than -128. Red, green and blue
// are then 255, 64 and 16.
_argb[(int) (0)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_argb1,0xff000000),(int) (24));
_argb[(int) (1)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_argb1,0xff0000),(int) (16));
_argb[(int) (2)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_argb1,0xff00),(int) (8));
_argb[(int) (3)] = anywheresoftware.b4a.keywords.Common.Bit.And(_argb1,0xff);
return _argb;
}
// True when the device's natural orientation is landscape.
public static boolean  _getdefaultorientation() throws Exception{
anywheresoftware.b4j.object.JavaObject _acobj = null;
int _actualorientation = 0;
int _normalorientation = 0;
_acobj = new anywheresoftware.b4j.object.JavaObject();
_acobj.setObject(_acobj.InitializeStatic("anywheresoftware.b4a.BA").GetField("applicationContext"));
_actualorientation = (int) (BA.ObjectToNumber(_acobj.RunMethodJO("getSystemService",new Object[]{(Object)("window")}).RunMethodJO("getDefaultDisplay",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("getRotation",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_normalorientation = (int) (BA.ObjectToNumber(_acobj.RunMethodJO("getResources",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getConfiguration",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).GetField("orientation")));
// Compares Surface rotation with Configuration orientation (1 portrait, 2 landscape). An unrotated
// or half-turned display (0 or 2) reporting landscape, or a quarter-turned one (1 or 3) reporting
// portrait, has a landscape natural orientation. Example: rotation 1 with orientation 2 returns
// false.
return (_actualorientation==0 || _actualorientation==2) && _normalorientation==2 || (_actualorientation==1 || _actualorientation==3) && _normalorientation==1;
}
/**
 * Reads WEATHER.MAP only when it exists, and then clears _icono_clima first. It checks forecast
 * entries 0 to 34 and stops at the first one that is recent enough, setting _icono_clima,
 * _temperatura and TEMP from it. When no entry passes, the icon stays "" and the temperature keeps
 * its previous value. The date format is left as "yyyy-MM-dd" and the time format as "HH:mm:ss".
 */
public static String  _getoldclima() throws Exception{
int _rati = 0;
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _json = null;
anywheresoftware.b4a.objects.collections.Map _city = null;
anywheresoftware.b4a.objects.collections.List _forecastday = null;
anywheresoftware.b4a.objects.collections.Map _sys = null;
anywheresoftware.b4a.objects.collections.Map _coord = null;
adr.stringfunctions.stringfunctions _fecha = null;
int _dt = 0;
anywheresoftware.b4a.objects.collections.Map _list1 = null;
String _dt_text = "";
long _dateval = 0L;
anywheresoftware.b4a.objects.collections.Map _main1 = null;
double _temp = 0;
double _tmin = 0;
int _hum = 0;
double _press = 0;
double _tmax = 0;
anywheresoftware.b4a.objects.collections.Map _clouds = null;
anywheresoftware.b4a.objects.collections.Map _wind = null;
int _pto = 0;
double _velocidad = 0;
anywheresoftware.b4a.objects.collections.Map _rain = null;
double _down = 0;
anywheresoftware.b4a.objects.collections.Map _snow = null;
anywheresoftware.b4a.objects.collections.List _weather = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _desc = "";
String _imagen = "";
String _icono = "";
int _j = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WEATHER.MAP")) { 
_icono_clima = "";
{
final int step6 = 1;
final int limit6 = (int) (34);
_rati = (int) (0) ;
// The file is parsed again on every pass, and the loop returns from the method at the first
// matching entry.
for (;_rati <= limit6 ;_rati = _rati + step6 ) {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WEATHER.MAP"));
_json = new anywheresoftware.b4a.objects.collections.Map();
_json.Initialize();
_json = _p.NextObject();
_city = new anywheresoftware.b4a.objects.collections.Map();
_city.Initialize();
_city.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_json.Get((Object)("city"))));
_forecastday = new anywheresoftware.b4a.objects.collections.List();
_forecastday.Initialize();
_forecastday.setObject((java.util.List)(_json.Get((Object)("list"))));
_sys = new anywheresoftware.b4a.objects.collections.Map();
_sys.Initialize();
_sys.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_city.Get((Object)("sys"))));
_coord = new anywheresoftware.b4a.objects.collections.Map();
_coord.Initialize();
_coord.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_city.Get((Object)("coord"))));
_fecha = new adr.stringfunctions.stringfunctions();
_fecha._initialize(processBA);
_list1 = new anywheresoftware.b4a.objects.collections.Map();
_list1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_forecastday.Get(_rati)));
// dt is in seconds, so the test below multiplies it by 1000 to compare with milliseconds.
_dt = (int) (BA.ObjectToNumber(_list1.Get((Object)("dt"))));
_dt_text = BA.ObjectToString(_list1.Get((Object)("dt_txt")));
anywheresoftware.b4a.keywords.Common.Log("FECHA: "+BA.NumberToString(_dt)+" TEXT: "+_dt_text);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_dateval = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_fecha._vvv6(_dt_text,(long) (10)));
// The entry's date, parsed from the part _vvv6 returns for length 10, must be less than 24 h
// before now, and dt must be no more than one hour in the past. Example at 10:30: an entry for
// 09:00 today fails, being 1.5 h old, while one for 12:00 today passes.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_dateval<24*60*60*1000L && anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_dt*1000L<=60*60*1000L) { 
_main1 = new anywheresoftware.b4a.objects.collections.Map();
_main1.Initialize();
_main1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((Object)("main"))));
_temp = BA.ObjectToNumber(_main1.Get((Object)("temp")));
_tmin = BA.ObjectToNumber(_main1.Get((Object)("temp_min")));
_hum = (int) (BA.ObjectToNumber(_main1.Get((Object)("humidity"))));
_press = BA.ObjectToNumber(_main1.Get((Object)("pressure")));
_tmax = BA.ObjectToNumber(_main1.Get((Object)("temp_max")));
_clouds = new anywheresoftware.b4a.objects.collections.Map();
_clouds.Initialize();
_clouds.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((Object)("clouds"))));
_sys = new anywheresoftware.b4a.objects.collections.Map();
_sys.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((Object)("sys"))));
_wind = new anywheresoftware.b4a.objects.collections.Map();
_wind.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((Object)("wind"))));
_pto = (int) (BA.ObjectToNumber(_wind.Get((Object)("deg"))));
_velocidad = BA.ObjectToNumber(_wind.Get((Object)("speed")));
_rain = new anywheresoftware.b4a.objects.collections.Map();
_rain.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((Object)("rain"))));
// Rain and snow are optional, and each is read only when its map is present and has a "3h" key.
if (_rain.IsInitialized() && _rain.ContainsKey((Object)("3h"))) { 
_down = BA.ObjectToNumber(_rain.Get((Object)("3h")));
 };
_snow = new anywheresoftware.b4a.objects.collections.Map();
_snow.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((Object)("snow"))));
if (_snow.IsInitialized() && _snow.ContainsKey((Object)("3h"))) { 
_down = BA.ObjectToNumber(_snow.Get((Object)("3h")));
 };
_weather = new anywheresoftware.b4a.objects.collections.List();
_weather.Initialize();
_weather.setObject((java.util.List)(_list1.Get((Object)("weather"))));
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_icono = "";
{
final int step93 = 1;
final int limit93 = (int) (_weather.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit93 ;_j = _j + step93 ) {
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_weather.Get(_j)));
_imagen = BA.ObjectToString(_map1.Get((Object)("icon")));
_desc = BA.ObjectToString(_map1.Get((Object)("description")));
_icono = "";
// Each day icon code and its night counterpart (for example "01d" and "01n") map to the same
// glyph. An unknown code leaves _icono as "".
switch (BA.switchObjectToInt(_imagen,"01d","02d","03d","04d","09d","10d","11d","13d","50d","01n","02n","03n","04n","09n","10n","11n","13n","50n")) {
case 0:
case 9: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe142)));
 break; }
case 1:
case 10: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe13e)));
 break; }
case 2:
case 11: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe13b)));
 break; }
case 3:
case 12: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe143)));
 break; }
case 4:
case 13: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe13c)));
 break; }
case 5:
case 14: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe13f)));
 break; }
case 6:
case 15: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe141)));
 break; }
case 7:
case 16: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe140)));
 break; }
case 8:
case 17: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe139)));
 break; }
}
;
 }
};
// When several weather items exist, the glyph of the last one is kept.
_icono_clima = _icono+" ";
// NumberFormat2 allows at most one decimal and no grouping. Example: 21.46 becomes "21.5°" and
// 21.0 becomes "21°".
_temperatura = anywheresoftware.b4a.keywords.Common.NumberFormat2(_temp,(int) (0),(int) (1),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"°";
mostCurrent._starter._config_data.Put((Object)("TEMP"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat2(_temp,(int) (0),(int) (1),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"°"));
return "";
 };
 }
};
 };
return "";
}
/**
 * Works like the alarm screen's version, but the limits are 90% of the screen width and 55% of the
 * screen height instead of a panel's size. Example on 1080x1920: the text grows in steps of 3 from
 * size 5 until it is 972 px wide or 1056 px tall.
 */
public static int  _gettextsize(String _text,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tface) throws Exception{
ABExtDrawing.ABPaint _paint = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
float _textsize1 = 0f;
_paint = new ABExtDrawing.ABPaint();
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_paint.Initialize();
_textsize1 = (float) (5);
_paint.SetTextSize(_textsize1);
_paint.setTypeface((android.graphics.Typeface)(_tface.getObject()));
_paint.GetTextBounds(_text,(int) (0),_text.length(),(android.graphics.Rect)(_rect.getObject()));
// Grow the text until it fills 90% of the width or 55% of the height.
while (_rect.getWidth()<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA) && _rect.getHeight()<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),mostCurrent.activityBA)) {
_textsize1 = (float) (_textsize1+3);
_paint.SetTextSize(_textsize1);
_paint.GetTextBounds(_text,(int) (0),_text.length(),(android.graphics.Rect)(_rect.getObject()));
 }
;
return (int) (_textsize1);
}
/**
 * Gives each new instance fresh view wrappers and resets the time texts, so the first Timer1 tick
 * always redraws.
 */
public static String  _globals() throws Exception{
mostCurrent._abex = new ABExtDrawing();
mostCurrent._panel_reloj = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bateria = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._titulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hora = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hora1 = "";
mostCurrent._lasthora = "";
mostCurrent._panel_negro = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_sombra = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_icono_clima = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_clima = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_fecha = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lista_clima = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_anterior = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_siguiente = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * With the alarm ON, a long press turns it off, announces it, saves and reloads. Otherwise the
 * config screen opens.
 */
public static String  _hora_longclick() throws Exception{
if ((mostCurrent._starter._config_data.Get((Object)("ESTADO ALARMA"))).equals((Object)("ON"))) { 
mostCurrent._starter._config_data.Put((Object)("ESTADO ALARMA"),(Object)("OFF"));
if (_tts1.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._starter._config_data.Get((Object)("VOZ"))).equals((Object)("ON"))) { 
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
_tts1.Speak("Alarma desactivada",anywheresoftware.b4a.keywords.Common.True);
 }else {
_tts1.Speak("Alarm off",anywheresoftware.b4a.keywords.Common.True);
 };
 };
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Alarma desactivada"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Alarm off"),anywheresoftware.b4a.keywords.Common.False);
 };
_save_config();
_load_values();
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._config.getObject()));
 };
return "";
}
/**
 * Shows forecast entry _rep_clima on the dark _lista_clima overlay, but only when WEATHER.MAP
 * exists. It draws previous and next arrows on the side panels, then the weekday and day, the
 * time, an icon with the temperature, the description, max/min, pressure and humidity, wind, and
 * rain or snow. It leaves the date format as "EEEE dd" and the time format as "HH:mm".
 */
public static String  _listar_clima() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
ABExtDrawing.ABPaint _myp = null;
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _json = null;
anywheresoftware.b4a.objects.collections.Map _city = null;
anywheresoftware.b4a.objects.collections.List _forecastday = null;
anywheresoftware.b4a.objects.collections.Map _sys = null;
anywheresoftware.b4a.objects.collections.Map _coord = null;
adr.stringfunctions.stringfunctions _fecha = null;
int _dt = 0;
anywheresoftware.b4a.objects.collections.Map _list1 = null;
String _dt_text = "";
long _timeval = 0L;
long _dateval = 0L;
anywheresoftware.b4a.objects.collections.Map _main1 = null;
double _temp = 0;
double _tmin = 0;
int _hum = 0;
double _press = 0;
double _tmax = 0;
anywheresoftware.b4a.objects.collections.Map _clouds = null;
anywheresoftware.b4a.objects.collections.Map _wind = null;
int _pto = 0;
double _velocidad = 0;
anywheresoftware.b4a.objects.collections.Map _rain = null;
double _down = 0;
anywheresoftware.b4a.objects.collections.Map _snow = null;
anywheresoftware.b4a.objects.collections.List _weather = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _desc = "";
String _imagen = "";
String _icono = "";
int _j = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WEATHER.MAP")) { 
mostCurrent._lista_clima.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lista_clima.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (225),(int) (0),(int) (0),(int) (0)));
mostCurrent._panel_siguiente.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
mostCurrent._panel_anterior.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_myp = new ABExtDrawing.ABPaint();
_myp.Initialize();
// All forecast sizes scale with the clock size but have floors. Example: _textsize 400 gives 10% =
// 40, so the arrows use Max(40,40)*3 = 120.
_myp.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.Max(30,_textsize*10/(double)100)));
_myp.SetARGB(_a,_r,_g,_b);
_myp.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("icons.ttf"));
_myp.SetAntiAlias(anywheresoftware.b4a.keywords.Common.True);
_myp.SetFakeBoldText(anywheresoftware.b4a.keywords.Common.True);
// The overlay text uses half the configured BLUR.
_myp.SetBlurMaskFilter((float) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BLUR")))*50/(double)100),(int) (3));
_myp.SetTextAlign((int) (1));
_myp.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.Max(40,_textsize*10/(double)100)*3));
_canvas.Initialize((android.view.View)(mostCurrent._panel_anterior.getObject()));
mostCurrent._abex.drawText(_canvas,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe047))),(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),(float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2),_myp);
_myp.SetTextAlign((int) (1));
_canvas.Initialize((android.view.View)(mostCurrent._panel_siguiente.getObject()));
mostCurrent._abex.drawText(_canvas,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe049))),(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA)),(float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2),_myp);
_canvas.Initialize((android.view.View)(mostCurrent._lista_clima.getObject()));
_myp.SetTextAlign((int) (1));
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WEATHER.MAP"));
_json = new anywheresoftware.b4a.objects.collections.Map();
_json.Initialize();
_json = _p.NextObject();
_city = new anywheresoftware.b4a.objects.collections.Map();
_city.Initialize();
_city.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_json.Get((Object)("city"))));
_forecastday = new anywheresoftware.b4a.objects.collections.List();
_forecastday.Initialize();
_forecastday.setObject((java.util.List)(_json.Get((Object)("list"))));
_sys = new anywheresoftware.b4a.objects.collections.Map();
_sys.Initialize();
_sys.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_city.Get((Object)("sys"))));
_coord = new anywheresoftware.b4a.objects.collections.Map();
_coord.Initialize();
_coord.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_city.Get((Object)("coord"))));
_myp.SetTextAlign((int) (0));
_fecha = new adr.stringfunctions.stringfunctions();
_fecha._initialize(processBA);
_list1 = new anywheresoftware.b4a.objects.collections.Map();
// _rep_clima selects the entry, so the list needs entries up to index 35 for the full range of the
// arrows.
_list1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_forecastday.Get(_rep_clima)));
_dt = (int) (BA.ObjectToNumber(_list1.Get((Object)("dt"))));
_dt_text = BA.ObjectToString(_list1.Get((Object)("dt_txt")));
anywheresoftware.b4a.keywords.Common.Log("FECHA: "+BA.NumberToString(_dt)+" TEXT: "+_dt_text);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// The part _vvv6 returns for length 10 is parsed with "yyyy-MM-dd", and the part _vvvvv7 returns
// for length 8 with "HH:mm:ss".
_dateval = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_fecha._vvv6(_dt_text,(long) (10)));
_timeval = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_fecha._vvvvv7(_dt_text,(long) (8)));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("EEEE dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
// The day line is 1.5 times the base size. Example: base 40 gives 60.
_myp.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.Max(40,_textsize*10/(double)100)*1.5));
mostCurrent._abex.drawText(_canvas,anywheresoftware.b4a.keywords.Common.DateTime.Date(_dateval).toUpperCase(),(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),_myp);
_myp.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.Max(40,_textsize*10/(double)100)));
mostCurrent._abex.drawText(_canvas,"("+anywheresoftware.b4a.keywords.Common.DateTime.Time(_timeval)+")",(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (22),mostCurrent.activityBA),_myp);
_myp.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.Max(40,_textsize*10/(double)100)));
_main1 = new anywheresoftware.b4a.objects.collections.Map();
_main1.Initialize();
_main1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((Object)("main"))));
_temp = BA.ObjectToNumber(_main1.Get((Object)("temp")));
_tmin = BA.ObjectToNumber(_main1.Get((Object)("temp_min")));
_hum = (int) (BA.ObjectToNumber(_main1.Get((Object)("humidity"))));
_press = BA.ObjectToNumber(_main1.Get((Object)("pressure")));
_tmax = BA.ObjectToNumber(_main1.Get((Object)("temp_max")));
mostCurrent._abex.drawText(_canvas,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe023)))+" "+BA.NumberToString(_tmax)+"° - "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe008)))+" "+BA.NumberToString(_tmin)+"°",(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA),_myp);
mostCurrent._abex.drawText(_canvas,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe051)))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_press,(int) (0),(int) (1),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" hPa "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe04b)))+" "+BA.NumberToString(_hum)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe05f))),(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (67),mostCurrent.activityBA),_myp);
_clouds = new anywheresoftware.b4a.objects.collections.Map();
_clouds.Initialize();
_clouds.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((Object)("clouds"))));
_sys = new anywheresoftware.b4a.objects.collections.Map();
_sys.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((Object)("sys"))));
_wind = new anywheresoftware.b4a.objects.collections.Map();
_wind.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((Object)("wind"))));
_pto = (int) (BA.ObjectToNumber(_wind.Get((Object)("deg"))));
_velocidad = BA.ObjectToNumber(_wind.Get((Object)("speed")));
// With IDIOMA CLIMA set to C, speed is multiplied by 3600/1000 and labelled km/h. Example: 5
// becomes "18 km/h". Otherwise the raw value is labelled mph.
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA CLIMA"))).equals((Object)("C"))) { 
mostCurrent._abex.drawText(_canvas,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe13a)))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_velocidad*3600/(double)1000,(int) (0),(int) (1),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" km/h "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe09e)))+" "+BA.NumberToString(_pto)+"°",(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (74),mostCurrent.activityBA),_myp);
 }else {
mostCurrent._abex.drawText(_canvas,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe13a)))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_velocidad,(int) (0),(int) (1),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" mph "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe09e)))+" "+BA.NumberToString(_pto)+"°",(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (74),mostCurrent.activityBA),_myp);
 };
_rain = new anywheresoftware.b4a.objects.collections.Map();
_rain.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((Object)("rain"))));
if (_rain.IsInitialized() && _rain.ContainsKey((Object)("3h"))) { 
_down = BA.ObjectToNumber(_rain.Get((Object)("3h")));
// At least one integer digit and up to two decimals. Example: 0.5 prints as "0.5 mm.".
mostCurrent._abex.drawText(_canvas,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe02f)))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_down,(int) (1),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" mm.",(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (81),mostCurrent.activityBA),_myp);
 };
_snow = new anywheresoftware.b4a.objects.collections.Map();
_snow.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((Object)("snow"))));
if (_snow.IsInitialized() && _snow.ContainsKey((Object)("3h"))) { 
_down = BA.ObjectToNumber(_snow.Get((Object)("3h")));
mostCurrent._abex.drawText(_canvas,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe140)))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_down,(int) (1),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" mm.",(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (81),mostCurrent.activityBA),_myp);
 };
_weather = new anywheresoftware.b4a.objects.collections.List();
_weather.Initialize();
_weather.setObject((java.util.List)(_list1.Get((Object)("weather"))));
_map1 = new anywheresoftware.b4a.objects.collections.Map();
{
final int step144 = 1;
final int limit144 = (int) (_weather.getSize()-1);
_j = (int) (0) ;
// Every weather item is drawn at the same two positions with twice the base size for the icon
// line.
for (;_j <= limit144 ;_j = _j + step144 ) {
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_weather.Get(_j)));
_imagen = BA.ObjectToString(_map1.Get((Object)("icon")));
_desc = BA.ObjectToString(_map1.Get((Object)("description")));
_icono = "";
switch (BA.switchObjectToInt(_imagen,"01d","02d","03d","04d","09d","10d","11d","13d","50d","01n","02n","03n","04n","09n","10n","11n","13n","50n")) {
case 0:
case 9: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe142)));
 break; }
case 1:
case 10: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe13e)));
 break; }
case 2:
case 11: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe13b)));
 break; }
case 3:
case 12: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe143)));
 break; }
case 4:
case 13: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe13c)));
 break; }
case 5:
case 14: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe13f)));
 break; }
case 6:
case 15: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe141)));
 break; }
case 7:
case 16: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe140)));
 break; }
case 8:
case 17: {
_icono = ""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe139)));
 break; }
}
;
_myp.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.Max(40,_textsize*10/(double)100)*2));
mostCurrent._abex.drawText(_canvas,_icono+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_temp,(int) (0),(int) (1),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"°",(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),_myp);
_myp.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.Max(40,_textsize*10/(double)100)));
mostCurrent._abex.drawText(_canvas,_desc.toUpperCase(),(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),_myp);
 }
};
 };
return "";
}
public static String  _load_config() throws Exception{
mostCurrent._starter._config_data = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WATCHME.MAP");
return "";
}
/**
 * Reapplies every setting after a change or resume. It refreshes the weather data and the
 * visibility of the battery, alarm, weather and date views. In battery-colour mode it derives
 * COLOR from the level. It reads TAMAÑO and turns off SENSOR and SMS when unsupported. Missing
 * effect or background files are replaced by assets and saved. Finally it redraws the time,
 * weather and date and applies brightness, background, label colours and the alarm text.
 */
public static String  _load_values() throws Exception{
_getoldclima();
if ((mostCurrent._starter._config_data.Get((Object)("VER BATERIA"))).equals((Object)("ON"))) { 
mostCurrent._bateria.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._bateria.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._starter._config_data.Get((Object)("VER ALARMA"))).equals((Object)("ON"))) { 
mostCurrent._hora.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._hora.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._starter._config_data.Get((Object)("CLIMA"))).equals((Object)("ON"))) { 
mostCurrent._panel_clima.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_icono_clima.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._panel_clima.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_icono_clima.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._starter._config_data.Get((Object)("FECHA"))).equals((Object)("ON"))) { 
mostCurrent._panel_fecha.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._panel_fecha.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._starter._config_data.Get((Object)("COLOR BATERIA"))).equals((Object)("ON"))) { 
// Battery bands are 75 to 100, 50 to 74, 25 to 49 and 0 to 24, matching _p_ev_batterychanged. The
// band colour then becomes COLOR, so the clock follows the battery. Example: level 60 gives
// ARGB(200,200,200,0).
if (_real_nivel_bateria>=75 && _real_nivel_bateria<=100) { 
mostCurrent._bateria.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (255),(int) (0)));
 };
if (_real_nivel_bateria>=50 && _real_nivel_bateria<75) { 
mostCurrent._bateria.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (200),(int) (200),(int) (0)));
 };
if (_real_nivel_bateria>=25 && _real_nivel_bateria<50) { 
mostCurrent._bateria.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (200),(int) (100),(int) (0)));
 };
if (_real_nivel_bateria>=0 && _real_nivel_bateria<25) { 
mostCurrent._bateria.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (0),(int) (0)));
 };
mostCurrent._starter._config_data.Put((Object)("COLOR"),(Object)(mostCurrent._bateria.getTextColor()));
_save_config();
 };
_textsize = (int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("TAMAÑO"))));
// StartListening both starts the accelerometer and reports whether it could. Without one, ESTADO
// SENSOR is switched OFF.
if (_sensor_ev.StartListening(processBA,"Sensor_Ev")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._config_data.Put((Object)("ESTADO SENSOR"),(Object)("OFF"));
 };
// An empty SIM serial switches ESTADO SMS OFF, so the alarm screen will not try to send.
if ((_p_id.GetSimSerialNumber()).equals("")) { 
mostCurrent._starter._config_data.Put((Object)("ESTADO SMS"),(Object)("OFF"));
 };
mostCurrent._panel_reloj.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_a = _getargb((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (0)];
_r = _getargb((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (1)];
_g = _getargb((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (2)];
_b = _getargb((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (3)];
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT"))))) { 
_bmp.Initialize(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT"))));
 }else {
// A missing effect file is replaced by the 00.PNG asset, and the choice is saved so the check
// passes next time.
mostCurrent._starter._config_data.Put((Object)("EFFECT"),(Object)("00.PNG"));
mostCurrent._starter._config_data.Put((Object)("EFFECT DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
_save_config();
_bmp.Initialize(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT"))));
 };
_hora1 = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0));
_centrar_texto(mostCurrent._panel_reloj,_hora1,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))),(int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
_mostrar_clima();
_mostrar_temperatura_clima();
_mostrar_fecha();
_p.SetScreenBrightness(processBA,(float) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO")))));
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND"))))) { 
// The background is sampled to screen size. A missing file falls back to the 00.JPG asset, which
// is then saved.
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND"))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)).getObject()));
 }else {
mostCurrent._starter._config_data.Put((Object)("BACKGROUND DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("BACKGROUND"),(Object)("00.JPG"));
_save_config();
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND"))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)).getObject()));
 };
mostCurrent._titulo.setTextColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
mostCurrent._hora.setTextColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
mostCurrent._bateria.setTextColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
if ((mostCurrent._starter._config_data.Get((Object)("ESTADO ALARMA"))).equals((Object)("ON"))) { 
// ALARMA is a time in milliseconds, shown as hour:minute with padding. Example: an alarm at 6:30
// shows " 06:30 " followed by the glyph for the current alarm state.
mostCurrent._hora.setText(BA.ObjectToCharSequence(" "+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0f3)))));
 }else {
mostCurrent._hora.setText(BA.ObjectToCharSequence(" "+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1f6)))));
 };
if ((mostCurrent._starter._config_data.Get((Object)("PANEL VISIBLE"))).equals((Object)("OFF"))) { 
mostCurrent._titulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._titulo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Draws only when CLIMA is ON, using the icons.ttf font at Max(60, 10% of _textsize). It records
 * the drawn width in _clima_width, which _mostrar_temperatura_clima needs, so this must run before
 * it.
 */
public static String  _mostrar_clima() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
ABExtDrawing.ABPaint _myp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r0 = null;
if ((mostCurrent._starter._config_data.Get((Object)("CLIMA"))).equals((Object)("ON"))) { 
mostCurrent._panel_icono_clima.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.view.View)(mostCurrent._panel_icono_clima.getObject()));
_myp = new ABExtDrawing.ABPaint();
_myp.Initialize();
_myp.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.Max(60,_textsize*10/(double)100)));
_myp.SetARGB(_a,_r,_g,_b);
_myp.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("icons.ttf"));
_myp.SetTextAlign((int) (1));
_myp.SetAntiAlias(anywheresoftware.b4a.keywords.Common.True);
_myp.SetFakeBoldText(anywheresoftware.b4a.keywords.Common.True);
_myp.SetBlurMaskFilter((float) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BLUR")))*50/(double)100),(int) (3));
_r0 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r0.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
_myp.GetTextBounds(_icono_clima,(int) (0),_icono_clima.length(),(android.graphics.Rect)(_r0.getObject()));
_clima_width = _myp.measureText(" "+_icono_clima);
mostCurrent._abex.drawText(_canvas," "+_icono_clima,(float) (mostCurrent._panel_icono_clima.getLeft()),(float) (mostCurrent._panel_icono_clima.getHeight()/(double)2-_r0.getCenterY()),_myp);
 };
return "";
}
public static String  _mostrar_fecha() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
ABExtDrawing.ABPaint _myp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r0 = null;
String _temp = "";
if ((mostCurrent._starter._config_data.Get((Object)("FECHA"))).equals((Object)("ON"))) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("EEEE dd");
// Accents are stripped after upper-casing. Example: "SÁBADO" becomes "SABADO". The two trailing
// spaces keep a gap from the right edge.
_temp = _removeaccents(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).toUpperCase()+"  ");
mostCurrent._panel_fecha.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.view.View)(mostCurrent._panel_fecha.getObject()));
_myp = new ABExtDrawing.ABPaint();
_myp.Initialize();
_myp.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.Max(40,_textsize*10/(double)100)));
_myp.SetARGB(_a,_r,_g,_b);
_myp.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))));
// Alignment 2 anchors the text at its right end, so drawing at the panel width right-aligns the
// date.
_myp.SetTextAlign((int) (2));
_myp.SetAntiAlias(anywheresoftware.b4a.keywords.Common.True);
_myp.SetFakeBoldText(anywheresoftware.b4a.keywords.Common.True);
_myp.SetBlurMaskFilter((float) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BLUR")))*50/(double)100),(int) (3));
_r0 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r0.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
_myp.GetTextBounds(_temp,(int) (0),_temp.length(),(android.graphics.Rect)(_r0.getObject()));
mostCurrent._abex.drawText(_canvas,_temp,(float) (mostCurrent._panel_fecha.getWidth()),(float) (mostCurrent._panel_fecha.getHeight()/(double)2-_r0.getCenterY()),_myp);
 };
return "";
}
/**
 * Draws _temperatura in the FUENTE font starting at _clima_width plus 1% of the screen width, that
 * is, right after the glyph drawn by _mostrar_clima. Both _load_values and _timer_clima_tick call
 * the two methods in that order.
 */
public static String  _mostrar_temperatura_clima() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
ABExtDrawing.ABPaint _myp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r0 = null;
if ((mostCurrent._starter._config_data.Get((Object)("CLIMA"))).equals((Object)("ON"))) { 
mostCurrent._panel_clima.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.view.View)(mostCurrent._panel_clima.getObject()));
_myp = new ABExtDrawing.ABPaint();
_myp.Initialize();
_myp.SetTextSize((float) (anywheresoftware.b4a.keywords.Common.Max(40,_textsize*10/(double)100)));
_myp.SetARGB(_a,_r,_g,_b);
_myp.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))));
_myp.SetTextAlign((int) (1));
_myp.SetAntiAlias(anywheresoftware.b4a.keywords.Common.True);
_myp.SetFakeBoldText(anywheresoftware.b4a.keywords.Common.True);
_myp.SetBlurMaskFilter((float) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BLUR")))*50/(double)100),(int) (3));
_r0 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r0.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
_myp.GetTextBounds(_temperatura,(int) (0),_temperatura.length(),(android.graphics.Rect)(_r0.getObject()));
mostCurrent._abex.drawText(_canvas,_temperatura,(float) (_clima_width+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA)),(float) (mostCurrent._panel_clima.getHeight()/(double)2-_r0.getCenterY()),_myp);
 };
return "";
}
/**
 * Stores the level, then starts the charging animation from frame 0 only if it is not already
 * running, so repeated events do not restart it. When not charging, the animation stops. The band
 * label is written only when not charging, since during charging the timer owns the text. In
 * battery-colour mode the band colour becomes COLOR, is saved, and a full redraw follows.
 */
public static String  _p_ev_batterychanged(int _level,int _scale,boolean _charging,anywheresoftware.b4a.objects.IntentWrapper _batteryintent) throws Exception{
_real_nivel_bateria = _level;
if (_charging==anywheresoftware.b4a.keywords.Common.False) { 
if (_timer_bateria.getEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
_timer_bateria.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
 }else {
if (_timer_bateria.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_nivel_bateria = (int) (0);
_timer_bateria.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
// Example: level 80 while not charging shows the top-band glyph with "80%". The text is green when
// battery colour is on, and the configured COLOR otherwise.
if (_level>=75 && _level<=100) { 
if ((mostCurrent._starter._config_data.Get((Object)("COLOR BATERIA"))).equals((Object)("ON"))) { 
mostCurrent._bateria.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (255),(int) (0)));
 }else {
mostCurrent._bateria.setTextColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
 };
if (_charging==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bateria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf240)))+" "+BA.NumberToString(_level)+"%"));
 };
 };
if (_level>=50 && _level<75) { 
if ((mostCurrent._starter._config_data.Get((Object)("COLOR BATERIA"))).equals((Object)("ON"))) { 
mostCurrent._bateria.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (200),(int) (200),(int) (0)));
 }else {
mostCurrent._bateria.setTextColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
 };
if (_charging==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bateria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf241)))+" "+BA.NumberToString(_level)+"%"));
 };
 };
if (_level>=25 && _level<50) { 
if ((mostCurrent._starter._config_data.Get((Object)("COLOR BATERIA"))).equals((Object)("ON"))) { 
mostCurrent._bateria.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (200),(int) (100),(int) (0)));
 }else {
mostCurrent._bateria.setTextColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
 };
if (_charging==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bateria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf242)))+" "+BA.NumberToString(_level)+"%"));
 };
 };
if (_level>=0 && _level<25) { 
if ((mostCurrent._starter._config_data.Get((Object)("COLOR BATERIA"))).equals((Object)("ON"))) { 
mostCurrent._bateria.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (0),(int) (0)));
 }else {
mostCurrent._bateria.setTextColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
 };
if (_charging==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bateria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf243)))+" "+BA.NumberToString(_level)+"%"));
 };
 };
if ((mostCurrent._starter._config_data.Get((Object)("COLOR BATERIA"))).equals((Object)("ON"))) { 
mostCurrent._starter._config_data.Put((Object)("COLOR"),(Object)(mostCurrent._bateria.getTextColor()));
_save_config();
mostCurrent._lasthora = "";
_load_values();
 };
return "";
}
public static String  _p_ev_texttospeechfinish(anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
return "";
}
/**
 * Steps back through 36 positions, wrapping from 0 to 35.
 */
public static String  _panel_anterior_click() throws Exception{
if (_rep_clima>0) { 
_rep_clima = (int) (_rep_clima-1);
 }else {
_rep_clima = (int) (35);
 };
_listar_clima();
return "";
}
public static String  _panel_clima_click() throws Exception{
_listar_clima();
return "";
}
/**
 * Picks a long date format by language, capitalizes it, speaks it when voice is on and shows it as
 * a toast. It then restores "EEEE dd", the format _mostrar_fecha expects.
 */
public static String  _panel_fecha_click() throws Exception{
String _temp = "";
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("EEEE dd 'de' MMMM 'de' yyyy");
 }else {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("EEEE ',' MMMM dd ',' yyyy");
 };
_temp = _capitalize(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (_tts1.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._starter._config_data.Get((Object)("VOZ"))).equals((Object)("ON"))) { 
_tts1.Speak(_temp,anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_temp),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("EEEE dd");
return "";
}
public static String  _panel_icono_clima_click() throws Exception{
_listar_clima();
return "";
}
/**
 * Acts only in the alarm phase, recognized by the ring's bottom text "ALARMA" or "ALARM". Taps
 * during activation are ignored. It cancels the guard like Back does, but without setting ESTADO
 * ALARMA OFF, and then reloads the values.
 */
public static String  _panel_negro_click() throws Exception{
if (_progress.getBottomText().equals("ALARMA") || _progress.getBottomText().equals("ALARM")) { 
_timer_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_active_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_negro.RemoveAllViews();
mostCurrent._panel_negro.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._starter.getObject()));
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._widgetservice.getObject()));
mostCurrent._starter._sonando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._starter._timer_pantalla.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(mostCurrent._starter.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+10*1000L,anywheresoftware.b4a.keywords.Common.True);
_removeshowwhenlocked();
if (_tts1.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._starter._config_data.Get((Object)("VOZ"))).equals((Object)("ON"))) { 
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
_tts1.Speak("Sensor de movimiento desactivado",anywheresoftware.b4a.keywords.Common.True);
 }else {
_tts1.Speak("Motion sensor disabled",anywheresoftware.b4a.keywords.Common.True);
 };
 };
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sensor de movimiento desactivado"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Motion sensor disabled"),anywheresoftware.b4a.keywords.Common.False);
 };
_load_values();
 };
return "";
}
/**
 * Speaks the starter's hour and minute when voice is on. With PANEL VISIBLE ON, the title and
 * label are simply shown. Otherwise they are shown briefly by Timer_On.
 */
public static String  _panel_reloj_click() throws Exception{
if (_tts1.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._starter._config_data.Get((Object)("VOZ"))).equals((Object)("ON"))) { 
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
_tts1.Speak("Son las "+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+" horas, con "+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0))+" minutos",anywheresoftware.b4a.keywords.Common.True);
 }else {
_tts1.Speak("It's "+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+" hours, with "+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0))+" minutes",anywheresoftware.b4a.keywords.Common.True);
 };
 };
if ((mostCurrent._starter._config_data.Get((Object)("PANEL VISIBLE"))).equals((Object)("ON"))) { 
mostCurrent._titulo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
// Five 500 ms ticks keep the title and label up for about 2.5 s.
_counter = (int) (5);
_timer_on.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * A long press arms the motion guard only when ESTADO SENSOR is ON, which _load_values turns off
 * on devices without an accelerometer.
 */
public static String  _panel_reloj_longclick() throws Exception{
if ((mostCurrent._starter._config_data.Get((Object)("ESTADO SENSOR"))).equals((Object)("ON"))) { 
_activar_sensor();
 };
return "";
}
/**
 * Steps forward, wrapping from 35 to 0.
 */
public static String  _panel_siguiente_click() throws Exception{
if (_rep_clima<35) { 
_rep_clima = (int) (_rep_clima+1);
 }else {
_rep_clima = (int) (0);
 };
_listar_clima();
return "";
}
/**
 * Every activity's afterFirstLayout reaches this method, either directly or by reflection. The
 * flag is set before the calls, so each module's _process_globals runs only once per process. A
 * failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        anywheresoftware.b4a.samples.httputils2.httputils2service._process_globals();
main._process_globals();
starter._process_globals();
alarm_on._process_globals();
config._process_globals();
setcolor._process_globals();
ajustes._process_globals();
widgetservice._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Sets the process-wide defaults. These include the guard phase lengths of 10 ticks for activation
 * and 300 for the alarm.
 */
public static String  _process_globals() throws Exception{
_nivel_bateria = (int) (0);
_real_nivel_bateria = (int) (0);
_rep_clima = (int) (0);
_icono_clima = "";
_temperatura = "";
_clima_width = (float) (0);
_textsize = (int) (0);
_progress = new circleprogressmasterwrapper.arcProgressMasterWrapper();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_timer_on = new anywheresoftware.b4a.objects.Timer();
_timer_clima = new anywheresoftware.b4a.objects.Timer();
_timer_bateria = new anywheresoftware.b4a.objects.Timer();
_timer_sensor = new anywheresoftware.b4a.objects.Timer();
_timer_active_sensor = new anywheresoftware.b4a.objects.Timer();
_p_ev = new anywheresoftware.b4a.phone.PhoneEvents();
_p = new anywheresoftware.b4a.phone.Phone();
_p_id = new anywheresoftware.b4a.phone.Phone.PhoneId();
_p_wake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_c = 0;
_r = 0;
_g = 0;
_b = 0;
_a = 0;
_x = 0;
_y = 0;
_z = 0;
_tts1 = new anywheresoftware.b4a.obejcts.TTS();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_sensor_count = 0;
_sensor_ev = new anywheresoftware.b4a.phone.Phone.PhoneSensors();
_sensor_mov = new anywheresoftware.b4a.phone.Phone.PhoneSensors();
_time_to_active_sensor = (int) (10);
_time_to_alarm_sensor = (int) (5*60);
_counter = (int) (0);
_counter = (int) (0);
return "";
}
/**
 * NFD normalization splits an accented letter into its base letter plus a combining mark.
 * Characters matching the combining-diacritical-marks block are then dropped one by one. Example:
 * "MIÉRCOLES" becomes "MIERCOLES". An empty input returns "".
 */
public static String  _removeaccents(String _word) throws Exception{
anywheresoftware.b4j.object.JavaObject _normal = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _stringbuilder1 = null;
int _i = 0;
_normal = new anywheresoftware.b4j.object.JavaObject();
_normal.InitializeStatic("java.text.Normalizer");
_word = BA.ObjectToString(_normal.RunMethod("normalize",new Object[]{(Object)(_word),(Object)("NFD")}));
_stringbuilder1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_stringbuilder1.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_word.length()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("\\p{InCombiningDiacriticalMarks}",BA.ObjectToString(_word.charAt(_i)))==anywheresoftware.b4a.keywords.Common.False) { 
_stringbuilder1.Append(BA.ObjectToString(_word.charAt(_i)));
 };
 }
};
return _stringbuilder1.ToString();
}
/**
 * Removes, from the current activity's window, the flags that _setshowwhenlocked adds. It is
 * called when the guard is cancelled or before exiting.
 */
public static String  _removeshowwhenlocked() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflection = null;
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflection.Target = _reflection.GetActivity(processBA);
_reflection.Target = _reflection.RunMethod("getWindow");
// Dismiss-keyguard, turn-screen-on, show-when-locked and keep-screen-on window flags.
_reflection.RunMethod2("clearFlags",BA.NumberToString(6815872),"java.lang.int");
return "";
}
/**
 * Writes the whole shared map to WATCHME.MAP in the internal directory, replacing the file each
 * time.
 */
public static String  _save_config() throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WATCHME.MAP",mostCurrent._starter._config_data);
return "";
}
/**
 * Counts as movement only while Timer_Sensor runs (the alarm phase), and only when all three axes
 * differ from the baseline by more than 2. Example with baseline (0,0,9): a reading of (3,-3,5)
 * triggers, while (3,0,9) does not. A trigger stops the guard, restores the labels, announces it,
 * clears the starter's ringing state and saves ESTADO ALARMA OFF.
 */
public static String  _sensor_ev_sensorchanged(float[] _values) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Abs(_x-_values[(int) (0)])>2 && anywheresoftware.b4a.keywords.Common.Abs(_y-_values[(int) (1)])>2 && anywheresoftware.b4a.keywords.Common.Abs(_z-_values[(int) (2)])>2 && _timer_sensor.getEnabled()) { 
_timer_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_negro.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_negro.RemoveAllViews();
if ((mostCurrent._starter._config_data.Get((Object)("PANEL VISIBLE"))).equals((Object)("ON"))) { 
mostCurrent._titulo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._titulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_tts1.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._starter._config_data.Get((Object)("VOZ"))).equals((Object)("ON"))) { 
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
_tts1.Speak("Sensor de movimiento desactivado",anywheresoftware.b4a.keywords.Common.True);
 }else {
_tts1.Speak("Motion sensor disabled",anywheresoftware.b4a.keywords.Common.True);
 };
 };
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sensor de movimiento desactivado"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Motion sensor disabled"),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._starter._sonando = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._starter._timer_pantalla.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_active_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._config_data.Put((Object)("ESTADO ALARMA"),(Object)("OFF"));
_save_config();
 };
return "";
}
/**
 * A proximity reading of 0, such as a hand over the sensor, acts like a tap on the black panel
 * while that panel is visible.
 */
public static String  _sensor_mov_sensorchanged(float[] _values) throws Exception{
if (_values[(int) (0)]==0) { 
if (mostCurrent._panel_negro.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_panel_negro_click();};
 };
return "";
}
/**
 * Adds the same window flags that _removeshowwhenlocked clears, on the current activity's window.
 */
public static String  _setshowwhenlocked() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflection = null;
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflection.Target = _reflection.GetActivity(processBA);
_reflection.Target = _reflection.RunMethod("getWindow");
// Dismiss-keyguard, turn-screen-on, show-when-locked and keep-screen-on window flags.
_reflection.RunMethod2("addFlags",BA.NumberToString(6815872),"java.lang.int");
return "";
}
/**
 * During activation, each second sets the ring to Round(90/10*count), at least 1, and increments
 * the count. Example: count 1 gives 9 and count 9 gives 81. Once the count reaches 10 it switches
 * to the alarm phase. It rebuilds a hidden ring labelled ALARMA or ALARM, restarts the count at 1,
 * starts Timer_Sensor and loads the SENSOR X/Y/Z baseline.
 */
public static String  _timer_active_sensor_tick() throws Exception{
if (_sensor_count>=_time_to_active_sensor) { 
_timer_active_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_sensor_count = (int) (1);
_progress.RemoveView();
mostCurrent._panel_negro.RemoveAllViews();
_progress.Initialize(processBA,"Progress");
_progress.setVisible(anywheresoftware.b4a.keywords.Common.False);
_progress.setMax((int) (90));
// The minimum of 1 keeps the ring from showing empty. At the start of the alarm phase, 90/300*1 =
// 0.3 rounds to 0.
if (anywheresoftware.b4a.keywords.Common.Round((double) (90d/(double)_time_to_active_sensor*_sensor_count))<1) { 
_progress.setProgress((int) (1));
 }else {
_progress.setProgress((int) (anywheresoftware.b4a.keywords.Common.Round((double) (90d/(double)_time_to_active_sensor*_sensor_count))));
 };
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
_progress.setBottomText("ALARMA");
 }else {
_progress.setBottomText("ALARM");
 };
_progress.setBottomTextSize((float) (20));
_progress.setSuffixText("%");
_progress.setSuffixTextSize((float) (50));
_progress.setSuffixTextPadding((float) (0));
_progress.setTextSize((float) (50));
_progress.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_progress.setStrokeWidth((float) (30));
_progress.setUnfinishedStrokeColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (100),(int) (100),(int) (100)));
_progress.setFinishedStrokeColor((int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
mostCurrent._panel_negro.AddView((android.view.View)(_progress.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA)));
_progress.BringToFront();
_timer_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_x = (int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("SENSOR X"))));
_y = (int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("SENSOR Y"))));
_z = (int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("SENSOR Z"))));
 }else {
if (anywheresoftware.b4a.keywords.Common.Round((double) (90d/(double)_time_to_active_sensor*_sensor_count))<1) { 
_progress.setProgress((int) (1));
 }else {
_progress.setProgress((int) (anywheresoftware.b4a.keywords.Common.Round((double) (90d/(double)_time_to_active_sensor*_sensor_count))));
 };
_sensor_count = (int) (_sensor_count+1);
 };
return "";
}
/**
 * Every 350 ms, cycles frames 0, 1, 2, 3 and back to 0. The glyph walks from the one used for the
 * lowest battery band to the one used for the highest, and the real level is always shown next to
 * it.
 */
public static String  _timer_bateria_tick() throws Exception{
switch (BA.switchObjectToInt(_nivel_bateria,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
mostCurrent._bateria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf243)))+" "+BA.NumberToString(_real_nivel_bateria)+"%"));
 break; }
case 1: {
mostCurrent._bateria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf242)))+" "+BA.NumberToString(_real_nivel_bateria)+"%"));
 break; }
case 2: {
mostCurrent._bateria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf241)))+" "+BA.NumberToString(_real_nivel_bateria)+"%"));
 break; }
case 3: {
mostCurrent._bateria.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf240)))+" "+BA.NumberToString(_real_nivel_bateria)+"%"));
 break; }
}
;
if (_nivel_bateria>=3) { 
_nivel_bateria = (int) (0);
 }else {
_nivel_bateria = (int) (_nivel_bateria+1);
 };
return "";
}
/**
 * Every 30 minutes, re-reads the stored WEATHER.MAP and redraws the icon before the temperature,
 * because the temperature's position depends on the icon width.
 */
public static String  _timer_clima_tick() throws Exception{
_getoldclima();
_mostrar_clima();
_mostrar_temperatura_clima();
return "";
}
/**
 * With _counter at 5, the ticks at 0.5 s to 2.0 s keep the labels visible (counter 4 to 1), and
 * the tick at 2.5 s reaches 0, hides them and stops the timer.
 */
public static String  _timer_on_tick() throws Exception{
_counter = (int) (_counter-1);
if (_counter<=0) { 
_timer_on.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._titulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._titulo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * During the alarm phase, each second sets the ring to Round(90/300*count), at least 1. Example:
 * count 100 gives 30. When the count reaches 300, about five minutes, the guard panel closes, the
 * labels follow PANEL VISIBLE and alarm_on starts. The count is not reset here.
 */
public static String  _timer_sensor_tick() throws Exception{
if (_sensor_count>=_time_to_alarm_sensor) { 
_timer_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer_active_sensor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_negro.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_negro.RemoveAllViews();
if ((mostCurrent._starter._config_data.Get((Object)("PANEL VISIBLE"))).equals((Object)("ON"))) { 
mostCurrent._titulo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._titulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._alarm_on.getObject()));
 }else {
if (anywheresoftware.b4a.keywords.Common.Round((double) (90d/(double)_time_to_alarm_sensor*_sensor_count))<1) { 
_progress.setProgress((int) (1));
 }else {
_progress.setProgress((int) (anywheresoftware.b4a.keywords.Common.Round((double) (90d/(double)_time_to_alarm_sensor*_sensor_count))));
 };
_progress.setVisible(anywheresoftware.b4a.keywords.Common.True);
_sensor_count = (int) (_sensor_count+1);
 };
return "";
}
public static String  _timer1_tick() throws Exception{
_hora1 = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0));
// Although the timer ticks every second, drawing happens only when the "HH:mm" text changes, so
// the clock normally redraws once per minute.
if ((mostCurrent._hora1).equals(mostCurrent._lasthora) == false) { 
mostCurrent._panel_reloj.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
mostCurrent._lasthora = mostCurrent._hora1;
_centrar_texto(mostCurrent._panel_reloj,_hora1,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(),anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))),(int) (BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))));
 };
return "";
}
/**
 * Opens the settings only when the lock screen is not restricting input. Otherwise it shows a
 * toast in the chosen language.
 */
public static String  _titulo_click() throws Exception{
if (_checklockscreen()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._ajustes.getObject()));
 }else {
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Configuracion desactivada por pantalla de bloqueo. Vaya a la aplicacion para configurar"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Configuration disabled by lock screen. Go to the application to configure"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * On success it re-enables every top-level view and sets Spanish when IDIOMA is ES and English
 * otherwise, with pitch and rate 1.0. On failure it shows an error dialog.
 */
public static String  _tts1_ready(boolean _success) throws Exception{
int _i = 0;
if (_success) { 
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._activity.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
mostCurrent._activity.GetView(_i).setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }
};
if ((mostCurrent._starter._config_data.Get((Object)("IDIOMA"))).equals((Object)("ES"))) { 
_tts1.SetLanguage("es","");
 }else {
_tts1.SetLanguage("en","");
 };
_tts1.setPitch((float) (1.0));
_tts1.setSpeechRate((float) (1.0));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error initializing TTS engine."),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
return "";
}
/**
 * Calling registerReceiver with a null receiver returns the last sticky battery broadcast without
 * registering anything. The level is level/scale*100. Example: 45 of 50 gives 90. If either extra
 * is missing (-1), it returns 50.
 */
public float getBatteryLevel(float unused) {
    Intent intent = registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    int level = intent.getIntExtra("level", -1);
    int scale = intent.getIntExtra("scale", -1);
    return level != -1 && scale != -1 ? (float) level / scale * 100.0F : 50.0F;
}
}
