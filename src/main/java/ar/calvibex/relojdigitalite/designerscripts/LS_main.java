/*
 * Scales all views at rate 0.3, then gives each named view bounds as fractions of width and
 * height, in one fixed pass of LS_general. Four views take the full area and two panels split it
 * into left and right halves. A top strip 0.1 high holds three cells 0.33 wide. Bands at 0.1 and
 * 0.75 of height hold the remaining panels, and every name must exist in views or the lookup
 * throws.
 */
package ar.calvibex.relojdigitalite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main 
{ 
public static void LS_general (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
int width, int height, float scale) 
{ 
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);

anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panel_negro").vw.setTop((int)((0)*height));views.get("panel_negro").vw.setLeft((int)((0)*width));views.get("panel_negro").vw.setWidth((int)((1)*width));views.get("panel_negro").vw.setHeight((int)((1)*height));
views.get("lista_clima").vw.setTop((int)((0)*height));views.get("lista_clima").vw.setLeft((int)((0)*width));views.get("lista_clima").vw.setWidth((int)((1)*width));views.get("lista_clima").vw.setHeight((int)((1)*height));
// The two half panels cover the full height side by side: 360 to 720 here and 0 to 360 on the next
// line, on width 720.
views.get("panel_siguiente").vw.setTop((int)((0)*height));views.get("panel_siguiente").vw.setLeft((int)((0.5)*width));views.get("panel_siguiente").vw.setWidth((int)((0.5)*width));views.get("panel_siguiente").vw.setHeight((int)((1)*height));
views.get("panel_anterior").vw.setTop((int)((0)*height));views.get("panel_anterior").vw.setLeft((int)((0)*width));views.get("panel_anterior").vw.setWidth((int)((0.5)*width));views.get("panel_anterior").vw.setHeight((int)((1)*height));
views.get("label1").vw.setTop((int)((0)*height));views.get("label1").vw.setLeft((int)((0)*width));views.get("label1").vw.setWidth((int)((1)*width));views.get("label1").vw.setHeight((int)((0.1)*height));
views.get("panel_reloj").vw.setTop((int)((0)*height));views.get("panel_reloj").vw.setLeft((int)((0)*width));views.get("panel_reloj").vw.setWidth((int)((1)*width));views.get("panel_reloj").vw.setHeight((int)((1)*height));
views.get("panel_sombra").vw.setTop((int)((0)*height));views.get("panel_sombra").vw.setLeft((int)((0)*width));views.get("panel_sombra").vw.setWidth((int)((1)*width));views.get("panel_sombra").vw.setHeight((int)((1)*height));
// The bottom panel spans 0.75 to 0.9 of height, which is 600 to 720 on height 800.
views.get("panel_fecha").vw.setTop((int)((0.75)*height));views.get("panel_fecha").vw.setLeft((int)((0)*width));views.get("panel_fecha").vw.setWidth((int)((1)*width));views.get("panel_fecha").vw.setHeight((int)((0.15)*height));
// These two panels share top 0.1 and height 0.15, directly under the 0.1-high top strip, covering
// 80 to 200 on height 800.
views.get("panel_clima").vw.setTop((int)((0.1)*height));views.get("panel_clima").vw.setLeft((int)((0)*height));views.get("panel_clima").vw.setWidth((int)((1)*width));views.get("panel_clima").vw.setHeight((int)((0.15)*height));
views.get("panel_icono_clima").vw.setTop((int)((0.1)*height));views.get("panel_icono_clima").vw.setLeft((int)((0)*height));views.get("panel_icono_clima").vw.setWidth((int)((1)*width));views.get("panel_icono_clima").vw.setHeight((int)((0.15)*height));
// The top strip steps in 0.33 of width and the int cast truncates each value. On width 720 the
// cells start at 0, 237 and 475 and are 237 wide each, so the strip ends at 712.
views.get("titulo").vw.setTop((int)((0)*height));views.get("titulo").vw.setLeft((int)((0.33)*width));views.get("titulo").vw.setWidth((int)((0.33)*width));views.get("titulo").vw.setHeight((int)((0.1)*height));
views.get("hora").vw.setTop((int)((0)*height));views.get("hora").vw.setLeft((int)((0)*width));views.get("hora").vw.setWidth((int)((0.33)*width));views.get("hora").vw.setHeight((int)((0.1)*height));
views.get("bateria").vw.setTop((int)((0)*height));views.get("bateria").vw.setLeft((int)((0.66)*width));views.get("bateria").vw.setWidth((int)((0.33)*width));views.get("bateria").vw.setHeight((int)((0.1)*height));
}
}
