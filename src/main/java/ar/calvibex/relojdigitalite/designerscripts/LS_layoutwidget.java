/*
 * Only auto-scales the views at rate 0.3 through LayoutBuilder, giving none of them explicit
 * bounds, so width, height and scale are not read.
 */
package ar.calvibex.relojdigitalite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layoutwidget 
{ 
public static void LS_general (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
int width, int height, float scale) 
{ 
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);

anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
