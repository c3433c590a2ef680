// Stand-in for Fast Android Networking's Priority (shrunk name kept). Only the values the app
// sets; the stand-in queue (c.b.e.a_2) runs every request as it comes, so it is not read.
package c.b.a;

public enum f_2 {
    MEDIUM,
    HIGH
}
