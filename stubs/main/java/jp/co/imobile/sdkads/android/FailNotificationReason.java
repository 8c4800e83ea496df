// Stand-in for the i-mobile ad SDK's failure reasons, which no registry serves.
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason { AD_NOT_READY }
