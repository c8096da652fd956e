/*
 * Adds nothing to BaseListActivity; subclasses get its list behaviour unchanged.
 */
package me.ixvelin.addWeixin.activity.base;

public abstract class BaseTypeListActivity extends BaseListActivity {
}
