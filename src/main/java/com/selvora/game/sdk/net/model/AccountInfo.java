/*
 * Immutable name and password pair; YJLoginDialog turns each one into a history button that fills
 * both fields.
 */
package com.selvora.game.sdk.net.model;

public class AccountInfo {
    private final String name, password;

    public AccountInfo(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
