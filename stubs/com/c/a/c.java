// Stand-in for the obfuscated NineOldAndroids AnimatorListenerAdapter: empty callbacks a=start, b=end, c=cancel, d=repeat.
package com.c.a;

public abstract class c {
    public void a(a_2 animator) {
    }

    public void b(a_2 animator) {
    }

    public void c(a_2 animator) {
    }

    public void d(a_2 animator) {
    }
}
