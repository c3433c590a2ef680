// Stand-in for the ads SDK's AdListener: nothing loads, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener extends c.f.b.b.a.a_2 {
}
