package ar.calvibex.relojdigitalite;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        /**
         * Imagen de la fecha
         */
        public static final int widgetservice_img_fecha=0x7f050002;
        /**
         * Imagen de la temperatura
         */
        public static final int widgetservice_img_temp=0x7f050003;
        /**
         * Imagen de la hora
         */
        public static final int widgetservice_img_hora=0x7f050001;
        /**
         * Imagen de la alarma
         */
        public static final int widgetservice_img_alarma=0x7f050004;
        /**
         * Panel principal del widget
         */
        public static final int widgetservice_panel_widget=0x7f050000;
    }
    public static final class layout {
        /**
         * Layout del widget
         */
        public static final int widgetservice_layout=0x7f030000;
    }
    public static final class xml {
        public static final int device_admin=0x7f040000;
        public static final int widgetservice_info=0x7f040001;
    }
}
