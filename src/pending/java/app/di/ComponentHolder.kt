/*
 * Holds a Component built alongside a Module; only component is kept as a property.
 */
package app.di

import di.component.Component
import di.module.Module

class ComponentHolder(
    val component: Component,
    module: Module
)
