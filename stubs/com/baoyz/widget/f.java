// Stand-in for the pull-to-refresh library's refresh callback: a() is called when a pull is released past the threshold.
package com.baoyz.widget;

public interface f {
    void a();
}
