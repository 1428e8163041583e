/*
 * A settings screen for the clock's look: text color and transparency, blur radius, background
 * image, an effect image drawn over the text, font and alarm sound, with a live preview on two
 * panels. Every setting is kept in the shared map mostCurrent._starter._config_data. Each handler
 * changes an entry, writes the whole map to WATCHME.MAP in internal storage through _save_config,
 * then repaints through _load_values or _timer1_tick. Both repaint paths draw with _centrar_texto,
 * which reads the static _a, _r, _g, _b, _bmp and _bmp_fondo fields, so those must be refreshed
 * whenever their settings change. The lifecycle code builds processBA once per process, waits for
 * the first measured layout, then raises activity_create and activity_resume by name to the static
 * handlers.
 */
package ar.calvibex.relojdigitalite;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import com.AB.ABExtDrawing.ABExtDrawing;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity bridged to the BA event runtime: lifecycle, key and menu callbacks are turned
 * into named events (activity_create, activity_keypress, activity_pause...) raised through
 * processBA, which dispatches them to the static underscore-prefixed handlers of this class after
 * loadHtSubs has registered them.
 */
public class setcolor extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen: set in onCreate and onResume, cleared in onPause.
	 * afterFirstLayout, ResumeMessage and WaitForLayout compare against it so that work meant for
	 * a replaced instance is dropped, and every static handler reaches its views through it, so
	 * they assume it is non-null while they run.
	 */
	public static setcolor mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a nonzero
	 * width, so the deferred setup in afterFirstLayout runs once per creation even if several
	 * WaitForLayout posts are pending.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. onCreate uses it to
	 * choose between building processBA and finishing a leftover instance, and activity_create
	 * receives it as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built on the first onCreate and reused by later instances; all events, hooks
	 * and paused state go through it.
	 */
	public static BA processBA;
	/**
	 * Built only in afterFirstLayout, so it stays null until the first layout is measured;
	 * onResume relies on that to avoid posting a resume before creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so only one copy of this screen stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an activity_keypress (and, in the next field, activity_keyup)
     * handler exists; null means not yet checked, and the lookup happens on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Two separate choosers so their results come back to different handlers: _efecto_choser to
 * _efecto_choser_result for the effect image, _cchoser to _cchoser_result for the background,
 * matched by the event names given at Initialize in _activity_create.
 */
public static Phone.ContentChooser _efecto_choser = null;
public static Phone.ContentChooser _cchoser = null;
/**
 * Initialized in _activity_create with a 1*60*1000 = 60000 ms interval; each tick calls
 * _timer1_tick.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * _hora is the "HH:MM" text built on each tick and _lasthora the text last drawn; a tick repaints
 * only when they differ, so clearing _lasthora forces the next tick to repaint.
 */
public static String _hora = "";
public static String _lasthora = "";
public static anywheresoftware.b4a.phone.PhoneEvents _p_ev = null;
/**
 * Touch position in _panelcolor_touch: _x1/_y1 are percentages of the panel size, _x2/_y2 the same
 * point in pixels of the palette bitmap.
 */
public static float _x1 = 0f;
public static float _y1 = 0f;
public static float _x2 = 0f;
public static float _y2 = 0f;
/**
 * Wraps the palette view's bitmap so _panelcolor_touch can read a pixel with GetPixel.
 */
public static CanvasWrapper.BitmapWrapper _imagen = null;
/**
 * Effect bitmap painted over the clock text by _centrar_texto; loaded in _activity_create,
 * _bateria_click and _efecto_choser_result, and also overwritten by _fitimage, which stores its
 * result here before returning it.
 */
public static CanvasWrapper.BitmapWrapper _bmp = null;
/**
 * Receives the raw pixel color picked in _panelcolor_touch before it is checked and stored as
 * COLOR.
 */
public static int _c = 0;
/**
 * These four receive the components that _getargb returns for the saved COLOR (indices 1, 2, 3 and
 * 0). _centrar_texto paints the text with them, which is why every writer of COLOR re-reads all
 * four right after storing it.
 */
public static int _r = 0;
public static int _g = 0;
public static int _b = 0;
public static int _a = 0;
public static ABExtDrawing _abex = null;
public static stringfunctions _sf = null;
/**
 * Background bitmap loaded at full screen size and drawn first, stretched over each clock panel,
 * by _centrar_texto.
 */
public static CanvasWrapper.BitmapWrapper _bmp_fondo = null;
public static Phone.PhoneWakeState _p_wake = null;
/**
 * Set just before a chooser is shown so that the pause caused by the chooser's own screen does not
 * finish this activity in _activity_pause; _activity_resume clears it again.
 */
public static boolean _choser = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _palette = null;
public static anywheresoftware.b4a.phone.Phone _p = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcolor = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelreloj = null;
public anywheresoftware.b4a.objects.LabelWrapper _bateria = null;
public anywheresoftware.b4a.objects.LabelWrapper _fondo = null;
public anywheresoftware.b4a.objects.LabelWrapper _statusbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _musica = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _alpha = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _blur = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelreloj_horizontal = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_transparencia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_blur = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_mascara = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_fondo = null;
/**
 * Other modules of the app; the handlers use them through mostCurrent for the settings map and
 * current time (_starter), the widget state (_widgetservice) and as StartActivity targets
 * (_ajustes).
 */
