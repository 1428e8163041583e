/*
 * Lays out one screen by placing each named view as a percentage of the available width and
 * height. The single method first scales every view by the layout builder, then overwrites each
 * view's top, left, width and height with fractions of the screen size. From top to bottom the
 * screen has a thin top bar, two buttons, two clock panels, a color area, two captions with their
 * controls, and a thin bottom bar.
 */
package ar.calvibex.relojdigitalite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_setcolor {

/**
 * Each view name used below must be a key in views, because LinkedHashMap.get returns null for an
 * absent key and the following .vw access then throws NullPointerException.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The scale rate must be set before scaleAll runs, since scaleAll applies whatever rate is
// current.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
		// The d suffix keeps the division in floating point, since integer 6 / 100 would be 0. The
		// int cast then truncates: with height 1280, top is 6 / 100 * 1280 = 76.8, which becomes
		// 76.
		views.get("btn_fondo").vw.setTop((int)((6d / 100 * height)));
		views.get("btn_fondo").vw.setLeft((int)((0d / 100 * width)));
		views.get("btn_fondo").vw.setWidth((int)((45d / 100 * width)));
		views.get("btn_fondo").vw.setHeight((int)((10d / 100 * height)));
		// This button mirrors btn_fondo on the right half. With width 720, btn_fondo spans 0 to
		// 324 and this one starts at 396, leaving a 72-pixel gap, which is 10% of the width.
		views.get("btn_mascara").vw.setTop((int)((6d / 100 * height)));
		views.get("btn_mascara").vw.setLeft((int)((55d / 100 * width)));
		views.get("btn_mascara").vw.setWidth((int)((45d / 100 * width)));
		views.get("btn_mascara").vw.setHeight((int)((10d / 100 * height)));
		// The two clock panels share the 18% to 48% band. This one spans 0% to 65% of the width
		// and panelreloj spans 70% to 100%.
		views.get("panelreloj_horizontal").vw.setTop((int)((18d / 100 * height)));
		views.get("panelreloj_horizontal").vw.setLeft((int)((0d / 100 * width)));
		views.get("panelreloj_horizontal").vw.setWidth((int)((65d / 100 * width)));
		views.get("panelreloj_horizontal").vw.setHeight((int)((30d / 100 * height)));
		views.get("panelreloj").vw.setTop((int)((18d / 100 * height)));
		views.get("panelreloj").vw.setLeft((int)((70d / 100 * width)));
		views.get("panelreloj").vw.setWidth((int)((30d / 100 * width)));
		views.get("panelreloj").vw.setHeight((int)((30d / 100 * height)));
		// palette and panelcolor are given the same rectangle, from 50% to 80% of the height at
		// full width.
		views.get("palette").vw.setTop((int)((50d / 100 * height)));
		views.get("palette").vw.setLeft((int)((0d / 100 * width)));
		views.get("palette").vw.setWidth((int)((100d / 100 * width)));
		views.get("palette").vw.setHeight((int)((30d / 100 * height)));
		views.get("panelcolor").vw.setTop((int)((50d / 100 * height)));
		views.get("panelcolor").vw.setLeft((int)((0d / 100 * width)));
		views.get("panelcolor").vw.setWidth((int)((100d / 100 * width)));
		views.get("panelcolor").vw.setHeight((int)((30d / 100 * height)));
		// In the top bar, label1 spans the full width, while fondo takes the left half and bateria
		// the right half of the same strip.
		views.get("bateria").vw.setTop((int)((0d / 100 * height)));
		views.get("bateria").vw.setLeft((int)((50d / 100 * width)));
		views.get("bateria").vw.setWidth((int)((50d / 100 * width)));
		views.get("bateria").vw.setHeight((int)((5d / 100 * height)));
		views.get("label1").vw.setTop((int)((0d / 100 * height)));
		views.get("label1").vw.setLeft((int)((0d / 100 * width)));
		views.get("label1").vw.setWidth((int)((100d / 100 * width)));
		views.get("label1").vw.setHeight((int)((5d / 100 * height)));
		// The bottom band mirrors the top bar at 95% to 100% of the height, with musica on the
		// left half and statusbar on the right half under the full-width label2.
		views.get("label2").vw.setTop((int)((95d / 100 * height)));
		views.get("label2").vw.setLeft((int)((0d / 100 * width)));
		views.get("label2").vw.setWidth((int)((100d / 100 * width)));
		views.get("label2").vw.setHeight((int)((5d / 100 * height)));
		views.get("statusbar").vw.setTop((int)((95d / 100 * height)));
		views.get("statusbar").vw.setLeft((int)((50d / 100 * width)));
		views.get("statusbar").vw.setWidth((int)((50d / 100 * width)));
		views.get("statusbar").vw.setHeight((int)((5d / 100 * height)));
		views.get("musica").vw.setTop((int)((95d / 100 * height)));
		views.get("musica").vw.setLeft((int)((0d / 100 * width)));
		views.get("musica").vw.setWidth((int)((50d / 100 * width)));
		views.get("musica").vw.setHeight((int)((5d / 100 * height)));
		views.get("fondo").vw.setTop((int)((0d / 100 * height)));
		views.get("fondo").vw.setLeft((int)((0d / 100 * width)));
		views.get("fondo").vw.setWidth((int)((50d / 100 * width)));
		views.get("fondo").vw.setHeight((int)((5d / 100 * height)));
		// The captions sit at 81% to 86% of the height, directly above the alpha and blur controls
		// at 86% to 91%. They use the same 45% columns and 10% gap as the buttons.
		views.get("lbl_transparencia").vw.setTop((int)((81d / 100 * height)));
		views.get("lbl_transparencia").vw.setLeft((int)((0d / 100 * width)));
		views.get("lbl_transparencia").vw.setWidth((int)((45d / 100 * width)));
		views.get("lbl_transparencia").vw.setHeight((int)((5d / 100 * height)));
		views.get("lbl_blur").vw.setTop((int)((81d / 100 * height)));
		views.get("lbl_blur").vw.setLeft((int)((55d / 100 * width)));
		views.get("lbl_blur").vw.setWidth((int)((45d / 100 * width)));
		views.get("lbl_blur").vw.setHeight((int)((5d / 100 * height)));
		views.get("alpha").vw.setTop((int)((86d / 100 * height)));
		views.get("alpha").vw.setLeft((int)((0d / 100 * width)));
		views.get("alpha").vw.setWidth((int)((45d / 100 * width)));
		views.get("alpha").vw.setHeight((int)((5d / 100 * height)));
		views.get("blur").vw.setTop((int)((86d / 100 * height)));
		views.get("blur").vw.setLeft((int)((55d / 100 * width)));
		views.get("blur").vw.setWidth((int)((45d / 100 * width)));
		views.get("blur").vw.setHeight((int)((5d / 100 * height)));

}
}
