// Stand-in for the sign-in library com.luluyou.loginlib: posted on SDKEventBus after the session ended;
// bPassive is true when the server refused the session (HTTP 401), not the member.
package com.luluyou.loginlib.event;

public class SignedOutEvent {
    public final boolean bPassive;

    public SignedOutEvent(boolean bPassive) {
        this.bPassive = bPassive;
    }
}
