package com.dorvilio.ukey.data.local.repository;

/**
 * The local database interface
 */
public interface LocalDatabase {
}
