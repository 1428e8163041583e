/*
 * Runs the Android service behind a home-screen clock widget: it draws the time, date, temperature
 * and either the alarm time or month and year into bitmaps and pushes them into RemoteViews.
 * onCreate builds the process-wide processBA once and maps the lowercase sub names to methods, and
 * onStartCommand routes each start through handleStart to _service_start. The nested
 * widgetservice_BR receiver wraps every broadcast it gets into the "b4a_internal_intent" extra and
 * starts this service, so widget events arrive as service starts. State is shared through static
 * fields (_rv, _timer_hora, _widget_activo, _lasttime). Font, colour, blur, temperature and alarm
 * settings are read from _starter._config_data through mostCurrent, so the drawing subs need a
 * live service instance.
 */
package ar.calvibex.relojdigitalite;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The lifecycle overrides here bridge Android callbacks to the static subs below by raising named
 * events on processBA (service_create, service_start, service_destroy), which resolve to the
 * matching lowercase _methods.
 */
public class widgetservice extends  android.app.Service{
	/**
	 * Set in onCreate and cleared in onDestroy; every static sub that reads module references or
	 * configuration goes through it, so those subs can only run while the service instance exists.
	 */
	static widgetservice mostCurrent;
	/**
	 * Process-wide; created on the first onCreate and reused when the service is created again, so
	 * global initialization happens once per process.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Returns the class itself, which StopService and other calls use to name this service.
     */
    public static Class<?> getObject() {
		return widgetservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Guards the once-per-process setup: a second create after a destroy skips straight to
        // building a new ServiceHelper.
        if (processBA == null) {
            processBA = new BA(this, null, null, "ar.calvibex.relojdigitalite", "ar.calvibex.relojdigitalite.widgetservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Invokes initializeProcessGlobals on the package's main class by reflection; any
                // failure is rethrown unchecked and aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs with this class's methods, which raiseEvent and the
            // "service_start" lookup in handleStart depend on; events raised before this point
            // find no handler.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A fresh helper is made on every create, while processBA.service is pointed at the newest
        // instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "ar.calvibex.relojdigitalite.widgetservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		// When the starter helper allows it, service_create is raised here; otherwise the create
		// event is deferred and raised together with the first start inside the Runnable queued in
		// onStartCommand.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (widgetservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Old-style start callback; forwards to onStartCommand with flags and startId both 0.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper accepts the Runnable, handleStart runs through it; the empty
    	// statement after the condition means nothing else happens on that path.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// Queued path: once the helper releases the wait, this Runnable raises service_create
			// and then handleStart in that order, so _rv and the timer exist before service_start
			// touches them, and finally clears the wait.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (widgetservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after killing it unless new
		// start intents are pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Looks up the service_start sub; if it takes a parameter, the start intent is wrapped,
     * preferring the nested intent put there by widgetservice_BR so the sub sees the original
     * widget broadcast. A null intent leaves the wrapper without an object.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (widgetservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent")) {
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				}
    				else
    					iw.setObject(intent);
    			}
				processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (widgetservice) Destroy **");
		// The destroy event is raised before mostCurrent and processBA.service are cleared, so
		// _service_destroy still runs while the service is registered.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared RemoteViews wrapper; replaced in _process_globals and then built from the widget layout
 * in _service_create, with event prefix "rv".
 */
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _rv = null;
/**
 * One-second timer created in _process_globals and started in _service_create; its ticks raise
 * Timer_Hora events handled by _timer_hora_tick.
 */
public static anywheresoftware.b4a.objects.Timer _timer_hora = null;
/**
 * True between create or start and disable or destroy; _update_widget draws only while it is true.
 */
public static boolean _widget_activo = false;
/**
 * Reset to an empty string in _process_globals; _timer_hora_tick compares the current HH:mm
 * against it to decide whether to redraw.
 */
public static String _lasttime = "";
/**
 * Module references read through mostCurrent: _main, _config, _setcolor, _alarm_on and _ajustes
 * for pause checks and StartActivity, _starter for the configuration map.
 */
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public ar.calvibex.relojdigitalite.main _main = null;
public ar.calvibex.relojdigitalite.starter _starter = null;
public ar.calvibex.relojdigitalite.alarm_on _alarm_on = null;
public ar.calvibex.relojdigitalite.config _config = null;
public ar.calvibex.relojdigitalite.setcolor _setcolor = null;
public ar.calvibex.relojdigitalite.ajustes _ajustes = null;
/**
 * Entry for every start intent, including forwarded widget broadcasts.
 */
public static String  _service_start (anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Widget Start");
// HandleWidgetEvents consumes widget broadcasts (such as disable, update requests and view clicks,
// which reach the rv_ and img_ subs) and returns true; any other start marks the widget active and
// tries a redraw through _update_widget.
if (_rv.HandleWidgetEvents(processBA,_startingintent.getObject())) { 
 }else {
_widget_activo = anywheresoftware.b4a.keywords.Common.True;
_update_widget();
 };
return "";
}
/**
 * Runs once per created service: builds the RemoteViews from the widget layout, starts the 1000 ms
 * timer and draws at once so the widget does not wait for the first tick.
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Widget Create");
_widget_activo = anywheresoftware.b4a.keywords.Common.True;
// "LayoutWidget" names the designer layout and "rv" the event prefix, which is where the
// _rv_disabled and _rv_requestupdate subs get their names.
_rv = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.widgetservice_layout,"LayoutWidget","rv");
_timer_hora.Initialize(processBA,"Timer_Hora",(long) (1000));
_timer_hora.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_timer_hora_tick();
return "";
}
/**
 * Runs every second while the timer is enabled; it skips the _widget_activo and paused-activity
 * checks that _update_widget applies.
 */
public static String  _timer_hora_tick() throws Exception{
// Logs the full time with two-digit parts, for example 9:05:07 as "WIDGET: 09:05:07".
anywheresoftware.b4a.keywords.Common.Log("WIDGET: "+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0)));
// NumberFormat2 with 2 minimum integer digits, 0 fractions and no grouping turns hour 9 and minute
// 5 into "09:05"; the images are redrawn only when that text differs from _lasttime.
if (!(anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+":"+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)).equals(_lasttime)) { 
_rv.SetImage(processBA,"Img_Hora",_centrar_texto_hora().getObject());
_rv.SetImage(processBA,"Img_Fecha",_centrar_texto_fecha().getObject());
_rv.SetImage(processBA,"Img_Temp",_centrar_texto_temp().getObject());
_rv.SetImage(processBA,"Img_Alarma",_centrar_texto_alarma().getObject());
// Sends all four new images to the home screen in a single update.
_rv.UpdateWidget(processBA);
 };
return "";
}
/**
 * Same four-image redraw as the tick, but gated by _widget_activo and by every listed activity
 * being paused.
 */