public httputils2service _httputils2service = null;
public ar.calvibex.relojdigitalite.main _main = null;
public ar.calvibex.relojdigitalite.starter _starter = null;
public ar.calvibex.relojdigitalite.alarm_on _alarm_on = null;
public ar.calvibex.relojdigitalite.config _config = null;
public ar.calvibex.relojdigitalite.ajustes _ajustes = null;
public ar.calvibex.relojdigitalite.widgetservice _widgetservice = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // First creation in the process builds processBA, loads the event sub table for this class
        // and records the display density; later creations instead finish a previous instance
        // still held in previousOne, unless that is this same object.
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "ar.calvibex.relojdigitalite", "ar.calvibex.relojdigitalite.setcolor");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setcolor).");
                p.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Drops the old activity BA from the shared process BA until afterFirstLayout builds the
        // one for this instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Setup is deferred until the layout has a real size; WaitForLayout polls for that. When
        // StarterHelper.startFromActivity returns true the first poll is posted here after 5 ms.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Runs once the layout is measured. It builds activityBA, wraps the activity, sets up process
     * and activity globals, raises activity_create with the first-time flag, then raises
     * activity_resume for this first showing, since onResume skipped it while activityBA was still
     * null.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "ar.calvibex.relojdigitalite", "ar.calvibex.relojdigitalite.setcolor");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ar.calvibex.relojdigitalite.setcolor", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals are set up before activity_create is raised because _activity_create reads the
        // view wrappers that _globals creates and the process objects such as _p, _p_wake and
        // _timer1.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (setcolor) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have started another activity or finished this one, replacing
        // mostCurrent; in that case the resume below must not run for this stale instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setcolor) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection so items added during
        // activity_create appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items added from event code before Android asks for the menu; the list is created
     * on the first item, so a null list means no items were added.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * Enables the action bar home button only when an activity_actionbarhomeclick handler exists;
     * failures of that reflection are printed and ignored. A hook may take over the whole menu;
     * otherwise each collected item is added with its icon, shown in the bar when asked and room
     * allows, and wired to raise its lowercased event name. Returning false with no items tells
     * Android not to show a menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises its own event and is consumed; every other item falls to the
        // default handling, since collected items use their own click listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        // Always true, so the menu is shown whenever it has items, after the hook has had its
        // chance to change it.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when a handler exists, so the event dispatch is skipped otherwise.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Returns this class so other modules can name it as a target for StartActivity or
     * CallSubDelayed, as this class does with mostCurrent._ajustes.getObject().
     */
    public static Class<?> getObject() {
        return setcolor.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any handler sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later the back key is reported as handled at once and the handler runs
            // later from the message queue through HandleKeyDelayed, which finishes the activity
            // itself if the handler declines; other keys are dispatched synchronously and fall to
            // the default handling when the handler returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null result, as well as true, counts as handled, so the default key-up handling
            // only runs on an explicit false.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later calls to getIntent return it rather than the one that
        // created the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause that arrives before afterFirstLayout has run has no wrapped activity and raises
        // no pause event.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (setcolor) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(), so it is true when the activity is going away and false for
        // a pause that leaves it alive.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Cleared after the pause event so handlers running inside activity_pause can still reach
        // the views through mostCurrent.
        mostCurrent = null;
        // Only an instance that stays alive is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null and afterFirstLayout raises the resume
        // itself; later resumes post ResumeMessage so the event runs after the current callback
        // returns.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so results of activities started through processBA, such as the two content
        // choosers, reach their result handlers.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the "globals" event, which runs _globals for this instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, 
        final String[] permissions, final int[] grantResults) {
        // Raises one activity_permissionresult event per permission with whether it was granted;
        // permissions and grantResults are read with the same index, so they must be the same
        // length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls initializeProcessGlobals of the app's main class by reflection; any failure, including a
 * missing class or method, is rethrown unchecked and aborts the activity setup.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
/**
 * Sets up the screen: fixed orientation, show-when-locked window flags, wake locks, the SetColor
 * layout, the minute timer and phone events, then fills the labels in the language chosen by
 * IDIOMA and loads the background, effect bitmap, color components and blur from the settings map
 * before the choosers are initialized.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _sound = "";
_p.SetScreenOrientation(processBA,(int) (1));
_setshowwhenlocked();
// Both wake locks are released before being acquired again, so a second creation does not take
// them on top of ones already held.
_p_wake.ReleaseKeepAlive();
_p_wake.ReleasePartialLock();
_p_wake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
_p_wake.PartialLock(processBA);
mostCurrent._activity.LoadLayout("SetColor",mostCurrent.activityBA);
// The blur bar's maximum is 3% of the screen width in pixels: on a 1080 px wide screen
// PerXToCurrent(100) is 1080 and 1080*3/100 = 32.4 becomes 32.
mostCurrent._blur.setMax((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*3/(double)100));
_timer1.Initialize(processBA,"Timer1",(long) (1*60*1000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_p_ev.Initialize(processBA,"P_Ev");
_sf._initialize(processBA);
// The background is sampled to the full screen size, not to the panel size; _centrar_texto
// stretches it over each panel.
_bmp_fondo.Initialize3((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND"))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)).getObject()));
_sound = BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("SOUND")));
// The sound name is first cut to 40 characters; a name longer than 6 characters is then shown
// without its last 4 characters, so "alarm.mp3" shows as "alarm", while shorter names show a
// generic SONIDO or SOUND label.
if (_sound.length()>40) { 
_sound = _sound.substring((int) (0),(int) (40));
 };
if (_sound.length()>6) { 
mostCurrent._musica.setTextSize((float) (16));
mostCurrent._musica.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf001)))+" "+_sound.substring((int) (0),(int) (_sound.length()-4))));
 }else {
mostCurrent._musica.setTextSize((float) (20));
if (mostCurrent._starter._config_data.Get((Object)("IDIOMA")).equals((Object)("ES"))) { 
mostCurrent._musica.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf001)))+" SONIDO"));
 }else {
mostCurrent._musica.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf001)))+" SOUND"));
 };
 };
// Labels are in Spanish only when IDIOMA is exactly "ES"; any other value gives the English texts.
// Each text carries a glyph built with Chr at a fixed position before or after the word.
if (mostCurrent._starter._config_data.Get((Object)("IDIOMA")).equals((Object)("ES"))) { 
mostCurrent._bateria.setText(BA.ObjectToCharSequence("MASCARA "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf123)))+" "));
mostCurrent._fondo.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf03e)))+" FONDO"));
mostCurrent._btn_fondo.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf07c)))+" ABRIR"));
mostCurrent._btn_mascara.setText(BA.ObjectToCharSequence("ABRIR "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf07c)))+" "));
mostCurrent._lbl_transparencia.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf042)))+" TRANSPARENCIA"));
mostCurrent._lbl_blur.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf185)))+" BLUR"));
mostCurrent._statusbar.setText(BA.ObjectToCharSequence("FUENTE "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf031)))+" "));
 }else {
mostCurrent._bateria.setText(BA.ObjectToCharSequence("LAYER "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf123)))+" "));
mostCurrent._fondo.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf03e)))+" BACKGROUND"));
mostCurrent._btn_fondo.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf07c)))+" OPEN"));
mostCurrent._btn_mascara.setText(BA.ObjectToCharSequence("OPEN "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf07c)))+" "));
mostCurrent._lbl_transparencia.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf042)))+" TRANSPARENCY"));
mostCurrent._lbl_blur.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf185)))+" BLUR"));
mostCurrent._statusbar.setText(BA.ObjectToCharSequence("FONT "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf031)))+" "));
 };
// The effect image is sampled at the panel size and then passed through _fitimage, which scales it
// by its longer side.
_bmp.InitializeSample(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT"))),mostCurrent._panelreloj.getWidth(),mostCurrent._panelreloj.getHeight());
_bmp = _fitimage(_bmp,mostCurrent._panelreloj.getWidth(),mostCurrent._panelreloj.getHeight());
// All four components are taken from the stored COLOR, and the transparency bar starts at its
// alpha.
_a = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (0)];
_r = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (1)];
_g = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (2)];
_b = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (3)];
mostCurrent._alpha.setValue(_a);
mostCurrent._blur.setValue((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BLUR")))));
// Choosers are initialized last, after the layout and settings, with event names matching their
// result handlers.
_cchoser.Initialize("CChoser");
_efecto_choser.Initialize("Efecto_Choser");
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// volume keys change the screen brightness
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_DOWN) { 
// A step of 0.1 is applied only while the value is above 0.1 (or below 0.9 on the way up). Past
// that, the value is set exactly to 0 or 1.
if ((double)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO"))))>0.1) { 
// With BRILLO at 0.15 one press gives about 0.05; the next press finds 0.05 not above 0.1 and sets
// it to exactly 0.
mostCurrent._starter._config_data.Put((Object)("BRILLO"),(Object)((double)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO"))))-0.1));
 }else {
mostCurrent._starter._config_data.Put((Object)("BRILLO"),(Object)(0));
 };
// The value is read back from the map after the update so the screen always shows what was stored.
_p.SetScreenBrightness(processBA,(float)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO")))));
 }else 
{ if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_UP) { 
if ((double)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO"))))<0.9) { 
mostCurrent._starter._config_data.Put((Object)("BRILLO"),(Object)((double)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO"))))+0.1));
 }else {
mostCurrent._starter._config_data.Put((Object)("BRILLO"),(Object)(1));
 };
_p.SetScreenBrightness(processBA,(float)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BRILLO")))));
 }else {
// Any key other than the volume keys saves the settings first; back then opens the ajustes screen
// and finishes this one, and every remaining key returns false so the system handles it.
_save_config();
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._ajustes.getObject()));
mostCurrent._activity.Finish();
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * When the widget is active its update is queued with CallSubDelayed so it runs after this pause
 * completes, then the settings are saved so the widget and other screens read the new values.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (mostCurrent._widgetservice._widget_activo) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._widgetservice.getObject()),"UpDate_Widget");
 };
_save_config();
// keep the activity alive while a content chooser is open
if (_choser==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();};
return "";
}
public static String  _activity_resume() throws Exception{
// Returning from a chooser clears the flag, then the preview is repainted from the map, which a
// chooser result may have changed while the activity was paused.
if (_choser==anywheresoftware.b4a.keywords.Common.True) { 
_choser = anywheresoftware.b4a.keywords.Common.False;};
_load_values();
return "";
}
/**
 * Keeps alpha at 50 or more: a value of 20 sets the bar back to 50 and stores COLOR with alpha 50
 * and the current red, green and blue; other values are stored as the new alpha. Setting the bar
 * from code can raise this handler again with _userchanged false, which the code does not check,
 * so it then takes the normal branch.
 */
public static String  _alpha_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_value<50) { 
mostCurrent._alpha.setValue((int)(50));
mostCurrent._starter._config_data.Put((Object)("COLOR"),(Object)(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),_r,_g,_b)));
_a = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (0)];
_r = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (1)];
_g = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (2)];
_b = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (3)];
_save_config();
_load_values();
 }else {
mostCurrent._starter._config_data.Put((Object)("COLOR"),(Object)(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_value,_r,_g,_b)));
_a = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (0)];
_r = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (1)];
_g = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (2)];
_b = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (3)];
_save_config();
_load_values();
 };
