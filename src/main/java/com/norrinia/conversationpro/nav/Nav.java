package com.norrinia.conversationpro.nav;

// Values provided by the native "cipher" library.
public class Nav {
static {
    // Must load before any native method below is called, or those calls throw
    // UnsatisfiedLinkError.
    System.loadLibrary("cipher");
}
    public native String k3y();
    public native String url();
    public native String versions(String value);
}
