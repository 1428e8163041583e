/*
 * Positions the named views of a settings screen as fractions of the given width and height, after
 * LayoutBuilder first auto-scales them all. LS_general does this in one pass: it sets the scale
 * rate, scales the whole map, then writes top, left, width and height for each named view in a
 * fixed order. The views form rows from top to bottom. Full-width title labels alternate with rows
 * of two half-width controls. Three stacked view pairs follow, then two radio panels at the
 * bottom.
 */
package ar.calvibex.relojdigitalite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_ajustes 
{ 
/**
 * views maps designer names to wrapped views, and every fraction below is multiplied by width or
 * height, while scale is not read. Each name looked up must be a key in views, because
 * LinkedHashMap.get returns null for a missing key and the chained .vw would then throw
 * NullPointerException.
 */
public static void LS_general (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
int width, int height, float scale) 
{ 
// The rate has to be set before scaleAll below, which scales the views using it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);

// Scaling runs first and the explicit placements after it, so the fractions below overwrite the
// position and size that scaling gave these views.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Each fraction is multiplied as a double and then truncated by the int cast. With height 800 this
// label gets top 0 and height 40. With width 719 a 0.5 column gets 359 rather than 359.5.
views.get("lbl_titulo_alarma").vw.setTop((int)((0)*height));views.get("lbl_titulo_alarma").vw.setLeft((int)((0)*width));views.get("lbl_titulo_alarma").vw.setWidth((int)((1)*width));views.get("lbl_titulo_alarma").vw.setHeight((int)((0.05)*height));
// Two-column rows put the left cell at 0 and the right cell at 0.5 of width, each 0.5 wide. On
// width 720 they span 0 to 360 and 360 to 720 with no gap.
views.get("check_alarma").vw.setTop((int)((0.05)*height));views.get("check_alarma").vw.setLeft((int)((0)*width));views.get("check_alarma").vw.setWidth((int)((0.5)*width));views.get("check_alarma").vw.setHeight((int)((0.05)*height));
views.get("check_vibrar").vw.setTop((int)((0.05)*height));views.get("check_vibrar").vw.setLeft((int)((0.5)*width));views.get("check_vibrar").vw.setWidth((int)((0.5)*width));views.get("check_vibrar").vw.setHeight((int)((0.05)*height));
views.get("checksms").vw.setTop((int)((0.1)*height));views.get("checksms").vw.setLeft((int)((0)*width));views.get("checksms").vw.setWidth((int)((0.5)*width));views.get("checksms").vw.setHeight((int)((0.05)*height));
views.get("check_parpadear").vw.setTop((int)((0.1)*height));views.get("check_parpadear").vw.setLeft((int)((0.5)*width));views.get("check_parpadear").vw.setWidth((int)((0.5)*width));views.get("check_parpadear").vw.setHeight((int)((0.05)*height));
views.get("check_sensor").vw.setTop((int)((0.15)*height));views.get("check_sensor").vw.setLeft((int)((0)*width));views.get("check_sensor").vw.setWidth((int)((0.5)*width));views.get("check_sensor").vw.setHeight((int)((0.05)*height));
// This button is 0.08 high rather than 0.05. On height 800 it runs from 120 to 184, ending before
// the next title at 0.25, which is 200.
views.get("btn_set_alarma").vw.setTop((int)((0.15)*height));views.get("btn_set_alarma").vw.setLeft((int)((0.5)*width));views.get("btn_set_alarma").vw.setWidth((int)((0.5)*width));views.get("btn_set_alarma").vw.setHeight((int)((0.08)*height));
views.get("lbl_titulo_otras").vw.setTop((int)((0.25)*height));views.get("lbl_titulo_otras").vw.setLeft((int)((0)*width));views.get("lbl_titulo_otras").vw.setWidth((int)((1)*width));views.get("lbl_titulo_otras").vw.setHeight((int)((0.05)*height));
views.get("check_opciones_visibles").vw.setTop((int)((0.3)*height));views.get("check_opciones_visibles").vw.setLeft((int)((0)*width));views.get("check_opciones_visibles").vw.setWidth((int)((0.5)*width));views.get("check_opciones_visibles").vw.setHeight((int)((0.05)*height));
views.get("check_clima").vw.setTop((int)((0.3)*height));views.get("check_clima").vw.setLeft((int)((0.5)*width));views.get("check_clima").vw.setWidth((int)((0.5)*width));views.get("check_clima").vw.setHeight((int)((0.05)*height));
views.get("check_alertas_voz").vw.setTop((int)((0.35)*height));views.get("check_alertas_voz").vw.setLeft((int)((0)*width));views.get("check_alertas_voz").vw.setWidth((int)((0.5)*width));views.get("check_alertas_voz").vw.setHeight((int)((0.05)*height));
views.get("check_fecha").vw.setTop((int)((0.35)*height));views.get("check_fecha").vw.setLeft((int)((0.5)*width));views.get("check_fecha").vw.setWidth((int)((0.5)*width));views.get("check_fecha").vw.setHeight((int)((0.05)*height));
views.get("check_color_bateria").vw.setTop((int)((0.4)*height));views.get("check_color_bateria").vw.setLeft((int)((0)*width));views.get("check_color_bateria").vw.setWidth((int)((0.5)*width));views.get("check_color_bateria").vw.setHeight((int)((0.05)*height));
views.get("check_ver_alarma").vw.setTop((int)((0.4)*height));views.get("check_ver_alarma").vw.setLeft((int)((0.5)*width));views.get("check_ver_alarma").vw.setWidth((int)((0.5)*width));views.get("check_ver_alarma").vw.setHeight((int)((0.05)*height));
views.get("lbl_titulo_graficos").vw.setTop((int)((0.45)*height));views.get("lbl_titulo_graficos").vw.setLeft((int)((0)*width));views.get("lbl_titulo_graficos").vw.setWidth((int)((1)*width));views.get("lbl_titulo_graficos").vw.setHeight((int)((0.05)*height));
// These three views share one rectangle that is 0.65 wide and 0.3 high, starting at the vertical
// midpoint. On 720 by 800 that is left 0, top 400, 468 wide and 240 high.
views.get("img_background").vw.setTop((int)((0.5)*height));views.get("img_background").vw.setLeft((int)((0)*width));views.get("img_background").vw.setWidth((int)((0.65)*width));views.get("img_background").vw.setHeight((int)((0.3)*height));
views.get("img_effect").vw.setTop((int)((0.5)*height));views.get("img_effect").vw.setLeft((int)((0)*width));views.get("img_effect").vw.setWidth((int)((0.65)*width));views.get("img_effect").vw.setHeight((int)((0.3)*height));
views.get("panel_hora").vw.setTop((int)((0.5)*height));views.get("panel_hora").vw.setLeft((int)((0)*width));views.get("panel_hora").vw.setWidth((int)((0.65)*width));views.get("panel_hora").vw.setHeight((int)((0.3)*height));
views.get("img_background_portrait").vw.setTop((int)((0.5)*height));views.get("img_background_portrait").vw.setLeft((int)((0.7)*width));views.get("img_background_portrait").vw.setWidth((int)((0.3)*width));views.get("img_background_portrait").vw.setHeight((int)((0.3)*height));
views.get("img_effect_portrait").vw.setTop((int)((0.5)*height));views.get("img_effect_portrait").vw.setLeft((int)((0.7)*width));views.get("img_effect_portrait").vw.setWidth((int)((0.3)*width));views.get("img_effect_portrait").vw.setHeight((int)((0.3)*height));
views.get("panel_hora_portrait").vw.setTop((int)((0.5)*height));views.get("panel_hora_portrait").vw.setLeft((int)((0.7)*width));views.get("panel_hora_portrait").vw.setWidth((int)((0.3)*width));views.get("panel_hora_portrait").vw.setHeight((int)((0.3)*height));
// The right-half title and the left-half title both sit at 0.8 and are 0.05 high, each directly
// above the radio panel with the same left at 0.85.
views.get("lbl_titulo_idioma").vw.setTop((int)((0.8)*height));views.get("lbl_titulo_idioma").vw.setLeft((int)((0.5)*width));views.get("lbl_titulo_idioma").vw.setWidth((int)((0.5)*width));views.get("lbl_titulo_idioma").vw.setHeight((int)((0.05)*height));
views.get("lbl_titulo_unidades").vw.setTop((int)((0.8)*height));views.get("lbl_titulo_unidades").vw.setLeft((int)((0)*width));views.get("lbl_titulo_unidades").vw.setWidth((int)((0.5)*width));views.get("lbl_titulo_unidades").vw.setHeight((int)((0.05)*height));
// The two radio panels take the bottom 0.15 of height, so they end exactly at the full height: 680
// to 800 on height 800.
views.get("panel_radio_clima").vw.setTop((int)((0.85)*height));views.get("panel_radio_clima").vw.setLeft((int)((0)*width));views.get("panel_radio_clima").vw.setWidth((int)((0.5)*width));views.get("panel_radio_clima").vw.setHeight((int)((0.15)*height));
views.get("panel_radio_idioma").vw.setTop((int)((0.85)*height));views.get("panel_radio_idioma").vw.setLeft((int)((0.5)*width));views.get("panel_radio_idioma").vw.setWidth((int)((0.5)*width));views.get("panel_radio_idioma").vw.setHeight((int)((0.15)*height));
// Radio offsets are computed from the same full width and height, not from a panel's size. On
// height 800 the first radio gets top 16 and the second top 64, each 40 high. The second therefore
// ends at 104, inside the 120 pixels of height given to the radio panels.
views.get("radio_c").vw.setTop((int)((0.02)*height));views.get("radio_c").vw.setLeft((int)((0)*width));views.get("radio_c").vw.setWidth((int)((0.5)*width));views.get("radio_c").vw.setHeight((int)((0.05)*height));
views.get("radio_k").vw.setTop((int)((0.08)*height));views.get("radio_k").vw.setLeft((int)((0)*width));views.get("radio_k").vw.setWidth((int)((0.5)*width));views.get("radio_k").vw.setHeight((int)((0.05)*height));
// These two radios repeat the exact offsets and sizes of the two radios above.
views.get("radio_es").vw.setTop((int)((0.02)*height));views.get("radio_es").vw.setLeft((int)((0)*width));views.get("radio_es").vw.setWidth((int)((0.5)*width));views.get("radio_es").vw.setHeight((int)((0.05)*height));
views.get("radio_en").vw.setTop((int)((0.08)*height));views.get("radio_en").vw.setLeft((int)((0)*width));views.get("radio_en").vw.setWidth((int)((0.5)*width));views.get("radio_en").vw.setHeight((int)((0.05)*height));
}
}
