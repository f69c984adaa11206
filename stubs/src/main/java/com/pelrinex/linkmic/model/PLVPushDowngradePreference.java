// Stand-in for the live SDK's push downgrade preference (not served by any registry).
package com.pelrinex.linkmic.model;

public enum PLVPushDowngradePreference {
    PREFER_BETTER_QUALITY, PREFER_BETTER_FLUENCY
}
