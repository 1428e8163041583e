# Layout "Ajustes" (ajustes; positions from designerscripts/LS_ajustes).
# One view per line: name Type parent [key=value ...]; later lines lie on top; parents come first.
lbl_titulo_alarma Label activity
check_alarma CheckBox activity typeface=fontawesome.ttf
check_vibrar CheckBox activity
checksms CheckBox activity typeface=fontawesome.ttf
check_parpadear CheckBox activity
check_sensor CheckBox activity typeface=fontawesome.ttf
btn_set_alarma Button activity text=ALARMA
lbl_titulo_otras Label activity
check_opciones_visibles CheckBox activity typeface=fontawesome.ttf
check_clima CheckBox activity
check_alertas_voz CheckBox activity typeface=fontawesome.ttf
check_fecha CheckBox activity
check_color_bateria CheckBox activity typeface=fontawesome.ttf
check_ver_alarma CheckBox activity
lbl_titulo_graficos Label activity
# previews: background, then effect, then the clock panel that takes the click
img_background ImageView activity
img_effect ImageView activity
panel_hora Panel activity
img_background_portrait ImageView activity
img_effect_portrait ImageView activity
panel_hora_portrait Panel activity
lbl_titulo_idioma Label activity
lbl_titulo_unidades Label activity
# each panel holds one pair of exclusive radio buttons
panel_radio_clima Panel activity
radio_c RadioButton panel_radio_clima
radio_k RadioButton panel_radio_clima
panel_radio_idioma Panel activity
radio_es RadioButton panel_radio_idioma
radio_en RadioButton panel_radio_idioma