public static String  _update_widget() throws Exception{
// only redraw while none of the app's activities is in the foreground
if (_widget_activo==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,widgetservice.mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,widgetservice.mostCurrent._config.getObject())==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,widgetservice.mostCurrent._setcolor.getObject())==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,widgetservice.mostCurrent._alarm_on.getObject())==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,widgetservice.mostCurrent._ajustes.getObject())==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Log("Widget Update");
_rv.SetImage(processBA,"Img_Hora",_centrar_texto_hora().getObject());
_rv.SetImage(processBA,"Img_Fecha",_centrar_texto_fecha().getObject());
_rv.SetImage(processBA,"Img_Temp",_centrar_texto_temp().getObject());
_rv.SetImage(processBA,"Img_Alarma",_centrar_texto_alarma().getObject());
_rv.UpdateWidget(processBA);
 };
return "";
}
/**
 * Raised through HandleWidgetEvents when the widget is disabled; clearing the flag stops
 * _update_widget redraws and the service then stops itself.
 */
public static String  _rv_disabled() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Widget Disabled");
_widget_activo = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StopService(processBA,widgetservice.getObject());
return "";
}
/**
 * Re-sends the current RemoteViews without drawing new images.
 */
public static String  _rv_requestupdate() throws Exception{
_rv.UpdateWidget(processBA);
return "";
}
/**
 * Returns a 4-element array indexed alpha, red, green, blue, each 0 to 255; for example 0x80FF4020
 * gives {128, 255, 64, 32}.
 */
