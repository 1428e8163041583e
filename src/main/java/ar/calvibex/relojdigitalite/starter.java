/*
 * Runs as a background Android service that holds the clock app's process-wide state. It loads or
 * creates a settings map persisted as WATCHME.MAP and runs a one-second timer that drives the
 * alarm, wake-lock and widget-restart logic. A half-hour timer downloads a weather forecast for
 * the stored coordinates. onCreate builds the shared BA runtime once per process. Lifecycle
 * callbacks are then raised as named events (service_create, service_start, service_destroy,
 * service_taskremoved) that reach the static handlers further down. Those handlers, the location
 * callback and the HTTP job callback all read and update _config_data, and they check other
 * components through their paused state and main's public sensor timers.
 */
package ar.calvibex.relojdigitalite;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import com.AB.ABWifi.ABWifi;

public class starter extends  android.app.Service{
	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while an instance is alive.
	 */
	static starter mostCurrent;
	/**
	 * Shared by every static handler below; it is built only when null, so it outlives a destroyed
	 * and recreated service within the same process.
	 */
	public static BA processBA;
	   private ServiceHelper _service;

    public static Class<?> getObject() {
		return starter.class;
	}
	
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "ar.calvibex.relojdigitalite", "ar.calvibex.relojdigitalite.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
		    try {
                // Initializes main's process globals through reflection; any failure is rethrown
                // unchecked, which aborts service creation.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's methods by lowercase name so raiseEvent and handleStart's
            // htSubs lookup can find handlers such as "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
         // Created for each new instance, outside the null check, unlike processBA.
         _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ar.calvibex.relojdigitalite.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // Events are delivered only while not paused; onDestroy sets this back to true.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			// Routes the old-style start callback through onStartCommand with zero flags and start
			// id.
			onStartCommand(intent, 0, 0);
		}
		@Override
        public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
			// If StarterHelper accepts the start, handleStart runs through the first runnable.
			// Otherwise the start is queued, and the queued runnable raises service_create again
			// before calling handleStart.
			if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
				public void run() {
					handleStart(intent);
				}}))
				;
			else {
				ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
					public void run() {
                        processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (starter) Create **");
                        processBA.raiseEvent(null, "service_create");
						handleStart(intent);
                        ServiceHelper.StarterHelper.removeWaitForLayout();
					}
				});
			}
            processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
			// START_NOT_STICKY: after the system kills the service it is not recreated until a new
			// start request arrives.
			return android.app.Service.START_NOT_STICKY;
        }
        @Override
        public void onTaskRemoved(android.content.Intent rootIntent) {
            super.onTaskRemoved(rootIntent);
            processBA.raiseEvent(null, "service_taskremoved");
        }
        private void handleStart(android.content.Intent intent) {
        	BA.LogInfo("** Service (starter) Start **");
        	// When no service_start handler is registered, a start raises no event at all.
        	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        	if (startEvent != null) {
        		// The handler's parameter count decides whether an IntentWrapper is passed;
        		// _service_start takes one.
        		if (startEvent.getParameterTypes().length > 0) {
        			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
        			if (intent != null) {
                        // Intents forwarded by starter_BR carry the real broadcast under this
                        // extra, so it is unwrapped. A null intent leaves the wrapper
                        // uninitialized.
                        if (intent.hasExtra("b4a_internal_intent"))
                            iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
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
        BA.LogInfo("** Service (starter) Destroy **");
		// The event is raised before the service reference is cleared and the BA is paused, so the
		// destroy handler still runs with a live service.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}
/**
 * Turns any received broadcast into a start of this service, passing the broadcast inside the
 * extra that handleStart unwraps.
 */
public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
        }

    }
	
	public Common __c = null;
	public httputils2service _httputils2service = null;
	public main _main = null;
	public alarm_on _alarm_on = null;
	public config _config = null;
	public setcolor _setcolor = null;
	public ajustes _ajustes = null;
public widgetservice _widgetservice = null;
/**
 * Set to true when the alarm begins ringing in _timer1_tick; it gates the wake-lock,
 * activity-restart and repeat-alarm branches there.
 */
public static boolean _sonando = false;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _timer_pantalla = null;
public static anywheresoftware.b4a.objects.Timer _timer_clima = null;
/**
 * Current time in ticks (milliseconds), refreshed on every _timer1_tick and compared with the
 * alarm's hour and minute.
 */
public static long _hora = 0L;
/**
 * String-keyed settings whose values mix strings, numbers and ticks; _save_config writes it to
 * WATCHME.MAP.
 */
public static anywheresoftware.b4a.objects.collections.Map _config_data = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _p_wake = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _n = null;
public static anywheresoftware.b4a.phone.Phone _p = null;
public static boolean _notificacion_visible = false;
public static com.AB.ABWifi.ABWifi.ABFoundLocation _location = null;
public static com.AB.ABWifi.ABWifi _ab_wifi = null;
/**
 * Stores and saves the found coordinates, then fetches weather for them immediately, turning the
 * weather timer on if it was off.
 */
public static String  _ab_wifi_foundlocation() throws Exception{
// Saves the coordinates so a later start can fall back to them when no location service is
// available.
_location = _ab_wifi.ABGetFoundLocation();
_config_data.Put((Object)("LAT"),(Object)(_location.Latitude));
_config_data.Put((Object)("LON"),(Object)(_location.Longitude));
_save_config();
// Enables the weather timer and then fetches at once, so the forecast does not wait a full
// 30-minute period.
if (_timer_clima.getEnabled()==false) { 
_timer_clima.setEnabled(true);
 };
_timer_clima_tick();
return "";
}
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// Stops the one-second loop so the alarm and wake-lock logic does not keep running after an
// uncaught error.
_timer1.setEnabled(false);
return true;
}
public static String  _getdefaultlanguage() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Calls Locale.getDefault().getLanguage() through reflection; the result is a language code such
// as "es", which _service_create compares.
_r.Target = _r.RunStaticMethod("java.util.Locale","getDefault",(Object[])(Common.Null),(String[])(Common.Null));
return BA.ObjectToString(_r.RunMethod("getLanguage"));
}
public static String  _hidenotification() throws Exception{
// Cancels notification id 1, the id _shownotification uses; the guard skips a wrapper that was
// never initialized.
if (_n.IsInitialized()) { 
_n.Cancel((int) (1));};
return "";
}
public static boolean  _isscreenon() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Walks from the context to the PowerManager ("power" system service) and then asks isScreenOn.
_r.Target = (Object)(_r.GetContext(processBA));
_r.Target = _r.RunMethod2("getSystemService","power","java.lang.String");
return BA.ObjectToBoolean(_r.RunMethod("isScreenOn"));
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// Completion callback for the "WE" job. A failed download is ignored, so TEMP keeps its last
// value.
if (_job._success) { 
_parserjson(_job._getstring());
 };
