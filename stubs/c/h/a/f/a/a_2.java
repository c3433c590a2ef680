// Stand-in for rxlifecycle's RxAppCompatActivity under its obfuscated name c.h.a.f.a.a_2: it is
// com.trello.rxlifecycle3.components.support.RxAppCompatActivity (rxlifecycle3, on AndroidX).
package c.h.a.f.a;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class a_2 extends RxAppCompatActivity {
}
