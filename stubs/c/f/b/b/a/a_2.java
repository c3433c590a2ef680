// Stand-in for the ads SDK's obfuscated AdListener base (c.f.b.b.a.a_2): ads do nothing in this
// build, so no method is ever called by the stand-in ads.
package c.f.b.b.a;

public class a_2 {
    // onAdClosed
    public void a() {
    }

    // onAdLoaded
    public void d() {
    }

    // onAdOpened
    public void e() {
    }
}
