package com.velnozo.multiple_image;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int addDrawable = 2130968634;
        public static final int deleteDrawable = 2130968872;
        public static final int editable = 2130968910;
        public static final int imageLayoutMode = 2130969083;
        public static final int max = 2130969265;
        public static final int ratio = 2130969760;
        public static final int space = 2130969840;
        public static final int span = 2130969841;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_multiple_image_view_add = 2131230940;
        public static final int ic_multiple_image_view_delete = 2131230941;
    }

    public static final class id {
        private id() {
        }

        public static final int DYNAMIC = 2131296270;
        public static final int STATIC = 2131296292;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] MultiPictureView = new int[]{2130968634, 2130968872, 2130968910, 2130969083, 2130969265, 2130969760, 2130969840, 2130969841};
        public static final int MultiPictureView_addDrawable = 0;
        public static final int MultiPictureView_deleteDrawable = 1;
        public static final int MultiPictureView_editable = 2;
        public static final int MultiPictureView_imageLayoutMode = 3;
        public static final int MultiPictureView_max = 4;
        public static final int MultiPictureView_ratio = 5;
        public static final int MultiPictureView_space = 6;
        public static final int MultiPictureView_span = 7;
    }
}