return "";
}
public static String  _load_config() throws Exception{
// Replaces the map object wholesale; _service_create calls this only after checking that the file
// exists.
_config_data = File.ReadMap(File.getDirInternal(),"WATCHME.MAP");
return "";
}
public static String  _parserjson(String _s) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _rootmap = null;
anywheresoftware.b4a.objects.collections.Map _city = null;
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.Map _sys = null;
anywheresoftware.b4a.objects.collections.Map _coord = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _current = null;
anywheresoftware.b4a.objects.collections.Map _main1 = null;
double _temp_num = 0;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_s);
_rootmap = new anywheresoftware.b4a.objects.collections.Map();
_rootmap.Initialize();
_rootmap = _json.NextObject();
// The raw response is cached to WEATHER.MAP before any field is read, so it is stored even if
// later parsing throws.
File.WriteString(File.getDirInternal(),"WEATHER.MAP",_s);
_city = new anywheresoftware.b4a.objects.collections.Map();
_sys = new anywheresoftware.b4a.objects.collections.Map();
_coord = new anywheresoftware.b4a.objects.collections.Map();
_city.Initialize();
_city.setObject((Map.MyMap)(_rootmap.Get((Object)("city"))));
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_list.setObject((java.util.List)(_rootmap.Get((Object)("list"))));
_sys.Initialize();
_sys.setObject((Map.MyMap)(_city.Get((Object)("sys"))));
_coord.Initialize();
_coord.setObject((Map.MyMap)(_city.Get((Object)("coord"))));
_i = 0;
_current = new anywheresoftware.b4a.objects.collections.Map();
_main1 = new anywheresoftware.b4a.objects.collections.Map();
_current.Initialize();
_main1.Initialize();
{
final int limit = _list.getSize()-1;
// Reads main.temp from every forecast entry, but only index 0 changes state. For an empty list the
// limit is -1 and the loop body never runs.
for (_i = 0 ; _i <= limit; _i++) {
_current.setObject((Map.MyMap)(_list.Get(_i)));
_main1.Initialize();
_main1.setObject((Map.MyMap)(_current.Get((Object)("main"))));
_temp_num = 0;
_temp_num = BA.ObjectToNumber(_main1.Get((Object)("temp")));
// the first entry of the forecast is the current temperature
if (_i==0) { 
_config_data.Put((Object)("TEMP"),(Object)(Common.NumberFormat2(_temp_num,(int) (0),(int) (1),(int) (0),false)+"°"));
// refresh the widget only while none of the app's activities is in the foreground
if (widgetservice._widget_activo) { 
if (Common.IsPaused(processBA,main.getObject()) && Common.IsPaused(processBA,config.getObject()) && Common.IsPaused(processBA,setcolor.getObject()) && Common.IsPaused(processBA,alarm_on.getObject()) && Common.IsPaused(processBA,ajustes.getObject())) { 
// Queues a call to UpDate_Widget on widgetservice instead of calling it directly.
Common.CallSubDelayed(processBA,widgetservice.getObject(),"UpDate_Widget");
 };
 };
 }
}
};
return "";
}
public static String  _process_globals() throws Exception{
// Creates fresh objects for the process-wide fields; the timers are initialized with intervals and
// targets later in _service_create.
_sonando = false;
_timer1 = new anywheresoftware.b4a.objects.Timer();
_timer_pantalla = new anywheresoftware.b4a.objects.Timer();
_timer_clima = new anywheresoftware.b4a.objects.Timer();
_hora = DateTime.getNow();
_config_data = new anywheresoftware.b4a.objects.collections.Map();
_p_wake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_p = new anywheresoftware.b4a.phone.Phone();
_notificacion_visible = false;
_location = new ABWifi.ABFoundLocation();
_ab_wifi = new ABWifi();
return "";
}
public static String  _save_config() throws Exception{
File.WriteMap(File.getDirInternal(),"WATCHME.MAP",_config_data);
return "";
}
public static String  _service_create() throws Exception{
// A 24-hour pattern with seconds, which DateTime.TimeParse below relies on to read "08:00:00".
DateTime.setTimeFormat("HH:mm:ss");
// Fires _timer1_tick once per second.
_timer1.Initialize(processBA,"Timer1",(long) (1000));
_timer1.setEnabled(true);
// weather refresh every 30 minutes
_timer_clima.Initialize(processBA,"Timer_Clima",(long) (1800000));
_timer_clima.setEnabled(true);
// Starts with an empty map; if the file exists, _load_config replaces it.
_config_data.Initialize();
if (File.Exists(File.getDirInternal(),"WATCHME.MAP")) { 
_load_config();
// fill in keys missing from older saved configurations
if (_config_data.ContainsKey((Object)("HUAWEI"))==false) { 
// String.contains is case-sensitive, so only a manufacturer string containing upper-case "HUAWEI"
// sets ON.
if (_p.getManufacturer().contains("HUAWEI")) { 
_config_data.Put((Object)("HUAWEI"),(Object)("ON"));
 }else {
_config_data.Put((Object)("HUAWEI"),(Object)("OFF"));
 };
 };
if (_config_data.ContainsKey((Object)("MOSTRAR ALERTA HUAWEI"))==false) { 
_config_data.Put((Object)("MOSTRAR ALERTA HUAWEI"),(Object)("ON"));
 };
if (_config_data.ContainsKey((Object)("TEMP"))==false) { 
_config_data.Put((Object)("TEMP"),(Object)(""));
 };
// Saves so the backfilled keys are present on the next load.
_save_config();
 }else {
// first run: default configuration
_config_data.Put((Object)("BACKGROUND DIR"),(Object)(File.getDirAssets()));
_config_data.Put((Object)("BACKGROUND"),(Object)("00.JPG"));
// Stored as ticks for 08:00 on the parse day; only hour and minute are compared later, so the date
// part does not matter.
_config_data.Put((Object)("ALARMA"),(Object)(DateTime.TimeParse("08:00:00")));
_config_data.Put((Object)("ESTADO ALARMA"),(Object)("OFF"));
_config_data.Put((Object)("VOZ"),(Object)("OFF"));
_config_data.Put((Object)("COLOR BATERIA"),(Object)("OFF"));
_config_data.Put((Object)("ESTADO SENSOR"),(Object)("ON"));
_config_data.Put((Object)("ESTADO SMS"),(Object)("ON"));
_config_data.Put((Object)("PANEL VISIBLE"),(Object)("OFF"));
// Opaque white: alpha, red, green and blue are all 255.
_config_data.Put((Object)("COLOR"),(Object)(Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))));
_config_data.Put((Object)("BLUR"),(Object)(20));
_config_data.Put((Object)("TAMAÑO"),(Object)(0));
_config_data.Put((Object)("FUENTE"),(Object)("06.TTF"));
_config_data.Put((Object)("SOUND"),(Object)("0.MP3"));
_config_data.Put((Object)("SOUND DIR"),(Object)(File.getDirAssets()));
_config_data.Put((Object)("BRILLO"),(Object)(1));
_config_data.Put((Object)("MENSAJE ALARMA"),(Object)("Buen Dia!"));
_config_data.Put((Object)("EFFECT"),(Object)("00.PNG"));
_config_data.Put((Object)("EFFECT DIR"),(Object)(File.getDirAssets()));
_config_data.Put((Object)("CONTACT NAME")," ");
_config_data.Put((Object)("CONTACT PHONE"),(Object)(""));
_config_data.Put((Object)("CONTACT TEXT"),(Object)("Llámame!"));
_config_data.Put((Object)("ESTADO SENSOR"),(Object)("ON"));
_config_data.Put((Object)("SENSOR X"),(Object)(0));
_config_data.Put((Object)("SENSOR Y"),(Object)(0));
_config_data.Put((Object)("SENSOR Z"),(Object)(0));
// An empty string means no known location; the weather paths check for "" before using these
// values.
_config_data.Put((Object)("LAT"),(Object)(""));
_config_data.Put((Object)("LON"),(Object)(""));
_config_data.Put((Object)("VIBRAR"),(Object)("OFF"));
_config_data.Put((Object)("PARPADEAR"),(Object)("OFF"));
_config_data.Put((Object)("CLIMA"),(Object)("OFF"));
_config_data.Put((Object)("FECHA"),(Object)("OFF"));
_config_data.Put((Object)("VER ALARMA"),(Object)("OFF"));
_config_data.Put((Object)("VER BATERIA"),(Object)("OFF"));
_config_data.Put((Object)("IDIOMA"),(Object)("ES"));
_config_data.Put((Object)("IDIOMA CLIMA"),(Object)("C"));
_config_data.Put((Object)("MOSTRAR ALERTA HUAWEI"),(Object)("ON"));
_config_data.Put((Object)("TEMP")," ");
if (_p.getManufacturer().contains("HUAWEI")) { 
_config_data.Put((Object)("HUAWEI"),(Object)("ON"));
 }else {
_config_data.Put((Object)("HUAWEI"),(Object)("OFF"));
 };
