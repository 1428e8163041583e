# Layout "SetColor" (setcolor; positions from designerscripts/LS_setcolor).
# One view per line: name Type parent [key=value ...]; later lines lie on top; parents come first.
label1 Label activity
fondo Label activity typeface=fontawesome.ttf
bateria Label activity typeface=fontawesome.ttf
btn_fondo Button activity typeface=fontawesome.ttf
btn_mascara Button activity typeface=fontawesome.ttf
panelreloj_horizontal Panel activity
panelreloj Panel activity
# colour picker: the palette image under a transparent panel that takes the touches
palette ImageView activity bitmap=palette.png
panelcolor Panel activity
lbl_transparencia Label activity typeface=fontawesome.ttf
lbl_blur Label activity typeface=fontawesome.ttf
alpha SeekBar activity max=255
blur SeekBar activity
label2 Label activity
musica Label activity typeface=fontawesome.ttf
statusbar Label activity typeface=fontawesome.ttf
