// Stand-in for Baidu navi's BNSubject: the base of the SDK objects that report to observers.
package com.baidu.navisdk.comapi.base;

public class BNSubject {
}
