// Stand-in for the Swipecards fling listener: a()=remove the first object, a(Object)/b(Object)=card left/right exit, a(int)=adapter about to empty, a(float)=scroll progress (-1 left .. 1 right).
package com.lorentzos.flingswipe;

public interface k {
    void a();

    void a(Object dataObject);

    void b(Object dataObject);

    void a(int itemsInAdapter);

    void a(float scrollProgressPercent);
}
