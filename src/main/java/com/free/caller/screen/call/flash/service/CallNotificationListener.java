package com.free.caller.screen.call.flash.service;

import android.service.notification.NotificationListenerService;

/**
 * Declared in the manifest only so that notification-listener access can be granted to the app;
 * the call screen needs that access, not the notifications.
 */
public class CallNotificationListener extends NotificationListenerService {
}
