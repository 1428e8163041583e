# Layout "Alarm_On" (alarm_on; position from designerscripts/LS_alarm_on).
# One view per line: name Type parent [key=value ...]; later lines lie on top; parents come first.
panel_reloj Panel activity
