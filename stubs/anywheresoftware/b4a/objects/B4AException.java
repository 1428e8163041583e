// Stand-in for the B4A runtime's exception wrapper, written for this project from the app's call sites.
package anywheresoftware.b4a.objects;

/** The uncaught error handed to the starter's Application_Error. */
public class B4AException extends anywheresoftware.b4a.AbsObjectWrapper<Throwable> {
	public B4AException(Throwable error) {
		setObject(error);
	}
}
