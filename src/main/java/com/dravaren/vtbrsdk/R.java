package com.dravaren.vtbrsdk;

public final class R {
    private R() {}

    public static final class xml {
        public static final int network_security_config = 2131886081;

        private xml() {}
    }

    public static final class string {
        public static final int app_name = 2131689531;

        private string() {}
    }

    public static final class raw {
        public static final int config = 2131623937;
        public static final int gc1034 = 2131623939;
        public static final int lw45 = 2131623999;

        private raw() {}
    }

}
