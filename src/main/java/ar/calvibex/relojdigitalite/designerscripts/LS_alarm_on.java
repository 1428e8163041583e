/*
 * Scales all views at rate 0.3 through LayoutBuilder, then stretches panel_reloj over the full
 * width and height, in that order.
 */
package ar.calvibex.relojdigitalite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_alarm_on 
{ 
public static void LS_general (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
int width, int height, float scale) 
{ 
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);

anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panel_reloj").vw.setTop((int)((0)*height));views.get("panel_reloj").vw.setLeft((int)((0)*width));views.get("panel_reloj").vw.setWidth((int)((1)*width));views.get("panel_reloj").vw.setHeight((int)((1)*height));
}
}
