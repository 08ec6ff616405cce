/*
 * Declares the id, url and port getter/setter pairs that CAServerRealmProxy's copy and update code
 * calls through casts.
 */
package io.realm;

public interface CAServerRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$port();
    public void realmSet$port(String value);
}
