/*
 * Looks up a contact's display name and phone numbers through the contacts content provider.
 * _initialize must run first, because it creates the resolver both queries use. Each query closes
 * its cursor before returning.
 */
package ar.calvibex.relojdigitalite;

import anywheresoftware.b4a.BA;

/**
 * Reads a contact's name and phone numbers from the contacts provider.
 */
public class contactsutils {
private BA ba;
public anywheresoftware.b4a.objects.ContentResolverWrapper _cr = null;
/**
 * Holds a single phone number, and its text form is just that number.
 */
public static class _cuphone{
public boolean IsInitialized;
public String Number;
public void Initialize() {
IsInitialized = true;
Number = "";
}
@Override
		public String toString() {
			return BA.ObjectToString(Number);
		}}
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
_cr = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_cr.Initialize("");
return "";
}
public String  _getnamefromid(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crsr = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _u = null;
String _name = "";
_u = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_u.Parse("content://com.android.contacts/contacts");
// The id is passed as a selection argument for "_id = ?" rather than built into the query text.
_crsr = _cr.Query(_u,new String[]{"display_name"},"_id = ?",new String[]{_id},"");
_name = "";
// When no contact matches, the name stays "".
if (_crsr.getRowCount()>0) { 
_crsr.setPosition((int) (0));
_name = _crsr.GetString("display_name");
 };
_crsr.Close();
return _name;
}
public anywheresoftware.b4a.objects.collections.List  _getphones(long _id) throws Exception{
anywheresoftware.b4a.objects.collections.List _res = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crsr = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _u = null;
_cuphone _p = null;
int _i = 0;
_res = new anywheresoftware.b4a.objects.collections.List();
_res.Initialize();
_u = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_u.Parse("content://com.android.contacts/data/phones");
_crsr = _cr.Query(_u,new String[]{"data1"},"contact_id = ?",new String[]{BA.NumberToString(_id)},"");
{
final int step1 = 1;
final int limit1 = (int) (_crsr.getRowCount()-1);
// Walks rows 0 to rowCount-1. With zero rows the limit is -1, so no item is added and an empty
// initialized list is returned.
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
_crsr.setPosition(_i);
_p = new _cuphone();
_p.Initialize();
_p.Number = _crsr.GetString("data1");
_res.Add((Object)(_p));
 }
};
_crsr.Close();
return _res;
}
}
