/*
 * Scales all views at rate 0.3 with LayoutBuilder, then sets each named view's bounds as fractions
 * of the given width and height, in one pass of LS_general. Every name must exist in views, or the
 * chained lookup throws. Several views overlap. contacts_list covers the whole area, panel_alarma
 * covers 0.2 to 0.7 of height over it, and some pairs below share identical tops or bounds.
 */
package ar.calvibex.relojdigitalite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_config 
{ 
public static void LS_general (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
int width, int height, float scale) 
{ 
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);

anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("contacts_list").vw.setTop((int)((0)*height));views.get("contacts_list").vw.setLeft((int)((0)*width));views.get("contacts_list").vw.setWidth((int)((1)*width));views.get("contacts_list").vw.setHeight((int)((1)*height));
views.get("panel_alarma").vw.setTop((int)((0.2)*height));views.get("panel_alarma").vw.setLeft((int)((0)*width));views.get("panel_alarma").vw.setWidth((int)((1)*width));views.get("panel_alarma").vw.setHeight((int)((0.5)*height));
views.get("titulo").vw.setTop((int)((0)*height));views.get("titulo").vw.setLeft((int)((0)*width));views.get("titulo").vw.setWidth((int)((1)*width));views.get("titulo").vw.setHeight((int)((0.05)*height));
// The four controls form a 2-by-2 grid over the same 0.2 to 0.7 band as panel_alarma, computed
// from the full height. On 720 by 800 each cell is 360 by 200, with rows starting at 160 and 360.
views.get("hora_up").vw.setTop((int)((0.2)*height));views.get("hora_up").vw.setLeft((int)((0)*width));views.get("hora_up").vw.setWidth((int)((0.5)*width));views.get("hora_up").vw.setHeight((int)((0.25)*height));
views.get("hora_down").vw.setTop((int)((0.45)*height));views.get("hora_down").vw.setLeft((int)((0)*width));views.get("hora_down").vw.setWidth((int)((0.5)*width));views.get("hora_down").vw.setHeight((int)((0.25)*height));
views.get("min_up").vw.setTop((int)((0.2)*height));views.get("min_up").vw.setLeft((int)((0.5)*width));views.get("min_up").vw.setWidth((int)((0.5)*width));views.get("min_up").vw.setHeight((int)((0.25)*height));
views.get("min_down").vw.setTop((int)((0.45)*height));views.get("min_down").vw.setLeft((int)((0.5)*width));views.get("min_down").vw.setWidth((int)((0.5)*width));views.get("min_down").vw.setHeight((int)((0.25)*height));
views.get("lbl_titulo_sms").vw.setTop((int)((0.75)*height));views.get("lbl_titulo_sms").vw.setLeft((int)((0)*width));views.get("lbl_titulo_sms").vw.setWidth((int)((1)*width));views.get("lbl_titulo_sms").vw.setHeight((int)((0.05)*height));
// The background label spans 0.8 to 1.0 of height. sms_text takes its upper half and contact_btn
// its lower half, so on height 800 they cover 640 to 720 and 720 to 800.
views.get("lbl_fondo_sms").vw.setTop((int)((0.8)*height));views.get("lbl_fondo_sms").vw.setLeft((int)((0)*width));views.get("lbl_fondo_sms").vw.setWidth((int)((1)*width));views.get("lbl_fondo_sms").vw.setHeight((int)((0.2)*height));
views.get("sms_text").vw.setTop((int)((0.8)*height));views.get("sms_text").vw.setLeft((int)((0)*width));views.get("sms_text").vw.setWidth((int)((1)*width));views.get("sms_text").vw.setHeight((int)((0.1)*height));
views.get("contact_btn").vw.setTop((int)((0.9)*height));views.get("contact_btn").vw.setLeft((int)((0)*width));views.get("contact_btn").vw.setWidth((int)((1)*width));views.get("contact_btn").vw.setHeight((int)((0.1)*height));
// This view and the label on the next line get identical bounds, 0.05 to 0.15 of height, directly
// under the 0.05-high title.
views.get("alarmtext").vw.setTop((int)((0.05)*height));views.get("alarmtext").vw.setLeft((int)((0)*width));views.get("alarmtext").vw.setWidth((int)((1)*width));views.get("alarmtext").vw.setHeight((int)((0.1)*height));
views.get("lbl_alarm_text").vw.setTop((int)((0.05)*height));views.get("lbl_alarm_text").vw.setLeft((int)((0)*width));views.get("lbl_alarm_text").vw.setWidth((int)((1)*width));views.get("lbl_alarm_text").vw.setHeight((int)((0.1)*height));
}
}
