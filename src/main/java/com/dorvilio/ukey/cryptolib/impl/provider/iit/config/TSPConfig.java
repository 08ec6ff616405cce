/*
 * Holds whether time stamping is on and the server address and port, fixed at construction since
 * there are no setters; nothing checks the values.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit.config;

/**
 * Time-stamp server settings handed to the IIT provider.
 */
public class TSPConfig {

    private boolean enabled;
    private String address;
    private int port;

    public TSPConfig(boolean enabled, String address, int port) {
        this.enabled = enabled;
        this.address = address;
        this.port = port;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }
}