public static int[]  _getargb(int _color) throws Exception{
int[] _rvals = null;
// splits a packed color into alpha, red, green and blue
_rvals = new int[(int) (4)];
// The unsigned shift keeps alpha positive: with a signed shift, 0xFF000000 shifted right by 24
// would give -1 instead of 255.
_rvals[(int) (0)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_color,(int) (0xff000000)),(int) (24));
_rvals[(int) (1)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_color,(int) (0x00ff0000)),(int) (16));
_rvals[(int) (2)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_color,(int) (0x0000ff00)),(int) (8));
// Blue needs no shift since it already sits in the lowest byte.
_rvals[(int) (3)] = anywheresoftware.b4a.keywords.Common.Bit.And(_color,(int) (0x000000ff));
return _rvals;
}
/**
 * Calls the static android.graphics.Bitmap.createScaledBitmap through JavaObject and wraps the
 * returned bitmap; filter true asks for smoothed scaling.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createscaledbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _original,int _width,int _height,boolean _filter) throws Exception{
anywheresoftware.b4j.object.JavaObject _bmp = null;
_bmp = new anywheresoftware.b4j.object.JavaObject();
_bmp.InitializeStatic("android.graphics.Bitmap");
// The wrapper holds the new bitmap returned by createScaledBitmap, while the original bitmap is
// only read.
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmp.RunMethod("createScaledBitmap",new Object[]{_original.getObject(),_width,_height,_filter})));
}
/**
 * Only the longer side is matched to its limit (width for square or landscape images, height for
 * portrait ones); the other dimension follows the aspect ratio and is not checked against its own
 * limit.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _fitimage(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _original,int _maxwidth,int _maxheight) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _result = null;
float _scale = 0f;
// scales along the longer side, keeping the aspect ratio
if (_original.getWidth()>=_original.getHeight()) { 
// Shrinking: a 600x300 image with maxwidth 200 gives scale 3 and a 200x100 result; enlarging
// below: a 100x50 image with maxwidth 200 gives scale 2 and 200x100.
if (_original.getWidth()>=_maxwidth) { 
_scale = (float) (_original.getWidth()/(double)_maxwidth);
_result = _createscaledbitmap(_original,(int) (_original.getWidth()/(double)_scale),(int) (_original.getHeight()/(double)_scale),anywheresoftware.b4a.keywords.Common.True);
 }else {
_scale = (float) (_maxwidth/(double)_original.getWidth());
_result = _createscaledbitmap(_original,(int) (_original.getWidth()*_scale),(int) (_scale*_original.getHeight()),anywheresoftware.b4a.keywords.Common.True);
 };
 }else if (_original.getHeight()>=_maxheight) { 
// Portrait case mirrors the width branch: a 300x900 image with maxheight 300 gives scale 3 and a
// 100x300 result.
_scale = (float) (_original.getHeight()/(double)_maxheight);
_result = _createscaledbitmap(_original,(int) (_original.getWidth()/(double)_scale),(int) (_original.getHeight()/(double)_scale),anywheresoftware.b4a.keywords.Common.True);
 }else {
_scale = (float) (_maxheight/(double)_original.getHeight());
_result = _createscaledbitmap(_original,(int) (_original.getWidth()*_scale),(int) (_scale*_original.getHeight()),anywheresoftware.b4a.keywords.Common.True);
 };
return _result;
}
/**
 * Finds a text size for txt in the box spanned by the two corners; Abs makes corner order
 * irrelevant, and both sides of every comparison go through DipToCurrent. The blur radius comes
 * straight from the BLUR setting.
 */
