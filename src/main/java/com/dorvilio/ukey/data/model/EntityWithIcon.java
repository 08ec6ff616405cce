/*
 * Contract for entities exposing icon and color resource ids as ints.
 */
package com.dorvilio.ukey.data.model;

public interface EntityWithIcon
{
    int getIconResource();

    int getColorResource();
}
