/*
 * Holds the codeToken from a phone or email code request, which is later sent back along with that
 * code.
 */
package com.sytarix.distribution.model;

public class PhoneCode {
    private String codeToken;

    public String getCodeToken() {
        return codeToken;
    }

    public void setCodeToken(String codeToken) {
        this.codeToken = codeToken;
    }
}