public static int  _gettextsize(int _x1,int _y1,int _x2,int _y2,String _txt,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf) throws Exception{
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
float _size = 0f;
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_p.Initialize();
_p.SetTextSize((float) (5));
_p.SetStyle((int) (1));
// Blur affects the measured bounds, so the size is found with the same blur setting the drawing
// paint later uses, though drawing scales the radius to BLUR*20/100.
_p.SetBlurMaskFilter((float) (BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("BLUR")))),(int) (2));
_p.setTypeface(_tf.getObject());
// Measures at the starting size of 5; the loops after it re-measure after each one-point step.
_p.GetTextBounds(_txt,(int) (0),_txt.length(),(android.graphics.Rect)(_r.getObject()));
_size = (float) (5);
// grow the text until it no longer fits the box
while (anywheresoftware.b4a.keywords.Common.DipToCurrent(_r.getWidth())<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (anywheresoftware.b4a.keywords.Common.Abs(_x2-_x1))) && anywheresoftware.b4a.keywords.Common.DipToCurrent(_r.getHeight())<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (anywheresoftware.b4a.keywords.Common.Abs(_y2-_y1)))) {
_size = (float) (_size+1);
_p.SetTextSize(_size);
_p.GetTextBounds(_txt,(int) (0),_txt.length(),(android.graphics.Rect)(_r.getObject()));
 }
// shrink it again until the height fits
while (anywheresoftware.b4a.keywords.Common.DipToCurrent(_r.getHeight())>=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (anywheresoftware.b4a.keywords.Common.Abs(_y2-_y1)))) {
_size = (float) (_size-1);
_p.SetTextSize(_size);
_p.GetTextBounds(_txt,(int) (0),_txt.length(),(android.graphics.Rect)(_r.getObject()));
 }
// Returns one point below the last size tried; for example, if growth stops at 60 because the
// width filled the box and the height still fits, the shrink loop does not run and 59 is returned.
return (int) (_size-1);
}
/**
 * Same grow-then-shrink search as _gettextsize, but the grow loop compares raw bounds with the raw
 * box, while the shrink loop scales only the measured height with DipToCurrent before comparing it
 * with the raw box height.
 */
public static int  _gettextsize_noblur(int _x1,int _y1,int _x2,int _y2,String _txt,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf) throws Exception{
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
float _size = 0f;
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_p.Initialize();
_p.SetTextSize((float) (5));
_p.SetStyle((int) (1));
_p.SetTextAlign((int) (1));
_p.setTypeface(_tf.getObject());
_p.SetBlurMaskFilter((float) (BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("BLUR")))),(int) (2));
_p.GetTextBounds(_txt,(int) (0),_txt.length(),(android.graphics.Rect)(_r.getObject()));
_size = (float) (5);
// grow the text until it no longer fits the box
while (_r.getWidth()<anywheresoftware.b4a.keywords.Common.Abs(_x2-_x1) && _r.getHeight()<anywheresoftware.b4a.keywords.Common.Abs(_y2-_y1)) {
_size = (float) (_size+1);
_p.SetTextSize(_size);
_p.GetTextBounds(_txt,(int) (0),_txt.length(),(android.graphics.Rect)(_r.getObject()));
 }
// shrink it again until the height fits
while (anywheresoftware.b4a.keywords.Common.DipToCurrent(_r.getHeight())>=anywheresoftware.b4a.keywords.Common.Abs(_y2-_y1)) {
_size = (float) (_size-1);
_p.SetTextSize(_size);
_p.GetTextBounds(_txt,(int) (0),_txt.length(),(android.graphics.Rect)(_r.getObject()));
 }
