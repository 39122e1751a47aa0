/*
 * Fieldless event type that carries no data, so receivers can act only on its class.
 */
package com.talvafen.eventbus;

public class AppUpdateAvailableEvent {
}
