// Plain stand-in for the AdMob SDK: a request for an ad; none is sent.
package com.google.ads;

public class AdRequest {
}
