package com.renvaren.mob.pay;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 2131886135;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme_pay = 2131951632;
        public static final int UnionPayActivityTheme = 2131952269;
    }
}
