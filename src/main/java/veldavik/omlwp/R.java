package veldavik.omlwp;

public final class R {
    public static final class array {
        public static final int imageSource=0x7f050000;
        public static final int imageSourceValues=0x7f050001;
        public static final int moolplwx_av_ad_networks=0x7f050006;
        public static final int quality=0x7f050002;
        public static final int qualityValues=0x7f050003;
        public static final int style=0x7f050004;
        public static final int styleValues=0x7f050005;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int thumbnail=0x7f020001;
    }
    public static final class id {
        public static final int helpLL=0x7f070000;
        public static final int textView1=0x7f070001;
    }
    public static final class layout {
        public static final int helpscroll=0x7f030000;
        public static final int main=0x7f030001;
        public static final int moolpx_view_banner=0x7f030002;
    }
    public static final class raw {
        public static final int config=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int changelog=0x7f060003;
        public static final int credits=0x7f060004;
        public static final int hello=0x7f060000;
        public static final int help_text=0x7f060002;
    }
    public static final class xml {
        public static final int prefs=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}
