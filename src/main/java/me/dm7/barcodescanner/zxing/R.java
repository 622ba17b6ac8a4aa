package me.dm7.barcodescanner.zxing;

public final class R {
    public static final class attr {
        public static final int shouldScaleToFill = 2130969028;
    }

    public static final class color {
        public static final int viewfinder_border = 2131099826;
        public static final int viewfinder_laser = 2131099827;
        public static final int viewfinder_mask = 2131099828;
    }

    public static final class integer {
        public static final int viewfinder_border_length = 2131361812;
        public static final int viewfinder_border_width = 2131361813;
    }

    public static final class styleable {
        public static final int BarcodeScannerView_shouldScaleToFill = 0;
        public static final int[] BarcodeScannerView = {2130969028};
    }
}
