# Layout "Main" (module main; positions from designerscripts/LS_main).
# One view per line: name Type parent [key=value ...]; later lines lie on top; parents come first.
panel_reloj Panel activity
panel_sombra Panel activity
label1 Label activity
panel_fecha Panel activity
panel_clima Panel activity
panel_icono_clima Panel activity
titulo Label activity typeface=fontawesome.ttf
hora Label activity typeface=fontawesome.ttf
bateria Label activity typeface=fontawesome.ttf
# the forecast sheet; its two halves turn the pages
lista_clima Panel activity visible=false
panel_anterior Panel lista_clima
panel_siguiente Panel lista_clima
# sensor mode cover
panel_negro Panel activity visible=false color=#FF000000