// As in _gettextsize, the result is one point below the last size tried.
return (int) (_size-1);
}
/**
 * Renders the hour and minute centred on a 294x144 dip bitmap in the configured font, colour and
 * blur.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _centrar_texto_hora() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _can = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
String _txt = "";
com.AB.ABExtDrawing.ABExtDrawing _draw = null;
float _tf_size = 0f;
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
// Built with the same NumberFormat2 settings as the tick check, so 9:05 becomes "09:05".
_txt = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+":"+anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_can = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_draw = new com.AB.ABExtDrawing.ABExtDrawing();
// Sized against the fixed sample "00:00" rather than the real time, so the text size does not
// change from minute to minute as digits change.
_tf_size = (float) (_gettextsize((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (294)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (144)),"00:00",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(widgetservice.mostCurrent._starter._config_data.Get((Object)("FUENTE")))))));
// The bitmap matches the box used for sizing, so text sized to fit the box fits the bitmap.
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (294)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (144)));
_can.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_p.Initialize();
_p.SetTextSize(_tf_size);
_p.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(widgetservice.mostCurrent._starter._config_data.Get((Object)("FUENTE")))));
_p.SetTextAlign((int) (1));
_p.SetStyle((int) (0));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (294)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (144)));
// The drawn blur is scaled to a fifth of the setting: BLUR 10 gives radius 2.
_p.SetBlurMaskFilter((float) (BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("BLUR")))*20/(double)100),(int) (3));
// Overwrites _r with the bounds of the real text, measured relative to the baseline, so the
// earlier 294x144 values are discarded.
_p.GetTextBounds(_txt,(int) (0),_txt.length(),(android.graphics.Rect)(_r.getObject()));
_p.SetStyle((int) (1));
// Decodes the packed COLOR setting once per channel, passing alpha, red, green and blue in that
// order.
_p.SetARGB(_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (0)],_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (1)],_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (2)],_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (3)]);
// Subtracting the bounds' centre from the bitmap centre centres the glyphs: with a 144 px bitmap
// and bounds from -60 to 0, centreY is -30 and the baseline lands at 72+30 = 102.
_draw.drawText(_can,_txt,(float) (_bmp.getWidth()/(double)2-_r.getCenterX()),(float) (_bmp.getHeight()/(double)2-_r.getCenterY()),_p);
return _can.getBitmap();
}
/**
 * Renders an upper-cased weekday and day of month on a 98x72 dip bitmap, sized to the actual text.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _centrar_texto_fecha() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _can = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
String _txt = "";
com.AB.ABExtDrawing.ABExtDrawing _draw = null;
float _tf_size = 0f;
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
// DateTime's format is shared by the whole app, so it is switched for this one call and set to
// dd/MM/yyyy right after.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("EEE dd");
_txt = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).toUpperCase();
_txt = _removeaccents(_txt);
_txt = _removedots(_txt);
// Sets the shared format to dd/MM/yyyy, the format that DateTime.Date calls elsewhere see
// afterwards.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_can = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_draw = new com.AB.ABExtDrawing.ABExtDrawing();
// Sized against its own text, so the size follows its length; for example "sáb. 05" is measured as
// "SAB 05" after upper-casing and stripping.
_tf_size = (float) (_gettextsize_noblur((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (98)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)),_txt,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(widgetservice.mostCurrent._starter._config_data.Get((Object)("FUENTE")))))));
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (98)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
_can.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_p.Initialize();
_p.SetTextSize(_tf_size);
_p.SetARGB(_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (0)],_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (1)],_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (2)],_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (3)]);
_p.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(widgetservice.mostCurrent._starter._config_data.Get((Object)("FUENTE")))));
_p.SetTextAlign((int) (1));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (98)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
_p.SetStyle((int) (1));
_p.SetBlurMaskFilter((float) (BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("BLUR")))*20/(double)100),(int) (3));
_p.GetTextBounds(_txt,(int) (0),_txt.length(),(android.graphics.Rect)(_r.getObject()));
// Only the horizontal position is corrected by the bounds centre; the baseline sits at half the
// bitmap height, so the glyphs rise above the middle.
_draw.drawText(_can,_txt,(float) (_bmp.getWidth()/(double)2-_r.getCenterX()),(float) (_bmp.getHeight()/(double)2),_p);
return _can.getBitmap();
}
/**
 * Renders the stored temperature text on a 98x72 dip bitmap.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _centrar_texto_temp() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _can = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
String _txt = "";
com.AB.ABExtDrawing.ABExtDrawing _draw = null;
float _tf_size = 0f;
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
_txt = BA.ObjectToString(widgetservice.mostCurrent._starter._config_data.Get((Object)("TEMP")));
// An empty setting becomes a single space so the substring below does not get an end index of -1;
// the result then draws as an empty string.
if ((_txt).equals("")) { 
_txt = " ";};
// drops the last character of the stored temperature
_txt = _txt.substring((int) (0),(int) (_txt.length()-1));
_can = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_draw = new com.AB.ABExtDrawing.ABExtDrawing();
// Sized against the sample "00.0", so the temperature keeps one size while its digits change.
_tf_size = (float) (_gettextsize_noblur((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (98)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)),"00.0",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(widgetservice.mostCurrent._starter._config_data.Get((Object)("FUENTE")))))));
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (98)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
_can.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_p.Initialize();
_p.SetTextSize(_tf_size);
_p.SetARGB(_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (0)],_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (1)],_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (2)],_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (3)]);
_p.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(widgetservice.mostCurrent._starter._config_data.Get((Object)("FUENTE")))));
_p.SetTextAlign((int) (1));
_p.SetStyle((int) (0));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (98)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
_p.SetBlurMaskFilter((float) (BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("BLUR")))*20/(double)100),(int) (3));
_p.SetStyle((int) (1));
_p.GetTextBounds(_txt,(int) (0),_txt.length(),(android.graphics.Rect)(_r.getObject()));
// Placed like the date: horizontally centred, baseline at mid-height.
_draw.drawText(_can,_txt,(float) (_bmp.getWidth()/(double)2-_r.getCenterX()),(float) (_bmp.getHeight()/(double)2),_p);
return _can.getBitmap();
}
/**
 * Renders the alarm text on a 98x72 dip bitmap, sized to the text actually drawn.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _centrar_texto_alarma() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _can = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
String _txt = "";
com.AB.ABExtDrawing.ABExtDrawing _draw = null;
float _tf_size = 0f;
com.AB.ABExtDrawing.ABExtDrawing.ABPaint _p = null;
_txt = "";
// shows the alarm time when it is on, otherwise month and year
if ((widgetservice.mostCurrent._starter._config_data.Get((Object)("ESTADO ALARMA"))).equals((Object)("ON"))) { 
// ALARMA holds a time in ticks, and only its hour and minute are shown, for example "07:30".
_txt = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(BA.ObjectToLongNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(BA.ObjectToLongNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0));
 }else {
// Same temporary format switch as the date image: upper-cased month abbreviation and year, then
// accents and dots stripped and the shared format set to dd/MM/yyyy.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MMM yyyy");
_txt = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).toUpperCase();
_txt = _removeaccents(_txt);
_txt = _removedots(_txt);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
 };
_can = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_draw = new com.AB.ABExtDrawing.ABExtDrawing();
_tf_size = (float) (_gettextsize_noblur((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (98)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)),_txt,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(widgetservice.mostCurrent._starter._config_data.Get((Object)("FUENTE")))))));
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (98)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
_can.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_p = new com.AB.ABExtDrawing.ABExtDrawing.ABPaint();
_p.Initialize();
_p.SetTextSize(_tf_size);
_p.SetARGB(_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (0)],_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (1)],_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (2)],_getargb((int)(BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("COLOR")))))[(int) (3)]);
_p.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(BA.ObjectToString(widgetservice.mostCurrent._starter._config_data.Get((Object)("FUENTE")))));
_p.SetTextAlign((int) (1));
_p.SetStyle((int) (0));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (98)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
_p.SetStyle((int) (1));
_p.SetBlurMaskFilter((float) (BA.ObjectToNumber(widgetservice.mostCurrent._starter._config_data.Get((Object)("BLUR")))*20/(double)100),(int) (3));
_p.GetTextBounds(_txt,(int) (0),_txt.length(),(android.graphics.Rect)(_r.getObject()));
_draw.drawText(_can,_txt,(float) (_bmp.getWidth()/(double)2-_r.getCenterX()),(float) (_bmp.getHeight()/(double)2),_p);
return _can.getBitmap();
}
/**
 * Strips diacritics one character at a time; for example "MIÉ" decomposes to "MIE" plus a
 * combining acute accent, which is dropped, giving "MIE".
 */