return "";
}
/**
 * Steps the effect to the next built-in asset image; an effect picked from a file has a longer
 * name and is reset to "00.PNG" instead. After the change the effect bitmap is reloaded, saved and
 * repainted.
 */
public static String  _bateria_click() throws Exception{
String _effect = "";
int _nfile = 0;
String _nfilename = "";
_effect = BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT")));
anywheresoftware.b4a.keywords.Common.Log(_effect+", "+BA.NumberToString(_effect.length()));
// built-in effects are named like "00.PNG": step to the next one
if (_effect.length()<=6) { 
// The new number is one more than the value _sf._vvv6 returns for the name, parsed as a number; a
// result that is not numeric makes parseDouble throw.
_nfile = (int) ((double)(Double.parseDouble(_sf._vvv6(_effect,(long) (2))))+1);
_nfilename = "";
// Numbers 0 to 9 get a leading zero and larger ones do not: 4 gives "04.PNG", 12 gives "12.PNG".
switch (BA.switchObjectToInt(_nfile,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: 
case 9: {
_nfilename = "0"+BA.NumberToString(_nfile)+".PNG";
 break; }
default: {
_nfilename = BA.NumberToString(_nfile)+".PNG";
 break; }
}
;
// When the next name is not among the assets the cycle wraps back to "00.PNG".
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_nfilename)) { 
mostCurrent._starter._config_data.Put((Object)("EFFECT DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("EFFECT"),(Object)(_nfilename));
 }else {
mostCurrent._starter._config_data.Put((Object)("EFFECT DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("EFFECT"),(Object)("00.PNG"));
 };
 }else {
_nfilename = BA.NumberToString(0)+".PNG";
mostCurrent._starter._config_data.Put((Object)("EFFECT DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("EFFECT"),(Object)("00.PNG"));
 };
// The effect is sampled at screen size, then fitted to the panel before being kept in _bmp.
_bmp.Initialize3((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT"))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)).getObject()));
_bmp = _fitimage(_bmp,mostCurrent._panelreloj.getWidth(),mostCurrent._panelreloj.getHeight());
_save_config();
_load_values();
return "";
}
/**
 * Opens the effect image chooser; _choser is set before Show so the pause it causes does not
 * finish the activity. The toast shows the device layout width and height as the recommended image
 * size.
 */
public static String  _bateria_longclick() throws Exception{
if (mostCurrent._starter._config_data.Get((Object)("IDIOMA")).equals((Object)("ES"))) { 
_choser = anywheresoftware.b4a.keywords.Common.True;
_efecto_choser.Show(processBA,"image/*","Seleccione una imagen");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Tamaño recomendado: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width)+"x"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)),anywheresoftware.b4a.keywords.Common.True);
 }else {
_choser = anywheresoftware.b4a.keywords.Common.True;
_efecto_choser.Show(processBA,"image/*","Select an image");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Size: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width)+"x"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Keeps the blur value, used as the blur radius in _centrar_texto, at 1 or more: a value of 0 sets
 * the bar back to 1 and stores 1.
 */
public static String  _blur_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_value<1) { 
mostCurrent._blur.setValue((int)(1));
mostCurrent._starter._config_data.Put((Object)("BLUR"),(Object)(1));
_save_config();
_load_values();
 }else {
mostCurrent._starter._config_data.Put((Object)("BLUR"),(Object)(_value));
_save_config();
_load_values();
 };
return "";
}
public static String  _btn_fondo_click() throws Exception{
// The button shares the long-click path of the background label, which opens the chooser.
_fondo_longclick();
return "";
}
public static String  _btn_mascara_click() throws Exception{
// The button shares the long-click path of the effect label, which opens the chooser.
_bateria_longclick();
return "";
}
/**
 * On success the chooser result is turned into a file path; an existing file is stored as an
 * absolute path with an empty directory, otherwise the built-in "0.JPG" is stored and a failure
 * toast shown. Either way the background is reloaded and the preview repainted. On cancel only a
 * toast is shown and the settings stay as they were.
 */
public static String  _cchoser_result(boolean _success,String _dir,String _file) throws Exception{
if (_success) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists("",_getpathfromcontentresult(_file))) { 
mostCurrent._starter._config_data.Put((Object)("BACKGROUND DIR"),(Object)(""));
mostCurrent._starter._config_data.Put((Object)("BACKGROUND"),(Object)(_getpathfromcontentresult(_file)));
_save_config();
 }else {
mostCurrent._starter._config_data.Put((Object)("BACKGROUND DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("BACKGROUND"),(Object)("0.JPG"));
_save_config();
if (mostCurrent._starter._config_data.Get((Object)("IDIOMA")).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se ha cargado la imagen"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to load image"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
_bmp_fondo.Initialize3((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND"))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)).getObject()));
_load_values();
 }else {
if (mostCurrent._starter._config_data.Get((Object)("IDIOMA")).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cancelado"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Paints one clock panel in layers: the background stretched over the panel, then the time text
 * grown to fit, centered and drawn with the current components and the BLUR radius, then the
 * effect bitmap stretched over the panel, then a 2 px outline in the same paint.
 */
public static String  _centrar_texto(anywheresoftware.b4a.objects.PanelWrapper _p,String _t,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf,long _colors,int _z) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r3 = null;
ABExtDrawing.ABPaint _paint = null;
float _mez = 0f;
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize((android.view.View)(_p.getObject()));
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),_p.getWidth(),_p.getHeight());
_c.DrawBitmap((android.graphics.Bitmap)(_bmp_fondo.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
_paint = new ABExtDrawing.ABPaint();
_paint.Initialize();
_mez = (float) (5);
_paint.SetTextSize(_mez);
_paint.SetARGB(_a,_r,_g,_b);
_paint.setTypeface((android.graphics.Typeface)(_tf.getObject()));
_paint.SetTextAlign((int) (1));
_paint.SetStyle((int) (0));
// The text starts at size 5 and its bounds are measured before the growth loop below.
_paint.GetTextBounds(_t,(int) (0),_t.length(),_r1.getObject());
// grow the text until it fills the panel
while (_r1.getWidth()<_p.getWidth()-(_p.getWidth()*10/(double)100) && _r1.getHeight()<_p.getHeight()-(_p.getHeight()*40/(double)100)) {
_mez = (float) (3+_mez);
_paint.SetTextSize(_mez);
_paint.GetTextBounds(_t,(int) (0),_t.length(),_r1.getObject());
 }
;
_r3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The screen-sized rectangle is only a holder; GetTextBounds below replaces it with the text
// bounds at the final size.
_r3.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_paint.GetTextBounds(_t,(int) (0),_t.length(),_r3.getObject());
_paint.SetStyle((int) (1));
_paint.SetBlurMaskFilter((float)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("BLUR")))),(int) (2));
// Subtracting the bounds' center from the panel's center puts the middle of the text on the middle
// of the panel: for a 1000x400 panel and bounds centered at (10, -60), the text is drawn from
// (490, 260).
_abex.drawText(_c,_t,(float) (_p.getWidth()/(double)2-_r3.getCenterX()),(float) (_p.getHeight()/(double)2-_r3.getCenterY()),_paint);
_r1.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),_p.getWidth(),_p.getHeight());
_c.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
_paint.SetStyle((int) (2));
_paint.SetBlurMaskFilter((float) (1),(int) (1));
_paint.SetStrokeWidth((float) (2));
// The outline rectangle ends one pixel short of the width and height so its right and bottom edges
// fall on the panel's last pixel column and row.
_r3.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),_p.getWidth()-1,_p.getHeight()-1);
_abex.drawRect(_c,(android.graphics.Rect)(_r3.getObject()),_paint);
return "";
}
public static boolean  _checklockscreen() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
// true while the keyguard restricts input
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The keyguard system service is fetched from the context and queried through reflection.
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod2("getSystemService","keyguard","java.lang.String");
return BA.ObjectToBoolean(_r.RunMethod("inKeyguardRestrictedInputMode"));
}
/**
 * Calls the static Bitmap.createScaledBitmap through JavaObject and wraps the new bitmap; the
 * source wrapper is passed in unchanged, and _filtered asks for smoothed scaling.
 */
