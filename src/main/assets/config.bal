# Layout "Config" (config; positions from designerscripts/LS_config).
# One view per line: name Type parent [key=value ...]; later lines lie on top; parents come first.
titulo Label activity
lbl_alarm_text Label activity
alarmtext EditText activity
# the alarm time, with four transparent tap areas over it
panel_alarma Panel activity
hora_up Panel activity
hora_down Panel activity
min_up Panel activity
min_down Panel activity
lbl_titulo_sms Label activity
lbl_fondo_sms Label activity
sms_text EditText activity
contact_btn Label activity typeface=fontawesome.ttf
# contact picker list, shown over everything; its rows are white
contacts_list ListView activity visible=false color=#FF202020