public static String  _removeaccents(String _s) throws Exception{
anywheresoftware.b4j.object.JavaObject _normalizer = null;
String _decomposed = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
int _limit = 0;
// decomposes the text and keeps everything except the combining marks
_normalizer = new anywheresoftware.b4j.object.JavaObject();
_normalizer.InitializeStatic("java.text.Normalizer");
// NFD splits each accented letter into its base letter followed by combining marks, which the loop
// can then drop.
_decomposed = BA.ObjectToString(_normalizer.RunMethod("normalize",new Object[]{_s,"NFD"}));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// limit is length minus one, so the inclusive loop visits every char, and an empty string gives -1
// and no iterations.
_limit = (int) (_decomposed.length()-1);
for (_i = 0; _i <= _limit; _i++) {
// Each test matches a one-char string against the combining-marks block as a whole; anything
// outside that block is copied.
if (!anywheresoftware.b4a.keywords.Regex.IsMatch("\\p{InCombiningDiacriticalMarks}",BA.ObjectToString(_decomposed.charAt(_i)))) { 
_sb.Append(BA.ObjectToString(_decomposed.charAt(_i)));
 };
 }
return _sb.ToString();
}
/**
 * Literal replace of every dot, so "SAB. 05" becomes "SAB 05".
 */
public static String  _removedots(String _s) throws Exception{
return _s.replace(".","");
}
public static String  _img_temp_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(widgetservice.mostCurrent._main.getObject()));
// main is started first; Listar_Clima is called on it once it is in front.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(widgetservice.mostCurrent._main.getObject()),"Listar_Clima");
return "";
}
/**
 * Tapping the date image opens the setcolor activity.
 */
