package com.talvafen.eventbus;

/**
 * Notify that an event occurs such that user should view the edit calendar sheet.
 */
public class ShowCalendarSheetEvent {
}