// Any locale other than Spanish switches to English texts and "K". _timer_clima_tick treats every
// value other than "C" as imperial units.
if ((_getdefaultlanguage()).equals("es")) { 
_config_data.Put((Object)("IDIOMA"),(Object)("ES"));
 }else {
_config_data.Put((Object)("IDIOMA"),(Object)("EN"));
_config_data.Put((Object)("MENSAJE ALARMA"),(Object)("Wake up!"));
_config_data.Put((Object)("CONTACT TEXT"),(Object)("Call me!"));
_config_data.Put((Object)("IDIOMA CLIMA"),(Object)("K"));
 };
_save_config();
 };
// The HTTP helper service must be running before any HttpJob download.
Common.StartService(processBA,httputils2service.getObject());
// Starts a location lookup whose result arrives in _ab_wifi_foundlocation through the "AB_WIFI"
// prefix; false means the lookup could not start.
if (_ab_wifi.ABGetLocation(processBA,"AB_WIFI")==false) { 
Common.Log(_ab_wifi.ABWifiLastError());
if ((_config_data.Get((Object)("LAT"))).equals("") || (_config_data.Get((Object)("LON"))).equals("")) { 
if ((_config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
// Toasts appear only while main is in the foreground.
if (Common.IsPaused(processBA,main.getObject())==false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Sin servicio de ubicacion. Active el GPS al menos una vez para obtener la ubicacion. Clima no disponible"),true);
 };
 }else {
if (Common.IsPaused(processBA,main.getObject())==false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("No location service. Activate the GPS at least once to obtain the location. Weather not available"),true);
 };
 };
 }else {
// fall back to the last saved location
_location.Latitude = (double)(BA.ObjectToNumber(_config_data.Get((Object)("LAT"))));
_location.Longitude = (double)(BA.ObjectToNumber(_config_data.Get((Object)("LON"))));
if ((_config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
if (Common.IsPaused(processBA,main.getObject())==false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Sin servicio de ubicacion. Utilizando ultima ubicacion conocida"),true);
 };
 }else {
if (Common.IsPaused(processBA,main.getObject())==false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("No location service. Using last known location."),true);
 };
 };
if (_timer_clima.getEnabled()==false) { 
_timer_clima.setEnabled(true);
_timer_clima_tick();
 };
 };
 }else {
if (!(_config_data.Get((Object)("LAT"))).equals("") && !(_config_data.Get((Object)("LON"))).equals("")) {
_location.Latitude = (double)(BA.ObjectToNumber(_config_data.Get((Object)("LAT"))));
_location.Longitude = (double)(BA.ObjectToNumber(_config_data.Get((Object)("LON"))));
if (_timer_clima.getEnabled()==false) { 
_timer_clima.setEnabled(true);
_timer_clima_tick();
 };
 };
 };
