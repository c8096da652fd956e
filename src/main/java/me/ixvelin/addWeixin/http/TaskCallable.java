/*
 * Callable whose params executeOnExecutor sets before submitting.
 */
package me.ixvelin.addWeixin.http;

import java.util.concurrent.Callable;

abstract class TaskCallable implements Callable {
    Object[] params;
}