public static CanvasWrapper.BitmapWrapper  _createscaledbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _width,int _height,boolean _filtered) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.InitializeStatic("android.graphics.Bitmap");
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_jo.RunMethod("createScaledBitmap",new Object[]{_bmp.getObject(),(Object)(_width),(Object)(_height),(Object)(_filtered)}))));
}
/**
 * Accepts only paths ending in lowercase ".png", so "IMG.PNG" is rejected with a toast and the
 * settings stay unchanged. An accepted, existing file is stored as an absolute path with an empty
 * directory; a path that does not exist stores the built-in "0.PNG" and shows a failure toast. On
 * cancel only a toast is shown.
 */
public static String  _efecto_choser_result(boolean _success,String _dir,String _file) throws Exception{
if (_success) { 
if (_getpathfromcontentresult(_file).endsWith(".png")==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._starter._config_data.Get((Object)("IDIOMA")).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("La imagen debe ser en formato PNG con transparencia"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("The image must be in PNG format with transparency"),anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists("",_getpathfromcontentresult(_file))) { 
mostCurrent._starter._config_data.Put((Object)("EFFECT DIR"),(Object)(""));
mostCurrent._starter._config_data.Put((Object)("EFFECT"),(Object)(_getpathfromcontentresult(_file)));
_save_config();
 }else {
mostCurrent._starter._config_data.Put((Object)("EFFECT DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("EFFECT"),(Object)("0.PNG"));
_save_config();
if (mostCurrent._starter._config_data.Get((Object)("IDIOMA")).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No se ha cargado la imagen"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to load image"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
// The effect is loaded at screen size without _fitimage here; _centrar_texto stretches it to the
// panel when drawing.
_bmp.Initialize3((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("EFFECT"))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)).getObject()));
_load_values();
 };
 }else {
if (mostCurrent._starter._config_data.Get((Object)("IDIOMA")).equals((Object)("ES"))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cancelado"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Returns a copy scaled by the longer side: landscape or square images are matched to _w, portrait
 * ones to _h, so the other side is not bounded. Examples: 2000x1000 with _w 800 gives scale 2.5
 * and 800x400; 300x600 with _h 1200 gives scale 2 and 600x1200; 2000x1900 with _w 800 gives
 * 800x760. Sizes are truncated to whole pixels.
 */
public static CanvasWrapper.BitmapWrapper  _fitimage(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imagen,int _w,int _h) throws Exception{
float _escala = 0f;
// scale by the longer side to the target width or height
if (_imagen.getWidth()>=_imagen.getHeight()) { 
if (_imagen.getWidth()>=_w) { 
_escala = (float) (_imagen.getWidth()/(double)_w);
_bmp = _createscaledbitmap(_imagen,(int) (_imagen.getWidth()/(double)_escala),(int) (_imagen.getHeight()/(double)_escala),anywheresoftware.b4a.keywords.Common.True);
 }else {
_escala = (float) (_w/(double)_imagen.getWidth());
_bmp = _createscaledbitmap(_imagen,(int) (_imagen.getWidth()*_escala),(int) (_escala*_imagen.getHeight()),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
if (_imagen.getHeight()>=_h) { 
_escala = (float) (_imagen.getHeight()/(double)_h);
_bmp = _createscaledbitmap(_imagen,(int) (_imagen.getWidth()/(double)_escala),(int) (_imagen.getHeight()/(double)_escala),anywheresoftware.b4a.keywords.Common.True);
 }else {
_escala = (float) (_h/(double)_imagen.getHeight());
_bmp = _createscaledbitmap(_imagen,(int) (_imagen.getWidth()*_escala),(int) (_escala*_imagen.getHeight()),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return _bmp;
}
/**
 * Steps the background to the next built-in asset image, with the same numbering and wrap to
 * "00.JPG" as the effect cycle; a background picked from a file has a longer name and is reset to
 * "00.JPG". The background is then reloaded at screen size, saved and repainted.
 */
public static String  _fondo_click() throws Exception{
String _background = "";
String _nfilename = "";
int _nfile = 0;
_background = BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND")));
// built-in backgrounds are named like "00.JPG": step to the next one
if (_background.length()<=6) { 
// The next number is one more than the numeric value of what _sf._vvv6 returns for the name; a
// non-numeric result makes parseDouble throw.
_nfile = (int) ((double)(Double.parseDouble(_sf._vvv6(_background,(long) (2))))+1);
switch (BA.switchObjectToInt(_nfile,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: 
case 9: {
_nfilename = "0"+BA.NumberToString(_nfile)+".JPG";
 break; }
default: {
_nfilename = BA.NumberToString(_nfile)+".JPG";
 break; }
}
;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_nfilename)) { 
mostCurrent._starter._config_data.Put((Object)("BACKGROUND DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("BACKGROUND"),(Object)(_nfilename));
 }else {
mostCurrent._starter._config_data.Put((Object)("BACKGROUND DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("BACKGROUND"),(Object)("00.JPG"));
 };
 }else {
mostCurrent._starter._config_data.Put((Object)("BACKGROUND DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("BACKGROUND"),(Object)("00.JPG"));
 };
_bmp_fondo.Initialize3((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND DIR"))),BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("BACKGROUND"))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)).getObject()));
_save_config();
_load_values();
return "";
}
/**
 * Opens the background chooser; _choser is set before Show so the pause it causes does not finish
 * the activity, and the toast shows the device layout size as the recommended image size.
 */
public static String  _fondo_longclick() throws Exception{
if (mostCurrent._starter._config_data.Get((Object)("IDIOMA")).equals((Object)("ES"))) { 
_choser = anywheresoftware.b4a.keywords.Common.True;
_cchoser.Show(processBA,"image/*","Seleccione una imagen");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Tamaño recomendado: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width)+"x"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)),anywheresoftware.b4a.keywords.Common.True);
 }else {
_choser = anywheresoftware.b4a.keywords.Common.True;
_cchoser.Show(processBA,"image/*","Select an image");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Size: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width)+"x"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Example: 0x80FF4020 gives [128, 255, 64, 32]. The unsigned shift keeps alpha in 0..255 even when
 * the color is a negative int, where a signed shift would give -128 here.
 */
public static int[]  _getargb(int _c) throws Exception{
int[] _res = null;
// splits a color into alpha, red, green and blue
_res = new int[(int) (4)];
;
_res[(int) (0)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0xff000000)),(int) (24));
_res[(int) (1)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0xff0000)),(int) (16));
_res[(int) (2)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0xff00)),(int) (8));
_res[(int) (3)] = anywheresoftware.b4a.keywords.Common.Bit.And(_c,(int) (0xff));
return _res;
}
/**
 * A string that already starts with "/" is returned unchanged. A media documents URI is reduced to
 * the id after the encoded colon "%3A", so ".../image%3A42" looks up _id 42 in the external images
 * table; any other URI is queried directly. The path comes from the _data column of the first row.
 */
public static String  _getpathfromcontentresult(String _str) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _li = null;
String _searchfor = "";
anywheresoftware.b4a.objects.ContentResolverWrapper _cr = null;
// content URIs are resolved to a file path through the media store
if (_str.startsWith("/")==anywheresoftware.b4a.keywords.Common.False) { 
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_li = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_searchfor = "";
_cr = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_cr.Initialize("");
if (_str.startsWith("content://com.android.providers.media.documents")) {
_searchfor = _str.substring((int) (_str.indexOf("%3A")+3));
_li.Parse("content://media/external/images/media");
_cursor = _cr.Query(_li,new String[]{"_data"},"_id = ?",new String[]{_searchfor},"");
 }else {
_li.Parse(_str);
_cursor = _cr.Query(_li,new String[]{"_data"},"",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
 };
_cursor.setPosition((int) (0));
_str = _cursor.GetString("_data");
_cursor.Close();
 };
return _str;
}
/**
 * Grows the size from 5 in steps of 3 while the text stays narrower than 90% of the screen width
 * and lower than 55% of its height, and returns the first size that reaches either limit,
 * truncated to an int.
 */
public static int  _gettextsize(String _t,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf) throws Exception{
ABExtDrawing.ABPaint _paint = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
float _mez = 0f;
_paint = new ABExtDrawing.ABPaint();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_paint.Initialize();
_mez = (float) (5);
_paint.SetTextSize(_mez);
_paint.setTypeface((android.graphics.Typeface)(_tf.getObject()));
_paint.GetTextBounds(_t,(int) (0),_t.length(),_r.getObject());
while (_r.getWidth()<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA) && _r.getHeight()<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),mostCurrent.activityBA)) {
_mez = (float) (3+_mez);
_paint.SetTextSize(_mez);
_paint.GetTextBounds(_t,(int) (0),_t.length(),_r.getObject());
 }
;
return (int) (_mez);
}
/**
 * Creates a fresh wrapper for each view field before activity_create runs, so _activity_create and
 * the handlers never see a null view field.
 */
public static String  _globals() throws Exception{
mostCurrent._palette = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelcolor = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelreloj = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bateria = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._fondo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._statusbar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._musica = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._alpha = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._blur = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._panelreloj_horizontal = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_transparencia = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_blur = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btn_mascara = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_fondo = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _hora_click() throws Exception{
// Toggles ESTADO ALARMA: "ON" becomes "OFF" and any other value becomes "ON"; both branches save
// and repaint.
if ((mostCurrent._starter._config_data.Get((Object)("ESTADO ALARMA"))).equals((Object)("ON"))) { 
mostCurrent._starter._config_data.Put((Object)("ESTADO ALARMA"),(Object)("OFF"));
_save_config();
_load_values();
 }else {
mostCurrent._starter._config_data.Put((Object)("ESTADO ALARMA"),(Object)("ON"));
_save_config();
_load_values();
 };
return "";
}
public static String  _load_config() throws Exception{
// Replaces the shared map with the contents of WATCHME.MAP in internal storage, the same file
// _save_config writes.
mostCurrent._starter._config_data = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WATCHME.MAP");
return "";
}
/**
 * Repaints the preview from the settings map: refreshes the sound label by the same length rule as
 * _activity_create, but without the 40 character cut, then clears both clock panels to fully
 * transparent and draws the current time into each with the font named by FUENTE. It does not
 * touch _lasthora.
 */
public static String  _load_values() throws Exception{
String _sound = "";
_sound = BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("SOUND")));
if (_sound.length()>6) { 
mostCurrent._musica.setTextSize((float) (16));
mostCurrent._musica.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf001)))+" "+_sound.substring((int) (0),(int) (_sound.length()-4))));
 }else {
mostCurrent._musica.setTextSize((float) (20));
if (mostCurrent._starter._config_data.Get((Object)("IDIOMA")).equals((Object)("ES"))) { 
mostCurrent._musica.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf001)))+" SONIDO"));
 }else {
mostCurrent._musica.setText(BA.ObjectToCharSequence(" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf001)))+" SOUND"));
 };
 };
mostCurrent._panelreloj.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
// NumberFormat with 2 minimum digits and no fraction pads each part, so 7 hours 5 minutes becomes
// "07:05".
_centrar_texto(mostCurrent._panelreloj,anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
mostCurrent._panelreloj_horizontal.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_centrar_texto(mostCurrent._panelreloj_horizontal,anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
return "";
}
/**
 * Lets the user pick an .mp3 starting at the external storage root. OK with an existing file
 * stores its folder and name; OK with a missing file stores the built-in "0.MP3". A NEGATIVE
 * response, from the button labelled Default, also restores "0.MP3", while any other response
 * leaves the setting as it was; the label is refreshed in every case.
 */
public static String  _musica_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.FileDialog _nombrearchivo = null;
int _response = 0;
_nombrearchivo = new anywheresoftware.b4a.agraham.dialogs.InputDialog.FileDialog();
_nombrearchivo.setFileFilter(".mp3");
_nombrearchivo.setFilePath(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal());
_response = _nombrearchivo.Show(BA.ObjectToCharSequence("SOUND"),"Ok","Cancel","Default",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists("",anywheresoftware.b4a.keywords.Common.File.Combine(_nombrearchivo.getFilePath(),_nombrearchivo.getChosenName()))) { 
mostCurrent._starter._config_data.Put((Object)("SOUND DIR"),(Object)(_nombrearchivo.getFilePath()));
mostCurrent._starter._config_data.Put((Object)("SOUND"),(Object)(_nombrearchivo.getChosenName()));
_save_config();
 }else {
mostCurrent._starter._config_data.Put((Object)("SOUND DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("SOUND"),(Object)("0.MP3"));
_save_config();
 };
 }else {
if (_nombrearchivo.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
mostCurrent._starter._config_data.Put((Object)("SOUND DIR"),(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
mostCurrent._starter._config_data.Put((Object)("SOUND"),(Object)("0.MP3"));
_save_config();
 };
 }
;
_load_values();
return "";
}
public static String  _panelcolor_touch(int _action,float _x,float _y) throws Exception{
// Touches within 1 px of the panel edge are ignored.
if (_x>1 && _x<mostCurrent._panelcolor.getWidth()-1 && _y>1 && _y<mostCurrent._panelcolor.getHeight()-1) { 
// map the touch point onto the palette bitmap and read the pixel color
_imagen.setObject((android.graphics.Bitmap)(mostCurrent._palette.getBitmap()));
// The touch is mapped through percentages so the panel and bitmap sizes can differ: (300, 150) on
// a 600x300 panel is 50%, 50%, which on a 400x200 palette bitmap reads pixel (200, 100).
_x1 = (float) (_x*100/(double)mostCurrent._panelcolor.getWidth());
_y1 = (float) (_y*100/(double)mostCurrent._panelcolor.getHeight());
_x2 = (float) (_x1*_imagen.getWidth()/(double)100);
_y2 = (float) (_y1*_imagen.getHeight()/(double)100);
_c = _imagen.GetPixel((int) (_x2),(int) (_y2));
// Only fully opaque pixels are taken, so transparent parts of the palette image do not change the
// color; a picked color also sets COLOR BATERIA to OFF and moves the transparency bar to the new
// alpha.
if (_getargb(_c)[(int) (0)]>=255) { 
mostCurrent._starter._config_data.Put((Object)("COLOR BATERIA"),(Object)("OFF"));
mostCurrent._starter._config_data.Put((Object)("COLOR"),(Object)(_c));
_a = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (0)];
_r = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (1)];
_g = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (2)];
_b = _getargb((int)(BA.ObjectToNumber(mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (3)];
mostCurrent._alpha.setValue(_a);
_save_config();
_load_values();
 };
 };
return "";
}
/**
 * Creates the process-wide objects the handlers share and resets the numeric state and the chooser
 * flag; _activity_create depends on these being in place.
 */
public static String  _process_globals() throws Exception{
_efecto_choser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_cchoser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_p = new anywheresoftware.b4a.phone.Phone();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_hora = "";
_lasthora = "";
_p_ev = new anywheresoftware.b4a.phone.PhoneEvents();
_p = new anywheresoftware.b4a.phone.Phone();
_x1 = 0f;
_y1 = 0f;
_x2 = 0f;
_y2 = 0f;
_imagen = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_c = 0;
_r = 0;
_g = 0;
_b = 0;
_a = 0;
_abex = new ABExtDrawing();
_sf = new adr.stringfunctions.stringfunctions();
_bmp_fondo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_p_wake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_choser = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _save_config() throws Exception{
// Writes the whole settings map, not only the changed entry, so every handler calls this after its
// changes and before repainting.
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WATCHME.MAP",mostCurrent._starter._config_data);
return "";
}
public static String  _setshowwhenlocked() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The window belongs to processBA's current activity, so this must run while this activity is the
// one attached, as it is from _activity_create.
_r.Target = _r.GetActivity(processBA);
_r.Target = _r.RunMethod("getWindow");
// keep screen on, show when locked, turn screen on, dismiss keyguard
_r.RunMethod2("addFlags",BA.NumberToString(0x00680080),"java.lang.int");
return "";
}
/**
 * Steps the font to the next built-in asset font named like "00.TTF", with the same numbering as
 * the image cycles and a wrap to "00.TTF" when the next file is missing. It then recomputes the
 * stored text size for the new font and forces a repaint.
 */
public static String  _statusbar_click() throws Exception{
String _nfont = "";
int _nfile = 0;
String _nfilename = "";
_nfont = BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")));
// One more than the numeric value of what _sf._vvv6 returns for the current font name; a
// non-numeric result makes parseDouble throw.
_nfile = (int) ((double)(Double.parseDouble(_sf._vvv6(_nfont,(long) (2))))+1);
switch (BA.switchObjectToInt(_nfile,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: 
case 9: {
_nfilename = "0"+BA.NumberToString(_nfile)+".TTF";
 break; }
default: {
_nfilename = BA.NumberToString(_nfile)+".TTF";
 break; }
}
;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_nfilename)) { 
mostCurrent._starter._config_data.Put((Object)("FUENTE"),(Object)(_nfilename));
 }else {
mostCurrent._starter._config_data.Put((Object)("FUENTE"),(Object)("00.TTF"));
 };
// TAMAÑO is measured on the sample "00:00" with the new font, so it follows the font's own glyph
// widths.
mostCurrent._starter._config_data.Put((Object)("TAMAÑO"),(Object)(_gettextsize("00:00",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))))));
_save_config();
// Clearing the last drawn time makes the tick below repaint even though the time has not changed.
_lasthora = "";
_timer1_tick();
return "";
}
public static String  _timer1_tick() throws Exception{
// Builds the zero-padded "HH:MM" text from the time held by the starter module.
_hora = anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0));
// redraw only when the displayed time changes
if ((_hora).equals(_lasthora) == false) { 
_lasthora = _hora;
mostCurrent._panelreloj.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_centrar_texto(mostCurrent._panelreloj,_hora,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
mostCurrent._panelreloj_horizontal.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_centrar_texto(mostCurrent._panelreloj_horizontal,anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetHour(mostCurrent._starter._hora),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(DateTime.GetMinute(mostCurrent._starter._hora),(int) (2),(int) (0)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(mostCurrent._starter._config_data.Get((Object)("FUENTE")))))),BA.ObjectToLongNumber(mostCurrent._starter._config_data.Get((Object)("COLOR"))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 };
return "";
}
/**
 * Posted by onResume for resumes after the first; the weak reference avoids holding an instance
 * that has since been destroyed.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        // Does nothing if the activity paused again or was replaced before the message ran, so no
        // resume event reaches a stale instance.
        if (mostCurrent == null || mostCurrent != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setcolor) Resume **");
        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
    }
}
    /**
     * Runs the activity_keypress handler either later from the message queue (run, used for the
     * back key) or at once (runDirectly).
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result counts as handled; on false the back key finishes the
            // activity, because the posted back key was already reported as handled to Android.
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
    /**
     * Raises the item's event name plus "_click", passing the item title as the sender, and always
     * reports the click as handled.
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
    static class WaitForLayout implements Runnable {
        public void run() {
            // Stops if setup already ran for the current instance or no instance is current.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A zero width means the layout has not been measured yet, so it polls again after 5
            // ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The measured size is written into the layout params so the layout keeps that size
            // before setup runs.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

}