// Requests a forecast on every create; _timer_clima_tick does nothing while LAT or LON is empty.
_timer_clima_tick();
return "";
}
public static String  _service_destroy() throws Exception{
// Stops the one-second alarm loop.
_timer1.setEnabled(false);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
_timer1.setEnabled(false);
return "";
}
public static String  _shownotification() throws Exception{
_n.Initialize();
// Not auto-cancelled, silent, with no light or vibration; only _hidenotification removes it.
_n.setAutoCancel(false);
_n.setIcon("icon");
_n.setLight(false);
_n.setSound(false);
_n.setVibrate(false);
if ((_config_data.Get((Object)("ESTADO ALARMA"))).equals("ON")) { 
// Hour and minute are padded to two digits: an alarm at 8:05 shows "Alarm (08:05 hs.)". Tapping
// the notification opens main.
_n.SetInfo(processBA,"Digital Clock","Alarm ("+Common.NumberFormat2(DateTime.GetHour(BA.ObjectToLongNumber(_config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0),(int) (0),false)+":"+Common.NumberFormat2(DateTime.GetMinute(BA.ObjectToLongNumber(_config_data.Get((Object)("ALARMA")))),(int) (2),(int) (0),(int) (0),false)+" hs.)",main.getObject());
 }else {
_n.SetInfo(processBA,"Digital Clock","Widget Update",main.getObject());
 };
// Uses id 1, which _hidenotification cancels.
_n.Notify((int) (1));
return "";
}
public static String  _timer_clima_tick() throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
String _idioma = "";
String _unidad = "";
// Downloads only when both keys exist and neither is empty.
if (_config_data.ContainsKey((Object)("LAT"))==true && _config_data.ContainsKey((Object)("LON"))==true && (_config_data.Get((Object)("LAT"))).equals("") == false && (_config_data.Get((Object)("LON"))).equals("") == false) { 
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// Names the job "WE" and targets this service, so completion raises _jobdone here.
_job._initialize(processBA,"WE",starter.getObject());
_idioma = "";
_unidad = "";
if ((_config_data.Get((Object)("IDIOMA"))).equals("ES")) { 
_idioma = "es";
 }else {
_idioma = "en";
 };
// Celsius or Fahrenheit
if ((_config_data.Get((Object)("IDIOMA CLIMA"))).equals("C")) { 
_unidad = "metric";
 }else {
_unidad = "imperial";
 };
// Queries the OpenWeatherMap forecast endpoint. For example, IDIOMA "EN" with IDIOMA CLIMA "K"
// gives lang=en and units=imperial.
_job._download("http://api.openweathermap.org/data/2.5/forecast?lat="+BA.ObjectToString(_config_data.Get((Object)("LAT")))+"&lon="+BA.ObjectToString(_config_data.Get((Object)("LON")))+"&units="+_unidad+"&lang="+_idioma+"&appid=YOUR_OPENWEATHERMAP_APP_ID");
 };
return "";
}
public static String  _timer_pantalla_tick() throws Exception{
// Acts as a one-shot delay: it disables itself first, then opens alarm_on only if that activity is
// not already in front.
_timer_pantalla.setEnabled(false);
if (Common.IsPaused(processBA,alarm_on.getObject())) { 
Common.StartActivity(processBA,alarm_on.getObject());};
return "";
}
public static String  _timer1_tick() throws Exception{
// Logs the time as zero-padded HH:mm:ss, for example "STARTER: 07:05:09".
Common.Log("STARTER: "+Common.NumberFormat(DateTime.GetHour(DateTime.getNow()),(int) (2),(int) (0))+":"+Common.NumberFormat(DateTime.GetMinute(DateTime.getNow()),(int) (2),(int) (0))+":"+Common.NumberFormat(DateTime.GetSecond(DateTime.getNow()),(int) (2),(int) (0)));
// restart the widget service in 10 seconds if it is not running
if (Common.IsPaused(processBA,widgetservice.getObject())==true) { 
// Stops the service and schedules a start 10 seconds later; the true flag lets the scheduled start
// fire while the device sleeps.
Common.StopService(processBA,widgetservice.getObject());
Common.StartServiceAt(processBA,widgetservice.getObject(),DateTime.getNow()+10*DateTime.TicksPerSecond,true);
 };
_hora = DateTime.getNow();
// alarm ringing with the screen off: keep the CPU awake
if (Common.IsPaused(processBA,alarm_on.getObject())==true && _sonando==true && (_config_data.Get((Object)("ESTADO ALARMA"))).equals("ON") && _isscreenon()==false) { 
// Nothing is done while either of main's sensor timers is running.
if (main._timer_active_sensor.getEnabled()==false && main._timer_sensor.getEnabled()==false) { 
// Releases both locks before reacquiring them, so repeated ticks do not stack wake locks.
// KeepAlive(true) keeps the screen bright and PartialLock keeps the CPU running.
_p_wake.ReleaseKeepAlive();
_p_wake.ReleasePartialLock();
_p_wake.KeepAlive(processBA,true);
_p_wake.PartialLock(processBA);
Common.Log("# 4");
 };
 };
// alarm ringing with the screen on: bring the alarm activity back
if (Common.IsPaused(processBA,alarm_on.getObject())==true && _sonando==true && (_config_data.Get((Object)("ESTADO ALARMA"))).equals("ON") && _isscreenon()==true) { 
if (main._timer_active_sensor.getEnabled()==false && main._timer_sensor.getEnabled()==false) { 
Common.Log("# 3");
// The enabled check stops each tick from restarting the countdown, so alarm_on opens 3 seconds
// after the first qualifying tick.
if (_timer_pantalla.getEnabled()==false) { 
_timer_pantalla.Initialize(processBA,"Timer_Pantalla",(long) (3000));
_timer_pantalla.setEnabled(true);
 };
 };
 };
// With the screen off, a sensor timer in main running and no alarm ringing, the wake locks are
// refreshed on each tick.
if (_isscreenon()==false) { 
if (main._timer_active_sensor.getEnabled()==true || main._timer_sensor.getEnabled()==true) {
if (!_sonando) { 
_p_wake.ReleaseKeepAlive();
_p_wake.ReleasePartialLock();
_p_wake.KeepAlive(processBA,true);
_p_wake.PartialLock(processBA);
Common.Log("# 5");
 };
 };
 };
// While a sensor timer runs and the screen is on, main is brought back to the front.
if (Common.IsPaused(processBA,main.getObject())==true && _isscreenon()==true) { 
if (main._timer_active_sensor.getEnabled()==true || main._timer_sensor.getEnabled()==true) {
if (_sonando==false) { 
Common.StartActivity(processBA,main.getObject());
Common.Log("# 6");
 };
 };
 };
// alarm time reached
if (DateTime.GetHour(_hora)==DateTime.GetHour(BA.ObjectToLongNumber(_config_data.Get((Object)("ALARMA"))))) {
if (DateTime.GetMinute(_hora)==DateTime.GetMinute(BA.ObjectToLongNumber(_config_data.Get((Object)("ALARMA")))) && (_config_data.Get((Object)("ESTADO ALARMA"))).equals("ON")) {
// Skips the trigger while alarm_on or config is in the foreground.
if (Common.IsPaused(processBA,alarm_on.getObject())==true) { 
if (Common.IsPaused(processBA,config.getObject())==true) { 
if (!_sonando) { 
// Screen off: the device is kept awake and alarm_on opens through Timer_Pantalla 5 seconds later.
// Screen on: the activity opens at once by its name.
if (_isscreenon()==false) { 
Common.Log("# 1");
_sonando = true;
_p_wake.ReleaseKeepAlive();
_p_wake.ReleasePartialLock();
_p_wake.KeepAlive(processBA,true);
_p_wake.PartialLock(processBA);
_timer_pantalla.Initialize(processBA,"Timer_Pantalla",(long) (5000));
_timer_pantalla.setEnabled(true);
 }else {
Common.Log("# 2");
_sonando = true;
Common.StartActivity(processBA,(Object)("Alarm_On"));
 };
 };
 };
 };
 };
 };
return "";
}
}