public static String  _img_fecha_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(widgetservice.mostCurrent._setcolor.getObject()));
return "";
}
/**
 * Tapping the time image opens the main activity.
 */
public static String  _img_hora_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(widgetservice.mostCurrent._main.getObject()));
return "";
}
/**
 * Tapping the alarm image opens the config activity.
 */
public static String  _img_alarma_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(widgetservice.mostCurrent._config.getObject()));
return "";
}
/**
 * Called from onDestroy; stopping the timer ends the per-second redraws, and clearing the flag
 * blocks _update_widget.
 */
public static String  _service_destroy() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Widget Service Destroy");
_widget_activo = anywheresoftware.b4a.keywords.Common.False;
_timer_hora.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Recreates the shared RemoteViews and timer objects and resets the flag and last-time text.
 */
public static String  _process_globals() throws Exception{
_rv = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_timer_hora = new anywheresoftware.b4a.objects.Timer();
_widget_activo = false;
_lasttime = "";
return "";
}

/**
 * Receives widget broadcasts and turns each into a start of widgetservice so _service_start can
 * pass it to HandleWidgetEvents.
 */
public static class widgetservice_BR extends android.content.BroadcastReceiver {
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        // An explicit intent naming widgetservice, so the start always reaches this service
        // whatever action arrived.
        android.content.Intent in = new android.content.Intent(context, widgetservice.class);
        // The received intent is nested whole so handleStart can unwrap it; a null broadcast
        // starts the service without the extra.
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        context.startService(in);
    }

}
}
