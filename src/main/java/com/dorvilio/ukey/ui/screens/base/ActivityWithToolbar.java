/*
 * Declares no methods; implementing it only marks a class as this type.
 */
package com.dorvilio.ukey.ui.screens.base;

public interface ActivityWithToolbar {
}
