// Stand-in for the live-streaming SDK's configuration entry (not served by any registry): it keeps the
// parameters the app passes at start so that the rest of the live stand-in can read them.
package com.easefun.polyv.livecommon.module.config;

import android.app.Application;

public class PLVLiveSDKConfig {
    private static Parameter parameter;

    public static void init(Parameter parameter) {
        PLVLiveSDKConfig.parameter = parameter;
    }

    public static Parameter getParameter() {
        return parameter;
    }

    public static class Parameter {
        final Application application;
        boolean openDebugLog;
        boolean enableHttpDns;

        public Parameter(Application application) {
            this.application = application;
        }

        public Parameter isOpenDebugLog(boolean openDebugLog) {
            this.openDebugLog = openDebugLog;
            return this;
        }

        public Parameter isEnableHttpDns(boolean enableHttpDns) {
            this.enableHttpDns = enableHttpDns;
            return this;
        }

        public Application getApplication() {
            return application;
        }
    }
}
