/*
 * Lists two app-widget component kinds; declaration order fixes each ordinal.
 */
package edu.fendatix.monashmobile.domain.common.model

enum class ComponentType {
    APPWIDGET_UPCOMING_TIMETABLE,
    APPWIDGET_MONASH_SAFE;
}
